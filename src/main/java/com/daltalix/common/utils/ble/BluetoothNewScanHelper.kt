/*
 * Wraps BLE scanning for a FragmentActivity, with BlePermisionUtils gating permissions and
 * startScanDefault building an optional service-UUID filter before handing off to startScanFilter.
 * startScanFilter goes through openBT, which runs its continuation at once if the adapter is on;
 * otherwise it asks the adapter to enable and polls once a second on the main thread before
 * starting the scan. The methods share searchingFlagBLE, the cached mBluetoothAdapter and the
 * monitoring job. onDestory should get the same ScanCallback so it can stop both the scan and the
 * poll.
 */
package com.daltalix.common.utils.ble

import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanFilter
import android.bluetooth.le.ScanSettings
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.ParcelUuid
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.dlong.rep.dlocationmanager.DLocationTools
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_BLE
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_GPS
import com.daltalix.common.ext.BLE_REQUEST_CODE_PERMISSION
import com.daltalix.common.ext.RequestMark
import com.daltalix.common.ext.isBLeOpenSdkVersion
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import java.util.Locale
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class BluetoothNewScanHelper(val context: FragmentActivity) {
    init {
        // Resets BlePermisionUtils.isNever for every new helper; the flag lives on a shared
        // object, so an earlier helper's value would otherwise carry over.
        BlePermisionUtils.isNever = false
    }
    /**
     * Marks outstanding system requests; blePermisionAllowIsOpen returns early while the BLE or
     * GPS mark is set, and BlePermissionResult clears the marks.
     */
    val requstMark = RequestMark()

    /**
     * Value handed to the callback of blePermisionAllowIsOpen by isBLeOpenSdkVersion.
     */
    enum class AllowType {
        ALLOW, BLUEUNOPEN, BLUEGPSUNOPEN
    }

    /**
     * Refreshed from bluetoothManager.adapter by isOpenBT and openBT; scanLeDevice, stopScan and
     * the poll only read this cached value, so openBT must run before a scan starts.
     */
    private var mBluetoothAdapter: BluetoothAdapter? = null
    private var isShowdialog = false
    /**
     * Set once startScanFilter requests a scan and cleared by stopScan; a repeat start uses it to
     * stop the running scan first.
     */
    private var searchingFlagBLE = false

    val bluetoothManager by lazy {
        context.getSystemService(android.content.Context.BLUETOOTH_SERVICE) as BluetoothManager
    }

    fun startScanDefault(
        desiredServiceUuid: String,
        mLeScanCallback: ScanCallback,
        callback: (Boolean) -> Unit,
    ) {
        BlePermisionUtils.BlePermision(context, requstMark) {
            val filters = ArrayList<ScanFilter>()
            // An empty string adds no filter, so the scan reports every device; a malformed
            // non-empty string makes UUID.fromString throw inside the permission callback.
            if (!desiredServiceUuid.isNullOrEmpty()) {
                filters.add(
                    ScanFilter.Builder().setServiceUuid(ParcelUuid(UUID.fromString(desiredServiceUuid)))
                        .build()
                )
            }
            startScanFilter(filters, mLeScanCallback, callback)
        }
    }

    fun startScanFilter(
        filters: ArrayList<ScanFilter>,
        mLeScanCallback: ScanCallback,
        callback: (Boolean) -> Unit,
    ) {
        openBT {
            // Stopping first keeps the same callback from being registered twice with the scanner.
            if (searchingFlagBLE) {
                stopScan(mLeScanCallback)
            }
            scanLeDevice(true, filters, mLeScanCallback)
            searchingFlagBLE = true
            // The callback only ever gets true here; when Bluetooth was off, this runs later from
            // the monitoring coroutine.
            callback.invoke(true)
        }
    }

    // 检测蓝牙是否打开
    fun isOpenBT(): Boolean {
        mBluetoothAdapter = bluetoothManager.adapter
        return (mBluetoothAdapter != null) && mBluetoothAdapter!!.isEnabled
    }

    fun requestOpenBT() {
        mBluetoothAdapter?.enable()
    }

    // 权限允许结果
    fun BlePermissionResult(requestCode: Int, resultCode: Int) {
        // Each code clears only its own mark, and unknown codes change nothing; resultCode is not
        // read.
        if (requestCode == BLE_REQUEST_CODE_OPEN_GPS) {
            requstMark.requestOpenGPS = false
        }
        if (requestCode == BLE_REQUEST_CODE_OPEN_BLE) {
            requstMark.requestOpenBle = false
        }
        if (requestCode == BLE_REQUEST_CODE_PERMISSION) {
            requstMark.requestOpenPermission = false
        }

    }

    //蓝牙，权限是否允许，是否打开。
    fun blePermisionAllowIsOpen(callback: (AllowType) -> Unit) {
        // While a Bluetooth-enable or GPS request is pending, the callback is not called, so
        // repeated calls during that wait do nothing.
        if (requstMark.requestOpenBle || requstMark.requestOpenGPS) return
        LogCommon.d(">>>>", "blePermisionAllowIsOpen()")
        BlePermisionUtils.BlePermision(context, requstMark) {
            isBLeOpenSdkVersion(context, requstMark, callback)
        }
    }

    //检测gps是否打开
    fun isCheckOpenGPS(): Boolean {
        return DLocationTools.isLocationEnabled(context)
    }

    //打开gps页面
    @SuppressLint("MissingPermission")
    fun OpenGPS() {
        DLocationTools.openGpsSettings(context)
    }


    @SuppressLint("MissingPermission")
    fun openBT(onBluetoothEnabled: () -> Unit) {
        mBluetoothAdapter = bluetoothManager.adapter
        // Both branches return and leave onBluetoothEnabled to the one-second poll instead of
        // running it now.
        if (mBluetoothAdapter == null) {
            toast("请打开蓝牙")
            startMonitoring { onBluetoothEnabled() }
            return
        } else if (!mBluetoothAdapter!!.isEnabled) {
            // enable() only starts turning the adapter on, so the continuation waits for the poll
            // to see isEnabled.
            mBluetoothAdapter?.enable()
            startMonitoring { onBluetoothEnabled() }
            return
        }
        onBluetoothEnabled()
    }

    //扫描
    @SuppressLint("MissingPermission")
    private fun scanLeDevice(enable: Boolean, filters: ArrayList<ScanFilter>, mLeScanCallback: ScanCallback) {
        if (enable) {
            try {
                // SCAN_MODE_BALANCED sits between low-latency and low-power scanning.
                val scanSettings = ScanSettings.Builder()
                    .setScanMode(ScanSettings.SCAN_MODE_BALANCED)
                    .build()
                // Any exception from starting the scan is printed and dropped, so startScanFilter
                // still reports true.
                mBluetoothAdapter?.bluetoothLeScanner?.startScan(filters, scanSettings, mLeScanCallback)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else {
            stopScan(mLeScanCallback)
        }
    }

    //停止扫描
    @SuppressLint("MissingPermission")
    fun stopScan(mLeScanCallback: ScanCallback) {
        // Cleared before the stop call so the flag is false even if stopScan throws.
        searchingFlagBLE = false
        try {
            mBluetoothAdapter?.bluetoothLeScanner?.stopScan(mLeScanCallback)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // 使用协程检测状态
    private var monitoringJob: Job? = null
    private var onBluetoothEnabled: (() -> Unit)? = null
    // 开始监控蓝牙开启状态（协程版）
    private fun startMonitoring(onBluetoothEnabled: () -> Unit) {
        this.onBluetoothEnabled = onBluetoothEnabled
        // Cancels any earlier poll, so only the newest continuation can run; an earlier openBT
        // caller still waiting on Bluetooth is dropped.
        stopMonitoring()
        // The scope is not tied to the activity's lifecycle, so only stopMonitoring, reached
        // through onDestory or a successful check, ends the loop.
        monitoringJob = CoroutineScope(Dispatchers.Main).launch {
            while (isActive) {
                LogCommon.d(">>>>", "activity -----检查蓝牙是否开启:")
                if (mBluetoothAdapter?.isEnabled == true) {
                    onBluetoothEnabled()
                    // Cancels this same job from inside; break ends the loop at once in any case.
                    stopMonitoring()  // 停止监控
                    break
                }
                // Example: if Bluetooth comes on 2.5 s after the request, the checks at 0, 1 and 2
                // s fail and the one at about 3 s runs the continuation.
                delay(1000)  // 每秒检查一次
            }
        }
    }

    // 停止监控
    private fun stopMonitoring() {
        monitoringJob?.cancel()
        monitoringJob = null
    }

    // 清理资源
    fun onDestory(mLeScanCallback: ScanCallback) {
        stopScan(mLeScanCallback)
        searchingFlagBLE = false
        stopMonitoring()
    }

    @SuppressLint("QueryPermissionsNeeded")
    fun openGpsSettingsCompat(context: Context, requestCode: Int) {
        // Lowercased so the substring checks in getManufacturerSpecificIntent ignore case.
        val manufacturer = Build.MANUFACTURER.lowercase(Locale.getDefault())

        try {
            // A vendor component may be absent on this device; a null resolveActivity result or a
            // thrown exception both fall back to the standard location screen. If context is not
            // an Activity, the cast throws here and again in the fallback, and nothing opens.
            val intent = getManufacturerSpecificIntent(manufacturer)

            // 检查是否有处理该Intent的Activity
            if (intent.resolveActivity(context.packageManager) != null) {
                (context as Activity).startActivityForResult(intent, requestCode)
            } else {
                // 如果无法处理特定厂商的Intent，回退到标准设置页面
                openStandardGpsSettings(context, requestCode)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            // 回退方案：使用标准定位设置页面
            openStandardGpsSettings(context, requestCode)
        }
    }

    private fun getManufacturerSpecificIntent(manufacturer: String): Intent {
        val intent = Intent()
        // The first matching substring wins; any other manufacturer gets the standard location
        // settings action, so the vendor path and the fallback open the same screen for them.
        when {
            manufacturer.contains("huawei") || manufacturer.contains("honor") ->
                intent.component = ComponentName(
                    "com.huawei.systemmanager",
                    "com.huawei.permissionmanager.ui.MainActivity"
                )

            manufacturer.contains("xiaomi") ->
                intent.component = ComponentName(
                    "com.miui.securitycenter",
                    "com.miui.permcenter.permissions.AppPermissionsEditorActivity"
                )

            manufacturer.contains("oppo") ->
                intent.component = ComponentName(
                    "com.coloros.safecenter",
                    "com.coloros.safecenter.permission.PermissionManagerActivity"
                )

            manufacturer.contains("vivo") ->
                intent.component = ComponentName(
                    "com.vivo.abe",
                    "com.vivo.application.abe"
                )

            else ->
                intent.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
        }
        return intent
    }

    private fun openStandardGpsSettings(context: Context, requestCode: Int) {
        try {
            // The activity receives the outcome in onActivityResult under requestCode.
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            (context as Activity).startActivityForResult(intent, requestCode)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
