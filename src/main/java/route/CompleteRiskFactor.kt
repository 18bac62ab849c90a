/*
 * A serializable holder of one required string; decoding fails when that field is absent.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class CompleteRiskFactor(val pregnantRiskFactor: String)
