// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

/** A point in federation time. */
public interface LogicalTime {
    boolean isInitial();

    boolean isFinal();

    void setFinal();

    void increaseBy(LogicalTimeInterval addend) throws IllegalTimeArithmetic;

    void decreaseBy(LogicalTimeInterval subtrahend) throws IllegalTimeArithmetic;

    boolean isLessThan(LogicalTime value);

    boolean isEqualTo(LogicalTime value);

    int encodedLength();

    void encode(byte[] buffer, int offset);
}
