/*
 * A long-valued element named HLAinteger64LE; it adds no further members.
 */
package se.zalvivex.encoders1516;

public interface HLAinteger64LE extends DataElementInteger64
{
}
