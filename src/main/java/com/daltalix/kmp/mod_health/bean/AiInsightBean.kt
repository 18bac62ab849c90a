/*
 * Serializable AI insight record; every field is optional and is null when absent.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

@Serializable
data class AiInsightBean(
    val content: String? = null,
    val insightTitle: String? = null,
    val scene: String? = null,
    val title: String? = null,
    val updateTime: String? = null
)
