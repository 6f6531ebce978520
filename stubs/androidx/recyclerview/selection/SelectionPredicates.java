// Stand-in for androidx.recyclerview:recyclerview-selection, which is not served here: it keeps the
// selected keys and rebinds the rows whose keys change; it handles no touch or drag.
package androidx.recyclerview.selection;

/**
 * Ready-made selection predicates.
 */
public final class SelectionPredicates {

    private SelectionPredicates() {
    }

    /**
     * Any one key may be selected at a time.
     */
    public static <K> SelectionTracker.SelectionPredicate<K> createSelectSingleAnything() {
        return new SelectionTracker.SelectionPredicate<K>() {
            @Override
            public boolean canSelectMultiple() {
                return false;
            }
        };
    }
}
