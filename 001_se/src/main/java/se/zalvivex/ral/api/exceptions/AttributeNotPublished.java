/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class AttributeNotPublished extends RTIexception
{
    public AttributeNotPublished(Throwable why) {
        super(why);
    }
}
