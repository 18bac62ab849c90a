/*
 * Models one city-list row and derives its adapter view type and group header from its fields.
 * itemType is fixed once at construction from hots and isLocation. section is recomputed on every
 * read from itemType and the mutable pinyin, so pinyin must be set before headers are built.
 */
package com.daltalix.account.bean

import com.chad.library.adapter.base.entity.MultiItemEntity
import java.util.Locale
import java.util.regex.Pattern

/**
 * 城市数据实体
 */
data class CityInfo(
        /**
         * 城市名
         */
        val name: String? = null,
        /**
         * 区域
         */
        val area: List<String>? = null,
        /**
         * 热门城市
         */
        val hots: List<String>? = null,
        /**
         * 是否是定位的城市
         */
        val isLocation: Boolean = false
) : MultiItemEntity {

        /**
         * MultiItem多类型，一般使用这个作为type
         */
        override val itemType: Int = when {
                // Hot-city rows take priority over the location flag, so a row with both non-empty
                // hots and isLocation gets type 2.
                !hots.isNullOrEmpty() -> {
                        2
                }
                isLocation -> {
                        1
                }
                else -> {
                        0
                }

        }


        /**
         * 拼音，用于获取分组首字母
         */
        var pinyin: String? = null

        val section: String get() {
                when (itemType) {
                        1 -> return "定位"
                        2 -> return "热门城市"
                }
                // Letter headers take the first pinyin character and uppercase it, so "beijing"
                // gives "B" and "1x" gives "#".
                return if (pinyin.isNullOrBlank()) {
                        "#"
                } else {
                        val substring: String = pinyin!!.substring(0, 1)
                        val matches: Boolean = Pattern.compile("[a-zA-Z]").matcher(substring).matches()
                        if (matches) {
                                substring.uppercase(Locale.ROOT)
                        } else {
                                "#"
                        }
                }
        }


}
