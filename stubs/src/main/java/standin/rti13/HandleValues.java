// Stand-in: the handle/value lists of the HLA 1.3 RTIs, as supplied by a federate
// (hla.rti.SuppliedAttributes, SuppliedParameters) and as delivered to one (ReflectedAttributes,
// ReceivedInteraction), with the order and transport codes of the delivery (1 receive/reliable,
// 2 timestamp/best effort).
package standin.rti13;

import hla.rti.ArrayIndexOutOfBounds;
import hla.rti.ReceivedInteraction;
import hla.rti.ReflectedAttributes;
import hla.rti.SuppliedAttributes;
import hla.rti.SuppliedParameters;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps handles and values in two parallel lists in insertion order. One order code and one
 * transport code, fixed at construction, answer for every index, where a vendor RTI can report
 * each attribute's own codes.
 */
public class HandleValues implements SuppliedAttributes, SuppliedParameters, ReflectedAttributes, ReceivedInteraction {
    public static final int RECEIVE = 1;
    public static final int TIMESTAMP = 2;
    public static final int RELIABLE = 1;

    private final List<Integer> handles = new ArrayList<>();
    private final List<byte[]> values = new ArrayList<>();
    private int orderType = RECEIVE;
    private int transportType = RELIABLE;

    public HandleValues() {
    }

    /** Values for delivery, with their order and transport codes. */
    public HandleValues(Map<Integer, byte[]> map, int orderType, int transportType) {
        map.forEach(this::add);
        this.orderType = orderType;
        this.transportType = transportType;
    }

    public void add(int handle, byte[] value) {
        handles.add(handle);
        values.add(value);
    }

    /** The handles and values, for the RTI stand-in. */
    public Map<Integer, byte[]> toMap() {
        final Map<Integer, byte[]> map = new LinkedHashMap<>();
        for (int i = 0; i < handles.size(); i++) {
            map.put(handles.get(i), values.get(i));
        }
        return map;
    }

    public int size() {
        return handles.size();
    }

    private void check(int index) throws ArrayIndexOutOfBounds {
        if (index < 0 || index >= handles.size()) {
            throw new ArrayIndexOutOfBounds("index " + index + " of " + handles.size());
        }
    }

    public int getAttributeHandle(int index) throws ArrayIndexOutOfBounds {
        check(index);
        return handles.get(index);
    }

    public int getParameterHandle(int index) throws ArrayIndexOutOfBounds {
        return getAttributeHandle(index);
    }

    public byte[] getValue(int index) throws ArrayIndexOutOfBounds {
        check(index);
        return values.get(index);
    }

    public int getOrderType(int index) throws ArrayIndexOutOfBounds {
        check(index);
        return orderType;
    }

    public int getTransportType(int index) throws ArrayIndexOutOfBounds {
        check(index);
        return transportType;
    }

    public int getOrderType() {
        return orderType;
    }

    public int getTransportType() {
        return transportType;
    }
}
