/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class FederateHasNotBegunSave extends RTIexception
{
    public FederateHasNotBegunSave(Throwable why) {
        super(why);
    }
}
