/*
 * Implements every AmbassadorListener callback with an empty body, so an instance ignores all
 * events and a subclass overrides only the callbacks it cares about. The class declares no fields,
 * so one instance can be passed wherever a listener is required but no handling is wanted.
 * Parameter names here often differ from the interface's. Java matches an override by parameter
 * type and order, never by name, so identify each value by its position in the interface.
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

public class NullAmbassadorListener implements AmbassadorListener {
	@Override public void federationDestroyed(String federationName) {}
	@Override public void federationsListed(FederationExecutionInformationSet federationExecutions) {}
	@Override public void syncPointAnnounced(String label) {}
	@Override public void syncPointRegistrationFailed(String label, SynchronizationPointFailureReason reason) {}
	@Override public void syncPointAnnouncedWithTag(String label, byte[] tag) {}
	@Override public void syncPointFederatesReported(String label, FederateDesignatorSet federates) {}
	@Override public void syncPointAchieved(String label) {}
	@Override public void syncPointAchievedWithTag(String label, byte[] tag) {}
	@Override public void federationSaveBegun() {}
	@Override public void federationSaveFailed(SaveFailureReason reason) {}
	@Override public void federateSaveStatusReported(FederateDesignatorSaveStatusPairList federateStatus) {}
	@Override public void federateSaveBegun(String federate) {}
	@Override public void federateSaveCompleted(String federate) {}
	@Override public void federationRestoreBegun() {}
	@Override public void objectInstanceRegistered(String objectInstance, String clazz, String objectName) {}
	@Override public void federationRestoreCompleted() {}
	@Override public void federationRestoreFailed(RestoreFailureReason reason) {}
	@Override public void federateRestoreStatusReported(FederateDesignatorRestoreStatusList federateStatus) {}
	@Override public void federateRestoreSucceeded(String federate) {}
	@Override public void federateRestoreFailed(String federate) {}
	@Override public void federateJoined(String federate) {}
	@Override public void federateResigned(String federate) {}
	@Override public void federateLeft(String federate) {}
	@Override public void federateRemoved(String federate) {}
	/**
	 * The ObjectInstanceNameSet here is named tag, yet it is the same set the interface passes as
	 * names.
	 */
	@Override public void objectInstancesReserved(ObjectInstanceNameSet tag) {}
	@Override public void objectInstanceNamesNotReserved(ObjectInstanceNameSet objectInstanceNames) {}
	/**
	 * The third String is named tag here, while the interface calls it reason.
	 */
	@Override public void attributeOwnershipAcquired(String objectInstance, String objectClass, String tag) {}
	/**
	 * The fourth String is named federate here, while the interface calls it registrator.
	 */
	@Override public void objectInstanceDiscovered(String objectInstance, String clazz, String objectName, String federate) {}
	/**
	 * Across the reflect and parameter overrides, the String before the regions is named federate
	 * here but reason in the interface.
	 */
	@Override public void attributesReflected(String objectInstance, AttributeDesignatorValuePairSet attributeValuePairs, byte[] tag, OrderType sentOrdering, String transport, String federate, RegionDesignatorSet regions) {}
	@Override public void attributesReflectedWithTime(String objectInstance, AttributeDesignatorValuePairSet attributeValuePairs, byte[] tag, OrderType sentOrdering, String transport, byte[] time, OrderType receivedOrdering, String federate, RegionDesignatorSet regions) {}
	/**
	 * The seventh argument, an OrderType, is named updateretionType here, while the interface
	 * calls it receivedOrdering.
	 */
	@Override public void attributesReflectedWithRegion(String objectInstance, AttributeDesignatorValuePairSet attributeValuePairs, byte[] tag, OrderType sentOrdering, String transport, byte[] time, OrderType updateretionType, byte[] regionUpdateRate, String federate, RegionDesignatorSet regions) {}
	@Override public void parametersReceived(String interactionClass, ParameterDesignatorValuePairSet parameterValuePairs, byte[] tag, OrderType sentOrdering, String transport, String federate, RegionDesignatorSet regions) {}
	/**
	 * Here the sixth argument, a byte[], is named receivedOrdering, and the seventh, an OrderType,
	 * is named time. By position they are the interface's time and receivedOrdering, so code added
	 * to this body should go by type.
	 */
	@Override public void parametersReceivedWithTime(String interactionClass, ParameterDesignatorValuePairSet parameterValuePairs, byte[] tag, OrderType sentOrdering, String transport, byte[] receivedOrdering, OrderType time, String federate, RegionDesignatorSet regions) {}
	@Override public void parametersReceivedWithRegion(String interactionClass, ParameterDesignatorValuePairSet parameterValuePairs,	byte[] tag, OrderType sentOrdering, String transport, byte[] time, OrderType receivedOrdering, byte[] regionUpdateRate, String federate, RegionDesignatorSet regions) {}
	/**
	 * The trailing String of each interaction override is named federate here, but reason in the
	 * interface.
	 */
	@Override public void interactionReceived(String interactionClass, byte[] tag, OrderType sentOrdering, String federate) {}
	@Override public void interactionReceivedWithTime(String interactionClass, byte[] tag, OrderType sentOrdering, byte[] time, OrderType receivedOrdering, String federate) {}
	@Override public void interactionReceivedWithRegion(String interactionClass, byte[] tag, OrderType sentOrdering, byte[] time, OrderType receivedOrdering, byte[] updateretionType, String federate) {}
	@Override public void objectAttributesDiscovered(String objectInstance, AttributeDesignatorSet attributes) {}
	@Override public void attributeOwnershipAvailable(String objectInstance, AttributeDesignatorSet attributes) {}
	@Override public void attributeOwnershipDivested(String objectInstance, AttributeDesignatorSet attributes, byte[] tag) {}
	@Override public void attributeOwnershipAcquisitionNotified(String objectInstance, AttributeDesignatorSet attributes) {}
	@Override public void attributeOwnershipChanged(String objectInstance, AttributeDesignatorSet attributes, String reason) {}
	@Override public void attributeOwnershipRelinquished(String objectInstance, AttributeDesignatorSet attributes) {}
	@Override public void attributeDeleted(String objectInstance, AttributeDesignatorSet attributes, String reason) {}
	@Override public void interactionSent(String interactionClass, String parameterName, String parameterVariant) {}
	@Override public void federateNameUpdated(String from, String to) {}
	@Override public void objectDeleted(String what, String who, String when) {}
	/**
	 * The names objectInstance, attributes and tag replace the interface's what, who and when; the
	 * types and order are unchanged.
	 */
	@Override public void attributesUpdated(String objectInstance, AttributeDesignatorSet attributes, byte[] tag) {}
	@Override public void attributeRemoved(String objectInstance, AttributeDesignatorSet attributes) {}
	@Override public void attributeOwnershipQueryReply(String objectInstance, AttributeDesignatorSet attributeNames, byte[] tag) {}
	@Override public void attributeScopeChanged(String objectInstance, AttributeDesignatorSet attributes) {}
	@Override public void attributeInterestReset(String objectInstance, AttributeDesignatorSet attributes, byte[] tag) {}
	@Override public void attributeHandlesReleased(String objectInstance, AttributeDesignatorSet attributes) {}
	@Override public void objectDiscovered(String objectInstance, String clazz, String federate) {}
	/**
	 * The two strings are named tag and federate here, while the interface calls them timeFormat
	 * and time.
	 */
	@Override public void roundTripReceived(String tag, String federate) {}
	/**
	 * The first argument, named timeString here, is the one the interface calls timeFormat, and
	 * the second is its time.
	 */
	@Override public void timeAdvanced(String timeString, String timeFormat) {}
	@Override public void timeGranted(byte[] timeBytes) {}
	@Override public void timeRequestDenied(byte[] timeBytes) {}

	/**
	 * The two region overrides are written across several lines but are just as empty as the rest.
	 */
	@Override
	public void regionCommitted(byte[] regionDesignatorBytes) {
	}

	@Override
	public void regionReleased(byte[] regionDesignator) {
	}
}
