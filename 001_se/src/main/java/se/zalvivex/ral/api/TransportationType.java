/*
 * Lists transportation types: reliable, best effort, unknown and user defined.
 */
package se.zalvivex.ral.api;

public enum TransportationType {
	HLA_RELIABLE,
	HLA_BEST_EFFORT,
	UNKNOWN,
	USER_DEFINED
}
