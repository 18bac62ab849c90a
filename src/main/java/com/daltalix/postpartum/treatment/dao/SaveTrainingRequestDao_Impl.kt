/*
 * Implements SaveTrainingRequestDao with explicit SQL on a RoomDatabase. Two reusable adapters are
 * built once in init: one binds a SaveTrainingRequest's thirteen fields into an INSERT OR REPLACE
 * statement, and the other binds its beginTime and userId into a DELETE statement. The query
 * methods prepare their own statements, bind their arguments and map each result row back into a
 * SaveTrainingRequest. Every call goes through performBlocking. Writes run as read-write
 * transactions, and reads run as read-only calls without a transaction. The shared state is the
 * database handle, the two adapters and one LisProgramDataConverter, which turns programDataList
 * into JSON text on insert and back into a list on read.
 */
package com.daltalix.postpartum.treatment.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.daltalix.postpartum.bean.ProgramData
import com.daltalix.postpartum.bean.SaveTrainingRequest
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION"])
class SaveTrainingRequestDao_Impl(
    __db: RoomDatabase
) : SaveTrainingRequestDao {
  /**
   * Database that every method passes to performBlocking to get a connection.
   */
  private val __db: RoomDatabase

  /**
   * Single converter instance, used by the insert binding and by both row readers for the
   * programDataList column.
   */
  private val __lisProgramDataConverter: LisProgramDataConverter = LisProgramDataConverter()

  private val __insertAdapterOfSaveTrainingRequest: EntityInsertAdapter<SaveTrainingRequest>

  private val __deleteAdapterOfSaveTrainingRequest: EntityDeleteOrUpdateAdapter<SaveTrainingRequest>

  init {
    this.__db = __db
    // OR REPLACE makes insertAll overwrite a row with the same key instead of failing. Because the
    // entity's column order here fixes the placeholder positions, bind must use the same order.
    this.__insertAdapterOfSaveTrainingRequest = object : EntityInsertAdapter<SaveTrainingRequest>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `SaveTrainingRequest` (`beginTime`,`endTime`,`equipmentUserId`,`stageIndex`,`schemeId`,`duration`,`baseEmg`,`basePressure`,`maxEmg`,`maxPressure`,`programDataList`,`userId`,`jsonListPath`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Positions 1 to 13 follow the column list in createQuery. Each nullable field binds SQL
      // NULL when it is null. Int fields are widened to Long, and Float fields are widened to
      // Double, because the statement only binds long, double and text values.
      protected override fun bind(statement: SQLiteStatement, entity: SaveTrainingRequest) {
        statement.bindLong(1, entity.beginTime)
        val _tmpEndTime: Long? = entity.endTime
        if (_tmpEndTime == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, _tmpEndTime)
        }
        val _tmpEquipmentUserId: String? = entity.equipmentUserId
        if (_tmpEquipmentUserId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpEquipmentUserId)
        }
        val _tmpStageIndex: Int? = entity.stageIndex
        if (_tmpStageIndex == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpStageIndex.toLong())
        }
        val _tmpSchemeId: String? = entity.schemeId
        if (_tmpSchemeId == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpSchemeId)
        }
        val _tmpDuration: Long? = entity.duration
        if (_tmpDuration == null) {
          statement.bindNull(6)
        } else {
          statement.bindLong(6, _tmpDuration)
        }
        val _tmpBaseEmg: Float? = entity.baseEmg
        if (_tmpBaseEmg == null) {
          statement.bindNull(7)
        } else {
          statement.bindDouble(7, _tmpBaseEmg.toDouble())
        }
        val _tmpBasePressure: Float? = entity.basePressure
        if (_tmpBasePressure == null) {
          statement.bindNull(8)
        } else {
          statement.bindDouble(8, _tmpBasePressure.toDouble())
        }
        val _tmpMaxEmg: Float? = entity.maxEmg
        if (_tmpMaxEmg == null) {
          statement.bindNull(9)
        } else {
          statement.bindDouble(9, _tmpMaxEmg.toDouble())
        }
        val _tmpMaxPressure: Float? = entity.maxPressure
        if (_tmpMaxPressure == null) {
          statement.bindNull(10)
        } else {
          statement.bindDouble(10, _tmpMaxPressure.toDouble())
        }
        // The JSON text for the list goes into position 11. A null list arrives here as empty text
        // from the converter.
        val _tmp: String? = __lisProgramDataConverter.fromList(entity.programDataList)
        if (_tmp == null) {
          statement.bindNull(11)
        } else {
          statement.bindText(11, _tmp)
        }
        // userId and jsonListPath are non-null on the entity, so they are bound directly with no
        // null branch.
        statement.bindText(12, entity.userId)
        statement.bindText(13, entity.jsonListPath)
      }
    }
    // Deletes match on beginTime plus userId, the pair that identifies one row. Other field values
    // on the passed entity do not affect which row is removed.
    this.__deleteAdapterOfSaveTrainingRequest = object :
        EntityDeleteOrUpdateAdapter<SaveTrainingRequest>() {
      protected override fun createQuery(): String =
          "DELETE FROM `SaveTrainingRequest` WHERE `beginTime` = ? AND `userId` = ?"

      // Binding order must match the two placeholders: beginTime first, then userId.
      protected override fun bind(statement: SQLiteStatement, entity: SaveTrainingRequest) {
        statement.bindLong(1, entity.beginTime)
        statement.bindText(2, entity.userId)
      }
    }
  }

  public override fun insertAll(saveTrainingRequest: SaveTrainingRequest) {
    // The flags mean not read-only and inside a transaction. The insert therefore runs on a
    // writable connection and blocks the calling thread until it is committed.
    performBlocking(__db, false, true, { _connection ->
      __insertAdapterOfSaveTrainingRequest.insert(_connection, saveTrainingRequest)
    })
  }

  public override fun delete(saveTrainingRequest: SaveTrainingRequest) {
    // The count of deleted rows is discarded. An entity that matches no row simply deletes
    // nothing.
    performBlocking(__db, false, true, { _connection ->
      __deleteAdapterOfSaveTrainingRequest.handle(_connection, saveTrainingRequest)
    })
  }

  /**
   * The userid default comes from the interface declaration. Results are ordered by beginTime,
   * newest first, and no matching rows yields an empty list.
   */
  public override fun findAll(userid: String): List<SaveTrainingRequest> {
    val _sql: String = "SELECT * FROM savetrainingrequest  where userId=? order by beginTime desc "
    // This is a read-only call without a transaction, since nothing is written.
    return performBlocking(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userid)
        // Column positions are looked up once by name, before any row is read. This keeps the
        // mapping independent of the table's physical column order, and a missing column fails
        // here rather than at the first row.
        val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfEquipmentUserId: Int = getColumnIndexOrThrow(_stmt, "equipmentUserId")
        val _columnIndexOfStageIndex: Int = getColumnIndexOrThrow(_stmt, "stageIndex")
        val _columnIndexOfSchemeId: Int = getColumnIndexOrThrow(_stmt, "schemeId")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfBaseEmg: Int = getColumnIndexOrThrow(_stmt, "baseEmg")
        val _columnIndexOfBasePressure: Int = getColumnIndexOrThrow(_stmt, "basePressure")
        val _columnIndexOfMaxEmg: Int = getColumnIndexOrThrow(_stmt, "maxEmg")
        val _columnIndexOfMaxPressure: Int = getColumnIndexOrThrow(_stmt, "maxPressure")
        val _columnIndexOfProgramDataList: Int = getColumnIndexOrThrow(_stmt, "programDataList")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfJsonListPath: Int = getColumnIndexOrThrow(_stmt, "jsonListPath")
        val _result: MutableList<SaveTrainingRequest> = mutableListOf<SaveTrainingRequest>()
        // Each step advances to the next row, and the loop stops once the rows run out. The list
        // therefore grows one entity per row in query order.
        while (_stmt.step()) {
          val _item: SaveTrainingRequest
          val _tmpBeginTime: Long
          _tmpBeginTime = _stmt.getLong(_columnIndexOfBeginTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpEquipmentUserId: String?
          if (_stmt.isNull(_columnIndexOfEquipmentUserId)) {
            _tmpEquipmentUserId = null
          } else {
            _tmpEquipmentUserId = _stmt.getText(_columnIndexOfEquipmentUserId)
          }
          val _tmpStageIndex: Int?
          if (_stmt.isNull(_columnIndexOfStageIndex)) {
            _tmpStageIndex = null
          } else {
            // The stored integer is read as a Long and narrowed to Int, mirroring how the insert
            // bind widened it.
            _tmpStageIndex = _stmt.getLong(_columnIndexOfStageIndex).toInt()
          }
          val _tmpSchemeId: String?
          if (_stmt.isNull(_columnIndexOfSchemeId)) {
            _tmpSchemeId = null
          } else {
            _tmpSchemeId = _stmt.getText(_columnIndexOfSchemeId)
          }
          val _tmpDuration: Long?
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          }
          val _tmpBaseEmg: Float?
          if (_stmt.isNull(_columnIndexOfBaseEmg)) {
            _tmpBaseEmg = null
          } else {
            // The REAL value comes back as a Double and is narrowed to Float. This can lose
            // precision beyond Float's range, as in the other three measurement columns.
            _tmpBaseEmg = _stmt.getDouble(_columnIndexOfBaseEmg).toFloat()
          }
          val _tmpBasePressure: Float?
          if (_stmt.isNull(_columnIndexOfBasePressure)) {
            _tmpBasePressure = null
          } else {
            _tmpBasePressure = _stmt.getDouble(_columnIndexOfBasePressure).toFloat()
          }
          val _tmpMaxEmg: Float?
          if (_stmt.isNull(_columnIndexOfMaxEmg)) {
            _tmpMaxEmg = null
          } else {
            _tmpMaxEmg = _stmt.getDouble(_columnIndexOfMaxEmg).toFloat()
          }
          val _tmpMaxPressure: Float?
          if (_stmt.isNull(_columnIndexOfMaxPressure)) {
            _tmpMaxPressure = null
          } else {
            _tmpMaxPressure = _stmt.getDouble(_columnIndexOfMaxPressure).toFloat()
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfProgramDataList)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfProgramDataList)
          }
          // The converter turns the JSON text back into a list. A NULL column gives a null list
          // without any parsing.
          val _tmpProgramDataList: List<ProgramData>? = __lisProgramDataConverter.toList(_tmp)
          val _tmpUserId: String
          // userId and jsonListPath are read without an isNull check, because the entity's
          // constructor requires non-null strings for both.
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpJsonListPath: String
          _tmpJsonListPath = _stmt.getText(_columnIndexOfJsonListPath)
          // Arguments are positional, so their order must match SaveTrainingRequest's constructor
          // parameters exactly. Reordering either one silently swaps fields of the same type.
          _item =
              SaveTrainingRequest(_tmpBeginTime,_tmpEndTime,_tmpEquipmentUserId,_tmpStageIndex,_tmpSchemeId,_tmpDuration,_tmpBaseEmg,_tmpBasePressure,_tmpMaxEmg,_tmpMaxPressure,_tmpProgramDataList,_tmpUserId,_tmpJsonListPath)
          _result.add(_item)
        }
        _result
      } finally {
        // The statement is closed even when binding, column lookup or row mapping throws.
        _stmt.close()
      }
    })
  }

  /**
   * LIMIT 1 plus a single step means at most one row is mapped. When no row matches both beginTime
   * and userid, the result is null.
   */
  public override fun findItem(beginTime: Long, userid: String): SaveTrainingRequest? {
    val _sql: String = "SELECT *  FROM savetrainingrequest where beginTime=?  and userId=? LIMIT 1"
    return performBlocking(__db, true, false, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, beginTime)
        // The second placeholder in the SQL takes the user id.
        _argIndex = 2
        _stmt.bindText(_argIndex, userid)
        val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfEquipmentUserId: Int = getColumnIndexOrThrow(_stmt, "equipmentUserId")
        val _columnIndexOfStageIndex: Int = getColumnIndexOrThrow(_stmt, "stageIndex")
        val _columnIndexOfSchemeId: Int = getColumnIndexOrThrow(_stmt, "schemeId")
        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
        val _columnIndexOfBaseEmg: Int = getColumnIndexOrThrow(_stmt, "baseEmg")
        val _columnIndexOfBasePressure: Int = getColumnIndexOrThrow(_stmt, "basePressure")
        val _columnIndexOfMaxEmg: Int = getColumnIndexOrThrow(_stmt, "maxEmg")
        val _columnIndexOfMaxPressure: Int = getColumnIndexOrThrow(_stmt, "maxPressure")
        val _columnIndexOfProgramDataList: Int = getColumnIndexOrThrow(_stmt, "programDataList")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfJsonListPath: Int = getColumnIndexOrThrow(_stmt, "jsonListPath")
        val _result: SaveTrainingRequest?
        if (_stmt.step()) {
          val _tmpBeginTime: Long
          _tmpBeginTime = _stmt.getLong(_columnIndexOfBeginTime)
          val _tmpEndTime: Long?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          val _tmpEquipmentUserId: String?
          if (_stmt.isNull(_columnIndexOfEquipmentUserId)) {
            _tmpEquipmentUserId = null
          } else {
            _tmpEquipmentUserId = _stmt.getText(_columnIndexOfEquipmentUserId)
          }
          val _tmpStageIndex: Int?
          if (_stmt.isNull(_columnIndexOfStageIndex)) {
            _tmpStageIndex = null
          } else {
            _tmpStageIndex = _stmt.getLong(_columnIndexOfStageIndex).toInt()
          }
          val _tmpSchemeId: String?
          if (_stmt.isNull(_columnIndexOfSchemeId)) {
            _tmpSchemeId = null
          } else {
            _tmpSchemeId = _stmt.getText(_columnIndexOfSchemeId)
          }
          val _tmpDuration: Long?
          if (_stmt.isNull(_columnIndexOfDuration)) {
            _tmpDuration = null
          } else {
            _tmpDuration = _stmt.getLong(_columnIndexOfDuration)
          }
          val _tmpBaseEmg: Float?
          if (_stmt.isNull(_columnIndexOfBaseEmg)) {
            _tmpBaseEmg = null
          } else {
            _tmpBaseEmg = _stmt.getDouble(_columnIndexOfBaseEmg).toFloat()
          }
          val _tmpBasePressure: Float?
          if (_stmt.isNull(_columnIndexOfBasePressure)) {
            _tmpBasePressure = null
          } else {
            _tmpBasePressure = _stmt.getDouble(_columnIndexOfBasePressure).toFloat()
          }
          val _tmpMaxEmg: Float?
          if (_stmt.isNull(_columnIndexOfMaxEmg)) {
            _tmpMaxEmg = null
          } else {
            _tmpMaxEmg = _stmt.getDouble(_columnIndexOfMaxEmg).toFloat()
          }
          val _tmpMaxPressure: Float?
          if (_stmt.isNull(_columnIndexOfMaxPressure)) {
            _tmpMaxPressure = null
          } else {
            _tmpMaxPressure = _stmt.getDouble(_columnIndexOfMaxPressure).toFloat()
          }
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfProgramDataList)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfProgramDataList)
          }
          val _tmpProgramDataList: List<ProgramData>? = __lisProgramDataConverter.toList(_tmp)
          val _tmpUserId: String
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          val _tmpJsonListPath: String
          _tmpJsonListPath = _stmt.getText(_columnIndexOfJsonListPath)
          _result =
              SaveTrainingRequest(_tmpBeginTime,_tmpEndTime,_tmpEquipmentUserId,_tmpStageIndex,_tmpSchemeId,_tmpDuration,_tmpBaseEmg,_tmpBasePressure,_tmpMaxEmg,_tmpMaxPressure,_tmpProgramDataList,_tmpUserId,_tmpJsonListPath)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    })
  }

  /**
   * Removes the current or given user's row at that beginTime with a raw DELETE statement inside a
   * write transaction. A beginTime with no matching row is a no-op, and nothing reports how many
   * rows went.
   */
  public override fun deleteByBeginTime(beginTime: Long, userid: String) {
    val _sql: String = "delete from savetrainingrequest where beginTime=? and userId=?"
    performBlocking(__db, false, true, { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, beginTime)
        _argIndex = 2
        _stmt.bindText(_argIndex, userid)
        // One step executes the DELETE, and there are no result rows to read.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    })
  }

  public companion object {
    /**
     * Reports that no converters must be supplied from outside. The one converter this class needs
     * is constructed in its own field.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
