/*
 * Makes the DLC C++ RTI usable by loading a native adapter library whose name depends on the
 * platform, then hands out a new HlaDlcCppAmbassador for each request. isAvailable probes the load
 * and answers false on any failure, while makeAvailable reports failure as RTIinternalError.
 */
package se.zalvivex.ral.impl.hlaDlcCpp;

import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.support.Platform;

/**
 * Factory that loads the native HLA C++ DLC adapter library and creates RTI ambassadors backed by it.
 **/
public final class HlaDlcCppRtiFactory extends RtiFactory {
  private final static RtiInfo rtiInfo = RtiInfo.RTI_DLC_CPP;
  private final static String logSource = rtiInfo.toString();

  private static final class NativeLibraryLoader {
    /**
     * Uses the 64 suffix only when Platform reports a 64-bit system other than Mac; every other
     * platform, Mac included, loads the plain name.
     */
    private static String libraryName() {
      if (Platform.is64BitNonMac()) {
        return "RtiAmbassadorAdapterDLC64";
      }

      return "RtiAmbassadorAdapterDLC";
    }

    /**
     * Traces each attempt and its outcome and turns UnsatisfiedLinkError into false; other errors
     * propagate to isAvailable, which also returns false for them.
     */
    public static boolean tryLoadLibrary() {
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

    public static void loadLibraryOrThrow() throws InvalidSettings, RTIinternalError {
      try {
        System.loadLibrary(libraryName());
      } catch (UnsatisfiedLinkError e) {
        throw new RTIinternalError("Failed to load '" + libraryName() + "' library", e);
      }
    }

    public static RTIambassador createAmbassador() throws RTIinternalError {
      return new HlaDlcCppAmbassador();
    }
  }

  @Override
  public boolean isAvailable() {
    try {
      return NativeLibraryLoader.tryLoadLibrary();
    } catch (Throwable e) {
      Platform.trace(logSource, "Failed to load profile: " + e.toString());
      return false;
    }
  }

  /**
   * Exceptions of the declared types are rethrown unchanged; anything else, such as a
   * SecurityException from System.loadLibrary, is wrapped in RTIinternalError.
   */
  @Override
  public void makeAvailable() throws InvalidSettings, RTIinternalError {
    try {
      NativeLibraryLoader.loadLibraryOrThrow();
    } catch (InvalidSettings | RTIinternalError e) {
      throw e;
    } catch (Throwable e) {
      throw new RTIinternalError(e);
    }
  }

  /**
   * host and port are not used; every call builds a new ambassador, and any unexpected Throwable
   * from construction is wrapped in RTIinternalError.
   */
  @Override
  public RTIambassador getRTIambassador(String host, int port) throws ConnectionFailed, InvalidSettings, RTIinternalError {
    try {
      return NativeLibraryLoader.createAmbassador();
    } catch (RTIinternalError e) {
      throw e;
    } catch (Throwable e) {
      throw new RTIinternalError(e);
    }
  }

  /**
   * Passes the settings designator as the host with port 0, and the two-argument form ignores
   * both.
   */
  @Override
  public RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError {
    return this.getRTIambassador(localSettingsDesignator, 0);
  }

  /**
   * Returns null for every type and version, so no time factory is supplied here.
   */
  @Override
  public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> type, String version) {
    return null;
  }

  @Override
  public RtiInfo getRtiInfo() {
    return rtiInfo;
  }
}
