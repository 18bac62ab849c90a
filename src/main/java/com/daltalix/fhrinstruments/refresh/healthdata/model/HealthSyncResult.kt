/*
 * Holds the raw JSON text of each of the five health metrics, with null for any metric that is
 * absent.
 */
package com.daltalix.fhrinstruments.refresh.healthdata.model

data class HealthSyncResult(
    val stepsJson: String? = null,
    val heartRateJson: String? = null,
    val hrvJson: String? = null,
    val temperatureJson: String? = null,
    val sleepJson: String? = null
)
