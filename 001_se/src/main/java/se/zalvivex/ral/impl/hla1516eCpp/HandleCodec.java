/*
 * Converts between the API's handle and logical-time objects and the raw byte arrays used by the
 * native RTI layer. Object instances and federates are cached in concurrent maps keyed by their
 * encoded bytes. An instance must be registered with putObjectInstance before any decode can find
 * it, while a federate handle is created on its first lookup, with its name fetched from the RTI
 * ambassador if none is given. Class handles are never cached. The "At" decoders cut a handle of
 * configured width out of a larger buffer. Logical times pass through the current
 * LogicalTimeConverter, and reset restores that converter and clears both caches.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import hla.rti1516e.LogicalTimeFactory;

import java.util.Arrays;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.Nullable;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.InvalidFederateHandle;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.ObjectClassNotDefined;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;
import se.zalvivex.ral.api.exceptions.RTIexception;
import se.zalvivex.ral.support.MapCopy;
import se.zalvivex.ral.support.Sets;

final
class HandleCodec
{
    /**
     * The instance handle is built once, at registration, so every later lookup under the same key
     * returns that same handle object until the entry is replaced or removed.
     */
    private static
    class Entry
    {
        private final byte [] encodedClassHandle;
        private final ObjectInstanceHandle instanceHandle;

        Entry( byte [] encodedClassHandle, ObjectClassHandle classHandle, byte [] encodedInstanceHandle, String instanceName )
        {
            this.encodedClassHandle = encodedClassHandle;
            this.instanceHandle = new ObjectInstanceHandleImpl( encodedInstanceHandle,
                classHandle,
                instanceName);
        }

        ObjectInstanceHandle getInstanceHandle()
        {
            return this.instanceHandle;
        }
    }

    /**
     * This value is read once, when the class loads. Integer.getInteger returns 4 when the
     * property is unset or not a valid integer. Each of the four per-kind sizes below falls back
     * to this value.
     */
    private static final int
        defaultHandleSize = Integer.getInteger( "se.zalvivex.ral.evolved.encodedHandleSize", 4 );

    private final RtiAmbassadorInterface
        rti;
    /**
     * Entries are added only by putObjectInstance and removed by removeObjectInstance or reset.
     */
    private final ConcurrentMap< byte [], Entry >
        instances = MapCopy.newConcurrentMap( byte[].class, 2 );
    /**
     * Entries are added only by lookupFederateHandle. A handle built after a failed name query is
     * not stored here.
     */
    private final ConcurrentMap< byte [], FederateHandle >
        federates = MapCopy.newConcurrentMap( byte[].class, 2 );

    /**
     * Supplies the native time factory and the native-to-API conversions. If its factory is null,
     * both time decoders return null instead of throwing.
     */
    private LogicalTimeConverter
        state = LogicalTimeConverter.DEFAULT_CONVERTER;

    /**
     * These sizes are read from system properties for each new instance and can be changed later
     * by the setters. Only the decode...At methods use them.
     */
    private int
        federateHandleSize = Integer.getInteger( "se.zalvivex.ral.evolved.encodedFederateHandleSize",
            defaultHandleSize ),
        objectClassHandleSize = Integer.getInteger( "se.zalvivex.ral.evolved.encodedObjectClassHandleSize",
            defaultHandleSize ),
        objectInstanceHandleSize = Integer.getInteger( "se.zalvivex.ral.evolved.encodedObjectInstanceHandleSize",
            defaultHandleSize ),
        interactionClassHandleSize = Integer.getInteger( "se.zalvivex.ral.evolved.encodedInteractionClassHandleSize",
            defaultHandleSize );

    HandleCodec( RtiAmbassadorInterface rti )
    {
        this.rti = rti;
    }

    /**
     * Throws when offset plus byte_length runs past the end of src. For example, with a 6-byte
     * src, offset 4 and length 4, System.arraycopy raises ArrayIndexOutOfBoundsException. The copy
     * becomes the lookup key or handle payload, so it never aliases the caller's buffer.
     */
    private static
    byte[] copyRange( byte [] src, int offset, int byte_length ) throws ArrayIndexOutOfBoundsException
    {
        final byte [] copy = new byte[byte_length ];
        System.arraycopy( src, offset, copy, 0, byte_length );
        return copy;
    }

    /**
     * The setters affect only later decode...At calls; handles that are already cached or decoded
     * keep their bytes.
     */
    void setFederateHandleSize( int byte_length )      { this.federateHandleSize = byte_length;      }
    void setObjectInstanceHandleSize( int byte_length ){ this.objectInstanceHandleSize = byte_length; }
    void setObjectClassHandleSize( int byte_length )   { this.objectClassHandleSize = byte_length;    }
    void setInteractionClassHandleSize( int byte_length )
    {
        this.interactionClassHandleSize = byte_length;
    }

    /**
     * The class handle is decoded from the bytes as given, not cut to objectClassHandleSize. A
     * second put under an equal key replaces the earlier entry, so later lookups return the new
     * handle object.
     */
    ObjectInstanceHandle putObjectInstance( byte[] encodedInstanceHandle, byte[] encodedClassHandle, String name )
    {
        final Entry entry = new Entry( encodedClassHandle, decodeObjectClassHandle( encodedClassHandle ),
            encodedInstanceHandle, name );
        this.instances.put( encodedInstanceHandle, entry );
        return entry.getInstanceHandle();
    }

    /**
     * A miss is written to standard error and returns null; each caller decides whether null is
     * acceptable or an error.
     */
    private ObjectInstanceHandle findObjectInstanceHandle( byte [] encodedHandle )
    {
        final Entry entry = this.instances.get( encodedHandle );
        if( entry != null )
        {
            return entry.getInstanceHandle();
        }
        else
        {
            System.err.println( "Failed to getObjectInstanceHandle: " + Arrays.toString( encodedHandle ) );
            return null;
        }
    }

    void removeObjectInstance( byte [] encodedHandle )
    {
        this.instances.remove( encodedHandle );
    }

    void setState( LogicalTimeConverter state )
    {
        this.state = state;
    }

    /**
     * The configured handle sizes survive a reset; only the caches and the time converter return
     * to their starting state.
     */
    void reset()
    {
        this.instances.clear();
        this.federates.clear();
        this.state = LogicalTimeConverter.DEFAULT_CONVERTER;
    }

    FederateHandle decodeFederateHandle( byte [] encodedHandle )
    {
        return lookupFederateHandle( encodedHandle, null );
    }

    /**
     * A null encoding returns null. On a cache hit, the stored handle is returned and the name
     * argument is ignored. On a miss, the given name is used, or the RTI is asked when it is null,
     * and the new handle is cached. If the RTI query throws, the handle is named after the byte
     * text, for example "[0, 0, 0, 7]". That handle is not cached, so the next lookup asks the RTI
     * again.
     */
    FederateHandle lookupFederateHandle( byte [] encodedHandle, @Nullable String name )
    {
        if( encodedHandle == null )
        {
            return null;
        }
        else
        {
            FederateHandle handle = this.federates.get( encodedHandle );

            if( handle == null )
            {
                try
                {
                    if( name == null )
                    {
                        name = this.rti.getFederateName( encodedHandle );
                    }
                    final FederateHandle fh = new FederateHandleImpl( encodedHandle, name );
                    this.federates.put( encodedHandle, handle = fh );
                }
                catch( RTIexception e )
                {
                    handle = new FederateHandleImpl( encodedHandle, Arrays.toString( encodedHandle ) );
                }
            }

            return handle;
        }
    }

    private FederateHandle findFederateHandle( byte [] encodedHandle )
    {
        final FederateHandle handle = this.federates.get( encodedHandle );
        if( handle != null )
        {
            return handle;
        }
        else
        {
            System.err.println( "Failed to getFederateHandle: " + Arrays.toString( encodedHandle ) );
            return null;
        }
    }

    /**
     * Reads federateHandleSize bytes starting at offset. It returns null, rather than creating a
     * handle, for a federate that has not passed through lookupFederateHandle since the last
     * reset.
     */
    FederateHandle decodeFederateHandleAt( byte [] src, int offset ) throws ArrayIndexOutOfBoundsException
    {
        final byte [] encodedHandle = copyRange( src, offset, this.federateHandleSize );
        return findFederateHandle( encodedHandle );
    }

    /**
     * Wraps the array as given, without copying or trimming, in a new handle object on every call.
     */
    ObjectClassHandle decodeObjectClassHandle( byte[] handle )
    {
        return new ObjectClassHandleImpl( handle );
    }

    ObjectClassHandle decodeObjectClassHandleAt( byte [] src, int offset ) throws ArrayIndexOutOfBoundsException
    {
        final byte [] encodedHandle = copyRange( src, offset, this.objectClassHandleSize );
        return new ObjectClassHandleImpl( encodedHandle );
    }

    /**
     * Returns null on a miss; decodeObjectInstanceHandle turns the same miss into an exception.
     */
    ObjectInstanceHandle getObjectInstanceHandle( byte [] encodedHandle )
    {
        return findObjectInstanceHandle( encodedHandle );
    }

    /**
     * A miss is both printed to standard error by findObjectInstanceHandle and raised as
     * CouldNotDecode, with the bytes in the message.
     */
    ObjectInstanceHandle decodeObjectInstanceHandle( byte [] src, int offset )
        throws CouldNotDecode, ArrayIndexOutOfBoundsException

    {
        final byte [] encodedHandle = copyRange( src, offset, this.objectInstanceHandleSize );
        final ObjectInstanceHandle handle = findObjectInstanceHandle( encodedHandle );
        if( handle != null )
        {
            return handle;
        }
        else
        {
            throw new CouldNotDecode( String.format( "Failed to getObjectInstanceHandle: %s",
                Arrays.toString( encodedHandle ) ) );
        }
    }

    InteractionClassHandle decodeInteractionClassHandle( byte [] handle )
    {
        return new InteractionClassHandleImpl( handle );
    }

    /**
     * Like decodeObjectClassHandleAt, this copies exactly interactionClassHandleSize bytes and
     * builds a fresh, uncached handle.
     */
    InteractionClassHandle decodeInteractionClassHandleAt( byte [] src, int offset )
        throws ArrayIndexOutOfBoundsException
    {
        final byte [] encodedHandle = copyRange( src, offset, this.interactionClassHandleSize );
        return new InteractionClassHandleImpl( encodedHandle );
    }

    LogicalTime toLogicalTime( hla.rti1516e.LogicalTime<?,?> logicalTime )
    {
        return this.state.toLogicalTime( logicalTime );
    }

    LogicalTimeInterval toLogicalTimeInterval( hla.rti1516e.LogicalTimeInterval<?> logicalTimeInterval )
    {
        return this.state.toLogicalTimeInterval( logicalTimeInterval );
    }

    /**
     * Uses whichever converter is current, so the result type depends on the last setState. A
     * native CouldNotDecode is rethrown as the API exception with the native one as its cause.
     */
    LogicalTime decodeLogicalTime( byte [] logicalTime, int offset ) throws CouldNotDecode
    {
        final LogicalTimeFactory f = this.state.getTimeFactory();
        if( f != null )
        {
            try
            {
                return this.toLogicalTime( f.decodeTime( logicalTime, offset ) );
            }
            catch( hla.rti1516e.exceptions.CouldNotDecode e )
            {
                throw new CouldNotDecode( e );
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * Always decodes from offset 0. A null input, a decode failure and a converter with no factory
     * all give null, so callers cannot tell these cases apart.
     */
    LogicalTime decodeLogicalTimeOrNull( byte [] logicalTime )
    {
        if( logicalTime == null )
        {
            return null;
        }
        else
        {
            try
            {
                return this.decodeLogicalTime( logicalTime, 0 );
            }
            catch( CouldNotDecode cd )
            {
                return null;
            }
        }
    }

    /**
     * Follows the same factory lookup and error handling as decodeLogicalTime, but for intervals.
     */
    LogicalTimeInterval decodeLogicalTimeInterval( byte [] i, int offset ) throws CouldNotDecode
    {
        final LogicalTimeFactory f = this.state.getTimeFactory();
        if( f != null )
        {
            try
            {
                return this.toLogicalTimeInterval( f.decodeInterval( i, offset ) );
            }
            catch( hla.rti1516e.exceptions.CouldNotDecode e )
            {
                throw new CouldNotDecode( e );
            }
        }
        else
        {
            return null;
        }
    }

    /**
     * An empty set yields an empty set, and a null member adds a null entry. The first member that
     * is not a FederateHandleImpl aborts the whole call with InvalidFederateHandle.
     */
    Set<byte[]> encodeFederateHandles( Set<FederateHandle> handles ) throws InvalidFederateHandle
    {
        final Set< byte[] > encoded_handles = Sets.withCapacity( handles.size() );
        for( final FederateHandle handle : handles )
        {
            encoded_handles.add( this.encodeFederateHandle( handle ) );
        }
        return encoded_handles;
    }

    /**
     * Accepts only handles built by this layer's Impl class. Since instanceof is false for null, a
     * null handle also throws, unlike encodeFederateHandle, which returns null.
     */
    byte [] encodeObjectClassHandle( ObjectClassHandle handle ) throws ObjectClassNotDefined
    {
        if( handle instanceof ObjectClassHandleImpl == false){
            throw new ObjectClassNotDefined("Invalid ObjectClassHandle " + handle);
        }

        return handle.getEncodedHandle();
    }

    byte [] encodeObjectInstanceHandle( ObjectInstanceHandle handle ) throws ObjectInstanceNotKnown
    {
        if( handle instanceof ObjectInstanceHandleImpl == false){
            throw new ObjectInstanceNotKnown("Invalid ObjectInstanceHandle " + handle);
        }

        return handle.getEncodedHandle();
    }

    byte [] encodeInteractionClassHandle( InteractionClassHandle handle ) throws InteractionClassNotDefined
    {
        if( handle instanceof InteractionClassHandleImpl == false){
            throw new InteractionClassNotDefined("Invalid InteractionClassHandle " + handle);
        }

        return handle.getEncodedHandle();
    }

    /**
     * A null handle encodes as null rather than failing, which encodeFederateHandles passes
     * through into its result set.
     */
    private byte [] encodeFederateHandle( FederateHandle handle ) throws InvalidFederateHandle
    {
        if( handle == null )
        {
            return null;
        }
        else if( handle instanceof FederateHandleImpl )
        {
            return handle.getEncodedHandle();
        }
        else
        {
            throw new InvalidFederateHandle( "Invalid FederateHandle " + handle );
        }
    }

    /**
     * The buffer is sized exactly by encodedLength and filled from offset 0. An encoding failure
     * is reported as InvalidLogicalTime, keeping the cause.
     */
    byte [] encodeLogicalTime( LogicalTime time ) throws InvalidLogicalTime
    {
        if( time == null )
        {
            return null;
        }
        else
        {
            final byte [] encoded = new byte[time.encodedLength()];
            try
            {
                time.encode( encoded, 0 );
                return encoded;
            }
            catch( CouldNotEncode cne )
            {
                throw new InvalidLogicalTime( cne );
            }
        }
    }

    /**
     * Mirrors encodeLogicalTime; an encoding failure is reported as InvalidLogicalTimeInterval.
     */
    byte [] encodeLogicalTimeInterval( LogicalTimeInterval interval ) throws InvalidLogicalTimeInterval
    {
        if( interval == null )
        {
            return null;
        }
        else
        {
            final byte [] encoded = new byte[interval.encodedLength()];
            try
            {
                interval.encode( encoded, 0 );
                return encoded;
            }
            catch( CouldNotEncode cne )
            {
                throw new InvalidLogicalTimeInterval( cne );
            }
        }
    }
}
