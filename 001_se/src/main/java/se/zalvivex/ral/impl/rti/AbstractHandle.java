package se.zalvivex.ral.impl.rti;

import se.zalvivex.ral.api.Handle;

/** Common code for handles. */
abstract class AbstractHandle<T> implements Handle {
  /**
   * Equality is checked against this class rather than getClass(), so any instance of the same
   * handle class compares equal by value.
   */
  private final Class<? extends AbstractHandle<?>> handleClass;
  private final T value;

  /**
   * Constructor requires a value that can not be null.
   *
   * @param handleClass the class that an equal handle must be an instance of.
   * @param parentClass the API handle type, named in the error message.
   * @param value is the value.
   * @throws NullPointerException in case value is null.
   */
  protected AbstractHandle(
    Class<? extends AbstractHandle<?>> handleClass,
    Class<? extends Handle> parentClass,
    T value)
  {
    // A null value is rejected here, so equals, hashCode and toString can use value without null
    // checks.
    if (value == null)
      throw new NullPointerException(parentClass.getSimpleName() + " can not be null");
    this.handleClass = handleClass;
    this.value = value;
  }

  /**
   * Gets the value of this handle.
   *
   * @return the value.
   */
  /* package */ T getValue() { return value; }

  /**
   * Converts an integer to a byte vector.
   *
   * @param value is the integer to convert.
   * @return the bytes.
   */
  protected byte[] toBytes(int value) {
    // Big-endian order, most significant byte first. For example, 0x01020304 becomes {1, 2, 3, 4},
    // and -1 becomes four 0xFF bytes. NameMapper.readInt reverses this.
    return new byte[] {
      (byte)((value >>> 24) & 0xFF),
      (byte)((value >>> 16) & 0xFF),
      (byte)((value >>> 8) & 0xFF),
      (byte)(value & 0xFF)
    };
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    // isInstance is false for null, so null is never equal. A handle of another class with an
    // equal value is also not equal.
    if (!this.handleClass.isInstance(o))
      return false;
    AbstractHandle<?> that = (AbstractHandle<?>)o;
    return value.equals(that.value);
  }

  @Override
  public int hashCode() {
    // This hash agrees with equals, which compares only value.
    return value.hashCode();
  }

  @Override
  public String toString() {
    return value.toString();
  }
}
