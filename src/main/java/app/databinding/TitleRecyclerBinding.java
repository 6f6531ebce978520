/*
 * Holds typed references to a ConstraintLayout root and three of its descendants: an image view, a
 * RecyclerView and a text view. The static bind method looks them up by resource ID in a fixed
 * order. It returns the filled holder, or throws with the resource name of the first ID it could
 * not find.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launchernoki.R;

import androidx.viewbinding.ViewBindings;

public final class TitleRecyclerBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as the private rootView, which has no getter.
     */
    public final ConstraintLayout container;

    public final ImageView backgroundImage;

    /**
     * Set from the constructor's recyclerView parameter, which bind finds under R.id.rvTitleAndRv.
     */
    public final RecyclerView rvItems;

    public final TextView titleText;

    private TitleRecyclerBinding(ConstraintLayout rootView, ConstraintLayout container, ImageView backgroundImage, RecyclerView recyclerView, TextView titleText) {
        this.rootView = rootView;
        this.container = container;
        this.backgroundImage = backgroundImage;
        this.rvItems = recyclerView;
        this.titleText = titleText;
    }

    public static TitleRecyclerBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-view exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.ivBgContentTitleAndRv;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.rvTitleAndRv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.tvTitleAndRv;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            return new TitleRecyclerBinding((ConstraintLayout) rootView, container, backgroundImage,
                    recyclerView, titleText);
        }
        // Reached only through a break, with id on the first view not found. If only tvTitleAndRv
        // is absent, both earlier lookups succeed and the message names tvTitleAndRv.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
