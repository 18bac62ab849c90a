/*
 * Targets for a download, each carrying a one-byte code from 0x01 to 0x03.
 */
package com.daltalix.ble.protocol.models

sealed class UpgradeTarget(val code: Byte) {
    data object MASTER : UpgradeTarget(0x01)
    data object SLAVE : UpgradeTarget(0x02)
    data object FLASH : UpgradeTarget(0x03)
}
