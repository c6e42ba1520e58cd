/*
 * Loads an RTI vendor factory class from a given jar in a class loader of its own and returns a
 * new instance of it.
 */
package se.zalvivex.ral.impl.adapter;

import java.net.URL;
import java.net.URLClassLoader;

final class RtiFactoryLoader {

  public static hla.rti1516.jlc.RtiFactory loadFactory(String rtiFactoryClassName, URL jarURL) throws ClassNotFoundException {

    URL[] urls = { jarURL };
    // The parent of this loader is the system class loader, which is asked first; if the class is
    // already on the application class path it comes back from the parent, and the loader check
    // below rejects it.
    URLClassLoader cl = new URLClassLoader(urls);
    Class<?> clazz = Class.forName(rtiFactoryClassName, true, cl);

    if (!hla.rti1516.jlc.RtiFactory.class.isAssignableFrom(clazz)) {
      throw new ClassNotFoundException("Failed to load '" + rtiFactoryClassName + "'. Does not implement 'hla.rti1516.jlc.RtiFactory'!");
    }
    else if (!clazz.getClassLoader().equals(cl)) {
      throw new ClassNotFoundException("Failed to load '" + rtiFactoryClassName + "' with private classloader, already loaded by: " + clazz.getClassLoader());
    }

    try {
      // Needs an accessible no-argument constructor on the loaded class.
      return (hla.rti1516.jlc.RtiFactory)clazz.newInstance();
    } catch (ClassCastException | IllegalAccessException | InstantiationException e) {
      throw new ClassNotFoundException("Failed to instantiate '" + rtiFactoryClassName + "'.", e);
    }
  }
}
