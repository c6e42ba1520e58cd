/*
 * Holds DataElements added through addElement, read back by index or with a raw Iterator.
 */
package se.zalvivex.encoders1516;

import java.util.Iterator;

public interface HLAfixedArray extends DataElement {
	void addElement(DataElement element);

	int size();

	DataElement get(int index);

	Iterator iterator();
}
