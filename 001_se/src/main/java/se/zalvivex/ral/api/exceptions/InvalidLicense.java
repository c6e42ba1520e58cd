/*
 * Final checked RTIexception subtype, constructed only from a message string.
 */
package se.zalvivex.ral.api.exceptions;

public final class InvalidLicense extends RTIexception
{
    public InvalidLicense(String why) {
        super(why);
    }
}
