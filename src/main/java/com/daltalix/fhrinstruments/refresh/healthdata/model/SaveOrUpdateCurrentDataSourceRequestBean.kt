/*
 * Holds data-source record fields such as tokens, auth status, timestamps and user id, with every
 * field nullable and defaulting to null.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

/**
 * Since every field defaults to null, callers can set only the values they have; times and tokens
 * stay plain strings and are not parsed.
 */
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
    val userId: String? = null,
)
