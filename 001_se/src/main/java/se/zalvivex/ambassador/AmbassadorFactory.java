/*
 * Builds JAX-WS client proxies for the WSAmbassadorService, either from a host string placed into
 * a fixed WSDL URL or from a URL the caller supplies.
 */
package se.zalvivex.ambassador;

import java.net.MalformedURLException;
import java.net.URL;

import javax.xml.namespace.QName;
import javax.xml.ws.BindingProvider;

import org.ieee.ieee1516_2010.wsdl.v1.WSAmbassadorService;
import org.ieee.ieee1516_2010.wsdl.v1.WSAmbassadorServicePortTypes;

public class AmbassadorFactory
{

	public static WSAmbassadorServicePortTypes createAmbassadorFromHost( String host ) 
			throws MalformedURLException
	{
		return createAmbassadorFromUrl( new URL( "http://" + host + "/Whisper/services/Whisper?wsdl" ) );
	}

	public static WSAmbassadorServicePortTypes createAmbassadorFromUrl( URL url ) 
	{
		QName qName =
				new QName(
						"http://standards.ieee.org/IEEE1516-2010/WSDL/v1",
						"WSAmbassadorService"
						);
		WSAmbassadorService ws = new WSAmbassadorService(
				url, qName );
		// Session maintenance is switched on for the returned port, so the JAX-WS runtime keeps
		// the HTTP session across calls made through this one proxy.
		WSAmbassadorServicePortTypes portTypes = ws.getWSAmbassador();
		((BindingProvider) portTypes).getRequestContext().put(
				BindingProvider.SESSION_MAINTAIN_PROPERTY, Boolean.TRUE );
		return portTypes;
	}

}
