/*
 * Shows app entries in a RecyclerView, each row built from an AppItem2 as an icon plus a label,
 * with click callbacks and selection highlighting. Lists arrive through the inherited submitList,
 * and onBindViewHolder hands each item to its holder's bind, which fills the views and sets the
 * background from the SelectionTracker. DetailsLookup, KeyProvider and ItemDetails connect rows to
 * the tracker using the adapter position as the Long key, so a selected key names a row index, not
 * a particular app. The tracker and click listener must be set before rows are created, because
 * each holder copies both in its constructor.
 */
package app.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launchernoki.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import java.io.File;

import app.model.AppItem2;
import app.util.SlowClickListener;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import androidx.recyclerview.selection.SelectionTracker;
import androidx.recyclerview.selection.ItemDetailsLookup;
import androidx.recyclerview.selection.ItemKeyProvider;

public class AppIconAdapter extends AsyncDiffAdapter<AppItem2, RecyclerView.ViewHolder> {
    /**
     * Only the most recently created holder is kept here, and it is the one holder that release
     * unbinds.
     */
    private AppViewHolder currentHolder;
    private ClickListener clickListener;
    private SelectionTracker<Long> selectionTracker;

    /**
     * Unbinds the last created holder and clears the adapter's listener; any other holder keeps
     * the listener it was constructed with.
     */
    public void release() {
        if (currentHolder != null) {
            currentHolder.unbind();
            currentHolder = null;
        }
        clickListener = null;
    }

    public void setSelectionTracker(final SelectionTracker<Long> selectionTracker) {
        this.selectionTracker = selectionTracker;
    }

