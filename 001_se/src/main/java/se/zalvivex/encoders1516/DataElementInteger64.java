/*
 * Adds a long value getter and setter to a DataElement.
 */
package se.zalvivex.encoders1516;

public interface DataElementInteger64 extends DataElement {
	long getValue();
	
	void setValue( long value );
}
