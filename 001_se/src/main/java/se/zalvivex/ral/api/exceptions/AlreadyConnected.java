/*
 * Final checked RTIexception subtype, constructed only from a message string.
 */
package se.zalvivex.ral.api.exceptions;

public final class AlreadyConnected extends RTIexception
{
    public AlreadyConnected(String why) {
        super(why);
    }
}
