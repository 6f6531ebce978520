/*
 * Gives the view layer one object over the three DAOs. Each write forwards to one DAO call, and
 * each read returns the DAO's LiveData unchanged. The only logic of its own is insertShortcuts,
 * which checks the shortcut count and inserts in one database transaction. A rescan runs
 * clearAllApps before insertApps, and the shortcut and hidden rows outlive that.
 */
package repository;

import android.app.Application;

import androidx.lifecycle.LiveData;

import com.az.launchernoki.data.room_sqlite.MyRoomDatabase;

import java.util.List;

import app.model.AppItem;
import app.model.AppItem2;
import app.model.CheckBoxItem;
import app.model.CheckItem;
import app.model.HideAppItem;
import app.model.ShortcutItem;
import dao.AppsHideDao;
import dao.IconNotificationDao;
import dao.OneAppDao;

/**
 * Reads and writes the launcher's stored apps, hidden apps, shortcut apps and notifications
 * through the DAOs of the one MyRoomDatabase. The database allows main-thread queries, so every
 * write runs on the calling thread; the LiveData lists are computed by Room off the main thread.
 */
public class LauncherRepository {
    private final MyRoomDatabase database;
    private final OneAppDao oneAppDao;
    private final AppsHideDao appsHideDao;
    private final IconNotificationDao iconNotificationDao;

    public LauncherRepository(Application application) {
        // One shared database instance, so all three DAOs and the transaction in insertShortcuts
        // use the same database and the same invalidation tracker.
        database = MyRoomDatabase.getInstance(application);
        oneAppDao = database.getOneAppDao();
        appsHideDao = database.getAppsHideDao();
        iconNotificationDao = database.getIconNotificationDao();
    }

    /**
     * Stores the scanned apps; an app already stored gets the new label.
     */
    public void insertApps(List<AppItem2> apps) {
        oneAppDao.insertApps(apps);
    }

    /**
     * Drops the stored apps before a rescan. Hidden and shortcut apps are kept, so they apply
     * again to the rescanned apps.
     */
    public void clearAllApps() {
        oneAppDao.deleteAllApps();
    }

    public void insertHiddenApp(HideAppItem app) {
        appsHideDao.insertHiddenApp(app);
    }

    public void deleteHiddenApp(String packageName) {
        appsHideDao.deleteHiddenApp(packageName);
    }

    /**
     * Adds a shortcut app at the end of the shortcut bar; one already added keeps its place.
     */
    public void insertShortcut(ShortcutItem shortcut) {
        oneAppDao.insertShortcut(shortcut);
    }

    /**
     * The default shortcuts of a scan: stored only while no shortcut is, so a rescan neither
     * replaces the user's shortcuts nor adds more than the five of the first scan.
     */
    public void insertShortcuts(List<ShortcutItem> shortcuts) {
        // The count and the insert share one transaction, so no other write can land between the
        // check and the insert. The DAO's own begin and end calls nest inside this transaction.
        database.runInTransaction(() -> {
            // For example, the first scan with 5 defaults stores 5. A later scan sees any count
            // above 0, including one left after the user's edits, and stores nothing.
            if (oneAppDao.countShortcuts() == 0) {
                oneAppDao.insertShortcuts(shortcuts);
            }
        });
    }

    /**
     * Deleting the last shortcut brings the count back to 0, so the next insertShortcuts stores
     * the defaults again.
     */
    public void deleteShortcut(String packageName) {
        oneAppDao.deleteShortcut(packageName);
    }

    /**
     * The app menu: every stored app but the hidden ones, by label.
     */
    public LiveData<List<AppItem2>> getOneApps() {
        return oneAppDao.getVisibleApps();
    }

    /**
     * The home dock: one item per package that has a notification.
     */
    public LiveData<List<AppItem>> getIconNotifications() {
        return iconNotificationDao.getNotificationApps();
    }

    /**
     * The hide screen: every stored app, by label, checked 1 when it is hidden.
     */
    public LiveData<List<CheckBoxItem>> getHideStates() {
        return appsHideDao.getHideStates();
    }

    /**
     * The shortcut bar: the stored shortcut apps, in the order they were added (current_time).
     */
    public LiveData<List<AppItem2>> getShortcutApps() {
        return oneAppDao.getShortcutApps();
    }

    /**
     * The shortcut selection screen: every stored app, by label, checked 1 when it is a shortcut.
     */
    public LiveData<List<CheckItem>> getShortcutStates() {
        return oneAppDao.getShortcutStates();
    }
}
