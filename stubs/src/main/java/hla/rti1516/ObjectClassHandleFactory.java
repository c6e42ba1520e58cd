// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** Decodes a ObjectClassHandle encoded by ObjectClassHandle.encode. */
public interface ObjectClassHandleFactory extends java.io.Serializable {
    ObjectClassHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember;
}
