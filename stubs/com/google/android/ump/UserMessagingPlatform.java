// Stand-in for the User Messaging Platform (the ad service's consent SDK), which this build cannot have:
// consent is never required and no consent form is available.
package com.google.android.ump;

import android.app.Activity;
import android.content.Context;

/**
 * Entry point of the consent SDK. The consent information always reports that consent is not
 * required, and loading a form always fails because none is available.
 */
public final class UserMessagingPlatform {

    private UserMessagingPlatform() {
    }

    public static ConsentInformation getConsentInformation(Context context) {
        return new NoConsentRequired();
    }

    public static void loadConsentForm(Context context, OnConsentFormLoadSuccessListener successListener,
                                       OnConsentFormLoadFailureListener failureListener) {
        // Fails before loadConsentForm returns; the SDK calls back later.
        failureListener.onConsentFormLoadFailure(
                new FormError(FormError.ErrorCode.INVALID_OPERATION, "No consent form is available."));
    }

    /**
     * Receives a loaded consent form.
     */
    public interface OnConsentFormLoadSuccessListener {
        void onConsentFormLoadSuccess(ConsentForm consentForm);
    }

    /**
     * Receives the error of a form that could not be loaded.
     */
    public interface OnConsentFormLoadFailureListener {
        void onConsentFormLoadFailure(FormError formError);
    }

    /**
     * Consent information whose every update succeeds with consent not required and no form.
     */
    private static final class NoConsentRequired implements ConsentInformation {

        @Override
        public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
                                             OnConsentInfoUpdateSuccessListener successListener,
                                             OnConsentInfoUpdateFailureListener failureListener) {
            // Success is reported before the call returns, while the SDK answers later.
            successListener.onConsentInfoUpdateSuccess();
        }

        @Override
        public int getConsentStatus() {
            // NOT_REQUIRED even before any update, where the SDK can report UNKNOWN before its
            // first update.
            return ConsentStatus.NOT_REQUIRED;
        }

        @Override
        public boolean isConsentFormAvailable() {
            return false;
        }
    }
}
