/*
 * Adds a BigInteger value, read and replaced, to a DataElement.
 */
package se.zalvivex.encoders1516;

import java.math.BigInteger;

public interface DataElementBigInteger extends DataElement
{
	BigInteger getValue();
	
	void setValue( BigInteger value );
}
