// Stand-in for androidx.recyclerview:recyclerview-selection, which is not served here: it keeps the
// selected keys and rebinds the rows whose keys change; it handles no touch or drag.
package androidx.recyclerview.selection;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the selected keys of one RecyclerView. Each change has the adapter rebind the rows whose
 * keys changed, found through the key provider, and then tells the observers.
 */
public class SelectionTracker<K> {

    private final RecyclerView.Adapter<?> adapter;
    private final ItemKeyProvider<K> keyProvider;
    private final SelectionPredicate<K> selectionPredicate;
    private final Selection<K> selection = new Selection<>();
    private final List<SelectionObserver<K>> observers = new ArrayList<>();

    SelectionTracker(RecyclerView.Adapter<?> adapter, ItemKeyProvider<K> keyProvider,
                     SelectionPredicate<K> selectionPredicate) {
        this.adapter = adapter;
        this.keyProvider = keyProvider;
        this.selectionPredicate = selectionPredicate;
    }

    public void addObserver(SelectionObserver<K> observer) {
        observers.add(observer);
    }

    public boolean hasSelection() {
        return !selection.keys.isEmpty();
    }

    public Selection<K> getSelection() {
        return selection;
    }

    public boolean isSelected(K key) {
        return selection.keys.contains(key);
    }

    /**
     * Adds key to the selection; under a single-selection predicate it replaces the selection.
     * Returns false, and tells no one, when key is already selected.
     */
    public boolean select(K key) {
        if (selection.keys.contains(key)) {
            return false;
        }
        List<K> changedKeys = new ArrayList<>();
        // Without a predicate any number of keys may be selected, as with the library's default.
        if (selectionPredicate != null && !selectionPredicate.canSelectMultiple()) {
            changedKeys.addAll(selection.keys);
            selection.keys.clear();
        }
        selection.keys.add(key);
        changedKeys.add(key);
        onSelectionChanged(changedKeys);
        return true;
    }

    /**
     * Returns false, and tells no one, when nothing was selected.
     */
    public boolean clearSelection() {
        if (selection.keys.isEmpty()) {
            return false;
        }
        List<K> changedKeys = new ArrayList<>(selection.keys);
        selection.keys.clear();
        onSelectionChanged(changedKeys);
        return true;
    }

    private void onSelectionChanged(List<K> changedKeys) {
        for (K key : changedKeys) {
            int position = keyProvider.getPosition(key);
            if (position >= 0) {
                // Rebinds the row with no payload, so onBindViewHolder gets an empty payload list;
                // the library passes SELECTION_CHANGED_MARKER as the payload.
                adapter.notifyItemChanged(position);
            }
        }
        for (SelectionObserver<K> observer : observers) {
            // Only onSelectionChanged is reported; the library also reports each changed key
            // through onItemStateChanged before this.
            observer.onSelectionChanged();
        }
    }

    /**
     * Builds a SelectionTracker for a RecyclerView whose adapter is already set.
     */
    public static final class Builder<K> {

        private final RecyclerView.Adapter<?> adapter;
        private final ItemKeyProvider<K> keyProvider;
        private SelectionPredicate<K> selectionPredicate;

        public Builder(String selectionId, RecyclerView recyclerView, ItemKeyProvider<K> keyProvider,
                       ItemDetailsLookup<K> detailsLookup, StorageStrategy<K> storage) {
            this.adapter = recyclerView.getAdapter();
            this.keyProvider = keyProvider;
        }

        public Builder<K> withSelectionPredicate(SelectionPredicate<K> predicate) {
            this.selectionPredicate = predicate;
            return this;
        }

        public SelectionTracker<K> build() {
            return new SelectionTracker<>(adapter, keyProvider, selectionPredicate);
        }
    }

    /**
     * Told after every change of the selection.
     */
    public abstract static class SelectionObserver<K> {

        public void onSelectionChanged() {
        }
    }

    /**
     * Decides how many keys may be selected at once.
     */
    public abstract static class SelectionPredicate<K> {

        public abstract boolean canSelectMultiple();
    }
}
