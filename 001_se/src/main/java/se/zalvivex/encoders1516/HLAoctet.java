/*
 * A byte-valued element named HLAoctet; it adds no further members.
 */
package se.zalvivex.encoders1516;

public interface HLAoctet extends DataElementByte
{
}
