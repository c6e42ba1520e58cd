/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause Throwable.
 */
package se.zalvivex.ral.api.exceptions;

public final class FederateServiceInvocationsAreBeingReportedViaMOM extends RTIexception
{
    public FederateServiceInvocationsAreBeingReportedViaMOM(Throwable why) {
        super(why);
    }
}
