/*
 * Classifies a city entry as hot, location or plain city and derives its section header from that
 * type.
 */
package com.daltalix.kmp.mod_profile.bean

/**
 * 城市个
 */
data class CityInfo(
    val name: String? = null,
    val hots: List<String>? = null,
    val isLocation: Boolean = false,
    val pinyin: String? = null
) {
    /**
     * 模块类型
     */
    val itemType: CityItemType
        get() = when {
            // Checked first, so non-empty hots wins even when isLocation is true.
            !hots.isNullOrEmpty() -> CityItemType.HOT
            isLocation -> CityItemType.LOCATION
            else -> CityItemType.CITY
        }

    /**
     * 字母
     */
    fun section(): String = when (itemType) {
        CityItemType.HOT -> "热门城市"
        CityItemType.LOCATION -> "定位"
        CityItemType.CITY -> {
            val char = pinyin?.firstOrNull() ?: return "#"
            // E.g. pinyin "beijing" gives "B"; "1abc" or a missing pinyin gives "#".
            if (char in 'a'..'z' || char in 'A'..'Z') char.uppercase() else "#"
        }
    }
}
