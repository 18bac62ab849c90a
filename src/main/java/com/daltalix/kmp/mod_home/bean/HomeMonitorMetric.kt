/*
 * Holds one named metric reading as strings, optionally with a second value and unit.
 */
package com.daltalix.kmp.mod_home.bean

data class HomeMonitorMetric(
    val name: String,
    val value: String,
    val unit: String = "",
    val value2: String? = null,
    val unit2: String? = null
)
