/*
 * Holds a byte array that can be read whole, by index, or through an Iterator.
 */
package se.zalvivex.encoders1516;

import java.util.Iterator;

public interface HLAhandle extends DataElement {
	int size();

	byte get(int index);

	Iterator iterator();

	byte[] getValue();

	void setValue(byte[] value);
}
