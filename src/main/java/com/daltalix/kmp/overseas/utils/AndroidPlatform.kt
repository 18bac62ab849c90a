/*
 * Identifies the running platform as Android and names it with the device's SDK level.
 */
package com.daltalix.kmp.overseas.utils

import android.os.Build

class AndroidPlatform : PlatformApi {
    override val name: String = "Android ${Build.VERSION.SDK_INT}"
    override val isIos: Boolean = false
    override val isAndroid: Boolean = true
}
