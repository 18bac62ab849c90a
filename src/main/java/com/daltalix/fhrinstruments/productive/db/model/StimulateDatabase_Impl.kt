/*
 * Implements StimulateDatabase for Room. The DAO is created lazily, and the callbacks that Room
 * uses when opening the file create the StimulateModel table, drop it, and check that it still
 * matches the expected columns. The invalidation tracker watches StimulateModel, so observers hear
 * about writes to it. No type converters beyond those the DAO reports are used, and there are no
 * auto-migrations.
 */
package com.daltalix.fhrinstruments.productive.db.model

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "ktlint:standard:function-naming")
public class StimulateDatabase_Impl : StimulateDatabase() {
    /**
     * lazy builds the DAO on the first simulateModelDao call and reuses it afterwards. Its default
     * synchronized mode gives concurrent first callers the same instance.
     */
    private val _stimulateModelDao: Lazy<StimulateModelDao> = lazy { StimulateModelDao_Impl(this) }


    /**
     * Keys whatever converter classes StimulateModelDao_Impl declares by the DAO class, so Room
     * can match them against the converters supplied when the database is built.
     */
    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> =
            mutableMapOf<KClass<*>, List<KClass<*>>>()
        _typeConvertersMap.put(StimulateModelDao::class, StimulateModelDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    /**
     * Returns an empty set because this database declares no auto-migration specs.
     */
    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        return _autoMigrationSpecsSet
    }

    /**
     * Returns an empty list, so Room applies no automatic migrations for this database.
     */
    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val _autoMigrations: MutableList<Migration> = mutableListOf()
        return _autoMigrations
    }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 1 matches the @Database declaration. The first string is the same value that
        // createAllTables writes into room_master_table.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "dcafc1e3d771c06107472cc4d15d1a4e", "c6fee399aff477751c83bab434420b45") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // uid is the autoincrement key, and maxPressure is the only other NOT NULL column.
                // Every other column is nullable TEXT, so list-like fields such as monitorList are
                // stored as text.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `StimulateModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` TEXT, `customizeId` TEXT, `status` TEXT, `maxElectricity` TEXT, `maxPressure` INTEGER NOT NULL, `startDateTime` TEXT, `monitor` TEXT, `monitorList` TEXT, `list` TEXT, `duration` TEXT, `monitorType` TEXT)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed id keeps room_master_table at one row even if
                // creation runs again.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'dcafc1e3d771c06107472cc4d15d1a4e')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Drops only StimulateModel and leaves room_master_table in place.
                connection.execSQL("DROP TABLE IF EXISTS `StimulateModel`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Sets up the invalidation tracker on every open so that change notifications work
                // for this connection.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Clears any full-text-search sync triggers before a migration runs.
                dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            // Builds the expected TableInfo and compares it with the table as read from the live
            // database. The comparison covers columns, foreign keys and indices. Column arguments
            // are name, type, notNull, primary-key position and default. For example, uid has
            // notNull true and position 1, while the other columns have position 0.
            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val _columnsStimulateModel: MutableMap<String, TableInfo.Column> = mutableMapOf<String, TableInfo.Column>()
                _columnsStimulateModel.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStimulateModel.put("id", TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStimulateModel.put("customizeId", TableInfo.Column("customizeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStimulateModel.put("status", TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStimulateModel.put("maxElectricity", TableInfo.Column("maxElectricity", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStimulateModel.put("maxPressure", TableInfo.Column("maxPressure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStimulateModel.put("startDateTime", TableInfo.Column("startDateTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStimulateModel.put("monitor", TableInfo.Column("monitor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStimulateModel.put("monitorList", TableInfo.Column("monitorList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStimulateModel.put("list", TableInfo.Column("list", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStimulateModel.put("duration", TableInfo.Column("duration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsStimulateModel.put("monitorType", TableInfo.Column("monitorType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysStimulateModel: MutableSet<TableInfo.ForeignKey> = mutableSetOf<TableInfo.ForeignKey>()
                val _indicesStimulateModel: MutableSet<TableInfo.Index> = mutableSetOf<TableInfo.Index>()
                val _infoStimulateModel: TableInfo = TableInfo("StimulateModel", _columnsStimulateModel, _foreignKeysStimulateModel, _indicesStimulateModel)
                val _existingStimulateModel: TableInfo = read(connection, "StimulateModel")
                // On any difference, such as maxPressure found nullable, the failing result
                // carries both descriptions, and Room reports the open as failed.
                if (!_infoStimulateModel.equals(_existingStimulateModel)) {
                    return RoomOpenDelegate.ValidationResult(false,
                        "StimulateModel(com.daltalix.fhrinstruments.productive.db.model.bean.StimulateModel).\n Expected:\n" +
                            _infoStimulateModel + "\n Found:\n" + _existingStimulateModel)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
        val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
        // Watches only StimulateModel, with no shadow or view tables.
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "StimulateModel")
    }

    public override fun clearAllTables() {
        // Deletes every row of StimulateModel. Passing false tells Room the schema has no foreign
        // keys, so enforcement need not be toggled.
        super.performClear(false, "StimulateModel")
    }


    /**
     * Returns the shared lazily created DAO instance.
     */
    override fun simulateModelDao(): StimulateModelDao = _stimulateModelDao.value
}
