/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class CouldNotOpenFDD extends RTIexception
{
    public CouldNotOpenFDD(Throwable why) {
        super(why);
    }
}
