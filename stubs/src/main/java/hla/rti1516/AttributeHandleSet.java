// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** A set of AttributeHandle (raw, as in the 1516-2000 API). */
@SuppressWarnings("rawtypes")
public interface AttributeHandleSet extends java.util.Set, Cloneable, java.io.Serializable {
}
