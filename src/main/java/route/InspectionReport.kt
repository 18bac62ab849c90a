/*
 * Serializable set of four optional strings, each null when absent from decoded input.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class InspectionReport(val reportType: String? = null,
  val vipObstetricsName: String? = null,
  val vipObstetricsId: String? = null,
  val hospitalRoundId: String? = null,)
