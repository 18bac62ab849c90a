/*
 * Serializable record of timing strings, ids and a nested SportTypeItem.
 */
package com.daltalix.kmp.mod_sport.bean

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from decoded input become null.
 */
@Serializable
data class SportClockInRecordItemBean(
    val beginTime: String? = null,
    val beginTimeStr: String? = null,
    val duration: String? = null,
    val endTime: String? = null,
    val id: String? = null,
    val trainingTime: String? = null,
    val userId: String? = null,
    val data: SportTypeItem? = null,
)
