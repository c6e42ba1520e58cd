/*
 * Converts between maps of named byte-array fields and binary PDUs for several PDU types. Each
 * type is described by a static RecordSpec that lists FieldSpecs in wire order with their widths
 * in bits. encodeRecord sizes a buffer with PduType.bodyLengthFor, writes the 12-byte header
 * through writeHeader, and then lets each FieldSpec write its value. decodeRecord reads the same
 * FieldSpecs in the same order into a fresh map. Several types pass through extra codec stages
 * before encoding or after decoding. Missing or malformed values are reported through debugLog and
 * replaced by defaults or zero bytes rather than thrown.
 */
package se.zalvivex.ral.impl.codec;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import se.zalvivex.ral.impl.dis.pdu.EmissionBuilder;
import se.zalvivex.ral.impl.dis2.DataType;
import se.zalvivex.ral.impl.dis2.EntityType;
import se.zalvivex.ral.impl.dis2.DisContext;
import se.zalvivex.ral.impl.dis2.PduType;
import se.zalvivex.ral.support.MapCopy;


/**
 * Instance state holds only header values, the local entity id and the per-instance entity and
 * articulation codecs. The record specs are static and shared by all instances.
 */
public class DisPduCodec {

    /**
     * Gates every debugLog message and, in the constructor, the call to IffSystemCodec.debugInit.
     */
    private final boolean debugEnabled;

    /**
     * One entry of a record layout. It is a plain fixed-width field, a packed flags field or
     * padding. Anonymous subclasses in the specs override encode and decode for variable-length or
     * computed fields.
     */
    private static class FieldSpec {
        protected final String name;
        /**
         * Width in bits. Fixed fields need a multiple of 8 because putFixedField writes
         * bitLength/8 bytes. Flags fields must be 8, 16 or 32. Variable-length entries use 0.
         */
        protected final int bitLength;
        protected final boolean isPadding;
        protected final boolean isFlags;
        protected final String[] flagNames;
        /**
         * Only affects logging: a missing optional value is written as zeros without a message,
         * while a missing mandatory value is also zeroed but logged.
         */
        protected final boolean optional;
        /**
         * Written as is, with no length check, when the field is absent, so it must already match
         * the field width.
         */
        protected final byte[] defaultValue;
        public FieldSpec(String name, int bitLength, boolean optional) {
            this(name, bitLength, optional, null);
        }
        public FieldSpec(String name, int bitLength, boolean optional, byte[] defaultValue) {
            this.name = name;
            this.bitLength = bitLength;
            isPadding = false;
            isFlags = false;
            flagNames = null;
            this.optional = optional;
            this.defaultValue = defaultValue;
        }
        /**
         * Flags fields are always optional, so a missing flag quietly counts as 0.
         */
        public FieldSpec(String name, int bitLength, String... flagNames) {
            this.name = name;
            this.bitLength = bitLength;
            isPadding = false;
            isFlags = true;
            this.flagNames = flagNames;
            optional = true;
            defaultValue = null;
        }
        /**
         * Padding entries are named PADDING but never read from or stored into the map.
         */
        public FieldSpec(int bitLength) {
            name = "PADDING";
            this.bitLength = bitLength;
            isPadding = true;
            isFlags = false;
            flagNames = null;
            optional = true;
            defaultValue = null;
        }
        /**
         * Dispatches on kind. Padding goes through ByteIo.padBytes with the width in bits. Flags
         * are packed from one map entry per flag name. Any other field is written from the entry
         * under its own name through putFixedField.
         */
        public void encode(DisPduCodec codec, String pduName, ByteBuffer buffer, Map<String, byte[]> fields) {
            if ( isPadding )            { ByteIo.padBytes(buffer, bitLength); }
            else if ( isFlags )         {
                if      ( bitLength == 8 )  { codec.putFlagsByte( buffer, fields, flagNames, optional, pduName, name); }
                else if ( bitLength == 16 ) { codec.putFlagsShort(buffer, fields, flagNames, optional, pduName, name); }
                else if ( bitLength == 32 ) { codec.putFlagsInt(  buffer, fields, flagNames, optional, pduName, name); }
                else                        { assert false; }
            }
            else                        codec.putFixedField(bitLength, buffer, fields.get(name), optional, defaultValue, pduName, name);
        }
        /**
         * Mirror of encode. Plain fields store ByteIo.readBits under their name, and flags fields
         * store one single-byte 0/1 entry per flag name instead of an entry for the field itself.
         */
        public void decode(DisPduCodec codec, String pduName, Map<String, byte[]> fields, ByteBuffer buffer) {
            if ( isPadding )            { ByteIo.padBytes(buffer, bitLength); }
            else if ( isFlags )         {
                if      ( bitLength == 8 )  { unpackFlagsByte( fields, ByteIo.readByte( buffer), flagNames); }
                else if ( bitLength == 16 ) { unpackFlagsShort(fields, ByteIo.readShort(buffer), flagNames); }
                else if ( bitLength == 32 ) { unpackFlagsInt(  fields, ByteIo.readInt(  buffer), flagNames); }
                else                        { assert false; }
            }
            else                        { fields.put(name, ByteIo.readBits(buffer, bitLength)); }
        }
    }

    /**
     * Pairs a PduType with its ordered field list. The order is the wire order for both encoding
     * and decoding.
     */
    private static class RecordSpec {
        private final PduType type;
        private final FieldSpec[] fields;
        public RecordSpec(PduType type, FieldSpec... fields) {
            this.type = type;
            this.fields = fields;
        }
        public PduType getType() {
            return type;
        }
        public FieldSpec[] getFields() {
            return fields;
        }
    }

    /**
     * Mandatory fields log when missing but are still written, as zeros.
     */
    private static FieldSpec mandatoryField(String fieldName, int bitLength) {
        return new FieldSpec(fieldName, bitLength, false, null);
    }

    private static FieldSpec optionalField(String fieldName, int bitLength) {
        return new FieldSpec(fieldName, bitLength, true, null);
    }

    /**
     * The default replaces a missing value verbatim, e.g. {0,1} for a 16-bit field.
     */
    private static FieldSpec defaultedField(String fieldName, int bitLength, byte[] defaultValue) {
        return new FieldSpec(fieldName, bitLength, true, defaultValue);
    }

    private static FieldSpec flagsField(String fieldName, int bitLength, String... flagNames) {
        return new FieldSpec(fieldName, bitLength, flagNames);
    }

    private static FieldSpec paddingField(int bitLength) {
        return new FieldSpec(bitLength);
    }

