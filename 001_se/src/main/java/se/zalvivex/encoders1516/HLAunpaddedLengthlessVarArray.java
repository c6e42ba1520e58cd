/*
 * An HLAlengthlessVarArray whose own ENCODING constant hides the inherited one.
 */
package se.zalvivex.encoders1516;

public interface HLAunpaddedLengthlessVarArray extends DataElement, HLAlengthlessVarArray
{
	String ENCODING = "HLAunpaddedLengthlessVarArray";
}
