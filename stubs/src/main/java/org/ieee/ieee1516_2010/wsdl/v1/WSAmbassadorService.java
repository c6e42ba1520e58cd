// Stand-in for the JAX-WS client class of the IEEE 1516-2010 WSDL API (org.ieee.ieee1516_2010.wsdl.v1):
// the service WSAmbassadorService. A plain class (a JAX-WS client class would extend
// javax.xml.ws.Service, which needs a JAX-WS runtime): no network; each port is a session of the
// in-process stand-in server standin.wsdl.WsSession, and the server is chosen by the host and port of
// the WSDL URL.
package org.ieee.ieee1516_2010.wsdl.v1;

import java.net.URL;

import javax.xml.namespace.QName;

import standin.wsdl.WsSession;

public class WSAmbassadorService {
    private final String endpoint;

    /**
     * Ignores serviceName and fetches nothing, where JAX-WS would load the WSDL here.
     */
    public WSAmbassadorService(URL wsdlLocation, QName serviceName) {
        this.endpoint = wsdlLocation.getHost() + ":"
                + (wsdlLocation.getPort() != -1 ? wsdlLocation.getPort() : wsdlLocation.getDefaultPort());
    }

    /** A new port (one server session) on every call; it also implements BindingProvider. */
    public WSAmbassadorServicePortTypes getWSAmbassador() {
        return new WsSession(endpoint);
    }
}
