/*
 * Tests ByteUtils on little-endian number conversion, byte array comparison and joining, draining
 * a stream, and gzip round trips, including undecodable input.
 */
package org.alvotec;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import org.junit.Test;

public class ByteUtilsTest {

    @Test
    public void numbersAreLittleEndian() {
        // 0x102 is 258, so the low byte 2 comes first, then 1, then six zero bytes.
        assertArrayEquals(new byte[] {2, 1, 0, 0, 0, 0, 0, 0}, ByteUtils.longToBytes(0x102));
        assertEquals(-5L, ByteUtils.bytesToLong(ByteUtils.longToBytes(-5L)));
        // Only the first four bytes count, so the trailing 9 is ignored.
        assertEquals(0x0201, ByteUtils.bytesToInt(new byte[] {1, 2, 0, 0, 9}));
        // Shorter input acts as if padded with zeros, and null gives 0.
        assertEquals(0x0201, ByteUtils.bytesToInt(new byte[] {1, 2}));
        assertEquals(0, ByteUtils.bytesToInt(null));
    }

    @Test
    public void compareAndJoin() {
        byte[] a = {1, 2};
        byte[] b = {3};
        assertTrue(ByteUtils.bytesEqual(a, new byte[] {1, 2}));
        assertFalse(ByteUtils.bytesEqual(a, new byte[] {1, 3}));
        assertFalse(ByteUtils.bytesEqual(a, null));
        assertTrue(ByteUtils.bytesEqual(null, null));
        assertArrayEquals(new byte[] {1, 2, 3}, ByteUtils.concat(a, b));
        // When one side is null or empty, concat hands back the other array itself rather than a
        // copy.
        assertSame(a, ByteUtils.concat(a, null));
        assertSame(b, ByteUtils.concat(new byte[0], b));
    }

    @Test
    public void readAllReadsPastItsBuffer() throws IOException {
        // 300 bytes with a nonzero last byte shows that readAll keeps reading to the end of the
        // stream.
        byte[] data = new byte[300];
        data[299] = 7;
        assertArrayEquals(data, ByteUtils.readAll(new ByteArrayInputStream(data)));
    }

    @Test
    public void gzipRoundTripAndBadInput() throws WrappedException {
        byte[] data = "hello hello hello".getBytes();
        assertArrayEquals(data, ByteUtils.decompress(ByteUtils.compress(data)));
        try {
            // Three bytes are not valid gzip data, so decompress must throw a WrappedException
            // whose cause is an IOException.
            ByteUtils.decompress(new byte[] {1, 2, 3});
            fail();
        } catch (WrappedException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
    }
}
