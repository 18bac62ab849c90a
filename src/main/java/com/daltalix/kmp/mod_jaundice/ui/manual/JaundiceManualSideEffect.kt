/*
 * One-shot outcomes of the manual entry screen: navigate to a monitor's detail view, or show a
 * toast.
 */
package com.daltalix.kmp.mod_jaundice.ui.manual

sealed interface JaundiceManualSideEffect {
    data class NavigateToDetail(
        val monitorId: String,
        val newbornId: String,
        val shouldHideChatCell: Boolean
    ) : JaundiceManualSideEffect
    data class ShowToast(val message: String) : JaundiceManualSideEffect
}
