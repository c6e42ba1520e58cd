// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** Decodes a InteractionClassHandle encoded by InteractionClassHandle.encode. */
public interface InteractionClassHandleFactory extends java.io.Serializable {
    InteractionClassHandle decode(byte[] buffer, int offset) throws CouldNotDecode, FederateNotExecutionMember;
}
