/*
 * Serializable request holding a list of parent ids and a boolean flag, both defaulting when
 * omitted.
 */
package com.daltalix.kmp.overseas.bean

import kotlinx.serialization.Serializable

@Serializable
data class DictionaryRequest(
    val parentIds: List<String> = emptyList(),
    val allStatus: Boolean = false,
)
