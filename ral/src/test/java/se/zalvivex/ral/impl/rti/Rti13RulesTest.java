/*
 * Checks the HLA 1.3 wrapper's rules directly. A parameterized test runs the time factory and
 * arithmetic checks against each of the three RtiFactory implementations. A vendor time subclass
 * that cannot be serialized shows arithmetic being refused when no copy can be made. NameMapper's
 * static conversions are called on their own. One RtiFactoryImpl ambassador is then driven through
 * create, join, register, delete, region, time-advance, resign and destroy calls, asserting the
 * exception raised at each misuse.
 */
package se.zalvivex.ral.impl.rti;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.net.URL;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

import se.zalvivex.ral.api.FederateHandle;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.api.NullFederateAmbassador;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.api.ObjectInstanceHandle;
import se.zalvivex.ral.api.RTIambassador;
import se.zalvivex.ral.api.Region;
import se.zalvivex.ral.api.ResignAction;
import se.zalvivex.ral.api.RtiFactory;
import se.zalvivex.ral.api.exceptions.FederateNotExecutionMember;
import se.zalvivex.ral.api.exceptions.FederatesCurrentlyJoined;
import se.zalvivex.ral.api.exceptions.FederationExecutionAlreadyExists;
import se.zalvivex.ral.api.exceptions.FederationExecutionDoesNotExist;
import se.zalvivex.ral.api.exceptions.IllegalTimeArithmetic;
import se.zalvivex.ral.api.exceptions.LogicalTimeAlreadyPassed;
import se.zalvivex.ral.api.exceptions.ObjectClassNotPublished;
import se.zalvivex.ral.api.exceptions.ObjectInstanceNotKnown;
import se.zalvivex.ral.api.exceptions.RegionDoesNotContainDimension;
import se.zalvivex.ral.api.exceptions.SynchronizationPointLabelNotAnnounced;
import se.zalvivex.ral.api.time.LogicalTimeFloat64;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.api.time.LogicalTimeFloat64Factory;
import se.zalvivex.ral.api.time.LogicalTimeInteger64Factory;
import se.zalvivex.ral.api.time.LogicalTimeIntervalFloat64;

/** The time factories, name and handle codecs, and the error paths of the HLA 1.3 profiles. */
class Rti13RulesTest {

    static Stream<RtiFactory> factories() {
        // One instance of each factory, so vendorTimesDecodeAndComputeOnCopies runs three times.
        return Stream.of(new RtiFactoryImpl(), new RtiNgFactory(), new MakRtiFactory());
    }

    @ParameterizedTest
    @MethodSource("factories")
    void vendorTimesDecodeAndComputeOnCopies(RtiFactory factory) throws Exception {
        final LogicalTimeFloat64Factory time = factory.getLogicalTimeFactory(LogicalTimeFloat64Factory.class, null);
        final LogicalTimeFloat64 two = time.makeLogicalTime(2.0);
        // The buffer is sized from the time's own encoded length and then reused below for the
        // interval.
        final byte[] bytes = new byte[two.encodedLength()];
        two.encode(bytes, 0);
        // The time encoded at offset 0 must decode back to 2.0.
        assertEquals(2.0, time.decodeTime(bytes, 0).getValue());
        // D decodes intervals through the vendor's non-public decodeBuffer
        final LogicalTimeIntervalFloat64 step = time.makeLogicalTimeInterval(1.5);
        step.encode(bytes, 0);
        assertEquals(1.5, time.decodeInterval(bytes, 0).getValue());

        // 2.0 + 1.5 gives 3.5 and 2.0 - 1.5 gives 0.5, while two must still equal 2.0 afterwards.
        // This shows that add and subtract work on copies and leave the receiver unchanged.
        final LogicalTime sum = two.add(step);
        assertEquals(time.makeLogicalTime(3.5), sum);
        assertEquals(time.makeLogicalTime(0.5), two.subtract(step));
        assertEquals(time.makeLogicalTime(2.0), two, "arithmetic must not change the time itself");
        assertTrue(two.compareTo(sum) < 0);
        assertTrue(time.makeInitial().isInitial());
        assertTrue(time.makeFinal().isFinal());
        assertTrue(time.makeZero().isZero());
        assertTrue(time.makeEpsilon().isEpsilon());

        // another time type, or another implementation's name, is not served
        assertNull(factory.getLogicalTimeFactory(LogicalTimeInteger64Factory.class, "other"));
        assertNull(factory.getLogicalTimeFactory(LogicalTimeFactory.class, "HLAinteger64Time"));
    }

    /** A vendor time whose serialization fails, as for one that is not serializable. */
    static final class UncopiableTime extends hla.rti13.ifspec.LogicalTimeDouble {
        private final Object notSerializable = new Object();

        UncopiableTime(double value) {
            super(value);
        }
    }

    @Test
    void timeWithoutFactoryOrCopyRefusesArithmeticAndStaysUnchanged() {
        final UncopiableTime rtiTime = new UncopiableTime(2.0);
        // A null factory, together with a time that cannot be serialized, leaves the wrapper no
        // way to make a copy to work on.
        final LogicalTime time = new LogicalTimeImpl(rtiTime, null);
        final LogicalTimeInterval step = new LogicalTimeIntervalImpl(new hla.rti13.ifspec.LogicalTimeIntervalDouble(1.5));
        assertThrows(IllegalTimeArithmetic.class, () -> time.add(step));
        assertThrows(IllegalTimeArithmetic.class, () -> time.subtract(step));
        // Both failed operations leave the underlying vendor time at 2.0.
        assertEquals(2.0, rtiTime.getValue());
    }

