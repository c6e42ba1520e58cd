/*
 * Wraps a non-null value as a Handle whose equality, hash code and text all come from that value.
 * The constructor rejects null, naming the handle interface's simple name in the message.
 */
package se.zalvivex.ral.impl.ambassador2;

import se.zalvivex.ral.api.Handle;

abstract class AbstractHandle<T> implements Handle {
	// Handles are only equal to instances of this class
	private final Class<? extends AbstractHandle<?>> type;
	private final T value;

	protected AbstractHandle(
			final Class<? extends AbstractHandle<?>> type,
			final Class<? extends Handle> handle,
			final T value) {
		if ( value == null )
			throw new NullPointerException(handle.getSimpleName() + " can not be null");
		this.type = type;
		this.value = value;
	}

	T getValue() {
		return value;
	}

	@Override
	public boolean equals(final Object o) {
		if ( this == o )
			return true;
		// A null o fails isInstance, so comparing with null returns false. The value comparison is
		// reached only for objects of the class given at construction.
		if ( !type.isInstance(o) )
			return false;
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
