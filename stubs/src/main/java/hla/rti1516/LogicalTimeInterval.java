/*
 * Stand-in for hla.rti1516.LogicalTimeInterval of the IEEE 1516 Java API, which a real RTI installation provides:
 * only the members the code calls.
 */
package hla.rti1516;

public interface LogicalTimeInterval {
    int encodedLength();

    void encode(byte[] buffer, int offset);
}
