/*
 * Base for API handles that wrap an RTI value: equality, hash code and text all come from the
 * wrapped value, which can never be null.
 */
package se.zalvivex.ral.impl.factory;

import se.zalvivex.ral.api.Handle;

abstract class ValueHandle<T> implements Handle {

    private final Class<? extends ValueHandle> handleClass;
    private final T value;

    protected ValueHandle(Class<? extends ValueHandle> handleClass, Class<? extends Handle> handleType, T value) {
        if(value == null) {
            throw new NullPointerException(handleType.getSimpleName() + " can not be null");
        }
        this.handleClass = handleClass;
        this.value = value;
    }

    T getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if(this == o) {
            return true;
        }
        // Equality also requires o to be an instance of the class passed by the subclass, so two
        // handle kinds wrapping equal values are not equal.
        if(!handleClass.isInstance(o)) {
            return false;
        }
        ValueHandle<?> other = (ValueHandle) o;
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
