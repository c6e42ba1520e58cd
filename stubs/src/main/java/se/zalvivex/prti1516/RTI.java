// Stand-in for the pRTI 1516 entry class se.zalvivex.prti1516.RTI: hands out an hla.rti1516
// ambassador of the in-memory stand-in RTI, which delivers callbacks on its own thread.
package se.zalvivex.prti1516;

import java.net.ConnectException;
import java.net.InetAddress;
import java.net.UnknownHostException;

import hla.rti1516.RTIambassador;
import hla.rti1516.RTIinternalError;

public final class RTI {
    private RTI() {
    }

    /**
     * The CRC host must resolve; the stand-in RTI lives in this JVM, so nothing is connected.
     */
    public static RTIambassador getRTIambassador(String host, int port) throws RTIinternalError, ConnectException, UnknownHostException {
        InetAddress.getByName(host);
        if (port < 0 || port > 65535) {
            throw new ConnectException("Invalid CRC port " + port);
        }
        return new standin.rti1516.Rti1516Ambassador(false, new LogicalTimeFloat64(0.0));
    }
}
