/*
 * Drives two federates through one fixed script built on a single RtiFactory and asserts each step
 * on the callbacks the other federate records. join creates the federation and joins "a" and then
 * "b". run keeps a set order: class handles and publish/subscribe, then registration,
 * receive-order exchange, time management, a timestamped update and interaction, time advances, a
 * synchronization point, and deletion. Both federates resign before "a" destroys the federation.
 * main is the entry point of a child JVM. It runs the script for both URL-loaded factories and
 * reports the result through a printed line and its exit code.
 */
package se.zalvivex.ral.impl.factory;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.time.LogicalTimeFloat64Factory;
import se.zalvivex.ral.impl.CallbackRecorder;
import se.zalvivex.ral.impl.CallbackRecorder.Event;

/**
 * Two federates of one JVM through one profile factory, each step asserted on the other side's
 * callbacks. Also the main of the child JVM that loads the URL forms.
 */
final class TwoFederates {
    /**
     * User tag sent with updates, interactions, the sync point and the deletion; the receiving
     * side compares it byte for byte.
     */
    static final byte[] TAG = {7};

    private TwoFederates() {
    }

    /** Joins federates "a" and "b" to a new federation, both created by {@code factory}. */
    static RTIambassador[] join(RtiFactory factory, String federation, CallbackRecorder ra, CallbackRecorder rb) throws Exception {
        // Both ambassadors come from the same factory and address; a creates the federation with a
        // file URL built from its name, so "urlA" gives file:/fom/urlA.xml.
        RTIambassador a = factory.getRTIambassador("127.0.0.1", 8989);
        RTIambassador b = factory.getRTIambassador("127.0.0.1", 8989);
        a.createFederationExecution(federation, new URL("file:/fom/" + federation + ".xml"));
        // Each federate gets its own recorder; later steps await a federate's callbacks on the
        // recorder passed here.
        a.joinFederationExecution("a", "sim", federation, ra);
        b.joinFederationExecution("b", "sim", federation, rb);
        return new RTIambassador[] {a, b};
    }

