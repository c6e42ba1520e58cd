// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

/** Base of every checked exception the RTI services throw. */
public class RTIexception extends Exception {
    public RTIexception(String message) {
        super(message);
    }
}
