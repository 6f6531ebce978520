/*
 * Keeps one stateless shared instance whose methods each build an Intent for a system or other
 * app's screen and pass it to start, which launches it from the given activity. Settings pages use
 * the Settings action constants with no data. Dialer, messaging and app-info intents carry a URI
 * built with Uri.fromParts, so the number or package is encoded rather than pasted into a string.
 * Mail and share go through a chooser. Callers get nothing back, and nothing is kept between
 * calls.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.AlarmClock;
import android.provider.ContactsContract;
import android.provider.Settings;

/**
 * Opens the system screens the launcher hands off to: settings pages, the alarm clock, the dialer,
 * contacts, messaging, mail and the share sheet. Nothing is done without the user: a call is only
 * dialled, a message or mail is only drafted.
 */
public class IntentLauncher {

    private static final IntentLauncher INSTANCE = new IntentLauncher();

    private IntentLauncher() {
    }

    public static IntentLauncher getInstance() {
        return INSTANCE;
    }

    /**
     * ACTION_SHOW_ALARMS opens the clock app's alarm list without creating or changing an alarm.
     */
    public void openAlarmClock(Activity activity) {
        start(activity, new Intent(AlarmClock.ACTION_SHOW_ALARMS));
    }

    /**
     * Opens the system list where the user grants notification access, which NotificationListener
     * needs before it receives any notification.
     */
    public void openNotificationListenerSettings(Activity activity) {
        start(activity, new Intent(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS));
    }

    /**
     * Opens the system page for choosing the default home app.
     */
    public void openHomeSettings(Activity activity) {
        start(activity, new Intent(Settings.ACTION_HOME_SETTINGS));
    }

    public void openSoundSettings(Activity activity) {
        start(activity, new Intent(Settings.ACTION_SOUND_SETTINGS));
    }

    public void openDisplaySettings(Activity activity) {
        start(activity, new Intent(Settings.ACTION_DISPLAY_SETTINGS));
    }

    /**
     * Opens the dialer with the number filled in; the user places the call.
     */
    public void callPhone(Activity activity, String number) {
        // Uri.fromParts encodes the number as the scheme-specific part, so a character such as #
        // is escaped and reaches the dialer intact instead of being read as a fragment.
        start(activity, new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", number, null)));
    }

    /**
     * Opens a new contact with the number filled in.
     */
    public void saveContact(Activity activity, String number) {
        // The insert action with the raw-contact content type opens a new-contact editor. The
        // number goes in the PHONE extra, and the contact is not stored until the user saves it.
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, number);
        start(activity, intent);
    }

    /**
     * Opens a draft message to the number with the given body.
     */
    public void sendSms(Activity activity, String number, String body) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", number, null));
        // The body travels in the sms_body extra, which messaging apps read as the draft text.
        intent.putExtra("sms_body", body);
        start(activity, intent);
    }

    public void openAirplaneModeSettings(Activity activity) {
        start(activity, new Intent(Settings.ACTION_AIRPLANE_MODE_SETTINGS));
    }

    public void openWifiSettings(Activity activity) {
        start(activity, new Intent(Settings.ACTION_WIFI_SETTINGS));
    }

    /**
     * Opens the system's details page for the package.
     */
    public void openAppInfo(Activity activity, String packageName) {
        // The details screen reads the app to show from this package: URI, so the intent needs no
        // extras.
        start(activity, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", packageName, null)));
    }

    /**
     * Lets the user pick a mail app, under chooserTitle, with a draft to the given address.
     */
    public void sendEmail(Activity activity, String chooserTitle, String to, String subject, String body) {
        // A bare mailto: URI with ACTION_SENDTO narrows the candidates to mail apps. The address
        // goes in EXTRA_EMAIL as a one-element array, the type that extra expects.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{to});
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        // Wrapping the intent in a chooser shows the picker every time, even when the user has set
        // a default mail app.
        start(activity, Intent.createChooser(intent, chooserTitle));
    }

    /**
     * Lets the user pick an app, under title, to share the plain text with.
     */
    public void shareText(Activity activity, String title, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The text/plain type lets every app that accepts plain text appear in the chooser.
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        start(activity, Intent.createChooser(intent, title));
    }

    // A screen that this device does not have is ignored.
    private void start(Activity activity, Intent intent) {
        // Only ActivityNotFoundException, thrown when no app resolves the intent, is caught. Other
        // exceptions, such as a SecurityException, still reach the caller.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ignore) {
        }
    }
}
