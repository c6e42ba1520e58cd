/*
 * Wraps an hla.rti1516e logical time interval so it can be used through the library's own
 * LogicalTimeInterval interface, delegating every query, comparison and encoding call to the
 * wrapped object. Arithmetic unwraps the other operand through getLogicalTimeInterval, calls the
 * HLA method, and wraps the result in a new instance. HLA checked exceptions are translated into
 * the same-named API exceptions, so callers of add, subtract and encode never handle hla.rti1516e
 * exception types.
 */
package se.zalvivex.ral.impl.hla1516eCpp;

import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.exceptions.CouldNotEncode;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeInterval;

final class HlaLogicalTimeInterval implements LogicalTimeInterval {

    /**
     * Never null, as the constructor enforces, so every method below uses it without checking.
     */
    private final hla.rti1516e.LogicalTimeInterval hlaInterval;

    HlaLogicalTimeInterval(final hla.rti1516e.LogicalTimeInterval hlaInterval) {
        if (hlaInterval == null) {
            throw new NullPointerException("LogicalTimeInterval can not be null");
        }
        this.hlaInterval = hlaInterval;
    }

    public hla.rti1516e.LogicalTimeInterval getHlaInterval() {
        return hlaInterval;
    }

    @Override
    public boolean isZero() {
        return hlaInterval.isZero();
    }

    @Override
    public boolean isEpsilon() {
        return hlaInterval.isEpsilon();
    }

    @Override
    public LogicalTimeInterval add(final LogicalTimeInterval logicalTimeInterval)
            throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        try {
            // The other operand must be backed by an HLA interval; if it wraps anything else, the
            // cast fails and is reported as InvalidLogicalTimeInterval rather than as a
            // ClassCastException.
            final hla.rti1516e.LogicalTimeInterval other =
                    (hla.rti1516e.LogicalTimeInterval) logicalTimeInterval.getLogicalTimeInterval();
            return new HlaLogicalTimeInterval(hlaInterval.add(other));
        } catch (hla.rti1516e.exceptions.IllegalTimeArithmetic e) {
            throw new IllegalTimeArithmetic(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTimeInterval | ClassCastException e) {
            throw new InvalidLogicalTimeInterval(e);
        }
    }

    @Override
    public LogicalTimeInterval subtract(final LogicalTimeInterval logicalTimeInterval)
            throws IllegalTimeArithmetic, InvalidLogicalTimeInterval {
        try {
            final hla.rti1516e.LogicalTimeInterval other =
                    (hla.rti1516e.LogicalTimeInterval) logicalTimeInterval.getLogicalTimeInterval();
            return new HlaLogicalTimeInterval(hlaInterval.subtract(other));
        } catch (hla.rti1516e.exceptions.IllegalTimeArithmetic e) {
            throw new IllegalTimeArithmetic(e);
        } catch (hla.rti1516e.exceptions.InvalidLogicalTimeInterval | ClassCastException e) {
            throw new InvalidLogicalTimeInterval(e);
        }
    }

    @Override
    public int compareTo(final LogicalTimeInterval other) {
        // The other interval is unwrapped with the same cast as in add, but here a mismatched type
        // is not translated, so a ClassCastException reaches the caller unchanged.
        return hlaInterval.compareTo((hla.rti1516e.LogicalTimeInterval) other.getLogicalTimeInterval());
    }

    @Override
    public boolean equals(final Object other) {
        // Equality is decided on the wrapped values: a wrapper equals another wrapper whose
        // underlying interval is equal, and any other object is compared directly with the HLA
        // interval; hashCode also delegates, which keeps the two consistent.
        if (other instanceof LogicalTimeInterval) {
            return hlaInterval.equals(((LogicalTimeInterval) other).getLogicalTimeInterval());
        } else {
            return hlaInterval.equals(other);
        }
    }

    @Override
    public int hashCode() {
        return hlaInterval.hashCode();
    }

    @Override
    public String toString() {
        return hlaInterval.toString();
    }

    @Override
    public int encodedLength() {
        return hlaInterval.encodedLength();
    }

    @Override
    public void encode(final byte[] buffer, final int offset) throws CouldNotEncode {
        try {
            // encodedLength() gives the number of bytes this writes starting at offset, so the
            // buffer must hold at least that many bytes from there.
            hlaInterval.encode(buffer, offset);
        } catch (hla.rti1516e.exceptions.CouldNotEncode e) {
            throw new CouldNotEncode(e);
        }
    }

    @Override
    public Object getLogicalTimeInterval() {
        return getHlaInterval();
    }

}
