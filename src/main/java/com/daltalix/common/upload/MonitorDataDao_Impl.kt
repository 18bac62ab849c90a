package com.daltalix.common.upload

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.DBUtil
import com.daltalix.common.upload.bean.MonitorData
import kotlin.reflect.KClass

// Room DAO implementation: insert, delete and update of MonitorData rows run as blocking
// write transactions on the database.
public class MonitorDataDao_Impl(
  private val __db: RoomDatabase,
) : MonitorDataDao {
  private val insertAdapterOfMonitorData: EntityInsertAdapter<MonitorData> = MonitorDataInsertAdapter()

  private val deleteAdapterOfMonitorData: EntityDeleteOrUpdateAdapter<MonitorData> = MonitorDataDeleteAdapter()

  private val updateAdapterOfMonitorData: EntityDeleteOrUpdateAdapter<MonitorData> = MonitorDataUpdateAdapter()

  override fun getAll(): List<MonitorData> = _privateGetAll()

  override fun insertAll(monitorData: MonitorData) {
    // The flags mean not read-only and inside a transaction; the call blocks the calling thread
    // until the write completes.
    DBUtil.performBlocking(__db, false, true) { _connection ->
      insertAdapterOfMonitorData.insert(_connection, monitorData)
    }
  }

  override fun delete(monitorData: MonitorData): Unit {
    DBUtil.performBlocking(__db, false, true) { _connection ->
      deleteAdapterOfMonitorData.handle(_connection, monitorData)
    }
  }

  override fun delete(vararg taskInfo: MonitorData): Int? {
    // Returns the count from the delete adapter; the whole batch runs in one transaction, so an
    // exception part way leaves none removed.
    return DBUtil.performBlocking(__db, false, true) { _connection ->
      deleteAdapterOfMonitorData.handleMultiple(_connection, taskInfo)
    }
  }

  override fun deleteArray(taskInfos: Array<MonitorData>): Int? {
    return DBUtil.performBlocking(__db, false, true) { _connection ->
      deleteAdapterOfMonitorData.handleMultiple(_connection, taskInfos)
    }
  }

  override fun updateAll(monitorData: MonitorData): Unit {
    DBUtil.performBlocking(__db, false, true) { _connection ->
      updateAdapterOfMonitorData.handle(_connection, monitorData)
    }
  }

  override fun update(vararg taskInfo: MonitorData): Unit {
    DBUtil.performBlocking(__db, false, true) { _connection ->
      updateAdapterOfMonitorData.handleMultiple(_connection, taskInfo)
    }
  }

  /**
   * Uses the same update adapter as update, so it writes the same columns for each row.
   */
  override fun updateMonitorTips(vararg taskInfo: MonitorData): Unit {
    DBUtil.performBlocking(__db, false, true) { _connection ->
      updateAdapterOfMonitorData.handleMultiple(_connection, taskInfo)
    }
  }

  public companion object {
    /**
     * This DAO declares no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
