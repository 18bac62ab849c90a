/*
 * One report entry with id, name, publish and report dates, month, index and index name; all
 * fields default to null.
 */
package com.daltalix.fhrinstruments.healthplan.bean

data class MultiDisciplinaryReportItem(
    val reportId: String? = null,
    val reportName: String? = null,
    val publishTime: String? = null,
    val reportDate: String? = null,
    val reportMonth: String? = null,
    val reportIndex: Int? = null,
    val reportIndexName: String? = null
)
