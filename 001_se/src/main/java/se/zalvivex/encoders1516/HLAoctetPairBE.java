/*
 * A short-valued element named HLAoctetPairBE; it adds no further members.
 */
package se.zalvivex.encoders1516;

public interface HLAoctetPairBE extends DataElementInteger16
{
}
