/*
 * Adds a short value getter and setter to a DataElement.
 */
package se.zalvivex.encoders1516;

public interface DataElementInteger16 extends DataElement {
	short getValue();
	
	void setValue( short value );
}
