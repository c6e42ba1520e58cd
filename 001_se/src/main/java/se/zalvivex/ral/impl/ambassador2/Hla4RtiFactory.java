/*
 * Adapts an RTI found through hla.rti1516_202X.RtiFactoryFactory to this library's RtiFactory API.
 * Each method except getRtiInfo delegates to the nested Bootstrap class. Failures become this
 * API's ConnectionFailed or RTIinternalError, or false or null for the probe and the time factory.
 * Callers probe with isAvailable, can confirm with makeAvailable, then get an ambassador from
 * either getRTIambassador overload; both share Bootstrap.connect.
 */
package se.zalvivex.ral.impl.ambassador2;

import hla.rti1516_202X.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516_202X.exceptions.UnsupportedCallbackModel;

import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.support.Platform;

public final class Hla4RtiFactory extends RtiFactory {

    /**
     * Descriptor returned by getRtiInfo; infoText below caches its string form as the tag for
     * every Platform.trace call in this class.
     */
    private final static RtiInfo hlaInfo = RtiInfo.HLA_4_202X;
    private final static String infoText = hlaInfo.toString();

    /**
     * Catching Throwable, not just exceptions, also turns an Error raised while loading Bootstrap
     * or the hla.rti1516_202X classes it uses into a traced false.
     */
    @Override
    public boolean isAvailable() {
        try {
            return Bootstrap.isRtiPresent();
        } catch (Throwable e) {
            Platform.trace(infoText, "Failed to load profile: " + e.toString());
            return false;
        }
    }

    /**
     * Throws only when no factory can be obtained. This API's RTIinternalError passes through
     * unchanged, and anything else, an Error included, is wrapped in one, so callers see a single
     * checked type.
     */
    @Override
    public void makeAvailable() throws RTIinternalError {
        try {
            Bootstrap.checkRtiFactory();
        } catch (se.zalvivex.ral.api.exceptions.RTIinternalError e) {
            throw e;
        } catch (Throwable e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Connects by CRC host and port with no local settings designator; any failure other than the
     * two declared types is wrapped in RTIinternalError.
     */
    @Override
    public RTIambassador getRTIambassador(String crcHost, int crcPort) throws ConnectionFailed, RTIinternalError {
        try {
            return Bootstrap.connect(null, crcHost, crcPort);
        } catch (ConnectionFailed | RTIinternalError iexception) {
            throw iexception;
        } catch (Throwable e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * The null host and zero port make connect pass a null connection string along with the
     * designator.
     */
    @Override
    public RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, RTIinternalError {
        try {
            return Bootstrap.connect(localSettingsDesignator, null, 0);
        } catch (ConnectionFailed | RTIinternalError iexception) {
            throw iexception;
        } catch (Throwable e) {
            throw new RTIinternalError(e);
        }
    }
    
    /**
     * Returns null rather than throwing when the provider fails for any reason, so callers must
     * check the result.
     */
    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
        try {
            return Bootstrap.createTimeFactory(timeFactory, name);
        } catch (Throwable e) {
            return null;
        }
    }
    @Override
    public RtiInfo getRtiInfo() {
        return hlaInfo;
    }

    /**
     * All direct calls into hla.rti1516_202X sit in this nested class, so each outer method can
     * guard its call with a catch of Throwable.
     */
    private static final class Bootstrap
    {
        /**
         * Returns false both when the lookup yields null and when it throws its RTIinternalError,
         * tracing the reason; on success the RTI's name and version are traced.
         */
        public static boolean isRtiPresent() {
            try {
                Platform.trace(infoText, "Trying to find a 'hla.rti1516_202X.RtiFactory' using 'ServiceLoader.load()'");

                hla.rti1516_202X.RtiFactory rtiFactory = hla.rti1516_202X.RtiFactoryFactory.getRtiFactory();
                if (rtiFactory != null) {
                    Platform.trace(infoText, "Found RTI '" + rtiFactory.rtiName() + "' version '" + rtiFactory.rtiVersion() + "'");
                    return true;
                } else {
                    Platform.trace(infoText, "No RTI found");
                    return false;
                }
            } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
                Platform.trace(infoText, "Failed to find a 'hla.rti1516_202X.RtiFactory': " + e.toString());
                return false;
            }
        }

        /**
         * Same lookup as isRtiPresent, but a lookup failure becomes RTIinternalError with the HLA
         * exception as cause, and a null factory becomes one with only a message.
         */
        public static void checkRtiFactory() throws se.zalvivex.ral.api.exceptions.RTIinternalError {
            hla.rti1516_202X.RtiFactory rtiFactory;
            try {
                rtiFactory = hla.rti1516_202X.RtiFactoryFactory.getRtiFactory();
            } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
                throw new se.zalvivex.ral.api.exceptions.RTIinternalError("Failed to invoke 'hla.rti1516_202X.RtiFactoryFactory.getRtiFactory()'", e);
            }

            if (rtiFactory == null) {
                throw new se.zalvivex.ral.api.exceptions.RTIinternalError("Failed to get any RtiFactory from 'hla.rti1516_202X.RtiFactoryFactory.getRtiFactory()'");
            }
        }

        /**
         * Each call looks the factory up again, asks it for an ambassador and wraps that in a
         * TickingRtiAmbassador.
         */
        public static RTIambassador connect(String localSettingsDesignator, String crcHost, int crcPort) throws ConnectionFailed, RTIinternalError {
            try {
                hla.rti1516_202X.RTIambassador rtiAmbassador = hla.rti1516_202X.RtiFactoryFactory.getRtiFactory().getRtiAmbassador();
                if (rtiAmbassador == null) {
                    throw new RTIinternalError("Failed to get RTI ambassador");
                }

                try {
                    // For example, host "alpha" with port 8989 gives "alpha:8989", while a port of
                    // 0 or below leaves the host string as it is.
                    String connectionString = crcHost;

                    // The port is only appended when one was given
                    if (crcPort > 0) {
                        connectionString += ":" + crcPort;
                    }

                    // As these catch clauses show, the constructor can fail with HLA
                    // ConnectionFailed, mapped to this API's ConnectionFailed, or with a
                    // callback-model error, mapped to RTIinternalError.
                    return new TickingRtiAmbassador(rtiAmbassador, localSettingsDesignator, connectionString);
                } catch (hla.rti1516_202X.exceptions.ConnectionFailed failed) {
                    throw new ConnectionFailed(failed);
                } catch (UnsupportedCallbackModel | CallNotAllowedFromWithinCallback e) {
                    throw new RTIinternalError(e);
                }
            } catch (hla.rti1516_202X.exceptions.RTIinternalError e) {
                // An HLA RTIinternalError from the factory lookup, the ambassador request or the
                // constructor is rewrapped in this API's type.
                throw new RTIinternalError(e);
            }
        }

        public static <T extends LogicalTimeFactory<?, ?>> T createTimeFactory(Class<T> factoryClass, String name) {
            return LogicalTimeFactoryProvider.createLogicalTimeFactory(factoryClass, name);
        }
    }
}
