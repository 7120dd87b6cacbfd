package io.elbetix.vllm.linux.x86_64;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemoryLayout;
import java.lang.foreign.MemorySegment;
import java.lang.foreign.SymbolLookup;
import java.lang.invoke.MethodHandle;

/**
 * Every function bound here runs inside the embedded interpreter and, apart from Py_InitializeEx,
 * PyGILState_Ensure and PyEval_RestoreThread, expects the calling thread to hold the GIL. C
 * pointers cross as MemorySegment values: a C NULL arrives as a segment with address 0, and
 * returned pointers arrive as zero-length segments that carry only an address.
 */
public class CPython extends CPython$shared {

    CPython() {
        // Should not be called directly
    }

    static final Arena LIBRARY_ARENA = Arena.ofAuto();
    static final SymbolLookup SYMBOL_LOOKUP;
    static {
        // This is a fixed absolute path. If the file is absent, System.load throws
        // UnsatisfiedLinkError while this class initializes, and every later use of CPython then
        // fails with NoClassDefFoundError.
        System.load("/usr/lib/x86_64-linux-gnu/libpython3.12.so.1.0");
        // System.load keeps libpython's symbols local, and the extension modules of lib-dynload (math,
        // _struct...) need them: opening it again with RTLD_NOW | RTLD_GLOBAL (0x102) makes them global.
        try (Arena arena = Arena.ofConfined()) {
            // This dlopen must run before any extension module is imported. Imports only happen
            // through calls made after this class is initialized, so putting it in the static
            // initializer guarantees that order. Opening a file that is already loaded returns the
            // same library and only widens its symbol visibility. The returned handle is neither
            // kept nor closed, so the library stays loaded for the life of the process.
            Linker.nativeLinker().downcallHandle(Linker.nativeLinker().defaultLookup().findOrThrow("dlopen"),
                    FunctionDescriptor.of(C_POINTER, C_POINTER, C_INT))
                .invoke(arena.allocateFrom("/usr/lib/x86_64-linux-gnu/libpython3.12.so.1.0"), 0x102);
        } catch (Throwable t$) {
            // invoke is declared to throw Throwable. An AssertionError is itself an Error, so a
            // failure here propagates out of the static initializer as is, not as
            // ExceptionInInitializerError.
            throw new AssertionError("should not reach here", t$);
        }

        // loaderLookup finds symbols in libraries loaded through System.load by this class's
        // loader, which here means libpython. defaultLookup is the fallback for symbols of the
        // standard C library.
        SYMBOL_LOOKUP = SymbolLookup.loaderLookup()
                .or(Linker.nativeLinker().defaultLookup());
    }
    /**
     * Each function keeps its descriptor, address and handle in its own holder class. The symbol
     * is therefore looked up, and the downcall handle linked, only on first use of that function.
     * If a name is missing from the library, findOrThrow throws NoSuchElementException while the
     * holder initializes. That surfaces as ExceptionInInitializerError on the first call and
     * NoClassDefFoundError on later ones, while the other functions keep working.
     */
    private static class PyObject_Repr {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyObject_Repr");

