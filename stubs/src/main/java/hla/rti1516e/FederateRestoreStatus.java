// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e;

/**
 * Unlike the standard class, this stub has no RestoreStatus status field.
 */
public final class FederateRestoreStatus implements java.io.Serializable {
    public final FederateHandle preRestoreHandle;
    public final FederateHandle postRestoreHandle;

    public FederateRestoreStatus(FederateHandle preRestoreHandle, FederateHandle postRestoreHandle) {
        this.preRestoreHandle = preRestoreHandle;
        this.postRestoreHandle = postRestoreHandle;
    }
}
