// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** A point on the federation time axis. */
@SuppressWarnings("rawtypes")
public interface LogicalTime extends Comparable, java.io.Serializable {
    boolean isInitial();

    boolean isFinal();

    LogicalTime add(LogicalTimeInterval val) throws IllegalTimeArithmetic;

    LogicalTime subtract(LogicalTimeInterval val) throws IllegalTimeArithmetic;

    LogicalTimeInterval distance(LogicalTime val);

    int compareTo(Object other);

    boolean equals(Object other);

    int hashCode();

    String toString();

    int encodedLength();

    void encode(byte[] buffer, int offset);
}
