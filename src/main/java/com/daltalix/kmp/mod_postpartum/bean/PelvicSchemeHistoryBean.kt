package com.daltalix.kmp.mod_postpartum.bean

import kotlinx.serialization.Serializable

/**
 * 历史方案列表项
 */
@Serializable
data class PelvicSchemeHistoryBean(
    val id: String? = null,
    val name: String? = null,
    val createTime: String? = null,
)
