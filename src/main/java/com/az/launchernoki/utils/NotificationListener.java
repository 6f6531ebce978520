/*
 * The system calls these two overrides as notifications appear and go. Each reaches the shared
 * database through MyRoomDatabase.getInstance, with the service as context, and makes one DAO
 * call. A post passes both the notification's key and its package, while a removal passes only the
 * key, so what is deleted is chosen by key rather than by app.
 */
package com.az.launchernoki.utils;

import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;

import com.az.launchernoki.data.room_sqlite.MyRoomDatabase;

/**
 * The notification listener the user enables for the home dock: a posted notification is stored
 * in table_IconNotificationModel under its key and package, a removed one is deleted, and the
 * dock lists the packages stored there.
 */
public class NotificationListener extends NotificationListenerService {

    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        MyRoomDatabase.getInstance(this).getIconNotificationDao()
                .insertNotification(sbn.getKey(), sbn.getPackageName());
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        MyRoomDatabase.getInstance(this).getIconNotificationDao().deleteNotification(sbn.getKey());
    }
}
