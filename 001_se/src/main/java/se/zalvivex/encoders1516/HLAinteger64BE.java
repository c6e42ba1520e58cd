/*
 * A long-valued element named HLAinteger64BE; it adds no further members.
 */
package se.zalvivex.encoders1516;

public interface HLAinteger64BE extends DataElementInteger64
{
}
