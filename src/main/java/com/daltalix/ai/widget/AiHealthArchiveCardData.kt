/*
 * Holds the optional display strings for one health-archive card, and every field defaults to
 * null.
 */
package com.daltalix.ai.widget

data class AiHealthArchiveCardData(
    val pregnancyStatusText: String? = null,
    val pregnancyWeekText: String? = null,
    val heightText: String? = null,
    val weightText: String? = null,
    val pastHistory: String? = null
)