    /**
     * ArticulatedParametersArray appears twice. The first entry is the one-byte record count,
     * which is skipped on decode. The last entry carries the records and takes whatever is left in
     * the buffer, so it must stay last.
     */
    private static final RecordSpec entityStateSpec = new RecordSpec(PduType.ENTITY_STATE,
            mandatoryField("EntityIdentifier",                              0x30),
            mandatoryField("ForceIdentifier",                                 0x8),
            new FieldSpec("ArticulatedParametersArray",0x08, true) {
                @Override
                public void decode(DisPduCodec codec, String pduName, Map<String, byte[]> fields, ByteBuffer buffer) {
                    // The count is not stored; the trailing ArticulatedParametersArray entry
                    // recovers the records from the length of the remaining bytes.
                    ByteIo.padBytes(buffer, bitLength);
                }
                @Override
                public void encode(DisPduCodec codec, String pduName, ByteBuffer buffer, Map<String, byte[]> fields) {
                    byte[] data = fields.get(name);
                    // Writes the number of whole 16-byte records, e.g. 48 bytes give 3. A missing
                    // array gives 0, and the cast keeps only the low 8 bits of larger counts.
                    buffer.put((byte)(data==null ? 0 : data.length / 16));
                }
            },
            mandatoryField("EntityType",                                   0x40),
            new FieldSpec("AlternateEntityType",                           0x40, true) {
                @Override
                public void encode(DisPduCodec codec, String pduName, ByteBuffer buffer, Map<String, byte[]> fields) {
                    byte[] data = fields.get(name);
                    // With no AlternateEntityType, the EntityType value is reused, but only when
                    // it has exactly 8 bytes. Otherwise null reaches putFixedField, which writes
                    // zeros without a log because the field is optional.
                    if ( data==null ) {
                        data = fields.get("EntityType");
                        if ( data!=null && data.length != bitLength/8 ) data = null;
                    }
                    codec.putFixedField(bitLength, buffer, data, true, null, pduName, name);
                }
            },
            mandatoryField("*Spatial.velocity",                          0x60),
            mandatoryField("*Spatial.location",                         0xC0),
            mandatoryField("*Spatial.orientation",                      0x60),
            mandatoryField("*Appearance",                                   0x20),
            mandatoryField("*Spatial.deadReckoningAlgorithm",                         0x8),
            paddingField(0x78),
            mandatoryField("*Spatial.linearAcceleration",                0x60),
            mandatoryField("*Spatial.angularVelocity",            0x60),
            optionalField("Marking",                               0x60),
            flagsField("Capabilities",                                      0x20,
                    "HasAmmunitionSupplyCap",
                    "HasFuelSupplyCap",
                    "HasRecoveryCap",
                    "HasRepairCap"),
            new FieldSpec("ArticulatedParametersArray",0x00, true) {
                @Override
                public void decode(DisPduCodec codec, String pduName, Map<String, byte[]> fields, ByteBuffer buffer) {
                    // Reads every remaining byte, so a length that is not a multiple of 16 is only
                    // logged and is kept unchanged in the map.
                    byte[] data = ByteIo.readRest( buffer );
                    if ( data.length%16 != 0 )
                        codec.debugLog("Invalid data for "+name+" (in "+pduName+"), expected multiple of "+16+" bytes: "+ Arrays.toString(data));
                    fields.put(name, data);
                }
                @Override public void encode(DisPduCodec codec, String pduName, ByteBuffer buffer, Map<String, byte[]> fields) {
                    byte[] data = fields.get(name);
                    if ( data!=null ) {
                        if ( data.length%16 != 0 )
                            codec.debugLog("Invalid data for "+name+" (in "+pduName+"), expected multiple of "+16+" bytes: "+ Arrays.toString(data));
                        // Only whole records are written, e.g. 40 bytes write 32. That matches the
                        // count byte the first entry computed from the same map value.
                        buffer.put(data, 0, data.length/16*16);
                    }
                }
            }
    );

    /**
     * DeadReckoningAlgorithm falls back to the single byte 1 when absent. Both
     * RelativeSpotLocation and SpotLinearAccelerationVector are optional and become zero bytes
     * when missing.
     */
    private static final RecordSpec designatorSpec = new RecordSpec(PduType.DESIGNATOR,
            mandatoryField("EntityIdentifier",             0x30),
            mandatoryField("CodeName",                   0x10),
            optionalField("DesignatedObjectIdentifier",  0x30),
            mandatoryField("DesignatorCode",         0x10),
            mandatoryField("DesignatorOutputPower",         0x20),
            mandatoryField("DesignatorEmissionWavelength",             0x20),
            optionalField("RelativeSpotLocation",        0x60),
            mandatoryField("DesignatorSpotLocation",                    0xC0),
            defaultedField("DeadReckoningAlgorithm",        0x8, new byte[] { 1 }),
            paddingField(0x18),
            optionalField("SpotLinearAccelerationVector", 0x60)
    );

    /**
     * Only the plain-field layout is shown here; encodeTransmitter and decodeTransmitter run
     * FieldCodec over the map around it. Consecutive padding entries simply add their widths.
     */
    private static final RecordSpec transmitterSpec = new RecordSpec(PduType.TRANSMITTER,
            mandatoryField("EntityIdentifier",             0x30),
            mandatoryField("RadioIndex",                      0x10),
            mandatoryField("RadioSystemType",                   0x40),
            mandatoryField("TransmitterOperationalStatus",                    0x8),
            optionalField(  "RadioInputSource",                 0x8),
            paddingField(0x10),
            mandatoryField("WorldLocation",                     0xC0),
            mandatoryField("RelativePosition",                 0x60),
            paddingField(0x10),
            paddingField(0x10),
            mandatoryField("Frequency",                            0x40),
            mandatoryField("FrequencyBandwidth",                         0x20),
            mandatoryField("TransmittedPower",                       0x20),
            optionalField("TimeHopInUse",                           0x10),
            optionalField("RFModulationType",                            0x20),
            optionalField("RFModulationSystemType",                   0x10),
            optionalField("CryptoSystem",                                    0x10),
            optionalField("*CryptoKeyId",                         0x10),
            paddingField(0x8),
            paddingField(0x8),
            paddingField(0x10)
    );

    /**
     * Fixed-size layout with no computed fields; both optional fields become zeros when missing.
     */
    private static final RecordSpec receiverSpec = new RecordSpec(PduType.RECEIVER,
            mandatoryField("EntityIdentifier",                0x30),
            mandatoryField("RadioIndex",                      0x10),
            mandatoryField("ReceiverOperationalStatus",       0x10),
            paddingField(0x10),
            optionalField("ReceivedPower",                   0x20),
            optionalField("ReceivedTransmitterIdentifier",   0x40)
    );

    /**
     * RateOfFire falls back to the bytes {0,1}, which read as a big-endian short give 1.
     */
    private static final RecordSpec fireSpec = new RecordSpec(PduType.FIRE,
            mandatoryField("FiringObjectIdentifier",           0x30),
            optionalField("TargetObjectIdentifier",          0x30),
            optionalField("MunitionObjectIdentifier",        0x30),
            mandatoryField("EventIdentifier",                  0x30),
            optionalField("FireMissionIndex",                0x20),
            mandatoryField("FiringLocation",                   0xC0),
            mandatoryField("MunitionType",                       0x40),
            mandatoryField("WarheadType",                       0x10),
            mandatoryField("FuseType",                          0x10),
            optionalField("QuantityFired",                       0x10),
            defaultedField("RateOfFire",                      0x10, new byte[] { 0, 1 }),
            mandatoryField("InitialVelocityVector",              0x60),
            optionalField("FireControlSolutionRange",       0x20)
    );

    /**
     * Same defaulting as the fire layout for RateOfFire. The trailing ArticulatedPartData entry
     * reads to the end of the buffer, so it must remain the last field.
     */
    private static final RecordSpec detonationSpec = new RecordSpec(PduType.DETONATION,
            mandatoryField("FiringObjectIdentifier",            0x30),
            optionalField("TargetObjectIdentifier",           0x30),
            optionalField("MunitionObjectIdentifier",         0x30),
            mandatoryField("EventIdentifier",                   0x30),
            mandatoryField("FinalVelocityVector",                0x60),
            mandatoryField("DetonationLocation",                 0xC0),
            mandatoryField("MunitionType",                        0x40),
            mandatoryField("WarheadType",                        0x10),
            mandatoryField("FuseType",                           0x10),
            optionalField("QuantityFired",                        0x10),
            defaultedField("RateOfFire",                      0x10, new byte[] { 0, 1 }),
            optionalField("RelativeDetonationLocation",     0x60),
            optionalField("DetonationResultCode",             0x08),

            // ArticulatedPartData: count byte, 16 bits padding, then the records of 16 bytes each
            new FieldSpec("ArticulatedPartData",    0x00, true) {
                @Override
                public void decode(DisPduCodec codec, String pduName, Map<String, byte[]> fields, ByteBuffer buffer) {
                    // The count byte and the 16 padding bits are skipped. The record count is
                    // implied by the length of the remaining data, not by the skipped byte.
                    ByteIo.padBytes( buffer, 8 );
                    ByteIo.padBytes( buffer, 16 );
                    byte[] data = ByteIo.readRest( buffer );
                    if ( data.length%16 != 0 )
                        codec.debugLog("Invalid data for "+name+" (in "+pduName+"), expected multiple of "+16+" bytes: "+ Arrays.toString(data));
                    fields.put( name, data);
                }
                @Override
                public void encode(DisPduCodec codec, String pduName, ByteBuffer buffer, Map<String, byte[]> fields) {
                    byte[] data = fields.get(name);
                    // Without data, a zero count byte and the 16-bit padding still keep the layout
                    // intact.
                    if ( data==null ) { buffer.put( (byte)0 ); ByteIo.padBytes(buffer,16); }
                    else {
                        if ( data.length%16 != 0 )
                            codec.debugLog("Invalid data for "+name+" (in "+pduName+"), expected multiple of "+16+" bytes: "+ Arrays.toString(data));
                        // Count and written bytes both derive from whole records, e.g. 40 bytes
                        // give count 2 and write 32 bytes. The remaining 8 are dropped after the
                        // log message.
                        int count = data.length / 16;
                        buffer.put( (byte)count );
                        ByteIo.padBytes(buffer,16);
                        buffer.put(data, 0, count*16);
                    }
                }
            }
    );

