// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

public class ConcurrentAccessAttempted extends RTIexception {
    public ConcurrentAccessAttempted(String message) {
        super(message);
    }
}
