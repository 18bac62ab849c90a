/*
 * Holds one check plan round as a kotlinx.serialization data class. Every field except isVipRound
 * is nullable and defaults to null, so a payload that omits any key still decodes.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * A missing isVipRound decodes as false. Note that isEmpty is a String and name is an Int, not a
 * Boolean or text.
 */
@Serializable
data class CheckPlanRound(
    val beginWeek: Int ?= null,
    val description: String ?= null,
    val endWeek: Int ?= null,
    val hospitalRoundId: String ?= null,
    val id: String ?= null,
    val isEmpty: String?= null,
    val lastMenstrual: String ?= null,
    val name: Int ?= null,
    val pregnantId: String ?= null,
    val remindTime: String ?= null,
    val reservationTime: String ?= null,
    val endReservationTime: String ?=null,
    val sortId: Int ?= null,
    val status: Int ?= null,
    val summary: String? = null,
    val type: Int?= null,
    val userId: String ?= null,
    val vipId: String ?= null,
    val focus: String ?=null,
    val isReserve: Int ?=null,// 是否可以预约
    val doctorName: String ?=null,
    val outpatientType: Int ?=null,//门诊类型
    val reservationStatus: Int ?=null,//预约状态
    val department: String ?= null,
    val reservationId: String ?=null,
    val isVipRound: Boolean = false
)
