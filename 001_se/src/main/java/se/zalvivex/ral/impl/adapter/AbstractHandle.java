/*
 * Wraps a non-null value of type T as a Handle whose equality, hash code and text all come from
 * that value, while the type class limits which objects can compare equal.
 */
package se.zalvivex.ral.impl.adapter;

import se.zalvivex.ral.api.Handle;

abstract class AbstractHandle<T> implements Handle {
  private final Class<? extends AbstractHandle<?>> type;
  private final T value;

  protected AbstractHandle(Class<? extends AbstractHandle<?>> type, Class<? extends Handle> clazz, T value) {
    if (value == null) {
      throw new NullPointerException(clazz.getSimpleName() + " can not be null");
    }
    this.type = type;
    this.value = value;
  }


  T getValue() {
    return value;
  }

  @Override
  public boolean equals(Object that) {
    if (this == that) {
      return true;
    } else if (!type.isInstance(that)) {
      return false;
    } else {
      final AbstractHandle that1 = (AbstractHandle) that;
      return value.equals(that1.value);
    }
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
