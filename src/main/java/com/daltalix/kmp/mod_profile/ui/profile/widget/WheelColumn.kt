/*
 * Describes one wheel-picker column: an optional title, its items and the index selected at first.
 */
package com.daltalix.kmp.mod_profile.ui.profile.widget

data class WheelColumn(
    val title: String = "",
    val items: List<String>,
    val initialIndex: Int = 0
)
