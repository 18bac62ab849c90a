package route

import kotlinx.serialization.Serializable

/**
 * 设备详情
 */
@Serializable
data class DeviceDetail(
    val equipmentUserId: String,
    val detailId: String?,
    val title: String?
)
