/*
 * Serializable record holding report begin and end times, id, numeric status and type, and an
 * alias name.
 */
package com.daltalix.kmp.mod_mine.bean

import kotlinx.serialization.Serializable

/**
 * Null defaults let kotlinx.serialization decode input that omits any of these keys.
 */
@Serializable
data class HealthReportInfo(
	val beginTime: String? = null,
	val endTime: String? = null,
	val id: String? = null,
	val status: Int? = null,
	val type: Int? = null,
	val reportNameAlias: String? = null
)
