/*
 * Describes one record in a list with sync status: a typed value with its unit, source, owner and
 * timestamps.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

/**
 * Every field, including times and value, is a nullable String, so callers must null-check and
 * parse.
 */
data class OnListWithSyncStatusItemBean(
    val createTime: String? = null,
    val dataType: String? = null,
    val dataTypeDesc: String? = null,
    val dataTypeName: String? = null,
    val extra: String? = null,
    val id: String? = null,
    val recordTime: String? = null,
    val source: String? = null,
    val syncTime: String? = null,
    val unit: String? = null,
    val userId: String? = null,
    val value: String? = null
)
