/*
 * Loads an RtiFactory implementation class from a single jar through its own class loader and
 * instantiates it, turning every failure along the way into ClassNotFoundException so callers
 * handle only one checked exception.
 */
package se.zalvivex.ral.impl.factory;

import hla.rti1516.jlc.RtiFactory;

import java.net.URL;
import java.net.URLClassLoader;

final class FactoryLoader {

    public static RtiFactory loadFactory(String className, URL jar) throws ClassNotFoundException {
        URLClassLoader jarLoader = new URLClassLoader(new URL[] { jar });

        // Runs the class's static initializers; the new loader asks its parent first, so a class
        // already on the application class path comes back from another loader.
        Class<?> factoryClass = Class.forName(className, true, jarLoader);
        if(!RtiFactory.class.isAssignableFrom(factoryClass)) {
            throw new ClassNotFoundException("Failed to load '" + className + "'. Does not implement 'hla.rti1516.jlc.RtiFactory'!");
        }

        // Rejects that case so the returned factory is always the one defined by the given jar.
        if(!factoryClass.getClassLoader().equals(jarLoader)) {
            throw new ClassNotFoundException("Failed to load '" + className + "' with private classloader, already loaded by: " + factoryClass.getClassLoader());
        }

        try {
            return (RtiFactory)factoryClass.newInstance();
        }
        catch (ClassCastException e) {
            throw new ClassNotFoundException("Failed to instantiate '" + className + "'.", e);
        }
        catch (InstantiationException e) {
            throw new ClassNotFoundException("Failed to instantiate '" + className + "'.", e);
        }
        catch (IllegalAccessException e) {
            throw new ClassNotFoundException("Failed to instantiate '" + className + "'.", e);
        }
    }

}
