/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class RegionInUse extends RTIexception
{
    public RegionInUse(Throwable why) {
        super(why);
    }
}
