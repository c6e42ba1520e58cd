/*
 * Base type for vendor bindings that create an HLA 1.3 RTIambassador and the handle-set and
 * supplied-value factories used with it. Each binding also carries version and handle-base numbers
 * that are fixed at construction. Subclasses supply the connect and factory methods.
 */
package se.zalvivex.ral.impl.rti;

import hla.rti.AttributeHandleSetFactory;
import hla.rti.FederateHandleSetFactory;
import hla.rti.RTIambassador;
import hla.rti.RTIinternalError;
import hla.rti.SuppliedAttributesFactory;
import hla.rti.SuppliedParametersFactory;

import java.net.ConnectException;
import java.net.UnknownHostException;

import se.zalvivex.ral.api.RtiVendor;

/**
 * {@link RTIambassador} factory. Implementations contains the vendor specific
 * code necessary to successfully instantiate the HLA v1.3 ambassador.
 * 
 */
abstract class VendorBinding {

    private final RtiVendor vendor;
    
    /**
     * These public final values are set once, by the constructor; the one-argument constructor
     * gives major 1, minor 2, federate handle base 1 and object handle base 2.
     */
    public final int majorVersion;
    public final int minorVersion;
    public final int federateHandleBase;
    public final int objectHandleBase;

    protected VendorBinding(final RtiVendor vendor) {
        this(vendor, 1, 2, 1, 2);
    }

    protected VendorBinding(final RtiVendor vendor, int major, int minor, int federationHandleBase, int objectHandleBase) {
        this.vendor = vendor;
        this.majorVersion = major;
        this.minorVersion = minor;
        this.federateHandleBase = federationHandleBase;
        this.objectHandleBase = objectHandleBase;
    }
    
    /**
     * @return the vendor
     */
    public final RtiVendor getVendor() {
        return vendor;
    }

    /**
     * Implementations may return null; RtiFactoryImpl reports a null result as RTIinternalError.
     */
    public abstract RTIambassador connect(final String host, final int port) throws RTIinternalError, UnknownHostException, ConnectException;

    public abstract FederateHandleSetFactory createFederateHandleSetFactory();

    public abstract SuppliedAttributesFactory createSuppliedAttributesFactory();

    public abstract SuppliedParametersFactory createSuppliedParametersFactory();

    public abstract AttributeHandleSetFactory createAttributeHandleSetFactory();

}
