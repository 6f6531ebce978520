/*
 * Shows SelectionItem titles as text-only rows with androidx selection support and taps reported
 * by position. The adapter hands its SelectionTracker and SelectionClickListener to each
 * TextSelectionViewHolder at creation, so both must be set before rows are laid out. Keys equal
 * positions: SelectionKeyProvider converts between them, and SelectionLookup returns the
 * SelectionItemDetails of the touched row after refreshing its key to the current binding
 * position. Binding sets the title and then the highlight from the tracker. clear() drops the
 * listener and empties the newest holder's row.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launchernoki.R;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;
import app.util.SlowClickListener;
import app.model.SelectionItem;

public class TextSelectionAdapter extends AsyncDiffAdapter<SelectionItem, RecyclerView.ViewHolder> {

    /**
     * This tracker and the listener are copied into holders only at creation, so later changes
     * miss rows that already exist.
     */
    private SelectionTracker<Long> selectionTracker;
    /**
     * Tracks only the latest holder created, which is the one row clear() empties.
     */
    private TextSelectionViewHolder lastHolder;
    private SelectionClickListener clickListener;

    // Drops the click listener and empties the most recently created item view.
    public void clear() {
        if (lastHolder != null) {
            lastHolder.clear();
            lastHolder = null;
        }
        // Holders created after this receive a null listener and ignore taps.
        clickListener = null;
    }

    public void setSelectionTracker(SelectionTracker<Long> selectionTracker) {
        this.selectionTracker = selectionTracker;
    }

    public void setClickListener(SelectionClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A negative position fetches no item, and the row keeps its previous content.
        if (position < 0) {
            return;
        }

        SelectionItem item = getItem(position);
        // A null item or a holder of another type skips binding.
        if (item != null && holder instanceof TextSelectionViewHolder) {
            ((TextSelectionViewHolder) holder).bind(item, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type gets a fresh item_only_text row carrying the adapter's current tracker
        // and listener.
        return lastHolder = new TextSelectionViewHolder(selectionTracker, clickListener,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_only_text, parent, false));
    }

    public interface SelectionClickListener {

        /**
         * Receives the value of getBindingAdapterPosition at tap time, which is
         * RecyclerView.NO_POSITION (-1) when the row is not bound.
         */
        void onItemClick(int position);
    }

    static class TextSelectionViewHolder extends RecyclerView.ViewHolder {

        private final SelectionTracker<Long> selectionTracker;
        private final SelectionItemDetails itemDetails;
        private final ConstraintLayout container;
        private final TextView title;
        private final View background;
        private SelectionClickListener clickListener;

        TextSelectionViewHolder(SelectionTracker<Long> selectionTracker, SelectionClickListener clickListener, View view) {
            super(view);
            this.selectionTracker = selectionTracker;
            this.clickListener = clickListener;
            this.container = view.findViewById(R.id.clAdapterParent);
            this.background = view.findViewById(R.id.vBgOneAppAdapterItem);
            this.title = view.findViewById(R.id.tvTitleAdapterItem);
            this.itemDetails = new SelectionItemDetails();
            // Shows the normal background until the first bind consults the tracker.
            setSelectedBackground(false);
            // Taps anywhere on the container go through SlowClickListener's onSingleClick to
            // onItemClicked.
            container.setOnClickListener(new SlowClickListener() {
                @Override
                public void onSingleClick(View v) {
                    onItemClicked();
                }
            });
        }

        private void updateSelection() {
            if (itemDetails != null && selectionTracker != null) {
                // A null background is checked inside setSelectedBackground, not here; the boolean
                // that isSelected() returns chooses the drawable.
                setSelectedBackground(selectionTracker.isSelected(itemDetails.getSelectionKey()));
            }
        }

        private void setSelectedBackground(boolean isSelected) {
            if (background == null) {
                return;
            }
            // True selects the click drawable and false the normal one.
            background.setBackgroundResource(isSelected ? R.drawable.shape_corners_5dp_color_click
                    : R.drawable.shape_corners_5dp_color_normal);
        }

        void clear() {
            clickListener = null;
            if (container != null) {
                // Removes every child of the row, including the title, so the holder stays blank
                // even if it is bound again.
                container.removeAllViews();
            }
        }

        void bind(SelectionItem item, int position) {
            if (item == null) {
                return;
            }
            // The selection key for the background. Clicks and the details lookup read the current
            // adapter position, since a diff update can move the row without a rebind.
            if (itemDetails != null) {
                itemDetails.position = position;
            }
            if (title != null) {
                title.setText(item.title);
            }
            if (selectionTracker != null) {
                updateSelection();
            }
        }

        /**
         * SelectionLookup calls this on a touch. It rewrites the key to the current binding
         * position first, so a row bound at 6 that a diff moved to 0 reports key 0L.
         */
        ItemDetailsLookup.ItemDetails<Long> getItemDetails() {
            itemDetails.position = getBindingAdapterPosition();
            return itemDetails;
        }

        void onItemClicked() {
            if (clickListener != null) {
                clickListener.onItemClick(getBindingAdapterPosition());
            }
        }

    }

    /**
     * Carries the row position, which also serves as its Long selection key; it is written on bind
     * and on each lookup.
     */
    static class SelectionItemDetails extends ItemDetailsLookup.ItemDetails<Long> {

        long position;

        @Override
        public int getPosition() {
            // The stored value always comes from an int, so the narrowing cast loses nothing.
            return (int) position;
        }

        @Override
        public boolean inDragRegion(MotionEvent e) {
            // Returning true here and in inSelectionHotspot counts any point on the row as inside
            // both regions.
            return true;
        }

        @Override
        public boolean inSelectionHotspot(MotionEvent e) {
            return true;
        }

        @Override
        public Long getSelectionKey() {
            return position;
        }

    }

    /**
     * Key and position are the same number: position 4 gives key 4L, and key 4L gives position 4.
     * A key therefore names a slot in the list, not a SelectionItem.
     */
    public static class SelectionKeyProvider extends ItemKeyProvider<Long> {

        public SelectionKeyProvider() {
            super(0);
        }

        @Override
        public Long getKey(int position) {
            return (long) position;
        }

        @Override
        public int getPosition(Long key) {
            return (int) key.longValue();
        }
    }

    /**
     * Maps a touch to a row: findChildViewUnder picks the child at the event's x and y. Only a
     * TextSelectionViewHolder yields details; empty space or another holder type returns null.
     */
    public static class SelectionLookup extends ItemDetailsLookup<Long> {

        private final RecyclerView recyclerView;

        public SelectionLookup(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public ItemDetailsLookup.ItemDetails<Long> getItemDetails(MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof TextSelectionViewHolder) {
                    return ((TextSelectionViewHolder) holder).getItemDetails();
                }
            }
            return null;
        }
    }

}
