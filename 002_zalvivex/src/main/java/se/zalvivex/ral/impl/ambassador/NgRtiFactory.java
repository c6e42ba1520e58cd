/*
 * Provides the RTI factory for the RtiInfo.RTI_NG profile, backed by a Java interface class plus
 * the native library rti13java1. Every public method hands its work to the nested NgLoader inside
 * a catch of Throwable. That way a missing class or library, including linkage errors, comes back
 * as false, null or an RTIinternalError instead of escaping. isAvailable probes quietly and only
 * traces the outcome, while makeAvailable performs the same loads and throws on failure.
 * Ambassadors are obtained through the VTC vendor adapter and wrapped in RalRtiAmbassador.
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

public final class NgRtiFactory extends RtiFactory {
    private static final RtiInfo info = RtiInfo.RTI_NG;
    private static final String LOG_TAG = info.toString();

    private static final class NgLoader {
        public static boolean isLoadable() {
            // Each probe step is traced, so a trace log shows exactly which load failed.
            SystemUtil.trace(LOG_TAG, "Trying to load Java class 'hla.rti13.ifspec.Rti13Factory' and native library 'rti13java1'");
            try {
                // If the class is missing, the native library is never attempted.
                Class.forName("hla.rti13.ifspec.Rti13Factory");
                SystemUtil.trace(LOG_TAG, "Successfully loaded Java class 'hla.rti13.ifspec.Rti13Factory'");
                // Resolves the platform-specific library file name from the JVM library path and
                // throws UnsatisfiedLinkError if it is absent.
                System.loadLibrary("rti13java1");
                SystemUtil.trace(LOG_TAG, "Successfully loaded native library 'rti13java1'");
                return true;
            } catch (ClassNotFoundException e) {
                SystemUtil.trace(LOG_TAG, "Failed to load Java class 'hla.rti13.ifspec.Rti13Factory': " + e.toString());
                return false;
            } catch (UnsatisfiedLinkError e) {
                SystemUtil.trace(LOG_TAG, "Failed to load native library 'rti13java1': " + e.toString());
                return false;
            }
        }

        public static void loadNatives() throws InvalidSettings, RTIinternalError {
            try {
                Class.forName("hla.rti13.ifspec.Rti13Factory");
                System.loadLibrary("rti13java1");
            } catch (ClassNotFoundException e) {
                throw new RTIinternalError("Failed to load 'hla.rti13.ifspec.Rti13Factory' class", e);
            } catch (UnsatisfiedLinkError e) {
                throw new RTIinternalError("Failed to load 'rti13java1' library", e);
            }
        }

        public static RTIambassador createAmbassador(String host, int port) throws ConnectionFailed, InvalidSettings, RTIinternalError {
            try {
                // The adapter supplies both the connection logic and the configuration handed to
                // the wrapping ambassador.
                RalConfig config = RtiVendorAdapters.adapterFor(RtiVendor.VTC);
                hla.rti.RTIambassador rtia = config.connect(host, port);
                // A null ambassador from connect is turned into an error, so callers never receive
                // a wrapper around null.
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
            // Delegates to ProxyTimeResolver with the requested factory type and name.
            return ProxyTimeResolver.resolve(clazz, name);
        }
    }

    @Override
    public boolean isAvailable() {
        try {
            return NgLoader.isLoadable();
        } catch (Throwable e) {
            SystemUtil.trace(LOG_TAG, "Failed to load profile: " + e.toString());
            return false;
        }
    }

    @Override
    public void makeAvailable() throws InvalidSettings, RTIinternalError {
        try {
            NgLoader.loadNatives();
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
            return NgLoader.createAmbassador(crcHost, crcPort);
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
        // The designator is used as the host name and 0 as the port.
        return getRTIambassador(localSettingsDesignator, 0);
    }

    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
        try {
            return NgLoader.createTimeFactory(timeFactory, name);
        } catch (Throwable e) {
            // Any failure yields null, so callers must check for null.
            return null;
        }
    }

    @Override
    public RtiInfo getRtiInfo() {
        return info;
    }
}
