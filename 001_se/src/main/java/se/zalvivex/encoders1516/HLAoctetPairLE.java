/*
 * A short-valued element named HLAoctetPairLE; it adds no further members.
 */
package se.zalvivex.encoders1516;

public interface HLAoctetPairLE extends DataElementInteger16
{
}
