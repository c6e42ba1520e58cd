// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** Base of the checked exceptions of the HLA 1516-2000 services. */
public class RTIexception extends Exception {
    public RTIexception(String msg) {
        super(msg);
    }
}
