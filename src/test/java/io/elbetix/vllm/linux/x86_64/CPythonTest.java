/*
 * Runs the CPython bindings against a live interpreter that is started once before all tests and
 * finalized after them, so every test shares one interpreter and its module state. Helpers turn
 * Java strings into C strings, Python objects back into Java strings and Java arrays into tuples.
 * Each test then covers one area: imports and attributes, calls, conversions, containers, error
 * handling, handing the GIL to another thread, reference counts and the argument checks of
 * variadic invokers.
 */
package io.elbetix.vllm.linux.x86_64;

import static io.elbetix.vllm.linux.x86_64.CPython.*;
import static org.junit.jupiter.api.Assertions.*;

import java.lang.foreign.Arena;
import java.lang.foreign.MemorySegment;
import java.util.ArrayList;
import java.util.List;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

class CPythonTest {

    /**
     * Auto arena, so native strings stay alive while Java still reaches them and the garbage
     * collector frees them; no test closes anything.
     */
    static final Arena ARENA = Arena.ofAuto();

    static MemorySegment c(String s) {
        // Copies s as NUL-terminated UTF-8, the form the char* parameters take.
        return ARENA.allocateFrom(s);
    }

    static String str(MemorySegment o) {
        // Applies Python str(), then reads the UTF-8 buffer up to its NUL terminator.
        return PyUnicode_AsUTF8(PyObject_Str(o)).getString(0);
    }

    static MemorySegment tuple(MemorySegment... items) {
        MemorySegment t = PyTuple_New(items.length);
        for (int i = 0; i < items.length; i++) {
            // PyTuple_SetItem takes over the caller's reference to each item and returns 0 on
            // success.
            assertEquals(0, PyTuple_SetItem(t, i, items[i]));
        }
        return t;
    }

    static MemorySegment attr(String module, String name) {
        return PyObject_GetAttrString(PyImport_ImportModule(c(module)), c(name));
    }

    @BeforeAll
    static void start() {
        // Argument 0 starts Python without installing its signal handlers, which leaves signals to
        // the JVM.
        Py_InitializeEx(0);
    }

    @AfterAll
    static void stop() {
        // 0 means finalization succeeded, including the flush of buffered data.
        assertEquals(0, Py_FinalizeEx());
    }

    @Test
    void importsAModuleAndReadsAndSetsItsAttributes() {
        MemorySegment os = PyImport_ImportModule(c("os"));
        assertNotEquals(MemorySegment.NULL, os);
        assertEquals("/", str(PyObject_GetAttrString(os, c("sep"))));
        // Adds a new attribute to the module object, and it stays for the life of the shared
        // interpreter.
        assertEquals(0, PyObject_SetAttrString(os, c("answer"), PyLong_FromLong(42)));
        assertEquals(42, PyLong_AsLong(PyObject_GetAttrString(os, c("answer"))));
        // math is an extension module from lib-dynload, which needs libpython's symbols
        assertNotEquals(MemorySegment.NULL, PyImport_ImportModule(c("math")));
    }

    @Test
    void callsACallableWithATupleOfArguments() {
        MemorySegment add = attr("operator", "add");
        assertEquals(1, PyCallable_Check(add));
        assertEquals(0, PyCallable_Check(PyLong_FromLong(1)));
        assertEquals(5, PyLong_AsLong(PyObject_CallObject(add, tuple(PyLong_FromLong(2), PyLong_FromLong(3)))));
    }

    @Test
    void callsAMethodByNameWithBothVariadicInvokers() {
        MemorySegment text = PyUnicode_FromString(c("a,b,c"));
        // One layout per variadic argument: format "s" takes one C string, so this calls
        // text.split(",").
        MemorySegment parts = PyObject_CallMethod.makeInvoker(C_POINTER).apply(text, c("split"), c("s"), c(","));
        assertEquals("['a', 'b', 'c']", str(parts));
        // ObjArgs takes Python objects followed by a NULL pointer, so three pointer layouts cover
        // the two arguments of replace plus the terminator.
        MemorySegment replaced = PyObject_CallMethodObjArgs.makeInvoker(C_POINTER, C_POINTER, C_POINTER)
                .apply(text, PyUnicode_FromString(c("replace")), PyUnicode_FromString(c(",")),
                        PyUnicode_FromString(c("+")), MemorySegment.NULL);
        assertEquals("a+b+c", str(replaced));
    }

