/*
 * Holds a sync-settings page state: per-source authorization flags, the current data source and
 * token fields, all nullable and null by default.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

data class OnGetSyncTypePageBean(
    val accessToken: String? = null,
    val appleAuthorized: Boolean? = null,
    val currentDataSource: String? = null,
    val huaweiAuthorized: Boolean? = null,
    val refreshToken: String? = null,
    val tokenExpireTime: String? = null,
    val xiaomiAuthorized: Boolean? = null
)
