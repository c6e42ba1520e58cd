/*
 * Fixed table of the DIS interaction classes, built once at class load from every InteractionType
 * constant. Each handle's int value is the type's class id, and handles are indexed both by id and
 * by class name. The lookups by encoded id or by name take an includeRestricted flag: when it is
 * false, a restricted class is treated like an unknown one. The reverse lookups accept only
 * handles created here, so a handle of any other implementation is rejected with
 * InteractionClassNotDefined.
 */
package se.zalvivex.ral.impl.dis;

import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.ambassador.MapFactory;
import se.zalvivex.ral.ambassador.Sets;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.InteractionClassNotDefined;
import se.zalvivex.ral.api.exceptions.NameNotFound;

class InteractionClassRegistry {

    /**
     * Keyed by class id, the same int that handles encode, so decodeHandle maps bytes straight to
     * a handle.
     */
    private static final Map<Integer,InteractionClassHandleImpl> handlesById;

    private static final Map<String,InteractionClassHandleImpl> handlesByName;

    /**
     * Classes in this set are hidden from callers that pass includeRestricted false.
     */
    private static final Set<InteractionType> restrictedClasses;

    static {
        handlesById = MapFactory.withCapacity(InteractionType.values().length);
        handlesByName = MapFactory.withCapacity(InteractionType.values().length);
        // One handle per enum constant. Ids and names must be unique across InteractionType,
        // because a duplicate would overwrite an earlier map entry.
        for (final InteractionType interactionType : InteractionType.values()) {
            final InteractionClassHandleImpl interactionClassHandle =
                    new InteractionClassHandleImpl(
                            interactionType.getClassId(), interactionType.getClassName(), interactionType);
            handlesById.put(interactionClassHandle.getHandle(), interactionClassHandle);
            handlesByName.put(interactionClassHandle.getClassName(), interactionClassHandle);
        }

        restrictedClasses = Sets.setOf(new InteractionType[]{
                InteractionType.ENCODED_AUDIO_RADIO_SIGNAL
        });
    }

    public static InteractionClassHandle decodeHandle(final boolean includeRestricted, final byte[] data, final int offset) throws CouldNotDecode {
        final int id = AbstractHandle.decodeInt(data, offset);
        final InteractionClassHandleImpl interactionClass = handlesById.get(id);
        // && binds tighter than ||, so this reads null || (not includeRestricted && restricted).
        // For example, id 81 with includeRestricted false throws, with true returns the handle,
        // and id 99 always throws.
        if (interactionClass == null || !includeRestricted && restrictedClasses.contains(interactionClass.getInteractionType())) {
            throw new CouldNotDecode("Unknown Interaction Class Handle: " + id);
        }
        return interactionClass;
    }

    public static InteractionClassHandle getHandleByName(final boolean includeRestricted, final String interactionClassName) throws NameNotFound {
        final InteractionClassHandleImpl interactionClass = handlesByName.get(interactionClassName);
        // Same rule as decodeHandle, applied to the class name; the name must match the full
        // dotted name exactly.
        if (interactionClass == null ||  !includeRestricted && restrictedClasses.contains(interactionClass.getInteractionType())) {
            throw new NameNotFound("Interaction Class not supported by the DIS profile: " + interactionClassName);
        }
        return interactionClass;
    }

    public static String getClassName(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined {
        // A handle from another profile, or null, fails this instanceof test and throws.
        if (interactionClassHandle instanceof InteractionClassHandleImpl) {
            return ((InteractionClassHandleImpl) interactionClassHandle).getClassName();
        }
        throw new InteractionClassNotDefined("Unknown Interaction Class: " + interactionClassHandle);
    }

    public static InteractionType getInteractionType(InteractionClassHandle interactionClassHandle) throws InteractionClassNotDefined {
        if (interactionClassHandle instanceof InteractionClassHandleImpl) {
            return ((InteractionClassHandleImpl) interactionClassHandle).getInteractionType();
        }
        throw new InteractionClassNotDefined("Unknown Interaction Class: " + interactionClassHandle);
    }

    /**
     * Every InteractionType was registered in the static block, so this returns a handle for any
     * constant. It ignores the restricted set.
     */
    public static InteractionClassHandle getHandle(InteractionType interactionType) {
        return handlesById.get(interactionType.getClassId());
    }

    private static final class InteractionClassHandleImpl extends AbstractHandle implements InteractionClassHandle {

        private final String className;
        private final InteractionType interactionType;

        private InteractionClassHandleImpl(int handle, String className, InteractionType interactionType) {
            super(InteractionClassHandleImpl.class, handle);
            this.className = className;
            this.interactionType = interactionType;
        }

        public String getClassName() {
            return this.className;
        }

        public InteractionType getInteractionType() {
            return interactionType;
        }

        @Override
        protected String getTypeName() {
            return "InteractionClassHandle";
        }

        @Override
        public byte[] getEncodedHandle() {
            // Encodes the class id, so decodeHandle(includeRestricted, getEncodedHandle(), 0)
            // gives back this same handle for any class that is not restricted.
            return encodeInt(this.getHandle());
        }

    }

}
