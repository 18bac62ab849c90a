/*
 * Lists the user actions the record-details screen sends, including the thumbnail row's
 * SelectImage and DeleteImage carrying a list index.
 */
package com.daltalix.kmp.mod_health.ui.record_details

sealed interface RecordDetailsIntent {
    data class UpdateField(val index: Int, val value: String) : RecordDetailsIntent
    /**
     * Each picker sheet has an open, a dismiss and a confirm intent, and the confirm intent
     * carries the chosen value as a string.
     */
    data object OpenReportTypeSheet : RecordDetailsIntent
    data object DismissReportTypeSheet : RecordDetailsIntent
    data class ConfirmReportType(val value: String) : RecordDetailsIntent
    data object OpenCheckTimeSheet : RecordDetailsIntent
    data object DismissCheckTimeSheet : RecordDetailsIntent
    data class ConfirmCheckTime(val value: String) : RecordDetailsIntent
    data class SelectImage(val index: Int) : RecordDetailsIntent
    data class DeleteImage(val index: Int) : RecordDetailsIntent
    data object PreviewSelectedImage : RecordDetailsIntent
    data object Save : RecordDetailsIntent
}
