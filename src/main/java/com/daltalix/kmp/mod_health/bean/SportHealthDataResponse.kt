/*
 * Bundles the current health data source, a token, an authorization flag and the health data
 * entries.
 */
package com.daltalix.kmp.mod_health.bean

import com.daltalix.kmp.healthdata.model.HealthDataSourceEnum
import com.daltalix.kmp.healthdata.model.HealthDataTypeData

/**
 * isAuthorized defaults to false; every other field defaults to null.
 */
data class SportHealthDataResponse(
    val curSource: HealthDataSourceEnum? = null,
    val token: String? = null,
    val isAuthorized: Boolean = false,
    val healthDataList: List<HealthDataTypeData>? = null
)
