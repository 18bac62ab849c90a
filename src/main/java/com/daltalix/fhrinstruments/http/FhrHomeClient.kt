/*
 * Exposes a FhrHomeService Retrofit proxy that is created when the object initialises and rebuilt
 * on read whenever nowNetType differs from the application's current network type.
 */
package com.daltalix.fhrinstruments.http

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.http.IClient

object FhrHomeClient : IClient<FhrHomeService>() {

    const val CLIENT_ID = "YOUR_CLIENT_ID"
    const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

    override fun getTAG(): String = "FetalHeartClient"

    var service: FhrHomeService = getRetrofit().create(FhrHomeService::class.java)
        get() {
            // 网络类型变化时重新创建 service
            if (nowNetType.value != BaseApplication.netType.value?.value) {
                // Each read while the two values differ builds a fresh proxy from getRetrofit().
                field = getRetrofit().create(FhrHomeService::class.java)
            }
            return field
        }


}
