/*
 * A DataElement whose value is read and replaced as a String.
 */
package se.zalvivex.encoders1516;

public interface HLAASCIIstring extends DataElement {
	String getValue();
	
	void setValue(String value);
}
