/*
 * Generic factory that pairs a logical time type with its interval type. Implementations decode
 * both from byte buffers and make the initial, final, zero and epsilon values.
 */
package se.zalvivex.ral.api.time;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;

public interface LogicalTimeFactory<T extends LogicalTime, U extends LogicalTimeInterval> {
    public T decodeTime(byte [] buffer, int length) throws CouldNotDecode;

    public U decodeInterval(byte [] buffer, int length) throws CouldNotDecode;

    public T makeInitial();

    public T makeFinal();

    public U makeZero();

    public U makeEpsilon();

    public String getName();

    public RTIambassador.LogicalTimeFactories getLogicalTimeFactories();
}
