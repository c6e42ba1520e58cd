/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class AttributeNotDefined extends RTIexception
{
    public AttributeNotDefined(Throwable why) {
        super(why);
    }
}
