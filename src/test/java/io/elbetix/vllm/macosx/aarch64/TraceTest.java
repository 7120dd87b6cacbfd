/*
 * Captures standard output while the interpreter starts, makes one variadic call and finalizes,
 * then checks that tracing printed one line per native call, in call order.
 */
package io.elbetix.vllm.macosx.aarch64;

import static io.elbetix.vllm.macosx.aarch64.CPython.*;
import static org.junit.jupiter.api.Assertions.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.foreign.Arena;
import org.junit.jupiter.api.Test;

// Runs in a Surefire execution of its own, with -Djextract.trace.downcalls=true.
class TraceTest {

    @Test
    void printsALineForEachCall() {
        Arena arena = Arena.ofAuto();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        System.setOut(new PrintStream(out, true));
        try {
            Py_InitializeEx(0);
            // Arena allocations are not downcalls, so only four lines appear; the variadic 7L is
            // traced as the nested array [7].
            PyObject_CallMethod.makeInvoker(C_LONG)
                    .apply(PyLong_FromLong(6), arena.allocateFrom("__mul__"), arena.allocateFrom("l"), 7L);
            assertEquals(0, Py_FinalizeEx());
        } finally {
            System.setOut(stdout);
        }
        String[] lines = out.toString().split(System.lineSeparator());
        assertEquals("Py_InitializeEx(0)", lines[0]);
        assertEquals("PyLong_FromLong(6)", lines[1]);
        // The receiver prints through MemorySegment's toString, which holds a varying address, so
        // only the ends of the line are checked.
        assertTrue(lines[2].startsWith("PyObject_CallMethod(MemorySegment{"), lines[2]);
        assertTrue(lines[2].endsWith(", [7])"), lines[2]);
        assertEquals("Py_FinalizeEx()", lines[3]);
    }
}