    /**
     * Fixed layout; every field is mandatory and is zeroed with a log when missing.
     */
    private static final RecordSpec startResumeSpec = new RecordSpec(PduType.START_RESUME,
            mandatoryField("OriginatingEntity", 0x30),
            mandatoryField("ReceivingEntity",   0x30),
            mandatoryField("RealWorldTime",     0x40),
            mandatoryField("SimulationTime",    0x40),
            mandatoryField("RequestIdentifier", 0x20) );

    /**
     * FrozenBehaviour packs three flags into one byte, with RunInternalSimulationClock in bit 0,
     * UpdateAttributes in bit 1 and ReflectValues in bit 2, as packFlags and unpackFlagsByte order
     * them.
     */
    private static final RecordSpec stopFreezeSpec = new RecordSpec(PduType.STOP_FREEZE,
            mandatoryField( "OriginatingEntity", 0x30),
            mandatoryField( "ReceivingEntity",   0x30),
            mandatoryField( "RealWorldTime",     0x40),
            mandatoryField( "Reason",            0x08),
            flagsField( "FrozenBehaviour",    0x08,
                    "RunInternalSimulationClock",
                    "UpdateAttributes",
                    "ReflectValues"
            ),
            paddingField(0x10),
            mandatoryField("RequestIdentifier", 0x20) );

    /**
     * Fixed layout of mandatory fields only.
     */
    private static final RecordSpec acknowledgeSpec = new RecordSpec(PduType.ACKNOWLEDGE,
            mandatoryField("OriginatingEntity",   0x30),
            mandatoryField("ReceivingEntity",     0x30),
            mandatoryField("AcknowledgeFlag",     0x10),
            mandatoryField("ResponseFlag",        0x10),
            mandatoryField("RequestIdentifier",   0x20) );

    /**
     * AttributeRecordSet is variable length and last. Its default of two zero bytes is counted by
     * encodeAttribute, which subtracts those 2 bytes before passing the extra size.
     */
    private static final RecordSpec attributeSpec = new RecordSpec(PduType.ATTRIBUTE,
            mandatoryField("OriginatingSimulationAddress", 0x20),
            paddingField(0x20),
            paddingField(0x10),
            mandatoryField("AttributeRecordPduType",              0x08),
            mandatoryField("AttributeRecordProtocolVersion",     0x08),
            optionalField("MasterAttributeRecordType",           0x20),
            optionalField("ActionCode",                  0x08),
            paddingField(0x08),
            new FieldSpec( "AttributeRecordSet", 0x00, true, new byte[] { 0, 0 } ) {
                @Override
                public void decode(DisPduCodec codec, String pduName, Map<String, byte[]> fields, ByteBuffer buffer) {
                    // Takes all remaining bytes; decodeAttribute then hands them to
                    // RecordSetCodec.
                    byte[] data = ByteIo.readRest( buffer );
                    fields.put( name, data);
                }
                @Override public void encode(DisPduCodec codec, String pduName, ByteBuffer buffer, Map<String, byte[]> fields) {
                    byte[] data = fields.get(name);
                    // A missing set writes the two-byte default, so an empty PDU still has room
                    // for it in the buffer size computed without extra bits.
                    if ( data!=null )  buffer.put( data );
                    else               buffer.put( defaultValue );
                }
            }
    );

    /**
     * Header of the PduType.EE record, 16 bytes (6+6+1+1+2). decodeEmitterSystemsList copies these
     * header fields into every system map.
     */
    private static final RecordSpec emitterHeaderSpec = new RecordSpec(PduType.EE,
            mandatoryField("EntityIdentifier",     0x30),
            mandatoryField("EventIdentifier",    0x30),
            optionalField("StateUpdateIndicator", 0x08),
            mandatoryField("NumberOfSystems",       0x08),
            paddingField(0x10)
    );

    /**
     * Per-system record of 20 bytes (1+1+2+2+1+1+12). encodeEmitterSystems hard-codes 20, so width
     * changes here must be mirrored there.
     */
    private static final RecordSpec emitterSystemSpec = new RecordSpec(PduType.EE,
            mandatoryField("SystemDataLength",    0x08),
            mandatoryField("NumberOfBeams",       0x08),
            paddingField(0x10),
            mandatoryField("EmitterType",          0x10),
            mandatoryField("EmitterFunctionCode",   0x08),
            mandatoryField("EmitterIndex",         0x08),
            mandatoryField("RelativePosition",     0x60)
    );

    /**
     * Fixed part of each beam is 52 bytes (1+1+2+5×4+5×4+4×1+4), the constant used in
     * encodeEmitterSystems, followed by the variable TrackJamData.
     */
    private static final RecordSpec emitterBeamSpec = new RecordSpec(PduType.EE,
            mandatoryField("BeamDataLength",               0x08),
            mandatoryField("BeamIdentifier",               0x08),
            mandatoryField("BeamParameterIndex",           0x10),
            mandatoryField("EmissionFrequency",           0x20),
            mandatoryField("FrequencyRange",              0x20),
            mandatoryField("EffectiveRadiatedPower",     0x20),
            mandatoryField("PulseRepetitionFrequency",   0x20),
            mandatoryField("PulseWidth",                  0x20),
            optionalField("BeamAzimuthCenter",             0x20),
            optionalField("BeamAzimuthSweep",              0x20),
            optionalField("BeamElevationCenter",           0x20),
            optionalField("BeamElevationSweep",            0x20),
            optionalField("SweepSynch",                    0x20),
            mandatoryField("BeamFunctionCode",  0x8),
            mandatoryField("NumberOfTargets",    0x8),
            optionalField("HighDensityTrackJam",    0x8),
            optionalField("BeamStatus",    0x8),
            optionalField("JammingModeSequence",    0x20),
            new FieldSpec("TrackJamData", 0x00, true, new byte[0]) {
                @Override
                public void decode(DisPduCodec codec, String pduName, Map<String, byte[]> fields, ByteBuffer buffer) {
                    // The count is the NumberOfTargets byte decoded just before in the same
                    // record, read as a signed byte, at 8 bytes per target; e.g. 3 targets read 24
                    // bytes.
                    int count = ByteBuffer.wrap(fields.get("NumberOfTargets")).get();
                    byte[] data = ByteIo.readBytes(buffer, count*8);
                    fields.put( name, data);
                }
                @Override
                public void encode(DisPduCodec codec, String pduName, ByteBuffer buffer, Map<String, byte[]> fields) {
                    // The bytes are written as given, and nothing is written when absent.
                    // NumberOfTargets is derived from this array's length in encodeEmitterSystems
                    // rather than here.
                    byte[] data = fields.get("TrackJamData");
                    if ( data != null )       buffer.put( data );

                }
            }
    );

    /**
     * *AudioData.Data is the only mandatory variable-length field. encodeSignal sizes the PDU from
     * its length.
     */
    private static final RecordSpec signalSpec = new RecordSpec(PduType.SIGNAL,
            mandatoryField("*AudioData.RadioReferenceId",              0x30),
            mandatoryField("*AudioData.RadioId",                      0x10),
            mandatoryField("*AudioData.EncodingScheme",               0x10),
            mandatoryField("*AudioData.TdlType",                      0x10),
            mandatoryField("*AudioData.SampleRate",                   0x20),
            mandatoryField("*AudioData.DataLength",                   0x10),
            mandatoryField("*AudioData.Samples",                      0x10),
            new FieldSpec("*AudioData.Data", 0x00, false) {
                @Override
                public void decode(DisPduCodec codec, String pduName, Map<String, byte[]> fields, ByteBuffer buffer) {
                    // The sample data is everything after the fixed fields.
                    byte[] data = ByteIo.readRest(buffer);
                    fields.put( name, data);
                }
                @Override
                public void encode(DisPduCodec codec, String pduName, ByteBuffer buffer, Map<String, byte[]> fields) {
                    // ByteBuffer.put with a null array throws, so the map must hold
                    // *AudioData.Data when encoding.
                    buffer.put( fields.get(name) );
                }
            }
    );

