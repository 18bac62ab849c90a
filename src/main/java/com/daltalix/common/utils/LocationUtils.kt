/*
 * Requests fine and coarse location permissions, then registers a listener with the DLocationUtils
 * singleton and turns the last known location into a locality string for the caller. Control runs
 * from gpsInit through a permission dialog to gpsInit2, which registers the listener and passes
 * the returned status to processStatus. Each gpsInit entry waits 100 ms on an IO coroutine, then
 * switches to Main to show the dialog. When this object observes a lifecycle, onStateChanged
 * unregisters location on ON_DESTROY.
 */
package com.daltalix.common.utils

import android.Manifest
import android.app.Activity
import android.content.Context
import android.location.Location
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.dlong.rep.dlocationmanager.DLocationTools
import com.dlong.rep.dlocationmanager.DLocationUtils
import com.dlong.rep.dlocationmanager.OnLocationChangeListener
import com.daltalix.common.utils.log.LogCommon
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object LocationUtils : LifecycleEventObserver {

    /**
     * Shared by every log call in this object, including the internal processStatus path.
     */
    internal const val TAG = ">>>>>>Gps"
    /**
     * Request code passed to openGpsSettings only for status 4, so a result for that screen can be
     * told apart.
     */
    private const val GO_TO_GPS = 101

    /**
     * After the dialog finishes, this overload calls the three-argument gpsInit with an empty
     * cancel lambda, so the permission check runs a second time before gpsInit2; a cancel here is
     * ignored.
     */
    fun gpsInit(context: FragmentActivity, callBack: (String) -> Unit) {
        MainScope().launch(Dispatchers.IO) {
            delay(100)
            // The permission dialog is UI, so it is shown from the Main dispatcher, not from the
            // IO coroutine that did the delay.
            launch(Dispatchers.Main) {
                val permissions = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                PermissionsUtils.checkPermissionsOpenPro(
                    context, permissions,
                    "允许天使医生访问定位权限", "为了获取当前位置附近的医院，请授权定位权限", object : PermissionsUtils.PermissionsOnClick {
                        override fun onSubmit() {

                        }

                        override fun onCancel() {

                        }

                        override fun onFinish() {
                            gpsInit(context, {}, callBack)
                        }

                    }
                )
            }
        }
    }

    /**
     * Unlike the two-argument overload, a cancel in the dialog reaches the caller through
     * cancleCallBack, and finishing goes straight to gpsInit2.
     */
    fun gpsInit(context: FragmentActivity, cancleCallBack: () -> Unit, callBack: (String) -> Unit) {
        MainScope().launch(Dispatchers.IO) {
            delay(100)
            launch(Dispatchers.Main) {
                val permissions = arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                )
                PermissionsUtils.checkPermissionsOpenPro(
                    context, permissions,
                    "允许天使医生访问定位权限", "为了获取当前位置附近的医院，请授权定位权限", object : PermissionsUtils.PermissionsOnClick {
                        override fun onSubmit() {

                        }

                        override fun onCancel() {
                            cancleCallBack.invoke()
                        }

                        override fun onFinish() {
                            gpsInit2(context, callBack)
                        }

                    }
                )
            }
        }
    }

    fun gpsInit2(context: Context, callBack: (String) -> Unit) {
        // 1. 定义位置变化监听器
        val listener = object : OnLocationChangeListener {
            // Only this callback yields a result. A null location produces no call, and the other
            // two callbacks ignore updates.
            override fun getLastKnownLocation(location: Location?) {
                location?.let {
                    MainScope().launch {
                        // 在IO线程中根据经纬度解析地址
                        val address = withContext(Dispatchers.IO) {
                            DLocationTools.getLocality(context, it.latitude, it.longitude)
                        }
                        // A null locality means callBack is never invoked for this location.
                        address?.let { addr -> callBack.invoke(addr) }
                    }
                }
            }

            override fun onLocationChanged(location: Location?) {

            }

            override fun onStatusChanged(provider: String?, status: Int, extras: Bundle?) {

            }
        }

        // 2. 检查Activity是否有效（仅适用于Activity类型的Context）
        if (context is Activity) {
            // Returns before registering, so no listener is registered for a finishing or
            // destroyed Activity; other Context types skip this check.
            if (context.isFinishing || context.isDestroyed) {
                LogCommon.w(TAG, "gpsInit2：Activity已销毁或正在结束，直接返回")
                return
            }
        }

        // 3. 执行位置注册
        val status = DLocationUtils.getInstance().register(listener)
        LogCommon.w(TAG, "register：status:$status")
        // register's status decides whether the user is sent to a settings screen.
        processStatus(status, context)
    }

    // 4. 监听生命周期（关键：自动注销定位）
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                // Activity销毁时注销定位
                LogCommon.w(TAG, "unregister：ON_DESTROY")
                // unregister is called without the listener, so the registration made in gpsInit2
                // is not referenced here.
                DLocationUtils.getInstance().unregister()
            }
            else -> {} // 其他状态无需处理
        }
    }

    /**
     * Maps register status to a toast and a settings screen: 2 opens GPS settings, 3 opens app
     * settings, and 4 opens GPS settings with GO_TO_GPS. Any other value, for example 0, does
     * nothing.
     */
    internal fun processStatus(status: Int, context: Context) {
        when (status) {
            2 -> {
                toast("没有可用的定位提供器或尚未打开定位")
                DLocationTools.openGpsSettings(context)
            }

            3 -> {
                toast("没有定位权限")
                DLocationTools.openAppSetting(context)
            }

            4 -> {
                toast("定位服务或者高精度选项里，打开wlan扫描")
                DLocationTools.openGpsSettings(context, GO_TO_GPS)
            }

            else -> Unit
        }
    }
}
