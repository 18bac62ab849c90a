package com.daltalix.kmp.mod.ovulation.model

import kotlinx.serialization.Serializable

/**
 * 排卵检测按天记录结构（recordDate + records）
 */
@Serializable
data class OvulationTestStripRecordsBean(
    val recordDate: String? = null,
    val records: List<UserStripRecordBean>? = null,
    val relativeDay: String? = null,
)
