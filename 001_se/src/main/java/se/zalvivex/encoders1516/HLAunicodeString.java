/*
 * A DataElement holding text, exposed as a String getter and setter.
 */
package se.zalvivex.encoders1516;

public interface HLAunicodeString extends DataElement {
	String getValue();
	
	void setValue(String value);
}
