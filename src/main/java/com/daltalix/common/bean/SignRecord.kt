/*
 * Holds one read-only record of an order being signed, with signer, time and device details.
 */
package com.daltalix.common.bean

/**
 * Ids and numeric flags are non-null; text fields may be null.
 */
data class SignRecord(
    val appVersion: String?,
    val createTime: String?,
    val deviceModel: String?,
    val id: Long,
    val ipAddress: String?,
    val isDeleted: Int,
    val macAddress: String?,
    val modifyTime: String?,
    val orderId: Long,
    val phone: String?,
    val protocolVersion: String?,
    val signTime: String?,
    val source: Int,
    val userId: Long,
    val userName: String?
)
