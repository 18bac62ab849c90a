/*
 * Holds a data source, an authorization flag and an item list, each null by default so that unset
 * differs from empty or false.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.sport_health

import org.jetbrains.compose.resources.DrawableResource

data class SportHealthDataState(
    val source: String? = null, // 数据来源
    val isAuthorized: Boolean? = null, // 是否授权
    val dataList: List<ItemData>? = null,
) {
    /**
     * One row with icon, time, value and unit; value2 and unit2 may be left null.
     */
    data class ItemData(
        val name: String,
        val res: DrawableResource,
        val time: String,
        val value: String,
        val unit: String,
        val value2: String? = null,
        val unit2: String? = null
    )
}
