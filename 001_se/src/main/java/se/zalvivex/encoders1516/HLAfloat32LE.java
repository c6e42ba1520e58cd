/*
 * Same float accessors as HLAfloat32BE, but declared as a separate element type.
 */
package se.zalvivex.encoders1516;

public interface HLAfloat32LE extends DataElement {
	float getValue();
	
	void setValue(float value);
}
