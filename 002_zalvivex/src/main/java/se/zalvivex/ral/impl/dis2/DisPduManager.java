/*
 * Bridges a name-keyed object model and DIS PDUs on one socket. receivePacket splits each datagram
 * into PDUs, checks length and exercise, decodes them through DisPduCodec and hands the maps to a
 * DisHandler, forwarding raw PDUs when unhandled or when forwarding is forced. The put methods
 * turn names in outgoing maps into DIS identifiers, merge each update into a per-key cache of
 * CachedObject entries and send the encoded PDU; sendHeartbeats later resends cached objects that
 * have gone quiet. Emitter systems and their beams travel together in emission PDUs, so three name
 * maps guarded by lock link emitter names to keys and to their beam keys. removeObject and
 * clearAll send final off or non-live states before dropping entries, and sendCoupled lets one
 * attribute PDU ride behind the next PDU sent on the same thread.
 */
package se.zalvivex.ral.impl.dis2;

import java.io.IOException;
import java.net.DatagramPacket;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.impl.dis.DisLookups.IdentifierResolver;
import se.zalvivex.ral.impl.dis.DisLookups.ObjectNameLookup;
import se.zalvivex.ral.impl.dis.pdu.ByteCodec;
import se.zalvivex.ral.impl.dis.pdu.ByteStrings;
import se.zalvivex.ral.impl.dis.pdu.EmissionBuilder;
import se.zalvivex.ral.impl.dis.pdu.EmissionBuilder.Beam;
import se.zalvivex.ral.impl.dis.pdu.EmissionBuilder.EmitterBuilder;
import se.zalvivex.ral.impl.codec.TimestampCodec;
import se.zalvivex.ral.impl.dis.pdu.IffCodec;
import se.zalvivex.ral.impl.codec.DisPduCodec;

/**
 * Decodes incoming DIS PDUs into a generic object/interaction model,
 * encodes objects into PDUs, and caches sent objects for heartbeat sending.
 */
public class DisPduManager implements ObjectNameLookup {

	/**
	 * Size of the fixed PDU header; receivePacket decodes exactly this many bytes per PDU before
	 * the body and rejects any PDU declaring a smaller length.
	 */
	private static final int PDU_HEADER_LENGTH = 12;

