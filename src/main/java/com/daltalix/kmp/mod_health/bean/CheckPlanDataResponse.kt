/*
 * Models a pregnancy checkup plan response decoded with kotlinx.serialization; every field
 * defaults to null, so keys absent from the payload decode as null.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * Dates and day or week counts stay raw strings, left unparsed here.
 */
@Serializable
data class CheckPlanDataResponse(
    val distanceDay: String? = null, //距预产期天数
    val id: String? = null, //计划id
    val imgUrl: String? = null, //孕期图鉴url
    val lastMenstrual: String? = null, //末次月经
    val dueDate: String? = null, //系统计算预产期
    val correctedDueDate: String? = null, //矫正预产期
    val nowPregnant: String? = null, //当前孕周
    val rounds: List<CheckPlanRound>? = null,
    val userId: String? = null,
    val userName: String? = null,
    val name: Int? = null,
)
