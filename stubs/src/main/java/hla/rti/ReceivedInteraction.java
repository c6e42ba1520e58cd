// Stand-in for the HLA 1.3 Java API (package hla.rti), written from the calls the RAL makes.
package hla.rti;

/** Parameter values delivered to a federate, by index. */
public interface ReceivedInteraction {
    int size();

    int getParameterHandle(int index) throws ArrayIndexOutOfBounds;

    byte[] getValue(int index) throws ArrayIndexOutOfBounds;

    int getOrderType();

    int getTransportType();
}
