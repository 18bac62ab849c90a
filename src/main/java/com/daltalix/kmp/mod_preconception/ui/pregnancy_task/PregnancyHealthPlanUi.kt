/*
 * Describes one health plan entry for display: its text, icon, the route it opens, and a status
 * that decides clicking.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task

import org.jetbrains.compose.resources.DrawableResource

data class PregnancyHealthPlanUi(
    val id: String,
    val name: String,
    val subtitle: String = "",
    val iconRes: DrawableResource,
    val planRoute: HealthPlanRoute,
    /**
     * 未知状态默认视为不可点击；
     * 只认定 2 为可跳转状态。
     */
    val status: Int? = null
) {
    /**
     * Recomputed from status on every read, so a copy() with a new status changes it too.
     */
    val clickable: Boolean
        get() = status == 2
}
