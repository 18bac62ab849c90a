/*
 * Holds a serializable payload of access and refresh tokens, a data source name, a sync time and a
 * list of named health readings with string values and a unit.
 */
package com.daltalix.kmp.healthdata.model

import kotlinx.serialization.Serializable

@Serializable
data class OnGetSportHealthCardDataBean(val accessToken: String? = null, val currentDataSource: String? = null, val refreshToken: String? = null, val syncTime: Long? = null, val healthData: MutableList<HealthDataBean>? = null) {

    /**
     * Every field defaults to null, so kotlinx.serialization can decode readings that leave out
     * any key.
     */
    @Serializable
    data class HealthDataBean(val dataName: String? = null, val dataTwoValue: String? = null, val dataUnit: String? = null, val dataValue: String? = null)
}
