/*
 * Maps integer search type codes to named categories, with fromSearchType doing the reverse
 * lookup.
 */
package com.daltalix.kmp.mod_global_search.bean

enum class GlobalSearchType(val searchType: Int, val searchTypeName: String) {
    ALL(0, "综合"),
    TOOL(1, "工具"),
    POPULARIZATION_OF_SCIENCE(2, "科普视频"),
    GROW_TUTORIAL(3, "成长教程"),
    SUGAR_CONTROL(4, "控糖"),
    USER_KNOWLEDGE(5, "孕妇端知识"),
    CONVERSATION(6, "话题"),
    DYNAMICS(7, "帖子"),
    SERVICE_PACKAGE(8, "套包"),
    USER(10, "用户");

    companion object {
        /**
         * A null input or an unused code such as 9 yields null instead of throwing.
         */
        fun fromSearchType(type: Int?): GlobalSearchType? =
            entries.firstOrNull { type != null && it.searchType == type }
    }
}
