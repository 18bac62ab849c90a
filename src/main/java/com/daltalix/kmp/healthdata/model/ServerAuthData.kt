/*
 * Serializable record of health sources, the current source, an authorization flag and a token;
 * every field defaults to null or false.
 */
package com.daltalix.kmp.healthdata.model

import kotlinx.serialization.Serializable

@Serializable
data class ServerAuthData(
    val sourceList: List<HealthDataSourceEnum>? = null,
    val curSource: HealthDataSourceEnum? = null,
    val isAuthorized: Boolean = false,
    val tokenBean: HealthDataTokenBean? = null
)
