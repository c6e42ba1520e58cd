// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e;

import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;

public interface LogicalTimeInterval<T extends LogicalTimeInterval<T>> extends Comparable<T>, java.io.Serializable {
    boolean isZero();

    boolean isEpsilon();

    T add(T addend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

    T subtract(T subtrahend) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

    int encodedLength();

    void encode(byte[] buffer, int offset) throws CouldNotEncode;
}
