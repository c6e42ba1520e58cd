package se.zalvivex.ral.api;

import java.lang.annotation.Documented;

/**
 * Denotes that the parameter, field or method return value can be
 * null.
 */
@Documented
public @interface Nullable {
}
