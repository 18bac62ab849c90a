/*
 * One-shot events for the visit result page; only a toast event exists.
 */
package com.daltalix.kmp.mod_mine.ui.visit_result

sealed interface VisitResultSideEffect {
    data class ShowToast(val message: String) : VisitResultSideEffect
}
