/*
 * Tests how detectives are installed in front of an ambassador from DisRtiFactory. Calls run
 * through a chain of detectives from the first to the last, and callbacks run back from the last
 * to the first. A data detective can rewrite reflected attributes and drop interactions, and null
 * detectives, lists and ambassadors give the results asserted at the end. Each test joins a
 * second, plain ambassador to the same federation to produce traffic, and resignAll resigns and
 * disconnects every ambassador joined through join after the test.
 */
package se.zalvivex.ral.api.detective;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.net.URL;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.impl.CallbackRecorder;
import se.zalvivex.ral.impl.dis.DisRtiFactory;

class InstallerTest {
    private static final String PLATFORM = "HLAobjectRoot.BaseEntity.PhysicalEntity.Platform";
    private static final String FIRE = "HLAinteractionRoot.WeaponFire";
    private static final String DETONATION = "HLAinteractionRoot.MunitionDetonation";

    private final DisRtiFactory factory = new DisRtiFactory(false);
    /**
     * Filled by join; resignAll walks it after each test, which JUnit runs even when an assertion
     * failed, so no federate outlives its test.
     */
    private final List<RTIambassador> joined = new ArrayList<>();

    @AfterEach
    void resignAll() throws Exception {
        for (RTIambassador ambassador : joined) {
            ambassador.resignFederationExecution(ResignAction.NO_ACTION);
            ambassador.disconnect();
        }
    }

    /**
     * Joins federation F and records the ambassador for cleanup, then returns it so the call can
     * wrap the factory or installer call, as the tests do.
     */
    private RTIambassador join(RTIambassador ambassador, CallbackRecorder federate) throws Exception {
        ambassador.joinFederationExecution("F", "test", "1", new URL[0], federate, null);
        joined.add(ambassador);
        return ambassador;
    }

    /**
     * Builds a new map on every call, so values compared after a Censor has changed its copy on
     * the receiving side still hold the bytes that were sent.
     */
    private static Map<String, byte[]> state() {
        Map<String, byte[]> attributes = new HashMap<>();
        attributes.put("EntityIdentifier", new byte[] { 0, 7, 0, 8, 0, 9 });
        attributes.put("EntityType", new byte[] { 1, 1, 0, (byte) 225, 1, 1, 1, 0 });
        attributes.put("Marking", new byte[] { 1, 'T', 'A', 'N', 'K', 0, 0, 0, 0, 0, 0, 0 });
        return attributes;
    }

    private static Map<String, byte[]> munition(String firer) {
        Map<String, byte[]> parameters = new HashMap<>();
        // The firing object's name is sent as bytes of the default charset, followed by a zero
        // byte.
        parameters.put("FiringObjectIdentifier", (firer + "\0").getBytes());
        parameters.put("MunitionType", new byte[] { 2, 2, 0, (byte) 225, 2, 1, 0, 0 });
        return parameters;
    }

    /** Records each hook under its own name; calls and callbacks go to separate lists. */
    private static final class Tracer extends BaseDetective {
        private final String name;
        /**
         * Both tracers of a test share the same two lists, so the lists show how the hooks of A
         * and B interleave.
         */
        private final List<String> calls;
        private final List<String> callbacks;

        Tracer(String name, List<String> calls, List<String> callbacks) {
            this.name = name;
            this.calls = calls;
            this.callbacks = callbacks;
        }

        @Override protected void preCall() { calls.add(name + ".preCall"); }
        @Override protected void postCall() { calls.add(name + ".postCall"); }
        @Override protected void preCallback() { callbacks.add(name + ".preCallback"); }
        @Override protected void postCallback() { callbacks.add(name + ".postCallback"); }
    }

    @Test
    void callsPassTheChainInListOrderAndCallbacksInTheOpposite() throws Exception {
        // Synchronized because the hooks run on whichever thread makes the call or delivers the
        // callback, while the test thread reads the lists.
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        List<String> callbacks = Collections.synchronizedList(new ArrayList<>());
        CallbackRecorder federate = new CallbackRecorder();
        // A is first in the list, so it is the outer detective: its preCall runs before B's, and
        // its postCall runs after B's.
        RTIambassador chain = Installer.installDetectives(
                Arrays.asList(new Tracer("A", calls, callbacks), new Tracer("B", calls, callbacks)),
                factory.getRTIambassador("127.0.0.1:47342,127.0.0.1:47341"));
        join(chain, federate);
        RTIambassador other = join(factory.getRTIambassador("127.0.0.1:47341,127.0.0.1:47342"), new CallbackRecorder());

        // Joining recorded calls too; clearing leaves only the two calls of the next line,
        // getObjectClassHandle and subscribeObjectClassAttributes, each giving the four entries
        // A.preCall, B.preCall, B.postCall, A.postCall.
        calls.clear();
        chain.subscribeObjectClassAttributes(chain.getObjectClassHandle(PLATFORM), state().keySet());
        assertEquals(Arrays.asList("A.preCall", "B.preCall", "B.postCall", "A.postCall",
                "A.preCall", "B.preCall", "B.postCall", "A.postCall"), calls);

        other.updateAttributeValues(other.registerObjectInstance(other.getObjectClassHandle(PLATFORM)), state(), null);
        federate.await("discover");
        federate.await("reflect");
        // Only the first callback, discover, is checked: its four hooks run B first and A last,
        // and the reflect that follows adds more entries.
        assertEquals(Arrays.asList("B.preCallback", "A.preCallback", "A.postCallback", "B.postCallback"), callbacks.subList(0, 4));
    }

