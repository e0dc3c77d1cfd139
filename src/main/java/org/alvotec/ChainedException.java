/*
 * Exception that keeps its cause in its own field and returns it from getCause. Each
 * printStackTrace variant prints the standard trace, then causeLabel, then the cause's own trace.
 */
package org.alvotec;

import java.io.PrintStream;
import java.io.PrintWriter;

public class ChainedException extends Exception {

    /**
     * Set only by the two constructors that take a cause, and null otherwise.
     */
    Throwable cause;

    public ChainedException() {
        super();
    }

    public ChainedException(String message) {
        super(message);
    }

    public ChainedException(String message, Throwable cause) {
        this(message);
        this.cause = cause;
    }

    public ChainedException(Throwable cause) {
        this();
        this.cause = cause;
    }

    public Throwable getCause() {
        return cause;
    }

    /**
     * The no-argument form always writes to System.err.
     */
    public void printStackTrace() {
        super.printStackTrace(System.err);
        if (cause != null) {
            System.err.print(causeLabel);
            cause.printStackTrace(System.err);
        }
    }

    public void printStackTrace(PrintStream ps) {
        super.printStackTrace(ps);
        if (cause != null) {
            ps.print(causeLabel);
            cause.printStackTrace(ps);
        }
    }

    public void printStackTrace(PrintWriter pw) {
        super.printStackTrace(pw);
        if (cause != null) {
            pw.print(causeLabel);
            cause.printStackTrace(pw);
        }
    }

    private static String causeLabel = "".intern();
}
