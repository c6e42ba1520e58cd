// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** Decodes a ObjectInstanceHandle encoded by ObjectInstanceHandle.encode. */
public interface ObjectInstanceHandleFactory extends java.io.Serializable {
    ObjectInstanceHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember;
}
