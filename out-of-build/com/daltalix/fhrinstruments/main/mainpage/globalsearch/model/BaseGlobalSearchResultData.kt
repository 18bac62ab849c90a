/*
 * Open base class for search results that holds a nullable id, a search type and highlight
 * strings.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.model

open class BaseGlobalSearchResultData {
    var id: String? = null
    var searchType: Int? = null
    var highlights: List<String>? = null
}
