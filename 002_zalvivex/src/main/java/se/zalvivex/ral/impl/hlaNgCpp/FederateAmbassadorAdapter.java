/*
 * Receives RTI callbacks carrying int handles, string arrays and raw time bytes, and forwards them
 * to the federate's FederateAmbassador in API types. Conversion goes through the shared
 * HandleRegistry, which also tracks object instances: discoverObjectInstance registers an instance
 * before the federate sees it, and removeObjectInstance drops it afterwards. Details the callbacks
 * do not carry are filled with fixed placeholders. Every callback catches any Throwable and prints
 * it, so no exception propagates back to the caller.
 */
package se.zalvivex.ral.impl.hlaNgCpp;

import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.support.ExceptionHandlingAmbassador;
import se.zalvivex.ral.ambassador.Sets;
import se.zalvivex.ral.api.FederateAmbassador;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.Owner;
import se.zalvivex.ral.api.RestoreFailureReason;
import se.zalvivex.ral.api.SaveFailureReason;
import se.zalvivex.ral.api.SynchronizationPointFailureReason;

final class FederateAmbassadorAdapter {

    /**
     * Shared zero-length tag for provideAttributeValueUpdate, whose callback supplies no tag of
     * its own.
     */
    private static final byte[] EMPTY_USER_SUPPLIED_TAG = { };

    /**
     * Placeholders for data these callbacks never supply: no time for saves, no producing
     * federate, no federate name.
     */
    private static final LogicalTime NO_LOGICAL_TIME = null;
    private static final OrderType TIME_STAMP_ORDER = OrderType.TIMESTAMP;
    private static final OrderType RECEIVE_ORDER = OrderType.RECEIVE;
    private static final FederateHandle NO_PRODUCING_FEDERATE = null;
    private static final String NO_FEDERATE_NAME = null;

    private final HandleRegistry _context;
    private final FederateAmbassador _federateAmbassador;

    FederateAmbassadorAdapter(HandleRegistry context, FederateAmbassador federateReference) {
        _context = context;
        // Every callback goes to the wrapper returned by ExceptionHandlingAmbassador.wrap, not to
        // the reference passed in.
        _federateAmbassador = ExceptionHandlingAmbassador.wrap(federateReference);
    }

    private void handleException(Throwable t) {
        // Locking System.err keeps the prefix and the stack trace together with respect to other
        // writers that lock the same stream.
        synchronized (System.err) {
            System.err.print("Exception in RTI/Driver: ");
            t.printStackTrace(System.err);
        }
    }

