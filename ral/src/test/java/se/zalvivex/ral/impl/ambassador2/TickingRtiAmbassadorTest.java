/*
 * Checks single rules of profile N through Hla4RtiFactory. These cover how RTI errors and
 * unreachable addresses surface, renaming of a taken federate name, handle decoding after
 * deletion, region updates, attribute callbacks, and which thread delivers callbacks when ticking
 * is switched on. Most tests build a Pair, which creates a federation, joins A and B, registers
 * one instance and waits for B to discover it; Pair.close then tears the federation down. The last
 * test starts this class's main in a child JVM with a system property and reads the thread group
 * it prints.
 */
package se.zalvivex.ral.impl.ambassador2;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.File;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;

import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.exceptions.ConnectionFailed;
import se.zalvivex.ral.api.exceptions.CouldNotDecode;
import se.zalvivex.ral.api.exceptions.RTIinternalError;
import se.zalvivex.ral.impl.CallbackRecorder;
import se.zalvivex.ral.impl.CallbackRecorder.Event;

/** Rules of profile N that the scenario rests on, through Hla4RtiFactory over the stand-in RTI. */
class TickingRtiAmbassadorTest {
    /**
     * A field initializer cannot throw the checked URL exception, so fom wraps it in an unchecked
     * one.
     */
    private static final URL[] FOM = fom();

