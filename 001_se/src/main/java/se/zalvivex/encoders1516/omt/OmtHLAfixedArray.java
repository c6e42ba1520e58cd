package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.DataElement;
import se.zalvivex.encoders1516.HLAfixedArray;

/**
 * A fixed number of elements and no count on the wire; decoding fills the elements added.
 */
class OmtHLAfixedArray extends OmtElementList implements HLAfixedArray
{
	/**
	 * No count is sent, so the receiver must add matching elements before decoding.
	 */
	public void addElement(DataElement element) {
		_elements.add(element);
	}
}
