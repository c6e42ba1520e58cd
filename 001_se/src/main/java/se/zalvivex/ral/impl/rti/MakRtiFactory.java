/*
 * Exposes the MAK RTI 1.3 binding as an RtiFactory. A nested loader does the work: it probes or
 * forces loading of the vendor Java class and native library, connects through the MAK vendor
 * binding, and hands time factory lookups to DoubleTimeFactories. The public methods that use the
 * loader catch every Throwable from it. A missing class or library therefore becomes false, null
 * or RTIinternalError instead of an unchecked error.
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

public final class MakRtiFactory extends RtiFactory {

	private static final RtiInfo MAK_RTI_INFO = RtiInfo.MAK_13;
	/**
	 * Tag for all trace output from this factory.
	 */
	private static final String LOG_TAG = MAK_RTI_INFO.toString();

	private static final class MakRtiLoader {

		private static String resolveLibraryName() {
			// When Platform.is64BitNonMac is true the library name is makRtiJava13_64, otherwise
			// makRtiJava13.
			return (Platform.is64BitNonMac() ? "makRtiJava13_64" : "makRtiJava13");
		}

		public static boolean tryLoadJavaAndNative() {
			try {
				Platform.trace(LOG_TAG, "Trying to load Java class 'com.mak.makrti.Rti13Factory' and native library '"
						+ resolveLibraryName() + "'");
				// The class is loaded first, so if it is missing the native library is never
				// tried.
				Class.forName("com.mak.makrti.Rti13Factory");
				Platform.trace(LOG_TAG, "Successfully loaded Java class 'com.mak.makrti.Rti13Factory'");
				System.loadLibrary(resolveLibraryName());
				Platform.trace(LOG_TAG, "Successfully loaded native library '" + resolveLibraryName() + "'");
				return true;
			}
			catch (ClassNotFoundException cnfe) {
				Platform.trace(LOG_TAG, "Failed to load Java class 'com.mak.makrti.Rti13Factory': " + cnfe.toString());
				return false;
			}
			catch (UnsatisfiedLinkError ule) {
				Platform.trace(LOG_TAG, "Failed to load native library '" + resolveLibraryName() + "': " + ule.toString());
				return false;
			}
		}

		/**
		 * Same steps as tryLoadJavaAndNative but without tracing; a failure is raised as
		 * RTIinternalError with the cause kept instead of returning false.
		 */
		public static void loadLibraries() throws InvalidSettings, RTIinternalError {
			try {
				Class.forName("com.mak.makrti.Rti13Factory");
				System.loadLibrary(resolveLibraryName());
			}
			catch (ClassNotFoundException cnfe) {
				throw new RTIinternalError("Failed to load 'com.mak.makrti.Rti13Factory' class", cnfe);
			}
			catch (UnsatisfiedLinkError ule) {
				throw new RTIinternalError("Failed to load '" + resolveLibraryName() + "' library", ule);
			}
		}

		public static RTIambassador connect(final String crcHost, final int crcPort)
				throws ConnectionFailed, InvalidSettings, RTIinternalError {
			// UnknownHostException maps to InvalidSettings, ConnectException to ConnectionFailed,
			// and the RTI's internal error to this library's RTIinternalError; a null ambassador
			// is also treated as an internal error.
			try {
				final VendorBinding vb = VendorBindingFactory.create(RtiVendor.MAK);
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
			return DoubleTimeFactories.getLogicalTimeFactory(timeFactory, name);
		}
	}

	@Override
	public boolean isAvailable() {
		try {
			return MakRtiLoader.tryLoadJavaAndNative();
		}
		catch (Throwable t) {
			// Failures the loader does not catch itself, such as a class whose static initialiser
			// throws, are traced and reported as unavailable.
			Platform.trace(LOG_TAG, "Failed to load profile: " + t.toString());
			return false;
		}
	}

	@Override
	public void makeAvailable() throws InvalidSettings, RTIinternalError {
		// Declared exceptions are rethrown unchanged, so the final Throwable clause wraps only
		// undeclared failures into RTIinternalError.
		try {
			MakRtiLoader.loadLibraries();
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
			return MakRtiLoader.connect(crcHost, crcPort);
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
		// The designator is used as the CRC host, with port 0.
		return getRTIambassador(localSettingsDesignator, 0);
	}

	@Override
	public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
		try {
			// A lookup that throws, for example because a vendor time class cannot be loaded, is
			// reported as null like an unsupported type.
			return MakRtiLoader.getTimeFactory(timeFactory, name);
		}
		catch (Throwable ignored) {
			return null;
		}
	}

	@Override
	public RtiInfo getRtiInfo() {
		return MAK_RTI_INFO;
	}
}
