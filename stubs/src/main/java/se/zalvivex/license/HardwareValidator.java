// Stand-in for the maker's special-hardware check, which this code base does not hold: it accepts no hardware.
package se.zalvivex.license;

/**
 * Stand-in for the maker's special-hardware check, which is not part of this code base: no
 * hardware id is accepted.
 */
public final class HardwareValidator {
    private HardwareValidator() {
    }

    public static boolean isValidHardware(long hostId) throws HardwareException {
        throw new HardwareException("Special hardware " + hostId + " cannot be verified.");
    }

    public static final class HardwareException extends Exception {
        public HardwareException(String message) {
            super(message);
        }
    }
}
