/*
 * Exposes the MAK RTI 1516 binding found on the regular class path as an RtiFactory. A private
 * nested helper holds the vendor calls: the availability probe loads the DtRtiFactory class and
 * then the platform-specific native library, tracing each step, and makeAvailable performs the
 * same two loads but raises RTIinternalError instead. Ambassador requests wrap the vendor
 * ambassador in an Rti1516Bridge tagged with the MAK vendor. The public methods turn any
 * unexpected Throwable into RTIinternalError, false or null, so callers only see the declared
 * results.
 */
package se.zalvivex.ral.impl.factory;

import com.mak.makrti1516.jlc.DtRtiFactory;

import se.zalvivex.ral.support.Platform;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.RtiVendor;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;

/**
 * MAK RTI 1516 implementation.
 */
public final class MakRtiFactory extends RtiFactory {

    private static final RtiInfo RTI_INFO = RtiInfo.MAK_1516;
    private static final String logTag = RTI_INFO.toString();

    private static final class MakSupport {

        private static String nativeLibraryName() {
            // 64-bit platforms other than Mac get the _64 library; every other platform, Mac
            // included, gets the plain name.
            if(Platform.is64BitNonMac()) {
                return "makRtiJava1516_64";
            }
            return "makRtiJava1516";
        }

        public static boolean isLoadable() {
            try {
                Platform.trace(logTag, "Trying to load Java class 'com.mak.makrti1516.jlc.DtRtiFactory' and native library '" + nativeLibraryName() + "'");
                // The vendor jar is checked first, so a missing jar is reported before the native
                // library is tried.
                Class.forName("com.mak.makrti1516.jlc.DtRtiFactory");
                Platform.trace(logTag, "Successfully loaded Java class 'com.mak.makrti1516.jlc.DtRtiFactory'");

                // loadLibrary maps this base name to the platform's file name and searches
                // java.library.path for it.
                System.loadLibrary(nativeLibraryName());
                Platform.trace(logTag, "Successfully loaded native library '" + nativeLibraryName() + "'");

                return true;
            } catch (ClassNotFoundException e) {
                Platform.trace(logTag, "Failed to load Java class 'com.mak.makrti1516.jlc.DtRtiFactory': " + e.toString());
            } catch (UnsatisfiedLinkError e) {
                Platform.trace(logTag, "Failed to load native library '" + nativeLibraryName() + "': " + e.toString());
            }
            // Only these two failures are caught here; any other error reaches isAvailable, which
            // also reports false.
            return false;
        }

        /**
         * Same two loads as isLoadable, without tracing, but each failure becomes RTIinternalError
         * built with the original exception.
         */
        public static void loadNative() throws InvalidSettings, RTIinternalError {
            try {
                Class.forName("com.mak.makrti1516.jlc.DtRtiFactory");
                System.loadLibrary(nativeLibraryName());
            }
            catch(ClassNotFoundException e) {
                throw new RTIinternalError("Failed to load 'com.mak.makrti1516.jlc.DtRtiFactory' class", e);
            }
            catch(UnsatisfiedLinkError e) {
                throw new RTIinternalError("Failed to load '" + nativeLibraryName() + "' library", e);
            }
        }

        public static RTIambassador createAmbassador() throws RTIinternalError {
            try {
                // A new vendor factory is created for every ambassador request, and a null
                // ambassador is treated as an internal error instead of being returned.
                hla.rti1516.RTIambassador rtiAmbassador = new DtRtiFactory().getRtiAmbassador();
                if (rtiAmbassador == null) {
                    throw new RTIinternalError("Failed to get RTI ambassador");
                }
                return new Rti1516Bridge(rtiAmbassador, RtiVendor.MAK);
            }
            catch (hla.rti1516.RTIinternalError e) {
                // Converts the vendor's checked exception into this API's RTIinternalError.
                throw new RTIinternalError(e);
            }
        }

        public static <T extends LogicalTimeFactory> T createLogicalTimeFactory(Class<T> requestedFactory, String timeImplementationName) {
            return TimeAdapterLookup.findTimeFactory(requestedFactory, timeImplementationName);
        }

    }

    /** {@inheritDoc} */
    @Override
    public boolean isAvailable() {
        try {
            return MakSupport.isLoadable();
        }
        catch (Throwable t) {
            // Catching Throwable also covers linkage errors such as NoClassDefFoundError, so the
            // availability check answers false instead of failing.
            Platform.trace(logTag, "Failed to load profile: " + t.toString());
            return false;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void makeAvailable() throws InvalidSettings, RTIinternalError {
        try {
            MakSupport.loadNative();
        }
        catch(InvalidSettings | RTIinternalError e) {
            // Declared exceptions are rethrown unchanged so only unexpected throwables get
            // wrapped.
            throw e;
        }
        catch(Throwable t) {
            throw new RTIinternalError(t);
        }
    }

    /** {@inheritDoc} */
    @Override
    public RTIambassador getRTIambassador(String host, int port) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        try {
            // Host and port are not passed on; the MAK ambassador is created the same way for any
            // arguments.
            return MakSupport.createAmbassador();
        }
        catch(RTIinternalError e) {
            throw e;
        }
        catch(Throwable t) {
            throw new RTIinternalError(t);
        }
    }

    /** {@inheritDoc} */
    @Override
    public RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        // Delegates with port 0, passing the designator as the host argument.
        return getRTIambassador(localSettingsDesignator, 0);
    }

    /** {@inheritDoc} */
    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> requestedFactory, String timeImplementationName) {
        try {
            return MakSupport.createLogicalTimeFactory(requestedFactory, timeImplementationName);
        }
        catch (Throwable t) {
            // Any failure of the lookup yields null, so callers must check the result.
            return null;
        }
    }

    /** {@inheritDoc} */
    @Override
    public RtiInfo getRtiInfo() {
        return RTI_INFO;
    }

}
