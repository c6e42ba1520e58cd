/*
 * Adds a single byte value, read and replaced, to DataElement.
 */
package se.zalvivex.encoders1516;

public interface DataElementByte extends DataElement
{
	byte getValue();
	
	void setValue( byte value );
}
