/*
 * Adapts one object that is both ObjectInput and ObjectOutput to stream-style calls: writeObject
 * installs it, read and write delegate to it, and close or closeStream detach and close it.
 * Holding an object is the only open state, reported by readBoolean, isOpen and available.
 */
package org.alvotec.thread;

import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;

public class ObjectStreamAdapter extends StreamThread {

    public ObjectStreamAdapter() {
        super();
    }

    public ObjectStreamAdapter(ThreadGroup group, String name) {
        super(group, name);
    }

    public void closeStream() {
        try {
            close();
        } catch (IOException e) {
        }
        super.closeStream();
    }

    public boolean isOpen() {
        return readBoolean();
    }

    /**
     * The field is cleared before reading and closing, so the adapter reports closed even when
     * those calls fail; every exception is swallowed.
     */
    public void close() throws IOException {
        try {
            ObjectInput oin = (ObjectInput) stream;
            stream = null;
            try {
                oin.readBoolean();
            } finally {
                oin.close();
            }
        } catch (Exception e) {
            stream = null;
        }
    }

    /**
     * Returns 1 while an object is held and 0 otherwise; it is not a byte count.
     */
    public int available() throws IOException {
        if (!readBoolean()) {
            return 0;
        }
        return 1;
    }

    public int read(byte[] b) throws IOException {
        if (stream == null) {
            throw new IOException(messages[2]);
        }
        return ((ObjectInput) stream).read(b);
    }

    public void write(byte[] b) throws IOException {
        if (stream == null) {
            throw new IOException(messages[1]);
        }
        ((ObjectOutput) stream).write(b);
    }

    public final boolean readBoolean() {
        return stream != null;
    }

    /**
     * Reads a boolean from the held object and maps it to 1 or 0; any failure, including no object
     * held, gives 0.
     */
    public short readShort() {
        try {
            if (!((ObjectInput) stream).readBoolean()) {
                return 0;
            } else {
                return 1;
            }
        } catch (Throwable e) {
            return 0;
        }
    }

    // the object must be both an ObjectInput and an ObjectOutput
    public void writeObject(Object o) throws IOException {
        if (!(o instanceof ObjectInput)) {
            throw new ClassCastException(messages[0]);
        }
        if (!(o instanceof ObjectOutput)) {
            throw new ClassCastException(messages[0]);
        }
        stream = o;
        try {
            // The adapter writes itself to the object only when a boolean read from it is false,
            // and any exception detaches the object again.
            if (!((ObjectInput) stream).readBoolean()) {
                ((ObjectOutput) stream).writeObject(this);
            }
        } catch (Exception e) {
            stream = null;
        }
    }

    private Object stream;

    private int counter = 0;

    private static String[] messages = {
        "".intern(),
        "".intern(),
        "".intern()
    };
}
