// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

/** Walks a handle set: first(), then next() while isValid(). */
public interface HandleIterator {
    int first();

    boolean isValid();

    int next();
}
