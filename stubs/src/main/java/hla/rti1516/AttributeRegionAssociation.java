// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** Associates a set of attributes with a set of regions. */
public final class AttributeRegionAssociation implements java.io.Serializable {
    public AttributeHandleSet ahset;
    public RegionHandleSet rhset;

    public AttributeRegionAssociation(AttributeHandleSet ahs, RegionHandleSet rhs) {
        ahset = ahs;
        rhset = rhs;
    }
}
