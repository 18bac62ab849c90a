package com.daltalix.common.upload

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import com.daltalix.common.upload.bean.FetalRecord
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.upload.bean.MonitorDataRecord
import com.daltalix.common.upload.bean.MonitorDatas
import com.daltalix.common.upload.bean.MonitorResult
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.reflect.KClass

/**
 * Room implementation of MonitorDataDao: lookup of a monitor record by uid,
 * the two delete queries, and the companion object that lists the required
 * converters.
 */
@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName",
	"REDUNDANT_PROJECTION", "RedundantUnitReturnType",
	"REDUNDANT_NULLABLE", "REMOVAL")
public class MonitorDataDao_Impl(
	private val __db: RoomDatabase
) : MonitorDataDao {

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
              val _tmpFetalArousal: List<FetalRecord>?
              val _tmp_20: String?
              if (_stmt.isNull(_columnIndexOfFetalArousal)) {
                _tmp_20 = null
              } else {
                _tmp_20 = _stmt.getText(_columnIndexOfFetalArousal)
              }
              _tmpFetalArousal = AreaConverter.revert(_tmp_20)
              val _tmpFetalMove: List<FetalRecord>?
              val _tmp_21: String?
              if (_stmt.isNull(_columnIndexOfFetalMove)) {
                _tmp_21 = null
              } else {
                _tmp_21 = _stmt.getText(_columnIndexOfFetalMove)
              }
              _tmpFetalMove = AreaConverter.revert(_tmp_21)
              val _tmpFetalMoveAuto: List<FetalRecord>?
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
              val _tmpUterusReset: List<FetalRecord>?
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

	/**
	 * The list is empty, so no converter instance has to be supplied for this DAO. AreaConverter
	 * and AreaConverterInteger are called directly by name in the mapping code.
	 */
	public companion object {
		public fun getRequiredConverters(): List<KClass<*>> = emptyList()
	}
}
