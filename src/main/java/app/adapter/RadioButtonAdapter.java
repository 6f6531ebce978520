/*
 * Shows RadioItem titles with a radio icon whose checked state comes from a SelectionTracker, not
 * from the item. Each RadioViewHolder copies the tracker and click listener when
 * onCreateViewHolder builds it, so both setters must run before rows are created. bind stores the
 * position as the selection key and redraws the icon and background. RadioLookup returns the
 * details of the touched row with a refreshed position. RadioKeyProvider uses positions as keys,
 * so keys line up with those details. release clears the listener and unbinds the newest holder.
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
import app.model.RadioItem;

public class RadioButtonAdapter extends AsyncDiffAdapter<RadioItem, RecyclerView.ViewHolder> {

    /**
     * Holders keep the tracker passed at creation; setting a new one does not update existing
     * rows.
     */
    private SelectionTracker<Long> selectionTracker;
    private RadioClickListener clickListener;
    /**
     * Replaced on every onCreateViewHolder call, so release reaches only the newest holder.
     */
    private RadioViewHolder activeHolder;

    /**
     * Holders created after this get no listener; the unbound holder stops reporting clicks and
     * loses its container children.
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

    public void setClickListener(RadioClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Returns early for negative positions, null items and holders of another type, leaving
        // the row unchanged.
        if (position < 0) return;
        RadioItem item = getItem(position);
        if (item == null || !(holder instanceof RadioViewHolder)) return;
        ((RadioViewHolder) holder).bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        activeHolder = new RadioViewHolder(selectionTracker, clickListener,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_only_radio_button, parent, false));
        return activeHolder;
    }

    public static class RadioLookup extends ItemDetailsLookup<Long> {

        private final RecyclerView recyclerView;

        public RadioLookup(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public ItemDetailsLookup.ItemDetails<Long> getItemDetails(MotionEvent motionEvent) {
            // Null when nothing, or a holder other than RadioViewHolder, lies under the touch
            // point.
            final View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (view != null) {
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof RadioViewHolder) {
                    return ((RadioViewHolder) holder).getDetails();
                }
            }

            return null;
        }

    }

    public static class RadioKeyProvider extends ItemKeyProvider<Long> {

        public RadioKeyProvider() {
            super(0);
        }

        @Override
        public Long getKey(int position) {
            // Position 5 maps to key 5L and back to 5, so a key follows the index, not the item.
            return (long) position;
        }

        @Override
        public int getPosition(Long key) {
            return key.intValue();
        }
    }

    static class RadioViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout container;
        private final ImageView icon;
        private final View background;
        private final TextView title;

        /**
         * When null, bind never redraws the selection state, so the icon stays as last drawn.
         */
        private final SelectionTracker<Long> tracker;
        /**
         * One reusable details object whose position bind and getDetails overwrite.
         */
        private final RadioItemDetails details;

        private RadioClickListener clickListener;

        RadioViewHolder(SelectionTracker<Long> selectionTracker, RadioClickListener clickListener, View itemView) {
            super(itemView);

            this.tracker = selectionTracker;
            this.clickListener = clickListener;
            container = itemView.findViewById(R.id.clAdapterParent);
            icon = itemView.findViewById(R.id.ivIconAppAdapterItem);
            background = itemView.findViewById(R.id.vBgOneAppAdapterItem);
            title = itemView.findViewById(R.id.tvTitleAdapterItem);
            details = new RadioItemDetails();
            // New rows start with the unchecked icon and the normal shape.
            updateAppearance(false);

            container.setOnClickListener(new SlowClickListener() {
                @Override
                public void onSingleClick(View v) {
                    notifyClick();
                }
            });
        }

        private void updateSelectionState() {
            if (details != null && tracker != null) {
                // Example: if the tracker holds key 1, the row bound at position 1 shows the
                // checked icon and the click shape, and every other row shows unchecked and
                // normal.
                updateAppearance(tracker.isSelected(details.getSelectionKey()));
            }
        }

        private void updateAppearance(boolean isSelected) {
            // Both views are needed; if either one is missing, neither the icon nor the background
            // changes.
            if (background == null || icon == null) return;

            int iconRes = isSelected ? R.drawable.ic_baseline_radio_button_checked_24 : R.drawable.ic_baseline_radio_button_unchecked_24;
            // Caching is off on disk and in memory, so each update reloads the icon resource.
            Glide.with(icon.getContext()).load(iconRes).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.NONE).skipMemoryCache(true).fitCenter().into(icon);

            int bgRes = isSelected ? R.drawable.shape_corners_5dp_color_click : R.drawable.shape_corners_5dp_color_normal;
            background.setBackgroundResource(bgRes);
        }

        /**
         * Nulls the listener and removes every child of the container, taking the icon and title
         * off screen.
         */
        void unbind() {
            this.clickListener = null;
            if (container != null) {
                container.removeAllViews();
            }
        }

        void bind(RadioItem item, int position) {
            if (item == null) return;

            // Must come before updateSelectionState so the tracker is asked about this position.
            if (details != null) {
                details.position = position;
            }
            if (title != null) {
                title.setText(item.title);
            }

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
            // Refreshes the key from the binding position at touch time; an unbound holder gives
            // -1 (RecyclerView.NO_POSITION).
            details.position = getBindingAdapterPosition();
            return details;
        }
    }

    /**
     * Receives the tapped row's position, or -1 when the holder has no binding position.
     */
    public interface RadioClickListener {
        void onItemClick(int position);
    }

    /**
     * Key and int position are both the bound adapter position. inDragRegion and inSelectionHotspot return true for every
     * event.
     */
    static class RadioItemDetails extends ItemDetailsLookup.ItemDetails<Long> {

        /**
         * Written by bind and getDetails; getPosition narrows it to int.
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
