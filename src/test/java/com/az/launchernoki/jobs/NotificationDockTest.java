/*
 * Walks the notification dock from end to end. The access prompt opens the listener settings.
 * Enabling the listener in secure settings and cycling the activity hides the prompt. A
 * notification posted through the listener service then fills the dock, a tap on the entry
 * launches the app, and removing the notification empties the dock. The chat app is installed
 * first so the dock entry has a package to launch.
 */
package com.az.launchernoki.jobs;

import android.app.Notification;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.az.launchernoki.LauncherTestBase;
import com.az.launchernoki.R;
import com.az.launchernoki.utils.NotificationListener;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

/**
 * The access button shows until the listener is enabled and opens its settings; a posted
 * notification puts its app in the home dock, a tap opens the app, and removal drops it.
 */
public class NotificationDockTest extends LauncherTestBase {
    @Test
    public void postedNotificationShowsItsAppInTheDock() {
        installApp("com.example.chat", "Chat");
        startHome();
        View access = home.findViewById(R.id.tvMessageEnableNotification);
        assertEquals(View.VISIBLE, access.getVisibility());
        press(R.id.tvMessageEnableNotification);
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, nextStarted().getAction());

        // The enabled-listeners setting holds package/class pairs; writing this pair makes the
        // launcher's listener count as enabled.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/" + NotificationListener.class.getName());
        // The activity is stopped and restarted so that its resume reads the new setting before
        // visibility is checked.
        controller.pause().stop().restart().start().resume();
        settle();
        assertEquals(View.INVISIBLE, access.getVisibility());

        NotificationListener listener = Robolectric.setupService(NotificationListener.class);
        Notification notification = new Notification.Builder(app, "chat")
                .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle("Hi").build();
        // Both package arguments name the chat app, which the dock must resolve and launch; the
        // same object is passed to removal below.
        StatusBarNotification sbn = new StatusBarNotification("com.example.chat", "com.example.chat", 7, null,
                1000, 0, notification, Process.myUserHandle(), null, 0L);
        listener.onNotificationPosted(sbn);
        RecyclerView dock = home.findViewById(R.id.rvNotificationHM);
        waitFor(() -> dock.getChildCount() == 1);
        dock.getChildAt(0).findViewById(R.id.clAdapterParent).performClick();
        Intent opened = nextStarted();
        assertEquals("com.example.chat", opened.getComponent().getPackageName());

        // Removing the same notification must empty the dock again.
        listener.onNotificationRemoved(sbn);
        waitFor(() -> dock.getChildCount() == 0);
    }
}
