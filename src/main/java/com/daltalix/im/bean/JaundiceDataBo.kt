/*
 * Holds one jaundice monitoring record as an immutable value, pairing baby and user identifiers
 * with the reading, its unit, its time and its result fields.
 */
package com.daltalix.im.bean

/**
 * Every property is nullable and defaults to null, so an instance can be built from any subset of
 * fields, and callers must null-check each one.
 */
data class JaundiceDataBo (
    val age: Int? = null,
    val babyName: String? = null,
    val dateStr: String? = null,
    val growth: String?  = null,
    val hourStr: String?  = null,
    val recordTime: String? = null,
    val timeStr: String?  = null,
    val value: Double? = null,
    val dataSource: String? = null,
    val dataType: Int? = null,
    val description: String? = null,
    val hospitalId: String? = null,
    val jaundice: Double? = null,
    val monitorDate: String? = null,
    val monitorId: String? = null,
    val monitorResults: String? = null,
    val monitorResultsId: Int? = null,
    val position: String? = null,
    val unit: String? = null,
    val userId: String? = null,
    val newbornId: String? = null,
    val color: String? = null
)
