/*
 * Events the history screen acts on. The only one asks it to open a record's detail page by
 * monitor id.
 */
package com.daltalix.kmp.mod_jaundice.ui.history

sealed interface JaundiceRecordHistorySideEffect {
    data class NavigateToDetail(val monitorId: String) : JaundiceRecordHistorySideEffect
}
