/*
 * Holds typed references to a ConstraintLayout root and three of its descendants: a plain view, an
 * image view and a RecyclerView. The static bind method finds them by resource ID in a fixed order
 * and returns the filled holder, or throws an exception naming the first ID it could not find.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launchernoki.R;

import androidx.viewbinding.ViewBindings;

public final class OnlyRecyclerBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as rootView, because bind passes the one root for both.
     */
    public final ConstraintLayout container;

    public final View fakeOnlyView;

    public final ImageView backgroundImage;

    /**
     * Filled from the constructor's recyclerView parameter, which bind finds under R.id.rvOnlyRv.
     */
    public final RecyclerView rvItems;

    private OnlyRecyclerBinding(ConstraintLayout rootView, ConstraintLayout container, View fakeOnlyView, ImageView backgroundImage, RecyclerView recyclerView) {
        this.rootView = rootView;
        this.container = container;
        this.fakeOnlyView = fakeOnlyView;
        this.backgroundImage = backgroundImage;
        this.rvItems = recyclerView;
    }

    public static OnlyRecyclerBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so another root type throws ClassCastException
            // first.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.fakeOnlyRv;
            View fakeOnlyView = ViewBindings.findChildViewById(rootView, id);
            if (fakeOnlyView == null) {
                break missingId;
            }

            id = R.id.ivBgContentOnlyRv;
            ImageView backgroundImage = ViewBindings.findChildViewById(rootView, id);
            if (backgroundImage == null) {
                break missingId;
            }

            id = R.id.rvOnlyRv;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            return new OnlyRecyclerBinding((ConstraintLayout) rootView, container, fakeOnlyView,
                    backgroundImage, recyclerView);
        }
        // id holds the ID of the failed lookup. For example, it is R.id.ivBgContentOnlyRv when
        // fakeOnlyRv exists but the image view does not.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
