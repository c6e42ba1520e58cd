/*
 * Stand-in for the native libraries of the RTI NG 1.3 Java binding (librti13java1.so) and of the
 * MAK 1.3 Java binding (libmakRtiJava13_64.so, libmakRtiJava13.so). The RAL only loads them to see
 * that the RTI is installed; it calls no native method, so they are built empty from this file.
 */
typedef int rti13_empty_library;
