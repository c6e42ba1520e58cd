/*
 * Supplies an RtiFactory whose availability depends on loading a native adapter library through
 * System.loadLibrary. isAvailable probes the load and reports failure as false. makeAvailable
 * performs the load and turns failures into RTIinternalError. getRTIambassador only constructs
 * NgCppRtiAmbassador; it does not load the library, ignores its connection arguments, and wraps
 * any unexpected Throwable as RTIinternalError.
 */
package se.zalvivex.ral.impl.hlaNgCpp;

import se.zalvivex.ral.support.Platform;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;

/** RTI factory backed by the native C++ adapter library. */
public final class NgCppRtiFactory extends RtiFactory {

    private static final RtiInfo rtiInfo = RtiInfo.RTI_NG_CPP;
    /**
     * Used as the source tag on every trace message in this class.
     */
    private static final String logSource = rtiInfo.toString();

    private static final class NativeLoader {
        /**
         * The name has a 64 suffix only when Platform.is64BitNonMac() is true. Otherwise the plain
         * name is used.
         */
        private static String libraryName() {
            if(Platform.is64BitNonMac()) {
                return "RtiAmbassadorAdapter64";
            }
            return "RtiAmbassadorAdapter";
        }

        /**
         * Traces each attempt and its outcome. UnsatisfiedLinkError becomes false, while other
         * errors propagate to isAvailable.
         */
        public static boolean tryLoadNativeLibrary() {
            try {
                Platform.trace(logSource, "Trying to load native library '" + libraryName() + "'");
                System.loadLibrary(libraryName());
                Platform.trace(logSource, "Successfully loaded native library '" + libraryName() + "'");
                return true;
            } catch (UnsatisfiedLinkError e) {
                Platform.trace(logSource, "Failed to load native library '" + libraryName() + "': " + e.toString());
                return false;
            }
        }

        /**
         * No tracing is done here. A link failure becomes RTIinternalError with the original error
         * kept as the cause.
         */
        public static void loadNativeLibrary() throws InvalidSettings, RTIinternalError {
            try {
                System.loadLibrary(libraryName());
            } catch (UnsatisfiedLinkError e) {
                throw new RTIinternalError("Failed to load '" + libraryName() + "' library", e);
            }
        }

        /**
         * Returns a new ambassador on each call, with nothing shared between calls.
         */
        public static RTIambassador newAmbassador() throws RTIinternalError {
            return new NgCppRtiAmbassador();
        }
    }

    /**
     * Catching Throwable makes any loading problem, not only a link error, report as unavailable
     * instead of propagating.
     */
    @Override
    public boolean isAvailable() {
        try {
            return NativeLoader.tryLoadNativeLibrary();
        } catch (Throwable t) {
            Platform.trace(logSource, "Failed to load profile: " + t.toString());
            return false;
        }
    }

    @Override
    public void makeAvailable() throws InvalidSettings, RTIinternalError {
        try {
            NativeLoader.loadNativeLibrary();
        } catch (InvalidSettings | RTIinternalError e) {
            throw e;
        } catch (Throwable t) {
            throw new RTIinternalError(t);
        }
    }

    @Override
    public RTIambassador getRTIambassador(String crcHost, int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        try {
            // crcHost and crcPort are not used, so every argument combination yields the same kind
            // of ambassador.
            return NativeLoader.newAmbassador();
        } catch (RTIinternalError e) {
            throw e;
        } catch (Throwable t) {
            throw new RTIinternalError(t);
        }
    }

    @Override
    public RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        // The settings designator is passed as the host with port 0, and both are ignored by the
        // two-argument overload.
        return getRTIambassador(localSettingsDesignator, 0);
    }

    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
        // Returns null for every requested class and name.
        return null;
    }

    @Override
    public RtiInfo getRtiInfo() {
        return rtiInfo;
    }
}
