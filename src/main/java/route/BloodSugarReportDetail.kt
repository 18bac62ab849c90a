/*
 * Serializable value where monitorId is required, sugarId defaults to empty and both flags default
 * to true.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class BloodSugarReportDetail(
    val monitorId: String,
    val sugarId: String = "",
    val shouldHideChatCell: Boolean = true,
    val requestSyncData: Boolean = true
)