    @Test
    void convertsValuesBothWays() {
        String text = "héllo wörld ✓ 日本";
        assertEquals(text, PyUnicode_AsUTF8(PyUnicode_FromString(c(text))).getString(0));
        // Passes when the filesystem encoding decodes these bytes as UTF-8.
        assertEquals(text, PyUnicode_AsUTF8(PyUnicode_DecodeFSDefault(c(text))).getString(0));
        assertEquals(-1234567890123L, PyLong_AsLong(PyLong_FromLong(-1234567890123L)));
        assertEquals(2.5, PyFloat_AsDouble(PyFloat_FromDouble(2.5)));
        // Any nonzero long gives True, so 7 does.
        assertEquals(1, Py_IsTrue(PyBool_FromLong(7)));
        assertEquals(1, Py_IsFalse(PyBool_FromLong(0)));
        // An empty string is falsy and gives 0; -1 would signal an error.
        assertEquals(0, PyObject_IsTrue(PyUnicode_FromString(c(""))));
        assertEquals(1, PyObject_IsTrue(PyLong_FromLong(3)));
        // print() with no arguments writes a newline and returns None, which supplies the None
        // object.
        MemorySegment none = PyObject_CallObject(attr("builtins", "print"), tuple());
        assertEquals(1, Py_IsNone(none));
        assertEquals(0, Py_IsNone(PyLong_FromLong(0)));
        assertEquals("'hé'", PyUnicode_AsUTF8(PyObject_Repr(PyUnicode_FromString(c("hé")))).getString(0));
        assertEquals("2.5", str(PyFloat_FromDouble(2.5)));
    }

    @Test
    void buildsAndReadsContainers() {
        MemorySegment t = tuple(PyLong_FromLong(1), PyLong_FromLong(2));
        assertEquals(2, PyTuple_Size(t));
        assertEquals(2, PyLong_AsLong(PyTuple_GetItem(t, 1)));

        MemorySegment list = PyList_New(0);
        for (String word : List.of("x", "y", "z")) {
            assertEquals(0, PyList_Append(list, PyUnicode_FromString(c(word))));
        }
        assertEquals(3, PyList_Size(list));
        assertEquals("y", str(PyList_GetItem(list, 1)));
        assertEquals(3, PyObject_Length(list));
        assertEquals(3, PySequence_Size(list));
        assertEquals("z", str(PySequence_GetItem(list, 2)));
        assertEquals("x", str(PyObject_GetItem(list, PyLong_FromLong(0))));

        MemorySegment dict = PyDict_New();
        assertEquals(0, PyDict_SetItemString(dict, c("k"), PyLong_FromLong(9)));
        assertEquals(9, PyLong_AsLong(PyDict_GetItemString(dict, c("k"))));
        // A missing key gives NULL without raising, and the PyErr_Occurred check at the end relies
        // on that.
        assertEquals(MemorySegment.NULL, PyDict_GetItemString(dict, c("missing")));
        assertEquals(9, PyLong_AsLong(PyObject_GetItem(dict, PyUnicode_FromString(c("k")))));

        List<String> seen = new ArrayList<>();
        MemorySegment iter = PyObject_GetIter(list);
        // PyIter_Next returns NULL once the iterator is exhausted; the PyErr_Occurred check after
        // the loop separates that from an error.
        for (MemorySegment item = PyIter_Next(iter); !item.equals(MemorySegment.NULL); item = PyIter_Next(iter)) {
            seen.add(str(item));
        }
        assertEquals(List.of("x", "y", "z"), seen);
        assertEquals(MemorySegment.NULL, PyErr_Occurred());
    }

