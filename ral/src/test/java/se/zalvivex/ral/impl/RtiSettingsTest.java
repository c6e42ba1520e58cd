package se.zalvivex.ral.impl;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.impl.ambassador2.Hla4RtiFactory;
import se.zalvivex.ral.impl.convert.EvolvedRtiFactory;
import se.zalvivex.ral.impl.dis.DisRtiFactory;

/**
 * RtiSettings reads its settings once per JVM, so each case runs in a child JVM (see main).
 */
class RtiSettingsTest {

    @Test
    void settingsFileAndPropertiesSelectTheProfiles(@TempDir Path dir) throws Exception {
        Path file = dir.resolve("ral.settings");
        // The file turns on debug and prefers only N.
        Files.writeString(file, "debug=true\npreferred.profiles=N\n");

        // The file alone gives [N]. In the next case "K, b, X" becomes K,B: entries are trimmed
        // and upper-cased, X matches none of the three factories and is dropped, and the order
        // follows the list.
        assertEquals("true [N]", selected(file));
        // a property given on the command line wins over the file
        assertEquals("true [K,B]", selected(file, "-Dse.zalvivex.ral.preferred.profiles=K, b, X"));
        // one selected profile wins over the preferred list; a missing one selects none
        assertEquals("true [B]", selected(file, "-Dse.zalvivex.ral.profile=b"));
        // A is not among the three factories, and the preferred list is not used as a fallback.
        assertEquals("true []", selected(file, "-Dse.zalvivex.ral.profile=A"));
    }

    /**
     * Starts a child JVM with the same java and class path. The extra properties go before -cp
     * because JVM options must precede the class name.
     */
    private static String selected(Path settings, String... properties) throws Exception {
        List<String> command = new ArrayList<>(List.of(
                System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-Dse.zalvivex.ral.settings.file=" + settings));
        command.addAll(List.of(properties));
        command.addAll(List.of("-cp", System.getProperty("java.class.path"), RtiSettingsTest.class.getName()));
        // stderr is merged into stdout, so a failing child's messages appear in the assertion
        // text.
        Process child = new ProcessBuilder(command).redirectErrorStream(true).start();
        // Reads to the end before waitFor, so a child with much output cannot stall on a full
        // pipe.
        String out = new String(child.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        child.waitFor(20, TimeUnit.SECONDS);
        assertEquals(0, child.exitValue(), out);
        // Keeps only the last line. (?s) lets .* cross newlines, and greedy matching removes
        // everything up to the last one, such as debug lines.
        return out.trim().replaceAll("(?s).*\n", "");
    }

    /** The child JVM: prints the debug setting and the profiles selected from B, K and N, in order. */
    public static void main(String[] args) throws Exception {
        // The factories are listed in the order B, K, N.
        RtiFactory[] selected = RtiSettings.selectProfiles(
                List.of(new EvolvedRtiFactory(), new DisRtiFactory(false), new Hla4RtiFactory()));
        List<String> profiles = new ArrayList<>();
        for (RtiFactory factory : selected) {
            profiles.add(factory.getRtiInfo().getProfile());
        }
        System.out.println(RtiSettings.debugEnabled + " [" + String.join(",", profiles) + "]");
        // Ends the child here even if the factories left non-daemon threads running.
        System.exit(0);
    }
}