    /**
     * Layer 1 of the IFF PDU. decodeIff reads it without the leftover check because a layer 2
     * record may follow in the same buffer.
     */
    private static final RecordSpec iffSpec = new RecordSpec(PduType.IFF,
            mandatoryField("EntityIdentifier",                 0x30),
            mandatoryField("EventIdentifier",                0x30),
            mandatoryField("RelativePosition",                 0x60),
            mandatoryField("SystemType",                          0x10),
            mandatoryField("SystemName",                          0x10),
            mandatoryField("SystemMode",                          0x08),
            mandatoryField("SystemId-ChangeOptions",                         0x08),
            optionalField("SystemDesignator",                0x08),
            paddingField(0x08),
            mandatoryField("Fundamental System Status",                        0x08),
            paddingField(0x08),
            mandatoryField("InformationLayers",            0x8),

            optionalField("Modifier",                          0x8),

            mandatoryField("Fundamental Operational Data Param 1",      0x10),
            mandatoryField("Fundamental Operational Data Param 2",     0x10),
            optionalField("Fundamental Operational Data Param 3",    0x10),
            optionalField("Fundamental Operational Data Param 4",    0x10),
            optionalField("Fundamental Operational Data Param 5",    0x10),
            optionalField("Fundamental Operational Data Param 6",    0x10)
    );

    /**
     * Fixed part of the layer 2 record is 28 bytes (1+1+2+5×4+1+1+2), the constant encodeIff adds
     * to the size and to Length.
     */
    private static final RecordSpec iffLayer2Spec = new RecordSpec(PduType.IFF,
            mandatoryField("LayerNumber",             0x08),
            mandatoryField("LayerSpecificInformation",   0x08),
            mandatoryField("Length",                               0x10),
            mandatoryField("BeamAzimuthCenter",                 0x20),
            mandatoryField("BeamAzimuthSweep",             0x20),
            mandatoryField("BeamElevationCenter",                0x20),
            mandatoryField("BeamElevationSweep",            0x20),
            mandatoryField("BeamSweepSync",                0x20),
            mandatoryField("SecondaryOperationalDataParameter1",              0x08),
            mandatoryField("SecondaryOperationalDataParameter2",                0x08),
            mandatoryField("NumberOfIFFParameterDataRecords",          0x10),
            // NumberOfIFFParameterDataRecords is calculated when encoding.
            // When decoding it gives the number (n) of records; (n)*24 bytes of FundamentalParameterData are read
            new FieldSpec("FundamentalParameterData", 0x00, true, new byte[0]){
                @Override
                public void decode(DisPduCodec codec, String pduName, Map<String, byte[]> fields, ByteBuffer buffer) {
                    // The record count is the 16-bit field decoded just before, at 24 bytes per
                    // record; e.g. 2 records read 48 bytes.
                    int numberOfIFFParameters = ByteBuffer.wrap(fields.get("NumberOfIFFParameterDataRecords")).getShort();
                    byte[] data = ByteIo.readBytes(buffer, numberOfIFFParameters*24);
                    fields.put( name, data);
                }
                @Override
                public void encode(DisPduCodec codec, String pduName, ByteBuffer buffer, Map<String, byte[]> fields) {
                    byte[] data = fields.get(name);
                    // Missing data writes the empty default, i.e. nothing.
                    if ( data!=null )  buffer.put( data );
                    else               buffer.put( defaultValue );
                }
            }

    );

    /**
     * Written into every header by writeHeader, and used as the default in encodeRawDisPdu.
     */
    private final byte protocolVersion;
    private final byte exerciseId;
    /**
     * Precomputed PDU status byte without the entity-id mismatch bit. writeHeader adds that bit
     * per PDU.
     */
    private final byte headerFlags;
    /**
     * Compared as a prefix of outgoing entity ids; null disables the comparison.
     */
    private final byte[] localEntityId;
    private final EntityCodec entityCodec;
    private final ArticulationCodec articulationCodec;

    /**
     * PDU types whose entity id is compared against localEntityId. SIGNAL uses
     * *AudioData.RadioReferenceId instead of EntityIdentifier.
     */
    private static final Set<PduType> entityIdKinds = EnumSet.of(
            PduType.ENTITY_STATE,
            PduType.EE,
            PduType.DESIGNATOR,
            PduType.TRANSMITTER,
            PduType.RECEIVER,
            PduType.SIGNAL,
            PduType.IFF );

    public DisPduCodec(boolean debugEnabled, byte protocolVersion, byte exerciseId, int variableDatumSupport, byte[] localEntityId) {
        this.debugEnabled = debugEnabled;
        this.protocolVersion = protocolVersion;
        this.exerciseId      = exerciseId;
        // Keeps the two low bits of variableDatumSupport and moves them to bits 1–2, leaving bit 0
        // for the mismatch flag; e.g. 3 gives 6, and 7 also gives 6.
        headerFlags = (byte)((variableDatumSupport & 3) << 1);
        this.localEntityId = localEntityId;
        entityCodec = new EntityCodec(this.debugEnabled);
        articulationCodec = new ArticulationCodec(this.debugEnabled);

        if ( this.debugEnabled ) IffSystemCodec.debugInit();
    }

    /**
     * All diagnostics go to standard error with a fixed prefix, and only when debugging is
     * enabled.
     */
    private void debugLog(String msg) {
        if ( debugEnabled ) System.err.println("DisProfile debug: "+msg);
    }

    /**
     * Needs exactly 8 bytes and uses only the first two to build the EntityType. Missing or
     * wrong-sized data logs a message and yields EntityType.OTHER. The message names the entity
     * state PDU whichever PDU supplied the map.
     */
    private EntityType entityTypeOf(Map<String, byte[]> fields) {
        byte[] data = fields.get("EntityType");
        if ( data!=null ) {
            if ( data.length == 8 )
                return EntityType.of(data[0], data[1]);
            debugLog("Invalid EntityType data (in "+PduType.ENTITY_STATE.getDescription()+"): "+Arrays.toString(data));
        }
        else
            debugLog("EntityType data (in "+PduType.ENTITY_STATE.getDescription()+") missing");
        return EntityType.OTHER;
    }
    /**
     * The entity type is taken from the caller's map before any stage runs. The copy then passes
     * through SpatialCodec.decode, entityCodec.encode and the articulation codec before
     * encodeRecord.
     */
    public byte[] encodeEntityState(final Map<String, byte[]> input, boolean active, byte[] timestamp) {
        EntityType entityType = entityTypeOf(input);
        Map<String, byte[]> fields = MapCopy.copy(input);
        // A BufferUnderflowException while parsing Spatial is logged, and encoding continues with
        // whatever fields the copy holds.
        try {
            SpatialCodec.decode(fields);
        } catch (BufferUnderflowException e) {
            debugLog("Failed to parse Spatial (in "+PduType.ENTITY_STATE.getDescription()+"): "+Arrays.toString(input.get("Spatial")));
        }
        entityCodec.encode(fields, entityType, active);
        // If articulation parameters exist, re-encode them
        int articulationLengthIn16Bits = 0;
        // The articulation bytes are replaced by the codec's output. articulationLengthIn16Bits
        // holds that output's length divided by 16, e.g. 32 bytes give 2, and is passed to
        // encodeRecord as fieldBits.
        byte[] articulationParameters = fields.get("ArticulatedParametersArray");
        if ( articulationParameters != null ) {
            byte[] intermediate = articulationCodec.encode( articulationParameters );
            fields.put("ArticulatedParametersArray", intermediate);
            articulationLengthIn16Bits = intermediate.length / 16;
        }
        return encodeRecord(entityStateSpec, fields, timestamp, articulationLengthIn16Bits);
    }

    /**
     * Runs the encode stages in reverse: first the raw record, then the entity fields, which
     * report whether the entity is active, then spatial, then articulation. The flag is
     * returned through active.
     */
    public Map<String, byte[]> decodeEntityState(final ByteBuffer buffer, AtomicBoolean active) {
        // The entity type must be read after decodeRecord and before entityCodec.decode, which
        // needs it to interpret the entity fields.
        Map<String, byte[]> fields = decodeRecord(entityStateSpec, buffer);
        // Decode field array and set flag if the entity is active (appearance not deactivated)
        EntityType entityType = entityTypeOf(fields);
        boolean isActive = entityCodec.decode( fields, entityType );
        active.set( isActive );

        // SpatialCodec.encode runs on the decoded map, the inverse of the SpatialCodec.decode call
        // made before encoding.
        SpatialCodec.encode(fields);
        byte[] articulationParameters = fields.get("ArticulatedParametersArray");
        if ( articulationParameters != null )
            fields.put("ArticulatedParametersArray", articulationCodec.decode(articulationParameters));
        return fields;
    }

