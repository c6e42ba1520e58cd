/*
 * An int-valued element named HLAinteger32LE; it adds no further members.
 */
package se.zalvivex.encoders1516;

public interface HLAinteger32LE extends DataElementInteger32
{
}
