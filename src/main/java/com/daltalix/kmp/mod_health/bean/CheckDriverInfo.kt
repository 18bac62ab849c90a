package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

/**
 * @Description: 司机pickUp信息
 */
@Serializable
data class CheckDriverInfo(
    val mobile: String? = null,
    val pickUpTime: String? = null,
    val pickUpName: String? = null,
    val plateNumber: String? = null,
    val username: String? = null
)
