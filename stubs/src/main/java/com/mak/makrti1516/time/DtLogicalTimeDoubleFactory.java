// Stand-in for the MAK RTI 1516 time classes: DtLogicalTimeDoubleFactory, over the stand-in time arithmetic.
package com.mak.makrti1516.time;

public class DtLogicalTimeDoubleFactory extends standin.rti1516.DoubleTimeFactory.Times {
    @Override protected DtLogicalTimeDouble make(double value) {
        return new DtLogicalTimeDouble(value);
    }
}
