// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

public class FederateAlreadyExecutionMember extends RTIexception {
    public FederateAlreadyExecutionMember(String message) {
        super(message);
    }
}
