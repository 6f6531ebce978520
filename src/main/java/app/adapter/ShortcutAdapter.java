/*
 * Shows AppItem2 entries as icon-only rows and passes the tapped AppItem2 object itself to a
 * ShortcutClickListener. The adapter hands its current listener to each holder at creation. Each
 * holder keeps the item from its latest bind, so a click returns that object rather than a
 * position. Icons come from a PNG named after the package in the app's files directory, or from a
 * checkbox-outline drawable when that file is missing. clear() detaches the listener from the
 * adapter and from the newest holder, and empties that holder's container.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launchernoki.R;
import com.bumptech.glide.Glide;

import app.util.SlowClickListener;
import app.model.AppItem2;

import java.io.File;

public class ShortcutAdapter extends AsyncDiffAdapter<AppItem2, RecyclerView.ViewHolder> {

    /**
     * Refers only to the holder from the latest onCreateViewHolder call; clear() cannot reach
     * earlier holders, which keep their own listener.
     */
    private ShortcutViewHolder lastHolder;
    private ShortcutClickListener clickListener;

    // Drops the click listener and empties the most recently created item view.
    public void clear() {
        if (lastHolder != null) {
            lastHolder.clear();
            lastHolder = null;
        }
        // After this, holders created later get a null listener and ignore taps until
        // setClickListener is called again.
        clickListener = null;
    }

    public void setClickListener(ShortcutClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < 0) {
            return;
        }
        AppItem2 item = getItem(position);
        if (item != null && holder instanceof ShortcutViewHolder) {
            ((ShortcutViewHolder) holder).bind(item);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The listener is copied here, so it must be set before rows are created to reach them.
        return lastHolder = new ShortcutViewHolder(clickListener,
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shortcut_app, parent, false));
    }

    public interface ShortcutClickListener {

        void onShortcutClick(AppItem2 item);
    }

    static class ShortcutViewHolder extends RecyclerView.ViewHolder {
        private final ConstraintLayout container;
        private final ImageView icon;
        private ShortcutClickListener clickListener;
        /**
         * Null until the first bind, so a tap before then passes null to the listener.
         */
        private AppItem2 item;

        ShortcutViewHolder(ShortcutClickListener clickListener, View view) {
            super(view);
            this.clickListener = clickListener;
            this.container = view.findViewById(R.id.clAdapterParent);
            this.icon = view.findViewById(R.id.ivIconAppAdapterItem);
            container.setOnClickListener(new SlowClickListener() {
                @Override
                public void onSingleClick(View v) {
                    onItemClicked();
                }
            });
        }

        void clear() {
            clickListener = null;
            if (container != null) {
                // Detaches every child of the row, icon included, so the holder shows nothing
                // afterwards, even if it is bound again.
                container.removeAllViews();
            }
        }

        void bind(AppItem2 item) {
            if (item == null) {
                return;
            }
            this.item = item;
            if (icon != null) {
                // Uses the saved icon file when present, otherwise the placeholder drawable
                File iconFile = new File(container.getContext().getFilesDir().getAbsolutePath() + File.separator + item.packageName + ".png");
                (iconFile.exists()
                        ? Glide.with(container.getContext()).load(iconFile)
                        : Glide.with(container.getContext()).load(R.drawable.ic_baseline_check_box_outline_blank_24))
                        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL)
                        .fitCenter()
                        .into(icon);
            }
        }

        void onItemClicked() {
            if (clickListener != null) {
                clickListener.onShortcutClick(item);
            }
        }

    }

}
