// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e;

import hla.rti1516e.exceptions.CouldNotDecode;

public interface LogicalTimeFactory<T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>>
        extends java.io.Serializable {
    T decodeTime(byte[] buffer, int offset) throws CouldNotDecode;

    U decodeInterval(byte[] buffer, int offset) throws CouldNotDecode;

    T makeInitial();

    T makeFinal();

    U makeZero();

    U makeEpsilon();

    String getName();
}
