// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

/** Attribute values delivered to a federate, by index. */
public interface ReflectedAttributes {
    int size();

    int getAttributeHandle(int index) throws ArrayIndexOutOfBounds;

    byte[] getValue(int index) throws ArrayIndexOutOfBounds;

    int getOrderType(int index) throws ArrayIndexOutOfBounds;

    int getTransportType(int index) throws ArrayIndexOutOfBounds;
}
