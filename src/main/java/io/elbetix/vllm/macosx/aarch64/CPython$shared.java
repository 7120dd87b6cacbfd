/*
 * Shared C type layouts and downcall tracing for the CPython bindings; int, long and double map to
 * Java primitives of equal width.
 */
package io.elbetix.vllm.macosx.aarch64;

import java.lang.foreign.AddressLayout;
import java.lang.foreign.MemoryLayout;
import java.lang.foreign.ValueLayout;
import java.util.Arrays;

class CPython$shared {

    CPython$shared() {
        // Should not be called directly
    }

    public static final ValueLayout.OfInt C_INT = ValueLayout.JAVA_INT;
    public static final ValueLayout.OfLong C_LONG = ValueLayout.JAVA_LONG;
    public static final ValueLayout.OfDouble C_DOUBLE = ValueLayout.JAVA_DOUBLE;
    /**
     * The Long.MAX_VALUE byte target lets returned pointers be read at any offset, e.g.
     * getString(0).
     */
    public static final AddressLayout C_POINTER = ValueLayout.ADDRESS
            .withTargetLayout(MemoryLayout.sequenceLayout(Long.MAX_VALUE, ValueLayout.JAVA_BYTE));

    /**
     * Set with -Djextract.trace.downcalls=true.
     */
    static final boolean TRACE_DOWNCALLS = Boolean.getBoolean("jextract.trace.downcalls");

    static void traceDowncall(String name, Object... args) {
        String all = Arrays.deepToString(args);
        // deepToString yields "[a, b]"; dropping both brackets leaves "a, b".
        System.out.println(name + "(" + all.substring(1, all.length() - 1) + ")");
    }
}
