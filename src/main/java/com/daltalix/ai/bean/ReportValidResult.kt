/*
 * Carries a nullable item list and a nullable readable integer, both defaulting to null.
 */
package com.daltalix.ai.bean

data class ReportValidResult(
    val items: List<Item>? = null,
    val readable: Int? = null
)
