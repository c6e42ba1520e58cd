package se.zalvivex.ral.impl.dis2;

/**
 * The group of an entity type by its kind and domain bytes; it selects the layout of the
 * appearance bits.
 */
public enum EntityType {
    LAND_PLATFORM,
    AIR_PLATFORM,
    SURFACE_PLATFORM,
    SUBSURFACE_PLATFORM,
    SPACE_PLATFORM,
    MUNITION,
    LIFEFORM,
    OTHER;

    /** Kind 1 is a platform split by domain 1..5, kind 2 a munition, kind 3 a life form. */
    public static EntityType of(byte kind, byte domain) {
        // Values above 127 are negative and fall through to OTHER.
        switch (kind) {
            case 1:
                // The domain matters only for kind 1; any domain outside 1..5, including 0, gives
                // OTHER.
                switch (domain) {
                    case 1: return LAND_PLATFORM;
                    case 2: return AIR_PLATFORM;
                    case 3: return SURFACE_PLATFORM;
                    case 4: return SUBSURFACE_PLATFORM;
                    case 5: return SPACE_PLATFORM;
                    default: return OTHER;
                }
            case 2:
                return MUNITION;
            case 3:
                return LIFEFORM;
            default:
                return OTHER;
        }
    }
}
