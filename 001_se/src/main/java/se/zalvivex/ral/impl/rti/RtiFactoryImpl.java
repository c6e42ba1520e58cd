/*
 * Exposes the prti RTI through the RtiFactory API. Availability checks, connecting and
 * time-factory lookup all go through the nested RtiLoader. The public methods catch Throwable
 * around those calls, so class-loading problems come back as false, null or RTIinternalError.
 * Declared checked exceptions pass through unchanged. Connecting goes through the PITCH vendor
 * binding and wraps the result in an AmbassadorWrapper together with that binding.
 */
package se.zalvivex.ral.impl.rti;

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
import se.zalvivex.ral.support.Platform;

public final class RtiFactoryImpl extends RtiFactory {

    /**
     * Returned by getRtiInfo; its string form also tags every trace message below.
     */
    private static final RtiInfo RTI_INFO = RtiInfo.PRTI_13;

    private static final String logTag = RTI_INFO.toString();

    /**
     * Holds the calls into prti and vendor code; every public method of the outer class wraps its
     * use of them in a catch of Throwable.
     */
    private static final class RtiLoader {
        
        public static boolean isClassPresent() {
            try {
                Platform.trace(logTag, "Trying to load Java class 'se.zalvivex.prti.RTI'");
                // Class.forName loads and initialises the class by name; only
                // ClassNotFoundException is turned into false here, and other errors propagate to
                // isAvailable.
                Class.forName("se.zalvivex.prti.RTI");
                Platform.trace(logTag, "Successfully loaded Java class 'se.zalvivex.prti.RTI'");
                return true;
            }
            catch(final ClassNotFoundException e) {
                Platform.trace(logTag, "Failed to load Java class 'se.zalvivex.prti.RTI': " + e.toString());
                return false;
            }
        }

        /**
         * Performs the same load as isClassPresent but reports a missing class as RTIinternalError
         * with the original as cause.
         */
        public static void ensureClassLoaded() throws InvalidSettings, RTIinternalError { 
            try {
                Class.forName("se.zalvivex.prti.RTI");
            }
            catch (final ClassNotFoundException e) {
                throw new RTIinternalError("Failed to load 'se.zalvivex.prti.RTI' class", e);
            }
        }

        public static RTIambassador connect(String crcHost, int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {
            try {
                // System.setProperty sets the JVM-wide "singlethread" property to "true" before
                // the binding connects, so it applies to the whole process and not only to this
                // connection.
                System.setProperty("singlethread", Boolean.TRUE.toString());
                final VendorBinding binding = VendorBindingFactory.create(RtiVendor.PITCH);
                final hla.rti.RTIambassador rtiAmbassador = binding.connect(crcHost, crcPort);
                // A null ambassador from the binding is reported as RTIinternalError.
                if (rtiAmbassador != null) {
                    return new AmbassadorWrapper(rtiAmbassador, binding);
                }
                throw new RTIinternalError("Failed to get RTI ambassador");
            } catch (UnknownHostException e) {
                throw new InvalidSettings(e);
            } catch (ConnectException e) {
                throw new ConnectionFailed(e);
            } catch (hla.rti.RTIinternalError e) {
                throw new RTIinternalError(e);
            }
        }
        
        public static <T extends LogicalTimeFactory> T createLogicalTimeFactory(Class<T> factoryClass, String name) {
            return LogicalTimeFactories.createTimeFactory(factoryClass, name);
        }
        
    }

    @Override
    public boolean isAvailable() {
        try {
            return RtiLoader.isClassPresent();
        } catch (Throwable e) {
            Platform.trace(logTag, "Failed to load profile: " + e.toString());
            return false;
        }
    }

    @Override
    public void makeAvailable() throws InvalidSettings, RTIinternalError {
        try {
            RtiLoader.ensureClassLoaded();
        }
        catch (InvalidSettings | RTIinternalError iexception) {
            throw iexception;
        }
        catch (Throwable e) {
            throw new RTIinternalError(e);
        }
    }

    @Override
    public RTIambassador getRTIambassador(String crcHost, int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        try {
            return RtiLoader.connect(crcHost, crcPort);
        }
        catch (ConnectionFailed | RTIinternalError | InvalidSettings iexception) {
            throw iexception;
        }
        catch (Throwable e) {
            throw new RTIinternalError(e);
        }
    }

    /**
     * Delegates to {@link #getRTIambassador(String, int)} with {@code 0} as
     * port number.
     */
    @Override
    public RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        // The designator is used as the host name for the connection.
        return getRTIambassador(localSettingsDesignator, 0);
    }
    
    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
        try {
            // null is returned both when no factory matches and when the lookup throws.
            return RtiLoader.<T>createLogicalTimeFactory(timeFactory, name);
        }
        catch (Throwable e) {
            return null;
        }
    }

    @Override
    public RtiInfo getRtiInfo() {
        return RTI_INFO;
    }

}
