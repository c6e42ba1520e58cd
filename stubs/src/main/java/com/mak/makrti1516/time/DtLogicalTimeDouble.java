// Stand-in for the MAK RTI 1516 time classes: DtLogicalTimeDouble, over the stand-in time arithmetic.
package com.mak.makrti1516.time;

public class DtLogicalTimeDouble extends standin.rti1516.DoubleTime {
    public DtLogicalTimeDouble(double value) {
        super(value);
    }

    public DtLogicalTimeDouble(DtLogicalTimeDouble other) {
        super(other.toDouble());
    }

    protected double value() {
        return toDouble();
    }

    @Override public DtLogicalTimeDouble make(double value) {
        return new DtLogicalTimeDouble(value);
    }

    @Override protected DtLogicalTimeDoubleInterval makeInterval(double value) {
        return new DtLogicalTimeDoubleInterval(value);
    }
}
