// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e;

/**
 * Unlike the standard class, this stub has no SaveStatus status field.
 */
public final class FederateHandleSaveStatusPair implements java.io.Serializable {
    public final FederateHandle handle;

    public FederateHandleSaveStatusPair(FederateHandle handle) {
        this.handle = handle;
    }
}
