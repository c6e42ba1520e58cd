/*
 * Records which object class attributes and interaction classes the local federate has subscribed
 * to. Attributes are held in a multimap from class handle to attribute names, and interaction
 * classes in a set. The ambassador changes these through the subscribe and unsubscribe calls, and
 * the has and get methods answer queries about them.
 */
package se.zalvivex.ral.impl.dis;

import java.util.Set;

import se.zalvivex.ral.api.InteractionClassHandle;
import se.zalvivex.ral.api.ObjectClassHandle;
import se.zalvivex.ral.support.Multimap;
import se.zalvivex.ral.support.Sets;

/**
 * A registry containing the interaction classes and object class
 * attributes that the local federate subscribes to.
 */
class SubscriptionRegistry
{
    /**
     * Class handle to subscribed attribute names; adding one class several times merges its names
     * under the same key.
     */
    private final Multimap<ObjectClassHandle,String> _objectAttributes = Multimap.create();

    /**
     * Subscribed interaction classes; adding one twice stores it once, and removing one that was
     * never added changes nothing.
     */
    private final Set<InteractionClassHandle> _interactionClasses = Sets.newHashSet();

    public SubscriptionRegistry ()
    {
    }

    public void addAttributes (ObjectClassHandle handle, Set<String> attributes)
    {
        _objectAttributes.addAll(handle, attributes);
    }

    public void removeObjectClass (ObjectClassHandle objectClass)
    {
        _objectAttributes.remove2(objectClass);
    }

    public void removeAttributes (ObjectClassHandle objectClass, Set<String> attributes)
    {
        // Removes only the listed names and leaves the class's other subscribed attributes in
        // place.
        _objectAttributes.removeValues(objectClass, attributes);
    }

    public void addInteractionClass (InteractionClassHandle interactionClass)
    {
        _interactionClasses.add(interactionClass);
    }

    public void removeInteractionClass (InteractionClassHandle interactionClass)
    {
        _interactionClasses.remove(interactionClass);
    }

    public boolean hasObjectClass (ObjectClassHandle objectClass)
    {
        // Answers from the multimap's key set, so the result depends on whether removing all of a
        // class's names also removes its key.
        return _objectAttributes.containsKey(objectClass);
    }

    public Set<String> getAttributes (ObjectClassHandle objectClass)
    {
        return _objectAttributes.get(objectClass);
    }

    public boolean hasInteractionClass (InteractionClassHandle interactionClass)
    {
        return _interactionClasses.contains(interactionClass);
    }
}
