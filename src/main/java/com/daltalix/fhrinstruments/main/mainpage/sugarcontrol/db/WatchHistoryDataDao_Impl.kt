/*
 * Stores and reads per-user watch-history rows of the WatchHistoryData table through a Room
 * database, implementing WatchHistoryDataDao. Whole entities are written by two adapters, one that
 * inserts and replaces clashing rows and one that rewrites the row found by videoId and userId.
 * Both adapters bind the same fourteen columns in the same order and turn listProcess into text
 * with one shared ListLongConverter. The two queries map result rows back into WatchHistoryData,
 * using that converter to rebuild the list. Each narrow update method changes one field plus
 * timeMillis for a single videoId and userId pair, which moves the touched row to the top of
 * findAll's newest-first order, and every call blocks the calling thread through performBlocking.
 */
package com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import com.daltalix.fhrinstruments.main.watchHistory.db.ListLongConverter

import kotlin.reflect.KClass

/**
 * Holds the database handle for its whole lifetime; each method borrows a connection for one
 * blocking call, and every statement it prepares there is closed before that call returns.
 */
@Suppress("UNCHECKED_CAST")
public class WatchHistoryDataDao_Impl(
  private val __db: RoomDatabase,
) : WatchHistoryDataDao {
  /**
   * Shared by both adapters, both queries and updateListProcess: fromList produces the text stored
   * in listProcess and toList reads it back, and either may yield null.
   */
  private val __listLongConverter: ListLongConverter = ListLongConverter()

  /**
   * Built once in the init block below and reused for every insertAll call.
   */
  private val __insertAdapterOfWatchHistoryData: EntityInsertAdapter<WatchHistoryData>
  init {
    this.__insertAdapterOfWatchHistoryData = object : EntityInsertAdapter<WatchHistoryData>() {
      // OR REPLACE deletes any row that clashes on a key and writes the new one, so calling
      // insertAll twice for the same video and user leaves one row holding the latest values.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `WatchHistoryData` (`videoId`,`userId`,`name`,`coverImg`,`type`,`duration`,`timeMillis`,`listProcess`,`classTotal`,`classCurrent`,`process`,`isDateStr`,`code`,`hospitalId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders follow the column order of the query, 1 for videoId through 14 for
      // hospitalId. videoId, userId, duration, process and isDateStr are non-null in the entity
      // and are bound directly; each nullable field binds SQL NULL when it is absent.
      protected override fun bind(statement: SQLiteStatement, entity: WatchHistoryData) {
        statement.bindLong(1, entity.videoId)
        statement.bindText(2, entity.userId)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        val _tmpCoverImg: String? = entity.coverImg
        if (_tmpCoverImg == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCoverImg)
        }
        val _tmpType: Int? = entity.type
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          // Int fields are stored as SQLite integers, so they are widened to Long here and
          // narrowed back with toInt when read.
          statement.bindLong(5, _tmpType.toLong())
        }
        statement.bindLong(6, entity.duration)
        val _tmpTimeMillis: Long? = entity.timeMillis
        if (_tmpTimeMillis == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpTimeMillis)
        }
        val _tmpListProcess: List<Long>? = entity.listProcess
        // The list goes to the converter even when it is null; the converter's result, not the
        // list, decides whether column 8 gets NULL or text.
        val _tmp: String? = __listLongConverter.fromList(_tmpListProcess)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        val _tmpClassTotal: Int? = entity.classTotal
        if (_tmpClassTotal == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpClassTotal.toLong())
        }
        val _tmpClassCurrent: Int? = entity.classCurrent
        if (_tmpClassCurrent == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpClassCurrent.toLong())
        }
        statement.bindLong(11, entity.process)
        statement.bindText(12, entity.isDateStr)
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCode)
        }
        val _tmpHospitalId: String? = entity.hospitalId
        if (_tmpHospitalId == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpHospitalId)
        }
      }
    }
  }

  /**
   * Covers the same column set as the insert adapter, but only rewrites a row that already exists.
   */
  private val __updateAdapterOfWatchHistoryData: EntityDeleteOrUpdateAdapter<WatchHistoryData>
  init {
    this.__updateAdapterOfWatchHistoryData = object : EntityDeleteOrUpdateAdapter<WatchHistoryData>() {
      // OR ABORT stops this statement on a constraint clash and leaves the row as it was; when no
      // row has the given videoId and userId, nothing changes and no error is raised.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `WatchHistoryData` SET `videoId` = ?,`userId` = ?,`name` = ?,`coverImg` = ?,`type` = ?,`duration` = ?,`timeMillis` = ?,`listProcess` = ?,`classTotal` = ?,`classCurrent` = ?,`process` = ?,`isDateStr` = ?,`code` = ?,`hospitalId` = ? WHERE `videoId` = ? AND `userId` = ?"

      // Binds 1 to 14 exactly as the insert adapter does, then binds 15 and 16 for the WHERE
      // clause.
      protected override fun bind(statement: SQLiteStatement, entity: WatchHistoryData) {
        statement.bindLong(1, entity.videoId)
        statement.bindText(2, entity.userId)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpName)
        }
        val _tmpCoverImg: String? = entity.coverImg
        if (_tmpCoverImg == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCoverImg)
        }
        val _tmpType: Int? = entity.type
        if (_tmpType == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpType.toLong())
        }
        statement.bindLong(6, entity.duration)
        val _tmpTimeMillis: Long? = entity.timeMillis
        if (_tmpTimeMillis == null) {
          statement.bindNull(7)
        } else {
          statement.bindLong(7, _tmpTimeMillis)
        }
        val _tmpListProcess: List<Long>? = entity.listProcess
        val _tmp: String? = __listLongConverter.fromList(_tmpListProcess)
        if (_tmp == null) {
          statement.bindNull(8)
        } else {
          statement.bindText(8, _tmp)
        }
        val _tmpClassTotal: Int? = entity.classTotal
        if (_tmpClassTotal == null) {
          statement.bindNull(9)
        } else {
          statement.bindLong(9, _tmpClassTotal.toLong())
        }
        val _tmpClassCurrent: Int? = entity.classCurrent
        if (_tmpClassCurrent == null) {
          statement.bindNull(10)
        } else {
          statement.bindLong(10, _tmpClassCurrent.toLong())
        }
        statement.bindLong(11, entity.process)
        statement.bindText(12, entity.isDateStr)
        val _tmpCode: String? = entity.code
        if (_tmpCode == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpCode)
        }
        val _tmpHospitalId: String? = entity.hospitalId
        if (_tmpHospitalId == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpHospitalId)
        }
        // The WHERE keys come from the same entity whose values are written, so the row is found
        // by its own videoId and userId, and those two columns are set to the values they already
        // hold.
        statement.bindLong(15, entity.videoId)
        statement.bindText(16, entity.userId)
      }
    }
  }

  /**
   * Runs on a writable connection inside a transaction, where the flags mean not read-only and in
   * a transaction; it writes exactly the one entity it is given.
   */
  public override fun insertAll(watchHistoryData: WatchHistoryData): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfWatchHistoryData.insert(_connection, watchHistoryData)
  }

  /**
   * handle runs the adapter's UPDATE for the one entity; if no row matches, the entity is skipped
   * without error.
   */
  public override fun updateAll(watchHistoryData: WatchHistoryData): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfWatchHistoryData.handle(_connection, watchHistoryData)
  }

  public override fun findAll(userid: String): List<WatchHistoryData> {
    // Rows come back newest first by timeMillis; SQLite sorts NULL below every number, so entries
    // whose timeMillis is null appear last in this descending order.
    val _sql: String = "SELECT * FROM WatchHistoryData  where userId=? order by timeMillis desc "
    // Uses a read-only connection with no transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userid)
        // Each index is looked up once per query by name and throws if the column is missing from
        // the result, so a table lacking any of these fourteen columns fails before any row is
        // read.
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCoverImg: Int = getColumnIndexOrThrow(_stmt, "coverImg")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfTimeMillis: Int = getColumnIndexOrThrow(_stmt, "timeMillis")
        val _columnIndexOfListProcess: Int = getColumnIndexOrThrow(_stmt, "listProcess")
        val _columnIndexOfClassTotal: Int = getColumnIndexOrThrow(_stmt, "classTotal")
        val _columnIndexOfClassCurrent: Int = getColumnIndexOrThrow(_stmt, "classCurrent")
        val _columnIndexOfProcess: Int = getColumnIndexOrThrow(_stmt, "process")
        val _columnIndexOfIsDateStr: Int = getColumnIndexOrThrow(_stmt, "isDateStr")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfHospitalId: Int = getColumnIndexOrThrow(_stmt, "hospitalId")
        val _result: MutableList<WatchHistoryData> = mutableListOf()
        // step returns false once rows run out; for a user with no rows the loop never runs and an
        // empty list is returned.
        while (_stmt.step()) {
          val _item: WatchHistoryData
          val _tmpVideoId: Long
          _tmpVideoId = _stmt.getLong(_columnIndexOfVideoId)
          val _tmpUserId: String
          // userId and isDateStr are read without a null check because the entity declares them
          // non-null.
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCoverImg: String?
          if (_stmt.isNull(_columnIndexOfCoverImg)) {
            _tmpCoverImg = null
          } else {
            _tmpCoverImg = _stmt.getText(_columnIndexOfCoverImg)
          }
          val _tmpType: Int?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpTimeMillis: Long?
          if (_stmt.isNull(_columnIndexOfTimeMillis)) {
            _tmpTimeMillis = null
          } else {
            _tmpTimeMillis = _stmt.getLong(_columnIndexOfTimeMillis)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfListProcess)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfListProcess)
          }
          // toList gets null when the column is NULL, and its own result may also be null.
          val _tmpListProcess: List<Long>? = __listLongConverter.toList(_tmp)
          val _tmpClassTotal: Int?
          if (_stmt.isNull(_columnIndexOfClassTotal)) {
            _tmpClassTotal = null
          } else {
            _tmpClassTotal = _stmt.getLong(_columnIndexOfClassTotal).toInt()
          }
          val _tmpClassCurrent: Int?
          if (_stmt.isNull(_columnIndexOfClassCurrent)) {
            _tmpClassCurrent = null
          } else {
            _tmpClassCurrent = _stmt.getLong(_columnIndexOfClassCurrent).toInt()
          }
          val _tmpProcess: Long
          _tmpProcess = _stmt.getLong(_columnIndexOfProcess)
          val _tmpIsDateStr: String
          _tmpIsDateStr = _stmt.getText(_columnIndexOfIsDateStr)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpHospitalId: String?
          if (_stmt.isNull(_columnIndexOfHospitalId)) {
            _tmpHospitalId = null
          } else {
            _tmpHospitalId = _stmt.getText(_columnIndexOfHospitalId)
          }
          // Constructor arguments are positional and must follow the entity's parameter order.
          _item = WatchHistoryData(_tmpVideoId,_tmpUserId,_tmpName,_tmpCoverImg,_tmpType,_tmpDuration,_tmpTimeMillis,_tmpListProcess,_tmpClassTotal,_tmpClassCurrent,_tmpProcess,_tmpIsDateStr,_tmpCode,_tmpHospitalId)
          _result.add(_item)
        }
        _result
      } finally {
        // Closing in finally releases the statement even when binding, a column lookup or mapping
        // throws.
        _stmt.close()
      }
    }
  }

  public override fun findItem(videoId: Long, userid: String): WatchHistoryData? {
    // LIMIT 1 stops at the first match; videoId and userId together pick the same row that the
    // update adapter targets.
    val _sql: String = "SELECT *  FROM WatchHistoryData where videoId=?  and userId=? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, videoId)
        _argIndex = 2
        _stmt.bindText(_argIndex, userid)
        val _columnIndexOfVideoId: Int = getColumnIndexOrThrow(_stmt, "videoId")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfCoverImg: Int = getColumnIndexOrThrow(_stmt, "coverImg")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfTimeMillis: Int = getColumnIndexOrThrow(_stmt, "timeMillis")
        val _columnIndexOfListProcess: Int = getColumnIndexOrThrow(_stmt, "listProcess")
        val _columnIndexOfClassTotal: Int = getColumnIndexOrThrow(_stmt, "classTotal")
        val _columnIndexOfClassCurrent: Int = getColumnIndexOrThrow(_stmt, "classCurrent")
        val _columnIndexOfProcess: Int = getColumnIndexOrThrow(_stmt, "process")
        val _columnIndexOfIsDateStr: Int = getColumnIndexOrThrow(_stmt, "isDateStr")
        val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
        val _columnIndexOfHospitalId: Int = getColumnIndexOrThrow(_stmt, "hospitalId")
        val _result: WatchHistoryData?
        if (_stmt.step()) {
          val _tmpVideoId: Long
          _tmpVideoId = _stmt.getLong(_columnIndexOfVideoId)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpName: String?
          if (_stmt.isNull(_columnIndexOfName)) {
            _tmpName = null
          } else {
            _tmpName = _stmt.getText(_columnIndexOfName)
          }
          val _tmpCoverImg: String?
          if (_stmt.isNull(_columnIndexOfCoverImg)) {
            _tmpCoverImg = null
          } else {
            _tmpCoverImg = _stmt.getText(_columnIndexOfCoverImg)
          }
          val _tmpType: Int?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
          }
          val _tmpDuration: Long
          _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          val _tmpTimeMillis: Long?
          if (_stmt.isNull(_columnIndexOfTimeMillis)) {
            _tmpTimeMillis = null
          } else {
            _tmpTimeMillis = _stmt.getLong(_columnIndexOfTimeMillis)
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfListProcess)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfListProcess)
          }
          val _tmpListProcess: List<Long>? = __listLongConverter.toList(_tmp)
          val _tmpClassTotal: Int?
          if (_stmt.isNull(_columnIndexOfClassTotal)) {
            _tmpClassTotal = null
          } else {
            _tmpClassTotal = _stmt.getLong(_columnIndexOfClassTotal).toInt()
          }
          val _tmpClassCurrent: Int?
          if (_stmt.isNull(_columnIndexOfClassCurrent)) {
            _tmpClassCurrent = null
          } else {
            _tmpClassCurrent = _stmt.getLong(_columnIndexOfClassCurrent).toInt()
          }
          val _tmpProcess: Long
          _tmpProcess = _stmt.getLong(_columnIndexOfProcess)
          val _tmpIsDateStr: String
          _tmpIsDateStr = _stmt.getText(_columnIndexOfIsDateStr)
          val _tmpCode: String?
          if (_stmt.isNull(_columnIndexOfCode)) {
            _tmpCode = null
          } else {
            _tmpCode = _stmt.getText(_columnIndexOfCode)
          }
          val _tmpHospitalId: String?
          if (_stmt.isNull(_columnIndexOfHospitalId)) {
            _tmpHospitalId = null
          } else {
            _tmpHospitalId = _stmt.getText(_columnIndexOfHospitalId)
          }
          _result = WatchHistoryData(_tmpVideoId,_tmpUserId,_tmpName,_tmpCoverImg,_tmpType,_tmpDuration,_tmpTimeMillis,_tmpListProcess,_tmpClassTotal,_tmpClassCurrent,_tmpProcess,_tmpIsDateStr,_tmpCode,_tmpHospitalId)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteAll(): Unit {
    // With no WHERE clause, this removes the history of every user, not only one.
    val _sql: String = "delete  FROM WatchHistoryData "
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A single step runs the DELETE to completion.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes offset into process and time into timeMillis. The parameters arrive as offset, videoId,
   * time, userid but are bound in SQL order offset, time, videoId, userid; for example
   * updateOffset(120, 7, 1000, "u1") sets process = 120 and timeMillis = 1000 on the row with
   * videoId 7 and userId "u1".
   */
  public override fun updateOffset(
    offset: Long,
    videoId: Long,
    time: Long,
    userid: String,
  ): Unit {
    val _sql: String = "UPDATE WatchHistoryData SET process = ?,timeMillis=?  WHERE videoId = ? and userId=?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, offset)
        _argIndex = 2
        _stmt.bindLong(_argIndex, time)
        _argIndex = 3
        _stmt.bindLong(_argIndex, videoId)
        _argIndex = 4
        _stmt.bindText(_argIndex, userid)
        // Matching zero rows is not an error; the statement simply changes nothing, and the caller
        // is not told.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Follows the same pattern as updateOffset but writes duration; timeMillis is refreshed too, so
   * the entry moves up in findAll.
   */
  public override fun updateDuration(
    duration: Long,
    videoId: Long,
    time: Long,
    userid: String,
  ): Unit {
    val _sql: String = "UPDATE WatchHistoryData SET duration = ?,timeMillis=? WHERE videoId = ? and userId=?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, duration)
        _argIndex = 2
        _stmt.bindLong(_argIndex, time)
        _argIndex = 3
        _stmt.bindLong(_argIndex, videoId)
        _argIndex = 4
        _stmt.bindText(_argIndex, userid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun updateCurrentClass(
    currentClass: Int,
    videoId: Long,
    time: Long,
    userid: String,
  ): Unit {
    val _sql: String = "UPDATE WatchHistoryData SET classCurrent = ?,timeMillis=?    WHERE videoId = ? and userId=?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // currentClass is widened to Long, matching how the adapters store classCurrent.
        _stmt.bindLong(_argIndex, currentClass.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, time)
        _argIndex = 3
        _stmt.bindLong(_argIndex, videoId)
        _argIndex = 4
        _stmt.bindText(_argIndex, userid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Replaces the whole stored list rather than appending to it. The list passes through the same
   * converter as the adapters, so a null result from fromList writes NULL even though processList
   * itself is non-null.
   */
  public override fun updateListProcess(
    processList: List<Long>,
    videoId: Long,
    time: Long,
    userid: String,
  ): Unit {
    val _sql: String = "UPDATE WatchHistoryData SET listProcess = ?,timeMillis=?    WHERE videoId = ? and userId=?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: String? = __listLongConverter.fromList(processList)
        if (_tmp == null) {
          _stmt.bindNull(_argIndex)
        } else {
          _stmt.bindText(_argIndex, _tmp)
        }
        _argIndex = 2
        _stmt.bindLong(_argIndex, time)
        _argIndex = 3
        _stmt.bindLong(_argIndex, videoId)
        _argIndex = 4
        _stmt.bindText(_argIndex, userid)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Reports no converters to be supplied from outside, because this class creates its
     * ListLongConverter itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
