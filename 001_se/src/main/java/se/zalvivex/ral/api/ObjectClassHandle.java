/*
 * Subtype of Handle that adds no methods and serves only to distinguish types.
 */
package se.zalvivex.ral.api;

public interface ObjectClassHandle extends Handle {
}
