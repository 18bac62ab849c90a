package com.daltalix.kmp.mod_home.bean

import kotlinx.serialization.Serializable

/**
 * 名称：MdtRemindData
 * 包名：com.daltalix.kmp.mod_home.bean
 * 描述：MDT预约提醒数据
 */
@Serializable
data class MdtRemindData(
    val name: String? = null,
    val obstetricsId: String? = null,
    val remindRemark: String? = null,
    val reservationId: String? = null,
    val reservationStatus: Int? = null,
    val reservationTime: String? = null,
    val showConfirmButton: Boolean? = null,
    val statusLabel: String? = null,
)
