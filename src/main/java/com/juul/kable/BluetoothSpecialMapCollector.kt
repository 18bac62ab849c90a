/*
 * Turns each received broadcast into a nullable location-enabled flag and forwards it to the
 * wrapped downstream collector.
 */
package com.juul.kable

import android.content.Intent
import android.location.LocationManager
import android.os.Build
import androidx.core.content.getSystemService
import androidx.core.location.LocationManagerCompat
import com.daltalix.common.base.BaseApplication
import kotlinx.coroutines.flow.FlowCollector

class BluetoothSpecialMapCollector<T>(private val downstream: FlowCollector<Boolean?>) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // The unchecked cast throws ClassCastException if anything other than an Intent arrives.
        val intent = value as Intent
        // On API 30 the broadcast carries the location provider state; elsewhere it is queried directly.
        val enabled: Boolean? = if (Build.VERSION.SDK_INT == 30) intent.getBooleanExtra("android.location.extra.PROVIDER_ENABLED", false) else BaseApplication.instance.getSystemService<LocationManager>()?.let(LocationManagerCompat::isLocationEnabled)

        downstream.emit(enabled)
    }
}
