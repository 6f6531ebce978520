// Stand-in for the User Messaging Platform (the ad service's consent SDK), which this build cannot have:
// consent is never required and no consent form is available.
package com.google.android.ump;

import android.app.Activity;

/**
 * The user's consent status, updated through requestConsentInfoUpdate.
 */
public interface ConsentInformation {

    void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                  OnConsentInfoUpdateSuccessListener successListener,
                                  OnConsentInfoUpdateFailureListener failureListener);

    int getConsentStatus();

    boolean isConsentFormAvailable();

    /**
     * Values of getConsentStatus.
     */
    @interface ConsentStatus {
        /**
         * The SDK also defines UNKNOWN and OBTAINED, which this interface lacks.
         */
        int NOT_REQUIRED = 1;
        int REQUIRED = 2;
    }

    /**
     * Called when the consent information has been updated.
     */
    interface OnConsentInfoUpdateSuccessListener {
        void onConsentInfoUpdateSuccess();
    }

    /**
     * Receives the error of a failed update.
     */
    interface OnConsentInfoUpdateFailureListener {
        void onConsentInfoUpdateFailure(FormError formError);
    }
}
