/*
 * Makes a DataElement from an int label chosen by the caller.
 */
package se.zalvivex.encoders1516;

public interface DataElementFactory {
	DataElement createElement(int label);
}
