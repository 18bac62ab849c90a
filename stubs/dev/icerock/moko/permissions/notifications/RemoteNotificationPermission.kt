// Stand-in for moko-permissions-notifications (dev.icerock.moko.permissions.notifications), whose
// Android build is not served.
package dev.icerock.moko.permissions.notifications

import android.Manifest
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import dev.icerock.moko.permissions.Permission
import dev.icerock.moko.permissions.PermissionDelegate
import dev.icerock.moko.permissions.PermissionState

/**
 * From Android 13 on, posting notifications is a runtime permission. Before it there is nothing to
 * ask: the state is whether the user left notifications on in the system settings.
 */
private object RemoteNotificationPermission : Permission {
    override val delegate: PermissionDelegate = object : PermissionDelegate {
        override fun getPermissionStateOverride(applicationContext: Context): PermissionState? {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) return null
            return if (NotificationManagerCompat.from(applicationContext).areNotificationsEnabled()) {
                PermissionState.Granted
            } else {
                PermissionState.DeniedAlways
            }
        }

        override fun getPlatformPermission(): List<String> =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                listOf(Manifest.permission.POST_NOTIFICATIONS)
            } else {
                emptyList()
            }
    }
}

val Permission.Companion.REMOTE_NOTIFICATION: Permission get() = RemoteNotificationPermission
