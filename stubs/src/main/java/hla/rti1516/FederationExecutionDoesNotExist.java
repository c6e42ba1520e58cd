// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

public final class FederationExecutionDoesNotExist extends RTIexception {
    public FederationExecutionDoesNotExist(String msg) {
        super(msg);
    }
}
