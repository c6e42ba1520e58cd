/*
 * Receives RTI callbacks in which handles and times arrive as byte arrays, enum values as int
 * codes, and attribute or parameter values as strings. It converts them through the HandleCodec
 * and EnumMapper and forwards them to the federate's ambassador. joined installs that target and
 * resigned clears it; each callback reads it once and returns without action while none is set.
 * Object instances are registered in the codec by discoverObjectInstance, looked up by later
 * per-instance callbacks, and dropped by removeObjectInstance. Each callback catches Throwable
 * from the conversions and the forwarded call and prints it to System.err instead of rethrowing.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.FederateAmbassador;
import se.zalvivex.ral.api.Owner;
import se.zalvivex.ral.support.ExceptionHandlingAmbassador;
import se.zalvivex.ral.support.MapCopy;
import se.zalvivex.ral.support.Sets;

final class FederateAmbassadorAdapter
{
    /**
     * Decodes every incoming handle and time; its putObjectInstance and removeObjectInstance calls
     * track discovered instances by their encoded bytes.
     */
    private final HandleCodec _context;
    /**
     * Null before joined and after resigned; read and written only under this object's monitor
     * through the synchronized methods below.
     */
    private FederateAmbassador _federateAmbassador;

    FederateAmbassadorAdapter(HandleCodec context) {
        _context = context;
        _federateAmbassador = null;
    }

    synchronized void joined(FederateAmbassador federateReference) {
        // Stores the wrapped form, not the given reference, so callbacks reach the federate
        // through ExceptionHandlingAmbassador.wrap's result; a second joined replaces the earlier
        // target.
        _federateAmbassador = ExceptionHandlingAmbassador.wrap(federateReference);
    }

    synchronized void resigned() {
        // Callbacks that start after this are dropped, while ones already holding the old
        // reference still finish on it.
        _federateAmbassador = null;
    }

    /**
     * Callers copy the result into a local and use only that, so a resign on another thread
     * between the null check and the call cannot cause a NullPointerException.
     */
    private synchronized FederateAmbassador getFederateAmbassador() {
        return _federateAmbassador;
    }

    private void handleException(Throwable t) {
        // Locking System.err keeps the prefix and the stack trace together when other threads that
        // also lock it print at the same time.
        synchronized (System.err) {
            System.err.print("Exception in RTI/Driver: ");
            t.printStackTrace(System.err);
        }
    }

    /**
     * Like every callback below, this skips the call when no federate has joined and logs anything
     * the federate or the argument conversions throw.
     */
    public void connectionLost(String faultDescription) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.connectionLost(faultDescription);
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void synchronizationPointRegistrationSucceeded(String synchPointName) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.synchronizationPointRegistrationSucceeded(synchPointName);
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void synchronizationPointRegistrationFailed(String label, int reason) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            // Each failure-reason callback converts its int code with its own EnumMapper method
            // inside the try, so any exception from that conversion is logged and the federate is
            // not called.
            federateAmbassador.synchronizationPointRegistrationFailed(label, EnumMapper.synchronizationPointFailureReason(reason));
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void announceSynchronizationPoint(String label, byte[] userSuppliedTag) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            // The tag bytes are passed on as received, with no decoding.
            federateAmbassador.announceSynchronizationPoint(label, userSuppliedTag);
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void federationSynchronized(String label) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.federationSynchronized(label);
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void initiateFederateSave(String label, byte[] time) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            // The time is decoded inside the try, so a decoding failure is logged and the federate
            // is not called.
            federateAmbassador.initiateFederateSave(label, _context.decodeLogicalTimeOrNull(time));
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void federationSaved() {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.federationSaved();
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void federationNotSaved(int reason) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.federationNotSaved(EnumMapper.saveFailureReason(reason));
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void requestFederationRestoreSucceeded(String label) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.requestFederationRestoreSucceeded(label);
       } catch (Throwable e) {
            handleException(e);
        }
    }

    public void requestFederationRestoreFailed(String label) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.requestFederationRestoreFailed(label);
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void federationRestoreBegun() {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.federationRestoreBegun();
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void initiateFederateRestore(String label, byte[] federateHandle, String federateName) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            // The federate handle is resolved from both its encoded bytes and the federate name.
            federateAmbassador.initiateFederateRestore(label, _context.lookupFederateHandle(federateHandle, federateName), federateName);
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void federationRestored() {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.federationRestored();
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void federationNotRestored(int reason) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.federationNotRestored(EnumMapper.restoreFailureReason(reason));
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void objectInstanceNameReservationSucceeded(String name) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.objectInstanceNameReservationSucceeded(name);
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void objectInstanceNameReservationFailed(String name) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.objectInstanceNameReservationFailed(name);
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void discoverObjectInstance(byte[] objectInstanceHandle, byte[] objectClassHandle, String instanceName, byte[] producingFederate)
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            // The handle passed on comes from putObjectInstance, the same codec that later
            // getObjectInstanceHandle and removeObjectInstance calls use for this instance's
            // bytes.
            federateAmbassador.discoverObjectInstance(_context.putObjectInstance(objectInstanceHandle, objectClassHandle, instanceName), instanceName, _context.decodeFederateHandle(producingFederate));
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void reflectAttributeValues(
            byte[] objectInstanceHandle,
            String[] attributeNames,
            String[] attributeValues,
            byte[] userSuppliedTag,
            int sentOrdering,
            int transportationType,
            byte[] time,
            int receivedOrdering,
            byte[] producingFederate)
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            // Arguments are evaluated in order before the call, so a failed instance lookup or
            // value conversion skips the federate and is only logged.
            federateAmbassador.reflectAttributeValues(
                    _context.getObjectInstanceHandle(objectInstanceHandle),
                    getNameValueMap(attributeNames, attributeValues),
                    userSuppliedTag,
                    EnumMapper.orderType(sentOrdering),
                    EnumMapper.transportationType(transportationType),
                    _context.decodeLogicalTimeOrNull(time),
                    EnumMapper.orderType(receivedOrdering),
                    _context.decodeFederateHandle(producingFederate));
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void receiveInteraction(
            byte[] interactionClassHandle,
            String[] parameterNames,
            String[] parameterValues,
            byte[] userSuppliedTag,
            int sentOrdering,
            int transportationType,
            byte[] time,
            int receivedOrdering,
            byte[] producingFederate)
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            // Unlike the object callbacks, the interaction class handle is decoded directly rather
            // than looked up among discovered instances.
            federateAmbassador.receiveInteraction(
                    _context.decodeInteractionClassHandle(interactionClassHandle),
                    getNameValueMap(parameterNames, parameterValues),
                    userSuppliedTag,
                    EnumMapper.orderType(sentOrdering),
                    EnumMapper.transportationType(transportationType),
                    _context.decodeLogicalTimeOrNull(time),
                    EnumMapper.orderType(receivedOrdering),
                    _context.decodeFederateHandle(producingFederate)
            );
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void removeObjectInstance(
            byte[] objectInstanceHandle,
            byte[] userSuppliedTag,
            int sentOrdering,
            byte[] time,
            int receivedOrdering,
            byte[] producingFederate)
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            // The inner finally drops the instance from the codec even when the federate or an
            // argument conversion throws; the outer catch then logs that failure.
            try {
                federateAmbassador.removeObjectInstance(
                        _context.getObjectInstanceHandle(objectInstanceHandle),
                        userSuppliedTag,
                        EnumMapper.orderType(sentOrdering),
                        _context.decodeLogicalTimeOrNull(time),
                        EnumMapper.orderType(receivedOrdering),
                        _context.decodeFederateHandle(producingFederate)
                );
            } finally {
                // Runs only after the arguments above were built, so the instance lookup for this
                // call still succeeds before removal.
                _context.removeObjectInstance(objectInstanceHandle);
            }
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void provideAttributeValueUpdate(
            byte[] objectInstanceHandle,
            String[] attributeNames,
            byte[] userSuppliedTag
    ) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            // Requested attribute names become a set through Sets.of; the tag is forwarded
            // untouched.
            federateAmbassador.provideAttributeValueUpdate(
                    _context.getObjectInstanceHandle(objectInstanceHandle),
                    getNameSet(attributeNames),
                    userSuppliedTag);
        } catch (Throwable e) {
            handleException(e);
        }
    }

    /**
     * The ownership callbacks that carry a tag forward it unchanged with the looked-up instance
     * and the attribute name set.
     */
    public void requestAttributeOwnershipRelease(byte[] objectInstanceHandle, String[] candidateAttributes, byte[] userSuppliedTag) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.requestAttributeOwnershipRelease(_context.getObjectInstanceHandle(objectInstanceHandle), getNameSet(candidateAttributes), userSuppliedTag);
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void attributeOwnershipAcquisitionNotification(byte[] objectInstanceHandle, String[] securedAttributes, byte[] userSuppliedTag) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.attributeOwnershipAcquisitionNotification(_context.getObjectInstanceHandle(objectInstanceHandle), getNameSet(securedAttributes), userSuppliedTag);
        } catch (Throwable e) {
            handleException(e);
        }
    }


    public void requestAttributeOwnershipAssumption(byte[] objectInstanceHandle, String[] offeredAttributes, byte[] userSuppliedTag) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.requestAttributeOwnershipAssumption(_context.getObjectInstanceHandle(objectInstanceHandle), getNameSet(offeredAttributes), userSuppliedTag);
        } catch (Throwable e) {
            handleException(e);
        }
    }

    /**
     * Callbacks without a tag forward just the looked-up instance and the attribute name set.
     */
    public void attributeOwnershipUnavailable(byte[] objectInstanceHandle, String[] theAttributes) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.attributeOwnershipUnavailable(_context.getObjectInstanceHandle(objectInstanceHandle), getNameSet(theAttributes));
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void confirmAttributeOwnershipAcquisitionCancellation(byte[] objectInstanceHandle, String[] theAttributes) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.confirmAttributeOwnershipAcquisitionCancellation(_context.getObjectInstanceHandle(objectInstanceHandle), getNameSet(theAttributes));
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void informAttributeOwnership(byte[] objectInstanceHandle, String theAttribute, boolean ownedByRti, byte[] federateHandle) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;

        // ownedByRti takes precedence over the handle: true gives RTI, otherwise a null federate
        // handle gives NONE and any other gives FEDERATE.
        Owner owner = ownedByRti ? Owner.RTI :
                federateHandle == null ? Owner.NONE :
                        Owner.FEDERATE;

        try {
            // decodeFederateHandle is called whatever the owner, including with null when the
            // owner is NONE.
            federateAmbassador.informAttributeOwnership(_context.getObjectInstanceHandle(objectInstanceHandle),
                    theAttribute,
                    owner,
                    _context.decodeFederateHandle(federateHandle));
        } catch (Throwable e) {
            handleException(e);
        }
    }

    /**
     * This and the next two time callbacks each forward only the decoded logical time.
     */
    public void timeRegulationEnabled(byte[] time) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.timeRegulationEnabled(_context.decodeLogicalTimeOrNull(time));
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void timeConstrainedEnabled(byte[] time) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.timeConstrainedEnabled(_context.decodeLogicalTimeOrNull(time));
        } catch (Throwable e) {
            handleException(e);
        }
    }

    public void timeAdvanceGrant(byte[] time) {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador == null) return;
        try {
            federateAmbassador.timeAdvanceGrant(_context.decodeLogicalTimeOrNull(time));
        } catch (Throwable e) {
            handleException(e);
        }
    }

    /**
     * Called only inside a callback's try, so any failure here is logged like a federate
     * exception.
     */
    private static Set<String> getNameSet(String[] nameList) {
        return Sets.of(nameList);
    }

    private static Map<String, byte[]> getNameValueMap(String[] nameList, String[] valueList) {
        // Sized from nameList. valueList must be at least as long: a shorter one throws
        // ArrayIndexOutOfBoundsException, which the calling callback logs. Extra values are
        // ignored.
        Map<String, byte[]> map = MapCopy.withCapacity(nameList.length);
        for (int i = 0; i < nameList.length; i++) {
            // Each char of the value string carries one byte
            char[] valueChars = valueList[i].toCharArray();
            byte[] valueBytes = new byte[valueChars.length];
            // The cast keeps the low 8 bits of each char: 'A' (65) gives 65 and char 255 gives -1,
            // and chars above 255 lose their high byte.
            for (int j = 0; j < valueChars.length; j++) valueBytes[j] = (byte)valueChars[j];
            // A repeated name keeps the value of its last occurrence.
            map.put(nameList[i], valueBytes);
        }
        return map;
    }
}
