/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class OwnershipAcquisitionPending extends RTIexception
{
    public OwnershipAcquisitionPending(Throwable why) {
        super(why);
    }
}
