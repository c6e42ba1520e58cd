/*
 * Lists the reasons a synchronization point can fail, including UNKNOWN.
 */
package se.zalvivex.ral.api;

public enum SynchronizationPointFailureReason {
	SYNCHRONIZATION_POINT_LABEL_NOT_UNIQUE,
	SYNCHRONIZATION_SET_MEMBER_NOT_JOINED,
	UNKNOWN;
}
