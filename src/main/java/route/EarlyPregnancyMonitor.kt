package route

import kotlinx.serialization.Serializable

/***
 * 早孕监测设备页面route
 *
 */
@Serializable
data class EarlyPregnancyMonitor(
    val gEquipmentId: String?,
    val deviceNo: String?,
    val deviceImg: String?,
    val orderId: String?
)
