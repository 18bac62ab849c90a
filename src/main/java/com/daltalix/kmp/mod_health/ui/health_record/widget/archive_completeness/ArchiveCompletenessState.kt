/*
 * Archive completeness value, null by default, plus a nullable scheme flag defaulting to false.
 */
package com.daltalix.kmp.mod_health.ui.health_record.widget.archive_completeness

data class ArchiveCompletenessState(
    val archiveCompleteness: Int? = null,
    val hasAnyScheme: Boolean? = false,
)
