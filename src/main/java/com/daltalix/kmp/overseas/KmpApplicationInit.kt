/*
 * Performs startup of the shared KMP layer for the Android host and exposes a hook to switch the
 * network environment. kmpInit sets the global context first, then initialises storage, host data,
 * toasts, sharing and voice, and starts Koin last. Because Koin starts last, appModule
 * dependencies can only be resolved after kmpInit returns. switchNetType logs when logging is
 * enabled and forwards the value to initKMP.
 */
package com.daltalix.kmp.overseas

import android.app.Application
import com.hjq.toast.Toaster
import com.daltalix.kmp.lib.kv.KVStoreManager
import com.daltalix.kmp.lib.voice.initKmpVoiceLib
import com.daltalix.kmp.overseas.config.appModule
import com.daltalix.kmp.overseas.config.initKMP
import com.daltalix.kmp.overseas.utils.Constant
import com.daltalix.kmp.overseas.utils.Logger
import com.daltalix.kmp.overseas.utils.isDebug
import com.daltalix.kmp.overseas.utils.setKmpContext
import com.daltalix.kmp.overseas.utils.wechat.WechatShare
import kotlin.jvm.JvmStatic
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.context.GlobalContext

object KmpApplicationInit {

    fun kmpInit(application: Application) {
        setKmpContext(application.applicationContext)
        KVStoreManager.init(application)
        initKMP.initHostData()
        Toaster.init(application)
        wechatShareInit()
        initKmpVoiceLib(application.applicationContext)

        // Koin allows only one start per process, so a second kmpInit call would fail here.
        GlobalContext.startKoin {
            androidContext(application)
            if (isDebug()) androidLogger()
            modules(appModule)
        }
    }

    /**
     * Lets Java host code call KmpApplicationInit.switchNetType directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun switchNetType(value: Int) {
        if (Logger.enableLog) {
            co.touchlab.kermit.Logger.withTag("KMP init关键状态").d {
                "KmpApplicationInit.switchNetType(value=$value) Android宿主触发环境切换"
            }
        }
        initKMP.switchNetType(value)
    }

    private fun wechatShareInit() {
        WechatShare.init(Constant.WechatMiniProgramConfig.appId)
    }

}
