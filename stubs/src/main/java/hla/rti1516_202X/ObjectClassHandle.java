// Stand-in for the HLA 4 (IEEE 1516-202X draft) Java API, package hla.rti1516_202X: only the members this library calls.
package hla.rti1516_202X;

/** A handle; equal handles name the same thing. */
public interface ObjectClassHandle {
    int encodedLength();

    void encode(byte[] buffer, int offset);
}