    /** Renames every tank it sees reflected and swallows every weapon fire it receives. */
    private static final class Censor extends DataDetective {
        /**
         * Twelve bytes, the same length as the Marking sent by state.
         */
        static final byte[] HIDDEN = { 1, 'H', 'I', 'D', 'D', 'E', 'N', 0, 0, 0, 0, 0 };

        /**
         * Only Platform reflections and WeaponFire interactions reach the overrides below;
         * MunitionDetonation is left alone, and the test uses it as a control.
         */
        @Override public boolean isInterestedInObjectClass(String name) { return name.equals(PLATFORM); }
        @Override public boolean isInterestedInInteractionClass(String name) { return name.equals(FIRE); }

        @Override
        public Map<String, byte[]> reflectAttributeValues(String className, ObjectInstanceHandle instance,
                                                          Map<String, byte[]> attributes, byte[] tag) {
            // Changes the map it is given and returns it, so only Marking differs and every other
            // attribute reaches the federate unchanged.
            attributes.put("Marking", HIDDEN);
            return attributes;
        }

        @Override
        public Map<String, byte[]> receiveInteraction(String className, InteractionClassHandle interaction,
                                                       Map<String, byte[]> parameters, byte[] tag) {
            // A null result keeps the interaction from reaching the federate, as the test asserts.
            return null;
        }
    }

    @Test
    void dataDetectiveReplacesReflectedValuesAndDropsInteractions() throws Exception {
        CallbackRecorder federate = new CallbackRecorder();
        RTIambassador censored = join(Installer.installDetective(new Censor(),
                factory.getRTIambassador("127.0.0.1:47344,127.0.0.1:47343")), federate);
        RTIambassador other = join(factory.getRTIambassador("127.0.0.1:47343,127.0.0.1:47344"), new CallbackRecorder());
        censored.subscribeObjectClassAttributes(censored.getObjectClassHandle(PLATFORM), state().keySet());
        censored.subscribeInteractionClass(censored.getInteractionClassHandle(FIRE));
        InteractionClassHandle detonation = censored.getInteractionClassHandle(DETONATION);
        censored.subscribeInteractionClass(detonation);

        ObjectInstanceHandle tank = other.registerObjectInstance(other.getObjectClassHandle(PLATFORM));
        other.updateAttributeValues(tank, state(), null);
        Map<String, byte[]> reflected = federate.await("reflect").arg(1);
        assertArrayEquals(Censor.HIDDEN, reflected.get("Marking"));
        assertArrayEquals(state().get("EntityType"), reflected.get("EntityType"));

        other.sendInteraction(other.getInteractionClassHandle(FIRE), munition(tank.getObjectInstanceName()), null);
        other.sendInteraction(other.getInteractionClassHandle(DETONATION), munition(tank.getObjectInstanceName()), null);
        // The detonation, sent after the fire, is the first receive the federate gets.
        assertEquals(detonation, federate.await("receive").arg(0));
        // A zero wait only scans what is pending, so this rests on the fire, which was sent first,
        // having arrived no later than the detonation.
        assertFalse(federate.arrives("receive", 0));
    }

    @Test
    void nullDetectivesListsAndAmbassadorsAreHandledAsDocumented() throws Exception {
        RTIambassador ambassador = factory.getRTIambassador("127.0.0.1:47345");
        BaseDetective detective = new BaseDetective();
        // A null detective or list leaves the ambassador unwrapped, and a null ambassador gives
        // null. Null entries in the list are skipped: with one detective left, that detective
        // itself is returned as the chain.
        assertSame(ambassador, Installer.installDetective(null, ambassador));
        assertNull(Installer.installDetective(detective, null));
        assertSame(ambassador, Installer.installDetectives(null, ambassador));
        assertNull(Installer.installDetectives(Arrays.asList(detective), null));
        assertSame(detective, Installer.installDetectives(Arrays.asList(null, detective, null), ambassador));
    }
}