    public EmissionBuilder decodeEmitterSystems( final ByteBuffer buffer ) {
        // Delegates to the private list decoder. The buffer must be positioned at the start of the
        // PDU body.
        return decodeEmitterSystemsList( buffer );
    }

    public byte[] encodeIff(final Map<String, byte[]> fields, byte[] timestamp) {
        // Work on a copy; the stages below change it
        Map<String, byte[]> input = new HashMap( fields );

        // Encode IFF PDU in different way depending on SystemType
        short systemType = ByteBuffer.wrap( input.get("SystemType") ).getShort();

        // prepareEncode runs before the block stage for every system type, including unknown ones
        // that only log.
        IffSystemCodec.prepareEncode( input );
        // SystemType picks the block stages: 1 uses A then B, 2 uses A, 3 and 4 use C, and 5 uses
        // D. Any other value skips the blocks but still encodes.
        switch ( systemType ) {
            case 1:
                IffSystemCodec.encodeBlockA( input );
                IffSystemCodec.encodeBlockB( input );
                break;
            case 2:
                IffSystemCodec.encodeBlockA( input );
                break;
            case 3:
            case 4:
                IffSystemCodec.encodeBlockC( input );
                break;
            case 5:
                IffSystemCodec.encodeBlockD( input );
                break;
            default:
                debugLog( "Invalid SystemType. Could not encode IFF PDU" );
        }



        // If IFF PDU contain layer 2 information - encode fundamental parameter data
        byte[] layer2Data = input.get("Layer2DataAvailable");
        // Layer 2 is written only when Layer2DataAvailable is present with first byte 1. Any other
        // value, or no entry, falls through to the layer 1 path.
        if ( layer2Data != null && layer2Data[0] == (byte) 1 ) {

            // Value 6 sets bits 1 and 2, which decodeIff reads as layer 1 and layer 2 present.
            input.put("InformationLayers", new byte[]{ (byte) 6 } );
            byte[] fundamentalParameterData = input.get("FundamentalParameterData");
            int fundermanetalParamBytes = 0;
            // The record count is derived at 24 bytes per record, e.g. 48 bytes give 2. Without
            // FundamentalParameterData no count is set, so the mandatory count field is written as
            // zeros with a log.
            if ( fundamentalParameterData != null ) {
                fundermanetalParamBytes = fundamentalParameterData.length;
                byte[] numbOfIFFParameterDataRecords = ByteBuffer.allocate(0x2).putShort((short)(fundermanetalParamBytes/24)).array();
                input.put("NumberOfIFFParameterDataRecords", numbOfIFFParameterDataRecords);
            }

            input.put("LayerNumber",             new byte[]{ (byte) 2 } );
            input.put("LayerSpecificInformation",new byte[]{ (byte) 0 } );
            // Length covers the 28 fixed layer 2 bytes plus the parameter data, e.g. 28+48 = 76.
            byte[] lengthOfRecord = ByteBuffer.allocate(0x2).putShort((short)(28+fundermanetalParamBytes)).array();
            input.put("Length",                  lengthOfRecord );


            // Total size is the layer 1 PDU with no extra bits plus the whole layer 2 record.
            // allocatePdu cannot be used because the size is not expressed in bits of a single
            // spec.
            int numberOfRemainingBytes = iffSpec.type.bodyLengthFor( 0 ) + 28 + fundermanetalParamBytes;

            ByteBuffer buffer = ByteBuffer.allocate( numberOfRemainingBytes );

            // The header length must equal the buffer size computed above. The mismatch flag is
            // checked against the modified copy.
            writeHeader(
                    buffer,
                    PduType.IFF,
                    TimestampCodec.toTimestamp(timestamp),
                    isEntityIdMismatch(iffSpec.getType(), input),
                    numberOfRemainingBytes);

            // Layer 1 and layer 2 are written back to back from the same map, so field names
            // shared by both specs must not clash.
            writeFields(iffSpec, input, buffer);
            writeFields(iffLayer2Spec, input, buffer);

            if ( buffer.hasRemaining() ) debugLog( buffer.remaining()+" bytes remaining after encoding IFF with Layer 2" );

            return buffer.array();

        }
        else {  // IFF PDU with layer 1 only
            // Value 2 sets only bit 1, i.e. layer 1 only, and the record is encoded with no extra
            // bits.
            input.put("InformationLayers", new byte[]{ (byte) 2 } );
            return encodeRecord( iffSpec, input, timestamp, 0);
        }

    }

    public Map<String, byte[]> decodeIff(final ByteBuffer buffer) {
        // Decode the layer 1 record
        Map<String, byte[]> fields = decodeRecord(iffSpec, buffer, false);

        // Check that Layer 1 is included
        byte infoLayers = fields.get("InformationLayers")[0];
        // Bit 1 marks layer 1 and bit 2 marks layer 2, e.g. a value of 6 sets both.
        boolean layer1 = ( (( infoLayers >> 1 ) & 0x1) == 1);
        boolean layer2 = ( (( infoLayers >> 2 ) & 0x1) == 1);

        // Without layer 1 this only logs; decoding continues with the layer 1 values already read.
        if ( !layer1 )
            debugLog("IFF Layer 1 must be included. Enable to decode IFF PDU" );

        // Check if layer 2 should be decoded. Layer 1 must be included for that
        if ( layer1 && layer2 ) {
            // Layer 2 fields are merged into the same map. Layer2DataAvailable records the outcome
            // so encodeIff can take the matching path when re-encoding.
            fields.putAll(decodeRecord( iffLayer2Spec, buffer ));
            fields.put("Layer2DataAvailable", new byte[] {(byte) 1});
        } else {
            fields.put("Layer2DataAvailable", new byte[] {(byte) 0});
        }

        // Decode the different SystemTypes depending on block of decoding functions
        short systemType = ByteBuffer.wrap( fields.get("SystemType") ).getShort();

        // Same stage order as encodeIff, in the decode direction: prepareDecode first, then the
        // block stages chosen by SystemType.
        IffSystemCodec.prepareDecode( fields );
        switch ( systemType ) {
            case 1:
                IffSystemCodec.decodeBlockA( fields );
                IffSystemCodec.decodeBlockB( fields );
                break;
            case 2:
                IffSystemCodec.decodeBlockA( fields );
                break;
            case 3:
            case 4:
                IffSystemCodec.decodeBlockC( fields );
                break;
            case 5:
                IffSystemCodec.decodeBlockD( fields );
                break;
            default:
                debugLog( "Invalid SystemType in IFF PDU. Could not decode." );
        }

        return fields;
    }


    public byte[] encodeDesignator(final Map<String, byte[]> fields, byte[] timestamp) {
        // Plain fixed layout; the designator needs no extra stages or extra size.
        return encodeRecord(designatorSpec, fields, timestamp, 0);
    }

    public Map<String, byte[]> decodeDesignator(final ByteBuffer buffer) {
        return decodeRecord(designatorSpec, buffer);
    }


    public byte[] encodeTransmitter(final Map<String, byte[]> fields, byte[] timestamp) {

        // Create new map of field-arrays to avoid changing the input map
        Map<String, byte[]> internalFields = MapCopy.copy( fields );

        // Convert a subset of the fields before encoding
        FieldCodec.decodeFields( internalFields );

        return encodeRecord(transmitterSpec, internalFields, timestamp, 0 );
    }

    public Map<String, byte[]> decodeTransmitter(final ByteBuffer buffer) {
        // FieldCodec.encodeFields rewrites some decoded fields in place before the map is
        // returned.
        Map<String, byte[]> fields = decodeRecord(transmitterSpec, buffer);
        // Convert a subset of the fields after decoding
        FieldCodec.encodeFields( fields );
        return fields;
    }

    public byte[] encodeReceiver(final Map<String, byte[]> fields, byte[] timestamp) {
        return encodeRecord(receiverSpec, fields, timestamp, 0);
    }

    public Map<String, byte[]> decodeReceiver(final ByteBuffer buffer) {
        return decodeRecord(receiverSpec, buffer);
    }

    public byte[] encodeFire(final Map<String, byte[]> fields, byte[] timestamp) {
        return encodeRecord(fireSpec, fields, timestamp, 0);
    }

    public Map<String, byte[]> decodeFire(final ByteBuffer buffer) {
        return decodeRecord(fireSpec, buffer);
    }

