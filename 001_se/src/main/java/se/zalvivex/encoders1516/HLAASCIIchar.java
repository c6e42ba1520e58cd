/*
 * Names a byte-valued element HLAASCIIchar; it declares no members of its own.
 */
package se.zalvivex.encoders1516;

public interface HLAASCIIchar extends DataElementByte
{
}
