// Stand-in for androidx.recyclerview:recyclerview-selection, which is not served here: it keeps the
// selected keys and rebinds the rows whose keys change; it handles no touch or drag.
package androidx.recyclerview.selection;

/**
 * Maps adapter positions to selection keys and back.
 */
public abstract class ItemKeyProvider<K> {

    /**
     * Every key can be mapped to its position at any time.
     */
    public static final int SCOPE_MAPPED = 0;

    /**
     * Only keys of items near the visible rows can be mapped.
     */
    public static final int SCOPE_CACHED = 1;

    /**
     * The scope only matters to touch and drag handling, which this tracker does not do.
     */
    protected ItemKeyProvider(int scope) {
    }

    public abstract K getKey(int position);

    public abstract int getPosition(K key);
}
