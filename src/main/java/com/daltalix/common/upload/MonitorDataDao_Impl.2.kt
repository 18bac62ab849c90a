package com.daltalix.common.upload

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.daltalix.common.upload.bean.FetalRecord
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.upload.bean.MonitorDataRecord
import com.daltalix.common.upload.bean.MonitorDatas
import com.daltalix.common.upload.bean.MonitorResult
import java.util.concurrent.CopyOnWriteArrayList

// Room-generated implementation of MonitorDataDao.
@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName"])
class MonitorDataDao_Impl(
  private val __db: RoomDatabase,
) : MonitorDataDao {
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
            val _tmpFetalArousal: List<FetalRecord>
            val _tmp_2: String?
            if (_stmt.isNull(_cursorIndexOfFetalArousal)) {
              _tmp_2 = null
            } else {
              _tmp_2 = _stmt.getText(_cursorIndexOfFetalArousal)
            }
            // AreaConverter handles the List<FetalRecord> columns: fetalArousal, fetalMove,
            // fetalMoveAuto and uterusReset.
            _tmpFetalArousal = AreaConverter.revert(_tmp_2)
            val _tmpFetalMove: List<FetalRecord>
            val _tmp_3: String?
            if (_stmt.isNull(_cursorIndexOfFetalMove)) {
              _tmp_3 = null
            } else {
              _tmp_3 = _stmt.getText(_cursorIndexOfFetalMove)
            }
            _tmpFetalMove = AreaConverter.revert(_tmp_3)
            val _tmpFetalMoveAuto: List<FetalRecord>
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
            val _tmpUterusReset: List<FetalRecord>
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
}
