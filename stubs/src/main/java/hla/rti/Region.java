// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

/** A routing-space region; each extent bounds every dimension of the space. */
public interface Region {
    void setRangeLowerBound(int extentIndex, int dimensionHandle, long lowerBound) throws ArrayIndexOutOfBounds;

    void setRangeUpperBound(int extentIndex, int dimensionHandle, long upperBound) throws ArrayIndexOutOfBounds;
}
