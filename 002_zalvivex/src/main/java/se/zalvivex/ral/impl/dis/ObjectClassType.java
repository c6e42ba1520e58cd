/*
 * Lists the object classes the DIS profile supports. Each constant carries its full HLA class
 * name, an int class id and a set of attribute names. Root types such as PLATFORM or MUNITION
 * build their set by merging one or more name arrays from ObjectClassRegistry.AttributeNames.
 * Subtypes such as AIRCRAFT instead name a parent, get an empty set of their own, and reach the
 * parent's attributes through getParent. Ids group by family: 10s platforms, 20 munition, 30s
 * lifeforms, 40s embedded systems, 50s beams and 60s IFF systems.
 */
package se.zalvivex.ral.impl.dis;

import java.util.Arrays;
import java.util.Collections;
import java.util.Set;

import se.zalvivex.ral.ambassador.Sets;
import se.zalvivex.ral.api.Nullable;

enum ObjectClassType {

    /**
     * Root platform type with id 10. Its set is the union of the lightStates, entityStates and
     * entityAttributes arrays.
     */
    PLATFORM(
            "HLAobjectRoot.BaseEntity.PhysicalEntity.Platform",
            10,
            ObjectClassRegistry.AttributeNames.lightStates,
            ObjectClassRegistry.AttributeNames.entityStates,
            ObjectClassRegistry.AttributeNames.entityAttributes),
    /**
     * Subtype built with the parent constructor: id 11 is PLATFORM's 10 plus one, and its name is
     * PLATFORM's name plus ".Aircraft". Its own attribute set is empty.
     */
    AIRCRAFT(
            PLATFORM,
            "HLAobjectRoot.BaseEntity.PhysicalEntity.Platform.Aircraft",
            11),
    AMPHIBIOUS_VEHICLE(
            PLATFORM,
            "HLAobjectRoot.BaseEntity.PhysicalEntity.Platform.AmphibiousVehicle",
            12),
    GROUND_VEHICLE(
            PLATFORM,
            "HLAobjectRoot.BaseEntity.PhysicalEntity.Platform.GroundVehicle",
            13),
    MULTI_DOMAIN_PLATFORM(
            PLATFORM,
            "HLAobjectRoot.BaseEntity.PhysicalEntity.Platform.MultiDomainPlatform",
            14),
    SPACECRAFT(
            PLATFORM,
            "HLAobjectRoot.BaseEntity.PhysicalEntity.Platform.Spacecraft",
            15),
    SUBMERSIBLE_VESSEL(
            PLATFORM,
            "HLAobjectRoot.BaseEntity.PhysicalEntity.Platform.SubmersibleVessel",
            16),
    SURFACE_VESSEL(
            PLATFORM,
            "HLAobjectRoot.BaseEntity.PhysicalEntity.Platform.SurfaceVessel",
            17),
    /**
     * Shares entityStates and entityAttributes with PLATFORM but uses launcherFlash where PLATFORM
     * uses lightStates.
     */
    MUNITION(
            "HLAobjectRoot.BaseEntity.PhysicalEntity.Munition",
            20,
            ObjectClassRegistry.AttributeNames.launcherFlash,
            ObjectClassRegistry.AttributeNames.entityStates,
            ObjectClassRegistry.AttributeNames.entityAttributes),
    /**
     * Shares the two common entity arrays and adds weaponStates; HUMAN (31) and NON_HUMAN (32)
     * hang under it.
     */
    LIFEFORM(
            "HLAobjectRoot.BaseEntity.PhysicalEntity.Lifeform",
            30,
            ObjectClassRegistry.AttributeNames.weaponStates,
            ObjectClassRegistry.AttributeNames.entityStates,
            ObjectClassRegistry.AttributeNames.entityAttributes),
    HUMAN(
            LIFEFORM,
            "HLAobjectRoot.BaseEntity.PhysicalEntity.Lifeform.Human",
            31),
    NON_HUMAN(
            LIFEFORM,
            "HLAobjectRoot.BaseEntity.PhysicalEntity.Lifeform.NonHuman",
            32),
    /**
     * Like the other embedded systems in the 40s, it combines its own array with
     * hostedPositionAttributes.
     */
    DESIGNATOR(
            "HLAobjectRoot.EmbeddedSystem.Designator",
            40,
            ObjectClassRegistry.AttributeNames.designatorAttributes,
            ObjectClassRegistry.AttributeNames.hostedPositionAttributes),
    RADIO_TRANSMITTER(
            "HLAobjectRoot.EmbeddedSystem.RadioTransmitter",
            41,
            ObjectClassRegistry.AttributeNames.radioTransmitterAttributes,
            ObjectClassRegistry.AttributeNames.hostedPositionAttributes),
    RADIO_RECEIVER(
            "HLAobjectRoot.EmbeddedSystem.RadioReceiver",
            42,
            ObjectClassRegistry.AttributeNames.radioReceiverAttributes,
            ObjectClassRegistry.AttributeNames.hostedPositionAttributes),
    EMITTER_SYSTEM(
            "HLAobjectRoot.EmbeddedSystem.EmitterSystem",
            43,
            ObjectClassRegistry.AttributeNames.emitterAttributes,
            ObjectClassRegistry.AttributeNames.hostedPositionAttributes),
    /**
     * Both beam types share beamAttributes and differ in their second array: trackAttributes here,
     * jammingAttributes for JAMMER_BEAM.
     */
    RADAR_BEAM(
            "HLAobjectRoot.EmitterBeam.RadarBeam",
            51,
            ObjectClassRegistry.AttributeNames.beamAttributes,
            ObjectClassRegistry.AttributeNames.trackAttributes),
    JAMMER_BEAM(
            "HLAobjectRoot.EmitterBeam.JammerBeam",
            52,
            ObjectClassRegistry.AttributeNames.beamAttributes,
            ObjectClassRegistry.AttributeNames.jammingAttributes),
    /**
     * Each IFF type combines hostedPositionAttributes and systemAttributes with its own arrays.
     * The transponder adds transponderAttributes on top of the interrogator's set.
     */
    NATO_IFF_INTERROGATOR(
            "HLAobjectRoot.EmbeddedSystem.IFF.NatoIFF.NatoIFFInterrogator",
            63,
            ObjectClassRegistry.AttributeNames.hostedPositionAttributes,
            ObjectClassRegistry.AttributeNames.systemAttributes,
            ObjectClassRegistry.AttributeNames.transponderModeAttributes),
    NATO_IFF_TRANSPONDER(
            "HLAobjectRoot.EmbeddedSystem.IFF.NatoIFF.NatoIFFTransponder",
            64,
            ObjectClassRegistry.AttributeNames.hostedPositionAttributes,
            ObjectClassRegistry.AttributeNames.systemAttributes,
            ObjectClassRegistry.AttributeNames.transponderModeAttributes,
            ObjectClassRegistry.AttributeNames.transponderAttributes),
    /**
     * SOVIET_IFF_INTERROGATOR and SOVIET_IFF_TRANSPONDER are built from the same three arrays, so
     * their attribute sets hold the same names.
     */
    SOVIET_IFF_INTERROGATOR(
            "HLAobjectRoot.EmbeddedSystem.IFF.SovietIFF.SovietIFFInterrogator",
            66,
            ObjectClassRegistry.AttributeNames.hostedPositionAttributes,
            ObjectClassRegistry.AttributeNames.systemAttributes,
            ObjectClassRegistry.AttributeNames.parameterAttributes),
    SOVIET_IFF_TRANSPONDER(
            "HLAobjectRoot.EmbeddedSystem.IFF.SovietIFF.SovietIFFTransponder",
            67,
            ObjectClassRegistry.AttributeNames.hostedPositionAttributes,
            ObjectClassRegistry.AttributeNames.systemAttributes,
            ObjectClassRegistry.AttributeNames.parameterAttributes),
    RRB(
            "HLAobjectRoot.EmbeddedSystem.IFF.RRB",
            68,
            ObjectClassRegistry.AttributeNames.hostedPositionAttributes,
            ObjectClassRegistry.AttributeNames.systemAttributes,
            ObjectClassRegistry.AttributeNames.countermeasureAttributes),
    ;

