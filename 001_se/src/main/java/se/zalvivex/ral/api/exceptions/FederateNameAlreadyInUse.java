/*
 * Final checked RTIexception subtype, constructed only from a message string.
 */
package se.zalvivex.ral.api.exceptions;

public final class FederateNameAlreadyInUse extends RTIexception
{
    public FederateNameAlreadyInUse(String why) {
        super(why);
    }
}
