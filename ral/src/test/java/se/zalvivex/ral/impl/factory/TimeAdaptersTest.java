/*
 * Checks how RAL time factories and time adapters are chosen and how adapted times behave.
 * TimeAdapterRegistry and TimeAdapterLookup are each asked for a factory by requested API type and
 * an optional factory class name, and for an adapter by vendor factory class name. The assertions
 * fix which class each call returns, and that unknown names and null inputs give null. The last
 * test takes a Float64 factory from PrtiRtiFactory and checks addition, equality and an
 * encode/decode round trip.
 */
package se.zalvivex.ral.impl.factory;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import org.junit.jupiter.api.Test;

import com.mak.makrti1516.time.DtLogicalTimeDouble;
import com.mak.makrti1516.time.DtLogicalTimeDoubleFactory;
import hla.time1516.LogicalTimeFactoryLong;
import hla.time1516.LogicalTimeLong;
import se.zalvivex.prti1516.LogicalTimeDoubleFactory;
import se.zalvivex.prti1516.LogicalTimeFloat64Factory;
import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.time.LogicalTimeFactory;
import se.zalvivex.ral.api.time.LogicalTimeFloat64;
import se.zalvivex.ral.api.time.LogicalTimeInteger64;
import se.zalvivex.ral.api.time.LogicalTimeInteger64Factory;

/** The RAL time factories and adapters over the vendor time classes, chosen by type and factory name. */
class TimeAdaptersTest {
    @Test
    void registryChoosesTheFactoryByRequestedTypeOrName() {
        // With no name, a request for the generic LogicalTimeFactory type resolves to an Integer64
        // factory in the registry.
        assertInstanceOf(LogicalTimeInteger64Factory.class, TimeAdapterRegistry.loadTimeFactory(LogicalTimeFactory.class, null));
        // For the Float64 API type with no name, the registry returns the prti1516 Float64
        // factory; naming the prti1516 double factory returns that one instead.
        assertEquals(LogicalTimeFloat64Factory.class.getName(),
                TimeAdapterRegistry.loadTimeFactory(se.zalvivex.ral.api.time.LogicalTimeFloat64Factory.class, null).getName());
        assertEquals(LogicalTimeDoubleFactory.class.getName(), TimeAdapterRegistry.loadTimeFactory(
                se.zalvivex.ral.api.time.LogicalTimeFloat64Factory.class, LogicalTimeDoubleFactory.class.getName()).getName());
        // Lookup answers differently from the registry: null for the Integer64 factory type and
        // for an unknown name, and the MAK double factory for the generic type with no name.
        assertNull(TimeAdapterLookup.findTimeFactory(LogicalTimeInteger64Factory.class, null));
        assertNull(TimeAdapterLookup.findTimeFactory(LogicalTimeFactory.class, "any"));
        assertEquals(DtLogicalTimeDoubleFactory.class.getName(), TimeAdapterLookup.findTimeFactory(LogicalTimeFactory.class, null).getName());
    }

    @Test
    void adaptersConvertTheirVendorTimesAndPassNullThrough() {
        // Adapters are keyed by vendor factory class name; the long adapter maps a vendor
        // LogicalTimeLong of 4 to an API Integer64 time whose value is 4.
        TimeAdapter longs = TimeAdapterRegistry.findAdapter(LogicalTimeFactoryLong.class.getName());
        assertEquals(4L, ((LogicalTimeInteger64) longs.toApiTime(new LogicalTimeLong(4))).getValue());
        // Null passes through as null for both times and intervals.
        assertNull(longs.toApiTime(null));
        TimeAdapter mak = TimeAdapterLookup.findAdapter(DtLogicalTimeDoubleFactory.class.getName());
        assertEquals(2.5, ((LogicalTimeFloat64) mak.toApiTime(new DtLogicalTimeDouble(2.5))).getValue());
        assertNull(mak.toApiTimeInterval(null));
        // Both an unregistered class name and a null name yield no adapter.
        assertNull(TimeAdapterRegistry.findAdapter("no.such.Factory"));
        assertNull(TimeAdapterLookup.findAdapter(null));
    }

    @Test
    void adaptedTimesAddAndRoundTripThroughTheirEncoding() throws Exception {
        se.zalvivex.ral.api.time.LogicalTimeFloat64Factory f = new PrtiRtiFactory().getLogicalTimeFactory(
                se.zalvivex.ral.api.time.LogicalTimeFloat64Factory.class, null);
        // 2.0 plus an interval of 1.5 must equal a freshly made 3.5, so add returns a value-equal
        // time.
        LogicalTime t = f.makeLogicalTime(2.0).add(f.makeLogicalTimeInterval(1.5));
        assertEquals(f.makeLogicalTime(3.5), t);
        // The buffer is sized by encodedLength and written at offset 0, so decoding from offset 0
        // must give back an equal time.
        byte[] encoded = new byte[t.encodedLength()];
        t.encode(encoded, 0);
        assertEquals(t, f.decodeTime(encoded, 0));
        // Three zero bytes are not accepted as a time encoding, so decodeTime must throw
        // CouldNotDecode rather than return a value.
        assertThrows(se.zalvivex.ral.api.exceptions.CouldNotDecode.class, () -> f.decodeTime(new byte[3], 0));
    }
}
