/*
 * Final checked RTIexception subtype, constructed from either a message or a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class InTimeAdvancingState extends RTIexception
{
    public InTimeAdvancingState(String why) {
        super(why);
    }

    public InTimeAdvancingState(Throwable why) {
        super(why);
    }
}
