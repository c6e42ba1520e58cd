// Stand-in for the HLA 4 (IEEE 1516-202X draft) Java API, package hla.rti1516_202X: only the members this library calls.
package hla.rti1516_202X.exceptions;

public class CouldNotEncode extends RTIexception {
    public CouldNotEncode(String message) {
        super(message);
    }
}
