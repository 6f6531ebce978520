/*
 * Declares the blocking writes and LiveData reads that LauncherRepository forwards to. Each read
 * emits again whenever a table that its query reads changes.
 */
package dao;

import androidx.lifecycle.LiveData;

import java.util.List;

import app.model.AppItem2;
import app.model.CheckItem;
import app.model.ShortcutItem;

/**
 * Reads and writes the scanned apps (table_OneAppModel) and, as table_AppsShortCutModel has no DAO
 * of its own, the shortcut apps (table_AppsShortCutModel).
 */
public interface OneAppDao {

    /** Stores each app (label and package), replacing the row of a package already stored. */
    void insertApps(List<AppItem2> apps);

    /** Drops every stored app. Hidden and shortcut apps are kept. */
    void deleteAllApps();

    /** Every stored app but the hidden ones, by label. */
    LiveData<List<AppItem2>> getVisibleApps();

    /** Stores a shortcut app with its currentTime; a package already stored keeps its row. */
    void insertShortcut(ShortcutItem shortcut);

    /**
     * Stores the default shortcuts of a scan in one call. Each item follows the same keep-existing
     * rule as insertShortcut.
     */
    void insertShortcuts(List<ShortcutItem> shortcuts);

    /**
     * Removes that package's shortcut row, which takes the app off the shortcut bar.
     */
    void deleteShortcut(String packageName);

    /** Number of stored shortcut rows, stored apps or not. */
    int countShortcuts();

    /** Every stored app, by label, checked 1 when it is a shortcut app. */
    LiveData<List<CheckItem>> getShortcutStates();

    /** The stored apps that are shortcut apps, in the order they were added. */
    LiveData<List<AppItem2>> getShortcutApps();
}