    public byte[] encodeDetonation(final Map<String, byte[]> fields, byte[] timestamp) {
        // The copy keeps the caller's ArticulatedPartData unchanged when the articulation codec
        // replaces it.
        Map<String, byte[]> copy = MapCopy.copy( fields );
        int articulationLengthIn16Bits = 0;
        byte[] articulationParameters = copy.get("ArticulatedPartData");
        if ( articulationParameters != null ) {
            byte[] intermediate = articulationCodec.encode( articulationParameters );
            copy.put("ArticulatedPartData", intermediate);
            // The codec output length divided by 16 goes to encodeRecord as fieldBits, the same
            // way as for entity state.
            articulationLengthIn16Bits = intermediate.length / 16;
        }
        return encodeRecord(detonationSpec, copy, timestamp, articulationLengthIn16Bits);
    }

    public Map<String, byte[]> decodeDetonation(final ByteBuffer buffer) {
        Map<String, byte[]> fields = decodeRecord(detonationSpec, buffer);
        // Articulation data is converted only when the record produced it; decodeRecord always
        // stores it for this spec, so the null check only guards the map contract.
        byte[] articulatedPartData = fields.get("ArticulatedPartData");
        if ( articulatedPartData != null )
            fields.put("ArticulatedPartData", articulationCodec.decode( articulatedPartData ) );
        return fields;
    }

    public byte[] encodeStartResume(final Map<String, byte[]> fields, byte[] timestamp) {
        return encodeRecord(startResumeSpec, fields, timestamp, 0);
    }

    public Map<String, byte[]> decodeStartResume(final ByteBuffer buffer) {
        return decodeRecord(startResumeSpec, buffer);
    }

    public byte[] encodeStopFreeze(final Map<String, byte[]> fields, byte[] timestamp) {
        return encodeRecord(stopFreezeSpec, fields, timestamp, 0);
    }

    public Map<String, byte[]> decodeStopFreeze(final ByteBuffer buffer) {
        return decodeRecord(stopFreezeSpec, buffer);
    }

    public byte[] encodeAcknowledge(final Map<String, byte[]> fields, byte[] timestamp) {
        return encodeRecord(acknowledgeSpec, fields, timestamp, 0 );
    }

    public Map<String, byte[]> decodeAcknowledge(final ByteBuffer buffer) {
        return decodeRecord(acknowledgeSpec, buffer);
    }

    public byte[] encodeAttribute(final Map<String, byte[]> fields, byte[] timestamp) {

        // The copy keeps the caller's raw record set when it is replaced by the RecordSetCodec
        // output.
        Map<String, byte[] > copy = MapCopy.copy( fields );
        byte[] recordSetIn = copy.get("AttributeRecordSet");
        int recordSetBits = 0;
        if ( recordSetIn != null ) {
            byte[] recordSetOut = RecordSetCodec.encode( recordSetIn );
            copy.put( "AttributeRecordSet", recordSetOut );
            // The spec's two-byte default is already counted in the base size, so only the bytes
            // beyond 2 are added; e.g. 10 output bytes give 64 bits.
            recordSetBits = (recordSetOut.length - 2) * 8;
        }
        return encodeRecord(attributeSpec, copy, timestamp, recordSetBits);
    }

    public Map<String, byte[]> decodeAttribute(final ByteBuffer buffer) {
        Map<String, byte[]> fields = decodeRecord(attributeSpec, buffer);
        byte[] recordSetIn = fields.get("AttributeRecordSet");
        if ( recordSetIn != null ) {
            // A BufferUnderflowException removes the record set entirely, so callers see no
            // AttributeRecordSet instead of the undecoded bytes.
            try {
                byte[] recordSetOut = RecordSetCodec.decode(recordSetIn);
                fields.put("AttributeRecordSet", recordSetOut );
            } catch (BufferUnderflowException e) {
                debugLog("Failed to decode Attribute Record Set in Attribute PDU: "+e.toString());
                fields.remove("AttributeRecordSet");
            }
        }
        return fields;
    }

    public byte[] encodeSignal(final Map<String, byte[]> fields, byte[] timestamp) {
        Map<String, byte[] > copy = MapCopy.copy( fields );
        // AudioCodec.decode splits the AudioData entry of the copy into the *AudioData.* fields.
        // An underflow is logged and encoding goes on with what the copy holds.
        try {
            AudioCodec.decode(copy);
        } catch (BufferUnderflowException e) {
            debugLog("Failed to parse AudioData (in "+PduType.SIGNAL.getDescription()+"): "+Arrays.toString(fields.get("AudioData")));
        }
        // Extra size is the sample byte count in bits, e.g. 320 bytes give 2560 bits.
        int sampleLengthBits = copy.get("*AudioData.Data").length * 8;
        return encodeRecord( signalSpec, copy, timestamp, sampleLengthBits);
    }

    public Map<String, byte[]> decodeSignal(final ByteBuffer buffer, AtomicReference<DataType> dataType) {
        Map<String, byte[]> fields = decodeRecord(signalSpec, buffer);
        // The data type is always reported through dataType. Only ENCODED_AUDIO runs the fields
        // back through AudioCodec.encode; other types keep the raw decoded fields.
        dataType.set( DataType.fromCode(AudioCodec.schemeOf(fields.get("*AudioData.EncodingScheme"))) );
        if ( dataType.get() == DataType.ENCODED_AUDIO )
            AudioCodec.encode( fields );
        return fields;
    }

    /**
     * Writes fields into a buffer the caller has already sized and headed; used only by the IFF
     * layer 2 path.
     */
    private void writeFields(RecordSpec spec, final Map<String, byte[]> fields, ByteBuffer buffer) {
        for ( FieldSpec field : spec.getFields() )
            field.encode(this, spec.getType().getDescription(), buffer, fields );
    }
    
    /**
     * The buffer is sized once from fieldBits. If the fields write more than that, ByteBuffer.put
     * throws BufferOverflowException. If they write less, the unused tail stays zero and is
     * logged.
     */
    private byte[] encodeRecord(RecordSpec spec, final Map<String, byte[]> fields, byte[] timestamp, int fieldBits) {
        ByteBuffer buffer = allocatePdu(spec.getType(),
                TimestampCodec.toTimestamp(timestamp),
                isEntityIdMismatch(spec.getType(), fields),
                fieldBits);
        for ( FieldSpec field : spec.getFields() )
            field.encode(this, spec.getType().getDescription(), buffer, fields );
        if ( buffer.hasRemaining() )
            debugLog( buffer.remaining()+" bytes remaining after encoding "+spec.getType().getDescription() );
        return buffer.array();
    }

    private static boolean hasPrefix(byte[] prefix, byte[] array)  {
        // The prefix must not be longer than the 6-byte id; this is checked only by the assertion.
        assert prefix.length <= array.length;
        for ( int k=0; k < prefix.length; k++ )
            if ( prefix[k] != array[k] )
                return false;
        return true;
    }

    private boolean isEntityIdMismatch(PduType pduType, Map<String, byte[]> fields) {
        // Returns true only when a local id is configured, the type is in entityIdKinds, the id
        // field exists with exactly 6 bytes and does not start with localEntityId. A missing or
        // wrong-sized id logs and counts as no mismatch.
        if ( localEntityId == null || !entityIdKinds.contains(pduType) ) return false;
        byte[] fieldValue = fields.get( (pduType != PduType.SIGNAL) ? "EntityIdentifier" : "*AudioData.RadioReferenceId" );
        if ( fieldValue == null ) {
            debugLog("Entity Id missing for "+pduType.getDescription());
            return false;
        }
        if ( fieldValue.length != 6 ) {
            debugLog("Entity Id has invalid size, "+fieldValue.length+", expected 6 bytes for "+pduType.getDescription());
            return false;
        }
        return !hasPrefix(localEntityId, fieldValue);
    }

    private Map<String, byte[]> decodeRecord(RecordSpec spec, final ByteBuffer buffer) {
        return decodeRecord( spec, buffer, true );
    }

