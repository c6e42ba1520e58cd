package se.zalvivex.ral.impl.convert;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.OrderType;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.RtiInfo;
import se.zalvivex.ral.api.time.LogicalTimeFloat64;
import se.zalvivex.ral.api.time.LogicalTimeFloat64Factory;

/**
 * Profile B: two federates of one JVM through EvolvedRtiFactory over the stand-in HLA Evolved RTI.
 * The surefire run with -Dse.zalvivex.ral.tickEvolved=true repeats it with evoked callbacks.
 */
class EvolvedRtiFactoryTest {
    private static final boolean EVOKED = Boolean.getBoolean("se.zalvivex.ral.tickEvolved");

    @Test
    void twoFederatesSeeEachOthersUpdatesInteractionsTimeSyncSaveAndRestore() throws Exception {
        RtiFactory factory = new EvolvedRtiFactory();
        assertTrue(factory.isAvailable());
        factory.makeAvailable();
        assertEquals(RtiInfo.EVOLVED, factory.getRtiInfo());
        LogicalTimeFloat64Factory time = factory.getLogicalTimeFactory(LogicalTimeFloat64Factory.class, "HLAfloat64Time");
        RTIambassador a = factory.getRTIambassador("local-settings");
        RTIambassador b = factory.getRTIambassador("localhost", 8989);
        assertEquals("8989", System.getProperty("crcPort"));
        Recorder ra = new Recorder();
        Recorder rb = new Recorder();
        String federation = "B-" + EVOKED;
        URL fom = new URL("file:/fom/Vehicles.xml");
        a.createFederationExecution(federation, new URL[] {fom}, null, time.getLogicalTimeFactories());
        FederateHandle fa = a.joinFederationExecution("Fed", "sender", federation, ra);
        FederateHandle fb = b.joinFederationExecution("Fed", "receiver", federation, rb, time.getLogicalTimeFactories());
        assertEquals("Fed", fa.getFederateName());
        assertEquals("Fed-1", fb.getFederateName());

        ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        ObjectClassHandle truck = a.getObjectClassHandle("HLAobjectRoot.Truck");
        InteractionClassHandle hello = a.getInteractionClassHandle("HLAinteractionRoot.Hello");
        a.publishObjectClassAttributes(car, Set.of("Position", "Name"));
        a.publishObjectClassAttributes(truck, Set.of("Load"));
        a.publishInteractionClass(hello);
        b.subscribeObjectClassAttributes(b.getObjectClassHandle("HLAobjectRoot.Car"), Set.of("Position"));
        b.subscribeObjectClassAttributes(b.getObjectClassHandle("HLAobjectRoot.Truck"), Set.of("Load"), false);
        b.subscribeInteractionClass(b.getInteractionClassHandle("HLAinteractionRoot.Hello"));

        assertTrue(a.reserveObjectInstanceName("Car1"));
        assertEquals("Car1", ra.take("reserved")[1]);
        ObjectInstanceHandle car1 = a.registerObjectInstance(car, "Car1");
        ObjectInstanceHandle truck1 = a.registerObjectInstance(truck);
        Object[] discovered = rb.take("discover");
        ObjectInstanceHandle seen = (ObjectInstanceHandle) discovered[1];
        assertEquals("Car1", discovered[2]);
        assertEquals("Car1", seen.getObjectInstanceName());
        assertEquals("HLAobjectRoot.Car", b.getObjectClassName(seen.getObjectClassHandle()));
        assertEquals(fa, discovered[3]);
        Object[] passive = rb.take("discover");
        assertEquals(truck1.getObjectInstanceName(), passive[2]);

        byte[] position = {1, 2, 3, 4, 5, 6, 7, 8};
        a.updateAttributeValues(car1, Map.of("Position", position, "Name", new byte[] {9}), new byte[] {42});
        Object[] reflect = rb.take("reflect");
        assertEquals(seen, reflect[1]);
        Map<?, ?> values = (Map<?, ?>) reflect[2];
        assertEquals(Set.of("Position"), values.keySet());
        assertArrayEquals(position, (byte[]) values.get("Position"));
        assertArrayEquals(new byte[] {42}, (byte[]) reflect[3]);
        assertEquals(OrderType.RECEIVE, reflect[4]);

        a.enableTimeRegulation(time.makeLogicalTimeInterval(1.0));
        assertEquals(0.0, ((LogicalTimeFloat64) ra.take("regulationEnabled")[1]).getValue());
        b.enableTimeConstrained();
        rb.take("constrainedEnabled");
        a.updateAttributeValues(car1, Map.of("Position", position), null, time.makeLogicalTime(5.0));
        reflect = rb.take("reflect");
        assertEquals(5.0, ((LogicalTimeFloat64) reflect[5]).getValue());
        assertEquals(OrderType.TIMESTAMP, reflect[4]);
        assertEquals(OrderType.TIMESTAMP, reflect[6]);
        assertEquals(fa, reflect[7]);
        a.sendInteraction(hello, Map.of("Text", "hi".getBytes()), new byte[] {7});
        Object[] receive = rb.take("receive");
        assertEquals("HLAinteractionRoot.Hello", b.getInteractionClassName((InteractionClassHandle) receive[1]));
        assertArrayEquals("hi".getBytes(), (byte[]) ((Map<?, ?>) receive[2]).get("Text"));

        b.timeAdvanceRequest(time.makeLogicalTime(3.0));
        a.timeAdvanceRequest(time.makeLogicalTime(4.0));
        assertEquals(4.0, ((LogicalTimeFloat64) ra.take("grant")[1]).getValue());
        assertEquals(3.0, ((LogicalTimeFloat64) rb.take("grant")[1]).getValue());
        assertEquals(5.0, ((LogicalTimeFloat64) b.queryGALT()).getValue());

        a.registerFederationSynchronizationPoint("ReadyToRun", new byte[] {1});
        assertEquals("ReadyToRun", ra.take("registered")[1]);
        assertArrayEquals(new byte[] {1}, (byte[]) rb.take("announce")[2]);
        ra.take("announce");
        a.synchronizationPointAchieved("ReadyToRun");
        b.synchronizationPointAchieved("ReadyToRun");
        assertEquals("ReadyToRun", ra.take("synchronized")[1]);
        assertEquals("ReadyToRun", rb.take("synchronized")[1]);

        a.requestFederationSave("save1");
        for (RTIambassador amb : new RTIambassador[] {a, b}) {
            Recorder r = amb == a ? ra : rb;
            assertEquals("save1", r.take("initiateSave")[1]);
            amb.federateSaveBegun();
            amb.federateSaveComplete();
        }
        ra.take("saved");
        rb.take("saved");
        a.requestFederationRestore("save1");
        assertEquals("save1", ra.take("restoreSucceeded")[1]);
        for (RTIambassador amb : new RTIambassador[] {a, b}) {
            Recorder r = amb == a ? ra : rb;
            r.take("restoreBegun");
            Object[] restore = r.take("initiateRestore");
            assertEquals(amb == a ? fa : fb, restore[2]);
            assertEquals(amb == a ? "Fed" : "Fed-1", restore[3]);
            amb.federateRestoreComplete();
        }
        ra.take("restored");
        rb.take("restored");

        a.deleteObjectInstance(car1, new byte[] {3});
        assertEquals(seen, rb.take("remove")[1]);
        assertTrue(EVOKED != rb.thread.startsWith("standin-delivery"), rb.thread);

        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        b.resignFederationExecution(ResignAction.NO_ACTION);
        a.destroyFederationExecution(federation);
        a.disconnect();
        b.disconnect();
    }
}
