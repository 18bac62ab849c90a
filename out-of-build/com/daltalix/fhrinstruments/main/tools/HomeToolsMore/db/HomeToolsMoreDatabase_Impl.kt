/*
 * Supplies the Room database for the HomeToolsMore tools list, backed by one MainTools table keyed
 * by id and userId. When the SQLite file is opened, Room uses the delegate from
 * createOpenDelegate: a new file gets createAllTables, every open runs onOpen to start change
 * tracking, and a version change runs onPreMigrate and the migrations before onValidateSchema
 * checks the live table against the expected layout. The DAO is built lazily and shares this
 * database instance. The invalidation tracker, clearAllTables and the converter map each name the
 * same table or DAO, so they must change together with the schema.
 */
package com.daltalix.fhrinstruments.main.tools.HomeToolsMore.db

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLite
import androidx.sqlite.SQLiteConnection
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.reflect.KClass

@Suppress("ktlint:standard:class-signature", "ktlint:standard:no-consecutive-comments")
public class HomeToolsMoreDatabase_Impl : HomeToolsMoreDatabase() {
    /**
     * Lazy, so one DAO is created on first request and reused; it receives this database so its
     * queries run through the same connections and invalidation tracker.
     */
    private val _homeToolsMoreDataDao: Lazy<HomeToolsMoreDataDao> = lazy {
        HomeToolsMoreDataDao_Impl(this)
    }

    protected override fun createOpenDelegate(): RoomOpenDelegate {
        // Version 12 and the identity hash must change whenever the MainTools layout changes;
        // otherwise an existing file would be checked against a stale schema.
        val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(12, "29dc06f94e66488418f3ea0d9492373a", "8dc8990dfef51c7421915d9745c5429a") {
            public override fun createAllTables(connection: SQLiteConnection) {
                // The composite key (id, userId) lets one id appear once per user, and a second
                // row with both values equal conflicts; param and timeMillis are the only nullable
                // columns.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `MainTools` (`contentType` INTEGER NOT NULL, `id` TEXT NOT NULL, `createId` TEXT NOT NULL, `createTime` TEXT NOT NULL, `description` TEXT NOT NULL, `imageBackground` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `modifyId` TEXT NOT NULL, `modifyTime` TEXT NOT NULL, `name` TEXT NOT NULL, `pageUrl` TEXT NOT NULL, `param` TEXT, `sortId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `isMore` INTEGER NOT NULL, `itemType` INTEGER NOT NULL, `timeMillis` INTEGER, `userId` TEXT NOT NULL, `recentListIsEmpty` INTEGER NOT NULL, PRIMARY KEY(`id`, `userId`))")
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on a fixed key keeps a single row here, so recreating the
                // tables rewrites the stored hash instead of adding another row.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '29dc06f94e66488418f3ea0d9492373a')")
            }

            public override fun dropAllTables(connection: SQLiteConnection) {
                // Only MainTools is dropped; room_master_table stays in place.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `MainTools`")
            }

            public override fun onCreate(connection: SQLiteConnection) {
            }

            public override fun onOpen(connection: SQLiteConnection) {
                // Runs on every open so writes to MainTools notify observers from the first query
                // onward.
                internalInitInvalidationTracker(connection)
            }

            public override fun onPreMigrate(connection: SQLiteConnection) {
                // Runs before any migration step, so the steps work on tables without Room's sync
                // triggers.
                DBUtil.dropFtsSyncTriggers(connection)
            }

            public override fun onPostMigrate(connection: SQLiteConnection) {
            }

            public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // The fourth Column argument is the primary-key position: 1 for id, 2 for userId
                // and 0 elsewhere, matching PRIMARY KEY(id, userId); the boolean marks NOT NULL,
                // so it is false only for param and timeMillis.
                val _columnsMainTools: MutableMap<String, TableInfo.Column> = LinkedHashMap()
                _columnsMainTools.put("contentType", TableInfo.Column("contentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("createId", TableInfo.Column("createId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("createTime", TableInfo.Column("createTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("description", TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("imageBackground", TableInfo.Column("imageBackground", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("modifyId", TableInfo.Column("modifyId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("modifyTime", TableInfo.Column("modifyTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("name", TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("pageUrl", TableInfo.Column("pageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("param", TableInfo.Column("param", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("sortId", TableInfo.Column("sortId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("status", TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("isMore", TableInfo.Column("isMore", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("itemType", TableInfo.Column("itemType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("timeMillis", TableInfo.Column("timeMillis", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("userId", TableInfo.Column("userId", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY))
                _columnsMainTools.put("recentListIsEmpty", TableInfo.Column("recentListIsEmpty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
                val _foreignKeysMainTools: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
                val _indicesMainTools: MutableSet<TableInfo.Index> = LinkedHashSet()
                val _infoMainTools: TableInfo = TableInfo("MainTools", _columnsMainTools, _foreignKeysMainTools, _indicesMainTools)
                // Reads the table as it exists in the file; TableInfo equality then compares
                // names, types, nullability and key positions, so changing any of them in the
                // CREATE statement without updating this map makes validation fail.
                val _existingMainTools: TableInfo = read(connection, "MainTools")
                if (!_infoMainTools.equals(_existingMainTools)) {
                    // The message prints both layouts, so the mismatching column can be found by
                    // comparing Expected with Found; the open is reported as invalid instead of
                    // querying wrong columns.
                    return RoomOpenDelegate.ValidationResult(false, "MainTools(com.daltalix.fhrinstruments.main.bean.MainTools).\n Expected:\n" + _infoMainTools + "\n Found:\n" + _existingMainTools)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
        return _openDelegate
    }

    protected override fun createInvalidationTracker(): InvalidationTracker {
        // Both maps are empty because there are no shadow tables or views, so only MainTools
        // itself is tracked.
        val _shadowTablesMap: Map<String, String> = mutableMapOf()
        val _viewTables: Map<String, Set<String>> = mutableMapOf()
        return InvalidationTracker(this, _shadowTablesMap, _viewTables, "MainTools")
    }

    public override fun clearAllTables() {
        // Empties MainTools only; the table list here must match the one given to the tracker.
        super.performClear(false, "MainTools")
    }

    protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
        // Maps the DAO type to the converters its implementation asks for, so Room can check they
        // were supplied when the database is built.
        _typeConvertersMap.put(HomeToolsMoreDataDao::class, HomeToolsMoreDataDao_Impl.getRequiredConverters())
        return _typeConvertersMap
    }

    public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
        // Empty, as no auto-migration specs are declared.
        return _autoMigrationSpecsSet
    }

    public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        // No auto-migrations are produced, so version changes get no automatic migration from this
        // class.
        val autoMigrations: MutableList<Migration> = mutableListOf()
        return autoMigrations
    }

    /**
     * Every call returns the same lazily built DAO instance.
     */
    public override fun homeToolsMoreDataDao(): HomeToolsMoreDataDao = _homeToolsMoreDataDao.value
}
