/*
 * ChainedException subtype that wraps either a message or a cause.
 */
package org.alvotec;

public class WrappedException extends ChainedException {

    public WrappedException() {
        super();
    }

    public WrappedException(String s) {
        super(s);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
