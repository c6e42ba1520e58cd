/*
 * Base class for API handles that wrap a non-null RTI value: construction rejects null, and
 * equality, hashing and text all defer to the wrapped value. Equality also requires the other
 * object to be an instance of the subclass passed as type. As a result, wrappers of different
 * handle kinds never compare equal, even when their values do.
 */
package se.zalvivex.ral.impl.convert;

import se.zalvivex.ral.api.Handle;

abstract class HandleWrapper<T> implements Handle
{
    private final Class<? extends HandleWrapper<?>> type;
    private final T value;

    protected HandleWrapper( Class<? extends HandleWrapper<?>> type,
                             Class<? extends Handle> apiType,
                             T value )
    {
        if( value == null ) {
            // The message names the API type, e.g. "FederateHandle can not be null".
            throw new NullPointerException( apiType.getSimpleName() + " can not be null" );
        }
        this.type = type;
        this.value = value;
    }

    T getValue()
    {
        return value;
    }

    @SuppressWarnings("unchecked")
    @Override
    public boolean equals( Object o )
    {
        if( this == o ) {
            return true;
        }
        if( !type.isInstance( o ) ) {
            return false;
        }
        final HandleWrapper other = (HandleWrapper)o;
        return value.equals( other.value );
    }

    @Override
    public int hashCode()
    {
        return value.hashCode();
    }

    @Override
    public String toString()
    {
        return value.toString();
    }
}
