/*
 * Makes the native adapter library available and hands out HlaDlcCppAmbassador instances.
 * isAvailable and makeAvailable both go through NativeLoader: the first only probes and reports a
 * boolean, while the second raises RTIinternalError on failure. Both getRTIambassador overloads
 * end in NativeLoader.createAmbassador and do not use their connection arguments. No logical time
 * factory is provided; every request returns null.
 */
package se.zalvivex.ral.impl.hlaDlcCpp;

import se.zalvivex.ral.ambassador.SystemUtil;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;

public final class DlcCppRtiFactory extends RtiFactory {

    private static final RtiInfo rtiInfo = RtiInfo.RTI_DLC_CPP;
    /**
     * Tag built from the RtiInfo text, so that every trace line from this factory names the RTI
     * kind.
     */
    private static final String logTag = rtiInfo.toString();

    private static final class NativeLoader {
        private static String nativeLibraryName() {
            // The 64-bit library name is chosen only when SystemUtil.isNonMacOs64Bit is true; in
            // every other case, macOS included, the base name is loaded.
            return SystemUtil.isNonMacOs64Bit() ? "RtiAmbassadorAdapterDLC64" : "RtiAmbassadorAdapterDLC";
        }

        /**
         * Probing load: the attempt is traced, and an UnsatisfiedLinkError becomes false instead
         * of escaping.
         */
        public static boolean tryLoadNativeLibrary() {
            try {
                SystemUtil.trace(logTag, "Trying to load native library '" + nativeLibraryName() + "'");
                System.loadLibrary(nativeLibraryName());
                SystemUtil.trace(logTag, "Successfully loaded native library '" + nativeLibraryName() + "'");
                return true;
            }
            catch (UnsatisfiedLinkError e) {
                SystemUtil.trace(logTag, "Failed to load native library '" + nativeLibraryName() + "': " + e.toString());
                return false;
            }
        }

        public static void loadNativeLibrary() throws InvalidSettings, RTIinternalError {
            try {
                System.loadLibrary(nativeLibraryName());
            }
            catch (UnsatisfiedLinkError e) {
                throw new RTIinternalError("Failed to load '" + nativeLibraryName() + "' library", e );
            }
        }

        public static RTIambassador createAmbassador() throws RTIinternalError {
            return new HlaDlcCppAmbassador();
        }

    }

    @Override
    public boolean isAvailable() {
        try {
            // The Throwable clause also covers errors other than UnsatisfiedLinkError, such as a
            // SecurityException from loadLibrary, so the availability check itself never throws.
            return NativeLoader.tryLoadNativeLibrary();
        }
        catch (Throwable e) {
            SystemUtil.trace(logTag, "Failed to load profile: " + e.toString());
            return false;
        }
    }

    @Override
    public void makeAvailable() throws InvalidSettings, RTIinternalError {
        try {
            NativeLoader.loadNativeLibrary();
        }
        catch (InvalidSettings e) {
            throw e;
        }
        catch (RTIinternalError e) {
            throw e;
        }
        catch (Throwable e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public RTIambassador getRTIambassador(String crcHost, int crcPort)
            throws ConnectionFailed, InvalidSettings, RTIinternalError
    {
        try {
            // crcHost and crcPort are ignored, and every call constructs a fresh ambassador.
            return NativeLoader.createAmbassador();
        }
        catch (RTIinternalError e) {
            throw e;
        }
        catch (Throwable e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public RTIambassador getRTIambassador(String localSettingsDesignator)
            throws ConnectionFailed, InvalidSettings, RTIinternalError
    {
        // The designator is passed on as the host with port 0, so it takes the same path and is
        // likewise unused.
        return getRTIambassador(localSettingsDesignator, 0);
    }

    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
        return null;
    }

    @Override
    public RtiInfo getRtiInfo() {
        return rtiInfo;
    }

}
