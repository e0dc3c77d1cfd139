/*
 * Drives ObjectStreamAdapter through a proxy peer whose reads come from a scripted
 * ObjectInputStream and whose writes go into a shared buffer. Attaching happens through
 * writeObject with the peer. After that, the adapter's reads, writes and close go to the peer.
 * Objects that are only an input or only an output are refused, and when the peer's attach flag is
 * false the adapter stays closed.
 */
package org.alvotec.thread;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectInputStream;
import java.io.ObjectOutput;
import java.io.ObjectOutputStream;
import java.lang.reflect.Proxy;
import org.junit.Test;

public class ObjectStreamAdapterTest {

    /**
     * Collects everything written through the current out, and each peer call replaces both in and
     * out.
     */
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private ObjectInputStream in;
    private ObjectOutputStream out;

    // a two-way object: ObjectInput calls read what the peer sent, the rest go to "written"
    private Object peer(boolean attach) throws IOException {
        // The peer's stream is scripted first: the attach flag, three bytes, then two booleans,
        // closed so in sees a complete stream.
        ByteArrayOutputStream sent = new ByteArrayOutputStream();
        ObjectOutputStream peerOut = new ObjectOutputStream(sent);
        peerOut.writeBoolean(attach);
        peerOut.write(new byte[] {7, 8, 9});
        peerOut.writeBoolean(true);
        peerOut.writeBoolean(false);
        peerOut.close();
        in = new ObjectInputStream(new ByteArrayInputStream(sent.toByteArray()));
        out = new ObjectOutputStream(written);
        // The proxy sends a method to in when in implements its declaring interface, and otherwise
        // to out.
        return Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[] {ObjectInput.class, ObjectOutput.class},
                (p, m, args) -> m.invoke(m.getDeclaringClass().isInstance(in) ? in : out, args));
    }

    @Test
    public void attachesReadsWritesAndCloses() throws IOException {
        ObjectStreamAdapter adapter = new ObjectStreamAdapter();
        adapter.writeObject(peer(true));
        assertTrue(adapter.isOpen());
        assertEquals(1, adapter.available());
        byte[] b = new byte[3];
        assertEquals(3, adapter.read(b));
        assertArrayEquals(new byte[] {7, 8, 9}, b);
        adapter.write(new byte[] {5, 6});
        // ObjectOutputStream buffers block data, so flushing is needed before the buffer holds the
        // written bytes.
        out.flush();
        // A fresh reader on the buffer shows that the adapter's bytes reached the peer in order, 5
        // then 6.
        ObjectInputStream other = new ObjectInputStream(new ByteArrayInputStream(written.toByteArray()));
        assertEquals(5, other.read());
        assertEquals(6, other.read());
        assertEquals(1, adapter.readShort());
        adapter.closeStream();
        assertFalse(adapter.isOpen());
        assertTrue(adapter.isStopped());
    }

    @Test
    public void refusesWhatItCannotUse() throws IOException {
        final ObjectStreamAdapter adapter = new ObjectStreamAdapter();
        // The peer is built first because in and out are null until peer runs, and the next two
        // checks pass them in.
        Object halfOpen = peer(false);
        // A plain output or a plain input alone cannot be cast to what the adapter needs, so it
        // throws ClassCastException.
        assertThrows(ClassCastException.class, () -> adapter.writeObject(out));
        assertThrows(ClassCastException.class, () -> adapter.writeObject(in));
        // Before any peer is attached, reading and writing throw IOException.
        assertThrows(IOException.class, () -> adapter.read(new byte[1]));
        assertThrows(IOException.class, () -> adapter.write(new byte[1]));
        // With a false attach flag, the adapter stays closed and reports nothing available.
        adapter.writeObject(halfOpen);
        assertFalse(adapter.isOpen());
        assertEquals(0, adapter.available());
    }
}
