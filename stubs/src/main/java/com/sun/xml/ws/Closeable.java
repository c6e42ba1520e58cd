// Stand-in for com.sun.xml.ws.Closeable of the JAX-WS runtime, which profile J only loads to see
// that a JAX-WS runtime is present.
package com.sun.xml.ws;

/**
 * Here close() keeps the IOException of java.io.Closeable, unlike the JAX-WS runtime, which
 * narrows it to WebServiceException.
 */
public interface Closeable extends java.io.Closeable {
}
