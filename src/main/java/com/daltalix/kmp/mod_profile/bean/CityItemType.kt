package com.daltalix.kmp.mod_profile.bean

/**
 * 项类型
 * mod-profile
 */

enum class CityItemType {
    /**
     *  城市
     */
    CITY,

    /**
     * 定位
     */
    LOCATION,

    /**
     * 热门
     */
    HOT
}
