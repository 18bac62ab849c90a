/*
 * Holds the fields of one record tied to a message, group and user. Every property is nullable
 * with a null default, so callers can build it from any subset.
 */
package com.daltalix.im.bean

/**
 * The reportIdList reference is val, but the list itself is mutable, so its contents can change
 * after construction.
 */
data class OnGetDiagnosticRecordDetailBean(
    val content: String? = null,
    val groupId: String? = null,
    val hospitalName: String? = null,
    val id: String? = null,
    val mobile: String? = null,
    val msgId: String? = null,
    val obstetricRoundId: String? = null,
    val obstetricRoundName: String? = null,
    val prenatalSummary: String? = null,
    val recordContent: String? = null,
    val reportIdList: MutableList<String>? = null,
    val sendName: String? = null,
    val sendTime: String? = null,
    val sendTimestamp: Long? = null,
    val serviceName: String? = null,
    val userId: String? = null,
    val userName: String? = null
)
