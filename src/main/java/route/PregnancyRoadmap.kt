/*
 * Serializable value of five optional strings and one optional flag.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class PregnancyRoadmap(
    val q05: String? = null,
    val q06: String? = null,
    val debugStartStage: String? = null,
    val currentStage: String? = null,
    val treatmentOption: String? = null,
    val showDebugPanel: Boolean? = true
)
