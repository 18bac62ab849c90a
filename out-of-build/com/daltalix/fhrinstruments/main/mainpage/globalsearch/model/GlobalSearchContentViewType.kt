/*
 * Maps the two global search view states, content and result, to the integer codes 0 and 1.
 */
package com.daltalix.fhrinstruments.main.mainpage.globalsearch.model

enum class GlobalSearchContentViewType(val type: Int) {
    SEARCH_CONTENT(0),
    SEARCH_RESULT(1),
}
