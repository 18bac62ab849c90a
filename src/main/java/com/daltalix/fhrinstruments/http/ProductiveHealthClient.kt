/*
 * Exposes a ProductiveHealthService proxy from getRetrofit(), built at object initialisation and
 * rebuilt by the getter whenever nowNetType no longer equals the application's current network
 * type.
 */
package com.daltalix.fhrinstruments.http

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.http.IClient

object ProductiveHealthClient : IClient<HomehealthService>() {

    const val CLIENT_ID = "YOUR_CLIENT_ID"
    const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

    override fun getTAG(): String = "RetrofitUtils"

    var service: ProductiveHealthService = getRetrofit().create(ProductiveHealthService::class.java)
        get() {
            // 网络类型变化时重新创建 service
            if (nowNetType.value != BaseApplication.netType.value?.value) {
                // While the two network values differ, each read creates another proxy.
                field = getRetrofit().create(ProductiveHealthService::class.java)
            }
            return field
        }


}
