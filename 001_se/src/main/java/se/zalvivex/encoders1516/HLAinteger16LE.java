/*
 * A short-valued element named HLAinteger16LE; it adds no further members.
 */
package se.zalvivex.encoders1516;

public interface HLAinteger16LE extends DataElementInteger16
{
}
