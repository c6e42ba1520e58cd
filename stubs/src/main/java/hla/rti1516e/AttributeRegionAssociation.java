// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e;

public final class AttributeRegionAssociation implements java.io.Serializable {
    public final AttributeHandleSet ahset;
    public final RegionHandleSet rhset;

    public AttributeRegionAssociation(AttributeHandleSet ahs, RegionHandleSet rhs) {
        ahset = ahs;
        rhset = rhs;
    }
}
