/*
 * A closed set of intents; its only member selects a tab by index.
 */
package com.daltalix.kmp.mod_mine.ui.visit_result

sealed interface VisitResultIntent {

    data class SwitchTab(val index: Int) : VisitResultIntent
}
