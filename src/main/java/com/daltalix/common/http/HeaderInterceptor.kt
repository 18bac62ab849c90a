/*
 * An OkHttp interceptor that attaches a JSON DeviceInformation header describing the app and
 * device to every request, plus a bearer Authorization header when the application holds a token.
 */
package com.daltalix.common.http

import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.DeviceInformation
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

internal object HeaderInterceptor : Interceptor {
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        // Requests are immutable, so the headers go onto a copy built from the original.
        val builder: Request.Builder = request.newBuilder()
        val token = BaseApplication.instance.getToken()
        val information = DeviceInformation()
        val packageManager = BaseApplication.instance.packageManager
        val packageName = BaseApplication.instance.packageName
        val appVersionName =
            packageManager.getPackageInfo(packageName, 0).versionName
        information.appVersion = appVersionName
        information.sysVersion = Build.VERSION.RELEASE
        information.sysName = "Android"
        information.bundleId = packageName
        information.deviceName = Build.MODEL
        // A missing oaid still sends deviceId, as an empty value.
        information.deviceId = BaseApplication.oaid ?: ""
        information.manufacturerName = Build.MANUFACTURER
        val gson = Gson()
        // Gson serialises the freshly filled object into the header value, which is rebuilt on
        // each request.
        val deviceInformation = gson.toJson(information)
        builder.addHeader("DeviceInformation", deviceInformation)
        // A null, empty or whitespace-only token sends no Authorization header at all.
        if (!token.isNullOrBlank()) {
            builder.addHeader("Authorization", "Bearer $token")
            Log.d("token >>>>", "Authorization----  header added")
        }
        return chain.proceed(builder.build())
    }
}
