/*
 * A DataElement whose value is read and replaced as a boolean.
 */
package se.zalvivex.encoders1516;

public interface HLAboolean extends DataElement {
	boolean getValue();
	
	void setValue(boolean value);
}
