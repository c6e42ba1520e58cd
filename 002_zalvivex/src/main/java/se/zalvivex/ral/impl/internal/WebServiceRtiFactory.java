/*
 * Finds and connects to a web-service RTI. isAvailable and makeAvailable probe by reflection for
 * the classes the connection needs. Both getRTIambassador variants go through Connector.connect.
 * That method parses the address into settings, a federate designator, and either a host:port or a
 * URL, then builds a service port through AmbassadorFactory and wraps it in a WsRtiAmbassador. The
 * public methods rethrow the API's own checked exceptions unchanged and wrap any other Throwable
 * in RTIinternalError, while getLogicalTimeFactory returns null on any failure.
 */
package se.zalvivex.ral.impl.internal;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.ws.WebServiceException;

import org.ieee.ieee1516_2010.wsdl.v1.CallNotAllowedFromWithinCallback;
import org.ieee.ieee1516_2010.wsdl.v1.InvalidLocalSettingsDesignator;
import org.ieee.ieee1516_2010.wsdl.v1.UnsupportedCallbackModel;
import org.ieee.ieee1516_2010.wsdl.v1.WSAmbassadorServicePortTypes;

import se.zalvivex.ambassador.AmbassadorFactory;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.support.Platform;

/**
 * RtiFactory for the evolved WS RTI.
 */
public final class WebServiceRtiFactory extends RtiFactory {

    private static final RtiInfo rtiInfo = RtiInfo.EVOLVED_WS;

    /**
     * Relies on rtiInfo being declared above it: static fields initialize in textual order, so
     * reversing them would call toString on null during class initialization.
     */
    private static final String logPrefix = rtiInfo.toString();

    /** Get RtiInfo about this implementation. */
    @Override
    public RtiInfo getRtiInfo() {
        return rtiInfo;
    }

    /** Check if the required classes are loadable on this system. */
    @Override
    public boolean isAvailable() {
        // Catching Throwable turns loading errors other than ClassNotFoundException, such as
        // linkage errors, into false instead of letting them escape.
        try {
            return Connector.isLoadable();
        }
        catch (Throwable t) {
            Platform.trace(logPrefix, "Failed to load profile: " + t.toString());
            return false;
        }
    }

    @Override
    public void makeAvailable() throws InvalidSettings, RTIinternalError {

        // The specific catches come before Throwable so that the API exceptions pass through
        // unwrapped, and only unexpected failures become RTIinternalError.
        try {
            Connector.requireClasses();
        }
        catch (InvalidSettings e) {
            throw e;
        }
        catch (RTIinternalError e) {
            throw e;
        }
        catch (Throwable t) {
            throw new RTIinternalError(t);
        }
    }

    @Override
    public RTIambassador getRTIambassador(String crcHost, int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {

        try {
            // A null designator makes connect parse crcHost as an RTI address, and crcPort is
            // forwarded to the ambassador.
            return Connector.connect(null, crcHost, crcPort);
        }
        catch (ConnectionFailed e) {
            throw e;
        }
        catch (InvalidSettings e) {
            throw e;
        }
        catch (RTIinternalError e) {
            throw e;
        }
        catch (Throwable t) {
            throw new RTIinternalError(t);
        }
    }

    @Override
    public RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError {

        try {
            // A non-null designator is parsed and the null host is ignored. A null designator
            // makes connect parse the null host, and the resulting NullPointerException is wrapped
            // as RTIinternalError below.
            return Connector.connect(localSettingsDesignator, null, 0);
        }
        catch (ConnectionFailed e) {
            throw e;
        }
        catch (InvalidSettings e) {
            throw e;
        }
        catch (RTIinternalError e) {
            throw e;
        }
        catch (Throwable t) {
            throw new RTIinternalError(t);
        }
    }

    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
        try {
            // Any failure, including an unknown factory name, yields null rather than an
            // exception.
            return Connector.loadTimeFactory(timeFactory, name);
        }
        catch (Throwable t) {
            return null;
        }
    }

    private static final class Connector {

        /**
         * parseAddress fills exactly one of url and hostPort. It also fills exactly one of
         * settings and federate: settings for a local settings designator and federate for an RTI
         * address.
         */
        private static class ConnectionAddress {
            final String settings;
            final String federate;
            final String hostPort;
            final URL url;

            private ConnectionAddress(String settings, String federate, String hostPort, URL url) {
                this.settings = settings;
                this.federate = federate;
                this.hostPort = hostPort;
                this.url = url;
            }
        }

        /** Check if the required classes are loadable on this system. */
        public static boolean isLoadable() {
            // Only ClassNotFoundException is caught here, and other loading errors reach the
            // Throwable catch in isAvailable.
            try {
                Platform.trace(logPrefix, "Trying to load Java class 'se.zalvivex.whisper.WhisperHelper' and 'com.sun.xml.ws.Closeable'");
                Class.forName("se.zalvivex.ambassador.AmbassadorFactory");
                Platform.trace(logPrefix, "Successfully loaded Java class 'se.zalvivex.whisper.WhisperHelper'");
                Class.forName("com.sun.xml.ws.Closeable");
                Platform.trace(logPrefix, "Successfully loaded Java class 'com.sun.xml.ws.Closeable'");
                return true;
            }
            catch (ClassNotFoundException e) {
                Platform.trace(logPrefix, "Failed to load Java class 'se.zalvivex.whisper.WhisperHelper' or 'com.sun.xml.ws.Closeable': "
                        + e.toString());
                return false;
            }
        }