    /**
     * Fields are read strictly in spec order. Later custom decoders, such as those for
     * TrackJamData and FundamentalParameterData, read counts stored by earlier ones, so the order
     * matters.
     */
    private Map<String, byte[]> decodeRecord(RecordSpec spec, final ByteBuffer buffer, boolean checkRemaining ) {
        final Map<String, byte[]> fields = MapCopy.newMap( spec.getFields().length );
        for ( FieldSpec field : spec.getFields() )
            field.decode(this, spec.getType().getDescription(), fields, buffer );
        // Callers that expect more records after this one pass false to suppress the leftover
        // message.
        if ( checkRemaining && buffer.hasRemaining() )
            debugLog( buffer.remaining()+" bytes remaining after decoding "+spec.getType().getDescription() );
        return fields;
    }

    public byte[] encodeEmitterSystems(EmissionBuilder emitterSystems, byte[] timestamp) {
        // The emitter list must not be empty, because the header fields come from the first
        // system.
        assert emitterSystems.hasEmitters();

        // Fixed record sizes in bytes: 20 per emitter system, 52 per beam
        int emitterSystemsLength = 0;
        List<EmissionBuilder.EmitterBuilder> systems = emitterSystems.getEmitters();
        for ( EmissionBuilder.EmitterBuilder system : systems ) {
            // Lengths are in bytes, and the two fixed sizes must match emitterSystemSpec and
            // emitterBeamSpec. For one system with one beam carrying 16 bytes of track/jam data:
            // NumberOfTargets = 2, BeamDataLength = 68/4 = 17, SystemDataLength = 88/4 = 22, and
            // 88 bytes are added in total.
            int systemLength = 20;
            emitterSystemsLength += 20;
            for ( EmissionBuilder.Beam beam : system.getBeams() ) {
                int beamLength = 52;
                systemLength += 52;
                emitterSystemsLength += 52;

                // Add dynamic length for the track/jam data
                Map<String, byte[]> beamFields = beam.getProperties();
                byte[] trackJamData = beamFields.get("TrackJamData");
                int trackJamSize = (trackJamData != null) ? trackJamData.length : 0;
                emitterSystemsLength += trackJamSize;
                int beamDataLength = beamLength + trackJamSize;
                systemLength += trackJamSize;
                // Counts and lengths are written into the builder's own maps, so the caller's
                // builder is modified. Lengths are in 32-bit words and assume multiples of 4.
                beamFields.put("NumberOfTargets", ByteIo.byteOf(trackJamSize/ 8));
                beamFields.put("BeamDataLength", ByteIo.byteOf(beamDataLength / 4));
            }
            system.getAttributes().put("SystemDataLength", ByteIo.byteOf(systemLength/4));
        }

        // The header fields, including EntityIdentifier for the mismatch check, are read from the
        // first system's attributes, where decodeEmitterSystemsList also stores them.
        EmissionBuilder.EmitterBuilder systemFields = systems.get(0);

        boolean isEntityIdOfDifferentEntity = isEntityIdMismatch(PduType.EE, systemFields.getAttributes());
        ByteBuffer buffer = allocatePdu(emitterHeaderSpec.getType(),
                TimestampCodec.toTimestamp(timestamp),
                isEntityIdOfDifferentEntity,
                emitterSystemsLength*8);

        Map<String, byte[]> fields = systemFields.getAttributes();
        // NumberOfSystems is written into the first system's map and then into the header.
        fields.put( "NumberOfSystems", ByteIo.byteOf( systems.size() ) );
        for ( FieldSpec field : emitterHeaderSpec.getFields() )
            field.encode(this, emitterHeaderSpec.getType().getDescription(), buffer, fields );

        for ( EmissionBuilder.EmitterBuilder system : systems ) {
            fields = system.getAttributes();
            // NumberOfBeams reflects the list size at this point, matching the beams written just
            // after.
            fields.put("NumberOfBeams", ByteIo.byteOf( system.getBeams().size() ) );
            for ( FieldSpec field : emitterSystemSpec.getFields() )
                field.encode(this, emitterSystemSpec.getType().getDescription(), buffer, fields );

            for ( EmissionBuilder.Beam beam : system.getBeams() ) {
                for ( FieldSpec field : emitterBeamSpec.getFields() )
                    field.encode(this, emitterBeamSpec.getType().getDescription(), buffer, beam.getProperties() );
            }
        }
        return buffer.array();
    }
    
    private EmissionBuilder decodeEmitterSystemsList(ByteBuffer buffer) {
        EmissionBuilder emitterSystems = new EmissionBuilder();
        // Counts are read as unsigned bytes, so up to 255 systems or beams. None of the records
        // checks for leftover bytes, because more records follow.
        Map<String, byte[]> header = decodeRecord(emitterHeaderSpec, buffer, false);
        int numberOfSystems = ByteIo.readUnsignedByte( ByteBuffer.wrap( header.get("NumberOfSystems") ) );
        for ( int s=0; s < numberOfSystems; s++ ) {
            Map<String, byte[]> systemFields = decodeRecord(emitterSystemSpec, buffer, false);
            int numberOfBeams = ByteIo.readUnsignedByte( ByteBuffer.wrap( systemFields.get("NumberOfBeams") ) );
            // Each system map also receives all header fields, which lets encodeEmitterSystems
            // rebuild the header from the first system.
            systemFields.putAll( header );
            EmissionBuilder.EmitterBuilder system = emitterSystems.addEmitter(systemFields);
            for ( int b=0; b < numberOfBeams; b++ ) {
                Map<String, byte[]> beamFields = decodeRecord(emitterBeamSpec, buffer, false);
                system.addBeam(beamFields);
            }
        }
        return emitterSystems;
    }

    /**
     * bodyLengthFor gives the whole PDU size including the header. The same value becomes the
     * header's length field.
     */
    private ByteBuffer allocatePdu(PduType type, int timestamp, boolean differentEntityId, int fieldBits) {
        int totalPduLength = type.bodyLengthFor( fieldBits );
        ByteBuffer buffer = ByteBuffer.allocate(totalPduLength);
        writeHeader(buffer, type, timestamp, differentEntityId, totalPduLength);
        return buffer;
    }

    private void writeHeader(ByteBuffer buffer, PduType type, int timestamp, boolean differentEntityId, int totalPduLength) {
        byte pduStatus = headerFlags;
        // The mismatch flag sets bit 0, which headerFlags keeps clear, so adding 1 cannot carry
        // into the variable datum bits.
        if ( differentEntityId )
            pduStatus += 1;
        buffer.put( protocolVersion );
        buffer.put( exerciseId );
        buffer.put( (byte)type.getCode() );
        buffer.put( (byte)type.getProtocolFamily() );
        buffer.putInt( timestamp );
        // Only the low 16 bits of the length are written; sizes above 65535 wrap.
        buffer.putShort( (short)totalPduLength );
        buffer.put( pduStatus );
        // The trailing padding byte completes the 12-byte header: 1+1+1+1+4+2+1 written bytes plus
        // 8 padding bits.
        ByteIo.padBytes( buffer, 8 );
    }


    /**
     * Reads the first 11 header bytes in big-endian order and leaves the buffer positioned at the
     * padding byte. Exercise id and length are read as unsigned.
     */
    public static DisContext decodeHeader(ByteBuffer buffer) {
        byte protocolVersion = buffer.get();
        int exerciseIdentifier = ByteIo.readUnsignedByte(buffer);
        byte pduType = buffer.get();
        byte protocolFamily = buffer.get();
        int timeStamp = buffer.getInt();
        int length = ByteIo.readUnsignedShort(buffer);
        byte pduStatus = buffer.get();
        return new DisContext(protocolVersion, exerciseIdentifier, pduType, protocolFamily, timeStamp, length, pduStatus);
    }

    private void putFlagsByte(ByteBuffer buffer, Map<String, byte[]> fields, String[] flagNames, boolean optional, String pduName, String name) {
        // The packed value is truncated by the cast, so only the first 8 flag names reach the
        // byte.
        buffer.put((byte)packFlags(fields, flagNames, optional, pduName, name));
    }

    private void putFlagsShort(ByteBuffer buffer, Map<String, byte[]> fields, String[] flagNames, boolean optional, String pduName, String name) {
        buffer.putShort((short)packFlags(fields, flagNames, optional, pduName, name));
    }

    private void putFlagsInt(ByteBuffer buffer, Map<String, byte[]> fields, String[] flagNames, boolean optional, String pduName, String name) {
        buffer.putInt(packFlags(fields, flagNames, optional, pduName, name));
    }

