/*
 * Exposes the VipPregnancyService Retrofit proxy, first created at object initialisation and then
 * replaced by the getter on any read where nowNetType differs from the application's network type.
 */
package com.daltalix.fhrinstruments.pregnancy.client

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.http.IClient

object VipPregnancyClient : IClient<VipPregnancyService>() {

    const val CLIENT_ID = "YOUR_CLIENT_ID"
    const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

    override fun getTAG(): String = "RetrofitUtils"

    var service: VipPregnancyService = getRetrofit().create(VipPregnancyService::class.java)
        get() {
            // 网络类型变化时重新创建 service
            if (nowNetType.value != BaseApplication.netType.value?.value) {
                // While the values differ, every read builds another proxy from getRetrofit().
                field = getRetrofit().create(VipPregnancyService::class.java)
            }
            return field
        }


}
