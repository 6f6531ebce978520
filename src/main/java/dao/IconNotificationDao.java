package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.model.AppItem;

/**
 * Reads and writes the shown notifications (table_IconNotificationModel): one row per notification
 * key and package.
 */
public interface IconNotificationDao {

    /** Stores a notification, replacing the row with the same key and package. */
    void insertNotification(String keyId, String packageName);

    /** Drops every row of that notification key. */
    void deleteNotification(String keyId);

    /** One item per package that has a notification, by package name. */
    LiveData<List<AppItem>> getNotificationApps();
}
