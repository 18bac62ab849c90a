/*
 * Serializable value holding a monitor id plus two flags that both default to true.
 */
package route

import kotlinx.serialization.Serializable

@Serializable
data class BloodPressureReportDetail(
    val monitorId: String,
    val shouldHideChatCell: Boolean = true,
    val requestSyncData: Boolean = true
)
