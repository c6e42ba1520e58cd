/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class AttributeAcquisitionWasNotRequested extends RTIexception
{
    public AttributeAcquisitionWasNotRequested(Throwable why) {
        super(why);
    }
}
