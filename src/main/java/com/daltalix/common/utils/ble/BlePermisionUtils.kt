/*
 * Checks and requests the runtime permissions that Bluetooth work needs, then runs a caller's
 * action once they are all granted. checkSelfPermission picks the permission set by SDK level and
 * reports the result to its callback before it returns. BlePermision builds on that check: on
 * denial it shows an explanation dialog, requests permissions through XXPermissions, and on a
 * further denial offers either a retry or the app settings page. Two flags keep dialogs from
 * stacking: the object-wide isNever and the caller's RequestMark.requestOpenPermission. Cancelling
 * any of these dialogs finishes the activity.
 */
package com.daltalix.common.utils.ble

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import androidx.fragment.app.FragmentActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.daltalix.common.ext.BLE_REQUEST_CODE_PERMISSION
import com.daltalix.common.ext.getBleSdkVersionPermission
import com.daltalix.common.ext.isAndroid12
import com.daltalix.common.ext.requestBleMsgTips
import com.daltalix.common.ext.requestBleTitleTips
import com.daltalix.common.ext.RequestMark
import com.daltalix.common.utils.secondsTipsCommon
import com.daltalix.common.utils.log.LogCommon

/**
 * 蓝牙权限工具类
 */
object BlePermisionUtils {

    // 是否被永久拒绝过，避免重复弹框
    var isNever = false

    /**
     * 检查蓝牙权限
     */
    fun checkSelfPermission(activity: Activity, callback: (isGranted: Boolean) -> Unit) {
        // From Android 12 (API S) the scan, connect and advertise permissions are checked instead
        // of location, and all three must be granted, so a single missing one gives false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val blePermission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_SCAN)
            val connectPermission =
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_CONNECT)
            val bleAdvertise =
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.BLUETOOTH_ADVERTISE)
            if (blePermission == PackageManager.PERMISSION_GRANTED && connectPermission == PackageManager.PERMISSION_GRANTED && bleAdvertise == PackageManager.PERMISSION_GRANTED) { // 已授权
                callback(true)
                return
            }
            LogCommon.d(">>>>", "申请蓝牙权限----BlePermision() 11以上")
            callback(false)
        } else {
            // Below API S both coarse and fine location must be granted; one missing permission
            // reports false.
            val permission =
                ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
            val permission2 = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION)
            if (permission == PackageManager.PERMISSION_GRANTED && permission2 == PackageManager.PERMISSION_GRANTED) {
                callback(true)
                return
            }
            LogCommon.d(">>>>", "申请蓝牙权限----BlePermision() 6.0以上")
            callback(false)

        }
    }

    /**
     * 申请蓝牙权限，全部授权后回调
     */
    fun BlePermision(
        context: FragmentActivity,
        mark: RequestMark,
        allowAllPermissioncallback: () -> Unit,
    ) {
        // 是否永久拒绝
        if (isNever) {
            // isNever is shared by every caller, so after a never-ask denial each call returns
            // here without calling back until the settings button clears it.
            return
        }
        // The check is synchronous, so the granted branch runs the action before BlePermision
        // returns.
        checkSelfPermission(context, { granted ->
            if (granted) {
                // 所有权限都开启：做蓝牙连接之类的操作
                allowAllPermissioncallback()
            } else {
                LogCommon.d(">>>>", "申请蓝牙权限----BlePermision()")
                // 请求打开权限
                if (mark.requestOpenPermission) {
                    // The mark is set before the explanation dialog is shown, and only the retry
                    // button clears it. Any later denied check with the same mark returns silently
                    // instead of stacking another dialog.
                    return@checkSelfPermission
                }
                mark.requestOpenPermission = true
                // 弹框说明需要蓝牙权限，确认后发起权限请求
                secondsTipsCommon(
                    title = requestBleTitleTips(),
                    context = context,
                    tips = requestBleMsgTips(),
                    callbackleft = {
                        // 取消：关闭当前页面
                        context.finish()
                    },
                    callbackright = {
                        // 权限请求
                        XXPermissions.with(context).permission(getBleSdkVersionPermission())
                            .request(object : OnPermissionCallback {

                                // The action runs only when every requested permission was
                                // granted; a partial grant does nothing here.
                                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                    if (!all) {
                                        return
                                    }
                                    // 做蓝牙连接之类的操作
                                    allowAllPermissioncallback()
                                }

                                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                    // Each denied permission is logged on its own line before the
                                    // dialog text is chosen.
                                    permissions.forEach { s -> LogCommon.e("onDenied", "ble 蓝牙权限拒绝-: $s") }

                                    // Chooses the word used in the dialog text: Bluetooth on
                                    // Android 12 and above, location below it.
                                    val tips = if (isAndroid12()) "蓝牙" else "定位"
                                    if (never) {
                                        // 如果拒绝了权限，且勾选了“Don't ask again”或“不在询问”，则提示用户去设置页面手动打开权限
                                        isNever = true
                                        // The settings button clears isNever before opening the
                                        // settings page, so the next BlePermision call checks
                                        // again. mark.requestOpenPermission stays true on this
                                        // path, so a later denied check with the same mark returns
                                        // silently.
                                        secondsTipsCommon(
                                            context = context,
                                            tips = "${tips}权限被永久拒绝,是否跳转应用设置打开权限",
                                            callbackleft = {
                                                // 取消：关闭当前页面
                                                context.finish()
                                            },
                                            callbackright = {
                                                // 重置永久拒绝标记，并跳转到应用设置页
                                                isNever = false
                                                XXPermissions.startPermissionActivity(context, permissions, BLE_REQUEST_CODE_PERMISSION)
                                            })
                                        // Returning here keeps the retry dialog below from also
                                        // being shown.
                                        return
                                    }
                                    // The retry clears the mark and then calls BlePermision again,
                                    // which checks first: if the permissions were granted in the
                                    // meantime, the action runs with no further dialog.
                                    secondsTipsCommon(
                                        context = context,
                                        tips = "${tips}权限被拒绝,是否再次申请",
                                        callbackleft = {
                                            // 取消：关闭当前页面
                                            context.finish()
                                        },
                                        callbackright = {
                                            mark.requestOpenPermission = false
                                            BlePermision(context, mark, allowAllPermissioncallback)
                                        })
                                }
                            })
                    })
            }
        })
    }

}
