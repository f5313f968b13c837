/*
 * Stores and loads Qipu records in the SQLite table `Qipu` through Room. The constructor builds
 * three statement adapters: insert, delete by id, and update matched on id. All three share the
 * one RoomDatabase, and each write method runs its adapter inside its own transaction. Each read
 * method binds a single argument into a pooled query and copies every column of each row into a
 * new Qipu field by field, turning SQL NULL into Java null for object fields. It then closes the
 * cursor and releases the statement in a finally block, so both are freed even when mapping
 * throws.
 */
package com.evvinix.xqipu.data.qipu.db;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Maps Qipu objects to and from rows column by column, with no type converters. Every SQL string
 * here lists the same 18 columns in one fixed order, and each bind method must follow that order.
 */
public final class QipuDao_Impl implements QipuDao {
  /**
   * The database handle passed to each adapter, and used by every method to open transactions and
   * run queries.
   */
  private final RoomDatabase __db;

  /**
   * Writes new rows; the insert method returns the id it gets back from this adapter.
   */
  private final EntityInsertionAdapter<Qipu> __insertionAdapter;

  /**
   * Runs the delete-by-id statement for delete.
   */
  private final EntityDeletionOrUpdateAdapter<Qipu> __deletionAdapter;

  /**
   * Runs the full-row update statement for update, matched on the object's id.
   */
  private final EntityDeletionOrUpdateAdapter<Qipu> __updateAdapter;

