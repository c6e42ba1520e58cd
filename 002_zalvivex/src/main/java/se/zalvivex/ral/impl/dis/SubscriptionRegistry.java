/*
 * Records what the federate has subscribed to: for each object class, a set of attribute names,
 * plus a flat set of interaction classes. Updates to a class's attributes never change the stored
 * set in place. They store a new unmodifiableSet built from copyOf, so the value returned by
 * getAttributes cannot be modified through the set itself. A class counts as subscribed exactly
 * while it has an entry.
 */
package se.zalvivex.ral.impl.dis;

import static java.util.Collections.unmodifiableSet;
import static se.zalvivex.ral.ambassador.MapFactory.newMap;
import static se.zalvivex.ral.ambassador.Sets.copyOf;
import static se.zalvivex.ral.ambassador.Sets.newSet;

import java.util.Map;
import java.util.Set;

import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.ObjectClassHandle;

class SubscriptionRegistry {

	private final Map<ObjectClassHandle, Set<String>> attributesByClass = newMap();
	private final Set<InteractionClassHandle> interactionClasses = newSet();

	public SubscriptionRegistry() {
	}

	/**
	 * Merges with any existing entry. For example, {A, B} plus {B, C} stores {A, B, C}. Adding an
	 * empty set for a new class still creates an entry, so isSubscribed becomes true with no
	 * attributes.
	 */
	public void addAttributes(final ObjectClassHandle klass, final Set<String> attributes) {
		final Set<String> existingAttributes = attributesByClass.get(klass);
		
		if (existingAttributes != null) {
			Set<String> newAttributes = copyOf(existingAttributes);
			newAttributes.addAll(attributes);
			attributesByClass.put(klass, unmodifiableSet(newAttributes));
		} else {
			attributesByClass.put(klass, unmodifiableSet(copyOf(attributes)));
		}
	}
	
	public void clearAttributes(ObjectClassHandle klass) {
		attributesByClass.remove(klass);
	}

	/**
	 * Subtracts the given names. Once nothing is left, the entry is dropped, so {A} minus {A}
	 * makes isSubscribed false. An unsubscribed class is left alone.
	 */
	public void removeAttributes(final ObjectClassHandle klass, final Set<String> attributesToRemove) {
		final Set<String> newAttributes = attributesByClass.get(klass);
		if (newAttributes != null) {
			final Set<String> attributes = copyOf(newAttributes);
			attributes.removeAll(attributesToRemove);
			if (attributes.isEmpty()) {
				attributesByClass.remove(klass);
			} else {
				attributesByClass.put(klass, unmodifiableSet(attributes));
			}
		}
	}

	public void addInteractionClass(final InteractionClassHandle klass) {
		interactionClasses.add(klass);
	}
	
	public void removeInteractionClass(final InteractionClassHandle klass) {
		interactionClasses.remove(klass);
	}
	
	public boolean isSubscribed(ObjectClassHandle klass) {
		return attributesByClass.containsKey(klass);
	}
	
	/**
	 * Returns null for a class with no entry, not an empty set.
	 */
	public Set<String> getAttributes(final ObjectClassHandle klass) {
		return attributesByClass.get(klass);
	}

	public boolean hasInteractionClass(final InteractionClassHandle klass) {
		return interactionClasses.contains(klass);
	}
}
