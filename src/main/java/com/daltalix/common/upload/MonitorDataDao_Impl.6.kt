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

/**
 * Room DAO implementation for MonitorData. The query reads the MonitorData rows
 * of one user and maps each row, with its nested records, back into objects.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class MonitorDataDao_Impl(
  __db: RoomDatabase,
) : MonitorDataDao {
  private val __db: RoomDatabase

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
        val _columnIndexOfBeginTime: Int = _stmt.getColumnIndexOrThrow("beginTime")
        val _columnIndexOfUid: Int = _stmt.getColumnIndexOrThrow("uid")
        val _columnIndexOfBusinessId: Int = _stmt.getColumnIndexOrThrow("businessId")
        val _columnIndexOfCollectionType: Int = _stmt.getColumnIndexOrThrow("collectionType")
        val _columnIndexOfEndTime: Int = _stmt.getColumnIndexOrThrow("endTime")
        val _columnIndexOfEquipmentMac: Int = _stmt.getColumnIndexOrThrow("equipmentMac")
        val _columnIndexOfEquipmentName: Int = _stmt.getColumnIndexOrThrow("equipmentName")
        val _columnIndexOfSerialNumber: Int = _stmt.getColumnIndexOrThrow("serialNumber")
        val _columnIndexOfCreateTime: Int = _stmt.getColumnIndexOrThrow("createTime")
        val _columnIndexOfType: Int = _stmt.getColumnIndexOrThrow("type")
        val _columnIndexOfVersion: Int = _stmt.getColumnIndexOrThrow("version")
        val _columnIndexOfLocalFile: Int = _stmt.getColumnIndexOrThrow("localFile")
        val _columnIndexOfCostTime: Int = _stmt.getColumnIndexOrThrow("costTime")
        val _columnIndexOfDescription: Int = _stmt.getColumnIndexOrThrow("description")
        val _columnIndexOfHospitalName: Int = _stmt.getColumnIndexOrThrow("hospitalName")
        val _columnIndexOfInterpretationTime: Int = _stmt.getColumnIndexOrThrow("interpretationTime")
        val _columnIndexOfModifyTime: Int = _stmt.getColumnIndexOrThrow("modifyTime")
        val _columnIndexOfModifyId: Int = _stmt.getColumnIndexOrThrow("modifyId")
        val _columnIndexOfMonitorResults: Int = _stmt.getColumnIndexOrThrow("monitorResults")
        val _columnIndexOfMonitorType: Int = _stmt.getColumnIndexOrThrow("monitorType")
        val _columnIndexOfStatus: Int = _stmt.getColumnIndexOrThrow("status")
        val _columnIndexOfUserId: Int = _stmt.getColumnIndexOrThrow("userId")
        val _columnIndexOfAudioName: Int = _stmt.getColumnIndexOrThrow("audioName")
        val _columnIndexOfIsLocal: Int = _stmt.getColumnIndexOrThrow("isLocal")
        val _columnIndexOfIsTips: Int = _stmt.getColumnIndexOrThrow("isTips")
        val _columnIndexOfOrderId: Int = _stmt.getColumnIndexOrThrow("orderId")
        val _columnIndexOfCompleteTime: Int = _stmt.getColumnIndexOrThrow("completeTime")
        val _columnIndexOfIsUpload: Int = _stmt.getColumnIndexOrThrow("isUpload")
        val _columnIndexOfBillType: Int = _stmt.getColumnIndexOrThrow("billType")
        val _columnIndexOfId: Int = _stmt.getColumnIndexOrThrow("id")
        val _columnIndexOfDescription_1: Int = _stmt.getColumnIndexOrThrow("descriptionField")
        val _columnIndexOfScoringResultRequired: Int = _stmt.getColumnIndexOrThrow("scoringResultRequired")
        val _columnIndexOfIsXibei: Int = _stmt.getColumnIndexOrThrow("isXibei")
        val _columnIndexOfFetalPosition: Int = _stmt.getColumnIndexOrThrow("fetalPosition")
        val _columnIndexOfMonitorResIds: Int = _stmt.getColumnIndexOrThrow("monitorResIds")
        val _columnIndexOfFetalArousal: Int = _stmt.getColumnIndexOrThrow("fetalArousal")
        val _columnIndexOfFetalMove: Int = _stmt.getColumnIndexOrThrow("fetalMove")
        val _columnIndexOfFetalMoveAuto: Int = _stmt.getColumnIndexOrThrow("fetalMoveAuto")
        val _columnIndexOfHeartRateFirst: Int = _stmt.getColumnIndexOrThrow("heartRateFirst")
        val _columnIndexOfHeartRateSecond: Int = _stmt.getColumnIndexOrThrow("heartRateSecond")
        val _columnIndexOfUterus: Int = _stmt.getColumnIndexOrThrow("uterus")
        val _columnIndexOfMusicUrl: Int = _stmt.getColumnIndexOrThrow("musicUrl")
        val _columnIndexOfUterusReset: Int = _stmt.getColumnIndexOrThrow("uterusReset")
        val _columnIndexOfIsAutoMove: Int = _stmt.getColumnIndexOrThrow("isAutoMove")
        val _columnIndexOfNowMovement: Int = _stmt.getColumnIndexOrThrow("nowMovement")
        val _columnIndexOfLastMovement: Int = _stmt.getColumnIndexOrThrow("lastMovement")
        val _columnIndexOfDiscomfortFlag: Int = _stmt.getColumnIndexOrThrow("discomfortFlag")
        val _columnIndexOfDataType: Int = _stmt.getColumnIndexOrThrow("dataType")
        val _columnIndexOfMonitorResId: Int = _stmt.getColumnIndexOrThrow("monitorResId")
        val _columnIndexOfMonitorResultsId: Int = _stmt.getColumnIndexOrThrow("monitorResultsId")
        val _columnIndexOfMonitorResult: Int = _stmt.getColumnIndexOrThrow("monitorResult")
        val _columnIndexOfDescriptions: Int = _stmt.getColumnIndexOrThrow("descriptions")
        val _columnIndexOfResultId: Int = _stmt.getColumnIndexOrThrow("resultId")
        val _columnIndexOfResultRemark: Int = _stmt.getColumnIndexOrThrow("resultRemark")
        val _columnIndexOfModifyIds: Int = _stmt.getColumnIndexOrThrow("modifyIds")
        val _columnIndexOfResultCategoryId: Int = _stmt.getColumnIndexOrThrow("resultCategoryId")
        val _columnIndexOfScoringType: Int = _stmt.getColumnIndexOrThrow("scoringType")
        val _columnIndexOfMinFetalRateValue: Int = _stmt.getColumnIndexOrThrow("minFetalRateValue")
        val _columnIndexOfMaxFetalRateValue: Int = _stmt.getColumnIndexOrThrow("maxFetalRateValue")
        val _columnIndexOfAvgFetalRate: Int = _stmt.getColumnIndexOrThrow("avgFetalRate")
        val _columnIndexOfOct: Int = _stmt.getColumnIndexOrThrow("oct")
        val _columnIndexOfMonitorIds: Int = _stmt.getColumnIndexOrThrow("monitorIds")
        val _columnIndexOfFinalBaseLineScore: Int = _stmt.getColumnIndexOrThrow("finalBaseLineScore")
        val _columnIndexOfFinalBpmVarScore: Int = _stmt.getColumnIndexOrThrow("finalBpmVarScore")
        val _columnIndexOfFinalFreqVarScore: Int = _stmt.getColumnIndexOrThrow("finalFreqVarScore")
        val _columnIndexOfFinalNumAccScore: Int = _stmt.getColumnIndexOrThrow("finalNumAccScore")
        val _columnIndexOfFinalNumDecScore: Int = _stmt.getColumnIndexOrThrow("finalNumDecScore")
        val _columnIndexOfFinalFetalMoveScore: Int = _stmt.getColumnIndexOrThrow("finalFetalMoveScore")
        val _columnIndexOfFinalBaseLineValue: Int = _stmt.getColumnIndexOrThrow("finalBaseLineValue")
        val _columnIndexOfFinalBpmVarValue: Int = _stmt.getColumnIndexOrThrow("finalBpmVarValue")
        val _columnIndexOfFinalFreqVarValue: Int = _stmt.getColumnIndexOrThrow("finalFreqVarValue")
        val _columnIndexOfFinalNumAccValue: Int = _stmt.getColumnIndexOrThrow("finalNumAccValue")
        val _columnIndexOfFinalNumDecValue: Int = _stmt.getColumnIndexOrThrow("finalNumDecValue")
        val _columnIndexOfFinalFetalMoveValue: Int = _stmt.getColumnIndexOrThrow("finalFetalMoveValue")
        val _columnIndexOfFinalResult: Int = _stmt.getColumnIndexOrThrow("finalResult")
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
              val _tmpFetalArousal: List<FetalRecord>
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
              val _tmpFetalMove: List<FetalRecord>
              _tmpFetalMove = AreaConverter.revert(_tmp_1)
              val _tmp_2: String?
              if (_stmt.isNull(_columnIndexOfFetalMoveAuto)) {
                _tmp_2 = null
              } else {
                _tmp_2 = _stmt.getText(_columnIndexOfFetalMoveAuto)
              }
              val _tmpFetalMoveAuto: List<FetalRecord>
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
              val _tmpUterusReset: List<FetalRecord>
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
}
