/*
 * Concrete Room database that owns the schema delegate, the invalidation tracker setup, table
 * clearing and a single lazily built DAO. `createOpenHelper` wraps the delegate in RoomOpenHelper
 * and builds the platform helper from the configuration's factory. There are no auto-migrations or
 * auto-migration specs. Two package-level accessors give the delegate the callback list and an
 * open step that stores the connection and starts invalidation tracking.
 */
package com.prirero.android.domain.db;

import android.content.Context;
import android.os.Build;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.migration.Migration;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import o.PrireRoDao_Impl;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class PrireRoDB_Impl extends PrireRoDB {
  private volatile PrireRoDao _prireRoDao;

  @Override
  public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate gets this instance, so its `onOpen` and callback loops act on this database.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new PrireRoDB_Impl$5(this), "", "");
    final Context _context = configuration.context;
    final SupportSQLiteOpenHelper.Configuration.Builder _builder = SupportSQLiteOpenHelper.Configuration.builder(_context);
    _builder.name(configuration.name);
    _builder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _builder.build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  public final InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Names passed to the tracker; queries on these tables are invalidated when they change.
    final String[] _tableNames = {"accounts", "responses", "events", "event_locks", "analytics_events", "blocked_users",
        "", "event_participants"};
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, _tableNames);
  }

  @Override
  public final void clearAllTables() {
    // Room throws here when called on the main thread, unless main-thread queries are allowed.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // Below API 21, foreign keys are switched off for the whole clear and back on in `finally`;
    // from API 21 they are deferred until commit, so the deletes may run in any order.
    final boolean _supportsDeferForeignKeys = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `accounts`");
      _db.execSQL("DELETE FROM `responses`");
      _db.execSQL("DELETE FROM `events`");
      _db.execSQL("DELETE FROM `event_locks`");
      _db.execSQL("DELETE FROM `analytics_events`");
      _db.execSQL("DELETE FROM `blocked_users`");
      _db.execSQL("DELETE FROM `content_uuids`");
      _db.execSQL("DELETE FROM `event_participants`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      // Checkpoints the write-ahead log first; VACUUM runs only outside a transaction because
      // SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PrireRoDao.class, PrireRoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public final Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public final List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public final PrireRoDao dao() {
    // Double-checked locking on the volatile field builds the DAO at most once, even when threads
    // race on the first call.
    if (_prireRoDao != null) {
      return _prireRoDao;
    } else {
      synchronized(this) {
        if(_prireRoDao == null) {
          _prireRoDao = new PrireRoDao_Impl(this);
        }
        return _prireRoDao;
      }
    }
  }

  // The open-helper delegate (PrireRoDB_Impl$5) is a class of its own here, so it reaches
  // RoomDatabase's protected members through these.
  List<? extends RoomDatabase.Callback> callbacks() {
    return mCallbacks;
  }

  void openDatabase(SupportSQLiteDatabase db) {
    // The connection is stored before the tracker starts, so the tracker and any callback that
    // runs afterwards see it.
    mDatabase = db;
    internalInitInvalidationTracker(db);
  }
}
