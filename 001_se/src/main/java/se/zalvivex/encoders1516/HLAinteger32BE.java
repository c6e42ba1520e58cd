/*
 * An int-valued element named HLAinteger32BE; it adds no further members.
 */
package se.zalvivex.encoders1516;

public interface HLAinteger32BE extends DataElementInteger32
{
}
