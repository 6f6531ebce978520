/*
 * Shows a list of AppItem icons and reports each tap as the tapped AppItem. Each icon is loaded
 * from a PNG named after the item's packageName in the app's files directory. onCreateViewHolder
 * inflates an IconViewHolder that copies the adapter's tracker and click listener at that moment.
 * onBindViewHolder passes the item and position to bind, which stores the item for later clicks.
 * release clears the listener and unbinds the most recently created holder.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launchernoki.R;
import com.bumptech.glide.Glide;

import java.io.File;

import app.util.SlowClickListener;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.ItemDetailsLookup;
import app.model.AppItem;

public class IconNotificationAdapter extends AsyncDiffAdapter<AppItem, RecyclerView.ViewHolder> {

    private SelectionTracker<Long> selectionTracker;
    private IconClickListener clickListener;
    /**
     * Replaced on every onCreateViewHolder call, so release unbinds only the newest holder.
     */
    private IconViewHolder activeHolder;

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

    /**
     * Only holders created after this call get the listener, because each holder copies it in its
     * constructor.
     */
    public void setClickListener(final IconClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Skips negative positions, null items and holders of another type, leaving the row as it
        // was.
        if (position < 0) return;
        AppItem item = getItem(position);
        if (item == null || !(holder instanceof IconViewHolder)) return;
        ((IconViewHolder) holder).bind(item, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        activeHolder = new IconViewHolder(selectionTracker, clickListener,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon_notification, parent, false));
        return activeHolder;
    }

    static class IconViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout container;
        private final ImageView icon;
        private final SelectionTracker<Long> tracker;
        private final IconItemDetails details;

        /**
         * The item from the last bind; notifyClick sends this object rather than a position, so a
         * click reports the item even if its index has changed.
         */
        private AppItem item;
        private IconClickListener clickListener;

        IconViewHolder(SelectionTracker<Long> selectionTracker, IconClickListener clickListener, View itemView) {
            super(itemView);

            tracker = selectionTracker;
            this.clickListener = clickListener;
            container = itemView.findViewById(R.id.clAdapterParent);
            icon = itemView.findViewById(R.id.iIconAppAdapterItem);
            details = new IconItemDetails();

            // Taps on the container reach notifyClick through SlowClickListener.onSingleClick.
            container.setOnClickListener(new SlowClickListener() {
                @Override
                public void onSingleClick(View v) {
                    notifyClick();
                }
            });
        }

        private void updateSelectionState() {
            if (icon != null && tracker != null) {
                tracker.isSelected(details.getSelectionKey());
            }
        }

        /**
         * Nulls the listener so notifyClick sends nothing, and removes every child of the
         * container.
         */
        void unbind() {
            this.clickListener = null;
            if (container != null) {
                container.removeAllViews();
            }
        }

        void bind(final AppItem item, int position) {
            // Without an icon view, bind does nothing at all, not even storing the item or
            // position.
            if (icon == null) return;

            if (item != null) {
                this.item = item;
                if (this.details != null) {
                    // The value stored here is the only source of this holder's selection key.
                    this.details.position = position;
                }

                // The icon is stored as <name>.png in the app's files directory
                File f = new File(container.getContext().getFilesDir().getAbsolutePath() + File.separator + item.packageName + ".png");

                // For example, packageName "mail" is looked up as <filesDir>/mail.png. If no such
                // file exists, the blank check-box drawable is shown instead.
                if (f.exists()) {
                    // DiskCacheStrategy.ALL lets Glide keep both the source data and the decoded
                    // result on disk.
                    Glide.with(container.getContext()).load(f).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).fitCenter().into(icon);
                } else
                    Glide.with(container.getContext()).load(R.drawable.ic_baseline_check_box_outline_blank_24).diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).fitCenter().into(icon);

                if (tracker != null) {
                    updateSelectionState();
                }

            }
        }

        /**
         * Until bind has stored a non-null item, the listener receives null.
         */
        void notifyClick() {
            if (clickListener != null)
                clickListener.onItemClick(item);
        }
    }

    public interface IconClickListener {
        void onItemClick(AppItem item);
    }

    /**
     * Both the int position and the key come from the last bind. inDragRegion and inSelectionHotspot return true for every
     * event.
     */
    static class IconItemDetails extends ItemDetailsLookup.ItemDetails<Long> {

        /**
         * Set only by bind; getPosition narrows it to int.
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
