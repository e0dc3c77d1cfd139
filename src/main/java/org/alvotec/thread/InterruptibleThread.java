/*
 * Thread with a stopped flag: cancel sets the flag before interrupting the thread, isStopped reads
 * it, and finalization also cancels.
 */
package org.alvotec.thread;

public class InterruptibleThread extends Thread {

    private boolean[] stopped = new boolean[1];

    public InterruptibleThread() {
        super();
        stopped[0] = false;
    }

    public InterruptibleThread(Runnable target) {
        super(target);
        stopped[0] = false;
    }

    public InterruptibleThread(ThreadGroup group, Runnable target) {
        super(group, target);
        stopped[0] = false;
    }

    public InterruptibleThread(ThreadGroup group, String name) {
        super(group, name);
        stopped[0] = false;
    }

    public InterruptibleThread(ThreadGroup group, Runnable target, String name) {
        super(group, target, name);
        stopped[0] = false;
    }

    public void finalize() throws Throwable {
        super.finalize();
        cancel();
    }

    /**
     * Any exception from interrupt is ignored, so the flag stays set even when the interrupt is
     * refused.
     */
    public synchronized void cancel() {
        stopped[0] = true;
        try {
            interrupt();
        } catch (Exception e) {
        }
    }

    public synchronized boolean isStopped() {
        return stopped[0];
    }
}
