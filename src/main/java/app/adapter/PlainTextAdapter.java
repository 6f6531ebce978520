/*
 * Renders PlainTextItem titles in rows whose background switches between a normal shape and a
 * click shape according to a SelectionTracker. onCreateViewHolder builds a PlainTextViewHolder
 * that copies the tracker and click listener held at that moment, so both setters must be called
 * before the list creates rows. PlainTextLookup finds the holder under a touch and returns its
 * details with the position refreshed. PlainTextKeyProvider turns positions into Long keys and
 * back, so tracker keys and details keys are the same numbers. release detaches the listener and
 * unbinds the newest holder.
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

import app.util.SlowClickListener;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;
import app.model.PlainTextItem;

/**
 * Plain text rows keyed by adapter position. Clicks report the row's current position, never the
 * PlainTextItem.
 */
public class PlainTextAdapter extends AsyncDiffAdapter<PlainTextItem, RecyclerView.ViewHolder> {
    /**
     * Copied into each holder when it is created and not pushed to it afterwards.
     */
    private SelectionTracker<Long> selectionTracker;
    private PlainTextClickListener clickListener;
    /**
     * Set on every onCreateViewHolder call, so it refers to the newest holder only.
     */
    private PlainTextViewHolder activeHolder;

    /**
     * Holders created after this get no listener; the newest holder stops reporting clicks and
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

    public void setClickListener(PlainTextClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Negative positions, null items and holders of another type return early without touching
        // the row.
        if (position < 0) return;
        PlainTextItem item = getItem(position);
        if (item == null || !(holder instanceof PlainTextViewHolder)) return;
        ((PlainTextViewHolder) holder).bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        activeHolder = new PlainTextViewHolder(selectionTracker, clickListener,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_only_text, parent, false));
        return activeHolder;
    }

    public static class PlainTextLookup extends ItemDetailsLookup<Long> {

        private final RecyclerView recyclerView;

        public PlainTextLookup(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public ItemDetailsLookup.ItemDetails<Long> getItemDetails(MotionEvent motionEvent) {
            // Null when the touch falls on no child, or on a child whose holder is not a
            // PlainTextViewHolder.
            final View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (view != null) {
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof PlainTextViewHolder) {
                    return ((PlainTextViewHolder) holder).getDetails();
                }
            }

            return null;
        }

    }

    public static class PlainTextKeyProvider extends ItemKeyProvider<Long> {

        public PlainTextKeyProvider() {
            super(0);
        }

        @Override
        public Long getKey(int position) {
            // Identity mapping: position 2 becomes key 2L, and key 2L maps back to position 2; a
            // key above Integer.MAX_VALUE would wrap in intValue.
            return (long) position;
        }

        @Override
        public int getPosition(Long key) {
            return key.intValue();
        }
    }

    static class PlainTextViewHolder extends RecyclerView.ViewHolder {

        private final ConstraintLayout container;
        private final View background;
        private final TextView title;

        /**
         * May be null; bind then leaves the background as the constructor or an earlier bind set
         * it.
         */
        private final SelectionTracker<Long> tracker;
        /**
         * A single mutable details object shared by bind and getDetails.
         */
        private final PlainTextItemDetails details;

        private PlainTextClickListener clickListener;

        PlainTextViewHolder(SelectionTracker<Long> selectionTracker, PlainTextClickListener clickListener, View itemView) {
            super(itemView);

            this.tracker = selectionTracker;
            this.clickListener = clickListener;
            container = itemView.findViewById(R.id.clAdapterParent);
            background = itemView.findViewById(R.id.vBgOneAppAdapterItem);
            title = itemView.findViewById(R.id.tvTitleAdapterItem);
            details = new PlainTextItemDetails();
            // Gives a new row the unselected look before it is bound.
            updateBackground(false);

            container.setOnClickListener(new SlowClickListener() {
                @Override
                public void onSingleClick(View v) {
                    notifyClick();
                }
            });
        }

        /**
         * For example, with key 3 selected in the tracker, the row bound at position 3 gets the
         * click shape and every other row the normal one.
         */
        private void updateSelectionState() {
            if (details != null && tracker != null) {
                updateBackground(tracker.isSelected(details.getSelectionKey()));
            }
        }

        private void updateBackground(boolean isSelected) {
            if (background == null) return;
            background.setBackgroundResource(isSelected ? R.drawable.shape_corners_5dp_color_click : R.drawable.shape_corners_5dp_color_normal);
        }

        /**
         * Nulls the listener and removes every child of the container, so the title view is no
         * longer on screen.
         */
        void unbind() {
            this.clickListener = null;
            if (container != null) {
                container.removeAllViews();
            }
        }

        /**
         * A null item leaves the stored key, text and background untouched.
         */
        void bind(PlainTextItem item, int position) {
            if (item == null) return;

            // Set before updateSelectionState so the tracker is asked about this row's key.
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
            // Uses the binding position at touch time; an unbound holder gives -1
            // (RecyclerView.NO_POSITION).
            details.position = getBindingAdapterPosition();
            return details;
        }
    }

    /**
     * Receives the row's adapter position, or -1 when the holder has no binding position.
     */
    public interface PlainTextClickListener {
        void onItemClick(int position);
    }

    /**
     * Key and int position both equal the bound adapter position. inDragRegion and inSelectionHotspot return true for any
     * event.
     */
    static class PlainTextItemDetails extends ItemDetailsLookup.ItemDetails<Long> {

        /**
         * Written by bind and getDetails; read both as the Long key and as the int position.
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
