/*
 * Stand-in for hla.rti1516.ObjectClassHandle of the IEEE 1516 Java API, which a real RTI installation provides:
 * only the members the code calls.
 */
package hla.rti1516;

public interface ObjectClassHandle {
    int encodedLength();

    void encode(byte[] buffer, int offset);
}
