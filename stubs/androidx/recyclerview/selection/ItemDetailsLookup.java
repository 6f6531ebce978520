// Stand-in for androidx.recyclerview:recyclerview-selection, which is not served here: it keeps the
// selected keys and rebinds the rows whose keys change; it handles no touch or drag.
package androidx.recyclerview.selection;

import android.view.MotionEvent;

/**
 * Finds the item under a touch event.
 */
public abstract class ItemDetailsLookup<K> {

    public abstract ItemDetails<K> getItemDetails(MotionEvent e);

    /**
     * The position and selection key of one item.
     */
    public abstract static class ItemDetails<K> {

        public abstract int getPosition();

        public abstract K getSelectionKey();

        public boolean inDragRegion(MotionEvent e) {
            return false;
        }

        public boolean inSelectionHotspot(MotionEvent e) {
            return false;
        }
    }
}
