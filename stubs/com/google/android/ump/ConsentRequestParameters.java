// Stand-in for the User Messaging Platform (the ad service's consent SDK), which this build cannot have:
// consent is never required and no consent form is available.
package com.google.android.ump;

/**
 * Parameters of a consent information update; none are set by the app.
 */
public final class ConsentRequestParameters {

    private ConsentRequestParameters() {
    }

    /**
     * Builds ConsentRequestParameters.
     */
    public static final class Builder {

        public ConsentRequestParameters build() {
            return new ConsentRequestParameters();
        }
    }
}
