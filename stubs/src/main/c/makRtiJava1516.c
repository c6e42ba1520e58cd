/*
 * Stand-in for the MAK RTI 1516 native library (libmakRtiJava1516.so and libmakRtiJava1516_64.so).
 * The 1516-2000 Java binding (profile F) only loads it and calls no native method, so it is empty.
 */
const char makRtiJava1516_standin[] = "stand-in";
