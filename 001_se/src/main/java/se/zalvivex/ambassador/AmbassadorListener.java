/*
 * Declares one void callback per federation event that code holding a listener can report. The
 * events cover federation listing and destruction, synchronization points, save and restore,
 * federate membership, name reservation, object discovery and attribute traffic, interactions,
 * ownership, time and regions. Arguments use the generated org.ieee WSDL types or plain strings
 * and byte arrays, so implementers are tied to that binding. No callback returns a value, so a
 * listener can hand nothing back through the call. NullAmbassadorListener implements every method
 * as a no-op for subclasses to build on.
 */
package se.zalvivex.ambassador;

import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.AttributeDesignatorValuePairSet;
import org.ieee.ieee1516_2010.wsdl.v1.FederateDesignatorRestoreStatusList;
import org.ieee.ieee1516_2010.wsdl.v1.FederateDesignatorSaveStatusPairList;
import org.ieee.ieee1516_2010.wsdl.v1.FederateDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.FederationExecutionInformationSet;
import org.ieee.ieee1516_2010.wsdl.v1.ObjectInstanceNameSet;
import org.ieee.ieee1516_2010.wsdl.v1.OrderType;
import org.ieee.ieee1516_2010.wsdl.v1.ParameterDesignatorValuePairSet;
import org.ieee.ieee1516_2010.wsdl.v1.RegionDesignatorSet;
import org.ieee.ieee1516_2010.wsdl.v1.RestoreFailureReason;
import org.ieee.ieee1516_2010.wsdl.v1.SaveFailureReason;
import org.ieee.ieee1516_2010.wsdl.v1.SynchronizationPointFailureReason;

