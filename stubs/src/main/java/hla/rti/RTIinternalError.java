// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

public class RTIinternalError extends RTIexception {
    public RTIinternalError(String message) {
        super(message);
    }
}
