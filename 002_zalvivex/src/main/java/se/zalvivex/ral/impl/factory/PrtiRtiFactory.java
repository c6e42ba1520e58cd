/*
 * Supplies the PRTI 1516 RTI through the RtiFactory contract, keeping the static calls that name
 * the vendor RTI class in the nested RtiLoader. Each public method that uses RtiLoader wraps the
 * call in a Throwable catch. isAvailable turns any failure into false and getLogicalTimeFactory
 * turns it into null. makeAvailable and getRTIambassador pass their declared API exceptions
 * through unchanged and wrap all others in RTIinternalError. Vendor ambassadors are returned
 * inside an Rti1516Bridge tagged as the Pitch vendor.
 */
package se.zalvivex.ral.impl.factory;

import java.net.ConnectException;
import java.net.UnknownHostException;

import se.zalvivex.prti1516.RTI;
import se.zalvivex.ral.support.Platform;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.RtiVendor;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;

public final class PrtiRtiFactory extends RtiFactory {

    private static final RtiInfo PRTI_INFO = RtiInfo.PRTI_1516;
    /**
     * Trace messages are tagged with the string form of the RTI info.
     */
    private static final String LOG_TAG = PRTI_INFO.toString();

    /**
     * Each outer call into these static methods sits inside a Throwable catch, so a vendor class
     * that fails to load or link shows up as false, null or RTIinternalError, not as an uncaught
     * Error.
     */
    private static final class RtiLoader {

        /**
         * @return <code>true</code> if the Java class can be loaded; no other steps taken
         */
        public static boolean isRtiAvailable() {
            try {
                Platform.trace(LOG_TAG, "Trying to load Java class 'se.zalvivex.prti1516.RTI'");
                // Class.forName also initializes the class, so an initializer failure is an Error,
                // not ClassNotFoundException, and reaches the Throwable catch in isAvailable.
                Class.forName("se.zalvivex.prti1516.RTI");
                Platform.trace(LOG_TAG, "Successfully loaded Java class 'se.zalvivex.prti1516.RTI'");
                return true;
            } catch (ClassNotFoundException e) {
                Platform.trace(LOG_TAG, "Failed to load Java class 'se.zalvivex.prti1516.RTI': " + e.toString());
                return false;
            }
        }


        /**
         * will load the RTI class 
         * @throws RTIinternalError if the class can not be loaded
         */
        public static void ensureRtiLoadable() throws InvalidSettings, RTIinternalError {
            try {
                Class.forName("se.zalvivex.prti1516.RTI");

            } catch (ClassNotFoundException e) {
                throw new RTIinternalError("Failed to load 'se.zalvivex.prti1516.RTI' class", e);
            }
        }
    
        
        public static RTIambassador createAmbassador(String crcHost, int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {
            try {
                /*
                 * PRTI specific process model setting, read by the PRTI when the ambassador is created.
                 */
                System.setProperty("LRC.process-model", "multi-threaded");
                // A null result is turned into RTIinternalError, so callers get either a bridge or
                // an exception.
                hla.rti1516.RTIambassador rtiAmbassador = RTI.getRTIambassador(crcHost, crcPort);
                if (rtiAmbassador == null) {
                    throw new RTIinternalError("Failed to get RTI ambassador");
                }
                return new Rti1516Bridge(rtiAmbassador, RtiVendor.PITCH);

            } catch (UnknownHostException e) {
                // wrong or unknown host
                throw new InvalidSettings(e);

            } catch (ConnectException e) {
                // The RTI on host:port is not available
                throw new ConnectionFailed(e);

            } catch (hla.rti1516.RTIinternalError e) {
                // The vendor's RTIinternalError is rethrown as the API type with the original as
                // cause.
                throw new RTIinternalError(e);
            }
        }

                
        public static <T extends LogicalTimeFactory> T loadTimeFactory(Class<T> timeFactory, String name) {
            // Lookup goes to TimeAdapterRegistry; the outer getLogicalTimeFactory maps any failure
            // from it to null.
            return TimeAdapterRegistry.loadTimeFactory(timeFactory, name);
        }
    }

    @Override
    public boolean isAvailable() {
        try {
            return RtiLoader.isRtiAvailable();
        } catch (Throwable e) {
            Platform.trace(LOG_TAG, "Failed to load profile: " + e.toString());
            return false;
        }
    }

    @Override
    public void makeAvailable() throws InvalidSettings, RTIinternalError {
        try {
            RtiLoader.ensureRtiLoadable();
        } catch (InvalidSettings e) {
            // The declared exceptions are rethrown unchanged so the Throwable clause below does
            // not wrap them a second time; only other throwables, such as linkage errors, become
            // RTIinternalError.
            throw e;
        } catch (RTIinternalError e) {
            throw e;
        } catch (Throwable e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public RTIambassador getRTIambassador(String crcHost, int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        try {
            return RtiLoader.createAmbassador(crcHost, crcPort);
        } catch (ConnectionFailed e) {
            throw e;
        } catch (InvalidSettings e) {
            throw e;
        } catch (RTIinternalError e) {
            throw e;
        } catch (Throwable e) {
            // Anything else, including runtime exceptions from the vendor, is wrapped so callers
            // see only the three declared exceptions.
            throw new RTIinternalError(e);
        }
    }
    
    @Override
    public RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        // The designator is used as the CRC host whatever it holds, and port 0 is passed to the
        // vendor lookup.
        return getRTIambassador(localSettingsDesignator, 0);
    }

    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
        try {
            return RtiLoader.loadTimeFactory(timeFactory, name);
        } catch (Throwable e) {
            // Any failure during lookup yields null instead of an exception, so callers must check
            // the result for null.
            return null;
        }
    }

    @Override
    public RtiInfo getRtiInfo() {
        return PRTI_INFO;
    }
}