    private final String className;
    private final int classId;
    /**
     * A set, so a name that appears in more than one source array is kept once.
     */
    private final Set<String> attributeNames;
    /**
     * Null for root types; set only by the subtype constructor.
     */
    private final ObjectClassType parent;

    /**
     * Root-type constructor. Here attributeNames is the number of arrays passed, not the number of
     * names, so the capacity is 20 per array; for example, PLATFORM's three arrays give 60.
     */
    private ObjectClassType(String className, int classId, String[]... attributeNames) {
        this.parent = null;
        this.className = className;
        this.classId = classId;
        this.attributeNames = Sets.withCapacity(20 * attributeNames.length);
        for (String[] namesArray : attributeNames) {
            this.attributeNames.addAll(Arrays.asList(namesArray));
        }
    }

    /**
     * Subtype constructor. Collections.emptySet is immutable, so attributes cannot be added to a
     * subtype's own set later; any attributes must be looked up on the parent.
     */
    private ObjectClassType(ObjectClassType parent, String className, int classId) {
        this.parent = parent;
        this.className = className;
        this.classId = classId;
        this.attributeNames = Collections.emptySet();
    }

    /**
     * True only for constants built with the subtype constructor.
     */
    public boolean hasParent() {
        return this.parent != null;
    }

    public @Nullable ObjectClassType getParent() {
        return this.parent;
    }

    public String getClassName() {
        return className;
    }

    public int getClassId() {
        return classId;
    }

    /**
     * Returns the stored set itself, not a copy. For subtypes it is empty, so callers that need
     * the inherited attributes must walk up through getParent.
     */
    public Set<String> getAttributeNames() {
        return attributeNames;
    }

}
