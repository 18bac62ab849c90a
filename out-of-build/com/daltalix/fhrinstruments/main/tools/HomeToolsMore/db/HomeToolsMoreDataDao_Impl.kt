/*
 * Implements HomeToolsMoreDataDao on a RoomDatabase, binding and reading SQLite statements column
 * by column. Writes go through two adapters that are built once in init. One runs INSERT OR
 * REPLACE and the other runs UPDATE OR ABORT keyed on id and userId, and both bind the nineteen
 * MainTools columns in the same order. Reads take a connection from performBlocking, prepare their
 * SQL, bind arguments, look up each column index by name and rebuild MainTools field by field
 * through its positional constructor. Every prepared statement is closed in a finally block, and
 * each call blocks the calling thread until the database work is done.
 */
package com.daltalix.fhrinstruments.main.tools.HomeToolsMore.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.daltalix.fhrinstruments.main.bean.MainTools

import kotlin.reflect.KClass

/**
 * Receives the database through the constructor and keeps it for every call. The two adapters hold
 * only SQL text and binding logic.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class HomeToolsMoreDataDao_Impl(
  __db: RoomDatabase,
) : HomeToolsMoreDataDao {
  /**
   * Source of the connections that performBlocking hands to each DAO method.
   */
  private val __db: RoomDatabase

  /**
   * With REPLACE, SQLite deletes any existing row that conflicts on a key or unique constraint and
   * then writes the new one.
   */
  private val __insertAdapterOfMainTools: EntityInsertAdapter<MainTools>

  /**
   * Matches the target row by the entity's own id and userId. If no row holds that pair, the
   * update changes nothing.
   */
  private val __updateAdapterOfMainTools: EntityDeleteOrUpdateAdapter<MainTools>
  /**
   * Assignment happens in init because the constructor parameter has the same name, __db, as the
   * property.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfMainTools = object : EntityInsertAdapter<MainTools>() {
      // The column order in this list fixes the placeholder positions used by bind. Adding or
      // reordering a column means changing both this text and every index in bind.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `MainTools` (`contentType`,`id`,`createId`,`createTime`,`description`,`imageBackground`,`imageUrl`,`modifyId`,`modifyTime`,`name`,`pageUrl`,`param`,`sortId`,`status`,`isMore`,`itemType`,`timeMillis`,`userId`,`recentListIsEmpty`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds positions 1 to 19 in column order. Int fields widen to Long, and every String except
      // param is bound as non-null text.
      protected override fun bind(statement: SQLiteStatement, entity: MainTools) {
        statement.bindLong(1, entity.contentType.toLong())
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.createId)
        statement.bindText(4, entity.createTime)
        statement.bindText(5, entity.description)
        statement.bindText(6, entity.imageBackground)
        statement.bindText(7, entity.imageUrl)
        statement.bindText(8, entity.modifyId)
        statement.bindText(9, entity.modifyTime)
        statement.bindText(10, entity.name)
        statement.bindText(11, entity.pageUrl)
        // param is nullable, so a null value binds SQL NULL instead of text.
        val _tmpParam: String? = entity.param
        if (_tmpParam == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpParam)
        }
        statement.bindLong(13, entity.sortId.toLong())
        statement.bindLong(14, entity.status.toLong())
        // SQLite has no boolean type, so isMore is stored as 1 for true and 0 for false. The reads
        // turn any non-zero value back into true.
        val _tmp: Int = if (entity.isMore) 1 else 0
        statement.bindLong(15, _tmp.toLong())
        statement.bindLong(16, entity.itemType.toLong())
        // A null timeMillis is stored as NULL. SQLite sorts NULL lowest, so in findAll's
        // descending order such rows come after all rows that have a time.
        val _tmpTimeMillis: Long? = entity.timeMillis
        if (_tmpTimeMillis == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpTimeMillis)
        }
        statement.bindText(18, entity.userId)
        // Stored as 1 or 0 in the same way as isMore.
        val _tmp_1: Int = if (entity.recentListIsEmpty) 1 else 0
        statement.bindLong(19, _tmp_1.toLong())
      }
    }
    this.__updateAdapterOfMainTools = object : EntityDeleteOrUpdateAdapter<MainTools>() {
      // OR ABORT makes a constraint violation fail this one statement with an exception. The WHERE
      // clause selects the row by id and userId.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `MainTools` SET `contentType` = ?,`id` = ?,`createId` = ?,`createTime` = ?,`description` = ?,`imageBackground` = ?,`imageUrl` = ?,`modifyId` = ?,`modifyTime` = ?,`name` = ?,`pageUrl` = ?,`param` = ?,`sortId` = ?,`status` = ?,`isMore` = ?,`itemType` = ?,`timeMillis` = ?,`userId` = ?,`recentListIsEmpty` = ? WHERE `id` = ? AND `userId` = ?"

      // Positions 1 to 19 mirror the insert binding. Positions 20 and 21 repeat id and userId for
      // the WHERE clause, so the row changed is the one whose key the entity already carries.
      protected override fun bind(statement: SQLiteStatement, entity: MainTools) {
        statement.bindLong(1, entity.contentType.toLong())
        statement.bindText(2, entity.id)
        statement.bindText(3, entity.createId)
        statement.bindText(4, entity.createTime)
        statement.bindText(5, entity.description)
        statement.bindText(6, entity.imageBackground)
        statement.bindText(7, entity.imageUrl)
        statement.bindText(8, entity.modifyId)
        statement.bindText(9, entity.modifyTime)
        statement.bindText(10, entity.name)
        statement.bindText(11, entity.pageUrl)
        val _tmpParam: String? = entity.param
        if (_tmpParam == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpParam)
        }
        statement.bindLong(13, entity.sortId.toLong())
        statement.bindLong(14, entity.status.toLong())
        val _tmp: Int = if (entity.isMore) 1 else 0
        statement.bindLong(15, _tmp.toLong())
        statement.bindLong(16, entity.itemType.toLong())
        val _tmpTimeMillis: Long? = entity.timeMillis
        if (_tmpTimeMillis == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpTimeMillis)
        }
        statement.bindText(18, entity.userId)
        val _tmp_1: Int = if (entity.recentListIsEmpty) 1 else 0
        statement.bindLong(19, _tmp_1.toLong())
        statement.bindText(20, entity.id)
        statement.bindText(21, entity.userId)
      }
    }
  }

  /**
   * Runs in a write transaction (read-only false, transaction true). The adapter inserts exactly
   * the one entity passed in.
   */
  public override fun insertAll(mainTools: MainTools): Unit = performBlocking(__db, false, true) {
      _connection ->
    __insertAdapterOfMainTools.insert(_connection, mainTools)
  }

  /**
   * handle runs the UPDATE for the single entity in a write transaction. A missing row is not an
   * error; it just changes nothing.
   */
  public override fun updateAll(mainTools: MainTools): Unit = performBlocking(__db, false, true) {
      _connection ->
    __updateAdapterOfMainTools.handle(_connection, mainTools)
  }

  /**
   * Returns up to five rows of the given user, newest timeMillis first, and an empty list when the
   * user has none. For example, with seven rows at times 1 to 7 the list holds 7, 6, 5, 4 and 3.
   */
  public override fun findAll(userid: String): List<MainTools> {
    val _sql: String = "SELECT * FROM MainTools  where userId=?  order by timeMillis desc LIMIT 5"
    // Read-only access without a transaction (read-only true, transaction false).
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // The SQL has a single placeholder, so userid binds at index 1.
        _stmt.bindText(_argIndex, userid)
        // Indexes are looked up by name once, before the loop. A column missing from the result
        // throws here instead of reading a wrong slot.
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreateId: Int = getColumnIndexOrThrow(_stmt, "createId")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfImageBackground: Int = getColumnIndexOrThrow(_stmt, "imageBackground")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfModifyId: Int = getColumnIndexOrThrow(_stmt, "modifyId")
        val _columnIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPageUrl: Int = getColumnIndexOrThrow(_stmt, "pageUrl")
        val _columnIndexOfParam: Int = getColumnIndexOrThrow(_stmt, "param")
        val _columnIndexOfSortId: Int = getColumnIndexOrThrow(_stmt, "sortId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsMore: Int = getColumnIndexOrThrow(_stmt, "isMore")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _columnIndexOfTimeMillis: Int = getColumnIndexOrThrow(_stmt, "timeMillis")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRecentListIsEmpty: Int = getColumnIndexOrThrow(_stmt, "recentListIsEmpty")
        val _result: MutableList<MainTools> = mutableListOf()
        // step returns true while a row is available. Each pass reads one row, and the loop ends
        // after the last row, or at once when there are none.
        while (_stmt.step()) {
          val _item: MainTools
          val _tmpContentType: Int
          // Integer columns come back as Long and are narrowed with toInt, which keeps only the
          // low 32 bits of a larger stored value.
          _tmpContentType = _stmt.getLong(_columnIndexOfContentType).toInt()
          val _tmpId: String
          // Non-nullable String fields are read with getText and no null check.
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCreateId: String
          _tmpCreateId = _stmt.getText(_columnIndexOfCreateId)
          val _tmpCreateTime: String
          _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpImageBackground: String
          _tmpImageBackground = _stmt.getText(_columnIndexOfImageBackground)
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpModifyId: String
          _tmpModifyId = _stmt.getText(_columnIndexOfModifyId)
          val _tmpModifyTime: String
          _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPageUrl: String
          _tmpPageUrl = _stmt.getText(_columnIndexOfPageUrl)
          // param and timeMillis are checked with isNull first, so SQL NULL becomes Kotlin null
          // rather than a converted value.
          val _tmpParam: String?
          if (_stmt.isNull(_columnIndexOfParam)) {
            _tmpParam = null
          } else {
            _tmpParam = _stmt.getText(_columnIndexOfParam)
          }
          val _tmpSortId: Int
          _tmpSortId = _stmt.getLong(_columnIndexOfSortId).toInt()
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpIsMore: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMore).toInt()
          // Any non-zero value reads as true, so stored values 1 and 2 both give isMore true.
          _tmpIsMore = _tmp != 0
          val _tmpItemType: Int
          _tmpItemType = _stmt.getLong(_columnIndexOfItemType).toInt()
          val _tmpTimeMillis: Long?
          if (_stmt.isNull(_columnIndexOfTimeMillis)) {
            _tmpTimeMillis = null
          } else {
            _tmpTimeMillis = _stmt.getLong(_columnIndexOfTimeMillis)
          }
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRecentListIsEmpty: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfRecentListIsEmpty).toInt()
          _tmpRecentListIsEmpty = _tmp_1 != 0
          // Arguments are positional, so their order must match the MainTools constructor
          // parameters exactly.
          _item =
              MainTools(_tmpContentType,_tmpId,_tmpCreateId,_tmpCreateTime,_tmpDescription,_tmpImageBackground,_tmpImageUrl,_tmpModifyId,_tmpModifyTime,_tmpName,_tmpPageUrl,_tmpParam,_tmpSortId,_tmpStatus,_tmpIsMore,_tmpItemType,_tmpTimeMillis,_tmpUserId,_tmpRecentListIsEmpty)
          _result.add(_item)
        }
        // The filled list is the lambda's last expression, which makes it the value that
        // performBlocking returns.
        _result
      } finally {
        // Closing in finally releases the statement even when a column lookup or a read throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row that matches both id and user, or null when none does. LIMIT 1 and a single
   * step mean at most one row is read.
   */
  public override fun findItem(id: String, userid: String): MainTools? {
    val _sql: String = "SELECT *  FROM MainTools where id=?  and userId=? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // id binds to the first placeholder and userid to the second, following their order in the
        // SQL.
        _stmt.bindText(_argIndex, id)
        _argIndex = 2
        _stmt.bindText(_argIndex, userid)
        val _columnIndexOfContentType: Int = getColumnIndexOrThrow(_stmt, "contentType")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCreateId: Int = getColumnIndexOrThrow(_stmt, "createId")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfImageBackground: Int = getColumnIndexOrThrow(_stmt, "imageBackground")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfModifyId: Int = getColumnIndexOrThrow(_stmt, "modifyId")
        val _columnIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfPageUrl: Int = getColumnIndexOrThrow(_stmt, "pageUrl")
        val _columnIndexOfParam: Int = getColumnIndexOrThrow(_stmt, "param")
        val _columnIndexOfSortId: Int = getColumnIndexOrThrow(_stmt, "sortId")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfIsMore: Int = getColumnIndexOrThrow(_stmt, "isMore")
        val _columnIndexOfItemType: Int = getColumnIndexOrThrow(_stmt, "itemType")
        val _columnIndexOfTimeMillis: Int = getColumnIndexOrThrow(_stmt, "timeMillis")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfRecentListIsEmpty: Int = getColumnIndexOrThrow(_stmt, "recentListIsEmpty")
        val _result: MainTools?
        if (_stmt.step()) {
          val _tmpContentType: Int
          _tmpContentType = _stmt.getLong(_columnIndexOfContentType).toInt()
          val _tmpId: String
          _tmpId = _stmt.getText(_columnIndexOfId)
          val _tmpCreateId: String
          _tmpCreateId = _stmt.getText(_columnIndexOfCreateId)
          val _tmpCreateTime: String
          _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpImageBackground: String
          _tmpImageBackground = _stmt.getText(_columnIndexOfImageBackground)
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpModifyId: String
          _tmpModifyId = _stmt.getText(_columnIndexOfModifyId)
          val _tmpModifyTime: String
          _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime)
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpPageUrl: String
          _tmpPageUrl = _stmt.getText(_columnIndexOfPageUrl)
          val _tmpParam: String?
          if (_stmt.isNull(_columnIndexOfParam)) {
            _tmpParam = null
          } else {
            _tmpParam = _stmt.getText(_columnIndexOfParam)
          }
          val _tmpSortId: Int
          _tmpSortId = _stmt.getLong(_columnIndexOfSortId).toInt()
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpIsMore: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsMore).toInt()
          _tmpIsMore = _tmp != 0
          val _tmpItemType: Int
          _tmpItemType = _stmt.getLong(_columnIndexOfItemType).toInt()
          val _tmpTimeMillis: Long?
          if (_stmt.isNull(_columnIndexOfTimeMillis)) {
            _tmpTimeMillis = null
          } else {
            _tmpTimeMillis = _stmt.getLong(_columnIndexOfTimeMillis)
          }
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpRecentListIsEmpty: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfRecentListIsEmpty).toInt()
          _tmpRecentListIsEmpty = _tmp_1 != 0
          _result =
              MainTools(_tmpContentType,_tmpId,_tmpCreateId,_tmpCreateTime,_tmpDescription,_tmpImageBackground,_tmpImageUrl,_tmpModifyId,_tmpModifyTime,_tmpName,_tmpPageUrl,_tmpParam,_tmpSortId,_tmpStatus,_tmpIsMore,_tmpItemType,_tmpTimeMillis,_tmpUserId,_tmpRecentListIsEmpty)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Runs one step of the DELETE in a write transaction. With no WHERE clause it removes the rows
   * of all users, and on an empty table it changes nothing.
   */
  public override fun deleteAll() {
    val _sql: String = "delete  FROM MainTools "
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Lists no converter classes, since every column here maps to a built-in SQLite type.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
