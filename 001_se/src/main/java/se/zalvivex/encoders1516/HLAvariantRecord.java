package se.zalvivex.encoders1516;

/**
 * A HLAvariantRecord contains a discriminant and a variant.
 */
public interface HLAvariantRecord extends DataElement {

    /**
     * The value and its discriminant are set together in one call.
     */
    void setVariant(DataElement value, DataElement discriminant);

    void setDiscriminant(DataElement value);

    DataElement getDiscriminant();

    DataElement getValue();

}
