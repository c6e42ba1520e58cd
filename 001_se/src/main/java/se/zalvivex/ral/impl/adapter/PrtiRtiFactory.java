/*
 * Exposes an HLA 1516 RTI from the se.zalvivex.prti1516 package through the common RtiFactory
 * interface; it needs only a Java class, with no native library. The nested loader probes for the
 * RTI class and creates ambassadors, and the outer overrides add catch-all handling: availability
 * checks return false, time-factory lookups return null, and other failures arrive as
 * RTIinternalError. Connecting takes a host and port, and network failures are sorted into the
 * API's InvalidSettings and ConnectionFailed exceptions.
 */
package se.zalvivex.ral.impl.adapter;

import java.net.ConnectException;
import java.net.UnknownHostException;

import se.zalvivex.prti1516.RTI;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.RtiVendor;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.util.Diagnostics;

public final class PrtiRtiFactory extends RtiFactory {
  private static final RtiInfo RTI_INFO = RtiInfo.PRTI_1516;
  private static final String LOG_TAG = RTI_INFO.toString();

  private static final class PrtiLoader {

    /**
     * Only ClassNotFoundException is caught here; Class.forName also initializes the class, and
     * any error from that reaches isAvailable, which logs it and returns false.
     */
    public static boolean tryLoad() {
      try {
        Diagnostics.trace(LOG_TAG, "Trying to load Java class 'se.zalvivex.prti1516.RTI'");
        Class.forName("se.zalvivex.prti1516.RTI");
        Diagnostics.trace(LOG_TAG, "Successfully loaded Java class 'se.zalvivex.prti1516.RTI'");
        return true;
      } catch (ClassNotFoundException e) {
        Diagnostics.trace(LOG_TAG, "Failed to load Java class 'se.zalvivex.prti1516.RTI': " + e.toString());
        return false;
      }
    }

    public static void loadOrThrow() throws InvalidSettings, RTIinternalError {
      try {
        Class.forName("se.zalvivex.prti1516.RTI");
      } catch (ClassNotFoundException e) {
        throw new RTIinternalError("Failed to load 'se.zalvivex.prti1516.RTI' class", e);
      }
    }

    public static RTIambassador createAmbassador(String crcHost, int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {
      try {
        // This system property is process-wide and stays set after the method returns; it is
        // written before RTI.getRTIambassador so it is already in place when that call runs.
        System.setProperty("LRC.process-model", "multi-threaded");
        hla.rti1516.RTIambassador delegate = RTI.getRTIambassador(crcHost, crcPort);
        if (delegate == null) throw new RTIinternalError("Failed to get RTI ambassador");
        return new RtiAmbassadorAdapter(delegate, RtiVendor.PITCH);
      } catch (UnknownHostException e) {
        throw new InvalidSettings(e);
      } catch (ConnectException e) {
        throw new ConnectionFailed(e);
      } catch (hla.rti1516.RTIinternalError e) {
        throw new RTIinternalError(e);
      }
    }

    public static <T extends LogicalTimeFactory> T createLogicalTimeFactory(Class<T> timeFactoryType, String implementationName) {
      return PrtiLogicalTimeFactories.findFactory(timeFactoryType, implementationName);
    }
  }

  @Override public boolean isAvailable() {
    try {
      return PrtiLoader.tryLoad();
    }
    catch (Throwable e) {
      Diagnostics.trace(LOG_TAG, "Failed to load profile: " + e.toString());
      return false;
    }
  }

  @Override public void makeAvailable() throws InvalidSettings, RTIinternalError {
    try {
      PrtiLoader.loadOrThrow();
    }
    catch (InvalidSettings | RTIinternalError e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RTIinternalError(e);
    }
  }

  /**
   * The three checked API exceptions pass through unchanged; any other Throwable, such as an
   * unexpected runtime exception from the RTI, is wrapped as RTIinternalError.
   */
  @Override public RTIambassador getRTIambassador(String crcHost, int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {
    try {
      return PrtiLoader.createAmbassador(crcHost, crcPort);
    }
    catch (ConnectionFailed | RTIinternalError | InvalidSettings e) {
      throw e;
    }
    catch (Throwable e) {
      throw new RTIinternalError(e);
    }
  }

  /**
   * Treats the whole designator as the host name, with port 0; what port 0 means is left to
   * RTI.getRTIambassador.
   */
  @Override public RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError {
    return getRTIambassador(localSettingsDesignator, 0);
  }

  /**
   * Looks the factory up in PrtiLogicalTimeFactories; any failure returns null instead of
   * throwing.
   */
  @Override public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactoryType, String implementationName) {
    try {
      return PrtiLoader.createLogicalTimeFactory(timeFactoryType, implementationName);
    }
    catch (Throwable e) {
      return null;
    }
  }

  @Override public RtiInfo getRtiInfo() {
    return RTI_INFO;
  }
}
