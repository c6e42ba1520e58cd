/*
 * An HLAopaqueData type that adds only its own ENCODING name constant.
 */
package se.zalvivex.encoders1516;

public interface HLApaddingTo64Array extends HLAopaqueData
{
	String ENCODING = "HLApaddingTo64Array";
}
