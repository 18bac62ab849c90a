/*
 * Immutable holder for a report identifier, image strings and a result string.
 */
package com.daltalix.fhrinstruments.healthplan.bean

data class ReportResult(
    val _id: String?,
    val images: List<String>?,
    val result: String?
)
