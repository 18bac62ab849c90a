/*
 * Immutable holder for a problem entry's id, rank and text, with highlights optional and null by
 * default.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.model

data class GlobalSearchProblemData(
    val id: String?,
    val rank: Int?,
    val problem: String?,
    val highlights: List<String>? = null,
)
