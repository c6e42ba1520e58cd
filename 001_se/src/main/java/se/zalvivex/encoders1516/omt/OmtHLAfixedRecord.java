package se.zalvivex.encoders1516.omt;

import se.zalvivex.encoders1516.DataElement;
import se.zalvivex.encoders1516.HLAfixedRecord;

/**
 * Fields in declared order, each padded to its octet boundary.
 */
class OmtHLAfixedRecord extends OmtElementList implements HLAfixedRecord
{
	/**
	 * Fields encode in add order, so the receiver must add the same types in that order.
	 */
	public void add(DataElement element) {
		_elements.add(element);
	}
}
