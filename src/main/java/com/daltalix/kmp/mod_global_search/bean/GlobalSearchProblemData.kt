/*
 * Search result for one problem, read by kotlinx.serialization with custom serializers for id and
 * rank.
 */
package com.daltalix.kmp.mod_global_search.bean

import com.daltalix.kmp.mod_mine.bean.FlexibleStringSerializer
import com.daltalix.kmp.mod_mine.bean.FlexibleIntSerializer

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent keys decode without error.
 */
@Serializable
data class GlobalSearchProblemData(
    @Serializable(with = FlexibleStringSerializer::class)
    val id: String? = null,
    @Serializable(with = FlexibleIntSerializer::class)
    val rank: Int? = null,
    val problem: String? = null,
    val highlights: List<String>? = null
)
