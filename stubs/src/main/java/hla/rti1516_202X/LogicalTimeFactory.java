// Stand-in for the HLA 4 (IEEE 1516-202X draft) Java API, package hla.rti1516_202X: only the members this library calls.
package hla.rti1516_202X;

import hla.rti1516_202X.exceptions.CouldNotDecode;

/** Makes and decodes the times and intervals of one time representation. */
public interface LogicalTimeFactory<T extends LogicalTime<T, U>, U extends LogicalTimeInterval<U>> {
    T decodeTime(byte[] buffer, int offset) throws CouldNotDecode;

    U decodeInterval(byte[] buffer, int offset) throws CouldNotDecode;

    T makeInitial();

    T makeFinal();

    U makeZero();

    U makeEpsilon();

    String getName();
}