	/**
	 * Written in place of an identifier when a referenced name cannot be resolved, so the field
	 * keeps its fixed width in the encoded PDU.
	 */
	private static final byte[] ZERO_ENTITY_ID = new byte[] { 0, 0, 0, 0, 0, 0 };
	private static final byte[] ZERO_TRANSMITTER_ID = new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 };
	/**
	 * Replaces DesignatorOutputPower when a designator is deleted, so its last PDU reports zero
	 * output.
	 */
	private static final byte[] ZERO_DESIGNATOR_POWER = new byte[] { 0, 0, 0, 0 };
	/**
	 * Values for the IFF Changed field: setIffType marks every IFF put as changed, and
	 * sendHeartbeats writes the false value back after a resend.
	 */
	private static final byte[] CHANGED_TRUE = new byte[] { 1 };
	private static final byte[] CHANGED_FALSE = new byte[] { 0 };

	private final int exerciseId;
	private final boolean debug;
	/**
	 * Set from the constructor's heartbeat flag; when true, receivePacket offers every PDU to the
	 * raw subscriber, even ones a handler accepted.
	 */
	private final boolean alwaysForward;
	/**
	 * When true, an emission PDU carries every emitter sharing a host with the updated emitter,
	 * not only that emitter.
	 */
	private final boolean groupByHost;
	private final DisSocket socket;
	private final DisPduCodec encoder;
	/**
	 * Beam-off marking and final emission PDUs on delete happen only when this is 7 or more.
	 */
	private final int protocolVersion;

	/**
	 * Fallback for name-to-identifier lookups that miss the cache; it must be set before such a
	 * miss happens, since the lookups call it directly.
	 */
	private IdentifierResolver resolver;

	/**
	 * Kind of a cached object; it picks the encoder used by heartbeats and the final PDU sent by
	 * deleteObject, and takes part in the name lookups.
	 */
	private enum ObjectKind {
		ENTITY, 
		DESIGNATOR, 
		TRANSMITTER, 
		EMITTER_SYSTEM, 
		RADAR_BEAM, 
		JAMMER_BEAM, 
		NATO_IFF_TRANSPONDER, 
		NATO_IFF_INTERROGATOR, 
		SOVIET_IFF_TRANSPONDER, 
		SOVIET_IFF_INTERROGATOR, 
		RRB, 
		RECEIVER
	}

	/**
	 * Last sent state of one locally published object, kept so heartbeats can resend it and later
	 * partial updates can be completed from it.
	 */
	private static class CachedObject {
		private final ObjectKind type;
		private final String name;
		/**
		 * For emitters the decoded HostObjectIdentifier, for beams the name of their emitter
		 * system; null unless a put supplied one.
		 */
		private String hostName;
		/**
		 * Starts as an immutable empty map; after the first update it is the merged map that was
		 * last sent.
		 */
		private Map<String, byte[]> properties;
		/**
		 * Timestamp tag of the last send, reused as is by heartbeats and delete PDUs.
		 */
		private byte[] tag;
		/**
		 * System.nanoTime of the last send or touch; ageSeconds measures from it.
		 */
		private long lastUpdateNanos;
		/**
		 * Set by divestOwnership; heartbeats skip divested entries but lookups still find them.
		 */
		private boolean divested;

		private CachedObject(ObjectKind type, String name, String hostName) {
			this.type = type;
			this.name = name;
			this.hostName = hostName;
			this.properties = Collections.emptyMap();
			this.tag = null;
			this.lastUpdateNanos = System.nanoTime();
		}

		/**
		 * Fills fields missing from props with the cached values, so partial updates still encode
		 * complete PDUs. The result map is made lazily: if props already has every cached field it
		 * comes back as is; otherwise props is copied first when copyOnTouch is true, or written
		 * into directly when false. Example: cached {A=1, B=2} and props {B=3} give {B=3, A=1}.
		 */
		public Map<String, byte[]> mergeProperties(Map<String, byte[]> props, boolean copyOnTouch) {
			Map<String, byte[]> result = null;
			for (Map.Entry<String, byte[]> e : properties.entrySet()) {
				String fieldName = e.getKey();
				if (!props.containsKey(fieldName)) {
					if (result == null)
						result = copyOnTouch ? MapFactory.copy(props) : props;
					result.put(fieldName, e.getValue());
				}
			}
			return result != null ? result : props;
		}

		/**
		 * Resets the heartbeat clock without changing state; also used when this object's data
		 * went out inside another object's PDU.
		 */
		public void touch() {
			lastUpdateNanos = System.nanoTime();
		}

		/**
		 * Update the cached object and store the tag it is sent with.
		 */
		public void update(Map<String, byte[]> properties, byte[] tag) {
			this.properties = properties;
			this.tag = tag;
			lastUpdateNanos = System.nanoTime();
		}

		/**
		 * Whole seconds since the last update, truncated, so 5.9 seconds reads as 5.
		 */
		public long ageSeconds() {
			return TimeUnit.NANOSECONDS.toSeconds(System.nanoTime() - lastUpdateNanos);
		}

		/**
		 * Matches by kind and cached name, the key used to turn a name into an identifier.
		 */
		public boolean matchesType(ObjectKind type, String name) {
			return this.type == type && this.name.equals(name);
		}

		/**
		 * Compares by content; an entry with no EntityIdentifier matches only a null argument.
		 */
		public boolean matchesEntityId(byte[] entityId) {
			return Arrays.equals(entityId, entityId());
		}

		public byte[] entityId() {
			return properties.get("EntityIdentifier");
		}

		/**
		 * Matches a radio-like object by kind, owning entity and the index stored under
		 * radioFieldName, which is RadioIndex for transmitters and EmitterIndex for emitters.
		 */
		public boolean matchesRadio(ObjectKind type, byte[] entityId, byte[] radioId, String radioFieldName) {
			return this.type == type && matchesEntityId(entityId) && Arrays.equals(radioId, properties.get(radioFieldName));
		}

		/**
		 * Concatenates the entity identifier and the radio index into one array, the form
		 * mapTransmitterField writes into a receiver's transmitter field.
		 */
		public byte[] radioKey() {
			byte[] entityId = entityId();
			byte[] radioIndex = properties.get("RadioIndex");
			return ByteBuffer.allocate(entityId.length + radioIndex.length)
					.put(entityId)
					.put(radioIndex)
					.array();
		}
	}

	/**
	 * Guards the three name maps below and compound changes to cachedObjects; the builders that
	 * read those maps are called while it is held.
	 */
	private final Object lock = new Object();
	/**
	 * Emitter name to the set of its beam keys; the set is created when an emitter is first built
	 * and filled by buildBeamPdu.
	 */
	private final Map<String, Set<Object>> childrenByName = MapFactory.newMap();
	/**
	 * Emitter system name to cache key, registered only by buildEmitterPdu; lookupEmitterId and
	 * the host-grouping scans read it.
	 */
	private final Map<String, Object> objectsByName = MapFactory.newMap();
	/**
	 * Beam name to cache key, registered by buildBeamPdu and cleared by deleteObject.
	 */
	private final Map<String, Object> beamsByName = MapFactory.newMap();
	/**
	 * Every locally published object, keyed by the caller's object key.
	 */
	private final ConcurrentMap<Object, CachedObject> cachedObjects = MapFactory.newConcurrentMap(3);
	/**
	 * Encoded attribute PDU waiting to be appended to the next packet this thread sends.
	 */
	private final ThreadLocal<byte[]> pendingCoupled = new ThreadLocal<>();

	/**
	 * The codec is built before the socket is opened, with protocol version and exercise id cast
	 * to bytes for the PDU header.
	 */
	public DisPduManager(String nicAddress, int localPort, String groupAddress, int remotePort, int protocolVersion, int exerciseId, boolean debug, boolean heartbeat, boolean loopback, int ttl, boolean hostGrouping, int pduStatusLvc, byte[] pduStatusTeiIfNot) throws PduException {
		this.exerciseId = exerciseId;
		this.debug = debug;
		this.alwaysForward = heartbeat;
		this.groupByHost = hostGrouping;
		this.protocolVersion = protocolVersion;
		this.encoder = new DisPduCodec(this.debug, (byte) this.protocolVersion, (byte) exerciseId, pduStatusLvc, pduStatusTeiIfNot);
		socket = new DisSocket(nicAddress, localPort, groupAddress, remotePort, loopback, ttl);
	}

	public void setResolver(IdentifierResolver resolver) {
		this.resolver = resolver;
	}

	/**
	 * Writes to standard error only when debug is on; rejected PDUs and swallowed send failures
	 * are reported only through this.
	 */
	private void debugLog(String message) {
		if (debug) {
			System.err.println("DisProfile debug: " + message);
		}
	}

	public String getLocalAddress() {
		return socket.getLocalEndpoint();
	}

	/**
	 * Returns at once without a handler. A datagram can hold several PDUs back to back; each is
	 * read at offset, and offset advances by its declared length. Example: a 144-byte datagram
	 * with two 72-byte PDUs is handled at offsets 0 and 72, and the loop ends at 144.
	 */
	public void receivePacket(DatagramPacket packet, final DisHandler handler) throws PduException {
		if (handler == null)
			return;

		try {
			// socket.receive is given the header length, and a false result ends the call without
			// decoding anything.
			if (!socket.receive(packet, PDU_HEADER_LENGTH))
				return;

			byte[] data = packet.getData();
			int udpPacketLength = packet.getLength();
			String address = packet.getAddress().getHostAddress();
			String sender = address + ":" + packet.getPort();

			int offset = 0;
			// The loop runs only while more than a header's worth of bytes remains past offset.
			while (udpPacketLength > offset + PDU_HEADER_LENGTH) {
				ByteBuffer headerBuffer = ByteBuffer.wrap(data, offset, PDU_HEADER_LENGTH);
				final DisContext context = DisPduCodec.decodeHeader(headerBuffer);

				// Validate PDU length
				int pduLength = context.pduLength;
				// A length below the header size could never move offset forward. This check and
				// the two after it drop the rest of the datagram instead of skipping a single PDU.
				if (pduLength < PDU_HEADER_LENGTH) {
					debugLog("PDU length not valid: pduLength " + pduLength + " < PDU header length " + PDU_HEADER_LENGTH);
					return;
				}
				if (offset + pduLength > udpPacketLength) {
					debugLog("PDU length not valid: pduLength " + pduLength + " + offset " + offset + " > UDP packet length " + udpPacketLength);
					return;
				}

				PduType pduType = PduType.fromCode(context.pduType);
				// Compares the whole declared length with the type's record-free length.
				if (!isLengthValid(pduType, pduLength)) {
					debugLog("PDU length " + pduLength + " does not match " +
							"expected length " + expectedLengthText(pduType) + " " +
							"for the PDU type " + pduType + ", " + context.pduType);
					return;
				}

				// A PDU for another exercise is skipped alone, because its length has already been
				// checked and the next PDU can still be found.
				if (context.exerciseId != exerciseId) {
					debugLog("Exercise Id " + context.exerciseId + " does not match monitored exercise id " + exerciseId);
					offset += pduLength;
					continue;
				}

				// The body view ends at the PDU's declared end, so the decoder's buffer limit
				// stops before the next PDU.
				ByteBuffer bodyBuffer = ByteBuffer.wrap(data, offset + PDU_HEADER_LENGTH, pduLength - PDU_HEADER_LENGTH);
				// The PDU timestamp becomes the tag passed with every callback for this PDU.
				byte[] tag = TimestampCodec.toBytes(context.timestamp);
				boolean handled = dispatchPdu(handler, pduType, bodyBuffer, tag, sender, context);

				// Raw forwarding covers PDUs no handler accepted, or all PDUs when alwaysForward
				// is set, and only when a raw subscriber exists.
				if (alwaysForward || !handled) {
					if (handler.isRawPduSubscribed()) {
						// Decoding advanced both buffers, so each position is reset to its part's
						// start before the bytes are copied out; each limit still marks the end of
						// that part.
						headerBuffer.position(offset);
						byte[] headerBytes = ByteCodec.readRemaining(headerBuffer);
						bodyBuffer.position(offset + PDU_HEADER_LENGTH);
						byte[] bodyBytes = ByteCodec.readRemaining(bodyBuffer);
						handler.onRawPdu(encoder.decodeRawDisPdu(headerBytes, bodyBytes), tag, sender);
					}
				}

				offset += pduLength;
			}
		} catch (IOException e) {
			throw new PduException("Failed to receive PDU", e);
		}
	}

	/**
	 * Types with variable records accept any length from the record-free length up, and the rest
	 * must match it exactly. Example: if bodyLengthFor(0) is 144, a 148-byte PDU passes only for a
	 * type with records.
	 */
	private static boolean isLengthValid(PduType pduType, int pduLength) {
		int defaultLength = pduType.bodyLengthFor(0);
		return pduType.hasRecords() ? pduLength >= defaultLength : pduLength == defaultLength;
	}

	/**
	 * Text for the debug message, where a trailing plus marks a minimum.
	 */
	private static String expectedLengthText(PduType pduType) {
		int defaultLength = pduType.bodyLengthFor(0);
		return pduType.hasRecords() ? defaultLength + "+" : "" + defaultLength;
	}

	/**
	 * Returns the handler's verdict, which decides raw forwarding in receivePacket. ENTITY_STATE
	 * also passes a changed flag filled by the decoder. SIGNAL reaches the handler only when the
	 * decoder reports encoded audio, and every other signal and every unlisted type counts as
	 * unhandled.
	 */
	private boolean dispatchPdu(DisHandler handler, PduType pduType, ByteBuffer bodyBuffer, byte[] tag, String sender, DisContext context) {
		boolean handled = true;
		switch (pduType) {
			case ENTITY_STATE:
				AtomicBoolean changed = new AtomicBoolean();
				Map<String, byte[]> stateEntity = encoder.decodeEntityState(bodyBuffer, changed);
				handled = handler.onEntityState(stateEntity, changed.get(), tag, sender, context);
				break;
			case FIRE:
				handled = handler.onWeaponFire(encoder.decodeFire(bodyBuffer), tag, sender, context);
				break;
			case DETONATION:
				handled = handler.onMunitionDetonation(encoder.decodeDetonation(bodyBuffer), tag, sender, context);
				break;
			case START_RESUME:
				handled = handler.onStartResume(encoder.decodeStartResume(bodyBuffer), tag, sender, context);
				break;
			case STOP_FREEZE:
				handled = handler.onStopFreeze(encoder.decodeStopFreeze(bodyBuffer), tag, sender, context);
				break;
			case ACKNOWLEDGE:
				handled = handler.onAcknowledge(encoder.decodeAcknowledge(bodyBuffer), tag, sender, context);
				break;
			case ATTRIBUTE:
				handled = handler.onAttribute(encoder.decodeAttribute(bodyBuffer), tag, sender, context);
				break;
			case DESIGNATOR:
				handled = handler.onDesignator(encoder.decodeDesignator(bodyBuffer), tag, sender, context);
				break;
			case TRANSMITTER:
				handled = handler.onTransmitter(encoder.decodeTransmitter(bodyBuffer), tag, sender, context);
				break;
			case RECEIVER:
				handled = handler.onReceiver(encoder.decodeReceiver(bodyBuffer), tag, sender, context);
				break;
			case SIGNAL:
				AtomicReference<DataType> encodingClass = new AtomicReference<>();
				Map<String, byte[]> signal = encoder.decodeSignal(bodyBuffer, encodingClass);
				if (encodingClass.get() == DataType.ENCODED_AUDIO) {
					handled = handler.onEncodedAudioRadioSignal(signal, tag, sender, context);
				} else {
					handled = false;
				}
				break;
			case EE:
				handled = handler.onElectromagneticEmission(encoder.decodeEmitterSystems(bodyBuffer), tag, sender, context);
				break;
			case IFF:
				handled = handler.onIff(encoder.decodeIff(bodyBuffer), tag, sender, context);
				break;
			default:
				handled = false;
				break;
		}
		return handled;
	}

	public void close() {
		socket.close();
	}

	/**
	 * Resends each non-divested cached object whose age exceeds heartbeatPeriod seconds, then
	 * touches it. Because ageSeconds truncates, a period of 5 resends only once 6 whole seconds
	 * have passed. A failed send is logged and that object is not touched, so the next call tries
	 * it again. Beams have no case of their own; they go out inside their emitter's PDU.
	 */
	public void sendHeartbeats(int heartbeatPeriod) {
		synchronized (lock) {
			for (Map.Entry<Object, CachedObject> entry : cachedObjects.entrySet()) {
				CachedObject cachedObject = entry.getValue();
				Object key = entry.getKey();
				if (!cachedObject.divested && cachedObject.ageSeconds() > heartbeatPeriod) {
					try {
						switch (cachedObject.type) {
							case ENTITY:
								// The true flag asks for a live entity state; clearAll and
								// deleteObject pass false.
								sendEntity(cachedObject.properties, true, cachedObject.tag);
								break;
							case DESIGNATOR:
								sendDesignator(cachedObject.properties, cachedObject.tag);
								break;
							case TRANSMITTER:
								sendTransmitter(cachedObject.properties, cachedObject.tag);
								break;
							case RECEIVER:
								sendReceiver(cachedObject.properties, cachedObject.tag);
								break;
							case EMITTER_SYSTEM: {
								EmissionBuilder emissionBuilder = buildEmitterPdu(key, cachedObject.name, cachedObject.properties);
								// The grouped PDU covers every emitter on this host, so each is
								// touched and none is resent separately within the same period.
								if (groupByHost) {
									for (CachedObject co : findHostedObjects(cachedObject.properties)) {
										co.touch();
									}
								}
								sendEmitterPdu(emissionBuilder, cachedObject.tag);
								break;
							}
							case NATO_IFF_TRANSPONDER:
							case NATO_IFF_INTERROGATOR:
							case SOVIET_IFF_TRANSPONDER:
							case SOVIET_IFF_INTERROGATOR:
							case RRB:
								sendIff(cachedObject.properties, cachedObject.tag);
								// The first heartbeat after a put still carries Changed as true;
								// later ones report false until the next put sets it again.
								cachedObject.properties.put("Changed", CHANGED_FALSE);
								break;
							default:
								break;
						}
						cachedObject.touch();
					} catch (PduException e) {
						debugLog("Failed to send heartbeat: " + e.toString());
					}
				}
			}
		}
	}
	
	/**
	 * Overload for objects without a host name; an existing host name is then kept.
	 */
	private Map<String, byte[]> updateEntity(Object key, String name, ObjectKind type, 
			Map<String, byte[]> properties, boolean copyOnTouch, byte[] tag) {
		return updateEntity(key, name, type, properties, copyOnTouch, tag, null);
	}

	/**
	 * Creates the cache entry on first use, merges the update over the cached fields and stores
	 * the merged map and tag as the new last-sent state, all under lock. Callers must encode the
	 * returned map, not their argument. The kind check runs only with assertions enabled.
	 */
	private Map<String, byte[]> updateEntity(Object key, String name, ObjectKind type, 
			Map<String, byte[]> properties, boolean copyOnTouch, byte[] tag, String hostName) {
		synchronized (lock) {
			CachedObject cachedObject = cachedObjects.get(key);
			if (cachedObject == null) {
				cachedObject = new CachedObject(type, name, hostName);
				cachedObjects.put(key, cachedObject);
			} else if (hostName != null) {
				// If a custom host name was set then use that,
				// otherwise keep current host name.
				cachedObject.hostName = hostName;
			}
			assert cachedObject.type == type;

			properties = cachedObject.mergeProperties(properties, copyOnTouch);
			cachedObject.update(properties, tag);
			return properties;
		}
	}

	/**
	 * Linear scan of the cache for an ENTITY whose identifier matches; null when none, with no
	 * resolver fallback.
	 */
	@Override
	public String findEntityName(byte[] entityIdentifier) {
		for (CachedObject cachedObject : cachedObjects.values()) {
			if (cachedObject.matchesEntityId(entityIdentifier) && cachedObject.type == ObjectKind.ENTITY) {
				return cachedObject.name;
			}
		}
		return null;
	}

	/**
	 * Checks the cache first by kind and name; a miss falls back to the resolver, which may also
	 * return null.
	 */
	private byte[] findEntityId(ObjectKind type, String entityName) {
		for (CachedObject cachedObject : cachedObjects.values()) {
			if (cachedObject.matchesType(type, entityName)) {
				return cachedObject.entityId();
			}
		}
		return resolver.findEntityIdentifier(entityName);
	}
	
	/**
	 * Finds a locally published transmitter by entity identifier and radio index; anything not in
	 * the cache gives null.
	 */
	@Override
	public String findTransmitterName(byte[] entityId, byte[] radioIndex) {
		for (CachedObject cachedObject : cachedObjects.values()) {
			if (cachedObject.matchesRadio(ObjectKind.TRANSMITTER, entityId, radioIndex, "RadioIndex")) {
				return cachedObject.name;
			}
		}
		return null;
	}

	/**
	 * Gives the entity id followed by the radio index for a cached transmitter, and asks the
	 * resolver otherwise.
	 */
	private byte[] lookupTransmitterId(String transmitterName) {
		for (CachedObject cachedObject : cachedObjects.values()) {
			if (cachedObject.matchesType(ObjectKind.TRANSMITTER, transmitterName)) {
				return cachedObject.radioKey();
			}
		}
		return resolver.findTransmitterIdentifier(transmitterName);
	}

	/**
	 * Same scan as findTransmitterName, keyed on EmitterIndex.
	 */
	@Override
	public String findEmitterName(byte[] entityId, byte[] emitterIndex) {
		for (CachedObject cachedObject : cachedObjects.values()) {
			if (cachedObject.matchesRadio(ObjectKind.EMITTER_SYSTEM, entityId, emitterIndex, "EmitterIndex")) {
				return cachedObject.name;
			}
		}
		return null;
	}
	
	/**
	 * Reads the registered name map instead of scanning, so locally only emitters already built by
	 * buildEmitterPdu are found. A name that is registered but has no cache entry gives null
	 * without asking the resolver. The result is the entity id followed by the emitter index in a
	 * seven-byte buffer.
	 */
	private byte[] lookupEmitterId(String emitterName) {
		Object objectKey = objectsByName.get(emitterName);
		if (objectKey != null) {
			CachedObject emitter = cachedObjects.get(objectKey);
			if (emitter != null) {
				byte[] emitterIndex = emitter.properties.get("EmitterIndex");
				byte[] entityId = emitter.properties.get("EntityIdentifier");
				return ByteBuffer.allocate(7).put(entityId).put(emitterIndex).array();
			}
			return null;
		}
		return resolver.findEmitterSystemIdentifier(emitterName);
	}

	/**
	 * Gives entity id, emitter index and beam identifier in eight bytes, reaching the emitter
	 * through the name in the beam's EmitterSystemIdentifier. A registered beam whose emitter
	 * cannot be found gives null; only unregistered names reach the resolver.
	 */
	private byte[] lookupBeamId(String beamName) {
		Object objectKey = beamsByName.get(beamName);
		if (objectKey != null) {
			CachedObject beam = cachedObjects.get(objectKey);
			byte[] beamIdentifier = beam.properties.get("BeamIdentifier");
			String emitterSystemName = ByteStrings.decode(beam.properties.get("EmitterSystemIdentifier"));
			objectKey = objectsByName.get(emitterSystemName);
			if (objectKey != null) {
				CachedObject emitter = cachedObjects.get(objectKey);
				if (emitter != null) {
					byte[] emitterIndex = emitter.properties.get("EmitterIndex");
					byte[] entityId = emitter.properties.get("EntityIdentifier");
					return ByteBuffer.allocate(8).put(entityId).put(emitterIndex).put(beamIdentifier).array();
				}
			}
			return null;
		}
		return resolver.findBeamIdentifier(beamName);
	}

	/**
	 * Matches either beam kind on beam identifier and on the raw EmitterSystemIdentifier bytes
	 * stored with the beam.
	 */
	@Override
	public String findBeamName(byte[] emitterSystemIdentifier, byte[] beamIndex) {
		for (CachedObject cachedObject : cachedObjects.values()) {
			if ((cachedObject.type == ObjectKind.RADAR_BEAM || cachedObject.type == ObjectKind.JAMMER_BEAM) && 
					Arrays.equals(beamIndex, cachedObject.properties.get("BeamIdentifier")) && 
					Arrays.equals(emitterSystemIdentifier, cachedObject.properties.get("EmitterSystemIdentifier"))) {
				return cachedObject.name;
			}
		}
		return null;
	}

	/**
	 * Replaces a name-valued field with the resolved entity identifier. An absent field stays
	 * absent, and an unresolved name becomes ZERO_ENTITY_ID so the field is still present.
	 */
	private void mapEntityField(String fieldName, Map<String, byte[]> properties) {
		byte[] objectIdBytes = properties.remove(fieldName);
		if (objectIdBytes != null) {
			// Resolve name to identifier
			String entityName = ByteStrings.decode(objectIdBytes);
			byte[] entityIdBytes = findEntityId(ObjectKind.ENTITY, entityName);
			if (entityIdBytes != null) {
				properties.put(fieldName, entityIdBytes);
			} else {
				properties.put(fieldName, ZERO_ENTITY_ID);
			}
		}
	}

	/**
	 * Same as mapEntityField for transmitter names, writing the entity id plus radio index form or
	 * ZERO_TRANSMITTER_ID.
	 */
	private void mapTransmitterField(String fieldName, Map<String, byte[]> properties) {
		byte[] transmitterIdBytes = properties.remove(fieldName);
		if (transmitterIdBytes != null) {
			// Resolve name to identifier
			String transmitterName = ByteStrings.decode(transmitterIdBytes);
			byte[] transmitterId = lookupTransmitterId(transmitterName);
			if (transmitterId != null) {
				properties.put(fieldName, transmitterId);
			} else {
				properties.put(fieldName, ZERO_TRANSMITTER_ID);
			}
		}
	}

	/*
	 * Converts an event identifier made of a 2-byte event number followed by a
	 * simulator name (or SITE_ID.APPLICATION_ID / APPLICATION_ID) into the 6-byte
	 * form: site id, application id, event number.
	 */
	private void parseEventIdentifier(String fieldName, Map<String, byte[]> properties) {
		byte[] rawEventId = properties.get(fieldName);
		if (rawEventId != null) {
			short eventNumber = 0;
			int siteId = 0;
			int applicationId = 0;
			// With fewer than two bytes all three parts stay zero, and the field is still replaced
			// by six zero bytes.
			if (rawEventId.length >= 2) {
				ByteBuffer bb = ByteBuffer.wrap(rawEventId);
				eventNumber = bb.getShort();
				String simulatorId = ByteStrings.decode(ByteCodec.readRemaining(bb));
				// A simulator name that is a cached or resolvable entity supplies site and
				// application from the first four bytes of that entity's identifier.
				byte[] entityIdBytes = findEntityId(ObjectKind.ENTITY, simulatorId);
				if (entityIdBytes != null) {
					bb = ByteBuffer.wrap(entityIdBytes);
					siteId = ByteCodec.readUnsignedShort(bb);
					applicationId = ByteCodec.readUnsignedShort(bb);
				} else {
					// Otherwise the text is parsed as numbers. Example: event number 5 with text
					// 3.7 gives site 3, application 7 and the bytes 0,3,0,7,0,5; text 7 alone
					// gives site 0. If the part after the dot fails to parse, the site already
					// parsed is kept.
					try {
						int dot = simulatorId.indexOf('.');
						if (dot != -1) {
							siteId = Integer.parseInt(simulatorId.substring(0, dot));
							applicationId = Integer.parseInt(simulatorId.substring(dot + 1));
						} else {
							applicationId = Integer.parseInt(simulatorId);
						}
					} catch (NumberFormatException e) {
						debugLog("Failed to parse Event Identifier '" + simulatorId + "', expected HLA_INSTANCE_NAME, " +
								"SITE_ID." + "APPLICATION_ID or APPLICATION_ID");
					}
				}
			} else {
				debugLog("Failed to parse Event Identifier, expected at least 2 bytes: " + Arrays.toString(rawEventId));
			}
			// Site and application are cast to 16 bits here.
			properties.put(fieldName, ByteBuffer.allocate(6)
					.putShort((short) siteId)
					.putShort((short) applicationId)
					.putShort(eventNumber)
					.array());
		}
	}

	/**
	 * The caller's map goes straight into the merge, so copyOnTouch is true to keep cached fields
	 * out of it; the other put methods copy first and pass false.
	 */
	public void putEntity(Object objectKey, String entityName, Map<String, byte[]> entity, byte[] tag) throws PduException {
		entity = updateEntity(objectKey, entityName, ObjectKind.ENTITY, entity, true, tag);
		sendEntity(entity, true, tag);
	}

	private void sendEntity(Map<String, byte[]> entity, boolean state, byte[] tag) throws PduException {
		sendPacket(encoder.encodeEntityState(entity, state, tag));
	}

	/**
	 * The designated object name is resolved before caching, so the cache and the heartbeats hold
	 * the identifier form.
	 */
	public void putDesignator(Object objectKey, String designatorName, Map<String, byte[]> designator, byte[] tag) throws PduException {
		Map<String, byte[]> properties = MapFactory.copy(designator);
		mapEntityField("DesignatedObjectIdentifier", properties);

		properties = updateEntity(objectKey, designatorName, ObjectKind.DESIGNATOR, properties, false, tag);
		sendDesignator(properties, tag);
	}

	private void sendDesignator(Map<String, byte[]> properties, byte[] tag) throws PduException {
		sendPacket(encoder.encodeDesignator(properties, tag));
	}

	/**
	 * The merge writes into this copy, not into the caller's map.
	 */
	public void putTransmitter(Object objectKey, String transmitterName, Map<String, byte[]> transmitter, byte[] tag) throws PduException {
		Map<String, byte[]> properties = MapFactory.copy(transmitter);

		properties = updateEntity(objectKey, transmitterName, ObjectKind.TRANSMITTER, properties, false, tag);
		sendTransmitter(properties, tag);
	}

	private void sendTransmitter(Map<String, byte[]> properties, byte[] tag) throws PduException {
		sendPacket(encoder.encodeTransmitter(properties, tag));
	}

	/**
	 * The received transmitter name becomes entity id plus radio index, trying cached transmitters
	 * before the resolver.
	 */
	public void putReceiver(Object objectKey, String receiverName, Map<String, byte[]> receiver, byte[] tag) throws PduException {
		Map<String, byte[]> properties = MapFactory.copy(receiver);
		mapTransmitterField("ReceivedTransmitterIdentifier", properties);

		properties = updateEntity(objectKey, receiverName, ObjectKind.RECEIVER, properties, false, tag);
		sendReceiver(properties, tag);
	}

	/**
	 * The decoded HostObjectIdentifier becomes the entry's host name, which host grouping uses to
	 * gather emitters. The builder is made under lock because it reads and registers the name
	 * maps; the send happens after the lock is released.
	 */
	public void putEmitterSystem(Object objectKey, String emitterName, Map<String, byte[]> emitter, byte[] tag) throws PduException {
		emitter = MapFactory.copy(emitter);
		parseEventIdentifier("EventIdentifier", emitter);
		String hostObjectName = ByteStrings.decode(emitter.get("HostObjectIdentifier"));

		Map<String, byte[]> properties = updateEntity(objectKey, emitterName, ObjectKind.EMITTER_SYSTEM, emitter, false, tag, hostObjectName);

		EmissionBuilder emissionBuilder;
		synchronized (lock) {
			emissionBuilder = buildEmitterPdu(objectKey, emitterName, properties);
		}

		sendEmitterPdu(emissionBuilder, tag);
	}

	/**
	 * A beam is a jammer when its first BeamFunctionCode byte is 12, the value putJammerBeam
	 * writes; a beam without the code counts as radar.
	 */
	private static boolean isJamBeam(Beam beam) {
		byte[] beamFunctionCode = beam.getProperties().get("BeamFunctionCode");
		return beamFunctionCode != null && beamFunctionCode[0] == 12;
	}

	/**
	 * Collects the cached emitters whose host name equals the decoded HostObjectIdentifier of the
	 * given properties, scanning registered emitters only, so the emitter itself is included once
	 * registered. Callers hold lock.
	 */
	private List<CachedObject> findHostedObjects(Map<String, byte[]> properties) {
		List<CachedObject> hostedObjects = new ArrayList<>();
		String hostObjectName = ByteStrings.decode(properties.get("HostObjectIdentifier"));
		for (Object emitterKey : objectsByName.values()) {
			CachedObject hostObject = cachedObjects.get(emitterKey);
			if (hostObject != null && hostObjectName.equals(hostObject.hostName)) {
				hostedObjects.add(hostObject);
			}
		}
		return hostedObjects;
	}

	/**
	 * Registers the emitter and an empty beam set on its first build, so beams put before then are
	 * not linked yet. With host grouping the PDU holds one record per emitter on the same host,
	 * each with its beams and derived track or jam data; otherwise it holds only this emitter and
	 * its beams as cached.
	 */
	private EmissionBuilder buildEmitterPdu(Object objectKey, String emitterName, Map<String, byte[]> cachedEmitter) {
		if (objectsByName.get(emitterName) == null) {
			objectsByName.put(emitterName, objectKey);
			childrenByName.put(emitterName, new HashSet<>());
		}

		EmissionBuilder emissionBuilder = new EmissionBuilder();
		if (groupByHost) {
			for (CachedObject hostObject : findHostedObjects(cachedEmitter)) {
				EmitterBuilder emitter = emissionBuilder.addEmitter(hostObject.properties);

				// Each hosted emitter came from objectsByName, so a beam set exists for its name.
				for (Object beamKey : childrenByName.get(hostObject.name)) {
					CachedObject cachedBeam = cachedObjects.get(beamKey);
					Beam beamBuilder = emitter.addBeam(cachedBeam.properties);

					if (isJamBeam(beamBuilder)) {
						applyJamFields(beamBuilder);
					} else {
						applyTrackFields(beamBuilder);
					}
				}
			}
		} else {
			EmitterBuilder emitter = emissionBuilder.addEmitter(cachedEmitter);

			for (Object beamKey : childrenByName.get(emitterName)) {
				CachedObject cachedBeam = cachedObjects.get(beamKey);
				emitter.addBeam(cachedBeam.properties);
			}
		}

		return emissionBuilder;
	}

	/**
	 * An empty builder is only logged; nothing is sent and no error is raised.
	 */
	private void sendEmitterPdu(EmissionBuilder emissionBuilder, byte[] tag) throws PduException {
		if (!emissionBuilder.hasEmitters()) {
			debugLog("Electromagnetic Emission must include at least one Emitter System to create a PDU");
			return;
		}

		sendPacket(encoder.encodeEmitterSystems(emissionBuilder, tag));
	}

	/**
	 * The emitter name comes from this update or, when absent, from the merged cache. It is stored
	 * as the beam's host name so deleteObject can later find the emitter's beam set.
	 */
	public void putRadarBeam(Object objectKey, String beamName, Map<String, byte[]> beam, byte[] tag) throws PduException {
		beam = MapFactory.copy(beam);
		parseEventIdentifier("EventIdentifier", beam);
		Map<String, byte[]> properties;

		final String emitterName;
		byte[] rawEmitterIdentifier = beam.get("EmitterSystemIdentifier");
		if (rawEmitterIdentifier != null) {
			emitterName = ByteStrings.decode(rawEmitterIdentifier);
			properties = updateEntity(objectKey, beamName, ObjectKind.RADAR_BEAM, beam, false, tag, emitterName);
		} else {
			properties = updateEntity(objectKey, beamName, ObjectKind.RADAR_BEAM, beam, false, tag);
			emitterName = ByteStrings.decode(properties.get("EmitterSystemIdentifier"));
		}

		EmissionBuilder emissionBuilder;
		synchronized (lock) {
			emissionBuilder = buildBeamPdu(objectKey, beamName, emitterName);
		}

		// A null builder means the emitter is not registered yet; the beam stays cached but
		// unlinked, and joins its emitter's PDUs only when put again after the emitter exists.
		if (emissionBuilder != null) {
			sendRadarPdu(emissionBuilder, tag);
		} else {
			debugLog("EmitterSystemIdentifier on Beam does not reference an existing emitter");
		}
	}

	/**
	 * Returns null when the emitter name is not registered. Otherwise registers the beam name on
	 * first use and adds the beam to its emitter's set, which ignores repeats. With host grouping
	 * the host name is found by looking up the emitter's EntityIdentifier among cached entities,
	 * and each registered emitter whose host name matches adds a record with all its beams.
	 */
	private EmissionBuilder buildBeamPdu(Object objectKey, String cachedBeamName, final String emitterName) {
		Object emitterKey = objectsByName.get(emitterName);
		if (emitterKey == null) {
			return null;
		}

		if (beamsByName.get(cachedBeamName) == null) {
			beamsByName.put(cachedBeamName, objectKey);
		}

		childrenByName.get(emitterName).add(objectKey);

		EmissionBuilder emissionBuilder = new EmissionBuilder();
		if (groupByHost) {
			for (Object fedObjectKey : objectsByName.values()) {
				CachedObject fedObject = cachedObjects.get(fedObjectKey);
				String hostObjectName = findEntityName(cachedObjects.get(emitterKey).properties.get("EntityIdentifier"));
				if (fedObject.hostName.equals(hostObjectName)) {
					EmitterBuilder emitter = emissionBuilder.addEmitter(fedObject.properties);

					for (Object beamKey : childrenByName.get(fedObject.name)) {
						CachedObject cachedBeam = cachedObjects.get(beamKey);
						Beam beamBuilder = emitter.addBeam(cachedBeam.properties);

						if (isJamBeam(beamBuilder)) {
							applyJamFields(beamBuilder);
						} else {
							applyTrackFields(beamBuilder);
						}
					}
				}
			}
		} else {
			// Unlike the ungrouped path of buildEmitterPdu, this one also derives track or jam
			// data for each beam.
			EmitterBuilder emitter = emissionBuilder.addEmitter(cachedObjects.get(emitterKey).properties);

			for (Object beamKey : childrenByName.get(emitterName)) {
				CachedObject cachedBeam = cachedObjects.get(beamKey);
				Beam beamBuilder = emitter.addBeam(cachedBeam.properties);

				if (isJamBeam(beamBuilder)) {
					applyJamFields(beamBuilder);
				} else {
					applyTrackFields(beamBuilder);
				}
			}
		}

		return emissionBuilder;
	}

	private void sendRadarPdu(EmissionBuilder emissionBuilder, byte[] tag) throws PduException {
		if (!emissionBuilder.hasEmitters()) {
			debugLog("Electromagnetic Emission must include at least one Emitter System to create a PDU");
			return;
		}

		sendPacket(encoder.encodeEmitterSystems(emissionBuilder, tag));
	}

	/**
	 * Copies HighDensityTrack into the shared HighDensityTrackJam field and builds TrackJamData
	 * from TrackObjectIdentifiers, resolving names only as entities.
	 */
	private void applyTrackFields(Beam radarBeam) {
		byte[] highDensityTrackBytes = radarBeam.getProperties().get("HighDensityTrack");
		if (highDensityTrackBytes != null) {
			radarBeam.getProperties().put("HighDensityTrackJam", highDensityTrackBytes);
		} else {
			debugLog("Data missing for HighDensityTrack (in " + PduType.EE.getDescription() + ")");
		}
		applyTrackJamData(radarBeam, "TrackObjectIdentifiers", false);
	}

	/**
	 * BeamFunctionCode is forced to 12 before caching, so isJamBeam recognises this beam in every
	 * later build.
	 */
	public void putJammerBeam(Object objectKey, String beamName, Map<String, byte[]> beam, byte[] tag) throws PduException {
		beam = MapFactory.copy(beam);
		parseEventIdentifier("EventIdentifier", beam);
		byte[] rawEmitterIdentifier = beam.get("EmitterSystemIdentifier");
		beam.put("BeamFunctionCode", new byte[] {12});
		Map<String, byte[]> properties;

		final String emitterName;
		if (rawEmitterIdentifier != null) {
			emitterName = ByteStrings.decode(rawEmitterIdentifier);
			properties = updateEntity(objectKey, beamName, ObjectKind.JAMMER_BEAM, beam, false, tag, emitterName);
		} else {
			properties = updateEntity(objectKey, beamName, ObjectKind.JAMMER_BEAM, beam, false, tag);
			emitterName = ByteStrings.decode(properties.get("EmitterSystemIdentifier"));
		}

		EmissionBuilder emissionBuilder;
		synchronized (lock) {
			emissionBuilder = buildBeamPdu(objectKey, beamName, emitterName);
		}

		if (emissionBuilder != null) {
			sendJammerPdu(emissionBuilder, tag);
		} else {
			debugLog("EmitterSystemIdentifier on Beam does not reference an existing emitter");
		}
	}

	/**
	 * Mirrors applyTrackFields for jammers; a missing JammingModeSequence is only logged and the
	 * beam is still sent.
	 */
	private void applyJamFields(Beam jammerBeam) {
		byte[] highDensityJammerBytes = jammerBeam.getProperties().get("HighDensityJam");
		if (highDensityJammerBytes != null) {
			jammerBeam.getProperties().put("HighDensityTrackJam", highDensityJammerBytes);
		} else {
			debugLog("Data missing for HighDensityJam (in " + PduType.EE.getDescription() + ")");
		}

		if (!jammerBeam.getProperties().containsKey("JammingModeSequence")) {
			debugLog("Data missing for JammingModeSequence (in " + PduType.EE.getDescription() + ")");
		}

		applyTrackJamData(jammerBeam, "JammedObjectIdentifiers", true);
	}

	/**
	 * Turns a list of target names into fixed eight-byte slots in TrackJamData, after dropping the
	 * stored value's first four bytes and last byte before decoding. For jam data a name is tried
	 * as a beam (eight bytes), then an emitter (seven bytes plus one zero), then an entity; an
	 * entity is padded with two zeros and an unknown name fills its slot with zeros. Example: two
	 * names give a 16-byte array.
	 */
	private void applyTrackJamData(Beam beam, String objectIdentifiersKey, boolean jam) {
		byte[] objectIdentifiers = beam.getProperties().get(objectIdentifiersKey);
		if (objectIdentifiers != null) {
			String[] targetNames = ByteStrings.decodeArray(Arrays.copyOfRange(objectIdentifiers, 4, objectIdentifiers.length-1));
			ByteBuffer bb = ByteBuffer.allocate(targetNames.length * 8);

			for (String targetName : targetNames) {
				byte[] entityIdentifier = null;
				if (jam) {
					entityIdentifier = lookupBeamId(targetName);
					if (entityIdentifier != null) {
						// Jammer Identifier is Beam
						bb.put(entityIdentifier);
						continue;
					}
					entityIdentifier = lookupEmitterId(targetName);
					if (entityIdentifier != null) {
						// Jammer Identifier is Emitter
						bb.put(entityIdentifier);
						ByteCodec.putZeros(bb, 1);
						continue;
					}
				}

				entityIdentifier = findEntityId(ObjectKind.ENTITY, targetName);
				if (entityIdentifier != null) {
					bb.put(entityIdentifier);
					ByteCodec.putZeros(bb, 2);
				} else {
					ByteCodec.putZeros(bb, 8);
					debugLog("Could not find any object to " + (jam ? "jam" : "track") + " matching: " + targetName);
				}
			}

			beam.getProperties().put("TrackJamData", bb.array());
		}
	}

	private void sendJammerPdu(EmissionBuilder emissionBuilder, byte[] tag) throws PduException {
		if (!emissionBuilder.hasEmitters()) {
			debugLog("Electromagnetic Emission must include at least one Emitter System to create a PDU");
			return;
		}

		sendPacket(encoder.encodeEmitterSystems(emissionBuilder, tag));
	}

	private void sendReceiver(Map<String, byte[]> properties, byte[] tag) throws PduException {
		sendPacket(encoder.encodeReceiver(properties, tag));
	}

	/**
	 * Logs when the caller's SystemType differs from the required one, then overwrites it with
	 * expectedSystemType as two big-endian bytes and sets Changed.
	 */
	private void setIffType(Map<String, byte[]> iffProperties, String iffClassName, short expectedSystemType) {
		if (!IffCodec.hasSystemType(iffProperties, expectedSystemType)) {
			debugLog("SystemType does not match the class " + iffClassName
					+ ", overriding SystemType to the value matching " + iffClassName);
		}
		iffProperties.put("Changed", CHANGED_TRUE);
		iffProperties.put("SystemType", ByteBuffer.allocate(2).putShort(expectedSystemType).array());
	}

	/**
	 * Preparation runs before setIffType and caching, so the cached map, and with it every
	 * heartbeat, holds the prepared fields. The IFF put methods differ in which IffCodec
	 * preparation steps they run and in the SystemType code they force.
	 */
	public void putNatoTransponder(Object objectKey, String iffName, Map<String, byte[]> iff, byte[] tag) throws PduException {
		iff = MapFactory.copy(iff);
		parseEventIdentifier("EventIdentifier", iff);
		IffCodec.prepareTransponderFields(iff);
		IffCodec.prepareCommonFields(iff);
		IffCodec.prepareNatoFields(iff);
		setIffType(iff, "NatoIFFTransponder", (short) 1);
		iff = updateEntity(objectKey, iffName, ObjectKind.NATO_IFF_TRANSPONDER, iff, false, tag);
		sendIff(iff, tag);
	}

	public void putNatoInterrogator(Object objectKey, String iffName, Map<String, byte[]> iff, byte[] tag) throws PduException {
		iff = MapFactory.copy(iff);
		parseEventIdentifier("EventIdentifier", iff);
		IffCodec.prepareCommonFields(iff);
		IffCodec.prepareNatoFields(iff);
		setIffType(iff, "NatoIFFInterrogator", (short) 2);
		iff = updateEntity(objectKey, iffName, ObjectKind.NATO_IFF_INTERROGATOR, iff, false, tag);
		sendIff(iff, tag);
	}

	public void putSovietTransponder(Object objectKey, String iffName, Map<String, byte[]> iff, byte[] tag) throws PduException {
		iff = MapFactory.copy(iff);
		parseEventIdentifier("EventIdentifier", iff);
		IffCodec.prepareCommonFields(iff);
		setIffType(iff, "SovietIFFTransponder", (short) 3);
		iff = updateEntity(objectKey, iffName, ObjectKind.SOVIET_IFF_TRANSPONDER, iff, false, tag);
		sendIff(iff, tag);
	}

	public void putSovietInterrogator(Object objectKey, String iffName, Map<String, byte[]> iff, byte[] tag) throws PduException {
		iff = MapFactory.copy(iff);
		parseEventIdentifier("EventIdentifier", iff);
		IffCodec.prepareCommonFields(iff);
		setIffType(iff, "SovietIFFInterrogator", (short) 4);
		iff = updateEntity(objectKey, iffName, ObjectKind.SOVIET_IFF_INTERROGATOR, iff, false, tag);
		sendIff(iff, tag);
	}

	public void putRrb(Object objectKey, String rrbName, Map<String, byte[]> rrb, byte[] tag) throws PduException {
		rrb = MapFactory.copy(rrb);
		parseEventIdentifier("EventIdentifier", rrb);
		IffCodec.prepareCommonFields(rrb);
		setIffType(rrb, "RRB", (short) 5);
		rrb = updateEntity(objectKey, rrbName, ObjectKind.RRB, rrb, false, tag);
		sendIff(rrb, tag);
	}

	private void sendIff(Map<String, byte[]> properties, byte[] tag) throws PduException {
		sendPacket(encoder.encodeIff(properties, tag));
	}

	/**
	 * deleteObject runs while the entry is still cached, because emitter and beam deletion rebuild
	 * PDUs from the cache; only after that is the entry removed.
	 */
	public void removeObject(Object objectKey) {
		synchronized (lock) {
			CachedObject cachedObject = cachedObjects.get(objectKey);
			if (cachedObject != null) {
				deleteObject(objectKey, cachedObject);
				cachedObjects.remove(objectKey);
			}
		}
	}

	/**
	 * Under DIS the owner of an object is whoever sends its PDUs. A divested object stays cached,
	 * so its name still resolves, but gets no heartbeats until it is acquired again. Unknown keys
	 * are ignored.
	 */
	public void divestOwnership(Object objectKey) {
		setDivested(objectKey, true);
	}

	/**
	 * Resumes heartbeats for the key; the cached state itself is unchanged.
	 */
	public void acquireOwnership(Object objectKey) {
		setDivested(objectKey, false);
	}

	private void setDivested(Object objectKey, boolean divested) {
		synchronized (lock) {
			CachedObject cachedObject = cachedObjects.get(objectKey);
			if (cachedObject != null) {
				cachedObject.divested = divested;
			}
		}
	}

	/**
	 * For a host entity, finds registered emitters whose host name is the entity's name, sends one
	 * emission PDU built from the first of them and returns all their keys. clearAll calls it only
	 * under host grouping, where that one PDU carries every emitter on the host. Callers hold lock
	 * and remove the returned keys themselves.
	 */
	private List<Object> hasPendingChildren(CachedObject cachedObject) throws PduException {
		List<Object> keysToRemove = new ArrayList<>();
		boolean emitterUpdateSent = false;
		for (Object emitterKey : objectsByName.values()) {
			CachedObject otherObject = cachedObjects.get(emitterKey);
			if (otherObject != null && otherObject.hostName != null && otherObject.hostName.equals(cachedObject.name)) {
				// Send one emission update for the hosted emitters before deleting the host
				if (!emitterUpdateSent) {
					EmissionBuilder emissionBuilder = buildEmitterPdu(emitterKey, otherObject.name, otherObject.properties);
					sendEmitterPdu(emissionBuilder, otherObject.tag);
					emitterUpdateSent = true;
				}
				keysToRemove.add(emitterKey);
			}
		}
		return keysToRemove;
	}

	/**
	 * Runs three passes under lock. It marks every cached beam off, sends a non-live entity state
	 * for each entity after one last emission update for its hosted emitters, then sends final
	 * PDUs for the remaining objects that are neither entities nor beams. Beams are marked first
	 * so that emitter PDUs sent in the later passes already carry them as off.
	 */
	public void clearAll() {
		 synchronized (lock) {
			 // First set all beams to off
			 if (protocolVersion >= 7) {
				 for (Map.Entry<Object, CachedObject> entry : cachedObjects.entrySet()) {
					 CachedObject cachedObject = entry.getValue();
					 if (cachedObject.type == ObjectKind.RADAR_BEAM || cachedObject.type == ObjectKind.JAMMER_BEAM) {
						 setBeamOff(cachedObject);
					 }
				 }
			 }

			 // Remove all entities
			 List<Object> keysToRemove = new ArrayList<>();
			 // Hosted emitter keys are collected here and removed after this loop, so the third
			 // pass skips them.
			 try {
				 for (Map.Entry<Object, CachedObject> entry : cachedObjects.entrySet()) {
					 CachedObject cachedObject = entry.getValue();
					 if (cachedObject.type == ObjectKind.ENTITY) {
						 if (groupByHost && protocolVersion >= 7) {
							 keysToRemove.addAll(hasPendingChildren(cachedObject));
						 }
						 sendEntity(cachedObject.properties, false, cachedObject.tag);
					 }
				 }
			 } catch (PduException e) {
				 // One failed send ends this pass, but the passes after it still run.
				 debugLog("Failed to delete entity: " + e.toString());
			 }

			 for (Object key : keysToRemove) {
				 cachedObjects.remove(key);
			 }

			 // Remove all remaining objects
			 for (Map.Entry<Object, CachedObject> entry : cachedObjects.entrySet()) {
				 CachedObject cachedObject = entry.getValue();
				 if (cachedObject.type != ObjectKind.ENTITY && cachedObject.type != ObjectKind.RADAR_BEAM && cachedObject.type != ObjectKind.JAMMER_BEAM) {
					 deleteObject(entry.getKey(), cachedObject);
				 }
			 }
		 }
	}

	/**
	 * Changes only the cached map; the off state goes out with the next emission PDU built from
	 * it.
	 */
	private void setBeamOff(CachedObject beam) {
		beam.properties.put("BeamStatus", ByteBuffer.allocate(1).put((byte)1).array());
	}

	/**
	 * Sends the final PDU for one object by kind and unregisters emitter and beam names. Send
	 * failures are logged, not rethrown, so callers go on to remove the entry.
	 */
	private void deleteObject(Object objectKey, CachedObject cachedObject) {
		try {
			Map<String, byte[]> properties = cachedObject.properties;

			switch (cachedObject.type) {
				case ENTITY:
					sendEntity(properties, false, cachedObject.tag);
					break;
				case DESIGNATOR:
					properties.put("DesignatorOutputPower", ZERO_DESIGNATOR_POWER);
					sendDesignator(properties, cachedObject.tag);
					break;
				case EMITTER_SYSTEM:
					// Beams are switched off and a last emission PDU is sent before the emitter's
					// names are dropped, because building that PDU needs the registration.
					if (protocolVersion >= 7) {
						for (Object beamKey : childrenByName.get(cachedObject.name)) {
							CachedObject emitterBeam = cachedObjects.get(beamKey);
							setBeamOff(emitterBeam);
						}
						EmissionBuilder emissionBuilder = buildEmitterPdu(objectKey, cachedObject.name, cachedObject.properties);
						sendEmitterPdu(emissionBuilder, cachedObject.tag);
					}
					childrenByName.remove(cachedObject.name);
					objectsByName.remove(cachedObject.name);
					break;
				case RADAR_BEAM:
				case JAMMER_BEAM:
					if (protocolVersion >= 7) {
						setBeamOff(cachedObject);
						// A beam's host name is its emitter's name, so this rebuilds the emitter's
						// PDU with the beam now off.
						EmissionBuilder emissionBuilder = buildBeamPdu(objectKey, cachedObject.name, cachedObject.hostName);
						// The emitter may already have been removed
						if (emissionBuilder != null) {
							sendEmitterPdu(emissionBuilder, cachedObject.tag);
						}
					}
					// The beam leaves its emitter's set, so later emission PDUs no longer include
					// it.
					Object beamKey = beamsByName.remove(cachedObject.name);
					Set<Object> emitterBeams = childrenByName.get(cachedObject.hostName);
					if (beamKey != null && emitterBeams != null) {
						emitterBeams.remove(beamKey);
					}
					break;
				default:
					break;
			}
		} catch (PduException e) {
			debugLog("Failed to delete entity: " + e.toString());
		}
	}

	/**
	 * The event identifier and all three object names are turned into DIS identifiers before
	 * encoding; fire events are not cached and get no heartbeat.
	 */
	public void sendFire(Map<String, byte[]> fire, byte[] tag) throws PduException {
		Map<String, byte[]> properties = MapFactory.copy(fire);
		parseEventIdentifier("EventIdentifier", properties);
		mapEntityField("FiringObjectIdentifier", properties);
		mapEntityField("MunitionObjectIdentifier", properties);
		mapEntityField("TargetObjectIdentifier", properties);
		sendPacket(encoder.encodeFire(properties, tag));
	}

	/**
	 * Same conversions as sendFire, for a detonation.
	 */
	public void sendDetonation(Map<String, byte[]> detonation, byte[] tag) throws PduException {
		Map<String, byte[]> properties = MapFactory.copy(detonation);
		parseEventIdentifier("EventIdentifier", properties);
		mapEntityField("FiringObjectIdentifier", properties);
		mapEntityField("MunitionObjectIdentifier", properties);
		mapEntityField("TargetObjectIdentifier", properties);
		sendPacket(encoder.encodeDetonation(properties, tag));
	}

	public void sendStartResume(Map<String, byte[]> startResume, byte[] tag) throws PduException {
		sendPacket(encoder.encodeStartResume(startResume, tag));
	}

	public void sendStopFreeze(Map<String, byte[]> stopFreeze, byte[] tag) throws PduException {
		sendPacket(encoder.encodeStopFreeze(stopFreeze, tag));
	}

	public void sendAcknowledge(Map<String, byte[]> acknowledge, byte[] tag) throws PduException {
		sendPacket(encoder.encodeAcknowledge(acknowledge, tag));
	}

	public void sendSignal(Map<String, byte[]> signal, byte[] tag) throws PduException {
		sendPacket(encoder.encodeSignal(signal, tag));
	}

	/**
	 * With couple true the encoded attribute PDU is held in a thread-local slot instead of being
	 * sent, and the next PDU sent on the same thread carries it. A second coupled PDU before that
	 * replaces the first, which is noted only in debug mode.
	 */
	public void sendCoupled(boolean couple, Map<String, byte[]> coupled, byte[] tag) throws PduException {
		byte[] coupledPdu = encoder.encodeAttribute(coupled, tag);

		if (couple) {
			if (debug && pendingCoupled.get() != null) {
				debugLog("Coupled PDU already pending when sending new coupled PDU!");
			}
			pendingCoupled.set(coupledPdu);
		} else {
			sendPacket(coupledPdu);
		}
	}

	public void sendRawPdu(Map<String, byte[]> rawPdu, byte[] tag) throws PduException {
		sendPacket(encoder.encodeRawDisPdu(rawPdu, tag));
	}

	/**
	 * When this thread has a pending coupled PDU, it is appended after the outgoing PDU in the
	 * same datagram and DisContext.setFlagBit marks the outgoing PDU. The slot is cleared first,
	 * so each pending PDU is sent once.
	 */
	private void sendPacket(byte[] packet) throws PduException {
		byte[] coupledPdu = pendingCoupled.get();

		if (coupledPdu != null) {
			pendingCoupled.set(null);
			DisContext.setFlagBit(packet);
			ByteBuffer bb = ByteBuffer.allocate(packet.length + coupledPdu.length);
			bb.put(packet);
			bb.put(coupledPdu);
			packet = bb.array();
		}

		socket.send(packet);
	}
}
