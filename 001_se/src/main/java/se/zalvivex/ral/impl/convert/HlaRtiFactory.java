/*
 * Exposes a standard rti1516e RtiFactory, loaded from a URL by RtiFactoryLoader, as the
 * se.zalvivex.ral RtiFactory. Both getRTIambassador overloads go through createRtiAmbassador,
 * which obtains a standard ambassador and wraps it together with a local settings designator in
 * RtiAmbassador. Every failure is turned into one of the API exception types, and time factories
 * are delegated to LogicalTimeFactoryProvider.
 */
package se.zalvivex.ral.impl.convert;

import hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516e.exceptions.InvalidLocalSettingsDesignator;
import hla.rti1516e.exceptions.UnsupportedCallbackModel;

import java.net.URL;

import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;

public final class HlaRtiFactory extends RtiFactory {
    private final hla.rti1516e.RtiFactory rtiFactory;
    
    public HlaRtiFactory(URL url) throws ClassNotFoundException {
        this.rtiFactory = RtiFactoryLoader.load(url);
    }

    @Override
    public boolean isAvailable() {
        // Availability depends only on whether the loader returned a factory.
        return this.rtiFactory != null;
    }

    @Override
    public void makeAvailable() throws InvalidSettings, RTIinternalError {
    }

    private RTIambassador createRtiAmbassador(String localSettingsDesignator, String crcHost, int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        try {
            hla.rti1516e.RTIambassador rtiAmbassador = this.rtiFactory.getRtiAmbassador();
            // A null ambassador is reported as an internal error instead of being wrapped.
            if (rtiAmbassador == null) {
                throw new RTIinternalError("Failed to get RTI ambassador");
            }
            // A null designator means the host and port overload was used: the values are set as
            // system properties and also turned into a two-line designator, so host rti1 and port
            // 8989 give "crcHost=rti1\ncrcPort=8989".
            if (localSettingsDesignator == null) {
                System.setProperty("crcHost", crcHost);
                System.setProperty("crcPort", Integer.toString(crcPort));
                localSettingsDesignator = "crcHost=" + crcHost + "\ncrcPort=" + crcPort;
            }
            return new RtiAmbassador(rtiAmbassador, localSettingsDesignator);
        }
        catch (hla.rti1516e.exceptions.ConnectionFailed cf) {
            throw new ConnectionFailed(cf);
        }
        catch (InvalidLocalSettingsDesignator is) {
            throw new InvalidSettings(is);
        }
        catch (UnsupportedCallbackModel | CallNotAllowedFromWithinCallback | hla.rti1516e.exceptions.RTIinternalError re ) {
            throw new RTIinternalError(re);
        }
        catch (RTIinternalError ie) {
            throw ie;
        }
        catch (Throwable ex) {
            throw new RTIinternalError(ex);
        }
    }

    @Override
    public RTIambassador getRTIambassador(String crcHost, int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        return createRtiAmbassador(null, crcHost, crcPort);
    }

    @Override
    public RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        return createRtiAmbassador(localSettingsDesignator, null, 0);
    }

    @Override
    public <T  extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
        // A failure while building the factory gives null, the same result as a type the provider
        // cannot supply.
        try {
            return LogicalTimeFactoryProvider.createTimeFactory(timeFactory, name);
        }
        catch (Throwable e) {
            return null;
        }
    }

    @Override
    public RtiInfo getRtiInfo(){
        return RtiInfo.EVOLVED;
    }
}
