/*
 * Final checked RTIexception subtype, constructed only by wrapping a cause.
 */
package se.zalvivex.ral.api.exceptions;

public final class ErrorReadingFDD extends RTIexception
{
    public ErrorReadingFDD(Throwable why) {
        super(why);
    }
}
