// Stand-in for the HLA 4 (IEEE 1516-202X draft) Java API, package hla.rti1516_202X: only the members this library calls.
package hla.rti1516_202X;

/** The bounds of one dimension of a region. */
public final class RangeBounds {
    public final long lower;
    public final long upper;

    public RangeBounds(long lower, long upper) {
        this.lower = lower;
        this.upper = upper;
    }
}
