/*
 * Same double accessors as HLAfloat64BE, but declared as a separate element type.
 */
package se.zalvivex.encoders1516;

public interface HLAfloat64LE extends DataElement {
	double getValue();

	void setValue(double value);
}