        /**
         * Verify that the required classes are loadable on this system.
         *
         * @throws RTIinternalError if loading a required class fails
         */
        public static void requireClasses() throws InvalidSettings, RTIinternalError {

            // The two classes are checked in order, so when both are missing only the first
            // failure is reported.
            try {
                Class.forName("se.zalvivex.ambassador.AmbassadorFactory");
            }
            catch (ClassNotFoundException e) {
                throw new RTIinternalError("Failed to load 'se.zalvivex.whisper.WhisperHelper' class", e);
            }

            try {
                Class.forName("com.sun.xml.ws.Closeable");
            }
            catch (ClassNotFoundException e) {
                throw new RTIinternalError(
                        "Failed to find JAX-WS RI version 2.1 (tried to load 'com.sun.xml.ws.Closeable' class)", e);
            }
        }

        private static ConnectionAddress parseAddress(String address, boolean rtiAddress) throws MalformedURLException {
            int index = address.indexOf('@');
            if (index == -1) {
                if (rtiAddress) {
                    return new ConnectionAddress(null, address, address + ":8080", null);
                }
                else {
                    return new ConnectionAddress(address, null, "localhost:8080", null);
                }
            }
            else {
                String right = address.substring(index + 1);
                String left = address.substring(0, index);

                String rtiSettings = rtiAddress ? null : left;
                String federateDesignator = rtiAddress ? left : null;
                if (right.isEmpty()) {
                    return new ConnectionAddress(rtiSettings, federateDesignator, rtiAddress ? (left + ":8080") : "localhost:8080", null);
                }
                else {
                    if (right.contains("://")) {
                        return new ConnectionAddress(rtiSettings, federateDesignator, null, new URL(right));
                    }
                    else {
                        return new ConnectionAddress(rtiSettings, federateDesignator, right, null);
                    }
                }
            }
        }

        public static RTIambassador connect(String localSettingsDesignator, String rtiHost, int rtiPort)
                throws ConnectionFailed, InvalidSettings, RTIinternalError {
            try {
                // Use pessimistic content negotiation unless the system property is already set
                if (System.getProperty("com.sun.xml.ws.client.ContentNegotiation") == null) {
                    System.setProperty("com.sun.xml.ws.client.ContentNegotiation", "pessimistic");
                }

                ConnectionAddress connectionAddress;
                if (localSettingsDesignator != null) {
                    connectionAddress = parseAddress(localSettingsDesignator, false);
                }
                else {
                    connectionAddress = parseAddress(rtiHost, true);
                }

                WSAmbassadorServicePortTypes wsAmbassadorService;
                // A parsed URL takes priority, and the host:port form is used only when no URL was
                // given.
                if (connectionAddress.url != null) {
                    wsAmbassadorService = AmbassadorFactory.createAmbassadorFromUrl(connectionAddress.url);
                }
                else {
                    wsAmbassadorService = AmbassadorFactory.createAmbassadorFromHost(connectionAddress.hostPort);
                }

                // A null port from the factory is reported as ConnectionFailed rather than being
                // passed to WsRtiAmbassador.
                if (wsAmbassadorService == null) {
                    throw new ConnectionFailed("Failed to get RTI ambassador");
                }
                // rtiPort is 0 on the designator path, and any port inside the address string
                // reaches the service only through hostPort or the URL.
                return new WsRtiAmbassador(wsAmbassadorService, connectionAddress.settings, connectionAddress.federate, rtiPort);
            }
            catch (WebServiceException e) {
                throw new ConnectionFailed(e);
            }
            catch (org.ieee.ieee1516_2010.wsdl.v1.ConnectionFailed e) {
                throw new ConnectionFailed(e);
            }
            catch (InvalidLocalSettingsDesignator e) {
                throw new InvalidSettings(e);
            }
            catch (UnsupportedCallbackModel e) {
                throw new RTIinternalError(e);
            }
            catch (CallNotAllowedFromWithinCallback e) {
                throw new RTIinternalError(e);
            }
            catch (org.ieee.ieee1516_2010.wsdl.v1.RTIinternalError e) {
                throw new RTIinternalError(e);
            }
            catch (MalformedURLException e) {
                throw new ConnectionFailed(e);
            }
        }

        public static <T extends LogicalTimeFactory> T loadTimeFactory(Class<T> casted, String version_FactoryClassName) {
            // Delegates entirely to the registry, which resolves the name and casts the result to
            // the requested type.
            return LogicalTimeFactoryRegistry.createTimeFactory(casted, version_FactoryClassName);
        }
    }
}
