/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class AttributeAlreadyBeingAcquired extends RTIexception
{
    public AttributeAlreadyBeingAcquired(Throwable why) {
        super(why);
    }
}
