// Stand-in for the HLA 4 (IEEE 1516-202X draft) Java API, package hla.rti1516_202X: only the members this library calls.
package hla.rti1516_202X.exceptions;

/** Common superclass of the checked HLA exceptions. */
public class RTIexception extends Exception {
    public RTIexception(String message) {
        super(message);
    }

    public RTIexception(String message, Throwable cause) {
        super(message, cause);
    }
}
