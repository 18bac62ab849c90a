/*
 * Groups serializable route values under one sealed type; SyncOrAuthorized carries a source
 * string.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.route

import kotlinx.serialization.Serializable

sealed interface HealthDataRoute {
    @Serializable
    data object Source:HealthDataRoute
    @Serializable
    data class SyncOrAuthorized(val source:String):HealthDataRoute
}
