/*
 * Room implementation of MyRoomDatabase for schema version 1. When the file is first created it
 * creates four tables. On every open it checks each table's columns and keys against the expected
 * layout and starts change tracking over all four, so observable queries rerun after writes. It
 * creates the three DAO implementations lazily, one per database instance.
 */
package com.az.launchernoki.data.room_sqlite;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import dao.AppsHideDao;
import dao.AppsHideDao_Impl;
import dao.IconNotificationDao;
import dao.IconNotificationDao_Impl;
import dao.OneAppDao;
import dao.OneAppDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MyRoomDatabase_Impl extends MyRoomDatabase {
  // Volatile so the double-checked lazy creation in the getters publishes a fully built DAO to
  // other threads.
  private volatile OneAppDao _oneAppDao;

  private volatile IconNotificationDao _iconNotificationDao;

  private volatile AppsHideDao _appsHideDao;

  @Override
  protected @NonNull InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no full-text shadow tables or views; only the four
    // plain tables are tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "table_OneAppModel","table_IconNotificationModel","table_AppsHideModel","table_AppsShortCutModel");
  }

  @Override
  protected @NonNull SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The 1 is the schema version. The two hashes at the end are checked against the one stored in
    // room_master_table, and Room refuses to open a database whose stored hash matches neither.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // package_name_app is the key, so each package has at most one row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_OneAppModel` (`name_app` TEXT NOT NULL, `package_name_app` TEXT NOT NULL, PRIMARY KEY(`package_name_app`))");
        // Composite key: the same key_id may appear under different packages, but a repeated pair
        // conflicts.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_IconNotificationModel` (`key_id` TEXT NOT NULL, `packageName` TEXT NOT NULL, PRIMARY KEY(`key_id`, `packageName`))");
        // is_app_hide is stored as INTEGER, since SQLite has no boolean type.
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_AppsHideModel` (`is_app_hide` INTEGER NOT NULL, `package_name_app` TEXT NOT NULL, PRIMARY KEY(`package_name_app`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `table_AppsShortCutModel` (`is_app_shortcut` INTEGER NOT NULL, `current_time` INTEGER NOT NULL, `package_name_app` TEXT NOT NULL, PRIMARY KEY(`package_name_app`))");
        // Holds the schema identity hash. The fixed id with INSERT OR REPLACE keeps it to a single
        // row that later writes overwrite.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '852877a06a8087183878684075ac7b8f')");
      }

      // Called when Room chooses a destructive migration; registered callbacks hear of it after
      // the tables are gone.
      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `table_OneAppModel`");
        db.execSQL("DROP TABLE IF EXISTS `table_IconNotificationModel`");
        db.execSQL("DROP TABLE IF EXISTS `table_AppsHideModel`");
        db.execSQL("DROP TABLE IF EXISTS `table_AppsShortCutModel`");
        // mCallbacks is null when no callbacks were registered on the builder.
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Runs after createAllTables on a newly created file.
      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The database is stored and tracking started before user callbacks run, so writes they
        // make are observed.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          int _size = mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
        // Drops any full-text sync triggers left after a migration.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public @NonNull RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsTableOneAppModel = new HashMap<String, TableInfo.Column>(2);
        _columnsTableOneAppModel.put("name_app", new TableInfo.Column("name_app", "TEXT", true, 0, null, 1));
        _columnsTableOneAppModel.put("package_name_app", new TableInfo.Column("package_name_app", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableOneAppModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableOneAppModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableOneAppModel = new TableInfo("table_OneAppModel", _columnsTableOneAppModel, _foreignKeysTableOneAppModel, _indicesTableOneAppModel);
        final TableInfo _existingTableOneAppModel = TableInfo.read(db, "table_OneAppModel");
        if (!_infoTableOneAppModel.equals(_existingTableOneAppModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_OneAppModel(com.az.launchernoki.models.OneAppModel).\n"
                  + " Expected:\n" + _infoTableOneAppModel + "\n"
                  + " Found:\n" + _existingTableOneAppModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTableIconNotificationModel = new HashMap<String, TableInfo.Column>(2);
        // Positions 1 and 2 match the PRIMARY KEY(key_id, packageName) order, so swapping that
        // order in the SQL would fail this check.
        _columnsTableIconNotificationModel.put("key_id", new TableInfo.Column("key_id", "TEXT", true, 1, null, 1));
        _columnsTableIconNotificationModel.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 2, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableIconNotificationModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableIconNotificationModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableIconNotificationModel = new TableInfo("table_IconNotificationModel", _columnsTableIconNotificationModel, _foreignKeysTableIconNotificationModel, _indicesTableIconNotificationModel);
        final TableInfo _existingTableIconNotificationModel = TableInfo.read(db, "table_IconNotificationModel");
        if (!_infoTableIconNotificationModel.equals(_existingTableIconNotificationModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_IconNotificationModel(com.az.launchernoki.models.IconNotificationModel).\n"
                  + " Expected:\n" + _infoTableIconNotificationModel + "\n"
                  + " Found:\n" + _existingTableIconNotificationModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTableAppsHideModel = new HashMap<String, TableInfo.Column>(2);
        _columnsTableAppsHideModel.put("is_app_hide", new TableInfo.Column("is_app_hide", "INTEGER", true, 0, null, 1));
        _columnsTableAppsHideModel.put("package_name_app", new TableInfo.Column("package_name_app", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableAppsHideModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableAppsHideModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableAppsHideModel = new TableInfo("table_AppsHideModel", _columnsTableAppsHideModel, _foreignKeysTableAppsHideModel, _indicesTableAppsHideModel);
        final TableInfo _existingTableAppsHideModel = TableInfo.read(db, "table_AppsHideModel");
        if (!_infoTableAppsHideModel.equals(_existingTableAppsHideModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_AppsHideModel(com.az.launchernoki.models.AppsHideModel).\n"
                  + " Expected:\n" + _infoTableAppsHideModel + "\n"
                  + " Found:\n" + _existingTableAppsHideModel);
        }
        final HashMap<String, TableInfo.Column> _columnsTableAppsShortCutModel = new HashMap<String, TableInfo.Column>(3);
        _columnsTableAppsShortCutModel.put("is_app_shortcut", new TableInfo.Column("is_app_shortcut", "INTEGER", true, 0, null, 1));
        // current_time is a plain non-key INTEGER; only package_name_app is in the key.
        _columnsTableAppsShortCutModel.put("current_time", new TableInfo.Column("current_time", "INTEGER", true, 0, null, 1));
        _columnsTableAppsShortCutModel.put("package_name_app", new TableInfo.Column("package_name_app", "TEXT", true, 1, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTableAppsShortCutModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTableAppsShortCutModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTableAppsShortCutModel = new TableInfo("table_AppsShortCutModel", _columnsTableAppsShortCutModel, _foreignKeysTableAppsShortCutModel, _indicesTableAppsShortCutModel);
        final TableInfo _existingTableAppsShortCutModel = TableInfo.read(db, "table_AppsShortCutModel");
        if (!_infoTableAppsShortCutModel.equals(_existingTableAppsShortCutModel)) {
          return new RoomOpenHelper.ValidationResult(false, "table_AppsShortCutModel(com.az.launchernoki.models.AppsShortCutModel).\n"
                  + " Expected:\n" + _infoTableAppsShortCutModel + "\n"
                  + " Found:\n" + _existingTableAppsShortCutModel);
        }
        // All four tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "852877a06a8087183878684075ac7b8f", "c8da676427035d6a17fc0f0358f0b630");
    // The file name is the one given to Room.databaseBuilder, and the callback is the delegate
    // above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // Uses whichever open-helper factory the builder holds.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * RoomDatabase.clearAllTables, abstract in Room: empties the four tables. Nothing in the app
   * calls it.
   */
  @Override
  public void clearAllTables() {
    // Throws on the main thread unless main-thread queries were allowed, and getInstance allows
    // them.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The four deletes commit together or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `table_OneAppModel`");
      _db.execSQL("DELETE FROM `table_IconNotificationModel`");
      _db.execSQL("DELETE FROM `table_AppsHideModel`");
      _db.execSQL("DELETE FROM `table_AppsShortCutModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The full checkpoint copies the WAL into the main file so the VACUUM below can shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction, so it runs only when no outer transaction is
      // open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public @NonNull List<androidx.room.migration.Migration> getAutoMigrations(
      @NonNull Map<Class<? extends androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec> autoMigrationSpecs) {
    // No automatic migrations are declared.
    final List<androidx.room.migration.Migration> _autoMigrations = Arrays.asList(new androidx.room.migration.Migration[0]);
    return _autoMigrations;
  }

  @Override
  public Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends androidx.room.migration.AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends androidx.room.migration.AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected @NonNull Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO maps to the converter classes its implementation reports it needs.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(OneAppDao.class, OneAppDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(IconNotificationDao.class, IconNotificationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppsHideDao.class, AppsHideDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public OneAppDao getOneAppDao() {
    // Fast path without locking once the DAO exists. Otherwise it locks on the database and checks
    // again, so two threads never build two DAOs.
    if (_oneAppDao != null) {
      return _oneAppDao;
    } else {
      synchronized(this) {
        if(_oneAppDao == null) {
          _oneAppDao = new OneAppDao_Impl(this);
        }
        return _oneAppDao;
      }
    }
  }

  @Override
  public IconNotificationDao getIconNotificationDao() {
    if (_iconNotificationDao != null) {
      return _iconNotificationDao;
    } else {
      synchronized(this) {
        if(_iconNotificationDao == null) {
          _iconNotificationDao = new IconNotificationDao_Impl(this);
        }
        return _iconNotificationDao;
      }
    }
  }

  @Override
  public AppsHideDao getAppsHideDao() {
    if (_appsHideDao != null) {
      return _appsHideDao;
    } else {
      synchronized(this) {
        if(_appsHideDao == null) {
          _appsHideDao = new AppsHideDao_Impl(this);
        }
        return _appsHideDao;
      }
    }
  }
}
