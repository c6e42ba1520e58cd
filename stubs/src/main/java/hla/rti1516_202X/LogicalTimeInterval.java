// Stand-in for the HLA 4 (IEEE 1516-202X draft) Java API, package hla.rti1516_202X: only the members this library calls.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.CouldNotEncode;
import hla.rti1516_202X.exceptions.IllegalTimeArithmetic;
import hla.rti1516_202X.exceptions.InvalidLogicalTimeInterval;

/** A distance on the federation time axis. */
public interface LogicalTimeInterval<V extends LogicalTimeInterval<V>> extends Comparable<V> {
    boolean isZero();

    boolean isEpsilon();

    V add(V addend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

    V subtract(V subtrahend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

    int encodedLength();

    void encode(byte[] buffer, int offset) throws CouldNotEncode;
}
