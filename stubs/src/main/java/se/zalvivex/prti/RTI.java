// Stand-in for the maker's own HLA 1.3 RTI (package se.zalvivex.prti), written from the calls the RAL
// makes: the entry point that hands out an ambassador of the in-memory stand-in RTI (standin.rti13).
package se.zalvivex.prti;

import hla.rti.AttributeHandleSetFactory;
import hla.rti.FederateHandleSetFactory;
import hla.rti.RTIambassador;
import hla.rti.RTIinternalError;
import hla.rti.SuppliedAttributesFactory;
import hla.rti.SuppliedParametersFactory;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import standin.rti13.Factories;
import standin.rti13.Rti13Ambassador;

public final class RTI {
    private RTI() {
    }

    /**
     * The RTI runs in this JVM, so nothing is connected; a host that is given must still resolve.
     */
    public static RTIambassador getRTIambassador(String host, int port)
            throws RTIinternalError, UnknownHostException, ConnectException {
        if (host != null) {
            InetAddress.getByName(host);
        }
        return new Rti13Ambassador(new LogicalTimeFactoryDouble());
    }

    public static FederateHandleSetFactory federateHandleSetFactory() {
        return new Factories.FederateSets();
    }

    public static SuppliedAttributesFactory suppliedAttributesFactory() {
        return new Factories.Attributes();
    }

    public static SuppliedParametersFactory suppliedParametersFactory() {
        return new Factories.Parameters();
    }

    public static AttributeHandleSetFactory attributeHandleSetFactory() {
        return new Factories.AttributeSets();
    }
}
