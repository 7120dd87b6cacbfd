/*
 * Builds a Python list from the Java words through the embedded CPython API, passes it in a
 * one-element argument tuple to builtins.sorted, prints the str() of the result, then shuts the
 * interpreter down.
 */
import static io.elbetix.vllm.linux.x86_64.CPython.*;

import java.lang.foreign.Arena;
import java.lang.foreign.MemorySegment;

// Sorts the words given on the command line with Python's sorted() and prints the result.
public class Example {
    public static void main(String[] words) {
        Arena arena = Arena.ofAuto();
        // Passing 0 skips registering Python signal handlers.
        Py_InitializeEx(0);
        MemorySegment list = PyList_New(0);
        for (String word : words) {
            PyList_Append(list, PyUnicode_FromString(arena.allocateFrom(word)));
        }
        MemorySegment args = PyTuple_New(1);
        // SetItem steals the list reference, so the tuple now owns it.
        PyTuple_SetItem(args, 0, list);
        MemorySegment sorted = PyObject_GetAttrString(PyImport_ImportModule(arena.allocateFrom("builtins")),
                arena.allocateFrom("sorted"));
        System.out.println(PyUnicode_AsUTF8(PyObject_Str(PyObject_CallObject(sorted, args))).getString(0));
        Py_FinalizeEx();
    }
}
