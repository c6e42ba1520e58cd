package se.zalvivex.encoders1516;

/**
 * OMT String type (variable length ASCII string)
 */
public interface OMT13string extends DataElement {

    /**
     * Encoded as a null-terminated array of HLAASCIIchar elements.
     */
    String ENCODING = "HLAnullTerminatedArray";

    String DATA_TYPE = "HLAASCIIchar";

    String getValue();

    void setValue(String string);

}
