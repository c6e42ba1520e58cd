/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class AttributeAlreadyOwned extends RTIexception
{
    public AttributeAlreadyOwned(Throwable why) {
        super(why);
    }
}
