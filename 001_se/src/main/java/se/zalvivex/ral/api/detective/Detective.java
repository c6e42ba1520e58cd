package se.zalvivex.ral.api.detective;

import se.zalvivex.ral.api.FederateAmbassador;
import se.zalvivex.ral.api.RTIambassador;

/**
 * Combines the RTIambassador and FederateAmbassador interfaces into a Detective interface.
 *
 */
public interface Detective extends FederateAmbassador,
                                   RTIambassador {

	/**
	 * The setters take the ambassadors that a Detective, being both interfaces, sits between.
	 */
	public void setRTIambassador(RTIambassador rtiAmb);
	public void setFederateAmbassador(FederateAmbassador fedAmb);
}
