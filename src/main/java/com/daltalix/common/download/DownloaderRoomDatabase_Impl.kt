/*
 * Concrete Room database behind DownloaderRoomDatabase: it creates, validates and drops the
 * TaskInfo table and supplies the invalidation tracker and DAO that Room asks for. createAllTables
 * builds a new file, onValidateSchema compares the live table with the expected columns, and
 * onOpen starts change tracking. The DAO is built once, lazily, and shared by every getTaskInfoDao
 * call.
 */
package com.daltalix.common.download

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length")
internal class DownloaderRoomDatabase_Impl : DownloaderRoomDatabase() {
    /**
     * Lazy, so the DAO is created only on first request and every caller gets the same instance.
     */
    private val _taskInfoDao: Lazy<TaskInfoDao> = lazy {
        TaskInfoDao_Impl(this)
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Arguments are the schema version (1, matching @Database) and two identity hashes; the
        // first is the one createAllTables stores below, which Room compares on later opens to
        // detect a changed schema.
        val _openDelegate = object : RoomOpenDelegate(1, "b72280a3074df0914be46235beaa0505", "fa749491eab9858f1b3aebf18ed28c03") {
            override fun createAllTables(connection: SQLiteConnection) {
                // taskId is the primary key, so a second row with the same taskId conflicts, which
                // the DAO's REPLACE insert relies on; all six columns are NOT NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `TaskInfo` (`filePath` TEXT NOT NULL, `fileName` TEXT NOT NULL, `url` TEXT NOT NULL, `taskId` TEXT NOT NULL, `downloadedBytes` INTEGER NOT NULL, `totalBytes` INTEGER NOT NULL, PRIMARY KEY(`taskId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps a single row under id 42, overwriting any earlier hash.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b72280a3074df0914be46235beaa0505')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                // Only TaskInfo is dropped; room_master_table stays.
                connection.execSQL("DROP TABLE IF EXISTS `TaskInfo`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                // Starts invalidation tracking on this connection so observable queries, such as
                // the DAO's LiveData query, see later writes.
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected TableInfo (name, type, not-null, primary-key position, no
            // default) and compares it with the table read from the connection; any difference
            // returns a failed result carrying both descriptions.
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsTaskInfo = mutableMapOf<String, TableInfo.Column>()
                _columnsTaskInfo.put("filePath", TableInfo.Column("filePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTaskInfo.put("fileName", TableInfo.Column("fileName", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTaskInfo.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Primary-key position 1 marks taskId as the sole key column; the others use 0.
                _columnsTaskInfo.put("taskId", TableInfo.Column("taskId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTaskInfo.put("downloadedBytes", TableInfo.Column("downloadedBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsTaskInfo.put("totalBytes", TableInfo.Column("totalBytes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysTaskInfo = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesTaskInfo = mutableSetOf<TableInfo.Index>()
                val _infoTaskInfo = TableInfo("TaskInfo", _columnsTaskInfo, _foreignKeysTaskInfo, _indicesTaskInfo)
                val _existingTaskInfo = read(connection, "TaskInfo")
                if (!_infoTaskInfo.equals(_existingTaskInfo)) {
                    return RoomOpenDelegate.ValidationResult(false, "TaskInfo(com.daltalix.common.bean.TaskInfo).\n" +
                            " Expected:\n" + _infoTaskInfo + "\n" +
                            " Found:\n" + _existingTaskInfo)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap = mutableMapOf<String, String>()
        val _viewTables = mutableMapOf<String, Set<String>>()
        // No shadow tables or views, so only TaskInfo is tracked for changes.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "TaskInfo")
    }

    public override fun clearAllTables() {
        // false means no foreign keys to handle while clearing; only TaskInfo rows are deleted.
        super.performClear(false, "TaskInfo")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap = mutableMapOf<KClass<*>, List<KClass<*>>>()
        // Registers the converters that TaskInfoDao_Impl reports as required for this DAO.
        _typeConvertersMap.put(TaskInfoDao::class, TaskInfoDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * No auto-migrations are declared, so this set and the list below stay empty.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet = mutableSetOf<KClass<out AutoMigrationSpec>>()
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
            List<Migration> {
        val _autoMigrations = mutableListOf<Migration>()
        return _autoMigrations
    }

    public override fun getTaskInfoDao(): TaskInfoDao = _taskInfoDao.value
}
