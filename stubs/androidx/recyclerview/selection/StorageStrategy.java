// Stand-in for androidx.recyclerview:recyclerview-selection, which is not served here: it keeps the
// selected keys and rebinds the rows whose keys change; it handles no touch or drag.
package androidx.recyclerview.selection;

/**
 * How a selection would be saved. The tracker saves no state, so a strategy only fixes the key
 * type.
 */
public final class StorageStrategy<K> {

    private StorageStrategy() {
    }

    public static StorageStrategy<Long> createLongStorage() {
        return new StorageStrategy<>();
    }
}
