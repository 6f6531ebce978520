/*
 * Implements OneAppDao with insertion adapters for apps and shortcuts, shared delete statements,
 * one blocking count and three observable queries. The app rows are cleared and refilled on each
 * scan, while the shortcut rows and the hidden rows in table_AppsHideModel are keyed by package
 * name and survive that. The read queries therefore filter or join by package name to combine the
 * tables. Each LiveData names every table its query reads, so a write to any of them recomputes
 * that list.
 */
package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import app.model.AppItem2;
import app.model.CheckItem;
import app.model.ShortcutItem;

/**
 * OneAppDao over table_OneAppModel and table_AppsShortCutModel, written by hand in the shape of
 * Room's generated DAO code. A shortcut row is stored with is_app_shortcut 1; deleting it unmarks
 * the app.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OneAppDao_Impl implements OneAppDao {
  private final RoomDatabase __db;

  // Binds an AppItem2 as (label, packageName) into the replacing insert, and is reused for every
  // row of a list.
  private final EntityInsertionAdapter<AppItem2> __insertionAdapterOfAppItem2;

  // Binds a ShortcutItem into the ignoring insert. Only currentTime and packageName come from the
  // item.
  private final EntityInsertionAdapter<ShortcutItem> __insertionAdapterOfShortcutItem;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllApps;

  private final SharedSQLiteStatement __preparedStmtOfDeleteShortcut;

  // Builds the adapters and statements once. Each one is reused on later calls instead of being
  // recreated per call.
  public OneAppDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfAppItem2 = new EntityInsertionAdapter<AppItem2>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // REPLACE: rescanning a package that is already stored overwrites its label instead of
        // failing the whole batch.
        return "INSERT OR REPLACE INTO `table_OneAppModel` (`name_app`,`package_name_app`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final AppItem2 entity) {
        if (entity.label == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.label);
        }
        if (entity.packageName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.packageName);
        }
      }
    };
    this.__insertionAdapterOfShortcutItem = new EntityInsertionAdapter<ShortcutItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // IGNORE: a package that is already a shortcut keeps the time it was first added.
        return "INSERT OR IGNORE INTO `table_AppsShortCutModel` (`is_app_shortcut`,`current_time`,`package_name_app`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final ShortcutItem entity) {
        // is_app_shortcut is always written as 1, and the read queries only count rows marked 1.
        statement.bindLong(1, 1);
        // current_time sets the shortcut bar order in getShortcutApps: times 3 and 5 put the app
        // added at 3 first.
        statement.bindLong(2, entity.currentTime);
        if (entity.packageName == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.packageName);
        }
      }
    };
    this.__preparedStmtOfDeleteAllApps = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM `table_OneAppModel`";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteShortcut = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM `table_AppsShortCutModel` WHERE `package_name_app` = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertApps(final List<AppItem2> apps) {
    __db.assertNotSuspendingTransaction();
    // The whole list goes in one transaction, so on failure no app of it is stored. An empty list
    // inserts nothing and still commits.
    __db.beginTransaction();
    try {
      __insertionAdapterOfAppItem2.insert(apps);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertShortcut(final ShortcutItem shortcut) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShortcutItem.insert(shortcut);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The same IGNORE rule applies per item, so a package that repeats within one list keeps its
  // first row and time.
  @Override
  public void insertShortcuts(final List<ShortcutItem> shortcuts) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfShortcutItem.insert(shortcuts);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Only table_OneAppModel is emptied. Shortcut and hidden rows stay and match the apps again once
  // a scan reinserts the same packages.
  @Override
  public void deleteAllApps() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllApps.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllApps.release(_stmt);
    }
  }

  @Override
  public void deleteShortcut(final String packageName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteShortcut.acquire();
    int _argIndex = 1;
    // A null package binds NULL, which = never matches, so no row is deleted.
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteShortcut.release(_stmt);
    }
  }

  // Blocking rather than LiveData, because LauncherRepository.insertShortcuts needs the count
  // inside its transaction.
  @Override
  public int countShortcuts() {
    final String _sql = "SELECT COUNT(*) FROM `table_AppsShortCutModel`";
    // Released in the finally below, unlike the LiveData queries, which hold their statement until
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns one row, so the 0 branch only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<AppItem2>> getVisibleApps() {
    // Only hide rows marked is_app_hide = 1 filter an app out. Labels sort ignoring case with the
    // package as tiebreak: labels b, A and a with packages p2, p3 and p1 come out a(p1), A(p3),
    // b(p2).
    final String _sql = "SELECT `package_name_app` AS `packageName`, `name_app` AS `label` FROM `table_OneAppModel` WHERE `package_name_app` NOT IN (SELECT `package_name_app` FROM `table_AppsHideModel` WHERE `is_app_hide` = 1) ORDER BY `name_app` COLLATE NOCASE, `package_name_app`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are listed, so a change to the hide table also recomputes the menu.
    return __db.getInvalidationTracker().createLiveData(new String[] {"table_OneAppModel",
        "table_AppsHideModel"}, false, new Callable<List<AppItem2>>() {
      @Override
      @Nullable
      public List<AppItem2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAppItems(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<CheckItem>> getShortcutStates() {
    // EXISTS yields 1 or 0, so each stored app appears exactly once, whether or not it has a
    // shortcut row, and checked is always 1 or 0.
    final String _sql = "SELECT a.`package_name_app` AS `packageName`, a.`name_app` AS `title`, EXISTS (SELECT 1 FROM `table_AppsShortCutModel` s WHERE s.`package_name_app` = a.`package_name_app` AND s.`is_app_shortcut` = 1) AS `checked` FROM `table_OneAppModel` a ORDER BY a.`name_app` COLLATE NOCASE, a.`package_name_app`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"table_AppsShortCutModel",
        "table_OneAppModel"}, false, new Callable<List<CheckItem>>() {
      @Override
      @Nullable
      public List<CheckItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by the query's aliases, so renaming an alias there makes this
          // throw on the first recompute.
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          final List<CheckItem> _result = new ArrayList<CheckItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CheckItem _item;
            final String _tmpPackageName;
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _tmpPackageName = null;
            } else {
              _tmpPackageName = _cursor.getString(_cursorIndexOfPackageName);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final int _tmpChecked;
            // No null check is needed, since EXISTS never yields NULL.
            _tmpChecked = _cursor.getInt(_cursorIndexOfChecked);
            _item = new CheckItem(_tmpPackageName, _tmpTitle, _tmpChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Sorted by current_time, then by label ignoring case, then by package. For example, times 5, 5
  // and 3 for Maps, chat and Clock give Clock, chat, Maps.
  @Override
  public LiveData<List<AppItem2>> getShortcutApps() {
    // Apps no longer stored (uninstalled, or between clearAllApps and the next scan) drop out
    // through the join.
    final String _sql = "SELECT a.`package_name_app` AS `packageName`, a.`name_app` AS `label` FROM `table_AppsShortCutModel` s INNER JOIN `table_OneAppModel` a ON a.`package_name_app` = s.`package_name_app` WHERE s.`is_app_shortcut` = 1 ORDER BY s.`current_time`, a.`name_app` COLLATE NOCASE, a.`package_name_app`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are listed because the join reads both, so a rescan as well as a shortcut change
    // refreshes the bar.
    return __db.getInvalidationTracker().createLiveData(new String[] {"table_AppsShortCutModel",
        "table_OneAppModel"}, false, new Callable<List<AppItem2>>() {
      @Override
      @Nullable
      public List<AppItem2> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          return readAppItems(_cursor);
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /** Reads every row of a cursor with the columns packageName and label. */
  private static List<AppItem2> readAppItems(final Cursor _cursor) {
    // Shared by getVisibleApps and getShortcutApps, whose queries both alias their columns to
    // packageName and label. A missing alias throws here.
    final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
    final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
    // An empty cursor yields an empty list, not null.
    final List<AppItem2> _result = new ArrayList<AppItem2>(_cursor.getCount());
    while (_cursor.moveToNext()) {
      final AppItem2 _item;
      _item = new AppItem2();
      if (_cursor.isNull(_cursorIndexOfPackageName)) {
        _item.packageName = null;
      } else {
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
      }
      if (_cursor.isNull(_cursorIndexOfLabel)) {
        _item.label = null;
      } else {
        _item.label = _cursor.getString(_cursorIndexOfLabel);
      }
      _result.add(_item);
    }
    return _result;
  }

  // Every bound value is a string or a long, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
