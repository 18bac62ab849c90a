/*
 * Holds the header's stage name, task name and page status for display.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_task

data class PregnancyTaskHeaderUi(
    val stageName: String,
    val taskName: String,
    val status: PregnancyTaskPageStatus,
)
