/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class InvalidLogicalTimeInterval extends RTIexception
{
    public InvalidLogicalTimeInterval(Throwable why) {
        super(why);
    }
}
