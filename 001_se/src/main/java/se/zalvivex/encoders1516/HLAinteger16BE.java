/*
 * A short-valued element named HLAinteger16BE; it adds no further members.
 */
package se.zalvivex.encoders1516;

public interface HLAinteger16BE extends DataElementInteger16
{
}
