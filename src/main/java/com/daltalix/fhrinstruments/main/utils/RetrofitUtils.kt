/*
 * Holds one Retrofit-built ApiUrl service and hands it out, rebuilding it from getRetrofit
 * whenever the inherited nowNetType differs from the application's current network type.
 */
package com.daltalix.fhrinstruments.main.utils

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.http.IClient

/**
 * The client of [ApiUrl] that [RequestUtils] sends its calls through.
 */
object RetrofitUtils : IClient<ApiUrl>() {

    override fun getTAG(): String = "RetrofitUtils"

    /**
     * Built when the object is first used, and replaced only inside getApiUrl.
     */
    private var apiUrl: ApiUrl = getRetrofit().create(ApiUrl::class.java)

    @JvmStatic
    fun getApiUrl(): ApiUrl {
        // 网络类型变化时重新创建 service
        if (nowNetType.value != BaseApplication.netType.value?.value) {
            apiUrl = getRetrofit().create(ApiUrl::class.java)
        }
        return apiUrl
    }
}
