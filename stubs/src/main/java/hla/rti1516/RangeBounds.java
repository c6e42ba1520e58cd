// Stand-in for the IEEE 1516-2000 Java API (package hla.rti1516): only what the RTI Driver uses.
package hla.rti1516;

/** The lower and upper bound of a region's range in one dimension. */
public final class RangeBounds implements java.io.Serializable {
    public long lower;
    public long upper;

    public RangeBounds(long lower, long upper) {
        this.lower = lower;
        this.upper = upper;
    }
}
