// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** Maps ParameterHandle to byte[] values (raw, as in the 1516-2000 API). */
@SuppressWarnings("rawtypes")
public interface ParameterHandleValueMap extends java.util.Map, Cloneable, java.io.Serializable {
}
