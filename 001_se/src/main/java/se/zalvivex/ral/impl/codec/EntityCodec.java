/*
 * Converts between one 32-bit appearance word and per-attribute byte arrays in a field map. Each
 * Field gives a map key, its lowest bit and its width. encode ORs in COMMON, then PLATFORM for any
 * type other than munition and lifeform, then the group's own layout; decode reads the same
 * layouts in the same order. The deactivated bit is set when the entity is inactive and comes back
 * as decode's result. The debug flag only controls messages about malformed values.
 */
package se.zalvivex.ral.impl.codec;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Map;

import se.zalvivex.ral.impl.dis2.EntityType;

/**
 * The entity attributes that DIS packs into the 32-bit Entity Appearance, laid out per entity
 * group. A one-bit field is an attribute of one byte (0 or 1); a wider field is an enumeration of
 * four bytes, big-endian. Bit 21 carries the frozen flag of the spatial record and bit 23 marks
 * the entity deactivated.
 */
class EntityCodec {
    private static final String FROZEN = "*Spatial.isFrozen";
    /**
     * Set by encode when active is false; decode returns true only when this bit is clear.
     */
    private static final int DEACTIVATED_BIT = 23;

    /**
     * One attribute's place in the word: it covers bits bit through bit + width - 1.
     */
    private static final class Field {
        final String name;
        final int bit;
        final int width;

        Field(String name, int bit, int width) {
            this.name = name;
            this.bit = bit;
            this.width = width;
        }
    }

    private static Field field(String name, int bit) {
        return new Field(name, bit, 1);
    }

    private static Field field(String name, int bit, int width) {
        return new Field(name, bit, width);
    }

    /**
     * Applied to every entity type, before the platform and group layouts.
     */
    private static final Field[] COMMON = {
            field("DamageState", 3, 2), field("FlamesPresent", 15), field(FROZEN, 21) };

    /**
     * Used only for types that isPlatform accepts, which means every type except MUNITION and
     * LIFEFORM.
     */
    private static final Field[] PLATFORM = {
            field("Immobilized", 1), field("FirePowerDisabled", 2), field("SmokePlumePresent", 5), field("EngineSmokeOn", 6),
            field("TrailingEffectsCode", 7, 2), field("PowerPlantOn", 22) };

    private static final Field[] LAND = {
            field("HatchState", 9, 3), field("HeadLightsOn", 12), field("TailLightsOn", 13), field("BrakeLightsOn", 14),
            field("LauncherRaised", 16), field("CamouflageType", 17, 2), field("IsConcealed", 19), field("TentDeployed", 24),
            field("RampDeployed", 25), field("BlackOutLightsOn", 26), field("BlackOutBrakeLightsOn", 27), field("SpotLightsOn", 28),
            field("InteriorLightsOn", 29) };

    private static final Field[] AIR = {
            field("HatchState", 9, 3), field("LandingLightsOn", 12), field("NavigationLightsOn", 13), field("AntiCollisionLightsOn", 14),
            field("AfterburnerOn", 16), field("FormationLightsOn", 24), field("SpotLightsOn", 28), field("InteriorLightsOn", 29) };

    private static final Field[] SURFACE = {
            field("RunningLightsOn", 12), field("SpotLightsOn", 28), field("InteriorLightsOn", 29) };

    private static final Field[] MUNITION = {
            field("SmokePlumePresent", 5), field("EngineSmokeOn", 6), field("TrailingEffectsCode", 7, 2), field("LauncherFlashPresent", 16) };

    /**
     * Reuses bits that the platform layouts give other meanings; for example, bits 5 to 8 hold
     * ComplianceState here, while bit 5 is SmokePlumePresent in PLATFORM. That is why isPlatform
     * excludes lifeforms.
     */
    private static final Field[] LIFEFORM = {
            field("ComplianceState", 5, 4), field("FlashLightsOn", 12), field("StanceCode", 16, 4), field("PrimaryWeaponState", 24, 2),
            field("SecondaryWeaponState", 26, 2), field("CamouflageType", 28, 2), field("IsConcealed", 30) };

