/*
 * Serializable tally pairing a numeric state and its description with a count.
 */
package com.daltalix.kmp.mod_health.bean

import kotlinx.serialization.Serializable

@Serializable
data class ReportTypeCountBO(
    val state: Int = 0,
    val desc: String = "",
    val count: Int = 0
)
