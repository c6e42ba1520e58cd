/*
 * Final checked RTIexception subtype, which can be constructed from either a message string or a
 * wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class RegionDoesNotContainDimension extends RTIexception
{
    public RegionDoesNotContainDimension(String why) {
        super(why);
    }

    public RegionDoesNotContainDimension(Throwable why) {
        super(why);
    }
}
