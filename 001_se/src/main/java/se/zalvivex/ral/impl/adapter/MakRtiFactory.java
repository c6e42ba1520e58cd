/*
 * Exposes the MAK HLA 1516 RTI through the common RtiFactory interface. The nested loader holds
 * every reference to the MAK Java classes and does the loading: isAvailable probes the
 * DtRtiFactory class and native library and reports failure as false, while makeAvailable does the
 * same loading but reports failure as RTIinternalError. getRTIambassador builds a new vendor
 * factory on each call and wraps its ambassador in an RtiAmbassadorAdapter tagged as MAK. Every
 * public override catches Throwable around its loader call, so linkage errors from missing MAK
 * classes become false, null or RTIinternalError instead of escaping.
 */
package se.zalvivex.ral.impl.adapter;

import com.mak.makrti1516.jlc.DtRtiFactory;

import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.RtiVendor;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.util.Diagnostics;

public final class MakRtiFactory extends RtiFactory {
  private static final RtiInfo RTI_INFO = RtiInfo.MAK_1516;
  private static final String LOG_TAG = RTI_INFO.toString();

  private static final class MakRtiLoader {
    /**
     * When is64BitNonMac is true the suffixed name is used; System.loadLibrary then maps the base
     * name to the platform file, for example libmakRtiJava1516_64.so on Linux.
     */
    private static String nativeLibraryName() {
      return Diagnostics.is64BitNonMac() ? "makRtiJava1516_64" : "makRtiJava1516";
    }

    /**
     * Loads the Java class first and the native library second, so a missing class is reported
     * without trying the library; only these two failure types are caught here, and any other
     * error propagates to isAvailable, which logs it and returns false.
     */
    public static boolean tryLoad() {
      try {
        Diagnostics.trace(LOG_TAG, "Trying to load Java class 'com.mak.makrti1516.jlc.DtRtiFactory' and native library '" + nativeLibraryName() + "'");
        Class.forName("com.mak.makrti1516.jlc.DtRtiFactory");
        Diagnostics.trace(LOG_TAG, "Successfully loaded Java class 'com.mak.makrti1516.jlc.DtRtiFactory'");
        System.loadLibrary(nativeLibraryName());
        Diagnostics.trace(LOG_TAG, "Successfully loaded native library '" + nativeLibraryName() + "'");
        return true;
      } catch (ClassNotFoundException e) {
        Diagnostics.trace(LOG_TAG, "Failed to load Java class 'com.mak.makrti1516.jlc.DtRtiFactory': " + e.toString());
        return false;
      } catch (UnsatisfiedLinkError e) {
        Diagnostics.trace(LOG_TAG, "Failed to load native library '" + nativeLibraryName() + "': " + e.toString());
        return false;
      }
    }

    public static void loadOrThrow() throws InvalidSettings, RTIinternalError {
      try {
        Class.forName("com.mak.makrti1516.jlc.DtRtiFactory");
        System.loadLibrary(nativeLibraryName());
      } catch (ClassNotFoundException e) {
        throw new RTIinternalError("Failed to load 'com.mak.makrti1516.jlc.DtRtiFactory' class", e);
      } catch (UnsatisfiedLinkError e) {
        throw new RTIinternalError("Failed to load '" + nativeLibraryName() + "' library", e);
      }
    }

    /**
     * A fresh DtRtiFactory is created on every call. A null ambassador is treated as an internal
     * error, and the vendor's RTIinternalError is rewrapped in this API's type so callers see only
     * API exceptions.
     */
    public static RTIambassador createAmbassador() throws RTIinternalError {
      try {
        hla.rti1516.jlc.RtiFactory factory = new DtRtiFactory();
        hla.rti1516.RTIambassador delegate = factory.getRtiAmbassador();
        if (delegate == null) {
          throw new RTIinternalError("Failed to get RTI ambassador");
        }
        return new RtiAmbassadorAdapter(delegate, RtiVendor.MAK);
      } catch (hla.rti1516.RTIinternalError e) {
        throw new RTIinternalError(e);
      }
    }

    public static <T extends LogicalTimeFactory> T createLogicalTimeFactory(Class<T> timeFactoryType, String implName) {
      return LogicalTimeFactories.createLogicalTimeFactory(timeFactoryType, implName);
    }
  }

  @Override public boolean isAvailable() {
    try {
      return MakRtiLoader.tryLoad();
    }
    catch (Throwable e) {
      Diagnostics.trace(LOG_TAG, "Failed to load profile: " + e.toString());
      return false;
    }
  }

  /**
   * Checked API exceptions are rethrown unchanged so their type survives; anything else, such as a
   * NoClassDefFoundError from the MAK classes, becomes RTIinternalError.
   */
  @Override public void makeAvailable() throws InvalidSettings, RTIinternalError {
    try {
      MakRtiLoader.loadOrThrow();
    }
    catch (InvalidSettings | RTIinternalError e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RTIinternalError(e);
    }
  }

  /**
   * crcHost and crcPort are not passed on, because the MAK ambassador is obtained without
   * connection arguments.
   */
  @Override public RTIambassador getRTIambassador(String crcHost, int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {
    try {
      return MakRtiLoader.createAmbassador();
    }
    catch (RTIinternalError e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RTIinternalError(e);
    }
  }

  /**
   * Uses the designator as the host with port 0; since the two-argument form ignores both, the
   * result is the same for any designator.
   */
  @Override public RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError {
    return getRTIambassador(localSettingsDesignator, 0);
  }

  /**
   * Any failure, including a missing implementation, yields null rather than an exception.
   */
  @Override public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactoryType, String implementationName) {
    try {
      return MakRtiLoader.createLogicalTimeFactory(timeFactoryType, implementationName);
    }
    catch (Throwable e) {
      return null;
    }
  }

  @Override public RtiInfo getRtiInfo() {
    return RTI_INFO;
  }
}
