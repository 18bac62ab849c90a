/*
 * Builds a JSON string describing the app version, package, OS and device on first access, and
 * hands back that same cached string on every later call.
 */
package com.daltalix.fhrinstruments.net

import android.os.Build
import com.google.gson.Gson
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.DeviceInformation

object AppUtil {

    val appParamString : String by lazy {
        val information = DeviceInformation()

        val packageManager = BaseApplication.instance.packageManager
        val packageName = BaseApplication.instance.packageName
        val versionName = packageManager.getPackageInfo(packageName,0).versionName

        information.appVersion = versionName

        information.sysVersion = Build.VERSION.RELEASE
        information.sysName = "Android"
        information.bundleId = packageName
        information.deviceName = android.os.Build.MODEL
        // A null oaid is serialized as an empty device id.
        information.deviceId = BaseApplication.oaid ?: ""
        information.manufacturerName = Build.MANUFACTURER

        // The lazy block runs once, so later changes to oaid or other values are not reflected in
        // the cached JSON.
        Gson().toJson(information)
    }

    fun getAppInfo(): String {
        return appParamString
    }
}
