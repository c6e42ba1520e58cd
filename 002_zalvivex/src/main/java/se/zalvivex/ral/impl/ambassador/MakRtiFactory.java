/*
 * Probes for, loads and connects to the MAK HLA 1.3 RTI behind the RtiFactory API. The nested
 * loader does the vendor-specific work: it checks that com.mak.makrti.Rti13Factory is on the
 * classpath, loads the matching native library, and builds an ambassador through the MAK vendor
 * adapter. The overriding methods delegate to it. They pass RAL exceptions through unchanged, and
 * they turn any other Throwable into false, null or the RAL RTIinternalError.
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

/**
 * Implements {@link RtiFactory} for the Mak RTI Java v1.3.
 */
public final class MakRtiFactory extends RtiFactory {

    private static final RtiInfo rtiInfo = RtiInfo.MAK_13;
    /**
     * Tag for every trace line, so log output from this factory names the RTI it came from.
     */
    private static final String logTag = rtiInfo.toString();

    private static final class MakRtiLoader {

        /**
         * Uses the _64 library name only when SystemUtil.isNonMacOs64Bit holds. System.loadLibrary
         * then maps the bare name to the platform file name, for example libmakRtiJava13_64.so on
         * Linux.
         */
        private static String nativeLibraryName() {
            return SystemUtil.isNonMacOs64Bit() ? "makRtiJava13_64" : "makRtiJava13";
        }


        /**
         * Returns true only when both the class and the native library load. A missing class
         * returns false before the library is tried. Only ClassNotFoundException and
         * UnsatisfiedLinkError are caught here; any other error reaches isAvailable.
         */
        public static boolean isLoadable() {
            try {
                SystemUtil.trace(logTag,
                        "Trying to load Java class 'com.mak.makrti.Rti13Factory' and native library '"
                                + nativeLibraryName() + "'");
                Class.forName("com.mak.makrti.Rti13Factory");
                SystemUtil.trace(logTag, "Successfully loaded Java class 'com.mak.makrti.Rti13Factory'");
                System.loadLibrary(nativeLibraryName());
                SystemUtil.trace(logTag, "Successfully loaded native library '" + nativeLibraryName() + "'");
                return true;
            } catch (ClassNotFoundException e) {
                SystemUtil.trace(logTag, "Failed to load Java class 'com.mak.makrti.Rti13Factory': " + e.toString());
                return false;
            } catch (UnsatisfiedLinkError e) {
                SystemUtil.trace(logTag, "Failed to load native library '" + nativeLibraryName() + "': " + e.toString());
                return false;
            }
        }


        /**
         * Runs the same two steps as isLoadable, without tracing, but turns each failure into an
         * RTIinternalError that keeps the cause.
         */
        public static void loadOrFail()
                throws InvalidSettings, RTIinternalError {
            try {
                Class.forName("com.mak.makrti.Rti13Factory");
                System.loadLibrary(nativeLibraryName());
            } catch (ClassNotFoundException e) {
                throw new RTIinternalError("Failed to load 'com.mak.makrti.Rti13Factory' class", e);
            } catch (UnsatisfiedLinkError e) {
                throw new RTIinternalError("Failed to load '" + nativeLibraryName() + "' library", e);
            }
        }


        /**
         * Wraps the HLA ambassador together with the same adapter, so the wrapper uses MAK's
         * constants and factories. Failures are mapped as follows: an unknown host becomes
         * InvalidSettings, a refused connection becomes ConnectionFailed, and an HLA internal
         * error or a null ambassador becomes the RAL RTIinternalError.
         */
        public static RTIambassador connect(String host, int port)
                throws ConnectionFailed, InvalidSettings, RTIinternalError {
            try {
                RalConfig config = RtiVendorAdapters.forVendor(RtiVendor.MAK);
                hla.rti.RTIambassador ambassador = config.createAmbassador(host, port);
                if (ambassador == null) {
                    throw new RTIinternalError("Failed to get RTI ambassador");
                }
                return new RalRtiAmbassador(ambassador, config);
            } catch (UnknownHostException e) {
                throw new InvalidSettings(e);
            } catch (ConnectException e) {
                throw new ConnectionFailed(e);
            } catch (hla.rti.RTIinternalError e) {
                throw new RTIinternalError(e);
            }
        }


        public static <T extends LogicalTimeFactory> T createLogicalTimeFactory(
                Class<T> timeClass,
                String implementationName) {
            return TimeFactoryLoader.load(timeClass, implementationName);
        }

    }


    /**
     * Any Throwable, such as another LinkageError raised during loading, is traced and reported as
     * not available.
     */
    @Override
    public boolean isAvailable() {
        try {
            return MakRtiLoader.isLoadable();
        } catch (Throwable e) {
            SystemUtil.trace(logTag, "Failed to load profile: " + e.toString());
            return false;
        }
    }


    @Override
    public void makeAvailable()
            throws InvalidSettings, RTIinternalError {

        // RAL exceptions are rethrown as they are, so they are not wrapped twice. Anything else,
        // runtime exceptions and errors included, becomes RTIinternalError.
        try {
            MakRtiLoader.loadOrFail();
        } catch (se.zalvivex.ral.api.exceptions.InvalidSettings e) {

            throw e;

        } catch (se.zalvivex.ral.api.exceptions.RTIinternalError e) {

            throw e;

        } catch (Throwable e) {

            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }


    @Override
    public RTIambassador getRTIambassador(String crcHost, int crcPort)
            throws ConnectionFailed, InvalidSettings, RTIinternalError {
        try {
            return MakRtiLoader.connect(crcHost, crcPort);
        } catch (se.zalvivex.ral.api.exceptions.ConnectionFailed e) {

            throw e;

        } catch (se.zalvivex.ral.api.exceptions.InvalidSettings e) {

            throw e;

        } catch (se.zalvivex.ral.api.exceptions.RTIinternalError e) {

            throw e;

        } catch (Throwable e) {

            throw new se.zalvivex.ral.api.exceptions.RTIinternalError(e);
        }
    }


    @Override
    public RTIambassador getRTIambassador(String localSettingsDesignator)
            throws ConnectionFailed, InvalidSettings, RTIinternalError {
        // Passes the designator as the CRC host with port 0, so the vendor adapter's
        // createAmbassador decides what port 0 means.
        return getRTIambassador(localSettingsDesignator, 0);
    }


    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(
            Class<T> timeFactory, String name) {
        try {
            // Any loading failure yields null instead of an exception, so callers must check the
            // result.
            return MakRtiLoader.createLogicalTimeFactory(timeFactory, name);
        } catch (Throwable e) {
            return null;
        }
    }


    @Override
    public RtiInfo getRtiInfo() {
        return rtiInfo;
    }
}
