package se.zalvivex.ral.impl.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The URL forms of profiles A and F (RtiDriver.createFactory "A"/"F") load the vendor RTI entry class
 * from one jar through a private class loader. The test puts the stand-in entry classes into their
 * own jar and runs {@link TwoFederates#main} in a child JVM whose class path lacks them.
 */
class UrlProfilesTest {
    /**
     * Slash-separated jar entry names of the classes moved into the separate jar; split compares
     * each collected name to these exactly.
     */
    private static final List<String> ENTRY_CLASSES =
            List.of("se/zalvivex/prti1516/RTI.class", "com/mak/makrti1516/jlc/DtRtiFactory.class");

    @TempDir
    Path dir;

    /** Where the stand-ins are on this JVM's class path (a jar or a directory). */
    private static Path stubs() throws Exception {
        // Code-source location of the prti1516 RTI class turned into a path; it may be a directory
        // or a jar, and split handles both.
        return Path.of(se.zalvivex.prti1516.RTI.class.getProtectionDomain().getCodeSource().getLocation().toURI());
    }

    /** Copies the stand-ins into {@code rest} (a jar) and the vendor entry classes into {@code entries}. */
    private static void split(Path stubs, Path rest, Path entries) throws Exception {
        try (JarOutputStream restOut = new JarOutputStream(Files.newOutputStream(rest));
                JarOutputStream entriesOut = new JarOutputStream(Files.newOutputStream(entries))) {
            // Names are gathered first as relative, slash-separated paths, so both source forms
            // feed the same copy loop.
            List<String> names = new ArrayList<>();
            if (Files.isDirectory(stubs)) {
                try (Stream<Path> files = Files.walk(stubs)) {
                    // Paths are relativized and the platform separator replaced, so on Windows
                    // se\zalvivex\prti1516\RTI.class becomes the slash form that matches
                    // ENTRY_CLASSES.
                    files.filter(Files::isRegularFile).forEach(f -> names.add(stubs.relativize(f).toString().replace(File.separatorChar, '/')));
                }
            } else {
                try (JarFile jar = new JarFile(stubs.toFile())) {
                    // In the jar case, directory entries and META-INF are left out.
                    jar.stream().filter(e -> !e.isDirectory() && !e.getName().startsWith("META-INF/")).forEach(e -> names.add(e.getName()));
                }
            }
            // Bytes are read back by resource name through this class's loader, which finds them
            // because the stubs location is on this JVM's class path.
            ClassLoader loader = UrlProfilesTest.class.getClassLoader();
            for (String name : names) {
                // Each name goes to exactly one of the two jars; the cast is needed because
                // putNextEntry belongs to JarOutputStream.
                OutputStream out = ENTRY_CLASSES.contains(name) ? entriesOut : restOut;
                ((JarOutputStream) out).putNextEntry(new JarEntry(name));
                try (InputStream in = loader.getResourceAsStream(name)) {
                    in.transferTo(out);
                }
            }
        }
    }

    @Test
    void urlFormsRunTwoFederatesWithTheRtiFromAJarOffTheClassPath() throws Exception {
        Path stubs = stubs();
        Path rest = dir.resolve("stubs-without-entries.jar");
        Path entries = dir.resolve("vendor-rti.jar");
        split(stubs, rest, entries);
        List<String> classPath = new ArrayList<>();
        // Every class-path element equal to the stubs location is replaced by the reduced jar, so
        // the child cannot find the entry classes on its class path.
        for (String element : System.getProperty("java.class.path").split(File.pathSeparator)) {
            classPath.add(Path.of(element).toAbsolutePath().equals(stubs.toAbsolutePath()) ? rest.toString() : element);
        }
        // Fails early if no element matched the stubs location, since the child would then still
        // see the entry classes.
        assertTrue(classPath.contains(rest.toString()), "stand-ins not on the class path: " + classPath);
        // The child uses this JVM's java binary and library path and receives the entries jar's
        // URL as args[0].
        Process child = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", String.join(File.pathSeparator, classPath),
                "-Djava.library.path=" + System.getProperty("java.library.path"),
                TwoFederates.class.getName(), entries.toUri().toURL().toString())
                .redirectErrorStream(true).start();
        // stderr is merged into stdout and read fully before waitFor, so the child never blocks on
        // a full pipe and any stack trace appears in the assertion messages.
        String output = new String(child.getInputStream().readAllBytes());
        // The child must finish within 60 seconds, exit with 0 and print the success line.
        assertTrue(child.waitFor(60, TimeUnit.SECONDS));
        assertEquals(0, child.exitValue(), output);
        assertTrue(output.contains("URL profiles A and F passed"), output);
    }

    @Test
    void urlFormsRefuseAnEntryClassTheClassPathAlreadyHas() throws Exception {
        // The URL points at the stubs location, which is also on the class path, so both factories
        // must refuse with "already loaded by" in the message.
        URL jar = stubs().toUri().toURL();
        assertTrue(assertThrows(ClassNotFoundException.class, () -> new UrlPrtiRtiFactory(jar)).getMessage().contains("already loaded by"));
        assertTrue(assertThrows(ClassNotFoundException.class, () -> new UrlMakRtiFactory(jar)).getMessage().contains("already loaded by"));
    }

    @Test
    void factoryLoaderRefusesAClassThatIsNoRtiFactory() throws Exception {
        // The named class is in the jar, but FactoryLoader rejects it because it is not an
        // RtiFactory, with "Does not implement" in the message.
        URL jar = stubs().toUri().toURL();
        ClassNotFoundException e = assertThrows(ClassNotFoundException.class,
                () -> FactoryLoader.loadFactory("se.zalvivex.prti1516.RTI", jar));
        assertTrue(e.getMessage().contains("Does not implement"), e.getMessage());
    }
}
