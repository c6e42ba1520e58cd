// Stand-in for the maker's licence record, which this code base does not hold: it refuses every key.
package se.zalvivex.license;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Date;
import java.util.prefs.Preferences;

/**
 * Stand-in for the maker's licence record. The key format and its check are not part of this
 * code base, so no key can be shown valid: parse refuses every key, and loading a stored key
 * yields no record. Storing a key writes it where LicenseManager says.
 */
public final class LicenseRecord {
    private static final String KEY = "license";

    boolean systemDateValid = true;
    int type;
    String licensee;
    Date expiryDate = new Date(0L);
    int features;
    long hostId;

    private LicenseRecord() {
    }

    /**
     * Refuses every key: without the maker's key format no key can be checked.
     */
    public static LicenseRecord parse(String key) {
        return null;
    }

    public static LicenseRecord loadFromFile(File file, Preferences node) {
        if (!file.isFile()) {
            return null;
        }
        try {
            return parse(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8).trim());
        } catch (IOException e) {
            return null;
        }
    }

    public static LicenseRecord loadFromPreferences(Preferences prefs, Preferences node) {
        String key = prefs == null ? null : prefs.get(KEY, null);
        return key == null ? null : parse(key);
    }

    public static void saveToFile(String key, File file, Preferences node) {
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            Files.write(file.toPath(), key.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.err.println("Failed to save license: " + e.getMessage());
        }
    }

    public static void saveToPreferences(String key, Preferences prefs, Preferences node) {
        prefs.put(KEY, key);
    }

    public boolean isExpired() {
        return expiryDate.getTime() != 0L && expiryDate.before(new Date());
    }
}
