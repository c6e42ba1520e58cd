/*
 * Exposes the MAK HLA 1516 RTI loaded from a caller-supplied jar URL instead of the application
 * class path. The constructor loads and instantiates the vendor factory once through
 * RtiFactoryLoader, so a bad URL or class fails at construction. isAvailable and makeAvailable
 * only load the fixed native library name, and each getRTIambassador call asks that same factory
 * instance for an ambassador.
 */
package se.zalvivex.ral.impl.adapter;

import java.net.URL;

import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.RtiVendor;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;

public final class UrlMakRtiFactory extends RtiFactory {
  private final hla.rti1516.jlc.RtiFactory delegate;

  public UrlMakRtiFactory(URL url) throws ClassNotFoundException {
    delegate = RtiFactoryLoader.loadFactory("com.mak.makrti1516.jlc.DtRtiFactory", url);
  }

  @Override public boolean isAvailable() {
    try {
      if (delegate == null) return false;
      // Loads the unsuffixed library name on every platform; any failure, including
      // UnsatisfiedLinkError, is swallowed and reported as false.
      System.loadLibrary("makRtiJava1516");
      return true;
    }
    catch (Throwable ignored) {}

    return false;
  }

  @Override public void makeAvailable() throws InvalidSettings, RTIinternalError {
    try {
      System.loadLibrary("makRtiJava1516");
    }
    catch (UnsatisfiedLinkError e) {
      throw new RTIinternalError("Failed to load 'makRtiJava1516' library", e);
    }
    catch (Throwable e) {
      throw new RTIinternalError(e);
    }
  }

  @Override public RTIambassador getRTIambassador(String crcHost, int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {
    try {
      // The local ambassador shadows the field, which holds the vendor factory; crcHost and
      // crcPort are not used.
      hla.rti1516.RTIambassador delegate = this.delegate.getRtiAmbassador();
      if (delegate == null) throw new RTIinternalError("Failed to get RTI ambassador");
      return new RtiAmbassadorAdapter(delegate, RtiVendor.MAK);
    }
    catch (RTIinternalError e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RTIinternalError(e);
    }
  }

  /**
   * The two-argument form ignores host and port, so the designator has no effect.
   */
  @Override public RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError {
    return getRTIambassador(localSettingsDesignator, 0);
  }

  /**
   * Shares LogicalTimeFactories with MakRtiFactory; any failure yields null.
   */
  @Override public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactoryType, String implementationName) {
    try {
      return LogicalTimeFactories.createLogicalTimeFactory(timeFactoryType, implementationName);
    }
    catch (Throwable e) {
      return null;
    }
  }

  @Override public RtiInfo getRtiInfo() {
    return RtiInfo.MAK_1516;
  }
}