    /** Every job of the profile; {@code callbackThread} is the prefix of the thread callbacks come on. */
    static void run(RtiFactory factory, String federation, String callbackThread) throws Exception {
        // The factory must already report itself available before makeAvailable is called.
        assertTrue(factory.isAvailable());
        factory.makeAvailable();
        CallbackRecorder ra = new CallbackRecorder();
        CallbackRecorder rb = new CallbackRecorder();
        RTIambassador[] ab = join(factory, federation, ra, rb);
        RTIambassador a = ab[0];
        RTIambassador b = ab[1];
        // With no name given, the factory supplies the Float64 time factory used for every time
        // below.
        LogicalTimeFloat64Factory tf = factory.getLogicalTimeFactory(LogicalTimeFloat64Factory.class, null);

        ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        assertEquals("HLAobjectRoot.Car", b.getObjectClassName(car));
        InteractionClassHandle hello = a.getInteractionClassHandle("HLAinteractionRoot.Hello");
        a.publishObjectClassAttributes(car, Set.of("Position", "Speed"));
        a.publishInteractionClass(hello);
        // b subscribes before a registers, so the registration that follows produces a discover on
        // b's recorder.
        b.subscribeObjectClassAttributes(car, Set.of("Position", "Speed"), true);
        b.subscribeInteractionClass(hello, false);

        ObjectInstanceHandle oa = a.registerObjectInstance(car);
        // The callback thread's name must start with callbackThread, which tells the two profiles'
        // delivery threads apart; the assertion message shows the actual name.
        Event discover = rb.await("discover");
        assertTrue(discover.thread().getName().startsWith(callbackThread), discover.thread().getName());
        // b's own handle for the instance comes from the callback; it must carry a's instance name
        // and the Car class.
        ObjectInstanceHandle ob = discover.arg(0);
        assertEquals(oa.getObjectInstanceName(), discover.arg(1));
        assertEquals(car, ob.getObjectClassHandle());

        // Only Position is sent, so the reflected map must hold just that key, in receive order,
        // with a null time at argument 5 because no timestamp was given.
        a.updateAttributeValues(oa, Map.of("Position", new byte[] {1, 2, 3}), TAG);
        Event reflect = rb.await("reflect");
        assertEquals(ob, reflect.arg(0));
        Map<String, byte[]> values = reflect.arg(1);
        assertEquals(Set.of("Position"), values.keySet());
        assertArrayEquals(new byte[] {1, 2, 3}, values.get("Position"));
        assertArrayEquals(TAG, reflect.arg(2));
        assertEquals(OrderType.RECEIVE, reflect.arg(3));
        assertNull(reflect.arg(5));

        a.sendInteraction(hello, Map.of("Text", "hi".getBytes()), TAG);
        Event receive = rb.await("receive");
        assertEquals(hello, receive.arg(0));
        assertArrayEquals("hi".getBytes(), receive.<Map<String, byte[]>>arg(1).get("Text"));

        // The request goes from b to a, so provide is awaited on a's recorder and carries a's
        // handle and only the requested attribute.
        b.requestAttributeValueUpdate(ob, Set.of("Speed"), TAG);
        Event provide = ra.await("provide");
        assertEquals(oa, provide.arg(0));
        assertEquals(Set.of("Speed"), provide.arg(1));

        // a becomes regulating with lookahead 1.0 and b constrained; each callback reports time
        // 0.0.
        assertTrue(a.enableTimeRegulation(tf.makeLogicalTimeInterval(1.0)));
        assertEquals(tf.makeLogicalTime(0.0), ra.await("regulation").arg(0));
        assertTrue(b.enableTimeConstrained());
        assertEquals(tf.makeLogicalTime(0.0), rb.await("constrained").arg(0));
        LogicalTime five = tf.makeLogicalTime(5.0);
        // Timestamped at 5.0: the reflect must show timestamp order at argument 3, the time 5.0 at
        // argument 5 and timestamp order again at argument 6.
        a.updateAttributeValues(oa, Map.of("Speed", new byte[] {9}), TAG, five);
        reflect = rb.await("reflect");
        assertArrayEquals(new byte[] {9}, reflect.<Map<String, byte[]>>arg(1).get("Speed"));
        assertEquals(OrderType.TIMESTAMP, reflect.arg(3));
        assertEquals(five, reflect.arg(5));
        assertEquals(OrderType.TIMESTAMP, reflect.arg(6));
        a.sendInteraction(hello, Map.of("Text", "t".getBytes()), TAG, five);
        assertEquals(five, rb.await("receive").arg(5));
        LogicalTime ten = tf.makeLogicalTime(10.0);
        // a asks for 10.0 and is granted it; b asks for 3.0 and gets 3.0. b's GALT is then 11.0,
        // a's granted 10.0 plus its 1.0 lookahead.
        a.timeAdvanceRequest(ten);
        assertEquals(ten, ra.await("grant").arg(0));
        LogicalTime three = tf.makeLogicalTime(3.0);
        b.timeAdvanceRequest(three);
        assertEquals(three, rb.await("grant").arg(0));
        assertEquals(tf.makeLogicalTime(11.0), b.queryGALT());

        // a registers the point and both federates see announce; synchronized reaches both only
        // after both have called achieved.
        a.registerFederationSynchronizationPoint("ready", TAG);
        assertEquals("ready", ra.await("syncRegistered").arg(0));
        assertEquals("ready", ra.await("announce").arg(0));
        assertArrayEquals(TAG, rb.await("announce").arg(1));
        a.synchronizationPointAchieved("ready");
        b.synchronizationPointAchieved("ready");
        assertEquals("ready", ra.await("synchronized").arg(0));
        assertEquals("ready", rb.await("synchronized").arg(0));

        // The deletion reaches b as remove with b's handle and the tag.
        a.deleteObjectInstance(oa, TAG);
        Event remove = rb.await("remove");
        assertEquals(ob, remove.arg(0));
        assertArrayEquals(TAG, remove.arg(1));

        // Both federates resign before a destroys the federation.
        a.resignFederationExecution(ResignAction.NO_ACTION);
        b.resignFederationExecution(ResignAction.NO_ACTION);
        a.destroyFederationExecution(federation);
    }

    /** Child JVM: args[0] is the URL of the jar with the vendor entry classes, which are not on the class path. */
    public static void main(String[] args) throws Exception {
        try {
            URL jar = new URL(args[0]);
            // Each profile runs with its own federation name and its own expected callback thread
            // prefix, standin-delivery for A and RalTickThread for F.
            run(new UrlPrtiRtiFactory(jar), "urlA", "standin-delivery");
            run(new UrlMakRtiFactory(jar), "urlF", "RalTickThread");
            System.out.println("URL profiles A and F passed");
            // The parent test checks both the exit code 0 and this printed line; any throwable
            // prints its trace and exits with 1.
            System.exit(0);
        } catch (Throwable e) {
            e.printStackTrace();
            System.exit(1);
        }
    }
}
