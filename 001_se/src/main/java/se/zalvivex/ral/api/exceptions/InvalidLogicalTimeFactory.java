/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class InvalidLogicalTimeFactory extends RTIexception
{
    public InvalidLogicalTimeFactory(Throwable why) {
        super(why);
    }
}
