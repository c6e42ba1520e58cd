/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class FederateOwnsAttributes extends RTIexception
{
    public FederateOwnsAttributes(Throwable why) {
        super(why);
    }
}
