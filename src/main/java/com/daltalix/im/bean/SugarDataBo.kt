/*
 * Holds one reading as an immutable value: its value with minValue and maxValue bounds, unit,
 * result text and ids, user and hospital ids, and recordTime.
 */
package com.daltalix.im.bean

/**
 * Every property is nullable and defaults to null, so a record can be built from any subset of
 * fields.
 */
data class SugarDataBo(
    val dataSource: String? = null,
    val dataType: Int? = null,
    val description: String? = null,
    val hospitalId: String? = null,
    val maxValue: Double? = null,
    val minValue: Double? = null,
    val monitorDate: String? = null,
    val monitorId: String? = null,
    val monitorResults: String? = null,
    val monitorResultsId: Int? = null,
    val recordTime: Long? = null,
    val result: String? = null,
    val resultId: Int? = null,
    val type: Int? = null,
    val typeRemark: String? = null,
    val unit: String? = null,
    val userId: String? = null,
    val value: Double? = null
)
