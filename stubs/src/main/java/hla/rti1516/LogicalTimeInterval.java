// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** A non-negative distance between two logical times. */
@SuppressWarnings("rawtypes")
public interface LogicalTimeInterval extends Comparable, java.io.Serializable {
    boolean isZero();

    boolean isEpsilon();

    LogicalTimeInterval subtract(LogicalTimeInterval subtrahend);

    int compareTo(Object other);

    boolean equals(Object other);

    int hashCode();

    String toString();

    int encodedLength();

    void encode(byte[] buffer, int offset);
}
