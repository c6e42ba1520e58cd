// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e;

public final class MessageRetractionReturn implements java.io.Serializable {
    public boolean retractionHandleIsValid;
    public MessageRetractionHandle handle;

    public MessageRetractionReturn(boolean retractionHandleIsValid, MessageRetractionHandle handle) {
        this.retractionHandleIsValid = retractionHandleIsValid;
        this.handle = handle;
    }
}