    /**
     * Types that groupFields does not list get no group layout, but they still get COMMON and
     * PLATFORM.
     */
    private static final Field[] NONE = {};

    private final boolean debugEnabled;

    EntityCodec(boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
    }

    /**
     * Only five types have their own layouts; any other type returns the empty NONE.
     */
    private static Field[] groupFields(EntityType type) {
        switch (type) {
            case LAND_PLATFORM: return LAND;
            case AIR_PLATFORM: return AIR;
            case SURFACE_PLATFORM: return SURFACE;
            case MUNITION: return MUNITION;
            case LIFEFORM: return LIFEFORM;
            default: return NONE;
        }
    }

    private static boolean isPlatform(EntityType type) {
        return type != EntityType.MUNITION && type != EntityType.LIFEFORM;
    }

    /**
     * Packs the attributes present into "*Appearance". Absent attributes leave their bits clear.
     */
    void encode(Map<String, byte[]> fields, EntityType type, boolean active) {
        int appearance = 0;
        appearance = pack(appearance, fields, COMMON);
        if (isPlatform(type)) appearance = pack(appearance, fields, PLATFORM);
        appearance = pack(appearance, fields, groupFields(type));
        // With active false and no attributes present, the word is 0x00800000.
        if (!active) appearance |= 1 << DEACTIVATED_BIT;
        fields.put("*Appearance", ByteBuffer.allocate(4).putInt(appearance).array());
    }

    /**
     * Unpacks "*Appearance" into the attributes of the entity's group and returns whether the
     * entity is active. Without an appearance the entity counts as active.
     */
    boolean decode(Map<String, byte[]> fields, EntityType type) {
        byte[] data = fields.get("*Appearance");
        // A missing or wrong-length appearance leaves the map untouched and reports active.
        if (data == null || data.length != 4) {
            return true;
        }
        int appearance = ByteBuffer.wrap(data).getInt();
        unpack(appearance, fields, COMMON);
        if (isPlatform(type)) unpack(appearance, fields, PLATFORM);
        unpack(appearance, fields, groupFields(type));
        return (appearance & (1 << DEACTIVATED_BIT)) == 0;
    }

    /**
     * Values are only ORed in, so bits already set by earlier layouts are kept, and absent keys
     * contribute nothing.
     */
    private int pack(int appearance, Map<String, byte[]> fields, Field[] layout) {
        for (Field field : layout) {
            byte[] value = fields.get(field.name);
            if (value == null) continue;
            // A one-bit field takes a single byte and a wider one a 4-byte int; any other length
            // is skipped, leaving those bits 0.
            int expected = field.width == 1 ? 1 : 4;
            if (value.length != expected) {
                if (debugEnabled)
                    System.err.println("DisProfile debug: Invalid data for " + field.name + ", expected " + expected + " bytes: " + Arrays.toString(value));
                continue;
            }
            int number = field.width == 1 ? value[0] : ByteBuffer.wrap(value).getInt();
            // Input is truncated to the width. DamageState 5 (binary 101) keeps 01 and sets bit 3,
            // giving 0x8; a flag byte of 2 sets nothing.
            int mask = (1 << field.width) - 1;
            appearance |= (number & mask) << field.bit;
        }
        return appearance;
    }

    private static void unpack(int appearance, Map<String, byte[]> fields, Field[] layout) {
        for (Field field : layout) {
            // Unsigned shift, then mask. HatchState at bit 9, width 3, decodes the word 0x00000E00
            // to 7.
            int number = (appearance >>> field.bit) & ((1 << field.width) - 1);
            // Every field of each layout is written, zeros included, replacing any value already
            // under that key.
            fields.put(field.name, field.width == 1
                    ? new byte[] { (byte) number }
                    : ByteBuffer.allocate(4).putInt(number).array());
        }
    }
}
