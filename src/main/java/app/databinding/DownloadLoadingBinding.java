/*
 * Holds typed references to a ConstraintLayout root and three of its descendants: a progress
 * indicator, a text view and a plain view. The static bind method finds them by resource ID in a
 * fixed order and returns the filled holder, or throws an exception naming the first ID it could
 * not find.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.az.launchernoki.R;
import com.google.android.material.progressindicator.LinearProgressIndicator;

import androidx.viewbinding.ViewBindings;

public final class DownloadLoadingBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as the private rootView, because bind passes the one root for both.
     */
    public final ConstraintLayout container;

    public final LinearProgressIndicator progressBar;

    public final TextView statusText;

    public final View loadingBackground;

    private DownloadLoadingBinding(ConstraintLayout rootView, ConstraintLayout container, LinearProgressIndicator progressBar, TextView statusText, View loadingBackground) {
        this.rootView = rootView;
        this.container = container;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.loadingBackground = loadingBackground;
    }

    public static DownloadLoadingBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast comes before any lookup, so a root of another type fails with
            // ClassCastException rather than the missing-view exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.linPBDownloadLoading;
            LinearProgressIndicator progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.tvStatusDownload;
            TextView statusText = ViewBindings.findChildViewById(rootView, id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.vBgDownloadLoading;
            View loadingBackground = ViewBindings.findChildViewById(rootView, id);
            if (loadingBackground == null) {
                break missingId;
            }

            return new DownloadLoadingBinding((ConstraintLayout) rootView, container, progressBar,
                    statusText, loadingBackground);
        }
        // This line is reached only through a break, so id still holds the ID whose lookup failed.
        // For example, if only the text view is absent, id is R.id.tvStatusDownload and
        // vBgDownloadLoading is never searched.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
