/*
 * A DataElement carrying a double, read and replaced through getValue and setValue.
 */
package se.zalvivex.encoders1516;

public interface HLAfloat64BE extends DataElement {
	double getValue();
	
	void setValue(double value);
}