public interface AmbassadorListener
{
	void federationDestroyed(String federationName);
	/**
	 * The whole FederationExecutionInformationSet arrives in a single call rather than one call
	 * per federation.
	 */
	void federationsListed(FederationExecutionInformationSet infos);
	/**
	 * The label-only and tagged forms of announce and achieve are separate methods, so a listener
	 * that wants both must override both; the tag is passed as raw bytes without decoding.
	 */
	void syncPointAnnounced(String label);
	void syncPointRegistrationFailed(String label, SynchronizationPointFailureReason reason);
	void syncPointAnnouncedWithTag(String label, byte[] tag);
	void syncPointFederatesReported(String label, FederateDesignatorSet fedes);
	void syncPointAchieved(String label);
	void syncPointAchievedWithTag(String label, byte[] tag);
	/**
	 * Save callbacks are split into a federation-wide begin and failure, one status list covering
	 * federates, and per-federate begin and completion keyed by a name string.
	 */
	void federationSaveBegun();
	void federationSaveFailed(SaveFailureReason sfr);
	void federateSaveStatusReported(FederateDesignatorSaveStatusPairList federateStatus);
	void federateSaveBegun(String federate);
	void federateSaveCompleted(String federate);
	void federationRestoreBegun();
	void objectInstanceRegistered(String objectInstance, String clazz, String objectName);
	void federationRestoreCompleted();
	void federationRestoreFailed(RestoreFailureReason reason);
	void federateRestoreStatusReported(FederateDesignatorRestoreStatusList federateStatus);
	void federateRestoreSucceeded(String federateName);
	void federateRestoreFailed(String federateName);
	/**
	 * Each of the four membership callbacks receives only a federate name string.
	 */
	void federateJoined(String federate);
	void federateResigned(String federate);
	void federateLeft(String federate);
	void federateRemoved(String federate);
	void objectInstancesReserved(ObjectInstanceNameSet names);
	void objectInstanceNamesNotReserved(ObjectInstanceNameSet names);
	void attributeOwnershipAcquired(String objectInstance, String objectClass, String reason);
	void objectInstanceDiscovered(String objectHandle, String objectClass, String objectName, String registrator);
	/**
	 * Three reflect forms exist: this one has no time, the next adds time bytes and a received
	 * OrderType after transport, and the third also adds regionUpdateRate bytes; all three end
	 * with a String and then a RegionDesignatorSet.
	 */
	void attributesReflected(String objectInstance, AttributeDesignatorValuePairSet attributes, byte[] tag, OrderType sentOrdering, String transport, String reason, RegionDesignatorSet regions);
	void attributesReflectedWithTime(String objectInstance, AttributeDesignatorValuePairSet attributes, byte[] tag, OrderType sentOrdering, String transport, byte[] time, OrderType receivedOrdering, String reason, RegionDesignatorSet regions);
	void attributesReflectedWithRegion(String objectInstance, AttributeDesignatorValuePairSet attributes, byte[] tag, OrderType sentOrdering, String transport, byte[] time, OrderType receivedOrdering, byte[] regionUpdateRate, String reason, RegionDesignatorSet regions);
	/**
	 * The parameter callbacks mirror the three reflect forms argument for argument, with a
	 * ParameterDesignatorValuePairSet in place of attribute values.
	 */
	void parametersReceived(String interactionClass, ParameterDesignatorValuePairSet parameters, byte[] tag, OrderType sentOrdering, String transport, String reason, RegionDesignatorSet regions);
	void parametersReceivedWithTime(String interactionClass, ParameterDesignatorValuePairSet parameters, byte[] tag, OrderType sentOrdering, String transport, byte[] time, OrderType receivedOrdering, String reason, RegionDesignatorSet regions);
	void parametersReceivedWithRegion(String interactionClass, ParameterDesignatorValuePairSet parameters, byte[] tag, OrderType sentOrdering, String transport, byte[] time, OrderType receivedOrdering, byte[] regionUpdateRate, String reason, RegionDesignatorSet regions);
	/**
	 * Interaction callbacks carry no parameter set or transport; the region form inserts one
	 * further byte array before the trailing string.
	 */
	void interactionReceived(String interactionClass, byte[] tag, OrderType sentOrdering, String reason);
	void interactionReceivedWithTime(String interactionClass, byte[] tag, OrderType sentOrdering, byte[] time, OrderType receivedOrdering, String reason);
	void interactionReceivedWithRegion(String interactionClass, byte[] tag, OrderType sentOrdering, byte[] time, OrderType receivedOrdering, byte[] updateretionType, String reason);
	void objectAttributesDiscovered(String objectInstance, AttributeDesignatorSet attributes);
	void attributeOwnershipAvailable(String objectInstance, AttributeDesignatorSet attributes);
	void attributeOwnershipDivested(String objectInstance, AttributeDesignatorSet attributes, byte[] tag);
	void attributeOwnershipAcquisitionNotified(String objectInstance, AttributeDesignatorSet attributes);
	void attributeOwnershipChanged(String objectInstance, AttributeDesignatorSet attributes, String reason);
	void attributeOwnershipRelinquished(String objectInstance, AttributeDesignatorSet attributes);
	void attributeDeleted(String objectInstance, AttributeDesignatorSet attributes, String reason);
	void interactionSent(String interactionClass, String parameterName, String parameterVariant);
	void federateNameUpdated(String from, String to);
	/**
	 * objectDeleted passes three strings, whereas attributesUpdated passes its third argument as
	 * bytes.
	 */
	void objectDeleted(String what, String who, String when);
	void attributesUpdated(String what, AttributeDesignatorSet who, byte[] when);
	void attributeRemoved(String objectInstance, AttributeDesignatorSet attibutes);
	void attributeOwnershipQueryReply(String objectInstance, AttributeDesignatorSet attributeNames, byte[] tag);
	void attributeScopeChanged(String objectInstance, AttributeDesignatorSet attributes);
	void attributeInterestReset(String ObjectInstance, AttributeDesignatorSet attributes, byte[] tag);
	void attributeHandlesReleased(String ObjectInstance, AttributeDesignatorSet attributes);
	void objectDiscovered(String objectInstance, String clazz, String federate);
	/**
	 * roundTripReceived and timeAdvanced pass two strings, while timeGranted and timeRequestDenied
	 * pass raw bytes; NullAmbassadorListener names these strings differently, so identify them by
	 * position.
	 */
	void roundTripReceived(String timeFormat, String time);
	void timeAdvanced(String timeFormat, String time);
	void timeGranted(byte[] timeString);
	void timeRequestDenied(byte[] timeString);
	/**
	 * Each region callback takes a single byte array.
	 */
	void regionCommitted(byte[] regionDesignatorBytes);
	void regionReleased(byte[] regionDesignator);
}
