/*
 * Checks the rules and error mapping of the bridge behind PrtiRtiFactory with two federates, a and
 * b, that TwoFederates.join connects afresh for each test. Setup gives each test its own
 * federation name, has a publish Car Position and has b subscribe to it. Teardown resigns both
 * federates and then destroys the federation. A test that resigns a or b must rejoin it, because
 * teardown resigns both of them again.
 */
package se.zalvivex.ral.impl.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.exceptions.FederateNotExecutionMember;
import se.zalvivex.ral.api.exceptions.FederatesCurrentlyJoined;
import se.zalvivex.ral.api.exceptions.FederationExecutionAlreadyExists;
import se.zalvivex.ral.api.exceptions.InvalidLogicalTimeFactory;
import se.zalvivex.ral.api.exceptions.LogicalTimeAlreadyPassed;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;
import se.zalvivex.ral.api.exceptions.SynchronizationPointLabelNotAnnounced;
import se.zalvivex.ral.api.time.LogicalTimeFloat64Factory;
import se.zalvivex.ral.api.time.LogicalTimeInteger64;
import se.zalvivex.ral.impl.CallbackRecorder;

/** The rules and error paths of the 1516-2000 bridge that the profile A and F jobs rest on. */
class Rti1516BridgeTest {
    /**
     * Static because a new test instance is created for each test. The count gives names bridge1,
     * bridge2 and so on, so no two tests share a federation.
     */
    private static int count;
    private final CallbackRecorder ra = new CallbackRecorder();
    private final CallbackRecorder rb = new CallbackRecorder();
    private String federation;
    private RTIambassador a;
    private RTIambassador b;
    private ObjectClassHandle car;

    @BeforeEach
    void join() throws Exception {
        // Pre-increment, so the first federation is named "bridge1".
        federation = "bridge" + ++count;
        RTIambassador[] ab = TwoFederates.join(new PrtiRtiFactory(), federation, ra, rb);
        a = ab[0];
        b = ab[1];
        car = a.getObjectClassHandle("HLAobjectRoot.Car");
        a.publishObjectClassAttributes(car, Set.of("Position"));
        // b subscribes through the handle that a looked up, so class handles work across the two
        // ambassadors.
        b.subscribeObjectClassAttributes(car, Set.of("Position"), true);
    }

    @AfterEach
    void resign() throws Exception {
        // Both federates resign before the destroy, which would otherwise be refused with
        // FederatesCurrentlyJoined.
        a.resignFederationExecution(ResignAction.NO_ACTION);
        b.resignFederationExecution(ResignAction.NO_ACTION);
        a.destroyFederationExecution(federation);
    }

    @Test
    void federationServicesReportTheRtiExceptions() throws Exception {
        // An ambassador that never joins; a handle lookup on it is refused with
        // FederateNotExecutionMember.
        RTIambassador lone = new PrtiRtiFactory().getRTIambassador("localhost", 0);
        assertThrows(FederateNotExecutionMember.class, () -> lone.getObjectClassHandle("HLAobjectRoot.Car"));
        // Uses the create overload that takes a single FOM URL.
        assertThrows(FederationExecutionAlreadyExists.class, () -> a.createFederationExecution(federation, new URL("file:/fom.xml")));
        assertThrows(FederatesCurrentlyJoined.class, () -> a.destroyFederationExecution(federation));
        assertThrows(SynchronizationPointLabelNotAnnounced.class, () -> a.synchronizationPointAchieved("never"));
    }

    @Test
    void objectServicesRefuseDeletedAndForeignInstances() throws Exception {
        ObjectInstanceHandle o = a.registerObjectInstance(car);
        a.deleteObjectInstance(o, null);
        // After its deletion, the handle is refused for updates.
        assertThrows(ObjectInstanceNotKnown.class, () -> a.updateAttributeValues(o, Map.of("Position", new byte[1]), null));
        // A handle that was never registered, with a four-byte zero encoding and the Car class.
        // Deleting it is refused like the deleted one.
        ObjectInstanceHandle foreign = new ObjectInstanceHandle() {
            @Override public byte[] getEncodedHandle() {
                return new byte[4];
            }

            @Override public ObjectClassHandle getObjectClassHandle() {
                return car;
            }

            @Override public String getObjectInstanceName() {
                return "foreign";
            }
        };
        assertThrows(ObjectInstanceNotKnown.class, () -> a.deleteObjectInstance(foreign, null));
    }

