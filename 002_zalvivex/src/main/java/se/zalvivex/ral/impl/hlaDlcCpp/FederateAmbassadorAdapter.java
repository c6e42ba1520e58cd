/*
 * Forwards each native callback to the federate's ambassador after turning its raw arguments into
 * API types. Handles and logical times are decoded through the HandleCodec, int codes through
 * RtiEnumMapper, and parallel name/value arrays become maps or sets. The HandleCodec also holds
 * the object-instance registry. discoverObjectInstance must register an instance before reflect,
 * remove or ownership callbacks can look it up, and removeObjectInstance drops it. Every public
 * method catches any Throwable, whether from decoding or from the ambassador, and reports it on
 * System.err instead of rethrowing.
 */
package se.zalvivex.ral.impl.hlaDlcCpp;

import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.support.ExceptionHandlingAmbassador;
import se.zalvivex.ral.ambassador.Sets;
import se.zalvivex.ral.api.FederateAmbassador;
import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.Owner;

/**
 * Receives the callbacks the native DLC adapter makes inside tick, with handles as encoded bytes,
 * values as one-byte-per-char strings and enums as int codes (RtiEnumMapper), and forwards them to
 * the federate's ambassador. The 1516 DLC callbacks name no producing federate. No exception is
 * let back out to the native caller.
 */
final class FederateAmbassadorAdapter {

    /**
     * Passed as the producing federate in the discover, reflect, receive and remove callbacks,
     * since none is available here.
     */
    private static final FederateHandle NO_PRODUCING_FEDERATE = null;
    /**
     * Passed as the federate name to initiateFederateRestore.
     */
    private static final String NO_FEDERATE_NAME = null;

    /**
     * Decodes handles and times, and keeps the instance registry that the object callbacks depend
     * on.
     */
    private final HandleCodec _context;
    private final FederateAmbassador _federateAmbassador;

    FederateAmbassadorAdapter(HandleCodec context, FederateAmbassador federateReference) {
        _context = context;
        // Every callback goes through this wrapped ambassador rather than the reference passed in.
        _federateAmbassador = ExceptionHandlingAmbassador.wrap(federateReference);
    }

    /**
     * Shared by every callback, so a failure anywhere ends up in the same report instead of
     * reaching the native caller.
     */
    private void handleException(Throwable t) {
        // Holding the System.err lock keeps the prefix and the stack trace from being interleaved
        // with other output that synchronizes on the same stream.
        synchronized (System.err) {
            System.err.print("Exception in RTI/Driver: ");
            t.printStackTrace(System.err);
        }
    }

