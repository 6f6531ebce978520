/*
 * Turns the three AppsHideDao calls into SQL on the RoomDatabase passed to the constructor. That
 * database keeps one insertion adapter and one reusable delete statement for its whole life.
 * Writes run synchronously inside their own transactions and must not be called from a suspending
 * transaction. The read instead returns LiveData whose query reruns whenever either queried table
 * is invalidated.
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

import app.model.CheckBoxItem;
import app.model.HideAppItem;

/**
 * AppsHideDao over table_AppsHideModel, written by hand in the shape of Room's generated DAO code.
 * A hidden app is stored with is_app_hide 1; deleting its row shows it again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppsHideDao_Impl implements AppsHideDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HideAppItem> __insertionAdapterOfHideAppItem;

  // Room's SharedSQLiteStatement hands out one compiled statement at a time; each acquire must be
  // paired with a release, as deleteHiddenApp does in its outer finally.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHiddenApp;

  public AppsHideDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHideAppItem = new EntityInsertionAdapter<HideAppItem>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE turns a conflict on a table constraint into replacing the old row, so
        // inserting a duplicate does not fail.
        return "INSERT OR REPLACE INTO `table_AppsHideModel` (`is_app_hide`,`package_name_app`) VALUES (?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final HideAppItem entity) {
        // The first placeholder is always bound to 1 because HideAppItem has no flag field, so
        // every row this adapter writes is marked hidden.
        statement.bindLong(1, 1);
        // A null package is bound as SQL NULL. getHideStates matches with =, which is never true
        // for NULL, so such a row hides nothing.
        if (entity.packageName == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.packageName);
        }
      }
    };
    this.__preparedStmtOfDeleteHiddenApp = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Deletes every row for the package, so an app hidden twice is shown again after one call.
        final String _query = "DELETE FROM `table_AppsHideModel` WHERE `package_name_app` = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertHiddenApp(final HideAppItem app) {
    // Throws if a coroutine-based transaction is open on this thread, because this method blocks.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHideAppItem.insert(app);
      // Only marking success before endTransaction commits the insert; if the insert throws,
      // endTransaction rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHiddenApp(final String packageName) {
    __db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction and released in the outer finally even when
    // the delete throws, so the next call can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHiddenApp.acquire();
    int _argIndex = 1;
    // A null package binds NULL, and = never matches NULL, so the delete then removes no rows.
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
      __preparedStmtOfDeleteHiddenApp.release(_stmt);
    }
  }

  @Override
  public LiveData<List<CheckBoxItem>> getHideStates() {
    // EXISTS yields 1 or 0 per app, so each row of table_OneAppModel appears exactly once, hidden
    // or not, even a package with two hide rows. Labels sort ignoring ASCII case, with the package
    // as tie-break so that equal labels keep a fixed order.
    final String _sql = "SELECT a.`package_name_app` AS `packageName`, a.`name_app` AS `title`, EXISTS (SELECT 1 FROM `table_AppsHideModel` h WHERE h.`package_name_app` = a.`package_name_app` AND h.`is_app_hide` = 1) AS `checked` FROM `table_OneAppModel` a ORDER BY a.`name_app` COLLATE NOCASE, a.`package_name_app`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Watching both tables makes the list recompute when apps are added or removed as well as when
    // one is hidden or shown. The false means the query is not run inside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"table_AppsHideModel",
        "table_OneAppModel"}, false, new Callable<List<CheckBoxItem>>() {
      @Override
      @Nullable
      public List<CheckBoxItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfChecked = CursorUtil.getColumnIndexOrThrow(_cursor, "checked");
          // Sized from the cursor count; an empty table gives an empty list, never null.
          final List<CheckBoxItem> _result = new ArrayList<CheckBoxItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CheckBoxItem _item;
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
            // The flag is read straight from EXISTS, so it is 0 or 1 and never null.
            _tmpChecked = _cursor.getInt(_cursorIndexOfChecked);
            _item = new CheckBoxItem(_tmpPackageName, _tmpTitle, _tmpChecked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The shared query goes back to Room's pool only when this Callable is garbage-collected,
      // since the LiveData may rerun it any number of times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed: every column read or written is a string or an integer.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
