/*
 * Immutable record of one monitoring entry, nesting Data, Grade, Id and Result objects.
 */
package com.daltalix.im.bean

/**
 * newbornId and total are typed Any, so readers must check their runtime type before use.
 */
data class FetalHeartMonitorData(
    val data: Data? = null,
    val dataType: Int? = null,
    val grade: Grade? = null,
    val hospitalId: String? = null,
    val id: Id? = null,
    val monitorDate: String? = null,
    val monitorId: String? = null,
    val newbornId: Any? = null,
    val result: Result? = null,
    val total: Any? = null,
    val userId: String? = null
)
