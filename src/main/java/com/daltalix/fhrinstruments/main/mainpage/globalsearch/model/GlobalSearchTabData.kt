/*
 * Pairs a search-type code with the title shown for it.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.model

data class GlobalSearchTabData(
    val searchType: Int,
    val title: String
)
