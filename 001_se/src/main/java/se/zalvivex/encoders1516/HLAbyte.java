/*
 * Names a byte-valued element HLAbyte; it declares no members of its own.
 */
package se.zalvivex.encoders1516;

public interface HLAbyte extends DataElementByte
{
}
