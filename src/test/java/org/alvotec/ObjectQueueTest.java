/*
 * Checks that ObjectQueue is first-in first-out, reports its size, and throws a WrappedException
 * when popped while empty.
 */
package org.alvotec;

import static org.junit.Assert.*;

import org.junit.Test;

public class ObjectQueueTest {

    @Test
    public void firstInFirstOutThenEmpty() throws WrappedException {
        ObjectQueue queue = new ObjectQueue();
        queue.push("a");
        queue.push("b");
        assertEquals(2, queue.size());
        assertEquals("a", queue.pop());
        assertEquals("b", queue.pop());
        assertEquals(0, queue.size());
        // The empty catch is the expected path, and reaching fail means the empty pop did not
        // throw.
        try {
            queue.pop();
            fail();
        } catch (WrappedException e) {
        }
    }
}
