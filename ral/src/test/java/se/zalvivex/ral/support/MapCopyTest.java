package se.zalvivex.ral.support;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.concurrent.ConcurrentMap;

import org.junit.jupiter.api.Test;

class MapCopyTest {

    @Test
    void byteArrayKeysAreFoundByContent() {
        ConcurrentMap<byte[], String> map = MapCopy.newConcurrentMap(byte[].class, 2);
        map.put(new byte[] {1, 2, 3}, "a");

        assertEquals("a", map.get(new byte[] {1, 2, 3}));
        assertNull(map.putIfAbsent(new byte[] {4}, "b"));
        assertEquals("b", map.putIfAbsent(new byte[] {4}, "c"));
        assertEquals("a", map.remove(new byte[] {1, 2, 3}));
        assertEquals(1, map.size());
    }
}
