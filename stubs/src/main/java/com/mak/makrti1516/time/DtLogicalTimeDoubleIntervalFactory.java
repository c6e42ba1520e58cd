// Stand-in for the MAK RTI 1516 time classes: DtLogicalTimeDoubleIntervalFactory, over the stand-in time arithmetic.
package com.mak.makrti1516.time;

public class DtLogicalTimeDoubleIntervalFactory extends standin.rti1516.DoubleTimeFactory.Intervals {
    @Override protected DtLogicalTimeDoubleInterval make(double value) {
        return new DtLogicalTimeDoubleInterval(value);
    }
}
