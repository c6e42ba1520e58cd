// Stand-in for the MAK RTI 1516 time classes: DtLogicalTimeDoubleInterval, over the stand-in time arithmetic.
package com.mak.makrti1516.time;

public class DtLogicalTimeDoubleInterval extends standin.rti1516.DoubleInterval {
    public DtLogicalTimeDoubleInterval(double value) {
        super(value);
    }

    public DtLogicalTimeDoubleInterval(DtLogicalTimeDoubleInterval other) {
        super(other.toDouble());
    }

    protected double value() {
        return toDouble();
    }

    @Override public DtLogicalTimeDoubleInterval make(double value) {
        return new DtLogicalTimeDoubleInterval(value);
    }
}
