/*
 * Holds DataElements added through add, read back by index or with a raw Iterator.
 */
package se.zalvivex.encoders1516;

import java.util.Iterator;

public interface HLAfixedRecord extends DataElement {
	void add(DataElement element);

	int size();

	DataElement get(int index);

	Iterator iterator();
}
