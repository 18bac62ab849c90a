/*
 * Serializable request body pairing an intercourse date string with an integer status.
 */
package com.daltalix.kmp.mod_menstrual_record.bean

import kotlinx.serialization.Serializable

@Serializable
data class IntercourseSaveRequest(
    val intercourseDate: String,
    val status: Int
)
