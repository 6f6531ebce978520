/*
 * Lists TextItem2 titles and reports taps as positions. Each row's background shows whether a
 * SelectionTracker has that row's position selected. TextViewHolder instances copy the adapter's
 * tracker and click listener when onCreateViewHolder builds them, so setSelectionTracker and
 * setClickListener need to run before rows exist. TextLookup maps a touch to the holder under it
 * and returns its details with the current position. TextKeyProvider converts positions to Long
 * keys and back, so both sides use the same numbers. release drops the listener and unbinds the
 * most recent holder.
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
import app.model.TextItem2;

public class TextAdapter extends AsyncDiffAdapter<TextItem2, RecyclerView.ViewHolder> {

    /**
     * Copied into holders at creation; later changes reach only holders built afterwards.
     */
    private SelectionTracker<Long> selectionTracker;
    private TextClickListener clickListener;
    /**
     * Replaced on every onCreateViewHolder call, so it refers to the newest holder only.
     */
    private TextViewHolder activeHolder;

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

    public void setClickListener(TextClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Negative positions, null items and holders of another type return early without changing
        // the row.
        if (position < 0) return;
        TextItem2 item = getItem(position);
        if (item == null || !(holder instanceof TextViewHolder)) return;
        ((TextViewHolder) holder).bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        activeHolder = new TextViewHolder(selectionTracker, clickListener,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_only_text, parent, false));
        return activeHolder;
    }

    public static class TextLookup extends ItemDetailsLookup<Long> {

        private final RecyclerView recyclerView;

        public TextLookup(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Override
        public ItemDetailsLookup.ItemDetails<Long> getItemDetails(MotionEvent motionEvent) {
            // Null when the touch hits no child, or a child whose holder is not a TextViewHolder.
            final View view = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
            if (view != null) {
                final RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof TextViewHolder) {
                    return ((TextViewHolder) holder).getDetails();
                }
            }

            return null;
        }

    }

    public static class TextKeyProvider extends ItemKeyProvider<Long> {

        public TextKeyProvider() {
            super(0);
        }

        @Override
        public Long getKey(int position) {
            // Identity mapping: position 7 gives key 7L, and key 7L gives back 7, so keys name
            // indexes rather than items.
            return (long) position;
        }

        @Override
        public int getPosition(Long key) {
            return key.intValue();
        }
    }

    static class TextViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout container;
        private final View background;
        private final TextView title;

        /**
         * May be null; bind then leaves the background as previously set.
         */
        private final SelectionTracker<Long> tracker;
        /**
         * A single details object that bind and getDetails both overwrite.
         */
        private final TextItemDetails details;

        private TextClickListener clickListener;

        TextViewHolder(SelectionTracker<Long> selectionTracker, TextClickListener clickListener, View itemView) {
            super(itemView);

            this.tracker = selectionTracker;
            this.clickListener = clickListener;
            container = itemView.findViewById(R.id.clAdapterParent);
            background = itemView.findViewById(R.id.vBgOneAppAdapterItem);
            title = itemView.findViewById(R.id.tvTitleAdapterItem);
            details = new TextItemDetails();
            // A new row shows the normal shape until a bind finds it selected.
            updateBackground(false);

            container.setOnClickListener(new SlowClickListener() {
                @Override
                public void onSingleClick(View v) {
                    notifyClick();
                }
            });
        }

        private void updateSelectionState() {
            // Runs only when a background view exists; e.g. with key 0 selected, the row bound at
            // position 0 gets the click shape and every other row the normal shape.
            if (background != null && tracker != null) {
                updateBackground(tracker.isSelected(details.getSelectionKey()));
            }
        }

        private void updateBackground(boolean isSelected) {
            if (background == null) return;
            background.setBackgroundResource(isSelected ? R.drawable.shape_corners_5dp_color_click : R.drawable.shape_corners_5dp_color_normal);
        }

        /**
         * Nulls the listener and removes every child of the container, so the title view leaves
         * the screen.
         */
        void unbind() {
            this.clickListener = null;
            if (container != null) {
                container.removeAllViews();
            }
        }

        void bind(TextItem2 item, int position) {
            if (item == null) return;

            // Stored before updateSelectionState so the tracker is asked about this row's key.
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
     * Receives the tapped row's position, or -1 when the holder has no binding position.
     */
    public interface TextClickListener {
        void onItemClick(int position);
    }

    /**
     * The int position and the key are both the adapter position at the last bind or lookup. inDragRegion and inSelectionHotspot accept every
     * event.
     */
    static class TextItemDetails extends ItemDetailsLookup.ItemDetails<Long> {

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
