// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

public class InteractionParameterNotDefined extends RTIexception {
    public InteractionParameterNotDefined(String message) {
        super(message);
    }
}
