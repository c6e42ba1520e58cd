// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** One federate's save status, reported by federationSaveStatusResponse. */
public final class FederateHandleSaveStatusPair implements java.io.Serializable {
    public FederateHandle handle;
    public String status;

    public FederateHandleSaveStatusPair(FederateHandle handle, String status) {
        this.handle = handle;
        this.status = status;
    }
}
