/*
 * Looks up the device maker's auto-start screen by Build.MANUFACTURER in lower case and opens it.
 * Otherwise it falls back to the app's system details page. A missing map entry is turned into an
 * ActivityNotFoundException, so both cases share one catch. NEW_TASK is added so any Context, not
 * just an Activity, can start either screen.
 */
package com.daltalix.fhrinstruments.utils

import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings

/**
 * Opens the phone maker's auto-start (self-launch) settings, so monitoring reminders keep running;
 * where the maker's screen is unknown or missing, the app's own details page opens instead.
 */
object UtilAppLive {
    /**
     * Keys are lower-case maker names. huawei and honor share one screen.
     */
    private val autoStartScreens = mapOf(
        "huawei" to ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        "honor" to ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        "xiaomi" to ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        "oppo" to ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        "vivo" to ComponentName("com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity"),
        "meizu" to ComponentName("com.meizu.safe", "com.meizu.safe.permission.SmartBGActivity"),
        "samsung" to ComponentName("com.samsung.android.sm_cn", "com.samsung.android.sm.ui.ram.AutoRunActivity"),
    )

    fun startToAutoStartSetting(context: Context) {
        val screen = autoStartScreens[Build.MANUFACTURER.lowercase()]
        try {
            if (screen == null) throw ActivityNotFoundException()
            context.startActivity(Intent().setComponent(screen).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
        } catch (e: Exception) {
            context.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.packageName, null))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        }
    }
}
