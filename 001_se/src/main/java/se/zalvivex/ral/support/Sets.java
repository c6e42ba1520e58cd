/*
 * Static factories for HashSet and LinkedHashSet. The sized factories pass the expected element
 * count through MapCopy.capacityFor and use the result as the initial capacity.
 */
package se.zalvivex.ral.support;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;

public final class Sets {
    public static <E> HashSet<E> newHashSet() {
        return new HashSet<>();
    }

    @SafeVarargs
    public static <E> HashSet<E> of(E... elements) {
        HashSet<E> result = withCapacity(elements.length);
        Collections.addAll(result, elements);
        return result;
    }

    public static <E> HashSet<E> copyOf(Collection<? extends E> elements) {
        return new HashSet<>(elements);
    }

    public static <E> HashSet<E> withCapacity(int expectedNumberOfElements) {
        return new HashSet<>(MapCopy.capacityFor(expectedNumberOfElements));
    }

    public static <E> LinkedHashSet<E> linkedWithCapacity(int expectedNumberOfElements) {
        return new LinkedHashSet<>(MapCopy.capacityFor(expectedNumberOfElements));
    }
}
