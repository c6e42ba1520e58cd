/*
 * Read-only X, Y and Z location in double precision, finer than the float vectors.
 */
package se.zalvivex.rpr2.util.datatypes;

/**
 * World Location.
 * <p/>
 */
public interface WorldLocation {

    double getX();

    double getY();

    double getZ();
}
