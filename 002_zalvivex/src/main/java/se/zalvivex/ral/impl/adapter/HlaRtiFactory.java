/*
 * Provides an RtiFactory backed by an hla.rti1516e factory that is loaded once, at construction,
 * from a given module jar; ambassadors from it are wrapped in RalAmbassador. Both getRTIambassador
 * overloads funnel into one private method. That method builds the settings designator and maps
 * every failure onto ConnectionFailed, InvalidSettings or RTIinternalError.
 */
package se.zalvivex.ral.impl.adapter;

import hla.rti1516e.exceptions.CallNotAllowedFromWithinCallback;
import hla.rti1516e.exceptions.InvalidLocalSettingsDesignator;
import hla.rti1516e.exceptions.UnsupportedCallbackModel;

import java.net.URL;

import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;

public final class HlaRtiFactory extends RtiFactory {
	private final hla.rti1516e.RtiFactory delegate;

	public HlaRtiFactory(URL hlaModuleJar) throws ClassNotFoundException {
		delegate = RtiFactoryLoader.load(hlaModuleJar);
	}

	@Override
	public boolean isAvailable() {
		// Availability only reflects whether the loader returned a factory; makeAvailable has
		// nothing further to do.
		return delegate != null;
	}

	@Override
	public void makeAvailable() throws InvalidSettings, RTIinternalError {}

	/**
	 * Without a designator, host and port become "crcHost=<host>\ncrcPort=<port>" and are also set
	 * as system properties. The catch for the library's own RTIinternalError must stay before the
	 * Throwable catch, so the null-ambassador error is rethrown as is rather than wrapped again. A
	 * null delegate ends in that Throwable catch as a wrapped NullPointerException.
	 */
	private RTIambassador createAmbassador(String serverAddress, String host, int port)
		throws InvalidSettings, ConnectionFailed, RTIinternalError {
		try {
			hla.rti1516e.RTIambassador theOwn = delegate.getRtiAmbassador();
			if (theOwn == null) {
				throw new RTIinternalError("Failed to get RTI ambassador");
			}
			if (serverAddress == null) {
				System.setProperty("crcHost", host);
				System.setProperty("crcPort", Integer.toString(port));
				serverAddress = "crcHost=" + host + "\n" + "crcPort=" + Integer.toString(port);
			}
			return new RalAmbassador(theOwn, serverAddress);
		} catch (hla.rti1516e.exceptions.ConnectionFailed pre) {
			throw new ConnectionFailed(pre);
		} catch (InvalidLocalSettingsDesignator pre) {
			throw new InvalidSettings(pre);
		} catch (UnsupportedCallbackModel e) {
			throw new RTIinternalError(e);
		} catch (CallNotAllowedFromWithinCallback e) {
			throw new RTIinternalError(e);
		} catch (hla.rti1516e.exceptions.RTIinternalError pre) {
			throw new RTIinternalError(pre);
		} catch (RTIinternalError pre) {
			throw pre;
		} catch (Throwable pre) {
			throw new RTIinternalError(pre);
		}
	}

	@Override
	public RTIambassador getRTIambassador(String crcHost, int crcPort)
		throws InvalidSettings, ConnectionFailed, RTIinternalError {
		return createAmbassador(null, crcHost, crcPort);
	}

	@Override
	public RTIambassador getRTIambassador(String localSettingsDesignator)
		throws InvalidSettings, ConnectionFailed, RTIinternalError {
		return createAmbassador(localSettingsDesignator, null, 0);
	}

	@Override
	public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> timeFactory, String name) {
		try {
			return LogicalTimeFactories.getLogicalTimeFactory(timeFactory, name);
		} catch (Throwable e) {
			return null;
		}
	}

	@Override
	public RtiInfo getRtiInfo() {
		// Reports the same identity as EvolvedRtiFactory.
		return RtiInfo.EVOLVED;
	}
}
