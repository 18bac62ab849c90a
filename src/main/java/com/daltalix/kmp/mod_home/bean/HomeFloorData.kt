/*
 * Groups two banner lists and two flags, all empty or false by default.
 */
package com.daltalix.kmp.mod_home.bean

data class HomeFloorData(
    val moreFunctions: List<HomeFloorBanner> = emptyList(),
    val recommendAdverts: List<HomeFloorBanner> = emptyList(),
    val hasMoreFunction: Boolean = false,
    val hasRecommendAdvert: Boolean = false,
)
