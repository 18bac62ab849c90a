/*
 * Maps an integer code to the section the page first scrolls to, each non-NONE entry carrying its
 * heading text.
 */
package com.daltalix.kmp.mod_baby_growth.ui.week_change

/**
 * 周变化页首次滚动定位。
 */
enum class WeekChangeScrollPosition(val value: Int, val titleKeyword: String?) {
    NONE(0, null),
    MOM(1, "准妈妈本周概况"),
    FETAL(2, "宝宝发育概括");

    companion object {
        /**
         * Any unmatched code, e.g. 5, yields NONE.
         */
        fun from(value: Int): WeekChangeScrollPosition =
            entries.firstOrNull { it.value == value } ?: NONE
    }
}
