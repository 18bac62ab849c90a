/*
 * Implements the abstract statistics database by describing how Room creates, opens and validates
 * the single StatisticsModel table, and by supplying its DAO. When Room opens the database it
 * calls createOpenDelegate. The delegate creates the tables and the identity-hash row on first
 * creation, checks the schema on disk against the expected columns, and starts change tracking on
 * each open. createInvalidationTracker registers StatisticsModel as the only observed table, and
 * clearAllTables empties that same table. No type converters, auto-migrations or migration specs
 * are declared, so the collections returned for them are empty.
 */
package com.daltalix.common.statistics.db

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.Lazy
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DeprecatedCallableAddReplaceWith")
public class StatisticsAppDatabase_Impl : StatisticsAppDatabase() {
  /**
   * Built on the first getStatisticsModelDao call; Kotlin's default lazy is synchronized, so one
   * DAO instance serves this database object.
   */
  private val _statisticsModelDao: Lazy<StatisticsModelDao> = lazy {
    StatisticsModelDao_Impl(this)
  }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 matches the @Database annotation. The first hash is the one written into
    // room_master_table below, which Room compares on later opens to detect a changed schema.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "438154b27b27a9c51c48c8176ef674fb", "4a59d29b6209f45c8a2d7b3b61d29306") {
      public override fun createAllTables(connection: SQLiteConnection) {
        connection.execSQL("CREATE TABLE IF NOT EXISTS `StatisticsModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `value` TEXT)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Row id 42 holds the identity hash, and INSERT OR REPLACE keeps exactly one such row even
        // if creation runs again.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '438154b27b27a9c51c48c8176ef674fb')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `StatisticsModel`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Attaches the invalidation tracker to this connection so later writes to StatisticsModel
        // can notify observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Runs before any migration step to remove full-text-search sync triggers; this schema
        // declares no FTS tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsStatisticsModel: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // uid must be non-null and is first in the primary key, while value is nullable and
        // outside the key; a table on disk that differs in either respect fails validation.
        _columnsStatisticsModel.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null, 1))
        _columnsStatisticsModel.put("value", TableInfo.Column("value", "TEXT", false, 0, null, 1))
        val _foreignKeysStatisticsModel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStatisticsModel: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStatisticsModel: TableInfo = TableInfo("StatisticsModel", _columnsStatisticsModel,
            _foreignKeysStatisticsModel, _indicesStatisticsModel)
        val _existingStatisticsModel: TableInfo = read(connection, "StatisticsModel")
        // Any difference in columns, types, nullability, keys or indices returns a failure whose
        // message lists both the expected and the found table descriptions.
        if (!_infoStatisticsModel.equals(_existingStatisticsModel)) {
          return ValidationResult(false, """
              |StatisticsModel(com.daltalix.common.statistics.db.StatisticsModel).
              | Expected:
              |${_infoStatisticsModel}
              | Found:
              |${_existingStatisticsModel}
              """.trimMargin())
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow or view tables map onto StatisticsModel, so only direct writes to it trigger
    // invalidation.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "StatisticsModel")
  }

  public override fun clearAllTables() {
    super.performClear(false, "StatisticsModel")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(StatisticsModelDao::class,
        StatisticsModelDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getStatisticsModelDao(): StatisticsModelDao = _statisticsModelDao.value
}
