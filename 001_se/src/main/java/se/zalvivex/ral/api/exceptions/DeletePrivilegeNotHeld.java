/*
 * Final checked RTIexception subtype, constructed from either a message string or a wrapped cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class DeletePrivilegeNotHeld extends RTIexception
{
    public DeletePrivilegeNotHeld(String why) {
        super(why);
    }

    public DeletePrivilegeNotHeld(Throwable why) {
        super(why);
    }
}
