/*
 * Writes a MonitorData entity back over its stored row in the MonitorData table, matching the row
 * by uid. Room asks createQuery for the UPDATE text, then calls bind for each entity before
 * running the statement. bind fills placeholders 1 to 75 through bindColumns and the WHERE key at
 * 76. bindColumns flattens the entity's top-level fields and its nested monitorData, data, result
 * and autoGradeInfoVo objects into flat columns, binding NULL wherever a value or a whole nested
 * object is missing. Placeholders are positional, so the column order in the SQL and the slot
 * numbers in bindColumns must always change together.
 */
package com.daltalix.common.upload

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

import com.daltalix.common.upload.bean.MonitorData
import com.daltalix.common.upload.bean.MonitorDataRecord
import com.daltalix.common.upload.bean.MonitorDatas
import com.daltalix.common.upload.bean.MonitorResult

/**
 * Room's EntityDeleteOrUpdateAdapter prepares the statement from createQuery, calls bind and
 * reports how many rows changed; this class supplies only the SQL text and the per-entity binding,
 * with the column part split out into bindColumns.
 */
internal class MonitorDataUpdateAdapter : EntityDeleteOrUpdateAdapter<MonitorData>() {
  /**
   * The statement has 76 placeholders: 75 in the SET list, in the same order bindColumns binds
   * them, and one for the WHERE key. OR ABORT makes a constraint violation fail this statement and
   * undo its own changes, while earlier statements in the same transaction stay in place. If no
   * row has the given uid, nothing is updated and no error is raised, so the change count is zero.
   * Columns such as monitorResIds or monitorIds hold values from nested objects, not from
   * top-level fields.
   */
  protected override fun createQuery(): String =
      "UPDATE OR ABORT `MonitorData` SET `beginTime` = ?,`uid` = ?,`businessId` = ?,`collectionType` = ?,`endTime` = ?,`equipmentMac` = ?,`equipmentName` = ?,`serialNumber` = ?,`createTime` = ?,`type` = ?,`version` = ?,`localFile` = ?,`costTime` = ?,`description` = ?,`hospitalName` = ?,`interpretationTime` = ?,`modifyTime` = ?,`modifyId` = ?,`monitorResults` = ?,`monitorType` = ?,`status` = ?,`userId` = ?,`audioName` = ?,`isLocal` = ?,`isTips` = ?,`orderId` = ?,`completeTime` = ?,`isUpload` = ?,`billType` = ?,`id` = ?,`descriptionField` = ?,`scoringResultRequired` = ?,`isXibei` = ?,`fetalPosition` = ?,`monitorResIds` = ?,`fetalArousal` = ?,`fetalMove` = ?,`fetalMoveAuto` = ?,`heartRateFirst` = ?,`heartRateSecond` = ?,`uterus` = ?,`musicUrl` = ?,`uterusReset` = ?,`isAutoMove` = ?,`nowMovement` = ?,`lastMovement` = ?,`discomfortFlag` = ?,`dataType` = ?,`monitorResId` = ?,`monitorResultsId` = ?,`monitorResult` = ?,`descriptions` = ?,`resultId` = ?,`resultRemark` = ?,`modifyIds` = ?,`resultCategoryId` = ?,`scoringType` = ?,`minFetalRateValue` = ?,`maxFetalRateValue` = ?,`avgFetalRate` = ?,`oct` = ?,`monitorIds` = ?,`finalBaseLineScore` = ?,`finalBpmVarScore` = ?,`finalFreqVarScore` = ?,`finalNumAccScore` = ?,`finalNumDecScore` = ?,`finalFetalMoveScore` = ?,`finalBaseLineValue` = ?,`finalBpmVarValue` = ?,`finalFreqVarValue` = ?,`finalNumAccValue` = ?,`finalNumDecValue` = ?,`finalFetalMoveValue` = ?,`finalResult` = ? WHERE `uid` = ?"

  /**
   * The SET values and the key come from the same entity, so slot 2 and slot 76 carry the same uid
   * and the row's key is rewritten with its own value.
   */
  protected override fun bind(statement: SQLiteStatement, entity: MonitorData) {
    // bindColumns stops at slot 75, so the key slot is left for this method to bind.
    bindColumns(statement, entity)
    // Key of the row to change; for example uid 42 binds 42 at slot 2 and at slot 76, giving SET
    // uid = 42 ... WHERE uid = 42.
    statement.bindLong(76, entity.uid.toLong())
  }

