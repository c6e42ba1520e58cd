/*
 * Runs RAL with no licence present and asserts that the factory getters return null or empty
 * results, that the ambassador and profile getters throw InvalidLicense or InvalidSettings with
 * fixed messages, and that main prompts for a key, rejects the key typed and writes no licence
 * file. runMain swaps System.in, out and err for in-memory streams around one call to main and
 * restores them afterwards.
 */
package se.zalvivex.ral.api;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.jupiter.api.Test;

import se.zalvivex.ral.api.exceptions.InvalidLicense;
import se.zalvivex.ral.api.exceptions.InvalidSettings;

/**
 * RAL without a licence: the build points settings.dir at an empty folder, so no licence file is
 * found and the licence check refuses every profile.
 */
class RALTest {

    /**
     * The path where a saved licence would be written, checked to stay absent after main.
     */
    private static File licenseFile() {
        return new File(System.getProperty("settings.dir"), "rti_driver.license");
    }

    @Test
    void withoutLicenseNoProfileIsServed() throws Exception {
        assertTrue(RAL.getRtiFactories().isEmpty());
        assertNull(RAL.getRtiFactory());
        assertNull(RAL.getRtiFactory(RtiInfo.EVOLVED));
        assertNull(RAL.getDisFactory());
        assertNull(RAL.getPrivateRtiFactory("B", new URL("file:/nowhere.jar")));
        assertEquals("", RAL.getLicenseInfo());

        InvalidLicense noDriver = assertThrows(InvalidLicense.class, () -> RAL.getRTIambassador("crc", 8989));
        assertEquals("No RTI Driver available", noDriver.getMessage());
        InvalidLicense unlicensed = assertThrows(InvalidLicense.class, () -> RAL.getRtiFactory('b'));
        assertEquals("RTI Driver profile 'b' not supported by license", unlicensed.getMessage());
        assertThrows(InvalidLicense.class, () -> RAL.getRTIambassador(""));
        // 'Z' raises InvalidSettings instead of InvalidLicense, while 'b' gets as far as the
        // licence check.
        assertThrows(InvalidSettings.class, () -> RAL.getRtiFactory('Z'));
    }

    @Test
    void mainRefusesTypedKeyAndSavesNothing() throws Exception {
        // The typed key ends with a newline so main reads it as one line.
        String[] out = runMain("4100-ABCD-EFGH\n");

        assertTrue(out[0].contains("No valid license for Acme RTI Driver Java."));
        assertTrue(out[0].contains("Please enter new license key"));
        assertTrue(out[1].contains("License not valid for Acme RTI Driver Java or failed to save license!"));
        assertFalse(licenseFile().exists());
    }

    @Test
    void mainReturnsQuietlyAtEndOfInput() throws Exception {
        String[] out = runMain("");

        assertTrue(out[0].contains("Please enter new license key"));
        // With empty input main prints only the prompt and writes nothing to stderr.
        assertEquals("", out[1]);
    }

    private static String[] runMain(String input) throws Exception {
        InputStream in = System.in;
        PrintStream stdout = System.out;
        PrintStream stderr = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteArrayOutputStream err = new ByteArrayOutputStream();
        RAL.getRtiFactories(); // the class loads, and prints its licence messages, before capture
        try {
            // The input is encoded as UTF-8 to match the charset of the capture streams.
            System.setIn(new ByteArrayInputStream(input.getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(out, true, "UTF-8"));
            System.setErr(new PrintStream(err, true, "UTF-8"));
            RAL.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(stdout);
            System.setErr(stderr);
        }
        // Index 0 is stdout and index 1 is stderr.
        return new String[] {out.toString("UTF-8"), err.toString("UTF-8")};
    }
}
