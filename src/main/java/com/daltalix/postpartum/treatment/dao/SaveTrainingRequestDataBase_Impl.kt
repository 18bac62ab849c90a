/*
 * Implements the Room database that holds a single table, SaveTrainingRequest, with one lazily
 * created DAO. When the database opens, the delegate creates the table and the room_master_table
 * identity row if they are missing. It then checks that the table on disk matches the expected
 * column layout and starts invalidation tracking on the connection. The database declares no
 * views, shadow tables, auto-migrations or auto-migration specs, and its only type-converter
 * requirement is whatever the DAO reports.
 */
package com.daltalix.postpartum.treatment.dao

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("ktlint", "KotlinUnnecessaryFullyQualifiedName")
class SaveTrainingRequestDataBase_Impl : SaveTrainingRequestDataBase() {
    /**
     * Kotlin's default lazy is synchronized, so every caller of saveTrainingRequestDao() shares
     * one DAO bound to this database, built on the first call.
     */
    private val _saveTrainingRequestDao: Lazy<SaveTrainingRequestDao> = lazy {
        SaveTrainingRequestDao_Impl(this)
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Schema version 1; the first hash is also written into room_master_table by
        // createAllTables, so the two literals must stay identical or the stored identity will not
        // match.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "ed779e3621f47adca27da5bbcda2d706", "67f0118be63962e684ed05e142b97c7a") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // The primary key is the pair (beginTime, userId), so a second row with the same
                // begin time for the same user collides with the first. beginTime, userId and
                // jsonListPath are NOT NULL; every other column may hold null.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `SaveTrainingRequest` (`beginTime` INTEGER NOT NULL, `endTime` INTEGER, `equipmentUserId` TEXT, `stageIndex` INTEGER, `schemeId` TEXT, `duration` INTEGER, `baseEmg` REAL, `basePressure` REAL, `maxEmg` REAL, `maxPressure` REAL, `programDataList` TEXT, `userId` TEXT NOT NULL, `jsonListPath` TEXT NOT NULL, PRIMARY KEY(`beginTime`, `userId`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // The fixed id 42 with INSERT OR REPLACE keeps exactly one identity row, even if
                // this runs again.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ed779e3621f47adca27da5bbcda2d706')")
            }

            // Only the entity table is dropped; room_master_table is left in place.
            public override fun dropAllTables(connection: SQLiteConnection) {
                connection.execSQL("DROP TABLE IF EXISTS `SaveTrainingRequest`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Starts invalidation tracking on this connection, so observers of
                // SaveTrainingRequest can be told when it is written.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Removes any full-text-search sync triggers before migrations change the schema.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected TableInfo from the entity and compares it with the table
            // actually read from the file; any difference returns an invalid result carrying both
            // descriptions. Column arguments are name, type, notNull, primary-key position (0 when
            // not part of the key), default value and origin. For example, if the file had
            // jsonListPath as nullable, notNull would differ and validation would fail.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsSaveTrainingRequest: MutableMap<String, TableInfo.Column> = mutableMapOf()
                // Position 1 here and 2 for userId encode the order of the composite key
                // (beginTime, userId).
                _columnsSaveTrainingRequest.put("beginTime", TableInfo.Column("beginTime", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSaveTrainingRequest.put("endTime", TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSaveTrainingRequest.put("equipmentUserId", TableInfo.Column("equipmentUserId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSaveTrainingRequest.put("stageIndex", TableInfo.Column("stageIndex", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSaveTrainingRequest.put("schemeId", TableInfo.Column("schemeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSaveTrainingRequest.put("duration", TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSaveTrainingRequest.put("baseEmg", TableInfo.Column("baseEmg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSaveTrainingRequest.put("basePressure", TableInfo.Column("basePressure", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSaveTrainingRequest.put("maxEmg", TableInfo.Column("maxEmg", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSaveTrainingRequest.put("maxPressure", TableInfo.Column("maxPressure", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSaveTrainingRequest.put("programDataList", TableInfo.Column("programDataList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSaveTrainingRequest.put("userId", TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsSaveTrainingRequest.put("jsonListPath", TableInfo.Column("jsonListPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                // Both sets stay empty because the entity declares no foreign keys or indices.
                val _foreignKeysSaveTrainingRequest: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
                val _indicesSaveTrainingRequest: MutableSet<TableInfo.Index> = mutableSetOf()
                val _infoSaveTrainingRequest: TableInfo = TableInfo("SaveTrainingRequest", _columnsSaveTrainingRequest, _foreignKeysSaveTrainingRequest, _indicesSaveTrainingRequest)
                // Reads the table's actual columns, keys and indices from the open connection.
                val _existingSaveTrainingRequest: TableInfo = read(connection, "SaveTrainingRequest")
                if (!_infoSaveTrainingRequest.equals(_existingSaveTrainingRequest)) {
                    return RoomOpenDelegate.ValidationResult(false, """
                    |SaveTrainingRequest(com.daltalix.postpartum.bean.SaveTrainingRequest).
                    | Expected:
                    |${_infoSaveTrainingRequest}
                    | Found:
                    |${_existingSaveTrainingRequest}
                    """.trimMargin())
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    /**
     * Empty maps mean no FTS shadow tables and no views, so writes to SaveTrainingRequest are the
     * only changes tracked.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SaveTrainingRequest")
    }

    public override fun clearAllTables() {
        // Deletes all rows of SaveTrainingRequest; false says there are no foreign keys to handle
        // while clearing.
        super.performClear(false, "SaveTrainingRequest")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // Lists the converters the DAO needs, so the database can check that they were supplied
        // when it was built.
        _typeConvertersMap.put(SaveTrainingRequestDao::class, SaveTrainingRequestDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Empty set: the database declares no auto-migration specs.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns no migrations, so any schema change beyond version 1 needs migrations supplied
     * elsewhere.
     */
    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    public override fun saveTrainingRequestDao(): SaveTrainingRequestDao = _saveTrainingRequestDao.value
}
