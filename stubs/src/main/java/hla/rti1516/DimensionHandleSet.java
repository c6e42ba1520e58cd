// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** A set of DimensionHandle (raw, as in the 1516-2000 API). */
@SuppressWarnings("rawtypes")
public interface DimensionHandleSet extends java.util.Set, Cloneable, java.io.Serializable {
}
