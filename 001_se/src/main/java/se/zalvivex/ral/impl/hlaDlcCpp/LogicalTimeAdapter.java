/*
 * Wraps an HLA 1516 logical time behind the API LogicalTime interface, delegating every query,
 * comparison and encoding to the wrapped value. Arithmetic unwraps the other operand via
 * getLogicalTimeInterval or getLogicalTime and casts it to the HLA type. A cast failure turns into
 * the matching API exception, and each result is rewrapped in a new adapter.
 */
package se.zalvivex.ral.impl.hlaDlcCpp;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTime;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

final class LogicalTimeAdapter implements LogicalTime {
  private final hla.rti1516.LogicalTime delegate;

  /**
   * Null is refused here, so no method needs to check the delegate.
   */
  LogicalTimeAdapter(hla.rti1516.LogicalTime logicalTime) {
    if (logicalTime == null) {
      throw new NullPointerException("LogicalTime can not be null");
    }

    this.delegate = logicalTime;
  }

  public hla.rti1516.LogicalTime getDelegate() {
    return this.delegate;
  }

  @Override
  public boolean isInitial() {
    return this.delegate.isInitial();
  }

  @Override
  public boolean isFinal() {
    return this.delegate.isFinal();
  }

  /**
   * Works only when the interval unwraps to an HLA interval; any other kind raises
   * InvalidLogicalTimeInterval, HLA arithmetic errors become IllegalTimeArithmetic, and a null
   * argument throws NullPointerException.
   */
  @Override
  public LogicalTime add(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
    try {
      hla.rti1516.LogicalTimeInterval hlaInterval = (hla.rti1516.LogicalTimeInterval) logicalTimeInterval.getLogicalTimeInterval();

      return new LogicalTimeAdapter(this.delegate.add(hlaInterval));
    } catch (hla.rti1516.IllegalTimeArithmetic e) {
      throw new IllegalTimeArithmetic(e);
    } catch (ClassCastException e) {
      throw new InvalidLogicalTimeInterval(e);
    }
  }

  @Override
  public LogicalTime subtract(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
    try {
      hla.rti1516.LogicalTimeInterval hlaInterval = (hla.rti1516.LogicalTimeInterval) logicalTimeInterval.getLogicalTimeInterval();

      return new LogicalTimeAdapter(this.delegate.subtract(hlaInterval));
    } catch (hla.rti1516.IllegalTimeArithmetic e) {
      throw new IllegalTimeArithmetic(e);
    } catch (ClassCastException e) {
      throw new InvalidLogicalTimeInterval(e);
    }
  }

  @Override
  public LogicalTimeInterval distance(LogicalTime logicalTime) throws InvalidLogicalTime {
    try {
      hla.rti1516.LogicalTime hlaTime = (hla.rti1516.LogicalTime) logicalTime.getLogicalTime();

      return new LogicalTimeIntervalAdapter(this.delegate.distance(hlaTime));
    } catch (ClassCastException e) {
      throw new InvalidLogicalTime(e);
    }
  }

  /**
   * Passes the other time's unwrapped object straight to the delegate, so ordering follows the HLA
   * time implementation.
   */
  @Override
  public int compareTo(LogicalTime logicalTime) {
    return this.delegate.compareTo(logicalTime.getLogicalTime());
  }

  /**
   * Another API time is compared by its unwrapped value and any other object is handed to the
   * delegate as is; hashCode delegates as well, so both follow the wrapped time.
   */
  @Override
  public boolean equals(Object that) {
    if (that instanceof LogicalTime) {
      return this.delegate.equals(((LogicalTime) that).getLogicalTime());
    }

    return this.delegate.equals(that);
  }

  @Override
  public int hashCode() {
    return this.delegate.hashCode();
  }

  @Override
  public String toString() {
    return this.delegate.toString();
  }

  @Override
  public int encodedLength() {
    return this.delegate.encodedLength();
  }

  @Override
  public void encode(byte[] bytes, int startChar) {
    this.delegate.encode(bytes, startChar);
  }

  @Override
  public Object getLogicalTime() {
    return getDelegate();
  }
}
