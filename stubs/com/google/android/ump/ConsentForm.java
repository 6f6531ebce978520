// Stand-in for the User Messaging Platform (the ad service's consent SDK), which this build cannot have:
// consent is never required and no consent form is available.
package com.google.android.ump;

import android.app.Activity;

/**
 * A consent form. None is ever loaded here.
 */
public interface ConsentForm {

    void show(Activity activity, OnConsentFormDismissedListener dismissedListener);

    /**
     * Called when the form is dismissed, with an error if showing it failed.
     */
    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(FormError formError);
    }
}
