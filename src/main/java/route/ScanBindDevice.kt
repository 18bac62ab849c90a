/*
 * Holds a required device type id plus optional item, type and user details as one serializable
 * value.
 */
package route

import kotlinx.serialization.Serializable

/**
 * Only typeId has no default, so decoding fails without it, while missing fields become null or
 * false.
 */
@Serializable
data class ScanBindDevice(
    val typeId: Int,
    val itemId: String? = null,
    val itemName: String? = null,
    val itemBluetoothName: String? = null,
    val itemImgUrl: String? = null,
    val itemDescription: String? = null,
    val typeName: String? = null,
    val myDeviceType: Int? = null,
    val navigateToMonitorOnSuccess: Boolean = false,
    val userId: String? = null
)
