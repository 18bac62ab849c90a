/*
 * Maps `StimulateModel` objects to and from rows of the `StimulateModel` table through Room, and
 * runs every database call synchronously on the caller's thread. Two adapters hold the SQL for
 * inserting and updating a whole entity, and each binds the same twelve columns in the same order.
 * The read and delete methods prepare their own statements on the connection that
 * `performBlocking` supplies, and close them in `finally`. The fields `monitor` and `monitorList`
 * pass through `StimulateMonitorConverter`, and `list` passes through `AreaConverterInteger`;
 * these are converted to text on write and back on read. The only state shared between the methods
 * is the `RoomDatabase` taken by the constructor.
 */
package com.daltalix.fhrinstruments.productive.db.model

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import com.daltalix.common.upload.AreaConverterInteger
import com.daltalix.fhrinstruments.productive.db.model.bean.StimulateModel

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION")
public class StimulateModelDao_Impl(
    __db: RoomDatabase,
) : StimulateModelDao {
    /**
     * The database that every public method hands to `performBlocking`; it is assigned once in
     * `init` and never replaced.
     */
    private val __db: RoomDatabase

    /**
     * Builds and binds the insert statement used by `insertAll`; the adapter is created once per
     * DAO instance and reused for every insert.
     */
    private val __insertAdapterOfStimulateModel: EntityInsertAdapter<StimulateModel> =
        object : EntityInsertAdapter<StimulateModel>() {
            // `nullif(?, 0)` turns a `uid` of 0 into NULL before the insert, so a new entity with
            // an unset key does not store 0 as its key. With `OR ABORT`, a constraint conflict
            // aborts the statement and raises an error instead of replacing the existing row.
            protected override fun createQuery(): String =
                "INSERT OR ABORT INTO `StimulateModel` (`uid`,`id`,`customizeId`,`status`,`maxElectricity`,`maxPressure`,`startDateTime`,`monitor`,`monitorList`,`list`,`duration`,`monitorType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)"

            // Bind positions must follow the column order in `createQuery`; moving a column in the
            // SQL without moving its bind would silently store values in the wrong columns.
            protected override fun bind(statement: SQLiteStatement, entity: StimulateModel) {
                // `uid` is a non-null number, so it is bound directly with no null branch; this
                // value is what `nullif` in the SQL compares against 0.
                statement.bindLong(1, entity.uid.toLong())
                val _tmpId: String? = entity.id
                if (_tmpId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpId)
                }
                val _tmpCustomizeId: String? = entity.customizeId
                if (_tmpCustomizeId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpCustomizeId)
                }
                val _tmpStatus: String? = entity.status
                if (_tmpStatus == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpStatus)
                }
                val _tmpMaxElectricity: String? = entity.maxElectricity
                if (_tmpMaxElectricity == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpMaxElectricity)
                }
                // `maxPressure` is bound as a number without a null check, unlike the text fields
                // around it.
                statement.bindLong(6, entity.maxPressure.toLong())
                val _tmpStartDateTime: String? = entity.startDateTime
                if (_tmpStartDateTime == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpStartDateTime)
                }
                // Whatever string `StimulateMonitorConverter` returns is stored as is, and a null
                // result becomes a SQL NULL in the `monitor` column.
                val _tmp: String? = StimulateMonitorConverter.converter(entity.monitor)
                if (_tmp == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmp)
                }
                val _tmp_1: String? = StimulateMonitorConverter.converter(entity.monitorList)
                if (_tmp_1 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmp_1)
                }
                // `list` is serialised by `AreaConverterInteger`; `findAll` must read it back
                // through `AreaConverterInteger.revert` for the round trip to match.
                val _tmp_2: String? = AreaConverterInteger.converter(entity.list)
                if (_tmp_2 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmp_2)
                }
                val _tmpDuration: String? = entity.duration
                if (_tmpDuration == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpDuration)
                }
                val _tmpMonitorType: String? = entity.monitorType
                if (_tmpMonitorType == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpMonitorType)
                }
            }
        }

    /**
     * Builds and binds the update statement used by `updateAll`; the row to change is chosen by
     * the entity's `uid`.
     */
    private val __updateAdapterOfStimulateModel: EntityDeleteOrUpdateAdapter<StimulateModel> =
        object : EntityDeleteOrUpdateAdapter<StimulateModel>() {
            // Every column is rewritten, `uid` included, so fields left null on the entity
            // overwrite stored values with NULL rather than keeping them.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `StimulateModel` SET `uid` = ?,`id` = ?,`customizeId` = ?,`status` = ?,`maxElectricity` = ?,`maxPressure` = ?,`startDateTime` = ?,`monitor` = ?,`monitorList` = ?,`list` = ?,`duration` = ?,`monitorType` = ? WHERE `uid` = ?"

            // Positions 1 to 12 repeat the insert adapter's binding exactly, so a change to a
            // column there needs the same change here.
            protected override fun bind(statement: SQLiteStatement, entity: StimulateModel) {
                statement.bindLong(1, entity.uid.toLong())
                val _tmpId: String? = entity.id
                if (_tmpId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindText(2, _tmpId)
                }
                val _tmpCustomizeId: String? = entity.customizeId
                if (_tmpCustomizeId == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindText(3, _tmpCustomizeId)
                }
                val _tmpStatus: String? = entity.status
                if (_tmpStatus == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpStatus)
                }
                val _tmpMaxElectricity: String? = entity.maxElectricity
                if (_tmpMaxElectricity == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindText(5, _tmpMaxElectricity)
                }
                statement.bindLong(6, entity.maxPressure.toLong())
                val _tmpStartDateTime: String? = entity.startDateTime
                if (_tmpStartDateTime == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpStartDateTime)
                }
                val _tmp: String? = StimulateMonitorConverter.converter(entity.monitor)
                if (_tmp == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmp)
                }
                val _tmp_1: String? = StimulateMonitorConverter.converter(entity.monitorList)
                if (_tmp_1 == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmp_1)
                }
                val _tmp_2: String? = AreaConverterInteger.converter(entity.list)
                if (_tmp_2 == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmp_2)
                }
                val _tmpDuration: String? = entity.duration
                if (_tmpDuration == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpDuration)
                }
                val _tmpMonitorType: String? = entity.monitorType
                if (_tmpMonitorType == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmpMonitorType)
                }
                // Position 13 fills the `WHERE uid = ?` placeholder; the same `uid` is bound in
                // the `SET` clause too, so the row keeps its key.
                statement.bindLong(13, entity.uid.toLong())
            }
        }

    /**
     * Stores the constructor argument in the field that the adapters' callers read through
     * `performBlocking`.
     */
    init {
        this.__db = __db
    }

    /**
     * Inserts a single entity; the flags `false, true` ask `performBlocking` for a writable
     * connection inside a transaction, so a failed insert leaves no partial row.
     */
    public override fun insertAll(stimulateModel: StimulateModel) {
        performBlocking(this.__db, false, true,
            object : Function1<SQLiteConnection, Unit> {
                public override fun invoke(_connection: SQLiteConnection) {
                    // Converters run during binding, so an exception thrown by a converter also
                    // aborts the insert.
                    __insertAdapterOfStimulateModel.insert(_connection, stimulateModel)
                }
            })
    }

    /**
     * Updates the stored row whose `uid` equals the entity's `uid`; if no row matches, nothing
     * changes and the affected-row count returned by `handle` is dropped.
     */
    public override fun updateAll(stimulateModel: StimulateModel) {
        performBlocking(this.__db, false, true,
            object : Function1<SQLiteConnection, Unit> {
                public override fun invoke(_connection: SQLiteConnection) {
                    __updateAdapterOfStimulateModel.handle(_connection, stimulateModel)
                }
            })
    }

    /**
     * Returns up to five entities built column by column from the table.
     */
    public override fun findAll(): List<StimulateModel> {
        // `LIMIT 5` caps the result at five rows; with no `ORDER BY`, which five rows come back
        // depends on SQLite's scan order.
        val _sql: String = "SELECT * FROM stimulateModel  LIMIT 5 "
        // The flags `true, false` request a read-only connection without a transaction, since this
        // query only reads.
        return performBlocking(this.__db, true, false,
            object : Function1<SQLiteConnection, List<StimulateModel>> {
                public override fun invoke(_connection: SQLiteConnection): List<StimulateModel> {
                    val _stmt: SQLiteStatement = _connection.prepare(_sql)
                    try {
                        // Column positions are resolved once, before the row loop;
                        // `getColumnIndexOrThrow` throws if the table lacks a named column, so a
                        // schema change fails here rather than returning bad data.
                        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt,
                            "uid")
                        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt,
                            "id")
                        val _columnIndexOfCustomizeId: Int =
                            getColumnIndexOrThrow(_stmt, "customizeId")
                        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt,
                            "status")
                        val _columnIndexOfMaxElectricity: Int =
                            getColumnIndexOrThrow(_stmt, "maxElectricity")
                        val _columnIndexOfMaxPressure: Int =
                            getColumnIndexOrThrow(_stmt, "maxPressure")
                        val _columnIndexOfStartDateTime: Int =
                            getColumnIndexOrThrow(_stmt, "startDateTime")
                        val _columnIndexOfMonitor: Int = getColumnIndexOrThrow(_stmt,
                            "monitor")
                        val _columnIndexOfMonitorList: Int =
                            getColumnIndexOrThrow(_stmt, "monitorList")
                        val _columnIndexOfList: Int = getColumnIndexOrThrow(_stmt,
                            "list")
                        val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt,
                            "duration")
                        val _columnIndexOfMonitorType: Int =
                            getColumnIndexOrThrow(_stmt, "monitorType")
                        val _result: MutableList<StimulateModel> = ArrayList<StimulateModel>()
                        // Each `step()` advances to the next row and returns false after the last
                        // one; for an empty table the loop body never runs.
                        while (_stmt.step()) {
                            val _item: StimulateModel
                            val _tmpUid: Int
                            // The stored 64-bit value is narrowed with `toInt()`, which keeps the
                            // low 32 bits: a stored 4294967297 reads back as uid 1.
                            _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
                            // The entity is built with the no-argument constructor and filled in
                            // through its setters, so that constructor must stay available.
                            _item = StimulateModel()
                            _item.uid = _tmpUid
                            if (_stmt.isNull(_columnIndexOfId)) {
                                _item.id = null
                            } else {
                                _item.id = _stmt.getText(_columnIndexOfId)
                            }
                            if (_stmt.isNull(_columnIndexOfCustomizeId)) {
                                _item.customizeId = null
                            } else {
                                _item.customizeId = _stmt.getText(_columnIndexOfCustomizeId)
                            }
                            if (_stmt.isNull(_columnIndexOfStatus)) {
                                _item.status = null
                            } else {
                                _item.status = _stmt.getText(_columnIndexOfStatus)
                            }
                            if (_stmt.isNull(_columnIndexOfMaxElectricity)) {
                                _item.maxElectricity = null
                            } else {
                                _item.maxElectricity = _stmt.getText(_columnIndexOfMaxElectricity)
                            }
                            val _tmpMaxPressure: Int
                            // `maxPressure` is narrowed the same way as `uid`, and it is read
                            // without an `isNull` check.
                            _tmpMaxPressure = _stmt.getLong(_columnIndexOfMaxPressure).toInt()
                            _item.maxPressure = _tmpMaxPressure
                            if (_stmt.isNull(_columnIndexOfStartDateTime)) {
                                _item.startDateTime = null
                            } else {
                                _item.startDateTime = _stmt.getText(_columnIndexOfStartDateTime)
                            }
                            // The raw text is read first, as null when the column is NULL;
                            // `revert` is then called even for null, so the converter decides what
                            // a missing value becomes.
                            val _tmpMonitor: String?
                            if (_stmt.isNull(_columnIndexOfMonitor)) {
                                _tmpMonitor = null
                            } else {
                                _tmpMonitor = _stmt.getText(_columnIndexOfMonitor)
                            }
                            _item.monitor = StimulateMonitorConverter.revert(_tmpMonitor)
                            val _tmpMonitorList: String?
                            if (_stmt.isNull(_columnIndexOfMonitorList)) {
                                _tmpMonitorList = null
                            } else {
                                _tmpMonitorList = _stmt.getText(_columnIndexOfMonitorList)
                            }
                            _item.monitorList = StimulateMonitorConverter.revert(_tmpMonitorList)
                            val _tmpList: String?
                            if (_stmt.isNull(_columnIndexOfList)) {
                                _tmpList = null
                            } else {
                                _tmpList = _stmt.getText(_columnIndexOfList)
                            }
                            // `AreaConverterInteger.revert` turns the stored text back into
                            // `list`; it is the counterpart of the `converter` call used when
                            // binding.
                            _item.list = AreaConverterInteger.revert(_tmpList)
                            if (_stmt.isNull(_columnIndexOfDuration)) {
                                _item.duration = null
                            } else {
                                _item.duration = _stmt.getText(_columnIndexOfDuration)
                            }
                            if (_stmt.isNull(_columnIndexOfMonitorType)) {
                                _item.monitorType = null
                            } else {
                                _item.monitorType = _stmt.getText(_columnIndexOfMonitorType)
                            }
                            _result.add(_item)
                        }
                        // An empty table yields an empty list, not null.
                        return _result
                    } finally {
                        // Runs on both normal return and exceptions, so a failed column lookup or
                        // converter call does not leave the statement open.
                        _stmt.close()
                    }
                }
            })
    }

    /**
     * Deletes every row whose `startDateTime` text equals the argument exactly; if no row matches,
     * nothing is removed.
     */
    public override fun deleteByStartDateTime(startDateTime: String) {
        val _sql: String = "delete from stimulateModel where startDateTime=?"
        performBlocking(this.__db, false, true,
            object : Function1<SQLiteConnection, Unit> {
                public override fun invoke(_connection: SQLiteConnection) {
                    val _stmt: SQLiteStatement = _connection.prepare(_sql)
                    try {
                        var _argIndex: Int = 1
                        // The argument goes in as a bound parameter rather than joined into the
                        // SQL, so quotes in `startDateTime` cannot change the statement.
                        _stmt.bindText(_argIndex, startDateTime)
                        // A single `step()` executes the delete; the statement returns no rows, so
                        // its result is not read.
                        _stmt.step()
                    } finally {
                        _stmt.close()
                    }
                }
            })
    }

    /**
     * Removes every row in the table inside a write transaction; on an empty table it has no
     * effect.
     */
    public override fun deleteAll() {
        val _sql: String = "delete  FROM stimulateModel "
        performBlocking(this.__db, false, true,
            object : Function1<SQLiteConnection, Unit> {
                public override fun invoke(_connection: SQLiteConnection) {
                    val _stmt: SQLiteStatement = _connection.prepare(_sql)
                    try {
                        // One `step()` runs the delete in full; the number of removed rows is not
                        // reported to the caller.
                        _stmt.step()
                    } finally {
                        _stmt.close()
                    }
                }
            })
    }

    public companion object {
        /**
         * Returns an empty list because the converter objects are called directly inside this
         * class, so the database has no converter instances to supply.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
