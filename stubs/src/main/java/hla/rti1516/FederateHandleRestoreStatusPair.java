// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** One federate's restore status, reported by federationRestoreStatusResponse. */
public final class FederateHandleRestoreStatusPair implements java.io.Serializable {
    public FederateHandle handle;
    public String status;

    public FederateHandleRestoreStatusPair(FederateHandle handle, String status) {
        this.handle = handle;
        this.status = status;
    }
}