        /**
         * Linking follows only the descriptor. A mismatch with the real C signature is not
         * detected here; it shows up at call time as wrong values or a crash.
         */
        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyObject_Repr(PyObject *o)
     * }
     */
    public static FunctionDescriptor PyObject_Repr$descriptor() {
        return PyObject_Repr.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyObject_Repr(PyObject *o)
     * }
     */
    public static MethodHandle PyObject_Repr$handle() {
        // Invoking this handle directly skips the TRACE_DOWNCALLS tracing done by the method
        // below.
        return PyObject_Repr.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyObject_Repr(PyObject *o)
     * }
     */
    public static MemorySegment PyObject_Repr$address() {
        return PyObject_Repr.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyObject_Repr(PyObject *o)
     * }
     */
    public static MemorySegment PyObject_Repr(MemorySegment obj) {
        // Returns a new reference to the repr() string, which the caller must release with
        // Py_DecRef. On failure it returns a NULL segment with a Python exception set.
        var mh$ = PyObject_Repr.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyObject_Repr", obj);
            }
            // invokeExact needs the call-site type to match the handle exactly. Without the cast,
            // the return type becomes Object and the call throws WrongMethodTypeException.
            return (MemorySegment)mh$.invokeExact(obj);
        } catch (Error | RuntimeException ex) {
            // Unchecked exceptions from the linker pass through unchanged. Examples are
            // WrongMethodTypeException, or IllegalArgumentException for a heap segment passed as a
            // pointer. A native downcall throws no checked exceptions, so the branch below exists
            // only for the compiler.
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyObject_Str {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyObject_Str");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyObject_Str(PyObject *o)
     * }
     */
    public static FunctionDescriptor PyObject_Str$descriptor() {
        return PyObject_Str.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyObject_Str(PyObject *o)
     * }
     */
    public static MethodHandle PyObject_Str$handle() {
        return PyObject_Str.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyObject_Str(PyObject *o)
     * }
     */
    public static MemorySegment PyObject_Str$address() {
        return PyObject_Str.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyObject_Str(PyObject *o)
     * }
     */
    public static MemorySegment PyObject_Str(MemorySegment obj) {
        // Returns a new reference to the str() form, or a NULL segment with an exception set. The
        // caller owns the result.
        var mh$ = PyObject_Str.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyObject_Str", obj);
            }
            return (MemorySegment)mh$.invokeExact(obj);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyObject_GetAttrString {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyObject_GetAttrString");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyObject_GetAttrString(PyObject *o, const char *attr_name)
     * }
     */
    public static FunctionDescriptor PyObject_GetAttrString$descriptor() {
        return PyObject_GetAttrString.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyObject_GetAttrString(PyObject *o, const char *attr_name)
     * }
     */
    public static MethodHandle PyObject_GetAttrString$handle() {
        return PyObject_GetAttrString.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyObject_GetAttrString(PyObject *o, const char *attr_name)
     * }
     */
    public static MemorySegment PyObject_GetAttrString$address() {
        return PyObject_GetAttrString.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyObject_GetAttrString(PyObject *o, const char *attr_name)
     * }
     */
    public static MemorySegment PyObject_GetAttrString(MemorySegment obj, MemorySegment name) {
        // name must be a NUL-terminated UTF-8 C string. Arena.allocateFrom("x") writes exactly
        // that, 2 bytes for a one-letter name. Returns a new reference, or NULL with
        // AttributeError set when the attribute does not exist.
        var mh$ = PyObject_GetAttrString.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyObject_GetAttrString", obj, name);
            }
            return (MemorySegment)mh$.invokeExact(obj, name);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyObject_SetAttrString {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_INT,
            CPython.C_POINTER,
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyObject_SetAttrString");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * int PyObject_SetAttrString(PyObject *o, const char *attr_name, PyObject *value)
     * }
     */
    public static FunctionDescriptor PyObject_SetAttrString$descriptor() {
        return PyObject_SetAttrString.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * int PyObject_SetAttrString(PyObject *o, const char *attr_name, PyObject *value)
     * }
     */
    public static MethodHandle PyObject_SetAttrString$handle() {
        return PyObject_SetAttrString.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * int PyObject_SetAttrString(PyObject *o, const char *attr_name, PyObject *value)
     * }
     */
    public static MemorySegment PyObject_SetAttrString$address() {
        return PyObject_SetAttrString.ADDR;
    }

    /**
     * {@snippet lang = c :
     * int PyObject_SetAttrString(PyObject *o, const char *attr_name, PyObject *value)
     * }
     */
    public static int PyObject_SetAttrString(MemorySegment obj, MemorySegment name, MemorySegment value) {
        // The reference in value is not stolen: the attribute takes its own, and the caller still
        // has to release theirs. A NULL value deletes the attribute. Returns 0 on success, or -1
        // with an exception set.
        var mh$ = PyObject_SetAttrString.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyObject_SetAttrString", obj, name, value);
            }
            return (int)mh$.invokeExact(obj, name, value);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyObject_IsTrue {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_INT,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyObject_IsTrue");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * int PyObject_IsTrue(PyObject *o)
     * }
     */
    public static FunctionDescriptor PyObject_IsTrue$descriptor() {
        return PyObject_IsTrue.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * int PyObject_IsTrue(PyObject *o)
     * }
     */
    public static MethodHandle PyObject_IsTrue$handle() {
        return PyObject_IsTrue.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * int PyObject_IsTrue(PyObject *o)
     * }
     */
    public static MemorySegment PyObject_IsTrue$address() {
        return PyObject_IsTrue.ADDR;
    }

    /**
     * {@snippet lang = c :
     * int PyObject_IsTrue(PyObject *o)
     * }
     */
    public static int PyObject_IsTrue(MemorySegment obj) {
        // Returns 1 for true and 0 for false. It returns -1 with an exception set when __bool__ or
        // __len__ raises, so a plain != 0 test counts an error as true.
        var mh$ = PyObject_IsTrue.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyObject_IsTrue", obj);
            }
            return (int)mh$.invokeExact(obj);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyCallable_Check {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_INT,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyCallable_Check");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * int PyCallable_Check(PyObject *o)
     * }
     */
    public static FunctionDescriptor PyCallable_Check$descriptor() {
        return PyCallable_Check.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * int PyCallable_Check(PyObject *o)
     * }
     */
    public static MethodHandle PyCallable_Check$handle() {
        return PyCallable_Check.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * int PyCallable_Check(PyObject *o)
     * }
     */
    public static MemorySegment PyCallable_Check$address() {
        return PyCallable_Check.ADDR;
    }

    /**
     * {@snippet lang = c :
     * int PyCallable_Check(PyObject *o)
     * }
     */
    public static int PyCallable_Check(MemorySegment obj) {
        // Returns 1 or 0 and never raises.
        var mh$ = PyCallable_Check.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyCallable_Check", obj);
            }
            return (int)mh$.invokeExact(obj);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class Py_IncRef {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("Py_IncRef");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * void Py_IncRef(PyObject *o)
     * }
     */
    public static FunctionDescriptor Py_IncRef$descriptor() {
        return Py_IncRef.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * void Py_IncRef(PyObject *o)
     * }
     */
    public static MethodHandle Py_IncRef$handle() {
        return Py_IncRef.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * void Py_IncRef(PyObject *o)
     * }
     */
    public static MemorySegment Py_IncRef$address() {
        return Py_IncRef.ADDR;
    }

    /**
     * {@snippet lang = c :
     * void Py_IncRef(PyObject *o)
     * }
     */
    public static void Py_IncRef(MemorySegment obj) {
        // This is the function form of Py_XINCREF, so a NULL segment is accepted and ignored.
        // Every increment needs a matching Py_DecRef, or the object is never freed.
        var mh$ = Py_IncRef.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("Py_IncRef", obj);
            }
            mh$.invokeExact(obj);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class Py_DecRef {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("Py_DecRef");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * void Py_DecRef(PyObject *o)
     * }
     */
    public static FunctionDescriptor Py_DecRef$descriptor() {
        return Py_DecRef.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * void Py_DecRef(PyObject *o)
     * }
     */
    public static MethodHandle Py_DecRef$handle() {
        return Py_DecRef.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * void Py_DecRef(PyObject *o)
     * }
     */
    public static MemorySegment Py_DecRef$address() {
        return Py_DecRef.ADDR;
    }

    /**
     * {@snippet lang = c :
     * void Py_DecRef(PyObject *o)
     * }
     */
    public static void Py_DecRef(MemorySegment obj) {
        // This may free the object and run its finalizer before returning. After that, neither obj
        // nor any borrowed reference taken from it may be used. A NULL segment is ignored.
        var mh$ = Py_DecRef.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("Py_DecRef", obj);
            }
            mh$.invokeExact(obj);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class Py_IsNone {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_INT,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("Py_IsNone");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * int Py_IsNone(PyObject *o)
     * }
     */
    public static FunctionDescriptor Py_IsNone$descriptor() {
        return Py_IsNone.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * int Py_IsNone(PyObject *o)
     * }
     */
    public static MethodHandle Py_IsNone$handle() {
        return Py_IsNone.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * int Py_IsNone(PyObject *o)
     * }
     */
    public static MemorySegment Py_IsNone$address() {
        return Py_IsNone.ADDR;
    }

    /**
     * {@snippet lang = c :
     * int Py_IsNone(PyObject *o)
     * }
     */
    public static int Py_IsNone(MemorySegment obj) {
        // This is an identity test against the None singleton and returns 1 or 0. It never raises.
        var mh$ = Py_IsNone.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("Py_IsNone", obj);
            }
            return (int)mh$.invokeExact(obj);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyUnicode_FromString {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyUnicode_FromString");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyUnicode_FromString(const char *u)
     * }
     */
    public static FunctionDescriptor PyUnicode_FromString$descriptor() {
        return PyUnicode_FromString.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyUnicode_FromString(const char *u)
     * }
     */
    public static MethodHandle PyUnicode_FromString$handle() {
        return PyUnicode_FromString.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyUnicode_FromString(const char *u)
     * }
     */
    public static MemorySegment PyUnicode_FromString$address() {
        return PyUnicode_FromString.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyUnicode_FromString(const char *u)
     * }
     */
    public static MemorySegment PyUnicode_FromString(MemorySegment u) {
        // u must be NUL-terminated UTF-8, which is the form Arena.allocateFrom(String) produces.
        // Invalid UTF-8 gives NULL with UnicodeDecodeError set. The result is a new str built from
        // those bytes, so the buffer may be freed once the call returns.
        var mh$ = PyUnicode_FromString.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyUnicode_FromString", u);
            }
            return (MemorySegment)mh$.invokeExact(u);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyUnicode_DecodeFSDefault {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyUnicode_DecodeFSDefault");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyUnicode_DecodeFSDefault(const char *s)
     * }
     */
    public static FunctionDescriptor PyUnicode_DecodeFSDefault$descriptor() {
        return PyUnicode_DecodeFSDefault.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyUnicode_DecodeFSDefault(const char *s)
     * }
     */
    public static MethodHandle PyUnicode_DecodeFSDefault$handle() {
        return PyUnicode_DecodeFSDefault.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyUnicode_DecodeFSDefault(const char *s)
     * }
     */
    public static MemorySegment PyUnicode_DecodeFSDefault$address() {
        return PyUnicode_DecodeFSDefault.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyUnicode_DecodeFSDefault(const char *s)
     * }
     */
    public static MemorySegment PyUnicode_DecodeFSDefault(MemorySegment s) {
        // Decodes with the interpreter's filesystem encoding and error handler, which suits paths
        // that come from the operating system. Returns a new reference, or NULL with an exception
        // set.
        var mh$ = PyUnicode_DecodeFSDefault.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyUnicode_DecodeFSDefault", s);
            }
            return (MemorySegment)mh$.invokeExact(s);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyUnicode_AsUTF8 {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyUnicode_AsUTF8");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * const char *PyUnicode_AsUTF8(PyObject *unicode)
     * }
     */
    public static FunctionDescriptor PyUnicode_AsUTF8$descriptor() {
        return PyUnicode_AsUTF8.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * const char *PyUnicode_AsUTF8(PyObject *unicode)
     * }
     */
    public static MethodHandle PyUnicode_AsUTF8$handle() {
        return PyUnicode_AsUTF8.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * const char *PyUnicode_AsUTF8(PyObject *unicode)
     * }
     */
    public static MemorySegment PyUnicode_AsUTF8$address() {
        return PyUnicode_AsUTF8.ADDR;
    }

    /**
     * {@snippet lang = c :
     * const char *PyUnicode_AsUTF8(PyObject *unicode)
     * }
     */
    public static MemorySegment PyUnicode_AsUTF8(MemorySegment unicode) {
        // The returned pointer addresses a buffer owned and cached by unicode. It stays valid only
        // while unicode is alive, and it must never be freed or written. The segment has zero
        // length, so it must be reinterpreted before getString(0) can read up to the terminating
        // NUL. Returns NULL with an exception set when unicode is not a str or cannot be encoded
        // as UTF-8.
        var mh$ = PyUnicode_AsUTF8.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyUnicode_AsUTF8", unicode);
            }
            return (MemorySegment)mh$.invokeExact(unicode);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyGILState_Ensure {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_INT
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyGILState_Ensure");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * int PyGILState_Ensure()
     * }
     */
    public static FunctionDescriptor PyGILState_Ensure$descriptor() {
        return PyGILState_Ensure.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * int PyGILState_Ensure()
     * }
     */
    public static MethodHandle PyGILState_Ensure$handle() {
        return PyGILState_Ensure.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * int PyGILState_Ensure()
     * }
     */
    public static MemorySegment PyGILState_Ensure$address() {
        return PyGILState_Ensure.ADDR;
    }

    /**
     * {@snippet lang = c :
     * int PyGILState_Ensure()
     * }
     */
    public static int PyGILState_Ensure() {
        // May be called from any thread, including one the interpreter has never seen. It blocks
        // until the GIL is free. The returned value must be passed unchanged to PyGILState_Release
        // on the same thread. Calls may nest, and each one needs its own release, made in reverse
        // order. The C return type is an enum, carried here as a 4-byte C int.
        var mh$ = PyGILState_Ensure.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyGILState_Ensure");
            }
            return (int)mh$.invokeExact();
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyGILState_Release {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            CPython.C_INT
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyGILState_Release");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * void PyGILState_Release(int )
     * }
     */
    public static FunctionDescriptor PyGILState_Release$descriptor() {
        return PyGILState_Release.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * void PyGILState_Release(int )
     * }
     */
    public static MethodHandle PyGILState_Release$handle() {
        return PyGILState_Release.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * void PyGILState_Release(int )
     * }
     */
    public static MemorySegment PyGILState_Release$address() {
        return PyGILState_Release.ADDR;
    }

    /**
     * {@snippet lang = c :
     * void PyGILState_Release(int )
     * }
     */
    public static void PyGILState_Release(int state) {
        // state must be the value the matching PyGILState_Ensure returned on this same thread.
        // Releasing with another value, or releasing twice, breaks the thread-state bookkeeping.
        var mh$ = PyGILState_Release.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyGILState_Release", state);
            }
            mh$.invokeExact(state);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyErr_Occurred {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyErr_Occurred");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyErr_Occurred()
     * }
     */
    public static FunctionDescriptor PyErr_Occurred$descriptor() {
        return PyErr_Occurred.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyErr_Occurred()
     * }
     */
    public static MethodHandle PyErr_Occurred$handle() {
        return PyErr_Occurred.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyErr_Occurred()
     * }
     */
    public static MemorySegment PyErr_Occurred$address() {
        return PyErr_Occurred.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyErr_Occurred()
     * }
     */
    public static MemorySegment PyErr_Occurred() {
        // Returns a borrowed reference to the pending exception type, or a NULL segment when none
        // is set. The result must not be passed to Py_DecRef. This is how a genuine -1 from
        // PyLong_AsLong or PyFloat_AsDouble is told apart from an error.
        var mh$ = PyErr_Occurred.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyErr_Occurred");
            }
            return (MemorySegment)mh$.invokeExact();
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyErr_Clear {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(

        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyErr_Clear");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * void PyErr_Clear()
     * }
     */
    public static FunctionDescriptor PyErr_Clear$descriptor() {
        return PyErr_Clear.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * void PyErr_Clear()
     * }
     */
    public static MethodHandle PyErr_Clear$handle() {
        return PyErr_Clear.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * void PyErr_Clear()
     * }
     */
    public static MemorySegment PyErr_Clear$address() {
        return PyErr_Clear.ADDR;
    }

    /**
     * {@snippet lang = c :
     * void PyErr_Clear()
     * }
     */
    public static void PyErr_Clear() {
        // Discards any pending exception. Calling it with none set has no effect.
        var mh$ = PyErr_Clear.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyErr_Clear");
            }
            mh$.invokeExact();
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyErr_Fetch {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            CPython.C_POINTER,
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyErr_Fetch");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * void PyErr_Fetch(PyObject **ptype, PyObject **pvalue, PyObject **ptraceback)
     * }
     */
    public static FunctionDescriptor PyErr_Fetch$descriptor() {
        return PyErr_Fetch.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * void PyErr_Fetch(PyObject **ptype, PyObject **pvalue, PyObject **ptraceback)
     * }
     */
    public static MethodHandle PyErr_Fetch$handle() {
        return PyErr_Fetch.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * void PyErr_Fetch(PyObject **ptype, PyObject **pvalue, PyObject **ptraceback)
     * }
     */
    public static MemorySegment PyErr_Fetch$address() {
        return PyErr_Fetch.ADDR;
    }

    /**
     * {@snippet lang = c :
     * void PyErr_Fetch(PyObject **ptype, PyObject **pvalue, PyObject **ptraceback)
     * }
     */
    public static void PyErr_Fetch(MemorySegment ptype, MemorySegment pvalue, MemorySegment ptraceback) {
        // Each argument is the address of one pointer-sized slot, 8 bytes here, for example from
        // arena.allocate(C_POINTER). On return, each slot holds a new reference or NULL, and the
        // error indicator is cleared. The caller then owns all three and must Py_DecRef the
        // non-NULL ones. With no error pending, all three slots are set to NULL. The value may not
        // yet be an exception instance until the slots go through PyErr_NormalizeException.
        var mh$ = PyErr_Fetch.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyErr_Fetch", ptype, pvalue, ptraceback);
            }
            mh$.invokeExact(ptype, pvalue, ptraceback);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyErr_NormalizeException {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            CPython.C_POINTER,
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyErr_NormalizeException");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * void PyErr_NormalizeException(PyObject **exc, PyObject **val, PyObject **tb)
     * }
     */
    public static FunctionDescriptor PyErr_NormalizeException$descriptor() {
        return PyErr_NormalizeException.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * void PyErr_NormalizeException(PyObject **exc, PyObject **val, PyObject **tb)
     * }
     */
    public static MethodHandle PyErr_NormalizeException$handle() {
        return PyErr_NormalizeException.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * void PyErr_NormalizeException(PyObject **exc, PyObject **val, PyObject **tb)
     * }
     */
    public static MemorySegment PyErr_NormalizeException$address() {
        return PyErr_NormalizeException.ADDR;
    }

    /**
     * {@snippet lang = c :
     * void PyErr_NormalizeException(PyObject **exc, PyObject **val, PyObject **tb)
     * }
     */
    public static void PyErr_NormalizeException(MemorySegment ptype, MemorySegment pvalue, MemorySegment ptraceback) {
        // Takes the same three slots that PyErr_Fetch filled. It may replace the type and value,
        // dropping the old references and storing new ones, so every slot must be read again after
        // the call. The caller still owns whatever the slots hold afterwards.
        var mh$ = PyErr_NormalizeException.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyErr_NormalizeException", ptype, pvalue, ptraceback);
            }
            mh$.invokeExact(ptype, pvalue, ptraceback);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyLong_FromLong {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_LONG
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyLong_FromLong");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyLong_FromLong(long v)
     * }
     */
    public static FunctionDescriptor PyLong_FromLong$descriptor() {
        return PyLong_FromLong.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyLong_FromLong(long v)
     * }
     */
    public static MethodHandle PyLong_FromLong$handle() {
        return PyLong_FromLong.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyLong_FromLong(long v)
     * }
     */
    public static MemorySegment PyLong_FromLong$address() {
        return PyLong_FromLong.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyLong_FromLong(long v)
     * }
     */
    public static MemorySegment PyLong_FromLong(long value) {
        // C long and Java long are both 8 bytes on x86_64 Linux, so every Java value fits without
        // truncation. Returns a new reference.
        var mh$ = PyLong_FromLong.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyLong_FromLong", value);
            }
            return (MemorySegment)mh$.invokeExact(value);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyLong_AsLong {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_LONG,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyLong_AsLong");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * long PyLong_AsLong(PyObject *obj)
     * }
     */
    public static FunctionDescriptor PyLong_AsLong$descriptor() {
        return PyLong_AsLong.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * long PyLong_AsLong(PyObject *obj)
     * }
     */
    public static MethodHandle PyLong_AsLong$handle() {
        return PyLong_AsLong.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * long PyLong_AsLong(PyObject *obj)
     * }
     */
    public static MemorySegment PyLong_AsLong$address() {
        return PyLong_AsLong.ADDR;
    }

    /**
     * {@snippet lang = c :
     * long PyLong_AsLong(PyObject *obj)
     * }
     */
    public static long PyLong_AsLong(MemorySegment obj) {
        // -1 is both a valid result and the error marker. A non-integer object, or a value outside
        // 64 bits such as 2**63, gives -1 with TypeError or OverflowError set. When the result is
        // -1, check PyErr_Occurred. Objects that are not ints are converted through __index__.
        var mh$ = PyLong_AsLong.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyLong_AsLong", obj);
            }
            return (long)mh$.invokeExact(obj);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class Py_IsTrue {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_INT,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("Py_IsTrue");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * int Py_IsTrue(PyObject *x)
     * }
     */
    public static FunctionDescriptor Py_IsTrue$descriptor() {
        return Py_IsTrue.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * int Py_IsTrue(PyObject *x)
     * }
     */
    public static MethodHandle Py_IsTrue$handle() {
        return Py_IsTrue.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * int Py_IsTrue(PyObject *x)
     * }
     */
    public static MemorySegment Py_IsTrue$address() {
        return Py_IsTrue.ADDR;
    }

    /**
     * {@snippet lang = c :
     * int Py_IsTrue(PyObject *x)
     * }
     */
    public static int Py_IsTrue(MemorySegment x) {
        // Returns 1 only for the True singleton itself, not for every truthy value. An int 1 gives
        // 0 here, while PyObject_IsTrue gives 1. This never raises.
        var mh$ = Py_IsTrue.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("Py_IsTrue", x);
            }
            return (int)mh$.invokeExact(x);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class Py_IsFalse {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_INT,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("Py_IsFalse");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * int Py_IsFalse(PyObject *x)
     * }
     */
    public static FunctionDescriptor Py_IsFalse$descriptor() {
        return Py_IsFalse.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * int Py_IsFalse(PyObject *x)
     * }
     */
    public static MethodHandle Py_IsFalse$handle() {
        return Py_IsFalse.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * int Py_IsFalse(PyObject *x)
     * }
     */
    public static MemorySegment Py_IsFalse$address() {
        return Py_IsFalse.ADDR;
    }

    /**
     * {@snippet lang = c :
     * int Py_IsFalse(PyObject *x)
     * }
     */
    public static int Py_IsFalse(MemorySegment x) {
        // Returns 1 only for the False singleton. An empty list gives 0 here, even though
        // PyObject_IsTrue reports it false.
        var mh$ = Py_IsFalse.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("Py_IsFalse", x);
            }
            return (int)mh$.invokeExact(x);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyBool_FromLong {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_LONG
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyBool_FromLong");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyBool_FromLong(long v)
     * }
     */
    public static FunctionDescriptor PyBool_FromLong$descriptor() {
        return PyBool_FromLong.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyBool_FromLong(long v)
     * }
     */
    public static MethodHandle PyBool_FromLong$handle() {
        return PyBool_FromLong.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyBool_FromLong(long v)
     * }
     */
    public static MemorySegment PyBool_FromLong$address() {
        return PyBool_FromLong.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyBool_FromLong(long v)
     * }
     */
    public static MemorySegment PyBool_FromLong(long value) {
        // Any non-zero value gives True: 5 and -1 both do, and only 0 gives False. The result is a
        // new reference to a singleton, and it still has to be released.
        var mh$ = PyBool_FromLong.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyBool_FromLong", value);
            }
            return (MemorySegment)mh$.invokeExact(value);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyFloat_FromDouble {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_DOUBLE
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyFloat_FromDouble");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyFloat_FromDouble(double v)
     * }
     */
    public static FunctionDescriptor PyFloat_FromDouble$descriptor() {
        return PyFloat_FromDouble.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyFloat_FromDouble(double v)
     * }
     */
    public static MethodHandle PyFloat_FromDouble$handle() {
        return PyFloat_FromDouble.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyFloat_FromDouble(double v)
     * }
     */
    public static MemorySegment PyFloat_FromDouble$address() {
        return PyFloat_FromDouble.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyFloat_FromDouble(double v)
     * }
     */
    public static MemorySegment PyFloat_FromDouble(double value) {
        // Returns a new reference, or NULL only when memory runs out. NaN and infinities are
        // stored as they are.
        var mh$ = PyFloat_FromDouble.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyFloat_FromDouble", value);
            }
            return (MemorySegment)mh$.invokeExact(value);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyFloat_AsDouble {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_DOUBLE,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyFloat_AsDouble");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * double PyFloat_AsDouble(PyObject *obj)
     * }
     */
    public static FunctionDescriptor PyFloat_AsDouble$descriptor() {
        return PyFloat_AsDouble.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * double PyFloat_AsDouble(PyObject *obj)
     * }
     */
    public static MethodHandle PyFloat_AsDouble$handle() {
        return PyFloat_AsDouble.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * double PyFloat_AsDouble(PyObject *obj)
     * }
     */
    public static MemorySegment PyFloat_AsDouble$address() {
        return PyFloat_AsDouble.ADDR;
    }

    /**
     * {@snippet lang = c :
     * double PyFloat_AsDouble(PyObject *obj)
     * }
     */
    public static double PyFloat_AsDouble(MemorySegment obj) {
        // Returns -1.0 with an exception set on failure, so a -1.0 result needs a PyErr_Occurred
        // check. Objects that are not floats are converted through __float__ or __index__, so an
        // int 3 gives 3.0.
        var mh$ = PyFloat_AsDouble.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyFloat_AsDouble", obj);
            }
            return (double)mh$.invokeExact(obj);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyTuple_New {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_LONG
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyTuple_New");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyTuple_New(long size)
     * }
     */
    public static FunctionDescriptor PyTuple_New$descriptor() {
        return PyTuple_New.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyTuple_New(long size)
     * }
     */
    public static MethodHandle PyTuple_New$handle() {
        return PyTuple_New.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyTuple_New(long size)
     * }
     */
    public static MemorySegment PyTuple_New$address() {
        return PyTuple_New.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyTuple_New(long size)
     * }
     */
    public static MemorySegment PyTuple_New(long size) {
        // Py_ssize_t travels as C_LONG, since both are 8 bytes here. The new tuple has every slot
        // NULL, and each slot must be filled with PyTuple_SetItem before the tuple reaches Python
        // code. A size of 0 gives an empty tuple. A negative size gives NULL with SystemError set.
        var mh$ = PyTuple_New.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyTuple_New", size);
            }
            return (MemorySegment)mh$.invokeExact(size);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyTuple_Size {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_LONG,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyTuple_Size");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * long PyTuple_Size(PyObject *tuple)
     * }
     */
    public static FunctionDescriptor PyTuple_Size$descriptor() {
        return PyTuple_Size.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * long PyTuple_Size(PyObject *tuple)
     * }
     */
    public static MethodHandle PyTuple_Size$handle() {
        return PyTuple_Size.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * long PyTuple_Size(PyObject *tuple)
     * }
     */
    public static MemorySegment PyTuple_Size$address() {
        return PyTuple_Size.ADDR;
    }

    /**
     * {@snippet lang = c :
     * long PyTuple_Size(PyObject *tuple)
     * }
     */
    public static long PyTuple_Size(MemorySegment tuple) {
        // Returns -1 with SystemError set when tuple is not a tuple.
        var mh$ = PyTuple_Size.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyTuple_Size", tuple);
            }
            return (long)mh$.invokeExact(tuple);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyTuple_GetItem {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER,
            CPython.C_LONG
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyTuple_GetItem");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyTuple_GetItem(PyObject *tuple, long index)
     * }
     */
    public static FunctionDescriptor PyTuple_GetItem$descriptor() {
        return PyTuple_GetItem.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyTuple_GetItem(PyObject *tuple, long index)
     * }
     */
    public static MethodHandle PyTuple_GetItem$handle() {
        return PyTuple_GetItem.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyTuple_GetItem(PyObject *tuple, long index)
     * }
     */
    public static MemorySegment PyTuple_GetItem$address() {
        return PyTuple_GetItem.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyTuple_GetItem(PyObject *tuple, long index)
     * }
     */
    public static MemorySegment PyTuple_GetItem(MemorySegment tuple, long index) {
        // Returns a borrowed reference owned by the tuple. Do not Py_DecRef it, and Py_IncRef it
        // first if it must outlive the tuple. Only indexes 0 to size-1 are accepted. A negative or
        // too-large index gives NULL with IndexError set.
        var mh$ = PyTuple_GetItem.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyTuple_GetItem", tuple, index);
            }
            return (MemorySegment)mh$.invokeExact(tuple, index);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyTuple_SetItem {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_INT,
            CPython.C_POINTER,
            CPython.C_LONG,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyTuple_SetItem");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * int PyTuple_SetItem(PyObject *tuple, long index, PyObject *item)
     * }
     */
    public static FunctionDescriptor PyTuple_SetItem$descriptor() {
        return PyTuple_SetItem.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * int PyTuple_SetItem(PyObject *tuple, long index, PyObject *item)
     * }
     */
    public static MethodHandle PyTuple_SetItem$handle() {
        return PyTuple_SetItem.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * int PyTuple_SetItem(PyObject *tuple, long index, PyObject *item)
     * }
     */
    public static MemorySegment PyTuple_SetItem$address() {
        return PyTuple_SetItem.ADDR;
    }

    /**
     * {@snippet lang = c :
     * int PyTuple_SetItem(PyObject *tuple, long index, PyObject *item)
     * }
     */
    public static int PyTuple_SetItem(MemorySegment tuple, long index, MemorySegment item) {
        // The reference in item is stolen, even when the call fails, so the caller must not
        // release item afterwards. Writing to an occupied slot releases the object that was there.
        // Returns 0, or -1 with IndexError set for a bad index, or SystemError set when tuple is
        // not a tuple or is shared.
        var mh$ = PyTuple_SetItem.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyTuple_SetItem", tuple, index, item);
            }
            return (int)mh$.invokeExact(tuple, index, item);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyList_New {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_LONG
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyList_New");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyList_New(long size)
     * }
     */
    public static FunctionDescriptor PyList_New$descriptor() {
        return PyList_New.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyList_New(long size)
     * }
     */
    public static MethodHandle PyList_New$handle() {
        return PyList_New.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyList_New(long size)
     * }
     */
    public static MemorySegment PyList_New$address() {
        return PyList_New.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyList_New(long size)
     * }
     */
    public static MemorySegment PyList_New(long size) {
        // With size > 0, the slots start out NULL. PyList_Append adds after them: PyList_New(2)
        // followed by one append gives length 3, with two NULL slots that must not reach Python
        // code. To build a list one item at a time, start from size 0.
        var mh$ = PyList_New.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyList_New", size);
            }
            return (MemorySegment)mh$.invokeExact(size);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyList_Size {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_LONG,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyList_Size");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * long PyList_Size(PyObject *list)
     * }
     */
    public static FunctionDescriptor PyList_Size$descriptor() {
        return PyList_Size.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * long PyList_Size(PyObject *list)
     * }
     */
    public static MethodHandle PyList_Size$handle() {
        return PyList_Size.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * long PyList_Size(PyObject *list)
     * }
     */
    public static MemorySegment PyList_Size$address() {
        return PyList_Size.ADDR;
    }

    /**
     * {@snippet lang = c :
     * long PyList_Size(PyObject *list)
     * }
     */
    public static long PyList_Size(MemorySegment list) {
        // Returns -1 with SystemError set when list is not a list.
        var mh$ = PyList_Size.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyList_Size", list);
            }
            return (long)mh$.invokeExact(list);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyList_GetItem {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER,
            CPython.C_LONG
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyList_GetItem");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyList_GetItem(PyObject *list, long index)
     * }
     */
    public static FunctionDescriptor PyList_GetItem$descriptor() {
        return PyList_GetItem.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyList_GetItem(PyObject *list, long index)
     * }
     */
    public static MethodHandle PyList_GetItem$handle() {
        return PyList_GetItem.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyList_GetItem(PyObject *list, long index)
     * }
     */
    public static MemorySegment PyList_GetItem$address() {
        return PyList_GetItem.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyList_GetItem(PyObject *list, long index)
     * }
     */
    public static MemorySegment PyList_GetItem(MemorySegment list, long index) {
        // Returns a borrowed reference owned by the list, which stays valid only while the list
        // keeps that item. Negative indexes are not accepted. An out-of-range index gives NULL
        // with IndexError set.
        var mh$ = PyList_GetItem.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyList_GetItem", list, index);
            }
            return (MemorySegment)mh$.invokeExact(list, index);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyList_Append {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_INT,
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyList_Append");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * int PyList_Append(PyObject *list, PyObject *item)
     * }
     */
    public static FunctionDescriptor PyList_Append$descriptor() {
        return PyList_Append.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * int PyList_Append(PyObject *list, PyObject *item)
     * }
     */
    public static MethodHandle PyList_Append$handle() {
        return PyList_Append.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * int PyList_Append(PyObject *list, PyObject *item)
     * }
     */
    public static MemorySegment PyList_Append$address() {
        return PyList_Append.ADDR;
    }

    /**
     * {@snippet lang = c :
     * int PyList_Append(PyObject *list, PyObject *item)
     * }
     */
    public static int PyList_Append(MemorySegment list, MemorySegment item) {
        // The reference in item is not stolen: the list takes its own, and the caller still has to
        // release theirs. Returns 0, or -1 with an exception set.
        var mh$ = PyList_Append.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyList_Append", list, item);
            }
            return (int)mh$.invokeExact(list, item);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyDict_New {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyDict_New");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyDict_New()
     * }
     */
    public static FunctionDescriptor PyDict_New$descriptor() {
        return PyDict_New.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyDict_New()
     * }
     */
    public static MethodHandle PyDict_New$handle() {
        return PyDict_New.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyDict_New()
     * }
     */
    public static MemorySegment PyDict_New$address() {
        return PyDict_New.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyDict_New()
     * }
     */
    public static MemorySegment PyDict_New() {
        // Returns a new reference to an empty dict, or NULL only when memory runs out.
        var mh$ = PyDict_New.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyDict_New");
            }
            return (MemorySegment)mh$.invokeExact();
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyDict_GetItemString {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyDict_GetItemString");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyDict_GetItemString(PyObject *dp, const char *key)
     * }
     */
    public static FunctionDescriptor PyDict_GetItemString$descriptor() {
        return PyDict_GetItemString.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyDict_GetItemString(PyObject *dp, const char *key)
     * }
     */
    public static MethodHandle PyDict_GetItemString$handle() {
        return PyDict_GetItemString.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyDict_GetItemString(PyObject *dp, const char *key)
     * }
     */
    public static MemorySegment PyDict_GetItemString$address() {
        return PyDict_GetItemString.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyDict_GetItemString(PyObject *dp, const char *key)
     * }
     */
    public static MemorySegment PyDict_GetItemString(MemorySegment dp, MemorySegment key) {
        // key is a NUL-terminated UTF-8 C string. Returns a borrowed reference, or NULL with no
        // exception set when the key is missing. Errors raised while hashing or comparing are
        // swallowed into the same NULL, so NULL means "not found or failed".
        var mh$ = PyDict_GetItemString.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyDict_GetItemString", dp, key);
            }
            return (MemorySegment)mh$.invokeExact(dp, key);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyDict_SetItemString {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_INT,
            CPython.C_POINTER,
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyDict_SetItemString");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * int PyDict_SetItemString(PyObject *dp, const char *key, PyObject *item)
     * }
     */
    public static FunctionDescriptor PyDict_SetItemString$descriptor() {
        return PyDict_SetItemString.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * int PyDict_SetItemString(PyObject *dp, const char *key, PyObject *item)
     * }
     */
    public static MethodHandle PyDict_SetItemString$handle() {
        return PyDict_SetItemString.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * int PyDict_SetItemString(PyObject *dp, const char *key, PyObject *item)
     * }
     */
    public static MemorySegment PyDict_SetItemString$address() {
        return PyDict_SetItemString.ADDR;
    }

    /**
     * {@snippet lang = c :
     * int PyDict_SetItemString(PyObject *dp, const char *key, PyObject *item)
     * }
     */
    public static int PyDict_SetItemString(MemorySegment dp, MemorySegment key, MemorySegment item) {
        // The reference in item is not stolen, and key is turned into a str for the lookup.
        // Returns 0, or -1 with an exception set.
        var mh$ = PyDict_SetItemString.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyDict_SetItemString", dp, key, item);
            }
            return (int)mh$.invokeExact(dp, key, item);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyErr_Print {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(

        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyErr_Print");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * void PyErr_Print()
     * }
     */
    public static FunctionDescriptor PyErr_Print$descriptor() {
        return PyErr_Print.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * void PyErr_Print()
     * }
     */
    public static MethodHandle PyErr_Print$handle() {
        return PyErr_Print.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * void PyErr_Print()
     * }
     */
    public static MemorySegment PyErr_Print$address() {
        return PyErr_Print.ADDR;
    }

    /**
     * {@snippet lang = c :
     * void PyErr_Print()
     * }
     */
    public static void PyErr_Print() {
        // Prints the pending exception and its traceback to sys.stderr, then clears it. It must be
        // called only while an error is set; calling it with none set is a fatal interpreter
        // error. If the pending exception is SystemExit, it ends the whole process, JVM included.
        var mh$ = PyErr_Print.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyErr_Print");
            }
            mh$.invokeExact();
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class Py_InitializeEx {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            CPython.C_INT
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("Py_InitializeEx");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * void Py_InitializeEx(int initsigs)
     * }
     */
    public static FunctionDescriptor Py_InitializeEx$descriptor() {
        return Py_InitializeEx.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * void Py_InitializeEx(int initsigs)
     * }
     */
    public static MethodHandle Py_InitializeEx$handle() {
        return Py_InitializeEx.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * void Py_InitializeEx(int initsigs)
     * }
     */
    public static MemorySegment Py_InitializeEx$address() {
        return Py_InitializeEx.ADDR;
    }

    /**
     * {@snippet lang = c :
     * void Py_InitializeEx(int initsigs)
     * }
     */
    public static void Py_InitializeEx(int flags) {
        // This must run before any other call here that needs a live interpreter. Calling it again
        // while the interpreter is running does nothing. A flags value of 0 leaves process signal
        // handlers alone, so the JVM keeps its own. The calling thread holds the GIL when this
        // returns. Until that thread releases the GIL, for example with PyEval_SaveThread,
        // PyGILState_Ensure on any other thread blocks.
        var mh$ = Py_InitializeEx.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("Py_InitializeEx", flags);
            }
            mh$.invokeExact(flags);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class Py_FinalizeEx {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_INT
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("Py_FinalizeEx");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * int Py_FinalizeEx()
     * }
     */
    public static FunctionDescriptor Py_FinalizeEx$descriptor() {
        return Py_FinalizeEx.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * int Py_FinalizeEx()
     * }
     */
    public static MethodHandle Py_FinalizeEx$handle() {
        return Py_FinalizeEx.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * int Py_FinalizeEx()
     * }
     */
    public static MemorySegment Py_FinalizeEx$address() {
        return Py_FinalizeEx.ADDR;
    }

    /**
     * {@snippet lang = c :
     * int Py_FinalizeEx()
     * }
     */
    public static int Py_FinalizeEx() {
        // Call this with the GIL held, once no other thread is using the interpreter. Returns 0,
        // or -1 if flushing buffered data failed. Every object pointer obtained earlier is invalid
        // afterwards.
        var mh$ = Py_FinalizeEx.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("Py_FinalizeEx");
            }
            return (int)mh$.invokeExact();
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyEval_SaveThread {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyEval_SaveThread");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyThreadState *PyEval_SaveThread()
     * }
     */
    public static FunctionDescriptor PyEval_SaveThread$descriptor() {
        return PyEval_SaveThread.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyThreadState *PyEval_SaveThread()
     * }
     */
    public static MethodHandle PyEval_SaveThread$handle() {
        return PyEval_SaveThread.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyThreadState *PyEval_SaveThread()
     * }
     */
    public static MemorySegment PyEval_SaveThread$address() {
        return PyEval_SaveThread.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyThreadState *PyEval_SaveThread()
     * }
     */
    public static MemorySegment PyEval_SaveThread() {
        // Releases the GIL and returns this thread's state. That value must be kept and passed to
        // PyEval_RestoreThread on the same thread. Between the two calls, this thread must make no
        // call that needs the GIL.
        var mh$ = PyEval_SaveThread.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyEval_SaveThread");
            }
            return (MemorySegment)mh$.invokeExact();
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyEval_RestoreThread {
        public static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyEval_RestoreThread");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * void PyEval_RestoreThread(PyThreadState *tstate)
     * }
     */
    public static FunctionDescriptor PyEval_RestoreThread$descriptor() {
        return PyEval_RestoreThread.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * void PyEval_RestoreThread(PyThreadState *tstate)
     * }
     */
    public static MethodHandle PyEval_RestoreThread$handle() {
        return PyEval_RestoreThread.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * void PyEval_RestoreThread(PyThreadState *tstate)
     * }
     */
    public static MemorySegment PyEval_RestoreThread$address() {
        return PyEval_RestoreThread.ADDR;
    }

    /**
     * {@snippet lang = c :
     * void PyEval_RestoreThread(PyThreadState *tstate)
     * }
     */
    public static void PyEval_RestoreThread(MemorySegment tstate) {
        // Blocks until the GIL is available, then makes tstate current again. tstate must be the
        // value PyEval_SaveThread returned on this thread.
        var mh$ = PyEval_RestoreThread.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyEval_RestoreThread", tstate);
            }
            mh$.invokeExact(tstate);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyImport_ImportModule {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyImport_ImportModule");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyImport_ImportModule(const char *name)
     * }
     */
    public static FunctionDescriptor PyImport_ImportModule$descriptor() {
        return PyImport_ImportModule.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyImport_ImportModule(const char *name)
     * }
     */
    public static MethodHandle PyImport_ImportModule$handle() {
        return PyImport_ImportModule.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyImport_ImportModule(const char *name)
     * }
     */
    public static MemorySegment PyImport_ImportModule$address() {
        return PyImport_ImportModule.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyImport_ImportModule(const char *name)
     * }
     */
    public static MemorySegment PyImport_ImportModule(MemorySegment name) {
        // name is a NUL-terminated, possibly dotted module name. Returns a new reference to the
        // module, or NULL with ImportError or the module's own exception set. Imported modules
        // stay cached, so importing again returns the same object without running the module body
        // again. Extension modules loaded here resolve libpython symbols through the global
        // visibility set up in the static initializer.
        var mh$ = PyImport_ImportModule.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyImport_ImportModule", name);
            }
            return (MemorySegment)mh$.invokeExact(name);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyObject_CallObject {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyObject_CallObject");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyObject_CallObject(PyObject *callable_object, PyObject *args)
     * }
     */
    public static FunctionDescriptor PyObject_CallObject$descriptor() {
        return PyObject_CallObject.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyObject_CallObject(PyObject *callable_object, PyObject *args)
     * }
     */
    public static MethodHandle PyObject_CallObject$handle() {
        return PyObject_CallObject.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyObject_CallObject(PyObject *callable_object, PyObject *args)
     * }
     */
    public static MemorySegment PyObject_CallObject$address() {
        return PyObject_CallObject.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyObject_CallObject(PyObject *callable_object, PyObject *args)
     * }
     */
    public static MemorySegment PyObject_CallObject(MemorySegment callable, MemorySegment args) {
        // args must be a tuple, or a NULL segment for no arguments, and it is not stolen. Returns
        // a new reference to the result, or NULL with an exception set.
        var mh$ = PyObject_CallObject.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyObject_CallObject", callable, args);
            }
            return (MemorySegment)mh$.invokeExact(callable, args);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    /**
     * A downcall handle has a fixed type, but the C function takes any list of trailing arguments.
     * Each instance is therefore bound to one list of variadic layouts, and every different list
     * needs its own invoker. Instances hold no native state and can be kept and reused.
     */
    public static class PyObject_CallMethod {

        private static final FunctionDescriptor BASE_DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER,
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        private static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyObject_CallMethod");

        private final MethodHandle handle;
        private final FunctionDescriptor descriptor;
        private final MethodHandle spreader;

        private PyObject_CallMethod(MethodHandle handle, FunctionDescriptor descriptor, MethodHandle spreader) {
            this.handle = handle;
            this.descriptor = descriptor;
            this.spreader = spreader;
        }

        /**
         * Creates an invoker for calling the following variadic function:
         * {@snippet lang = c :
         * PyObject *PyObject_CallMethod(PyObject *obj, const char *name, const char *format, ...)
         * }
         *
         * @param layouts The layouts of the variadic arguments.
         * @return An invoker for calling the above C function.
         */
        public static PyObject_CallMethod makeInvoker(MemoryLayout... layouts) {
            // layouts must match, in order, the values the format string consumes. For example,
            // format "ii" needs makeInvoker(C_INT, C_INT) and two Integer arguments.
            FunctionDescriptor desc = BASE_DESC.appendArgumentLayouts(layouts);
            // The first variadic index equals the fixed parameter count: 3 here (obj, name,
            // format), so the appended layouts start at index 3. Layouts subject to C default
            // argument promotion, such as float, char or short, are rejected by the linker with
            // IllegalArgumentException. Use C_DOUBLE or C_INT for those values.
            Linker.Option fva = Linker.Option.firstVariadicArg(BASE_DESC.argumentLayouts().size());
            // Each makeInvoker call links a new handle. Keeping the invoker for a fixed layout
            // list avoids repeating that work.
            MethodHandle handle = Linker.nativeLinker().downcallHandle(ADDR, desc, fva);
            // The spreader takes one trailing Object[] and unpacks exactly layouts.length
            // elements. Each element is boxed to match its layout's carrier, for example Integer
            // for C_INT.
            MethodHandle spreader = handle.asSpreader(Object[].class, layouts.length);
            return new PyObject_CallMethod(handle, desc, spreader);
        }

        /**
         * Address for:
         * {@snippet lang = c :
         * PyObject *PyObject_CallMethod(PyObject *obj, const char *name, const char *format, ...)
         * }
         */
        public static MemorySegment address() {
            return ADDR;
        }

        /**
         * Downcall method handle for:
         * {@snippet lang = c :
         * PyObject *PyObject_CallMethod(PyObject *obj, const char *name, const char *format, ...)
         * }
         */
        public MethodHandle handle() {
            return handle;
        }

        /**
         * Function descriptor for:
         * {@snippet lang = c :
         * PyObject *PyObject_CallMethod(PyObject *obj, const char *name, const char *format, ...)
         * }
         */
        public FunctionDescriptor descriptor() {
            return descriptor;
        }

        /**
         * {@snippet lang = c :
         * PyObject *PyObject_CallMethod(PyObject *obj, const char *name, const char *format, ...)
         * }
         */
        public MemorySegment apply(MemorySegment obj, MemorySegment name, MemorySegment format, Object... args) {
            // name and format are NUL-terminated C strings, and a NULL format calls the method
            // with no arguments. Returns a new reference to the result, or NULL with an exception
            // set.
            var mh$ = spreader;
            try {
                if (TRACE_DOWNCALLS) {
                    traceDowncall("PyObject_CallMethod", obj, name, format, args);
                }
                // The call type matches exactly because Object... args is an Object[] at this
                // point. An array of the wrong length makes the spreader throw
                // IllegalArgumentException, and an element of the wrong type throws
                // ClassCastException. Both are rethrown unchanged.
                return (MemorySegment)mh$.invokeExact(obj, name, format, args);
            } catch (IllegalArgumentException | ClassCastException ex) {
                throw ex;
            } catch (Throwable t$) {
                throw new AssertionError("should not reach here", t$);
            }
        }
    }
    /**
     * The trailing arguments are PyObject pointers followed by a NULL sentinel, so layouts must
     * include one extra C_POINTER for it. A method taking one argument needs
     * makeInvoker(C_POINTER, C_POINTER) and then apply(obj, name, arg, MemorySegment.NULL).
     * Without the sentinel, the C function reads past the last argument.
     */
    public static class PyObject_CallMethodObjArgs {

        private static final FunctionDescriptor BASE_DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        private static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyObject_CallMethodObjArgs");

        private final MethodHandle handle;
        private final FunctionDescriptor descriptor;
        private final MethodHandle spreader;

        private PyObject_CallMethodObjArgs(MethodHandle handle, FunctionDescriptor descriptor, MethodHandle spreader) {
            this.handle = handle;
            this.descriptor = descriptor;
            this.spreader = spreader;
        }

        /**
         * Creates an invoker for calling the following variadic function:
         * {@snippet lang = c :
         * PyObject *PyObject_CallMethodObjArgs(PyObject *obj, PyObject *name, ...)
         * }
         *
         * @param layouts The layouts of the variadic arguments.
         * @return An invoker for calling the above C function.
         */
        public static PyObject_CallMethodObjArgs makeInvoker(MemoryLayout... layouts) {
            FunctionDescriptor desc = BASE_DESC.appendArgumentLayouts(layouts);
            // The fixed parameter count is 2 here (obj, name), so the variadic pointers start at
            // index 2.
            Linker.Option fva = Linker.Option.firstVariadicArg(BASE_DESC.argumentLayouts().size());
            MethodHandle handle = Linker.nativeLinker().downcallHandle(ADDR, desc, fva);
            MethodHandle spreader = handle.asSpreader(Object[].class, layouts.length);
            return new PyObject_CallMethodObjArgs(handle, desc, spreader);
        }

        /**
         * Address for:
         * {@snippet lang = c :
         * PyObject *PyObject_CallMethodObjArgs(PyObject *obj, PyObject *name, ...)
         * }
         */
        public static MemorySegment address() {
            return ADDR;
        }

        /**
         * Downcall method handle for:
         * {@snippet lang = c :
         * PyObject *PyObject_CallMethodObjArgs(PyObject *obj, PyObject *name, ...)
         * }
         */
        public MethodHandle handle() {
            return handle;
        }

        /**
         * Function descriptor for:
         * {@snippet lang = c :
         * PyObject *PyObject_CallMethodObjArgs(PyObject *obj, PyObject *name, ...)
         * }
         */
        public FunctionDescriptor descriptor() {
            return descriptor;
        }

        /**
         * {@snippet lang = c :
         * PyObject *PyObject_CallMethodObjArgs(PyObject *obj, PyObject *name, ...)
         * }
         */
        public MemorySegment apply(MemorySegment obj, MemorySegment name, Object... args) {
            // name is a str object, for example from PyUnicode_FromString, not a C string.
            // Arguments are not stolen. Returns a new reference, or NULL with an exception set.
            var mh$ = spreader;
            try {
                if (TRACE_DOWNCALLS) {
                    traceDowncall("PyObject_CallMethodObjArgs", obj, name, args);
                }
                return (MemorySegment)mh$.invokeExact(obj, name, args);
            } catch (IllegalArgumentException | ClassCastException ex) {
                throw ex;
            } catch (Throwable t$) {
                throw new AssertionError("should not reach here", t$);
            }
        }
    }
    private static class PyObject_Length {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_LONG,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyObject_Length");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * long PyObject_Length(PyObject *o)
     * }
     */
    public static FunctionDescriptor PyObject_Length$descriptor() {
        return PyObject_Length.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * long PyObject_Length(PyObject *o)
     * }
     */
    public static MethodHandle PyObject_Length$handle() {
        return PyObject_Length.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * long PyObject_Length(PyObject *o)
     * }
     */
    public static MemorySegment PyObject_Length$address() {
        return PyObject_Length.ADDR;
    }

    /**
     * {@snippet lang = c :
     * long PyObject_Length(PyObject *o)
     * }
     */
    public static long PyObject_Length(MemorySegment o) {
        // Returns -1 with TypeError set when o has no length. Py_ssize_t travels as the 8-byte C
        // long.
        var mh$ = PyObject_Length.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyObject_Length", o);
            }
            return (long)mh$.invokeExact(o);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyObject_GetItem {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyObject_GetItem");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyObject_GetItem(PyObject *o, PyObject *key)
     * }
     */
    public static FunctionDescriptor PyObject_GetItem$descriptor() {
        return PyObject_GetItem.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyObject_GetItem(PyObject *o, PyObject *key)
     * }
     */
    public static MethodHandle PyObject_GetItem$handle() {
        return PyObject_GetItem.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyObject_GetItem(PyObject *o, PyObject *key)
     * }
     */
    public static MemorySegment PyObject_GetItem$address() {
        return PyObject_GetItem.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyObject_GetItem(PyObject *o, PyObject *key)
     * }
     */
    public static MemorySegment PyObject_GetItem(MemorySegment o, MemorySegment key) {
        // Equivalent to o[key]. Returns a new reference, or NULL with KeyError, IndexError or
        // TypeError set. key is not stolen.
        var mh$ = PyObject_GetItem.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyObject_GetItem", o, key);
            }
            return (MemorySegment)mh$.invokeExact(o, key);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyObject_GetIter {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyObject_GetIter");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyObject_GetIter(PyObject *o)
     * }
     */
    public static FunctionDescriptor PyObject_GetIter$descriptor() {
        return PyObject_GetIter.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyObject_GetIter(PyObject *o)
     * }
     */
    public static MethodHandle PyObject_GetIter$handle() {
        return PyObject_GetIter.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyObject_GetIter(PyObject *o)
     * }
     */
    public static MemorySegment PyObject_GetIter$address() {
        return PyObject_GetIter.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyObject_GetIter(PyObject *o)
     * }
     */
    public static MemorySegment PyObject_GetIter(MemorySegment obj) {
        // Returns a new reference to an iterator, or NULL with TypeError set when obj is not
        // iterable.
        var mh$ = PyObject_GetIter.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyObject_GetIter", obj);
            }
            return (MemorySegment)mh$.invokeExact(obj);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PyIter_Next {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PyIter_Next");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PyIter_Next(PyObject *o)
     * }
     */
    public static FunctionDescriptor PyIter_Next$descriptor() {
        return PyIter_Next.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PyIter_Next(PyObject *o)
     * }
     */
    public static MethodHandle PyIter_Next$handle() {
        return PyIter_Next.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PyIter_Next(PyObject *o)
     * }
     */
    public static MemorySegment PyIter_Next$address() {
        return PyIter_Next.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PyIter_Next(PyObject *o)
     * }
     */
    public static MemorySegment PyIter_Next(MemorySegment iter) {
        // iter must be an iterator, such as one returned by PyObject_GetIter. Returns a new
        // reference to the next item. NULL comes back in two cases: at exhaustion, with no
        // exception set, and on failure, with one set. So after a NULL, PyErr_Occurred decides
        // which case it was.
        var mh$ = PyIter_Next.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PyIter_Next", iter);
            }
            return (MemorySegment)mh$.invokeExact(iter);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PySequence_Size {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_LONG,
            CPython.C_POINTER
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PySequence_Size");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * long PySequence_Size(PyObject *o)
     * }
     */
    public static FunctionDescriptor PySequence_Size$descriptor() {
        return PySequence_Size.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * long PySequence_Size(PyObject *o)
     * }
     */
    public static MethodHandle PySequence_Size$handle() {
        return PySequence_Size.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * long PySequence_Size(PyObject *o)
     * }
     */
    public static MemorySegment PySequence_Size$address() {
        return PySequence_Size.ADDR;
    }

    /**
     * {@snippet lang = c :
     * long PySequence_Size(PyObject *o)
     * }
     */
    public static long PySequence_Size(MemorySegment o) {
        // Returns -1 with an exception set when o does not support the sequence protocol.
        var mh$ = PySequence_Size.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PySequence_Size", o);
            }
            return (long)mh$.invokeExact(o);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
    private static class PySequence_GetItem {
        public static final FunctionDescriptor DESC = FunctionDescriptor.of(
            CPython.C_POINTER,
            CPython.C_POINTER,
            CPython.C_LONG
        );

        public static final MemorySegment ADDR = CPython.SYMBOL_LOOKUP.findOrThrow("PySequence_GetItem");

        public static final MethodHandle HANDLE = Linker.nativeLinker().downcallHandle(ADDR, DESC);
    }

    /**
     * Function descriptor for:
     * {@snippet lang = c :
     * PyObject *PySequence_GetItem(PyObject *o, long i)
     * }
     */
    public static FunctionDescriptor PySequence_GetItem$descriptor() {
        return PySequence_GetItem.DESC;
    }

    /**
     * Downcall method handle for:
     * {@snippet lang = c :
     * PyObject *PySequence_GetItem(PyObject *o, long i)
     * }
     */
    public static MethodHandle PySequence_GetItem$handle() {
        return PySequence_GetItem.HANDLE;
    }

    /**
     * Address for:
     * {@snippet lang = c :
     * PyObject *PySequence_GetItem(PyObject *o, long i)
     * }
     */
    public static MemorySegment PySequence_GetItem$address() {
        return PySequence_GetItem.ADDR;
    }

    /**
     * {@snippet lang = c :
     * PyObject *PySequence_GetItem(PyObject *o, long i)
     * }
     */
    public static MemorySegment PySequence_GetItem(MemorySegment o, long i) {
        // Unlike PyTuple_GetItem and PyList_GetItem, this returns a new reference, which the
        // caller must release. A negative i is first increased by the sequence length: with length
        // 4, i = -1 gives item 3. An index still out of range gives NULL with IndexError set.
        var mh$ = PySequence_GetItem.HANDLE;
        try {
            if (TRACE_DOWNCALLS) {
                traceDowncall("PySequence_GetItem", o, i);
            }
            return (MemorySegment)mh$.invokeExact(o, i);
        } catch (Error | RuntimeException ex) {
            throw ex;
        } catch (Throwable t$) {
            throw new AssertionError("should not reach here", t$);
        }
    }
}