    @Test
    void namesAndResignActionsMapToHla13() {
        // The HLAobjectRoot prefix is matched without regard to case and replaced by ObjectRoot.
        // The bare root name, with no dot after it, passes through unchanged.
        assertEquals("ObjectRoot.Car", NameMapper.hlaObjectRootToRti("HLAobjectRoot.Car"));
        assertEquals("ObjectRoot.Car", NameMapper.hlaObjectRootToRti("hlaobjectroot.Car"));
        assertEquals("HLAobjectRoot", NameMapper.hlaObjectRootToRti("HLAobjectRoot"));
        assertEquals("HLAinteractionRoot.Honk", NameMapper.rtiInteractionRootToHla("InteractionRoot.Honk"));
        // The delete privilege is renamed in both directions, while any other attribute name, such
        // as Speed, is returned as is.
        assertEquals("privilegeToDelete", NameMapper.toRtiPrivilegeName("HLAprivilegeToDeleteObject"));
        assertEquals("HLAprivilegeToDeleteObject", NameMapper.fromRtiPrivilegeName("privilegeToDelete"));
        assertEquals("Speed", NameMapper.fromRtiPrivilegeName("Speed"));
        // The four resign actions map to the codes 1 to 4.
        assertEquals(1, NameMapper.resignActionCode(ResignAction.UNCONDITIONALLY_DIVEST_ATTRIBUTES));
        assertEquals(2, NameMapper.resignActionCode(ResignAction.DELETE_OBJECTS));
        assertEquals(3, NameMapper.resignActionCode(ResignAction.CANCEL_THEN_DELETE_THEN_DIVEST));
        assertEquals(4, NameMapper.resignActionCode(ResignAction.NO_ACTION));
        // Reads four big-endian bytes starting at offset 1, skipping the 9: 0, 0, 1, 2 gives 1 *
        // 256 + 2 = 258.
        assertEquals(258, NameMapper.readInt(new byte[] {9, 0, 0, 1, 2}, 1));
    }

    @Test
    void handlesAndErrorsCrossTheWrapper() throws Exception {
        final RtiFactory factory = new RtiFactoryImpl();
        final LogicalTimeFloat64Factory time = factory.getLogicalTimeFactory(LogicalTimeFloat64Factory.class, null);
        final RTIambassador a = factory.getRTIambassador("127.0.0.1", 0);
        final URL[] fdd = {new URL("file:/tmp/rules.fed")};
        // Joining before the federation is created fails.
        assertThrows(FederationExecutionDoesNotExist.class, () -> a.joinFederationExecution("A", "T", "Rules",
                new NullFederateAmbassador(), time.getLogicalTimeFactories()));
        a.createFederationExecution("Rules", fdd, null, time.getLogicalTimeFactories());
        // Creating the same federation a second time fails.
        assertThrows(FederationExecutionAlreadyExists.class,
                () -> a.createFederationExecution("Rules", fdd, null, time.getLogicalTimeFactories()));
        final FederateHandle federate = a.joinFederationExecution("A", "T", "Rules", new NullFederateAmbassador(),
                time.getLogicalTimeFactories());

        // handles survive their encoding
        assertEquals(federate, a.decodeFederateHandle(federate.getEncodedHandle(), 0));
        final ObjectClassHandle car = a.getObjectClassHandle("HLAobjectRoot.Car");
        assertEquals(car, a.decodeObjectClassHandle(car.getEncodedHandle(), 0));

        // Registering is refused until the class is published.
        assertThrows(ObjectClassNotPublished.class, () -> a.registerObjectInstance(car));
        a.publishObjectClassAttributes(car, Set.of("Speed"));
        final ObjectInstanceHandle object = a.registerObjectInstance(car);
        assertEquals(object, a.decodeObjectInstanceHandle(object.getEncodedHandle(), 0));
        a.deleteObjectInstance(object, null);
        // After deletion the instance is unknown, so updating it fails.
        assertThrows(ObjectInstanceNotKnown.class,
                () -> a.updateAttributeValues(object, Map.of("Speed", new byte[1]), null));
        // Achieving a label that was never announced fails.
        assertThrows(SynchronizationPointLabelNotAnnounced.class, () -> a.synchronizationPointAchieved("never"));

        final Region region = a.createRegion(new HashMap<>(Map.of("X", new Region.Range(0, 5))), "Road");
        // Updating a region with a dimension it was not created with is refused.
        assertThrows(RegionDoesNotContainDimension.class,
                () -> a.updateRegion(region, new HashMap<>(Map.of("Y", new Region.Range(1, 2)))));
        a.updateRegion(region, Map.of("X", new Region.Range(2, 8)));
        // An update with the region's own dimension replaces its range, here 0..5 with 2..8.
        assertEquals(new Region.Range(2, 8), region.getDimensions().get("X"));

        a.timeAdvanceRequest(time.makeLogicalTime(4.0)); // granted at once: no other regulator
        // With the grant at 4.0, a request for 1.0 lies in the past.
        assertThrows(LogicalTimeAlreadyPassed.class, () -> a.timeAdvanceRequest(time.makeLogicalTime(1.0)));

        // The federation cannot be destroyed while a federate is still joined.
        assertThrows(FederatesCurrentlyJoined.class, () -> a.destroyFederationExecution("Rules"));
        a.resignFederationExecution(ResignAction.DELETE_OBJECTS);
        // After resigning, time calls fail with FederateNotExecutionMember.
        assertThrows(FederateNotExecutionMember.class, () -> a.timeAdvanceRequest(time.makeLogicalTime(9.0)));
        a.destroyFederationExecution("Rules");
        // Destroy succeeds once, then the federation no longer exists.
        assertThrows(FederationExecutionDoesNotExist.class, () -> a.destroyFederationExecution("Rules"));
    }
}
