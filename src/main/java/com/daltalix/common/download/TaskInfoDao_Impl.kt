/*
 * Reads and writes download task records, with every method running through performBlocking on the
 * shared RoomDatabase. Reads run read-only without a transaction, and writes run inside a
 * transaction. Inserts, updates and entity deletes go through three statement adapters, which bind
 * entity fields to placeholders in column order. All three queries share readTaskInfos to turn
 * rows back into TaskInfo objects.
 */
package com.daltalix.common.download

import androidx.lifecycle.LiveData
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.daltalix.common.bean.TaskInfo
import kotlin.reflect.KClass

/**
 * Room DAO implementation for the TaskInfo table (the six columns DownloaderRoomDatabase_Impl
 * creates; cover is not stored). Rows are keyed by taskId.
 */
public class TaskInfoDao_Impl(
  private val __db: RoomDatabase,
) : TaskInfoDao {
  /**
   * OR REPLACE means inserting a task whose taskId already has a row replaces that row instead of
   * failing, so insert also works as an upsert.
   */
  private val __insertAdapterOfTaskInfo: EntityInsertAdapter<TaskInfo> = object : EntityInsertAdapter<TaskInfo>() {
    protected override fun createQuery(): String =
        "INSERT OR REPLACE INTO `TaskInfo` (`filePath`,`fileName`,`url`,`taskId`,`downloadedBytes`,`totalBytes`) VALUES (?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: TaskInfo) {
      statement.bindText(1, entity.filePath)
      statement.bindText(2, entity.fileName)
      statement.bindText(3, entity.url)
      statement.bindText(4, entity.taskId)
      statement.bindLong(5, entity.downloadedBytes)
      statement.bindLong(6, entity.totalBytes)
    }
  }

  private val __deleteAdapterOfTaskInfo: EntityDeleteOrUpdateAdapter<TaskInfo> = object : EntityDeleteOrUpdateAdapter<TaskInfo>() {
    protected override fun createQuery(): String = "DELETE FROM `TaskInfo` WHERE `taskId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TaskInfo) {
      statement.bindText(1, entity.taskId)
    }
  }

  private val __updateAdapterOfTaskInfo: EntityDeleteOrUpdateAdapter<TaskInfo> = object : EntityDeleteOrUpdateAdapter<TaskInfo>() {
    // taskId is both set by placeholder 4 and matched by placeholder 7 from the same entity, so an
    // update never moves a row to a new id. An entity whose taskId has no row changes nothing. OR
    // ABORT undoes the statement on a constraint violation.
    protected override fun createQuery(): String =
        "UPDATE OR ABORT `TaskInfo` SET `filePath` = ?,`fileName` = ?,`url` = ?,`taskId` = ?,`downloadedBytes` = ?,`totalBytes` = ? WHERE `taskId` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: TaskInfo) {
      statement.bindText(1, entity.filePath)
      statement.bindText(2, entity.fileName)
      statement.bindText(3, entity.url)
      statement.bindText(4, entity.taskId)
      statement.bindLong(5, entity.downloadedBytes)
      statement.bindLong(6, entity.totalBytes)
      statement.bindText(7, entity.taskId)
    }
  }

  /**
   * Never returns null despite the nullable type: an empty table yields an empty list.
   */
  public override fun queryAll(): MutableList<TaskInfo>? = performBlocking(__db, true, false) { _connection ->
    readTaskInfos(_connection, "SELECT * FROM TaskInfo", null)
  }

  /**
   * The invalidation tracker reruns the query whenever the TaskInfo table changes, so observers
   * get a fresh list after every insert, update or delete.
   */
  public override fun queryAllAndReturnLiveData(): LiveData<MutableList<TaskInfo>> =
      __db.invalidationTracker.createLiveData(
        tableNames = arrayOf("TaskInfo"),
        inTransaction = false,
        computeFunction = { _connection -> readTaskInfos(_connection, "SELECT * FROM TaskInfo", null) },
      )

  public override fun queryByTaskId(taskId: String): MutableList<TaskInfo>? = performBlocking(__db, true, false) { _connection ->
    readTaskInfos(_connection, "SELECT * FROM TaskInfo WHERE taskId = ?", taskId)
  }

  public override fun insert(vararg taskInfo: TaskInfo): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfTaskInfo.insert(_connection, taskInfo)
  }

  /**
   * Returns the number of rows removed, matched by taskId. Entities with no matching row add
   * nothing to the count.
   */
  public override fun delete(vararg taskInfo: TaskInfo): Int = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfTaskInfo.handleMultiple(_connection, taskInfo)
  }

  /**
   * Unlike delete, this needs only the id and reports no count. An unknown id deletes nothing.
   */
  public override fun deleteByID(taskId: String): Unit = performBlocking(__db, false, true) { _connection ->
    _connection.prepare("DELETE FROM TaskInfo WHERE taskId = ?").use { _stmt ->
      _stmt.bindText(1, taskId)
      _stmt.step()
    }
  }

  public override fun deleteArray(taskInfos: Array<TaskInfo>): Int = performBlocking(__db, false, true) { _connection ->
    __deleteAdapterOfTaskInfo.handleMultiple(_connection, taskInfos)
  }

  public override fun update(vararg taskInfo: TaskInfo): Unit = performBlocking(__db, false, true) { _connection ->
    __updateAdapterOfTaskInfo.handleMultiple(_connection, taskInfo)
  }

  /**
   * Runs the query (bound to taskId when given) and builds one TaskInfo per row.
   */
  private fun readTaskInfos(_connection: SQLiteConnection, _sql: String, taskId: String?): MutableList<TaskInfo> {
    // Column positions are looked up by name once, before the loop, so SELECT * works whatever
    // order the table's columns have. A missing column throws.
    _connection.prepare(_sql).use { _stmt ->
      if (taskId != null) _stmt.bindText(1, taskId)
      val _columnIndexOfFilePath: Int = getColumnIndexOrThrow(_stmt, "filePath")
      val _columnIndexOfFileName: Int = getColumnIndexOrThrow(_stmt, "fileName")
      val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfTaskId: Int = getColumnIndexOrThrow(_stmt, "taskId")
      val _columnIndexOfDownloadedBytes: Int = getColumnIndexOrThrow(_stmt, "downloadedBytes")
      val _columnIndexOfTotalBytes: Int = getColumnIndexOrThrow(_stmt, "totalBytes")
      val _result: MutableList<TaskInfo> = mutableListOf()
      while (_stmt.step()) {
        val _item = TaskInfo(
          _stmt.getText(_columnIndexOfFilePath),
          _stmt.getText(_columnIndexOfFileName),
          _stmt.getText(_columnIndexOfUrl),
          _stmt.getText(_columnIndexOfTaskId),
        )
        // The byte counts are set after construction because the constructor takes only the four
        // text columns. cover is never read from the row.
        _item.downloadedBytes = _stmt.getLong(_columnIndexOfDownloadedBytes)
        _item.totalBytes = _stmt.getLong(_columnIndexOfTotalBytes)
        _result.add(_item)
      }
      return _result
    }
  }

  public companion object {
    /**
     * Empty because every column is a plain text or integer type, so no TypeConverter is needed.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
