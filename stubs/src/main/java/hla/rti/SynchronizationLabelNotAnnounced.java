// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

public class SynchronizationLabelNotAnnounced extends RTIexception {
    public SynchronizationLabelNotAnnounced(String message) {
        super(message);
    }
}
