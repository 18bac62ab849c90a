/*
 * Room-style implementation of FetalMovementDatabase that builds, checks and tracks a single
 * table, FetalMovementModel. The open delegate creates the table and the room_master_table hash
 * row on a fresh file, installs the invalidation tracker each time the database opens, and
 * compares the on-disk table with the expected column list to accept or reject an existing schema.
 * clearAllTables, the invalidation tracker and the drop step all name that same one table, so
 * adding a table means updating each of them. The DAO is built lazily from this database and
 * reused for the life of the instance. No type converters, auto-migration specs or auto-migrations
 * are registered.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement.db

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

@Suppress("ktlint:standard:property-naming")
class FetalMovementDatabase_Impl : FetalMovementDatabase() {

	override fun createOpenDelegate(): RoomOpenDelegate
	{

		// Schema version is 1, and the second argument is the identity hash that createAllTables
		// writes into room_master_table. A change to the table layout needs a new version and
		// hash, or opening an old file fails validation.
		return object : RoomOpenDelegate(1, "80734fbd29c0a38643cf1a13edcf947a", "060ef1e8055f869aa1437bd5556c0366")
		{

			override fun createAllTables(connection: SQLiteConnection)
			{
				// uid is an autoincrementing key, so deleted ids are not handed out again. userId
				// and the three time columns may be NULL. Every other column is NOT NULL, which
				// the DAO satisfies by binding Int fields directly.
				connection.execSQL(
				"CREATE TABLE IF NOT EXISTS `FetalMovementModel` (`uid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `beginTime` INTEGER, `endTime` INTEGER, `effectiveTime` INTEGER, `actualFetalMovement` INTEGER NOT NULL, `value` INTEGER NOT NULL, `maxMonitorTime` INTEGER NOT NULL, `minMonitorTime` INTEGER NOT NULL, `isUpload` INTEGER NOT NULL, `isLocal` INTEGER NOT NULL, `isOpenFloat` INTEGER NOT NULL)")
				connection.execSQL(
				"CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
				// Row id 42 holds the identity hash. INSERT OR REPLACE keeps a single row even if
				// this step runs twice.
				connection.execSQL(
				"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '80734fbd29c0a38643cf1a13edcf947a')")
			}

			override fun dropAllTables(connection: SQLiteConnection)
			{
				// Only the data table is dropped; room_master_table is left in place.
				connection.execSQL("DROP TABLE IF EXISTS `FetalMovementModel`")
			}

			override fun onCreate(connection: SQLiteConnection)
			{
			}

			override fun onOpen(connection: SQLiteConnection)
			{
				// Starts change tracking on every open, so that observers are notified when
				// FetalMovementModel changes.
				internalInitInvalidationTracker(connection)
			}

			override fun onPreMigrate(connection: SQLiteConnection)
			{
				// Removes FTS sync triggers before a migration runs; this schema declares no FTS
				// tables.
				dropFtsSyncTriggers(connection)
			}

			override fun onPostMigrate(connection: SQLiteConnection)
			{
			}

			/**
			 * Builds the expected TableInfo and compares it with the table actually read from the
			 * connection. Any difference in a column's name, type, nullability or primary-key
			 * position fails validation, and the message shows both the expected and found
			 * layouts.
			 */
			override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult
			{
				val columnsFetalMovementModel: MutableMap<String, TableInfo.Column> = mutableMapOf()
						// uid is the only primary-key column (position 1) and is NOT NULL. The
						// other columns use position 0, meaning not part of the key.
						columnsFetalMovementModel.put("uid", TableInfo.Column("uid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
						columnsFetalMovementModel.put("userId", TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
						columnsFetalMovementModel.put("beginTime", TableInfo.Column("beginTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
						columnsFetalMovementModel.put("endTime", TableInfo.Column("endTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
						columnsFetalMovementModel.put("effectiveTime", TableInfo.Column("effectiveTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
						columnsFetalMovementModel.put("actualFetalMovement", TableInfo.Column("actualFetalMovement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
						columnsFetalMovementModel.put("value", TableInfo.Column("value", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
						columnsFetalMovementModel.put("maxMonitorTime", TableInfo.Column("maxMonitorTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
						columnsFetalMovementModel.put("minMonitorTime", TableInfo.Column("minMonitorTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
						columnsFetalMovementModel.put("isUpload", TableInfo.Column("isUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
						columnsFetalMovementModel.put("isLocal", TableInfo.Column("isLocal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
						columnsFetalMovementModel.put("isOpenFloat", TableInfo.Column("isOpenFloat", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
				val foreignKeysFetalMovementModel: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
				// No foreign keys or indices are expected, so an index added to the table by hand
				// would make validation fail.
				val indicesFetalMovementModel: MutableSet<TableInfo.Index> = mutableSetOf()
				val _infoFetalMovementModel: TableInfo = TableInfo("FetalMovementModel", columnsFetalMovementModel, foreignKeysFetalMovementModel, indicesFetalMovementModel)
				val _existingFetalMovementModel: TableInfo = read(connection, "FetalMovementModel")
				// A mismatch returns an invalid result instead of throwing.
				if (!_infoFetalMovementModel.equals(_existingFetalMovementModel))
				{
					return RoomOpenDelegate.ValidationResult(false, "FetalMovementModel(com.daltalix.fhrinstruments.homehealth.bean.FetalMovementModel).\n"
							+ " Expected:\n" + _infoFetalMovementModel + "\n"
							+ " Found:\n" + _existingFetalMovementModel)
				}
				return RoomOpenDelegate.ValidationResult(true, null)
			}
		}
	}

	override fun createInvalidationTracker(): InvalidationTracker
	{
		// No shadow tables or views exist, so the tracker watches only FetalMovementModel.
		val shadowTablesMap: MutableMap<String, String> = mutableMapOf()
		val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
		return InvalidationTracker(this, shadowTablesMap, viewTables, "FetalMovementModel")
	}

	public override fun clearAllTables()
	{
		// Empties FetalMovementModel. The false flag indicates that no foreign keys are involved.
		super.performClear(false, "FetalMovementModel")
	}

	protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>>
	{
		val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
		// The DAO needs no converters; the list it returns is empty.
		_typeConvertersMap.put(FetalMovementModelDataDao::class, FetalMovementModelDataDao_Impl.getRequiredConverters())
		return _typeConvertersMap
	}

	public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>>
	{
		val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
		// Empty set: the database declares no auto-migration specs.
		return _autoMigrationSpecsSet
	}

	public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration>
	{
		// Empty list: no automatic migrations are supplied, so version changes depend on
		// migrations registered elsewhere.
		val _autoMigrations: MutableList<Migration> = mutableListOf()
		return _autoMigrations
	}

	/**
	 * Repeated calls return the same DAO instance.
	 */
	public override fun fetalMovementModelDao(): FetalMovementModelDataDao = _fetalMovementModelDataDao.value
	
	/**
	 * Built on first access and bound to this database instance.
	 */
	private val _fetalMovementModelDataDao: Lazy<FetalMovementModelDataDao> = lazy { 
			FetalMovementModelDataDao_Impl(this) 
	}	
}
