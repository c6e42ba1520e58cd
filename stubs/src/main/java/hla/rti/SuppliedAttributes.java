// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

/** Attribute values a federate updates. */
public interface SuppliedAttributes {
    void add(int attributeHandle, byte[] value);
}
