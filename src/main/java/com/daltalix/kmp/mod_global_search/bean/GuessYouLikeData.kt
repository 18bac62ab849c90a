/*
 * Holds a serializable list of search problem entries, defaulting to empty when absent.
 */
package com.daltalix.kmp.mod_global_search.bean

import kotlinx.serialization.Serializable

@Serializable
data class GuessYouLikeData(
    val list: List<GlobalSearchProblemData> = emptyList()
)
