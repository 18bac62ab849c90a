/*
 * Pairs a report type's display name with its integer value.
 */
package com.daltalix.kmp.mod_preconception.ui.pregnancy_report_upload

data class ReportTypeOption(
    val name: String,
    val value: Int,
)
