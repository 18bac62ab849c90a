package com.daltalix.kmp.mod_blood_pressure.bean

import kotlinx.serialization.Serializable

/**
 * 血压首页请求体
 */
@Serializable
data class PressureHomePageRequest(
    val businessId: Int,
    val monitorId: String? = null
)