    public void setClickListener(final ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Maps a touch to the row under it for the selection library. It returns null when no child is
     * under the point or the child is not an AppViewHolder, which tells the library that no item
     * was hit.
     */
    public static class DetailsLookup extends ItemDetailsLookup<Long> {
        private final RecyclerView recyclerView;

        public DetailsLookup(RecyclerView recyclerView) {
            this.recyclerView = recyclerView;
        }

        @Nullable
        @Override
        public ItemDetailsLookup.ItemDetails<Long> getItemDetails(@NonNull MotionEvent e) {
            View view = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (view != null) {
                RecyclerView.ViewHolder holder = recyclerView.getChildViewHolder(view);
                if (holder instanceof AppViewHolder) {
                    return ((AppViewHolder) holder).getItemDetails();
                }
            }
            return null;
        }
    }

    /**
     * Keys are plain positions in both directions: position 3 gives key 3L, and key 3L gives
     * position 3 back. After an insert or a removal, the same key names whatever item now sits at
     * that index.
     */
    public static class KeyProvider extends ItemKeyProvider<Long> {
        /**
         * Creates a provider whose {@link Long} keys are the adapter positions.
         */
        public KeyProvider() {
            super(0);
        }

        @Nullable
        @Override
        public Long getKey(int position) {
            return (long) position;
        }

        @Override
        public int getPosition(@NonNull Long key) {
            return key.intValue();
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // A negative position binds nothing, and getItem also returns null past the end of the
        // current list, so such a row keeps its previous contents.
        if (position < 0) {
            return;
        }
        final AppItem2 item = getItem(position);
        if (item != null && holder instanceof AppViewHolder) {
            ((AppViewHolder) holder).bind(item, position);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // The holder gets the tracker and listener as they are at this moment; setting either one
        // later does not reach holders that already exist.
        currentHolder = new AppViewHolder(selectionTracker, clickListener, inflater.inflate(R.layout.item_one_app, parent, false));
        return currentHolder;
    }

    static class AppViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivIcon;
        private final TextView tvTitle;
        private final ConstraintLayout clAdapterParent;
        private final View vBgOneAppAdapterItem;
        /**
         * One ItemDetails per holder, updated in place by bind and by getItemDetails instead of
         * being recreated.
         */
        private final ItemDetails itemDetails;
        private final SelectionTracker<Long> selectionTracker;
        private ClickListener clickListener;

        AppViewHolder(SelectionTracker<Long> selectionTracker, ClickListener clickListener, View itemView) {
            super(itemView);
            this.selectionTracker = selectionTracker;
            this.clickListener = clickListener;

            clAdapterParent = itemView.findViewById(R.id.clAdapterParent);
            ivIcon = itemView.findViewById(R.id.ivIconAppAdapterItem);
            vBgOneAppAdapterItem = itemView.findViewById(R.id.vBgOneAppAdapterItem);
            tvTitle = itemView.findViewById(R.id.tvHashTagKBAdapterItem);


            itemDetails = new ItemDetails();

            // Every new row starts with the unselected background until bind asks the tracker.
            setBackground(false);
            clAdapterParent.setOnClickListener(new SlowClickListener() {
                @Override
                public void onSingleClick(View v) {
                    onItemClicked();
                }
            });
        }

        private void updateSelection() {
            if (itemDetails != null && selectionTracker != null) {
                // The key is the position stored by the last bind, boxed as a Long to match
                // KeyProvider.
                setBackground(selectionTracker.isSelected(itemDetails.getSelectionKey()));
            }
        }

        private void setBackground(boolean isSelected) {
            if (vBgOneAppAdapterItem == null) {
                return;
            }
            if (isSelected) {
                vBgOneAppAdapterItem.setBackgroundResource(R.drawable.shape_corners_5dp_color_click);
            } else {
                vBgOneAppAdapterItem.setBackgroundResource(R.drawable.shape_corners_5dp_color_normal);
            }
        }

        /**
         * Clears the click listener, so onItemClicked does nothing, and removes every child view
         * from the row's root layout, so the row shows nothing until it is inflated again.
         */
        void unbind() {
            clickListener = null;
            if (clAdapterParent != null) {
                clAdapterParent.removeAllViews();
            }
        }

        /**
         * Stores the position as the selection key for the background. Clicks and the details lookup
         * read the current adapter position, since a diff update can move the row without a rebind.
         */
        void bind(final AppItem2 item, int position) {
            if (item == null) {
                return;
            }
            if (itemDetails != null) {
                itemDetails.position = position;
            }

            // The icon path is the app's files directory, then the separator, packageName and ".png".
            // For example, packageName "clock" gives <filesDir>/clock.png.
            if (ivIcon != null) {
                // 图标文件存在时加载文件，否则使用占位图
                File file = new File(clAdapterParent.getContext().getFilesDir().getAbsolutePath() + File.separator + item.packageName + ".png");
                RequestBuilder<Drawable> requestBuilder =
                        file.exists() ?
                                Glide
                                        .with(clAdapterParent.getContext()).load(file) :
                                Glide
                                        .with(clAdapterParent.getContext()).load(R.drawable.ic_baseline_check_box_outline_blank_24);
                // fitCenter scales the image to fit inside the ImageView and keeps its aspect
                // ratio; DiskCacheStrategy.ALL lets Glide keep both the source data and the
                // resized result in its disk cache.
                requestBuilder.diskCacheStrategy(DiskCacheStrategy.ALL).fitCenter().into(ivIcon);
            }

            if (tvTitle != null) {
                tvTitle.setText(item.label);
            }

            // Without a tracker the row keeps the unselected background set in the constructor.
            if (selectionTracker != null) {
                updateSelection();
            }
        }

        ItemDetailsLookup.ItemDetails<Long> getItemDetails() {
            // getBindingAdapterPosition gives the row's position now, or RecyclerView.NO_POSITION
            // (-1) when the holder is not bound, in which case the selection key also becomes -1.
            itemDetails.position = getBindingAdapterPosition();
            return itemDetails;
        }

        /**
         * Passes the current adapter position, which can be NO_POSITION (-1) while the row is
         * being removed; with no listener the click is dropped.
         */
        void onItemClicked() {
            if (clickListener != null) {
                clickListener.onClick(getBindingAdapterPosition());
            }
        }
    }

    /**
     * Selection data for one row: the library reads its position and key, and both come from the
     * single position field.
     */
    static class ItemDetails extends ItemDetailsLookup.ItemDetails<Long> {

        long position;

        ItemDetails() {
        }

        /**
         * getPosition returns the position as an int, and getSelectionKey returns the same value as the Long key that
         * KeyProvider uses.
         */
        @Override
        public int getPosition() {
            return (int) position;
        }

        @Nullable
        @Override
        public Long getSelectionKey() {
            return position;
        }

        /**
         * Returning true from this check and from inSelectionHotspot makes the whole row both a
         * drag region and a selection hotspot, so a touch anywhere on it can select the row
         * directly.
         */
        @Override
        public boolean inDragRegion(@NonNull MotionEvent e) {
            return true;
        }

        @Override
        public boolean inSelectionHotspot(@NonNull MotionEvent e) {
            return true;
        }
    }

    /**
     * Receives the adapter position of the clicked row.
     */
    public interface ClickListener {

        void onClick(int position);
    }
}
