/*
 * Holds one user's data-source record (tokens, auth status, sync time, audit fields) as a
 * kotlinx-serializable value.
 */
package com.daltalix.kmp.healthdata.model

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so callers may set any subset, and decoding accepts input that
 * leaves any key out.
 */
@Serializable
data class SaveOrUpdateCurrentDataSourceRequestBean(
    val accessToken: String? = null,
    val authStatus: Int? = null,
    val createId: String? = null,
    val createTime: String? = null,
    val currentDataSourceFlag: Int? = null,
    val lastSyncTime: String? = null,
    val modifyId: String? = null,
    val modifyTime: String? = null,
    val platform: String? = null,
    val refreshToken: String? = null,
    val tokenExpireTime: String? = null,
    val userId: String? = null
)
