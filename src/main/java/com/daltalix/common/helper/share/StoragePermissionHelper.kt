/*
 * Wraps XXPermissions for the storage write permission that saving images needs below Android 10.
 * Callers check needStoragePermission and hasStoragePermission, request the permission when it is
 * missing, and route Denied and DeniedForever results to the two handle functions.
 * handleDeniedForever shows a hint and opens the app's permission settings.
 */
package com.daltalix.common.helper.share

import android.Manifest
import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.daltalix.common.utils.toast
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions

/**
 * 保存图片到相册所需的存储权限：Android 10 起写入相册不需要权限
 */
object StoragePermissionHelper {

    enum class RequestResult { Granted, Denied, DeniedForever }

    private val permissions = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

    fun needStoragePermission(): Boolean = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q

    fun hasStoragePermission(activity: FragmentActivity): Boolean = XXPermissions.isGranted(activity, *permissions)

    fun requestStoragePermission(activity: FragmentActivity, callback: (RequestResult) -> Unit) {
        XXPermissions.with(activity).permission(*permissions).request(object : OnPermissionCallback {
            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                // Granted is reported only when every requested permission was granted. Otherwise
                // no Granted callback is sent from here.
                if (all) callback(RequestResult.Granted)
            }

            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                // never is true when the user chose not to be asked again, and then only the
                // settings screen can grant it.
                callback(if (never) RequestResult.DeniedForever else RequestResult.Denied)
            }
        })
    }

    fun handleDenied(activity: FragmentActivity) {
        toast("需要存储权限才能保存图片")
    }

    /**
     * 已永久拒绝：打开应用设置页
     */
    fun handleDeniedForever(activity: FragmentActivity) {
        toast("请在设置中开启存储权限")
        XXPermissions.startPermissionActivity(activity, permissions.toList())
    }
}
