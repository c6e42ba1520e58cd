package se.zalvivex.ral.api.exceptions;

public final class DeletePrivilegeNotHeld extends RTIexception
{
    public DeletePrivilegeNotHeld(Throwable why) {
        super(why);
    }
}
