/*
 * Models the kinds of rows in a report list (section headers, report cards and MDT cards), each
 * giving a key made of a kind prefix plus its title or id.
 */
package com.daltalix.kmp.mod_mine.ui.health_report

sealed interface HealthReportRow {
    /**
     * The prefix keeps keys apart across kinds: header "a" gives "header-a", and a report with id
     * "a" gives "report-a". Two headers with the same title get the same key.
     */
    val key: String

    data class SectionHeader(
        val title: String,
    ) : HealthReportRow {
        override val key: String get() = "header-$title"
    }

    data class ReportCard(
        val id: String,
        val type: Int,
        val title: String,
        val alias: String?,
    ) : HealthReportRow {
        override val key: String get() = "report-$id"
    }

    data class MdtCard(
        val id: String,
        val subtitle: String,
    ) : HealthReportRow {
        override val key: String get() = "mdt-$id"
    }
}
