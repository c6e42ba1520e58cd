/*
 * Static factories for mutable hash sets: empty, filled from varargs or a collection, or presized
 * through MapFactory.initialCapacity.
 */
package se.zalvivex.ral.ambassador;

import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashSet;

@SuppressWarnings("WeakerAccess")
public class Sets {

  public static <E> HashSet<E> newSet() {
    return new HashSet<>();
  }

  /**
   * The set is presized for elements.length entries before Collections.addAll; duplicates in the
   * arguments collapse to one entry, and a null array throws.
   */
  public static <E> HashSet<E> setOf(E... elements) {
    final HashSet<E> set = withCapacity(elements.length);
    Collections.addAll(set, elements);
    return set;
  }

  public static <E> HashSet<E> copyOf(Collection<? extends E> collection) {
    return new HashSet<>(collection);
  }

  public static <E> HashSet<E> withCapacity(final int capacity) {
    return new HashSet<>(MapFactory.initialCapacity(capacity));
  }

  public static <E> LinkedHashSet<E> linkedWithCapacity(final int capacity) {
    return new LinkedHashSet<>(MapFactory.initialCapacity(capacity));
  }
}
