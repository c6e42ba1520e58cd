// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

/** A distance in federation time. */
public interface LogicalTimeInterval {
    boolean isZero();

    boolean isEpsilon();

    void setEpsilon();

    boolean isLessThan(LogicalTimeInterval value);

    boolean isEqualTo(LogicalTimeInterval value);

    int encodedLength();

    void encode(byte[] buffer, int offset);
}
