/*
 * Adds a decode that takes an available-bit count, plus an ENCODING name.
 */
package se.zalvivex.encoders1516;

public interface HLAlengthlessVarArray extends DataElement, HLAvariableArray
{
	String ENCODING = "HLAlengthlessVarArray";
	
	void decode( ByteWrapper buffer, int availableBits );
}
