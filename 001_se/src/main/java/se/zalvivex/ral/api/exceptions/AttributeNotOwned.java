package se.zalvivex.ral.api.exceptions;

public final class AttributeNotOwned extends RTIexception
{
    public AttributeNotOwned(Throwable why) {
        super(why);
    }
}
