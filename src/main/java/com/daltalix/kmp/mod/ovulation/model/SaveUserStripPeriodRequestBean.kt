package com.daltalix.kmp.mod.ovulation.model

import kotlinx.serialization.Serializable

/**
 * 保存周期入参：周期数据包装
 */
@Serializable
data class SaveUserStripPeriodRequestBean(
    val periodList: List<UserStripPeriodBean>? = null,
)
