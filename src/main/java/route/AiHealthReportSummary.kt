/*
 * A serializable navigation route that carries a single string argument, data.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class AiHealthReportSummary(val data: String)
