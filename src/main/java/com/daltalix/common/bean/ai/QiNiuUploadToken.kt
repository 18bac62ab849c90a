package com.daltalix.common.bean.ai

/**
 * A Qiniu upload token.
 */
data class QiNiuUploadToken(
    val bucket: String,
    val expireAt: Long,
    val issuedForHospitalId: Long,
    val issuedForUserId: Long,
    val key: String,
    val uploadToken: String,
    val uploadUrl: String,
)
