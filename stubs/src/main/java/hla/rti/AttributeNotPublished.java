// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

public class AttributeNotPublished extends RTIexception {
    public AttributeNotPublished(String message) {
        super(message);
    }
}