    /**
     * Walks the names from last to first, shifting left each time, so flagNames[0] lands in bit 0.
     * For example, HasAmmunitionSupplyCap = 1 and HasRepairCap = 1 give 0b1001 = 9. Only a single
     * byte equal to 1 sets a bit; other one-byte values give 0 without a message.
     */
    private int packFlags(Map<String, byte[]> fields, String[] flagNames, boolean optional, String pduName, String name) {
        int result = 0;
        for ( int flag=flagNames.length-1; flag >= 0; flag-- ) {
            result <<= 1;
            String flagName = flagNames[flag];
            byte[] flagValue = fields.get(flagName);
            if ( flagValue == null ) {
                if ( !optional )
                    debugLog("Data missing for "+flagName+" for "+name+" (in "+pduName+")");
            } else if ( flagValue.length != 1 ) {
                debugLog("Invalid data for "+flagName+" for "+name+" (in "+pduName+"), expected 1 byte: "+Arrays.toString(flagValue));
            } else if ( flagValue[0] == 1 )
                result |= 1;
        }
        return result;
    }

    /**
     * Reads bit 0 into flagNames[0] and shifts right for each further name, the inverse of
     * packFlags. Each flag becomes a one-byte 0 or 1.
     */
    private static void unpackFlagsByte(Map<String, byte[]> fields, byte value, String[] flagNames) {
        for ( String flagName : flagNames ) {
            fields.put(flagName, new byte[] { (byte) (value & 0x1) });
            value >>= 1;
        }
    }

    private static void unpackFlagsShort(Map<String, byte[]> fields, short value, String[] flagNames) {
        for ( String flagName : flagNames ) {
            fields.put(flagName, new byte[] { (byte)(value & 0x1) });
            value >>= 1;
        }
    }

    private static void unpackFlagsInt(Map<String, byte[]> fields, int value, String[] flagNames) {
        for ( String flagName : flagNames ) {
            fields.put(flagName, new byte[] { (byte)(value & 0x1) });
            value >>= 1;
        }
    }

    /**
     * Writes exactly bitLength/8 bytes unless a default is used, since the default is written as
     * given. Null with no default and wrong-sized values both become zeros, and only mandatory
     * missing values or wrong sizes are logged.
     */
    private void putFixedField(int bitLength, ByteBuffer buffer, byte[] fieldValue, boolean optional, byte[] defaultValue, String pduName, String name) {
        assert bitLength % 8 == 0;
        int expectedLength = bitLength / 8;
        if ( fieldValue == null ) {
            if ( defaultValue != null )
                buffer.put(defaultValue);
            else {
                if ( !optional )
                    debugLog("Data missing for "+name+" (in "+pduName+")");
                ByteIo.writeZeros( buffer, expectedLength );
            }
        }
        else if ( fieldValue.length != expectedLength ) {
            debugLog("Invalid data for "+name+" (in "+pduName+"), expected "+expectedLength+" bytes: "+Arrays.toString(fieldValue));
            ByteIo.writeZeros( buffer, expectedLength );
        }
        else
            buffer.put(fieldValue);
    }

    /**
     * The header is 12 bytes followed by the message. Missing version, exercise id and timestamp
     * take the codec's own values. A missing length defaults to 12 plus the message length, and
     * only the low 16 bits of it are kept.
     */
    public byte[] encodeRawDisPdu(final Map<String, byte[]> fields, byte[] timestampBytes ) {
      final byte[] messageData = fields.get("MessageData");
      final byte[] messageDataBytes;
      if ( messageData == null ) {
          debugLog("Missing data for MessageData (in RawDisPdu)");
          messageDataBytes = new byte[0];
      }
      else
          messageDataBytes = messageData;
      // The header is built in a separate 12-byte area ahead of the message, and each field writes
      // exactly its own size even when invalid, so the message always starts at offset 12.
      final ByteBuffer buffer = ByteBuffer.allocate(12 + messageDataBytes.length);
      putRawByteOrDefault(buffer, fields, "ProtocolVersion", protocolVersion);
      putRawByteOrDefault(buffer, fields, "ExerciseId",      exerciseId);
      // PduType and ProtocolFamily have no codec default; a missing value is written as zero with
      // a log.
      putRequiredByte(buffer, fields, "PduType");
      putRequiredByte(buffer, fields, "ProtocolFamily");
      putRawIntOrDefault(buffer,fields, "Timestamp", TimestampCodec.toTimestamp(timestampBytes));
      // An explicit Length overrides the computed one, even when it disagrees with the actual
      // size.
      putRawShortOrDefault(buffer, fields, "Length", (short)(12 + messageDataBytes.length));
      putRawByteOrDefault(buffer, fields, "PduStatus", (byte) 0);
      putRawByteOrDefault(buffer, fields, "Padding",    (byte) 0);
      buffer.put(messageDataBytes);
      return buffer.array();
    }

    /**
     * The header bytes are split into the same names that encodeRawDisPdu reads, so a decoded map
     * re-encodes to the same header. messageData is stored as given.
     */
    public Map<String, byte[]> decodeRawDisPdu(final byte[] headerData, final byte[] messageData) {
        Map<String, byte[]> fields = MapCopy.newMap( 9 );
        final ByteBuffer buffer = ByteBuffer.wrap(headerData);
        fields.put("ProtocolVersion", ByteIo.readBytes(buffer, 1));
        fields.put("ExerciseId",      ByteIo.readBytes(buffer, 1));
        fields.put("PduType",         ByteIo.readBytes(buffer, 1));
        fields.put("ProtocolFamily",  ByteIo.readBytes(buffer, 1));
        fields.put("Timestamp",       ByteIo.readBytes(buffer, 4));
        fields.put("Length",          ByteIo.readBytes(buffer, 2));
        fields.put("PduStatus",       ByteIo.readBytes(buffer, 1));
        fields.put("Padding",         ByteIo.readBytes(buffer, 1));
        fields.put("MessageData", messageData );
        return fields;
    }

    /**
     * Absence writes the default, a value of the wrong size writes zeros with a log, and a
     * one-byte value is copied.
     */
    private void putRawByteOrDefault(ByteBuffer buffer, final Map<String, byte[]> fields, String fieldName, byte defaultValue) {
        byte[] value = fields.get(fieldName);
        if ( value == null )
            buffer.put(defaultValue);
        else {
            final int size = 1;
            if ( value.length != size ) {
                debugLog("Invalid data for "+fieldName+" (in RawDisPdu), expected "+size+" bytes: "+Arrays.toString(value));
                ByteIo.writeZeros( buffer, size );
            }
            else
                buffer.put(value);
        }
    }

    /**
     * Unlike the OrDefault variants, absence is logged and written as zero.
     */
    private void putRequiredByte(ByteBuffer buffer, final Map<String, byte[]> fields, String fieldName) {
        byte[] value = fields.get(fieldName);
        final int size = 1;
        if ( value == null ) {
            debugLog("Data missing for "+fieldName+" (in RawDisPdu)");
            ByteIo.writeZeros( buffer, size );
        }
        else if ( value.length != size ) {
            debugLog("Invalid data for "+fieldName+" (in RawDisPdu), expected "+size+" bytes: "+Arrays.toString(value));
            ByteIo.writeZeros( buffer, size );
        }
        else
            buffer.put(value);
    }

    /**
     * A supplied value is copied in its own byte order. Only the default goes through putShort,
     * which is big-endian on this buffer.
     */
    private void putRawShortOrDefault(ByteBuffer buffer, final Map<String, byte[]> fields, String fieldName, short defaultValue) {
        byte[] value = fields.get(fieldName);
        if ( value == null )
            buffer.putShort(defaultValue);
        else {
            int size = 2;
            if ( value.length != size ) {
                debugLog("Invalid data for "+fieldName+" (in RawDisPdu), expected "+size+" bytes: "+Arrays.toString(value));
                ByteIo.writeZeros( buffer, size );
            }
            else
                buffer.put(value);
        }
    }

    /**
     * Same rules as the short variant, with 4 bytes. The default is the timestamp computed from
     * the caller's bytes.
     */
    private void putRawIntOrDefault(ByteBuffer buffer, final Map<String, byte[]> fields, String fieldName, int defaultValue) {
        byte[] value = fields.get(fieldName);
        if ( value == null )
            buffer.putInt(defaultValue);
        else {
            int size = 4;
            if ( value.length != size ) {
                debugLog("Invalid data for "+fieldName+" (in RawDisPdu), expected "+size+" bytes: "+Arrays.toString(value));
                ByteIo.writeZeros( buffer, size );
            }
            else
                buffer.put(value);
        }
    }
}
