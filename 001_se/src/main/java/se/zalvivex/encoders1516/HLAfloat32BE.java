/*
 * A DataElement carrying a float, read and replaced through getValue and setValue.
 */
package se.zalvivex.encoders1516;

public interface HLAfloat32BE extends DataElement {
	float getValue();

	void setValue(float value);
}
