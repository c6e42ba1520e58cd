/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class IllegalTimeArithmetic extends RTIexception
{
    public IllegalTimeArithmetic(Throwable why) {
        super(why);
    }
}
