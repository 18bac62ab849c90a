/*
 * Gives the Room runtime what this database needs at open time. That is a delegate that creates,
 * drops, opens and validates the single table, an invalidation tracker that watches the table, and
 * empty converter and auto-migration lists. On first creation, createAllTables makes the entity
 * table and the master table holding the identity hash. On later opens, onValidateSchema compares
 * the live table with the expected columns. The DAO is created lazily from this instance and
 * shared by every call to communitySearchDataDao.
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

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class SugarControlSearchDatabase_Impl : SugarControlSearchDatabase() {
  /**
   * The DAO is built once per database instance, on first access.
   */
  private val _communitySearchDataDao: Lazy<SugarControlSearchDataDao> = lazy {
    SugarControlSearchDataDao_Impl(this)
  }


  /**
   * Room calls this to obtain the delegate that drives creation, opening and migration of this
   * database.
   */
  protected override
      fun createOpenDelegate(): RoomOpenDelegate {
    // The first hash is the one stored in room_master_table and must match it on open; the version
    // must match the version in @Database.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "87def2cc4690c79bf4c6b735211b4e46", "731a54c116e362f9b5c35b917847ccc3") {
      public override
          fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT keeps uids of deleted rows from being reused, so a higher uid always means
        // a later insert.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SugarControlSearchData` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `type` INTEGER NOT NULL, `timeMillis` INTEGER)")
        // Room's own bookkeeping table, created next to the entity table.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id and INSERT OR REPLACE keep room_master_table at a single row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '87def2cc4690c79bf4c6b735211b4e46')")
      }

      public override
          fun dropAllTables(connection: SQLiteConnection) {
        // room_master_table is left in place; only the entity table is dropped.
        connection.execSQL("DROP TABLE IF EXISTS `SugarControlSearchData`")
      }

      // No extra work runs after creation; the tables created above are the whole schema.
      public override fun onCreate(connection: SQLiteConnection): Unit = Unit

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts the invalidation tracker on each open so that observed queries on the table learn
        // of writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Room's standard step before a migration; this schema declares no FTS tables.
        dropFtsSyncTriggers(connection)
      }

      // No post-migration work is needed.
      public override fun onPostMigrate(connection: SQLiteConnection): Unit = Unit

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsSugarControlSearchData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Arguments are name, type, notNull and primary-key position; uid is the first and only
        // key column, and no column has a default.
        _columnsSugarControlSearchData.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSugarControlSearchData.put("name", TableInfo.Column("name", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSugarControlSearchData.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSugarControlSearchData.put("timeMillis", TableInfo.Column("timeMillis", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Empty foreign-key and index sets mean the live table must have none as well, so an index
        // added by hand would fail validation.
        val _foreignKeysSugarControlSearchData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSugarControlSearchData: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSugarControlSearchData: TableInfo = TableInfo("SugarControlSearchData",
            _columnsSugarControlSearchData, _foreignKeysSugarControlSearchData,
            _indicesSugarControlSearchData)
        // Reads the table's actual columns, keys and indices from the open connection.
        val _existingSugarControlSearchData: TableInfo =
            read(connection, "SugarControlSearchData")
        // Any difference in columns, keys or indices from the columns listed above makes the open
        // fail with this expected-versus-found text.
        if (!_infoSugarControlSearchData.equals(_existingSugarControlSearchData)) {
          return RoomOpenDelegate.ValidationResult(false,
              """
              |SugarControlSearchData(com.daltalix.fhrinstruments.contentcommunity.bean.SugarControlSearchData).
              | Expected:
              |""".trimMargin() + _infoSugarControlSearchData + """
              |
              | Found:
              |""".trimMargin() + _existingSugarControlSearchData)
        }
        // A match lets the open continue.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty because there are no FTS content tables and no views that depend on the
    // table.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only SugarControlSearchData is observed; there are no FTS shadow tables or views.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SugarControlSearchData")
  }

  /**
   * Deletes the table's rows and leaves the schema in place.
   */
  public override fun clearAllTables() {
    // false: no foreign-key checks need suspending while rows are deleted.
    super.performClear(false, "SugarControlSearchData")
  }

  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    // Keyed by DAO class so Room can check that each DAO's required converters were supplied; for
    // this DAO the list is empty.
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(SugarControlSearchDataDao::class,
        SugarControlSearchDataDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs exist, which matches the empty list returned by createAutoMigrations.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out
      AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    // The list is empty, so a version bump needs a manual Migration.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the same DAO instance, which is created on the first call.
   */
  public override fun communitySearchDataDao(): SugarControlSearchDataDao = _communitySearchDataDao.value
}
