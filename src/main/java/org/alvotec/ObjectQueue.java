/*
 * First-in, first-out queue on a Vector: push appends at the end and pop removes index 0, both
 * synchronized on the queue.
 */
package org.alvotec;

import java.util.Vector;

public class ObjectQueue {

    protected Vector items;

    public ObjectQueue() {
        items = new Vector();
    }

    public int size() {
        return items.size();
    }

    public synchronized void push(Object o) {
        items.addElement(o);
    }

    public synchronized Object pop() throws WrappedException {
        // An empty queue throws WrappedException instead of returning null.
        if (size() <= 0) {
            throw new WrappedException(emptyMessage);
        }
        Object result = items.elementAt(0);
        items.removeElementAt(0);
        return result;
    }

    private static String emptyMessage = "".intern();
}
