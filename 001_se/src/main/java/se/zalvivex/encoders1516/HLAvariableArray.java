package se.zalvivex.encoders1516;

import java.util.Iterator;

/**
 * HLAarrays are for variable-length, homogeneous collections of data.
 */
public interface HLAvariableArray extends DataElement {

    /**
     * Appends an element, so size grows by one.
     */
    void addElement(DataElement element);

    int size();

    DataElement get(int index);

    Iterator iterator();

    void resize(int length);

}
