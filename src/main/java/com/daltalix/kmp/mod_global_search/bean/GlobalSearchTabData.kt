/*
 * Serializable search tab pairing a search type code with its title.
 */
package com.daltalix.kmp.mod_global_search.bean

import kotlinx.serialization.Serializable

@Serializable
data class GlobalSearchTabData(
    val searchType: Int = 0,
    val title: String = ""
)
