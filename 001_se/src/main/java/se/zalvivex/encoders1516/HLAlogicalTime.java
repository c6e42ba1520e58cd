/*
 * Holds a logical time as bytes, read whole, by index, or iterated.
 */
package se.zalvivex.encoders1516;

import java.util.Iterator;

public interface HLAlogicalTime extends DataElement {
	int size();

	byte get(int index);

	Iterator iterator();

	byte[] getValue();

	void setValue(byte[] value);
}
