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
 * Implements MonitorDataDao over the given RoomDatabase. Each call borrows a connection only for
 * its own duration, and it prepares, steps and closes its own statement, so no statement or cursor
 * outlives a call.
 */
public class MonitorDataDao_Impl(
    __db: RoomDatabase,
) : MonitorDataDao {
  /**
   * Only the database is kept here. Connections are obtained per query inside performBlocking and
   * are never stored on the instance.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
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
              val _tmpFetalArousal: List<FetalRecord>? = AreaConverter.revert(_tmpFetalArousalText)
              val _tmpFetalMoveText: String?
              if (_stmt.isNull(_columnIndexOfFetalMove)) {
                _tmpFetalMoveText = null
              } else {
                _tmpFetalMoveText = _stmt.getText(_columnIndexOfFetalMove)
              }
              val _tmpFetalMove: List<FetalRecord>? = AreaConverter.revert(_tmpFetalMoveText)
              val _tmpFetalMoveAutoText: String?
              if (_stmt.isNull(_columnIndexOfFetalMoveAuto)) {
                _tmpFetalMoveAutoText = null
              } else {
                _tmpFetalMoveAutoText = _stmt.getText(_columnIndexOfFetalMoveAuto)
              }
              val _tmpFetalMoveAuto: List<FetalRecord>? = AreaConverter.revert(_tmpFetalMoveAutoText)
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
              val _tmpUterusReset: List<FetalRecord>? = AreaConverter.revert(_tmpUterusResetText)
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
}
