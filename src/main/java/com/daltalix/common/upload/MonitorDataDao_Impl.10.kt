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
 * Reads MonitorData rows and rebuilds their nested objects from the flat columns of one table.
 * MonitorData holds a MonitorDatas, which holds a MonitorDataRecord and a MonitorResult, and the
 * MonitorResult in turn holds an AutoGradeInfoVo. Each nested level is set to null when all of its
 * own columns are NULL.
 */
class MonitorDataDao_Impl : MonitorDataDao {
    private val __db: RoomDatabase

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
                            val _tmpFetalArousal: List<FetalRecord>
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
                            val _tmpFetalMove: List<FetalRecord>
                            val _tmp_1: String?
                            if (_stmt.isNull(_cursorIndexOfFetalMove)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getText(_cursorIndexOfFetalMove)
                            }
                            _tmpFetalMove = AreaConverter.revert(_tmp_1)
                            val _tmpFetalMoveAuto: List<FetalRecord>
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
                            val _tmpUterusReset: List<FetalRecord>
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
                                    monitorIds = _tmpMonitorIds,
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
                                monitorResId = _tmpMonitorResId,
                                monitorResultsId = _tmpMonitorResultsId,
                                monitorResult = _tmpMonitorResult,
                                descriptions = _tmpDescriptions,
                                resultId = _tmpResultId,
                                resultRemark = _tmpResultRemark,
                                autoGradeInfo = _tmpAutoGradeInfo,
                                modifyIds = _tmpModifyIds,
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
                            record = _tmpRecord,
                            monitorResIds = _tmpMonitorResIds,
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
                        monitorDatas = _tmpMonitorDatas,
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

}
