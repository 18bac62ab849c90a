/*
 * Obtains one device location and turns it into a city name through reverse geocoding, reporting
 * the result once through a callback on the main thread. startTracking stores the callback and
 * tries a cached GPS fix, then a cached network fix. Only if neither is handled does it register
 * the listener for live updates. Whichever location arrives first goes to handleLocation, which
 * geocodes it off the main thread with a time limit. stopTracking drops the callback, unregisters
 * the listener and cancels any pending geocoding.
 */
package com.daltalix.kmp.mod_profile.util

import android.annotation.SuppressLint
import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Build
import com.daltalix.kmp.overseas.utils.kmpContext
import java.util.Locale
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull

/**
 * 我的档案页位置获取（仅 Android）：定位后反向地理编码取 locality（城市）。
 *
 * 使用方式：
 * 1. 定位权限满足后调用 [startTracking]；
 * 2. 离开页面时调用 [stopTracking]。
 *
 * 回调 [onCity] 在主线程触发一次（成功或失败均回调，失败时 city 为 null）。
 */
class ProfileLocationManager {

    /**
     * Set by the first location handled after startTracking, so later cached or listener locations
     * are ignored until the next startTracking resets it.
     */
    private var finished: Boolean = false
    private var onCity: ((String?) -> Unit)? = null
    private val locationManager = kmpContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private val geocoder = Geocoder(kmpContext, Locale.getDefault())
    /**
     * The Main dispatcher makes the callback run on the main thread. SupervisorJob keeps one
     * failed job from cancelling the scope, and stopTracking cancels only its children, so the
     * scope stays usable for the next startTracking.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    private val listener = object : LocationListener {
        override fun onLocationChanged(location: Location) {
            handleLocation(location)
        }
    }

    private fun handleLocation(location: Location) {
        if (finished) return
        finished = true
        scope.launch {
            // 15 秒超时防止 geocoding 永久悬挂
            val city = runCatching {
                withTimeoutOrNull(15_000L) {
                    getCityAsync(location.latitude, location.longitude)
                }
            }.getOrNull()
            // city is null when geocoding fails, throws or takes longer than 15 seconds. The
            // callback is read only at this point, so after stopTracking nothing is delivered.
            onCity?.invoke(city)
        }
    }

    /**
     * 从经纬度反向地理编码得到城市名（locality）。
     * Android 13+ 使用 GeocodeListener，低版本回退到同步调用。
     * 使用 suspendCancellableCoroutine 并在 IO 线程执行，避免在主线程阻塞。
     */
    private suspend fun getCityAsync(lat: Double, lon: Double): String? = withContext(Dispatchers.IO) {
        // Each branch resumes the continuation once. On newer Android this is the listener's
        // result or null on error. On older versions it is the first locality from the blocking
        // lookup, run on the IO thread. If the call throws, it is null.
        suspendCancellableCoroutine { continuation ->
            try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    geocoder.getFromLocation(lat, lon, 1,
                        object : Geocoder.GeocodeListener {
                            override fun onGeocode(addresses: MutableList<Address>) {
                                val city = addresses.firstOrNull()?.locality
                                continuation.resume(city)
                            }

                            override fun onError(errorMessage: String?) {
                                continuation.resume(null)
                            }
                        }
                    )
                } else {
                    @Suppress("DEPRECATION")
                    val addresses = geocoder.getFromLocation(lat, lon, 1)
                    continuation.resume(addresses?.firstOrNull()?.locality)
                }
            } catch (e: Exception) {
                continuation.resume(null)
            }
        }
    }

    /**
     * 开始单次定位。
     * @param onCity 定位完成回调（在主线程）；失败时 city 为 null（如无权限、无 GPS、无网络）。
     */
    @SuppressLint("MissingPermission")
    fun startTracking(onCity: (String?) -> Unit) {
        this.onCity = onCity
        finished = false

        // 优先尝试最近一次已知位置
        val lastKnown = runCatching { locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER) }
            .getOrNull() ?: runCatching { locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER) }
            .getOrNull()
        // getLastKnownLocation can throw, for example without permission; runCatching turns that
        // into null, so the network provider is tried next.
        if (lastKnown != null) {
            handleLocation(lastKnown)
        }
        // A handled cached location has already started geocoding, so no live updates are
        // requested.
        if (finished) return

        // 若无缓存位置，请求系统定位（minTime 5s，minDistance 10m）
        // GPS 与 NETWORK 分别请求，一个失败不影响另一个
        @Suppress("DEPRECATION")
        runCatching {
            locationManager.requestLocationUpdates(
                LocationManager.GPS_PROVIDER,
                5000L,
                10f,
                listener
            )
        }
        runCatching {
            // The network provider is registered only when it is enabled. A failed GPS
            // registration is swallowed by its own runCatching and does not prevent this one.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER,
                    5000L,
                    10f,
                    listener
                )
            }
        }
    }

    /**
     * 停止定位并清理（离开页面时调用）。
     */
    fun stopTracking() {
        onCity = null
        runCatching { locationManager.removeUpdates(listener) }
        scope.coroutineContext.cancelChildren()
    }
}
