/*
 * Wraps an HLA 1516 logical time interval behind the API LogicalTimeInterval interface, delegating
 * queries, comparison and encoding to it. Intervals from distance in LogicalTimeAdapter and from
 * subtract here come back in new adapters.
 */
package se.zalvivex.ral.impl.hlaDlcCpp;

import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

final class LogicalTimeIntervalAdapter implements LogicalTimeInterval {
  private final hla.rti1516.LogicalTimeInterval delegate;

  /**
   * Null is refused here, so no method needs to check the delegate.
   */
  LogicalTimeIntervalAdapter(hla.rti1516.LogicalTimeInterval logicalTimeInterval) {
    if (logicalTimeInterval == null) {
      throw new NullPointerException("LogicalTimeInterval can not be null");
    }

    this.delegate = logicalTimeInterval;
  }

  public hla.rti1516.LogicalTimeInterval getDelegate() {
    return this.delegate;
  }

  @Override
  public boolean isZero() {
    return this.delegate.isZero();
  }

  @Override
  public boolean isEpsilon() {
    return this.delegate.isEpsilon();
  }

  /**
   * Always throws UnsupportedOperationException, which is unchecked, rather than either declared
   * exception.
   */
  @Override
  public LogicalTimeInterval add(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
    throw new UnsupportedOperationException("LogicalTimeInterval add() not supported by HLA 1516-2000");
  }

  /**
   * The other interval must unwrap to an HLA interval, otherwise the ClassCastException becomes
   * InvalidLogicalTimeInterval; the difference is wrapped in a new adapter.
   */
  @Override
  public LogicalTimeInterval subtract(LogicalTimeInterval logicalTimeInterval) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
    try {
      hla.rti1516.LogicalTimeInterval hlaInterval = (hla.rti1516.LogicalTimeInterval) logicalTimeInterval.getLogicalTimeInterval();

      return new LogicalTimeIntervalAdapter(this.delegate.subtract(hlaInterval));
    } catch (ClassCastException e) {
      throw new InvalidLogicalTimeInterval(e);
    }
  }

  @Override
  public int compareTo(LogicalTimeInterval logicalTimeInterval) {
    return this.delegate.compareTo(logicalTimeInterval.getLogicalTimeInterval());
  }

  /**
   * Unwraps another API interval before comparing and passes any other object to the delegate
   * unchanged.
   */
  @Override
  public boolean equals(Object that) {
    if (that instanceof LogicalTimeInterval) {
      return this.delegate.equals(((LogicalTimeInterval) that).getLogicalTimeInterval());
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
  public Object getLogicalTimeInterval() {
    return getDelegate();
  }
}
