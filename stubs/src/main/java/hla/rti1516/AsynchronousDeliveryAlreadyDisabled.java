// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

public final class AsynchronousDeliveryAlreadyDisabled extends RTIexception {
    public AsynchronousDeliveryAlreadyDisabled(String msg) {
        super(msg);
    }
}
