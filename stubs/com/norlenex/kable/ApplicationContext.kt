// Stand-in for the Kable BLE library (com.norlenex.kable): the application context and the
// location switch, as the library's Android files read them.
package com.norlenex.kable

import android.annotation.SuppressLint
import android.content.Context
import android.location.LocationManager
import androidx.core.content.getSystemService
import androidx.core.location.LocationManagerCompat

/** The running application, as Android's ActivityThread holds it. */
internal val applicationContext: Context
    @SuppressLint("PrivateApi")
    get() = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as? Context
        ?: error("no application is running")

/** Whether location is switched on; null when the device has no location service. */
internal fun isLocationEnabledOrNull(context: Context): Boolean? =
    context.getSystemService<LocationManager>()?.let { LocationManagerCompat.isLocationEnabled(it) }
