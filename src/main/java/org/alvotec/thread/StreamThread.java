/*
 * Thread type whose closeStream does nothing but call the inherited cancel.
 */
package org.alvotec.thread;

public class StreamThread extends InterruptibleThread {

    public StreamThread() {
        super();
    }

    public StreamThread(ThreadGroup group, String name) {
        super(group, name);
    }

    public void closeStream() {
        cancel();
    }
}
