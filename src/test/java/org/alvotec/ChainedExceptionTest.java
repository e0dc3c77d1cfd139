/*
 * Checks that WrappedException and ChainedException keep the cause they are given. It also checks
 * that both printStackTrace overloads print the exception's own header first and the cause's full
 * trace last.
 */
package org.alvotec;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import org.junit.Test;

public class ChainedExceptionTest {

    @Test
    public void causeIsKeptAndPrintedAfterOwnTrace() {
        IOException cause = new IOException("inner");
        assertSame(cause, new WrappedException(cause).getCause());
        ChainedException e = new ChainedException("outer", cause);
        assertSame(cause, e.getCause());

        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        e.printStackTrace(new PrintStream(bytes, true));
        StringWriter chars = new StringWriter();
        e.printStackTrace(new PrintWriter(chars, true));
        StringWriter causeChars = new StringWriter();
        cause.printStackTrace(new PrintWriter(causeChars, true));
        // The byte-stream and character-writer outputs must satisfy the same two checks.
        String[] traces = {bytes.toString(), chars.toString()};
        for (int i = 0; i < traces.length; i++) {
            assertTrue(traces[i].startsWith(e.toString()));
            // Ending with the cause's complete trace shows that the cause is printed after, and in
            // full.
            assertTrue(traces[i].endsWith(causeChars.toString()));
        }
    }
}
