// Stand-in for moko-permissions-location (dev.icerock.moko.permissions.location), whose Android build
// is not served.
package dev.icerock.moko.permissions.location

import android.Manifest
import android.content.Context
import android.os.Build
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionDelegate
import dev.icerock.moko.permissions.PermissionState

private class LocationDelegate(private val permissions: () -> List<String>) : PermissionDelegate {
    override fun getPermissionStateOverride(applicationContext: Context): PermissionState? = null
    override fun getPlatformPermission(): List<String> = permissions()
}

private val foreground = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/** Precise location; Android grants it only together with coarse location. */
private object LocationPermission : Permission {
    override val delegate: PermissionDelegate = LocationDelegate { foreground }
}

private object CoarseLocationPermission : Permission {
    override val delegate: PermissionDelegate =
        LocationDelegate { listOf(Manifest.permission.ACCESS_COARSE_LOCATION) }
}

/** Background location is its own permission from Android 10 on; before it, foreground covers it. */
private object BackgroundLocationPermission : Permission {
    override val delegate: PermissionDelegate = LocationDelegate {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            foreground + Manifest.permission.ACCESS_BACKGROUND_LOCATION
        } else {
            foreground
        }
    }
}

val Permission.Companion.LOCATION: Permission get() = LocationPermission
val Permission.Companion.COARSE_LOCATION: Permission get() = CoarseLocationPermission
val Permission.Companion.BACKGROUND_LOCATION: Permission get() = BackgroundLocationPermission
