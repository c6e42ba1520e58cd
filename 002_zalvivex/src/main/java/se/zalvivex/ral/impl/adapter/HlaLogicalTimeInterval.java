/*
 * Adapts an hla.rti1516e logical time interval to the library's LogicalTimeInterval interface by
 * forwarding each call to the wrapped instance. Arithmetic unwraps the argument, runs the hla
 * operation and wraps the result in a new adapter. hla exceptions are rethrown as the library's
 * exceptions of the same name.
 */
package se.zalvivex.ral.impl.adapter;

import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

final class HlaLogicalTimeInterval implements LogicalTimeInterval {
	private final hla.rti1516e.LogicalTimeInterval delegate;

	HlaLogicalTimeInterval(hla.rti1516e.LogicalTimeInterval inner) {
		// Rejecting null here means every later call can use the delegate without a check.
		if (inner == null) {
			throw new NullPointerException("LogicalTimeInterval can not be null");
		}
		delegate = inner;
	}

	public hla.rti1516e.LogicalTimeInterval getDelegate() {
		return delegate;
	}

	@Override
	public boolean isZero() {
		return delegate.isZero();
	}

	@Override
	public boolean isEpsilon() {
		return delegate.isEpsilon();
	}

	@Override
	public LogicalTimeInterval add(LogicalTimeInterval arg) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
		try {
			// The argument must expose an hla interval; any other object fails the cast and is
			// reported as InvalidLogicalTimeInterval, not ClassCastException.
			hla.rti1516e.LogicalTimeInterval theOwn = (hla.rti1516e.LogicalTimeInterval) arg.getLogicalTimeInterval();
			return new HlaLogicalTimeInterval(delegate.add(theOwn));
		} catch (hla.rti1516e.exceptions.IllegalTimeArithmetic pre) {
			throw new IllegalTimeArithmetic(pre);
		} catch (hla.rti1516e.exceptions.InvalidLogicalTimeInterval pre) {
			throw new InvalidLogicalTimeInterval(pre);
		} catch (ClassCastException cce) {
			throw new InvalidLogicalTimeInterval(cce);
		}
	}

	@Override
	public LogicalTimeInterval subtract(LogicalTimeInterval arg) throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
		try {
			hla.rti1516e.LogicalTimeInterval theOwn = (hla.rti1516e.LogicalTimeInterval) arg.getLogicalTimeInterval();
			return new HlaLogicalTimeInterval(delegate.subtract(theOwn));
		} catch (hla.rti1516e.exceptions.IllegalTimeArithmetic pre) {
			throw new IllegalTimeArithmetic(pre);
		} catch (hla.rti1516e.exceptions.InvalidLogicalTimeInterval pre) {
			throw new InvalidLogicalTimeInterval(pre);
		} catch (ClassCastException cce) {
			throw new InvalidLogicalTimeInterval(cce);
		}
	}

	@Override
	public int compareTo(LogicalTimeInterval arg) {
		// Unlike add and subtract, a foreign argument here lets the ClassCastException escape.
		return delegate.compareTo((hla.rti1516e.LogicalTimeInterval) arg.getLogicalTimeInterval());
	}

	@Override
	public boolean equals(Object arg) {
		// An adapter argument is unwrapped first, so two adapters are equal when their delegates
		// are; any other object, such as a raw hla interval, is compared to the delegate directly.
		if (arg instanceof LogicalTimeInterval) {
			return delegate.equals(((LogicalTimeInterval) arg).getLogicalTimeInterval());
		} else {
			return delegate.equals(arg);
		}
	}

	@Override
	public int hashCode() {
		return delegate.hashCode();
	}

	@Override
	public String toString() {
		return delegate.toString();
	}

	@Override
	public int encodedLength() {
		return delegate.encodedLength();
	}

	@Override
	public void encode(byte[] buffer, int offset) throws CouldNotEncode {
		try {
			delegate.encode(buffer, offset);
		} catch (hla.rti1516e.exceptions.CouldNotEncode pre) {
			throw new CouldNotEncode(pre);
		}
	}

	@Override
	public Object getLogicalTimeInterval() {
		// Returns the same object as getDelegate, typed as Object for the library interface.
		return getDelegate();
	}
}
