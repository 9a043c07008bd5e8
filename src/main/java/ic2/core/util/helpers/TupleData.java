package ic2.core.util.helpers;

/**
 * A key and a value that are set together and cleared together.
 */
public class TupleData<K, V> {
    K key;
    V value;

    public void setData(K key, V value) {
        this.key = key;
        this.value = value;
    }

    public K getKey() {
        return key;
    }

    public V getValue() {
        return value;
    }

    /**
     * Only the key is checked; setData lets a non-null key sit beside a null value.
     */
    public boolean hasKey() {
        return key != null;
    }

    public boolean hasValue() {
        return value != null;
    }

    /**
     * Goes through setData, so both fields are always cleared together.
     */
    public void clear() {
        setData(null, null);
    }
}
