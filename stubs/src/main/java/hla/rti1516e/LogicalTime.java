// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e;

import hla.rti1516e.exceptions.CouldNotEncode;
import hla.rti1516e.exceptions.IllegalTimeArithmetic;
import hla.rti1516e.exceptions.InvalidLogicalTime;
import hla.rti1516e.exceptions.InvalidLogicalTimeInterval;

public interface LogicalTime<T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>>
        extends Comparable<T>, java.io.Serializable {
    boolean isInitial();

    boolean isFinal();

    T add(U val) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

    T subtract(U val) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

    U distance(T val) throws InvalidLogicalTime;

    int encodedLength();

    void encode(byte[] buffer, int offset) throws CouldNotEncode;
}
