/*
 * Carries out the StatisticsModel DAO calls against the database passed to the constructor. Insert
 * and update go through prepared-statement adapters built once in init, while the read and delete
 * methods prepare their SQL on each call. Every method runs inside performBlocking. Writes run as
 * non-read-only calls inside a transaction, and the read runs as a read-only call without one.
 */
package com.daltalix.common.statistics.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DeprecatedCallableAddReplaceWith")
public class StatisticsModelDao_Impl(
  __db: RoomDatabase,
) : StatisticsModelDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfStatisticsModel: EntityInsertAdapter<StatisticsModel>

  private val __updateAdapterOfStatisticsModel: EntityDeleteOrUpdateAdapter<StatisticsModel>

  init {
    this.__db = __db
    this.__insertAdapterOfStatisticsModel = object : EntityInsertAdapter<StatisticsModel>() {
      // nullif turns a uid of 0 into NULL so AUTOINCREMENT assigns the next id. A uid of 5 is
      // stored as 5, and OR ABORT fails the insert if row 5 already exists.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `StatisticsModel` (`uid`,`value`) VALUES (nullif(?, 0),?)"

      protected override fun bind(statement: SQLiteStatement, entity: StatisticsModel) {
        statement.bindLong(1, entity.uid.toLong())
        val _tmpValue: String? = entity.value
        // A null value binds SQL NULL, which the nullable value column accepts.
        if (_tmpValue == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpValue)
        }
      }
    }
    this.__updateAdapterOfStatisticsModel = object : EntityDeleteOrUpdateAdapter<StatisticsModel>() {
      protected override fun createQuery(): String = "UPDATE OR ABORT `StatisticsModel` SET `uid` = ?,`value` = ? WHERE `uid` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: StatisticsModel) {
        statement.bindLong(1, entity.uid.toLong())
        val _tmpValue: String? = entity.value
        if (_tmpValue == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmpValue)
        }
        // The uid is bound twice, as the new value and as the WHERE key, so the row keeps its id;
        // if no row has that uid, nothing changes.
        statement.bindLong(3, entity.uid.toLong())
      }
    }
  }

  public override fun insert(statisticsModel: StatisticsModel): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfStatisticsModel.insert(_connection, statisticsModel)
  }

  public override fun updateAll(statisticsModel: StatisticsModel): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfStatisticsModel.handle(_connection, statisticsModel)
  }

  public override fun findStatisticsModel(): StatisticsModel = performBlocking(__db, true, false) { _connection ->
    val _sql: String = "SELECT * FROM statisticsModel LIMIT 1"
    _connection.prepare(_sql).use { _stmt ->
      val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
      val _columnIndexOfValue: Int = getColumnIndexOrThrow(_stmt, "value")
      val _result: StatisticsModel
      // Only the first stepped row is read, and with no ORDER BY the query does not fix which row
      // LIMIT 1 returns.
      if (_stmt.step()) {
        _result = StatisticsModel()
        // The stored 64-bit integer is narrowed to Int.
        _result.uid = _stmt.getLong(_columnIndexOfUid).toInt()
        if (_stmt.isNull(_columnIndexOfValue)) {
          _result.value = null
        } else {
          _result.value = _stmt.getText(_columnIndexOfValue)
        }
      } else {
        // error throws IllegalStateException because the declared return type cannot be null.
        error("The query result was empty, but expected a single row to return a NON-NULL object of type <com.daltalix.common.statistics.db.StatisticsModel>.")
      }
      _result
    }
  }

  public override fun deleteByID(uid: Int): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "delete from statisticsModel where uid=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, uid.toLong())
      // A single step executes the delete; a uid that matches no row removes nothing.
      _stmt.step()
    }
  }

  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "delete  FROM statisticsModel"
    _connection.prepare(_sql).use { _stmt ->
      _stmt.step()
    }
  }

  public companion object {
    /**
     * No type converters are needed, so the database's converter map gets an empty list for this
     * DAO.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
