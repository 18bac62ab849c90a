/*
 * Serializable token, refresh token and expiry value, each nullable and defaulting to null.
 */
package com.daltalix.kmp.healthdata.model

import kotlinx.serialization.Serializable

@Serializable
data class HealthDataTokenBean(
    val token: String? = null,
    val refreshToken: String? = null,
    val expiresInTime: Long? = null
)
