/*
 * Room delete adapter for MonitorData rows, matched on the primary key only.
 */
package com.daltalix.common.upload

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import com.daltalix.common.upload.bean.MonitorData

/**
 * Room adapter that deletes a MonitorData row by its uid.
 */
internal class MonitorDataDeleteAdapter : EntityDeleteOrUpdateAdapter<MonitorData>() {
  protected override fun createQuery(): String = "DELETE FROM `MonitorData` WHERE `uid` = ?"

  protected override fun bind(statement: SQLiteStatement, entity: MonitorData) {
    // Placeholder 1 is the uid in the WHERE clause; no other field affects which row is deleted.
    statement.bindLong(1, entity.uid.toLong())
  }
}
