/*
 * Handle that also exposes a name string through getFederateName.
 */
package se.zalvivex.ral.api;

public interface FederateHandle extends Handle {

    String getFederateName();
}
