/*
 * Maps the integer codes 0 to 3 to the data types a PDU can carry.
 */
package se.zalvivex.ral.impl.dis2;

public enum DataType {
    ENCODED_AUDIO           (0),
    RAW_BINARY_DATA         (1),
    APPLICATION_SPECIFIC_DATA(2),
    DATABASE_INDEX          (3);

    private final int code;

    DataType(int code) {
        this.code = code;
    }

    /**
     * Linear search over the constants; an unknown code returns null, not a default.
     */
    public static DataType fromCode(int code) {
        for (DataType i : DataType.values()) {
            if (code == i.code) {
                return i;
            }
        }
        return null;
    }
}
