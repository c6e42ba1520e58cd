/*
 * Adapts a Pitch HLA 1516 RTI, loaded through a ReflectiveRtiLoader, to the library's RtiFactory
 * API. The loader is built once from the library URL and shared. It decides availability and
 * creates native ambassadors. Each ambassador is wrapped in an RTIambassadorAdapter tagged with
 * the Pitch vendor. Native and loading exceptions are translated into the API's own exception
 * types.
 */
package se.zalvivex.ral.impl.adapter;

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

public final class PitchRtiFactory extends RtiFactory {

    private final ReflectiveRtiLoader loader;

    public PitchRtiFactory(URL libUrl) throws ClassNotFoundException {
        loader = new ReflectiveRtiLoader(libUrl);
    }

    @Override
    public boolean isAvailable() {
        return loader.isLoaded();
    }

    @Override
    public void makeAvailable()
            throws InvalidSettings,
            RTIinternalError {
        // Nothing to do
    }

    @Override
    public RTIambassador getRTIambassador(
            String crcHost,
            int crcPort)
            throws ConnectionFailed,
            InvalidSettings,
            RTIinternalError {
        try {
            // This JVM-wide property is set on every call, before the loader creates the
            // ambassador.
            System.setProperty("LRC.process-model", "multi-threaded");
            final hla.rti1516.RTIambassador ambassador = loader
                    .createAmbassador(crcHost, crcPort);
            // A null ambassador falls through to the generic RTIinternalError thrown at the end.
            if (ambassador != null) {
                return new RTIambassadorAdapter(ambassador, RtiVendor.PITCH);
            }
        } catch (UnknownHostException e) {
            // Unknown hosts count as bad settings and refused connections as connection failures.
            // Any other Throwable, including Errors, becomes RTIinternalError.
            throw new InvalidSettings(e);
        } catch (ConnectException e) {
            throw new ConnectionFailed(e);
        } catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        } catch (Throwable e) {
            throw new RTIinternalError(e);
        }
        throw new RTIinternalError("Failed to get RTI ambassador");
    }

    @Override
    public RTIambassador getRTIambassador(String localSettingsDesignator)
            throws ConnectionFailed,
            InvalidSettings,
            RTIinternalError {
        // The designator is passed on as the host name, with port 0.
        return getRTIambassador(localSettingsDesignator, 0);
    }

    @SuppressWarnings("unchecked")
    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(
            Class<T> timeFactory, String implName) {
        try {
            // Any failure during lookup, including Errors, yields null rather than an exception.
            return LogicalTimeFactories2.findFactory(timeFactory, implName);
        } catch (Throwable e) {
            return null;
        }
    }

    @Override
    public RtiInfo getRtiInfo() {
        // This is a fixed value, whatever library was loaded.
        return RtiInfo.PRTI_1516;
    }

}