    public void connectionLost(String description) {
        try {
            _federateAmbassador.connectionLost(description);
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void synchronizationPointRegistrationSucceeded(String synchronizationPointLabel) {
        try {
            _federateAmbassador.synchronizationPointRegistrationSucceeded(synchronizationPointLabel);
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void synchronizationPointRegistrationFailed(String synchronizationPointLabel) {
        try {
            // The callback gives no reason, so the federate always receives UNKNOWN.
            _federateAmbassador.synchronizationPointRegistrationFailed(synchronizationPointLabel,
                    SynchronizationPointFailureReason.UNKNOWN);
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void announceSynchronizationPoint(String synchronizationPointLabel,
                                             byte[] theUserSuppliedTag)
    {
        try {
            _federateAmbassador.announceSynchronizationPoint(synchronizationPointLabel, theUserSuppliedTag);
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void federationSynchronized(String synchronizationPointLabel) {
        try {
            _federateAmbassador.federationSynchronized(synchronizationPointLabel);
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void initiateFederateSave(String label) {
        try {
            // Saves arriving here are untimed, so the federate receives a null time.
            _federateAmbassador.initiateFederateSave(label, NO_LOGICAL_TIME);
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void federationSaved() {
        try {
            _federateAmbassador.federationSaved();
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void federationNotSaved() {
        try {
            _federateAmbassador.federationNotSaved(SaveFailureReason.UNKNOWN);
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void requestFederationRestoreSucceeded(String label) {
        try {
            _federateAmbassador.requestFederationRestoreSucceeded(label);
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void requestFederationRestoreFailed(String label, String reason) {
        try {
            // Only the label is forwarded; the reason text goes no further.
            _federateAmbassador.requestFederationRestoreFailed(label);
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void federationRestoreBegun() {
        try {
            _federateAmbassador.federationRestoreBegun();
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void initiateFederateRestore(String label, int federateHandle) {
        try {
            _federateAmbassador.initiateFederateRestore(
                    label,
                    _context.createFederateHandle(federateHandle),
                    NO_FEDERATE_NAME
            );
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void federationRestored() {
        try {
            _federateAmbassador.federationRestored();
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void federationNotRestored() {
        try {
            _federateAmbassador.federationNotRestored(RestoreFailureReason.UNKNOWN);
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void discoverObjectInstance(int objectInstanceHandle, int objectClassHandle, String objectInstanceName) {
        try {
            // Registration must happen before the callback, so that later reflect and remove calls
            // for this int handle can resolve it through the registry.
            ObjectInstanceHandle instanceHandle = _context.registerObjectInstance(objectInstanceHandle, objectClassHandle, objectInstanceName);
            _federateAmbassador.discoverObjectInstance(instanceHandle, objectInstanceName, NO_PRODUCING_FEDERATE);
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void reflectAttributeValues(int theObject,
                                       String[] theAttributes,
                                       String[] theValues,
                                       byte[] userSuppliedTag,
                                       int sentOrdering,
                                       int theType,
                                       byte[] theTime)
    {
        try {
            // The received order is derived from the time bytes alone: null means RECEIVE,
            // anything else means TIMESTAMP, whatever sentOrdering says.
            _federateAmbassador.reflectAttributeValues(
                    _context.toObjectInstanceHandle(theObject),
                    getNameValueMap(theAttributes, theValues),
                    userSuppliedTag,
                    _context.toOrderType(sentOrdering),
                    _context.toTransportationType(theType),
                    _context.decodeLogicalTime(theTime),
                    (theTime == null ? RECEIVE_ORDER : TIME_STAMP_ORDER),
                    NO_PRODUCING_FEDERATE
            );
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void receiveInteraction(int interactionClass,
                                   String[] theParameters,
                                   String[] theValues,
                                   byte[] userSuppliedTag,
                                   int sentOrdering,
                                   int theType,
                                   byte[] theTime)
    {
        try {
            // Same mapping as reflectAttributeValues, with the interaction class built from its
            // int handle.
            _federateAmbassador.receiveInteraction(
                    _context.createInteractionClassHandle(interactionClass),
                    getNameValueMap(theParameters, theValues),
                    userSuppliedTag,
                    _context.toOrderType(sentOrdering),
                    _context.toTransportationType(theType),
                    _context.decodeLogicalTime(theTime),
                    (theTime == null ? RECEIVE_ORDER : TIME_STAMP_ORDER),
                    NO_PRODUCING_FEDERATE
            );
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void removeObjectInstance(int theObject,
                                     byte[] userSuppliedTag,
                                     byte[] theTime)
    {
        try {
            // The finally clause drops the instance from the registry even when the federate's
            // callback throws, so a failed removal leaves no stale entry.
            try {
                _federateAmbassador.removeObjectInstance(
                        _context.toObjectInstanceHandle(theObject),
                        userSuppliedTag,
                        (theTime == null ? RECEIVE_ORDER : TIME_STAMP_ORDER),
                        _context.decodeLogicalTime(theTime),
                        (theTime == null ? RECEIVE_ORDER : TIME_STAMP_ORDER),
                        NO_PRODUCING_FEDERATE);
            }
            finally {
                _context.removeInstance(theObject);
            }
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void provideAttributeValueUpdate(int theObject, String[] theAttributes) {
        try {
            // The attributes go on as a plain name set, unlike the ownership callbacks below,
            // which pass them through encodeNames.
            _federateAmbassador.provideAttributeValueUpdate(
                    _context.toObjectInstanceHandle(theObject),
                    getNameSet(theAttributes),
                    EMPTY_USER_SUPPLIED_TAG);
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void requestAttributeOwnershipRelease(int theObject, String[] theAttributes, byte[] userSuppliedTag) {
        try {
            _federateAmbassador.requestAttributeOwnershipRelease(
                    _context.toObjectInstanceHandle(theObject),
                    _context.encodeNames(getNameSet(theAttributes)),
                    userSuppliedTag
            );
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void attributeOwnershipAcquisitionNotification(int theObject, String[] theAttributes, byte[] userSuppliedTag) {
        try {
            _federateAmbassador.attributeOwnershipAcquisitionNotification(
                    _context.toObjectInstanceHandle(theObject),
                    _context.encodeNames(getNameSet(theAttributes)),
                    userSuppliedTag
            );
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void requestAttributeOwnershipAssumption(int objectInstance, String[] attributes, byte[] userSuppliedTag) {
        try {
            _federateAmbassador.requestAttributeOwnershipAssumption(
                    _context.toObjectInstanceHandle(objectInstance),
                    _context.encodeNames(getNameSet(attributes)),
                    userSuppliedTag);
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void attributeOwnershipUnavailable(int theObject, String[] attributes) {
        try {
            _federateAmbassador.attributeOwnershipUnavailable(
                    _context.toObjectInstanceHandle(theObject),
                    _context.encodeNames(getNameSet(attributes)));
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    public void informAttributeOwnership(int objectInstance, String attribute, boolean isOwnedByRti, int federate) {
        // For example, isOwnedByRti false with federate -1 gives Owner.NONE, and with federate 7
        // gives Owner.FEDERATE; createFederateHandle is called with the raw value in every case.
        Owner owner = isOwnedByRti ? Owner.RTI : (federate == -1) ? Owner.NONE : Owner.FEDERATE;
        try {
            _federateAmbassador.informAttributeOwnership(
                    _context.toObjectInstanceHandle(objectInstance),
                    _context.encodeName(attribute),
                    owner,
                    _context.createFederateHandle(federate));
        }
        catch (Throwable t) {
            handleException(t);
        }
    }

    private Set<String> getNameSet(String[] names) {
        return Sets.setOf(names);
    }

    /**
     * Pairs names[i] with values[i], so values must be at least as long as names. A shorter array
     * throws, and the enclosing callback's catch reports it. Each char keeps only its low byte, so
     * U+00E9 becomes 0xE9, while U+0141 becomes 0x41.
     */
    private Map<String, byte[]> getNameValueMap(String[] names, String[] values) {
        Map<String, byte[]> result = MapFactory.createMap(names.length);
        for (int i = 0; i < names.length; i++) {
            // each char is narrowed to its low byte
            char[] chars = values[i].toCharArray();
            byte[] value = new byte[chars.length];
            for (int j = 0; j < chars.length; j++) {
                value[j] = (byte) chars[j];
            }
            result.put(names[i], value);
        }
        return result;
    }

}
