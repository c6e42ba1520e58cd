/*
 * Adapts the factory API onto a native adapter library and the RalRtiAmbassador and TimeFactories
 * classes, routing every call through the nested NativeRtiLoader. isAvailable probes by loading
 * the library and reports false on any failure, while makeAvailable loads it and turns a failure
 * into RTIinternalError. Both getRTIambassador overloads share one constructor path: they pass
 * either a settings designator or a CRC host and port, leaving the unused arguments null or 0.
 * Declared API exceptions pass through unchanged and any other Throwable is wrapped in
 * RTIinternalError, so callers only ever see the declared exception types.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.support.Platform;

/**
 * RtiFactory for the Evolved RTI, C++ implementation.
 */
public final class CppRtiFactory extends RtiFactory {
    private static final RtiInfo rtiInfo = RtiInfo.EVOLVED_CPP;
    /**
     * Trace messages are tagged with the RtiInfo's string form so each log line identifies which
     * factory wrote it.
     */
    private static final String logName = rtiInfo.toString();

    @Override
    public boolean isAvailable() {
        // Catching Throwable rather than only UnsatisfiedLinkError keeps this probe from ever
        // propagating an error; any failure is traced and reported as unavailable.
        try {
            return NativeRtiLoader.loadNativeLibrary();
        } catch (Throwable t) {
            Platform.trace(logName, "Failed to load profile: " + t.toString());
            return false;
        }
    }

    @Override
    public void makeAvailable() throws InvalidSettings, RTIinternalError {
        try {
            NativeRtiLoader.loadLibraryOrThrow();
        } catch (InvalidSettings | RTIinternalError e) {
            throw e;
        } catch (Throwable t) {
            throw new RTIinternalError(t);
        }
    }

    @Override
    public RTIambassador getRTIambassador(final String crcHost, final int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        try {
            // A null designator together with a host and port selects the CRC-address form of the
            // ambassador constructor.
            return NativeRtiLoader.createAmbassador(null, crcHost, crcPort);
        } catch (ConnectionFailed | RTIinternalError | InvalidSettings e) {
            throw e;
        } catch (Throwable t) {
            throw new RTIinternalError(t);
        }
    }

    @Override
    public RTIambassador getRTIambassador(final String localSettingsDesignator)
            throws ConnectionFailed, InvalidSettings, RTIinternalError {
        try {
            // A null host and port 0 accompany the designator, so the designator is the only
            // connection argument set on this path.
            return NativeRtiLoader.createAmbassador(localSettingsDesignator, null, 0);
        } catch (ConnectionFailed | RTIinternalError | InvalidSettings e) {
            throw e;
        } catch (Throwable t) {
            throw new RTIinternalError(t);
        }
    }

    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(final Class<T> timeFactory,
                                                                  final String options) {
        try {
            return NativeRtiLoader.createTimeFactory(timeFactory, options);
        } catch (Throwable t) {
            // Any failure yields null
            return null;
        }
    }

    @Override
    public RtiInfo getRtiInfo() {
        return rtiInfo;
    }

    private static final class NativeRtiLoader {
        /**
         * Uses the 64-bit name when Platform.is64BitNonMac() is true and the plain name otherwise;
         * System.loadLibrary then maps that name to the platform's file name, for example a
         * lib-prefixed .so file on Linux.
         */
        private static String libraryName() {
            return Platform.is64BitNonMac() ?
                    "RtiAmbassadorAdapterEvolved64" :
                    "RtiAmbassadorAdapterEvolved";
        }

        /**
         * @return true only if the library was there and loaded successfully
         */
        public static boolean loadNativeLibrary() {
            try {
                Platform.trace(logName, "Trying to load native library '" + libraryName() + "'");

                System.loadLibrary(libraryName());

                Platform.trace(logName, "Successfully loaded native library '" + libraryName() + "'");

                return true;
            } catch (final UnsatisfiedLinkError e) {
                Platform.trace(logName, "Failed to load native library '" + libraryName() + "': " + e.toString());
                return false;
            }
        }

        /**
         * Unlike loadNativeLibrary, this neither traces nor swallows the link error; it wraps the
         * error with the library name so the caller learns which library failed to load.
         */
        public static void loadLibraryOrThrow() throws InvalidSettings, RTIinternalError {
            try {
                System.loadLibrary(libraryName());
            } catch (UnsatisfiedLinkError e) {
                throw new RTIinternalError("Failed to load '" + libraryName() + "' library", e);
            }
        }

        public static RTIambassador createAmbassador(final String localSettingsDesignator,
                                                     final String crcHost,
                                                     final int crcPort
        ) throws ConnectionFailed, InvalidSettings, RTIinternalError {
            // Each call builds a new RalRtiAmbassador, and any connection or settings exception
            // comes from its constructor.
            return new RalRtiAmbassador(localSettingsDesignator, crcHost, crcPort);
        }

        public static <T extends LogicalTimeFactory> T createTimeFactory(final Class<T> timeFactory, final String options) {
            return TimeFactories.createFactory(timeFactory, options);
        }
    }
}
