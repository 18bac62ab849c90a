/*
 * Holds a BaseService built by IClient; setApi substitutes another, but getApi replaces whichever
 * is held once the network type changes or reads null.
 */
package com.daltalix.common.http

import com.daltalix.common.base.BaseApplication

object BaseClient : IClient<BaseService>() {

    private val TAG = BaseClient::class.java.simpleName

    override fun getTAG(): String = TAG

    private var api: BaseService = getRetrofit().create(BaseService::class.java)

    fun setApi(api: BaseService) {
        this.api = api
    }

    fun getApi(): BaseService {
        val old = nowNetType.value
        val current = BaseApplication.netType.value
        if (current == null || old != current.value) {
            api = getRetrofit().create(BaseService::class.java)
        }
        return api
    }
}
