/*
 * Exposes an HLA 1516e RTI backed by a native library through the RtiFactory interface. A nested
 * holder class resolves the platform-dependent library name, probes or loads it with
 * System.loadLibrary, and builds ambassadors and logical time factories. The outer methods call
 * that holder and decide how failures surface. isAvailable reports any failure as false,
 * makeAvailable and both getRTIambassador overloads pass their declared exceptions through and
 * wrap any other Throwable in RTIinternalError, and getLogicalTimeFactory turns any failure into
 * null.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import se.zalvivex.ral.ambassador.SystemUtil;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;

public final class EvolvedCppRtiFactory extends RtiFactory
{
    /**
     * Shared by getRtiInfo and, through its string form, used as the tag on every trace message.
     */
    private final static RtiInfo rtiInfo = RtiInfo.EVOLVED_CPP;
    private final static String logTag = rtiInfo.toString();

    /**
     * Gathers all direct contact with the native library and the concrete ambassador class, so the
     * outer methods only decide how failures are reported.
     */
    private final static class NativeLibrary
    {
        /**
         * Recomputed on each call: when SystemUtil.isNonMacOs64Bit() is true the name carries the
         * 64 suffix, otherwise the plain name is used. System.loadLibrary maps it to the platform
         * file name.
         */
        private static String libraryName()
        {
            if (SystemUtil.isNonMacOs64Bit())
            {
                return "RtiAmbassadorAdapterEvolved64";
            }
            return "RtiAmbassadorAdapterEvolved";
        }

        /**
         * Probes by actually loading the library, so a true result also leaves it loaded for the
         * process. Only UnsatisfiedLinkError becomes false; other errors propagate to isAvailable.
         */
        public static boolean isLibraryLoadable()
        {
            try
            {
                SystemUtil.trace(logTag, "Trying to load native library '" + libraryName() + "'");
                System.loadLibrary(libraryName());
                SystemUtil.trace(logTag, "Successfully loaded native library '" + libraryName() + "'");
                return true;
            }
            catch(UnsatisfiedLinkError e)
            {
                SystemUtil.trace(logTag, "Failed to load native library '" + libraryName() + "': " + e.toString());
                return false;
            }
        }

        /**
         * Unlike the probe it does not trace, and it reports failure as RTIinternalError built
         * from the link error; InvalidSettings is declared but never thrown here.
         */
        public static void loadLibrary() throws InvalidSettings, RTIinternalError
        {
            try
            {
                System.loadLibrary(libraryName());
            }
            catch (UnsatisfiedLinkError e)
            {
                throw new RTIinternalError("Failed to load '" + libraryName() + "' library", e);
            }
        }

        public static RTIambassador createAmbassador(String pathToSettingsFile, String CrcHost, int CrcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError
        {
            return new RalRtiAmbassador(pathToSettingsFile, CrcHost, CrcPort);
        }

        public static <T extends LogicalTimeFactory> T createTimeFactory(Class<T> timeFactory, String logicalTimeImplementationName)
        {
            return LogicalTimeFactoryLoader.load(timeFactory, logicalTimeImplementationName);
        }
    }

    @Override
    public boolean isAvailable()
    {
        try
        {
            return NativeLibrary.isLibraryLoadable();
        }
        catch(Throwable e)
        {
            // Catching Throwable means any problem while probing, not just a link error, makes the
            // factory report unavailable instead of failing.
            SystemUtil.trace(logTag, "Failed to load profile: " + e.toString());
            return false;
        }
    }

    @Override
    public void makeAvailable() throws InvalidSettings, RTIinternalError
    {
        try
        {
            NativeLibrary.loadLibrary();
        }
        catch(InvalidSettings e)
        {
            // The declared exceptions are rethrown unchanged so the Throwable clause below does
            // not wrap them; only unexpected errors become RTIinternalError.
            throw e;
        }
        catch(RTIinternalError e)
        {
            throw e;
        }
        catch(Throwable e)
        {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public RTIambassador getRTIambassador(String crcHost, int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError
    {
        try
        {
            // A null settings path selects connection by host and port.
            return NativeLibrary.createAmbassador(null, crcHost, crcPort);
        }
        catch (ConnectionFailed e)
        {
            throw e;
        }
        catch (InvalidSettings e)
        {
            throw e;
        }
        catch (RTIinternalError e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            // Anything undeclared, including runtime exceptions from the ambassador constructor,
            // is wrapped so callers only ever see the three declared types.
            throw new RTIinternalError(e);
        }
    }

    @Override
    public RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError
    {
        try
        {
            // Here the designator is passed as the settings path, with host null and port 0.
            return NativeLibrary.createAmbassador(localSettingsDesignator, null, 0);
        }
        catch (ConnectionFailed e)
        {
            throw e;
        }
        catch (InvalidSettings e)
        {
            throw e;
        }
        catch (RTIinternalError e)
        {
            throw e;
        }
        catch (Throwable e)
        {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name)
    {
        try
        {
            return NativeLibrary.createTimeFactory(timeFactory, name);
        }
        catch (Throwable e)
        {
            // Any Throwable from the loader yields null rather than an exception, so callers must
            // check the result.
            return null;
        }
    }

    @Override
    public RtiInfo getRtiInfo()
    {
        return rtiInfo;
    }
}
