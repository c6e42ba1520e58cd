// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

/** A set of attribute handles of one object class. */
public interface AttributeHandleSet extends Cloneable {
    void add(int handle) throws AttributeNotDefined;

    void remove(int handle) throws AttributeNotDefined;

    boolean isEmpty();

    int size();

    HandleIterator handles();

    Object clone();
}
