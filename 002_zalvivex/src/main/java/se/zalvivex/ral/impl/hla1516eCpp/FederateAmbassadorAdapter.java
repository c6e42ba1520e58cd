/*
 * Delivers callbacks that arrive with raw arguments (byte arrays for handles and times, ints for
 * enumerations, string arrays for names and values) to a FederateAmbassador, after converting
 * those arguments through the shared HandleCodec and EnumCodec. joined installs a wrapped
 * ambassador and resigned clears it. Each callback reads the current ambassador once, does nothing
 * when none is set, and catches every Throwable from conversion or delivery, printing it to
 * standard error so that it never reaches the caller. The codec also carries state between
 * callbacks: discoverObjectInstance registers an instance, later reflect, remove and ownership
 * callbacks look it up by its bytes, and removeObjectInstance forgets it.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.support.ExceptionHandlingAmbassador;
import se.zalvivex.ral.ambassador.Sets;
import se.zalvivex.ral.api.FederateAmbassador;
import se.zalvivex.ral.api.Owner;

final class FederateAmbassadorAdapter {

    /**
     * Shared codec for every handle and time conversion. discoverObjectInstance writes to its
     * instance registry and the other object callbacks read from that registry, so they only
     * resolve instances this adapter has already seen.
     */
    private final HandleCodec _context;
    /**
     * Null before joined and after resigned. It is read and written only under this object's
     * monitor, through joined, resigned and getFederateAmbassador.
     */
    private FederateAmbassador _federateAmbassador;

    FederateAmbassadorAdapter( HandleCodec context )
    {
        _context = context;
        _federateAmbassador = null;
    }

    /**
     * The supplied ambassador is replaced by the wrapper from ExceptionHandlingAmbassador.wrap. A
     * second call replaces the earlier ambassador.
     */
    synchronized void joined( FederateAmbassador federateReference )
    {
        _federateAmbassador = ExceptionHandlingAmbassador.wrap( federateReference );
    }

    /**
     * After this, later callbacks become no-ops. A callback that has already read the ambassador
     * still delivers to it, because each callback works on its own snapshot.
     */
    synchronized void resigned()
    {
        _federateAmbassador = null;
    }

    /**
     * Synchronized so that a value set by joined or resigned on another thread is seen here.
     * Callers keep the returned reference in a local, so the lock is not held while ambassador
     * code runs.
     */
    private synchronized FederateAmbassador getFederateAmbassador()
    {
        return _federateAmbassador;
    }

    /**
     * Locks System.err so that the prefix and the stack trace are printed together when several
     * threads report at once. Nothing is rethrown, so the caller of a callback never learns that
     * delivery failed.
     */
    private void handleException( final Throwable t )
    {
        synchronized( System.err ) {
            System.err.print( "Exception in RTI/Driver: " );
            t.printStackTrace( System.err );
        }
    }

    public void connectionLost( final String faultDescription )
    {
        // Read the ambassador once. If no federate has joined, the callback is dropped silently
        // and no argument is converted.
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                federateAmbassador.connectionLost( faultDescription );
            }
            catch( final Throwable t ) {
                // Catching Throwable also covers Errors, and it covers conversion failures thrown
                // while the call's arguments are built, not only exceptions thrown by the
                // ambassador itself.
                handleException( t );
            }
        }
    }

    public void synchronizationPointRegistrationSucceeded( final String synchPointName )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                federateAmbassador.synchronizationPointRegistrationSucceeded( synchPointName );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void synchronizationPointRegistrationFailed( final String synchPointName, final int reason )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                // The int reason is converted by EnumCodec before the call. Anything thrown by
                // that conversion lands in the same catch as a failure in the ambassador.
                federateAmbassador.synchronizationPointRegistrationFailed( synchPointName,
                                                                      EnumCodec.toSynchronizationFailureReason( reason ) );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void announceSynchronizationPoint( final String synchPointName, final byte[] userSuppliedTag )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                // The tag array is handed on exactly as it was received.
                federateAmbassador.announceSynchronizationPoint( synchPointName, userSuppliedTag );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void federationSynchronized( final String synchPointName )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                federateAmbassador.federationSynchronized( synchPointName );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void initiateFederateSave( final String label, final byte[] logicalTime )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                // decodeLogicalTime returns null for a null array, when the converter has no time
                // factory, or when decoding fails. The ambassador can therefore receive a null
                // time here.
                federateAmbassador.initiateFederateSave( label, _context.decodeLogicalTime( logicalTime ) );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void federationSaved()
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                federateAmbassador.federationSaved();
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void federationNotSaved( final int reason )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                // The reason code goes through EnumCodec, as in the other failure callbacks.
                federateAmbassador.federationNotSaved( EnumCodec.toFederationNotSavedReason( reason ) );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void requestFederationRestoreSucceeded( final String label )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                federateAmbassador.requestFederationRestoreSucceeded( label );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void requestFederationRestoreFailed( final String label )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                federateAmbassador.requestFederationRestoreFailed( label );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void federationRestoreBegun()
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                federateAmbassador.federationRestoreBegun();
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void initiateFederateRestore( final String label,
                                         final byte[] encodedFederateHandle,
                                         final String federateName )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                // federateName serves both as the name hint, so an unseen handle needs no name
                // lookup through the RTI, and as a separate argument. If the handle bytes are
                // already cached, the cached handle keeps whatever name it was created with.
                federateAmbassador.initiateFederateRestore( label, _context.createFederateHandle( encodedFederateHandle, federateName ), federateName );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void federationRestored()
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                federateAmbassador.federationRestored();
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void federationNotRestored( final int reason )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                // Same reason conversion pattern as federationNotSaved, using the restore-specific
                // EnumCodec method.
                federateAmbassador.federationNotRestored( EnumCodec.toFederationNotRestoredReason( reason ) );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void objectInstanceNameReservationSucceeded( final String objectInstanceName )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                federateAmbassador.objectInstanceNameReservationSucceeded( objectInstanceName );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void objectInstanceNameReservationFailed( final String objectInstanceName )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                federateAmbassador.objectInstanceNameReservationFailed( objectInstanceName );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void discoverObjectInstance( final byte[] objectInstanceHandle,
                                        final byte[] objectClassHandle,
                                        final String objectInstanceName,
                                        final byte[] producingFederate )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                // registerObjectInstance has to run before any other callback for this instance,
                // because those callbacks resolve the instance by looking up these bytes.
                // Registering the same bytes again replaces the entry with a new handle. A null
                // producingFederate yields a null federate handle.
                federateAmbassador.discoverObjectInstance(
                                                          _context.registerObjectInstance( objectInstanceHandle, objectClassHandle, objectInstanceName ),
                                                          objectInstanceName,
                                                          _context.decodeFederateHandle( producingFederate ) );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void reflectAttributeValues( final byte[] objectInstanceHandle,
                                        final String[] attributeNames,
                                        final String[] attributeValues,
                                        final byte[] userSuppliedTag,
                                        final int sentOrdering,
                                        final int transportationType,
                                        final byte[] logicalTime,
                                        final int receivedOrdering,
                                        final byte[] producingFederate )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                // If the instance was never discovered, or has already been removed,
                // decodeObjectInstanceHandle prints a message and returns null, and that null is
                // passed on to the ambassador. The sent and received orderings are both converted
                // by toOrdering.
                federateAmbassador.reflectAttributeValues( _context.decodeObjectInstanceHandle( objectInstanceHandle ),
                                                           getNameValueMap(attributeNames, attributeValues),
                                                           userSuppliedTag,
                                                           EnumCodec.toOrdering( sentOrdering ),
                                                           EnumCodec.toTransportationType( transportationType ),
                                                           _context.decodeLogicalTime( logicalTime ),
                                                           EnumCodec.toOrdering( receivedOrdering ),
                                                           _context.decodeFederateHandle( producingFederate ) );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void receiveInteraction( final byte[] interactionClassHandle,
                                    final String[] parameterNames,
                                    final String[] parameterValues,
                                    final byte[] userSuppliedTag,
                                    final int sentOrdering,
                                    final int transportationType,
                                    final byte[] logicalTime,
                                    final int receivedOrdering,
                                    final byte[] producingFederate )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                // The interaction class handle is built directly from the bytes, with no registry
                // lookup, unlike the object instance handle in reflectAttributeValues.
                federateAmbassador.receiveInteraction( _context.decodeInteractionClassHandle( interactionClassHandle ),
                                                       getNameValueMap(parameterNames, parameterValues),
                                                       userSuppliedTag,
                                                       EnumCodec.toOrdering( sentOrdering ),
                                                       EnumCodec.toTransportationType( transportationType ),
                                                       _context.decodeLogicalTime( logicalTime ),
                                                       EnumCodec.toOrdering( receivedOrdering ),
                                                       _context.decodeFederateHandle( producingFederate ) );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void removeObjectInstance( final byte[] objectInstanceHandle,
                                      final byte[] userSuppliedTag,
                                      final int sentOrdering,
                                      final byte[] logicalTime,
                                      final int receivedOrdering,
                                      final byte[] producingFederate )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                // The handle is decoded while the call's arguments are evaluated, before the
                // finally block removes the entry, so decoding still finds it. The finally block
                // drops the registry entry even if decoding or the ambassador throws, and the
                // outer catch then reports the exception.
                try {
                    federateAmbassador.removeObjectInstance( _context.decodeObjectInstanceHandle( objectInstanceHandle ),
                                                             userSuppliedTag,
                                                             EnumCodec.toOrdering( sentOrdering ),
                                                             _context.decodeLogicalTime( logicalTime ),
                                                             EnumCodec.toOrdering( receivedOrdering ),
                                                             _context.decodeFederateHandle( producingFederate ) );
                }
                finally {
                    _context.forgetObjectInstance( objectInstanceHandle );
                }
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void provideAttributeValueUpdate( final byte[] objectInstanceHandle,
                                             final String[] attributeNames,
                                             final byte[] userSuppliedTag )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                // Attribute names become a set through getNameSet. An unknown instance reaches the
                // ambassador as a null handle, as in the other object callbacks.
                federateAmbassador.provideAttributeValueUpdate( _context.decodeObjectInstanceHandle( objectInstanceHandle ),
                                                                getNameSet(attributeNames),
                                                                userSuppliedTag );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void requestAttributeOwnershipRelease( final byte[] objectInstanceHandle,
                                                  final String[] candidateAttributes,
                                                  final byte[] userSuppliedTag )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                // Same conversion as provideAttributeValueUpdate: decode the instance and turn the
                // candidate name array into a set.
                federateAmbassador.requestAttributeOwnershipRelease( _context.decodeObjectInstanceHandle( objectInstanceHandle ),
                                                                     getNameSet(candidateAttributes),
                                                                     userSuppliedTag );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void attributeOwnershipAcquisitionNotification( final byte[] objectInstanceHandle,
                                                           final String[] securedAttributes,
                                                           final byte[] userSuppliedTag )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                federateAmbassador.attributeOwnershipAcquisitionNotification( _context.decodeObjectInstanceHandle( objectInstanceHandle ),
                                                                              getNameSet(securedAttributes),
                                                                              userSuppliedTag );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void requestAttributeOwnershipAssumption( final byte[] objectInstanceHandle,
                                                     final String[] offeredAttributes,
                                                     final byte[] userSuppliedTag )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                federateAmbassador.requestAttributeOwnershipAssumption( _context.decodeObjectInstanceHandle( objectInstanceHandle ),
                                                                        getNameSet(offeredAttributes),
                                                                        userSuppliedTag );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void attributeOwnershipUnavailable( final byte[] objectInstanceHandle,
                                               final String[] theAttributes )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                // Only the instance and the attribute set are passed. No tag accompanies this
                // callback.
                federateAmbassador.attributeOwnershipUnavailable( _context.decodeObjectInstanceHandle( objectInstanceHandle ),
                                                                  getNameSet(theAttributes) );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void confirmAttributeOwnershipAcquisitionCancellation( final byte[] objectInstanceHandle,
                                                                  final String[] theAttributes )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                federateAmbassador.confirmAttributeOwnershipAcquisitionCancellation( _context.decodeObjectInstanceHandle( objectInstanceHandle ),
                                                                                     getNameSet(theAttributes) );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void informAttributeOwnership( final byte[] objectInstanceHandle,
                                          final String theAttribute,
                                          final boolean ownedByRti,
                                          final byte[] federateHandle )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            // ownedByRti takes priority over the handle. Otherwise a null handle means no owner.
            // For example, ownedByRti false with federateHandle null gives Owner.NONE, and
            // decodeFederateHandle(null) passes a null handle along with it.
            final Owner owner = ownedByRti ? Owner.RTI : ( federateHandle == null ? Owner.NONE : Owner.FEDERATE );
            try {
                federateAmbassador.informAttributeOwnership( _context.decodeObjectInstanceHandle( objectInstanceHandle ),
                                                             theAttribute,
                                                             owner,
                                                             _context.decodeFederateHandle( federateHandle ) );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void timeRegulationEnabled( final byte[] logicalTime )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                // The time comes from decodeLogicalTime, so it is null if the bytes were null or
                // could not be decoded.
                federateAmbassador.timeRegulationEnabled( _context.decodeLogicalTime( logicalTime ) );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void timeConstrainedEnabled( final byte[] logicalTime )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                federateAmbassador.timeConstrainedEnabled( _context.decodeLogicalTime( logicalTime ) );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    public void timeAdvanceGrant( final byte[] logicalTime )
    {
        FederateAmbassador federateAmbassador = getFederateAmbassador();
        if (federateAmbassador != null) {
            try {
                // As with the other time callbacks, a failed decode gives the ambassador a null
                // time rather than an exception.
                federateAmbassador.timeAdvanceGrant( _context.decodeLogicalTime( logicalTime ) );
            }
            catch( final Throwable t ) {
                handleException( t );
            }
        }
    }

    /**
     * Delegates to Sets.setOf. A null names array is not handled here, and anything it throws is
     * caught by the calling callback.
     */
    private static Set<String> getNameSet(final String[] names)
    {
        return Sets.setOf(names);
    }

    /**
     * names and values are parallel arrays, and values must be at least as long as names. A
     * shorter values array, or a null element, throws, and the calling callback catches and
     * reports it. A repeated name keeps the value of its last occurrence, because Map.put replaces
     * the earlier one.
     */
    private static Map<String, byte[]> getNameValueMap(final String[] names, final String[] values)
    {
        Map<String, byte[]> result = MapFactory.withCapacity(names.length);
        for (int i = 0; i < names.length; i++) {
            // Each char is narrowed to a byte by keeping its low 8 bits. The value "AB" (0x41,
            // 0x42) becomes {0x41, 0x42}, and a char 0x0141 also becomes 0x41, so only chars up to
            // 0xFF survive unchanged.
            char[] chars = values[i].toCharArray();
            byte[] bytes = new byte[chars.length];
            for (int j = 0; j < chars.length; j++)
                bytes[j] = (byte)chars[j];
            result.put(names[i], bytes);
        }
        return result;
    }
}
