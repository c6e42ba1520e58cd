/*
 * Offers the MAK RTI 1516 binding from a jar chosen at run time, loaded through a private class
 * loader, as an RtiFactory. The vendor factory is created once in the constructor, so an unusable
 * jar fails construction with ClassNotFoundException, and every later ambassador request reuses it
 * and wraps the result in an Rti1516Bridge. Availability depends only on loading the native
 * library, and unexpected throwables become false, null or RTIinternalError.
 */
package se.zalvivex.ral.impl.factory;

import java.net.URL;

import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.RtiVendor;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.InvalidSettings;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.api.time.LogicalTimeFactory;

/**
 * MAK RTI 1516 implementation loaded from a given URL.
 */
public final class UrlMakRtiFactory extends RtiFactory {

    /**
     * Vendor factory instantiated from the jar; every ambassador this class returns comes from
     * this one instance.
     */
    private final hla.rti1516.jlc.RtiFactory factory;

    /**
     * Initialize a new MAK RTI factory.
     * @param jar RTI implementation jar
     * @throws ClassNotFoundException indicate that loading the jar did not
     * succeed.
     */
    public UrlMakRtiFactory(URL jar) throws ClassNotFoundException {
        this.factory = FactoryLoader.loadFactory("com.mak.makrti1516.jlc.DtRtiFactory", jar);
    }

    /** {@inheritDoc} */
    @Override
    public boolean isAvailable() {
        try {
            if(factory == null) {
                return false;
            }
            // The plain library name is used on every platform.
            System.loadLibrary("makRtiJava1516");
            return true;
        }
        catch(Throwable t) {
            return false;
        }
    }

    /** {@inheritDoc} */
    @Override
    public void makeAvailable() throws InvalidSettings, RTIinternalError {
        try {
            System.loadLibrary("makRtiJava1516");
        }
        catch(UnsatisfiedLinkError e) {
            throw new RTIinternalError("Failed to load 'makRtiJava1516' library", e);
        }
        catch(Throwable t) {
            throw new RTIinternalError(t);
        }
    }

    /** {@inheritDoc} */
    @Override
    public RTIambassador getRTIambassador(String host, int port) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        try {
            // Host and port are not used; the ambassador comes from the jar-loaded factory.
            hla.rti1516.RTIambassador rtiAmbassador = factory.getRtiAmbassador();
            if(rtiAmbassador == null) {
                throw new RTIinternalError("Failed to get RTI ambassador");
            }
            return new Rti1516Bridge(rtiAmbassador, RtiVendor.MAK);
        }
        catch (hla.rti1516.RTIinternalError e) {
            throw new RTIinternalError(e);
        }
        catch(RTIinternalError e) {
            throw e;
        }
        catch(Throwable t) {
            throw new RTIinternalError(t);
        }
    }

    /** {@inheritDoc} */
    @Override
    public RTIambassador getRTIambassador(String localSettingsDesignator) throws ConnectionFailed, InvalidSettings, RTIinternalError {
        // Delegates with port 0, passing the designator as the host argument.
        return getRTIambassador(localSettingsDesignator, 0);
    }

    /** {@inheritDoc} */
    @Override
    public <T extends LogicalTimeFactory> T getLogicalTimeFactory(Class<T> requestedFactory, String timeImplementationName) {
        try {
            // Same time factory lookup as MakRtiFactory, independent of the jar; any failure gives
            // null.
            return TimeAdapterLookup.findTimeFactory(requestedFactory, timeImplementationName);
        }
        catch (Throwable t) {
            return null;
        }
    }

    /** {@inheritDoc} */
    @Override
    public RtiInfo getRtiInfo() {
        return RtiInfo.MAK_1516;
    }

}
