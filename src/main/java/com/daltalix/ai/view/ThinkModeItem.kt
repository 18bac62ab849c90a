/*
 * Text, description and icon shown for one ThinkMode row in the popup.
 */
package com.daltalix.ai.view

data class ThinkModeItem(
    val mode: ThinkMode,
    val title: String,
    val desc: String,
    val iconRes: Int,
)
