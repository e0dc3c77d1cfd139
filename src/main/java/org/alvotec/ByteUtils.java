/*
 * Static helpers for byte arrays: little-endian conversion to and from int and long, null-aware
 * equality and concatenation, draining an InputStream, and in-memory GZIP. decompress drains the
 * GZIP stream through readAll, and both GZIP methods rethrow IOException as WrappedException.
 */
package org.alvotec;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ByteUtils {

    // little-endian, reads at most the first 4 bytes
    public static int bytesToInt(byte[] b) {
        // Each byte is masked to 0..255 and shifted left by eight times its index, so {0x01, 0x02}
        // gives 1 + (2 << 8) = 513. A null or empty array gives 0, and with four bytes whose last
        // is 0x80 or more the result is negative.
        int result = 0;
        if (b == null) {
            b = new byte[0];
        }
        int size = 4;
        if (b.length < size) {
            size = b.length;
        }
        for (int i = 0; i < size; i++) {
            int v = b[i] & 0xFF;
            result += v << (i * 8);
        }
        return result;
    }

    /**
     * The lowest byte goes first, so 258 becomes {0x02, 0x01, 0, 0, 0, 0, 0, 0}, and bytesToLong
     * turns these eight bytes back into the same value.
     */
    public static byte[] longToBytes(long l) {
        byte[] b = new byte[8];
        for (int i = 0; i < 8; i++) {
            b[i] = (byte) (l >> (i * 8) & 0xFF);
        }
        return b;
    }

    // little-endian, reads at most the first 8 bytes
    public static long bytesToLong(byte[] b) {
        long result = 0;
        if (b == null) {
            b = new byte[0];
        }
        int size = 8;
        if (b.length < size) {
            size = b.length;
        }
        for (int i = 0; i < size; i++) {
            long v = b[i] & 0xFF;
            result += v << (i * 8);
        }
        return result;
    }

    public static boolean bytesEqual(byte[] b1, byte[] b2) {
        if (b1 == null && b2 == null) {
            return true;
        } else if (b1 == null || b2 == null) {
            return false;
        }
        if (b1.length != b2.length) {
            return false;
        }
        // The loop stops at the first differing byte; two nulls count as equal, and a null against
        // a non-null array does not.
        boolean result = true;
        for (int i = 0; i < b1.length && result; i++) {
            result = b1[i] == b2[i];
        }
        return result;
    }

    /**
     * When one side is null or empty, the other array itself is returned without a copy, so the
     * result can share storage with an argument; two nulls give null.
     */
    public static byte[] concat(byte[] b1, byte[] b2) {
        if (b1 == null && b2 == null) {
            return null;
        } else if (b1 == null || b1.length == 0) {
            return b2;
        } else if (b2 == null || b2.length == 0) {
            return b1;
        }
        byte[] result = new byte[b1.length + b2.length];
        System.arraycopy(b1, 0, result, 0, b1.length);
        System.arraycopy(b2, 0, result, b1.length, b2.length);
        return result;
    }

    public static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        byte[] buffer = new byte[128];
        int read = 0;
        // The loop ends once read reports end of stream with -1; reads that return zero bytes
        // write nothing.
        while (in.available() >= 0 && read >= 0) {
            read = in.read(buffer, 0, buffer.length);
            if (read < 1) {
                continue;
            }
            os.write(buffer, 0, read);
        }
        return os.toByteArray();
    }

    public static byte[] compress(byte[] data) throws WrappedException {
        try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            GZIPOutputStream dos = new GZIPOutputStream(baos);
            dos.write(data, 0, data.length);
            // finish writes the GZIP trailer, so the bytes taken from baos form a complete
            // archive.
            dos.finish();
            dos.close();
            baos.close();
            return baos.toByteArray();
        } catch (IOException e) {
            throw new WrappedException(e);
        }
    }

    public static byte[] decompress(byte[] data) throws WrappedException {
        try {
            ByteArrayInputStream bais = new ByteArrayInputStream(data);
            // The GZIPInputStream constructor reads the header, so data that is not GZIP fails
            // here with an IOException, which the outer catch wraps.
            GZIPInputStream iis = new GZIPInputStream(bais);
            try {
                return readAll(new BufferedInputStream(iis));
            } finally {
                iis.close();
                bais.close();
            }
        } catch (IOException e) {
            throw new WrappedException(e);
        }
    }
}