  /**
   * Builds the adapters only. No SQL runs here, and each adapter compiles its statement from
   * createQuery when it is first used.
   */
  public QipuDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds placeholders 1 to 18 in the same order as the column list of its INSERT. Swapping two
    // binds would silently store values in the wrong columns whenever both are strings.
    this.__insertionAdapter = new EntityInsertionAdapter<Qipu>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE turns a constraint conflict into a skipped row instead of an exception. In
        // that case nothing is written, and on Android the returned row id is -1.
        return "INSERT OR IGNORE INTO `Qipu` (`id`,`type`,`uuid`,`fen`,`fen2`,`moves`,`result`,`plycount`,`site`,`red_team`,`red`,`round`,`black_team`,`black`,`title`,`event`,`opening`,`created`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Qipu value) {
        // A null id is bound as SQL NULL, so the column's own schema decides what value the new
        // row gets.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        if (value.uuid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uuid);
        }
        if (value.fen == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fen);
        }
        if (value.fen2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fen2);
        }
        if (value.moves == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.moves);
        }
        if (value.result == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.result);
        }
        // plycount is bound without a null check, so it is a primitive field that always stores a
        // number. An int value is widened to long here.
        stmt.bindLong(8, value.plycount);
        if (value.site == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.site);
        }
        if (value.red_team == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.red_team);
        }
        if (value.red == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.red);
        }
        if (value.round == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.round);
        }
        if (value.black_team == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.black_team);
        }
        if (value.black == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.black);
        }
        if (value.title == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.title);
        }
        if (value.event == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.event);
        }
        if (value.opening == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.opening);
        }
        // created is also bound without a null check, and the read methods sort on it with ORDER
        // BY created DESC.
        stmt.bindLong(18, value.created);
      }
    };
    // Matches rows only on id, so the other fields of the object passed in play no part in the
    // delete.
    this.__deletionAdapter = new EntityDeletionOrUpdateAdapter<Qipu>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `Qipu` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Qipu value) {
        // A null id binds NULL, and `id = NULL` matches no row in SQL. Deleting an object whose id
        // is null therefore removes nothing and throws nothing.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
      }
    };
    // Rewrites all 18 columns of the row whose id equals the object's id.
    this.__updateAdapter = new EntityDeletionOrUpdateAdapter<Qipu>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation, such as a duplicate in a unique column, undo this
        // statement and throw. Because the enclosing transaction in update is then never marked
        // successful, it rolls back as well.
        return "UPDATE OR ABORT `Qipu` SET `id` = ?,`type` = ?,`uuid` = ?,`fen` = ?,`fen2` = ?,`moves` = ?,`result` = ?,`plycount` = ?,`site` = ?,`red_team` = ?,`red` = ?,`round` = ?,`black_team` = ?,`black` = ?,`title` = ?,`event` = ?,`opening` = ?,`created` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Qipu value) {
        // Placeholders 1 to 18 are the SET values, bound in the same order as the INSERT above.
        if (value.id == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.id);
        }
        if (value.type == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.type);
        }
        if (value.uuid == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.uuid);
        }
        if (value.fen == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.fen);
        }
        if (value.fen2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fen2);
        }
        if (value.moves == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.moves);
        }
        if (value.result == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.result);
        }
        stmt.bindLong(8, value.plycount);
        if (value.site == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.site);
        }
        if (value.red_team == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.red_team);
        }
        if (value.red == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.red);
        }
        if (value.round == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.round);
        }
        if (value.black_team == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.black_team);
        }
        if (value.black == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.black);
        }
        if (value.title == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.title);
        }
        if (value.event == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.event);
        }
        if (value.opening == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.opening);
        }
        stmt.bindLong(18, value.created);
        // Placeholder 19 is the WHERE id. It takes the same value as SET id at placeholder 1, so
        // this path never changes a row's id. A null id matches nothing, and the update then
        // writes zero rows without error.
        if (value.id == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.id);
        }
      }
    };
  }

  /**
   * Returns the row id reported for the insert. For a row skipped by OR IGNORE, that value is -1
   * rather than a new id.
   */
  @Override
  public Long insert(Qipu qipu) {
    // Throws if called from inside a suspending Room transaction, before any transaction is opened
    // here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      Long _result = __insertionAdapter.insertAndReturnId(qipu);
      // Marks the transaction for commit only after the insert returns. If insertAndReturnId
      // throws, this line is skipped and endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      // Always runs, so the transaction is closed on both the success path and the exception path.
      __db.endTransaction();
    }
  }

  /**
   * Deletes the row whose id equals qipu.id inside its own transaction. Deleting a missing or null
   * id changes nothing and does not throw.
   */
  @Override
  public void delete(Qipu qipu) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the count of rows deleted, but this method discards it, so callers cannot
      // tell whether a row was removed.
      __deletionAdapter.handle(qipu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Overwrites the stored row with every field of qipu. If no row has that id, nothing is written
   * and no error is raised.
   */
  @Override
  public void update(Qipu qipu) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle is discarded here too, so a missing id cannot be told
      // apart from a successful update.
      __updateAdapter.handle(qipu);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<Qipu> loadLatestQipus(int offset) {
    // Returns pages of 10 rows, newest first. offset counts rows, not pages: offset 0 gives the 10
    // newest, and offset 20 gives the 21st to 30th. SQLite treats a negative offset as zero.
    final String _sql = "SELECT * FROM qipu ORDER BY created DESC LIMIT 10 OFFSET ?";
    // Takes a pooled query object sized for one argument. The finally block must release it so it
    // can be reused. SQLite table names are case-insensitive, so `qipu` here names the same table
    // the writes use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int offset is widened to long and becomes the OFFSET value. For example, offset 10 skips
    // the 10 newest rows.
    _statement.bindLong(_argIndex, offset);
    __db.assertNotSuspendingTransaction();
    // false means the rows are not copied into a new cursor first, and null means the query cannot
    // be cancelled.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is absent, so a table missing any of the 18 columns fails before any row is
      // read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfFen = CursorUtil.getColumnIndexOrThrow(_cursor, "fen");
      final int _cursorIndexOfFen2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fen2");
      final int _cursorIndexOfMoves = CursorUtil.getColumnIndexOrThrow(_cursor, "moves");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfPlycount = CursorUtil.getColumnIndexOrThrow(_cursor, "plycount");
      final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
      final int _cursorIndexOfRedTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "red_team");
      final int _cursorIndexOfRed = CursorUtil.getColumnIndexOrThrow(_cursor, "red");
      final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
      final int _cursorIndexOfBlackTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "black_team");
      final int _cursorIndexOfBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "black");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfOpening = CursorUtil.getColumnIndexOrThrow(_cursor, "opening");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      // getCount is at most 10 because of LIMIT 10, so this sizes the list for the whole page up
      // front.
      final List<Qipu> _result = new ArrayList<Qipu>(_cursor.getCount());
      // Each pass builds a fresh Qipu, so no two list entries share an object. An empty table or
      // an offset past the end yields an empty list, not null.
      while(_cursor.moveToNext()) {
        final Qipu _item;
        _item = new Qipu();
        // Object fields keep SQL NULL as Java null instead of a default value, so a saved null
        // reads back as null.
        if (_cursor.isNull(_cursorIndexOfId)) {
          _item.id = null;
        } else {
          _item.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _item.uuid = null;
        } else {
          _item.uuid = _cursor.getString(_cursorIndexOfUuid);
        }
        if (_cursor.isNull(_cursorIndexOfFen)) {
          _item.fen = null;
        } else {
          _item.fen = _cursor.getString(_cursorIndexOfFen);
        }
        if (_cursor.isNull(_cursorIndexOfFen2)) {
          _item.fen2 = null;
        } else {
          _item.fen2 = _cursor.getString(_cursorIndexOfFen2);
        }
        if (_cursor.isNull(_cursorIndexOfMoves)) {
          _item.moves = null;
        } else {
          _item.moves = _cursor.getString(_cursorIndexOfMoves);
        }
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _item.result = null;
        } else {
          _item.result = _cursor.getString(_cursorIndexOfResult);
        }
        // Read without a null check. On Android a NULL in this column would come back as 0.
        _item.plycount = _cursor.getInt(_cursorIndexOfPlycount);
        if (_cursor.isNull(_cursorIndexOfSite)) {
          _item.site = null;
        } else {
          _item.site = _cursor.getString(_cursorIndexOfSite);
        }
        if (_cursor.isNull(_cursorIndexOfRedTeam)) {
          _item.red_team = null;
        } else {
          _item.red_team = _cursor.getString(_cursorIndexOfRedTeam);
        }
        if (_cursor.isNull(_cursorIndexOfRed)) {
          _item.red = null;
        } else {
          _item.red = _cursor.getString(_cursorIndexOfRed);
        }
        if (_cursor.isNull(_cursorIndexOfRound)) {
          _item.round = null;
        } else {
          _item.round = _cursor.getString(_cursorIndexOfRound);
        }
        if (_cursor.isNull(_cursorIndexOfBlackTeam)) {
          _item.black_team = null;
        } else {
          _item.black_team = _cursor.getString(_cursorIndexOfBlackTeam);
        }
        if (_cursor.isNull(_cursorIndexOfBlack)) {
          _item.black = null;
        } else {
          _item.black = _cursor.getString(_cursorIndexOfBlack);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _item.title = null;
        } else {
          _item.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _item.event = null;
        } else {
          _item.event = _cursor.getString(_cursorIndexOfEvent);
        }
        if (_cursor.isNull(_cursorIndexOfOpening)) {
          _item.opening = null;
        } else {
          _item.opening = _cursor.getString(_cursorIndexOfOpening);
        }
        // Also read without a null check, so a NULL here would become 0.
        _item.created = _cursor.getLong(_cursorIndexOfCreated);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement goes back to the pool. Both steps run even if
      // mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the row whose id equals the given int, or null when none exists. The int is widened to
   * long to match the Long id field.
   */
  @Override
  public Qipu loadQipuById(int id) {
    // With LIMIT 1 at most one row comes back, and the mapping below reads only the first.
    final String _sql = "SELECT * FROM qipu WHERE id = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // No null case is needed because id is a primitive int, so the argument is always a number.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfFen = CursorUtil.getColumnIndexOrThrow(_cursor, "fen");
      final int _cursorIndexOfFen2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fen2");
      final int _cursorIndexOfMoves = CursorUtil.getColumnIndexOrThrow(_cursor, "moves");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfPlycount = CursorUtil.getColumnIndexOrThrow(_cursor, "plycount");
      final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
      final int _cursorIndexOfRedTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "red_team");
      final int _cursorIndexOfRed = CursorUtil.getColumnIndexOrThrow(_cursor, "red");
      final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
      final int _cursorIndexOfBlackTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "black_team");
      final int _cursorIndexOfBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "black");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfOpening = CursorUtil.getColumnIndexOrThrow(_cursor, "opening");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final Qipu _result;
      // moveToFirst returns false when the query matched nothing. That is the only path to a null
      // result.
      if(_cursor.moveToFirst()) {
        _result = new Qipu();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _result.uuid = null;
        } else {
          _result.uuid = _cursor.getString(_cursorIndexOfUuid);
        }
        if (_cursor.isNull(_cursorIndexOfFen)) {
          _result.fen = null;
        } else {
          _result.fen = _cursor.getString(_cursorIndexOfFen);
        }
        if (_cursor.isNull(_cursorIndexOfFen2)) {
          _result.fen2 = null;
        } else {
          _result.fen2 = _cursor.getString(_cursorIndexOfFen2);
        }
        if (_cursor.isNull(_cursorIndexOfMoves)) {
          _result.moves = null;
        } else {
          _result.moves = _cursor.getString(_cursorIndexOfMoves);
        }
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _result.result = null;
        } else {
          _result.result = _cursor.getString(_cursorIndexOfResult);
        }
        _result.plycount = _cursor.getInt(_cursorIndexOfPlycount);
        if (_cursor.isNull(_cursorIndexOfSite)) {
          _result.site = null;
        } else {
          _result.site = _cursor.getString(_cursorIndexOfSite);
        }
        if (_cursor.isNull(_cursorIndexOfRedTeam)) {
          _result.red_team = null;
        } else {
          _result.red_team = _cursor.getString(_cursorIndexOfRedTeam);
        }
        if (_cursor.isNull(_cursorIndexOfRed)) {
          _result.red = null;
        } else {
          _result.red = _cursor.getString(_cursorIndexOfRed);
        }
        if (_cursor.isNull(_cursorIndexOfRound)) {
          _result.round = null;
        } else {
          _result.round = _cursor.getString(_cursorIndexOfRound);
        }
        if (_cursor.isNull(_cursorIndexOfBlackTeam)) {
          _result.black_team = null;
        } else {
          _result.black_team = _cursor.getString(_cursorIndexOfBlackTeam);
        }
        if (_cursor.isNull(_cursorIndexOfBlack)) {
          _result.black = null;
        } else {
          _result.black = _cursor.getString(_cursorIndexOfBlack);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _result.event = null;
        } else {
          _result.event = _cursor.getString(_cursorIndexOfEvent);
        }
        if (_cursor.isNull(_cursorIndexOfOpening)) {
          _result.opening = null;
        } else {
          _result.opening = _cursor.getString(_cursorIndexOfOpening);
        }
        _result.created = _cursor.getLong(_cursorIndexOfCreated);
      } else {
        // Callers must check for null. A missing id is reported this way rather than with an
        // exception.
        _result = null;
      }
      return _result;
    } finally {
      // Same cleanup order as in loadLatestQipus: cursor first, then the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks a Qipu up by its uuid string and returns null when no row matches.
   */
  @Override
  public Qipu loadQipuByUuid(String uuid) {
    // If several rows share the uuid, LIMIT 1 with no ORDER BY returns one of them in no defined
    // order.
    final String _sql = "SELECT * FROM qipu WHERE uuid = ? LIMIT 1";
    // The pooled statement is released in the finally block below, whether or not a row is found.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid is bound as NULL. = NULL never matches, so a null uuid always makes this method
    // return null.
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfFen = CursorUtil.getColumnIndexOrThrow(_cursor, "fen");
      final int _cursorIndexOfFen2 = CursorUtil.getColumnIndexOrThrow(_cursor, "fen2");
      final int _cursorIndexOfMoves = CursorUtil.getColumnIndexOrThrow(_cursor, "moves");
      final int _cursorIndexOfResult = CursorUtil.getColumnIndexOrThrow(_cursor, "result");
      final int _cursorIndexOfPlycount = CursorUtil.getColumnIndexOrThrow(_cursor, "plycount");
      final int _cursorIndexOfSite = CursorUtil.getColumnIndexOrThrow(_cursor, "site");
      final int _cursorIndexOfRedTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "red_team");
      final int _cursorIndexOfRed = CursorUtil.getColumnIndexOrThrow(_cursor, "red");
      final int _cursorIndexOfRound = CursorUtil.getColumnIndexOrThrow(_cursor, "round");
      final int _cursorIndexOfBlackTeam = CursorUtil.getColumnIndexOrThrow(_cursor, "black_team");
      final int _cursorIndexOfBlack = CursorUtil.getColumnIndexOrThrow(_cursor, "black");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfOpening = CursorUtil.getColumnIndexOrThrow(_cursor, "opening");
      final int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(_cursor, "created");
      final Qipu _result;
      // Row mapping is the same as in loadQipuById: NULL becomes null for object fields, and
      // plycount and created are read directly.
      if(_cursor.moveToFirst()) {
        _result = new Qipu();
        if (_cursor.isNull(_cursorIndexOfId)) {
          _result.id = null;
        } else {
          _result.id = _cursor.getLong(_cursorIndexOfId);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _result.type = null;
        } else {
          _result.type = _cursor.getString(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _result.uuid = null;
        } else {
          _result.uuid = _cursor.getString(_cursorIndexOfUuid);
        }
        if (_cursor.isNull(_cursorIndexOfFen)) {
          _result.fen = null;
        } else {
          _result.fen = _cursor.getString(_cursorIndexOfFen);
        }
        if (_cursor.isNull(_cursorIndexOfFen2)) {
          _result.fen2 = null;
        } else {
          _result.fen2 = _cursor.getString(_cursorIndexOfFen2);
        }
        if (_cursor.isNull(_cursorIndexOfMoves)) {
          _result.moves = null;
        } else {
          _result.moves = _cursor.getString(_cursorIndexOfMoves);
        }
        if (_cursor.isNull(_cursorIndexOfResult)) {
          _result.result = null;
        } else {
          _result.result = _cursor.getString(_cursorIndexOfResult);
        }
        // Read with getInt and no null check, the same as in the other read methods.
        _result.plycount = _cursor.getInt(_cursorIndexOfPlycount);
        if (_cursor.isNull(_cursorIndexOfSite)) {
          _result.site = null;
        } else {
          _result.site = _cursor.getString(_cursorIndexOfSite);
        }
        if (_cursor.isNull(_cursorIndexOfRedTeam)) {
          _result.red_team = null;
        } else {
          _result.red_team = _cursor.getString(_cursorIndexOfRedTeam);
        }
        if (_cursor.isNull(_cursorIndexOfRed)) {
          _result.red = null;
        } else {
          _result.red = _cursor.getString(_cursorIndexOfRed);
        }
        if (_cursor.isNull(_cursorIndexOfRound)) {
          _result.round = null;
        } else {
          _result.round = _cursor.getString(_cursorIndexOfRound);
        }
        if (_cursor.isNull(_cursorIndexOfBlackTeam)) {
          _result.black_team = null;
        } else {
          _result.black_team = _cursor.getString(_cursorIndexOfBlackTeam);
        }
        if (_cursor.isNull(_cursorIndexOfBlack)) {
          _result.black = null;
        } else {
          _result.black = _cursor.getString(_cursorIndexOfBlack);
        }
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _result.title = null;
        } else {
          _result.title = _cursor.getString(_cursorIndexOfTitle);
        }
        if (_cursor.isNull(_cursorIndexOfEvent)) {
          _result.event = null;
        } else {
          _result.event = _cursor.getString(_cursorIndexOfEvent);
        }
        if (_cursor.isNull(_cursorIndexOfOpening)) {
          _result.opening = null;
        } else {
          _result.opening = _cursor.getString(_cursorIndexOfOpening);
        }
        _result.created = _cursor.getLong(_cursorIndexOfCreated);
      } else {
        // No match yields null rather than an empty Qipu. Given the null binding above, this is
        // also what a null uuid always produces.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the statement returned to the pool on every path, including when
      // an exception is thrown.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list because every field maps straight to an SQLite integer or text value, so
   * the DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
