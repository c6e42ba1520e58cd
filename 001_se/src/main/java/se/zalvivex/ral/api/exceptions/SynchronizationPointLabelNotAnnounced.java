/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class SynchronizationPointLabelNotAnnounced extends RTIexception
{
    public SynchronizationPointLabelNotAnnounced(Throwable why) {
        super(why);
    }
}
