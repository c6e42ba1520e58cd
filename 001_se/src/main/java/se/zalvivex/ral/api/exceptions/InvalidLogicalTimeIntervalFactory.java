/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class InvalidLogicalTimeIntervalFactory extends RTIexception
{
    public InvalidLogicalTimeIntervalFactory(Throwable why) {
        super(why);
    }
}
