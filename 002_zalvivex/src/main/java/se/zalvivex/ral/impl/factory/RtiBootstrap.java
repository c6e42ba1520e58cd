/*
 * Loads the prti1516 RTI class from one jar through a private class loader and looks up its static
 * getRTIambassador(String, int) method once. createAmbassador then invokes that method
 * reflectively for each new ambassador. Construction fails with ClassNotFoundException if the
 * class or the method cannot be obtained. Connection, host and internal errors are unwrapped and
 * rethrown as themselves.
 */
package se.zalvivex.ral.impl.factory;

import hla.rti1516.RTIinternalError;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.UnknownHostException;

final class RtiBootstrap {
  private final Method factoryMethod;

  public RtiBootstrap(URL jarURL) throws ClassNotFoundException {
    URL[] urls = { jarURL };
    URLClassLoader cl = new URLClassLoader(urls);
    Class<?> clazz = Class.forName("se.zalvivex.prti1516.RTI", true, cl);
    // URLClassLoader asks its parent first, so a copy already on the application class path would
    // be returned; that case is rejected.
    if (!(clazz).getClassLoader().equals(cl)) {
      throw new ClassNotFoundException("Failed to load 'se.zalvivex.prti1516.RTI' with private classloader, already loaded by: " + (clazz).getClassLoader());
    }
    try {
      factoryMethod = clazz.getMethod("getRTIambassador", String.class, Integer.TYPE);
    } catch (NoSuchMethodException e) {
      throw new ClassNotFoundException("Invalid definition of 'RTI.getRTIambassador(String, int)'", e);
    }
  }

  public boolean isAvailable() {
    return factoryMethod != null;
  }

  public hla.rti1516.RTIambassador createAmbassador(String crcHost, int crcPort) throws ConnectException, UnknownHostException, RTIinternalError, InvocationTargetException {
    try {
      return (hla.rti1516.RTIambassador)factoryMethod.invoke(null, crcHost, crcPort);
    } catch (InvocationTargetException e) {
      Throwable cause = e.getCause();
      if (cause instanceof ConnectException) {
        throw (ConnectException)cause;
      } else if (cause instanceof UnknownHostException) {
        throw (UnknownHostException)cause;
      } else if (cause instanceof RTIinternalError) {
        throw (RTIinternalError)cause;
      }
      throw e;
    } catch (Throwable e) {
      throw new InvocationTargetException(e);
    }
  }
}
