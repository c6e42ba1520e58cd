/*
 * Map whose keys are arrays compared and hashed by their contents rather than by identity. Each
 * key is wrapped in a KeyWrapper before it reaches a delegate map supplied by the caller. The
 * wrapper's equals and hashCode branch on the array element kind chosen once in the constructor.
 * Lookups wrap their argument the same way, so a new array with equal elements finds an existing
 * entry. keySet and entrySet return views over the delegate that unwrap keys during iteration.
 */
package se.zalvivex.ral.support;

import java.util.Arrays;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"WeakerAccess", "UseBulkOperation", "SuspiciousMethodCalls", "unused"})
class ArrayKeyMap<K, V> implements Map<K, V> {
    // Links an array component class to the branch used by keyHash and keysEqual.
    private enum PrimitiveKind {
        LONG(long.class),
        INT(int.class),
        SHORT(short.class),
        CHAR(char.class),
        BYTE(byte.class),
        DOUBLE(double.class),
        FLOAT(float.class),
        BOOLEAN(boolean.class),
        OBJECT(Object.class);

        private final Class<?> javaType;

        PrimitiveKind(Class<?> javaType) {
            this.javaType = javaType;
        }

        /**
         * Compares by identity against each constant's class, so only primitive components and
         * exactly Object are accepted; for example String.class matches no constant and throws.
         */
        public static PrimitiveKind fromJavaType(Class<?> javaType) {
            for (PrimitiveKind kind : values()) {
                if (kind.javaType == javaType) {
                    return kind;
                }
            }
            throw new IllegalArgumentException(
                    "Class not supported: " + javaType.getSimpleName());
        }
    }

    // Holds wrapped keys and plain values, and is read directly by the KeySet and EntrySet views.
    protected final Map<ArrayKeyMap<K, V>.KeyWrapper, V> map;
    private final PrimitiveKind keyType;

    // Gives a key array value semantics: two wrappers are equal when their arrays hold equal
    // elements in the same order.
    protected final class KeyWrapper {
        private final K key;

        KeyWrapper(K key) {
            this.key = key;
        }

        public K getKey() {
            return key;
        }

        @SuppressWarnings("unchecked")
        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            KeyWrapper that = (KeyWrapper) obj;
            // Uses the enclosing map's keyType, so both keys are cast to the same array type.
            return keysEqual(key, that.key);
        }

        @Override
        public int hashCode() {
            // Matches equals because equal contents give equal Arrays.hashCode results; a null key
            // hashes to 0 and equals only another null key.
            return keyHash(key);
        }
    }

    // keyType must be an array class, for example int[].class selects INT while String.class
    // throws. The delegate is used as given, so its own ordering and null rules apply to the
    // wrappers.
    protected ArrayKeyMap(Class<K> keyType, Map<ArrayKeyMap<K, V>.KeyWrapper, V> delegate,
                          boolean weak) {
        Class<?> componentType;
        if (keyType.isArray() && (componentType = keyType.getComponentType()) != null) {
            this.keyType = PrimitiveKind.fromJavaType(componentType);
            this.map = delegate;
        } else {
            throw new IllegalArgumentException(
                    "Key class must be an array: " + keyType.getSimpleName());
        }

    }

    @Override
    public int size() {
        return map.size();
    }

    @Override
    public boolean isEmpty() {
        return map.isEmpty();
    }

    @Override
    public boolean containsKey(Object key) throws ClassCastException {
        //noinspection SuspiciousMethodCalls
        return map.containsKey(wrap(key));
    }

    @Override
    public boolean containsValue(Object value) {
        // Values are stored unwrapped, so the delegate answers directly.
        return map.containsValue(value);
    }

    @Override
    public V get(Object key) throws ClassCastException {
        return map.get(wrap(key));
    }

    @Override
    public V put(K key, V value) {
        // The wrapper holds the caller's array itself, so its elements must not change while it is
        // a key, or its hash no longer matches the stored entry.
        return map.put(newKeyWrapper(key), value);
    }

    @Override
    public V remove(Object key) throws ClassCastException {
        return map.remove(wrap(key));
    }

    @Override
    public final void putAll(Map<? extends K, ? extends V> m) {
        // Goes through put so every key is wrapped; because this method is final, subclasses
        // change wrapping through newKeyWrapper instead.
        for (Entry<? extends K, ? extends V> entry : m.entrySet()) {
            put(entry.getKey(), entry.getValue());
        }
    }

    @Override
    public void clear() {
        map.clear();
    }

    @Override
    public Set<K> keySet() {
        // Builds a new view on every call, backed by the delegate's live key set.
        return new KeySet(this);
    }

    @Override
    public Collection<V> values() {
        return map.values();
    }

    @Override
    public Set<Entry<K, V>> entrySet() {
        return new EntrySet(this);
    }

    // The cast to K is unchecked and cannot fail here; a key of the wrong type fails later with
    // ClassCastException when keyHash casts it to the configured array type.
    protected KeyWrapper wrap(Object key) throws ClassCastException {
        //noinspection unchecked
        return newKeyWrapper((K) key);
    }

    protected KeyWrapper newKeyWrapper(K key) {
        return new KeyWrapper(key);
    }

    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        // Two maps are equal only when they have the same runtime class and equal delegates, and
        // delegate equality compares wrappers by content.
        ArrayKeyMap compared = (ArrayKeyMap) obj;
        return map.equals(compared.map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    // Each branch casts to the configured array type and uses Arrays.hashCode; for example
    // int[]{1, 2} gives 31*(31*1+1)+2 = 994.
    private int keyHash(K obj) {
        switch (keyType) {
            case LONG: return Arrays.hashCode((long[]) obj);
            case INT: return Arrays.hashCode((int[]) obj);
            case SHORT: return Arrays.hashCode((short[]) obj);
            case CHAR: return Arrays.hashCode((char[]) obj);
            case BYTE: return Arrays.hashCode((byte[]) obj);
            case DOUBLE: return Arrays.hashCode((double[]) obj);
            case FLOAT: return Arrays.hashCode((float[]) obj);
            case BOOLEAN: return Arrays.hashCode((boolean[]) obj);
            case OBJECT: return Arrays.hashCode((Object[]) obj);
            default: throw new IllegalArgumentException("Invalid element type: " + keyType);
        }
    }

    // Arrays.equals checks length and then each element; double and float elements are compared by
    // bit pattern, so NaN equals NaN, and OBJECT compares elements with their own equals, one
    // level deep.
    private boolean keysEqual(K obj1, K obj2) {
        //noinspection SimplifiableIfStatement
        switch (keyType) {
            case LONG: return Arrays.equals((long[]) obj1, (long[]) obj2);
            case INT: return Arrays.equals((int[]) obj1, (int[]) obj2);
            case SHORT: return Arrays.equals((short[]) obj1, (short[]) obj2);
            case CHAR: return Arrays.equals((char[]) obj1, (char[]) obj2);
            case BYTE: return Arrays.equals((byte[]) obj1, (byte[]) obj2);
            case DOUBLE: return Arrays.equals((double[]) obj1, (double[]) obj2);
            case FLOAT: return Arrays.equals((float[]) obj1, (float[]) obj2);
            case BOOLEAN: return Arrays.equals((boolean[]) obj1, (boolean[]) obj2);
            case OBJECT: return Arrays.equals((Object[]) obj1, (Object[]) obj2);
            default: throw new IllegalArgumentException("Invalid element type: " + keyType);
        }
    }
}
