package se.zalvivex.encoders1516;

/**
 * Boolean per OMT 1.3 data type.
 */
public interface OMT13boolean extends DataElement {
    /**
     * Encoded as an HLAoctet representation.
     */
    String REPRESENTATION = "HLAoctet";
    boolean getValue();
    void setValue(boolean value);
}
