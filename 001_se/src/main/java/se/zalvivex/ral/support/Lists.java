/*
 * Static factories for ArrayList: a copy of a collection in its iteration order, or an empty list
 * with preallocated capacity.
 */
package se.zalvivex.ral.support;

import java.util.ArrayList;
import java.util.Collection;

public final class Lists {
    public static <E> ArrayList<E> copyOf(Collection<? extends E> list) {
        return new ArrayList<>(list);
    }

    public static <E> ArrayList<E> withCapacity(int numberOfExpectedElements) {
        return new ArrayList<>(numberOfExpectedElements);
    }
}
