/*
 * Implements the Room database. createOpenHelper hands RoomOpenHelper a delegate that creates the
 * Qipu table and Room's master table, drops Qipu for a destructive rebuild, and checks on open
 * that the stored table matches the expected columns. The identity hash written at creation is
 * compared on later opens to detect a schema change. qipuDao builds one QipuDao_Impl per database
 * on first call. clearAllTables empties the table and must not run on the main thread.
 */
package com.evvinix.xqipu.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.evvinix.xqipu.data.qipu.db.QipuDao;
import com.evvinix.xqipu.data.qipu.db.QipuDao_Impl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDatabase, which Room.databaseBuilder finds by this name: it creates
 * and checks the Qipu table and hands out the DAO.
 */
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * The names, types and nullability here must agree with onValidateSchema. id is the only INTEGER
   * column that may be null, while created and plycount are NOT NULL.
   */
  private static final String CREATE_QIPU = "CREATE TABLE IF NOT EXISTS `Qipu` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `event` TEXT, `site` TEXT, `created` INTEGER NOT NULL, `round` TEXT, `fen` TEXT, `fen2` TEXT, `title` TEXT, `uuid` TEXT, `moves` TEXT, `red` TEXT, `black` TEXT, `opening` TEXT, `red_team` TEXT, `black_team` TEXT, `plycount` INTEGER NOT NULL, `result` TEXT, `type` TEXT)";

  private static final String IDENTITY_HASH = "6f1c0b8e3a2d4c5b9e7f1a2b3c4d5e6f";

  private volatile QipuDao _qipuDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // Delegate(1) is the schema version and has to equal the version in the @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL(CREATE_QIPU);
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash is kept in row 42. If a later open finds a different hash, RoomOpenHelper fails
        // the open instead of using a file with another schema.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Only Qipu is dropped; RoomOpenHelper calls createAllTables afterwards during a
        // destructive rebuild.
        db.execSQL("DROP TABLE IF EXISTS `Qipu`");
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // Records the open connection on the base class and starts invalidation tracking, which
        // needs the open database.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columns = new HashMap<>(18);
        // Key position 1 marks id as the primary key, and notNull false matches the DDL, which
        // gives id no NOT NULL.
        _columns.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        for (String name : Arrays.asList("event", "site", "round", "fen", "fen2", "title", "uuid", "moves",
            "red", "black", "opening", "red_team", "black_team", "result", "type")) {
          _columns.put(name, new TableInfo.Column(name, "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        }
        _columns.put("created", new TableInfo.Column("created", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("plycount", new TableInfo.Column("plycount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _infoQipu = new TableInfo("Qipu", _columns, new HashSet<>(0), new HashSet<>(0));
        final TableInfo _existingQipu = TableInfo.read(db, "Qipu");
        // Any difference in column names, types, nullability or key position fails the open, and
        // the message shows both descriptions.
        if (!_infoQipu.equals(_existingQipu)) {
          return new RoomOpenHelper.ValidationResult(false, "Qipu(com.evvinix.xqipu.data.qipu.db.Qipu).\n"
              + " Expected:\n" + _infoQipu + "\n"
              + " Found:\n" + _existingQipu);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Only the Qipu table is observed; the empty maps mean there are no shadow tables and no
    // views.
    return new InvalidationTracker(this, new HashMap<>(0), new HashMap<>(0), "Qipu");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Qipu`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs even when the delete failed. VACUUM runs only when no transaction is
      // still open, because SQLite cannot vacuum inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
    // Keyed by DAO class, so Room can check that every converter the DAO needs was supplied to the
    // builder.
    _typeConvertersMap.put(QipuDao.class, QipuDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<>();
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList<>();
  }

  @Override
  public QipuDao qipuDao() {
    // Fast path without the lock; the volatile field makes an already built DAO visible to every
    // thread.
    if (_qipuDao != null) {
      return _qipuDao;
    }
    // Locking on this database means two threads never build two DAOs.
    synchronized (this) {
      if (_qipuDao == null) {
        _qipuDao = new QipuDao_Impl(this);
      }
      return _qipuDao;
    }
  }
}
