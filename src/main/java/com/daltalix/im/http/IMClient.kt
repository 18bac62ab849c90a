package com.daltalix.im.http

import com.daltalix.common.base.BaseApplication
import com.daltalix.common.http.IClient

object IMClient : IClient<IMService>() {


    override fun getTAG(): String {
        return TAG
    }

    private val TAG = "IMClient"

    // Recreated whenever the network type has changed since the last Retrofit instance was built
    var imApiService: IMService = getRetrofit().create(IMService::class.java)
        get() {
            val nowType = nowNetType
            // When the global type is null and nowType.value is not, this check rebuilds the
            // service on every access.
            if (nowType.value != BaseApplication.netType.value?.value) {
                // Callers holding the previous reference keep using it.
                field = getRetrofit().create(IMService::class.java)
            }
            return field
        }


}
