/*
 * Shows ShortcutEditItem titles as text-only rows with androidx selection support and
 * position-based taps. The adapter passes its SelectionTracker and TextClickListener into each
 * TextViewHolder at creation, so they must be set before rows are laid out. Selection keys equal
 * adapter positions: TextKeyProvider converts between the two, and TextLookup returns the
 * TextItemDetails of the row under a touch after refreshing its key to the current binding
 * position. Binding sets the title and the highlight from the tracker's state. clear() drops the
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
import app.model.ShortcutEditItem;

public class TextAdapter2 extends AsyncDiffAdapter<ShortcutEditItem, RecyclerView.ViewHolder> {

    /**
     * Both this tracker and the listener are read only when a holder is created, so changing them
     * later does not reach existing rows.
     */
    private SelectionTracker<Long> selectionTracker;
    /**
     * Holds only the holder from the most recent onCreateViewHolder call, which is all that
     * clear() can reach.
     */
    private TextViewHolder lastHolder;
    private TextClickListener clickListener;

    // Drops the click listener and empties the most recently created item view.
    public void clear() {
        if (lastHolder != null) {
            lastHolder.clear();
            lastHolder = null;
        }
        // Holders created after this get a null listener and ignore taps.
        clickListener = null;
    }

    public void setSelectionTracker(SelectionTracker<Long> selectionTracker) {
        this.selectionTracker = selectionTracker;
    }

    public void setClickListener(TextClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A negative position fetches no item, so the row keeps its previous content.
        if (position < 0) {
            return;
        }
        ShortcutEditItem item = getItem(position);
        if (item != null && holder instanceof TextViewHolder) {
            ((TextViewHolder) holder).bind(item, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates an item_only_text row for every view type and gives it the adapter's current
        // tracker and listener.
        return lastHolder = new TextViewHolder(selectionTracker, clickListener,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_only_text, parent, false));
    }

    public interface TextClickListener {

        /**
         * The position is the value of getBindingAdapterPosition at tap time, which is
         * RecyclerView.NO_POSITION (-1) when the row is not bound.
         */
        void onItemClick(int position);
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {

        private final SelectionTracker<Long> selectionTracker;
        private final TextItemDetails itemDetails;
        private final ConstraintLayout container;
        private final TextView title;
        private final View background;
        private TextClickListener clickListener;

        TextViewHolder(SelectionTracker<Long> selectionTracker, TextClickListener clickListener, View view) {
            super(view);
            this.selectionTracker = selectionTracker;
            this.clickListener = clickListener;
            this.container = view.findViewById(R.id.clAdapterParent);
            this.background = view.findViewById(R.id.vBgOneAppAdapterItem);
            this.title = view.findViewById(R.id.tvTitleAdapterItem);
            this.itemDetails = new TextItemDetails();
            // Starts every new row with the normal background, before any bind has run.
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
            if (background != null && selectionTracker != null) {
                // The boolean that isSelected() returns for this row's key chooses the highlighted or the
                // normal background.
                setSelectedBackground(selectionTracker.isSelected(itemDetails.getSelectionKey()));
            }
        }

        private void setSelectedBackground(boolean isSelected) {
            if (background == null) {
                return;
            }
            // True selects the click drawable and false the normal one; nothing happens if the
            // layout lacks the background view.
            background.setBackgroundResource(isSelected ? R.drawable.shape_corners_5dp_color_click
                    : R.drawable.shape_corners_5dp_color_normal);
        }

        void clear() {
            clickListener = null;
            if (container != null) {
                // Detaches every child of the row, including the title, so the holder stays blank
                // even if it is bound again.
                container.removeAllViews();
            }
        }

        void bind(ShortcutEditItem item, int position) {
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
         * TextLookup calls this on a touch. It rewrites the key to the current binding position
         * first, so a row bound at 5 that a diff moved to 1 answers with key 1L.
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
     * Carries the row position, which also serves as its Long selection key; the holder writes it
     * on bind and on each lookup.
     */
    static class TextItemDetails extends ItemDetailsLookup.ItemDetails<Long> {

        long position;

        @Override
        public int getPosition() {
            // The stored value always comes from an int position, so the narrowing cast loses
            // nothing.
            return (int) position;
        }

        @Override
        public boolean inDragRegion(MotionEvent e) {
            // Both inDragRegion() and inSelectionHotspot() return true for every event.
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
     * Finds the child view at the event's x and y. Only a TextViewHolder yields details; empty
     * space or another holder type returns null.
     */
    public static class TextLookup extends ItemDetailsLookup<Long> {
        private final RecyclerView recyclerView;

        public TextLookup(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public ItemDetailsLookup.ItemDetails<Long> getItemDetails(MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof TextViewHolder) {
                    return ((TextViewHolder) holder).getItemDetails();
                }
            }
            return null;
        }
    }

    /**
     * Uses the position as the key and the key as the position, so position 2 maps to 2L and back
     * to 2. A key therefore follows a slot in the list, not a particular ShortcutEditItem.
     */
    public static class TextKeyProvider extends ItemKeyProvider<Long> {
        public TextKeyProvider() {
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

}
