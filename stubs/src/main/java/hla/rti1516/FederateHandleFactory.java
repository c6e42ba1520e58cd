// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** Decodes a FederateHandle encoded by FederateHandle.encode. */
public interface FederateHandleFactory extends java.io.Serializable {
    FederateHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember;
}
