/*
 * Checks HlaRtiFactory built from a jar URL in three cases: the jar supplies a working RTI, the
 * jar lacks the RTI service, or the RTI is already visible on the test class path. ON_CLASS_PATH
 * records once whether the probed RTI factory class loads. Each test states through an assumption
 * which case it needs, so tests that do not match the current class path are skipped rather than
 * failed. Jars are found by file name under the stubs module's target directory, which sits beside
 * this module.
 */
package se.zalvivex.ral.impl.convert;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeFalse;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import java.io.File;
import java.net.URL;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.impl.CallbackRecorder;

/**
 * HlaRtiFactory(url) loads the RTI from one jar through a private class loader. The loading test
 * runs in the surefire execution whose class path lacks the stand-in RTI (it has only the
 * hla.rti1516e API); the refusal test in the ordinary one, where the stand-in is on the class path.
 */
class HlaRtiFactoryTest {
    /**
     * Computed once when the class initializes, and shared by every test's assumption.
     */
    private static final boolean ON_CLASS_PATH = onClassPath();

    /**
     * Class.forName loads and initializes the probed class when it can; a ClassNotFoundException
     * means the RTI is off the class path.
     */
    private static boolean onClassPath() {
        try {
            Class.forName("standin.rti1516e.StandinRtiFactory");
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    /** A jar the stubs module builds, found from this module's directory. */
    private static URL stubsJar(String classifier) throws Exception {
        // Matches names such as ral-stubs-<anything>-rti1516e.jar for the classifier rti1516e.
        // listFiles returns null when the directory does not exist.
        File[] jars = new File("../stubs/target").listFiles((d, n) -> n.startsWith("ral-stubs-") && n.endsWith("-" + classifier + ".jar"));
        // With no match, no directory or more than one match, the assumption fails and the test is
        // skipped rather than failed.
        assumeTrue(jars != null && jars.length == 1, "the stubs module's " + classifier + " jar is built");
        return jars[0].toURI().toURL();
    }

    @Test
    void loadsTheRtiFromAJarThatIsNotOnTheClassPath() throws Exception {
        assumeFalse(ON_CLASS_PATH, "runs where the stand-in RTI is off the class path");
        // EvolvedRtiFactory reporting itself unavailable shows that the RTI cannot be reached
        // through the ordinary class path before the jar is loaded.
        assertFalse(new EvolvedRtiFactory().isAvailable());
        HlaRtiFactory factory = new HlaRtiFactory(stubsJar("rti1516e"));
        assertTrue(factory.isAvailable());
        assertEquals(RtiInfo.EVOLVED, factory.getRtiInfo());
        // Both ambassadors come from the one factory, so they join the same federation "url".
        RTIambassador a = factory.getRTIambassador("");
        RTIambassador b = factory.getRTIambassador("");
        CallbackRecorder rb = new CallbackRecorder();
        a.createFederationExecution("url", new URL[] {new URL("file:/fom.xml")}, null, null);
        a.joinFederationExecution("A", "t", "url", new CallbackRecorder());
        b.joinFederationExecution("B", "t", "url", rb);
        ObjectClassHandle ball = a.getObjectClassHandle("Ball");
        a.publishObjectClassAttributes(ball, Set.of("Spin"));
        b.subscribeObjectClassAttributes(b.getObjectClassHandle("Ball"), Set.of("Spin"));
        ObjectInstanceHandle ball1 = a.registerObjectInstance(ball);
        // Sent with a null tag before anything is awaited. b must still see the discover first and
        // then the reflect carrying Spin {4, 2}.
        a.updateAttributeValues(ball1, Map.of("Spin", new byte[] {4, 2}), null);
        assertEquals(ball1.getObjectInstanceName(), rb.await("discover").arg(1));
        assertArrayEquals(new byte[] {4, 2}, rb.await("reflect").<Map<String, byte[]>>arg(1).get("Spin"));
        a.resignFederationExecution(ResignAction.NO_ACTION);
        b.resignFederationExecution(ResignAction.NO_ACTION);
        a.destroyFederationExecution("url");
    }

    @Test
    void aJarWithoutTheRtiServiceGivesAnUnavailableFactory() throws Exception {
        assumeFalse(ON_CLASS_PATH, "runs where the stand-in RTI is off the class path");
        // The API-only jar gives a factory that reports itself unavailable.
        assertFalse(new HlaRtiFactory(stubsJar("hla1516e-api")).isAvailable());
    }

    @Test
    void refusesAnRtiThatIsAlreadyOnTheClassPath() throws Exception {
        assumeTrue(ON_CLASS_PATH, "runs where the stand-in RTI is on the class path");
        URL jar = stubsJar("rti1516e");
        // When the RTI is already on the class path, the constructor throws ClassNotFoundException
        // instead of loading the jar.
        assertThrows(ClassNotFoundException.class, () -> new HlaRtiFactory(jar));
    }
}
