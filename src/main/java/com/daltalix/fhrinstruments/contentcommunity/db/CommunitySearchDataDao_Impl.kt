/*
 * Reads and writes rows of the CommunitySearchData table (uid, name, type, timeMillis) for the
 * CommunitySearchDataDao interface, and each call blocks the calling thread through Room's
 * performBlocking. The constructor builds one insert adapter and one update adapter, and each
 * binds an entity's four fields in column order. The two write methods hand a single entity to
 * those adapters, while the query and delete methods prepare, bind, step and close their own
 * statements. Writes ask for a writable connection inside a transaction, and reads ask for a
 * read-only one with no transaction. Every prepared statement is closed in a finally block, even
 * when stepping throws.
 */
package com.daltalix.fhrinstruments.contentcommunity.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.daltalix.fhrinstruments.contentcommunity.bean.CommunitySearchData
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class CommunitySearchDataDao_Impl(
  __db: RoomDatabase,
) : CommunitySearchDataDao {
  /**
   * Database whose connections every method borrows through performBlocking.
   */
  private val __db: RoomDatabase

  private val __insertAdapterOfCommunitySearchData: EntityInsertAdapter<CommunitySearchData>

  private val __updateAdapterOfCommunitySearchData: EntityDeleteOrUpdateAdapter<CommunitySearchData>
  init {
    this.__db = __db
    // A uid of 0 goes through nullif(?, 0) and is stored as NULL rather than 0, which lets SQLite
    // assign the key when uid is an integer primary key. OR ABORT makes a conflicting row fail the
    // statement with an exception instead of replacing the existing row.
    this.__insertAdapterOfCommunitySearchData = object : EntityInsertAdapter<CommunitySearchData>() {
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `CommunitySearchData` (`uid`,`name`,`type`,`timeMillis`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CommunitySearchData) {
        // Nullable name and timeMillis are bound as SQL NULL when null, and uid and type are
        // widened to Long.
        statement.bindLong(1, entity.uid.toLong())
        val tmpName: String? = entity.name
        if (tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, tmpName)
        }
        statement.bindLong(3, entity.type.toLong())
        val tmpTimeMillis: Long? = entity.timeMillis
        if (tmpTimeMillis == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, tmpTimeMillis)
        }
      }
    }
    this.__updateAdapterOfCommunitySearchData = object :
        EntityDeleteOrUpdateAdapter<CommunitySearchData>() {
      // The same uid fills both SET uid = ? and WHERE uid = ?, so the row is found by the entity's
      // uid and its key stays unchanged. Every other column is overwritten, including with nulls.
      protected override fun createQuery(): String = "UPDATE OR ABORT `CommunitySearchData` SET `uid` = ?,`name` = ?,`type` = ?,`timeMillis` = ? WHERE `uid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CommunitySearchData) {
        statement.bindLong(1, entity.uid.toLong())
        val tmpName: String? = entity.name
        if (tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, tmpName)
        }
        statement.bindLong(3, entity.type.toLong())
        val tmpTimeMillis: Long? = entity.timeMillis
        if (tmpTimeMillis == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, tmpTimeMillis)
        }
        statement.bindLong(5, entity.uid.toLong())
      }
    }
  }

  /**
   * Inserts only the one entity passed in, inside a transaction; a conflict aborts with an
   * exception.
   */
  public override fun insertAll(communitySearchData: CommunitySearchData): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfCommunitySearchData.insert(_connection, communitySearchData)
  }

  /**
   * Updates the row whose uid equals the entity's uid; when no row matches, nothing changes and no
   * error is raised.
   */
  public override fun updateAll(communitySearchData: CommunitySearchData): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfCommunitySearchData.handle(_connection, communitySearchData)
  }

  /**
   * Returns column 0 of the newest row (largest timeMillis) that matches both name and type, or 0
   * when no row matches. With SELECT *, column 0 is the table's first column, and only the first
   * row is stepped.
   */
  public override fun queryByNameAndType(name: String, type: Int): Int {
    val _sql: String = "select * from communitySearchData where name=? and type =? order by timeMillis desc "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, name)
        _argIndex = 2
        _stmt.bindLong(_argIndex, type.toLong())
        val _result: Int
        if (_stmt.step()) {
          _result = _stmt.getLong(0).toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Maps every row to a new CommunitySearchData, newest timeMillis first. SQLite sorts NULL as the
   * smallest value, so rows with a NULL timeMillis come last, and an empty table yields an empty
   * list.
   */
  public override fun findAll(): List<CommunitySearchData> {
    val _sql: String = "SELECT * FROM communitySearchData order by timeMillis desc "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column positions are looked up by name once, before the loop; a missing column throws
        // instead of reading the wrong field.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTimeMillis: Int = getColumnIndexOrThrow(_stmt, "timeMillis")
        val _result: MutableList<CommunitySearchData> = mutableListOf<CommunitySearchData>()
        while (_stmt.step()) {
          val _item: CommunitySearchData
          _item = CommunitySearchData()
          // uid and type come back as 64-bit integers and are truncated to Int, so for example
          // 4294967297 becomes 1.
          _item.uid = _stmt.getLong(_columnIndexOfUid).toInt()
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null
          } else {
            _item.name = _stmt.getText(_columnIndexOfName)
          }
          _item.type = _stmt.getLong(_columnIndexOfType).toInt()
          if (_stmt.isNull(_columnIndexOfTimeMillis)) {
            _item.timeMillis = null
          } else {
            _item.timeMillis = _stmt.getLong(_columnIndexOfTimeMillis)
          }
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes the row with this uid, if there is one; an unknown uid deletes nothing and does not
   * throw.
   */
  public override fun deleteByID(uid: Int): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "delete from communitySearchData where uid=?"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, uid.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Removes every row in one transaction; on an empty table it does nothing.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "delete  FROM communitySearchData "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * The entity's columns need no type converters, so this list is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
