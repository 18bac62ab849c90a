package com.daltalix.ble.protocol.models

import android.icu.util.VersionInfo

/**
 * The protocol version defaults to 1 and the others to 0. The sub, soft boot and recovery firmware
 * versions stay null unless they are given.
 */
data class DeviceVersions(
    val firmwareVersion: VersionInfo = VersionInfo.getInstance(0),
    val hardwareVersion: VersionInfo = VersionInfo.getInstance(0),
    val protocolVersion: VersionInfo = VersionInfo.getInstance(1),
    val subFirmwareVersion: VersionInfo? = null,
    val subHardwareVersion: VersionInfo? = null,
    val softBootVersion: VersionInfo? = null,
    val recoveryFirmwareVersion: VersionInfo? = null
) {

    /**
     * Shows only the firmware and hardware versions. Protocol and sub versions are left out.
     */
    override fun toString() =
        "v${firmwareVersion.major}.${firmwareVersion.minor}.${firmwareVersion.milli} " +
                "& v${hardwareVersion.major}.${hardwareVersion.minor}"
}
