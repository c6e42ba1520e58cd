/*
 * Wraps a non-null value as a Handle; equality, hash code and string form all come from that
 * value, and equality also requires the other object to be an instance of the handle type given at
 * construction.
 */
package se.zalvivex.ral.impl.adapter;

import se.zalvivex.ral.api.Handle;

abstract class AbstractHandle<T> implements Handle {

    private final Class<? extends AbstractHandle> handleType;
    private final T value;

    protected AbstractHandle(Class<? extends AbstractHandle> type, Class<? extends Handle> handleInterface, T value) {
        // Rejecting null here lets equals, hashCode and toString skip null checks.
        if (value == null) {
            throw new NullPointerException(handleInterface.getSimpleName() + " can not be null");
        }
        handleType = type;
        this.value = value;
    }

    T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // isInstance returns false for null, so null is never equal.
        if (!handleType.isInstance(o)) {
            return false;
        }
        final AbstractHandle other = (AbstractHandle) o;
        return value.equals(other.value);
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
