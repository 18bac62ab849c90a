/*
 * Gathers package and device details for request headers and reads the install channel.
 * appParamString fills a DeviceInformation once, on first access, and turns it into JSON with
 * Gson. getAppInfo logs and returns that cached string. getAppVersion and getChannel query the
 * PackageManager again on every call.
 */
package com.daltalix.common.utils

import android.content.pm.PackageManager
import android.os.Build
import com.google.gson.Gson
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.DeviceInformation
import com.daltalix.common.utils.log.TimLog

object AppUtil {

    /**
     * Computed once per process, so a later change to BaseApplication.oaid is not reflected; a
     * null oaid or versionName becomes an empty string.
     */
    val appParamString: String by lazy {
        DeviceInformation().apply {
            val packageInfo = BaseApplication.instance.packageManager.getPackageInfo(BaseApplication.instance.packageName,0)
            appVersion = packageInfo.versionName ?: ""
            sysVersion = Build.VERSION.RELEASE
            sysName = "Android"
            bundleId = BaseApplication.instance.packageName
            deviceName = Build.MODEL
            deviceId = BaseApplication.oaid ?: ""
            manufacturerName = Build.MANUFACTURER
        }.let {
            val gson = Gson()
            gson.toJson(it)
        }
    }

    fun getAppVersion(): String {
        val packageManager = BaseApplication.instance.packageManager
        val packageInfo = packageManager.getPackageInfo(BaseApplication.instance.packageName,0)
        return packageInfo.versionName ?: ""
    }

    fun getAppInfo(): String{
        TimLog.i("header app info: $appParamString")
        return appParamString
    }

    fun getChannel(): String {
        return try {
            val applicationInfo = BaseApplication.instance.packageManager
                .getApplicationInfo(
                    BaseApplication.instance.packageName,
                    PackageManager.GET_META_DATA
                )
            // If the meta-data bundle or the CHANNEL key is missing, the null fails the cast to
            // String, and the catch returns "default".
            applicationInfo.metaData?.getString("CHANNEL") as String
        } catch (e: Exception) {
            "default"
        }
    }

}
