/*
 * Implements the search-history DAO over one Room table. Writes go through two statement adapters,
 * and reads run a raw SELECT and map each row by column index. Every call runs synchronously
 * through performBlocking on the calling thread: reads use a read-only connection, and writes run
 * inside a transaction. queryByName reuses findAll, loading every row newest first and filtering
 * in memory, so each name lookup reads the whole table.
 */
package com.daltalix.fhrinstruments.main.mainpage.sugarcontrol.db

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class SugarControlSearchDataDao_Impl(
  __db: RoomDatabase,
) : SugarControlSearchDataDao {
  /**
   * The database that every call runs on, assigned once in init.
   */
  private val __db: RoomDatabase

  /**
   * Both adapters are built once in init and reused by insertAll and updateAll.
   */
  private val __insertAdapterOfSugarControlSearchData: EntityInsertAdapter<SugarControlSearchData>

  private val __updateAdapterOfSugarControlSearchData: EntityDeleteOrUpdateAdapter<SugarControlSearchData>
  init {
    this.__db = __db
    this.__insertAdapterOfSugarControlSearchData = object : EntityInsertAdapter<SugarControlSearchData>() {
      // A uid of 0 is bound as NULL through nullif, so an entity that has never been saved lets
      // SQLite assign the key instead of storing 0.
      protected override fun createQuery(): String = "INSERT OR ABORT INTO `SugarControlSearchData` (`uid`,`name`,`type`,`timeMillis`) VALUES (nullif(?, 0),?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: SugarControlSearchData) {
        // Bind indexes follow the column order in the INSERT: 1 uid, 2 name, 3 type, 4 timeMillis.
        statement.bindLong(1, entity.uid.toLong())
        // name and timeMillis are nullable columns, so a null field binds SQL NULL, while uid and
        // type are NOT NULL and always bind a number.
        val tmpName: String? = entity.name
        if (tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, tmpName)
        }
        statement.bindLong(3, entity.type.toLong())
        val tmpTimeMillis: Long? = entity.timeMillis
        if (tmpTimeMillis == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, tmpTimeMillis)
        }
      }
    }
    this.__updateAdapterOfSugarControlSearchData = object :
        EntityDeleteOrUpdateAdapter<SugarControlSearchData>() {
      // uid is bound twice: as a SET value at 1 and as the WHERE key at 5. If no row has that uid,
      // nothing changes and no error is raised.
      protected override fun createQuery(): String = "UPDATE OR ABORT `SugarControlSearchData` SET `uid` = ?,`name` = ?,`type` = ?,`timeMillis` = ? WHERE `uid` = ?"

      // This bind uses the same order as the insert, plus the key again at 5. Because SET uid
      // receives the same value as the WHERE clause, the row's key never changes.
      protected override fun bind(statement: SQLiteStatement, entity: SugarControlSearchData) {
        statement.bindLong(1, entity.uid.toLong())
        val tmpName: String? = entity.name
        if (tmpName == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, tmpName)
        }
        statement.bindLong(3, entity.type.toLong())
        val tmpTimeMillis: Long? = entity.timeMillis
        if (tmpTimeMillis == null) {
          statement.bindNull(4)
        } else {
          statement.bindLong(4, tmpTimeMillis)
        }
        statement.bindLong(5, entity.uid.toLong())
      }
    }
  }

  /**
   * Takes a single entity despite the name. It runs in a write transaction, and OR ABORT makes a
   * conflicting uid throw instead of replacing the row.
   */
  public override fun insertAll(sugarControlSearchData: SugarControlSearchData?) {
    // A null argument returns before any database work, so nothing is opened or written.
    val entity = sugarControlSearchData ?: return
    // The flags mean not read-only and run in a transaction, so a failing insert leaves the table
    // unchanged.
    performBlocking(__db, false, true) { _connection -> __insertAdapterOfSugarControlSearchData.insert(_connection, entity) }
  }

  public override fun updateAll(sugarControlSearchData: SugarControlSearchData?) {
    // Same null rule as insertAll. An entity with uid 0 matches no row, because nullif stops 0
    // from ever being stored as a key.
    val entity = sugarControlSearchData ?: return
    performBlocking(__db, false, true) { _connection -> __updateAdapterOfSugarControlSearchData.handle(_connection, entity) }
  }

  /** The newest entry with this text, or null. */
  public override fun queryByName(name: String?): SugarControlSearchData? =
    findAll().firstOrNull { it.name == name }

  /**
   * Rows come back newest first by timeMillis. Rows whose timeMillis is null sort last, since
   * SQLite orders NULL below every value.
   */
  public override fun findAll(): List<SugarControlSearchData> {
    val _sql: String = "SELECT * FROM SugarControlSearchData order by timeMillis desc "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The finally block closes the statement even when a column lookup or a step throws.
      try {
        // Column positions are looked up once before the loop, and a missing column throws rather
        // than reading the wrong field.
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfTimeMillis: Int = getColumnIndexOrThrow(_stmt, "timeMillis")
        val _result: MutableList<SugarControlSearchData> = mutableListOf<SugarControlSearchData>()
        // step returns false after the last row, so an empty table yields an empty list.
        while (_stmt.step()) {
          val _item: SugarControlSearchData
          _item = SugarControlSearchData()
          // uid and type are stored as 64-bit integers and narrowed to Int here.
          _item.uid = _stmt.getLong(_columnIndexOfUid).toInt()
          // NULL columns are read back as null fields, so name and timeMillis round-trip
          // unchanged.
          if (_stmt.isNull(_columnIndexOfName)) {
            _item.name = null
          } else {
            _item.name = _stmt.getText(_columnIndexOfName)
          }
          _item.type = _stmt.getLong(_columnIndexOfType).toInt()
          if (_stmt.isNull(_columnIndexOfTimeMillis)) {
            _item.timeMillis = null
          } else {
            _item.timeMillis = _stmt.getLong(_columnIndexOfTimeMillis)
          }
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Deletes by the entry's text; an unknown text deletes nothing and is not an error.
   */
  public override fun deleteByID(name: String?): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "delete from SugarControlSearchData where name=?"
    // A null name binds NULL, and name = NULL is never true in SQL, so null deletes no row. In
    // queryByName, by contrast, null matches rows whose name is null.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      if (name == null) _stmt.bindNull(_argIndex) else _stmt.bindText(_argIndex, name)
      // A single step runs the DELETE; it returns no rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Empties the table in one statement inside a write transaction.
   */
  public override fun deleteAll(): Unit = performBlocking(__db, false, true) { _connection ->
    val _sql: String = "delete  FROM SugarControlSearchData "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * No type converters are needed because every column maps to an Int, String or Long.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
