/*
 * Shows a list of CheckBoxItem rows, each with a title and a filled or blank check-box icon, and
 * connects them to a position-keyed SelectionTracker and a click callback. onCreateViewHolder
 * inflates a CheckBoxViewHolder, and onBindViewHolder hands it each item and its position.
 * CheckBoxLookup maps a touch point to the holder under it, and CheckBoxKeyProvider uses the
 * adapter position itself as the Long key, so tracker keys match the keys in CheckBoxItemDetails.
 * Each holder copies the tracker and listener when it is created, so setSelectionTracker and
 * setClickListener must run before the RecyclerView creates rows. release drops the listener and
 * unbinds the newest holder.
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

import app.util.SlowClickListener;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;
import app.model.CheckBoxItem;

public class CheckBoxAdapter extends AsyncDiffAdapter<CheckBoxItem, RecyclerView.ViewHolder> {

    /**
     * Read only in onCreateViewHolder; holders keep the instance they were built with, so a later
     * set does not reach rows that already exist.
     */
    private SelectionTracker<Long> selectionTracker;
    private CheckBoxClickListener clickListener;
    /**
     * The holder from the latest onCreateViewHolder call; release unbinds only this one.
     */
    private CheckBoxViewHolder activeHolder;

    /**
     * Holders created after this get no listener; the unbound holder loses its listener and every
     * child of its container.
     */
    public void release() {
        if (activeHolder != null) {
            activeHolder.unbind();
            activeHolder = null;
        }
        clickListener = null;
    }

    public void setSelectionTracker(SelectionTracker<Long> selectionTracker) {
        this.selectionTracker = selectionTracker;
    }

    public void setClickListener(CheckBoxClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Negative positions, null items and holders of another type return early, leaving the
        // row's previous content in place.
        if (position < 0) return;
        CheckBoxItem item = getItem(position);
        if (item == null || !(holder instanceof CheckBoxViewHolder)) return;
        ((CheckBoxViewHolder) holder).bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {

        // Captures the selectionTracker and clickListener held at this moment; each call replaces
        // activeHolder.
        activeHolder = new CheckBoxViewHolder(selectionTracker, clickListener,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_only_checkbox, parent, false));
        return activeHolder;
    }

    public static class CheckBoxLookup extends ItemDetailsLookup<Long> {
        private final RecyclerView recyclerView;

        public CheckBoxLookup(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public ItemDetailsLookup.ItemDetails<Long> getItemDetails(MotionEvent motionEvent) {
            // Returns the details of the CheckBoxViewHolder under the touch with its position
            // refreshed; empty space or another holder type yields null.
            final View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (view != null) {
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof CheckBoxViewHolder) {
                    return ((CheckBoxViewHolder) holder).getDetails();
                }
            }

            return null;
        }
    }

    public static class CheckBoxKeyProvider extends ItemKeyProvider<Long> {

        public CheckBoxKeyProvider() {
            super(0);
        }

        @Override
        public Long getKey(int position) {
            // The key is the position itself: position 4 gives key 4L and getPosition(4L) gives 4,
            // so a key names whichever row sits at that index after the list changes.
            return (long) position;
        }

        @Override
        public int getPosition(Long key) {
            return key.intValue();
        }
    }

    static class CheckBoxViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout container;
        private final View background;
        private final TextView title;

        /**
         * May be null; bind then skips the selection background update.
         */
        private final SelectionTracker<Long> tracker;
        /**
         * One reusable details object per holder; bind and getDetails overwrite its position.
         */
        private final CheckBoxItemDetails details;
        private final ImageView icon;
        private CheckBoxClickListener clickListener;

        CheckBoxViewHolder(SelectionTracker<Long> selectionTracker, CheckBoxClickListener clickListener, View itemView) {
            super(itemView);

            this.tracker = selectionTracker;
            this.clickListener = clickListener;
            container = itemView.findViewById(R.id.clAdapterParent);
            icon = itemView.findViewById(R.id.ivIconAppAdapterItem);
            background = itemView.findViewById(R.id.vBgOneAppAdapterItem);
            title = itemView.findViewById(R.id.tvTitleAdapterItem);
            details = new CheckBoxItemDetails();
            // A new row shows the normal shape before any bind or selection check.
            updateBackground(false);

            // Taps anywhere on the row container reach notifyClick through
            // SlowClickListener.onSingleClick.
            container.setOnClickListener(new SlowClickListener() {
                @Override
                public void onSingleClick(View v) {
                    notifyClick();
                }
            });
        }

        /**
         * Selected rows get the click shape and others the normal shape; the key read is the
         * position last stored in details.
         */
        private void updateSelectionState() {
            if (details != null && tracker != null) {
                updateBackground(tracker.isSelected(details.getSelectionKey()));
            }
        }

        private void updateBackground(boolean isSelected) {
            if (background == null) return;
            final int drawable = isSelected ? R.drawable.shape_corners_5dp_color_click : R.drawable.shape_corners_5dp_color_normal;
            background.setBackgroundResource(drawable);
        }

        /**
         * Nulls this holder's listener and removes every child of the container, so the title and
         * icon views are no longer on screen.
         */
        void unbind() {
            this.clickListener = null;
            if (container != null) {
                container.removeAllViews();
            }
        }

        void bind(CheckBoxItem item, int position) {
            // A null item leaves the stored key, title, icon and background as they were.
            if (item == null) return;

            // Stored before updateSelectionState below, so the tracker is asked about this row's
            // key.
            if (details != null) {
                details.position = position;
            }
            if (title != null) {
                title.setText(item.title);
            }

            int resIcon;
            // Only checked == 1 shows the filled box; 0 or any other value, such as 2, shows the
            // blank box.
            if (item.checked == 1)
                resIcon = R.drawable.ic_baseline_check_box_24;
            else
                resIcon = R.drawable.ic_baseline_check_box_outline_blank_24;

            // Disk and memory caching are both off, so each bind loads the drawable resource
            // again.
            Glide.with(icon.getContext()).load(resIcon).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).fitCenter().into(icon);

            if (tracker != null) {
                updateSelectionState();
            }
        }

        /**
         * Sends the row's current adapter position, which follows the row when a diff update moves it.
         */
        void notifyClick() {
            if (clickListener != null)
                clickListener.onItemClick(getBindingAdapterPosition());
        }

        ItemDetailsLookup.ItemDetails<Long> getDetails() {
            // Takes the binding position at touch time, not the one from the last bind; an unbound
            // holder reports -1 (RecyclerView.NO_POSITION).
            details.position = getBindingAdapterPosition();
            return details;
        }
    }

    /**
     * Receives the tapped row's adapter position, or -1 when the holder has no binding position.
     */
    public interface CheckBoxClickListener {
        void onItemClick(int position);
    }

    /**
     * The int position and the key both equal the adapter position at the last bind or lookup. inDragRegion and inSelectionHotspot return true
     * for every event.
     */
    static class CheckBoxItemDetails extends ItemDetailsLookup.ItemDetails<Long> {

        /**
         * Written by bind and by getDetails; getPosition narrows it to int.
         */
        long position;

        @Override
        public int getPosition() {
            return (int) position;
        }

        @Override
        public Long getSelectionKey() {
            return position;
        }

        @Override
        public boolean inDragRegion(MotionEvent e) {
            return true;
        }

        @Override
        public boolean inSelectionHotspot(MotionEvent e) {
            return true;
        }
    }
}
