// Stand-in for the HLA 4 (IEEE 1516-202X draft) Java API, package hla.rti1516_202X: only the members this library calls.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.CouldNotEncode;
import hla.rti1516_202X.exceptions.IllegalTimeArithmetic;
import hla.rti1516_202X.exceptions.InvalidLogicalTime;
import hla.rti1516_202X.exceptions.InvalidLogicalTimeInterval;

/** A point on the federation time axis. */
public interface LogicalTime<T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> extends Comparable<T> {
    boolean isInitial();

    boolean isFinal();

    T add(U val) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

    T subtract(U val) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval;

    U distance(T val) throws InvalidLogicalTime;

    int encodedLength();

    void encode(byte[] buffer, int offset) throws CouldNotEncode;
}
