/*
 * Pairs a health data source with an authorization flag that defaults to false; @Serializable lets
 * kotlinx serialization encode it.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

import com.daltalix.kmp.healthdata.model.HealthDataSourceEnum
import kotlinx.serialization.Serializable

@Serializable
data class HealthDataSourceUiState(
    val source: HealthDataSourceEnum,
    val isAuthorized: Boolean = false
)
