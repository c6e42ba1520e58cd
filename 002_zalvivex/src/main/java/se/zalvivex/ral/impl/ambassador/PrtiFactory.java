/*
 * Provides the RTI factory for the RtiInfo.PRTI_13 profile, which needs only the Java class
 * se.zalvivex.prti.RTI on the classpath and no native library. As in the other factories, each
 * public method delegates to the nested PrtiLoader inside a catch of Throwable, so load failures
 * become false, null or RTIinternalError. Connecting goes through the PITCH vendor adapter, and
 * the result is wrapped in RalRtiAmbassador. Logical time factories are resolved by reflection.
 */
package se.zalvivex.ral.impl.ambassador;

import java.net.ConnectException;
import java.net.UnknownHostException;

import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.RtiVendor;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.ambassador.SystemUtil;

public final class PrtiFactory extends RtiFactory {
    private static final RtiInfo info = RtiInfo.PRTI_13;
    private static final String LOG_TAG = info.toString();

    private static final class PrtiLoader {
        public static boolean isLoadable() {
            SystemUtil.trace(LOG_TAG, "Trying to load Java class 'se.zalvivex.prti.RTI'");
            try {
                // Loading and initializing this class is the whole availability test.
                Class.forName("se.zalvivex.prti.RTI");
                SystemUtil.trace(LOG_TAG, "Successfully loaded Java class 'se.zalvivex.prti.RTI'");
                return true;
            } catch (ClassNotFoundException e) {
                SystemUtil.trace(LOG_TAG, "Failed to load Java class 'se.zalvivex.prti.RTI': " + e.toString());
                return false;
            }
        }

        public static void loadClasses() throws InvalidSettings, RTIinternalError {
            try {
                Class.forName("se.zalvivex.prti.RTI");
            } catch (ClassNotFoundException e) {
                throw new RTIinternalError("Failed to load 'se.zalvivex.prti.RTI' class", e);
            }
        }

        public static RTIambassador createAmbassador(String host, int port) throws ConnectionFailed, InvalidSettings, RTIinternalError {
            try {
                // This sets a JVM-wide system property before connecting, so it affects anything
                // else in the process that reads "singlethread".
                System.setProperty("singlethread", Boolean.TRUE.toString());
                RalConfig config = RtiVendorAdapters.adapterFor(RtiVendor.PITCH);
                // A null result is rejected below rather than wrapped.
                hla.rti.RTIambassador rtia = config.connect(host, port);
                if (rtia == null) {
                    throw new RTIinternalError("Failed to get RTI ambassador");
                }
                return new RalRtiAmbassador(rtia, config);
            } catch (UnknownHostException e) {
                throw new InvalidSettings(e);
            } catch (ConnectException e) {
                throw new ConnectionFailed(e);
            } catch (hla.rti.RTIinternalError e) {
                throw new RTIinternalError(e);
            }
        }

        public static <T extends LogicalTimeFactory> T createTimeFactory(Class<T> clazz, String name) {
            // Delegates to ReflectionTimeResolver with the requested factory type and name.
            return ReflectionTimeResolver.resolve(clazz, name);
        }
    }

    @Override
    public boolean isAvailable() {
        try {
            return PrtiLoader.isLoadable();
        } catch (Throwable e) {
            // Catching Throwable turns linkage errors into a plain unavailable answer.
            SystemUtil.trace(LOG_TAG, "Failed to load profile: " + e.toString());
            return false;
        }
    }

    @Override
    public void makeAvailable() throws InvalidSettings, RTIinternalError {
        try {
            PrtiLoader.loadClasses();
        } catch (InvalidSettings e) {
            throw e;
        } catch (RTIinternalError e) {
            throw e;
        } catch (Throwable e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public RTIambassador getRTIambassador(String crcHost, int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        try {
            return PrtiLoader.createAmbassador(crcHost, crcPort);
        } catch (ConnectionFailed e) {
            throw  e;
        } catch (InvalidSettings e) {
            throw e;
        } catch (RTIinternalError e) {
            throw e;
        } catch (Throwable e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        // The designator is treated as a host name with port 0.
        return getRTIambassador(localSettingsDesignator, 0);
    }

    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
        try {
            return PrtiLoader.createTimeFactory(timeFactory, name);
        } catch (Throwable e) {
            // Failures are swallowed and reported as null.
            return null;
        }
    }

    @Override
    public RtiInfo getRtiInfo() {
        return info;
    }
}
