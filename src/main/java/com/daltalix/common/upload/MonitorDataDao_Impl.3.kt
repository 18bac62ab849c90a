package com.daltalix.common.upload

import androidx.room.RoomDatabase
import androidx.room.util.DBUtil
import androidx.room.util.SQLiteStatementUtil
import androidx.sqlite.SQLiteStatement
import com.daltalix.common.upload.bean.FetalRecord
import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.upload.bean.MonitorDataRecord
import com.daltalix.common.upload.bean.MonitorDatas
import com.daltalix.common.upload.bean.MonitorResult
import java.util.concurrent.CopyOnWriteArrayList

/**
 * MonitorDataDao backed by a Room database. It maps flattened monitorData columns back into
 * MonitorData and its nested MonitorDatas, MonitorDataRecord, MonitorResult and AutoGradeInfoVo
 * objects.
 */
class MonitorDataDao_Impl : MonitorDataDao {
    private val __db: RoomDatabase

    /**
     * Looks up a monitorData row by its beginTime column, which is the only filter applied, and
     * rebuilds the full MonitorData including its embedded groups. Returns null when no row
     * matches.
     */
    override fun getByUserId(beginTime: String): MonitorData? {
        // performBlocking runs the block on a database connection and blocks the calling thread
        // until it returns. The two flags ask for a read-only connection with no surrounding
        // transaction.
        return DBUtil.performBlocking(this.__db, true, false) { _connection ->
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
                val _columnIndexOfBeginTime: Int = SQLiteStatementUtil.getColumnIndexOrThrow(
                    _stmt,
                    "beginTime"
                )
                // The table column "uid" feeds the Int id argument of MonitorData. The column
                // named "id", further down, feeds a separate nullable text field.
                val _columnIndexOfId: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uid")
                val _columnIndexOfBusinessId: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "businessId")
                val _columnIndexOfCollectionType: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "collectionType")
                val _columnIndexOfEndTime: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "endTime")
                val _columnIndexOfEquipmentMac: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "equipmentMac")
                val _columnIndexOfEquipmentName: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "equipmentName")
                val _columnIndexOfSerialNumber: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "serialNumber")
                val _columnIndexOfCreateTime: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "createTime")
                val _columnIndexOfType: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfVersion: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "version")
                val _columnIndexOfLocalFile: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "localFile")
                val _columnIndexOfCostTime: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "costTime")
                val _columnIndexOfDescription: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfHospitalName: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "hospitalName")
                val _columnIndexOfInterpretationTime: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "interpretationTime")
                val _columnIndexOfModifyTime: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifyTime")
                val _columnIndexOfModifyId: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifyId")
                val _columnIndexOfMonitorResults: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monitorResults")
                val _columnIndexOfMonitorType: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monitorType")
                val _columnIndexOfStatus: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "status")
                val _columnIndexOfUserId: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "userId")
                val _columnIndexOfAudioName: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "audioName")
                val _columnIndexOfIsLocal: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isLocal")
                val _columnIndexOfIsTips: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isTips")
                val _columnIndexOfOrderId: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "orderId")
                val _columnIndexOfCompleteTime: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "completeTime")
                val _columnIndexOfIsUpload: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isUpload")
                val _columnIndexOfBillType: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "billType")
                // Column "id" is read as nullable text into _tmpIdd and is unrelated to "uid".
                val _columnIndexOfIdd: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "id")
                // Column "descriptionField" maps to _tmpDescript. It is separate from both the
                // "description" column above and the "descriptions" column in the result group.
                val _columnIndexOfDescript: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descriptionField")
                val _columnIndexOfScoringResultRequired: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scoringResultRequired")
                val _columnIndexOfIsXibei: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isXibei")
                val _columnIndexOfFetalPosition: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fetalPosition")
                val _columnIndexOfMonitorResIds: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monitorResIds")
                val _columnIndexOfFetalArousal: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fetalArousal")
                val _columnIndexOfFetalMove: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fetalMove")
                val _columnIndexOfFetalMoveAuto: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "fetalMoveAuto")
                val _columnIndexOfHeartRateFirst: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "heartRateFirst")
                val _columnIndexOfHeartRateSecond: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "heartRateSecond")
                val _columnIndexOfUterus: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uterus")
                val _columnIndexOfMusicUrl: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "musicUrl")
                val _columnIndexOfUterusReset: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "uterusReset")
                val _columnIndexOfIsAutoMove: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "isAutoMove")
                val _columnIndexOfNowMovement: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "nowMovement")
                val _columnIndexOfLastMovement: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "lastMovement")
                val _columnIndexOfDiscomfortFlag: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "discomfortFlag")
                val _columnIndexOfDataType: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "dataType")
                val _columnIndexOfMonitorResId: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monitorResId")
                val _columnIndexOfMonitorResultsId: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monitorResultsId")
                val _columnIndexOfMonitorResult: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monitorResult")
                val _columnIndexOfDescriptions: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "descriptions")
                val _columnIndexOfResultId: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resultId")
                val _columnIndexOfResultRemark: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resultRemark")
                val _columnIndexOfModifyIds: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "modifyIds")
                val _columnIndexOfResultCategoryId: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "resultCategoryId")
                val _columnIndexOfScoringType: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "scoringType")
                val _columnIndexOfMinFetalRateValue: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "minFetalRateValue")
                val _columnIndexOfMaxFetalRateValue: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "maxFetalRateValue")
                val _columnIndexOfAvgFetalRate: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "avgFetalRate")
                val _columnIndexOfOct: Int = SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "oct")
                val _columnIndexOfMonitorIds: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "monitorIds")
                val _columnIndexOfFinalBaseLineScore: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finalBaseLineScore")
                val _columnIndexOfFinalBpmVarScore: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finalBpmVarScore")
                val _columnIndexOfFinalFreqVarScore: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finalFreqVarScore")
                val _columnIndexOfFinalNumAccScore: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finalNumAccScore")
                val _columnIndexOfFinalNumDecScore: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finalNumDecScore")
                val _columnIndexOfFinalFetalMoveScore: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finalFetalMoveScore")
                val _columnIndexOfFinalBaseLineValue: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finalBaseLineValue")
                val _columnIndexOfFinalBpmVarValue: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finalBpmVarValue")
                val _columnIndexOfFinalFreqVarValue: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finalFreqVarValue")
                val _columnIndexOfFinalNumAccValue: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finalNumAccValue")
                val _columnIndexOfFinalNumDecValue: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finalNumDecValue")
                val _columnIndexOfFinalFetalMoveValue: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finalFetalMoveValue")
                val _columnIndexOfFinalResult: Int =
                    SQLiteStatementUtil.getColumnIndexOrThrow(_stmt, "finalResult")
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
                            val _tmp_2: List<FetalRecord>? = AreaConverter.revert(_tmp_1)
                            val _tmp_3: String?
                            if (_stmt.isNull(_columnIndexOfFetalMove)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _stmt.getText(_columnIndexOfFetalMove)
                            }
                            val _tmp_4: List<FetalRecord>? = AreaConverter.revert(_tmp_3)
                            val _tmp_5: String?
                            if (_stmt.isNull(_columnIndexOfFetalMoveAuto)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _stmt.getText(_columnIndexOfFetalMoveAuto)
                            }
                            val _tmp_6: List<FetalRecord>? = AreaConverter.revert(_tmp_5)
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
                            val _tmp_14: List<FetalRecord>? = AreaConverter.revert(_tmp_13)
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

}
