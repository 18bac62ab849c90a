// Stand-in for moko-permissions-bluetooth (dev.icerock.moko.permissions.bluetooth), whose Android build
// is not served: each permission names the runtime permissions Android asks for it.
package dev.icerock.moko.permissions.bluetooth

import android.Manifest
import android.content.Context
import android.os.Build
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionDelegate
import dev.icerock.moko.permissions.PermissionState

/** Android 12 split Bluetooth into runtime permissions; before it, scanning needed fine location. */
private class BluetoothDelegate(private val fromS: List<String>, private val beforeS: List<String>) :
    PermissionDelegate {
    override fun getPermissionStateOverride(applicationContext: Context): PermissionState? = null

    override fun getPlatformPermission(): List<String> =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) fromS else beforeS
}

private val legacyBluetooth = listOf(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN)

private object BluetoothLePermission : Permission {
    override val delegate: PermissionDelegate = BluetoothDelegate(
        listOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT),
        legacyBluetooth + Manifest.permission.ACCESS_FINE_LOCATION,
    )
}

private object BluetoothScanPermission : Permission {
    override val delegate: PermissionDelegate = BluetoothDelegate(
        listOf(Manifest.permission.BLUETOOTH_SCAN),
        legacyBluetooth + Manifest.permission.ACCESS_FINE_LOCATION,
    )
}

private object BluetoothAdvertisePermission : Permission {
    override val delegate: PermissionDelegate =
        BluetoothDelegate(listOf(Manifest.permission.BLUETOOTH_ADVERTISE), legacyBluetooth)
}

private object BluetoothConnectPermission : Permission {
    override val delegate: PermissionDelegate =
        BluetoothDelegate(listOf(Manifest.permission.BLUETOOTH_CONNECT), legacyBluetooth)
}

val Permission.Companion.BLUETOOTH_LE: Permission get() = BluetoothLePermission
val Permission.Companion.BLUETOOTH_SCAN: Permission get() = BluetoothScanPermission
val Permission.Companion.BLUETOOTH_ADVERTISE: Permission get() = BluetoothAdvertisePermission
val Permission.Companion.BLUETOOTH_CONNECT: Permission get() = BluetoothConnectPermission
