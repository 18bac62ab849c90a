/*
 * Holds one date's menstrual-cycle state: recorded and predicted period records near that date,
 * that day's own record item, and flags marking the period and easy-pregnancy window status.
 */
package com.daltalix.kmp.mod_menstrual_record.domain

import com.daltalix.kmp.mod_menstrual_record.bean.MenstrualRecordItemModel
import com.daltalix.kmp.mod_menstrual_record.bean.MenstrualRecordModel
import kotlinx.datetime.LocalDate

/**
 * Every property is a var with a default, so an empty instance can be created first and then
 * filled in field by field.
 */
data class MenstrualRecordInfo(
    var date: LocalDate? = null,

    //认为处于月经期的经期数据
    var currentRecord: MenstrualRecordModel? = null,
    //距离当天最近的一个经期数据
    var nextRecord: MenstrualRecordModel? = null,

    //预测的当前经期数据
    var predictCurrentRecord: MenstrualRecordModel? = null,
    //预测的下一个经期数据
    var predictNextRecord: MenstrualRecordModel? = null,

    //当日月经数据
    var menstrualItem: MenstrualRecordItemModel? = null,

    var isInMenstrual: Boolean = false,
    var isMenstrualStart: Boolean = false,
    var isMenstrualEnd: Boolean = false,
    var isOvulationDay: Boolean = false,
    var isInEasyPregnancy: Boolean = false,
    var isEasyPregnancyStart: Boolean = false,
    var isEasyPregnancyEnd: Boolean = false
)
