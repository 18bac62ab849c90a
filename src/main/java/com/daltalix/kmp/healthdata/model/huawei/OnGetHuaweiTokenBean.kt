package com.daltalix.kmp.healthdata.model.huawei

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Huawei OAuth token reply; expiresInTime is the local expiry moment, not part of the reply.
 */
@Serializable
data class OnGetHuaweiTokenBean(
    @SerialName("access_token")
    val accessToken: String = "",
    @SerialName("expires_in")
    val expiresIn: Long = 0L,
    @SerialName("scope")
    val scope: String = "",
    @SerialName("token_type")
    val tokenType: String = "",
    @SerialName("id_token")
    val idToken: String = "",
    @SerialName("refresh_token")
    val refreshToken: String = "",
    val expiresInTime: Long = 0L,
)
