/*
 * Supplies the Android NotificationPermissionChecker to Compose, remembered per LocalContext so
 * that recomposition reuses one object. isEnabled asks NotificationManagerCompat through the
 * application context. openSettings first tries the app's notification settings screen and then
 * the app details screen.
 */
package com.daltalix.kmp.overseas

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.NotificationManagerCompat

@Composable
fun rememberNotificationPermissionChecker(): NotificationPermissionChecker {
    val context = LocalContext.current
    return remember(context) {
        object : NotificationPermissionChecker {
            override fun isEnabled(): Boolean =
                NotificationManagerCompat.from(context.applicationContext).areNotificationsEnabled()

            override fun openSettings() {
                // Any exception here, such as no activity handling this action, falls through to
                // the app details screen.
                try {
                    context.startActivity(
                        Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS).apply {
                            putExtra(Settings.EXTRA_APP_PACKAGE, context.packageName)
                        }
                    )
                    // Returning here keeps the fallback from opening a second settings screen.
                    return
                } catch (_: Exception) {
                }

                // This is the fallback screen, and a failure here is swallowed too, so
                // openSettings never throws and may open nothing.
                try {
                    context.startActivity(
                        Intent(
                            Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", context.packageName, null)
                        )
                    )
                } catch (_: Exception) {
                }
            }
        }
    }
}
