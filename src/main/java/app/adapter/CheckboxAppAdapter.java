/*
 * Shows CheckItem rows, each with a title and a checkbox icon, in a RecyclerView that supports
 * androidx selection. The adapter holds a SelectionTracker and a CheckboxClickListener and passes
 * both into each view holder when it is created, so both must be set before the first rows are
 * laid out. Selection keys are adapter positions. CheckboxKeyProvider converts a position to a key
 * and back. CheckboxLookup finds the holder under a touch and returns its CheckboxItemDetails,
 * whose key it first refreshes to the current binding position. Binding paints the background from
 * the tracker's state, and taps report the current adapter position to the listener.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launchernoki.R;
import com.bumptech.glide.Glide;

import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;
import app.util.SlowClickListener;
import app.model.CheckItem;

public class CheckboxAppAdapter extends AsyncDiffAdapter<CheckItem, RecyclerView.ViewHolder> {

    /**
     * The tracker and listener are read only in onCreateViewHolder and copied into each new
     * holder, so a later set call reaches only holders created after it.
     */
    private SelectionTracker<Long> selectionTracker;
    private CheckboxViewHolder lastHolder;
    private CheckboxClickListener clickListener;

    public void setSelectionTracker(SelectionTracker<Long> selectionTracker) {
        this.selectionTracker = selectionTracker;
    }

    public void setClickListener(CheckboxClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // A negative position fetches no item, so the holder keeps whatever it showed before.
        if (position < 0) {
            return;
        }
        CheckItem item = getItem(position);
        // An item that comes back null, or a holder of another type, leaves the row unbound.
        if (item != null && holder instanceof CheckboxViewHolder) {
            ((CheckboxViewHolder) holder).bind(item, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each call inflates a fresh item_only_checkbox row and gives it the tracker and listener
        // the adapter holds at that moment.
        return lastHolder = new CheckboxViewHolder(selectionTracker, clickListener,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_only_checkbox, parent, false));
    }

    /**
     * Receives the value of getBindingAdapterPosition at tap time, which is
     * RecyclerView.NO_POSITION (-1) when the row is not bound to this adapter.
     */
    public interface CheckboxClickListener {

        void onItemClick(int position);
    }

    /**
     * Holds one row's views and the CheckboxItemDetails that the selection library reads for it;
     * the tracker and listener are fixed for the holder's lifetime.
     */
    static class CheckboxViewHolder extends RecyclerView.ViewHolder {

        private final SelectionTracker<Long> selectionTracker;
        private final CheckboxItemDetails itemDetails;
        private final ConstraintLayout container;
        private final ImageView icon;
        private final TextView title;
        private final View background;
        private CheckboxClickListener clickListener;

        CheckboxViewHolder(SelectionTracker<Long> selectionTracker, CheckboxClickListener clickListener, View view) {
            super(view);
            this.selectionTracker = selectionTracker;
            this.clickListener = clickListener;
            this.container = view.findViewById(R.id.clAdapterParent);
            this.icon = view.findViewById(R.id.ivIconAppAdapterItem);
            this.background = view.findViewById(R.id.vBgOneAppAdapterItem);
            this.title = view.findViewById(R.id.tvTitleAdapterItem);
            this.itemDetails = new CheckboxItemDetails();
            // Starts with the normal background so a new row shows no highlight before its first
            // bind.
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
                // The boolean that isSelected() returns for this row's key chooses between the highlighted
                // and the normal background.
                setSelectedBackground(selectionTracker.isSelected(itemDetails.getSelectionKey()));
            }
        }

        /**
         * True picks the click drawable and false the normal one; a layout without the background
         * view makes this do nothing.
         */
        private void setSelectedBackground(boolean isSelected) {
            if (background == null) {
                return;
            }
            background.setBackgroundResource(isSelected ? R.drawable.shape_corners_5dp_color_click
                    : R.drawable.shape_corners_5dp_color_normal);
        }

        void bind(CheckItem item, int position) {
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
            // Only a checked value of exactly 1 shows the ticked box; 0, 2 or -1 all show the
            // empty outline.
            int res = item.checked == 1 ? R.drawable.ic_baseline_check_box_24 : R.drawable.ic_baseline_check_box_outline_blank_24;
            // Disk and memory caching are both off for this load, so every bind decodes the
            // drawable again into icon.
            Glide.with(icon.getContext()).load(res).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).fitCenter().into(icon);
            if (selectionTracker != null) {
                updateSelection();
            }
        }

        /**
         * Called by CheckboxLookup on a touch. It rewrites the key to the holder's current binding
         * position first, so a row bound at 4 that a diff moved to 2 reports key 2L.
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
     * Carries one row's position, which also serves as its Long selection key; the holder writes
     * it on bind and on each lookup.
     */
    static class CheckboxItemDetails extends ItemDetailsLookup.ItemDetails<Long> {

        long position;

        @Override
        public int getPosition() {
            // The value always comes from an int position, so narrowing it back loses nothing.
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

    /**
     * findChildViewUnder picks the child at the event's x and y. Only a CheckboxViewHolder yields
     * details; empty space or another holder type gives null.
     */
    public static class CheckboxLookup extends ItemDetailsLookup<Long> {
        private final RecyclerView recyclerView;

        public CheckboxLookup(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public ItemDetailsLookup.ItemDetails<Long> getItemDetails(MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof CheckboxViewHolder) {
                    return ((CheckboxViewHolder) holder).getItemDetails();
                }
            }
            return null;
        }
    }

    /**
     * Key and position are the same number in both directions: position 3 becomes key 3L, and key
     * 3L becomes position 3. A key therefore follows a position, not a CheckItem.
     */
    public static class CheckboxKeyProvider extends ItemKeyProvider<Long> {
        public CheckboxKeyProvider() {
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