    @Test
    void fetchesClearsAndPrintsAPythonError() {
        assertEquals(MemorySegment.NULL, PyImport_ImportModule(c("no_such_module")));
        assertNotEquals(MemorySegment.NULL, PyErr_Occurred());
        // Three pointer-sized cells that PyErr_Fetch fills with type, value and traceback,
        // clearing the error indicator as it does so.
        MemorySegment type = ARENA.allocate(C_POINTER);
        MemorySegment value = ARENA.allocate(C_POINTER);
        MemorySegment traceback = ARENA.allocate(C_POINTER);
        PyErr_Fetch(type, value, traceback);
        assertEquals(MemorySegment.NULL, PyErr_Occurred());
        // Normalizing turns value into an exception instance, so its str is the message.
        PyErr_NormalizeException(type, value, traceback);
        assertEquals("<class 'ModuleNotFoundError'>", str(type.get(C_POINTER, 0)));
        assertEquals("No module named 'no_such_module'", str(value.get(C_POINTER, 0)));

        PyImport_ImportModule(c("no_such_module"));
        PyErr_Clear();
        assertEquals(MemorySegment.NULL, PyErr_Occurred());

        MemorySegment sys = PyImport_ImportModule(c("sys"));
        MemorySegment stderr = PyObject_GetAttrString(sys, c("stderr"));
        MemorySegment captured = PyObject_CallObject(attr("io", "StringIO"), tuple());
        // PyErr_Print writes to sys.stderr, so a StringIO takes its place until just after the
        // print; PyErr_Print also clears the error.
        PyObject_SetAttrString(sys, c("stderr"), captured);
        PyImport_ImportModule(c("no_such_module"));
        PyErr_Print();
        PyObject_SetAttrString(sys, c("stderr"), stderr);
        assertEquals(MemorySegment.NULL, PyErr_Occurred());
        // Only the NULL terminator is passed, since getvalue takes no arguments.
        String printed = str(PyObject_CallMethodObjArgs.makeInvoker(C_POINTER)
                .apply(captured, PyUnicode_FromString(c("getvalue")), MemorySegment.NULL));
        assertTrue(printed.contains("ModuleNotFoundError: No module named 'no_such_module'"), printed);
    }

    @Test
    void runsPythonOnAnotherJavaThread() throws InterruptedException {
        // A one-element array lets the lambda hand its result back to this thread.
        long[] product = new long[1];
        // Releases the GIL this thread has held since initialization; otherwise the other thread's
        // PyGILState_Ensure would wait forever while join waits for it.
        MemorySegment state = PyEval_SaveThread();
        Thread other = new Thread(() -> {
            // Makes a thread state for this new native thread and takes the GIL; Release undoes
            // exactly this call.
            int gil = PyGILState_Ensure();
            product[0] = PyLong_AsLong(PyObject_CallObject(attr("operator", "mul"),
                    tuple(PyLong_FromLong(6), PyLong_FromLong(7))));
            PyGILState_Release(gil);
        });
        other.start();
        other.join();
        // Takes the GIL back before later tests and finalization.
        PyEval_RestoreThread(state);
        assertEquals(42, product[0]);
    }

    @Test
    void countsReferences() {
        MemorySegment getrefcount = attr("sys", "getrefcount");
        MemorySegment list = PyList_New(0);
        // getrefcount counts the tuple's reference and its own argument as well, so only
        // differences from before are compared.
        MemorySegment args = tuple(list);
        long before = PyLong_AsLong(PyObject_CallObject(getrefcount, args));
        Py_IncRef(list);
        assertEquals(before + 1, PyLong_AsLong(PyObject_CallObject(getrefcount, args)));
        Py_DecRef(list);
        assertEquals(before, PyLong_AsLong(PyObject_CallObject(getrefcount, args)));
    }

    @Test
    void variadicInvokersRejectAWrongArgumentTypeOrCount() {
        var invoker = PyObject_CallMethod.makeInvoker(C_POINTER);
        MemorySegment text = PyUnicode_FromString(c("a,b"));
        // The invoker expects one pointer, so a Long fails the cast and a missing argument fails
        // the count check below.
        assertThrows(ClassCastException.class, () -> invoker.apply(text, c("split"), c("s"), 44L));
        assertThrows(IllegalArgumentException.class, () -> invoker.apply(text, c("split"), c("s")));
    }
}
