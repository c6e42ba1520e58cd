/*
 * Adds an int value getter and setter to a DataElement.
 */
package se.zalvivex.encoders1516;

public interface DataElementInteger32 extends DataElement {
	int getValue();
	
	void setValue( int value );
}
