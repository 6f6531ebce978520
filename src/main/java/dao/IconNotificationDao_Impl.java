/*
 * Implements the notification DAO with two prepared write statements, built once in the
 * constructor and reused on every call, and one observable read. Each write binds its arguments,
 * runs in its own transaction and then hands its statement back. The read is wrapped by Room's
 * invalidation tracker, so any write to table_IconNotificationModel makes the returned LiveData
 * compute the package list again.
 */
package dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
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

import app.model.AppItem;

/**
 * IconNotificationDao over table_IconNotificationModel, written by hand in the shape of Room's
 * generated DAO code.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class IconNotificationDao_Impl implements IconNotificationDao {
  private final RoomDatabase __db;

  // Shared across calls: acquire and release must pair on every path so that the next call can
  // reuse the compiled statement.
  private final SharedSQLiteStatement __preparedStmtOfInsertNotification;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNotification;

  public IconNotificationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__preparedStmtOfInsertNotification = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE means a row that conflicts on the table's unique constraint is removed and
        // this one written, instead of the insert failing.
        final String _query = "INSERT OR REPLACE INTO `table_IconNotificationModel` (`key_id`,`packageName`) VALUES (?,?)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteNotification = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM `table_IconNotificationModel` WHERE `key_id` = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertNotification(final String keyId, final String packageName) {
    // Room check that this blocking call is not made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfInsertNotification.acquire();
    int _argIndex = 1;
    // A null argument binds SQL NULL instead of failing, so a null key or package is stored as
    // NULL.
    if (keyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, keyId);
    }
    _argIndex = 2;
    if (packageName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, packageName);
    }
    // The outer finally returns the statement even when the transaction throws. The inner one
    // always ends the transaction, which commits only if setTransactionSuccessful was reached.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeInsert();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfInsertNotification.release(_stmt);
    }
  }

  @Override
  public void deleteNotification(final String keyId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNotification.acquire();
    int _argIndex = 1;
    // A null keyId binds NULL, and key_id = NULL matches no row in SQL, so nothing is deleted.
    if (keyId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, keyId);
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
      __preparedStmtOfDeleteNotification.release(_stmt);
    }
  }

  @Override
  public LiveData<List<AppItem>> getNotificationApps() {
    // DISTINCT folds several notifications of one package into one item: rows (k1, a), (k2, a) and
    // (k3, b) give the items a and b.
    final String _sql = "SELECT DISTINCT `packageName` FROM `table_IconNotificationModel` ORDER BY `packageName`";
    // Acquired once and held by the callable for every recompute. The finalize below releases it
    // when the callable is collected.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the tracker which writes trigger a rerun. False means the query is not
    // wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"table_IconNotificationModel"},
        false, new Callable<List<AppItem>>() {
      @Override
      @Nullable
      public List<AppItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
          // Sized to the row count. An empty table yields an empty list, not null.
          final List<AppItem> _result = new ArrayList<AppItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final AppItem _item;
            _item = new AppItem();
            if (_cursor.isNull(_cursorIndexOfPackageName)) {
              _item.packageName = null;
            } else {
              _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
            }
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

  // Every column is a plain string, so no type converters are needed.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