  /**
   * Slots 1 to 75, the columns in table order; MonitorDataInsertAdapter binds the same slots.
   */
  internal fun bindColumns(statement: SQLiteStatement, entity: MonitorData) {
    // Nullable text fields all follow one pattern: bindNull when the property is null, bindText
    // otherwise, so a null Kotlin value is stored as SQL NULL rather than as any text.
    val _tmpBeginTime: String? = entity.beginTime
    if (_tmpBeginTime == null) {
      statement.bindNull(1)
    } else {
      statement.bindText(1, _tmpBeginTime)
    }
    // uid, businessId and collectionType are read without a null check and widened with toLong
    // before binding, so these slots always get a number.
    statement.bindLong(2, entity.uid.toLong())
    statement.bindLong(3, entity.businessId.toLong())
    statement.bindLong(4, entity.collectionType.toLong())
    val _tmpEndTime: String? = entity.endTime
    if (_tmpEndTime == null) {
      statement.bindNull(5)
    } else {
      statement.bindText(5, _tmpEndTime)
    }
    val _tmpEquipmentMac: String? = entity.equipmentMac
    if (_tmpEquipmentMac == null) {
      statement.bindNull(6)
    } else {
      statement.bindText(6, _tmpEquipmentMac)
    }
    val _tmpEquipmentName: String? = entity.equipmentName
    if (_tmpEquipmentName == null) {
      statement.bindNull(7)
    } else {
      statement.bindText(7, _tmpEquipmentName)
    }
    val _tmpSerialNumber: String? = entity.serialNumber
    if (_tmpSerialNumber == null) {
      statement.bindNull(8)
    } else {
      statement.bindText(8, _tmpSerialNumber)
    }
    val _tmpCreateTime: String? = entity.createTime
    if (_tmpCreateTime == null) {
      statement.bindNull(9)
    } else {
      statement.bindText(9, _tmpCreateTime)
    }
    val _tmpType: String? = entity.type
    if (_tmpType == null) {
      statement.bindNull(10)
    } else {
      statement.bindText(10, _tmpType)
    }
    val _tmpVersion: String? = entity.version
    if (_tmpVersion == null) {
      statement.bindNull(11)
    } else {
      statement.bindText(11, _tmpVersion)
    }
    val _tmpLocalFile: String? = entity.localFile
    if (_tmpLocalFile == null) {
      statement.bindNull(12)
    } else {
      statement.bindText(12, _tmpLocalFile)
    }
    val _tmpCostTime: String? = entity.costTime
    if (_tmpCostTime == null) {
      statement.bindNull(13)
    } else {
      statement.bindText(13, _tmpCostTime)
    }
    val _tmpDescription: String? = entity.description
    if (_tmpDescription == null) {
      statement.bindNull(14)
    } else {
      statement.bindText(14, _tmpDescription)
    }
    val _tmpHospitalName: String? = entity.hospitalName
    if (_tmpHospitalName == null) {
      statement.bindNull(15)
    } else {
      statement.bindText(15, _tmpHospitalName)
    }
    val _tmpInterpretationTime: String? = entity.interpretationTime
    if (_tmpInterpretationTime == null) {
      statement.bindNull(16)
    } else {
      statement.bindText(16, _tmpInterpretationTime)
    }
    val _tmpModifyTime: String? = entity.modifyTime
    if (_tmpModifyTime == null) {
      statement.bindNull(17)
    } else {
      statement.bindText(17, _tmpModifyTime)
    }
    val _tmpModifyId: String? = entity.modifyId
    if (_tmpModifyId == null) {
      statement.bindNull(18)
    } else {
      statement.bindText(18, _tmpModifyId)
    }
    // Top-level monitorResults goes to column monitorResults at slot 19; the similarly named
    // result.monitorResults further down is a String that goes to column monitorResult at slot 51.
    statement.bindLong(19, entity.monitorResults.toLong())
    statement.bindLong(20, entity.monitorType.toLong())
    statement.bindLong(21, entity.status.toLong())
    val _tmpUserId: String? = entity.userId
    if (_tmpUserId == null) {
      statement.bindNull(22)
    } else {
      statement.bindText(22, _tmpUserId)
    }
    val _tmpAudioName: String? = entity.audioName
    if (_tmpAudioName == null) {
      statement.bindNull(23)
    } else {
      statement.bindText(23, _tmpAudioName)
    }
    // isLocal, isUpload, billType, scoringResultRequired and isXibei are bound without a null
    // check; nullable integers such as isTips and fetalPosition take the null branch instead.
    statement.bindLong(24, entity.isLocal.toLong())
    // Nullable integer pattern: NULL when absent, otherwise the value widened to Long, so 0 and
    // null stay distinct in the column.
    val _tmpIsTips: Int? = entity.isTips
    if (_tmpIsTips == null) {
      statement.bindNull(25)
    } else {
      statement.bindLong(25, _tmpIsTips.toLong())
    }
    val _tmpOrderId: String? = entity.orderId
    if (_tmpOrderId == null) {
      statement.bindNull(26)
    } else {
      statement.bindText(26, _tmpOrderId)
    }
    val _tmpCompleteTime: String? = entity.completeTime
    if (_tmpCompleteTime == null) {
      statement.bindNull(27)
    } else {
      statement.bindText(27, _tmpCompleteTime)
    }
    statement.bindLong(28, entity.isUpload.toLong())
    statement.bindLong(29, entity.billType.toLong())
    // id is a nullable String bound at slot 30 and is separate from uid, which alone selects the
    // row in the WHERE clause.
    val _tmpId: String? = entity.id
    if (_tmpId == null) {
      statement.bindNull(30)
    } else {
      statement.bindText(30, _tmpId)
    }
    val _tmpDescriptionField: String? = entity.descriptionField
    if (_tmpDescriptionField == null) {
      statement.bindNull(31)
    } else {
      statement.bindText(31, _tmpDescriptionField)
    }
    statement.bindLong(32, entity.scoringResultRequired.toLong())
    statement.bindLong(33, entity.isXibei.toLong())
    val _tmpFetalPosition: Int? = entity.fetalPosition
    if (_tmpFetalPosition == null) {
      statement.bindNull(34)
    } else {
      statement.bindLong(34, _tmpFetalPosition.toLong())
    }
    // Slots 35 to 75 all come from this nested object. Each nesting level either binds its own
    // fields or binds NULL to every slot beneath it, so all 41 slots get a value on every path and
    // none keeps a value bound for an earlier entity when the statement is reused.
    val _tmpMonitorData: MonitorDatas? = entity.monitorData
    if(_tmpMonitorData != null) {
      // monitorData.monitorId is stored in column monitorResIds at slot 35.
      val _tmpMonitorId: String? = _tmpMonitorData.monitorId
      if (_tmpMonitorId == null) {
        statement.bindNull(35)
      } else {
        statement.bindText(35, _tmpMonitorId)
      }
      // The data record covers slots 36 to 47; its presence is checked separately from result, so
      // either one can be null while the other is stored.
      val _tmpData: MonitorDataRecord? = _tmpMonitorData.data
      if(_tmpData != null) {
        // fetalArousal, fetalMove, fetalMoveAuto and uterusReset pass through AreaConverter, and
        // heartRateFirst, heartRateSecond and uterus through AreaConverterInteger, to become text;
        // a null returned by either converter is stored as NULL.
        val _tmp: String? = AreaConverter.converter(_tmpData.fetalArousal)
        if (_tmp == null) {
          statement.bindNull(36)
        } else {
          statement.bindText(36, _tmp)
        }
        val _tmp_1: String? = AreaConverter.converter(_tmpData.fetalMove)
        if (_tmp_1 == null) {
          statement.bindNull(37)
        } else {
          statement.bindText(37, _tmp_1)
        }
        val _tmp_2: String? = AreaConverter.converter(_tmpData.fetalMoveAuto)
        if (_tmp_2 == null) {
          statement.bindNull(38)
        } else {
          statement.bindText(38, _tmp_2)
        }
        val _tmp_3: String? = AreaConverterInteger.converter(_tmpData.heartRateFirst)
        if (_tmp_3 == null) {
          statement.bindNull(39)
        } else {
          statement.bindText(39, _tmp_3)
        }
        val _tmp_4: String? = AreaConverterInteger.converter(_tmpData.heartRateSecond)
        if (_tmp_4 == null) {
          statement.bindNull(40)
        } else {
          statement.bindText(40, _tmp_4)
        }
        val _tmp_5: String? = AreaConverterInteger.converter(_tmpData.uterus)
        if (_tmp_5 == null) {
          statement.bindNull(41)
        } else {
          statement.bindText(41, _tmp_5)
        }
        // musicUrl is already text and is bound without a converter.
        val _tmpMusicUrl: String? = _tmpData.musicUrl
        if (_tmpMusicUrl == null) {
          statement.bindNull(42)
        } else {
          statement.bindText(42, _tmpMusicUrl)
        }
        val _tmp_6: String? = AreaConverter.converter(_tmpData.uterusReset)
        if (_tmp_6 == null) {
          statement.bindNull(43)
        } else {
          statement.bindText(43, _tmp_6)
        }
        // Slots 44 to 47 are nullable integers bound directly as longs, without a converter.
        val _tmpIsAutoMove: Int? = _tmpData.isAutoMove
        if (_tmpIsAutoMove == null) {
          statement.bindNull(44)
        } else {
          statement.bindLong(44, _tmpIsAutoMove.toLong())
        }
        val _tmpNowMovement: Int? = _tmpData.nowMovement
        if (_tmpNowMovement == null) {
          statement.bindNull(45)
        } else {
          statement.bindLong(45, _tmpNowMovement.toLong())
        }
        val _tmpLastMovement: Int? = _tmpData.lastMovement
        if (_tmpLastMovement == null) {
          statement.bindNull(46)
        } else {
          statement.bindLong(46, _tmpLastMovement.toLong())
        }
        val _tmpDiscomfortFlag: Int? = _tmpData.discomfortFlag
        if (_tmpDiscomfortFlag == null) {
          statement.bindNull(47)
        } else {
          statement.bindLong(47, _tmpDiscomfortFlag.toLong())
        }
      } else {
        // data is absent, so its twelve slots, 36 to 47, are bound NULL; because this is an
        // UPDATE, saving an entity whose data is null erases whatever those columns held before.
        statement.bindNull(36)
        statement.bindNull(37)
        statement.bindNull(38)
        statement.bindNull(39)
        statement.bindNull(40)
        statement.bindNull(41)
        statement.bindNull(42)
        statement.bindNull(43)
        statement.bindNull(44)
        statement.bindNull(45)
        statement.bindNull(46)
        statement.bindNull(47)
      }
      // result covers slots 48 to 61 and, through its autoGradeInfoVo, slots 62 to 75.
      val _tmpResult: MonitorResult? = _tmpMonitorData.result
      if(_tmpResult != null) {
        // Result columns carry different names from the properties: monitorId goes to monitorResId
        // (49), monitorResults to monitorResult (51), description to descriptions (52) and
        // modifyId to modifyIds (55).
        val _tmpDataType: Int? = _tmpResult.dataType
        if (_tmpDataType == null) {
          statement.bindNull(48)
        } else {
          statement.bindLong(48, _tmpDataType.toLong())
        }
        val _tmpMonitorId_1: String? = _tmpResult.monitorId
        if (_tmpMonitorId_1 == null) {
          statement.bindNull(49)
        } else {
          statement.bindText(49, _tmpMonitorId_1)
        }
        val _tmpMonitorResultsId: String? = _tmpResult.monitorResultsId
        if (_tmpMonitorResultsId == null) {
          statement.bindNull(50)
        } else {
          statement.bindText(50, _tmpMonitorResultsId)
        }
        val _tmpMonitorResults: String? = _tmpResult.monitorResults
        if (_tmpMonitorResults == null) {
          statement.bindNull(51)
        } else {
          statement.bindText(51, _tmpMonitorResults)
        }
        val _tmpDescription_1: String? = _tmpResult.description
        if (_tmpDescription_1 == null) {
          statement.bindNull(52)
        } else {
          statement.bindText(52, _tmpDescription_1)
        }
        val _tmpResultId: String? = _tmpResult.resultId
        if (_tmpResultId == null) {
          statement.bindNull(53)
        } else {
          statement.bindText(53, _tmpResultId)
        }
        val _tmpResultRemark: String? = _tmpResult.resultRemark
        if (_tmpResultRemark == null) {
          statement.bindNull(54)
        } else {
          statement.bindText(54, _tmpResultRemark)
        }
        val _tmpModifyId_1: String? = _tmpResult.modifyId
        if (_tmpModifyId_1 == null) {
          statement.bindNull(55)
        } else {
          statement.bindText(55, _tmpModifyId_1)
        }
        val _tmpResultCategoryId: Int? = _tmpResult.resultCategoryId
        if (_tmpResultCategoryId == null) {
          statement.bindNull(56)
        } else {
          statement.bindLong(56, _tmpResultCategoryId.toLong())
        }
        val _tmpScoringType: String? = _tmpResult.scoringType
        if (_tmpScoringType == null) {
          statement.bindNull(57)
        } else {
          statement.bindText(57, _tmpScoringType)
        }
        // minFetalRateValue, maxFetalRateValue and avgFetalRate fill slots 58 to 60 as nullable
        // integers.
        val _tmpMinFetalRateValue: Int? = _tmpResult.minFetalRateValue
        if (_tmpMinFetalRateValue == null) {
          statement.bindNull(58)
        } else {
          statement.bindLong(58, _tmpMinFetalRateValue.toLong())
        }
        val _tmpMaxFetalRateValue: Int? = _tmpResult.maxFetalRateValue
        if (_tmpMaxFetalRateValue == null) {
          statement.bindNull(59)
        } else {
          statement.bindLong(59, _tmpMaxFetalRateValue.toLong())
        }
        val _tmpAvgFetalRate: Int? = _tmpResult.avgFetalRate
        if (_tmpAvgFetalRate == null) {
          statement.bindNull(60)
        } else {
          statement.bindLong(60, _tmpAvgFetalRate.toLong())
        }
        val _tmpOct: String? = _tmpResult.oct
        if (_tmpOct == null) {
          statement.bindNull(61)
        } else {
          statement.bindText(61, _tmpOct)
        }
        // The auto-grade object fills the last fourteen slots, 62 to 75: its monitorId in column
        // monitorIds, then six scores (63 to 68), six values (69 to 74) and finalResult (75).
        val _tmpAutoGradeInfoVo: AutoGradeInfoVo? = _tmpResult.autoGradeInfoVo
        if(_tmpAutoGradeInfoVo != null) {
          val _tmpMonitorId_2: String? = _tmpAutoGradeInfoVo.monitorId
          if (_tmpMonitorId_2 == null) {
            statement.bindNull(62)
          } else {
            statement.bindText(62, _tmpMonitorId_2)
          }
          val _tmpFinalBaseLineScore: Int? = _tmpAutoGradeInfoVo.finalBaseLineScore
          if (_tmpFinalBaseLineScore == null) {
            statement.bindNull(63)
          } else {
            statement.bindLong(63, _tmpFinalBaseLineScore.toLong())
          }
          val _tmpFinalBpmVarScore: Int? = _tmpAutoGradeInfoVo.finalBpmVarScore
          if (_tmpFinalBpmVarScore == null) {
            statement.bindNull(64)
          } else {
            statement.bindLong(64, _tmpFinalBpmVarScore.toLong())
          }
          val _tmpFinalFreqVarScore: Int? = _tmpAutoGradeInfoVo.finalFreqVarScore
          if (_tmpFinalFreqVarScore == null) {
            statement.bindNull(65)
          } else {
            statement.bindLong(65, _tmpFinalFreqVarScore.toLong())
          }
          val _tmpFinalNumAccScore: Int? = _tmpAutoGradeInfoVo.finalNumAccScore
          if (_tmpFinalNumAccScore == null) {
            statement.bindNull(66)
          } else {
            statement.bindLong(66, _tmpFinalNumAccScore.toLong())
          }
          val _tmpFinalNumDecScore: Int? = _tmpAutoGradeInfoVo.finalNumDecScore
          if (_tmpFinalNumDecScore == null) {
            statement.bindNull(67)
          } else {
            statement.bindLong(67, _tmpFinalNumDecScore.toLong())
          }
          val _tmpFinalFetalMoveScore: Int? = _tmpAutoGradeInfoVo.finalFetalMoveScore
          if (_tmpFinalFetalMoveScore == null) {
            statement.bindNull(68)
          } else {
            statement.bindLong(68, _tmpFinalFetalMoveScore.toLong())
          }
          val _tmpFinalBaseLineValue: Int? = _tmpAutoGradeInfoVo.finalBaseLineValue
          if (_tmpFinalBaseLineValue == null) {
            statement.bindNull(69)
          } else {
            statement.bindLong(69, _tmpFinalBaseLineValue.toLong())
          }
          val _tmpFinalBpmVarValue: Int? = _tmpAutoGradeInfoVo.finalBpmVarValue
          if (_tmpFinalBpmVarValue == null) {
            statement.bindNull(70)
          } else {
            statement.bindLong(70, _tmpFinalBpmVarValue.toLong())
          }
          val _tmpFinalFreqVarValue: Int? = _tmpAutoGradeInfoVo.finalFreqVarValue
          if (_tmpFinalFreqVarValue == null) {
            statement.bindNull(71)
          } else {
            statement.bindLong(71, _tmpFinalFreqVarValue.toLong())
          }
          val _tmpFinalNumAccValue: Int? = _tmpAutoGradeInfoVo.finalNumAccValue
          if (_tmpFinalNumAccValue == null) {
            statement.bindNull(72)
          } else {
            statement.bindLong(72, _tmpFinalNumAccValue.toLong())
          }
          val _tmpFinalNumDecValue: Int? = _tmpAutoGradeInfoVo.finalNumDecValue
          if (_tmpFinalNumDecValue == null) {
            statement.bindNull(73)
          } else {
            statement.bindLong(73, _tmpFinalNumDecValue.toLong())
          }
          val _tmpFinalFetalMoveValue: Int? = _tmpAutoGradeInfoVo.finalFetalMoveValue
          if (_tmpFinalFetalMoveValue == null) {
            statement.bindNull(74)
          } else {
            statement.bindLong(74, _tmpFinalFetalMoveValue.toLong())
          }
          val _tmpFinalResult: Int? = _tmpAutoGradeInfoVo.finalResult
          if (_tmpFinalResult == null) {
            statement.bindNull(75)
          } else {
            statement.bindLong(75, _tmpFinalResult.toLong())
          }
        } else {
          // autoGradeInfoVo is absent while result is present, so only slots 62 to 75 are cleared
          // and slots 48 to 61 keep the values just bound.
          statement.bindNull(62)
          statement.bindNull(63)
          statement.bindNull(64)
          statement.bindNull(65)
          statement.bindNull(66)
          statement.bindNull(67)
          statement.bindNull(68)
          statement.bindNull(69)
          statement.bindNull(70)
          statement.bindNull(71)
          statement.bindNull(72)
          statement.bindNull(73)
          statement.bindNull(74)
          statement.bindNull(75)
        }
      } else {
        // result is absent, so its own fourteen slots and the fourteen auto-grade slots beneath
        // it, 48 to 75, are bound NULL; data's slots 36 to 47 were settled above. Example: a
        // monitorData with data set and result null stores slots 35 to 47 from the objects and
        // NULL in 48 to 75.
        statement.bindNull(48)
        statement.bindNull(49)
        statement.bindNull(50)
        statement.bindNull(51)
        statement.bindNull(52)
        statement.bindNull(53)
        statement.bindNull(54)
        statement.bindNull(55)
        statement.bindNull(56)
        statement.bindNull(57)
        statement.bindNull(58)
        statement.bindNull(59)
        statement.bindNull(60)
        statement.bindNull(61)
        statement.bindNull(62)
        statement.bindNull(63)
        statement.bindNull(64)
        statement.bindNull(65)
        statement.bindNull(66)
        statement.bindNull(67)
        statement.bindNull(68)
        statement.bindNull(69)
        statement.bindNull(70)
        statement.bindNull(71)
        statement.bindNull(72)
        statement.bindNull(73)
        statement.bindNull(74)
        statement.bindNull(75)
      }
    } else {
      // monitorData itself is null, so all 41 slots from 35 to 75 are NULL and only the top-level
      // columns 1 to 34 carry values from the entity.
      statement.bindNull(35)
      statement.bindNull(36)
      statement.bindNull(37)
      statement.bindNull(38)
      statement.bindNull(39)
      statement.bindNull(40)
      statement.bindNull(41)
      statement.bindNull(42)
      statement.bindNull(43)
      statement.bindNull(44)
      statement.bindNull(45)
      statement.bindNull(46)
      statement.bindNull(47)
      statement.bindNull(48)
      statement.bindNull(49)
      statement.bindNull(50)
      statement.bindNull(51)
      statement.bindNull(52)
      statement.bindNull(53)
      statement.bindNull(54)
      statement.bindNull(55)
      statement.bindNull(56)
      statement.bindNull(57)
      statement.bindNull(58)
      statement.bindNull(59)
      statement.bindNull(60)
      statement.bindNull(61)
      statement.bindNull(62)
      statement.bindNull(63)
      statement.bindNull(64)
      statement.bindNull(65)
      statement.bindNull(66)
      statement.bindNull(67)
      statement.bindNull(68)
      statement.bindNull(69)
      statement.bindNull(70)
      statement.bindNull(71)
      statement.bindNull(72)
      statement.bindNull(73)
      statement.bindNull(74)
      statement.bindNull(75)
    }
  }
}
