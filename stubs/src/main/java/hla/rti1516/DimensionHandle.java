// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** An RTI-assigned handle; equal handles compare equal and encode the same bytes. */
public interface DimensionHandle extends java.io.Serializable {
    boolean equals(Object otherHandle);

    int hashCode();

    int encodedLength();

    void encode(byte[] buffer, int offset);

    String toString();
}
