package se.zalvivex.license;

import static org.junit.jupiter.api.Assertions.assertFalse;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LicenseManagerTest {

    @TempDir
    Path dir;

    private LicenseManager manager(File file) {
        return new LicenseManager(file, 128, 256, 1024, new int[] {4100});
    }

    @Test
    void activateRefusesKeyAndWritesNoKeyFile() {
        File file = dir.resolve("rti_driver.license").toFile();
        LicenseManager manager = manager(file);

        assertFalse(manager.activate("  4100-ABCD-EFGH-1234  "));
        assertFalse(file.exists());
        assertFalse(manager.isValid());
    }

    @Test
    void storedKeyGivesNoValidLicense() throws Exception {
        File file = dir.resolve("rti_driver.license").toFile();
        Files.writeString(file.toPath(), "4100-ABCD-EFGH-1234");
        LicenseManager manager = manager(file);

        manager.load();

        assertFalse(manager.isValid());
        assertFalse(manager.hasFeature(128));
    }
}
