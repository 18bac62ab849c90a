/*
 * Implements the fetal movement DAO on top of Room's blocking connection API. Two adapters built
 * in init hold the insert and update SQL and bind every entity field by column position. Each DAO
 * method runs through performBlocking on the supplied database: writes run as read-write
 * transactions, while the two queries run read-only and map each row back into a
 * FetalMovementModel, field by field. Every statement a method prepares itself is closed in a
 * finally block, so it is released even when binding or mapping throws.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovementModel
import kotlin.reflect.KClass

@Suppress("ktlint:standard:property-naming")
class FetalMovementModelDataDao_Impl(
  __db: RoomDatabase,
) : FetalMovementModelDataDao {
  /**
   * Database whose connections every method borrows through performBlocking.
   */
  private val __db: RoomDatabase

  /**
   * Adapter used by insertAll, built once in init and reused.
   */
  private val __insertAdapterOfFetalMovementModel: EntityInsertAdapter<FetalMovementModel>

  /**
   * Adapter used by update, built once in init and reused.
   */
  private val __updateAdapterOfFetalMovementModel: EntityDeleteOrUpdateAdapter<FetalMovementModel>
  init {
    this.__db = __db
    this.__insertAdapterOfFetalMovementModel = object : EntityInsertAdapter<FetalMovementModel>() {
      // nullif(?, 0) turns a uid of 0 into NULL, so SQLite assigns the next autoincrement id. For
      // example, a new model with uid 0 gets a fresh id, while uid 5 is stored as 5. OR ABORT
      // makes a duplicate uid fail the insert instead of replacing the existing row.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `FetalMovementModel` (`uid`,`userId`,`beginTime`,`endTime`,`effectiveTime`,`actualFetalMovement`,`value`,`maxMonitorTime`,`minMonitorTime`,`isUpload`,`isLocal`,`isOpenFloat`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

      // Placeholders 1 to 12 follow the column order in the INSERT. Nullable String and Long
      // fields bind SQL NULL when they are null.
      protected override fun bind(statement: SQLiteStatement, entity: FetalMovementModel) {
        statement.bindLong(1, entity.uid.toLong())
        val _tmpUserId: String? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpUserId)
        }
        val _tmpBeginTime: Long? = entity.beginTime
        if (_tmpBeginTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpBeginTime)
        }
        val _tmpEndTime: Long? = entity.endTime
        if (_tmpEndTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpEndTime)
        }
        val _tmpEffectiveTime: Long? = entity.effectiveTime
        if (_tmpEffectiveTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpEffectiveTime)
        }
        // Int fields are widened to Long for binding. These columns are NOT NULL, so they always
        // receive a value.
        statement.bindLong(6, entity.actualFetalMovement.toLong())
        statement.bindLong(7, entity.value.toLong())
        statement.bindLong(8, entity.maxMonitorTime.toLong())
        statement.bindLong(9, entity.minMonitorTime.toLong())
        statement.bindLong(10, entity.isUpload.toLong())
        statement.bindLong(11, entity.isLocal.toLong())
        statement.bindLong(12, entity.isOpenFloat.toLong())
      }
    }
    this.__updateAdapterOfFetalMovementModel = object : EntityDeleteOrUpdateAdapter<FetalMovementModel>() {
      // The new uid is written and also used in the WHERE clause, so the row matched is the one
      // with the entity's current uid. If no row has that uid, nothing changes.
      protected override fun createQuery(): String = "UPDATE OR ABORT `FetalMovementModel` SET `uid` = ?,`userId` = ?,`beginTime` = ?,`endTime` = ?,`effectiveTime` = ?,`actualFetalMovement` = ?,`value` = ?,`maxMonitorTime` = ?,`minMonitorTime` = ?,`isUpload` = ?,`isLocal` = ?,`isOpenFloat` = ? WHERE `uid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: FetalMovementModel) {
        // Placeholders 1 to 12 mirror the insert binding. Placeholder 13 is the WHERE key.
        statement.bindLong(1, entity.uid.toLong())
        val _tmpUserId: String? = entity.userId
        if (_tmpUserId == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpUserId)
        }
        val _tmpBeginTime: Long? = entity.beginTime
        if (_tmpBeginTime == null) {
          statement.bindNull(3)
        } else {
          statement.bindLong(3, _tmpBeginTime)
        }
        val _tmpEndTime: Long? = entity.endTime
        if (_tmpEndTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, _tmpEndTime)
        }
        val _tmpEffectiveTime: Long? = entity.effectiveTime
        if (_tmpEffectiveTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindLong(5, _tmpEffectiveTime)
        }
        statement.bindLong(6, entity.actualFetalMovement.toLong())
        statement.bindLong(7, entity.value.toLong())
        statement.bindLong(8, entity.maxMonitorTime.toLong())
        statement.bindLong(9, entity.minMonitorTime.toLong())
        statement.bindLong(10, entity.isUpload.toLong())
        statement.bindLong(11, entity.isLocal.toLong())
        statement.bindLong(12, entity.isOpenFloat.toLong())
        // Binds the WHERE uid; it must be the same value bound at position 1.
        statement.bindLong(13, entity.uid.toLong())
      }
    }
  }

  /**
   * Runs as a writable transaction (read-only false, transaction true). An OR ABORT conflict
   * throws to the caller and the transaction is not committed.
   */
  public override fun insertAll(fetalMovementModel: FetalMovementModel) {
    performBlocking(this.__db, false, true) { _connection ->
      __insertAdapterOfFetalMovementModel.insert(_connection, fetalMovementModel)
    }
  }

  /**
   * Same writable transaction as insertAll. Updating a missing uid completes without error and
   * affects no rows.
   */
  public override fun update(fetalMovementModel: FetalMovementModel) {
    performBlocking(this.__db, false, true) { _connection ->
      __updateAdapterOfFetalMovementModel.handle(_connection, fetalMovementModel)
    }
  }

  public override fun queryByUser(userId: String, isUpload: Int): List<FetalMovementModel> {
    // Returns only rows matching both userId and the isUpload flag, newest beginTime first. Rows
    // with a NULL userId never match, because userId=? is never true for NULL.
    val _sql: String = "select * from FetalMovementModel where userId=? and isUpload =? order by beginTime desc "
    // Read-only and outside a transaction; no rows yields an empty list rather than an error.
    return performBlocking(this.__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, userId)
        _argIndex = 2
        _stmt.bindLong(_argIndex, isUpload.toLong())
        // Column positions are looked up by name once, before the loop, and an exception is thrown
        // if any column is missing from the result.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfEffectiveTime: Int = getColumnIndexOrThrow(_stmt, "effectiveTime")
        val _columnIndexOfActualFetalMovement: Int = getColumnIndexOrThrow(_stmt, "actualFetalMovement")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfMaxMonitorTime: Int = getColumnIndexOrThrow(_stmt, "maxMonitorTime")
        val _columnIndexOfMinMonitorTime: Int = getColumnIndexOrThrow(_stmt, "minMonitorTime")
        val _columnIndexOfIsUpload: Int = getColumnIndexOrThrow(_stmt, "isUpload")
        val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
        val _columnIndexOfIsOpenFloat: Int = getColumnIndexOrThrow(_stmt, "isOpenFloat")
        val _result: MutableList<FetalMovementModel> = mutableListOf()
        // Each step advances one row and builds a fresh model, so the list follows the SQL
        // ordering.
        while (_stmt.step()) {
          val _item: FetalMovementModel
          _item = FetalMovementModel()
          _item.uid = _stmt.getLong(_columnIndexOfUid).toInt()
          // Nullable columns are checked with isNull first, so NULL stays null instead of being
          // read as 0.
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _item.userId = null
          } else {
            _item.userId = _stmt.getText(_columnIndexOfUserId)
          }
          if (_stmt.isNull(_columnIndexOfBeginTime)) {
            _item.beginTime = null
          } else {
            _item.beginTime = _stmt.getLong(_columnIndexOfBeginTime)
          }
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _item.endTime = null
          } else {
            _item.endTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          if (_stmt.isNull(_columnIndexOfEffectiveTime)) {
            _item.effectiveTime = null
          } else {
            _item.effectiveTime = _stmt.getLong(_columnIndexOfEffectiveTime)
          }
          // NOT NULL integer columns are read as Long and narrowed to Int.
          _item.actualFetalMovement = _stmt.getLong(_columnIndexOfActualFetalMovement).toInt()
          _item.value = _stmt.getLong(_columnIndexOfValue).toInt()
          _item.maxMonitorTime = _stmt.getLong(_columnIndexOfMaxMonitorTime).toInt()
          _item.minMonitorTime = _stmt.getLong(_columnIndexOfMinMonitorTime).toInt()
          _item.isUpload = _stmt.getLong(_columnIndexOfIsUpload).toInt()
          _item.isLocal = _stmt.getLong(_columnIndexOfIsLocal).toInt()
          _item.isOpenFloat = _stmt.getLong(_columnIndexOfIsOpenFloat).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        // Closes the statement even if mapping a row throws.
        _stmt.close()
      }
    }
  }

  public override fun findByBeginTime(beginTime: Long): FetalMovementModel {
    // Only the first matching row is mapped. When several rows share a beginTime, the ORDER BY
    // cannot tell them apart, so which one is returned is left to SQLite.
    val _sql: String = "SELECT * FROM FetalMovementModel where beginTime=? order by beginTime desc "
    return performBlocking(this.__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, beginTime)
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfEffectiveTime: Int = getColumnIndexOrThrow(_stmt, "effectiveTime")
        val _columnIndexOfActualFetalMovement: Int = getColumnIndexOrThrow(_stmt, "actualFetalMovement")
        val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
        val _columnIndexOfMaxMonitorTime: Int = getColumnIndexOrThrow(_stmt, "maxMonitorTime")
        val _columnIndexOfMinMonitorTime: Int = getColumnIndexOrThrow(_stmt, "minMonitorTime")
        val _columnIndexOfIsUpload: Int = getColumnIndexOrThrow(_stmt, "isUpload")
        val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
        val _columnIndexOfIsOpenFloat: Int = getColumnIndexOrThrow(_stmt, "isOpenFloat")
        val _result: FetalMovementModel
        // A single step is taken, so any further matching rows are ignored.
        if (_stmt.step()) {
          _result = FetalMovementModel()
          _result.uid = _stmt.getLong(_columnIndexOfUid).toInt()
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _result.userId = null
          } else {
            _result.userId = _stmt.getText(_columnIndexOfUserId)
          }
          if (_stmt.isNull(_columnIndexOfBeginTime)) {
            _result.beginTime = null
          } else {
            _result.beginTime = _stmt.getLong(_columnIndexOfBeginTime)
          }
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _result.endTime = null
          } else {
            _result.endTime = _stmt.getLong(_columnIndexOfEndTime)
          }
          if (_stmt.isNull(_columnIndexOfEffectiveTime)) {
            _result.effectiveTime = null
          } else {
            _result.effectiveTime = _stmt.getLong(_columnIndexOfEffectiveTime)
          }
          _result.actualFetalMovement = _stmt.getLong(_columnIndexOfActualFetalMovement).toInt()
          _result.value = _stmt.getLong(_columnIndexOfValue).toInt()
          _result.maxMonitorTime = _stmt.getLong(_columnIndexOfMaxMonitorTime).toInt()
          _result.minMonitorTime = _stmt.getLong(_columnIndexOfMinMonitorTime).toInt()
          _result.isUpload = _stmt.getLong(_columnIndexOfIsUpload).toInt()
          _result.isLocal = _stmt.getLong(_columnIndexOfIsLocal).toInt()
          _result.isOpenFloat = _stmt.getLong(_columnIndexOfIsOpenFloat).toInt()
        } else {
          // The return type is non-null, so a missing beginTime throws IllegalStateException
          // instead of returning null. Callers must handle that exception.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.daltalix.fhrinstruments.homehealth.bean.FetalMovementModel>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteByID(uid: Int) {
    // Removes at most one row, since uid is the primary key. An unknown uid deletes nothing and
    // raises no error.
    val _sql: String = "delete from FetalMovementModel where uid=?"
    performBlocking(this.__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, uid.toLong())
        // One step executes the DELETE; its result is not inspected.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public override fun deleteByBeginTime(beginTime: Long) {
    // Removes every row with the given beginTime, not just the one findByBeginTime would return.
    val _sql: String = "delete from FetalMovementModel where beginTime=?"
    performBlocking(this.__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, beginTime)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Returns an empty list; the database's converter map stores it for this DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
