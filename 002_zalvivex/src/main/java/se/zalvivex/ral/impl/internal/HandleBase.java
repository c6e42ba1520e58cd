package se.zalvivex.ral.impl.internal;

import se.zalvivex.ral.api.Handle;

/**
 * Base of the web-service handles: wraps one non-null value (the designator string the service
 * uses) and keeps the translator that encodes it. Equality and hash code come from the value, and
 * a handle equals only handles of its own class.
 */
abstract class HandleBase<T> implements Handle {
    protected final TypeTranslator handleFactory;
    /**
     * This is the concrete handle class. equals accepts only instances of it, so an object class
     * handle never equals an interaction class handle with the same string.
     */
    private final Class<? extends HandleBase<?>> type;
    private final T value;

    protected HandleBase(final TypeTranslator handleFactory,
                         final Class<? extends HandleBase<?>> type,
                         final Class<? extends Handle> handle,
                         final T value) {
        // Only the value is checked, and handleFactory is stored as given. Example: a null string
        // for ObjectClassHandleImpl throws "ObjectClassHandle can not be null".
        if (value == null)
            throw new NullPointerException(handle.getSimpleName() + " can not be null");
        this.handleFactory = handleFactory;
        this.type = type;
        this.value = value;
    }

    T getValue() {
        return value;
    }

    @Override
    public boolean equals(final Object o) {
        return this == o || type.isInstance(o) && value.equals(((HandleBase<?>) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
