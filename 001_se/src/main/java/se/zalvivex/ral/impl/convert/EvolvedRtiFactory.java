/*
 * Provides an RtiFactory that finds an HLA 1516e RTI through RtiFactoryFactory and wraps that
 * RTI's ambassador in the library's own RTIambassador type. Every public method forwards to the
 * nested helper, which alone touches the hla.rti1516e classes. Each forwarding call is wrapped in
 * a Throwable catch, so anything the helper raises becomes false, null or an RTIinternalError.
 * isAvailable only probes and reports, while makeAvailable throws when no factory is found. The
 * two getRTIambassador overloads fetch a fresh factory on each call and differ only in how the
 * local settings designator is formed.
 */
package se.zalvivex.ral.impl.convert;

import hla.rti1516e.RtiFactoryFactory;
import hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516e.exceptions.InvalidLocalSettingsDesignator;
import hla.rti1516e.exceptions.UnsupportedCallbackModel;

import se.zalvivex.ral.support.Platform;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;

/**
 * A class that extends the <code>RtiFactory</code> and implements the factory
 * methods for RTI Ambassador object. It uses the Java Service Provider mechanism
 * to load a <code>hla.rti1516e.RtiFactory</code> instance.
 *
 */
public final class EvolvedRtiFactory extends RtiFactory {

	/**
	 * Holds the calls into <code>hla.rti1516e.RtiFactoryFactory</code>.
	 */
	private static final class ServiceLoaderHelper {

		/**
		 * Returns true only when the provider lookup yields a non-null factory; an hla
		 * RTIinternalError from the lookup is traced and read as false, while any other throwable
		 * passes up to isAvailable.
		 */
		public static boolean isRtiFactoryFound() {
			try {
				// Check that there is a RtiFactory
				Platform.trace(rtiInfoName, "Trying to find a 'hla.rti1516e.RtiFactory' using 'ServiceLoader.load()'");
				hla.rti1516e.RtiFactory hlaRfa = RtiFactoryFactory.getRtiFactory();
				if (hlaRfa != null) {
					Platform.trace(rtiInfoName, "Found RTI '" + hlaRfa.rtiName() + "' version '" + hlaRfa.rtiVersion() + "'");
					return true;
				}
				Platform.trace(rtiInfoName, "No RTI found");
				return false;
			} catch (hla.rti1516e.exceptions.RTIinternalError e) {
				Platform.trace(rtiInfoName, "Failed to find a 'hla.rti1516e.RtiFactory': " + e);
				return false;
			}
		}

		/**
		 * Same lookup as isRtiFactoryFound, but a failed or empty lookup throws RTIinternalError
		 * instead of returning false.
		 */
		public static void checkRtiFactory() throws InvalidSettings, RTIinternalError {
			// Check that there is a RtiFactory
			hla.rti1516e.RtiFactory hlaRfa;
			try {
				hlaRfa = RtiFactoryFactory.getRtiFactory();
			} catch (hla.rti1516e.exceptions.RTIinternalError e) {
				throw new RTIinternalError("Failed to invoke 'hla.rti1516e.RtiFactoryFactory.getRtiFactory()'", e);
			}
			if (hlaRfa == null) {
				throw new RTIinternalError("Failed to get any RtiFactory from 'hla.rti1516e.RtiFactoryFactory.getRtiFactory()'");
			}
		}

		public static RTIambassador createAmbassador(String serverAddress, String host, int port)
			throws ConnectionFailed, InvalidSettings, RTIinternalError {
			try {
				hla.rti1516e.RtiFactory hlaRfa = RtiFactoryFactory.getRtiFactory();
				hla.rti1516e.RTIambassador theOwn = hlaRfa.getRtiAmbassador();
				if (theOwn == null) {
					throw new RTIinternalError("Failed to get RTI ambassador");
				}
				try {
					// With no designator, one is built from host and port: host "localhost" and
					// port 8989 give "crcHost=localhost\ncrcPort=8989". The same values are also
					// set as JVM-wide system properties that stay set after the call.
					if (serverAddress == null) {
						System.setProperty("crcHost", host);
						System.setProperty("crcPort", Integer.toString(port));
						serverAddress = "crcHost=" + host + "\n" + "crcPort=" + Integer.toString(port);
					}
					return new RtiAmbassador(theOwn, serverAddress);
				} catch (hla.rti1516e.exceptions.ConnectionFailed pre) {
					throw new ConnectionFailed(pre);
				} catch (InvalidLocalSettingsDesignator pre) {
					throw new InvalidSettings(pre);
				} catch (UnsupportedCallbackModel e) {
					throw new RTIinternalError(e);
				} catch (CallNotAllowedFromWithinCallback e) {
					throw new RTIinternalError(e);
				}
			} catch (hla.rti1516e.exceptions.RTIinternalError pre) {
				throw new RTIinternalError(pre);
			}
		}

		public static <T extends LogicalTimeFactory> T createLogicalTimeFactory(Class<T> arg, String optionalString) {
			return LogicalTimeFactoryProvider.createTimeFactory(arg, optionalString);
		}
	}

	private static final RtiInfo rtiInfo = RtiInfo.EVOLVED;
	private static final String rtiInfoName = rtiInfo.toString();

	@Override
	public boolean isAvailable() {
		// Catching Throwable also covers errors raised while the helper and the hla classes it
		// uses are loaded, so a missing RTI gives false rather than an exception.
		try {
			return ServiceLoaderHelper.isRtiFactoryFound();
		} catch (Throwable pre) {
			Platform.trace(rtiInfoName, "Failed to load profile: " + pre);
			return false;
		}
	}

	@Override
	public void makeAvailable() throws InvalidSettings, RTIinternalError {
		try {
			ServiceLoaderHelper.checkRtiFactory();
		} catch (InvalidSettings pre) {
			throw pre;
		} catch (RTIinternalError pre) {
			throw pre;
		} catch (Throwable pre) {
			throw new RTIinternalError(pre);
		}
	}

	@Override
	public RTIambassador getRTIambassador(String crcHost, int crcPort)
		throws ConnectionFailed, InvalidSettings, RTIinternalError {
		try {
			// A null designator makes the helper build one from crcHost and crcPort.
			return ServiceLoaderHelper.createAmbassador(null, crcHost, crcPort);
		} catch (ConnectionFailed pre) {
			throw pre;
		} catch (InvalidSettings pre) {
			throw pre;
		} catch (RTIinternalError pre) {
			throw pre;
		} catch (Throwable pre) {
			throw new RTIinternalError(pre);
		}
	}

	@Override
	public RTIambassador getRTIambassador(String localSettingsDesignator)
		throws ConnectionFailed, InvalidSettings, RTIinternalError {
		try {
			// Host null and port 0 are unused when the designator is non-null. A null designator
			// instead reaches System.setProperty with a null host, and the resulting
			// NullPointerException is wrapped as RTIinternalError below.
			return ServiceLoaderHelper.createAmbassador(localSettingsDesignator, null, 0);
		} catch (ConnectionFailed pre) {
			throw pre;
		} catch (InvalidSettings pre) {
			throw pre;
		} catch (RTIinternalError pre) {
			throw pre;
		} catch (Throwable pre) {
			throw new RTIinternalError(pre);
		}
	}

	@Override
	public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
		try {
			return ServiceLoaderHelper.createLogicalTimeFactory(timeFactory, name);
		} catch (Throwable pre) {
			return null;
		}
	}

	@Override
	public RtiInfo getRtiInfo() {
		return rtiInfo;
	}
}
