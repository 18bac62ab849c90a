/*
 * Wraps one list of GlobalSearchProblemData entries in a single object.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.model

data class GuessYouLikeData(
    val list: List<GlobalSearchProblemData>
)
