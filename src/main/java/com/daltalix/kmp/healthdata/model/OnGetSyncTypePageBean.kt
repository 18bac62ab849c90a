/*
 * Carries the sync-type page data, with tokens, their expiry, the current data source and three
 * authorization flags.
 */
package com.daltalix.kmp.healthdata.model

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so deserialization accepts payloads that omit any key.
 */
@Serializable
data class OnGetSyncTypePageBean(
    val accessToken: String? = null,
    val appleAuthorized: Boolean? = null,
    val currentDataSource: String? = null,
    val huaweiAuthorized: Boolean? = null,
    val refreshToken: String? = null,
    val tokenExpireTime: String? = null,
    val xiaomiAuthorized: Boolean? = null
)
