/*
 * Converts HLA names between two spellings and turns other values into plain ints. The four
 * root-prefix helpers all go through replacePrefix, which rewrites only a case-insensitive leading
 * match. The privilege helpers swap one whole name for the other. readInt and resignActionCode are
 * standalone conversions.
 */
package se.zalvivex.ral.impl.hlaNgCpp;

import se.zalvivex.ral.api.ResignAction;

final class HlaNames {
    /**
     * Reads four bytes big-endian, masking each to 0..255 so sign extension cannot leak into the
     * sum; bytes 00 00 01 02 give 258. index+3 must lie inside the buffer or the array access
     * throws.
     */
    static int readInt(byte[] buffer, int index) throws ArrayIndexOutOfBoundsException {
        return ((buffer[index] & 0xff) << 24) + ((buffer[index + 1] & 0xff) << 16) + ((buffer[index + 2] & 0xff) << 8) + (buffer[index + 3] & 0xff);
    }

    /**
     * Gives each ResignAction a small integer code, the form that
     * RtiAmbassadorCore.resignFederationExecution takes; any constant not listed falls to 2.
     */
    static int resignActionCode(ResignAction resignAction) {
        switch (resignAction) {
            case DELETE_OBJECTS: {
                return 2;
            }
            case NO_ACTION: {
                return 4;
            }
            case DELETE_OBJECTS_THEN_DIVEST: {
                return 3;
            }
            case CANCEL_PENDING_OWNERSHIP_ACQUISITIONS: {
                return 4;
            }
            case UNCONDITIONALLY_DIVEST_ATTRIBUTES: {
                return 1;
            }
            case CANCEL_THEN_DELETE_THEN_DIVEST: {
                return 3;
            }
            default: {
                return 2;
            }
        }
    }

    /**
     * The match ignores case, and the string must be strictly longer than socketName. So
     * addHlaObjectRoot turns "objectroot.Car" into "HLAobjectRoot.Car", but a bare "ObjectRoot"
     * comes back unchanged.
     */
    private static String replacePrefix(String string, String socketName, String replacing) {
        final int length = socketName.length();
        if (string.length() > length && string.substring(0, length).equalsIgnoreCase(socketName)) {
            return replacing + string.substring(length);
        }
        return string;
    }

    static String stripHlaObjectRoot(String name) {
        return replacePrefix(name, "HLAobjectRoot", "ObjectRoot");
    }

    static String stripHlaInteractionRoot(String name) {
        return replacePrefix(name, "HLAinteractionRoot", "InteractionRoot");
    }

    static String addHlaObjectRoot(String name) {
        return replacePrefix(name, "ObjectRoot", "HLAobjectRoot");
    }

    static String addHlaInteractionRoot(String name) {
        return replacePrefix(name, "InteractionRoot", "HLAinteractionRoot");
    }

    /**
     * Only a whole-string, case-insensitive match is swapped; any other string passes through as
     * is.
     */
    static String stripHlaPrivilegeToDelete(String string) {
        if (string.equalsIgnoreCase("HLAprivilegeToDeleteObject")) {
            return "privilegeToDelete";
        }
        return string;
    }

    static String addHlaPrivilegeToDelete(String string) {
        if (string.equalsIgnoreCase("privilegeToDelete")) {
            return "HLAprivilegeToDeleteObject";
        }
        return string;
    }
}
