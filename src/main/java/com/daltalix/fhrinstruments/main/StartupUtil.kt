package com.daltalix.fhrinstruments.main

import android.content.Context
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.net.ParameterInterceptor

object StartupUtil {

    fun init(context: Context) {
        // MMKV is initialised before the event bus and the network client are configured.
        initMMKV(context)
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
        RetrofitClient.init(BaseApplication.getInstance().getNetHost())
        RetrofitClient.addInterceptor(ParameterInterceptor())
    }

}
