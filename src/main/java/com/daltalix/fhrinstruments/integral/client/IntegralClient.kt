/*
 * Holds the IntegralService Retrofit proxy: every read of service compares nowNetType with
 * BaseApplication.netType and builds a new proxy from getRetrofit() when they differ.
 */
package com.daltalix.fhrinstruments.integral.client

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.http.IClient

object IntegralClient : IClient<IntegralService>() {

    const val CLIENT_ID = "YOUR_CLIENT_ID"
    const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

    override fun getTAG(): String = "RetrofitUtils"

    var service: IntegralService = getRetrofit().create(IntegralService::class.java)
        get() {
            // 网络类型变化时重新创建 service
            if (nowNetType.value != BaseApplication.netType.value?.value) {
                // The fresh proxy replaces the backing field, so matching reads afterwards return
                // it unchanged.
                field = getRetrofit().create(IntegralService::class.java)
            }
            return field
        }


}
