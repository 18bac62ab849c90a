/*
 * Describes one serializable course filter dimension with its options, and derives a shorter label
 * from the dimension name.
 */
package com.daltalix.kmp.mod_course.bean

import kotlinx.serialization.Serializable

/**
 * For example, "Price（yuan）" yields "Price", and a name without brackets is returned whole.
 */
@Serializable
data class ChargingCourseFilterItem(
    val filterDimensionName: String? = null,
    val filterType: Int? = null,
    val filterOptions: List<FilterOption>? = null,
) {
    // 解析括号前的维度名称（支持中英文括号）
    val displayName: String?
        get() = filterDimensionName
            ?.substringBefore("（")
            ?.substringBefore("(")
}
