/*
 * Holds typed references to a ConstraintLayout root and seven of its descendants: a RecyclerView,
 * four text views and two plain views. The static bind method looks each one up by resource ID in
 * a fixed order. It stops at the first one that is absent and throws with that ID's resource name;
 * otherwise it passes all of them to the private constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.az.launchernoki.R;

import androidx.viewbinding.ViewBindings;

public final class HomeNotificationBinding {
    private final ConstraintLayout rootView;

    /**
     * Same object as the private rootView, which has no getter, so this field is how callers reach
     * the root.
     */
    public final ConstraintLayout container;

    public final TextView dayMonthYearText;

    public final TextView dayOfWeekText;

    public final TextView hourMinText;

    public final TextView enableMessageText;

    public final RecyclerView notificationList;

    public final View backgroundView;

    public final View timeBackgroundView;

    /**
     * Parameters come in a different order from the fields, and four of them are TextViews.
     * Swapping two of those in the call from bind would still compile but bind the wrong views, so
     * the call must keep this exact order.
     */
    private HomeNotificationBinding(ConstraintLayout rootView, ConstraintLayout container, RecyclerView notificationList, TextView dayMonthYearText, TextView dayOfWeekText, TextView hourMinText, TextView enableMessageText, View backgroundView, View timeBackgroundView) {
        this.rootView = rootView;
        this.container = container;
        this.notificationList = notificationList;
        this.dayMonthYearText = dayMonthYearText;
        this.dayOfWeekText = dayOfWeekText;
        this.hourMinText = hourMinText;
        this.enableMessageText = enableMessageText;
        this.backgroundView = backgroundView;
        this.timeBackgroundView = timeBackgroundView;
    }

    public static HomeNotificationBinding bind(View rootView) {
        int id;
        missingId: {
            // The cast runs before any lookup, so a root that is not a ConstraintLayout throws
            // ClassCastException instead of the missing-view exception.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.rvNotificationHM;
            RecyclerView notificationList = ViewBindings.findChildViewById(rootView, id);
            if (notificationList == null) {
                break missingId;
            }

            id = R.id.tvDayMonthYearHM;
            TextView dayMonthYearText = ViewBindings.findChildViewById(rootView, id);
            if (dayMonthYearText == null) {
                break missingId;
            }

            id = R.id.tvDayOfWeekHM;
            TextView dayOfWeekText = ViewBindings.findChildViewById(rootView, id);
            if (dayOfWeekText == null) {
                break missingId;
            }

            id = R.id.tvHourMinHM;
            TextView hourMinText = ViewBindings.findChildViewById(rootView, id);
            if (hourMinText == null) {
                break missingId;
            }

            id = R.id.tvMessageEnableNotification;
            TextView enableMessageText = ViewBindings.findChildViewById(rootView, id);
            if (enableMessageText == null) {
                break missingId;
            }

            id = R.id.vBgHM;
            View backgroundView = ViewBindings.findChildViewById(rootView, id);
            if (backgroundView == null) {
                break missingId;
            }

            id = R.id.vBgTimeHM;
            View timeBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (timeBackgroundView == null) {
                break missingId;
            }

            return new HomeNotificationBinding((ConstraintLayout) rootView, container,
                    notificationList, dayMonthYearText, dayOfWeekText, hourMinText,
                    enableMessageText, backgroundView, timeBackgroundView);
        }
        // Reached only through a break, with id left on the first view not found. For example, if
        // tvHourMinHM is absent, the lookups for vBgHM and vBgTimeHM are skipped and the message
        // ends with the resource name of tvHourMinHM.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
