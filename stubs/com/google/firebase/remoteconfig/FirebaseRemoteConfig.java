// Stand-in for Firebase Remote Config (Google's servers), which this build cannot reach: the
// "server" is the file remote_config.properties in the app's files directory.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Remote Config of the default FirebaseApp. fetchAndActivate reads remote_config.properties
 * (java.util.Properties, UTF-8) from the app's files directory and makes its values the active
 * ones; without a readable file the task fails, as a fetch without network would. A value is
 * the active one, else the default, else "" (or 0).
 */
public class FirebaseRemoteConfig {

    private static final String FILE_NAME = "remote_config.properties";

    private static FirebaseRemoteConfig instance;

    private final FirebaseApp app;
    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activeValues = new HashMap<>();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /**
     * One instance per FirebaseApp, so a newly initialized app starts with no values.
     */
    public static FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        if (instance == null || instance.app != app) {
            instance = new FirebaseRemoteConfig(app);
        }
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        // The settings are ignored and the task completes at once. Firebase instead applies the
        // fetch interval and timeout.
        return Tasks.forResult(null);
    }

    public Task<Void> setDefaultsAsync(Map<String, Object> defaults) {
        this.defaults.clear();
        for (Map.Entry<String, Object> entry : defaults.entrySet()) {
            this.defaults.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        return Tasks.forResult(null);
    }

    public Task<Boolean> fetchAndActivate() {
        File file = new File(app.getApplicationContext().getFilesDir(), FILE_NAME);
        Properties fetched = new Properties();
        try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
            fetched.load(reader);
        } catch (IOException | IllegalArgumentException e) {
            return Tasks.forException(e);
        }
        activeValues.clear();
        for (String key : fetched.stringPropertyNames()) {
            activeValues.put(key, fetched.getProperty(key));
        }
        // The result is always true after a successful read. Firebase gives false when the fetched
        // values were already active.
        return Tasks.forResult(true);
    }

    public String getString(String key) {
        String value = activeValues.get(key);
        if (value == null) {
            value = defaults.get(key);
        }
        return value != null ? value : "";
    }

    /**
     * The active value if it is a whole number, else the default if it is one, else 0.
     */
    public long getLong(String key) {
        Long value = parseLong(activeValues.get(key));
        if (value == null) {
            value = parseLong(defaults.get(key));
        }
        return value != null ? value : 0L;
    }

    private static Long parseLong(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
