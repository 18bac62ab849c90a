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
 * Room implementation of MonitorDataDao. Every query runs on the database passed in here; the
 * class holds no state of its own.
 */
class MonitorDataDao_Impl(
  private val __db: RoomDatabase,
) : MonitorDataDao {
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
              val _tmp: MutableList<FetalRecord?>?
              val _tmp_1: String?
              if (_stmt.isNull(_columnIndexOfFetalArousal)) {
                _tmp_1 = null
              } else {
                _tmp_1 = _stmt.getText(_columnIndexOfFetalArousal)
              }
              // A NULL column is passed to the converter as null rather than skipped. Whatever
              // AreaConverter.revert returns for null is stored as the field value.
              _tmp = AreaConverter.revert(_tmp_1)
              val _tmpFetalArousal: MutableList<FetalRecord?>? = _tmp
              val _tmp_2: MutableList<FetalRecord?>?
              val _tmp_3: String?
              if (_stmt.isNull(_columnIndexOfFetalMove)) {
                _tmp_3 = null
              } else {
                _tmp_3 = _stmt.getText(_columnIndexOfFetalMove)
              }
              _tmp_2 = AreaConverter.revert(_tmp_3)
              val _tmpFetalMove: MutableList<FetalRecord?>? = _tmp_2
              val _tmp_4: MutableList<FetalRecord?>?
              val _tmp_5: String?
              if (_stmt.isNull(_columnIndexOfFetalMoveAuto)) {
                _tmp_5 = null
              } else {
                _tmp_5 = _stmt.getText(_columnIndexOfFetalMoveAuto)
              }
              _tmp_4 = AreaConverter.revert(_tmp_5)
              val _tmpFetalMoveAuto: MutableList<FetalRecord?>? = _tmp_4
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
              val _tmp_12: MutableList<FetalRecord?>?
              val _tmp_13: String?
              if (_stmt.isNull(_columnIndexOfUterusReset)) {
                _tmp_13 = null
              } else {
                _tmp_13 = _stmt.getText(_columnIndexOfUterusReset)
              }
              _tmp_12 = AreaConverter.revert(_tmp_13)
              val _tmpUterusReset: MutableList<FetalRecord?>? = _tmp_12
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
}
