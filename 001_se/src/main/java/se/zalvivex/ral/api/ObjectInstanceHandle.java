/*
 * Handle that also yields an ObjectClassHandle and an instance name string.
 */
package se.zalvivex.ral.api;

public interface ObjectInstanceHandle extends Handle {

    ObjectClassHandle getObjectClassHandle();

    String getObjectInstanceName();
}
