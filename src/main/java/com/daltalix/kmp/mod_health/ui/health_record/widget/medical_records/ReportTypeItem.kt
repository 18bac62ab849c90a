/*
 * One report type with its name and count; every field must be supplied.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.medical_records

data class ReportTypeItem(
    val reportType: Int,
    val name: String,
    val count: Int
)
