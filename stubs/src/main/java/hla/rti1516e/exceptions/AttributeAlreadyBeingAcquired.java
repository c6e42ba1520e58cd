// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e.exceptions;

public final class AttributeAlreadyBeingAcquired extends RTIexception {
    public AttributeAlreadyBeingAcquired(String message) {
        super(message);
    }
}
