/*
 * Shows TextItem3 titles as text-only rows, highlights the rows that a SelectionTracker marks as
 * selected, and reports taps by position. The adapter copies its tracker and TextOnlyClickListener
 * into each TextOnlyViewHolder at creation, so both must be set before rows are laid out. A row's
 * selection key is the position it was last bound at, stored in its TextOnlyItemDetails during
 * bind. Clicks instead report the holder's current binding position.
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
import app.util.SlowClickListener;
import app.model.TextItem3;

public class TextOnlyAdapter extends AsyncDiffAdapter<TextItem3, RecyclerView.ViewHolder> {

    /**
     * Read only in onCreateViewHolder, together with the listener, so a change reaches only rows
     * created afterwards.
     */
    private SelectionTracker<Long> selectionTracker;
    private TextOnlyViewHolder lastHolder;
    private TextOnlyClickListener clickListener;

    public void setSelectionTracker(SelectionTracker<Long> selectionTracker) {
        this.selectionTracker = selectionTracker;
    }

    public void setClickListener(TextOnlyClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A negative position fetches no item, and the row keeps whatever it last showed.
        if (position < 0) {
            return;
        }
        TextItem3 item = getItem(position);
        // A null item or a holder of another type leaves the row untouched.
        if (item != null && holder instanceof TextOnlyViewHolder) {
            ((TextOnlyViewHolder) holder).bind(item, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets a fresh item_only_text row wired to the adapter's current tracker
        // and listener.
        return lastHolder = new TextOnlyViewHolder(selectionTracker, clickListener,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_only_text, parent, false));
    }

    public interface TextOnlyClickListener {

        /**
         * Gets the value of getBindingAdapterPosition at tap time, which is
         * RecyclerView.NO_POSITION (-1) for a row that is not bound.
         */
        void onItemClick(int position);
    }

    static class TextOnlyViewHolder extends RecyclerView.ViewHolder {

        private final SelectionTracker<Long> selectionTracker;
        private final TextOnlyItemDetails itemDetails;
        private final ConstraintLayout container;
        private final TextView title;
        private final View background;
        private TextOnlyClickListener clickListener;

        TextOnlyViewHolder(SelectionTracker<Long> selectionTracker, TextOnlyClickListener clickListener, View view) {
            super(view);
            this.selectionTracker = selectionTracker;
            this.clickListener = clickListener;
            this.container = view.findViewById(R.id.clAdapterParent);
            this.background = view.findViewById(R.id.vBgOneAppAdapterItem);
            this.title = view.findViewById(R.id.tvTitleAdapterItem);
            this.itemDetails = new TextOnlyItemDetails();
            // A new row shows the normal background until bind asks the tracker.
            setSelectedBackground(false);
            // Taps on the whole container go through SlowClickListener's onSingleClick to
            // onItemClicked.
            container.setOnClickListener(new SlowClickListener() {
                @Override
                public void onSingleClick(View v) {
                    onItemClicked();
                }
            });
        }

        private void updateSelection() {
            // Asks the tracker about the key set by the latest bind, so a row bound at 3 is
            // highlighted exactly when key 3L is selected.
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

        void bind(TextItem3 item, int position) {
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

        void onItemClicked() {
            if (clickListener != null) {
                clickListener.onItemClick(getBindingAdapterPosition());
            }
        }

    }

    /**
     * Holds the row's position, which is also returned as its Long selection key; in this file
     * only bind writes it.
     */
    static class TextOnlyItemDetails extends ItemDetailsLookup.ItemDetails<Long> {
        long position;

        @Override
        public int getPosition() {
            // The stored value comes from an int position, so narrowing it loses nothing.
            return (int) position;
        }

        @Override
        public boolean inDragRegion(MotionEvent e) {
            // Returning true here and in inSelectionHotspot counts every point on the row as
            // inside both regions.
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

}