    @Test
    void resignWithDeleteObjectsRemovesTheInstancesAtTheOtherFederate() throws Exception {
        ObjectInstanceHandle o = a.registerObjectInstance(car);
        ObjectInstanceHandle discovered = rb.await("discover").arg(0);
        // Resigning with DELETE_OBJECTS makes b receive a removal for its handle of the discovered
        // instance.
        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        assertEquals(discovered, rb.await("remove").arg(0));
        // a rejoins so that teardown can resign it. The handle from before the resign is unknown
        // to the new membership.
        a.joinFederationExecution("a", "sim", federation, ra);
        assertThrows(ObjectInstanceNotKnown.class, () -> a.deleteObjectInstance(o, null));
    }

    @Test
    void updateRegionReplacesTheRegionsRanges() throws Exception {
        // Unlike the Evolved test, the region is updated without ever being committed.
        Region region = a.createRegion(Map.of("X", new Region.Range(0, 10), "Y", new Region.Range(0, 1)), null);
        Map<String, Region.Range> update = new HashMap<>(Map.of("X", new Region.Range(5, 20)));
        a.updateRegion(region, update);
        assertEquals(new Region.Range(5, 20), region.getDimensions().get("X"));
        assertEquals(new Region.Range(0, 1), region.getDimensions().get("Y"));
        // The caller's map still holds the X range it passed in.
        assertEquals(new Region.Range(5, 20), update.get("X"));
        a.deleteRegion(region);
    }

    @Test
    void timeAdvanceToAPassedTimeIsRefused() throws Exception {
        LogicalTimeFloat64Factory tf = new PrtiRtiFactory().getLogicalTimeFactory(LogicalTimeFloat64Factory.class, null);
        // Neither federate is regulating or constrained here. The grant for 4 arrives, and a later
        // request for 1, which is below 4, is refused.
        a.timeAdvanceRequest(tf.makeLogicalTime(4));
        assertEquals(tf.makeLogicalTime(4), ra.await("grant").arg(0));
        assertThrows(LogicalTimeAlreadyPassed.class, () -> a.timeAdvanceRequest(tf.makeLogicalTime(1)));
    }

    @Test
    void joinWithNamedTimeFactoriesDeliversTheirTimes() throws Exception {
        RTIambassador c = new PrtiRtiFactory().getRTIambassador("localhost", 0);
        // An unknown factory class name makes the join fail with InvalidLogicalTimeFactory,
        // leaving c free to join again.
        assertThrows(InvalidLogicalTimeFactory.class, () -> c.joinFederationExecution("c", "sim", federation, new CallbackRecorder(),
                new RTIambassador.LogicalTimeFactories("no.such.Factory", "hla.time1516.LogicalTimeIntervalFactoryLong")));
        CallbackRecorder rc = new CallbackRecorder();
        // Joins with the hla.time1516 long factories, whose times reach the RAL as
        // LogicalTimeInteger64; the constrained callback reports 0.
        c.joinFederationExecution("c", "sim", federation, rc, new RTIambassador.LogicalTimeFactories(
                "hla.time1516.LogicalTimeFactoryLong", "hla.time1516.LogicalTimeIntervalFactoryLong"));
        c.enableTimeConstrained();
        assertEquals(0L, rc.await("constrained").<LogicalTimeInteger64>arg(0).getValue());
        // c resigns itself; teardown handles only a and b.
        c.resignFederationExecution(ResignAction.NO_ACTION);
    }

    @Test
    void handlesRoundTripThroughTheirEncoding() throws Exception {
        RTIambassador other = new PrtiRtiFactory().getRTIambassador("localhost", 0);
        FederateHandle c = other.joinFederationExecution("c", "sim", federation, new CallbackRecorder());
        // A federate handle made by one ambassador decodes to an equal handle through a different
        // ambassador, a.
        assertEquals(c, a.decodeFederateHandle(c.getEncodedHandle(), 0));
        other.resignFederationExecution(ResignAction.NO_ACTION);
        // Class and instance handles also round-trip through their encodings at offset 0.
        assertEquals(car, b.decodeObjectClassHandle(car.getEncodedHandle(), 0));
        ObjectInstanceHandle o = a.registerObjectInstance(car);
        assertEquals(o, a.decodeObjectInstanceHandle(o.getEncodedHandle(), 0));
    }
}