    private static URL[] fom() {
        try {
            return new URL[] {new URL("file:/fom/Cars.xml")};
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Two federates of a new federation; A has registered "car" and B has discovered it. */
    static final class Pair {
        /**
         * Both ambassadors come from this one factory and use the same host and port.
         */
        final Hla4RtiFactory factory = new Hla4RtiFactory();
        final RTIambassador a;
        final RTIambassador b;
        final CallbackRecorder ra = CallbackRecorder.ordered();
        final CallbackRecorder rb = CallbackRecorder.ordered();
        final ObjectInstanceHandle car;
        final ObjectInstanceHandle seen;

        Pair(String federation) throws Exception {
            a = factory.getRTIambassador("127.0.0.1", 8989);
            b = factory.getRTIambassador("127.0.0.1", 8989);
            // No time factories are passed to create or join.
            a.createFederationExecution(federation, FOM, null, null);
            a.joinFederationExecution("A", "Driver", federation, null, ra, null);
            b.joinFederationExecution("B", "Watcher", federation, null, rb, null);
            ObjectClassHandle cars = a.getObjectClassHandle("Car");
            a.publishObjectClassAttributes(cars, Set.of("Speed"));
            b.subscribeObjectClassAttributes(cars, Set.of("Speed"));
            car = a.registerObjectInstance(cars);
            // Blocks up to 5 s until B has discovered the instance, so seen is B's handle for A's
            // car once the constructor returns.
            seen = rb.await("discover").arg(0);
        }

        /**
         * B resigns first, then A resigns deleting the objects it owns, and only then is the
         * federation destroyed.
         */
        void close(String federation) throws Exception {
            b.resignFederationExecution(ResignAction.NO_ACTION);
            a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
            a.destroyFederationExecution(federation);
        }
    }

    @Test
    void unauthorizedFromTheRtiBecomesRtiInternalErrorUnauthorized() throws Exception {
        Hla4RtiFactory factory = new Hla4RtiFactory();
        RTIambassador a = factory.getRTIambassador("127.0.0.1", 8989);
        a.createFederationExecution("N-Open", FOM, null, null);
        // Set after N-Open was created, so that federation exists; the list names federations and
        // also the connect address "locked".
        System.setProperty("standin.rti1516_202X.denied", "N-Closed,N-Open,locked");
        try {
            RTIinternalError create = assertThrows(RTIinternalError.class,
                    () -> a.createFederationExecution("N-Closed", FOM, null, null));
            assertEquals("Unauthorized", create.getMessage());
            RTIinternalError join = assertThrows(RTIinternalError.class,
                    () -> a.joinFederationExecution("A", "Driver", "N-Open", null, new CallbackRecorder(), null));
            assertEquals("Unauthorized", join.getMessage());
            RTIinternalError destroy = assertThrows(RTIinternalError.class,
                    () -> a.destroyFederationExecution("N-Open"));
            assertEquals("Unauthorized", destroy.getMessage());
            // on connect the ambassador's RTIinternalError("Unauthorized") is wrapped by the factory
            RTIinternalError connect = assertThrows(RTIinternalError.class, () -> factory.getRTIambassador("locked"));
            assertEquals("Unauthorized", connect.getCause().getMessage());
        } finally {
            System.clearProperty("standin.rti1516_202X.denied");
        }
        // Runs once the property is cleared, so the destroy is allowed again.
        a.destroyFederationExecution("N-Open");
    }

    @Test
    void anAddressTheRtiCannotBeReachedAtIsConnectionFailed() {
        // the stand-in RTI answers on this host only; nothing is sent anywhere
        assertThrows(ConnectionFailed.class, () -> new Hla4RtiFactory().getRTIambassador("rti.invalid", 8989));
    }

    @Test
    void aTakenFederateNameIsRetriedWithASuffix() throws Exception {
        Hla4RtiFactory factory = new Hla4RtiFactory();
        RTIambassador first = factory.getRTIambassador("127.0.0.1", 8989);
        RTIambassador second = factory.getRTIambassador("127.0.0.1", 8989);
        RTIambassador third = factory.getRTIambassador("127.0.0.1", 8989);
        first.createFederationExecution("N-Twins", FOM, null, null);
        assertEquals("Twin", first.joinFederationExecution("Twin", "T", "N-Twins", null, new CallbackRecorder(), null).getFederateName());
        // Each later join under a name already in use gets the next suffix: Twin, then Twin-1,
        // then Twin-2.
        assertEquals("Twin-1", second.joinFederationExecution("Twin", "T", "N-Twins", null, new CallbackRecorder(), null).getFederateName());
        assertEquals("Twin-2", third.joinFederationExecution("Twin", "T", "N-Twins", null, new CallbackRecorder(), null).getFederateName());
        for (RTIambassador r : new RTIambassador[] {first, second, third}) {
            r.resignFederationExecution(ResignAction.NO_ACTION);
        }
        first.destroyFederationExecution("N-Twins");
    }

    @Test
    void deleteAndRemoveForgetTheInstanceOnBothSides() throws Exception {
        Pair p = new Pair("N-Forget");
        // The encoded bytes of A's handle decode on each side to that side's handle: car on A,
        // seen on B.
        byte[] encoded = p.car.getEncodedHandle();
        assertEquals(p.car, p.a.decodeObjectInstanceHandle(encoded, 0));
        assertEquals(p.seen, p.b.decodeObjectInstanceHandle(encoded, 0));
        p.a.deleteObjectInstance(p.car, null);
        // A forgets the instance as soon as it deletes it.
        assertThrows(CouldNotDecode.class, () -> p.a.decodeObjectInstanceHandle(encoded, 0));
        // B forgets the instance only once the remove callback has come, so the await comes before
        // B's decode check.
        assertEquals(p.seen, p.rb.await("remove").arg(0));
        assertThrows(CouldNotDecode.class, () -> p.b.decodeObjectInstanceHandle(encoded, 0));
        p.close("N-Forget");
    }

    @Test
    void updateRegionReplacesTheRegionsRanges() throws Exception {
        Pair p = new Pair("N-Region");
        Region region = p.a.createRegion(Map.of("X", new Region.Range(0, 10), "Y", new Region.Range(0, 1)), null);
        // A mutable map, so any change updateRegion made to the caller's map would show in the
        // check below.
        Map<String, Region.Range> update = new HashMap<>(Map.of("X", new Region.Range(5, 20)));
        // Only X is given: X's new range replaces the old one, and Y keeps its range.
        p.a.updateRegion(region, update);
        assertEquals(new Region.Range(5, 20), region.getDimensions().get("X"));
        assertEquals(new Region.Range(0, 1), region.getDimensions().get("Y"));
        assertEquals(new Region.Range(5, 20), update.get("X"));
        p.a.deleteRegion(region);
        p.close("N-Region");
    }

    @Test
    void attributeCallbacksNameTheAttributes() throws Exception {
        Pair p = new Pair("N-Names");
        // B asks for the value through its own handle; A is called with its own handle and the
        // attribute names.
        p.b.requestAttributeValueUpdate(p.seen, Set.of("Speed"), new byte[] {5});
        Event provide = p.ra.await("provide");
        assertEquals(p.car, provide.arg(0));
        assertEquals(Set.of("Speed"), provide.arg(1));
        p.close("N-Names");
    }

    @Test
    void tickEvolvedDeliversCallbacksOnTheTickThread() throws Exception {
        // The child JVM gets the tickEvolved property on its command line, apart from the
        // properties of this JVM.
        Process child = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-Dse.zalvivex.ral.tickEvolved=true", "-cp", System.getProperty("java.class.path"),
                TickingRtiAmbassadorTest.class.getName())
                .redirectErrorStream(true).start();
        String out = new String(child.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        child.waitFor(20, TimeUnit.SECONDS);
        assertEquals(0, child.exitValue(), out);
        // Only the last line of the output is compared: the regex drops everything up to the last
        // line break, leaving what main printed.
        assertEquals("RalTickThreadGroup", out.trim().replaceAll("(?s).*\n", ""), out);
    }

    /** The child JVM of {@link #tickEvolvedDeliversCallbacksOnTheTickThread}: prints who delivered a reflection. */
    public static void main(String[] args) throws Exception {
        Pair p = new Pair("N-Evoked");
        p.a.updateAttributeValues(p.car, Map.of("Speed", new byte[] {1}), null);
        // The group of the thread that delivered B's reflection.
        String group = p.rb.await("reflect").thread().getThreadGroup().getName();
        p.close("N-Evoked");
        System.out.println(group);
        // Exits so the child JVM ends even if threads started by the ambassadors are still alive.
        System.exit(0);
    }
}
