/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class InvalidLookahead extends RTIexception
{
    public InvalidLookahead(Throwable why) {
        super(why);
    }
}
