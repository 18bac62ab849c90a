/*
 * Serializable immutable filter entry; all three fields are nullable and default to null.
 */
package com.daltalix.kmp.mod_course.bean

import kotlinx.serialization.Serializable

@Serializable
data class FilterOption(
    val id: String? = null,
    val name: String? = null,
    val value: String? = null,
)
