package com.daltalix.common.upload

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import com.daltalix.common.upload.bean.MonitorData
import kotlin.reflect.KClass
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.daltalix.common.upload.bean.FetalRecord
import com.daltalix.common.upload.bean.MonitorDataRecord
import com.daltalix.common.upload.bean.MonitorDatas
import com.daltalix.common.upload.bean.MonitorResult
import java.util.concurrent.CopyOnWriteArrayList
import androidx.lifecycle.LiveData
import androidx.room.util.getTotalChangedRows

// Room DAO implementation: insert, delete and update of MonitorData rows run as blocking
// write transactions on the database.
public class MonitorDataDao_Impl(
  private val __db: RoomDatabase,
) : MonitorDataDao {
  private val insertAdapterOfMonitorData: EntityInsertAdapter<MonitorData> = MonitorDataInsertAdapter()

  private val deleteAdapterOfMonitorData: EntityDeleteOrUpdateAdapter<MonitorData> = MonitorDataDeleteAdapter()

  private val updateAdapterOfMonitorData: EntityDeleteOrUpdateAdapter<MonitorData> = MonitorDataUpdateAdapter()

  override fun getAll(): List<MonitorData> = _privateGetAll()

  override fun insertAll(monitorData: MonitorData) {
    // The flags mean not read-only and inside a transaction; the call blocks the calling thread
    // until the write completes.
    performBlocking(__db, false, true) { _connection ->
      insertAdapterOfMonitorData.insert(_connection, monitorData)
    }
  }

  override fun delete(monitorData: MonitorData): Unit {
    performBlocking(__db, false, true) { _connection ->
      deleteAdapterOfMonitorData.handle(_connection, monitorData)
    }
  }

  override fun delete(vararg taskInfo: MonitorData): Int? {
    // Returns the count from the delete adapter; the whole batch runs in one transaction, so an
    // exception part way leaves none removed.
    return performBlocking(__db, false, true) { _connection ->
      deleteAdapterOfMonitorData.handleMultiple(_connection, taskInfo)
    }
  }

  override fun deleteArray(taskInfos: Array<MonitorData>): Int? {
    return performBlocking(__db, false, true) { _connection ->
      deleteAdapterOfMonitorData.handleMultiple(_connection, taskInfos)
    }
  }

  override fun updateAll(monitorData: MonitorData): Unit {
    performBlocking(__db, false, true) { _connection ->
      updateAdapterOfMonitorData.handle(_connection, monitorData)
    }
  }

  override fun update(vararg taskInfo: MonitorData): Unit {
    performBlocking(__db, false, true) { _connection ->
      updateAdapterOfMonitorData.handleMultiple(_connection, taskInfo)
    }
  }

  /**
   * Uses the same update adapter as update, so it writes the same columns for each row.
   */
  override fun updateMonitorTips(vararg taskInfo: MonitorData): Unit {
    performBlocking(__db, false, true) { _connection ->
      updateAdapterOfMonitorData.handleMultiple(_connection, taskInfo)
    }
  }

  public companion object {
    /**
     * This DAO declares no type converters.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  
    }

  // Reads every row of the monitorData table and rebuilds each MonitorData with its embedded objects.
  private fun _privateGetAll(): List<MonitorData> = performBlocking(__db, true, false) { _connection
      ->
    val _sql: String = "SELECT * FROM monitorData"
    // The prepared statement must be closed on every path, including when a column lookup or a
    // converter throws. The finally block at the end does that.
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Column positions are looked up by name once, before any row is read, so the loop only uses
      // integer indexes. getColumnIndexOrThrow throws if the result has no column of that name. A
      // field renamed without a matching schema change therefore fails here, before any row is
      // mapped.
      val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
      val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
      val _columnIndexOfBusinessId: Int = getColumnIndexOrThrow(_stmt, "businessId")
      val _columnIndexOfCollectionType: Int = getColumnIndexOrThrow(_stmt, "collectionType")
      val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
      val _columnIndexOfEquipmentMac: Int = getColumnIndexOrThrow(_stmt, "equipmentMac")
      val _columnIndexOfEquipmentName: Int = getColumnIndexOrThrow(_stmt, "equipmentName")
      val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
      val _columnIndexOfLocalFile: Int = getColumnIndexOrThrow(_stmt, "localFile")
      val _columnIndexOfCostTime: Int = getColumnIndexOrThrow(_stmt, "costTime")
      val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
      val _columnIndexOfHospitalName: Int = getColumnIndexOrThrow(_stmt, "hospitalName")
      val _columnIndexOfInterpretationTime: Int = getColumnIndexOrThrow(_stmt, "interpretationTime")
      val _columnIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
      val _columnIndexOfModifyId: Int = getColumnIndexOrThrow(_stmt, "modifyId")
      val _columnIndexOfMonitorResults: Int = getColumnIndexOrThrow(_stmt, "monitorResults")
      val _columnIndexOfMonitorType: Int = getColumnIndexOrThrow(_stmt, "monitorType")
      val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
      val _columnIndexOfAudioName: Int = getColumnIndexOrThrow(_stmt, "audioName")
      val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
      val _columnIndexOfIsTips: Int = getColumnIndexOrThrow(_stmt, "isTips")
      val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
      val _columnIndexOfCompleteTime: Int = getColumnIndexOrThrow(_stmt, "completeTime")
      val _columnIndexOfIsUpload: Int = getColumnIndexOrThrow(_stmt, "isUpload")
      val _columnIndexOfBillType: Int = getColumnIndexOrThrow(_stmt, "billType")
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDescriptionField: Int = getColumnIndexOrThrow(_stmt, "descriptionField")
      val _columnIndexOfScoringResultRequired: Int = getColumnIndexOrThrow(_stmt,
          "scoringResultRequired")
      val _columnIndexOfIsXibei: Int = getColumnIndexOrThrow(_stmt, "isXibei")
      val _columnIndexOfFetalPosition: Int = getColumnIndexOrThrow(_stmt, "fetalPosition")
      val _columnIndexOfMonitorResIds: Int = getColumnIndexOrThrow(_stmt, "monitorResIds")
      val _columnIndexOfFetalArousal: Int = getColumnIndexOrThrow(_stmt, "fetalArousal")
      val _columnIndexOfFetalMove: Int = getColumnIndexOrThrow(_stmt, "fetalMove")
      val _columnIndexOfFetalMoveAuto: Int = getColumnIndexOrThrow(_stmt, "fetalMoveAuto")
      val _columnIndexOfHeartRateFirst: Int = getColumnIndexOrThrow(_stmt, "heartRateFirst")
      val _columnIndexOfHeartRateSecond: Int = getColumnIndexOrThrow(_stmt, "heartRateSecond")
      val _columnIndexOfUterus: Int = getColumnIndexOrThrow(_stmt, "uterus")
      val _columnIndexOfMusicUrl: Int = getColumnIndexOrThrow(_stmt, "musicUrl")
      val _columnIndexOfUterusReset: Int = getColumnIndexOrThrow(_stmt, "uterusReset")
      val _columnIndexOfIsAutoMove: Int = getColumnIndexOrThrow(_stmt, "isAutoMove")
      val _columnIndexOfNowMovement: Int = getColumnIndexOrThrow(_stmt, "nowMovement")
      val _columnIndexOfLastMovement: Int = getColumnIndexOrThrow(_stmt, "lastMovement")
      val _columnIndexOfDiscomfortFlag: Int = getColumnIndexOrThrow(_stmt, "discomfortFlag")
      val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "dataType")
      val _columnIndexOfMonitorResId: Int = getColumnIndexOrThrow(_stmt, "monitorResId")
      val _columnIndexOfMonitorResultsId: Int = getColumnIndexOrThrow(_stmt, "monitorResultsId")
      val _columnIndexOfMonitorResult: Int = getColumnIndexOrThrow(_stmt, "monitorResult")
      val _columnIndexOfDescriptions: Int = getColumnIndexOrThrow(_stmt, "descriptions")
      val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "resultId")
      val _columnIndexOfResultRemark: Int = getColumnIndexOrThrow(_stmt, "resultRemark")
      val _columnIndexOfModifyIds: Int = getColumnIndexOrThrow(_stmt, "modifyIds")
      val _columnIndexOfResultCategoryId: Int = getColumnIndexOrThrow(_stmt, "resultCategoryId")
      val _columnIndexOfScoringType: Int = getColumnIndexOrThrow(_stmt, "scoringType")
      val _columnIndexOfMinFetalRateValue: Int = getColumnIndexOrThrow(_stmt, "minFetalRateValue")
      val _columnIndexOfMaxFetalRateValue: Int = getColumnIndexOrThrow(_stmt, "maxFetalRateValue")
      val _columnIndexOfAvgFetalRate: Int = getColumnIndexOrThrow(_stmt, "avgFetalRate")
      val _columnIndexOfOct: Int = getColumnIndexOrThrow(_stmt, "oct")
      val _columnIndexOfMonitorIds: Int = getColumnIndexOrThrow(_stmt, "monitorIds")
      val _columnIndexOfFinalBaseLineScore: Int = getColumnIndexOrThrow(_stmt, "finalBaseLineScore")
      val _columnIndexOfFinalBpmVarScore: Int = getColumnIndexOrThrow(_stmt, "finalBpmVarScore")
      val _columnIndexOfFinalFreqVarScore: Int = getColumnIndexOrThrow(_stmt, "finalFreqVarScore")
      val _columnIndexOfFinalNumAccScore: Int = getColumnIndexOrThrow(_stmt, "finalNumAccScore")
      val _columnIndexOfFinalNumDecScore: Int = getColumnIndexOrThrow(_stmt, "finalNumDecScore")
      val _columnIndexOfFinalFetalMoveScore: Int = getColumnIndexOrThrow(_stmt, "finalFetalMoveScore")
      val _columnIndexOfFinalBaseLineValue: Int = getColumnIndexOrThrow(_stmt, "finalBaseLineValue")
      val _columnIndexOfFinalBpmVarValue: Int = getColumnIndexOrThrow(_stmt, "finalBpmVarValue")
      val _columnIndexOfFinalFreqVarValue: Int = getColumnIndexOrThrow(_stmt, "finalFreqVarValue")
      val _columnIndexOfFinalNumAccValue: Int = getColumnIndexOrThrow(_stmt, "finalNumAccValue")
      val _columnIndexOfFinalNumDecValue: Int = getColumnIndexOrThrow(_stmt, "finalNumDecValue")
      val _columnIndexOfFinalFetalMoveValue: Int = getColumnIndexOrThrow(_stmt, "finalFetalMoveValue")
      val _columnIndexOfFinalResult: Int = getColumnIndexOrThrow(_stmt, "finalResult")
      // The list stays empty when the table has no rows. Rows are added in the order the cursor
      // returns them, and the SELECT has no ORDER BY.
      val _result: MutableList<MonitorData> = mutableListOf()
      // step() moves to the next row and returns false after the last one. All reads below refer
      // to the current row only.
      while (_stmt.step()) {
        val _item: MonitorData
        // Nullable text columns are checked with isNull first, so a SQL NULL becomes a Kotlin null
        // rather than a value read from an empty cell.
        val _tmpBeginTime: String?
        if (_stmt.isNull(_columnIndexOfBeginTime)) {
          _tmpBeginTime = null
        } else {
          _tmpBeginTime = _stmt.getText(_columnIndexOfBeginTime)
        }
        val _tmpUid: Int
        // Non-null Int fields skip the isNull check. A NULL stored here reads as 0, because SQLite
        // returns 0 for an integer read of NULL. toInt() keeps only the low 32 bits, so 4294967297
        // would come back as 1.
        _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
        val _tmpBusinessId: Int
        _tmpBusinessId = _stmt.getLong(_columnIndexOfBusinessId).toInt()
        val _tmpCollectionType: Int
        _tmpCollectionType = _stmt.getLong(_columnIndexOfCollectionType).toInt()
        val _tmpEndTime: String?
        if (_stmt.isNull(_columnIndexOfEndTime)) {
          _tmpEndTime = null
        } else {
          _tmpEndTime = _stmt.getText(_columnIndexOfEndTime)
        }
        val _tmpEquipmentMac: String?
        if (_stmt.isNull(_columnIndexOfEquipmentMac)) {
          _tmpEquipmentMac = null
        } else {
          _tmpEquipmentMac = _stmt.getText(_columnIndexOfEquipmentMac)
        }
        val _tmpEquipmentName: String?
        if (_stmt.isNull(_columnIndexOfEquipmentName)) {
          _tmpEquipmentName = null
        } else {
          _tmpEquipmentName = _stmt.getText(_columnIndexOfEquipmentName)
        }
        val _tmpSerialNumber: String?
        if (_stmt.isNull(_columnIndexOfSerialNumber)) {
          _tmpSerialNumber = null
        } else {
          _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
        }
        val _tmpCreateTime: String?
        if (_stmt.isNull(_columnIndexOfCreateTime)) {
          _tmpCreateTime = null
        } else {
          _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
        }
        val _tmpType: String?
        if (_stmt.isNull(_columnIndexOfType)) {
          _tmpType = null
        } else {
          _tmpType = _stmt.getText(_columnIndexOfType)
        }
        val _tmpVersion: String?
        if (_stmt.isNull(_columnIndexOfVersion)) {
          _tmpVersion = null
        } else {
          _tmpVersion = _stmt.getText(_columnIndexOfVersion)
        }
        val _tmpLocalFile: String?
        if (_stmt.isNull(_columnIndexOfLocalFile)) {
          _tmpLocalFile = null
        } else {
          _tmpLocalFile = _stmt.getText(_columnIndexOfLocalFile)
        }
        val _tmpCostTime: String?
        if (_stmt.isNull(_columnIndexOfCostTime)) {
          _tmpCostTime = null
        } else {
          _tmpCostTime = _stmt.getText(_columnIndexOfCostTime)
        }
        val _tmpDescription: String?
        if (_stmt.isNull(_columnIndexOfDescription)) {
          _tmpDescription = null
        } else {
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
        }
        val _tmpHospitalName: String?
        if (_stmt.isNull(_columnIndexOfHospitalName)) {
          _tmpHospitalName = null
        } else {
          _tmpHospitalName = _stmt.getText(_columnIndexOfHospitalName)
        }
        val _tmpInterpretationTime: String?
        if (_stmt.isNull(_columnIndexOfInterpretationTime)) {
          _tmpInterpretationTime = null
        } else {
          _tmpInterpretationTime = _stmt.getText(_columnIndexOfInterpretationTime)
        }
        val _tmpModifyTime: String?
        if (_stmt.isNull(_columnIndexOfModifyTime)) {
          _tmpModifyTime = null
        } else {
          _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime)
        }
        val _tmpModifyId: String?
        if (_stmt.isNull(_columnIndexOfModifyId)) {
          _tmpModifyId = null
        } else {
          _tmpModifyId = _stmt.getText(_columnIndexOfModifyId)
        }
        // This is the monitorResults integer on MonitorData itself. It is separate from the
        // embedded MonitorResult object and from the monitorResultsId text column read further
        // down.
        val _tmpMonitorResults: Int
        _tmpMonitorResults = _stmt.getLong(_columnIndexOfMonitorResults).toInt()
        val _tmpMonitorType: Int
        _tmpMonitorType = _stmt.getLong(_columnIndexOfMonitorType).toInt()
        val _tmpStatus: Int
        _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
        val _tmpUserId: String?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getText(_columnIndexOfUserId)
        }
        val _tmpAudioName: String?
        if (_stmt.isNull(_columnIndexOfAudioName)) {
          _tmpAudioName = null
        } else {
          _tmpAudioName = _stmt.getText(_columnIndexOfAudioName)
        }
        val _tmpIsLocal: Int
        _tmpIsLocal = _stmt.getLong(_columnIndexOfIsLocal).toInt()
        // isTips is an Int?, so a NULL stays null here, unlike isLocal just above, which turns
        // NULL into 0.
        val _tmpIsTips: Int?
        if (_stmt.isNull(_columnIndexOfIsTips)) {
          _tmpIsTips = null
        } else {
          _tmpIsTips = _stmt.getLong(_columnIndexOfIsTips).toInt()
        }
        val _tmpOrderId: String?
        if (_stmt.isNull(_columnIndexOfOrderId)) {
          _tmpOrderId = null
        } else {
          _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
        }
        val _tmpCompleteTime: String?
        if (_stmt.isNull(_columnIndexOfCompleteTime)) {
          _tmpCompleteTime = null
        } else {
          _tmpCompleteTime = _stmt.getText(_columnIndexOfCompleteTime)
        }
        val _tmpIsUpload: Int
        _tmpIsUpload = _stmt.getLong(_columnIndexOfIsUpload).toInt()
        val _tmpBillType: Int
        _tmpBillType = _stmt.getLong(_columnIndexOfBillType).toInt()
        // The id column is read as text and may be null. It is not the integer uid read at the top
        // of the row.
        val _tmpId: String?
        if (_stmt.isNull(_columnIndexOfId)) {
          _tmpId = null
        } else {
          _tmpId = _stmt.getText(_columnIndexOfId)
        }
        val _tmpDescriptionField: String?
        if (_stmt.isNull(_columnIndexOfDescriptionField)) {
          _tmpDescriptionField = null
        } else {
          _tmpDescriptionField = _stmt.getText(_columnIndexOfDescriptionField)
        }
        val _tmpScoringResultRequired: Int
        _tmpScoringResultRequired =
            _stmt.getLong(_columnIndexOfScoringResultRequired).toInt()
        val _tmpIsXibei: Int
        _tmpIsXibei = _stmt.getLong(_columnIndexOfIsXibei).toInt()
        // fetalPosition is nullable, so a missing position stays null instead of becoming 0.
        val _tmpFetalPosition: Int?
        if (_stmt.isNull(_columnIndexOfFetalPosition)) {
          _tmpFetalPosition = null
        } else {
          _tmpFetalPosition = _stmt.getLong(_columnIndexOfFetalPosition).toInt()
        }
        // MonitorDatas is an embedded object. Its fields, and the fields of the objects nested
        // inside it, are stored as plain columns of this same row.
        val _tmpMonitorDatas: MonitorDatas?
        val _tmp: MonitorDatas?
        val _cursorIndexOfMonitorResIds: Int = _columnIndexOfMonitorResIds
        val _cursorIndexOfFetalArousal: Int = _columnIndexOfFetalArousal
        val _cursorIndexOfFetalMove: Int = _columnIndexOfFetalMove
        val _cursorIndexOfFetalMoveAuto: Int = _columnIndexOfFetalMoveAuto
        val _cursorIndexOfHeartRateFirst: Int = _columnIndexOfHeartRateFirst
        val _cursorIndexOfHeartRateSecond: Int = _columnIndexOfHeartRateSecond
        val _cursorIndexOfUterus: Int = _columnIndexOfUterus
        val _cursorIndexOfMusicUrl: Int = _columnIndexOfMusicUrl
        val _cursorIndexOfUterusReset: Int = _columnIndexOfUterusReset
        val _cursorIndexOfIsAutoMove: Int = _columnIndexOfIsAutoMove
        val _cursorIndexOfNowMovement: Int = _columnIndexOfNowMovement
        val _cursorIndexOfLastMovement: Int = _columnIndexOfLastMovement
        val _cursorIndexOfDiscomfortFlag: Int = _columnIndexOfDiscomfortFlag
        val _cursorIndexOfDataType: Int = _columnIndexOfDataType
        val _cursorIndexOfMonitorResId: Int = _columnIndexOfMonitorResId
        val _cursorIndexOfMonitorResultsId: Int = _columnIndexOfMonitorResultsId
        val _cursorIndexOfMonitorResult: Int = _columnIndexOfMonitorResult
        val _cursorIndexOfDescriptions: Int = _columnIndexOfDescriptions
        val _cursorIndexOfResultId: Int = _columnIndexOfResultId
        val _cursorIndexOfResultRemark: Int = _columnIndexOfResultRemark
        val _cursorIndexOfModifyIds: Int = _columnIndexOfModifyIds
        val _cursorIndexOfResultCategoryId: Int = _columnIndexOfResultCategoryId
        val _cursorIndexOfScoringType: Int = _columnIndexOfScoringType
        val _cursorIndexOfMinFetalRateValue: Int = _columnIndexOfMinFetalRateValue
        val _cursorIndexOfMaxFetalRateValue: Int = _columnIndexOfMaxFetalRateValue
        val _cursorIndexOfAvgFetalRate: Int = _columnIndexOfAvgFetalRate
        val _cursorIndexOfOct: Int = _columnIndexOfOct
        val _cursorIndexOfMonitorIds: Int = _columnIndexOfMonitorIds
        val _cursorIndexOfFinalBaseLineScore: Int = _columnIndexOfFinalBaseLineScore
        val _cursorIndexOfFinalBpmVarScore: Int = _columnIndexOfFinalBpmVarScore
        val _cursorIndexOfFinalFreqVarScore: Int = _columnIndexOfFinalFreqVarScore
        val _cursorIndexOfFinalNumAccScore: Int = _columnIndexOfFinalNumAccScore
        val _cursorIndexOfFinalNumDecScore: Int = _columnIndexOfFinalNumDecScore
        val _cursorIndexOfFinalFetalMoveScore: Int = _columnIndexOfFinalFetalMoveScore
        val _cursorIndexOfFinalBaseLineValue: Int = _columnIndexOfFinalBaseLineValue
        val _cursorIndexOfFinalBpmVarValue: Int = _columnIndexOfFinalBpmVarValue
        val _cursorIndexOfFinalFreqVarValue: Int = _columnIndexOfFinalFreqVarValue
        val _cursorIndexOfFinalNumAccValue: Int = _columnIndexOfFinalNumAccValue
        val _cursorIndexOfFinalNumDecValue: Int = _columnIndexOfFinalNumDecValue
        val _cursorIndexOfFinalFetalMoveValue: Int = _columnIndexOfFinalFetalMoveValue
        val _cursorIndexOfFinalResult: Int = _columnIndexOfFinalResult
        // The embedded MonitorDatas becomes null only when all 41 of its columns are NULL. That is
        // monitorResIds, the 12 record columns and the 28 result columns. A single non-null
        // column, even a deeply nested one, builds the object with every other field null. A
        // MonitorDatas saved with all fields null therefore reads back as null, not as an empty
        // object. A field added to MonitorDatas or to a type nested in it has to join this check,
        // or rows holding only that field would be read as null.
        if (
          _stmt.isNull(_cursorIndexOfMonitorResIds) &&
              _stmt.isNull(_cursorIndexOfFetalArousal) &&
              _stmt.isNull(_cursorIndexOfFetalMove) &&
              _stmt.isNull(_cursorIndexOfFetalMoveAuto) &&
              _stmt.isNull(_cursorIndexOfHeartRateFirst) &&
              _stmt.isNull(_cursorIndexOfHeartRateSecond) &&
              _stmt.isNull(_cursorIndexOfUterus) &&
              _stmt.isNull(_cursorIndexOfMusicUrl) &&
              _stmt.isNull(_cursorIndexOfUterusReset) &&
              _stmt.isNull(_cursorIndexOfIsAutoMove) &&
              _stmt.isNull(_cursorIndexOfNowMovement) &&
              _stmt.isNull(_cursorIndexOfLastMovement) &&
              _stmt.isNull(_cursorIndexOfDiscomfortFlag) &&
              _stmt.isNull(_cursorIndexOfDataType) &&
              _stmt.isNull(_cursorIndexOfMonitorResId) &&
              _stmt.isNull(_cursorIndexOfMonitorResultsId) &&
              _stmt.isNull(_cursorIndexOfMonitorResult) &&
              _stmt.isNull(_cursorIndexOfDescriptions) &&
              _stmt.isNull(_cursorIndexOfResultId) &&
              _stmt.isNull(_cursorIndexOfResultRemark) &&
              _stmt.isNull(_cursorIndexOfModifyIds) &&
              _stmt.isNull(_cursorIndexOfResultCategoryId) &&
              _stmt.isNull(_cursorIndexOfScoringType) &&
              _stmt.isNull(_cursorIndexOfMinFetalRateValue) &&
              _stmt.isNull(_cursorIndexOfMaxFetalRateValue) &&
              _stmt.isNull(_cursorIndexOfAvgFetalRate) &&
              _stmt.isNull(_cursorIndexOfOct) &&
              _stmt.isNull(_cursorIndexOfMonitorIds) &&
              _stmt.isNull(_cursorIndexOfFinalBaseLineScore) &&
              _stmt.isNull(_cursorIndexOfFinalBpmVarScore) &&
              _stmt.isNull(_cursorIndexOfFinalFreqVarScore) &&
              _stmt.isNull(_cursorIndexOfFinalNumAccScore) &&
              _stmt.isNull(_cursorIndexOfFinalNumDecScore) &&
              _stmt.isNull(_cursorIndexOfFinalFetalMoveScore) &&
              _stmt.isNull(_cursorIndexOfFinalBaseLineValue) &&
              _stmt.isNull(_cursorIndexOfFinalBpmVarValue) &&
              _stmt.isNull(_cursorIndexOfFinalFreqVarValue) &&
              _stmt.isNull(_cursorIndexOfFinalNumAccValue) &&
              _stmt.isNull(_cursorIndexOfFinalNumDecValue) &&
              _stmt.isNull(_cursorIndexOfFinalFetalMoveValue) &&
              _stmt.isNull(_cursorIndexOfFinalResult)
        ) {
          // With every column NULL, none of the nested objects is built and no converter runs.
          _tmp = null
        } else {
          val _tmpMonitorResIds: String?
          if (_stmt.isNull(_cursorIndexOfMonitorResIds)) {
            _tmpMonitorResIds = null
          } else {
            _tmpMonitorResIds = _stmt.getText(_cursorIndexOfMonitorResIds)
          }
          // MonitorDataRecord is built only if at least one of its 12 columns, fetalArousal
          // through discomfortFlag, is non-null. Otherwise it is null, even when monitorResIds or
          // the result columns hold data.
          val _tmpMonitorDataRecord: MonitorDataRecord?
          val _tmp_1: MonitorDataRecord?
          if (_stmt.isNull(_cursorIndexOfFetalArousal) && _stmt.isNull(_cursorIndexOfFetalMove)
              && _stmt.isNull(_cursorIndexOfFetalMoveAuto) &&
              _stmt.isNull(_cursorIndexOfHeartRateFirst) && _stmt.isNull(_cursorIndexOfHeartRateSecond)
              && _stmt.isNull(_cursorIndexOfUterus) && _stmt.isNull(_cursorIndexOfMusicUrl)
              && _stmt.isNull(_cursorIndexOfUterusReset) &&
              _stmt.isNull(_cursorIndexOfIsAutoMove) && _stmt.isNull(_cursorIndexOfNowMovement)
              && _stmt.isNull(_cursorIndexOfLastMovement) &&
              _stmt.isNull(_cursorIndexOfDiscomfortFlag)
          ) {
            _tmp_1 = null
          } else {
            // The list fields below are stored as text and turned back into lists by converters. A
            // NULL column passes null to the converter. The target is declared non-null, so the
            // converter has to produce a list for that case too.
            val _tmpFetalArousal: MutableList<FetalRecord>
            val _tmp_2: String?
            if (_stmt.isNull(_cursorIndexOfFetalArousal)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_cursorIndexOfFetalArousal)
            }
            // AreaConverter handles the List<FetalRecord> columns: fetalArousal, fetalMove,
            // fetalMoveAuto and uterusReset.
            _tmpFetalArousal = AreaConverter.revert(_tmp_2)
            val _tmpFetalMove: MutableList<FetalRecord>
            val _tmp_3: String?
            if (_stmt.isNull(_cursorIndexOfFetalMove)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getText(_cursorIndexOfFetalMove)
            }
            _tmpFetalMove = AreaConverter.revert(_tmp_3)
            val _tmpFetalMoveAuto: MutableList<FetalRecord>
            val _tmp_4: String?
            if (_stmt.isNull(_cursorIndexOfFetalMoveAuto)) {
              _tmp_4 = null
            } else {
              _tmp_4 = _stmt.getText(_cursorIndexOfFetalMoveAuto)
            }
            _tmpFetalMoveAuto = AreaConverter.revert(_tmp_4)
            // AreaConverterInteger handles the three CopyOnWriteArrayList<Int> columns:
            // heartRateFirst, heartRateSecond and uterus. A different converter from the
            // FetalRecord lists above.
            val _tmpHeartRateFirst: CopyOnWriteArrayList<Int>
            val _tmp_5: String?
            if (_stmt.isNull(_cursorIndexOfHeartRateFirst)) {
              _tmp_5 = null
            } else {
              _tmp_5 = _stmt.getText(_cursorIndexOfHeartRateFirst)
            }
            _tmpHeartRateFirst = AreaConverterInteger.revert(_tmp_5)
            val _tmpHeartRateSecond: CopyOnWriteArrayList<Int>
            val _tmp_6: String?
            if (_stmt.isNull(_cursorIndexOfHeartRateSecond)) {
              _tmp_6 = null
            } else {
              _tmp_6 = _stmt.getText(_cursorIndexOfHeartRateSecond)
            }
            _tmpHeartRateSecond = AreaConverterInteger.revert(_tmp_6)
            val _tmpUterus: CopyOnWriteArrayList<Int>
            val _tmp_7: String?
            if (_stmt.isNull(_cursorIndexOfUterus)) {
              _tmp_7 = null
            } else {
              _tmp_7 = _stmt.getText(_cursorIndexOfUterus)
            }
            _tmpUterus = AreaConverterInteger.revert(_tmp_7)
            val _tmpMusicUrl: String?
            if (_stmt.isNull(_cursorIndexOfMusicUrl)) {
              _tmpMusicUrl = null
            } else {
              _tmpMusicUrl = _stmt.getText(_cursorIndexOfMusicUrl)
            }
            val _tmpUterusReset: MutableList<FetalRecord>
            val _tmp_8: String?
            if (_stmt.isNull(_cursorIndexOfUterusReset)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getText(_cursorIndexOfUterusReset)
            }
            _tmpUterusReset = AreaConverter.revert(_tmp_8)
            // The four Int? fields at the end of the record keep NULL as null. They are never
            // defaulted to 0.
            val _tmpIsAutoMove: Int?
            if (_stmt.isNull(_cursorIndexOfIsAutoMove)) {
              _tmpIsAutoMove = null
            } else {
              _tmpIsAutoMove = _stmt.getLong(_cursorIndexOfIsAutoMove).toInt()
            }
            val _tmpNowMovement: Int?
            if (_stmt.isNull(_cursorIndexOfNowMovement)) {
              _tmpNowMovement = null
            } else {
              _tmpNowMovement = _stmt.getLong(_cursorIndexOfNowMovement).toInt()
            }
            val _tmpLastMovement: Int?
            if (_stmt.isNull(_cursorIndexOfLastMovement)) {
              _tmpLastMovement = null
            } else {
              _tmpLastMovement = _stmt.getLong(_cursorIndexOfLastMovement).toInt()
            }
            val _tmpDiscomfortFlag: Int?
            if (_stmt.isNull(_cursorIndexOfDiscomfortFlag)) {
              _tmpDiscomfortFlag = null
            } else {
              _tmpDiscomfortFlag = _stmt.getLong(_cursorIndexOfDiscomfortFlag).toInt()
            }
            // Arguments are passed by position and must follow the MonitorDataRecord constructor
            // order. Several neighbours share a type, such as the three List<FetalRecord> fields
            // and the Int? fields. Reordering constructor parameters would still compile and
            // silently swap their data.
            _tmpMonitorDataRecord =
                MonitorDataRecord(_tmpFetalArousal,_tmpFetalMove,_tmpFetalMoveAuto,_tmpHeartRateFirst,_tmpHeartRateSecond,_tmpUterus,_tmpMusicUrl,_tmpUterusReset,_tmpIsAutoMove,_tmpNowMovement,_tmpLastMovement,_tmpDiscomfortFlag)
            _tmp_1 = _tmpMonitorDataRecord
          }
          // MonitorResult becomes null only when all 28 of its columns are NULL. That includes the
          // 14 columns of the AutoGradeInfoVo nested inside it. Any one non-null column builds the
          // object with the rest null.
          val _tmpMonitorResult: MonitorResult?
          if (_stmt.isNull(_cursorIndexOfDataType) && _stmt.isNull(_cursorIndexOfMonitorResId)
              && _stmt.isNull(_cursorIndexOfMonitorResultsId) && _stmt.isNull(_cursorIndexOfMonitorResult)
              && _stmt.isNull(_cursorIndexOfDescriptions) && _stmt.isNull(_cursorIndexOfResultId)
              && _stmt.isNull(_cursorIndexOfResultRemark) && _stmt.isNull(_cursorIndexOfModifyIds)
              && _stmt.isNull(_cursorIndexOfResultCategoryId) &&
              _stmt.isNull(_cursorIndexOfScoringType) && _stmt.isNull(_cursorIndexOfMinFetalRateValue)
              && _stmt.isNull(_cursorIndexOfMaxFetalRateValue) &&
              _stmt.isNull(_cursorIndexOfAvgFetalRate) && _stmt.isNull(_cursorIndexOfOct)
              && _stmt.isNull(_cursorIndexOfMonitorIds) && _stmt.isNull(_cursorIndexOfFinalBaseLineScore)
              && _stmt.isNull(_cursorIndexOfFinalBpmVarScore) &&
              _stmt.isNull(_cursorIndexOfFinalFreqVarScore) && _stmt.isNull(_cursorIndexOfFinalNumAccScore)
              && _stmt.isNull(_cursorIndexOfFinalNumDecScore) &&
              _stmt.isNull(_cursorIndexOfFinalFetalMoveScore) &&
              _stmt.isNull(_cursorIndexOfFinalBaseLineValue) && _stmt.isNull(_cursorIndexOfFinalBpmVarValue)
              && _stmt.isNull(_cursorIndexOfFinalFreqVarValue) &&
              _stmt.isNull(_cursorIndexOfFinalNumAccValue) && _stmt.isNull(_cursorIndexOfFinalNumDecValue)
              && _stmt.isNull(_cursorIndexOfFinalFetalMoveValue) &&
              _stmt.isNull(_cursorIndexOfFinalResult)
          ) {
            _tmpMonitorResult = null
          } else {
            val _tmpDataType: Int?
            if (_stmt.isNull(_cursorIndexOfDataType)) {
              _tmpDataType = null
            } else {
              _tmpDataType = _stmt.getLong(_cursorIndexOfDataType).toInt()
            }
            val _tmpMonitorResId: String?
            if (_stmt.isNull(_cursorIndexOfMonitorResId)) {
              _tmpMonitorResId = null
            } else {
              _tmpMonitorResId = _stmt.getText(_cursorIndexOfMonitorResId)
            }
            val _tmpMonitorResultsId: String?
            if (_stmt.isNull(_cursorIndexOfMonitorResultsId)) {
              _tmpMonitorResultsId = null
            } else {
              _tmpMonitorResultsId = _stmt.getText(_cursorIndexOfMonitorResultsId)
            }
            // The _1 suffix is needed because _tmpMonitorResult already names the embedded
            // MonitorResult object. This variable holds the monitorResult text column.
            val _tmpMonitorResult_1: String?
            if (_stmt.isNull(_cursorIndexOfMonitorResult)) {
              _tmpMonitorResult_1 = null
            } else {
              _tmpMonitorResult_1 = _stmt.getText(_cursorIndexOfMonitorResult)
            }
            val _tmpDescriptions: String?
            if (_stmt.isNull(_cursorIndexOfDescriptions)) {
              _tmpDescriptions = null
            } else {
              _tmpDescriptions = _stmt.getText(_cursorIndexOfDescriptions)
            }
            val _tmpResultId: String?
            if (_stmt.isNull(_cursorIndexOfResultId)) {
              _tmpResultId = null
            } else {
              _tmpResultId = _stmt.getText(_cursorIndexOfResultId)
            }
            val _tmpResultRemark: String?
            if (_stmt.isNull(_cursorIndexOfResultRemark)) {
              _tmpResultRemark = null
            } else {
              _tmpResultRemark = _stmt.getText(_cursorIndexOfResultRemark)
            }
            val _tmpModifyIds: String?
            if (_stmt.isNull(_cursorIndexOfModifyIds)) {
              _tmpModifyIds = null
            } else {
              _tmpModifyIds = _stmt.getText(_cursorIndexOfModifyIds)
            }
            // resultCategoryId is the only Int? among the leading identifier fields of
            // MonitorResult. The others are text.
            val _tmpResultCategoryId: Int?
            if (_stmt.isNull(_cursorIndexOfResultCategoryId)) {
              _tmpResultCategoryId = null
            } else {
              _tmpResultCategoryId = _stmt.getLong(_cursorIndexOfResultCategoryId).toInt()
            }
            val _tmpScoringType: String?
            if (_stmt.isNull(_cursorIndexOfScoringType)) {
              _tmpScoringType = null
            } else {
              _tmpScoringType = _stmt.getText(_cursorIndexOfScoringType)
            }
            val _tmpMinFetalRateValue: Int?
            if (_stmt.isNull(_cursorIndexOfMinFetalRateValue)) {
              _tmpMinFetalRateValue = null
            } else {
              _tmpMinFetalRateValue = _stmt.getLong(_cursorIndexOfMinFetalRateValue).toInt()
            }
            val _tmpMaxFetalRateValue: Int?
            if (_stmt.isNull(_cursorIndexOfMaxFetalRateValue)) {
              _tmpMaxFetalRateValue = null
            } else {
              _tmpMaxFetalRateValue = _stmt.getLong(_cursorIndexOfMaxFetalRateValue).toInt()
            }
            val _tmpAvgFetalRate: Int?
            if (_stmt.isNull(_cursorIndexOfAvgFetalRate)) {
              _tmpAvgFetalRate = null
            } else {
              _tmpAvgFetalRate = _stmt.getLong(_cursorIndexOfAvgFetalRate).toInt()
            }
            val _tmpOct: String?
            if (_stmt.isNull(_cursorIndexOfOct)) {
              _tmpOct = null
            } else {
              _tmpOct = _stmt.getText(_cursorIndexOfOct)
            }
            // AutoGradeInfoVo is embedded one level deeper, inside MonitorResult. It becomes null
            // only when all 14 of its columns, monitorIds through finalResult, are NULL.
            val _tmpAutoGradeInfoVo: AutoGradeInfoVo?
            if (_stmt.isNull(_cursorIndexOfMonitorIds) && _stmt.isNull(_cursorIndexOfFinalBaseLineScore)
                && _stmt.isNull(_cursorIndexOfFinalBpmVarScore) &&
                _stmt.isNull(_cursorIndexOfFinalFreqVarScore) &&
                _stmt.isNull(_cursorIndexOfFinalNumAccScore) &&
                _stmt.isNull(_cursorIndexOfFinalNumDecScore) &&
                _stmt.isNull(_cursorIndexOfFinalFetalMoveScore) &&
                _stmt.isNull(_cursorIndexOfFinalBaseLineValue) &&
                _stmt.isNull(_cursorIndexOfFinalBpmVarValue) &&
                _stmt.isNull(_cursorIndexOfFinalFreqVarValue) &&
                _stmt.isNull(_cursorIndexOfFinalNumAccValue) &&
                _stmt.isNull(_cursorIndexOfFinalNumDecValue) &&
                _stmt.isNull(_cursorIndexOfFinalFetalMoveValue) &&
                _stmt.isNull(_cursorIndexOfFinalResult)
            ) {
              _tmpAutoGradeInfoVo = null
            } else {
              val _tmpMonitorIds: String?
              if (_stmt.isNull(_cursorIndexOfMonitorIds)) {
                _tmpMonitorIds = null
              } else {
                _tmpMonitorIds = _stmt.getText(_cursorIndexOfMonitorIds)
              }
              // Each score and value below is an Int?. NULL stays null, and non-null values are
              // cut to 32 bits by toInt().
              val _tmpFinalBaseLineScore: Int?
              if (_stmt.isNull(_cursorIndexOfFinalBaseLineScore)) {
                _tmpFinalBaseLineScore = null
              } else {
                _tmpFinalBaseLineScore = _stmt.getLong(_cursorIndexOfFinalBaseLineScore).toInt()
              }
              val _tmpFinalBpmVarScore: Int?
              if (_stmt.isNull(_cursorIndexOfFinalBpmVarScore)) {
                _tmpFinalBpmVarScore = null
              } else {
                _tmpFinalBpmVarScore = _stmt.getLong(_cursorIndexOfFinalBpmVarScore).toInt()
              }
              val _tmpFinalFreqVarScore: Int?
              if (_stmt.isNull(_cursorIndexOfFinalFreqVarScore)) {
                _tmpFinalFreqVarScore = null
              } else {
                _tmpFinalFreqVarScore = _stmt.getLong(_cursorIndexOfFinalFreqVarScore).toInt()
              }
              val _tmpFinalNumAccScore: Int?
              if (_stmt.isNull(_cursorIndexOfFinalNumAccScore)) {
                _tmpFinalNumAccScore = null
              } else {
                _tmpFinalNumAccScore = _stmt.getLong(_cursorIndexOfFinalNumAccScore).toInt()
              }
              val _tmpFinalNumDecScore: Int?
              if (_stmt.isNull(_cursorIndexOfFinalNumDecScore)) {
                _tmpFinalNumDecScore = null
              } else {
                _tmpFinalNumDecScore = _stmt.getLong(_cursorIndexOfFinalNumDecScore).toInt()
              }
              val _tmpFinalFetalMoveScore: Int?
              if (_stmt.isNull(_cursorIndexOfFinalFetalMoveScore)) {
                _tmpFinalFetalMoveScore = null
              } else {
                _tmpFinalFetalMoveScore = _stmt.getLong(_cursorIndexOfFinalFetalMoveScore).toInt()
              }
              val _tmpFinalBaseLineValue: Int?
              if (_stmt.isNull(_cursorIndexOfFinalBaseLineValue)) {
                _tmpFinalBaseLineValue = null
              } else {
                _tmpFinalBaseLineValue = _stmt.getLong(_cursorIndexOfFinalBaseLineValue).toInt()
              }
              val _tmpFinalBpmVarValue: Int?
              if (_stmt.isNull(_cursorIndexOfFinalBpmVarValue)) {
                _tmpFinalBpmVarValue = null
              } else {
                _tmpFinalBpmVarValue = _stmt.getLong(_cursorIndexOfFinalBpmVarValue).toInt()
              }
              val _tmpFinalFreqVarValue: Int?
              if (_stmt.isNull(_cursorIndexOfFinalFreqVarValue)) {
                _tmpFinalFreqVarValue = null
              } else {
                _tmpFinalFreqVarValue = _stmt.getLong(_cursorIndexOfFinalFreqVarValue).toInt()
              }
              val _tmpFinalNumAccValue: Int?
              if (_stmt.isNull(_cursorIndexOfFinalNumAccValue)) {
                _tmpFinalNumAccValue = null
              } else {
                _tmpFinalNumAccValue = _stmt.getLong(_cursorIndexOfFinalNumAccValue).toInt()
              }
              val _tmpFinalNumDecValue: Int?
              if (_stmt.isNull(_cursorIndexOfFinalNumDecValue)) {
                _tmpFinalNumDecValue = null
              } else {
                _tmpFinalNumDecValue = _stmt.getLong(_cursorIndexOfFinalNumDecValue).toInt()
              }
              val _tmpFinalFetalMoveValue: Int?
              if (_stmt.isNull(_cursorIndexOfFinalFetalMoveValue)) {
                _tmpFinalFetalMoveValue = null
              } else {
                _tmpFinalFetalMoveValue = _stmt.getLong(_cursorIndexOfFinalFetalMoveValue).toInt()
              }
              val _tmpFinalResult: Int?
              if (_stmt.isNull(_cursorIndexOfFinalResult)) {
                _tmpFinalResult = null
              } else {
                _tmpFinalResult = _stmt.getLong(_cursorIndexOfFinalResult).toInt()
              }
              // Positional arguments must match the AutoGradeInfoVo constructor. Thirteen of the
              // fourteen are Int?, so a reordered parameter list would compile and mix scores with
              // values.
              _tmpAutoGradeInfoVo = AutoGradeInfoVo(_tmpMonitorIds,_tmpFinalBaseLineScore,_tmpFinalBpmVarScore,_tmpFinalFreqVarScore,_tmpFinalNumAccScore,_tmpFinalNumDecScore,_tmpFinalFetalMoveScore,_tmpFinalBaseLineValue,_tmpFinalBpmVarValue,_tmpFinalFreqVarValue,_tmpFinalNumAccValue,_tmpFinalNumDecValue,_tmpFinalFetalMoveValue,_tmpFinalResult)
            }
            // AutoGradeInfoVo is passed eighth, between resultRemark and modifyIds. That follows
            // the MonitorResult constructor order, not the column order used above. Many
            // neighbours are String?, so a reordered parameter list would compile and place text
            // in the wrong field.
            _tmpMonitorResult =
                MonitorResult(_tmpDataType,_tmpMonitorResId,_tmpMonitorResultsId,_tmpMonitorResult_1,_tmpDescriptions,_tmpResultId,_tmpResultRemark,_tmpAutoGradeInfoVo,_tmpModifyIds,_tmpResultCategoryId,_tmpScoringType,_tmpMinFetalRateValue,_tmpMaxFetalRateValue,_tmpAvgFetalRate,_tmpOct)
          }
          // MonitorDatas takes the record first, then monitorResIds, then the result. Either
          // object may be null under the rules above while the MonitorDatas itself is not.
          _tmp = MonitorDatas(_tmp_1,_tmpMonitorResIds,_tmpMonitorResult)
        }
        // Null when all 41 embedded columns were NULL, otherwise the object built in the branch
        // above.
        _tmpMonitorDatas = _tmp
        // Positional arguments must follow the MonitorData constructor order. The embedded
        // MonitorDatas goes 26th, between isTips and orderId, not where its columns appear in the
        // table. Most neighbours are String? or Int, so a reordered constructor would compile and
        // swap data without an error.
        _item =
            MonitorData(_tmpBeginTime,_tmpUid,_tmpBusinessId,_tmpCollectionType,_tmpEndTime,_tmpEquipmentMac,_tmpEquipmentName,_tmpSerialNumber,_tmpCreateTime,_tmpType,_tmpVersion,_tmpLocalFile,_tmpCostTime,_tmpDescription,_tmpHospitalName,_tmpInterpretationTime,_tmpModifyTime,_tmpModifyId,_tmpMonitorResults,_tmpMonitorType,_tmpStatus,_tmpUserId,_tmpAudioName,_tmpIsLocal,_tmpIsTips,_tmpMonitorDatas,_tmpOrderId,_tmpCompleteTime,_tmpIsUpload,_tmpBillType,_tmpId,_tmpDescriptionField,_tmpScoringResultRequired,_tmpIsXibei,_tmpFetalPosition)
        // Each row yields a new MonitorData. Nothing is shared between rows except the column
        // indexes.
        _result.add(_item)
      }
      // This returns from the lambda passed to performBlocking, not from _privateGetAll itself.
      // The list reaches the caller through performBlocking.
      return@performBlocking _result
    } finally {
      // This runs on success and on failure, so a throwing lookup, converter or constructor does
      // not leave the statement open.
      _stmt.close()
    }
  }

    /**
     * Looks up a monitorData row by its beginTime column, which is the only filter applied, and
     * rebuilds the full MonitorData including its embedded groups. Returns null when no row
     * matches.
     */
    override fun getByUserId(beginTime: String): MonitorData? {
        // performBlocking runs the block on a database connection and blocks the calling thread
        // until it returns. The two flags ask for a read-only connection with no surrounding
        // transaction.
        return performBlocking(this.__db, true, false) { _connection ->
            val _sql: String = "SELECT * FROM monitorData WHERE beginTime= ?"
            // beginTime is bound as a parameter instead of being spliced into the SQL text, so
            // quote characters in the value cannot change the query.
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // SQLite parameter indexes start at 1; the query has a single placeholder.
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, beginTime)
                // Each index is resolved by column name once, before stepping, because SELECT *
                // fixes no column order in this code. getColumnIndexOrThrow throws when a name is
                // absent from the result. The monitorData table must therefore have every column
                // looked up below, or every call fails before any row is read.
                val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(
                    _stmt,
                    "beginTime"
                )
                // The table column "uid" feeds the Int id argument of MonitorData. The column
                // named "id", further down, feeds a separate nullable text field.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfBusinessId: Int =
                    getColumnIndexOrThrow(_stmt, "businessId")
                val _columnIndexOfCollectionType: Int =
                    getColumnIndexOrThrow(_stmt, "collectionType")
                val _columnIndexOfEndTime: Int =
                    getColumnIndexOrThrow(_stmt, "endTime")
                val _columnIndexOfEquipmentMac: Int =
                    getColumnIndexOrThrow(_stmt, "equipmentMac")
                val _columnIndexOfEquipmentName: Int =
                    getColumnIndexOrThrow(_stmt, "equipmentName")
                val _columnIndexOfSerialNumber: Int =
                    getColumnIndexOrThrow(_stmt, "serialNumber")
                val _columnIndexOfCreateTime: Int =
                    getColumnIndexOrThrow(_stmt, "createTime")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfVersion: Int =
                    getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfLocalFile: Int =
                    getColumnIndexOrThrow(_stmt, "localFile")
                val _columnIndexOfCostTime: Int =
                    getColumnIndexOrThrow(_stmt, "costTime")
                val _columnIndexOfDescription: Int =
                    getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfHospitalName: Int =
                    getColumnIndexOrThrow(_stmt, "hospitalName")
                val _columnIndexOfInterpretationTime: Int =
                    getColumnIndexOrThrow(_stmt, "interpretationTime")
                val _columnIndexOfModifyTime: Int =
                    getColumnIndexOrThrow(_stmt, "modifyTime")
                val _columnIndexOfModifyId: Int =
                    getColumnIndexOrThrow(_stmt, "modifyId")
                val _columnIndexOfMonitorResults: Int =
                    getColumnIndexOrThrow(_stmt, "monitorResults")
                val _columnIndexOfMonitorType: Int =
                    getColumnIndexOrThrow(_stmt, "monitorType")
                val _columnIndexOfStatus: Int =
                    getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfUserId: Int =
                    getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfAudioName: Int =
                    getColumnIndexOrThrow(_stmt, "audioName")
                val _columnIndexOfIsLocal: Int =
                    getColumnIndexOrThrow(_stmt, "isLocal")
                val _columnIndexOfIsTips: Int =
                    getColumnIndexOrThrow(_stmt, "isTips")
                val _columnIndexOfOrderId: Int =
                    getColumnIndexOrThrow(_stmt, "orderId")
                val _columnIndexOfCompleteTime: Int =
                    getColumnIndexOrThrow(_stmt, "completeTime")
                val _columnIndexOfIsUpload: Int =
                    getColumnIndexOrThrow(_stmt, "isUpload")
                val _columnIndexOfBillType: Int =
                    getColumnIndexOrThrow(_stmt, "billType")
                // Column "id" is read as nullable text into _tmpIdd and is unrelated to "uid".
                val _columnIndexOfIdd: Int = getColumnIndexOrThrow(_stmt, "id")
                // Column "descriptionField" maps to _tmpDescript. It is separate from both the
                // "description" column above and the "descriptions" column in the result group.
                val _columnIndexOfDescript: Int =
                    getColumnIndexOrThrow(_stmt, "descriptionField")
                val _columnIndexOfScoringResultRequired: Int =
                    getColumnIndexOrThrow(_stmt, "scoringResultRequired")
                val _columnIndexOfIsXibei: Int =
                    getColumnIndexOrThrow(_stmt, "isXibei")
                val _columnIndexOfFetalPosition: Int =
                    getColumnIndexOrThrow(_stmt, "fetalPosition")
                val _columnIndexOfMonitorResIds: Int =
                    getColumnIndexOrThrow(_stmt, "monitorResIds")
                val _columnIndexOfFetalArousal: Int =
                    getColumnIndexOrThrow(_stmt, "fetalArousal")
                val _columnIndexOfFetalMove: Int =
                    getColumnIndexOrThrow(_stmt, "fetalMove")
                val _columnIndexOfFetalMoveAuto: Int =
                    getColumnIndexOrThrow(_stmt, "fetalMoveAuto")
                val _columnIndexOfHeartRateFirst: Int =
                    getColumnIndexOrThrow(_stmt, "heartRateFirst")
                val _columnIndexOfHeartRateSecond: Int =
                    getColumnIndexOrThrow(_stmt, "heartRateSecond")
                val _columnIndexOfUterus: Int =
                    getColumnIndexOrThrow(_stmt, "uterus")
                val _columnIndexOfMusicUrl: Int =
                    getColumnIndexOrThrow(_stmt, "musicUrl")
                val _columnIndexOfUterusReset: Int =
                    getColumnIndexOrThrow(_stmt, "uterusReset")
                val _columnIndexOfIsAutoMove: Int =
                    getColumnIndexOrThrow(_stmt, "isAutoMove")
                val _columnIndexOfNowMovement: Int =
                    getColumnIndexOrThrow(_stmt, "nowMovement")
                val _columnIndexOfLastMovement: Int =
                    getColumnIndexOrThrow(_stmt, "lastMovement")
                val _columnIndexOfDiscomfortFlag: Int =
                    getColumnIndexOrThrow(_stmt, "discomfortFlag")
                val _columnIndexOfDataType: Int =
                    getColumnIndexOrThrow(_stmt, "dataType")
                val _columnIndexOfMonitorResId: Int =
                    getColumnIndexOrThrow(_stmt, "monitorResId")
                val _columnIndexOfMonitorResultsId: Int =
                    getColumnIndexOrThrow(_stmt, "monitorResultsId")
                val _columnIndexOfMonitorResult: Int =
                    getColumnIndexOrThrow(_stmt, "monitorResult")
                val _columnIndexOfDescriptions: Int =
                    getColumnIndexOrThrow(_stmt, "descriptions")
                val _columnIndexOfResultId: Int =
                    getColumnIndexOrThrow(_stmt, "resultId")
                val _columnIndexOfResultRemark: Int =
                    getColumnIndexOrThrow(_stmt, "resultRemark")
                val _columnIndexOfModifyIds: Int =
                    getColumnIndexOrThrow(_stmt, "modifyIds")
                val _columnIndexOfResultCategoryId: Int =
                    getColumnIndexOrThrow(_stmt, "resultCategoryId")
                val _columnIndexOfScoringType: Int =
                    getColumnIndexOrThrow(_stmt, "scoringType")
                val _columnIndexOfMinFetalRateValue: Int =
                    getColumnIndexOrThrow(_stmt, "minFetalRateValue")
                val _columnIndexOfMaxFetalRateValue: Int =
                    getColumnIndexOrThrow(_stmt, "maxFetalRateValue")
                val _columnIndexOfAvgFetalRate: Int =
                    getColumnIndexOrThrow(_stmt, "avgFetalRate")
                val _columnIndexOfOct: Int = getColumnIndexOrThrow(_stmt, "oct")
                val _columnIndexOfMonitorIds: Int =
                    getColumnIndexOrThrow(_stmt, "monitorIds")
                val _columnIndexOfFinalBaseLineScore: Int =
                    getColumnIndexOrThrow(_stmt, "finalBaseLineScore")
                val _columnIndexOfFinalBpmVarScore: Int =
                    getColumnIndexOrThrow(_stmt, "finalBpmVarScore")
                val _columnIndexOfFinalFreqVarScore: Int =
                    getColumnIndexOrThrow(_stmt, "finalFreqVarScore")
                val _columnIndexOfFinalNumAccScore: Int =
                    getColumnIndexOrThrow(_stmt, "finalNumAccScore")
                val _columnIndexOfFinalNumDecScore: Int =
                    getColumnIndexOrThrow(_stmt, "finalNumDecScore")
                val _columnIndexOfFinalFetalMoveScore: Int =
                    getColumnIndexOrThrow(_stmt, "finalFetalMoveScore")
                val _columnIndexOfFinalBaseLineValue: Int =
                    getColumnIndexOrThrow(_stmt, "finalBaseLineValue")
                val _columnIndexOfFinalBpmVarValue: Int =
                    getColumnIndexOrThrow(_stmt, "finalBpmVarValue")
                val _columnIndexOfFinalFreqVarValue: Int =
                    getColumnIndexOrThrow(_stmt, "finalFreqVarValue")
                val _columnIndexOfFinalNumAccValue: Int =
                    getColumnIndexOrThrow(_stmt, "finalNumAccValue")
                val _columnIndexOfFinalNumDecValue: Int =
                    getColumnIndexOrThrow(_stmt, "finalNumDecValue")
                val _columnIndexOfFinalFetalMoveValue: Int =
                    getColumnIndexOrThrow(_stmt, "finalFetalMoveValue")
                val _columnIndexOfFinalResult: Int =
                    getColumnIndexOrThrow(_stmt, "finalResult")
                // Only the first row returned by step() is read. No match gives null. When several
                // rows share the same beginTime, the rest are ignored, and which row comes first
                // is not fixed because the query has no ORDER BY.
                val _result: MonitorData?
                if (_stmt.step()) {
                    // Nullable text columns are tested with isNull first, so a stored NULL becomes
                    // null instead of being read through getText.
                    val _tmpBeginTime: String?
                    if (_stmt.isNull(_columnIndexOfBeginTime)) {
                        _tmpBeginTime = null
                    } else {
                        _tmpBeginTime = _stmt.getText(_columnIndexOfBeginTime)
                    }
                    // Columns read into a non-null Int are fetched with getLong and no isNull
                    // check, so a NULL stored there comes back as 0 rather than failing. toInt
                    // keeps only the low 32 bits: a stored 4294967297 reads as 1, and 2147483648
                    // reads as -2147483648.
                    val _tmpId: Int = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpBusinessId: Int = _stmt.getLong(_columnIndexOfBusinessId).toInt()
                    val _tmpCollectionType: Int = _stmt.getLong(_columnIndexOfCollectionType).toInt()
                    val _tmpEndTime: String?
                    if (_stmt.isNull(_columnIndexOfEndTime)) {
                        _tmpEndTime = null
                    } else {
                        _tmpEndTime = _stmt.getText(_columnIndexOfEndTime)
                    }
                    val _tmpEquipmentMac: String?
                    if (_stmt.isNull(_columnIndexOfEquipmentMac)) {
                        _tmpEquipmentMac = null
                    } else {
                        _tmpEquipmentMac = _stmt.getText(_columnIndexOfEquipmentMac)
                    }
                    val _tmpEquipmentName: String?
                    if (_stmt.isNull(_columnIndexOfEquipmentName)) {
                        _tmpEquipmentName = null
                    } else {
                        _tmpEquipmentName = _stmt.getText(_columnIndexOfEquipmentName)
                    }
                    val _tmpSerialNumber: String?
                    if (_stmt.isNull(_columnIndexOfSerialNumber)) {
                        _tmpSerialNumber = null
                    } else {
                        _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
                    }
                    val _tmpCreateTime: String?
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmpCreateTime = null
                    } else {
                        _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
                    }
                    val _tmpType: String?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_columnIndexOfType)
                    }
                    val _tmpVersion: String?
                    if (_stmt.isNull(_columnIndexOfVersion)) {
                        _tmpVersion = null
                    } else {
                        _tmpVersion = _stmt.getText(_columnIndexOfVersion)
                    }
                    val _tmpLocalFile: String?
                    if (_stmt.isNull(_columnIndexOfLocalFile)) {
                        _tmpLocalFile = null
                    } else {
                        _tmpLocalFile = _stmt.getText(_columnIndexOfLocalFile)
                    }
                    val _tmpCostTime: String?
                    if (_stmt.isNull(_columnIndexOfCostTime)) {
                        _tmpCostTime = null
                    } else {
                        _tmpCostTime = _stmt.getText(_columnIndexOfCostTime)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(_columnIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    }
                    val _tmpHospitalName: String?
                    if (_stmt.isNull(_columnIndexOfHospitalName)) {
                        _tmpHospitalName = null
                    } else {
                        _tmpHospitalName = _stmt.getText(_columnIndexOfHospitalName)
                    }
                    val _tmpInterpretationTime: String?
                    if (_stmt.isNull(_columnIndexOfInterpretationTime)) {
                        _tmpInterpretationTime = null
                    } else {
                        _tmpInterpretationTime = _stmt.getText(_columnIndexOfInterpretationTime)
                    }
                    val _tmpModifyTime: String?
                    if (_stmt.isNull(_columnIndexOfModifyTime)) {
                        _tmpModifyTime = null
                    } else {
                        _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime)
                    }
                    val _tmpModifyId: String?
                    if (_stmt.isNull(_columnIndexOfModifyId)) {
                        _tmpModifyId = null
                    } else {
                        _tmpModifyId = _stmt.getText(_columnIndexOfModifyId)
                    }
                    // monitorResults here is a plain Int column on the row, read with no NULL
                    // check. It is not the embedded result group built further down.
                    val _tmpMonitorResults: Int = _stmt.getLong(_columnIndexOfMonitorResults).toInt()
                    val _tmpMonitorType: Int = _stmt.getLong(_columnIndexOfMonitorType).toInt()
                    val _tmpStatus: Int = _stmt.getLong(_columnIndexOfStatus).toInt()
                    val _tmpUserId: String?
                    if (_stmt.isNull(_columnIndexOfUserId)) {
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getText(_columnIndexOfUserId)
                    }
                    val _tmpAudioName: String?
                    if (_stmt.isNull(_columnIndexOfAudioName)) {
                        _tmpAudioName = null
                    } else {
                        _tmpAudioName = _stmt.getText(_columnIndexOfAudioName)
                    }
                    val _tmpIsLocal: Int = _stmt.getLong(_columnIndexOfIsLocal).toInt()
                    // isTips keeps NULL as null, unlike isLocal just above, which turns a NULL
                    // into 0.
                    val _tmpIsTips: Int?
                    if (_stmt.isNull(_columnIndexOfIsTips)) {
                        _tmpIsTips = null
                    } else {
                        _tmpIsTips = _stmt.getLong(_columnIndexOfIsTips).toInt()
                    }
                    val _tmpOrderId: String?
                    if (_stmt.isNull(_columnIndexOfOrderId)) {
                        _tmpOrderId = null
                    } else {
                        _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
                    }
                    val _tmpCompleteTime: String?
                    if (_stmt.isNull(_columnIndexOfCompleteTime)) {
                        _tmpCompleteTime = null
                    } else {
                        _tmpCompleteTime = _stmt.getText(_columnIndexOfCompleteTime)
                    }
                    // isUpload and billType have no NULL check, so a NULL in either reads as 0 and
                    // cannot be told apart from a stored 0.
                    val _tmpIsUpload: Int = _stmt.getLong(_columnIndexOfIsUpload).toInt()
                    val _tmpBillType: Int = _stmt.getLong(_columnIndexOfBillType).toInt()
                    val _tmpIdd: String?
                    if (_stmt.isNull(_columnIndexOfIdd)) {
                        _tmpIdd = null
                    } else {
                        _tmpIdd = _stmt.getText(_columnIndexOfIdd)
                    }
                    val _tmpDescript: String?
                    if (_stmt.isNull(_columnIndexOfDescript)) {
                        _tmpDescript = null
                    } else {
                        _tmpDescript = _stmt.getText(_columnIndexOfDescript)
                    }
                    var _tmpScoringResultRequired: Int = _stmt.getLong(_columnIndexOfScoringResultRequired).toInt()
                    val _tmpIsXibei: Int
                    _tmpIsXibei = _stmt.getLong(_columnIndexOfIsXibei).toInt()
                    // fetalPosition is a nullable Int, so NULL survives as null here.
                    val _tmpFetalPosition: Int?
                    if (_stmt.isNull(_columnIndexOfFetalPosition)) {
                        _tmpFetalPosition = null
                    } else {
                        _tmpFetalPosition = _stmt.getLong(_columnIndexOfFetalPosition).toInt()
                    }
                    // The embedded MonitorDatas is null only when every one of its flattened
                    // columns is NULL. That includes monitorResIds and all the columns of the
                    // nested record, result and grade groups. One non-null column anywhere is
                    // enough to build the object, with every other field null. This test has to
                    // list the union of the three inner tests plus monitorResIds. A column left
                    // out here but read below would be lost whenever it is the only one set,
                    // because the whole group would come back null.
                    val _tmpDatas: MonitorDatas?
                    if (_stmt.isNull(_columnIndexOfMonitorResIds) && _stmt.isNull(_columnIndexOfFetalArousal) &&
                        _stmt.isNull(_columnIndexOfFetalMove) && _stmt.isNull(_columnIndexOfFetalMoveAuto)
                        &&
                        _stmt.isNull(_columnIndexOfHeartRateFirst) && _stmt.isNull(_columnIndexOfHeartRateSecond)
                        &&
                        _stmt.isNull(_columnIndexOfUterus) && _stmt.isNull(_columnIndexOfMusicUrl) &&
                        _stmt.isNull(_columnIndexOfUterusReset) && _stmt.isNull(_columnIndexOfIsAutoMove)
                        &&
                        _stmt.isNull(_columnIndexOfNowMovement) && _stmt.isNull(_columnIndexOfLastMovement) &&
                        _stmt.isNull(_columnIndexOfDiscomfortFlag) && _stmt.isNull(_columnIndexOfDataType)
                        &&
                        _stmt.isNull(_columnIndexOfMonitorResId) && _stmt.isNull(_columnIndexOfMonitorResultsId)
                        &&
                        _stmt.isNull(_columnIndexOfMonitorResult) && _stmt.isNull(_columnIndexOfDescriptions)
                        &&
                        _stmt.isNull(_columnIndexOfResultId) && _stmt.isNull(_columnIndexOfResultRemark)
                        &&
                        _stmt.isNull(_columnIndexOfModifyIds) && _stmt.isNull(_columnIndexOfResultCategoryId)
                        &&
                        _stmt.isNull(_columnIndexOfScoringType) && _stmt.isNull(_columnIndexOfMinFetalRateValue)
                        &&
                        _stmt.isNull(_columnIndexOfMaxFetalRateValue) && _stmt.isNull(_columnIndexOfAvgFetalRate)
                        &&
                        _stmt.isNull(_columnIndexOfOct) && _stmt.isNull(_columnIndexOfMonitorIds) &&
                        _stmt.isNull(_columnIndexOfFinalBaseLineScore) && _stmt.isNull(_columnIndexOfFinalBpmVarScore)
                        && _stmt.isNull(_columnIndexOfFinalFreqVarScore) && _stmt.isNull(_columnIndexOfFinalNumAccScore)
                        && _stmt.isNull(_columnIndexOfFinalNumDecScore) && _stmt.isNull(_columnIndexOfFinalFetalMoveScore)
                        && _stmt.isNull(_columnIndexOfFinalBaseLineValue) && _stmt.isNull(_columnIndexOfFinalBpmVarValue)
                        && _stmt.isNull(_columnIndexOfFinalFreqVarValue) && _stmt.isNull(_columnIndexOfFinalNumAccValue)
                        && _stmt.isNull(_columnIndexOfFinalNumDecValue) && _stmt.isNull(_columnIndexOfFinalFetalMoveValue)
                        && _stmt.isNull(_columnIndexOfFinalResult)
                    ) {
                        _tmpDatas = null
                    } else {
                        val _tmpMonitorResIds: String?
                        if (_stmt.isNull(_columnIndexOfMonitorResIds)) {
                            _tmpMonitorResIds = null
                        } else {
                            _tmpMonitorResIds = _stmt.getText(_columnIndexOfMonitorResIds)
                        }
                        // MonitorDataRecord is null when all twelve of its columns, fetalArousal
                        // through discomfortFlag, are NULL. In that case none of the converters
                        // below run. So a MonitorDatas can exist with a null record when only
                        // monitorResIds or result columns are set.
                        val _tmpRecord: MonitorDataRecord?
                        if (_stmt.isNull(_columnIndexOfFetalArousal) && _stmt.isNull(_columnIndexOfFetalMove) &&
                            _stmt.isNull(_columnIndexOfFetalMoveAuto) && _stmt.isNull(_columnIndexOfHeartRateFirst)
                            &&
                            _stmt.isNull(_columnIndexOfHeartRateSecond) && _stmt.isNull(_columnIndexOfUterus) &&
                            _stmt.isNull(_columnIndexOfMusicUrl) && _stmt.isNull(_columnIndexOfUterusReset)
                            &&
                            _stmt.isNull(_columnIndexOfIsAutoMove) && _stmt.isNull(_columnIndexOfNowMovement)
                            &&
                            _stmt.isNull(_columnIndexOfLastMovement) && _stmt.isNull(_columnIndexOfDiscomfortFlag)
                        ) {
                            _tmpRecord = null
                        } else {
                            val _tmp_1: String?
                            if (_stmt.isNull(_columnIndexOfFetalArousal)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getText(_columnIndexOfFetalArousal)
                            }
                            // The column text, or null when the column is NULL, is passed to
                            // AreaConverter.revert. The same converter also reads fetalMove,
                            // fetalMoveAuto and uterusReset, so all four columns must hold text in
                            // the same stored form.
                            val _tmp_2: MutableList<FetalRecord>? = AreaConverter.revert(_tmp_1)
                            val _tmp_3: String?
                            if (_stmt.isNull(_columnIndexOfFetalMove)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _stmt.getText(_columnIndexOfFetalMove)
                            }
                            val _tmp_4: MutableList<FetalRecord>? = AreaConverter.revert(_tmp_3)
                            val _tmp_5: String?
                            if (_stmt.isNull(_columnIndexOfFetalMoveAuto)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _stmt.getText(_columnIndexOfFetalMoveAuto)
                            }
                            val _tmp_6: MutableList<FetalRecord>? = AreaConverter.revert(_tmp_5)
                            val _tmp_7: String?
                            if (_stmt.isNull(_columnIndexOfHeartRateFirst)) {
                                _tmp_7 = null
                            } else {
                                _tmp_7 = _stmt.getText(_columnIndexOfHeartRateFirst)
                            }
                            // heartRateFirst, heartRateSecond and uterus share
                            // AreaConverterInteger and come back as CopyOnWriteArrayList<Int>.
                            // That type differs from the FetalRecord lists above, so moving a
                            // column from one converter to the other changes the type of its
                            // field.
                            val _tmp_8: CopyOnWriteArrayList<Int>? = AreaConverterInteger.revert(_tmp_7)
                            val _tmp_9: String?
                            if (_stmt.isNull(_columnIndexOfHeartRateSecond)) {
                                _tmp_9 = null
                            } else {
                                _tmp_9 = _stmt.getText(_columnIndexOfHeartRateSecond)
                            }
                            val _tmp_10: CopyOnWriteArrayList<Int>? = AreaConverterInteger.revert(_tmp_9)
                            val _tmp_11: String?
                            if (_stmt.isNull(_columnIndexOfUterus)) {
                                _tmp_11 = null
                            } else {
                                _tmp_11 = _stmt.getText(_columnIndexOfUterus)
                            }
                            val _tmp_12: CopyOnWriteArrayList<Int>? = AreaConverterInteger.revert(_tmp_11)
                            // musicUrl is read as plain text with no converter, between the
                            // converted uterus and uterusReset columns.
                            val _tmpMusicUrl: String?
                            if (_stmt.isNull(_columnIndexOfMusicUrl)) {
                                _tmpMusicUrl = null
                            } else {
                                _tmpMusicUrl = _stmt.getText(_columnIndexOfMusicUrl)
                            }
                            val _tmp_13: String?
                            if (_stmt.isNull(_columnIndexOfUterusReset)) {
                                _tmp_13 = null
                            } else {
                                _tmp_13 = _stmt.getText(_columnIndexOfUterusReset)
                            }
                            val _tmp_14: MutableList<FetalRecord>? = AreaConverter.revert(_tmp_13)
                            // The four Int fields of the record keep NULL as null, because every
                            // record field is nullable.
                            val _tmpIsAutoMove: Int?
                            if (_stmt.isNull(_columnIndexOfIsAutoMove)) {
                                _tmpIsAutoMove = null
                            } else {
                                _tmpIsAutoMove = _stmt.getLong(_columnIndexOfIsAutoMove).toInt()
                            }
                            val _tmpNowMovement: Int?
                            if (_stmt.isNull(_columnIndexOfNowMovement)) {
                                _tmpNowMovement = null
                            } else {
                                _tmpNowMovement = _stmt.getLong(_columnIndexOfNowMovement).toInt()
                            }
                            val _tmpLastMovement: Int?
                            if (_stmt.isNull(_columnIndexOfLastMovement)) {
                                _tmpLastMovement = null
                            } else {
                                _tmpLastMovement = _stmt.getLong(_columnIndexOfLastMovement).toInt()
                            }
                            val _tmpDiscomfortFlag: Int?
                            if (_stmt.isNull(_columnIndexOfDiscomfortFlag)) {
                                _tmpDiscomfortFlag = null
                            } else {
                                _tmpDiscomfortFlag = _stmt.getLong(_columnIndexOfDiscomfortFlag).toInt()
                            }
                            // MonitorDataRecord takes its twelve arguments by position, in the
                            // same order the columns were read above. Several neighbours share a
                            // type, so a swap would not be caught by the compiler.
                            _tmpRecord = MonitorDataRecord(
                                _tmp_2, _tmp_4, _tmp_6, _tmp_8, _tmp_10, _tmp_12, _tmpMusicUrl, _tmp_14,
                                _tmpIsAutoMove, _tmpNowMovement, _tmpLastMovement, _tmpDiscomfortFlag
                            )
                        }
                        // MonitorResult is null only when its own fourteen columns and the
                        // fourteen grade columns nested in it are all NULL. Any one of the
                        // twenty-eight being set builds the object.
                        val _tmpList: MonitorResult?
                        if (_stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfMonitorResId) &&
                            _stmt.isNull(_columnIndexOfMonitorResultsId) && _stmt.isNull(_columnIndexOfMonitorResult)
                            &&
                            _stmt.isNull(_columnIndexOfDescriptions) && _stmt.isNull(_columnIndexOfResultId)
                            &&
                            _stmt.isNull(_columnIndexOfResultRemark) && _stmt.isNull(_columnIndexOfModifyIds)
                            &&
                            _stmt.isNull(_columnIndexOfResultCategoryId) && _stmt.isNull(_columnIndexOfScoringType)
                            &&
                            _stmt.isNull(_columnIndexOfMinFetalRateValue) && _stmt.isNull(_columnIndexOfMaxFetalRateValue)
                            &&
                            _stmt.isNull(_columnIndexOfAvgFetalRate) && _stmt.isNull(_columnIndexOfOct) &&
                            _stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore)
                            &&
                            _stmt.isNull(_columnIndexOfFinalBpmVarScore) && _stmt.isNull(_columnIndexOfFinalFreqVarScore)
                            &&
                            _stmt.isNull(_columnIndexOfFinalNumAccScore) && _stmt.isNull(_columnIndexOfFinalNumDecScore)
                            &&
                            _stmt.isNull(_columnIndexOfFinalFetalMoveScore) && _stmt.isNull(_columnIndexOfFinalBaseLineValue)
                            &&
                            _stmt.isNull(_columnIndexOfFinalBpmVarValue) && _stmt.isNull(_columnIndexOfFinalFreqVarValue)
                            &&
                            _stmt.isNull(_columnIndexOfFinalNumAccValue) && _stmt.isNull(_columnIndexOfFinalNumDecValue)
                            &&
                            _stmt.isNull(_columnIndexOfFinalFetalMoveValue) && _stmt.isNull(_columnIndexOfFinalResult)
                        ) {
                            _tmpList = null
                        } else {
                            val _tmpDataType: Int?
                            if (_stmt.isNull(_columnIndexOfDataType)) {
                                _tmpDataType = null
                            } else {
                                _tmpDataType = _stmt.getLong(_columnIndexOfDataType).toInt()
                            }
                            // Inside the result group each column is read separately. Any of them
                            // may be null even though the group itself exists, because one set
                            // column is enough to create it.
                            val _tmpMonitorResId: String?
                            if (_stmt.isNull(_columnIndexOfMonitorResId)) {
                                _tmpMonitorResId = null
                            } else {
                                _tmpMonitorResId = _stmt.getText(_columnIndexOfMonitorResId)
                            }
                            val _tmpMonitorResultsId: String?
                            if (_stmt.isNull(_columnIndexOfMonitorResultsId)) {
                                _tmpMonitorResultsId = null
                            } else {
                                _tmpMonitorResultsId = _stmt.getText(_columnIndexOfMonitorResultsId)
                            }
                            val _tmpMonitorResult: String?
                            if (_stmt.isNull(_columnIndexOfMonitorResult)) {
                                _tmpMonitorResult = null
                            } else {
                                _tmpMonitorResult = _stmt.getText(_columnIndexOfMonitorResult)
                            }
                            val _tmpDescriptions: String?
                            if (_stmt.isNull(_columnIndexOfDescriptions)) {
                                _tmpDescriptions = null
                            } else {
                                _tmpDescriptions = _stmt.getText(_columnIndexOfDescriptions)
                            }
                            val _tmpResultId: String?
                            if (_stmt.isNull(_columnIndexOfResultId)) {
                                _tmpResultId = null
                            } else {
                                _tmpResultId = _stmt.getText(_columnIndexOfResultId)
                            }
                            val _tmpResultRemark: String?
                            if (_stmt.isNull(_columnIndexOfResultRemark)) {
                                _tmpResultRemark = null
                            } else {
                                _tmpResultRemark = _stmt.getText(_columnIndexOfResultRemark)
                            }
                            val _tmpModifyIds: String?
                            if (_stmt.isNull(_columnIndexOfModifyIds)) {
                                _tmpModifyIds = null
                            } else {
                                _tmpModifyIds = _stmt.getText(_columnIndexOfModifyIds)
                            }
                            val _tmpResultCategoryId: Int?
                            if (_stmt.isNull(_columnIndexOfResultCategoryId)) {
                                _tmpResultCategoryId = null
                            } else {
                                _tmpResultCategoryId = _stmt.getLong(_columnIndexOfResultCategoryId).toInt()
                            }
                            val _tmpScoringType: String?
                            if (_stmt.isNull(_columnIndexOfScoringType)) {
                                _tmpScoringType = null
                            } else {
                                _tmpScoringType = _stmt.getText(_columnIndexOfScoringType)
                            }
                            val _tmpMinFetalRateValue: Int?
                            if (_stmt.isNull(_columnIndexOfMinFetalRateValue)) {
                                _tmpMinFetalRateValue = null
                            } else {
                                _tmpMinFetalRateValue = _stmt.getLong(_columnIndexOfMinFetalRateValue).toInt()
                            }
                            val _tmpMaxFetalRateValue: Int?
                            if (_stmt.isNull(_columnIndexOfMaxFetalRateValue)) {
                                _tmpMaxFetalRateValue = null
                            } else {
                                _tmpMaxFetalRateValue = _stmt.getLong(_columnIndexOfMaxFetalRateValue).toInt()
                            }
                            val _tmpAvgFetalRate: Int?
                            if (_stmt.isNull(_columnIndexOfAvgFetalRate)) {
                                _tmpAvgFetalRate = null
                            } else {
                                _tmpAvgFetalRate = _stmt.getLong(_columnIndexOfAvgFetalRate).toInt()
                            }
                            val _tmpOct: String?
                            if (_stmt.isNull(_columnIndexOfOct)) {
                                _tmpOct = null
                            } else {
                                _tmpOct = _stmt.getText(_columnIndexOfOct)
                            }
                            // The AutoGradeInfoVo group covers fourteen columns, monitorIds
                            // through finalResult, and is null only when all of them are NULL. Its
                            // test is a subset of the MonitorResult test above. A row with only
                            // grade columns set therefore gives a MonitorResult whose own fields
                            // are all null but whose grade object is present.
                            val _tmpMList: AutoGradeInfoVo?
                            if (_stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore) &&
                                _stmt.isNull(_columnIndexOfFinalBpmVarScore) && _stmt.isNull(_columnIndexOfFinalFreqVarScore)
                                &&
                                _stmt.isNull(_columnIndexOfFinalNumAccScore) && _stmt.isNull(_columnIndexOfFinalNumDecScore)
                                &&
                                _stmt.isNull(_columnIndexOfFinalFetalMoveScore) && _stmt.isNull(_columnIndexOfFinalBaseLineValue)
                                &&
                                _stmt.isNull(_columnIndexOfFinalBpmVarValue) && _stmt.isNull(_columnIndexOfFinalFreqVarValue)
                                &&
                                _stmt.isNull(_columnIndexOfFinalNumAccValue) && _stmt.isNull(_columnIndexOfFinalNumDecValue)
                                && _stmt.isNull(_columnIndexOfFinalFetalMoveValue) &&
                                _stmt.isNull(_columnIndexOfFinalResult)
                            ) {
                                _tmpMList = null
                            } else {
                                val _tmpMonitorIds: String?
                                if (_stmt.isNull(_columnIndexOfMonitorIds)) {
                                    _tmpMonitorIds = null
                                } else {
                                    _tmpMonitorIds = _stmt.getText(_columnIndexOfMonitorIds)
                                }
                                val _tmpFinalBaseLineScore: Int?
                                if (_stmt.isNull(_columnIndexOfFinalBaseLineScore)) {
                                    _tmpFinalBaseLineScore = null
                                } else {
                                    _tmpFinalBaseLineScore = _stmt.getLong(_columnIndexOfFinalBaseLineScore).toInt()
                                }
                                val _tmpFinalBpmVarScore: Int?
                                if (_stmt.isNull(_columnIndexOfFinalBpmVarScore)) {
                                    _tmpFinalBpmVarScore = null
                                } else {
                                    _tmpFinalBpmVarScore = _stmt.getLong(_columnIndexOfFinalBpmVarScore).toInt()
                                }
                                val _tmpFinalFreqVarScore: Int?
                                if (_stmt.isNull(_columnIndexOfFinalFreqVarScore)) {
                                    _tmpFinalFreqVarScore = null
                                } else {
                                    _tmpFinalFreqVarScore = _stmt.getLong(_columnIndexOfFinalFreqVarScore).toInt()
                                }
                                val _tmpFinalNumAccScore: Int?
                                if (_stmt.isNull(_columnIndexOfFinalNumAccScore)) {
                                    _tmpFinalNumAccScore = null
                                } else {
                                    _tmpFinalNumAccScore = _stmt.getLong(_columnIndexOfFinalNumAccScore).toInt()
                                }
                                val _tmpFinalNumDecScore: Int?
                                if (_stmt.isNull(_columnIndexOfFinalNumDecScore)) {
                                    _tmpFinalNumDecScore = null
                                } else {
                                    _tmpFinalNumDecScore = _stmt.getLong(_columnIndexOfFinalNumDecScore).toInt()
                                }
                                val _tmpFinalFetalMoveScore: Int?
                                if (_stmt.isNull(_columnIndexOfFinalFetalMoveScore)) {
                                    _tmpFinalFetalMoveScore = null
                                } else {
                                    _tmpFinalFetalMoveScore = _stmt.getLong(_columnIndexOfFinalFetalMoveScore).toInt()
                                }
                                val _tmpFinalBaseLineValue: Int?
                                if (_stmt.isNull(_columnIndexOfFinalBaseLineValue)) {
                                    _tmpFinalBaseLineValue = null
                                } else {
                                    _tmpFinalBaseLineValue = _stmt.getLong(_columnIndexOfFinalBaseLineValue).toInt()
                                }
                                val _tmpFinalBpmVarValue: Int?
                                if (_stmt.isNull(_columnIndexOfFinalBpmVarValue)) {
                                    _tmpFinalBpmVarValue = null
                                } else {
                                    _tmpFinalBpmVarValue = _stmt.getLong(_columnIndexOfFinalBpmVarValue).toInt()
                                }
                                val _tmpFinalFreqVarValue: Int?
                                if (_stmt.isNull(_columnIndexOfFinalFreqVarValue)) {
                                    _tmpFinalFreqVarValue = null
                                } else {
                                    _tmpFinalFreqVarValue = _stmt.getLong(_columnIndexOfFinalFreqVarValue).toInt()
                                }
                                val _tmpFinalNumAccValue: Int?
                                if (_stmt.isNull(_columnIndexOfFinalNumAccValue)) {
                                    _tmpFinalNumAccValue = null
                                } else {
                                    _tmpFinalNumAccValue = _stmt.getLong(_columnIndexOfFinalNumAccValue).toInt()
                                }
                                val _tmpFinalNumDecValue: Int?
                                if (_stmt.isNull(_columnIndexOfFinalNumDecValue)) {
                                    _tmpFinalNumDecValue = null
                                } else {
                                    _tmpFinalNumDecValue = _stmt.getLong(_columnIndexOfFinalNumDecValue).toInt()
                                }
                                val _tmpFinalFetalMoveValue: Int?
                                if (_stmt.isNull(_columnIndexOfFinalFetalMoveValue)) {
                                    _tmpFinalFetalMoveValue = null
                                } else {
                                    _tmpFinalFetalMoveValue = _stmt.getLong(_columnIndexOfFinalFetalMoveValue).toInt()
                                }
                                val _tmpFinalResult: Int?
                                if (_stmt.isNull(_columnIndexOfFinalResult)) {
                                    _tmpFinalResult = null
                                } else {
                                    _tmpFinalResult = _stmt.getLong(_columnIndexOfFinalResult).toInt()
                                }
                                // Fourteen positional arguments: monitorIds, then the six scores,
                                // then the six values in the same order, then finalResult.
                                // Adjacent Int? arguments would accept a swap without a compile
                                // error.
                                _tmpMList = AutoGradeInfoVo(
                                    _tmpMonitorIds, _tmpFinalBaseLineScore, _tmpFinalBpmVarScore,
                                    _tmpFinalFreqVarScore, _tmpFinalNumAccScore, _tmpFinalNumDecScore,
                                    _tmpFinalFetalMoveScore, _tmpFinalBaseLineValue, _tmpFinalBpmVarValue,
                                    _tmpFinalFreqVarValue, _tmpFinalNumAccValue, _tmpFinalNumDecValue,
                                    _tmpFinalFetalMoveValue, _tmpFinalResult
                                )
                            }
                            // MonitorResult is also positional. The grade object goes between
                            // resultRemark and modifyIds, not at the end, and oct comes last.
                            _tmpList = MonitorResult(
                                _tmpDataType, _tmpMonitorResId, _tmpMonitorResultsId, _tmpMonitorResult,
                                _tmpDescriptions, _tmpResultId, _tmpResultRemark, _tmpMList, _tmpModifyIds,
                                _tmpResultCategoryId, _tmpScoringType, _tmpMinFetalRateValue,
                                _tmpMaxFetalRateValue, _tmpAvgFetalRate, _tmpOct
                            )
                        }
                        // MonitorDatas gets the record and result groups, each of which may be
                        // null on its own, plus monitorResIds read directly. For example, a row
                        // where only monitorResIds is set gives MonitorDatas(null, that text,
                        // null).
                        _tmpDatas = MonitorDatas(_tmpRecord, _tmpMonitorResIds, _tmpList)
                    }
                    // MonitorData is built by position, not by name, so this argument order must
                    // match its constructor exactly. Many neighbouring arguments share the type
                    // String? or Int, so a swapped pair would still compile and quietly put one
                    // column's value into another field. _tmpDatas sits between isTips and
                    // orderId, not where its columns come in the table, and the three renamed
                    // columns "uid", "id" and "descriptionField" go in as _tmpId, _tmpIdd and
                    // _tmpDescript.
                    _result = MonitorData(
                        _tmpBeginTime, _tmpId, _tmpBusinessId, _tmpCollectionType, _tmpEndTime,
                        _tmpEquipmentMac, _tmpEquipmentName, _tmpSerialNumber, _tmpCreateTime, _tmpType,
                        _tmpVersion, _tmpLocalFile, _tmpCostTime, _tmpDescription, _tmpHospitalName,
                        _tmpInterpretationTime, _tmpModifyTime, _tmpModifyId, _tmpMonitorResults,
                        _tmpMonitorType, _tmpStatus, _tmpUserId, _tmpAudioName, _tmpIsLocal, _tmpIsTips,
                        _tmpDatas, _tmpOrderId, _tmpCompleteTime, _tmpIsUpload, _tmpBillType, _tmpIdd,
                        _tmpDescript, _tmpScoringResultRequired, _tmpIsXibei, _tmpFetalPosition
                    )
                } else {
                    _result = null
                }
                // This returns from the lambda, not from the function; performBlocking hands the
                // value back as the result of getByUserId.
                return@performBlocking _result
            } finally {
                // Closing in finally releases the statement even when a column lookup, a read or a
                // converter throws, before the exception leaves performBlocking.
                _stmt.close()
            }
        }
    }

  /**
   * The database is kept only to open connections through performBlocking.
   */
  private val db: RoomDatabase

  init {
    this.db = __db
  }

  /**
   * Returns every MonitorData row whose id column equals monitorId, with the embedded MonitorDatas
   * tree rebuilt from the same flat row. No match gives an empty list, not null.
   */
  public override fun queryByTaskId(monitorId: String): List<MonitorData> {
    // With select *, the table decides which columns come back and in what order. That is why each
    // column is looked up by name below instead of by position. If id is not unique, several rows
    // can match and all are returned.
    val _sql: String = "select * from MonitorData where id=?"
    // The flags request a read-only connection with no surrounding transaction. The calling thread
    // blocks until the lambda finishes, and the lambda's last expression, the list, becomes the
    // method's return value.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite bind indexes are 1-based, so the single placeholder is slot 1, not 0.
        _stmt.bindText(_argIndex, monitorId)
        // All column indexes are resolved once before the first step(). A renamed or dropped
        // column therefore throws here, before any row is read, rather than partway through the
        // loop.
        val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfBusinessId: Int = getColumnIndexOrThrow(_stmt, "businessId")
        val _columnIndexOfCollectionType: Int = getColumnIndexOrThrow(_stmt, "collectionType")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfEquipmentMac: Int = getColumnIndexOrThrow(_stmt, "equipmentMac")
        val _columnIndexOfEquipmentName: Int = getColumnIndexOrThrow(_stmt, "equipmentName")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLocalFile: Int = getColumnIndexOrThrow(_stmt, "localFile")
        val _columnIndexOfCostTime: Int = getColumnIndexOrThrow(_stmt, "costTime")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfHospitalName: Int = getColumnIndexOrThrow(_stmt, "hospitalName")
        val _columnIndexOfInterpretationTime: Int = getColumnIndexOrThrow(_stmt,
            "interpretationTime")
        val _columnIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
        val _columnIndexOfModifyId: Int = getColumnIndexOrThrow(_stmt, "modifyId")
        val _columnIndexOfMonitorResults: Int = getColumnIndexOrThrow(_stmt, "monitorResults")
        val _columnIndexOfMonitorType: Int = getColumnIndexOrThrow(_stmt, "monitorType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfAudioName: Int = getColumnIndexOrThrow(_stmt, "audioName")
        val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
        val _columnIndexOfIsTips: Int = getColumnIndexOrThrow(_stmt, "isTips")
        val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
        val _columnIndexOfCompleteTime: Int = getColumnIndexOrThrow(_stmt, "completeTime")
        val _columnIndexOfIsUpload: Int = getColumnIndexOrThrow(_stmt, "isUpload")
        val _columnIndexOfBillType: Int = getColumnIndexOrThrow(_stmt, "billType")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDescriptionField: Int = getColumnIndexOrThrow(_stmt, "descriptionField")
        val _columnIndexOfScoringResultRequired: Int = getColumnIndexOrThrow(_stmt,
            "scoringResultRequired")
        val _columnIndexOfIsXibei: Int = getColumnIndexOrThrow(_stmt, "isXibei")
        val _columnIndexOfFetalPosition: Int = getColumnIndexOrThrow(_stmt, "fetalPosition")
        val _columnIndexOfMonitorResIds: Int = getColumnIndexOrThrow(_stmt, "monitorResIds")
        val _columnIndexOfFetalArousal: Int = getColumnIndexOrThrow(_stmt, "fetalArousal")
        val _columnIndexOfFetalMove: Int = getColumnIndexOrThrow(_stmt, "fetalMove")
        val _columnIndexOfFetalMoveAuto: Int = getColumnIndexOrThrow(_stmt, "fetalMoveAuto")
        val _columnIndexOfHeartRateFirst: Int = getColumnIndexOrThrow(_stmt, "heartRateFirst")
        val _columnIndexOfHeartRateSecond: Int = getColumnIndexOrThrow(_stmt, "heartRateSecond")
        val _columnIndexOfUterus: Int = getColumnIndexOrThrow(_stmt, "uterus")
        val _columnIndexOfMusicUrl: Int = getColumnIndexOrThrow(_stmt, "musicUrl")
        val _columnIndexOfUterusReset: Int = getColumnIndexOrThrow(_stmt, "uterusReset")
        val _columnIndexOfIsAutoMove: Int = getColumnIndexOrThrow(_stmt, "isAutoMove")
        val _columnIndexOfNowMovement: Int = getColumnIndexOrThrow(_stmt, "nowMovement")
        val _columnIndexOfLastMovement: Int = getColumnIndexOrThrow(_stmt, "lastMovement")
        val _columnIndexOfDiscomfortFlag: Int = getColumnIndexOrThrow(_stmt, "discomfortFlag")
        val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "dataType")
        val _columnIndexOfMonitorResId: Int = getColumnIndexOrThrow(_stmt, "monitorResId")
        val _columnIndexOfMonitorResultsId: Int = getColumnIndexOrThrow(_stmt, "monitorResultsId")
        val _columnIndexOfMonitorResult: Int = getColumnIndexOrThrow(_stmt, "monitorResult")
        val _columnIndexOfDescriptions: Int = getColumnIndexOrThrow(_stmt, "descriptions")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "resultId")
        val _columnIndexOfResultRemark: Int = getColumnIndexOrThrow(_stmt, "resultRemark")
        val _columnIndexOfModifyIds: Int = getColumnIndexOrThrow(_stmt, "modifyIds")
        val _columnIndexOfResultCategoryId: Int = getColumnIndexOrThrow(_stmt, "resultCategoryId")
        val _columnIndexOfScoringType: Int = getColumnIndexOrThrow(_stmt, "scoringType")
        val _columnIndexOfMinFetalRateValue: Int = getColumnIndexOrThrow(_stmt, "minFetalRateValue")
        val _columnIndexOfMaxFetalRateValue: Int = getColumnIndexOrThrow(_stmt, "maxFetalRateValue")
        val _columnIndexOfAvgFetalRate: Int = getColumnIndexOrThrow(_stmt, "avgFetalRate")
        val _columnIndexOfOct: Int = getColumnIndexOrThrow(_stmt, "oct")
        val _columnIndexOfMonitorIds: Int = getColumnIndexOrThrow(_stmt, "monitorIds")
        val _columnIndexOfFinalBaseLineScore: Int = getColumnIndexOrThrow(_stmt, "finalBaseLineScore")
        val _columnIndexOfFinalBpmVarScore: Int = getColumnIndexOrThrow(_stmt, "finalBpmVarScore")
        val _columnIndexOfFinalFreqVarScore: Int = getColumnIndexOrThrow(_stmt, "finalFreqVarScore")
        val _columnIndexOfFinalNumAccScore: Int = getColumnIndexOrThrow(_stmt, "finalNumAccScore")
        val _columnIndexOfFinalNumDecScore: Int = getColumnIndexOrThrow(_stmt, "finalNumDecScore")
        val _columnIndexOfFinalFetalMoveScore: Int = getColumnIndexOrThrow(_stmt, "finalFetalMoveScore")
        val _columnIndexOfFinalBaseLineValue: Int = getColumnIndexOrThrow(_stmt, "finalBaseLineValue")
        val _columnIndexOfFinalBpmVarValue: Int = getColumnIndexOrThrow(_stmt, "finalBpmVarValue")
        val _columnIndexOfFinalFreqVarValue: Int = getColumnIndexOrThrow(_stmt, "finalFreqVarValue")
        val _columnIndexOfFinalNumAccValue: Int = getColumnIndexOrThrow(_stmt, "finalNumAccValue")
        val _columnIndexOfFinalNumDecValue: Int = getColumnIndexOrThrow(_stmt, "finalNumDecValue")
        val _columnIndexOfFinalFetalMoveValue: Int = getColumnIndexOrThrow(_stmt, "finalFetalMoveValue")
        val _columnIndexOfFinalResult: Int = getColumnIndexOrThrow(_stmt, "finalResult")
        // Rows are appended in the order SQLite yields them. The query has no ORDER BY, so callers
        // cannot rely on any particular ordering.
        val _result: MutableList<MonitorData> = mutableListOf()
        // step() returns false once the rows are exhausted. When nothing matches, the loop body
        // never runs and the empty list is returned.
        while (_stmt.step()) {
          val _item: MonitorData
          val _tmpBeginTime: String?
          if (_stmt.isNull(_columnIndexOfBeginTime)) {
            _tmpBeginTime = null
          } else {
            _tmpBeginTime = _stmt.getText(_columnIndexOfBeginTime)
          }
          val _tmpUid: Int
          // A NULL in a column read straight into a non-null Int comes back as 0 under SQLite's
          // conversion rules. So uid, businessId, status, isUpload and the other plain Int fields
          // cannot tell NULL apart from a stored 0. toInt() keeps only the low 32 bits, so a
          // stored 4294967297 becomes 1.
          _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpBusinessId: Int
          _tmpBusinessId = _stmt.getLong(_columnIndexOfBusinessId).toInt()
          val _tmpCollectionType: Int
          _tmpCollectionType = _stmt.getLong(_columnIndexOfCollectionType).toInt()
          val _tmpEndTime: String?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getText(_columnIndexOfEndTime)
          }
          val _tmpEquipmentMac: String?
          if (_stmt.isNull(_columnIndexOfEquipmentMac)) {
            _tmpEquipmentMac = null
          } else {
            _tmpEquipmentMac = _stmt.getText(_columnIndexOfEquipmentMac)
          }
          val _tmpEquipmentName: String?
          if (_stmt.isNull(_columnIndexOfEquipmentName)) {
            _tmpEquipmentName = null
          } else {
            _tmpEquipmentName = _stmt.getText(_columnIndexOfEquipmentName)
          }
          val _tmpSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          }
          val _tmpCreateTime: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpVersion: String?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          }
          val _tmpLocalFile: String?
          if (_stmt.isNull(_columnIndexOfLocalFile)) {
            _tmpLocalFile = null
          } else {
            _tmpLocalFile = _stmt.getText(_columnIndexOfLocalFile)
          }
          val _tmpCostTime: String?
          if (_stmt.isNull(_columnIndexOfCostTime)) {
            _tmpCostTime = null
          } else {
            _tmpCostTime = _stmt.getText(_columnIndexOfCostTime)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpHospitalName: String?
          if (_stmt.isNull(_columnIndexOfHospitalName)) {
            _tmpHospitalName = null
          } else {
            _tmpHospitalName = _stmt.getText(_columnIndexOfHospitalName)
          }
          val _tmpInterpretationTime: String?
          if (_stmt.isNull(_columnIndexOfInterpretationTime)) {
            _tmpInterpretationTime = null
          } else {
            _tmpInterpretationTime = _stmt.getText(_columnIndexOfInterpretationTime)
          }
          val _tmpModifyTime: String?
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmpModifyTime = null
          } else {
            _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime)
          }
          val _tmpModifyId: String?
          if (_stmt.isNull(_columnIndexOfModifyId)) {
            _tmpModifyId = null
          } else {
            _tmpModifyId = _stmt.getText(_columnIndexOfModifyId)
          }
          val _tmpMonitorResults: Int
          _tmpMonitorResults = _stmt.getLong(_columnIndexOfMonitorResults).toInt()
          val _tmpMonitorType: Int
          _tmpMonitorType = _stmt.getLong(_columnIndexOfMonitorType).toInt()
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpAudioName: String?
          if (_stmt.isNull(_columnIndexOfAudioName)) {
            _tmpAudioName = null
          } else {
            _tmpAudioName = _stmt.getText(_columnIndexOfAudioName)
          }
          val _tmpIsLocal: Int
          _tmpIsLocal = _stmt.getLong(_columnIndexOfIsLocal).toInt()
          // Unlike the plain Int fields above, isTips is checked for NULL first, so a missing
          // value reaches MonitorData as null rather than 0.
          val _tmpIsTips: Int?
          if (_stmt.isNull(_columnIndexOfIsTips)) {
            _tmpIsTips = null
          } else {
            _tmpIsTips = _stmt.getLong(_columnIndexOfIsTips).toInt()
          }
          val _tmpOrderId: String?
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
          }
          val _tmpCompleteTime: String?
          if (_stmt.isNull(_columnIndexOfCompleteTime)) {
            _tmpCompleteTime = null
          } else {
            _tmpCompleteTime = _stmt.getText(_columnIndexOfCompleteTime)
          }
          val _tmpIsUpload: Int
          _tmpIsUpload = _stmt.getLong(_columnIndexOfIsUpload).toInt()
          val _tmpBillType: Int
          _tmpBillType = _stmt.getLong(_columnIndexOfBillType).toInt()
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpDescriptionField: String?
          if (_stmt.isNull(_columnIndexOfDescriptionField)) {
            _tmpDescriptionField = null
          } else {
            _tmpDescriptionField = _stmt.getText(_columnIndexOfDescriptionField)
          }
          val _tmpScoringResultRequired: Int
          _tmpScoringResultRequired = _stmt.getLong(_columnIndexOfScoringResultRequired).toInt()
          val _tmpIsXibei: Int
          _tmpIsXibei = _stmt.getLong(_columnIndexOfIsXibei).toInt()
          val _tmpFetalPosition: Int?
          if (_stmt.isNull(_columnIndexOfFetalPosition)) {
            _tmpFetalPosition = null
          } else {
            _tmpFetalPosition = _stmt.getLong(_columnIndexOfFetalPosition).toInt()
          }
          // The embedded objects stay null when every one of their columns is null
          val _tmpDatas: MonitorDatas?
          if (_stmt.isNull(_columnIndexOfMonitorResIds) && _stmt.isNull(_columnIndexOfFetalArousal) &&
              _stmt.isNull(_columnIndexOfFetalMove) && _stmt.isNull(_columnIndexOfFetalMoveAuto) &&
              _stmt.isNull(_columnIndexOfHeartRateFirst) && _stmt.isNull(_columnIndexOfHeartRateSecond) &&
              _stmt.isNull(_columnIndexOfUterus) && _stmt.isNull(_columnIndexOfMusicUrl) &&
              _stmt.isNull(_columnIndexOfUterusReset) && _stmt.isNull(_columnIndexOfIsAutoMove) &&
              _stmt.isNull(_columnIndexOfNowMovement) && _stmt.isNull(_columnIndexOfLastMovement) &&
              _stmt.isNull(_columnIndexOfDiscomfortFlag) && _stmt.isNull(_columnIndexOfDataType) &&
              _stmt.isNull(_columnIndexOfMonitorResId) && _stmt.isNull(_columnIndexOfMonitorResultsId)
              && _stmt.isNull(_columnIndexOfMonitorResult) && _stmt.isNull(_columnIndexOfDescriptions)
              && _stmt.isNull(_columnIndexOfResultId) && _stmt.isNull(_columnIndexOfResultRemark) &&
              _stmt.isNull(_columnIndexOfModifyIds) && _stmt.isNull(_columnIndexOfResultCategoryId)
              && _stmt.isNull(_columnIndexOfScoringType) && _stmt.isNull(_columnIndexOfMinFetalRateValue)
              && _stmt.isNull(_columnIndexOfMaxFetalRateValue) && _stmt.isNull(_columnIndexOfAvgFetalRate)
              && _stmt.isNull(_columnIndexOfOct) && _stmt.isNull(_columnIndexOfMonitorIds) &&
              _stmt.isNull(_columnIndexOfFinalBaseLineScore) && _stmt.isNull(_columnIndexOfFinalBpmVarScore)
              && _stmt.isNull(_columnIndexOfFinalFreqVarScore) && _stmt.isNull(_columnIndexOfFinalNumAccScore)
              && _stmt.isNull(_columnIndexOfFinalNumDecScore) && _stmt.isNull(_columnIndexOfFinalFetalMoveScore)
              && _stmt.isNull(_columnIndexOfFinalBaseLineValue) && _stmt.isNull(_columnIndexOfFinalBpmVarValue)
              && _stmt.isNull(_columnIndexOfFinalFreqVarValue) && _stmt.isNull(_columnIndexOfFinalNumAccValue)
              && _stmt.isNull(_columnIndexOfFinalNumDecValue) && _stmt.isNull(_columnIndexOfFinalFetalMoveValue)
              && _stmt.isNull(_columnIndexOfFinalResult)) {
            // MonitorDatas is null only when all 41 columns it spans are NULL: monitorResIds, the
            // 12 record columns and the 28 result columns. A row with just monitorResIds set still
            // yields a MonitorDatas, with a null record and a null result.
            _tmpDatas = null
          } else {
            val _tmpMonitorResIds: String?
            if (_stmt.isNull(_columnIndexOfMonitorResIds)) {
              _tmpMonitorResIds = null
            } else {
              _tmpMonitorResIds = _stmt.getText(_columnIndexOfMonitorResIds)
            }
            // This check covers only the record's own 12 columns. The record can be null while the
            // MonitorResult built below is not, and the reverse also holds.
            val _tmpMonitorDataRecord: MonitorDataRecord?
            if (_stmt.isNull(_columnIndexOfFetalArousal) && _stmt.isNull(_columnIndexOfFetalMove) &&
                _stmt.isNull(_columnIndexOfFetalMoveAuto) &&
                _stmt.isNull(_columnIndexOfHeartRateFirst) &&
                _stmt.isNull(_columnIndexOfHeartRateSecond) && _stmt.isNull(_columnIndexOfUterus) &&
                _stmt.isNull(_columnIndexOfMusicUrl) && _stmt.isNull(_columnIndexOfUterusReset) &&
                _stmt.isNull(_columnIndexOfIsAutoMove) && _stmt.isNull(_columnIndexOfNowMovement) &&
                _stmt.isNull(_columnIndexOfLastMovement) &&
                _stmt.isNull(_columnIndexOfDiscomfortFlag)) {
              _tmpMonitorDataRecord = null
            } else {
              val _tmpFetalArousalText: String?
              if (_stmt.isNull(_columnIndexOfFetalArousal)) {
                _tmpFetalArousalText = null
              } else {
                _tmpFetalArousalText = _stmt.getText(_columnIndexOfFetalArousal)
              }
              // The converter runs only once at least one record column is non-null. A single NULL
              // column inside an otherwise populated record still passes null into
              // AreaConverter.revert, so this field follows whatever that converter returns for
              // null.
              val _tmpFetalArousal: MutableList<FetalRecord>? = AreaConverter.revert(_tmpFetalArousalText)
              val _tmpFetalMoveText: String?
              if (_stmt.isNull(_columnIndexOfFetalMove)) {
                _tmpFetalMoveText = null
              } else {
                _tmpFetalMoveText = _stmt.getText(_columnIndexOfFetalMove)
              }
              val _tmpFetalMove: MutableList<FetalRecord>? = AreaConverter.revert(_tmpFetalMoveText)
              val _tmpFetalMoveAutoText: String?
              if (_stmt.isNull(_columnIndexOfFetalMoveAuto)) {
                _tmpFetalMoveAutoText = null
              } else {
                _tmpFetalMoveAutoText = _stmt.getText(_columnIndexOfFetalMoveAuto)
              }
              val _tmpFetalMoveAuto: MutableList<FetalRecord>? = AreaConverter.revert(_tmpFetalMoveAutoText)
              val _tmpHeartRateFirstText: String?
              if (_stmt.isNull(_columnIndexOfHeartRateFirst)) {
                _tmpHeartRateFirstText = null
              } else {
                _tmpHeartRateFirstText = _stmt.getText(_columnIndexOfHeartRateFirst)
              }
              // The three integer series (heartRateFirst, heartRateSecond, uterus) go through
              // AreaConverterInteger and come back as CopyOnWriteArrayList. The FetalRecord lists
              // use AreaConverter instead, so the two converters must agree with how each column
              // was written.
              val _tmpHeartRateFirst: CopyOnWriteArrayList<Int>? = AreaConverterInteger.revert(_tmpHeartRateFirstText)
              val _tmpHeartRateSecondText: String?
              if (_stmt.isNull(_columnIndexOfHeartRateSecond)) {
                _tmpHeartRateSecondText = null
              } else {
                _tmpHeartRateSecondText = _stmt.getText(_columnIndexOfHeartRateSecond)
              }
              val _tmpHeartRateSecond: CopyOnWriteArrayList<Int>? = AreaConverterInteger.revert(_tmpHeartRateSecondText)
              val _tmpUterusText: String?
              if (_stmt.isNull(_columnIndexOfUterus)) {
                _tmpUterusText = null
              } else {
                _tmpUterusText = _stmt.getText(_columnIndexOfUterus)
              }
              val _tmpUterus: CopyOnWriteArrayList<Int>? = AreaConverterInteger.revert(_tmpUterusText)
              // musicUrl is the one text field in the record stored as-is, with no converter
              // applied.
              val _tmpMusicUrl: String?
              if (_stmt.isNull(_columnIndexOfMusicUrl)) {
                _tmpMusicUrl = null
              } else {
                _tmpMusicUrl = _stmt.getText(_columnIndexOfMusicUrl)
              }
              val _tmpUterusResetText: String?
              if (_stmt.isNull(_columnIndexOfUterusReset)) {
                _tmpUterusResetText = null
              } else {
                _tmpUterusResetText = _stmt.getText(_columnIndexOfUterusReset)
              }
              val _tmpUterusReset: MutableList<FetalRecord>? = AreaConverter.revert(_tmpUterusResetText)
              val _tmpIsAutoMove: Int?
              if (_stmt.isNull(_columnIndexOfIsAutoMove)) {
                _tmpIsAutoMove = null
              } else {
                _tmpIsAutoMove = _stmt.getLong(_columnIndexOfIsAutoMove).toInt()
              }
              val _tmpNowMovement: Int?
              if (_stmt.isNull(_columnIndexOfNowMovement)) {
                _tmpNowMovement = null
              } else {
                _tmpNowMovement = _stmt.getLong(_columnIndexOfNowMovement).toInt()
              }
              val _tmpLastMovement: Int?
              if (_stmt.isNull(_columnIndexOfLastMovement)) {
                _tmpLastMovement = null
              } else {
                _tmpLastMovement = _stmt.getLong(_columnIndexOfLastMovement).toInt()
              }
              val _tmpDiscomfortFlag: Int?
              if (_stmt.isNull(_columnIndexOfDiscomfortFlag)) {
                _tmpDiscomfortFlag = null
              } else {
                _tmpDiscomfortFlag = _stmt.getLong(_columnIndexOfDiscomfortFlag).toInt()
              }
              // Arguments are positional and must follow MonitorDataRecord's constructor order.
              // Several neighbours share a type (three List<FetalRecord>?, three
              // CopyOnWriteArrayList<Int>?, four Int?), so a reordered property would still
              // compile but put values into the wrong fields.
              _tmpMonitorDataRecord = MonitorDataRecord(_tmpFetalArousal,_tmpFetalMove,_tmpFetalMoveAuto,_tmpHeartRateFirst,_tmpHeartRateSecond,_tmpUterus,_tmpMusicUrl,_tmpUterusReset,_tmpIsAutoMove,_tmpNowMovement,_tmpLastMovement,_tmpDiscomfortFlag)
            }
            // This check covers the result's 14 own columns plus the 14 of the nested
            // AutoGradeInfoVo, 28 in all. A row carrying only grading data therefore yields a
            // MonitorResult whose own fields are all null but whose AutoGradeInfoVo is set.
            val _tmpMonitorResult: MonitorResult?
            if (_stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfMonitorResId) &&
                _stmt.isNull(_columnIndexOfMonitorResultsId) &&
                _stmt.isNull(_columnIndexOfMonitorResult) &&
                _stmt.isNull(_columnIndexOfDescriptions) && _stmt.isNull(_columnIndexOfResultId) &&
                _stmt.isNull(_columnIndexOfResultRemark) && _stmt.isNull(_columnIndexOfModifyIds) &&
                _stmt.isNull(_columnIndexOfResultCategoryId) &&
                _stmt.isNull(_columnIndexOfScoringType) &&
                _stmt.isNull(_columnIndexOfMinFetalRateValue) &&
                _stmt.isNull(_columnIndexOfMaxFetalRateValue) &&
                _stmt.isNull(_columnIndexOfAvgFetalRate) && _stmt.isNull(_columnIndexOfOct) &&
                _stmt.isNull(_columnIndexOfMonitorIds) &&
                _stmt.isNull(_columnIndexOfFinalBaseLineScore) &&
                _stmt.isNull(_columnIndexOfFinalBpmVarScore) &&
                _stmt.isNull(_columnIndexOfFinalFreqVarScore) &&
                _stmt.isNull(_columnIndexOfFinalNumAccScore) &&
                _stmt.isNull(_columnIndexOfFinalNumDecScore) &&
                _stmt.isNull(_columnIndexOfFinalFetalMoveScore) &&
                _stmt.isNull(_columnIndexOfFinalBaseLineValue) &&
                _stmt.isNull(_columnIndexOfFinalBpmVarValue) &&
                _stmt.isNull(_columnIndexOfFinalFreqVarValue) &&
                _stmt.isNull(_columnIndexOfFinalNumAccValue) &&
                _stmt.isNull(_columnIndexOfFinalNumDecValue) &&
                _stmt.isNull(_columnIndexOfFinalFetalMoveValue) &&
                _stmt.isNull(_columnIndexOfFinalResult)) {
              _tmpMonitorResult = null
            } else {
              val _tmpDataType: Int?
              if (_stmt.isNull(_columnIndexOfDataType)) {
                _tmpDataType = null
              } else {
                _tmpDataType = _stmt.getLong(_columnIndexOfDataType).toInt()
              }
              val _tmpMonitorResId: String?
              if (_stmt.isNull(_columnIndexOfMonitorResId)) {
                _tmpMonitorResId = null
              } else {
                _tmpMonitorResId = _stmt.getText(_columnIndexOfMonitorResId)
              }
              val _tmpMonitorResultsId: String?
              if (_stmt.isNull(_columnIndexOfMonitorResultsId)) {
                _tmpMonitorResultsId = null
              } else {
                _tmpMonitorResultsId = _stmt.getText(_columnIndexOfMonitorResultsId)
              }
              // The monitorResult column is passed through as raw text, with no converter, into
              // the MonitorResult argument slot for it.
              val _tmpMonitorResultText: String?
              if (_stmt.isNull(_columnIndexOfMonitorResult)) {
                _tmpMonitorResultText = null
              } else {
                _tmpMonitorResultText = _stmt.getText(_columnIndexOfMonitorResult)
              }
              val _tmpDescriptions: String?
              if (_stmt.isNull(_columnIndexOfDescriptions)) {
                _tmpDescriptions = null
              } else {
                _tmpDescriptions = _stmt.getText(_columnIndexOfDescriptions)
              }
              val _tmpResultId: String?
              if (_stmt.isNull(_columnIndexOfResultId)) {
                _tmpResultId = null
              } else {
                _tmpResultId = _stmt.getText(_columnIndexOfResultId)
              }
              val _tmpResultRemark: String?
              if (_stmt.isNull(_columnIndexOfResultRemark)) {
                _tmpResultRemark = null
              } else {
                _tmpResultRemark = _stmt.getText(_columnIndexOfResultRemark)
              }
              val _tmpModifyIds: String?
              if (_stmt.isNull(_columnIndexOfModifyIds)) {
                _tmpModifyIds = null
              } else {
                _tmpModifyIds = _stmt.getText(_columnIndexOfModifyIds)
              }
              val _tmpResultCategoryId: Int?
              if (_stmt.isNull(_columnIndexOfResultCategoryId)) {
                _tmpResultCategoryId = null
              } else {
                _tmpResultCategoryId = _stmt.getLong(_columnIndexOfResultCategoryId).toInt()
              }
              val _tmpScoringType: String?
              if (_stmt.isNull(_columnIndexOfScoringType)) {
                _tmpScoringType = null
              } else {
                _tmpScoringType = _stmt.getText(_columnIndexOfScoringType)
              }
              val _tmpMinFetalRateValue: Int?
              if (_stmt.isNull(_columnIndexOfMinFetalRateValue)) {
                _tmpMinFetalRateValue = null
              } else {
                _tmpMinFetalRateValue = _stmt.getLong(_columnIndexOfMinFetalRateValue).toInt()
              }
              val _tmpMaxFetalRateValue: Int?
              if (_stmt.isNull(_columnIndexOfMaxFetalRateValue)) {
                _tmpMaxFetalRateValue = null
              } else {
                _tmpMaxFetalRateValue = _stmt.getLong(_columnIndexOfMaxFetalRateValue).toInt()
              }
              val _tmpAvgFetalRate: Int?
              if (_stmt.isNull(_columnIndexOfAvgFetalRate)) {
                _tmpAvgFetalRate = null
              } else {
                _tmpAvgFetalRate = _stmt.getLong(_columnIndexOfAvgFetalRate).toInt()
              }
              val _tmpOct: String?
              if (_stmt.isNull(_columnIndexOfOct)) {
                _tmpOct = null
              } else {
                _tmpOct = _stmt.getText(_columnIndexOfOct)
              }
              // The grading object is null only when all 14 of its own columns are NULL. Any
              // single score, value or monitorIds is enough to build it, with the rest left null.
              val _tmpAutoGradeInfoVo: AutoGradeInfoVo?
              if (_stmt.isNull(_columnIndexOfMonitorIds) &&
                  _stmt.isNull(_columnIndexOfFinalBaseLineScore) &&
                  _stmt.isNull(_columnIndexOfFinalBpmVarScore) &&
                  _stmt.isNull(_columnIndexOfFinalFreqVarScore) &&
                  _stmt.isNull(_columnIndexOfFinalNumAccScore) &&
                  _stmt.isNull(_columnIndexOfFinalNumDecScore) &&
                  _stmt.isNull(_columnIndexOfFinalFetalMoveScore) &&
                  _stmt.isNull(_columnIndexOfFinalBaseLineValue) &&
                  _stmt.isNull(_columnIndexOfFinalBpmVarValue) &&
                  _stmt.isNull(_columnIndexOfFinalFreqVarValue) &&
                  _stmt.isNull(_columnIndexOfFinalNumAccValue) &&
                  _stmt.isNull(_columnIndexOfFinalNumDecValue) &&
                  _stmt.isNull(_columnIndexOfFinalFetalMoveValue) &&
                  _stmt.isNull(_columnIndexOfFinalResult)) {
                _tmpAutoGradeInfoVo = null
              } else {
                val _tmpMonitorIds: String?
                if (_stmt.isNull(_columnIndexOfMonitorIds)) {
                  _tmpMonitorIds = null
                } else {
                  _tmpMonitorIds = _stmt.getText(_columnIndexOfMonitorIds)
                }
                val _tmpFinalBaseLineScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalBaseLineScore)) {
                  _tmpFinalBaseLineScore = null
                } else {
                  // Each grading field keeps NULL as null, so a missing score is distinguishable
                  // from a score of 0.
                  _tmpFinalBaseLineScore =
                      _stmt.getLong(_columnIndexOfFinalBaseLineScore).toInt()
                }
                val _tmpFinalBpmVarScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalBpmVarScore)) {
                  _tmpFinalBpmVarScore = null
                } else {
                  _tmpFinalBpmVarScore = _stmt.getLong(_columnIndexOfFinalBpmVarScore).toInt()
                }
                val _tmpFinalFreqVarScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalFreqVarScore)) {
                  _tmpFinalFreqVarScore = null
                } else {
                  _tmpFinalFreqVarScore = _stmt.getLong(_columnIndexOfFinalFreqVarScore).toInt()
                }
                val _tmpFinalNumAccScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumAccScore)) {
                  _tmpFinalNumAccScore = null
                } else {
                  _tmpFinalNumAccScore = _stmt.getLong(_columnIndexOfFinalNumAccScore).toInt()
                }
                val _tmpFinalNumDecScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumDecScore)) {
                  _tmpFinalNumDecScore = null
                } else {
                  _tmpFinalNumDecScore = _stmt.getLong(_columnIndexOfFinalNumDecScore).toInt()
                }
                val _tmpFinalFetalMoveScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalFetalMoveScore)) {
                  _tmpFinalFetalMoveScore = null
                } else {
                  _tmpFinalFetalMoveScore =
                      _stmt.getLong(_columnIndexOfFinalFetalMoveScore).toInt()
                }
                val _tmpFinalBaseLineValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalBaseLineValue)) {
                  _tmpFinalBaseLineValue = null
                } else {
                  _tmpFinalBaseLineValue = _stmt.getLong(_columnIndexOfFinalBaseLineValue).toInt()
                }
                val _tmpFinalBpmVarValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalBpmVarValue)) {
                  _tmpFinalBpmVarValue = null
                } else {
                  _tmpFinalBpmVarValue = _stmt.getLong(_columnIndexOfFinalBpmVarValue).toInt()
                }
                val _tmpFinalFreqVarValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalFreqVarValue)) {
                  _tmpFinalFreqVarValue = null
                } else {
                  _tmpFinalFreqVarValue = _stmt.getLong(_columnIndexOfFinalFreqVarValue).toInt()
                }
                val _tmpFinalNumAccValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumAccValue)) {
                  _tmpFinalNumAccValue = null
                } else {
                  _tmpFinalNumAccValue = _stmt.getLong(_columnIndexOfFinalNumAccValue).toInt()
                }
                val _tmpFinalNumDecValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumDecValue)) {
                  _tmpFinalNumDecValue = null
                } else {
                  _tmpFinalNumDecValue = _stmt.getLong(_columnIndexOfFinalNumDecValue).toInt()
                }
                val _tmpFinalFetalMoveValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalFetalMoveValue)) {
                  _tmpFinalFetalMoveValue = null
                } else {
                  _tmpFinalFetalMoveValue =
                      _stmt.getLong(_columnIndexOfFinalFetalMoveValue).toInt()
                }
                val _tmpFinalResult: Int?
                if (_stmt.isNull(_columnIndexOfFinalResult)) {
                  _tmpFinalResult = null
                } else {
                  _tmpFinalResult = _stmt.getLong(_columnIndexOfFinalResult).toInt()
                }
                // Fourteen positional arguments follow AutoGradeInfoVo's constructor order.
                // Thirteen of them are Int?, so swapping any two scores or values in the class
                // compiles cleanly but silently exchanges their data.
                _tmpAutoGradeInfoVo = AutoGradeInfoVo(_tmpMonitorIds,_tmpFinalBaseLineScore,_tmpFinalBpmVarScore,_tmpFinalFreqVarScore,_tmpFinalNumAccScore,_tmpFinalNumDecScore,_tmpFinalFetalMoveScore,_tmpFinalBaseLineValue,_tmpFinalBpmVarValue,_tmpFinalFreqVarValue,_tmpFinalNumAccValue,_tmpFinalNumDecValue,_tmpFinalFetalMoveValue,_tmpFinalResult)
              }
              // Positional arguments must match MonitorResult's constructor order, with the
              // grading object eighth, between resultRemark and modifyIds. It is not placed where
              // its columns appear in the table.
              _tmpMonitorResult =
                  MonitorResult(_tmpDataType,_tmpMonitorResId,_tmpMonitorResultsId,_tmpMonitorResultText,_tmpDescriptions,_tmpResultId,_tmpResultRemark,_tmpAutoGradeInfoVo,_tmpModifyIds,_tmpResultCategoryId,_tmpScoringType,_tmpMinFetalRateValue,_tmpMaxFetalRateValue,_tmpAvgFetalRate,_tmpOct)
            }
            // The constructor order here is record, monitorResIds, result, which differs from the
            // order in which the columns are checked above.
            _tmpDatas =
                MonitorDatas(_tmpMonitorDataRecord,_tmpMonitorResIds,_tmpMonitorResult)
          }
          // MonitorData takes 35 positional arguments, many of them adjacent String? or Int. A
          // field added, removed or reordered in MonitorData must be mirrored here exactly, or
          // values shift into neighbouring fields without a compile error. The embedded tree sits
          // between isTips and orderId.
          _item =
              MonitorData(_tmpBeginTime,_tmpUid,_tmpBusinessId,_tmpCollectionType,_tmpEndTime,_tmpEquipmentMac,_tmpEquipmentName,_tmpSerialNumber,_tmpCreateTime,_tmpType,_tmpVersion,_tmpLocalFile,_tmpCostTime,_tmpDescription,_tmpHospitalName,_tmpInterpretationTime,_tmpModifyTime,_tmpModifyId,_tmpMonitorResults,_tmpMonitorType,_tmpStatus,_tmpUserId,_tmpAudioName,_tmpIsLocal,_tmpIsTips,_tmpDatas,_tmpOrderId,_tmpCompleteTime,_tmpIsUpload,_tmpBillType,_tmpId,_tmpDescriptionField,_tmpScoringResultRequired,_tmpIsXibei,_tmpFetalPosition)
          // Each step builds a fresh MonitorData, so no object is shared between rows.
          _result.add(_item)
        }
        // A new list is built on every call and returned as a read-only List, so changes to it by
        // callers do not reach the database.
        _result
      } finally {
        // The finally block closes the statement on every path, including when a column lookup
        // throws or a converter fails mid-row. A failure inside the loop therefore leaves no
        // prepared statement open on the borrowed connection.
        _stmt.close()
      }
    }
  }

  /**
   * Returns LiveData that runs the query again each time the MonitorData table changes while it
   * has active observers, and emits a fresh list each time. Writes to any other table never
   * trigger a rerun, because only MonitorData is named in tableNames.
   */
  public override fun queryAllAndReturnLiveData(): LiveData<List<MonitorData>> {
    // The query selects every column with no filter or ordering. The list comes back in whatever
    // order SQLite returns the rows.
    val _sql: String = "select * from MonitorData"
    // inTransaction is false, so each run reads without an enclosing transaction. Rows committed
    // between two runs show up in the next emission.
    return __db.invalidationTracker.createLiveData(
      tableNames = arrayOf("MonitorData"),
      inTransaction = false,
      computeFunction = { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
          // Every index is looked up by name once per run, before any row is read. Column order in
          // the table therefore does not matter. If any of the 75 named columns is missing from
          // the result, this throws before a single row is built.
          val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
          val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
          val _columnIndexOfBusinessId: Int = getColumnIndexOrThrow(_stmt, "businessId")
          val _columnIndexOfCollectionType: Int = getColumnIndexOrThrow(_stmt, "collectionType")
          val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
          val _columnIndexOfEquipmentMac: Int = getColumnIndexOrThrow(_stmt, "equipmentMac")
          val _columnIndexOfEquipmentName: Int = getColumnIndexOrThrow(_stmt, "equipmentName")
          val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
          val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
          val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
          val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
          val _columnIndexOfLocalFile: Int = getColumnIndexOrThrow(_stmt, "localFile")
          val _columnIndexOfCostTime: Int = getColumnIndexOrThrow(_stmt, "costTime")
          val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
          val _columnIndexOfHospitalName: Int = getColumnIndexOrThrow(_stmt, "hospitalName")
          val _columnIndexOfInterpretationTime: Int = getColumnIndexOrThrow(_stmt,
              "interpretationTime")
          val _columnIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
          val _columnIndexOfModifyId: Int = getColumnIndexOrThrow(_stmt, "modifyId")
          val _columnIndexOfMonitorResults: Int = getColumnIndexOrThrow(_stmt, "monitorResults")
          val _columnIndexOfMonitorType: Int = getColumnIndexOrThrow(_stmt, "monitorType")
          val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
          val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
          val _columnIndexOfAudioName: Int = getColumnIndexOrThrow(_stmt, "audioName")
          val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
          val _columnIndexOfIsTips: Int = getColumnIndexOrThrow(_stmt, "isTips")
          val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
          val _columnIndexOfCompleteTime: Int = getColumnIndexOrThrow(_stmt, "completeTime")
          val _columnIndexOfIsUpload: Int = getColumnIndexOrThrow(_stmt, "isUpload")
          val _columnIndexOfBillType: Int = getColumnIndexOrThrow(_stmt, "billType")
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfDescriptionField: Int = getColumnIndexOrThrow(_stmt, "descriptionField")
          val _columnIndexOfScoringResultRequired: Int = getColumnIndexOrThrow(_stmt,
              "scoringResultRequired")
          val _columnIndexOfIsXibei: Int = getColumnIndexOrThrow(_stmt, "isXibei")
          val _columnIndexOfFetalPosition: Int = getColumnIndexOrThrow(_stmt, "fetalPosition")
          val _columnIndexOfMonitorResIds: Int = getColumnIndexOrThrow(_stmt, "monitorResIds")
          val _columnIndexOfFetalArousal: Int = getColumnIndexOrThrow(_stmt, "fetalArousal")
          val _columnIndexOfFetalMove: Int = getColumnIndexOrThrow(_stmt, "fetalMove")
          val _columnIndexOfFetalMoveAuto: Int = getColumnIndexOrThrow(_stmt, "fetalMoveAuto")
          val _columnIndexOfHeartRateFirst: Int = getColumnIndexOrThrow(_stmt, "heartRateFirst")
          val _columnIndexOfHeartRateSecond: Int = getColumnIndexOrThrow(_stmt, "heartRateSecond")
          val _columnIndexOfUterus: Int = getColumnIndexOrThrow(_stmt, "uterus")
          val _columnIndexOfMusicUrl: Int = getColumnIndexOrThrow(_stmt, "musicUrl")
          val _columnIndexOfUterusReset: Int = getColumnIndexOrThrow(_stmt, "uterusReset")
          val _columnIndexOfIsAutoMove: Int = getColumnIndexOrThrow(_stmt, "isAutoMove")
          val _columnIndexOfNowMovement: Int = getColumnIndexOrThrow(_stmt, "nowMovement")
          val _columnIndexOfLastMovement: Int = getColumnIndexOrThrow(_stmt, "lastMovement")
          val _columnIndexOfDiscomfortFlag: Int = getColumnIndexOrThrow(_stmt, "discomfortFlag")
          val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "dataType")
          val _columnIndexOfMonitorResId: Int = getColumnIndexOrThrow(_stmt, "monitorResId")
          val _columnIndexOfMonitorResultsId: Int = getColumnIndexOrThrow(_stmt,
              "monitorResultsId")
          val _columnIndexOfMonitorResult: Int = getColumnIndexOrThrow(_stmt, "monitorResult")
          val _columnIndexOfDescriptions: Int = getColumnIndexOrThrow(_stmt, "descriptions")
          val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "resultId")
          val _columnIndexOfResultRemark: Int = getColumnIndexOrThrow(_stmt, "resultRemark")
          val _columnIndexOfModifyIds: Int = getColumnIndexOrThrow(_stmt, "modifyIds")
          val _columnIndexOfResultCategoryId: Int = getColumnIndexOrThrow(_stmt,
              "resultCategoryId")
          val _columnIndexOfScoringType: Int = getColumnIndexOrThrow(_stmt, "scoringType")
          val _columnIndexOfMinFetalRateValue: Int = getColumnIndexOrThrow(_stmt,
              "minFetalRateValue")
          val _columnIndexOfMaxFetalRateValue: Int = getColumnIndexOrThrow(_stmt,
              "maxFetalRateValue")
          val _columnIndexOfAvgFetalRate: Int = getColumnIndexOrThrow(_stmt, "avgFetalRate")
          val _columnIndexOfOct: Int = getColumnIndexOrThrow(_stmt, "oct")
          val _columnIndexOfMonitorIds: Int = getColumnIndexOrThrow(_stmt, "monitorIds")
          val _columnIndexOfFinalBaseLineScore: Int = getColumnIndexOrThrow(_stmt,
              "finalBaseLineScore")
          val _columnIndexOfFinalBpmVarScore: Int = getColumnIndexOrThrow(_stmt,
              "finalBpmVarScore")
          val _columnIndexOfFinalFreqVarScore: Int = getColumnIndexOrThrow(_stmt,
              "finalFreqVarScore")
          val _columnIndexOfFinalNumAccScore: Int = getColumnIndexOrThrow(_stmt,
              "finalNumAccScore")
          val _columnIndexOfFinalNumDecScore: Int = getColumnIndexOrThrow(_stmt,
              "finalNumDecScore")
          val _columnIndexOfFinalFetalMoveScore: Int = getColumnIndexOrThrow(_stmt,
              "finalFetalMoveScore")
          val _columnIndexOfFinalBaseLineValue: Int = getColumnIndexOrThrow(_stmt,
              "finalBaseLineValue")
          val _columnIndexOfFinalBpmVarValue: Int = getColumnIndexOrThrow(_stmt,
              "finalBpmVarValue")
          val _columnIndexOfFinalFreqVarValue: Int = getColumnIndexOrThrow(_stmt,
              "finalFreqVarValue")
          val _columnIndexOfFinalNumAccValue: Int = getColumnIndexOrThrow(_stmt,
              "finalNumAccValue")
          val _columnIndexOfFinalNumDecValue: Int = getColumnIndexOrThrow(_stmt,
              "finalNumDecValue")
          val _columnIndexOfFinalFetalMoveValue: Int = getColumnIndexOrThrow(_stmt,
              "finalFetalMoveValue")
          val _columnIndexOfFinalResult: Int = getColumnIndexOrThrow(_stmt, "finalResult")
          val _result: MutableList<MonitorData> = mutableListOf()
          // step returns false once the rows run out. An empty table gives an empty list, never
          // null.
          while (_stmt.step()) {
            val _item: MonitorData
            val _tmpBeginTime: String?
            if (_stmt.isNull(_columnIndexOfBeginTime)) {
              _tmpBeginTime = null
            } else {
              _tmpBeginTime = _stmt.getText(_columnIndexOfBeginTime)
            }
            val _tmpUid: Int
            // This column maps to a non-null Int, so there is no isNull check. SQLite reads a NULL
            // as 0 here, which means a missing uid cannot be told apart from 0. Also, toInt keeps
            // only the low 32 bits: 4294967297 becomes 1, and 2147483648 becomes -2147483648.
            _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
            val _tmpBusinessId: Int
            _tmpBusinessId = _stmt.getLong(_columnIndexOfBusinessId).toInt()
            val _tmpCollectionType: Int
            _tmpCollectionType = _stmt.getLong(_columnIndexOfCollectionType).toInt()
            val _tmpEndTime: String?
            if (_stmt.isNull(_columnIndexOfEndTime)) {
              _tmpEndTime = null
            } else {
              _tmpEndTime = _stmt.getText(_columnIndexOfEndTime)
            }
            val _tmpEquipmentMac: String?
            if (_stmt.isNull(_columnIndexOfEquipmentMac)) {
              _tmpEquipmentMac = null
            } else {
              _tmpEquipmentMac = _stmt.getText(_columnIndexOfEquipmentMac)
            }
            val _tmpEquipmentName: String?
            if (_stmt.isNull(_columnIndexOfEquipmentName)) {
              _tmpEquipmentName = null
            } else {
              _tmpEquipmentName = _stmt.getText(_columnIndexOfEquipmentName)
            }
            val _tmpSerialNumber: String?
            if (_stmt.isNull(_columnIndexOfSerialNumber)) {
              _tmpSerialNumber = null
            } else {
              _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
            }
            val _tmpCreateTime: String?
            if (_stmt.isNull(_columnIndexOfCreateTime)) {
              _tmpCreateTime = null
            } else {
              _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
            }
            val _tmpType: String?
            if (_stmt.isNull(_columnIndexOfType)) {
              _tmpType = null
            } else {
              _tmpType = _stmt.getText(_columnIndexOfType)
            }
            val _tmpVersion: String?
            if (_stmt.isNull(_columnIndexOfVersion)) {
              _tmpVersion = null
            } else {
              _tmpVersion = _stmt.getText(_columnIndexOfVersion)
            }
            val _tmpLocalFile: String?
            if (_stmt.isNull(_columnIndexOfLocalFile)) {
              _tmpLocalFile = null
            } else {
              _tmpLocalFile = _stmt.getText(_columnIndexOfLocalFile)
            }
            val _tmpCostTime: String?
            if (_stmt.isNull(_columnIndexOfCostTime)) {
              _tmpCostTime = null
            } else {
              _tmpCostTime = _stmt.getText(_columnIndexOfCostTime)
            }
            val _tmpDescription: String?
            if (_stmt.isNull(_columnIndexOfDescription)) {
              _tmpDescription = null
            } else {
              _tmpDescription = _stmt.getText(_columnIndexOfDescription)
            }
            val _tmpHospitalName: String?
            if (_stmt.isNull(_columnIndexOfHospitalName)) {
              _tmpHospitalName = null
            } else {
              _tmpHospitalName = _stmt.getText(_columnIndexOfHospitalName)
            }
            val _tmpInterpretationTime: String?
            if (_stmt.isNull(_columnIndexOfInterpretationTime)) {
              _tmpInterpretationTime = null
            } else {
              _tmpInterpretationTime = _stmt.getText(_columnIndexOfInterpretationTime)
            }
            val _tmpModifyTime: String?
            if (_stmt.isNull(_columnIndexOfModifyTime)) {
              _tmpModifyTime = null
            } else {
              _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime)
            }
            val _tmpModifyId: String?
            if (_stmt.isNull(_columnIndexOfModifyId)) {
              _tmpModifyId = null
            } else {
              _tmpModifyId = _stmt.getText(_columnIndexOfModifyId)
            }
            val _tmpMonitorResults: Int
            _tmpMonitorResults = _stmt.getLong(_columnIndexOfMonitorResults).toInt()
            val _tmpMonitorType: Int
            _tmpMonitorType = _stmt.getLong(_columnIndexOfMonitorType).toInt()
            val _tmpStatus: Int
            _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
            val _tmpUserId: String?
            if (_stmt.isNull(_columnIndexOfUserId)) {
              _tmpUserId = null
            } else {
              _tmpUserId = _stmt.getText(_columnIndexOfUserId)
            }
            val _tmpAudioName: String?
            if (_stmt.isNull(_columnIndexOfAudioName)) {
              _tmpAudioName = null
            } else {
              _tmpAudioName = _stmt.getText(_columnIndexOfAudioName)
            }
            val _tmpIsLocal: Int
            _tmpIsLocal = _stmt.getLong(_columnIndexOfIsLocal).toInt()
            // The column is nullable, so it is checked with isNull first. NULL stays null instead
            // of turning into the 0 that getLong would give.
            val _tmpIsTips: Int?
            if (_stmt.isNull(_columnIndexOfIsTips)) {
              _tmpIsTips = null
            } else {
              _tmpIsTips = _stmt.getLong(_columnIndexOfIsTips).toInt()
            }
            val _tmpOrderId: String?
            if (_stmt.isNull(_columnIndexOfOrderId)) {
              _tmpOrderId = null
            } else {
              _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
            }
            val _tmpCompleteTime: String?
            if (_stmt.isNull(_columnIndexOfCompleteTime)) {
              _tmpCompleteTime = null
            } else {
              _tmpCompleteTime = _stmt.getText(_columnIndexOfCompleteTime)
            }
            val _tmpIsUpload: Int
            _tmpIsUpload = _stmt.getLong(_columnIndexOfIsUpload).toInt()
            val _tmpBillType: Int
            _tmpBillType = _stmt.getLong(_columnIndexOfBillType).toInt()
            val _tmpId: String?
            if (_stmt.isNull(_columnIndexOfId)) {
              _tmpId = null
            } else {
              _tmpId = _stmt.getText(_columnIndexOfId)
            }
            val _tmpDescription_1: String?
            if (_stmt.isNull(_columnIndexOfDescriptionField)) {
              _tmpDescription_1 = null
            } else {
              _tmpDescription_1 = _stmt.getText(_columnIndexOfDescriptionField)
            }
            val _tmpScoringResultRequired: Int
            _tmpScoringResultRequired = _stmt.getLong(_columnIndexOfScoringResultRequired).toInt()
            val _tmpIsXibei: Int
            _tmpIsXibei = _stmt.getLong(_columnIndexOfIsXibei).toInt()
            val _tmpFetalPosition: Int?
            if (_stmt.isNull(_columnIndexOfFetalPosition)) {
              _tmpFetalPosition = null
            } else {
              _tmpFetalPosition = _stmt.getLong(_columnIndexOfFetalPosition).toInt()
            }
            // The embedded MonitorDatas is built only if at least one of its 41 columns
            // (monitorResIds, the 12 record columns and the 28 result columns) is non-NULL. If all
            // 41 are NULL, data reads back as null rather than as an empty object. So an object
            // saved with every field null does not come back the same as it went in.
            val _tmpData: MonitorDatas?
            if (!(_stmt.isNull(_columnIndexOfMonitorResIds) && _stmt.isNull(_columnIndexOfFetalArousal) && _stmt.isNull(_columnIndexOfFetalMove) && _stmt.isNull(_columnIndexOfFetalMoveAuto) && _stmt.isNull(_columnIndexOfHeartRateFirst) && _stmt.isNull(_columnIndexOfHeartRateSecond) && _stmt.isNull(_columnIndexOfUterus) && _stmt.isNull(_columnIndexOfMusicUrl) && _stmt.isNull(_columnIndexOfUterusReset) && _stmt.isNull(_columnIndexOfIsAutoMove) && _stmt.isNull(_columnIndexOfNowMovement) && _stmt.isNull(_columnIndexOfLastMovement) && _stmt.isNull(_columnIndexOfDiscomfortFlag) && _stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfMonitorResId) && _stmt.isNull(_columnIndexOfMonitorResultsId) && _stmt.isNull(_columnIndexOfMonitorResult) && _stmt.isNull(_columnIndexOfDescriptions) && _stmt.isNull(_columnIndexOfResultId) && _stmt.isNull(_columnIndexOfResultRemark) && _stmt.isNull(_columnIndexOfModifyIds) && _stmt.isNull(_columnIndexOfResultCategoryId) && _stmt.isNull(_columnIndexOfScoringType) && _stmt.isNull(_columnIndexOfMinFetalRateValue) && _stmt.isNull(_columnIndexOfMaxFetalRateValue) && _stmt.isNull(_columnIndexOfAvgFetalRate) && _stmt.isNull(_columnIndexOfOct) && _stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore) && _stmt.isNull(_columnIndexOfFinalBpmVarScore) && _stmt.isNull(_columnIndexOfFinalFreqVarScore) && _stmt.isNull(_columnIndexOfFinalNumAccScore) && _stmt.isNull(_columnIndexOfFinalNumDecScore) && _stmt.isNull(_columnIndexOfFinalFetalMoveScore) && _stmt.isNull(_columnIndexOfFinalBaseLineValue) && _stmt.isNull(_columnIndexOfFinalBpmVarValue) && _stmt.isNull(_columnIndexOfFinalFreqVarValue) && _stmt.isNull(_columnIndexOfFinalNumAccValue) && _stmt.isNull(_columnIndexOfFinalNumDecValue) && _stmt.isNull(_columnIndexOfFinalFetalMoveValue) && _stmt.isNull(_columnIndexOfFinalResult))) {
              val _tmpMonitorResIds: String?
              if (_stmt.isNull(_columnIndexOfMonitorResIds)) {
                _tmpMonitorResIds = null
              } else {
                _tmpMonitorResIds = _stmt.getText(_columnIndexOfMonitorResIds)
              }
              // The record is decided by its own 12 columns only, and monitorResIds is left out. A
              // row whose only non-NULL embedded column is monitorResIds gives MonitorDatas(null,
              // that text, null).
              val _tmpData_1: MonitorDataRecord?
              if (!(_stmt.isNull(_columnIndexOfFetalArousal) && _stmt.isNull(_columnIndexOfFetalMove) && _stmt.isNull(_columnIndexOfFetalMoveAuto) && _stmt.isNull(_columnIndexOfHeartRateFirst) && _stmt.isNull(_columnIndexOfHeartRateSecond) && _stmt.isNull(_columnIndexOfUterus) && _stmt.isNull(_columnIndexOfMusicUrl) && _stmt.isNull(_columnIndexOfUterusReset) && _stmt.isNull(_columnIndexOfIsAutoMove) && _stmt.isNull(_columnIndexOfNowMovement) && _stmt.isNull(_columnIndexOfLastMovement) && _stmt.isNull(_columnIndexOfDiscomfortFlag))) {
                val _tmpFetalArousal: MutableList<FetalRecord>
                val _tmp_1: String?
                if (_stmt.isNull(_columnIndexOfFetalArousal)) {
                  _tmp_1 = null
                } else {
                  _tmp_1 = _stmt.getText(_columnIndexOfFetalArousal)
                }
                // The text is passed on unchanged even when it is null, so what a NULL column
                // becomes is decided entirely by AreaConverter.revert. The result is typed as a
                // non-null List.
                _tmpFetalArousal = AreaConverter.revert(_tmp_1)
                val _tmpFetalMove: MutableList<FetalRecord>
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfFetalMove)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _stmt.getText(_columnIndexOfFetalMove)
                }
                _tmpFetalMove = AreaConverter.revert(_tmp_2)
                val _tmpFetalMoveAuto: MutableList<FetalRecord>
                val _tmp_3: String?
                if (_stmt.isNull(_columnIndexOfFetalMoveAuto)) {
                  _tmp_3 = null
                } else {
                  _tmp_3 = _stmt.getText(_columnIndexOfFetalMoveAuto)
                }
                _tmpFetalMoveAuto = AreaConverter.revert(_tmp_3)
                val _tmpHeartRateFirst: CopyOnWriteArrayList<Int>
                val _tmp_4: String?
                if (_stmt.isNull(_columnIndexOfHeartRateFirst)) {
                  _tmp_4 = null
                } else {
                  _tmp_4 = _stmt.getText(_columnIndexOfHeartRateFirst)
                }
                // The heart rate and uterus columns go through AreaConverterInteger instead and
                // come back as CopyOnWriteArrayList<Int>, not a plain List. A NULL column is again
                // passed straight to the converter.
                _tmpHeartRateFirst = AreaConverterInteger.revert(_tmp_4)
                val _tmpHeartRateSecond: CopyOnWriteArrayList<Int>
                val _tmp_5: String?
                if (_stmt.isNull(_columnIndexOfHeartRateSecond)) {
                  _tmp_5 = null
                } else {
                  _tmp_5 = _stmt.getText(_columnIndexOfHeartRateSecond)
                }
                _tmpHeartRateSecond = AreaConverterInteger.revert(_tmp_5)
                val _tmpUterus: CopyOnWriteArrayList<Int>
                val _tmp_6: String?
                if (_stmt.isNull(_columnIndexOfUterus)) {
                  _tmp_6 = null
                } else {
                  _tmp_6 = _stmt.getText(_columnIndexOfUterus)
                }
                _tmpUterus = AreaConverterInteger.revert(_tmp_6)
                val _tmpMusicUrl: String?
                if (_stmt.isNull(_columnIndexOfMusicUrl)) {
                  _tmpMusicUrl = null
                } else {
                  _tmpMusicUrl = _stmt.getText(_columnIndexOfMusicUrl)
                }
                val _tmpUterusReset: MutableList<FetalRecord>
                val _tmp_7: String?
                if (_stmt.isNull(_columnIndexOfUterusReset)) {
                  _tmp_7 = null
                } else {
                  _tmp_7 = _stmt.getText(_columnIndexOfUterusReset)
                }
                _tmpUterusReset = AreaConverter.revert(_tmp_7)
                val _tmpIsAutoMove: Int?
                if (_stmt.isNull(_columnIndexOfIsAutoMove)) {
                  _tmpIsAutoMove = null
                } else {
                  _tmpIsAutoMove = _stmt.getLong(_columnIndexOfIsAutoMove).toInt()
                }
                val _tmpNowMovement: Int?
                if (_stmt.isNull(_columnIndexOfNowMovement)) {
                  _tmpNowMovement = null
                } else {
                  _tmpNowMovement = _stmt.getLong(_columnIndexOfNowMovement).toInt()
                }
                val _tmpLastMovement: Int?
                if (_stmt.isNull(_columnIndexOfLastMovement)) {
                  _tmpLastMovement = null
                } else {
                  _tmpLastMovement = _stmt.getLong(_columnIndexOfLastMovement).toInt()
                }
                val _tmpDiscomfortFlag: Int?
                if (_stmt.isNull(_columnIndexOfDiscomfortFlag)) {
                  _tmpDiscomfortFlag = null
                } else {
                  _tmpDiscomfortFlag = _stmt.getLong(_columnIndexOfDiscomfortFlag).toInt()
                }
                _tmpData_1 = MonitorDataRecord(_tmpFetalArousal,_tmpFetalMove,_tmpFetalMoveAuto,_tmpHeartRateFirst,_tmpHeartRateSecond,_tmpUterus,_tmpMusicUrl,_tmpUterusReset,_tmpIsAutoMove,_tmpNowMovement,_tmpLastMovement,_tmpDiscomfortFlag)
              } else {
                _tmpData_1 = null
              }
              // Covers the 14 result columns plus the 14 grade columns, 28 in all. A row with only
              // finalResult set therefore still gets a MonitorResult, with every direct field null
              // and only the grade object filled.
              val _tmpData_2: MonitorResult?
              if (!(_stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfMonitorResId) && _stmt.isNull(_columnIndexOfMonitorResultsId) && _stmt.isNull(_columnIndexOfMonitorResult) && _stmt.isNull(_columnIndexOfDescriptions) && _stmt.isNull(_columnIndexOfResultId) && _stmt.isNull(_columnIndexOfResultRemark) && _stmt.isNull(_columnIndexOfModifyIds) && _stmt.isNull(_columnIndexOfResultCategoryId) && _stmt.isNull(_columnIndexOfScoringType) && _stmt.isNull(_columnIndexOfMinFetalRateValue) && _stmt.isNull(_columnIndexOfMaxFetalRateValue) && _stmt.isNull(_columnIndexOfAvgFetalRate) && _stmt.isNull(_columnIndexOfOct) && _stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore) && _stmt.isNull(_columnIndexOfFinalBpmVarScore) && _stmt.isNull(_columnIndexOfFinalFreqVarScore) && _stmt.isNull(_columnIndexOfFinalNumAccScore) && _stmt.isNull(_columnIndexOfFinalNumDecScore) && _stmt.isNull(_columnIndexOfFinalFetalMoveScore) && _stmt.isNull(_columnIndexOfFinalBaseLineValue) && _stmt.isNull(_columnIndexOfFinalBpmVarValue) && _stmt.isNull(_columnIndexOfFinalFreqVarValue) && _stmt.isNull(_columnIndexOfFinalNumAccValue) && _stmt.isNull(_columnIndexOfFinalNumDecValue) && _stmt.isNull(_columnIndexOfFinalFetalMoveValue) && _stmt.isNull(_columnIndexOfFinalResult))) {
                val _tmpDataType: Int?
                if (_stmt.isNull(_columnIndexOfDataType)) {
                  _tmpDataType = null
                } else {
                  _tmpDataType = _stmt.getLong(_columnIndexOfDataType).toInt()
                }
                val _tmpMonitorResId: String?
                if (_stmt.isNull(_columnIndexOfMonitorResId)) {
                  _tmpMonitorResId = null
                } else {
                  _tmpMonitorResId = _stmt.getText(_columnIndexOfMonitorResId)
                }
                val _tmpMonitorResultsId: String?
                if (_stmt.isNull(_columnIndexOfMonitorResultsId)) {
                  _tmpMonitorResultsId = null
                } else {
                  _tmpMonitorResultsId = _stmt.getText(_columnIndexOfMonitorResultsId)
                }
                val _tmpMonitorResult: String?
                if (_stmt.isNull(_columnIndexOfMonitorResult)) {
                  _tmpMonitorResult = null
                } else {
                  _tmpMonitorResult = _stmt.getText(_columnIndexOfMonitorResult)
                }
                val _tmpDescriptions: String?
                if (_stmt.isNull(_columnIndexOfDescriptions)) {
                  _tmpDescriptions = null
                } else {
                  _tmpDescriptions = _stmt.getText(_columnIndexOfDescriptions)
                }
                val _tmpResultId: String?
                if (_stmt.isNull(_columnIndexOfResultId)) {
                  _tmpResultId = null
                } else {
                  _tmpResultId = _stmt.getText(_columnIndexOfResultId)
                }
                val _tmpResultRemark: String?
                if (_stmt.isNull(_columnIndexOfResultRemark)) {
                  _tmpResultRemark = null
                } else {
                  _tmpResultRemark = _stmt.getText(_columnIndexOfResultRemark)
                }
                val _tmpModifyIds: String?
                if (_stmt.isNull(_columnIndexOfModifyIds)) {
                  _tmpModifyIds = null
                } else {
                  _tmpModifyIds = _stmt.getText(_columnIndexOfModifyIds)
                }
                val _tmpResultCategoryId: Int?
                if (_stmt.isNull(_columnIndexOfResultCategoryId)) {
                  _tmpResultCategoryId = null
                } else {
                  _tmpResultCategoryId = _stmt.getLong(_columnIndexOfResultCategoryId).toInt()
                }
                val _tmpScoringType: String?
                if (_stmt.isNull(_columnIndexOfScoringType)) {
                  _tmpScoringType = null
                } else {
                  _tmpScoringType = _stmt.getText(_columnIndexOfScoringType)
                }
                val _tmpMinFetalRateValue: Int?
                if (_stmt.isNull(_columnIndexOfMinFetalRateValue)) {
                  _tmpMinFetalRateValue = null
                } else {
                  // The minimum, maximum and average rate are read as nullable Ints. A NULL stays
                  // null and never becomes 0, unlike the non-null top-level counters such as
                  // status.
                  _tmpMinFetalRateValue = _stmt.getLong(_columnIndexOfMinFetalRateValue).toInt()
                }
                val _tmpMaxFetalRateValue: Int?
                if (_stmt.isNull(_columnIndexOfMaxFetalRateValue)) {
                  _tmpMaxFetalRateValue = null
                } else {
                  _tmpMaxFetalRateValue = _stmt.getLong(_columnIndexOfMaxFetalRateValue).toInt()
                }
                val _tmpAvgFetalRate: Int?
                if (_stmt.isNull(_columnIndexOfAvgFetalRate)) {
                  _tmpAvgFetalRate = null
                } else {
                  _tmpAvgFetalRate = _stmt.getLong(_columnIndexOfAvgFetalRate).toInt()
                }
                val _tmpOct: String?
                if (_stmt.isNull(_columnIndexOfOct)) {
                  _tmpOct = null
                } else {
                  _tmpOct = _stmt.getText(_columnIndexOfOct)
                }
                // The grade object exists only if one of its 14 columns (monitorIds, six scores,
                // six values and finalResult) is non-NULL. Otherwise it is null, even when the
                // surrounding MonitorResult is built.
                val _tmpFinalGradeInfoVo: AutoGradeInfoVo?
                if (!(_stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore) && _stmt.isNull(_columnIndexOfFinalBpmVarScore) && _stmt.isNull(_columnIndexOfFinalFreqVarScore) && _stmt.isNull(_columnIndexOfFinalNumAccScore) && _stmt.isNull(_columnIndexOfFinalNumDecScore) && _stmt.isNull(_columnIndexOfFinalFetalMoveScore) && _stmt.isNull(_columnIndexOfFinalBaseLineValue) && _stmt.isNull(_columnIndexOfFinalBpmVarValue) && _stmt.isNull(_columnIndexOfFinalFreqVarValue) && _stmt.isNull(_columnIndexOfFinalNumAccValue) && _stmt.isNull(_columnIndexOfFinalNumDecValue) && _stmt.isNull(_columnIndexOfFinalFetalMoveValue) && _stmt.isNull(_columnIndexOfFinalResult))) {
                  val _tmpMonitorIds: String?
                  if (_stmt.isNull(_columnIndexOfMonitorIds)) {
                    _tmpMonitorIds = null
                  } else {
                    _tmpMonitorIds = _stmt.getText(_columnIndexOfMonitorIds)
                  }
                  val _tmpFinalBaseLineScore: Int?
                  if (_stmt.isNull(_columnIndexOfFinalBaseLineScore)) {
                    _tmpFinalBaseLineScore = null
                  } else {
                    _tmpFinalBaseLineScore = _stmt.getLong(_columnIndexOfFinalBaseLineScore).toInt()
                  }
                  val _tmpFinalBpmVarScore: Int?
                  if (_stmt.isNull(_columnIndexOfFinalBpmVarScore)) {
                    _tmpFinalBpmVarScore = null
                  } else {
                    _tmpFinalBpmVarScore = _stmt.getLong(_columnIndexOfFinalBpmVarScore).toInt()
                  }
                  val _tmpFinalFreqVarScore: Int?
                  if (_stmt.isNull(_columnIndexOfFinalFreqVarScore)) {
                    _tmpFinalFreqVarScore = null
                  } else {
                    _tmpFinalFreqVarScore = _stmt.getLong(_columnIndexOfFinalFreqVarScore).toInt()
                  }
                  val _tmpFinalNumAccScore: Int?
                  if (_stmt.isNull(_columnIndexOfFinalNumAccScore)) {
                    _tmpFinalNumAccScore = null
                  } else {
                    _tmpFinalNumAccScore = _stmt.getLong(_columnIndexOfFinalNumAccScore).toInt()
                  }
                  val _tmpFinalNumDecScore: Int?
                  if (_stmt.isNull(_columnIndexOfFinalNumDecScore)) {
                    _tmpFinalNumDecScore = null
                  } else {
                    _tmpFinalNumDecScore = _stmt.getLong(_columnIndexOfFinalNumDecScore).toInt()
                  }
                  val _tmpFinalFetalMoveScore: Int?
                  if (_stmt.isNull(_columnIndexOfFinalFetalMoveScore)) {
                    _tmpFinalFetalMoveScore = null
                  } else {
                    _tmpFinalFetalMoveScore = _stmt.getLong(_columnIndexOfFinalFetalMoveScore).toInt()
                  }
                  val _tmpFinalBaseLineValue: Int?
                  if (_stmt.isNull(_columnIndexOfFinalBaseLineValue)) {
                    _tmpFinalBaseLineValue = null
                  } else {
                    _tmpFinalBaseLineValue = _stmt.getLong(_columnIndexOfFinalBaseLineValue).toInt()
                  }
                  val _tmpFinalBpmVarValue: Int?
                  if (_stmt.isNull(_columnIndexOfFinalBpmVarValue)) {
                    _tmpFinalBpmVarValue = null
                  } else {
                    _tmpFinalBpmVarValue = _stmt.getLong(_columnIndexOfFinalBpmVarValue).toInt()
                  }
                  val _tmpFinalFreqVarValue: Int?
                  if (_stmt.isNull(_columnIndexOfFinalFreqVarValue)) {
                    _tmpFinalFreqVarValue = null
                  } else {
                    _tmpFinalFreqVarValue = _stmt.getLong(_columnIndexOfFinalFreqVarValue).toInt()
                  }
                  val _tmpFinalNumAccValue: Int?
                  if (_stmt.isNull(_columnIndexOfFinalNumAccValue)) {
                    _tmpFinalNumAccValue = null
                  } else {
                    _tmpFinalNumAccValue = _stmt.getLong(_columnIndexOfFinalNumAccValue).toInt()
                  }
                  val _tmpFinalNumDecValue: Int?
                  if (_stmt.isNull(_columnIndexOfFinalNumDecValue)) {
                    _tmpFinalNumDecValue = null
                  } else {
                    _tmpFinalNumDecValue = _stmt.getLong(_columnIndexOfFinalNumDecValue).toInt()
                  }
                  val _tmpFinalFetalMoveValue: Int?
                  if (_stmt.isNull(_columnIndexOfFinalFetalMoveValue)) {
                    _tmpFinalFetalMoveValue = null
                  } else {
                    _tmpFinalFetalMoveValue = _stmt.getLong(_columnIndexOfFinalFetalMoveValue).toInt()
                  }
                  val _tmpFinalResult: Int?
                  if (_stmt.isNull(_columnIndexOfFinalResult)) {
                    _tmpFinalResult = null
                  } else {
                    _tmpFinalResult = _stmt.getLong(_columnIndexOfFinalResult).toInt()
                  }
                  // The order here follows the AutoGradeInfoVo constructor: monitorIds, then the
                  // six scores, then the six values in the same metric order, then finalResult.
                  _tmpFinalGradeInfoVo = AutoGradeInfoVo(_tmpMonitorIds,_tmpFinalBaseLineScore,_tmpFinalBpmVarScore,_tmpFinalFreqVarScore,_tmpFinalNumAccScore,_tmpFinalNumDecScore,_tmpFinalFetalMoveScore,_tmpFinalBaseLineValue,_tmpFinalBpmVarValue,_tmpFinalFreqVarValue,_tmpFinalNumAccValue,_tmpFinalNumDecValue,_tmpFinalFetalMoveValue,_tmpFinalResult)
                } else {
                  _tmpFinalGradeInfoVo = null
                }
                // Arguments are positional and follow the constructor, not the column order. The
                // grade object goes eighth, between resultRemark and modifyIds. Reordering the
                // parameters of MonitorResult without matching this call would silently swap
                // values of the same type.
                _tmpData_2 = MonitorResult(_tmpDataType,_tmpMonitorResId,_tmpMonitorResultsId,_tmpMonitorResult,_tmpDescriptions,_tmpResultId,_tmpResultRemark,_tmpFinalGradeInfoVo,_tmpModifyIds,_tmpResultCategoryId,_tmpScoringType,_tmpMinFetalRateValue,_tmpMaxFetalRateValue,_tmpAvgFetalRate,_tmpOct)
              } else {
                _tmpData_2 = null
              }
              // The order is the record, then monitorResIds, then the result. This does not match
              // the order in which the columns were checked above.
              _tmpData = MonitorDatas(_tmpData_1,_tmpMonitorResIds,_tmpData_2)
            } else {
              _tmpData = null
            }
            // Positional again, with data placed 26th, straight after isTips, and fetalPosition
            // last. Many neighbouring parameters share the String or Int type, so a mismatch here
            // compiles and quietly stores values in the wrong fields.
            _item =
                MonitorData(_tmpBeginTime,_tmpUid,_tmpBusinessId,_tmpCollectionType,_tmpEndTime,_tmpEquipmentMac,_tmpEquipmentName,_tmpSerialNumber,_tmpCreateTime,_tmpType,_tmpVersion,_tmpLocalFile,_tmpCostTime,_tmpDescription,_tmpHospitalName,_tmpInterpretationTime,_tmpModifyTime,_tmpModifyId,_tmpMonitorResults,_tmpMonitorType,_tmpStatus,_tmpUserId,_tmpAudioName,_tmpIsLocal,_tmpIsTips,_tmpData,_tmpOrderId,_tmpCompleteTime,_tmpIsUpload,_tmpBillType,_tmpId,_tmpDescription_1,_tmpScoringResultRequired,_tmpIsXibei,_tmpFetalPosition)
            _result.add(_item)
          }
          // This list is the value emitted for this run. Each run builds a new list and never
          // reuses the previous one.
          _result
        } finally {
          // Closing in finally releases the statement even when an index lookup or a converter
          // throws partway through the rows.
          _stmt.close()
        }
      }
    )
  }

  /**
   * Returns every stored MonitorData for one user. Nested objects are rebuilt from their flattened
   * columns, and the caller is blocked until all rows are read.
   */
  public override fun queryByuserId(userId: String): List<MonitorData> {
    // The match is by equality, so rows whose userId is NULL are never returned. There is no ORDER
    // BY, so the order of the returned list is not defined by the query.
    val _sql: String = "select * from MonitorData where userId=?"
    // The two flags open a read-only connection outside a transaction. The block runs to
    // completion on the calling thread, which waits until every row has been mapped.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite argument indexes start at 1, and this binds userId to the single "?" in the
        // query. Binding keeps the value out of the SQL text, so quotes in userId need no
        // escaping.
        _stmt.bindText(_argIndex, userId)
        // All column indexes are resolved by name before the first row is stepped. A column
        // missing from the table makes the call throw before any row is read. Because lookup is by
        // name, the table's column order does not matter for "select *".
        val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfBusinessId: Int = getColumnIndexOrThrow(_stmt, "businessId")
        val _columnIndexOfCollectionType: Int = getColumnIndexOrThrow(_stmt, "collectionType")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfEquipmentMac: Int = getColumnIndexOrThrow(_stmt, "equipmentMac")
        val _columnIndexOfEquipmentName: Int = getColumnIndexOrThrow(_stmt, "equipmentName")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLocalFile: Int = getColumnIndexOrThrow(_stmt, "localFile")
        val _columnIndexOfCostTime: Int = getColumnIndexOrThrow(_stmt, "costTime")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfHospitalName: Int = getColumnIndexOrThrow(_stmt, "hospitalName")
        val _columnIndexOfInterpretationTime: Int = getColumnIndexOrThrow(_stmt, "interpretationTime")
        val _columnIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
        val _columnIndexOfModifyId: Int = getColumnIndexOrThrow(_stmt, "modifyId")
        val _columnIndexOfMonitorResults: Int = getColumnIndexOrThrow(_stmt, "monitorResults")
        val _columnIndexOfMonitorType: Int = getColumnIndexOrThrow(_stmt, "monitorType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfAudioName: Int = getColumnIndexOrThrow(_stmt, "audioName")
        val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
        val _columnIndexOfIsTips: Int = getColumnIndexOrThrow(_stmt, "isTips")
        val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
        val _columnIndexOfCompleteTime: Int = getColumnIndexOrThrow(_stmt, "completeTime")
        val _columnIndexOfIsUpload: Int = getColumnIndexOrThrow(_stmt, "isUpload")
        val _columnIndexOfBillType: Int = getColumnIndexOrThrow(_stmt, "billType")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDescription_1: Int = getColumnIndexOrThrow(_stmt, "descriptionField")
        val _columnIndexOfScoringResultRequired: Int = getColumnIndexOrThrow(_stmt, "scoringResultRequired")
        val _columnIndexOfIsXibei: Int = getColumnIndexOrThrow(_stmt, "isXibei")
        val _columnIndexOfFetalPosition: Int = getColumnIndexOrThrow(_stmt, "fetalPosition")
        val _columnIndexOfMonitorResIds: Int = getColumnIndexOrThrow(_stmt, "monitorResIds")
        val _columnIndexOfFetalArousal: Int = getColumnIndexOrThrow(_stmt, "fetalArousal")
        val _columnIndexOfFetalMove: Int = getColumnIndexOrThrow(_stmt, "fetalMove")
        val _columnIndexOfFetalMoveAuto: Int = getColumnIndexOrThrow(_stmt, "fetalMoveAuto")
        val _columnIndexOfHeartRateFirst: Int = getColumnIndexOrThrow(_stmt, "heartRateFirst")
        val _columnIndexOfHeartRateSecond: Int = getColumnIndexOrThrow(_stmt, "heartRateSecond")
        val _columnIndexOfUterus: Int = getColumnIndexOrThrow(_stmt, "uterus")
        val _columnIndexOfMusicUrl: Int = getColumnIndexOrThrow(_stmt, "musicUrl")
        val _columnIndexOfUterusReset: Int = getColumnIndexOrThrow(_stmt, "uterusReset")
        val _columnIndexOfIsAutoMove: Int = getColumnIndexOrThrow(_stmt, "isAutoMove")
        val _columnIndexOfNowMovement: Int = getColumnIndexOrThrow(_stmt, "nowMovement")
        val _columnIndexOfLastMovement: Int = getColumnIndexOrThrow(_stmt, "lastMovement")
        val _columnIndexOfDiscomfortFlag: Int = getColumnIndexOrThrow(_stmt, "discomfortFlag")
        val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "dataType")
        val _columnIndexOfMonitorResId: Int = getColumnIndexOrThrow(_stmt, "monitorResId")
        val _columnIndexOfMonitorResultsId: Int = getColumnIndexOrThrow(_stmt, "monitorResultsId")
        val _columnIndexOfMonitorResult: Int = getColumnIndexOrThrow(_stmt, "monitorResult")
        val _columnIndexOfDescriptions: Int = getColumnIndexOrThrow(_stmt, "descriptions")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "resultId")
        val _columnIndexOfResultRemark: Int = getColumnIndexOrThrow(_stmt, "resultRemark")
        val _columnIndexOfModifyIds: Int = getColumnIndexOrThrow(_stmt, "modifyIds")
        val _columnIndexOfResultCategoryId: Int = getColumnIndexOrThrow(_stmt, "resultCategoryId")
        val _columnIndexOfScoringType: Int = getColumnIndexOrThrow(_stmt, "scoringType")
        val _columnIndexOfMinFetalRateValue: Int = getColumnIndexOrThrow(_stmt, "minFetalRateValue")
        val _columnIndexOfMaxFetalRateValue: Int = getColumnIndexOrThrow(_stmt, "maxFetalRateValue")
        val _columnIndexOfAvgFetalRate: Int = getColumnIndexOrThrow(_stmt, "avgFetalRate")
        val _columnIndexOfOct: Int = getColumnIndexOrThrow(_stmt, "oct")
        val _columnIndexOfMonitorIds: Int = getColumnIndexOrThrow(_stmt, "monitorIds")
        val _columnIndexOfFinalBaseLineScore: Int = getColumnIndexOrThrow(_stmt, "finalBaseLineScore")
        val _columnIndexOfFinalBpmVarScore: Int = getColumnIndexOrThrow(_stmt, "finalBpmVarScore")
        val _columnIndexOfFinalFreqVarScore: Int = getColumnIndexOrThrow(_stmt, "finalFreqVarScore")
        val _columnIndexOfFinalNumAccScore: Int = getColumnIndexOrThrow(_stmt, "finalNumAccScore")
        val _columnIndexOfFinalNumDecScore: Int = getColumnIndexOrThrow(_stmt, "finalNumDecScore")
        val _columnIndexOfFinalFetalMoveScore: Int = getColumnIndexOrThrow(_stmt, "finalFetalMoveScore")
        val _columnIndexOfFinalBaseLineValue: Int = getColumnIndexOrThrow(_stmt, "finalBaseLineValue")
        val _columnIndexOfFinalBpmVarValue: Int = getColumnIndexOrThrow(_stmt, "finalBpmVarValue")
        val _columnIndexOfFinalFreqVarValue: Int = getColumnIndexOrThrow(_stmt, "finalFreqVarValue")
        val _columnIndexOfFinalNumAccValue: Int = getColumnIndexOrThrow(_stmt, "finalNumAccValue")
        val _columnIndexOfFinalNumDecValue: Int = getColumnIndexOrThrow(_stmt, "finalNumDecValue")
        val _columnIndexOfFinalFetalMoveValue: Int = getColumnIndexOrThrow(_stmt, "finalFetalMoveValue")
        val _columnIndexOfFinalResult: Int = getColumnIndexOrThrow(_stmt, "finalResult")
        // When no row matches, the method returns this empty list, never null.
        val _result: MutableList<MonitorData> = mutableListOf()
        // step() advances one row at a time and returns false after the last. Each row produces
        // exactly one MonitorData, including rows whose embedded columns are all NULL.
        while (_stmt.step()) {
          val _item: MonitorData
          // Text columns map to nullable String, and a NULL column becomes null, not an empty
          // string.
          val _tmpBeginTime: String?
          if (_stmt.isNull(_columnIndexOfBeginTime)) {
            _tmpBeginTime = null
          } else {
            _tmpBeginTime = _stmt.getText(_columnIndexOfBeginTime)
          }
          val _tmpUid: Int
          // No NULL check is made for this non-null Int field. SQLite returns 0 when an integer is
          // read from a NULL column, so a missing uid reads as 0. toInt() keeps only the low 32
          // bits of the stored 64-bit value, so 4294967301 (2^32 + 5) becomes 5.
          _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpBusinessId: Int
          _tmpBusinessId = _stmt.getLong(_columnIndexOfBusinessId).toInt()
          val _tmpCollectionType: Int
          _tmpCollectionType = _stmt.getLong(_columnIndexOfCollectionType).toInt()
          val _tmpEndTime: String?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getText(_columnIndexOfEndTime)
          }
          val _tmpEquipmentMac: String?
          if (_stmt.isNull(_columnIndexOfEquipmentMac)) {
            _tmpEquipmentMac = null
          } else {
            _tmpEquipmentMac = _stmt.getText(_columnIndexOfEquipmentMac)
          }
          val _tmpEquipmentName: String?
          if (_stmt.isNull(_columnIndexOfEquipmentName)) {
            _tmpEquipmentName = null
          } else {
            _tmpEquipmentName = _stmt.getText(_columnIndexOfEquipmentName)
          }
          val _tmpSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          }
          val _tmpCreateTime: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpVersion: String?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          }
          val _tmpLocalFile: String?
          if (_stmt.isNull(_columnIndexOfLocalFile)) {
            _tmpLocalFile = null
          } else {
            _tmpLocalFile = _stmt.getText(_columnIndexOfLocalFile)
          }
          val _tmpCostTime: String?
          if (_stmt.isNull(_columnIndexOfCostTime)) {
            _tmpCostTime = null
          } else {
            _tmpCostTime = _stmt.getText(_columnIndexOfCostTime)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpHospitalName: String?
          if (_stmt.isNull(_columnIndexOfHospitalName)) {
            _tmpHospitalName = null
          } else {
            _tmpHospitalName = _stmt.getText(_columnIndexOfHospitalName)
          }
          val _tmpInterpretationTime: String?
          if (_stmt.isNull(_columnIndexOfInterpretationTime)) {
            _tmpInterpretationTime = null
          } else {
            _tmpInterpretationTime = _stmt.getText(_columnIndexOfInterpretationTime)
          }
          val _tmpModifyTime: String?
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmpModifyTime = null
          } else {
            _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime)
          }
          val _tmpModifyId: String?
          if (_stmt.isNull(_columnIndexOfModifyId)) {
            _tmpModifyId = null
          } else {
            _tmpModifyId = _stmt.getText(_columnIndexOfModifyId)
          }
          val _tmpMonitorResults: Int
          // monitorResults is a plain integer column here. It is unrelated to the embedded
          // MonitorResult object read further down.
          _tmpMonitorResults = _stmt.getLong(_columnIndexOfMonitorResults).toInt()
          val _tmpMonitorType: Int
          _tmpMonitorType = _stmt.getLong(_columnIndexOfMonitorType).toInt()
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpAudioName: String?
          if (_stmt.isNull(_columnIndexOfAudioName)) {
            _tmpAudioName = null
          } else {
            _tmpAudioName = _stmt.getText(_columnIndexOfAudioName)
          }
          val _tmpIsLocal: Int
          _tmpIsLocal = _stmt.getLong(_columnIndexOfIsLocal).toInt()
          // isTips is nullable, unlike isLocal just above, so a NULL stays null here instead of
          // becoming 0.
          val _tmpIsTips: Int?
          if (_stmt.isNull(_columnIndexOfIsTips)) {
            _tmpIsTips = null
          } else {
            _tmpIsTips = _stmt.getLong(_columnIndexOfIsTips).toInt()
          }
          val _tmpOrderId: String?
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
          }
          val _tmpCompleteTime: String?
          if (_stmt.isNull(_columnIndexOfCompleteTime)) {
            _tmpCompleteTime = null
          } else {
            _tmpCompleteTime = _stmt.getText(_columnIndexOfCompleteTime)
          }
          val _tmpIsUpload: Int
          _tmpIsUpload = _stmt.getLong(_columnIndexOfIsUpload).toInt()
          val _tmpBillType: Int
          _tmpBillType = _stmt.getLong(_columnIndexOfBillType).toInt()
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpDescription_1: String?
          if (_stmt.isNull(_columnIndexOfDescription_1)) {
            _tmpDescription_1 = null
          } else {
            _tmpDescription_1 = _stmt.getText(_columnIndexOfDescription_1)
          }
          val _tmpScoringResultRequired: Int
          _tmpScoringResultRequired = _stmt.getLong(_columnIndexOfScoringResultRequired).toInt()
          val _tmpIsXibei: Int
          _tmpIsXibei = _stmt.getLong(_columnIndexOfIsXibei).toInt()
          // fetalPosition keeps NULL as null. Without the isNull check it would read as 0, which
          // cannot be told apart from a stored 0.
          val _tmpFetalPosition: Int?
          if (_stmt.isNull(_columnIndexOfFetalPosition)) {
            _tmpFetalPosition = null
          } else {
            _tmpFetalPosition = _stmt.getLong(_columnIndexOfFetalPosition).toInt()
          }
          val _tmpData: MonitorDatas?
          if (_stmt.isNull(_columnIndexOfMonitorResIds) && _stmt.isNull(_columnIndexOfFetalArousal) && _stmt.isNull(_columnIndexOfFetalMove) && _stmt.isNull(_columnIndexOfFetalMoveAuto) && _stmt.isNull(_columnIndexOfHeartRateFirst) && _stmt.isNull(_columnIndexOfHeartRateSecond) && _stmt.isNull(_columnIndexOfUterus) && _stmt.isNull(_columnIndexOfMusicUrl) && _stmt.isNull(_columnIndexOfUterusReset) && _stmt.isNull(_columnIndexOfIsAutoMove) && _stmt.isNull(_columnIndexOfNowMovement) && _stmt.isNull(_columnIndexOfLastMovement) && _stmt.isNull(_columnIndexOfDiscomfortFlag) && _stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfMonitorResId) && _stmt.isNull(_columnIndexOfMonitorResultsId) && _stmt.isNull(_columnIndexOfMonitorResult) && _stmt.isNull(_columnIndexOfDescriptions) && _stmt.isNull(_columnIndexOfResultId) && _stmt.isNull(_columnIndexOfResultRemark) && _stmt.isNull(_columnIndexOfModifyIds) && _stmt.isNull(_columnIndexOfResultCategoryId) && _stmt.isNull(_columnIndexOfScoringType) && _stmt.isNull(_columnIndexOfMinFetalRateValue) && _stmt.isNull(_columnIndexOfMaxFetalRateValue) && _stmt.isNull(_columnIndexOfAvgFetalRate) && _stmt.isNull(_columnIndexOfOct) && _stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore) && _stmt.isNull(_columnIndexOfFinalBpmVarScore) && _stmt.isNull(_columnIndexOfFinalFreqVarScore) && _stmt.isNull(_columnIndexOfFinalNumAccScore) && _stmt.isNull(_columnIndexOfFinalNumDecScore) && _stmt.isNull(_columnIndexOfFinalFetalMoveScore) && _stmt.isNull(_columnIndexOfFinalBaseLineValue) && _stmt.isNull(_columnIndexOfFinalBpmVarValue) && _stmt.isNull(_columnIndexOfFinalFreqVarValue) && _stmt.isNull(_columnIndexOfFinalNumAccValue) && _stmt.isNull(_columnIndexOfFinalNumDecValue) && _stmt.isNull(_columnIndexOfFinalFetalMoveValue) && _stmt.isNull(_columnIndexOfFinalResult)) {
            _tmpData = null
          } else {
            // monitorResIds belongs to MonitorDatas itself, outside both nested objects, so it is
            // read only once the wrapper is known to be non-null.
            val _tmpMonitorResIds: String?
            if (_stmt.isNull(_columnIndexOfMonitorResIds)) {
              _tmpMonitorResIds = null
            } else {
              _tmpMonitorResIds = _stmt.getText(_columnIndexOfMonitorResIds)
            }
            val _tmpMonitorRecord: MonitorDataRecord?
            if (_stmt.isNull(_columnIndexOfFetalArousal) && _stmt.isNull(_columnIndexOfFetalMove) && _stmt.isNull(_columnIndexOfFetalMoveAuto) && _stmt.isNull(_columnIndexOfHeartRateFirst) && _stmt.isNull(_columnIndexOfHeartRateSecond) && _stmt.isNull(_columnIndexOfUterus) && _stmt.isNull(_columnIndexOfMusicUrl) && _stmt.isNull(_columnIndexOfUterusReset) && _stmt.isNull(_columnIndexOfIsAutoMove) && _stmt.isNull(_columnIndexOfNowMovement) && _stmt.isNull(_columnIndexOfLastMovement) && _stmt.isNull(_columnIndexOfDiscomfortFlag)) {
              _tmpMonitorRecord = null
            } else {
              val _tmp: String?
              if (_stmt.isNull(_columnIndexOfFetalArousal)) {
                _tmp = null
              } else {
                _tmp = _stmt.getText(_columnIndexOfFetalArousal)
              }
              val _tmpFetalArousal: MutableList<FetalRecord>
              // revert receives null when the column is NULL and must still return a non-null
              // List, because the target field is typed non-null. A NULL fetalArousal column
              // therefore reaches the record as whatever revert returns for null, not as null.
              _tmpFetalArousal = AreaConverter.revert(_tmp)
              val _tmp_1: String?
              if (_stmt.isNull(_columnIndexOfFetalMove)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfFetalMove)
              }
              val _tmpFetalMove: MutableList<FetalRecord>
              _tmpFetalMove = AreaConverter.revert(_tmp_1)
              val _tmp_2: String?
              if (_stmt.isNull(_columnIndexOfFetalMoveAuto)) {
                _tmp_2 = null
              } else {
                _tmp_2 = _stmt.getText(_columnIndexOfFetalMoveAuto)
              }
              val _tmpFetalMoveAuto: MutableList<FetalRecord>
              _tmpFetalMoveAuto = AreaConverter.revert(_tmp_2)
              val _tmp_3: String?
              if (_stmt.isNull(_columnIndexOfHeartRateFirst)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _stmt.getText(_columnIndexOfHeartRateFirst)
              }
              val _tmpHeartRateFirst: CopyOnWriteArrayList<Int>
              // The heart-rate and uterus series come back as CopyOnWriteArrayList, the type the
              // MonitorDataRecord constructor takes. Changing the converter's return type means
              // changing that field too.
              _tmpHeartRateFirst = AreaConverterInteger.revert(_tmp_3)
              val _tmp_4: String?
              if (_stmt.isNull(_columnIndexOfHeartRateSecond)) {
                _tmp_4 = null
              } else {
                _tmp_4 = _stmt.getText(_columnIndexOfHeartRateSecond)
              }
              val _tmpHeartRateSecond: CopyOnWriteArrayList<Int>
              _tmpHeartRateSecond = AreaConverterInteger.revert(_tmp_4)
              val _tmp_5: String?
              if (_stmt.isNull(_columnIndexOfUterus)) {
                _tmp_5 = null
              } else {
                _tmp_5 = _stmt.getText(_columnIndexOfUterus)
              }
              val _tmpUterus: CopyOnWriteArrayList<Int>
              _tmpUterus = AreaConverterInteger.revert(_tmp_5)
              // musicUrl is stored as plain text and passes through without a converter, unlike
              // its neighbouring list columns.
              val _tmpMusicUrl: String?
              if (_stmt.isNull(_columnIndexOfMusicUrl)) {
                _tmpMusicUrl = null
              } else {
                _tmpMusicUrl = _stmt.getText(_columnIndexOfMusicUrl)
              }
              val _tmp_6: String?
              if (_stmt.isNull(_columnIndexOfUterusReset)) {
                _tmp_6 = null
              } else {
                _tmp_6 = _stmt.getText(_columnIndexOfUterusReset)
              }
              val _tmpUterusReset: MutableList<FetalRecord>
              _tmpUterusReset = AreaConverter.revert(_tmp_6)
              // These four movement and flag fields are nullable Int, so a NULL column stays null
              // inside the record instead of reading as 0.
              val _tmpIsAutoMove: Int?
              if (_stmt.isNull(_columnIndexOfIsAutoMove)) {
                _tmpIsAutoMove = null
              } else {
                _tmpIsAutoMove = _stmt.getLong(_columnIndexOfIsAutoMove).toInt()
              }
              val _tmpNowMovement: Int?
              if (_stmt.isNull(_columnIndexOfNowMovement)) {
                _tmpNowMovement = null
              } else {
                _tmpNowMovement = _stmt.getLong(_columnIndexOfNowMovement).toInt()
              }
              val _tmpLastMovement: Int?
              if (_stmt.isNull(_columnIndexOfLastMovement)) {
                _tmpLastMovement = null
              } else {
                _tmpLastMovement = _stmt.getLong(_columnIndexOfLastMovement).toInt()
              }
              val _tmpDiscomfortFlag: Int?
              if (_stmt.isNull(_columnIndexOfDiscomfortFlag)) {
                _tmpDiscomfortFlag = null
              } else {
                _tmpDiscomfortFlag = _stmt.getLong(_columnIndexOfDiscomfortFlag).toInt()
              }
              _tmpMonitorRecord = MonitorDataRecord(_tmpFetalArousal,_tmpFetalMove,_tmpFetalMoveAuto,_tmpHeartRateFirst,_tmpHeartRateSecond,_tmpUterus,_tmpMusicUrl,_tmpUterusReset,_tmpIsAutoMove,_tmpNowMovement,_tmpLastMovement,_tmpDiscomfortFlag)
            }
            val _tmpResult: MonitorResult?
            if (_stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfMonitorResId) && _stmt.isNull(_columnIndexOfMonitorResultsId) && _stmt.isNull(_columnIndexOfMonitorResult) && _stmt.isNull(_columnIndexOfDescriptions) && _stmt.isNull(_columnIndexOfResultId) && _stmt.isNull(_columnIndexOfResultRemark) && _stmt.isNull(_columnIndexOfModifyIds) && _stmt.isNull(_columnIndexOfResultCategoryId) && _stmt.isNull(_columnIndexOfScoringType) && _stmt.isNull(_columnIndexOfMinFetalRateValue) && _stmt.isNull(_columnIndexOfMaxFetalRateValue) && _stmt.isNull(_columnIndexOfAvgFetalRate) && _stmt.isNull(_columnIndexOfOct) && _stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore) && _stmt.isNull(_columnIndexOfFinalBpmVarScore) && _stmt.isNull(_columnIndexOfFinalFreqVarScore) && _stmt.isNull(_columnIndexOfFinalNumAccScore) && _stmt.isNull(_columnIndexOfFinalNumDecScore) && _stmt.isNull(_columnIndexOfFinalFetalMoveScore) && _stmt.isNull(_columnIndexOfFinalBaseLineValue) && _stmt.isNull(_columnIndexOfFinalBpmVarValue) && _stmt.isNull(_columnIndexOfFinalFreqVarValue) && _stmt.isNull(_columnIndexOfFinalNumAccValue) && _stmt.isNull(_columnIndexOfFinalNumDecValue) && _stmt.isNull(_columnIndexOfFinalFetalMoveValue) && _stmt.isNull(_columnIndexOfFinalResult)) {
              _tmpResult = null
            } else {
              // dataType and the other MonitorResult scalars keep NULL as null. Only the top-level
              // non-null Int fields of MonitorData turn NULL into 0.
              val _tmpDataType: Int?
              if (_stmt.isNull(_columnIndexOfDataType)) {
                _tmpDataType = null
              } else {
                _tmpDataType = _stmt.getLong(_columnIndexOfDataType).toInt()
              }
              val _tmpMonitorResId: String?
              if (_stmt.isNull(_columnIndexOfMonitorResId)) {
                _tmpMonitorResId = null
              } else {
                _tmpMonitorResId = _stmt.getText(_columnIndexOfMonitorResId)
              }
              val _tmpMonitorResultsId: String?
              if (_stmt.isNull(_columnIndexOfMonitorResultsId)) {
                _tmpMonitorResultsId = null
              } else {
                _tmpMonitorResultsId = _stmt.getText(_columnIndexOfMonitorResultsId)
              }
              val _tmpMonitorResult: String?
              if (_stmt.isNull(_columnIndexOfMonitorResult)) {
                _tmpMonitorResult = null
              } else {
                _tmpMonitorResult = _stmt.getText(_columnIndexOfMonitorResult)
              }
              val _tmpDescriptions: String?
              if (_stmt.isNull(_columnIndexOfDescriptions)) {
                _tmpDescriptions = null
              } else {
                _tmpDescriptions = _stmt.getText(_columnIndexOfDescriptions)
              }
              val _tmpResultId: String?
              if (_stmt.isNull(_columnIndexOfResultId)) {
                _tmpResultId = null
              } else {
                _tmpResultId = _stmt.getText(_columnIndexOfResultId)
              }
              val _tmpResultRemark: String?
              if (_stmt.isNull(_columnIndexOfResultRemark)) {
                _tmpResultRemark = null
              } else {
                _tmpResultRemark = _stmt.getText(_columnIndexOfResultRemark)
              }
              val _tmpModifyIds: String?
              if (_stmt.isNull(_columnIndexOfModifyIds)) {
                _tmpModifyIds = null
              } else {
                _tmpModifyIds = _stmt.getText(_columnIndexOfModifyIds)
              }
              val _tmpResultCategoryId: Int?
              if (_stmt.isNull(_columnIndexOfResultCategoryId)) {
                _tmpResultCategoryId = null
              } else {
                _tmpResultCategoryId = _stmt.getLong(_columnIndexOfResultCategoryId).toInt()
              }
              val _tmpScoringType: String?
              if (_stmt.isNull(_columnIndexOfScoringType)) {
                _tmpScoringType = null
              } else {
                _tmpScoringType = _stmt.getText(_columnIndexOfScoringType)
              }
              // Fetal-rate bounds and average are read with the same truncating toInt() as other
              // integer columns. Stored values beyond the Int range would wrap.
              val _tmpMinFetalRateValue: Int?
              if (_stmt.isNull(_columnIndexOfMinFetalRateValue)) {
                _tmpMinFetalRateValue = null
              } else {
                _tmpMinFetalRateValue = _stmt.getLong(_columnIndexOfMinFetalRateValue).toInt()
              }
              val _tmpMaxFetalRateValue: Int?
              if (_stmt.isNull(_columnIndexOfMaxFetalRateValue)) {
                _tmpMaxFetalRateValue = null
              } else {
                _tmpMaxFetalRateValue = _stmt.getLong(_columnIndexOfMaxFetalRateValue).toInt()
              }
              val _tmpAvgFetalRate: Int?
              if (_stmt.isNull(_columnIndexOfAvgFetalRate)) {
                _tmpAvgFetalRate = null
              } else {
                _tmpAvgFetalRate = _stmt.getLong(_columnIndexOfAvgFetalRate).toInt()
              }
              val _tmpOct: String?
              if (_stmt.isNull(_columnIndexOfOct)) {
                _tmpOct = null
              } else {
                _tmpOct = _stmt.getText(_columnIndexOfOct)
              }
              val _tmpAutoGradeInfo: AutoGradeInfoVo?
              if (_stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore) && _stmt.isNull(_columnIndexOfFinalBpmVarScore) && _stmt.isNull(_columnIndexOfFinalFreqVarScore) && _stmt.isNull(_columnIndexOfFinalNumAccScore) && _stmt.isNull(_columnIndexOfFinalNumDecScore) && _stmt.isNull(_columnIndexOfFinalFetalMoveScore) && _stmt.isNull(_columnIndexOfFinalBaseLineValue) && _stmt.isNull(_columnIndexOfFinalBpmVarValue) && _stmt.isNull(_columnIndexOfFinalFreqVarValue) && _stmt.isNull(_columnIndexOfFinalNumAccValue) && _stmt.isNull(_columnIndexOfFinalNumDecValue) && _stmt.isNull(_columnIndexOfFinalFetalMoveValue) && _stmt.isNull(_columnIndexOfFinalResult)) {
                _tmpAutoGradeInfo = null
              } else {
                val _tmpMonitorIds: String?
                if (_stmt.isNull(_columnIndexOfMonitorIds)) {
                  _tmpMonitorIds = null
                } else {
                  _tmpMonitorIds = _stmt.getText(_columnIndexOfMonitorIds)
                }
                val _tmpFinalBaseLineScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalBaseLineScore)) {
                  _tmpFinalBaseLineScore = null
                } else {
                  _tmpFinalBaseLineScore = _stmt.getLong(_columnIndexOfFinalBaseLineScore).toInt()
                }
                val _tmpFinalBpmVarScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalBpmVarScore)) {
                  _tmpFinalBpmVarScore = null
                } else {
                  _tmpFinalBpmVarScore = _stmt.getLong(_columnIndexOfFinalBpmVarScore).toInt()
                }
                val _tmpFinalFreqVarScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalFreqVarScore)) {
                  _tmpFinalFreqVarScore = null
                } else {
                  _tmpFinalFreqVarScore = _stmt.getLong(_columnIndexOfFinalFreqVarScore).toInt()
                }
                val _tmpFinalNumAccScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumAccScore)) {
                  _tmpFinalNumAccScore = null
                } else {
                  _tmpFinalNumAccScore = _stmt.getLong(_columnIndexOfFinalNumAccScore).toInt()
                }
                val _tmpFinalNumDecScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumDecScore)) {
                  _tmpFinalNumDecScore = null
                } else {
                  _tmpFinalNumDecScore = _stmt.getLong(_columnIndexOfFinalNumDecScore).toInt()
                }
                val _tmpFinalFetalMoveScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalFetalMoveScore)) {
                  _tmpFinalFetalMoveScore = null
                } else {
                  _tmpFinalFetalMoveScore = _stmt.getLong(_columnIndexOfFinalFetalMoveScore).toInt()
                }
                val _tmpFinalBaseLineValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalBaseLineValue)) {
                  _tmpFinalBaseLineValue = null
                } else {
                  _tmpFinalBaseLineValue = _stmt.getLong(_columnIndexOfFinalBaseLineValue).toInt()
                }
                val _tmpFinalBpmVarValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalBpmVarValue)) {
                  _tmpFinalBpmVarValue = null
                } else {
                  _tmpFinalBpmVarValue = _stmt.getLong(_columnIndexOfFinalBpmVarValue).toInt()
                }
                val _tmpFinalFreqVarValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalFreqVarValue)) {
                  _tmpFinalFreqVarValue = null
                } else {
                  _tmpFinalFreqVarValue = _stmt.getLong(_columnIndexOfFinalFreqVarValue).toInt()
                }
                val _tmpFinalNumAccValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumAccValue)) {
                  _tmpFinalNumAccValue = null
                } else {
                  _tmpFinalNumAccValue = _stmt.getLong(_columnIndexOfFinalNumAccValue).toInt()
                }
                val _tmpFinalNumDecValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumDecValue)) {
                  _tmpFinalNumDecValue = null
                } else {
                  _tmpFinalNumDecValue = _stmt.getLong(_columnIndexOfFinalNumDecValue).toInt()
                }
                val _tmpFinalFetalMoveValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalFetalMoveValue)) {
                  _tmpFinalFetalMoveValue = null
                } else {
                  _tmpFinalFetalMoveValue = _stmt.getLong(_columnIndexOfFinalFetalMoveValue).toInt()
                }
                val _tmpFinalResult: Int?
                if (_stmt.isNull(_columnIndexOfFinalResult)) {
                  _tmpFinalResult = null
                } else {
                  _tmpFinalResult = _stmt.getLong(_columnIndexOfFinalResult).toInt()
                }
                // Fourteen arguments in constructor order: monitorIds first, then six scores, six
                // values and finalResult.
                _tmpAutoGradeInfo = AutoGradeInfoVo(_tmpMonitorIds,_tmpFinalBaseLineScore,_tmpFinalBpmVarScore,_tmpFinalFreqVarScore,_tmpFinalNumAccScore,_tmpFinalNumDecScore,_tmpFinalFetalMoveScore,_tmpFinalBaseLineValue,_tmpFinalBpmVarValue,_tmpFinalFreqVarValue,_tmpFinalNumAccValue,_tmpFinalNumDecValue,_tmpFinalFetalMoveValue,_tmpFinalResult)
              }
              // _tmpAutoGradeInfo is the eighth argument, between resultRemark and modifyIds, not
              // last. It has to stay in the position MonitorResult's constructor expects.
              _tmpResult = MonitorResult(_tmpDataType,_tmpMonitorResId,_tmpMonitorResultsId,_tmpMonitorResult,_tmpDescriptions,_tmpResultId,_tmpResultRemark,_tmpAutoGradeInfo,_tmpModifyIds,_tmpResultCategoryId,_tmpScoringType,_tmpMinFetalRateValue,_tmpMaxFetalRateValue,_tmpAvgFetalRate,_tmpOct)
            }
            // Either part may be null here independently of the other. monitorResIds may also be
            // null even though the wrapper exists.
            _tmpData = MonitorDatas(_tmpMonitorRecord,_tmpMonitorResIds,_tmpResult)
          }
          // Arguments are positional and must match MonitorData's constructor order, not the
          // column order above. _tmpData sits between isTips and orderId, and descriptionField
          // goes in after id. Reordering either list without the other silently swaps values of
          // the same type.
          _item = MonitorData(_tmpBeginTime,_tmpUid,_tmpBusinessId,_tmpCollectionType,_tmpEndTime,_tmpEquipmentMac,_tmpEquipmentName,_tmpSerialNumber,_tmpCreateTime,_tmpType,_tmpVersion,_tmpLocalFile,_tmpCostTime,_tmpDescription,_tmpHospitalName,_tmpInterpretationTime,_tmpModifyTime,_tmpModifyId,_tmpMonitorResults,_tmpMonitorType,_tmpStatus,_tmpUserId,_tmpAudioName,_tmpIsLocal,_tmpIsTips,_tmpData,_tmpOrderId,_tmpCompleteTime,_tmpIsUpload,_tmpBillType,_tmpId,_tmpDescription_1,_tmpScoringResultRequired,_tmpIsXibei,_tmpFetalPosition)
          _result.add(_item)
        }
        // The block's last expression is the list, which performBlocking passes back as the
        // method's return value.
        _result
      } finally {
        // Runs even when getColumnIndexOrThrow or a converter throws, so the prepared statement is
        // released on every path.
        _stmt.close()
      }
    }
  }

  // Loads one user's locally saved monitor records, newest first, with their nested record, result and grading parts.
  public override fun queryByuserIdOrMonitorId(userId: String): List<MonitorData> {
    // Rows with NULL in isLocal or businessId are dropped, because a comparison with NULL is never
    // true in SQL. beginTime is compared as stored, so if it holds text it sorts character by
    // character and "9" comes after "10".
    val _sql: String = "select * from MonitorData where userId=? AND isLocal=1 And businessId !=13 order by beginTime DESC "
    // This runs synchronously and blocks the calling thread until every row is read. It opens a
    // read-only connection and does not wrap the query in a transaction.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Parameter positions in SQLite start at 1, matching the single ? in the query.
        _stmt.bindText(_argIndex, userId)
        // Every index is looked up once, before the first step, and the loop reuses them. If any
        // of these names is missing from the select * result, this throws before a single row is
        // read, so the table must keep every column listed here.
        val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        // businessId is never 13 in these rows because the query excludes that value. Every other
        // value, including 0, is returned.
        val _columnIndexOfBusinessId: Int = getColumnIndexOrThrow(_stmt, "businessId")
        val _columnIndexOfCollectionType: Int = getColumnIndexOrThrow(_stmt, "collectionType")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfEquipmentMac: Int = getColumnIndexOrThrow(_stmt, "equipmentMac")
        val _columnIndexOfEquipmentName: Int = getColumnIndexOrThrow(_stmt, "equipmentName")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLocalFile: Int = getColumnIndexOrThrow(_stmt, "localFile")
        val _columnIndexOfCostTime: Int = getColumnIndexOrThrow(_stmt, "costTime")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfHospitalName: Int = getColumnIndexOrThrow(_stmt, "hospitalName")
        val _columnIndexOfInterpretationTime: Int = getColumnIndexOrThrow(_stmt, "interpretationTime")
        val _columnIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
        val _columnIndexOfModifyId: Int = getColumnIndexOrThrow(_stmt, "modifyId")
        val _columnIndexOfMonitorResults: Int = getColumnIndexOrThrow(_stmt, "monitorResults")
        val _columnIndexOfMonitorType: Int = getColumnIndexOrThrow(_stmt, "monitorType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        // userId is read back from the row even though the query already filters on it. A stored
        // NULL still comes back as null here.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfAudioName: Int = getColumnIndexOrThrow(_stmt, "audioName")
        // Only rows with isLocal equal to 1 reach this point, so for this query the value read
        // back is always 1.
        val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
        val _columnIndexOfIsTips: Int = getColumnIndexOrThrow(_stmt, "isTips")
        val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
        val _columnIndexOfCompleteTime: Int = getColumnIndexOrThrow(_stmt, "completeTime")
        val _columnIndexOfIsUpload: Int = getColumnIndexOrThrow(_stmt, "isUpload")
        val _columnIndexOfBillType: Int = getColumnIndexOrThrow(_stmt, "billType")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDescriptionField: Int = getColumnIndexOrThrow(_stmt, "descriptionField")
        val _columnIndexOfScoringResultRequired: Int = getColumnIndexOrThrow(_stmt, "scoringResultRequired")
        val _columnIndexOfIsXibei: Int = getColumnIndexOrThrow(_stmt, "isXibei")
        val _columnIndexOfFetalPosition: Int = getColumnIndexOrThrow(_stmt, "fetalPosition")
        val _columnIndexOfMonitorResIds: Int = getColumnIndexOrThrow(_stmt, "monitorResIds")
        val _columnIndexOfFetalArousal: Int = getColumnIndexOrThrow(_stmt, "fetalArousal")
        val _columnIndexOfFetalMove: Int = getColumnIndexOrThrow(_stmt, "fetalMove")
        val _columnIndexOfFetalMoveAuto: Int = getColumnIndexOrThrow(_stmt, "fetalMoveAuto")
        val _columnIndexOfHeartRateFirst: Int = getColumnIndexOrThrow(_stmt, "heartRateFirst")
        val _columnIndexOfHeartRateSecond: Int = getColumnIndexOrThrow(_stmt, "heartRateSecond")
        val _columnIndexOfUterus: Int = getColumnIndexOrThrow(_stmt, "uterus")
        val _columnIndexOfMusicUrl: Int = getColumnIndexOrThrow(_stmt, "musicUrl")
        val _columnIndexOfUterusReset: Int = getColumnIndexOrThrow(_stmt, "uterusReset")
        val _columnIndexOfIsAutoMove: Int = getColumnIndexOrThrow(_stmt, "isAutoMove")
        val _columnIndexOfNowMovement: Int = getColumnIndexOrThrow(_stmt, "nowMovement")
        val _columnIndexOfLastMovement: Int = getColumnIndexOrThrow(_stmt, "lastMovement")
        val _columnIndexOfDiscomfortFlag: Int = getColumnIndexOrThrow(_stmt, "discomfortFlag")
        val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "dataType")
        val _columnIndexOfMonitorResId: Int = getColumnIndexOrThrow(_stmt, "monitorResId")
        val _columnIndexOfMonitorResultsId: Int = getColumnIndexOrThrow(_stmt, "monitorResultsId")
        val _columnIndexOfMonitorResult: Int = getColumnIndexOrThrow(_stmt, "monitorResult")
        val _columnIndexOfDescriptions: Int = getColumnIndexOrThrow(_stmt, "descriptions")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "resultId")
        val _columnIndexOfResultRemark: Int = getColumnIndexOrThrow(_stmt, "resultRemark")
        val _columnIndexOfModifyIds: Int = getColumnIndexOrThrow(_stmt, "modifyIds")
        val _columnIndexOfResultCategoryId: Int = getColumnIndexOrThrow(_stmt, "resultCategoryId")
        val _columnIndexOfScoringType: Int = getColumnIndexOrThrow(_stmt, "scoringType")
        val _columnIndexOfMinFetalRateValue: Int = getColumnIndexOrThrow(_stmt, "minFetalRateValue")
        val _columnIndexOfMaxFetalRateValue: Int = getColumnIndexOrThrow(_stmt, "maxFetalRateValue")
        val _columnIndexOfAvgFetalRate: Int = getColumnIndexOrThrow(_stmt, "avgFetalRate")
        val _columnIndexOfOct: Int = getColumnIndexOrThrow(_stmt, "oct")
        val _columnIndexOfMonitorIds: Int = getColumnIndexOrThrow(_stmt, "monitorIds")
        val _columnIndexOfFinalBaseLineScore: Int = getColumnIndexOrThrow(_stmt, "finalBaseLineScore")
        val _columnIndexOfFinalBpmVarScore: Int = getColumnIndexOrThrow(_stmt, "finalBpmVarScore")
        val _columnIndexOfFinalFreqVarScore: Int = getColumnIndexOrThrow(_stmt, "finalFreqVarScore")
        val _columnIndexOfFinalNumAccScore: Int = getColumnIndexOrThrow(_stmt, "finalNumAccScore")
        val _columnIndexOfFinalNumDecScore: Int = getColumnIndexOrThrow(_stmt, "finalNumDecScore")
        val _columnIndexOfFinalFetalMoveScore: Int = getColumnIndexOrThrow(_stmt, "finalFetalMoveScore")
        val _columnIndexOfFinalBaseLineValue: Int = getColumnIndexOrThrow(_stmt, "finalBaseLineValue")
        val _columnIndexOfFinalBpmVarValue: Int = getColumnIndexOrThrow(_stmt, "finalBpmVarValue")
        val _columnIndexOfFinalFreqVarValue: Int = getColumnIndexOrThrow(_stmt, "finalFreqVarValue")
        val _columnIndexOfFinalNumAccValue: Int = getColumnIndexOrThrow(_stmt, "finalNumAccValue")
        val _columnIndexOfFinalNumDecValue: Int = getColumnIndexOrThrow(_stmt, "finalNumDecValue")
        val _columnIndexOfFinalFetalMoveValue: Int = getColumnIndexOrThrow(_stmt, "finalFetalMoveValue")
        val _columnIndexOfFinalResult: Int = getColumnIndexOrThrow(_stmt, "finalResult")
        // When no row matches, this stays empty and the method returns an empty list, never null.
        val _result: MutableList<MonitorData> = mutableListOf()
        // step advances one row at a time and returns false after the last one. Each iteration
        // reads only the current row.
        while (_stmt.step()) {
          val _item: MonitorData
          val _tmpBeginTime: String?
          if (_stmt.isNull(_columnIndexOfBeginTime)) {
            _tmpBeginTime = null
          } else {
            _tmpBeginTime = _stmt.getText(_columnIndexOfBeginTime)
          }
          val _tmpUid: Int
          // Non-null Int columns are read with getLong. SQLite turns a stored NULL into 0, so a
          // missing uid comes back as 0 rather than failing. toInt keeps only the low 32 bits, so
          // 4294967297 reads back as 1.
          _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpBusinessId: Int
          _tmpBusinessId = _stmt.getLong(_columnIndexOfBusinessId).toInt()
          val _tmpCollectionType: Int
          _tmpCollectionType = _stmt.getLong(_columnIndexOfCollectionType).toInt()
          val _tmpEndTime: String?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getText(_columnIndexOfEndTime)
          }
          val _tmpEquipmentMac: String?
          if (_stmt.isNull(_columnIndexOfEquipmentMac)) {
            _tmpEquipmentMac = null
          } else {
            _tmpEquipmentMac = _stmt.getText(_columnIndexOfEquipmentMac)
          }
          val _tmpEquipmentName: String?
          if (_stmt.isNull(_columnIndexOfEquipmentName)) {
            _tmpEquipmentName = null
          } else {
            _tmpEquipmentName = _stmt.getText(_columnIndexOfEquipmentName)
          }
          val _tmpSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          }
          val _tmpCreateTime: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpVersion: String?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          }
          val _tmpLocalFile: String?
          if (_stmt.isNull(_columnIndexOfLocalFile)) {
            _tmpLocalFile = null
          } else {
            _tmpLocalFile = _stmt.getText(_columnIndexOfLocalFile)
          }
          val _tmpCostTime: String?
          if (_stmt.isNull(_columnIndexOfCostTime)) {
            _tmpCostTime = null
          } else {
            _tmpCostTime = _stmt.getText(_columnIndexOfCostTime)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpHospitalName: String?
          if (_stmt.isNull(_columnIndexOfHospitalName)) {
            _tmpHospitalName = null
          } else {
            _tmpHospitalName = _stmt.getText(_columnIndexOfHospitalName)
          }
          val _tmpInterpretationTime: String?
          if (_stmt.isNull(_columnIndexOfInterpretationTime)) {
            _tmpInterpretationTime = null
          } else {
            _tmpInterpretationTime = _stmt.getText(_columnIndexOfInterpretationTime)
          }
          val _tmpModifyTime: String?
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmpModifyTime = null
          } else {
            _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime)
          }
          val _tmpModifyId: String?
          if (_stmt.isNull(_columnIndexOfModifyId)) {
            _tmpModifyId = null
          } else {
            _tmpModifyId = _stmt.getText(_columnIndexOfModifyId)
          }
          val _tmpMonitorResults: Int
          _tmpMonitorResults = _stmt.getLong(_columnIndexOfMonitorResults).toInt()
          val _tmpMonitorType: Int
          _tmpMonitorType = _stmt.getLong(_columnIndexOfMonitorType).toInt()
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpAudioName: String?
          if (_stmt.isNull(_columnIndexOfAudioName)) {
            _tmpAudioName = null
          } else {
            _tmpAudioName = _stmt.getText(_columnIndexOfAudioName)
          }
          val _tmpIsLocal: Int
          _tmpIsLocal = _stmt.getLong(_columnIndexOfIsLocal).toInt()
          // isTips is nullable, unlike isLocal and isUpload. A NULL here stays null instead of
          // collapsing to 0.
          val _tmpIsTips: Int?
          if (_stmt.isNull(_columnIndexOfIsTips)) {
            _tmpIsTips = null
          } else {
            _tmpIsTips = _stmt.getLong(_columnIndexOfIsTips).toInt()
          }
          val _tmpOrderId: String?
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
          }
          val _tmpCompleteTime: String?
          if (_stmt.isNull(_columnIndexOfCompleteTime)) {
            _tmpCompleteTime = null
          } else {
            _tmpCompleteTime = _stmt.getText(_columnIndexOfCompleteTime)
          }
          val _tmpIsUpload: Int
          _tmpIsUpload = _stmt.getLong(_columnIndexOfIsUpload).toInt()
          val _tmpBillType: Int
          _tmpBillType = _stmt.getLong(_columnIndexOfBillType).toInt()
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpDescriptionField: String?
          if (_stmt.isNull(_columnIndexOfDescriptionField)) {
            _tmpDescriptionField = null
          } else {
            _tmpDescriptionField = _stmt.getText(_columnIndexOfDescriptionField)
          }
          val _tmpScoringResultRequired: Int
          _tmpScoringResultRequired = _stmt.getLong(_columnIndexOfScoringResultRequired).toInt()
          val _tmpIsXibei: Int
          _tmpIsXibei = _stmt.getLong(_columnIndexOfIsXibei).toInt()
          val _tmpFetalPosition: Int?
          if (_stmt.isNull(_columnIndexOfFetalPosition)) {
            _tmpFetalPosition = null
          } else {
            _tmpFetalPosition = _stmt.getLong(_columnIndexOfFetalPosition).toInt()
          }
          // Each embedded object is built only when at least one of its columns is non-NULL, and
          // then the rest of its fields stay null. For example, a row whose only non-NULL nested
          // column is finalResult still gets a MonitorDatas, with record and monitorResIds null
          // and a MonitorResult holding just the grading object.
          val _tmpMonitorDatas: MonitorDatas?
          if (_stmt.isNull(_columnIndexOfMonitorResIds) && _stmt.isNull(_columnIndexOfFetalArousal) &&
              _stmt.isNull(_columnIndexOfFetalMove) && _stmt.isNull(_columnIndexOfFetalMoveAuto) &&
              _stmt.isNull(_columnIndexOfHeartRateFirst) && _stmt.isNull(_columnIndexOfHeartRateSecond)
              && _stmt.isNull(_columnIndexOfUterus) && _stmt.isNull(_columnIndexOfMusicUrl) &&
              _stmt.isNull(_columnIndexOfUterusReset) && _stmt.isNull(_columnIndexOfIsAutoMove) &&
              _stmt.isNull(_columnIndexOfNowMovement) && _stmt.isNull(_columnIndexOfLastMovement) &&
              _stmt.isNull(_columnIndexOfDiscomfortFlag) && _stmt.isNull(_columnIndexOfDataType) &&
              _stmt.isNull(_columnIndexOfMonitorResId) && _stmt.isNull(_columnIndexOfMonitorResultsId)
              && _stmt.isNull(_columnIndexOfMonitorResult) && _stmt.isNull(_columnIndexOfDescriptions)
              && _stmt.isNull(_columnIndexOfResultId) && _stmt.isNull(_columnIndexOfResultRemark) &&
              _stmt.isNull(_columnIndexOfModifyIds) && _stmt.isNull(_columnIndexOfResultCategoryId) &&
              _stmt.isNull(_columnIndexOfScoringType) && _stmt.isNull(_columnIndexOfMinFetalRateValue)
              && _stmt.isNull(_columnIndexOfMaxFetalRateValue) &&
              _stmt.isNull(_columnIndexOfAvgFetalRate) && _stmt.isNull(_columnIndexOfOct) &&
              _stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore)
              && _stmt.isNull(_columnIndexOfFinalBpmVarScore) &&
              _stmt.isNull(_columnIndexOfFinalFreqVarScore) &&
              _stmt.isNull(_columnIndexOfFinalNumAccScore) &&
              _stmt.isNull(_columnIndexOfFinalNumDecScore) &&
              _stmt.isNull(_columnIndexOfFinalFetalMoveScore) &&
              _stmt.isNull(_columnIndexOfFinalBaseLineValue) &&
              _stmt.isNull(_columnIndexOfFinalBpmVarValue) &&
              _stmt.isNull(_columnIndexOfFinalFreqVarValue) &&
              _stmt.isNull(_columnIndexOfFinalNumAccValue) &&
              _stmt.isNull(_columnIndexOfFinalNumDecValue) &&
              _stmt.isNull(_columnIndexOfFinalFetalMoveValue) &&
              _stmt.isNull(_columnIndexOfFinalResult)) {
            _tmpMonitorDatas = null
          } else {
            val _tmpMonitorResIds: String?
            if (_stmt.isNull(_columnIndexOfMonitorResIds)) {
              _tmpMonitorResIds = null
            } else {
              _tmpMonitorResIds = _stmt.getText(_columnIndexOfMonitorResIds)
            }
            // monitorResIds is left out of this check because it belongs to MonitorDatas itself. A
            // row with only monitorResIds set therefore gives a MonitorDatas whose record is null.
            val _tmpRecord: MonitorDataRecord?
            if (_stmt.isNull(_columnIndexOfFetalArousal) && _stmt.isNull(_columnIndexOfFetalMove) &&
                _stmt.isNull(_columnIndexOfFetalMoveAuto) && _stmt.isNull(_columnIndexOfHeartRateFirst)
                && _stmt.isNull(_columnIndexOfHeartRateSecond) && _stmt.isNull(_columnIndexOfUterus)
                && _stmt.isNull(_columnIndexOfMusicUrl) && _stmt.isNull(_columnIndexOfUterusReset) &&
                _stmt.isNull(_columnIndexOfIsAutoMove) && _stmt.isNull(_columnIndexOfNowMovement) &&
                _stmt.isNull(_columnIndexOfLastMovement) && _stmt.isNull(_columnIndexOfDiscomfortFlag)) {
              _tmpRecord = null
            } else {
              val _tmpFetalArousal: MutableList<FetalRecord>
              val _tmpFetalArousalText: String?
              if (_stmt.isNull(_columnIndexOfFetalArousal)) {
                _tmpFetalArousalText = null
              } else {
                _tmpFetalArousalText = _stmt.getText(_columnIndexOfFetalArousal)
              }
              // revert is called even when the column is NULL, so what a missing list becomes is
              // up to AreaConverter. Its result is stored in a non-null List, so it must never
              // return null.
              _tmpFetalArousal = AreaConverter.revert(_tmpFetalArousalText)
              val _tmpFetalMove: MutableList<FetalRecord>
              val _tmpFetalMoveText: String?
              if (_stmt.isNull(_columnIndexOfFetalMove)) {
                _tmpFetalMoveText = null
              } else {
                _tmpFetalMoveText = _stmt.getText(_columnIndexOfFetalMove)
              }
              _tmpFetalMove = AreaConverter.revert(_tmpFetalMoveText)
              val _tmpFetalMoveAuto: MutableList<FetalRecord>
              val _tmpFetalMoveAutoText: String?
              if (_stmt.isNull(_columnIndexOfFetalMoveAuto)) {
                _tmpFetalMoveAutoText = null
              } else {
                _tmpFetalMoveAutoText = _stmt.getText(_columnIndexOfFetalMoveAuto)
              }
              _tmpFetalMoveAuto = AreaConverter.revert(_tmpFetalMoveAutoText)
              // The heart-rate and uterus series are typed as CopyOnWriteArrayList, so
              // AreaConverterInteger.revert must produce that concrete type and not just any List.
              val _tmpHeartRateFirst: CopyOnWriteArrayList<Int>
              val _tmpHeartRateFirstText: String?
              if (_stmt.isNull(_columnIndexOfHeartRateFirst)) {
                _tmpHeartRateFirstText = null
              } else {
                _tmpHeartRateFirstText = _stmt.getText(_columnIndexOfHeartRateFirst)
              }
              // The three int series go through AreaConverterInteger rather than AreaConverter. A
              // NULL column is still handed to revert, and whatever it returns becomes the
              // non-null list on the record.
              _tmpHeartRateFirst = AreaConverterInteger.revert(_tmpHeartRateFirstText)
              val _tmpHeartRateSecond: CopyOnWriteArrayList<Int>
              val _tmpHeartRateSecondText: String?
              if (_stmt.isNull(_columnIndexOfHeartRateSecond)) {
                _tmpHeartRateSecondText = null
              } else {
                _tmpHeartRateSecondText = _stmt.getText(_columnIndexOfHeartRateSecond)
              }
              _tmpHeartRateSecond = AreaConverterInteger.revert(_tmpHeartRateSecondText)
              val _tmpUterus: CopyOnWriteArrayList<Int>
              val _tmpUterusText: String?
              if (_stmt.isNull(_columnIndexOfUterus)) {
                _tmpUterusText = null
              } else {
                _tmpUterusText = _stmt.getText(_columnIndexOfUterus)
              }
              _tmpUterus = AreaConverterInteger.revert(_tmpUterusText)
              val _tmpMusicUrl: String?
              if (_stmt.isNull(_columnIndexOfMusicUrl)) {
                _tmpMusicUrl = null
              } else {
                _tmpMusicUrl = _stmt.getText(_columnIndexOfMusicUrl)
              }
              // uterusReset uses the same FetalRecord converter as the movement lists, so it must
              // be stored in the same text form they are.
              val _tmpUterusReset: MutableList<FetalRecord>
              val _tmpUterusResetText: String?
              if (_stmt.isNull(_columnIndexOfUterusReset)) {
                _tmpUterusResetText = null
              } else {
                _tmpUterusResetText = _stmt.getText(_columnIndexOfUterusReset)
              }
              _tmpUterusReset = AreaConverter.revert(_tmpUterusResetText)
              // The movement flags inside the record are nullable Ints. Unlike the top-level
              // counters, a NULL stays null here instead of becoming 0.
              val _tmpIsAutoMove: Int?
              if (_stmt.isNull(_columnIndexOfIsAutoMove)) {
                _tmpIsAutoMove = null
              } else {
                _tmpIsAutoMove = _stmt.getLong(_columnIndexOfIsAutoMove).toInt()
              }
              val _tmpNowMovement: Int?
              if (_stmt.isNull(_columnIndexOfNowMovement)) {
                _tmpNowMovement = null
              } else {
                _tmpNowMovement = _stmt.getLong(_columnIndexOfNowMovement).toInt()
              }
              val _tmpLastMovement: Int?
              if (_stmt.isNull(_columnIndexOfLastMovement)) {
                _tmpLastMovement = null
              } else {
                _tmpLastMovement = _stmt.getLong(_columnIndexOfLastMovement).toInt()
              }
              val _tmpDiscomfortFlag: Int?
              if (_stmt.isNull(_columnIndexOfDiscomfortFlag)) {
                _tmpDiscomfortFlag = null
              } else {
                _tmpDiscomfortFlag = _stmt.getLong(_columnIndexOfDiscomfortFlag).toInt()
              }
              _tmpRecord = MonitorDataRecord(_tmpFetalArousal,_tmpFetalMove,_tmpFetalMoveAuto,_tmpHeartRateFirst,_tmpHeartRateSecond,_tmpUterus,_tmpMusicUrl,_tmpUterusReset,_tmpIsAutoMove,_tmpNowMovement,_tmpLastMovement,_tmpDiscomfortFlag)
            }
            // This check covers every MonitorResult column, including the grading columns nested
            // under it. A row with only grading data still gets a MonitorResult, with all its own
            // fields null.
            val _tmpMonitorResult: MonitorResult?
            if (_stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfMonitorResId) &&
                _stmt.isNull(_columnIndexOfMonitorResultsId) && _stmt.isNull(_columnIndexOfMonitorResult)
                && _stmt.isNull(_columnIndexOfDescriptions) && _stmt.isNull(_columnIndexOfResultId) &&
                _stmt.isNull(_columnIndexOfResultRemark) && _stmt.isNull(_columnIndexOfModifyIds) &&
                _stmt.isNull(_columnIndexOfResultCategoryId) && _stmt.isNull(_columnIndexOfScoringType)
                && _stmt.isNull(_columnIndexOfMinFetalRateValue) &&
                _stmt.isNull(_columnIndexOfMaxFetalRateValue) && _stmt.isNull(_columnIndexOfAvgFetalRate)
                && _stmt.isNull(_columnIndexOfOct) && _stmt.isNull(_columnIndexOfMonitorIds) &&
                _stmt.isNull(_columnIndexOfFinalBaseLineScore) && _stmt.isNull(_columnIndexOfFinalBpmVarScore)
                && _stmt.isNull(_columnIndexOfFinalFreqVarScore) &&
                _stmt.isNull(_columnIndexOfFinalNumAccScore) &&
                _stmt.isNull(_columnIndexOfFinalNumDecScore) &&
                _stmt.isNull(_columnIndexOfFinalFetalMoveScore) &&
                _stmt.isNull(_columnIndexOfFinalBaseLineValue) &&
                _stmt.isNull(_columnIndexOfFinalBpmVarValue) &&
                _stmt.isNull(_columnIndexOfFinalFreqVarValue) &&
                _stmt.isNull(_columnIndexOfFinalNumAccValue) &&
                _stmt.isNull(_columnIndexOfFinalNumDecValue) &&
                _stmt.isNull(_columnIndexOfFinalFetalMoveValue) &&
                _stmt.isNull(_columnIndexOfFinalResult)) {
              // With every result and grading column NULL, the MonitorDatas may still exist
              // because of the record or monitorResIds, but its result is null.
              _tmpMonitorResult = null
            } else {
              val _tmpDataType: Int?
              if (_stmt.isNull(_columnIndexOfDataType)) {
                _tmpDataType = null
              } else {
                _tmpDataType = _stmt.getLong(_columnIndexOfDataType).toInt()
              }
              val _tmpMonitorResId: String?
              if (_stmt.isNull(_columnIndexOfMonitorResId)) {
                _tmpMonitorResId = null
              } else {
                _tmpMonitorResId = _stmt.getText(_columnIndexOfMonitorResId)
              }
              val _tmpMonitorResultsId: String?
              if (_stmt.isNull(_columnIndexOfMonitorResultsId)) {
                _tmpMonitorResultsId = null
              } else {
                _tmpMonitorResultsId = _stmt.getText(_columnIndexOfMonitorResultsId)
              }
              // The monitorResult column is read as plain text and passed straight through. It is
              // not run through a converter like the list columns.
              val _tmpMonitorResultText: String?
              if (_stmt.isNull(_columnIndexOfMonitorResult)) {
                _tmpMonitorResultText = null
              } else {
                _tmpMonitorResultText = _stmt.getText(_columnIndexOfMonitorResult)
              }
              val _tmpDescriptions: String?
              if (_stmt.isNull(_columnIndexOfDescriptions)) {
                _tmpDescriptions = null
              } else {
                _tmpDescriptions = _stmt.getText(_columnIndexOfDescriptions)
              }
              val _tmpResultId: String?
              if (_stmt.isNull(_columnIndexOfResultId)) {
                _tmpResultId = null
              } else {
                _tmpResultId = _stmt.getText(_columnIndexOfResultId)
              }
              val _tmpResultRemark: String?
              if (_stmt.isNull(_columnIndexOfResultRemark)) {
                _tmpResultRemark = null
              } else {
                _tmpResultRemark = _stmt.getText(_columnIndexOfResultRemark)
              }
              val _tmpModifyIds: String?
              if (_stmt.isNull(_columnIndexOfModifyIds)) {
                _tmpModifyIds = null
              } else {
                _tmpModifyIds = _stmt.getText(_columnIndexOfModifyIds)
              }
              val _tmpResultCategoryId: Int?
              if (_stmt.isNull(_columnIndexOfResultCategoryId)) {
                _tmpResultCategoryId = null
              } else {
                _tmpResultCategoryId = _stmt.getLong(_columnIndexOfResultCategoryId).toInt()
              }
              val _tmpScoringType: String?
              if (_stmt.isNull(_columnIndexOfScoringType)) {
                _tmpScoringType = null
              } else {
                _tmpScoringType = _stmt.getText(_columnIndexOfScoringType)
              }
              val _tmpMinFetalRateValue: Int?
              if (_stmt.isNull(_columnIndexOfMinFetalRateValue)) {
                _tmpMinFetalRateValue = null
              } else {
                _tmpMinFetalRateValue = _stmt.getLong(_columnIndexOfMinFetalRateValue).toInt()
              }
              val _tmpMaxFetalRateValue: Int?
              if (_stmt.isNull(_columnIndexOfMaxFetalRateValue)) {
                _tmpMaxFetalRateValue = null
              } else {
                _tmpMaxFetalRateValue = _stmt.getLong(_columnIndexOfMaxFetalRateValue).toInt()
              }
              val _tmpAvgFetalRate: Int?
              if (_stmt.isNull(_columnIndexOfAvgFetalRate)) {
                _tmpAvgFetalRate = null
              } else {
                _tmpAvgFetalRate = _stmt.getLong(_columnIndexOfAvgFetalRate).toInt()
              }
              val _tmpOct: String?
              if (_stmt.isNull(_columnIndexOfOct)) {
                _tmpOct = null
              } else {
                _tmpOct = _stmt.getText(_columnIndexOfOct)
              }
              // The finalResult column feeds the last Int of AutoGradeInfoVo, not the object
              // itself. The object lands in the MonitorResult field passed as _tmpFinalResult, so
              // the two names point at different things.
              val _tmpFinalResult: AutoGradeInfoVo?
              if (_stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore)
                  && _stmt.isNull(_columnIndexOfFinalBpmVarScore) &&
                  _stmt.isNull(_columnIndexOfFinalFreqVarScore) &&
                  _stmt.isNull(_columnIndexOfFinalNumAccScore) &&
                  _stmt.isNull(_columnIndexOfFinalNumDecScore) &&
                  _stmt.isNull(_columnIndexOfFinalFetalMoveScore) &&
                  _stmt.isNull(_columnIndexOfFinalBaseLineValue) &&
                  _stmt.isNull(_columnIndexOfFinalBpmVarValue) &&
                  _stmt.isNull(_columnIndexOfFinalFreqVarValue) &&
                  _stmt.isNull(_columnIndexOfFinalNumAccValue) &&
                  _stmt.isNull(_columnIndexOfFinalNumDecValue) &&
                  _stmt.isNull(_columnIndexOfFinalFetalMoveValue) &&
                  _stmt.isNull(_columnIndexOfFinalResult)) {
                _tmpFinalResult = null
              } else {
                val _tmpMonitorIds: String?
                if (_stmt.isNull(_columnIndexOfMonitorIds)) {
                  _tmpMonitorIds = null
                } else {
                  _tmpMonitorIds = _stmt.getText(_columnIndexOfMonitorIds)
                }
                val _tmpFinalBaseLineScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalBaseLineScore)) {
                  _tmpFinalBaseLineScore = null
                } else {
                  _tmpFinalBaseLineScore = _stmt.getLong(_columnIndexOfFinalBaseLineScore).toInt()
                }
                val _tmpFinalBpmVarScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalBpmVarScore)) {
                  _tmpFinalBpmVarScore = null
                } else {
                  _tmpFinalBpmVarScore = _stmt.getLong(_columnIndexOfFinalBpmVarScore).toInt()
                }
                val _tmpFinalFreqVarScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalFreqVarScore)) {
                  _tmpFinalFreqVarScore = null
                } else {
                  _tmpFinalFreqVarScore = _stmt.getLong(_columnIndexOfFinalFreqVarScore).toInt()
                }
                val _tmpFinalNumAccScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumAccScore)) {
                  _tmpFinalNumAccScore = null
                } else {
                  _tmpFinalNumAccScore = _stmt.getLong(_columnIndexOfFinalNumAccScore).toInt()
                }
                val _tmpFinalNumDecScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumDecScore)) {
                  _tmpFinalNumDecScore = null
                } else {
                  _tmpFinalNumDecScore = _stmt.getLong(_columnIndexOfFinalNumDecScore).toInt()
                }
                val _tmpFinalFetalMoveScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalFetalMoveScore)) {
                  _tmpFinalFetalMoveScore = null
                } else {
                  _tmpFinalFetalMoveScore = _stmt.getLong(_columnIndexOfFinalFetalMoveScore).toInt()
                }
                val _tmpFinalBaseLineValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalBaseLineValue)) {
                  _tmpFinalBaseLineValue = null
                } else {
                  _tmpFinalBaseLineValue = _stmt.getLong(_columnIndexOfFinalBaseLineValue).toInt()
                }
                val _tmpFinalBpmVarValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalBpmVarValue)) {
                  _tmpFinalBpmVarValue = null
                } else {
                  _tmpFinalBpmVarValue = _stmt.getLong(_columnIndexOfFinalBpmVarValue).toInt()
                }
                val _tmpFinalFreqVarValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalFreqVarValue)) {
                  _tmpFinalFreqVarValue = null
                } else {
                  _tmpFinalFreqVarValue = _stmt.getLong(_columnIndexOfFinalFreqVarValue).toInt()
                }
                val _tmpFinalNumAccValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumAccValue)) {
                  _tmpFinalNumAccValue = null
                } else {
                  _tmpFinalNumAccValue = _stmt.getLong(_columnIndexOfFinalNumAccValue).toInt()
                }
                val _tmpFinalNumDecValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumDecValue)) {
                  _tmpFinalNumDecValue = null
                } else {
                  _tmpFinalNumDecValue = _stmt.getLong(_columnIndexOfFinalNumDecValue).toInt()
                }
                val _tmpFinalFetalMoveValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalFetalMoveValue)) {
                  _tmpFinalFetalMoveValue = null
                } else {
                  _tmpFinalFetalMoveValue = _stmt.getLong(_columnIndexOfFinalFetalMoveValue).toInt()
                }
                val _tmpFinalResultValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalResult)) {
                  _tmpFinalResultValue = null
                } else {
                  _tmpFinalResultValue = _stmt.getLong(_columnIndexOfFinalResult).toInt()
                }
                // All fourteen values are positional. The final* scores come before the final*
                // values, and the finalResult Int is last. Mixing up two Int? parameters compiles
                // and stores a score as a value.
                _tmpFinalResult = AutoGradeInfoVo(_tmpMonitorIds,_tmpFinalBaseLineScore,_tmpFinalBpmVarScore,_tmpFinalFreqVarScore,_tmpFinalNumAccScore,_tmpFinalNumDecScore,_tmpFinalFetalMoveScore,_tmpFinalBaseLineValue,_tmpFinalBpmVarValue,_tmpFinalFreqVarValue,_tmpFinalNumAccValue,_tmpFinalNumDecValue,_tmpFinalFetalMoveValue,_tmpFinalResultValue)
              }
              // _tmpFinalResult is the eighth argument, between resultRemark and modifyIds. Keep
              // it there if MonitorResult's parameters are reordered, since neighbouring String
              // parameters would swap without any compile error.
              _tmpMonitorResult = MonitorResult(_tmpDataType,_tmpMonitorResId,_tmpMonitorResultsId,_tmpMonitorResultText,_tmpDescriptions,_tmpResultId,_tmpResultRemark,_tmpFinalResult,_tmpModifyIds,_tmpResultCategoryId,_tmpScoringType,_tmpMinFetalRateValue,_tmpMaxFetalRateValue,_tmpAvgFetalRate,_tmpOct)
            }
            _tmpMonitorDatas = MonitorDatas(_tmpRecord,_tmpMonitorResIds,_tmpMonitorResult)
          }
          // The arguments are positional and must follow MonitorData's constructor order, not the
          // column order. _tmpMonitorDatas sits between isTips and orderId. Swapping two
          // same-typed constructor parameters would still compile and silently exchange their
          // values.
          _item = MonitorData(_tmpBeginTime,_tmpUid,_tmpBusinessId,_tmpCollectionType,_tmpEndTime,_tmpEquipmentMac,_tmpEquipmentName,_tmpSerialNumber,_tmpCreateTime,_tmpType,_tmpVersion,_tmpLocalFile,_tmpCostTime,_tmpDescription,_tmpHospitalName,_tmpInterpretationTime,_tmpModifyTime,_tmpModifyId,_tmpMonitorResults,_tmpMonitorType,_tmpStatus,_tmpUserId,_tmpAudioName,_tmpIsLocal,_tmpIsTips,_tmpMonitorDatas,_tmpOrderId,_tmpCompleteTime,_tmpIsUpload,_tmpBillType,_tmpId,_tmpDescriptionField,_tmpScoringResultRequired,_tmpIsXibei,_tmpFetalPosition)
          _result.add(_item)
        }
        // The list is the block's value, so performBlocking hands it back as the method result.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  // Local records of one user that have not been tipped yet (business 13 excluded), newest first.
  override fun queryByuserIdOrMonitorIdAndTips(userId: String): List<MonitorData> {
    // Rows whose isTips is NULL never match "isTips = 0", because a comparison with NULL is not
    // true in SQL. For the same reason, rows with a NULL businessId fail "!= 13". As a result,
    // every returned row has isLocal 1 and isTips 0. beginTime is read back as text, so if it is
    // stored as text, DESC compares strings character by character. For example, "9:00" sorts
    // above "10:00"; the order follows time only when every value has the same width and layout.
    val _sql: String = "select * from MonitorData where userId=? AND isLocal=1 And businessId !=13 AND isTips = 0 order by beginTime DESC "
    // The first flag opens a read-only connection and the second runs it outside a transaction.
    // The call blocks the calling thread until every row has been read into the list.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the statement even when a column lookup throws or a converter fails
      // part-way through a row.
      try {
        // SQLite bind positions start at 1, so the single "?" in the query is position 1.
        var _argIndex: Int = 1
        // userId is non-null, so the query never binds NULL. That matters because "userId = NULL"
        // would match no rows at all.
        _stmt.bindText(_argIndex, userId)
        // Column positions are looked up by name once, before the loop, so the "select *" order is
        // never relied on. A renamed or dropped column makes getColumnIndexOrThrow throw before
        // any row is read, rather than part-way through the rows.
        val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfBusinessId: Int = getColumnIndexOrThrow(_stmt, "businessId")
        val _columnIndexOfCollectionType: Int = getColumnIndexOrThrow(_stmt, "collectionType")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfEquipmentMac: Int = getColumnIndexOrThrow(_stmt, "equipmentMac")
        val _columnIndexOfEquipmentName: Int = getColumnIndexOrThrow(_stmt, "equipmentName")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLocalFile: Int = getColumnIndexOrThrow(_stmt, "localFile")
        val _columnIndexOfCostTime: Int = getColumnIndexOrThrow(_stmt, "costTime")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfHospitalName: Int = getColumnIndexOrThrow(_stmt, "hospitalName")
        val _columnIndexOfInterpretationTime: Int = getColumnIndexOrThrow(_stmt, "interpretationTime")
        val _columnIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
        val _columnIndexOfModifyId: Int = getColumnIndexOrThrow(_stmt, "modifyId")
        val _columnIndexOfMonitorResults: Int = getColumnIndexOrThrow(_stmt, "monitorResults")
        val _columnIndexOfMonitorType: Int = getColumnIndexOrThrow(_stmt, "monitorType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfAudioName: Int = getColumnIndexOrThrow(_stmt, "audioName")
        val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
        val _columnIndexOfIsTips: Int = getColumnIndexOrThrow(_stmt, "isTips")
        val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
        val _columnIndexOfCompleteTime: Int = getColumnIndexOrThrow(_stmt, "completeTime")
        val _columnIndexOfIsUpload: Int = getColumnIndexOrThrow(_stmt, "isUpload")
        val _columnIndexOfBillType: Int = getColumnIndexOrThrow(_stmt, "billType")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        // The "_1" suffix only keeps this variable apart from the index of the "description"
        // column above; it reads the "descriptionField" column.
        val _columnIndexOfDescription_1: Int = getColumnIndexOrThrow(_stmt, "descriptionField")
        val _columnIndexOfScoringResultRequired: Int = getColumnIndexOrThrow(_stmt, "scoringResultRequired")
        val _columnIndexOfIsXibei: Int = getColumnIndexOrThrow(_stmt, "isXibei")
        val _columnIndexOffetalPosition: Int = getColumnIndexOrThrow(_stmt, "fetalPosition")
        val _columnIndexOfMonitorResIds: Int = getColumnIndexOrThrow(_stmt, "monitorResIds")
        val _columnIndexOfFetalArousal: Int = getColumnIndexOrThrow(_stmt, "fetalArousal")
        val _columnIndexOfFetalMove: Int = getColumnIndexOrThrow(_stmt, "fetalMove")
        val _columnIndexOfFetalMoveAuto: Int = getColumnIndexOrThrow(_stmt, "fetalMoveAuto")
        val _columnIndexOfHeartRateFirst: Int = getColumnIndexOrThrow(_stmt, "heartRateFirst")
        val _columnIndexOfHeartRateSecond: Int = getColumnIndexOrThrow(_stmt, "heartRateSecond")
        val _columnIndexOfUterus: Int = getColumnIndexOrThrow(_stmt, "uterus")
        val _columnIndexOfMusicUrl: Int = getColumnIndexOrThrow(_stmt, "musicUrl")
        val _columnIndexOfUterusReset: Int = getColumnIndexOrThrow(_stmt, "uterusReset")
        val _columnIndexOfIsAutoMove: Int = getColumnIndexOrThrow(_stmt, "isAutoMove")
        val _columnIndexOfNowMovement: Int = getColumnIndexOrThrow(_stmt, "nowMovement")
        val _columnIndexOfLastMovement: Int = getColumnIndexOrThrow(_stmt, "lastMovement")
        val _columnIndexOfDiscomfortFlag: Int = getColumnIndexOrThrow(_stmt, "discomfortFlag")
        val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "dataType")
        val _columnIndexOfMonitorResId: Int = getColumnIndexOrThrow(_stmt, "monitorResId")
        val _columnIndexOfMonitorResultsId: Int = getColumnIndexOrThrow(_stmt, "monitorResultsId")
        val _columnIndexOfMonitorResult: Int = getColumnIndexOrThrow(_stmt, "monitorResult")
        val _columnIndexOfDescriptions: Int = getColumnIndexOrThrow(_stmt, "descriptions")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "resultId")
        val _columnIndexOfResultRemark: Int = getColumnIndexOrThrow(_stmt, "resultRemark")
        val _columnIndexOfModifyIds: Int = getColumnIndexOrThrow(_stmt, "modifyIds")
        val _columnIndexOfResultCategoryId: Int = getColumnIndexOrThrow(_stmt, "resultCategoryId")
        val _columnIndexOfScoringType: Int = getColumnIndexOrThrow(_stmt, "scoringType")
        val _columnIndexOfMinFetalRateValue: Int = getColumnIndexOrThrow(_stmt, "minFetalRateValue")
        val _columnIndexOfMaxFetalRateValue: Int = getColumnIndexOrThrow(_stmt, "maxFetalRateValue")
        val _columnIndexOfAvgFetalRate: Int = getColumnIndexOrThrow(_stmt, "avgFetalRate")
        val _columnIndexOfOct: Int = getColumnIndexOrThrow(_stmt, "oct")
        val _columnIndexOfMonitorIds: Int = getColumnIndexOrThrow(_stmt, "monitorIds")
        val _columnIndexOfFinalBaseLineScore: Int = getColumnIndexOrThrow(_stmt, "finalBaseLineScore")
        val _columnIndexOfFinalBpmVarScore: Int = getColumnIndexOrThrow(_stmt, "finalBpmVarScore")
        val _columnIndexOfFinalFreqVarScore: Int = getColumnIndexOrThrow(_stmt, "finalFreqVarScore")
        val _columnIndexOfFinalNumAccScore: Int = getColumnIndexOrThrow(_stmt, "finalNumAccScore")
        val _columnIndexOfFinalNumDecScore: Int = getColumnIndexOrThrow(_stmt, "finalNumDecScore")
        val _columnIndexOfFinalFetalMoveScore: Int = getColumnIndexOrThrow(_stmt, "finalFetalMoveScore")
        val _columnIndexOfFinalBaseLineValue: Int = getColumnIndexOrThrow(_stmt, "finalBaseLineValue")
        val _columnIndexOfFinalBpmVarValue: Int = getColumnIndexOrThrow(_stmt, "finalBpmVarValue")
        val _columnIndexOfFinalFreqVarValue: Int = getColumnIndexOrThrow(_stmt, "finalFreqVarValue")
        val _columnIndexOfFinalNumAccValue: Int = getColumnIndexOrThrow(_stmt, "finalNumAccValue")
        val _columnIndexOfFinalNumDecValue: Int = getColumnIndexOrThrow(_stmt, "finalNumDecValue")
        val _columnIndexOfFinalFetalMoveValue: Int = getColumnIndexOrThrow(_stmt, "finalFetalMoveValue")
        val _columnIndexOfFinalResult: Int = getColumnIndexOrThrow(_stmt, "finalResult")
        // A user with no matching rows gets an empty list, never null.
        val _result: MutableList<MonitorData> = mutableListOf()
        // step() moves to the next row and returns false after the last one, so each pass of the
        // loop builds exactly one MonitorData.
        while (_stmt.step()) {
          val _item: MonitorData
          val _tmpBeginTime: String?
          if (_stmt.isNull(_columnIndexOfBeginTime)) {
            _tmpBeginTime = null
          } else {
            _tmpBeginTime = _stmt.getText(_columnIndexOfBeginTime)
          }
          val _tmpUid: Int
          // uid, like the other non-nullable Int columns, skips the NULL check. SQLite returns 0
          // for a NULL read with getLong, so a NULL uid arrives as 0 rather than failing. toInt()
          // keeps only the low 32 bits; for example, 4294967297 becomes 1.
          _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpBusinessId: Int
          _tmpBusinessId = _stmt.getLong(_columnIndexOfBusinessId).toInt()
          val _tmpCollectionType: Int
          _tmpCollectionType = _stmt.getLong(_columnIndexOfCollectionType).toInt()
          val _tmpEndTime: String?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getText(_columnIndexOfEndTime)
          }
          val _tmpEquipmentMac: String?
          if (_stmt.isNull(_columnIndexOfEquipmentMac)) {
            _tmpEquipmentMac = null
          } else {
            _tmpEquipmentMac = _stmt.getText(_columnIndexOfEquipmentMac)
          }
          val _tmpEquipmentName: String?
          if (_stmt.isNull(_columnIndexOfEquipmentName)) {
            _tmpEquipmentName = null
          } else {
            _tmpEquipmentName = _stmt.getText(_columnIndexOfEquipmentName)
          }
          val _tmpSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          }
          val _tmpCreateTime: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpVersion: String?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          }
          val _tmpLocalFile: String?
          if (_stmt.isNull(_columnIndexOfLocalFile)) {
            _tmpLocalFile = null
          } else {
            _tmpLocalFile = _stmt.getText(_columnIndexOfLocalFile)
          }
          val _tmpCostTime: String?
          if (_stmt.isNull(_columnIndexOfCostTime)) {
            _tmpCostTime = null
          } else {
            _tmpCostTime = _stmt.getText(_columnIndexOfCostTime)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpHospitalName: String?
          if (_stmt.isNull(_columnIndexOfHospitalName)) {
            _tmpHospitalName = null
          } else {
            _tmpHospitalName = _stmt.getText(_columnIndexOfHospitalName)
          }
          val _tmpInterpretationTime: String?
          if (_stmt.isNull(_columnIndexOfInterpretationTime)) {
            _tmpInterpretationTime = null
          } else {
            _tmpInterpretationTime = _stmt.getText(_columnIndexOfInterpretationTime)
          }
          val _tmpModifyTime: String?
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmpModifyTime = null
          } else {
            _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime)
          }
          val _tmpModifyId: String?
          if (_stmt.isNull(_columnIndexOfModifyId)) {
            _tmpModifyId = null
          } else {
            _tmpModifyId = _stmt.getText(_columnIndexOfModifyId)
          }
          val _tmpMonitorResults: Int
          _tmpMonitorResults = _stmt.getLong(_columnIndexOfMonitorResults).toInt()
          val _tmpMonitorType: Int
          _tmpMonitorType = _stmt.getLong(_columnIndexOfMonitorType).toInt()
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpAudioName: String?
          if (_stmt.isNull(_columnIndexOfAudioName)) {
            _tmpAudioName = null
          } else {
            _tmpAudioName = _stmt.getText(_columnIndexOfAudioName)
          }
          val _tmpIsLocal: Int
          _tmpIsLocal = _stmt.getLong(_columnIndexOfIsLocal).toInt()
          // isTips is nullable in the model. The WHERE clause, however, only lets through rows
          // with isTips = 0, so for this query the value is always 0 and never null.
          val _tmpIsTips: Int?
          if (_stmt.isNull(_columnIndexOfIsTips)) {
            _tmpIsTips = null
          } else {
            _tmpIsTips = _stmt.getLong(_columnIndexOfIsTips).toInt()
          }
          val _tmpOrderId: String?
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
          }
          val _tmpCompleteTime: String?
          if (_stmt.isNull(_columnIndexOfCompleteTime)) {
            _tmpCompleteTime = null
          } else {
            _tmpCompleteTime = _stmt.getText(_columnIndexOfCompleteTime)
          }
          val _tmpIsUpload: Int
          _tmpIsUpload = _stmt.getLong(_columnIndexOfIsUpload).toInt()
          val _tmpBillType: Int
          _tmpBillType = _stmt.getLong(_columnIndexOfBillType).toInt()
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpDescription_1: String?
          if (_stmt.isNull(_columnIndexOfDescription_1)) {
            _tmpDescription_1 = null
          } else {
            _tmpDescription_1 = _stmt.getText(_columnIndexOfDescription_1)
          }
          val _tmpScoringResultRequired: Int
          _tmpScoringResultRequired = _stmt.getLong(_columnIndexOfScoringResultRequired).toInt()
          val _tmpIsXibei: Int
          _tmpIsXibei = _stmt.getLong(_columnIndexOfIsXibei).toInt()
          // The column index variable is spelled with a lowercase "f"
          // (_columnIndexOffetalPosition); it is the same column as the "fetalPosition" read here.
          val _tmpFetalPosition: Int?
          if (_stmt.isNull(_columnIndexOffetalPosition)) {
            _tmpFetalPosition = null
          } else {
            _tmpFetalPosition = _stmt.getLong(_columnIndexOffetalPosition).toInt()
          }
          // MonitorDatas is null only when all 41 of its columns are NULL, counting the columns of
          // the objects nested inside it. If even one of those columns has a value, the object is
          // built and every other field in it stays null. So a non-null MonitorDatas does not mean
          // its parts are filled.
          val _tmpMonitorDatas: MonitorDatas?
          if (!(_stmt.isNull(_columnIndexOfMonitorResIds) && _stmt.isNull(_columnIndexOfFetalArousal) && _stmt.isNull(_columnIndexOfFetalMove) && _stmt.isNull(_columnIndexOfFetalMoveAuto) && _stmt.isNull(_columnIndexOfHeartRateFirst) && _stmt.isNull(_columnIndexOfHeartRateSecond) && _stmt.isNull(_columnIndexOfUterus) && _stmt.isNull(_columnIndexOfMusicUrl) && _stmt.isNull(_columnIndexOfUterusReset) && _stmt.isNull(_columnIndexOfIsAutoMove) && _stmt.isNull(_columnIndexOfNowMovement) && _stmt.isNull(_columnIndexOfLastMovement) && _stmt.isNull(_columnIndexOfDiscomfortFlag) && _stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfMonitorResId) && _stmt.isNull(_columnIndexOfMonitorResultsId) && _stmt.isNull(_columnIndexOfMonitorResult) && _stmt.isNull(_columnIndexOfDescriptions) && _stmt.isNull(_columnIndexOfResultId) && _stmt.isNull(_columnIndexOfResultRemark) && _stmt.isNull(_columnIndexOfModifyIds) && _stmt.isNull(_columnIndexOfResultCategoryId) && _stmt.isNull(_columnIndexOfScoringType) && _stmt.isNull(_columnIndexOfMinFetalRateValue) && _stmt.isNull(_columnIndexOfMaxFetalRateValue) && _stmt.isNull(_columnIndexOfAvgFetalRate) && _stmt.isNull(_columnIndexOfOct) && _stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore) && _stmt.isNull(_columnIndexOfFinalBpmVarScore) && _stmt.isNull(_columnIndexOfFinalFreqVarScore) && _stmt.isNull(_columnIndexOfFinalNumAccScore) && _stmt.isNull(_columnIndexOfFinalNumDecScore) && _stmt.isNull(_columnIndexOfFinalFetalMoveScore) && _stmt.isNull(_columnIndexOfFinalBaseLineValue) && _stmt.isNull(_columnIndexOfFinalBpmVarValue) && _stmt.isNull(_columnIndexOfFinalFreqVarValue) && _stmt.isNull(_columnIndexOfFinalNumAccValue) && _stmt.isNull(_columnIndexOfFinalNumDecValue) && _stmt.isNull(_columnIndexOfFinalFetalMoveValue) && _stmt.isNull(_columnIndexOfFinalResult))) {
            val _tmpMonitorResIds: String?
            if (_stmt.isNull(_columnIndexOfMonitorResIds)) {
              _tmpMonitorResIds = null
            } else {
              _tmpMonitorResIds = _stmt.getText(_columnIndexOfMonitorResIds)
            }
            // MonitorDataRecord spans the twelve columns from fetalArousal to discomfortFlag.
            // Unlike the outer checks, this test is not negated: the record is null when all
            // twelve are NULL, and built otherwise.
            val _tmpMonitorData: MonitorDataRecord?
            if (_stmt.isNull(_columnIndexOfFetalArousal) && _stmt.isNull(_columnIndexOfFetalMove) && _stmt.isNull(_columnIndexOfFetalMoveAuto) && _stmt.isNull(_columnIndexOfHeartRateFirst) && _stmt.isNull(_columnIndexOfHeartRateSecond) && _stmt.isNull(_columnIndexOfUterus) && _stmt.isNull(_columnIndexOfMusicUrl) && _stmt.isNull(_columnIndexOfUterusReset) && _stmt.isNull(_columnIndexOfIsAutoMove) && _stmt.isNull(_columnIndexOfNowMovement) && _stmt.isNull(_columnIndexOfLastMovement) && _stmt.isNull(_columnIndexOfDiscomfortFlag)) {
              _tmpMonitorData = null
            } else {
              val _tmp: MutableList<FetalRecord>?
              val _tmp_1: String?
              if (_stmt.isNull(_columnIndexOfFetalArousal)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfFetalArousal)
              }
              // A NULL column is passed to the converter as null rather than skipped. Whatever
              // AreaConverter.revert returns for null is stored as the field value.
              _tmp = AreaConverter.revert(_tmp_1)
              val _tmpFetalArousal: MutableList<FetalRecord>? = _tmp
              val _tmp_2: MutableList<FetalRecord>?
              val _tmp_3: String?
              if (_stmt.isNull(_columnIndexOfFetalMove)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _stmt.getText(_columnIndexOfFetalMove)
              }
              _tmp_2 = AreaConverter.revert(_tmp_3)
              val _tmpFetalMove: MutableList<FetalRecord>? = _tmp_2
              val _tmp_4: MutableList<FetalRecord>?
              val _tmp_5: String?
              if (_stmt.isNull(_columnIndexOfFetalMoveAuto)) {
                _tmp_5 = null
              } else {
                _tmp_5 = _stmt.getText(_columnIndexOfFetalMoveAuto)
              }
              _tmp_4 = AreaConverter.revert(_tmp_5)
              val _tmpFetalMoveAuto: MutableList<FetalRecord>? = _tmp_4
              // The three integer series use AreaConverterInteger, not AreaConverter, and come
              // back as CopyOnWriteArrayList. Swapping the converters would not match the declared
              // types.
              val _tmp_6: CopyOnWriteArrayList<Int>?
              val _tmp_7: String?
              if (_stmt.isNull(_columnIndexOfHeartRateFirst)) {
                _tmp_7 = null
              } else {
                _tmp_7 = _stmt.getText(_columnIndexOfHeartRateFirst)
              }
              _tmp_6 = AreaConverterInteger.revert(_tmp_7)
              val _tmpHeartRateFirst: CopyOnWriteArrayList<Int>? = _tmp_6
              val _tmp_8: CopyOnWriteArrayList<Int>?
              val _tmp_9: String?
              if (_stmt.isNull(_columnIndexOfHeartRateSecond)) {
                _tmp_9 = null
              } else {
                _tmp_9 = _stmt.getText(_columnIndexOfHeartRateSecond)
              }
              _tmp_8 = AreaConverterInteger.revert(_tmp_9)
              val _tmpHeartRateSecond: CopyOnWriteArrayList<Int>? = _tmp_8
              val _tmp_10: CopyOnWriteArrayList<Int>?
              val _tmp_11: String?
              if (_stmt.isNull(_columnIndexOfUterus)) {
                _tmp_11 = null
              } else {
                _tmp_11 = _stmt.getText(_columnIndexOfUterus)
              }
              _tmp_10 = AreaConverterInteger.revert(_tmp_11)
              val _tmpUterus: CopyOnWriteArrayList<Int>? = _tmp_10
              val _tmpMusicUrl: String?
              if (_stmt.isNull(_columnIndexOfMusicUrl)) {
                _tmpMusicUrl = null
              } else {
                _tmpMusicUrl = _stmt.getText(_columnIndexOfMusicUrl)
              }
              val _tmp_12: MutableList<FetalRecord>?
              val _tmp_13: String?
              if (_stmt.isNull(_columnIndexOfUterusReset)) {
                _tmp_13 = null
              } else {
                _tmp_13 = _stmt.getText(_columnIndexOfUterusReset)
              }
              _tmp_12 = AreaConverter.revert(_tmp_13)
              val _tmpUterusReset: MutableList<FetalRecord>? = _tmp_12
              val _tmpIsAutoMove: Int?
              if (_stmt.isNull(_columnIndexOfIsAutoMove)) {
                _tmpIsAutoMove = null
              } else {
                _tmpIsAutoMove = _stmt.getLong(_columnIndexOfIsAutoMove).toInt()
              }
              val _tmpNowMovement: Int?
              if (_stmt.isNull(_columnIndexOfNowMovement)) {
                _tmpNowMovement = null
              } else {
                _tmpNowMovement = _stmt.getLong(_columnIndexOfNowMovement).toInt()
              }
              val _tmpLastMovement: Int?
              if (_stmt.isNull(_columnIndexOfLastMovement)) {
                _tmpLastMovement = null
              } else {
                _tmpLastMovement = _stmt.getLong(_columnIndexOfLastMovement).toInt()
              }
              val _tmpDiscomfortFlag: Int?
              if (_stmt.isNull(_columnIndexOfDiscomfortFlag)) {
                _tmpDiscomfortFlag = null
              } else {
                _tmpDiscomfortFlag = _stmt.getLong(_columnIndexOfDiscomfortFlag).toInt()
              }
              // The arguments are positional, so their order must match the MonitorDataRecord
              // constructor exactly. Several neighbouring parameters share a type (three lists of
              // FetalRecord, three integer lists, four Int?). Reordering the constructor would
              // therefore still compile while putting values in the wrong fields.
              _tmpMonitorData = MonitorDataRecord(_tmpFetalArousal,_tmpFetalMove,_tmpFetalMoveAuto,_tmpHeartRateFirst,_tmpHeartRateSecond,_tmpUterus,_tmpMusicUrl,_tmpUterusReset,_tmpIsAutoMove,_tmpNowMovement,_tmpLastMovement,_tmpDiscomfortFlag)
            }
            val _tmpMonitorResult: MonitorResult?
            if (!(_stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfMonitorResId) && _stmt.isNull(_columnIndexOfMonitorResultsId) && _stmt.isNull(_columnIndexOfMonitorResult) && _stmt.isNull(_columnIndexOfDescriptions) && _stmt.isNull(_columnIndexOfResultId) && _stmt.isNull(_columnIndexOfResultRemark) && _stmt.isNull(_columnIndexOfModifyIds) && _stmt.isNull(_columnIndexOfResultCategoryId) && _stmt.isNull(_columnIndexOfScoringType) && _stmt.isNull(_columnIndexOfMinFetalRateValue) && _stmt.isNull(_columnIndexOfMaxFetalRateValue) && _stmt.isNull(_columnIndexOfAvgFetalRate) && _stmt.isNull(_columnIndexOfOct) && _stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore) && _stmt.isNull(_columnIndexOfFinalBpmVarScore) && _stmt.isNull(_columnIndexOfFinalFreqVarScore) && _stmt.isNull(_columnIndexOfFinalNumAccScore) && _stmt.isNull(_columnIndexOfFinalNumDecScore) && _stmt.isNull(_columnIndexOfFinalFetalMoveScore) && _stmt.isNull(_columnIndexOfFinalBaseLineValue) && _stmt.isNull(_columnIndexOfFinalBpmVarValue) && _stmt.isNull(_columnIndexOfFinalFreqVarValue) && _stmt.isNull(_columnIndexOfFinalNumAccValue) && _stmt.isNull(_columnIndexOfFinalNumDecValue) && _stmt.isNull(_columnIndexOfFinalFetalMoveValue) && _stmt.isNull(_columnIndexOfFinalResult))) {
              val _tmpDataType: Int?
              if (_stmt.isNull(_columnIndexOfDataType)) {
                _tmpDataType = null
              } else {
                _tmpDataType = _stmt.getLong(_columnIndexOfDataType).toInt()
              }
              val _tmpMonitorResId: String?
              if (_stmt.isNull(_columnIndexOfMonitorResId)) {
                _tmpMonitorResId = null
              } else {
                _tmpMonitorResId = _stmt.getText(_columnIndexOfMonitorResId)
              }
              val _tmpMonitorResultsId: String?
              if (_stmt.isNull(_columnIndexOfMonitorResultsId)) {
                _tmpMonitorResultsId = null
              } else {
                _tmpMonitorResultsId = _stmt.getText(_columnIndexOfMonitorResultsId)
              }
              val _tmpMonitorResult_1: String?
              if (_stmt.isNull(_columnIndexOfMonitorResult)) {
                _tmpMonitorResult_1 = null
              } else {
                _tmpMonitorResult_1 = _stmt.getText(_columnIndexOfMonitorResult)
              }
              val _tmpDescriptions: String?
              if (_stmt.isNull(_columnIndexOfDescriptions)) {
                _tmpDescriptions = null
              } else {
                _tmpDescriptions = _stmt.getText(_columnIndexOfDescriptions)
              }
              val _tmpResultId: String?
              if (_stmt.isNull(_columnIndexOfResultId)) {
                _tmpResultId = null
              } else {
                _tmpResultId = _stmt.getText(_columnIndexOfResultId)
              }
              val _tmpResultRemark: String?
              if (_stmt.isNull(_columnIndexOfResultRemark)) {
                _tmpResultRemark = null
              } else {
                _tmpResultRemark = _stmt.getText(_columnIndexOfResultRemark)
              }
              val _tmpModifyIds: String?
              if (_stmt.isNull(_columnIndexOfModifyIds)) {
                _tmpModifyIds = null
              } else {
                _tmpModifyIds = _stmt.getText(_columnIndexOfModifyIds)
              }
              val _tmpResultCategoryId: Int?
              if (_stmt.isNull(_columnIndexOfResultCategoryId)) {
                _tmpResultCategoryId = null
              } else {
                _tmpResultCategoryId = _stmt.getLong(_columnIndexOfResultCategoryId).toInt()
              }
              val _tmpScoringType: String?
              if (_stmt.isNull(_columnIndexOfScoringType)) {
                _tmpScoringType = null
              } else {
                _tmpScoringType = _stmt.getText(_columnIndexOfScoringType)
              }
              val _tmpMinFetalRateValue: Int?
              if (_stmt.isNull(_columnIndexOfMinFetalRateValue)) {
                _tmpMinFetalRateValue = null
              } else {
                _tmpMinFetalRateValue = _stmt.getLong(_columnIndexOfMinFetalRateValue).toInt()
              }
              val _tmpMaxFetalRateValue: Int?
              if (_stmt.isNull(_columnIndexOfMaxFetalRateValue)) {
                _tmpMaxFetalRateValue = null
              } else {
                _tmpMaxFetalRateValue = _stmt.getLong(_columnIndexOfMaxFetalRateValue).toInt()
              }
              val _tmpAvgFetalRate: Int?
              if (_stmt.isNull(_columnIndexOfAvgFetalRate)) {
                _tmpAvgFetalRate = null
              } else {
                _tmpAvgFetalRate = _stmt.getLong(_columnIndexOfAvgFetalRate).toInt()
              }
              val _tmpOct: String?
              if (_stmt.isNull(_columnIndexOfOct)) {
                _tmpOct = null
              } else {
                _tmpOct = _stmt.getText(_columnIndexOfOct)
              }
              // AutoGradeInfoVo is nested inside MonitorResult. It is null when monitorIds and all
              // 13 "final" columns are NULL, even if the rest of the MonitorResult has values.
              val _tmpAutoGradeInfoVo: AutoGradeInfoVo?
              if (!(_stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore) && _stmt.isNull(_columnIndexOfFinalBpmVarScore) && _stmt.isNull(_columnIndexOfFinalFreqVarScore) && _stmt.isNull(_columnIndexOfFinalNumAccScore) && _stmt.isNull(_columnIndexOfFinalNumDecScore) && _stmt.isNull(_columnIndexOfFinalFetalMoveScore) && _stmt.isNull(_columnIndexOfFinalBaseLineValue) && _stmt.isNull(_columnIndexOfFinalBpmVarValue) && _stmt.isNull(_columnIndexOfFinalFreqVarValue) && _stmt.isNull(_columnIndexOfFinalNumAccValue) && _stmt.isNull(_columnIndexOfFinalNumDecValue) && _stmt.isNull(_columnIndexOfFinalFetalMoveValue) && _stmt.isNull(_columnIndexOfFinalResult))) {
                val _tmpMonitorIds: String?
                if (_stmt.isNull(_columnIndexOfMonitorIds)) {
                  _tmpMonitorIds = null
                } else {
                  _tmpMonitorIds = _stmt.getText(_columnIndexOfMonitorIds)
                }
                val _tmpFinalBaseLineScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalBaseLineScore)) {
                  _tmpFinalBaseLineScore = null
                } else {
                  _tmpFinalBaseLineScore = _stmt.getLong(_columnIndexOfFinalBaseLineScore).toInt()
                }
                val _tmpFinalBpmVarScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalBpmVarScore)) {
                  _tmpFinalBpmVarScore = null
                } else {
                  _tmpFinalBpmVarScore = _stmt.getLong(_columnIndexOfFinalBpmVarScore).toInt()
                }
                val _tmpFinalFreqVarScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalFreqVarScore)) {
                  _tmpFinalFreqVarScore = null
                } else {
                  _tmpFinalFreqVarScore = _stmt.getLong(_columnIndexOfFinalFreqVarScore).toInt()
                }
                val _tmpFinalNumAccScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumAccScore)) {
                  _tmpFinalNumAccScore = null
                } else {
                  _tmpFinalNumAccScore = _stmt.getLong(_columnIndexOfFinalNumAccScore).toInt()
                }
                val _tmpFinalNumDecScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumDecScore)) {
                  _tmpFinalNumDecScore = null
                } else {
                  _tmpFinalNumDecScore = _stmt.getLong(_columnIndexOfFinalNumDecScore).toInt()
                }
                val _tmpFinalFetalMoveScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalFetalMoveScore)) {
                  _tmpFinalFetalMoveScore = null
                } else {
                  _tmpFinalFetalMoveScore = _stmt.getLong(_columnIndexOfFinalFetalMoveScore).toInt()
                }
                val _tmpFinalBaseLineValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalBaseLineValue)) {
                  _tmpFinalBaseLineValue = null
                } else {
                  _tmpFinalBaseLineValue = _stmt.getLong(_columnIndexOfFinalBaseLineValue).toInt()
                }
                val _tmpFinalBpmVarValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalBpmVarValue)) {
                  _tmpFinalBpmVarValue = null
                } else {
                  _tmpFinalBpmVarValue = _stmt.getLong(_columnIndexOfFinalBpmVarValue).toInt()
                }
                val _tmpFinalFreqVarValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalFreqVarValue)) {
                  _tmpFinalFreqVarValue = null
                } else {
                  _tmpFinalFreqVarValue = _stmt.getLong(_columnIndexOfFinalFreqVarValue).toInt()
                }
                val _tmpFinalNumAccValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumAccValue)) {
                  _tmpFinalNumAccValue = null
                } else {
                  _tmpFinalNumAccValue = _stmt.getLong(_columnIndexOfFinalNumAccValue).toInt()
                }
                val _tmpFinalNumDecValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumDecValue)) {
                  _tmpFinalNumDecValue = null
                } else {
                  _tmpFinalNumDecValue = _stmt.getLong(_columnIndexOfFinalNumDecValue).toInt()
                }
                val _tmpFinalFetalMoveValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalFetalMoveValue)) {
                  _tmpFinalFetalMoveValue = null
                } else {
                  _tmpFinalFetalMoveValue = _stmt.getLong(_columnIndexOfFinalFetalMoveValue).toInt()
                }
                val _tmpFinalResult: Int?
                if (_stmt.isNull(_columnIndexOfFinalResult)) {
                  _tmpFinalResult = null
                } else {
                  _tmpFinalResult = _stmt.getLong(_columnIndexOfFinalResult).toInt()
                }
                // The 14 arguments are positional. The six scores come first, then the six values,
                // and finalResult comes last; twelve adjacent Int? parameters mean a reordering
                // would compile silently.
                _tmpAutoGradeInfoVo = AutoGradeInfoVo(_tmpMonitorIds,_tmpFinalBaseLineScore,_tmpFinalBpmVarScore,_tmpFinalFreqVarScore,_tmpFinalNumAccScore,_tmpFinalNumDecScore,_tmpFinalFetalMoveScore,_tmpFinalBaseLineValue,_tmpFinalBpmVarValue,_tmpFinalFreqVarValue,_tmpFinalNumAccValue,_tmpFinalNumDecValue,_tmpFinalFetalMoveValue,_tmpFinalResult)
              } else {
                _tmpAutoGradeInfoVo = null
              }
              // AutoGradeInfoVo is passed eighth, between resultRemark and modifyIds. This is the
              // constructor's parameter order, not the order in which the columns were read above.
              _tmpMonitorResult = MonitorResult(_tmpDataType,_tmpMonitorResId,_tmpMonitorResultsId,_tmpMonitorResult_1,_tmpDescriptions,_tmpResultId,_tmpResultRemark,_tmpAutoGradeInfoVo,_tmpModifyIds,_tmpResultCategoryId,_tmpScoringType,_tmpMinFetalRateValue,_tmpMaxFetalRateValue,_tmpAvgFetalRate,_tmpOct)
            } else {
              _tmpMonitorResult = null
            }
            // monitorResIds sits between the record and the result in the constructor, although it
            // was read before both.
            _tmpMonitorDatas = MonitorDatas(_tmpMonitorData,_tmpMonitorResIds,_tmpMonitorResult)
          } else {
            _tmpMonitorDatas = null
          }
          // All 35 arguments are positional and must follow the MonitorData constructor's
          // parameter order. _tmpMonitorDatas comes 26th, between isTips and orderId, and the two
          // description fields come 14th and 32nd.
          _item = MonitorData(_tmpBeginTime,_tmpUid,_tmpBusinessId,_tmpCollectionType,_tmpEndTime,_tmpEquipmentMac,_tmpEquipmentName,_tmpSerialNumber,_tmpCreateTime,_tmpType,_tmpVersion,_tmpLocalFile,_tmpCostTime,_tmpDescription,_tmpHospitalName,_tmpInterpretationTime,_tmpModifyTime,_tmpModifyId,_tmpMonitorResults,_tmpMonitorType,_tmpStatus,_tmpUserId,_tmpAudioName,_tmpIsLocal,_tmpIsTips,_tmpMonitorDatas,_tmpOrderId,_tmpCompleteTime,_tmpIsUpload,_tmpBillType,_tmpId,_tmpDescription_1,_tmpScoringResultRequired,_tmpIsXibei,_tmpFetalPosition)
          _result.add(_item)
        }
        // The list is the lambda's result, so it is what performBlocking hands back to the caller.
        // It is built in full before the statement is closed.
        _result
      } finally {
        // Closing releases the statement's native resources. It happens after all rows are read,
        // so nothing may read from _stmt after this block.
        _stmt.close()
      }
    }
  }

  /**
   * Returns this user's local rows of business 13 in beginTime-descending order, each with its
   * nested monitor data rebuilt from the flattened columns.
   */
  public override fun queryByUserIdOrPrematureMonitorId(userId: String): List<MonitorData> {
    // Only userId is a bound parameter. isLocal = 1 and businessId = 13 are fixed in the text, so
    // rows of any other business id are never returned. beginTime is read back as text, so if it
    // is stored as text, DESC orders by string comparison. Newest-first then holds only while the
    // stored format sorts lexically, as a fixed-width "yyyy-MM-dd HH:mm:ss" does.
    val _sql: String =
        "select * from MonitorData where userId=? AND isLocal=1 And businessId =13  order by beginTime DESC "
    // The two flags open a read-only connection and run without a transaction. The caller's thread
    // is blocked until every row has been mapped, so callers must not be on a thread that cannot
    // wait.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // SQLite parameter indexes start at 1, and this query has a single placeholder.
        var _argIndex: Int = 1
        // userId is non-null, so it is always bound as text and never as NULL. A NULL binding
        // would match nothing under "=".
        _stmt.bindText(_argIndex, userId)
        // Every column index is resolved once, before the row loop, and each row is then read by
        // position. getColumnIndexOrThrow throws if a name is absent from the result, so a schema
        // without any one of these columns fails the whole query before a row is read.
        val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfBusinessId: Int = getColumnIndexOrThrow(_stmt, "businessId")
        val _columnIndexOfCollectionType: Int = getColumnIndexOrThrow(_stmt, "collectionType")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfEquipmentMac: Int = getColumnIndexOrThrow(_stmt, "equipmentMac")
        val _columnIndexOfEquipmentName: Int = getColumnIndexOrThrow(_stmt, "equipmentName")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLocalFile: Int = getColumnIndexOrThrow(_stmt, "localFile")
        val _columnIndexOfCostTime: Int = getColumnIndexOrThrow(_stmt, "costTime")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfHospitalName: Int = getColumnIndexOrThrow(_stmt, "hospitalName")
        val _columnIndexOfInterpretationTime: Int = getColumnIndexOrThrow(_stmt, "interpretationTime")
        val _columnIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
        val _columnIndexOfModifyId: Int = getColumnIndexOrThrow(_stmt, "modifyId")
        val _columnIndexOfMonitorResults: Int = getColumnIndexOrThrow(_stmt, "monitorResults")
        val _columnIndexOfMonitorType: Int = getColumnIndexOrThrow(_stmt, "monitorType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        // userId is read back from the row even though the WHERE clause already fixes it to the
        // argument. A NULL stored here still maps to null.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfAudioName: Int = getColumnIndexOrThrow(_stmt, "audioName")
        val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
        val _columnIndexOfIsTips: Int = getColumnIndexOrThrow(_stmt, "isTips")
        val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
        val _columnIndexOfCompleteTime: Int = getColumnIndexOrThrow(_stmt, "completeTime")
        val _columnIndexOfIsUpload: Int = getColumnIndexOrThrow(_stmt, "isUpload")
        val _columnIndexOfBillType: Int = getColumnIndexOrThrow(_stmt, "billType")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDescription_1: Int = getColumnIndexOrThrow(_stmt, "descriptionField")
        val _columnIndexOfScoringResultRequired: Int = getColumnIndexOrThrow(_stmt, "scoringResultRequired")
        val _columnIndexOfIsXibei: Int = getColumnIndexOrThrow(_stmt, "isXibei")
        val _columnIndexOfFetalPosition: Int = getColumnIndexOrThrow(_stmt, "fetalPosition")
        val _columnIndexOfMonitorResIds: Int = getColumnIndexOrThrow(_stmt, "monitorResIds")
        val _columnIndexOfFetalArousal: Int = getColumnIndexOrThrow(_stmt, "fetalArousal")
        val _columnIndexOfFetalMove: Int = getColumnIndexOrThrow(_stmt, "fetalMove")
        val _columnIndexOfFetalMoveAuto: Int = getColumnIndexOrThrow(_stmt, "fetalMoveAuto")
        val _columnIndexOfHeartRateFirst: Int = getColumnIndexOrThrow(_stmt, "heartRateFirst")
        val _columnIndexOfHeartRateSecond: Int = getColumnIndexOrThrow(_stmt, "heartRateSecond")
        val _columnIndexOfUterus: Int = getColumnIndexOrThrow(_stmt, "uterus")
        val _columnIndexOfMusicUrl: Int = getColumnIndexOrThrow(_stmt, "musicUrl")
        val _columnIndexOfUterusReset: Int = getColumnIndexOrThrow(_stmt, "uterusReset")
        val _columnIndexOfIsAutoMove: Int = getColumnIndexOrThrow(_stmt, "isAutoMove")
        val _columnIndexOfNowMovement: Int = getColumnIndexOrThrow(_stmt, "nowMovement")
        val _columnIndexOfLastMovement: Int = getColumnIndexOrThrow(_stmt, "lastMovement")
        val _columnIndexOfDiscomfortFlag: Int = getColumnIndexOrThrow(_stmt, "discomfortFlag")
        val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "dataType")
        val _columnIndexOfMonitorResId: Int = getColumnIndexOrThrow(_stmt, "monitorResId")
        val _columnIndexOfMonitorResultsId: Int = getColumnIndexOrThrow(_stmt, "monitorResultsId")
        val _columnIndexOfMonitorResult: Int = getColumnIndexOrThrow(_stmt, "monitorResult")
        val _columnIndexOfDescriptions: Int = getColumnIndexOrThrow(_stmt, "descriptions")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "resultId")
        val _columnIndexOfResultRemark: Int = getColumnIndexOrThrow(_stmt, "resultRemark")
        val _columnIndexOfModifyIds: Int = getColumnIndexOrThrow(_stmt, "modifyIds")
        val _columnIndexOfResultCategoryId: Int = getColumnIndexOrThrow(_stmt, "resultCategoryId")
        val _columnIndexOfScoringType: Int = getColumnIndexOrThrow(_stmt, "scoringType")
        val _columnIndexOfMinFetalRateValue: Int = getColumnIndexOrThrow(_stmt, "minFetalRateValue")
        val _columnIndexOfMaxFetalRateValue: Int = getColumnIndexOrThrow(_stmt, "maxFetalRateValue")
        val _columnIndexOfAvgFetalRate: Int = getColumnIndexOrThrow(_stmt, "avgFetalRate")
        val _columnIndexOfOct: Int = getColumnIndexOrThrow(_stmt, "oct")
        val _columnIndexOfMonitorIds: Int = getColumnIndexOrThrow(_stmt, "monitorIds")
        val _columnIndexOfFinalBaseLineScore: Int = getColumnIndexOrThrow(_stmt, "finalBaseLineScore")
        val _columnIndexOfFinalBpmVarScore: Int = getColumnIndexOrThrow(_stmt, "finalBpmVarScore")
        val _columnIndexOfFinalFreqVarScore: Int = getColumnIndexOrThrow(_stmt, "finalFreqVarScore")
        val _columnIndexOfFinalNumAccScore: Int = getColumnIndexOrThrow(_stmt, "finalNumAccScore")
        val _columnIndexOfFinalNumDecScore: Int = getColumnIndexOrThrow(_stmt, "finalNumDecScore")
        val _columnIndexOfFinalFetalMoveScore: Int = getColumnIndexOrThrow(_stmt, "finalFetalMoveScore")
        val _columnIndexOfFinalBaseLineValue: Int = getColumnIndexOrThrow(_stmt, "finalBaseLineValue")
        val _columnIndexOfFinalBpmVarValue: Int = getColumnIndexOrThrow(_stmt, "finalBpmVarValue")
        val _columnIndexOfFinalFreqVarValue: Int = getColumnIndexOrThrow(_stmt, "finalFreqVarValue")
        val _columnIndexOfFinalNumAccValue: Int = getColumnIndexOrThrow(_stmt, "finalNumAccValue")
        val _columnIndexOfFinalNumDecValue: Int = getColumnIndexOrThrow(_stmt, "finalNumDecValue")
        val _columnIndexOfFinalFetalMoveValue: Int = getColumnIndexOrThrow(_stmt, "finalFetalMoveValue")
        val _columnIndexOfFinalResult: Int = getColumnIndexOrThrow(_stmt, "finalResult")
        // When no row matches, the method returns this empty list rather than null.
        val _result: MutableList<MonitorData> = mutableListOf()
        // step() returns false once the rows are exhausted. Each pass maps exactly one row into
        // one MonitorData.
        while (_stmt.step()) {
          val _item: MonitorData
          val _tmpBeginTime: String?
          if (_stmt.isNull(_columnIndexOfBeginTime)) {
            _tmpBeginTime = null
          } else {
            _tmpBeginTime = _stmt.getText(_columnIndexOfBeginTime)
          }
          val _tmpUid: Int
          // Columns mapped to a non-null Int are read with no NULL check, so a NULL stored here
          // comes back as 0. toInt() keeps only the low 32 bits, so 4294967297 becomes 1.
          _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpBusinessId: Int
          _tmpBusinessId = _stmt.getLong(_columnIndexOfBusinessId).toInt()
          val _tmpCollectionType: Int
          _tmpCollectionType = _stmt.getLong(_columnIndexOfCollectionType).toInt()
          val _tmpEndTime: String?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getText(_columnIndexOfEndTime)
          }
          val _tmpEquipmentMac: String?
          if (_stmt.isNull(_columnIndexOfEquipmentMac)) {
            _tmpEquipmentMac = null
          } else {
            _tmpEquipmentMac = _stmt.getText(_columnIndexOfEquipmentMac)
          }
          val _tmpEquipmentName: String?
          if (_stmt.isNull(_columnIndexOfEquipmentName)) {
            _tmpEquipmentName = null
          } else {
            _tmpEquipmentName = _stmt.getText(_columnIndexOfEquipmentName)
          }
          val _tmpSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          }
          val _tmpCreateTime: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpVersion: String?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          }
          val _tmpLocalFile: String?
          if (_stmt.isNull(_columnIndexOfLocalFile)) {
            _tmpLocalFile = null
          } else {
            _tmpLocalFile = _stmt.getText(_columnIndexOfLocalFile)
          }
          val _tmpCostTime: String?
          if (_stmt.isNull(_columnIndexOfCostTime)) {
            _tmpCostTime = null
          } else {
            _tmpCostTime = _stmt.getText(_columnIndexOfCostTime)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpHospitalName: String?
          if (_stmt.isNull(_columnIndexOfHospitalName)) {
            _tmpHospitalName = null
          } else {
            _tmpHospitalName = _stmt.getText(_columnIndexOfHospitalName)
          }
          val _tmpInterpretationTime: String?
          if (_stmt.isNull(_columnIndexOfInterpretationTime)) {
            _tmpInterpretationTime = null
          } else {
            _tmpInterpretationTime = _stmt.getText(_columnIndexOfInterpretationTime)
          }
          val _tmpModifyTime: String?
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmpModifyTime = null
          } else {
            _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime)
          }
          val _tmpModifyId: String?
          if (_stmt.isNull(_columnIndexOfModifyId)) {
            _tmpModifyId = null
          } else {
            _tmpModifyId = _stmt.getText(_columnIndexOfModifyId)
          }
          val _tmpMonitorResults: Int
          _tmpMonitorResults = _stmt.getLong(_columnIndexOfMonitorResults).toInt()
          val _tmpMonitorType: Int
          _tmpMonitorType = _stmt.getLong(_columnIndexOfMonitorType).toInt()
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpAudioName: String?
          if (_stmt.isNull(_columnIndexOfAudioName)) {
            _tmpAudioName = null
          } else {
            _tmpAudioName = _stmt.getText(_columnIndexOfAudioName)
          }
          val _tmpIsLocal: Int
          _tmpIsLocal = _stmt.getLong(_columnIndexOfIsLocal).toInt()
          // Nullable Int columns check isNull first, so a NULL stays null rather than turning into
          // the 0 that getLong would return.
          val _tmpIsTips: Int?
          if (_stmt.isNull(_columnIndexOfIsTips)) {
            _tmpIsTips = null
          } else {
            _tmpIsTips = _stmt.getLong(_columnIndexOfIsTips).toInt()
          }
          val _tmpOrderId: String?
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
          }
          val _tmpCompleteTime: String?
          if (_stmt.isNull(_columnIndexOfCompleteTime)) {
            _tmpCompleteTime = null
          } else {
            _tmpCompleteTime = _stmt.getText(_columnIndexOfCompleteTime)
          }
          val _tmpIsUpload: Int
          _tmpIsUpload = _stmt.getLong(_columnIndexOfIsUpload).toInt()
          val _tmpBillType: Int
          _tmpBillType = _stmt.getLong(_columnIndexOfBillType).toInt()
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpDescription_1: String?
          if (_stmt.isNull(_columnIndexOfDescription_1)) {
            _tmpDescription_1 = null
          } else {
            _tmpDescription_1 = _stmt.getText(_columnIndexOfDescription_1)
          }
          val _tmpScoringResultRequired: Int
          _tmpScoringResultRequired = _stmt.getLong(_columnIndexOfScoringResultRequired).toInt()
          val _tmpIsXibei: Int
          _tmpIsXibei = _stmt.getLong(_columnIndexOfIsXibei).toInt()
          // fetalPosition is one of the few top-level Int columns kept nullable, so callers must
          // handle null as well as 0.
          val _tmpFetalPosition: Int?
          if (_stmt.isNull(_columnIndexOfFetalPosition)) {
            _tmpFetalPosition = null
          } else {
            _tmpFetalPosition = _stmt.getLong(_columnIndexOfFetalPosition).toInt()
          }
          val _tmpMonitorData: MonitorDatas?
          if (_stmt.isNull(_columnIndexOfMonitorResIds) && _stmt.isNull(_columnIndexOfFetalArousal) && _stmt.isNull(_columnIndexOfFetalMove) && _stmt.isNull(_columnIndexOfFetalMoveAuto) && _stmt.isNull(_columnIndexOfHeartRateFirst) && _stmt.isNull(_columnIndexOfHeartRateSecond) && _stmt.isNull(_columnIndexOfUterus) && _stmt.isNull(_columnIndexOfMusicUrl) && _stmt.isNull(_columnIndexOfUterusReset) && _stmt.isNull(_columnIndexOfIsAutoMove) && _stmt.isNull(_columnIndexOfNowMovement) && _stmt.isNull(_columnIndexOfLastMovement) && _stmt.isNull(_columnIndexOfDiscomfortFlag) && _stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfMonitorResId) && _stmt.isNull(_columnIndexOfMonitorResultsId) && _stmt.isNull(_columnIndexOfMonitorResult) && _stmt.isNull(_columnIndexOfDescriptions) && _stmt.isNull(_columnIndexOfResultId) && _stmt.isNull(_columnIndexOfResultRemark) && _stmt.isNull(_columnIndexOfModifyIds) && _stmt.isNull(_columnIndexOfResultCategoryId) && _stmt.isNull(_columnIndexOfScoringType) && _stmt.isNull(_columnIndexOfMinFetalRateValue) && _stmt.isNull(_columnIndexOfMaxFetalRateValue) && _stmt.isNull(_columnIndexOfAvgFetalRate) && _stmt.isNull(_columnIndexOfOct) && _stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore) && _stmt.isNull(_columnIndexOfFinalBpmVarScore) && _stmt.isNull(_columnIndexOfFinalFreqVarScore) && _stmt.isNull(_columnIndexOfFinalNumAccScore) && _stmt.isNull(_columnIndexOfFinalNumDecScore) && _stmt.isNull(_columnIndexOfFinalFetalMoveScore) && _stmt.isNull(_columnIndexOfFinalBaseLineValue) && _stmt.isNull(_columnIndexOfFinalBpmVarValue) && _stmt.isNull(_columnIndexOfFinalFreqVarValue) && _stmt.isNull(_columnIndexOfFinalNumAccValue) && _stmt.isNull(_columnIndexOfFinalNumDecValue) && _stmt.isNull(_columnIndexOfFinalFetalMoveValue) && _stmt.isNull(_columnIndexOfFinalResult)) {
            _tmpMonitorData = null
          } else {
            // monitorResIds is a direct field of MonitorDatas rather than of either nested object,
            // so it is read outside both inner null checks.
            val _tmpMonitorResIds: String?
            if (_stmt.isNull(_columnIndexOfMonitorResIds)) {
              _tmpMonitorResIds = null
            } else {
              _tmpMonitorResIds = _stmt.getText(_columnIndexOfMonitorResIds)
            }
            val _tmpRecord: MonitorDataRecord?
            if (_stmt.isNull(_columnIndexOfFetalArousal) && _stmt.isNull(_columnIndexOfFetalMove) && _stmt.isNull(_columnIndexOfFetalMoveAuto) && _stmt.isNull(_columnIndexOfHeartRateFirst) && _stmt.isNull(_columnIndexOfHeartRateSecond) && _stmt.isNull(_columnIndexOfUterus) && _stmt.isNull(_columnIndexOfMusicUrl) && _stmt.isNull(_columnIndexOfUterusReset) && _stmt.isNull(_columnIndexOfIsAutoMove) && _stmt.isNull(_columnIndexOfNowMovement) && _stmt.isNull(_columnIndexOfLastMovement) && _stmt.isNull(_columnIndexOfDiscomfortFlag)) {
              _tmpRecord = null
            } else {
              val _tmp: String?
              if (_stmt.isNull(_columnIndexOfFetalArousal)) {
                _tmp = null
              } else {
                _tmp = _stmt.getText(_columnIndexOfFetalArousal)
              }
              // The converter is handed null when the column is NULL, and whatever it returns is
              // stored as a non-null list in the record.
              val _tmpFetalArousal: MutableList<FetalRecord> = AreaConverter.revert(_tmp)
              val _tmp_1: String?
              if (_stmt.isNull(_columnIndexOfFetalMove)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfFetalMove)
              }
              val _tmpFetalMove: MutableList<FetalRecord> = AreaConverter.revert(_tmp_1)
              val _tmp_2: String?
              if (_stmt.isNull(_columnIndexOfFetalMoveAuto)) {
                _tmp_2 = null
              } else {
                _tmp_2 = _stmt.getText(_columnIndexOfFetalMoveAuto)
              }
              val _tmpFetalMoveAuto: MutableList<FetalRecord> = AreaConverter.revert(_tmp_2)
              val _tmp_3: String?
              if (_stmt.isNull(_columnIndexOfHeartRateFirst)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _stmt.getText(_columnIndexOfHeartRateFirst)
              }
              // Heart-rate and uterus columns go through AreaConverterInteger and come back as
              // CopyOnWriteArrayList, the type the record constructor takes. They do not share the
              // FetalRecord converter.
              val _tmpHeartRateFirst: CopyOnWriteArrayList<Int> = AreaConverterInteger.revert(_tmp_3)
              val _tmp_4: String?
              if (_stmt.isNull(_columnIndexOfHeartRateSecond)) {
                _tmp_4 = null
              } else {
                _tmp_4 = _stmt.getText(_columnIndexOfHeartRateSecond)
              }
              val _tmpHeartRateSecond: CopyOnWriteArrayList<Int> = AreaConverterInteger.revert(_tmp_4)
              val _tmp_5: String?
              if (_stmt.isNull(_columnIndexOfUterus)) {
                _tmp_5 = null
              } else {
                _tmp_5 = _stmt.getText(_columnIndexOfUterus)
              }
              val _tmpUterus: CopyOnWriteArrayList<Int> = AreaConverterInteger.revert(_tmp_5)
              val _tmpMusicUrl: String?
              if (_stmt.isNull(_columnIndexOfMusicUrl)) {
                _tmpMusicUrl = null
              } else {
                _tmpMusicUrl = _stmt.getText(_columnIndexOfMusicUrl)
              }
              val _tmp_6: String?
              if (_stmt.isNull(_columnIndexOfUterusReset)) {
                _tmp_6 = null
              } else {
                _tmp_6 = _stmt.getText(_columnIndexOfUterusReset)
              }
              val _tmpUterusReset: MutableList<FetalRecord> = AreaConverter.revert(_tmp_6)
              val _tmpIsAutoMove: Int?
              if (_stmt.isNull(_columnIndexOfIsAutoMove)) {
                _tmpIsAutoMove = null
              } else {
                _tmpIsAutoMove = _stmt.getLong(_columnIndexOfIsAutoMove).toInt()
              }
              val _tmpNowMovement: Int?
              if (_stmt.isNull(_columnIndexOfNowMovement)) {
                _tmpNowMovement = null
              } else {
                _tmpNowMovement = _stmt.getLong(_columnIndexOfNowMovement).toInt()
              }
              val _tmpLastMovement: Int?
              if (_stmt.isNull(_columnIndexOfLastMovement)) {
                _tmpLastMovement = null
              } else {
                _tmpLastMovement = _stmt.getLong(_columnIndexOfLastMovement).toInt()
              }
              val _tmpDiscomfortFlag: Int?
              if (_stmt.isNull(_columnIndexOfDiscomfortFlag)) {
                _tmpDiscomfortFlag = null
              } else {
                _tmpDiscomfortFlag = _stmt.getLong(_columnIndexOfDiscomfortFlag).toInt()
              }
              // This is a positional constructor call. Its order must match MonitorDataRecord, and
              // the three FetalRecord lists and the three Int lists could swap without a type
              // error.
              _tmpRecord = MonitorDataRecord(_tmpFetalArousal,_tmpFetalMove,_tmpFetalMoveAuto,_tmpHeartRateFirst,_tmpHeartRateSecond,_tmpUterus,_tmpMusicUrl,_tmpUterusReset,_tmpIsAutoMove,_tmpNowMovement,_tmpLastMovement,_tmpDiscomfortFlag)
            }
            val _tmpResult: MonitorResult?
            if (_stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfMonitorResId) && _stmt.isNull(_columnIndexOfMonitorResultsId) && _stmt.isNull(_columnIndexOfMonitorResult) && _stmt.isNull(_columnIndexOfDescriptions) && _stmt.isNull(_columnIndexOfResultId) && _stmt.isNull(_columnIndexOfResultRemark) && _stmt.isNull(_columnIndexOfModifyIds) && _stmt.isNull(_columnIndexOfResultCategoryId) && _stmt.isNull(_columnIndexOfScoringType) && _stmt.isNull(_columnIndexOfMinFetalRateValue) && _stmt.isNull(_columnIndexOfMaxFetalRateValue) && _stmt.isNull(_columnIndexOfAvgFetalRate) && _stmt.isNull(_columnIndexOfOct) && _stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore) && _stmt.isNull(_columnIndexOfFinalBpmVarScore) && _stmt.isNull(_columnIndexOfFinalFreqVarScore) && _stmt.isNull(_columnIndexOfFinalNumAccScore) && _stmt.isNull(_columnIndexOfFinalNumDecScore) && _stmt.isNull(_columnIndexOfFinalFetalMoveScore) && _stmt.isNull(_columnIndexOfFinalBaseLineValue) && _stmt.isNull(_columnIndexOfFinalBpmVarValue) && _stmt.isNull(_columnIndexOfFinalFreqVarValue) && _stmt.isNull(_columnIndexOfFinalNumAccValue) && _stmt.isNull(_columnIndexOfFinalNumDecValue) && _stmt.isNull(_columnIndexOfFinalFetalMoveValue) && _stmt.isNull(_columnIndexOfFinalResult)) {
              _tmpResult = null
            } else {
              val _tmpDataType: Int?
              if (_stmt.isNull(_columnIndexOfDataType)) {
                _tmpDataType = null
              } else {
                _tmpDataType = _stmt.getLong(_columnIndexOfDataType).toInt()
              }
              val _tmpMonitorResId: String?
              if (_stmt.isNull(_columnIndexOfMonitorResId)) {
                _tmpMonitorResId = null
              } else {
                _tmpMonitorResId = _stmt.getText(_columnIndexOfMonitorResId)
              }
              val _tmpMonitorResultsId: String?
              if (_stmt.isNull(_columnIndexOfMonitorResultsId)) {
                _tmpMonitorResultsId = null
              } else {
                _tmpMonitorResultsId = _stmt.getText(_columnIndexOfMonitorResultsId)
              }
              val _tmpMonitorResult: String?
              if (_stmt.isNull(_columnIndexOfMonitorResult)) {
                _tmpMonitorResult = null
              } else {
                _tmpMonitorResult = _stmt.getText(_columnIndexOfMonitorResult)
              }
              val _tmpDescriptions: String?
              if (_stmt.isNull(_columnIndexOfDescriptions)) {
                _tmpDescriptions = null
              } else {
                _tmpDescriptions = _stmt.getText(_columnIndexOfDescriptions)
              }
              val _tmpResultId: String?
              if (_stmt.isNull(_columnIndexOfResultId)) {
                _tmpResultId = null
              } else {
                _tmpResultId = _stmt.getText(_columnIndexOfResultId)
              }
              val _tmpResultRemark: String?
              if (_stmt.isNull(_columnIndexOfResultRemark)) {
                _tmpResultRemark = null
              } else {
                _tmpResultRemark = _stmt.getText(_columnIndexOfResultRemark)
              }
              val _tmpModifyIds: String?
              if (_stmt.isNull(_columnIndexOfModifyIds)) {
                _tmpModifyIds = null
              } else {
                _tmpModifyIds = _stmt.getText(_columnIndexOfModifyIds)
              }
              val _tmpResultCategoryId: Int?
              if (_stmt.isNull(_columnIndexOfResultCategoryId)) {
                _tmpResultCategoryId = null
              } else {
                _tmpResultCategoryId = _stmt.getLong(_columnIndexOfResultCategoryId).toInt()
              }
              val _tmpScoringType: String?
              if (_stmt.isNull(_columnIndexOfScoringType)) {
                _tmpScoringType = null
              } else {
                _tmpScoringType = _stmt.getText(_columnIndexOfScoringType)
              }
              val _tmpMinFetalRateValue: Int?
              if (_stmt.isNull(_columnIndexOfMinFetalRateValue)) {
                _tmpMinFetalRateValue = null
              } else {
                _tmpMinFetalRateValue = _stmt.getLong(_columnIndexOfMinFetalRateValue).toInt()
              }
              val _tmpMaxFetalRateValue: Int?
              if (_stmt.isNull(_columnIndexOfMaxFetalRateValue)) {
                _tmpMaxFetalRateValue = null
              } else {
                _tmpMaxFetalRateValue = _stmt.getLong(_columnIndexOfMaxFetalRateValue).toInt()
              }
              val _tmpAvgFetalRate: Int?
              if (_stmt.isNull(_columnIndexOfAvgFetalRate)) {
                _tmpAvgFetalRate = null
              } else {
                _tmpAvgFetalRate = _stmt.getLong(_columnIndexOfAvgFetalRate).toInt()
              }
              val _tmpOct: String?
              if (_stmt.isNull(_columnIndexOfOct)) {
                _tmpOct = null
              } else {
                _tmpOct = _stmt.getText(_columnIndexOfOct)
              }
              val _tmpAutoGradeInfoVo: AutoGradeInfoVo?
              if (_stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore) && _stmt.isNull(_columnIndexOfFinalBpmVarScore) && _stmt.isNull(_columnIndexOfFinalFreqVarScore) && _stmt.isNull(_columnIndexOfFinalNumAccScore) && _stmt.isNull(_columnIndexOfFinalNumDecScore) && _stmt.isNull(_columnIndexOfFinalFetalMoveScore) && _stmt.isNull(_columnIndexOfFinalBaseLineValue) && _stmt.isNull(_columnIndexOfFinalBpmVarValue) && _stmt.isNull(_columnIndexOfFinalFreqVarValue) && _stmt.isNull(_columnIndexOfFinalNumAccValue) && _stmt.isNull(_columnIndexOfFinalNumDecValue) && _stmt.isNull(_columnIndexOfFinalFetalMoveValue) && _stmt.isNull(_columnIndexOfFinalResult)) {
                _tmpAutoGradeInfoVo = null
              } else {
                val _tmpMonitorIds: String?
                if (_stmt.isNull(_columnIndexOfMonitorIds)) {
                  _tmpMonitorIds = null
                } else {
                  _tmpMonitorIds = _stmt.getText(_columnIndexOfMonitorIds)
                }
                val _tmpFinalBaseLineScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalBaseLineScore)) {
                  _tmpFinalBaseLineScore = null
                } else {
                  _tmpFinalBaseLineScore = _stmt.getLong(_columnIndexOfFinalBaseLineScore).toInt()
                }
                val _tmpFinalBpmVarScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalBpmVarScore)) {
                  _tmpFinalBpmVarScore = null
                } else {
                  _tmpFinalBpmVarScore = _stmt.getLong(_columnIndexOfFinalBpmVarScore).toInt()
                }
                val _tmpFinalFreqVarScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalFreqVarScore)) {
                  _tmpFinalFreqVarScore = null
                } else {
                  _tmpFinalFreqVarScore = _stmt.getLong(_columnIndexOfFinalFreqVarScore).toInt()
                }
                val _tmpFinalNumAccScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumAccScore)) {
                  _tmpFinalNumAccScore = null
                } else {
                  _tmpFinalNumAccScore = _stmt.getLong(_columnIndexOfFinalNumAccScore).toInt()
                }
                val _tmpFinalNumDecScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumDecScore)) {
                  _tmpFinalNumDecScore = null
                } else {
                  _tmpFinalNumDecScore = _stmt.getLong(_columnIndexOfFinalNumDecScore).toInt()
                }
                val _tmpFinalFetalMoveScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalFetalMoveScore)) {
                  _tmpFinalFetalMoveScore = null
                } else {
                  _tmpFinalFetalMoveScore = _stmt.getLong(_columnIndexOfFinalFetalMoveScore).toInt()
                }
                val _tmpFinalBaseLineValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalBaseLineValue)) {
                  _tmpFinalBaseLineValue = null
                } else {
                  _tmpFinalBaseLineValue = _stmt.getLong(_columnIndexOfFinalBaseLineValue).toInt()
                }
                val _tmpFinalBpmVarValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalBpmVarValue)) {
                  _tmpFinalBpmVarValue = null
                } else {
                  _tmpFinalBpmVarValue = _stmt.getLong(_columnIndexOfFinalBpmVarValue).toInt()
                }
                val _tmpFinalFreqVarValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalFreqVarValue)) {
                  _tmpFinalFreqVarValue = null
                } else {
                  _tmpFinalFreqVarValue = _stmt.getLong(_columnIndexOfFinalFreqVarValue).toInt()
                }
                val _tmpFinalNumAccValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumAccValue)) {
                  _tmpFinalNumAccValue = null
                } else {
                  _tmpFinalNumAccValue = _stmt.getLong(_columnIndexOfFinalNumAccValue).toInt()
                }
                val _tmpFinalNumDecValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumDecValue)) {
                  _tmpFinalNumDecValue = null
                } else {
                  _tmpFinalNumDecValue = _stmt.getLong(_columnIndexOfFinalNumDecValue).toInt()
                }
                val _tmpFinalFetalMoveValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalFetalMoveValue)) {
                  _tmpFinalFetalMoveValue = null
                } else {
                  _tmpFinalFetalMoveValue = _stmt.getLong(_columnIndexOfFinalFetalMoveValue).toInt()
                }
                val _tmpFinalResult: Int?
                if (_stmt.isNull(_columnIndexOfFinalResult)) {
                  _tmpFinalResult = null
                } else {
                  _tmpFinalResult = _stmt.getLong(_columnIndexOfFinalResult).toInt()
                }
                // This is a positional call into AutoGradeInfoVo. Its fourteen arguments are
                // mostly Int?, so a reordered parameter list still compiles but puts scores into
                // the wrong fields.
                _tmpAutoGradeInfoVo = AutoGradeInfoVo(_tmpMonitorIds,_tmpFinalBaseLineScore,_tmpFinalBpmVarScore,_tmpFinalFreqVarScore,_tmpFinalNumAccScore,_tmpFinalNumDecScore,_tmpFinalFetalMoveScore,_tmpFinalBaseLineValue,_tmpFinalBpmVarValue,_tmpFinalFreqVarValue,_tmpFinalNumAccValue,_tmpFinalNumDecValue,_tmpFinalFetalMoveValue,_tmpFinalResult)
              }
              // The AutoGradeInfoVo argument is eighth here, between resultRemark and modifyIds,
              // which is not the order the columns are read in above.
              _tmpResult = MonitorResult(_tmpDataType,_tmpMonitorResId,_tmpMonitorResultsId,_tmpMonitorResult,_tmpDescriptions,_tmpResultId,_tmpResultRemark,_tmpAutoGradeInfoVo,_tmpModifyIds,_tmpResultCategoryId,_tmpScoringType,_tmpMinFetalRateValue,_tmpMaxFetalRateValue,_tmpAvgFetalRate,_tmpOct)
            }
            // MonitorDatas takes the record, then monitorResIds, then the result. Either object
            // may be null on its own while the other is present.
            _tmpMonitorData = MonitorDatas(_tmpRecord,_tmpMonitorResIds,_tmpResult)
          }
          // The arguments are positional and must follow the MonitorData constructor's parameter
          // order. The embedded MonitorDatas sits between isTips and orderId, and reordering
          // constructor parameters of the same type would silently swap values.
          _item = MonitorData(_tmpBeginTime,_tmpUid,_tmpBusinessId,_tmpCollectionType,_tmpEndTime,_tmpEquipmentMac,_tmpEquipmentName,_tmpSerialNumber,_tmpCreateTime,_tmpType,_tmpVersion,_tmpLocalFile,_tmpCostTime,_tmpDescription,_tmpHospitalName,_tmpInterpretationTime,_tmpModifyTime,_tmpModifyId,_tmpMonitorResults,_tmpMonitorType,_tmpStatus,_tmpUserId,_tmpAudioName,_tmpIsLocal,_tmpIsTips,_tmpMonitorData,_tmpOrderId,_tmpCompleteTime,_tmpIsUpload,_tmpBillType,_tmpId,_tmpDescription_1,_tmpScoringResultRequired,_tmpIsXibei,_tmpFetalPosition)
          _result.add(_item)
        }
        // The block's last expression becomes performBlocking's return value.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

    /**
     * Returns every stored MonitorData for userId whose isLocal column is 0, with the list columns
     * decoded through the converters. The connection is used read-only, and the call blocks until
     * all rows have been mapped.
     */
    override fun queryByuserIdAndMonitorId(userId: String): List<MonitorData> {
        // Only rows for the given user whose isLocal is 0 are returned. A NULL never equals a
        // bound value, so rows with a NULL userId are never matched. Rows with a NULL isLocal are
        // left out as well.
        val _sql: String = "select * from MonitorData where userId=? AND isLocal=0"
        // The flags ask for a read-only connection and no transaction. performBlocking holds the
        // calling thread until the block has run, then returns the block's value.
        return performBlocking(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            // The finally below closes the statement on every path: when the rows are read in
            // full, and when a column lookup, converter or constructor throws part way through.
            try {
                var _argIndex: Int = 1
                // SQLite argument positions start at 1. userId is a non-null String, so it is
                // always bound as text and there is no NULL branch.
                _stmt.bindText(_argIndex, userId)
                // Every index is looked up by column name once, before the loop, so the order of
                // columns in the table does not matter. getColumnIndexOrThrow throws if any of
                // these names is absent from the select * result, which fails the whole query
                // before a row is read. Renaming or dropping a column in the table needs the
                // matching change in these lookups.
                val _cursorIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
                val _cursorIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
                val _cursorIndexOfBusinessId: Int = getColumnIndexOrThrow(_stmt, "businessId")
                val _cursorIndexOfCollectionType: Int = getColumnIndexOrThrow(_stmt, "collectionType")
                val _cursorIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
                val _cursorIndexOfEquipmentMac: Int = getColumnIndexOrThrow(_stmt, "equipmentMac")
                val _cursorIndexOfEquipmentName: Int = getColumnIndexOrThrow(_stmt, "equipmentName")
                val _cursorIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
                val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
                val _cursorIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _cursorIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
                val _cursorIndexOfLocalFile: Int = getColumnIndexOrThrow(_stmt, "localFile")
                val _cursorIndexOfCostTime: Int = getColumnIndexOrThrow(_stmt, "costTime")
                val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _cursorIndexOfHospitalName: Int = getColumnIndexOrThrow(_stmt,
                    "hospitalName")
                val _cursorIndexOfInterpretationTime: Int =
                    getColumnIndexOrThrow(_stmt, "interpretationTime")
                val _cursorIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
                val _cursorIndexOfModifyId: Int = getColumnIndexOrThrow(_stmt, "modifyId")
                val _cursorIndexOfMonitorResults: Int = getColumnIndexOrThrow(_stmt,
                    "monitorResults")
                val _cursorIndexOfMonitorType: Int = getColumnIndexOrThrow(_stmt, "monitorType")
                val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
                val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
                val _cursorIndexOfAudioName: Int = getColumnIndexOrThrow(_stmt, "audioName")
                val _cursorIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
                val _cursorIndexOfIsTips: Int = getColumnIndexOrThrow(_stmt, "isTips")
                val _cursorIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
                val _cursorIndexOfCompleteTime: Int = getColumnIndexOrThrow(_stmt, "completeTime")
                val _cursorIndexOfIsUpload: Int = getColumnIndexOrThrow(_stmt, "isUpload")
                val _cursorIndexOfBillType: Int = getColumnIndexOrThrow(_stmt, "billType")
                // id is read as nullable text. Nothing in this query requires it to be present or
                // unique.
                val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _cursorIndexOfDescriptionField: Int = getColumnIndexOrThrow(_stmt,
                    "descriptionField")
                val _cursorIndexOfScoringResultRequired: Int =
                    getColumnIndexOrThrow(_stmt, "scoringResultRequired")
                val _cursorIndexOfIsXibei: Int = getColumnIndexOrThrow(_stmt, "isXibei")
                val _cursorIndexOfFetalPosition: Int = getColumnIndexOrThrow(_stmt, "fetalPosition")
                val _cursorIndexOfMonitorResIds: Int = getColumnIndexOrThrow(_stmt,
                    "monitorResIds")
                val _cursorIndexOfFetalArousal: Int = getColumnIndexOrThrow(_stmt, "fetalArousal")
                val _cursorIndexOfFetalMove: Int = getColumnIndexOrThrow(_stmt, "fetalMove")
                val _cursorIndexOfFetalMoveAuto: Int = getColumnIndexOrThrow(_stmt, "fetalMoveAuto")
                val _cursorIndexOfHeartRateFirst: Int = getColumnIndexOrThrow(_stmt,
                    "heartRateFirst")
                val _cursorIndexOfHeartRateSecond: Int = getColumnIndexOrThrow(_stmt,
                    "heartRateSecond")
                val _cursorIndexOfUterus: Int = getColumnIndexOrThrow(_stmt, "uterus")
                val _cursorIndexOfMusicUrl: Int = getColumnIndexOrThrow(_stmt, "musicUrl")
                val _cursorIndexOfUterusReset: Int = getColumnIndexOrThrow(_stmt, "uterusReset")
                val _cursorIndexOfIsAutoMove: Int = getColumnIndexOrThrow(_stmt, "isAutoMove")
                val _cursorIndexOfNowMovement: Int = getColumnIndexOrThrow(_stmt, "nowMovement")
                val _cursorIndexOfLastMovement: Int = getColumnIndexOrThrow(_stmt, "lastMovement")
                val _cursorIndexOfDiscomfortFlag: Int = getColumnIndexOrThrow(_stmt,
                    "discomfortFlag")
                val _cursorIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "dataType")
                val _cursorIndexOfMonitorResId: Int = getColumnIndexOrThrow(_stmt, "monitorResId")
                val _cursorIndexOfMonitorResultsId: Int = getColumnIndexOrThrow(_stmt,
                    "monitorResultsId")
                val _cursorIndexOfMonitorResult: Int = getColumnIndexOrThrow(_stmt, "monitorResult")
                val _cursorIndexOfDescriptions: Int = getColumnIndexOrThrow(_stmt, "descriptions")
                val _cursorIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "resultId")
                val _cursorIndexOfResultRemark: Int = getColumnIndexOrThrow(_stmt, "resultRemark")
                val _cursorIndexOfModifyIds: Int = getColumnIndexOrThrow(_stmt, "modifyIds")
                val _cursorIndexOfResultCategoryId: Int = getColumnIndexOrThrow(_stmt,
                    "resultCategoryId")
                val _cursorIndexOfScoringType: Int = getColumnIndexOrThrow(_stmt, "scoringType")
                val _cursorIndexOfMinFetalRateValue: Int = getColumnIndexOrThrow(_stmt,
                    "minFetalRateValue")
                val _cursorIndexOfMaxFetalRateValue: Int = getColumnIndexOrThrow(_stmt,
                    "maxFetalRateValue")
                val _cursorIndexOfAvgFetalRate: Int = getColumnIndexOrThrow(_stmt, "avgFetalRate")
                val _cursorIndexOfOct: Int = getColumnIndexOrThrow(_stmt, "oct")
                val _cursorIndexOfMonitorIds: Int = getColumnIndexOrThrow(_stmt, "monitorIds")
                val _cursorIndexOfFinalBaseLineScore: Int = getColumnIndexOrThrow(_stmt,
                    "finalBaseLineScore")
                val _cursorIndexOfFinalBpmVarScore: Int = getColumnIndexOrThrow(_stmt,
                    "finalBpmVarScore")
                val _cursorIndexOfFinalFreqVarScore: Int = getColumnIndexOrThrow(_stmt,
                    "finalFreqVarScore")
                val _cursorIndexOfFinalNumAccScore: Int = getColumnIndexOrThrow(_stmt,
                    "finalNumAccScore")
                val _cursorIndexOfFinalNumDecScore: Int = getColumnIndexOrThrow(_stmt,
                    "finalNumDecScore")
                val _cursorIndexOfFinalFetalMoveScore: Int = getColumnIndexOrThrow(_stmt,
                    "finalFetalMoveScore")
                val _cursorIndexOfFinalBaseLineValue: Int = getColumnIndexOrThrow(_stmt,
                    "finalBaseLineValue")
                val _cursorIndexOfFinalBpmVarValue: Int = getColumnIndexOrThrow(_stmt,
                    "finalBpmVarValue")
                val _cursorIndexOfFinalFreqVarValue: Int = getColumnIndexOrThrow(_stmt,
                    "finalFreqVarValue")
                val _cursorIndexOfFinalNumAccValue: Int = getColumnIndexOrThrow(_stmt,
                    "finalNumAccValue")
                val _cursorIndexOfFinalNumDecValue: Int = getColumnIndexOrThrow(_stmt,
                    "finalNumDecValue")
                val _cursorIndexOfFinalFetalMoveValue: Int = getColumnIndexOrThrow(_stmt,
                    "finalFetalMoveValue")
                val _cursorIndexOfFinalResult: Int = getColumnIndexOrThrow(_stmt, "finalResult")
                // The list is filled in place and returned as it is, typed as List.
                val _result: MutableList<MonitorData> = mutableListOf()
                // step returns false after the last row. A user with no matching rows therefore
                // gets an empty list, never null.
                while (_stmt.step()) {
                    val _item: MonitorData
                    // Each nullable text column is tested with isNull before getText, so a stored
                    // NULL stays null on the entity.
                    val _tmpBeginTime: String?
                    if (_stmt.isNull(_cursorIndexOfBeginTime)) {
                        _tmpBeginTime = null
                    } else {
                        _tmpBeginTime = _stmt.getText(_cursorIndexOfBeginTime)
                    }
                    val _tmpUid: Int
                    // Plain Int fields are read through getLong and narrowed with toInt, which
                    // keeps only the low 32 bits. A stored 4294967297 comes back as 1, and
                    // 2147483648 comes back as -2147483648. Unlike the nullable fields, these get
                    // no isNull check.
                    _tmpUid = _stmt.getLong(_cursorIndexOfUid).toInt()
                    val _tmpBusinessId: Int
                    _tmpBusinessId = _stmt.getLong(_cursorIndexOfBusinessId).toInt()
                    val _tmpCollectionType: Int
                    _tmpCollectionType = _stmt.getLong(_cursorIndexOfCollectionType).toInt()
                    val _tmpEndTime: String?
                    if (_stmt.isNull(_cursorIndexOfEndTime)) {
                        _tmpEndTime = null
                    } else {
                        _tmpEndTime = _stmt.getText(_cursorIndexOfEndTime)
                    }
                    val _tmpEquipmentMac: String?
                    if (_stmt.isNull(_cursorIndexOfEquipmentMac)) {
                        _tmpEquipmentMac = null
                    } else {
                        _tmpEquipmentMac = _stmt.getText(_cursorIndexOfEquipmentMac)
                    }
                    val _tmpEquipmentName: String?
                    if (_stmt.isNull(_cursorIndexOfEquipmentName)) {
                        _tmpEquipmentName = null
                    } else {
                        _tmpEquipmentName = _stmt.getText(_cursorIndexOfEquipmentName)
                    }
                    val _tmpSerialNumber: String?
                    if (_stmt.isNull(_cursorIndexOfSerialNumber)) {
                        _tmpSerialNumber = null
                    } else {
                        _tmpSerialNumber = _stmt.getText(_cursorIndexOfSerialNumber)
                    }
                    val _tmpCreateTime: String?
                    if (_stmt.isNull(_cursorIndexOfCreateTime)) {
                        _tmpCreateTime = null
                    } else {
                        _tmpCreateTime = _stmt.getText(_cursorIndexOfCreateTime)
                    }
                    val _tmpType: String?
                    if (_stmt.isNull(_cursorIndexOfType)) {
                        _tmpType = null
                    } else {
                        _tmpType = _stmt.getText(_cursorIndexOfType)
                    }
                    val _tmpVersion: String?
                    if (_stmt.isNull(_cursorIndexOfVersion)) {
                        _tmpVersion = null
                    } else {
                        _tmpVersion = _stmt.getText(_cursorIndexOfVersion)
                    }
                    val _tmpLocalFile: String?
                    if (_stmt.isNull(_cursorIndexOfLocalFile)) {
                        _tmpLocalFile = null
                    } else {
                        _tmpLocalFile = _stmt.getText(_cursorIndexOfLocalFile)
                    }
                    val _tmpCostTime: String?
                    if (_stmt.isNull(_cursorIndexOfCostTime)) {
                        _tmpCostTime = null
                    } else {
                        _tmpCostTime = _stmt.getText(_cursorIndexOfCostTime)
                    }
                    val _tmpDescription: String?
                    if (_stmt.isNull(_cursorIndexOfDescription)) {
                        _tmpDescription = null
                    } else {
                        _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
                    }
                    val _tmpHospitalName: String?
                    if (_stmt.isNull(_cursorIndexOfHospitalName)) {
                        _tmpHospitalName = null
                    } else {
                        _tmpHospitalName = _stmt.getText(_cursorIndexOfHospitalName)
                    }
                    val _tmpInterpretationTime: String?
                    if (_stmt.isNull(_cursorIndexOfInterpretationTime)) {
                        _tmpInterpretationTime = null
                    } else {
                        _tmpInterpretationTime = _stmt.getText(_cursorIndexOfInterpretationTime)
                    }
                    val _tmpModifyTime: String?
                    if (_stmt.isNull(_cursorIndexOfModifyTime)) {
                        _tmpModifyTime = null
                    } else {
                        _tmpModifyTime = _stmt.getText(_cursorIndexOfModifyTime)
                    }
                    val _tmpModifyId: String?
                    if (_stmt.isNull(_cursorIndexOfModifyId)) {
                        _tmpModifyId = null
                    } else {
                        _tmpModifyId = _stmt.getText(_cursorIndexOfModifyId)
                    }
                    val _tmpMonitorResults: Int
                    // "monitorResults" here is an Int column on MonitorData itself, while
                    // "monitorResult", read further down, is a text column inside MonitorResult.
                    // Likewise "monitorResIds" belongs to MonitorDatas and "monitorResId" belongs
                    // to MonitorResult. Each pair differs by one letter, and swapping them reads
                    // the wrong column without any error.
                    _tmpMonitorResults = _stmt.getLong(_cursorIndexOfMonitorResults).toInt()
                    val _tmpMonitorType: Int
                    _tmpMonitorType = _stmt.getLong(_cursorIndexOfMonitorType).toInt()
                    val _tmpStatus: Int
                    _tmpStatus = _stmt.getLong(_cursorIndexOfStatus).toInt()
                    val _tmpUserId: String?
                    if (_stmt.isNull(_cursorIndexOfUserId)) {
                        // The WHERE clause only matches rows whose userId equals the bound
                        // argument, so this value is never null in this query.
                        _tmpUserId = null
                    } else {
                        _tmpUserId = _stmt.getText(_cursorIndexOfUserId)
                    }
                    val _tmpAudioName: String?
                    if (_stmt.isNull(_cursorIndexOfAudioName)) {
                        _tmpAudioName = null
                    } else {
                        _tmpAudioName = _stmt.getText(_cursorIndexOfAudioName)
                    }
                    val _tmpIsLocal: Int
                    // The WHERE clause keeps only rows where isLocal is 0, so this always reads 0
                    // here.
                    _tmpIsLocal = _stmt.getLong(_cursorIndexOfIsLocal).toInt()
                    // isTips, fetalPosition and the nested Int fields are nullable, so they get an
                    // isNull check before getLong. The plain Int fields around them do not.
                    val _tmpIsTips: Int?
                    if (_stmt.isNull(_cursorIndexOfIsTips)) {
                        _tmpIsTips = null
                    } else {
                        _tmpIsTips = _stmt.getLong(_cursorIndexOfIsTips).toInt()
                    }
                    val _tmpOrderId: String?
                    if (_stmt.isNull(_cursorIndexOfOrderId)) {
                        _tmpOrderId = null
                    } else {
                        _tmpOrderId = _stmt.getText(_cursorIndexOfOrderId)
                    }
                    val _tmpCompleteTime: String?
                    if (_stmt.isNull(_cursorIndexOfCompleteTime)) {
                        _tmpCompleteTime = null
                    } else {
                        _tmpCompleteTime = _stmt.getText(_cursorIndexOfCompleteTime)
                    }
                    val _tmpIsUpload: Int
                    _tmpIsUpload = _stmt.getLong(_cursorIndexOfIsUpload).toInt()
                    val _tmpBillType: Int
                    _tmpBillType = _stmt.getLong(_cursorIndexOfBillType).toInt()
                    val _tmpId: String?
                    if (_stmt.isNull(_cursorIndexOfId)) {
                        _tmpId = null
                    } else {
                        _tmpId = _stmt.getText(_cursorIndexOfId)
                    }
                    val _tmpDescriptionField: String?
                    if (_stmt.isNull(_cursorIndexOfDescriptionField)) {
                        _tmpDescriptionField = null
                    } else {
                        _tmpDescriptionField = _stmt.getText(_cursorIndexOfDescriptionField)
                    }
                    // scoringResultRequired and isXibei are plain Int fields. They are read
                    // without a null check and narrowed to 32 bits like the others.
                    val _tmpScoringResultRequired: Int
                    _tmpScoringResultRequired =
                        _stmt.getLong(_cursorIndexOfScoringResultRequired).toInt()
                    val _tmpIsXibei: Int
                    _tmpIsXibei = _stmt.getLong(_cursorIndexOfIsXibei).toInt()
                    val _tmpFetalPosition: Int?
                    if (_stmt.isNull(_cursorIndexOfFetalPosition)) {
                        _tmpFetalPosition = null
                    } else {
                        _tmpFetalPosition = _stmt.getLong(_cursorIndexOfFetalPosition).toInt()
                    }
                    // The whole embedded MonitorDatas is null only when every one of its columns
                    // is NULL, including all the nested record, result and grade columns. A single
                    // non-NULL column anywhere in that set is enough to build the object. So a
                    // MonitorDatas written with all fields null is read back as null, not as an
                    // object full of nulls.
                    val _tmpMonitorDatas: MonitorDatas?
                    if (_stmt.isNull(_cursorIndexOfMonitorResIds) &&
                        _stmt.isNull(_cursorIndexOfFetalArousal) &&
                        _stmt.isNull(_cursorIndexOfFetalMove) &&
                        _stmt.isNull(_cursorIndexOfFetalMoveAuto) &&
                        _stmt.isNull(_cursorIndexOfHeartRateFirst) &&
                        _stmt.isNull(_cursorIndexOfHeartRateSecond) &&
                        _stmt.isNull(_cursorIndexOfUterus) &&
                        _stmt.isNull(_cursorIndexOfMusicUrl) &&
                        _stmt.isNull(_cursorIndexOfUterusReset) &&
                        _stmt.isNull(_cursorIndexOfIsAutoMove) &&
                        _stmt.isNull(_cursorIndexOfNowMovement) &&
                        _stmt.isNull(_cursorIndexOfLastMovement) &&
                        _stmt.isNull(_cursorIndexOfDiscomfortFlag) &&
                        (_stmt.isNull(_cursorIndexOfDataType) && _stmt.isNull(_cursorIndexOfMonitorResId) && _stmt.isNull(_cursorIndexOfMonitorResultsId) && _stmt.isNull(_cursorIndexOfMonitorResult) && _stmt.isNull(_cursorIndexOfDescriptions) && _stmt.isNull(_cursorIndexOfResultId) && _stmt.isNull(_cursorIndexOfResultRemark) && _stmt.isNull(_cursorIndexOfModifyIds) && _stmt.isNull(_cursorIndexOfResultCategoryId) && _stmt.isNull(_cursorIndexOfScoringType) && _stmt.isNull(_cursorIndexOfMinFetalRateValue) && _stmt.isNull(_cursorIndexOfMaxFetalRateValue) && _stmt.isNull(_cursorIndexOfAvgFetalRate) && _stmt.isNull(_cursorIndexOfOct)) &&
                        (_stmt.isNull(_cursorIndexOfMonitorIds) && _stmt.isNull(_cursorIndexOfFinalBaseLineScore) && _stmt.isNull(_cursorIndexOfFinalBpmVarScore) && _stmt.isNull(_cursorIndexOfFinalFreqVarScore) && _stmt.isNull(_cursorIndexOfFinalNumAccScore) && _stmt.isNull(_cursorIndexOfFinalNumDecScore) && _stmt.isNull(_cursorIndexOfFinalFetalMoveScore) && _stmt.isNull(_cursorIndexOfFinalBaseLineValue) && _stmt.isNull(_cursorIndexOfFinalBpmVarValue) && _stmt.isNull(_cursorIndexOfFinalFreqVarValue) && _stmt.isNull(_cursorIndexOfFinalNumAccValue) && _stmt.isNull(_cursorIndexOfFinalNumDecValue) && _stmt.isNull(_cursorIndexOfFinalFetalMoveValue) && _stmt.isNull(_cursorIndexOfFinalResult))
                    ) {
                        // The row carries no embedded data at all, so monitorDatas stays null.
                        _tmpMonitorDatas = null
                    } else {
                        val _tmpMonitorResIds: String?
                        if (_stmt.isNull(_cursorIndexOfMonitorResIds)) {
                            _tmpMonitorResIds = null
                        } else {
                            _tmpMonitorResIds = _stmt.getText(_cursorIndexOfMonitorResIds)
                        }
                        // monitorResIds is not part of this check, so a row that holds only
                        // monitorResIds gives a MonitorDatas whose record is null. The record is
                        // built as soon as any one of these twelve columns is non-NULL. Its other
                        // fields then fall back to null, or to whatever the converters return for
                        // null.
                        val _tmpRecord: MonitorDataRecord?
                        if (_stmt.isNull(_cursorIndexOfFetalArousal) &&
                            _stmt.isNull(_cursorIndexOfFetalMove) &&
                            _stmt.isNull(_cursorIndexOfFetalMoveAuto) &&
                            _stmt.isNull(_cursorIndexOfHeartRateFirst) &&
                            _stmt.isNull(_cursorIndexOfHeartRateSecond) &&
                            _stmt.isNull(_cursorIndexOfUterus) &&
                            _stmt.isNull(_cursorIndexOfMusicUrl) &&
                            _stmt.isNull(_cursorIndexOfUterusReset) &&
                            _stmt.isNull(_cursorIndexOfIsAutoMove) &&
                            _stmt.isNull(_cursorIndexOfNowMovement) &&
                            _stmt.isNull(_cursorIndexOfLastMovement) &&
                            _stmt.isNull(_cursorIndexOfDiscomfortFlag)
                        ) {
                            _tmpRecord = null
                        } else {
                            // Each list column is first read into its own nullable String
                            // temporary and then handed to a converter. No temporary is shared
                            // between columns, so one column's value cannot leak into the next.
                            val _tmpFetalArousal: MutableList<FetalRecord>
                            val _tmp: String?
                            if (_stmt.isNull(_cursorIndexOfFetalArousal)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getText(_cursorIndexOfFetalArousal)
                            }
                            // A NULL column is handed to the converter as null. Because the target
                            // is a non-null List, AreaConverter.revert has to return a list in
                            // that case too. The same holds for every list column below.
                            _tmpFetalArousal = AreaConverter.revert(_tmp)
                            val _tmpFetalMove: MutableList<FetalRecord>
                            val _tmp_1: String?
                            if (_stmt.isNull(_cursorIndexOfFetalMove)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getText(_cursorIndexOfFetalMove)
                            }
                            _tmpFetalMove = AreaConverter.revert(_tmp_1)
                            val _tmpFetalMoveAuto: MutableList<FetalRecord>
                            val _tmp_2: String?
                            if (_stmt.isNull(_cursorIndexOfFetalMoveAuto)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _stmt.getText(_cursorIndexOfFetalMoveAuto)
                            }
                            _tmpFetalMoveAuto = AreaConverter.revert(_tmp_2)
                            val _tmpHeartRateFirst: CopyOnWriteArrayList<Int>
                            val _tmp_3: String?
                            if (_stmt.isNull(_cursorIndexOfHeartRateFirst)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _stmt.getText(_cursorIndexOfHeartRateFirst)
                            }
                            // The three integer series are decoded into CopyOnWriteArrayList. That
                            // type lets one thread iterate a series while another appends to it,
                            // without a ConcurrentModificationException. Each write copies the
                            // whole backing array, so an append costs more as the series grows.
                            _tmpHeartRateFirst = AreaConverterInteger.revert(_tmp_3)
                            val _tmpHeartRateSecond: CopyOnWriteArrayList<Int>
                            val _tmp_4: String?
                            if (_stmt.isNull(_cursorIndexOfHeartRateSecond)) {
                                _tmp_4 = null
                            } else {
                                _tmp_4 = _stmt.getText(_cursorIndexOfHeartRateSecond)
                            }
                            _tmpHeartRateSecond = AreaConverterInteger.revert(_tmp_4)
                            val _tmpUterus: CopyOnWriteArrayList<Int>
                            val _tmp_5: String?
                            if (_stmt.isNull(_cursorIndexOfUterus)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _stmt.getText(_cursorIndexOfUterus)
                            }
                            _tmpUterus = AreaConverterInteger.revert(_tmp_5)
                            // musicUrl is one of the record columns, so a row whose only record
                            // data is musicUrl still produces a MonitorDataRecord.
                            val _tmpMusicUrl: String?
                            if (_stmt.isNull(_cursorIndexOfMusicUrl)) {
                                _tmpMusicUrl = null
                            } else {
                                _tmpMusicUrl = _stmt.getText(_cursorIndexOfMusicUrl)
                            }
                            val _tmpUterusReset: MutableList<FetalRecord>
                            val _tmp_6: String?
                            if (_stmt.isNull(_cursorIndexOfUterusReset)) {
                                _tmp_6 = null
                            } else {
                                _tmp_6 = _stmt.getText(_cursorIndexOfUterusReset)
                            }
                            _tmpUterusReset = AreaConverter.revert(_tmp_6)
                            // isAutoMove, nowMovement, lastMovement and discomfortFlag are
                            // nullable, so a NULL stays null. Any other stored integer is narrowed
                            // to 32 bits by toInt.
                            val _tmpIsAutoMove: Int?
                            if (_stmt.isNull(_cursorIndexOfIsAutoMove)) {
                                _tmpIsAutoMove = null
                            } else {
                                _tmpIsAutoMove = _stmt.getLong(_cursorIndexOfIsAutoMove).toInt()
                            }
                            val _tmpNowMovement: Int?
                            if (_stmt.isNull(_cursorIndexOfNowMovement)) {
                                _tmpNowMovement = null
                            } else {
                                _tmpNowMovement = _stmt.getLong(_cursorIndexOfNowMovement).toInt()
                            }
                            val _tmpLastMovement: Int?
                            if (_stmt.isNull(_cursorIndexOfLastMovement)) {
                                _tmpLastMovement = null
                            } else {
                                _tmpLastMovement = _stmt.getLong(_cursorIndexOfLastMovement).toInt()
                            }
                            val _tmpDiscomfortFlag: Int?
                            if (_stmt.isNull(_cursorIndexOfDiscomfortFlag)) {
                                _tmpDiscomfortFlag = null
                            } else {
                                _tmpDiscomfortFlag =
                                    _stmt.getLong(_cursorIndexOfDiscomfortFlag).toInt()
                            }
                            _tmpRecord = MonitorDataRecord(
                                fetalArousal = _tmpFetalArousal,
                                fetalMove = _tmpFetalMove,
                                fetalMoveAuto = _tmpFetalMoveAuto,
                                heartRateFirst = _tmpHeartRateFirst,
                                heartRateSecond = _tmpHeartRateSecond,
                                uterus = _tmpUterus,
                                musicUrl = _tmpMusicUrl,
                                uterusReset = _tmpUterusReset,
                                isAutoMove = _tmpIsAutoMove,
                                nowMovement = _tmpNowMovement,
                                lastMovement = _tmpLastMovement,
                                discomfortFlag = _tmpDiscomfortFlag,
                            )
                        }
                        // Twenty-eight columns decide this: the fourteen that belong to
                        // MonitorResult itself and the fourteen of the nested AutoGradeInfoVo. A
                        // row with only grade columns set still produces a MonitorResult. Its own
                        // fields are all null and autoGradeInfo is filled in.
                        val _tmpResult: MonitorResult?
                        if (_stmt.isNull(_cursorIndexOfDataType) &&
                            _stmt.isNull(_cursorIndexOfMonitorResId) &&
                            _stmt.isNull(_cursorIndexOfMonitorResultsId) &&
                            _stmt.isNull(_cursorIndexOfMonitorResult) &&
                            _stmt.isNull(_cursorIndexOfDescriptions) &&
                            _stmt.isNull(_cursorIndexOfResultId) &&
                            _stmt.isNull(_cursorIndexOfResultRemark) &&
                            _stmt.isNull(_cursorIndexOfModifyIds) &&
                            _stmt.isNull(_cursorIndexOfResultCategoryId) &&
                            _stmt.isNull(_cursorIndexOfScoringType) &&
                            _stmt.isNull(_cursorIndexOfMinFetalRateValue) &&
                            _stmt.isNull(_cursorIndexOfMaxFetalRateValue) &&
                            _stmt.isNull(_cursorIndexOfAvgFetalRate) &&
                            _stmt.isNull(_cursorIndexOfOct) &&
                            _stmt.isNull(_cursorIndexOfMonitorIds) &&
                            _stmt.isNull(_cursorIndexOfFinalBaseLineScore) &&
                            _stmt.isNull(_cursorIndexOfFinalBpmVarScore) &&
                            _stmt.isNull(_cursorIndexOfFinalFreqVarScore) &&
                            _stmt.isNull(_cursorIndexOfFinalNumAccScore) &&
                            _stmt.isNull(_cursorIndexOfFinalNumDecScore) &&
                            _stmt.isNull(_cursorIndexOfFinalFetalMoveScore) &&
                            _stmt.isNull(_cursorIndexOfFinalBaseLineValue) &&
                            _stmt.isNull(_cursorIndexOfFinalBpmVarValue) &&
                            _stmt.isNull(_cursorIndexOfFinalFreqVarValue) &&
                            _stmt.isNull(_cursorIndexOfFinalNumAccValue) &&
                            _stmt.isNull(_cursorIndexOfFinalNumDecValue) &&
                            _stmt.isNull(_cursorIndexOfFinalFetalMoveValue) &&
                            _stmt.isNull(_cursorIndexOfFinalResult)
                        ) {
                            // None of the result or grade columns hold data, so result stays null
                            // even when record is set.
                            _tmpResult = null
                        } else {
                            val _tmpDataType: Int?
                            if (_stmt.isNull(_cursorIndexOfDataType)) {
                                _tmpDataType = null
                            } else {
                                _tmpDataType = _stmt.getLong(_cursorIndexOfDataType).toInt()
                            }
                            val _tmpMonitorResId: String?
                            if (_stmt.isNull(_cursorIndexOfMonitorResId)) {
                                _tmpMonitorResId = null
                            } else {
                                _tmpMonitorResId = _stmt.getText(_cursorIndexOfMonitorResId)
                            }
                            val _tmpMonitorResultsId: String?
                            if (_stmt.isNull(_cursorIndexOfMonitorResultsId)) {
                                _tmpMonitorResultsId = null
                            } else {
                                _tmpMonitorResultsId = _stmt.getText(_cursorIndexOfMonitorResultsId)
                            }
                            val _tmpMonitorResult: String?
                            if (_stmt.isNull(_cursorIndexOfMonitorResult)) {
                                _tmpMonitorResult = null
                            } else {
                                _tmpMonitorResult = _stmt.getText(_cursorIndexOfMonitorResult)
                            }
                            val _tmpDescriptions: String?
                            if (_stmt.isNull(_cursorIndexOfDescriptions)) {
                                _tmpDescriptions = null
                            } else {
                                _tmpDescriptions = _stmt.getText(_cursorIndexOfDescriptions)
                            }
                            val _tmpResultId: String?
                            if (_stmt.isNull(_cursorIndexOfResultId)) {
                                _tmpResultId = null
                            } else {
                                _tmpResultId = _stmt.getText(_cursorIndexOfResultId)
                            }
                            val _tmpResultRemark: String?
                            if (_stmt.isNull(_cursorIndexOfResultRemark)) {
                                _tmpResultRemark = null
                            } else {
                                _tmpResultRemark = _stmt.getText(_cursorIndexOfResultRemark)
                            }
                            val _tmpModifyIds: String?
                            if (_stmt.isNull(_cursorIndexOfModifyIds)) {
                                _tmpModifyIds = null
                            } else {
                                _tmpModifyIds = _stmt.getText(_cursorIndexOfModifyIds)
                            }
                            val _tmpResultCategoryId: Int?
                            if (_stmt.isNull(_cursorIndexOfResultCategoryId)) {
                                _tmpResultCategoryId = null
                            } else {
                                _tmpResultCategoryId =
                                    _stmt.getLong(_cursorIndexOfResultCategoryId).toInt()
                            }
                            val _tmpScoringType: String?
                            if (_stmt.isNull(_cursorIndexOfScoringType)) {
                                _tmpScoringType = null
                            } else {
                                _tmpScoringType = _stmt.getText(_cursorIndexOfScoringType)
                            }
                            val _tmpMinFetalRateValue: Int?
                            if (_stmt.isNull(_cursorIndexOfMinFetalRateValue)) {
                                _tmpMinFetalRateValue = null
                            } else {
                                _tmpMinFetalRateValue =
                                    _stmt.getLong(_cursorIndexOfMinFetalRateValue).toInt()
                            }
                            val _tmpMaxFetalRateValue: Int?
                            if (_stmt.isNull(_cursorIndexOfMaxFetalRateValue)) {
                                _tmpMaxFetalRateValue = null
                            } else {
                                _tmpMaxFetalRateValue =
                                    _stmt.getLong(_cursorIndexOfMaxFetalRateValue).toInt()
                            }
                            val _tmpAvgFetalRate: Int?
                            if (_stmt.isNull(_cursorIndexOfAvgFetalRate)) {
                                _tmpAvgFetalRate = null
                            } else {
                                _tmpAvgFetalRate = _stmt.getLong(_cursorIndexOfAvgFetalRate).toInt()
                            }
                            val _tmpOct: String?
                            if (_stmt.isNull(_cursorIndexOfOct)) {
                                _tmpOct = null
                            } else {
                                _tmpOct = _stmt.getText(_cursorIndexOfOct)
                            }
                            // AutoGradeInfoVo is null only when all fourteen of its columns are
                            // NULL. One score or value column holding data is enough to build it,
                            // and the remaining fields are left null.
                            val _tmpAutoGradeInfo: AutoGradeInfoVo?
                            if (_stmt.isNull(_cursorIndexOfMonitorIds) &&
                                _stmt.isNull(_cursorIndexOfFinalBaseLineScore) &&
                                _stmt.isNull(_cursorIndexOfFinalBpmVarScore) &&
                                _stmt.isNull(_cursorIndexOfFinalFreqVarScore) &&
                                _stmt.isNull(_cursorIndexOfFinalNumAccScore) &&
                                _stmt.isNull(_cursorIndexOfFinalNumDecScore) &&
                                _stmt.isNull(_cursorIndexOfFinalFetalMoveScore) &&
                                _stmt.isNull(_cursorIndexOfFinalBaseLineValue) &&
                                _stmt.isNull(_cursorIndexOfFinalBpmVarValue) &&
                                _stmt.isNull(_cursorIndexOfFinalFreqVarValue) &&
                                _stmt.isNull(_cursorIndexOfFinalNumAccValue) &&
                                _stmt.isNull(_cursorIndexOfFinalNumDecValue) &&
                                _stmt.isNull(_cursorIndexOfFinalFetalMoveValue) &&
                                _stmt.isNull(_cursorIndexOfFinalResult)
                            ) {
                                // None of the fourteen grade columns hold data.
                                _tmpAutoGradeInfo = null
                            } else {
                                val _tmpMonitorIds: String?
                                if (_stmt.isNull(_cursorIndexOfMonitorIds)) {
                                    _tmpMonitorIds = null
                                } else {
                                    _tmpMonitorIds = _stmt.getText(_cursorIndexOfMonitorIds)
                                }
                                val _tmpFinalBaseLineScore: Int?
                                if (_stmt.isNull(_cursorIndexOfFinalBaseLineScore)) {
                                    _tmpFinalBaseLineScore = null
                                } else {
                                    _tmpFinalBaseLineScore =
                                        _stmt.getLong(_cursorIndexOfFinalBaseLineScore).toInt()
                                }
                                val _tmpFinalBpmVarScore: Int?
                                if (_stmt.isNull(_cursorIndexOfFinalBpmVarScore)) {
                                    _tmpFinalBpmVarScore = null
                                } else {
                                    _tmpFinalBpmVarScore =
                                        _stmt.getLong(_cursorIndexOfFinalBpmVarScore).toInt()
                                }
                                val _tmpFinalFreqVarScore: Int?
                                if (_stmt.isNull(_cursorIndexOfFinalFreqVarScore)) {
                                    _tmpFinalFreqVarScore = null
                                } else {
                                    _tmpFinalFreqVarScore =
                                        _stmt.getLong(_cursorIndexOfFinalFreqVarScore).toInt()
                                }
                                val _tmpFinalNumAccScore: Int?
                                if (_stmt.isNull(_cursorIndexOfFinalNumAccScore)) {
                                    _tmpFinalNumAccScore = null
                                } else {
                                    _tmpFinalNumAccScore =
                                        _stmt.getLong(_cursorIndexOfFinalNumAccScore).toInt()
                                }
                                val _tmpFinalNumDecScore: Int?
                                if (_stmt.isNull(_cursorIndexOfFinalNumDecScore)) {
                                    _tmpFinalNumDecScore = null
                                } else {
                                    _tmpFinalNumDecScore =
                                        _stmt.getLong(_cursorIndexOfFinalNumDecScore).toInt()
                                }
                                val _tmpFinalFetalMoveScore: Int?
                                if (_stmt.isNull(_cursorIndexOfFinalFetalMoveScore)) {
                                    _tmpFinalFetalMoveScore = null
                                } else {
                                    _tmpFinalFetalMoveScore =
                                        _stmt.getLong(_cursorIndexOfFinalFetalMoveScore).toInt()
                                }
                                val _tmpFinalBaseLineValue: Int?
                                if (_stmt.isNull(_cursorIndexOfFinalBaseLineValue)) {
                                    _tmpFinalBaseLineValue = null
                                } else {
                                    _tmpFinalBaseLineValue =
                                        _stmt.getLong(_cursorIndexOfFinalBaseLineValue).toInt()
                                }
                                val _tmpFinalBpmVarValue: Int?
                                if (_stmt.isNull(_cursorIndexOfFinalBpmVarValue)) {
                                    _tmpFinalBpmVarValue = null
                                } else {
                                    _tmpFinalBpmVarValue =
                                        _stmt.getLong(_cursorIndexOfFinalBpmVarValue).toInt()
                                }
                                val _tmpFinalFreqVarValue: Int?
                                if (_stmt.isNull(_cursorIndexOfFinalFreqVarValue)) {
                                    _tmpFinalFreqVarValue = null
                                } else {
                                    _tmpFinalFreqVarValue =
                                        _stmt.getLong(_cursorIndexOfFinalFreqVarValue).toInt()
                                }
                                val _tmpFinalNumAccValue: Int?
                                if (_stmt.isNull(_cursorIndexOfFinalNumAccValue)) {
                                    _tmpFinalNumAccValue = null
                                } else {
                                    _tmpFinalNumAccValue =
                                        _stmt.getLong(_cursorIndexOfFinalNumAccValue).toInt()
                                }
                                val _tmpFinalNumDecValue: Int?
                                if (_stmt.isNull(_cursorIndexOfFinalNumDecValue)) {
                                    _tmpFinalNumDecValue = null
                                } else {
                                    _tmpFinalNumDecValue =
                                        _stmt.getLong(_cursorIndexOfFinalNumDecValue).toInt()
                                }
                                val _tmpFinalFetalMoveValue: Int?
                                if (_stmt.isNull(_cursorIndexOfFinalFetalMoveValue)) {
                                    _tmpFinalFetalMoveValue = null
                                } else {
                                    _tmpFinalFetalMoveValue =
                                        _stmt.getLong(_cursorIndexOfFinalFetalMoveValue).toInt()
                                }
                                val _tmpFinalResult: Int?
                                if (_stmt.isNull(_cursorIndexOfFinalResult)) {
                                    _tmpFinalResult = null
                                } else {
                                    _tmpFinalResult = _stmt.getLong(_cursorIndexOfFinalResult).toInt()
                                }
                                _tmpAutoGradeInfo = AutoGradeInfoVo(
                                    monitorId = _tmpMonitorIds,
                                    finalBaseLineScore = _tmpFinalBaseLineScore,
                                    finalBpmVarScore = _tmpFinalBpmVarScore,
                                    finalFreqVarScore = _tmpFinalFreqVarScore,
                                    finalNumAccScore = _tmpFinalNumAccScore,
                                    finalNumDecScore = _tmpFinalNumDecScore,
                                    finalFetalMoveScore = _tmpFinalFetalMoveScore,
                                    finalBaseLineValue = _tmpFinalBaseLineValue,
                                    finalBpmVarValue = _tmpFinalBpmVarValue,
                                    finalFreqVarValue = _tmpFinalFreqVarValue,
                                    finalNumAccValue = _tmpFinalNumAccValue,
                                    finalNumDecValue = _tmpFinalNumDecValue,
                                    finalFetalMoveValue = _tmpFinalFetalMoveValue,
                                    finalResult = _tmpFinalResult,
                                )
                            }
                            // autoGradeInfo comes from the block above and may be null even when
                            // other result fields are set.
                            _tmpResult = MonitorResult(
                                dataType = _tmpDataType,
                                monitorId = _tmpMonitorResId,
                                monitorResultsId = _tmpMonitorResultsId,
                                monitorResults = _tmpMonitorResult,
                                description = _tmpDescriptions,
                                resultId = _tmpResultId,
                                resultRemark = _tmpResultRemark,
                                autoGradeInfoVo = _tmpAutoGradeInfo,
                                modifyId = _tmpModifyIds,
                                resultCategoryId = _tmpResultCategoryId,
                                scoringType = _tmpScoringType,
                                minFetalRateValue = _tmpMinFetalRateValue,
                                maxFetalRateValue = _tmpMaxFetalRateValue,
                                avgFetalRate = _tmpAvgFetalRate,
                                oct = _tmpOct,
                            )
                        }
                        // This is reached whenever at least one embedded column held data. record
                        // and result may still be null here, each independently of the other.
                        _tmpMonitorDatas = MonitorDatas(
                            data = _tmpRecord,
                            monitorId = _tmpMonitorResIds,
                            result = _tmpResult,
                        )
                    }
                    // Arguments are passed by name, so their order does not need to match the
                    // column order or the constructor's parameter order.
                    _item = MonitorData(beginTime = _tmpBeginTime,
                        uid = _tmpUid,
                        businessId = _tmpBusinessId,
                        collectionType = _tmpCollectionType,
                        endTime = _tmpEndTime,
                        equipmentMac = _tmpEquipmentMac,
                        equipmentName = _tmpEquipmentName,
                        serialNumber = _tmpSerialNumber,
                        createTime = _tmpCreateTime,
                        type = _tmpType,
                        version = _tmpVersion,
                        localFile = _tmpLocalFile,
                        costTime = _tmpCostTime,
                        description = _tmpDescription,
                        hospitalName = _tmpHospitalName,
                        interpretationTime = _tmpInterpretationTime,
                        modifyTime = _tmpModifyTime,
                        modifyId = _tmpModifyId,
                        monitorResults = _tmpMonitorResults,
                        monitorType = _tmpMonitorType,
                        status = _tmpStatus,
                        userId = _tmpUserId,
                        audioName = _tmpAudioName,
                        isLocal = _tmpIsLocal,
                        isTips = _tmpIsTips,
                        monitorData = _tmpMonitorDatas,
                        orderId = _tmpOrderId,
                        completeTime = _tmpCompleteTime,
                        isUpload = _tmpIsUpload,
                        billType = _tmpBillType,
                        id = _tmpId,
                        descriptionField = _tmpDescriptionField,
                        scoringResultRequired = _tmpScoringResultRequired,
                        isXibei = _tmpIsXibei,
                        fetalPosition = _tmpFetalPosition)
                    // Rows are added in the order step returns them. The query has no ORDER BY, so
                    // that order is whatever SQLite produces and must not be relied on.
                    _result.add(_item)
                }
                // The block's value is the filled list, which becomes the return value of
                // performBlocking and of this method.
                _result
            } finally {
                // Closing here also covers an exception thrown by getColumnIndexOrThrow, which
                // happens before any row is stepped.
                _stmt.close()
            }
        }
    }

  /**
   * Returns every MonitorData row for userId whose isLocal column is 1, fully read into memory.
   * Nested objects are rebuilt from their flattened columns using the NULL rules noted below.
   */
  public override fun queryByuserIdAndMonitorIdUploaded(userId: String): List<MonitorData> {
    // This selects every column of MonitorData, so the column lookups below must list exactly the
    // columns the entity maps. The only filters are userId and isLocal = 1, with no ORDER BY, so
    // SQLite gives no guaranteed row order.
    val _sql: String = "select * from MonitorData where userId=? AND isLocal=1"
    // This runs on the calling thread and blocks until every row has been read. The flags ask for
    // a read-only connection with no wrapping transaction.
    return performBlocking(db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      // The try/finally closes the statement even when a column lookup, a converter, or a
      // constructor throws partway through the rows.
      try {
        var _argIndex: Int = 1
        // SQLite parameter indexes start at 1. userId is non-nullable, so the single ? is always
        // bound to text.
        _stmt.bindText(_argIndex, userId)
        // Each column index is resolved once, before the row loop, and then reused for every row.
        // If a column is missing from the result set, the lookup throws before any row is read.
        val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfBusinessId: Int = getColumnIndexOrThrow(_stmt, "businessId")
        val _columnIndexOfCollectionType: Int = getColumnIndexOrThrow(_stmt, "collectionType")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfEquipmentMac: Int = getColumnIndexOrThrow(_stmt, "equipmentMac")
        val _columnIndexOfEquipmentName: Int = getColumnIndexOrThrow(_stmt, "equipmentName")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLocalFile: Int = getColumnIndexOrThrow(_stmt, "localFile")
        val _columnIndexOfCostTime: Int = getColumnIndexOrThrow(_stmt, "costTime")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfHospitalName: Int = getColumnIndexOrThrow(_stmt, "hospitalName")
        val _columnIndexOfInterpretationTime: Int = getColumnIndexOrThrow(_stmt, "interpretationTime")
        val _columnIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
        val _columnIndexOfModifyId: Int = getColumnIndexOrThrow(_stmt, "modifyId")
        val _columnIndexOfMonitorResults: Int = getColumnIndexOrThrow(_stmt, "monitorResults")
        val _columnIndexOfMonitorType: Int = getColumnIndexOrThrow(_stmt, "monitorType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfAudioName: Int = getColumnIndexOrThrow(_stmt, "audioName")
        val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
        val _columnIndexOfIsTips: Int = getColumnIndexOrThrow(_stmt, "isTips")
        val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
        val _columnIndexOfCompleteTime: Int = getColumnIndexOrThrow(_stmt, "completeTime")
        val _columnIndexOfIsUpload: Int = getColumnIndexOrThrow(_stmt, "isUpload")
        val _columnIndexOfBillType: Int = getColumnIndexOrThrow(_stmt, "billType")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDescriptionField: Int = getColumnIndexOrThrow(_stmt, "descriptionField")
        val _columnIndexOfScoringResultRequired: Int = getColumnIndexOrThrow(_stmt, "scoringResultRequired")
        val _columnIndexOfIsXibei: Int = getColumnIndexOrThrow(_stmt, "isXibei")
        val _columnIndexOfFetalPosition: Int = getColumnIndexOrThrow(_stmt, "fetalPosition")
        val _columnIndexOfMonitorResIds: Int =
            getColumnIndexOrThrow(_stmt, "monitorResIds")
        val _columnIndexOfFetalArousal: Int = getColumnIndexOrThrow(_stmt, "fetalArousal")
        val _columnIndexOfFetalMove: Int = getColumnIndexOrThrow(_stmt, "fetalMove")
        val _columnIndexOfFetalMoveAuto: Int = getColumnIndexOrThrow(_stmt, "fetalMoveAuto")
        val _columnIndexOfHeartRateFirst: Int = getColumnIndexOrThrow(_stmt, "heartRateFirst")
        val _columnIndexOfHeartRateSecond: Int = getColumnIndexOrThrow(_stmt, "heartRateSecond")
        val _columnIndexOfUterus: Int = getColumnIndexOrThrow(_stmt, "uterus")
        val _columnIndexOfMusicUrl: Int = getColumnIndexOrThrow(_stmt, "musicUrl")
        val _columnIndexOfUterusReset: Int = getColumnIndexOrThrow(_stmt, "uterusReset")
        val _columnIndexOfIsAutoMove: Int = getColumnIndexOrThrow(_stmt, "isAutoMove")
        val _columnIndexOfNowMovement: Int = getColumnIndexOrThrow(_stmt, "nowMovement")
        val _columnIndexOfLastMovement: Int = getColumnIndexOrThrow(_stmt, "lastMovement")
        val _columnIndexOfDiscomfortFlag: Int = getColumnIndexOrThrow(_stmt, "discomfortFlag")
        val _columnIndexOfDataType: Int =
            getColumnIndexOrThrow(_stmt, "dataType")
        val _columnIndexOfMonitorResId: Int =
            getColumnIndexOrThrow(_stmt, "monitorResId")
        val _columnIndexOfMonitorResultsId: Int =
            getColumnIndexOrThrow(_stmt, "monitorResultsId")
        val _columnIndexOfMonitorResult: Int =
            getColumnIndexOrThrow(_stmt, "monitorResult")
        val _columnIndexOfDescriptions: Int =
            getColumnIndexOrThrow(_stmt, "descriptions")
        val _columnIndexOfResultId: Int =
            getColumnIndexOrThrow(_stmt, "resultId")
        val _columnIndexOfResultRemark: Int =
            getColumnIndexOrThrow(_stmt, "resultRemark")
        val _columnIndexOfModifyIds: Int =
            getColumnIndexOrThrow(_stmt, "modifyIds")
        val _columnIndexOfResultCategoryId: Int =
            getColumnIndexOrThrow(_stmt, "resultCategoryId")
        val _columnIndexOfScoringType: Int =
            getColumnIndexOrThrow(_stmt, "scoringType")
        val _columnIndexOfMinFetalRateValue: Int =
            getColumnIndexOrThrow(_stmt, "minFetalRateValue")
        val _columnIndexOfMaxFetalRateValue: Int =
            getColumnIndexOrThrow(_stmt, "maxFetalRateValue")
        val _columnIndexOfAvgFetalRate: Int =
            getColumnIndexOrThrow(_stmt, "avgFetalRate")
        val _columnIndexOfOct: Int =
            getColumnIndexOrThrow(_stmt, "oct")
        val _columnIndexOfMonitorIds: Int =
            getColumnIndexOrThrow(_stmt, "monitorIds")
        val _columnIndexOfFinalBaseLineScore: Int =
            getColumnIndexOrThrow(_stmt, "finalBaseLineScore")
        val _columnIndexOfFinalBpmVarScore: Int =
            getColumnIndexOrThrow(_stmt, "finalBpmVarScore")
        val _columnIndexOfFinalFreqVarScore: Int =
            getColumnIndexOrThrow(_stmt, "finalFreqVarScore")
        val _columnIndexOfFinalNumAccScore: Int =
            getColumnIndexOrThrow(_stmt, "finalNumAccScore")
        val _columnIndexOfFinalNumDecScore: Int =
            getColumnIndexOrThrow(_stmt, "finalNumDecScore")
        val _columnIndexOfFinalFetalMoveScore: Int =
            getColumnIndexOrThrow(_stmt, "finalFetalMoveScore")
        val _columnIndexOfFinalBaseLineValue: Int =
            getColumnIndexOrThrow(_stmt, "finalBaseLineValue")
        val _columnIndexOfFinalBpmVarValue: Int =
            getColumnIndexOrThrow(_stmt, "finalBpmVarValue")
        val _columnIndexOfFinalFreqVarValue: Int =
            getColumnIndexOrThrow(_stmt, "finalFreqVarValue")
        val _columnIndexOfFinalNumAccValue: Int =
            getColumnIndexOrThrow(_stmt, "finalNumAccValue")
        val _columnIndexOfFinalNumDecValue: Int =
            getColumnIndexOrThrow(_stmt, "finalNumDecValue")
        val _columnIndexOfFinalFetalMoveValue: Int =
            getColumnIndexOrThrow(_stmt, "finalFetalMoveValue")
        val _columnIndexOfFinalResult: Int =
            getColumnIndexOrThrow(_stmt, "finalResult")
        // One MonitorData is added per row, in the order SQLite returns them.
        val _result: MutableList<MonitorData> = mutableListOf()
        // step returns false once the rows run out. If nothing matches, the loop body never runs
        // and the method returns an empty list, never null.
        while (_stmt.step()) {
          val _item: MonitorData
          val _tmpBeginTime: String?
          if (_stmt.isNull(_columnIndexOfBeginTime)) {
            _tmpBeginTime = null
          } else {
            _tmpBeginTime = _stmt.getText(_columnIndexOfBeginTime)
          }
          val _tmpUid: Int
          // Non-nullable Int columns skip the NULL check. A NULL stored here reads as 0 under
          // SQLite's conversion, and toInt keeps only the low 32 bits. For example, 2147483648
          // becomes -2147483648 and 4294967297 becomes 1. The same holds for every
          // getLong(...).toInt() below.
          _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpBusinessId: Int
          _tmpBusinessId = _stmt.getLong(_columnIndexOfBusinessId).toInt()
          val _tmpCollectionType: Int
          _tmpCollectionType = _stmt.getLong(_columnIndexOfCollectionType).toInt()
          val _tmpEndTime: String?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmpEndTime = null
          } else {
            _tmpEndTime = _stmt.getText(_columnIndexOfEndTime)
          }
          val _tmpEquipmentMac: String?
          if (_stmt.isNull(_columnIndexOfEquipmentMac)) {
            _tmpEquipmentMac = null
          } else {
            _tmpEquipmentMac = _stmt.getText(_columnIndexOfEquipmentMac)
          }
          val _tmpEquipmentName: String?
          if (_stmt.isNull(_columnIndexOfEquipmentName)) {
            _tmpEquipmentName = null
          } else {
            _tmpEquipmentName = _stmt.getText(_columnIndexOfEquipmentName)
          }
          val _tmpSerialNumber: String?
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmpSerialNumber = null
          } else {
            _tmpSerialNumber = _stmt.getText(_columnIndexOfSerialNumber)
          }
          val _tmpCreateTime: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmpType: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmpType = null
          } else {
            _tmpType = _stmt.getText(_columnIndexOfType)
          }
          val _tmpVersion: String?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmpVersion = null
          } else {
            _tmpVersion = _stmt.getText(_columnIndexOfVersion)
          }
          val _tmpLocalFile: String?
          if (_stmt.isNull(_columnIndexOfLocalFile)) {
            _tmpLocalFile = null
          } else {
            _tmpLocalFile = _stmt.getText(_columnIndexOfLocalFile)
          }
          val _tmpCostTime: String?
          if (_stmt.isNull(_columnIndexOfCostTime)) {
            _tmpCostTime = null
          } else {
            _tmpCostTime = _stmt.getText(_columnIndexOfCostTime)
          }
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmpHospitalName: String?
          if (_stmt.isNull(_columnIndexOfHospitalName)) {
            _tmpHospitalName = null
          } else {
            _tmpHospitalName = _stmt.getText(_columnIndexOfHospitalName)
          }
          val _tmpInterpretationTime: String?
          if (_stmt.isNull(_columnIndexOfInterpretationTime)) {
            _tmpInterpretationTime = null
          } else {
            _tmpInterpretationTime = _stmt.getText(_columnIndexOfInterpretationTime)
          }
          val _tmpModifyTime: String?
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmpModifyTime = null
          } else {
            _tmpModifyTime = _stmt.getText(_columnIndexOfModifyTime)
          }
          val _tmpModifyId: String?
          if (_stmt.isNull(_columnIndexOfModifyId)) {
            _tmpModifyId = null
          } else {
            _tmpModifyId = _stmt.getText(_columnIndexOfModifyId)
          }
          val _tmpMonitorResults: Int
          _tmpMonitorResults = _stmt.getLong(_columnIndexOfMonitorResults).toInt()
          val _tmpMonitorType: Int
          _tmpMonitorType = _stmt.getLong(_columnIndexOfMonitorType).toInt()
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmpUserId: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmpAudioName: String?
          if (_stmt.isNull(_columnIndexOfAudioName)) {
            _tmpAudioName = null
          } else {
            _tmpAudioName = _stmt.getText(_columnIndexOfAudioName)
          }
          val _tmpIsLocal: Int
          // The WHERE clause only lets through rows whose isLocal equals 1, so this reads 1 for
          // every returned row.
          _tmpIsLocal = _stmt.getLong(_columnIndexOfIsLocal).toInt()
          val _tmpIsTips: Int?
          if (_stmt.isNull(_columnIndexOfIsTips)) {
            _tmpIsTips = null
          } else {
            _tmpIsTips = _stmt.getLong(_columnIndexOfIsTips).toInt()
          }
          val _tmpOrderId: String?
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmpOrderId = null
          } else {
            _tmpOrderId = _stmt.getText(_columnIndexOfOrderId)
          }
          val _tmpCompleteTime: String?
          if (_stmt.isNull(_columnIndexOfCompleteTime)) {
            _tmpCompleteTime = null
          } else {
            _tmpCompleteTime = _stmt.getText(_columnIndexOfCompleteTime)
          }
          val _tmpIsUpload: Int
          _tmpIsUpload = _stmt.getLong(_columnIndexOfIsUpload).toInt()
          val _tmpBillType: Int
          _tmpBillType = _stmt.getLong(_columnIndexOfBillType).toInt()
          val _tmpId: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmpId = null
          } else {
            _tmpId = _stmt.getText(_columnIndexOfId)
          }
          val _tmpDescriptionField: String?
          if (_stmt.isNull(_columnIndexOfDescriptionField)) {
            _tmpDescriptionField = null
          } else {
            _tmpDescriptionField = _stmt.getText(_columnIndexOfDescriptionField)
          }
          val _tmpScoringResultRequired: Int
          _tmpScoringResultRequired = _stmt.getLong(_columnIndexOfScoringResultRequired).toInt()
          val _tmpIsXibei: Int
          _tmpIsXibei = _stmt.getLong(_columnIndexOfIsXibei).toInt()
          // Unlike uid or status, fetalPosition is nullable. A NULL here stays null instead of
          // turning into 0.
          val _tmpFetalPosition: Int?
          if (_stmt.isNull(_columnIndexOfFetalPosition)) {
            _tmpFetalPosition = null
          } else {
            _tmpFetalPosition = _stmt.getLong(_columnIndexOfFetalPosition).toInt()
          }
          // The whole MonitorDatas object is null only when every one of its columns is NULL. If
          // any one of them holds a value, the object is built and the other fields stay null. So
          // a row saved with a non-null datas whose fields are all null reads back with datas =
          // null.
          val _tmpDatas: MonitorDatas?
          if (_stmt.isNull(_columnIndexOfMonitorResIds) &&
              _stmt.isNull(_columnIndexOfFetalArousal) && _stmt.isNull(_columnIndexOfFetalMove) &&
              _stmt.isNull(_columnIndexOfFetalMoveAuto) && _stmt.isNull(_columnIndexOfHeartRateFirst)
              && _stmt.isNull(_columnIndexOfHeartRateSecond) &&
              _stmt.isNull(_columnIndexOfUterus) && _stmt.isNull(_columnIndexOfMusicUrl) &&
              _stmt.isNull(_columnIndexOfUterusReset) && _stmt.isNull(_columnIndexOfIsAutoMove) &&
              _stmt.isNull(_columnIndexOfNowMovement) &&
              _stmt.isNull(_columnIndexOfLastMovement) &&
              _stmt.isNull(_columnIndexOfDiscomfortFlag) &&
              _stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfMonitorResId) &&
              _stmt.isNull(_columnIndexOfMonitorResultsId) &&
              _stmt.isNull(_columnIndexOfMonitorResult) &&
              _stmt.isNull(_columnIndexOfDescriptions) && _stmt.isNull(_columnIndexOfResultId) &&
              _stmt.isNull(_columnIndexOfResultRemark) && _stmt.isNull(_columnIndexOfModifyIds) &&
              _stmt.isNull(_columnIndexOfResultCategoryId) &&
              _stmt.isNull(_columnIndexOfScoringType) &&
              _stmt.isNull(_columnIndexOfMinFetalRateValue) &&
              _stmt.isNull(_columnIndexOfMaxFetalRateValue) &&
              _stmt.isNull(_columnIndexOfAvgFetalRate) && _stmt.isNull(_columnIndexOfOct) &&
              _stmt.isNull(_columnIndexOfMonitorIds) &&
              _stmt.isNull(_columnIndexOfFinalBaseLineScore) &&
              _stmt.isNull(_columnIndexOfFinalBpmVarScore) &&
              _stmt.isNull(_columnIndexOfFinalFreqVarScore) &&
              _stmt.isNull(_columnIndexOfFinalNumAccScore) &&
              _stmt.isNull(_columnIndexOfFinalNumDecScore) &&
              _stmt.isNull(_columnIndexOfFinalFetalMoveScore) &&
              _stmt.isNull(_columnIndexOfFinalBaseLineValue) &&
              _stmt.isNull(_columnIndexOfFinalBpmVarValue) &&
              _stmt.isNull(_columnIndexOfFinalFreqVarValue) &&
              _stmt.isNull(_columnIndexOfFinalNumAccValue) &&
              _stmt.isNull(_columnIndexOfFinalNumDecValue) &&
              _stmt.isNull(_columnIndexOfFinalFetalMoveValue) &&
              _stmt.isNull(_columnIndexOfFinalResult)) {
            _tmpDatas = null
          } else {
            val _tmpMonitorResIds: String?
            if (_stmt.isNull(_columnIndexOfMonitorResIds)) {
              _tmpMonitorResIds = null
            } else {
              _tmpMonitorResIds = _stmt.getText(_columnIndexOfMonitorResIds)
            }
            // MonitorDataRecord follows the same all-NULL rule, but only over its own twelve
            // columns. A row can therefore produce a MonitorDatas whose record is null while
            // monitorResIds or the result is set.
            val _tmpMonitorRes: MonitorDataRecord?
            if (_stmt.isNull(_columnIndexOfFetalArousal) && _stmt.isNull(_columnIndexOfFetalMove) &&
                _stmt.isNull(_columnIndexOfFetalMoveAuto) &&
                _stmt.isNull(_columnIndexOfHeartRateFirst) &&
                _stmt.isNull(_columnIndexOfHeartRateSecond) && _stmt.isNull(_columnIndexOfUterus) &&
                _stmt.isNull(_columnIndexOfMusicUrl) && _stmt.isNull(_columnIndexOfUterusReset) &&
                _stmt.isNull(_columnIndexOfIsAutoMove) && _stmt.isNull(_columnIndexOfNowMovement) &&
                _stmt.isNull(_columnIndexOfLastMovement) &&
                _stmt.isNull(_columnIndexOfDiscomfortFlag)) {
              _tmpMonitorRes = null
            } else {
              val _tmpFetalArousal: MutableList<FetalRecord>?
              val _tmp: String?
              if (_stmt.isNull(_columnIndexOfFetalArousal)) {
                _tmp = null
              } else {
                _tmp = _stmt.getText(_columnIndexOfFetalArousal)
              }
              // The stored text is handed to the converter unchanged, or as null when the column
              // is NULL. What a null or malformed string turns into is decided by
              // AreaConverter.revert, not here.
              _tmpFetalArousal = AreaConverter.revert(_tmp)
              val _tmpFetalMove: MutableList<FetalRecord>?
              val _tmp_1: String?
              if (_stmt.isNull(_columnIndexOfFetalMove)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfFetalMove)
              }
              _tmpFetalMove = AreaConverter.revert(_tmp_1)
              val _tmpFetalMoveAuto: MutableList<FetalRecord>?
              val _tmp_2: String?
              if (_stmt.isNull(_columnIndexOfFetalMoveAuto)) {
                _tmp_2 = null
              } else {
                _tmp_2 = _stmt.getText(_columnIndexOfFetalMoveAuto)
              }
              _tmpFetalMoveAuto = AreaConverter.revert(_tmp_2)
              // The heart-rate and uterus columns go through AreaConverterInteger instead. That is
              // why these three fields come back typed as CopyOnWriteArrayList<Int>? rather than a
              // plain List.
              val _tmpHeartRateFirst: CopyOnWriteArrayList<Int>?
              val _tmp_3: String?
              if (_stmt.isNull(_columnIndexOfHeartRateFirst)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _stmt.getText(_columnIndexOfHeartRateFirst)
              }
              _tmpHeartRateFirst = AreaConverterInteger.revert(_tmp_3)
              val _tmpHeartRateSecond: CopyOnWriteArrayList<Int>?
              val _tmp_4: String?
              if (_stmt.isNull(_columnIndexOfHeartRateSecond)) {
                _tmp_4 = null
              } else {
                _tmp_4 = _stmt.getText(_columnIndexOfHeartRateSecond)
              }
              _tmpHeartRateSecond = AreaConverterInteger.revert(_tmp_4)
              val _tmpUterus: CopyOnWriteArrayList<Int>?
              val _tmp_5: String?
              if (_stmt.isNull(_columnIndexOfUterus)) {
                _tmp_5 = null
              } else {
                _tmp_5 = _stmt.getText(_columnIndexOfUterus)
              }
              _tmpUterus = AreaConverterInteger.revert(_tmp_5)
              val _tmpMusicUrl: String?
              if (_stmt.isNull(_columnIndexOfMusicUrl)) {
                _tmpMusicUrl = null
              } else {
                _tmpMusicUrl = _stmt.getText(_columnIndexOfMusicUrl)
              }
              val _tmpUterusReset: MutableList<FetalRecord>?
              val _tmp_6: String?
              if (_stmt.isNull(_columnIndexOfUterusReset)) {
                _tmp_6 = null
              } else {
                _tmp_6 = _stmt.getText(_columnIndexOfUterusReset)
              }
              _tmpUterusReset = AreaConverter.revert(_tmp_6)
              val _tmpIsAutoMove: Int?
              if (_stmt.isNull(_columnIndexOfIsAutoMove)) {
                _tmpIsAutoMove = null
              } else {
                _tmpIsAutoMove = _stmt.getLong(_columnIndexOfIsAutoMove).toInt()
              }
              val _tmpNowMovement: Int?
              if (_stmt.isNull(_columnIndexOfNowMovement)) {
                _tmpNowMovement = null
              } else {
                _tmpNowMovement = _stmt.getLong(_columnIndexOfNowMovement).toInt()
              }
              val _tmpLastMovement: Int?
              if (_stmt.isNull(_columnIndexOfLastMovement)) {
                _tmpLastMovement = null
              } else {
                _tmpLastMovement = _stmt.getLong(_columnIndexOfLastMovement).toInt()
              }
              val _tmpDiscomfortFlag: Int?
              if (_stmt.isNull(_columnIndexOfDiscomfortFlag)) {
                _tmpDiscomfortFlag = null
              } else {
                _tmpDiscomfortFlag = _stmt.getLong(_columnIndexOfDiscomfortFlag).toInt()
              }
              _tmpMonitorRes = MonitorDataRecord(_tmpFetalArousal, _tmpFetalMove, _tmpFetalMoveAuto,
                  _tmpHeartRateFirst, _tmpHeartRateSecond, _tmpUterus, _tmpMusicUrl,
                  _tmpUterusReset, _tmpIsAutoMove, _tmpNowMovement, _tmpLastMovement,
                  _tmpDiscomfortFlag)
            }
            // MonitorResult is null only when its own fifteen columns and the fourteen
            // AutoGradeInfoVo columns are all NULL. A single non-null grade score is enough to
            // create a MonitorResult whose other fields are null.
            val _tmpMonitorResult: MonitorResult?
            if (_stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfMonitorResId) &&
                _stmt.isNull(_columnIndexOfMonitorResultsId) &&
                _stmt.isNull(_columnIndexOfMonitorResult) &&
                _stmt.isNull(_columnIndexOfDescriptions) && _stmt.isNull(_columnIndexOfResultId) &&
                _stmt.isNull(_columnIndexOfResultRemark) && _stmt.isNull(_columnIndexOfModifyIds) &&
                _stmt.isNull(_columnIndexOfResultCategoryId) &&
                _stmt.isNull(_columnIndexOfScoringType) &&
                _stmt.isNull(_columnIndexOfMinFetalRateValue) &&
                _stmt.isNull(_columnIndexOfMaxFetalRateValue) &&
                _stmt.isNull(_columnIndexOfAvgFetalRate) && _stmt.isNull(_columnIndexOfOct) &&
                _stmt.isNull(_columnIndexOfMonitorIds) &&
                _stmt.isNull(_columnIndexOfFinalBaseLineScore) &&
                _stmt.isNull(_columnIndexOfFinalBpmVarScore) &&
                _stmt.isNull(_columnIndexOfFinalFreqVarScore) &&
                _stmt.isNull(_columnIndexOfFinalNumAccScore) &&
                _stmt.isNull(_columnIndexOfFinalNumDecScore) &&
                _stmt.isNull(_columnIndexOfFinalFetalMoveScore) &&
                _stmt.isNull(_columnIndexOfFinalBaseLineValue) &&
                _stmt.isNull(_columnIndexOfFinalBpmVarValue) &&
                _stmt.isNull(_columnIndexOfFinalFreqVarValue) &&
                _stmt.isNull(_columnIndexOfFinalNumAccValue) &&
                _stmt.isNull(_columnIndexOfFinalNumDecValue) &&
                _stmt.isNull(_columnIndexOfFinalFetalMoveValue) &&
                _stmt.isNull(_columnIndexOfFinalResult)) {
              _tmpMonitorResult = null
            } else {
              val _tmpDataType: Int?
              if (_stmt.isNull(_columnIndexOfDataType)) {
                _tmpDataType = null
              } else {
                _tmpDataType = _stmt.getLong(_columnIndexOfDataType).toInt()
              }
              val _tmpMonitorResId: String?
              if (_stmt.isNull(_columnIndexOfMonitorResId)) {
                _tmpMonitorResId = null
              } else {
                _tmpMonitorResId = _stmt.getText(_columnIndexOfMonitorResId)
              }
              val _tmpMonitorResultsId: String?
              if (_stmt.isNull(_columnIndexOfMonitorResultsId)) {
                _tmpMonitorResultsId = null
              } else {
                _tmpMonitorResultsId = _stmt.getText(_columnIndexOfMonitorResultsId)
              }
              // The _1 suffix keeps the text column "monitorResult" apart from _tmpMonitorResult,
              // which holds the MonitorResult object built from the whole group.
              val _tmpMonitorResult_1: String?
              if (_stmt.isNull(_columnIndexOfMonitorResult)) {
                _tmpMonitorResult_1 = null
              } else {
                _tmpMonitorResult_1 = _stmt.getText(_columnIndexOfMonitorResult)
              }
              val _tmpDescriptions: String?
              if (_stmt.isNull(_columnIndexOfDescriptions)) {
                _tmpDescriptions = null
              } else {
                _tmpDescriptions = _stmt.getText(_columnIndexOfDescriptions)
              }
              val _tmpResultId: String?
              if (_stmt.isNull(_columnIndexOfResultId)) {
                _tmpResultId = null
              } else {
                _tmpResultId = _stmt.getText(_columnIndexOfResultId)
              }
              val _tmpResultRemark: String?
              if (_stmt.isNull(_columnIndexOfResultRemark)) {
                _tmpResultRemark = null
              } else {
                _tmpResultRemark = _stmt.getText(_columnIndexOfResultRemark)
              }
              val _tmpModifyIds: String?
              if (_stmt.isNull(_columnIndexOfModifyIds)) {
                _tmpModifyIds = null
              } else {
                _tmpModifyIds = _stmt.getText(_columnIndexOfModifyIds)
              }
              val _tmpResultCategoryId: Int?
              if (_stmt.isNull(_columnIndexOfResultCategoryId)) {
                _tmpResultCategoryId = null
              } else {
                _tmpResultCategoryId = _stmt.getLong(_columnIndexOfResultCategoryId).toInt()
              }
              val _tmpScoringType: String?
              if (_stmt.isNull(_columnIndexOfScoringType)) {
                _tmpScoringType = null
              } else {
                _tmpScoringType = _stmt.getText(_columnIndexOfScoringType)
              }
              val _tmpMinFetalRateValue: Int?
              if (_stmt.isNull(_columnIndexOfMinFetalRateValue)) {
                _tmpMinFetalRateValue = null
              } else {
                _tmpMinFetalRateValue = _stmt.getLong(_columnIndexOfMinFetalRateValue).toInt()
              }
              val _tmpMaxFetalRateValue: Int?
              if (_stmt.isNull(_columnIndexOfMaxFetalRateValue)) {
                _tmpMaxFetalRateValue = null
              } else {
                _tmpMaxFetalRateValue = _stmt.getLong(_columnIndexOfMaxFetalRateValue).toInt()
              }
              val _tmpAvgFetalRate: Int?
              if (_stmt.isNull(_columnIndexOfAvgFetalRate)) {
                _tmpAvgFetalRate = null
              } else {
                _tmpAvgFetalRate = _stmt.getLong(_columnIndexOfAvgFetalRate).toInt()
              }
              val _tmpOct: String?
              if (_stmt.isNull(_columnIndexOfOct)) {
                _tmpOct = null
              } else {
                _tmpOct = _stmt.getText(_columnIndexOfOct)
              }
              // AutoGradeInfoVo sits inside MonitorResult and has its own all-NULL check. A
              // MonitorResult can come back with autoGradeInfo = null even though its other fields
              // are set.
              val _tmpAutoGradeInfo: AutoGradeInfoVo?
              if (_stmt.isNull(_columnIndexOfMonitorIds) &&
                  _stmt.isNull(_columnIndexOfFinalBaseLineScore) &&
                  _stmt.isNull(_columnIndexOfFinalBpmVarScore) &&
                  _stmt.isNull(_columnIndexOfFinalFreqVarScore) &&
                  _stmt.isNull(_columnIndexOfFinalNumAccScore) &&
                  _stmt.isNull(_columnIndexOfFinalNumDecScore) &&
                  _stmt.isNull(_columnIndexOfFinalFetalMoveScore) &&
                  _stmt.isNull(_columnIndexOfFinalBaseLineValue) &&
                  _stmt.isNull(_columnIndexOfFinalBpmVarValue) &&
                  _stmt.isNull(_columnIndexOfFinalFreqVarValue) &&
                  _stmt.isNull(_columnIndexOfFinalNumAccValue) &&
                  _stmt.isNull(_columnIndexOfFinalNumDecValue) &&
                  _stmt.isNull(_columnIndexOfFinalFetalMoveValue) &&
                  _stmt.isNull(_columnIndexOfFinalResult)) {
                _tmpAutoGradeInfo = null
              } else {
                val _tmpMonitorIds: String?
                if (_stmt.isNull(_columnIndexOfMonitorIds)) {
                  _tmpMonitorIds = null
                } else {
                  _tmpMonitorIds = _stmt.getText(_columnIndexOfMonitorIds)
                }
                val _tmpFinalBaseLineScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalBaseLineScore)) {
                  _tmpFinalBaseLineScore = null
                } else {
                  _tmpFinalBaseLineScore = _stmt.getLong(_columnIndexOfFinalBaseLineScore).toInt()
                }
                val _tmpFinalBpmVarScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalBpmVarScore)) {
                  _tmpFinalBpmVarScore = null
                } else {
                  _tmpFinalBpmVarScore = _stmt.getLong(_columnIndexOfFinalBpmVarScore).toInt()
                }
                val _tmpFinalFreqVarScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalFreqVarScore)) {
                  _tmpFinalFreqVarScore = null
                } else {
                  _tmpFinalFreqVarScore = _stmt.getLong(_columnIndexOfFinalFreqVarScore).toInt()
                }
                val _tmpFinalNumAccScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumAccScore)) {
                  _tmpFinalNumAccScore = null
                } else {
                  _tmpFinalNumAccScore = _stmt.getLong(_columnIndexOfFinalNumAccScore).toInt()
                }
                val _tmpFinalNumDecScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumDecScore)) {
                  _tmpFinalNumDecScore = null
                } else {
                  _tmpFinalNumDecScore = _stmt.getLong(_columnIndexOfFinalNumDecScore).toInt()
                }
                val _tmpFinalFetalMoveScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalFetalMoveScore)) {
                  _tmpFinalFetalMoveScore = null
                } else {
                  _tmpFinalFetalMoveScore = _stmt.getLong(_columnIndexOfFinalFetalMoveScore).toInt()
                }
                val _tmpFinalBaseLineValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalBaseLineValue)) {
                  _tmpFinalBaseLineValue = null
                } else {
                  _tmpFinalBaseLineValue = _stmt.getLong(_columnIndexOfFinalBaseLineValue).toInt()
                }
                val _tmpFinalBpmVarValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalBpmVarValue)) {
                  _tmpFinalBpmVarValue = null
                } else {
                  _tmpFinalBpmVarValue = _stmt.getLong(_columnIndexOfFinalBpmVarValue).toInt()
                }
                val _tmpFinalFreqVarValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalFreqVarValue)) {
                  _tmpFinalFreqVarValue = null
                } else {
                  _tmpFinalFreqVarValue = _stmt.getLong(_columnIndexOfFinalFreqVarValue).toInt()
                }
                val _tmpFinalNumAccValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumAccValue)) {
                  _tmpFinalNumAccValue = null
                } else {
                  _tmpFinalNumAccValue = _stmt.getLong(_columnIndexOfFinalNumAccValue).toInt()
                }
                val _tmpFinalNumDecValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumDecValue)) {
                  _tmpFinalNumDecValue = null
                } else {
                  _tmpFinalNumDecValue = _stmt.getLong(_columnIndexOfFinalNumDecValue).toInt()
                }
                val _tmpFinalFetalMoveValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalFetalMoveValue)) {
                  _tmpFinalFetalMoveValue = null
                } else {
                  _tmpFinalFetalMoveValue = _stmt.getLong(_columnIndexOfFinalFetalMoveValue).toInt()
                }
                val _tmpFinalResult: Int?
                if (_stmt.isNull(_columnIndexOfFinalResult)) {
                  _tmpFinalResult = null
                } else {
                  _tmpFinalResult = _stmt.getLong(_columnIndexOfFinalResult).toInt()
                }
                _tmpAutoGradeInfo = AutoGradeInfoVo(_tmpMonitorIds, _tmpFinalBaseLineScore,
                    _tmpFinalBpmVarScore, _tmpFinalFreqVarScore, _tmpFinalNumAccScore,
                    _tmpFinalNumDecScore, _tmpFinalFetalMoveScore, _tmpFinalBaseLineValue,
                    _tmpFinalBpmVarValue, _tmpFinalFreqVarValue, _tmpFinalNumAccValue,
                    _tmpFinalNumDecValue, _tmpFinalFetalMoveValue, _tmpFinalResult)
              }
              // The arguments are positional and must follow the MonitorResult constructor, not
              // the order the columns were read. autoGradeInfo goes eighth, between resultRemark
              // and modifyIds. Moving a field in that class means changing this call too.
              _tmpMonitorResult = MonitorResult(_tmpDataType, _tmpMonitorResId, _tmpMonitorResultsId,
                  _tmpMonitorResult_1, _tmpDescriptions, _tmpResultId, _tmpResultRemark,
                  _tmpAutoGradeInfo, _tmpModifyIds, _tmpResultCategoryId, _tmpScoringType,
                  _tmpMinFetalRateValue, _tmpMaxFetalRateValue, _tmpAvgFetalRate, _tmpOct)
            }
            // MonitorDatas takes the record, then monitorResIds, then the result. monitorResIds
            // belongs to MonitorDatas directly, which is why it is not part of the record's or the
            // result's NULL check.
            _tmpDatas = MonitorDatas(_tmpMonitorRes, _tmpMonitorResIds, _tmpMonitorResult)
          }
          // This also follows the MonitorData constructor by position. datas is the 26th argument,
          // between isTips and orderId. Neighbouring String or Int fields swapped by mistake would
          // still compile, so check the order against the constructor after any change to that
          // class.
          _item = MonitorData(_tmpBeginTime,_tmpUid,_tmpBusinessId,_tmpCollectionType,_tmpEndTime,_tmpEquipmentMac,_tmpEquipmentName,_tmpSerialNumber,_tmpCreateTime,_tmpType,_tmpVersion,_tmpLocalFile,_tmpCostTime,_tmpDescription,_tmpHospitalName,_tmpInterpretationTime,_tmpModifyTime,_tmpModifyId,_tmpMonitorResults,_tmpMonitorType,_tmpStatus,_tmpUserId,_tmpAudioName,_tmpIsLocal,_tmpIsTips,_tmpDatas,_tmpOrderId,_tmpCompleteTime,_tmpIsUpload,_tmpBillType,_tmpId,_tmpDescriptionField,_tmpScoringResultRequired,_tmpIsXibei,_tmpFetalPosition)
          _result.add(_item)
        }
        // The list is returned as a read-only List, although it is built as a mutable one.
        _result
      } finally {
        // Nothing that was read from the statement is used after this point. The finished list
        // holds only plain values and converted objects.
        _stmt.close()
      }
    }
  }

	/**
	 * Returns the row whose uid equals the argument, or null when no row matches. The two flags
	 * ask for a read-only connection without a transaction. The delete methods below pass the
	 * opposite pair.
	 */
	public override fun queryByuid(uid: Int?): MonitorData? {
    val _sql: String = "select * from MonitorData where uid=?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // A null uid is bound as SQL NULL. In SQLite, "uid = NULL" is never true, so passing null
        // always returns null without matching any row.
        if (uid == null) {
          _stmt.bindNull(1)
        } else {
          _stmt.bindLong(1, uid.toLong())
        }
        // Column indexes are looked up by name before the first step, so the column order of
        // "select *" does not matter. A renamed or dropped column throws here, even when no row
        // would have matched.
        val _columnIndexOfBeginTime: Int = getColumnIndexOrThrow(_stmt, "beginTime")
        val _columnIndexOfUid: Int = getColumnIndexOrThrow(_stmt, "uid")
        val _columnIndexOfBusinessId: Int = getColumnIndexOrThrow(_stmt, "businessId")
        val _columnIndexOfCollectionType: Int = getColumnIndexOrThrow(_stmt, "collectionType")
        val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
        val _columnIndexOfEquipmentMac: Int = getColumnIndexOrThrow(_stmt, "equipmentMac")
        val _columnIndexOfEquipmentName: Int = getColumnIndexOrThrow(_stmt, "equipmentName")
        val _columnIndexOfSerialNumber: Int = getColumnIndexOrThrow(_stmt, "serialNumber")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "createTime")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfVersion: Int = getColumnIndexOrThrow(_stmt, "version")
        val _columnIndexOfLocalFile: Int = getColumnIndexOrThrow(_stmt, "localFile")
        val _columnIndexOfCostTime: Int = getColumnIndexOrThrow(_stmt, "costTime")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfHospitalName: Int = getColumnIndexOrThrow(_stmt, "hospitalName")
        val _columnIndexOfInterpretationTime: Int = getColumnIndexOrThrow(_stmt, "interpretationTime")
        val _columnIndexOfModifyTime: Int = getColumnIndexOrThrow(_stmt, "modifyTime")
        val _columnIndexOfModifyId: Int = getColumnIndexOrThrow(_stmt, "modifyId")
        val _columnIndexOfMonitorResults: Int = getColumnIndexOrThrow(_stmt, "monitorResults")
        val _columnIndexOfMonitorType: Int = getColumnIndexOrThrow(_stmt, "monitorType")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "userId")
        val _columnIndexOfAudioName: Int = getColumnIndexOrThrow(_stmt, "audioName")
        val _columnIndexOfIsLocal: Int = getColumnIndexOrThrow(_stmt, "isLocal")
        val _columnIndexOfIsTips: Int = getColumnIndexOrThrow(_stmt, "isTips")
        val _columnIndexOfOrderId: Int = getColumnIndexOrThrow(_stmt, "orderId")
        val _columnIndexOfCompleteTime: Int = getColumnIndexOrThrow(_stmt, "completeTime")
        val _columnIndexOfIsUpload: Int = getColumnIndexOrThrow(_stmt, "isUpload")
        val _columnIndexOfBillType: Int = getColumnIndexOrThrow(_stmt, "billType")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDescriptionField: Int = getColumnIndexOrThrow(_stmt, "descriptionField")
        val _columnIndexOfScoringResultRequired: Int = getColumnIndexOrThrow(_stmt, "scoringResultRequired")
        val _columnIndexOfIsXibei: Int = getColumnIndexOrThrow(_stmt, "isXibei")
        val _columnIndexOfFetalPosition: Int = getColumnIndexOrThrow(_stmt, "fetalPosition")
        val _columnIndexOfMonitorResIds: Int = getColumnIndexOrThrow(_stmt, "monitorResIds")
        val _columnIndexOfFetalArousal: Int = getColumnIndexOrThrow(_stmt, "fetalArousal")
        val _columnIndexOfFetalMove: Int = getColumnIndexOrThrow(_stmt, "fetalMove")
        val _columnIndexOfFetalMoveAuto: Int = getColumnIndexOrThrow(_stmt, "fetalMoveAuto")
        val _columnIndexOfHeartRateFirst: Int = getColumnIndexOrThrow(_stmt, "heartRateFirst")
        val _columnIndexOfHeartRateSecond: Int = getColumnIndexOrThrow(_stmt, "heartRateSecond")
        val _columnIndexOfUterus: Int = getColumnIndexOrThrow(_stmt, "uterus")
        val _columnIndexOfMusicUrl: Int = getColumnIndexOrThrow(_stmt, "musicUrl")
        val _columnIndexOfUterusReset: Int = getColumnIndexOrThrow(_stmt, "uterusReset")
        val _columnIndexOfIsAutoMove: Int = getColumnIndexOrThrow(_stmt, "isAutoMove")
        val _columnIndexOfNowMovement: Int = getColumnIndexOrThrow(_stmt, "nowMovement")
        val _columnIndexOfLastMovement: Int = getColumnIndexOrThrow(_stmt, "lastMovement")
        val _columnIndexOfDiscomfortFlag: Int = getColumnIndexOrThrow(_stmt, "discomfortFlag")
        val _columnIndexOfDataType: Int = getColumnIndexOrThrow(_stmt, "dataType")
        val _columnIndexOfMonitorResId: Int = getColumnIndexOrThrow(_stmt, "monitorResId")
        val _columnIndexOfMonitorResultsId: Int = getColumnIndexOrThrow(_stmt, "monitorResultsId")
        val _columnIndexOfMonitorResult: Int = getColumnIndexOrThrow(_stmt, "monitorResult")
        val _columnIndexOfDescriptions: Int = getColumnIndexOrThrow(_stmt, "descriptions")
        val _columnIndexOfResultId: Int = getColumnIndexOrThrow(_stmt, "resultId")
        val _columnIndexOfResultRemark: Int = getColumnIndexOrThrow(_stmt, "resultRemark")
        val _columnIndexOfModifyIds: Int = getColumnIndexOrThrow(_stmt, "modifyIds")
        val _columnIndexOfResultCategoryId: Int = getColumnIndexOrThrow(_stmt, "resultCategoryId")
        val _columnIndexOfScoringType: Int = getColumnIndexOrThrow(_stmt, "scoringType")
        val _columnIndexOfMinFetalRateValue: Int = getColumnIndexOrThrow(_stmt, "minFetalRateValue")
        val _columnIndexOfMaxFetalRateValue: Int = getColumnIndexOrThrow(_stmt, "maxFetalRateValue")
        val _columnIndexOfAvgFetalRate: Int = getColumnIndexOrThrow(_stmt, "avgFetalRate")
        val _columnIndexOfOct: Int = getColumnIndexOrThrow(_stmt, "oct")
        val _columnIndexOfMonitorIds: Int = getColumnIndexOrThrow(_stmt, "monitorIds")
        val _columnIndexOfFinalBaseLineScore: Int = getColumnIndexOrThrow(_stmt, "finalBaseLineScore")
        val _columnIndexOfFinalBpmVarScore: Int = getColumnIndexOrThrow(_stmt, "finalBpmVarScore")
        val _columnIndexOfFinalFreqVarScore: Int = getColumnIndexOrThrow(_stmt, "finalFreqVarScore")
        val _columnIndexOfFinalNumAccScore: Int = getColumnIndexOrThrow(_stmt, "finalNumAccScore")
        val _columnIndexOfFinalNumDecScore: Int = getColumnIndexOrThrow(_stmt, "finalNumDecScore")
        val _columnIndexOfFinalFetalMoveScore: Int = getColumnIndexOrThrow(_stmt, "finalFetalMoveScore")
        val _columnIndexOfFinalBaseLineValue: Int = getColumnIndexOrThrow(_stmt, "finalBaseLineValue")
        val _columnIndexOfFinalBpmVarValue: Int = getColumnIndexOrThrow(_stmt, "finalBpmVarValue")
        val _columnIndexOfFinalFreqVarValue: Int = getColumnIndexOrThrow(_stmt, "finalFreqVarValue")
        val _columnIndexOfFinalNumAccValue: Int = getColumnIndexOrThrow(_stmt, "finalNumAccValue")
        val _columnIndexOfFinalNumDecValue: Int = getColumnIndexOrThrow(_stmt, "finalNumDecValue")
        val _columnIndexOfFinalFetalMoveValue: Int = getColumnIndexOrThrow(_stmt, "finalFetalMoveValue")
        val _columnIndexOfFinalResult: Int = getColumnIndexOrThrow(_stmt, "finalResult")
        // The statement is stepped only once. If several rows share the uid, only the first one
        // returned is mapped and the rest are ignored.
        val _result: MonitorData?
        if (_stmt.step()) {
          // Names like _tmp, _tmp_1 and so on say nothing about their column. Each one is tied to
          // its field only through its place in the MonitorData constructor call at the end. _tmp
          // is beginTime, and the numbered ones follow the column order below.
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBeginTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBeginTime)
          }
          // Non-null Int fields are read with getLong and no null check. A NULL in such a column
          // comes back as 0. toInt keeps only the low 32 bits, so a stored 4294967297 becomes 1.
          val _tmpUid: Int
          _tmpUid = _stmt.getLong(_columnIndexOfUid).toInt()
          val _tmpBusinessId: Int
          _tmpBusinessId = _stmt.getLong(_columnIndexOfBusinessId).toInt()
          val _tmpCollectionType: Int
          _tmpCollectionType = _stmt.getLong(_columnIndexOfCollectionType).toInt()
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfEndTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfEndTime)
          }
          val _tmp_2: String?
          if (_stmt.isNull(_columnIndexOfEquipmentMac)) {
            _tmp_2 = null
          } else {
            _tmp_2 = _stmt.getText(_columnIndexOfEquipmentMac)
          }
          val _tmp_3: String?
          if (_stmt.isNull(_columnIndexOfEquipmentName)) {
            _tmp_3 = null
          } else {
            _tmp_3 = _stmt.getText(_columnIndexOfEquipmentName)
          }
          val _tmp_4: String?
          if (_stmt.isNull(_columnIndexOfSerialNumber)) {
            _tmp_4 = null
          } else {
            _tmp_4 = _stmt.getText(_columnIndexOfSerialNumber)
          }
          val _tmp_5: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp_5 = null
          } else {
            _tmp_5 = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmp_6: String?
          if (_stmt.isNull(_columnIndexOfType)) {
            _tmp_6 = null
          } else {
            _tmp_6 = _stmt.getText(_columnIndexOfType)
          }
          val _tmp_7: String?
          if (_stmt.isNull(_columnIndexOfVersion)) {
            _tmp_7 = null
          } else {
            _tmp_7 = _stmt.getText(_columnIndexOfVersion)
          }
          val _tmp_8: String?
          if (_stmt.isNull(_columnIndexOfLocalFile)) {
            _tmp_8 = null
          } else {
            _tmp_8 = _stmt.getText(_columnIndexOfLocalFile)
          }
          val _tmp_9: String?
          if (_stmt.isNull(_columnIndexOfCostTime)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.getText(_columnIndexOfCostTime)
          }
          val _tmp_10: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmp_10 = null
          } else {
            _tmp_10 = _stmt.getText(_columnIndexOfDescription)
          }
          val _tmp_11: String?
          if (_stmt.isNull(_columnIndexOfHospitalName)) {
            _tmp_11 = null
          } else {
            _tmp_11 = _stmt.getText(_columnIndexOfHospitalName)
          }
          val _tmp_12: String?
          if (_stmt.isNull(_columnIndexOfInterpretationTime)) {
            _tmp_12 = null
          } else {
            _tmp_12 = _stmt.getText(_columnIndexOfInterpretationTime)
          }
          val _tmp_13: String?
          if (_stmt.isNull(_columnIndexOfModifyTime)) {
            _tmp_13 = null
          } else {
            _tmp_13 = _stmt.getText(_columnIndexOfModifyTime)
          }
          val _tmp_14: String?
          if (_stmt.isNull(_columnIndexOfModifyId)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getText(_columnIndexOfModifyId)
          }
          val _tmpMonitorResults: Int
          _tmpMonitorResults = _stmt.getLong(_columnIndexOfMonitorResults).toInt()
          val _tmpMonitorType: Int
          _tmpMonitorType = _stmt.getLong(_columnIndexOfMonitorType).toInt()
          val _tmpStatus: Int
          _tmpStatus = _stmt.getLong(_columnIndexOfStatus).toInt()
          val _tmp_15: String?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmp_15 = null
          } else {
            _tmp_15 = _stmt.getText(_columnIndexOfUserId)
          }
          val _tmp_16: String?
          if (_stmt.isNull(_columnIndexOfAudioName)) {
            _tmp_16 = null
          } else {
            _tmp_16 = _stmt.getText(_columnIndexOfAudioName)
          }
          val _tmpIsLocal: Int
          _tmpIsLocal = _stmt.getLong(_columnIndexOfIsLocal).toInt()
          // Nullable Int fields check isNull first, so a NULL stays null instead of turning into
          // 0.
          val _tmpIsTips: Int?
          if (_stmt.isNull(_columnIndexOfIsTips)) {
            _tmpIsTips = null
          } else {
            _tmpIsTips = _stmt.getLong(_columnIndexOfIsTips).toInt()
          }
          val _tmp_17: String?
          if (_stmt.isNull(_columnIndexOfOrderId)) {
            _tmp_17 = null
          } else {
            _tmp_17 = _stmt.getText(_columnIndexOfOrderId)
          }
          val _tmp_18: String?
          if (_stmt.isNull(_columnIndexOfCompleteTime)) {
            _tmp_18 = null
          } else {
            _tmp_18 = _stmt.getText(_columnIndexOfCompleteTime)
          }
          val _tmpIsUpload: Int
          _tmpIsUpload = _stmt.getLong(_columnIndexOfIsUpload).toInt()
          val _tmpBillType: Int
          _tmpBillType = _stmt.getLong(_columnIndexOfBillType).toInt()
          val _tmp_19: String?
          if (_stmt.isNull(_columnIndexOfId)) {
            _tmp_19 = null
          } else {
            _tmp_19 = _stmt.getText(_columnIndexOfId)
          }
          val _tmpDescription_field: String?
          if (_stmt.isNull(_columnIndexOfDescriptionField)) {
            _tmpDescription_field = null
          } else {
            _tmpDescription_field = _stmt.getText(_columnIndexOfDescriptionField)
          }
          val _tmpScoringResultRequired: Int
          _tmpScoringResultRequired = _stmt.getLong(_columnIndexOfScoringResultRequired).toInt()
          val _tmpIsXibei: Int
          _tmpIsXibei = _stmt.getLong(_columnIndexOfIsXibei).toInt()
          val _tmpFetalPosition: Int?
          if (_stmt.isNull(_columnIndexOfFetalPosition)) {
            _tmpFetalPosition = null
          } else {
            _tmpFetalPosition = _stmt.getLong(_columnIndexOfFetalPosition).toInt()
          }
          // MonitorDatas is built only when at least one of its columns is non-null, and that
          // includes every column of the nested record, result and grade info. A row where all of
          // them are NULL gives a null MonitorDatas, not an object full of nulls. If a column is
          // added to any of these nested types, it must also be added to this check. Otherwise a
          // row where only that new column is set would lose its data and come back as null.
          val _tmpMonitorDatas: MonitorDatas?
          if (_stmt.isNull(_columnIndexOfMonitorResIds) && _stmt.isNull(_columnIndexOfFetalArousal) &&
              _stmt.isNull(_columnIndexOfFetalMove) && _stmt.isNull(_columnIndexOfFetalMoveAuto) &&
              _stmt.isNull(_columnIndexOfHeartRateFirst) && _stmt.isNull(_columnIndexOfHeartRateSecond) &&
              _stmt.isNull(_columnIndexOfUterus) && _stmt.isNull(_columnIndexOfMusicUrl) &&
              _stmt.isNull(_columnIndexOfUterusReset) && _stmt.isNull(_columnIndexOfIsAutoMove) &&
              _stmt.isNull(_columnIndexOfNowMovement) && _stmt.isNull(_columnIndexOfLastMovement) &&
              _stmt.isNull(_columnIndexOfDiscomfortFlag) && _stmt.isNull(_columnIndexOfDataType) &&
              _stmt.isNull(_columnIndexOfMonitorResId) && _stmt.isNull(_columnIndexOfMonitorResultsId) &&
              _stmt.isNull(_columnIndexOfMonitorResult) && _stmt.isNull(_columnIndexOfDescriptions) &&
              _stmt.isNull(_columnIndexOfResultId) && _stmt.isNull(_columnIndexOfResultRemark) &&
              _stmt.isNull(_columnIndexOfModifyIds) && _stmt.isNull(_columnIndexOfResultCategoryId) &&
              _stmt.isNull(_columnIndexOfScoringType) && _stmt.isNull(_columnIndexOfMinFetalRateValue) &&
              _stmt.isNull(_columnIndexOfMaxFetalRateValue) && _stmt.isNull(_columnIndexOfAvgFetalRate) &&
              _stmt.isNull(_columnIndexOfOct) && _stmt.isNull(_columnIndexOfMonitorIds) &&
              _stmt.isNull(_columnIndexOfFinalBaseLineScore) && _stmt.isNull(_columnIndexOfFinalBpmVarScore) &&
              _stmt.isNull(_columnIndexOfFinalFreqVarScore) && _stmt.isNull(_columnIndexOfFinalNumAccScore) &&
              _stmt.isNull(_columnIndexOfFinalNumDecScore) && _stmt.isNull(_columnIndexOfFinalFetalMoveScore) &&
              _stmt.isNull(_columnIndexOfFinalBaseLineValue) && _stmt.isNull(_columnIndexOfFinalBpmVarValue) &&
              _stmt.isNull(_columnIndexOfFinalFreqVarValue) && _stmt.isNull(_columnIndexOfFinalNumAccValue) &&
              _stmt.isNull(_columnIndexOfFinalNumDecValue) && _stmt.isNull(_columnIndexOfFinalFetalMoveValue) &&
              _stmt.isNull(_columnIndexOfFinalResult)) {
            _tmpMonitorDatas = null
          } else {
            val _tmpMonitorResIds: String?
            if (_stmt.isNull(_columnIndexOfMonitorResIds)) {
              _tmpMonitorResIds = null
            } else {
              _tmpMonitorResIds = _stmt.getText(_columnIndexOfMonitorResIds)
            }
            // MonitorDataRecord follows the same rule one level down. It is null only when all
            // twelve of its own columns are NULL. monitorResIds belongs to MonitorDatas itself and
            // is not part of this check.
            val _tmpMonitorDataRecord: MonitorDataRecord?
            if (_stmt.isNull(_columnIndexOfFetalArousal) && _stmt.isNull(_columnIndexOfFetalMove) &&
                _stmt.isNull(_columnIndexOfFetalMoveAuto) && _stmt.isNull(_columnIndexOfHeartRateFirst) &&
                _stmt.isNull(_columnIndexOfHeartRateSecond) && _stmt.isNull(_columnIndexOfUterus) &&
                _stmt.isNull(_columnIndexOfMusicUrl) && _stmt.isNull(_columnIndexOfUterusReset) &&
                _stmt.isNull(_columnIndexOfIsAutoMove) && _stmt.isNull(_columnIndexOfNowMovement) &&
                _stmt.isNull(_columnIndexOfLastMovement) && _stmt.isNull(_columnIndexOfDiscomfortFlag)) {
              _tmpMonitorDataRecord = null
            } else {
              // List columns are stored as text and rebuilt by AreaConverter.revert. A NULL column
              // reaches the converter as null, so the converter, not this method, decides what an
              // absent list becomes.
              val _tmpFetalArousal: MutableList<FetalRecord>?
              val _tmp_20: String?
              if (_stmt.isNull(_columnIndexOfFetalArousal)) {
                _tmp_20 = null
              } else {
                _tmp_20 = _stmt.getText(_columnIndexOfFetalArousal)
              }
              _tmpFetalArousal = AreaConverter.revert(_tmp_20)
              val _tmpFetalMove: MutableList<FetalRecord>?
              val _tmp_21: String?
              if (_stmt.isNull(_columnIndexOfFetalMove)) {
                _tmp_21 = null
              } else {
                _tmp_21 = _stmt.getText(_columnIndexOfFetalMove)
              }
              _tmpFetalMove = AreaConverter.revert(_tmp_21)
              val _tmpFetalMoveAuto: MutableList<FetalRecord>?
              val _tmp_22: String?
              if (_stmt.isNull(_columnIndexOfFetalMoveAuto)) {
                _tmp_22 = null
              } else {
                _tmp_22 = _stmt.getText(_columnIndexOfFetalMoveAuto)
              }
              _tmpFetalMoveAuto = AreaConverter.revert(_tmp_22)
              // The heart-rate and uterus columns go through AreaConverterInteger and come back as
              // CopyOnWriteArrayList<Int>. A NULL column is passed to the converter as null in the
              // same way.
              val _tmpHeartRateFirst: CopyOnWriteArrayList<Int>?
              val _tmp_23: String?
              if (_stmt.isNull(_columnIndexOfHeartRateFirst)) {
                _tmp_23 = null
              } else {
                _tmp_23 = _stmt.getText(_columnIndexOfHeartRateFirst)
              }
              _tmpHeartRateFirst = AreaConverterInteger.revert(_tmp_23)
              val _tmpHeartRateSecond: CopyOnWriteArrayList<Int>?
              val _tmp_24: String?
              if (_stmt.isNull(_columnIndexOfHeartRateSecond)) {
                _tmp_24 = null
              } else {
                _tmp_24 = _stmt.getText(_columnIndexOfHeartRateSecond)
              }
              _tmpHeartRateSecond = AreaConverterInteger.revert(_tmp_24)
              val _tmpUterus: CopyOnWriteArrayList<Int>?
              val _tmp_25: String?
              if (_stmt.isNull(_columnIndexOfUterus)) {
                _tmp_25 = null
              } else {
                _tmp_25 = _stmt.getText(_columnIndexOfUterus)
              }
              _tmpUterus = AreaConverterInteger.revert(_tmp_25)
              val _tmpMusicUrl: String?
              if (_stmt.isNull(_columnIndexOfMusicUrl)) {
                _tmpMusicUrl = null
              } else {
                _tmpMusicUrl = _stmt.getText(_columnIndexOfMusicUrl)
              }
              val _tmpUterusReset: MutableList<FetalRecord>?
              val _tmp_26: String?
              if (_stmt.isNull(_columnIndexOfUterusReset)) {
                _tmp_26 = null
              } else {
                _tmp_26 = _stmt.getText(_columnIndexOfUterusReset)
              }
              _tmpUterusReset = AreaConverter.revert(_tmp_26)
              val _tmpIsAutoMove: Int?
              if (_stmt.isNull(_columnIndexOfIsAutoMove)) {
                _tmpIsAutoMove = null
              } else {
                _tmpIsAutoMove = _stmt.getLong(_columnIndexOfIsAutoMove).toInt()
              }
              val _tmpNowMovement: Int?
              if (_stmt.isNull(_columnIndexOfNowMovement)) {
                _tmpNowMovement = null
              } else {
                _tmpNowMovement = _stmt.getLong(_columnIndexOfNowMovement).toInt()
              }
              val _tmpLastMovement: Int?
              if (_stmt.isNull(_columnIndexOfLastMovement)) {
                _tmpLastMovement = null
              } else {
                _tmpLastMovement = _stmt.getLong(_columnIndexOfLastMovement).toInt()
              }
              val _tmpDiscomfortFlag: Int?
              if (_stmt.isNull(_columnIndexOfDiscomfortFlag)) {
                _tmpDiscomfortFlag = null
              } else {
                _tmpDiscomfortFlag = _stmt.getLong(_columnIndexOfDiscomfortFlag).toInt()
              }
              _tmpMonitorDataRecord = MonitorDataRecord(_tmpFetalArousal,_tmpFetalMove,_tmpFetalMoveAuto,_tmpHeartRateFirst,_tmpHeartRateSecond,_tmpUterus,_tmpMusicUrl,_tmpUterusReset,_tmpIsAutoMove,_tmpNowMovement,_tmpLastMovement,_tmpDiscomfortFlag)
            }
            // MonitorResult is null only when all 28 of its columns are NULL. That is its own 14
            // columns plus the 14 that make up AutoGradeInfoVo. A grade-info value alone is
            // therefore enough to create a MonitorResult whose own fields are all null.
            val _tmpMonitorResult: MonitorResult?
            if (_stmt.isNull(_columnIndexOfDataType) && _stmt.isNull(_columnIndexOfMonitorResId) &&
                _stmt.isNull(_columnIndexOfMonitorResultsId) && _stmt.isNull(_columnIndexOfMonitorResult) &&
                _stmt.isNull(_columnIndexOfDescriptions) && _stmt.isNull(_columnIndexOfResultId) &&
                _stmt.isNull(_columnIndexOfResultRemark) && _stmt.isNull(_columnIndexOfModifyIds) &&
                _stmt.isNull(_columnIndexOfResultCategoryId) && _stmt.isNull(_columnIndexOfScoringType) &&
                _stmt.isNull(_columnIndexOfMinFetalRateValue) && _stmt.isNull(_columnIndexOfMaxFetalRateValue) &&
                _stmt.isNull(_columnIndexOfAvgFetalRate) && _stmt.isNull(_columnIndexOfOct) &&
                _stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore) &&
                _stmt.isNull(_columnIndexOfFinalBpmVarScore) && _stmt.isNull(_columnIndexOfFinalFreqVarScore)
                && _stmt.isNull(_columnIndexOfFinalNumAccScore) && _stmt.isNull(_columnIndexOfFinalNumDecScore)
                && _stmt.isNull(_columnIndexOfFinalFetalMoveScore) && _stmt.isNull(_columnIndexOfFinalBaseLineValue)
                && _stmt.isNull(_columnIndexOfFinalBpmVarValue) && _stmt.isNull(_columnIndexOfFinalFreqVarValue)
                && _stmt.isNull(_columnIndexOfFinalNumAccValue) && _stmt.isNull(_columnIndexOfFinalNumDecValue)
                && _stmt.isNull(_columnIndexOfFinalFetalMoveValue) &&
                _stmt.isNull(_columnIndexOfFinalResult)) {
              _tmpMonitorResult = null
            } else {
              val _tmpDataType: Int?
              if (_stmt.isNull(_columnIndexOfDataType)) {
                _tmpDataType = null
              } else {
                _tmpDataType = _stmt.getLong(_columnIndexOfDataType).toInt()
              }
              val _tmpMonitorResId: String?
              if (_stmt.isNull(_columnIndexOfMonitorResId)) {
                _tmpMonitorResId = null
              } else {
                _tmpMonitorResId = _stmt.getText(_columnIndexOfMonitorResId)
              }
              val _tmpMonitorResultsId: String?
              if (_stmt.isNull(_columnIndexOfMonitorResultsId)) {
                _tmpMonitorResultsId = null
              } else {
                _tmpMonitorResultsId = _stmt.getText(_columnIndexOfMonitorResultsId)
              }
              // The _1 suffix keeps the monitorResult text column separate from _tmpMonitorResult,
              // which holds the MonitorResult object being built.
              val _tmpMonitorResult_1: String?
              if (_stmt.isNull(_columnIndexOfMonitorResult)) {
                _tmpMonitorResult_1 = null
              } else {
                _tmpMonitorResult_1 = _stmt.getText(_columnIndexOfMonitorResult)
              }
              val _tmpDescriptions: String?
              if (_stmt.isNull(_columnIndexOfDescriptions)) {
                _tmpDescriptions = null
              } else {
                _tmpDescriptions = _stmt.getText(_columnIndexOfDescriptions)
              }
              val _tmpResultId: String?
              if (_stmt.isNull(_columnIndexOfResultId)) {
                _tmpResultId = null
              } else {
                _tmpResultId = _stmt.getText(_columnIndexOfResultId)
              }
              val _tmpResultRemark: String?
              if (_stmt.isNull(_columnIndexOfResultRemark)) {
                _tmpResultRemark = null
              } else {
                _tmpResultRemark = _stmt.getText(_columnIndexOfResultRemark)
              }
              val _tmpModifyIds: String?
              if (_stmt.isNull(_columnIndexOfModifyIds)) {
                _tmpModifyIds = null
              } else {
                _tmpModifyIds = _stmt.getText(_columnIndexOfModifyIds)
              }
              val _tmpResultCategoryId: Int?
              if (_stmt.isNull(_columnIndexOfResultCategoryId)) {
                _tmpResultCategoryId = null
              } else {
                _tmpResultCategoryId = _stmt.getLong(_columnIndexOfResultCategoryId).toInt()
              }
              val _tmpScoringType: String?
              if (_stmt.isNull(_columnIndexOfScoringType)) {
                _tmpScoringType = null
              } else {
                _tmpScoringType = _stmt.getText(_columnIndexOfScoringType)
              }
              val _tmpMinFetalRateValue: Int?
              if (_stmt.isNull(_columnIndexOfMinFetalRateValue)) {
                _tmpMinFetalRateValue = null
              } else {
                _tmpMinFetalRateValue = _stmt.getLong(_columnIndexOfMinFetalRateValue).toInt()
              }
              val _tmpMaxFetalRateValue: Int?
              if (_stmt.isNull(_columnIndexOfMaxFetalRateValue)) {
                _tmpMaxFetalRateValue = null
              } else {
                _tmpMaxFetalRateValue = _stmt.getLong(_columnIndexOfMaxFetalRateValue).toInt()
              }
              val _tmpAvgFetalRate: Int?
              if (_stmt.isNull(_columnIndexOfAvgFetalRate)) {
                _tmpAvgFetalRate = null
              } else {
                _tmpAvgFetalRate = _stmt.getLong(_columnIndexOfAvgFetalRate).toInt()
              }
              val _tmpOct: String?
              if (_stmt.isNull(_columnIndexOfOct)) {
                _tmpOct = null
              } else {
                _tmpOct = _stmt.getText(_columnIndexOfOct)
              }
              // AutoGradeInfoVo is null only when monitorIds and all thirteen score, value and
              // result columns are NULL. If any one of them is set, the object is created and the
              // missing scores stay null.
              val _tmpAutoGradeInfo: AutoGradeInfoVo?
              if (_stmt.isNull(_columnIndexOfMonitorIds) && _stmt.isNull(_columnIndexOfFinalBaseLineScore) &&
                  _stmt.isNull(_columnIndexOfFinalBpmVarScore) && _stmt.isNull(_columnIndexOfFinalFreqVarScore)
                  && _stmt.isNull(_columnIndexOfFinalNumAccScore) &&
                  _stmt.isNull(_columnIndexOfFinalNumDecScore) && _stmt.isNull(_columnIndexOfFinalFetalMoveScore)
                  && _stmt.isNull(_columnIndexOfFinalBaseLineValue) &&
                  _stmt.isNull(_columnIndexOfFinalBpmVarValue) && _stmt.isNull(_columnIndexOfFinalFreqVarValue)
                  && _stmt.isNull(_columnIndexOfFinalNumAccValue) &&
                  _stmt.isNull(_columnIndexOfFinalNumDecValue) && _stmt.isNull(_columnIndexOfFinalFetalMoveValue)
                  && _stmt.isNull(_columnIndexOfFinalResult)) {
                _tmpAutoGradeInfo = null
              } else {
                val _tmpMonitorIds: String?
                if (_stmt.isNull(_columnIndexOfMonitorIds)) {
                  _tmpMonitorIds = null
                } else {
                  _tmpMonitorIds = _stmt.getText(_columnIndexOfMonitorIds)
                }
                val _tmpFinalBaseLineScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalBaseLineScore)) {
                  _tmpFinalBaseLineScore = null
                } else {
                  _tmpFinalBaseLineScore = _stmt.getLong(_columnIndexOfFinalBaseLineScore).toInt()
                }
                val _tmpFinalBpmVarScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalBpmVarScore)) {
                  _tmpFinalBpmVarScore = null
                } else {
                  _tmpFinalBpmVarScore = _stmt.getLong(_columnIndexOfFinalBpmVarScore).toInt()
                }
                val _tmpFinalFreqVarScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalFreqVarScore)) {
                  _tmpFinalFreqVarScore = null
                } else {
                  _tmpFinalFreqVarScore = _stmt.getLong(_columnIndexOfFinalFreqVarScore).toInt()
                }
                val _tmpFinalNumAccScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumAccScore)) {
                  _tmpFinalNumAccScore = null
                } else {
                  _tmpFinalNumAccScore = _stmt.getLong(_columnIndexOfFinalNumAccScore).toInt()
                }
                val _tmpFinalNumDecScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumDecScore)) {
                  _tmpFinalNumDecScore = null
                } else {
                  _tmpFinalNumDecScore = _stmt.getLong(_columnIndexOfFinalNumDecScore).toInt()
                }
                val _tmpFinalFetalMoveScore: Int?
                if (_stmt.isNull(_columnIndexOfFinalFetalMoveScore)) {
                  _tmpFinalFetalMoveScore = null
                } else {
                  _tmpFinalFetalMoveScore = _stmt.getLong(_columnIndexOfFinalFetalMoveScore).toInt()
                }
                val _tmpFinalBaseLineValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalBaseLineValue)) {
                  _tmpFinalBaseLineValue = null
                } else {
                  _tmpFinalBaseLineValue = _stmt.getLong(_columnIndexOfFinalBaseLineValue).toInt()
                }
                val _tmpFinalBpmVarValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalBpmVarValue)) {
                  _tmpFinalBpmVarValue = null
                } else {
                  _tmpFinalBpmVarValue = _stmt.getLong(_columnIndexOfFinalBpmVarValue).toInt()
                }
                val _tmpFinalFreqVarValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalFreqVarValue)) {
                  _tmpFinalFreqVarValue = null
                } else {
                  _tmpFinalFreqVarValue = _stmt.getLong(_columnIndexOfFinalFreqVarValue).toInt()
                }
                val _tmpFinalNumAccValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumAccValue)) {
                  _tmpFinalNumAccValue = null
                } else {
                  _tmpFinalNumAccValue = _stmt.getLong(_columnIndexOfFinalNumAccValue).toInt()
                }
                val _tmpFinalNumDecValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalNumDecValue)) {
                  _tmpFinalNumDecValue = null
                } else {
                  _tmpFinalNumDecValue = _stmt.getLong(_columnIndexOfFinalNumDecValue).toInt()
                }
                val _tmpFinalFetalMoveValue: Int?
                if (_stmt.isNull(_columnIndexOfFinalFetalMoveValue)) {
                  _tmpFinalFetalMoveValue = null
                } else {
                  _tmpFinalFetalMoveValue = _stmt.getLong(_columnIndexOfFinalFetalMoveValue).toInt()
                }
                val _tmpFinalResult: Int?
                if (_stmt.isNull(_columnIndexOfFinalResult)) {
                  _tmpFinalResult = null
                } else {
                  _tmpFinalResult = _stmt.getLong(_columnIndexOfFinalResult).toInt()
                }
                // These are positional too. All fourteen are nullable, so a misplaced argument
                // would compile without warning.
                _tmpAutoGradeInfo = AutoGradeInfoVo(_tmpMonitorIds,_tmpFinalBaseLineScore,_tmpFinalBpmVarScore,_tmpFinalFreqVarScore,_tmpFinalNumAccScore,_tmpFinalNumDecScore,_tmpFinalFetalMoveScore,_tmpFinalBaseLineValue,_tmpFinalBpmVarValue,_tmpFinalFreqVarValue,_tmpFinalNumAccValue,_tmpFinalNumDecValue,_tmpFinalFetalMoveValue,_tmpFinalResult)
              }
              // The argument order follows the MonitorResult constructor, not the order the
              // columns were read. The grade info goes in eighth, between resultRemark and
              // modifyIds.
              _tmpMonitorResult = MonitorResult(_tmpDataType,_tmpMonitorResId,_tmpMonitorResultsId,_tmpMonitorResult_1,_tmpDescriptions,_tmpResultId,_tmpResultRemark,_tmpAutoGradeInfo,_tmpModifyIds,_tmpResultCategoryId,_tmpScoringType,_tmpMinFetalRateValue,_tmpMaxFetalRateValue,_tmpAvgFetalRate,_tmpOct)
            }
            _tmpMonitorDatas = MonitorDatas(_tmpMonitorDataRecord,_tmpMonitorResIds,_tmpMonitorResult)
          }
          // The arguments map to MonitorData fields only by position, so their order must match
          // the constructor's parameters exactly. For example, _tmp_19 holds the id column and
          // goes in 31st. The embedded _tmpMonitorDatas goes in 26th, between isTips and orderId,
          // not in column order. Swapping two String arguments here would still compile but would
          // store values in the wrong fields.
          _result = MonitorData(_tmp,_tmpUid,_tmpBusinessId,_tmpCollectionType,_tmp_1,_tmp_2,_tmp_3,_tmp_4,_tmp_5,_tmp_6,_tmp_7,_tmp_8,_tmp_9,_tmp_10,_tmp_11,_tmp_12,_tmp_13,_tmp_14,_tmpMonitorResults,_tmpMonitorType,_tmpStatus,_tmp_15,_tmp_16,_tmpIsLocal,_tmpIsTips,_tmpMonitorDatas,_tmp_17,_tmp_18,_tmpIsUpload,_tmpBillType,_tmp_19,_tmpDescription_field,_tmpScoringResultRequired,_tmpIsXibei,_tmpFetalPosition)
        } else {
          _result = null
        }
        return@performBlocking _result
      } finally {
        // The statement is closed in finally, so it is released even when a getter or a converter
        // throws partway through mapping.
        _stmt.close()
      }
    }
  }

	/**
	 * Deletes every row whose id equals monitorId. Nothing is returned, so deleting an id that
	 * does not exist looks the same to the caller as a successful delete. It runs writable and
	 * inside a transaction.
	 */
	public override fun deleteByID(monitorId: String): Unit {
    val _sql: String = "delete from MonitorData where id=?"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindText(1, monitorId)
        // A DELETE yields no result rows, so the Boolean from step carries nothing here and is
        // dropped. A failed delete throws instead.
        _stmt.step()
      } finally {
        _stmt.close()
      }
      Unit
    }
  }

	/**
	 * Deletes every row with the given uid and returns how many were removed, which is 0 when none
	 * matched. The return type is Int?, but the value returned is never null.
	 */
	public override fun deleteByUID(uid: Int): Int? {
    val _sql: String = "delete from MonitorData where uid=?"
    return performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.bindLong(1, uid.toLong())
        _stmt.step()
        val _result: Int
        // getTotalChangedRows reads the change count of this connection. It has to run on the same
        // connection right after step and before any other write, or it would report that write
        // instead. For example, deleting two rows with uid 5 returns 2.
        _result = getTotalChangedRows(_connection)
        return@performBlocking _result
      } finally {
        _stmt.close()
      }
    }
  }
}
