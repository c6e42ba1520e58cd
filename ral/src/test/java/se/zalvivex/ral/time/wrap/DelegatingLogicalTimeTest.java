package se.zalvivex.ral.time.wrap;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import se.zalvivex.ral.api.LogicalTime;
import se.zalvivex.ral.api.LogicalTimeInterval;
import se.zalvivex.ral.impl.time.Integer64TimeFactory;

class DelegatingLogicalTimeTest {
    private static final Integer64TimeFactory TIMES = new Integer64TimeFactory();

    @Test
    void wrappersComputeCompareAndEncodeAsTheirDelegate() throws Exception {
        LogicalTime five = TIMES.makeLogicalTime(5);
        LongLogicalTime time = new LongLogicalTime(five, 5);
        LongLogicalTimeInterval three = new LongLogicalTimeInterval(TIMES.makeLogicalTimeInterval(3), 3);

        LogicalTimeInterval plainThree = TIMES.makeLogicalTimeInterval(3);
        assertEquals(TIMES.makeLogicalTime(8), time.add(plainThree));
        assertEquals(TIMES.makeLogicalTime(2), time.subtract(plainThree));
        assertEquals(TIMES.makeLogicalTimeInterval(3), new LongLogicalTime(TIMES.makeLogicalTime(8), 8).distance(five));

        assertTrue(time.compareTo(TIMES.makeLogicalTime(6)) < 0);
        assertEquals(time, new LongLogicalTime(TIMES.makeLogicalTime(5), 5));
        assertEquals(five.hashCode(), time.hashCode());
        assertEquals(5L, time.getValue());

        byte[] wrapped = new byte[time.encodedLength()];
        byte[] plain = new byte[five.encodedLength()];
        time.encode(wrapped, 0);
        five.encode(plain, 0);
        assertArrayEquals(new byte[] {0, 0, 0, 0, 0, 0, 0, 5}, wrapped);
        assertArrayEquals(plain, wrapped);
        assertArrayEquals(encoded(three), encoded(TIMES.makeLogicalTimeInterval(3)));
    }

    private static byte[] encoded(LogicalTimeInterval interval) throws Exception {
        byte[] b = new byte[interval.encodedLength()];
        interval.encode(b, 0);
        return b;
    }
}
