package com.daltalix.common.upload

import androidx.lifecycle.LiveData
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteStatement

import com.daltalix.common.upload.bean.FetalRecord
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.upload.bean.MonitorDataRecord
import com.daltalix.common.upload.bean.MonitorDatas
import com.daltalix.common.upload.bean.MonitorResult

import java.util.concurrent.CopyOnWriteArrayList

// Reads every MonitorData row and returns the rows as live data, mapping each column to its bean.
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class MonitorDataDao_Impl : MonitorDataDao {
  /**
   * The database whose invalidation tracker drives the LiveData below. Every query run opens its
   * statement through the connection that tracker hands to computeFunction.
   */
  private val __db: RoomDatabase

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
                val _tmpFetalArousal: List<FetalRecord>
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
                val _tmpFetalMove: List<FetalRecord>
                val _tmp_2: String?
                if (_stmt.isNull(_columnIndexOfFetalMove)) {
                  _tmp_2 = null
                } else {
                  _tmp_2 = _stmt.getText(_columnIndexOfFetalMove)
                }
                _tmpFetalMove = AreaConverter.revert(_tmp_2)
                val _tmpFetalMoveAuto: List<FetalRecord>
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
                val _tmpUterusReset: List<FetalRecord>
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

}
