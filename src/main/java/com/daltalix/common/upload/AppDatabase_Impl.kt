/*
 * Describes the on-disk schema of a Room database with one table, MonitorData, at schema version
 * 13, and supplies its single DAO. Room calls createOpenDelegate when the database is opened:
 * createAllTables builds the schema on a fresh file, and onValidateSchema checks an existing file
 * against the expected column list after migrations. The invalidation tracker, the clear operation
 * and the DAO all refer to the same table name, so a table rename has to be made in each of them
 * and in the CREATE statement. The DAO is built once on first use and then shared.
 */
package com.daltalix.common.upload

import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress("ClassName", "RedundantSuppression", "UNUSED_PARAMETER", "UNCHECKED_CAST", "DEPRECATION",
    "LocalVariableName", "REDUNDANT_PROJECTION", "RemoveRedundantQualifierName")
/**
 * Room database for MonitorData records, binding the abstract AppDatabase to its table, DAO and
 * open callbacks.
 */
internal class AppDatabase_Impl : AppDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still yield one shared
   * MonitorDataDao_Impl, built against this database instance.
   */
  private val _monitorDataDao: Lazy<MonitorDataDao> = lazy {
    MonitorDataDao_Impl(this as RoomDatabase)
  }

  /**
   * Room opens the file through the returned delegate, which carries the schema version and
   * identity hashes and runs the creation, migration and validation hooks below.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version. The identity hash string here must match the one
    // written into room_master_table in createAllTables, or Room treats the stored schema as
    // differing from this code.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(13,
        "8e03c5c38ff1153c98e8391249d73c78", "4cafb1c88a14183c43b546e10cd4fbb5") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // IF NOT EXISTS makes a repeated call harmless. AUTOINCREMENT on uid makes SQLite never
        // reuse the id of a deleted row. Every NOT NULL here must agree with a notNull of true in
        // onValidateSchema, or validation fails after a migration.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `MonitorData` (`beginTime` TEXT, `uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `businessId` INTEGER NOT NULL, `collectionType` INTEGER NOT NULL, `endTime` TEXT, `equipmentMac` TEXT, `equipmentName` TEXT, `serialNumber` TEXT, `createTime` TEXT, `type` TEXT, `version` TEXT, `localFile` TEXT, `costTime` TEXT, `description` TEXT, `hospitalName` TEXT, `interpretationTime` TEXT, `modifyTime` TEXT, `modifyId` TEXT, `monitorResults` INTEGER NOT NULL, `monitorType` INTEGER NOT NULL, `status` INTEGER NOT NULL, `userId` TEXT, `audioName` TEXT, `isLocal` INTEGER NOT NULL, `isTips` INTEGER, `orderId` TEXT, `completeTime` TEXT, `isUpload` INTEGER NOT NULL, `billType` INTEGER NOT NULL, `id` TEXT, `descriptionField` TEXT, `scoringResultRequired` INTEGER NOT NULL, `isXibei` INTEGER NOT NULL, `fetalPosition` INTEGER, `monitorResIds` TEXT, `fetalArousal` TEXT, `fetalMove` TEXT, `fetalMoveAuto` TEXT, `heartRateFirst` TEXT, `heartRateSecond` TEXT, `uterus` TEXT, `musicUrl` TEXT, `uterusReset` TEXT, `isAutoMove` INTEGER, `nowMovement` INTEGER, `lastMovement` INTEGER, `discomfortFlag` INTEGER, `dataType` INTEGER, `monitorResId` TEXT, `monitorResultsId` TEXT, `monitorResult` TEXT, `descriptions` TEXT, `resultId` TEXT, `resultRemark` TEXT, `modifyIds` TEXT, `resultCategoryId` INTEGER, `scoringType` TEXT, `minFetalRateValue` INTEGER, `maxFetalRateValue` INTEGER, `avgFetalRate` INTEGER, `oct` TEXT, `monitorIds` TEXT, `finalBaseLineScore` INTEGER, `finalBpmVarScore` INTEGER, `finalFreqVarScore` INTEGER, `finalNumAccScore` INTEGER, `finalNumDecScore` INTEGER, `finalFetalMoveScore` INTEGER, `finalBaseLineValue` INTEGER, `finalBpmVarValue` INTEGER, `finalFreqVarValue` INTEGER, `finalNumAccValue` INTEGER, `finalNumDecValue` INTEGER, `finalFetalMoveValue` INTEGER, `finalResult` INTEGER)")
        // Room keeps the schema identity hash in this one-row table and compares it on later
        // opens.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id leaves exactly one row, overwriting any hash already
        // stored there.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8e03c5c38ff1153c98e8391249d73c78')")
      }

      // Used when Room rebuilds the database destructively. It drops only MonitorData, not
      // room_master_table.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `MonitorData`")
      }

      // No extra setup runs after the tables are first created.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Each open registers the tracking state that InvalidationTracker needs to notify observers
      // of MonitorData writes. Skipping it would leave observers without change signals.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Runs before migrations so that FTS sync triggers do not fire while migrations alter
      // tables. No FTS table is declared in this class.
      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      // No work is done after migrations. Their result is only checked in onValidateSchema.
      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected layout of MonitorData, reads the actual layout from the connection and
      // compares the two. A mismatch returns a failed result with both layouts, and Room then
      // refuses to use the database.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Each Column takes a name, a declared SQL type, notNull, a primary key position, a
        // default value and an origin marker. A position of 0 means the column is not part of the
        // primary key.
        val _columnsMonitorData: MutableMap<String, TableInfo.Column> = LinkedHashMap()
        _columnsMonitorData.put("beginTime", TableInfo.Column("beginTime", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // uid is the only column with position 1, matching the single-column INTEGER PRIMARY KEY
        // in the CREATE statement. For example, if a migration made uid TEXT or dropped the key,
        // the read-back Column would differ here and validation would fail.
        _columnsMonitorData.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // notNull is true because the CREATE statement declares businessId INTEGER NOT NULL.
        // Nullable INTEGER columns such as isTips below carry false.
        _columnsMonitorData.put("businessId", TableInfo.Column("businessId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("collectionType", TableInfo.Column("collectionType", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("endTime", TableInfo.Column("endTime", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("equipmentMac", TableInfo.Column("equipmentMac", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("equipmentName", TableInfo.Column("equipmentName", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("serialNumber", TableInfo.Column("serialNumber", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("createTime", TableInfo.Column("createTime", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("type", TableInfo.Column("type", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("version", TableInfo.Column("version", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("localFile", TableInfo.Column("localFile", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("costTime", TableInfo.Column("costTime", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("description", TableInfo.Column("description", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("hospitalName", TableInfo.Column("hospitalName", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("interpretationTime", TableInfo.Column("interpretationTime",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("modifyTime", TableInfo.Column("modifyTime", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("modifyId", TableInfo.Column("modifyId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("monitorResults", TableInfo.Column("monitorResults", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("monitorType", TableInfo.Column("monitorType", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("status", TableInfo.Column("status", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("audioName", TableInfo.Column("audioName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("isLocal", TableInfo.Column("isLocal", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("isTips", TableInfo.Column("isTips", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("orderId", TableInfo.Column("orderId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("completeTime", TableInfo.Column("completeTime", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("isUpload", TableInfo.Column("isUpload", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("billType", TableInfo.Column("billType", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("id", TableInfo.Column("id", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("descriptionField", TableInfo.Column("descriptionField", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("scoringResultRequired", TableInfo.Column("scoringResultRequired",
            "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("isXibei", TableInfo.Column("isXibei", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("fetalPosition", TableInfo.Column("fetalPosition", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("monitorResIds", TableInfo.Column("monitorResIds", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("fetalArousal", TableInfo.Column("fetalArousal", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("fetalMove", TableInfo.Column("fetalMove", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("fetalMoveAuto", TableInfo.Column("fetalMoveAuto", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("heartRateFirst", TableInfo.Column("heartRateFirst", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("heartRateSecond", TableInfo.Column("heartRateSecond", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("uterus", TableInfo.Column("uterus", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("musicUrl", TableInfo.Column("musicUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("uterusReset", TableInfo.Column("uterusReset", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("isAutoMove", TableInfo.Column("isAutoMove", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("nowMovement", TableInfo.Column("nowMovement", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("lastMovement", TableInfo.Column("lastMovement", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("discomfortFlag", TableInfo.Column("discomfortFlag", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("dataType", TableInfo.Column("dataType", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("monitorResId", TableInfo.Column("monitorResId", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("monitorResultsId", TableInfo.Column("monitorResultsId", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("monitorResult", TableInfo.Column("monitorResult", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("descriptions", TableInfo.Column("descriptions", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("resultId", TableInfo.Column("resultId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("resultRemark", TableInfo.Column("resultRemark", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("modifyIds", TableInfo.Column("modifyIds", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("resultCategoryId", TableInfo.Column("resultCategoryId", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("scoringType", TableInfo.Column("scoringType", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("minFetalRateValue", TableInfo.Column("minFetalRateValue",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("maxFetalRateValue", TableInfo.Column("maxFetalRateValue",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("avgFetalRate", TableInfo.Column("avgFetalRate", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("oct", TableInfo.Column("oct", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("monitorIds", TableInfo.Column("monitorIds", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("finalBaseLineScore", TableInfo.Column("finalBaseLineScore",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("finalBpmVarScore", TableInfo.Column("finalBpmVarScore", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("finalFreqVarScore", TableInfo.Column("finalFreqVarScore",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("finalNumAccScore", TableInfo.Column("finalNumAccScore", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("finalNumDecScore", TableInfo.Column("finalNumDecScore", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("finalFetalMoveScore", TableInfo.Column("finalFetalMoveScore",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("finalBaseLineValue", TableInfo.Column("finalBaseLineValue",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("finalBpmVarValue", TableInfo.Column("finalBpmVarValue", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("finalFreqVarValue", TableInfo.Column("finalFreqVarValue", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("finalNumAccValue", TableInfo.Column("finalNumAccValue", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("finalNumDecValue", TableInfo.Column("finalNumDecValue", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("finalFetalMoveValue", TableInfo.Column("finalFetalMoveValue",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsMonitorData.put("finalResult", TableInfo.Column("finalResult", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // The expected table declares no foreign keys and no indices, so these sets stay empty.
        val _foreignKeysMonitorData: MutableSet<TableInfo.ForeignKey> = LinkedHashSet()
        val _indicesMonitorData: MutableSet<TableInfo.Index> = LinkedHashSet()
        val _infoMonitorData: TableInfo = TableInfo("MonitorData", _columnsMonitorData,
            _foreignKeysMonitorData, _indicesMonitorData)
        // Reads the live schema of MonitorData from the open connection for comparison.
        val _existingMonitorData: TableInfo = read(connection, "MonitorData")
        // The equality check covers the table name, every column's type, nullability and key
        // position, and the foreign key and index sets. Any single difference fails the check.
        if (!_infoMonitorData.equals(_existingMonitorData)) {
          // The message names the table and its entity class, then prints the expected and the
          // found layouts so the mismatch can be read off directly.
          return RoomOpenDelegate.ValidationResult(false, """
              |MonitorData(com.daltalix.common.upload.bean.MonitorData).
              | Expected:
              |${_infoMonitorData}
              | Found:
              |${_existingMonitorData}
              """.trimMargin())
        }
        // A null message accompanies a successful validation.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Tracks only MonitorData. The empty shadow table and view maps mean no FTS tables or views need
   * to be mapped back to base tables.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = LinkedHashMap()
    val _viewTables: MutableMap<String, Set<String>> = LinkedHashMap()
    // The table name passed here must match the CREATE statement, or writes to MonitorData will
    // not reach observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "MonitorData")
  }

  public override fun clearAllTables() {
    // Deletes all rows from MonitorData but keeps the table. The false argument states that there
    // are no foreign keys, so no foreign key handling is needed around the delete.
    super.performClear(false, "MonitorData")
  }

  /**
   * Room uses this map to check that every type converter a DAO needs has been provided. Each DAO
   * maps to the converter classes its implementation reports.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap()
    // MonitorDataDao is the only DAO, so the map has a single entry.
    _typeConvertersMap.put(MonitorDataDao::class, MonitorDataDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No auto-migration specs are declared, so the returned set is always empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet()
    return _autoMigrationSpecsSet
  }

  /**
   * Returns an empty list, so any upgrade to version 13 relies on migrations supplied outside this
   * class.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val autoMigrations: MutableList<Migration> = mutableListOf()
    return autoMigrations
  }

  /**
   * Every call returns the same lazily built DAO instance.
   */
  public override fun monitorDataDao(): MonitorDataDao = _monitorDataDao.value
}
