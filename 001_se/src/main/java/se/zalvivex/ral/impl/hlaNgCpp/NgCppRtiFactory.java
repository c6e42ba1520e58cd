/*
 * Supplies the RTI factory for this binding, whose availability depends on loading a native
 * adapter library. isAvailable probes the load and reports the outcome as a boolean. makeAvailable
 * performs the load and turns any failure into RTIinternalError. getRTIambassador then builds an
 * RtiAmbassadorImpl. The nested NativeLoader holds the load helpers and the ambassador creation.
 */
package se.zalvivex.ral.impl.hlaNgCpp;

import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.support.Platform;

public final class NgCppRtiFactory extends RtiFactory {
    private static final RtiInfo rtiInfo = RtiInfo.RTI_NG_CPP;

    private static final String logSource = NgCppRtiFactory.rtiInfo.toString();

    private static final class NativeLoader {
        /**
         * On 64-bit platforms other than macOS the adapter name carries a 64 suffix;
         * System.loadLibrary maps the bare name to the platform's file naming.
         */
        private static String libraryName() {
            if (Platform.is64BitNonMac()) {
                return "RtiAmbassadorAdapter64";
            } else {
                return "RtiAmbassadorAdapter";
            }
        }

        /**
         * Traces each attempt and its outcome. Only UnsatisfiedLinkError is caught here, so other
         * errors reach isAvailable.
         */
        public static boolean tryLoadLibrary() {
            try {
                Platform.trace(logSource, "Trying to load native library '" + libraryName() + "'");
                System.loadLibrary(NativeLoader.libraryName());
                Platform.trace(logSource, "Successfully loaded native library '" + libraryName() + "'");
                return true;
            } catch (UnsatisfiedLinkError e) {
                Platform.trace(logSource, "Failed to load native library '" + libraryName() + "': " + e.toString());
            }
            return false;
        }

        /**
         * Unlike tryLoadLibrary, this neither traces nor swallows the failure, and it keeps the
         * link error as the cause.
         */
        public static void loadLibraryOrThrow() throws InvalidSettings, RTIinternalError {
            try {
                System.loadLibrary(NativeLoader.libraryName());
            } catch (UnsatisfiedLinkError cause) {
                throw new RTIinternalError("Failed to load '" + libraryName() + "' library", cause);
            }
        }

        public static RTIambassador createAmbassador() throws RTIinternalError {
            return new RtiAmbassadorImpl();
        }
    }

    @Override
    public boolean isAvailable() {
        // Catches every Throwable, such as a SecurityException from loadLibrary, so probing never
        // throws and simply yields false.
        try {
            return NativeLoader.tryLoadLibrary();
        } catch (Throwable t) {
            Platform.trace(logSource, "Failed to load profile: " + t.toString());
        }
        return false;
    }

    @Override
    public void makeAvailable() throws InvalidSettings, RTIinternalError {
        try {
            NativeLoader.loadLibraryOrThrow();
        } catch (InvalidSettings | RTIinternalError errorType) {
            throw errorType;
        } catch (Throwable t) {
            throw new RTIinternalError(t);
        }
    }

    @Override
    public RTIambassador getRTIambassador(final String crcHost, final int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        // Creation goes through NativeLoader inside this try, so any failure other than
        // RTIinternalError, linkage errors included, is wrapped as RTIinternalError.
        try {
            return NativeLoader.createAmbassador();
        } catch (RTIinternalError e) {
            throw e;
        } catch (Throwable t) {
            throw new RTIinternalError(t);
        }
    }

    @Override
    public RTIambassador getRTIambassador(final String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        // Reuses the two-argument overload, passing the designator as the host and 0 as the port.
        return this.getRTIambassador(localSettingsDesignator, 0);
    }

    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(final Class<T> timeFactory, final String name) {
        return null;
    }

    @Override
    public RtiInfo getRtiInfo() {
        return NgCppRtiFactory.rtiInfo;
    }
}
