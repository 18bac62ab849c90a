/*
 * Shared helpers that work from the application context. They convert between dp, sp and pixels
 * with the current display metrics, report screen and status bar sizes, look up resources, and
 * write JSON through a new Gson on each call. The Bluetooth helpers pick scan and connect
 * permissions on Android 12 and later, and location permissions before it. Once permissions are
 * granted, isBLeOpenSdkVersion checks that Bluetooth and, below Android 12, location are switched
 * on. It records in the RequestMark which settings screen it opened, so the result can be matched
 * to these request codes.
 */
package com.daltalix.common.ext

import android.Manifest
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.ble.BluetoothNewScanHelper
import com.google.gson.Gson
import kotlin.math.roundToInt

/**
 * 蓝牙相关 startActivityForResult 请求码
 */
const val BLE_REQUEST_CODE_PERMISSION = 111
/**
 * The three codes differ so that onActivityResult can tell which request came back.
 */
const val BLE_REQUEST_CODE_OPEN_GPS = 222
const val BLE_REQUEST_CODE_OPEN_BLE = 333

private val appContext: Context get() = BaseApplication.instance

/**
 * Read on every use rather than cached, so conversions follow the current display metrics.
 */
private val density: Float get() = appContext.resources.displayMetrics.density

// ---------- 尺寸 ----------

fun dp2px(dp: Float): Int = (dp * density).roundToInt()

/**
 * JvmName keeps this extension from clashing on the JVM with dp2px(Float), which compiles to the
 * same static signature; the other renamed extensions work the same way. Example: with density
 * 2.75, 10 dp gives 27.5, which roundToInt makes 28.
 */
@JvmName("floatDp2px")
fun Float.dp2px(): Int = dp2px(this)

fun getDp(dp: Int): Int = dp2px(dp.toFloat())

@JvmName("intGetDp")
fun Int.getDp(): Int = getDp(this)

/**
 * Rounds to whole dp: with density 2.75, 28 px gives 10.18 and returns 10, while Int.px2dp returns
 * the unrounded 10.18.
 */
fun px2dp(px: Int): Int = (px / density).roundToInt()

@JvmName("intPx2dp")
fun Int.px2dp(): Float = this / density

/**
 * applyDimension with SP scales by the user's font size setting as well as by density.
 */
fun sp2px(sp: Float): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, appContext.resources.displayMetrics)

fun Int.px2sp(): Float = this / appContext.resources.displayMetrics.scaledDensity

fun getScreenWidth(): Int = appContext.resources.displayMetrics.widthPixels

fun getScreenHeight(): Int = appContext.resources.displayMetrics.heightPixels

fun getStatusBarHeight(): Int = StatusBarUtils.getStatusBarHeight()

// ---------- 资源 ----------

fun getColorExt(id: Int): Int = ContextCompat.getColor(appContext, id)

@JvmName("intGetColorExt")
fun Int.getColorExt(): Int = getColorExt(this)

fun getDrawableExt(id: Int): Drawable? = ContextCompat.getDrawable(appContext, id)

fun getStringExt(id: Int): String = appContext.getString(id)

// ---------- json ----------

fun toJsonStr(any: Any?): String = Gson().toJson(any)

@JvmName("anyToJsonStr")
fun Any?.toJsonStr(): String = toJsonStr(this)

// ---------- 蓝牙 ----------

fun isAndroid12(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S

/**
 * Android 12 起申请蓝牙扫描、连接权限，之前申请定位权限
 */
fun getBleSdkVersionPermission(): Array<String> = if (isAndroid12()) {
    arrayOf(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT)
} else {
    arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
}

fun requestBleTitleTips(): String = if (isAndroid12()) "蓝牙权限申请" else "定位权限申请"

fun requestBleMsgTips(): String = if (isAndroid12()) {
    "连接设备需要蓝牙权限，用于搜索和连接附近的蓝牙设备"
} else {
    "连接设备需要定位权限，用于搜索和连接附近的蓝牙设备"
}

/**
 * 权限已允许后检查蓝牙（Android 12 以下还有定位）是否打开，未打开时请求打开并记入 mark，
 * 结果由 BluetoothNewScanHelper.BlePermissionResult 清除
 */
fun isBLeOpenSdkVersion(
    context: FragmentActivity,
    mark: RequestMark,
    callback: (BluetoothNewScanHelper.AllowType) -> Unit,
) {
    // A device without a Bluetooth adapter is treated the same as Bluetooth switched off.
    val adapter = (context.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
    if (adapter == null || !adapter.isEnabled) {
        mark.requestOpenBle = true
        // From Android 12 the enable request needs BLUETOOTH_CONNECT. The SecurityException is
        // caught so the callback below still runs.
        try {
            context.startActivityForResult(Intent(android.bluetooth.BluetoothAdapter.ACTION_REQUEST_ENABLE), BLE_REQUEST_CODE_OPEN_BLE)
        } catch (e: SecurityException) {
            e.printStackTrace()
        }
        // The callback reports the state at call time. Whether the user switched Bluetooth on
        // arrives later through onActivityResult with BLE_REQUEST_CODE_OPEN_BLE.
        callback(BluetoothNewScanHelper.AllowType.BLUEUNOPEN)
        return
    }
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    // Location is checked only below Android 12, where scanning runs under location permission. A
    // missing LocationManager counts as location off, because the test is against true.
    if (!isAndroid12() && locationManager?.isLocationEnabled != true) {
        mark.requestOpenGPS = true
        context.startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), BLE_REQUEST_CODE_OPEN_GPS)
        callback(BluetoothNewScanHelper.AllowType.BLUEGPSUNOPEN)
        return
    }
    callback(BluetoothNewScanHelper.AllowType.ALLOW)
}
