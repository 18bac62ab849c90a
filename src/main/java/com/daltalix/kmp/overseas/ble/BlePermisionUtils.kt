/*
 * Checks whether the Bluetooth runtime permissions for the current API level are granted, and
 * reports the answer through the callback before returning. On Android 12 and above it checks
 * BLUETOOTH_SCAN and BLUETOOTH_CONNECT; below that it checks coarse and fine location. The
 * singleton also keeps an isNever flag that callers read and write; nothing in this object reads
 * it.
 */
package com.daltalix.kmp.overseas.ble

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.daltalix.kmp.overseas.utils.Logger

object BlePermisionUtils {

    /**
     * This is held in the singleton, so it is shared by every caller for the life of the process
     * and changes only through setNever.
     */
    private var isNever: Boolean = false


    /**
     *检测权限
     */
    fun checkSelfPermission(activity: Context, callback: (Boolean) -> Unit) {
        // API 31 (Android 12, S) is the cut-over, the same test isAndroid12 uses.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // android 12 及以上
            val flag1 = ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.BLUETOOTH_SCAN
            )

            val flag2 = ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.BLUETOOTH_CONNECT
            )
            // The callback gets true only when both are granted; if either is denied it gets false
            // and nothing is requested here, so the caller must ask for the permissions.
            if (flag1 == PackageManager.PERMISSION_GRANTED && flag2 == PackageManager.PERMISSION_GRANTED) {
                callback(true)
                // 有权限了
            } else {
                Logger.d(">>>>", "申请蓝牙权限----BlePermision() 11以上")
                // 申请权限
                callback(false)
            }
        } else {
            // android 11 及以下
            val flag1 = ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )

            val flag2 = ActivityCompat.checkSelfPermission(
                activity,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            if (flag1 == PackageManager.PERMISSION_GRANTED && flag2 == PackageManager.PERMISSION_GRANTED) {
                callback(true)
                // 有权限了
            } else {
                Logger.d(">>>>", "申请蓝牙权限----BlePermision() 6.0以上")
                // 申请权限
                callback(false)
            }
        }
    }

    fun isNever(): Boolean = isNever

    fun setNever(isNever: Boolean) {
        this.isNever = isNever
    }


}
