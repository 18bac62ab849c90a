/*
 * Implements the Room database for watch history: it creates the single `WatchHistoryData` table
 * and stores the identity hash in `room_master_table`, then on each open checks the live schema
 * against the expected one. Room drives the open delegate. `createAllTables` runs only for a fresh
 * file, `onPreMigrate` runs before migration steps, `onValidateSchema` decides whether the open
 * succeeds, and `onOpen` starts change tracking. Callers reach the table only through the single
 * DAO that `watchHistoryDataDao` returns, which is created lazily.
 */
package com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db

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

public class WatchHistoryDatabase_Impl : WatchHistoryDatabase() {
  /**
   * Created on the first call to `watchHistoryDataDao` and reused after that, so every caller
   * shares one DAO bound to this database.
   */
  private val watchHistoryDataDaoLazy: Lazy<WatchHistoryDataDao> = lazy {
    WatchHistoryDataDao_Impl(this)
  }

  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // Arguments are the schema version (1), the identity hash and the legacy hash; the identity
    // hash must equal the value inserted into `room_master_table` below, or Room treats the stored
    // schema as different.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "d37f5f14065a1a6c01d672e910a29420", "7edab39ba8a513c5dc0b733d40592d8d") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The composite key lets one video appear once per user, so inserting a row with an
        // existing `videoId` and `userId` pair conflicts with the stored row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `WatchHistoryData` (`videoId` INTEGER NOT NULL, `userId` TEXT NOT NULL, `name` TEXT, `coverImg` TEXT, `type` INTEGER, `duration` INTEGER NOT NULL, `timeMillis` INTEGER, `listProcess` TEXT, `classTotal` INTEGER, `classCurrent` INTEGER, `process` INTEGER NOT NULL, `isDateStr` TEXT NOT NULL, `code` TEXT, `hospitalId` TEXT, PRIMARY KEY(`videoId`, `userId`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Fixed id 42 with INSERT OR REPLACE keeps exactly one hash row, even if this runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd37f5f14065a1a6c01d672e910a29420')")
      }

      // Drops only the data table; `room_master_table` is left for Room to rewrite.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `WatchHistoryData`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Change tracking is set up here so that DAO queries observing `WatchHistoryData` get
        // notified after writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears full-text sync triggers before any migration runs, so migration SQL does not fire
        // them; this schema declares no full-text tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected table description column by column; each Column gets the name, the SQL
      // type, the not-null flag, the position in the primary key (1 and 2 for the key columns, 0
      // otherwise) and no default value.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsWatchHistoryData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsWatchHistoryData.put("videoId", TableInfo.Column("videoId", "INTEGER", true, 1,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistoryData.put("userId", TableInfo.Column("userId", "TEXT", true, 2, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistoryData.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistoryData.put("coverImg", TableInfo.Column("coverImg", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistoryData.put("type", TableInfo.Column("type", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistoryData.put("duration", TableInfo.Column("duration", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistoryData.put("timeMillis", TableInfo.Column("timeMillis", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistoryData.put("listProcess", TableInfo.Column("listProcess", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistoryData.put("classTotal", TableInfo.Column("classTotal", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistoryData.put("classCurrent", TableInfo.Column("classCurrent", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistoryData.put("process", TableInfo.Column("process", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistoryData.put("isDateStr", TableInfo.Column("isDateStr", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistoryData.put("code", TableInfo.Column("code", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsWatchHistoryData.put("hospitalId", TableInfo.Column("hospitalId", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysWatchHistoryData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesWatchHistoryData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoWatchHistoryData: TableInfo = TableInfo("WatchHistoryData", _columnsWatchHistoryData,
            _foreignKeysWatchHistoryData, _indicesWatchHistoryData)
        // Reads the table's actual columns, foreign keys and indices from the open connection.
        val _existingWatchHistoryData: TableInfo = read(connection, "WatchHistoryData")
        // Any difference, such as a changed type, a changed nullability or an extra column, fails
        // validation with a message that prints both the expected and the found description.
        if (!_infoWatchHistoryData.equals(_existingWatchHistoryData)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |WatchHistoryData(com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db.WatchHistoryData).
              | Expected:
              |""".trimMargin() + _infoWatchHistoryData + """
              |
              | Found:
              |""".trimMargin() + _existingWatchHistoryData)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, MutableSet<String>> = mutableMapOf()
    // Only `WatchHistoryData` is observed; the empty maps mean there are no full-text shadow
    // tables or views to redirect.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "WatchHistoryData")
  }

  public override fun clearAllTables() {
    // Passes false because no foreign keys are declared, so the table is cleared without
    // foreign-key handling.
    super.performClear(false, "WatchHistoryData")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Lists the converter classes the DAO needs, so Room can check that they were supplied when
    // the database was built.
    _typeConvertersMap.put(WatchHistoryDataDao::class, WatchHistoryDataDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Empty: no auto-migration specs are required.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Empty, so Room gets no auto-migration steps from here.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun watchHistoryDataDao(): WatchHistoryDataDao = watchHistoryDataDaoLazy.value
}
