/*
 * Exposes the RtiInfo.RTI_NG binding of the 1.3 interface as an RtiFactory. A nested loader probes
 * or forces loading of the hla.rti13.ifspec.Rti13Factory class and the fixed native library
 * rti13java1. It also connects through the VTC vendor binding and sends time factory lookups to
 * Rti13TimeFactories. The public methods that use the loader catch every Throwable from it and
 * turn it into false, null or RTIinternalError.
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

public final class RtiNgFactory extends RtiFactory {

	private static final RtiInfo RTI_NG_INFO = RtiInfo.RTI_NG;
	/**
	 * Tag for all trace output from this factory.
	 */
	private static final String LOG_TAG = RTI_NG_INFO.toString();

	private static final class RtiNgLoader {

		public static boolean tryLoadJavaAndNative() {
			try {
				Platform.trace(LOG_TAG,
						"Trying to load Java class 'hla.rti13.ifspec.Rti13Factory' and native library 'rti13java1'");
				// The class is loaded before the library, so a missing class means the library is
				// not tried.
				Class.forName("hla.rti13.ifspec.Rti13Factory");
				Platform.trace(LOG_TAG, "Successfully loaded Java class 'hla.rti13.ifspec.Rti13Factory'");
				System.loadLibrary("rti13java1");
				Platform.trace(LOG_TAG, "Successfully loaded native library 'rti13java1'");
				return true;
			}
			catch (ClassNotFoundException cnfe) {
				Platform.trace(LOG_TAG, "Failed to load Java class 'hla.rti13.ifspec.Rti13Factory': " + cnfe.toString());
				return false;
			}
			catch (UnsatisfiedLinkError ule) {
				Platform.trace(LOG_TAG, "Failed to load native library 'rti13java1': " + ule.toString());
				return false;
			}
		}

		/**
		 * Does what tryLoadJavaAndNative does without tracing, raising RTIinternalError with the
		 * cause attached instead of returning false.
		 */
		public static void loadLibraries() throws InvalidSettings, RTIinternalError {
			try {
				Class.forName("hla.rti13.ifspec.Rti13Factory");
				System.loadLibrary("rti13java1");
			} catch (ClassNotFoundException cnfe) {
				throw new RTIinternalError("Failed to load 'hla.rti13.ifspec.Rti13Factory' class", cnfe);
			} catch (UnsatisfiedLinkError ule) {
				throw new RTIinternalError("Failed to load 'rti13java1' library", ule);
			}
		}

		public static RTIambassador connect(final String crcHost, final int crcPort)
				throws ConnectionFailed, InvalidSettings, RTIinternalError {
			// UnknownHostException becomes InvalidSettings and ConnectException becomes
			// ConnectionFailed. The RTI internal error is rewrapped, and a null ambassador is also
			// treated as an internal error.
			try {
				final VendorBinding vb = VendorBindingFactory.create(RtiVendor.VTC);
				final hla.rti.RTIambassador ambassador = vb.connect(crcHost, crcPort);
				if (ambassador != null) {
					return new AmbassadorWrapper(ambassador, vb);
				} else {
					throw new RTIinternalError("Failed to get RTI ambassador");
				}
			}
			catch (UnknownHostException uhe) {
				throw new InvalidSettings(uhe);
			}
			catch (ConnectException ce) {
				throw new ConnectionFailed(ce);
			}
			catch (hla.rti.RTIinternalError rtie) {
				throw new RTIinternalError(rtie);
			}
		}

		public static <T extends LogicalTimeFactory> T getTimeFactory(Class<T> timeFactory, String name) {
			return Rti13TimeFactories.getLogicalTimeFactory(timeFactory, name);
		}
	}

	@Override
	public boolean isAvailable() {
		try {
			return RtiNgLoader.tryLoadJavaAndNative();
		}
		catch (Throwable t) {
			// Failures the loader does not catch, such as a class whose static initialiser throws,
			// are traced and reported as unavailable.
			Platform.trace(LOG_TAG, "Failed to load profile: " + t.toString());
			return false;
		}
	}

	@Override
	public void makeAvailable() throws InvalidSettings, RTIinternalError {
		// Declared exceptions pass through unchanged, and only other throwables are wrapped in
		// RTIinternalError.
		try {
			RtiNgLoader.loadLibraries();
		}
		catch (InvalidSettings is) {
			throw is;
		}
		catch (RTIinternalError ie) {
			throw ie;
		}
		catch (Throwable t) {
			throw new RTIinternalError(t);
		}
	}

	@Override
	public RTIambassador getRTIambassador(String crcHost, int crcPort) throws ConnectionFailed, InvalidSettings, RTIinternalError {
		try {
			return RtiNgLoader.connect(crcHost, crcPort);
		}
		catch (ConnectionFailed cef) {
			throw cef;
		}
		catch (RTIinternalError ie) {
			throw ie;
		}
		catch (InvalidSettings is) {
			throw is;
		}
		catch (Throwable t) {
			throw new RTIinternalError(t);
		}
	}

	@Override
	public RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError {
		// The designator becomes the CRC host, with port 0.
		return getRTIambassador(localSettingsDesignator, 0);
	}

	@Override
	public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
		try {
			// A lookup that throws is reported as null, the same as an unsupported type or name.
			return RtiNgLoader.getTimeFactory(timeFactory, name);
		}
		catch (Throwable ignored) {
			return null;
		}
	}

	@Override
	public RtiInfo getRtiInfo() {
		return RTI_NG_INFO;
	}
}
