/*
 * Pairs an optional name with a required reportId, so decoding fails without it.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class InspectionReportDetails(val reportId: Long, val vipObstetricsName: String? = null)
