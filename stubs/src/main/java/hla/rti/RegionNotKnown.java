// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

public class RegionNotKnown extends RTIexception {
    public RegionNotKnown(String message) {
        super(message);
    }
}
