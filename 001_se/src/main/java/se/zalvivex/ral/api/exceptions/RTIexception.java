package se.zalvivex.ral.api.exceptions;

/**
 * Base of every exception the RTI Driver API declares; checked, so each service lists what it
 * may throw.
 */
public class RTIexception extends Exception
{
    public RTIexception(String why) {
        super(why);
    }

    public RTIexception(Throwable why) {
        super(why);
    }

    /**
     * Keeps both a readable message and the underlying cause, unlike the one-argument forms.
     */
    public RTIexception(String why, Throwable cause) {
        super(why, cause);
    }
}
