/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class InteractionParameterNotDefined extends RTIexception
{
    public InteractionParameterNotDefined(Throwable why) {
        super(why);
    }
}
