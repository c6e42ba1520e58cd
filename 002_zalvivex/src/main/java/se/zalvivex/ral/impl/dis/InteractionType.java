/*
 * Lists the interaction classes the DIS profile supports. Each constant carries its full HLA class
 * name, an int class id and its parameter names. InteractionClassRegistry turns every constant
 * into a handle whose encoded value is the class id, so ids must stay unique. Top-level classes
 * use multiples of 10; a subclass id sits just above its parent's, as its dotted name does.
 */
package se.zalvivex.ral.impl.dis;

enum InteractionType {

    /**
     * Class id 10; the parameter names are kept in the order listed here.
     */
    WEAPON_FIRE(
            "HLAinteractionRoot.WeaponFire",
            10,
            "EventIdentifier",
            "FireControlSolutionRange",
            "FireMissionIndex",
            "FiringLocation",
            "FiringObjectIdentifier",
            "FuseType",
            "InitialVelocityVector",
            "MunitionObjectIdentifier",
            "MunitionType",
            "QuantityFired",
            "RateOfFire",
            "TargetObjectIdentifier",
            "WarheadType"),
    MUNITION_DETONATION(
            "HLAinteractionRoot.MunitionDetonation",
            20,
            "ArticulatedPartData",
            "DetonationLocation",
            "DetonationResultCode",
            "EventIdentifier",
            "FiringObjectIdentifier",
            "FinalVelocityVector",
            "FuseType",
            "MunitionObjectIdentifier",
            "MunitionType",
            "QuantityFired",
            "RateOfFire",
            "RelativeDetonationLocation",
            "TargetObjectIdentifier",
            "WarheadType"),
    /**
     * START_RESUME and STOP_FREEZE share the OriginatingEntity, ReceivingEntity, RequestIdentifier
     * and RealWorldTime parameters, but list them in different orders.
     */
    START_RESUME(
            "HLAinteractionRoot.StartResume",
            30,
            "OriginatingEntity",
            "ReceivingEntity",
            "RealWorldTime",
            "RequestIdentifier",
            "SimulationTime"),
    STOP_FREEZE(
            "HLAinteractionRoot.StopFreeze",
            40,
            "OriginatingEntity",
            "ReceivingEntity",
            "RequestIdentifier",
            "RealWorldTime",
            "Reason",
            "ReflectValues",
            "RunInternalSimulationClock",
            "UpdateAttributes"),
    ACKNOWLEDGE(
            "HLAinteractionRoot.Acknowledge",
            50,
            "OriginatingEntity",
            "ReceivingEntity",
            "RequestIdentifier",
            "AcknowledgeFlag",
            "ResponseFlag"),
    RAW_DIS_PDU(
            "HLAinteractionRoot.RawDisPdu",
            60,
            "ProtocolVersion",
            "ExerciseId",
            "PduType",
            "ProtocolFamily",
            "Timestamp",
            "Length",
            "PduStatus",
            "Padding",
            "MessageData"),
    /**
     * Id 70 is the parent of COUPLED_ATTRIBUTE_PDU (71), whose dotted name extends this one.
     */
    ATTRIBUTE_PDU(
            "HLAinteractionRoot.AttributePdu",
            70,
            "OriginatingSimulationAddress",
            "AttributeRecordPduType",
            "AttributeRecordProtocolVersion",
            "MasterAttributeRecordType",
            "ActionCode",
            "AttributeRecordSet"),
    /**
     * Repeats its parent's parameter list in full, because each constant stores its own names and
     * nothing is inherited.
     */
    COUPLED_ATTRIBUTE_PDU(
            "HLAinteractionRoot.AttributePdu.CoupledAttributePdu",
            71,
            "OriginatingSimulationAddress",
            "AttributeRecordPduType",
            "AttributeRecordProtocolVersion",
            "MasterAttributeRecordType",
            "ActionCode",
            "AttributeRecordSet"),
    /**
     * InteractionClassRegistry treats this class as restricted: its lookups fail unless
     * includeRestricted is true.
     */
    ENCODED_AUDIO_RADIO_SIGNAL(
            "HLAinteractionRoot.RadioSignal.EncodedAudioRadioSignal",
            81,
            "AudioData"),
    ;

    private final String className;
    private final int classId;
    private final String[] parameterNames;

    /**
     * The varargs array is stored as given; a constant with no names gets an empty array.
     */
    private InteractionType(String className, int classId, String... parameterNames) {
        this.className = className;
        this.classId = classId;
        this.parameterNames = parameterNames;
    }

    public String getClassName() {
        return className;
    }

    /**
     * This id is the handle number written and read as 4 big-endian bytes by AbstractHandle.
     */
    public int getClassId() {
        return classId;
    }

}
