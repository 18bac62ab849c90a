/*
 * Holds the HomehealthService Retrofit proxy: the getter checks nowNetType against
 * BaseApplication.netType on every read and, on a mismatch, replaces the field before returning
 * it.
 */
package com.daltalix.fhrinstruments.http

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.http.IClient

object HomeHealthClient : IClient<HomehealthService>() {

    const val CLIENT_ID = "YOUR_CLIENT_ID"
    const val CLIENT_SECRET = "YOUR_CLIENT_SECRET"

    override fun getTAG(): String = "HomeHealthClient"

    var service: HomehealthService = getRetrofit().create(HomehealthService::class.java)
        get() {
            // 网络类型变化时重新创建 service
            if (nowNetType.value != BaseApplication.netType.value?.value) {
                // The new proxy is kept in the backing field, so later reads reuse it once the
                // values agree.
                field = getRetrofit().create(HomehealthService::class.java)
            }
            return field
        }


}
