/*
 * A Unicode character element whose value is held as a short.
 */
package se.zalvivex.encoders1516;

public interface HLAunicodeChar extends DataElementInteger16
{
}
