package com.daltalix.fhrinstruments.main

import android.content.Context
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.net.ParameterInterceptor

object StartupUtil {

    fun init(context: Context) {
        // MMKV is initialised before the event bus and the network client are configured.
        initMMKV(context)
        // The environment kept under NET_TYPE_VALUE (the KMP side reads the same key) is the one
        // the clients below are built for; with none kept BASE_NET_TYPE stays as it is.
        BaseApplication.BASE_NET_TYPE = Constant.NetType.getByValue(
            MMKVTools.decode(Constant.MMKVKey.NET_TYPE_VALUE, BaseApplication.BASE_NET_TYPE.value)
        )
        LiveEventBus.config()
            .autoClear(true)
            .lifecycleObserverAlwaysActive(true)
        initRetrofit()
    }

    private fun initMMKV(context: Context) {
        MMKVTools.init(context)
    }

    private fun initRetrofit() {
        // The base host comes from the application; every request then passes through
        // ParameterInterceptor.
        RetrofitClient.init(BaseApplication.getInstance().netHost)
        RetrofitClient.addInterceptor(ParameterInterceptor())
    }

}
