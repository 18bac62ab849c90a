/*
 * Models one record with type, value, unit, source and time fields, each held as a nullable
 * string.
 */
package com.daltalix.kmp.healthdata.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so kotlinx.serialization treats each key as optional and
 * decoding succeeds when keys are missing.
 */
@Serializable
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
    val value: String? = null,
)
