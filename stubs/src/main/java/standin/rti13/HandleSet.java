// Stand-in: the attribute and federate handle sets of the HLA 1.3 RTIs (hla.rti.AttributeHandleSet,
// hla.rti.FederateHandleSet) that the vendors' handle-set factories hand out.
package standin.rti13;

import hla.rti.AttributeHandleSet;
import hla.rti.AttributeNotDefined;
import hla.rti.FederateHandleSet;
import hla.rti.HandleIterator;

import java.util.Iterator;
import java.util.Set;
import java.util.TreeSet;

public class HandleSet implements AttributeHandleSet, FederateHandleSet {
    private TreeSet<Integer> handles = new TreeSet<>();

    public void add(int handle) {
        handles.add(handle);
    }

    public void remove(int handle) throws AttributeNotDefined {
        if (!handles.remove(handle)) {
            throw new AttributeNotDefined("attribute " + handle + " is not in the set");
        }
    }

    public boolean isEmpty() {
        return handles.isEmpty();
    }

    public int size() {
        return handles.size();
    }

    /** The handles, for the RTI stand-in. */
    public Set<Integer> toSet() {
        return handles;
    }

    public HandleIterator handles() {
        final Iterator<Integer> it = new TreeSet<>(handles).iterator();
        return new HandleIterator() {
            private Integer current;

            public int first() {
                return next();
            }

            public boolean isValid() {
                return current != null;
            }

            public int next() {
                current = it.hasNext() ? it.next() : null;
                return current != null ? current : 0;
            }
        };
    }

    @Override
    public Object clone() {
        final HandleSet copy = new HandleSet();
        copy.handles = new TreeSet<>(handles);
        return copy;
    }

    @Override
    public String toString() {
        return handles.toString();
    }
}
