package com.daltalix.kmp.mod_health.ui.check_plan

/**
 * section 描述符。
 *
 * - [key] section 的标识。
 * - [title] section 的标题。
 */
data class CheckPlanSection(
    val key: String,
    val title: String,
)
