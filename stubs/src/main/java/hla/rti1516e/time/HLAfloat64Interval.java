// Stand-in for the standard IEEE 1516-2010 (HLA Evolved) Java API, hla.rti1516e: only the members the RAL calls.
package hla.rti1516e.time;

import hla.rti1516e.LogicalTimeInterval;

public interface HLAfloat64Interval extends LogicalTimeInterval<HLAfloat64Interval> {
    double getValue();
}
