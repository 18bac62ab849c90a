/*
 * Immutable holder for a consent record, with every field nullable.
 */
package com.daltalix.common.bean

/**
 * Only phone, source and userName have no default, so each constructor call must pass them, even
 * as null.
 */
data class SaveConsentRecord(

    val appVersion: String? = null,

    val deviceModel: String? = null,

    val ipAddress: String? = null,

    val macAddress: String? = null,

    val orderId: Long? = null,

    val phone: String?,

    val protocolVersion: String? = null,

    val signTime: String? = null,

    val source: Int?,

    val userId: String? = null,

    val userName: String?,

    val type:Int?=null

)
