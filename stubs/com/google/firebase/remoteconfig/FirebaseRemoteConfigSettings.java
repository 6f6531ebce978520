// Stand-in for Firebase Remote Config (Google's servers), which this build cannot reach: the
// "server" is the file remote_config.properties in the app's files directory.
package com.google.firebase.remoteconfig;

/**
 * Remote Config settings; the app sets none.
 */
public class FirebaseRemoteConfigSettings {

    private FirebaseRemoteConfigSettings() {
    }

    /**
     * Builds FirebaseRemoteConfigSettings.
     */
    public static class Builder {

        /**
         * Unlike the Firebase Builder, this one has no setters for the fetch interval or the fetch
         * timeout.
         */
        public FirebaseRemoteConfigSettings build() {
            return new FirebaseRemoteConfigSettings();
        }
    }
}