    public void synchronizationPointRegistrationSucceeded(String label) {
        try {
            _federateAmbassador.synchronizationPointRegistrationSucceeded(label);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void synchronizationPointRegistrationFailed(String label, int reason) {
        try {
            // The int reason code is converted by RtiEnumMapper before the call, so any failure in
            // that mapping is also caught and logged.
            _federateAmbassador.synchronizationPointRegistrationFailed(label, RtiEnumMapper.toSynchronizationPointFailureReason(reason));
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void announceSynchronizationPoint(String label, byte[] tag) {
        try {
            // The tag bytes are passed on as received, with no copy or decoding.
            _federateAmbassador.announceSynchronizationPoint(label, tag);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void federationSynchronized(String label) {
        try {
            _federateAmbassador.federationSynchronized(label);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void initiateFederateSave(String label, byte[] time) {
        try {
            // The time arrives as encoded bytes and is decoded by the HandleCodec into a logical
            // time.
            _federateAmbassador.initiateFederateSave(label, _context.decodeLogicalTime(time));
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void federationSaved() {
        try {
            _federateAmbassador.federationSaved();
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void federationNotSaved(int reason) {
        try {
            _federateAmbassador.federationNotSaved(RtiEnumMapper.toSaveFailureReason(reason));
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void requestFederationRestoreSucceeded(String label) {
        try {
            _federateAmbassador.requestFederationRestoreSucceeded(label);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void requestFederationRestoreFailed(String label) {
        try {
            _federateAmbassador.requestFederationRestoreFailed(label);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void federationRestoreBegun() {
        try {
            _federateAmbassador.federationRestoreBegun();
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void initiateFederateRestore(String label, byte[] federate) {
        try {
            // Only the federate handle is decoded; the name is always NO_FEDERATE_NAME, which is
            // null.
            _federateAmbassador.initiateFederateRestore(label, _context.decodeFederateHandle(federate), NO_FEDERATE_NAME);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void federationRestored() {
        try {
            _federateAmbassador.federationRestored();
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void federationNotRestored(int reason) {
        try {
            _federateAmbassador.federationNotRestored(RtiEnumMapper.toRestoreFailureReason(reason));
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void objectInstanceNameReservationSucceeded(String name) {
        try {
            _federateAmbassador.objectInstanceNameReservationSucceeded(name);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void objectInstanceNameReservationFailed(String name) {
        try {
            _federateAmbassador.objectInstanceNameReservationFailed(name);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    /**
     * The instance is registered before it is announced, so later reflects and removes resolve it.
     */
    public void discoverObjectInstance(byte[] object, byte[] objectClass, String name) {
        try {
            // registerInstance returns the instance handle that the ambassador receives; the name
            // goes both to the registry and to the ambassador.
            _federateAmbassador.discoverObjectInstance(_context.registerInstance(object, objectClass, name), name, NO_PRODUCING_FEDERATE);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void reflectAttributeValues(byte[] object, String[] names, String[] values, byte[] tag, int sentOrdering,
                                       int transportation, byte[] time, int receivedOrdering) {
        try {
            // The object must already have been registered by discoverObjectInstance. The time
            // bytes go through decodeLogicalTime, and both orderings go through RtiEnumMapper.
            _federateAmbassador.reflectAttributeValues(_context.lookupInstanceHandle(object), getNameValueMap(names, values), tag,
                    RtiEnumMapper.toOrderType(sentOrdering), RtiEnumMapper.toTransportationType(transportation),
                    _context.decodeLogicalTime(time), RtiEnumMapper.toOrderType(receivedOrdering), NO_PRODUCING_FEDERATE);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void receiveInteraction(byte[] interactionClass, String[] names, String[] values, byte[] tag, int sentOrdering,
                                   int transportation, byte[] time, int receivedOrdering) {
        try {
            // Interaction classes are decoded directly from their bytes, with no registry lookup,
            // unlike object instances.
            _federateAmbassador.receiveInteraction(_context.decodeInteractionClassHandle(interactionClass), getNameValueMap(names, values), tag,
                    RtiEnumMapper.toOrderType(sentOrdering), RtiEnumMapper.toTransportationType(transportation),
                    _context.decodeLogicalTime(time), RtiEnumMapper.toOrderType(receivedOrdering), NO_PRODUCING_FEDERATE);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    /**
     * The instance is forgotten even when the ambassador throws, so no stale entry stays behind.
     */
    public void removeObjectInstance(byte[] object, byte[] tag, int sentOrdering, byte[] time, int receivedOrdering) {
        // The nested try lets the finally clean up first; the outer catch then logs whatever
        // escaped.
        try {
            try {
                // The lookup happens before removal, so the handle still resolves for this last
                // callback.
                _federateAmbassador.removeObjectInstance(_context.lookupInstanceHandle(object), tag, RtiEnumMapper.toOrderType(sentOrdering),
                        _context.decodeLogicalTime(time), RtiEnumMapper.toOrderType(receivedOrdering), NO_PRODUCING_FEDERATE);
            } finally {
                // Runs whether or not the lookup, the decoding or the ambassador call fails; any
                // exception then reaches the outer catch.
                _context.removeInstance(object);
            }
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void provideAttributeValueUpdate(byte[] object, String[] names, byte[] tag) {
        try {
            // The attribute names become a set, and the tag bytes pass through unchanged.
            _federateAmbassador.provideAttributeValueUpdate(_context.lookupInstanceHandle(object), getNameSet(names), tag);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void requestAttributeOwnershipRelease(byte[] object, String[] names, byte[] tag) {
        try {
            _federateAmbassador.requestAttributeOwnershipRelease(_context.lookupInstanceHandle(object), getNameSet(names), tag);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void attributeOwnershipAcquisitionNotification(byte[] object, String[] names, byte[] tag) {
        try {
            _federateAmbassador.attributeOwnershipAcquisitionNotification(_context.lookupInstanceHandle(object), getNameSet(names), tag);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void requestAttributeOwnershipAssumption(byte[] object, String[] names, byte[] tag) {
        try {
            _federateAmbassador.requestAttributeOwnershipAssumption(_context.lookupInstanceHandle(object), getNameSet(names), tag);
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void attributeOwnershipUnavailable(byte[] object, String[] names) {
        try {
            _federateAmbassador.attributeOwnershipUnavailable(_context.lookupInstanceHandle(object), getNameSet(names));
        } catch (Throwable t) {
            handleException(t);
        }
    }

    public void confirmAttributeOwnershipAcquisitionCancellation(byte[] object, String[] names) {
        try {
            _federateAmbassador.confirmAttributeOwnershipAcquisitionCancellation(_context.lookupInstanceHandle(object), getNameSet(names));
        } catch (Throwable t) {
            handleException(t);
        }
    }

    /**
     * The RTI flag wins; otherwise a null federate means no owner.
     */
    public void informAttributeOwnership(byte[] object, String name, boolean ownedByRti, byte[] federate) {
        // For example, ownedByRti true with a non-null federate still yields RTI, false with null
        // yields NONE, and false with bytes yields FEDERATE.
        Owner owner = ownedByRti ? Owner.RTI : federate == null ? Owner.NONE : Owner.FEDERATE;
        try {
            // The federate bytes are decoded only when present, so the NONE case passes a null
            // handle.
            _federateAmbassador.informAttributeOwnership(_context.lookupInstanceHandle(object), name, owner,
                    federate == null ? null : _context.decodeFederateHandle(federate));
        } catch (Throwable t) {
            handleException(t);
        }
    }

    private Set<String> getNameSet(String[] names) {
        // Turns the name array into the Set that the ambassador API takes.
        return Sets.setOf(names);
    }

    /**
     * Values are matched to names by index; each char of a value carries one byte.
     */
    private Map<String, byte[]> getNameValueMap(String[] names, String[] values) {
        // Sized for names.length entries. values must have at least as many elements; otherwise
        // values[i] throws, and the callback is only logged.
        Map<String, byte[]> result = MapFactory.createMap(names.length);
        for (int i = 0; i < names.length; i++) {
            // A null entry in values throws here, and the caller's catch logs it.
            char[] chars = values[i].toCharArray();
            byte[] value = new byte[chars.length];
            for (int j = 0; j < chars.length; j++) {
                // The cast keeps only the low 8 bits: char 0xFF becomes byte -1, and char 0x141
                // becomes 0x41, so only chars up to 0xFF survive intact.
                value[j] = (byte) chars[j];
            }
            result.put(names[i], value);
        }
        return result;
    }
}
