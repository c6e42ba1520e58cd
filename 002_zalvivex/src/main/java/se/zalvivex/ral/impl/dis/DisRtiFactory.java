/*
 * Supplies ambassadors for the DIS profile. Both getRTIambassador overloads go through
 * AmbassadorConnector.connect, which builds a DisRtiAmbassador carrying this factory's
 * allowRestricted flag. One overload passes a host and port with no settings designator; the other
 * passes a designator with a null host and port 0. Each overload lets ConnectionFailed,
 * InvalidSettings and RTIinternalError pass through unchanged and wraps any other throwable in
 * RTIinternalError, so callers only see the declared exception types. isAvailable always reports
 * true, and makeAvailable does nothing.
 */
package se.zalvivex.ral.impl.dis;

import se.zalvivex.ral.api.Nullable;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;

public final class DisRtiFactory extends RtiFactory {
    /**
     * Set once in the constructor and passed unchanged to every DisRtiAmbassador this factory
     * creates.
     */
    private final boolean allowRestricted;

    private static class AmbassadorConnector {
    	
    	static public RTIambassador connect
    			(final boolean               allowRestricted
    			,final @Nullable String      localSettingsDesignator
    			,final @Nullable String      crcHost
    			,final int                   crcPort) 
    			throws ConnectionFailed, InvalidSettings, RTIinternalError {
    		return new DisRtiAmbassador(allowRestricted, localSettingsDesignator, crcHost, crcPort);
    	}
    }
    
    public DisRtiFactory(boolean allowRestricted) {
    	this.allowRestricted = allowRestricted;
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Override
    public void makeAvailable() throws InvalidSettings, RTIinternalError {}

    @Override
    public RTIambassador getRTIambassador(final String crcHost, final int crcPort) 
            throws ConnectionFailed, InvalidSettings, RTIinternalError {
        try {
            return AmbassadorConnector.connect(allowRestricted, null, crcHost, crcPort);
        } catch (ConnectionFailed cf) {
            throw cf;
        } catch (InvalidSettings is) {
            throw is;
        } catch (RTIinternalError ri) {
            throw ri;
        } catch (Throwable t) {
            throw new RTIinternalError(t);
        }
    }

    @Override
    public RTIambassador getRTIambassador(final String localSettingsDesignator) 
            throws ConnectionFailed, InvalidSettings, RTIinternalError {
        try {
            // Null and 0 fill the host and port slots, which leaves the designator as the only
            // connection input.
            return AmbassadorConnector.connect(allowRestricted, localSettingsDesignator, null, 0);
        } catch (ConnectionFailed cf) {
            throw cf;
        } catch (InvalidSettings is) {
            throw is;
        } catch (RTIinternalError ri) {
            throw ri;
        } catch (Throwable t) {
            throw new RTIinternalError(t);
        }
    }

    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(final Class<T> timeFactory, final String implementationName) {
        return null;
    }

    @Override
    public RtiInfo getRtiInfo() {
        return RtiInfo.DIS;
    }
}
