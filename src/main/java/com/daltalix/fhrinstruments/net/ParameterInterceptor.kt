/*
 * OkHttp interceptor that adds device info, channel, app version and a bearer token as headers to
 * each request. Requests to one excluded external host pass through untouched.
 */
package com.daltalix.fhrinstruments.net

import com.daltalix.account.AccountHelper
import com.daltalix.common.utils.AppUtil
import com.daltalix.common.utils.log.LogCommon
import okhttp3.Interceptor
import okhttp3.Response
import java.io.IOException

class ParameterInterceptor() : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var builder = request.newBuilder()


        val url = request.url.toString()
        // A prefix match on the full URL string, so every path under that host skips the added
        // headers.
        if (url.startsWith("https://health-api.cloud.huawei.com")) {
            return chain.proceed(request)
        }

        // Kept in a separate try from the token block, so a failure while gathering app info still
        // lets the Authorization header be added.
        try {
            builder.addHeader("DeviceInformation", AppUtil.getAppInfo());
            builder.addHeader("registerSource", AppUtil.getChannel());
            builder.addHeader("appVersion", AppUtil.getAppVersion());
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            val token = AccountHelper.token
            // If the token is blank, the request is sent with no Authorization header.
            if (token.isNotBlank()) {
                LogCommon.d(">>ParameterInterceptor", "token--->***")
                builder.addHeader("Authorization", "Bearer $token")
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return chain.proceed(builder.url(request.url).build())
    }
}
