/*
 * Maps an RtiVendor to a new VendorBinding, with one nested implementation each for PITCH, VTC and
 * MAK. PitchBinding delegates to static methods of the prti RTI class. VtcBinding uses the
 * hla.rti13.ifspec classes, and MakBinding uses the com.mak.makrti classes.
 */
package se.zalvivex.ral.impl.rti;

import com.mak.makrti.Rti13AttributeHandleSetFactory;
import com.mak.makrti.Rti13Factory;
import com.mak.makrti.Rti13FederateHandleSetFactory;
import com.mak.makrti.Rti13SuppliedAttributesFactory;
import com.mak.makrti.Rti13SuppliedParametersFactory;

import hla.rti.AttributeHandleSetFactory;
import hla.rti.FederateHandleSetFactory;
import hla.rti.RTIambassador;
import hla.rti.RTIinternalError;
import hla.rti.SuppliedAttributesFactory;
import hla.rti.SuppliedParametersFactory;

import java.net.ConnectException;
import java.net.UnknownHostException;

import se.zalvivex.prti.RTI;
import se.zalvivex.ral.api.RtiVendor;

/**
 * {@link VendorBinding} factory.
 * 
 */
final class VendorBindingFactory {

    public static VendorBinding create(final RtiVendor vendor) {

        // Each call returns a new binding. The default branch comes first but is reached only for
        // enum values not listed. A null vendor throws NullPointerException at the switch itself,
        // before any branch runs.
        switch(vendor) {
            default:
                throw new IllegalArgumentException("RTI Vendor " + vendor.toString() + " not supported");
            case PITCH:
                return new PitchBinding();
            case VTC:
                return new VtcBinding();
            case MAK:
                return new MakBinding(); 
        }

    }

    /**
     * Delegates every operation to the static entry points of se.zalvivex.prti.RTI, so this class
     * needs that class on the classpath when used.
     */
    private static class PitchBinding extends VendorBinding {
        
        PitchBinding() {
            // Passes 1, 2, 1, 2 explicitly, the same values that the one-argument constructor
            // uses.
            super(RtiVendor.PITCH, 1, 2, 1, 2);
        }
        
        @Override
        public RTIambassador connect(final String host, final int port) throws RTIinternalError, UnknownHostException, ConnectException {
            // Host and port are forwarded unchanged to the prti RTI entry point.
            return RTI.getRTIambassador(host, port);
        }

        @Override
        public FederateHandleSetFactory createFederateHandleSetFactory() {
            return RTI.federateHandleSetFactory();
        }

        @Override
        public SuppliedAttributesFactory createSuppliedAttributesFactory() {
            return RTI.suppliedAttributesFactory();
        }

        @Override
        public SuppliedParametersFactory createSuppliedParametersFactory() {
            return RTI.suppliedParametersFactory();
        }

        @Override
        public AttributeHandleSetFactory createAttributeHandleSetFactory() {
            return RTI.attributeHandleSetFactory();
        }

    }

    private static class VtcBinding extends VendorBinding {
        
        VtcBinding() {
            super(RtiVendor.VTC);
        }
        
        @Override
        public RTIambassador connect(final String host, final int port) throws RTIinternalError, UnknownHostException, ConnectException {
            // The ambassador comes from the static factory of the rti13 ifspec binding.
            return hla.rti13.ifspec.Rti13Factory.createRtiAmbassador();
        }

        @Override
        public FederateHandleSetFactory createFederateHandleSetFactory() {
            return new hla.rti13.ifspec.Rti13FederateHandleSetFactory();
        }

        @Override
        public SuppliedAttributesFactory createSuppliedAttributesFactory() {
            return new hla.rti13.ifspec.Rti13SuppliedAttributesFactory();
        }

        @Override
        public SuppliedParametersFactory createSuppliedParametersFactory() {
            return new hla.rti13.ifspec.Rti13SuppliedParametersFactory();
        }

        @Override
        public AttributeHandleSetFactory createAttributeHandleSetFactory() {
            return new hla.rti13.ifspec.Rti13AttributeHandleSetFactory();
        }
        
    }
    
    private static class MakBinding extends VendorBinding {
        
        /**
         * Created with each MakBinding and reused by every connect call on that binding.
         */
        private final Rti13Factory rtiFactory = new Rti13Factory();
        
        MakBinding() {
            super(RtiVendor.MAK);
        }
        
        @Override
        public RTIambassador connect(final String host, final int port) throws RTIinternalError, UnknownHostException, ConnectException {
            return rtiFactory.createRtiAmbassador();
        }

        @Override
        public FederateHandleSetFactory createFederateHandleSetFactory() {
            // Each call returns a new factory object, while PitchBinding returns whatever the prti
            // RTI supplies.
            return new Rti13FederateHandleSetFactory();
        }

        @Override
        public SuppliedAttributesFactory createSuppliedAttributesFactory() {
            return new Rti13SuppliedAttributesFactory();
        }

        @Override
        public SuppliedParametersFactory createSuppliedParametersFactory() {
            return new Rti13SuppliedParametersFactory();
        }

        @Override
        public AttributeHandleSetFactory createAttributeHandleSetFactory() {
            return new Rti13AttributeHandleSetFactory();
        }
        
    }
    
}
