/*
 * Checks that cancel interrupts a runnable blocked in sleep, that the thread then ends, and that
 * it reports itself stopped.
 */
package org.alvotec.thread;

import static org.junit.Assert.*;

import org.junit.Test;

public class InterruptibleThreadTest {

    @Test
    public void cancelInterruptsASleepingRunnable() throws InterruptedException {
        // A one-element array lets the anonymous runnable record the interruption, since a
        // captured local must be final.
        final boolean[] interrupted = new boolean[1];
        InterruptibleThread t = new InterruptibleThread(new Runnable() {
            public void run() {
                try {
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    interrupted[0] = true;
                }
            }
        });
        t.start();
        t.cancel();
        // The 5-second limit bounds the wait, so a failed cancel cannot block for the whole
        // 10-second sleep.
        t.join(5000);
        assertFalse(t.isAlive());
        assertTrue(interrupted[0]);
        assertTrue(t.isStopped());
    }
}
