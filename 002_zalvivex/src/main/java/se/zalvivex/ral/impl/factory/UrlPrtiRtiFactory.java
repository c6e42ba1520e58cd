/*
 * Offers the PRTI 1516 RTI through RtiFactory by way of an RtiBootstrap built from a URL.
 * Availability checks and ambassador creation both go through that bootstrap, while makeAvailable
 * does nothing. Each ambassador is wrapped in an Rti1516Bridge for the Pitch vendor, and every
 * failure is mapped onto the API exceptions.
 */
package se.zalvivex.ral.impl.factory;

import java.lang.reflect.InvocationTargetException;
import java.net.ConnectException;
import java.net.URL;
import java.net.UnknownHostException;

import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.RtiVendor;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;

public final class UrlPrtiRtiFactory extends RtiFactory {

    private final RtiBootstrap loader;
    
    /**
     * ClassNotFoundException from building the bootstrap is not caught, so a failed bootstrap
     * leaves no factory instance.
     */
    public UrlPrtiRtiFactory(URL url) throws ClassNotFoundException{
        super();
        loader = new RtiBootstrap(url);
    }
    
    @Override
    public boolean isAvailable() {
        return loader.isAvailable();
    }

    @Override
    public void makeAvailable() throws InvalidSettings, RTIinternalError {
        
    }

    @Override
    public RTIambassador getRTIambassador(String crcHost, int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        try {
            /*
             * PRTI specific process model setting, read by the PRTI when the ambassador is created.
             */
            System.setProperty("LRC.process-model", "multi-threaded");
            // A null result falls through to the RTIinternalError thrown after the try block.
            hla.rti1516.RTIambassador rtiAmbassador = loader.createAmbassador(crcHost, crcPort);
            if (rtiAmbassador != null) { 
                return new Rti1516Bridge(rtiAmbassador, RtiVendor.PITCH);
            }
        } catch (UnknownHostException e) {
            // wrong or unknown host
            throw new InvalidSettings(e);

        } catch (ConnectException e) {
            // The RTI on host:port is not available
            throw new ConnectionFailed(e);

        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (InvocationTargetException e) {
            // This and any other throwable become RTIinternalError with the original as cause.
            throw new RTIinternalError(e);
        } catch (Throwable e) {
            throw new RTIinternalError(e);
        }
        throw new RTIinternalError("Failed to get RTI ambassador");
    }

    @Override
    public RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        // The designator becomes the CRC host, with port 0.
        return getRTIambassador(localSettingsDesignator, 0);
    }

    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
        try {
            // The time factory lookup does not use the URL bootstrap, and any failure yields null.
            return TimeAdapterRegistry.loadTimeFactory(timeFactory, name);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public RtiInfo getRtiInfo() {
        return RtiInfo.PRTI_1516;
    }
}
