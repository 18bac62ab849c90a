/*
 * Maps a card type string to a CardType constant; each constant's type string equals its own name.
 */
package com.daltalix.kmp.ai.mapper

/**
 * 推荐卡片类型枚举。
 */
enum class CardType(val type: String) {
    COURSE("COURSE"),
    SCALE("SCALE"),
    MICRO_EXERCISE("MICRO_EXERCISE"),
    HELP("HELP"),
    COUNSELOR("COUNSELOR"),
    SPORT_REHAB_THERAPIST("SPORT_REHAB_THERAPIST"),
    HOME_HEALTH("HOME_HEALTH");

    companion object {
        /**
         * The match is exact and case-sensitive; a null or unknown string returns null.
         */
        fun createByType(type: String?): CardType? {
            return entries.find { it.type == type }
        }
    }
}
