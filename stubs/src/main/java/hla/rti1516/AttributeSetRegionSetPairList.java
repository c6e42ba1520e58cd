// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** A list of AttributeRegionAssociation (raw, as in the 1516-2000 API). */
@SuppressWarnings("rawtypes")
public interface AttributeSetRegionSetPairList extends java.util.List, Cloneable, java.io.Serializable {
}
