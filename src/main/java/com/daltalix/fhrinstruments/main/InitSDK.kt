/*
 * Starts the app's third-party and bridge SDKs, but only once the user has accepted the agreement
 * whose flag is stored under key_agree_user_agreement in MMKV. initApplicationSDk drives the
 * sequence: initLauncherPre runs at once and registers the router, the jump proxy and the KMP
 * bridge providers, then initLauncherDelay queues initALLSDK on the main thread for the heavier
 * SDKs. isAppclicationInitialized is set last, so any later call to either launcher returns early,
 * and isInitialized keeps initALLSDK from being queued twice. Login state from
 * AccountHelper.hasLogin decides when account setup and the dictionary fetch run; the fetch caches
 * its result in MMKV and BaseApplication.dictionaryList.
 */
package com.daltalix.fhrinstruments.main

import android.util.Log
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import com.aleyn.router.LRouter
import com.baidu.mobstat.StatService
import com.clj.fastble.BleManager
import com.dlong.rep.dlocationmanager.DLocationUtils
import com.github.gzuliyujiang.oaid.DeviceID
import com.github.gzuliyujiang.oaid.IGetter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.toast.Toaster
import com.daltalix.account.AccountHelper
import com.daltalix.common.R
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.bean.DictionaryByParentId
import com.daltalix.common.download.Downloader
import com.daltalix.common.ext.toJsonStr
import com.daltalix.common.helper.VoiceSDK
import com.daltalix.common.helper.track.TrackingInit
import com.daltalix.common.net.HttpRepo
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.main.kmpbridge.header.KmpHttpHeaderProviderImpl
import com.daltalix.fhrinstruments.main.kmpbridge.navigate.KmpNativeHostRouteHandler
import com.daltalix.fhrinstruments.main.kmpbridge.profile.KmpHostProfileProviderImpl
import com.daltalix.fhrinstruments.main.kmpbridge.storage.KmpKVStoreProvider
import com.daltalix.fhrinstruments.main.utils.JumpUtilsProxy
import com.daltalix.im.IMConfig
import com.daltalix.kmp.lib.kv.KVStoreManager
import com.daltalix.kmp.overseas.KmpApplicationInit
import com.daltalix.kmp.overseas.navigation.nativehost.NativeHostNavigator
import com.daltalix.kmp.overseas.utils.HostFontRegistry
import com.daltalix.kmp.overseas.utils.HostProfileBridge
import com.daltalix.kmp.overseas.utils.HttpHeaderBridge
import com.brirolor.blelib.ota.MBleManager
import com.pingwang.bluetoothlib.AILinkSDK
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.sdk.TbsListener
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

object InitSDK {
    /**
     * Set before initALLSDK is queued, so a second initLauncherDelay call made before that
     * coroutine runs still skips.
     */
    private var isInitialized = false
    /**
     * Written only through setIsAppclicationInitialized; when true, it makes initLauncherPre and
     * initLauncherDelay no-ops.
     */
    private var isAppclicationInitialized = false
    fun setIsAppclicationInitialized(isinit: Boolean) {
        isAppclicationInitialized = isinit
    }

    /**
     * MMKV must be initialised before the flag is read, because every later step here reads MMKV.
     */
    fun initApplicationSDk(application: MyApplication) {
        MMKVTools.init(application)
        if (MMKVTools.decode("key_agree_user_agreement", false)) {
            LogCommon.d(">>>>initsdk1", "application 初始化")
            initLauncherPre(application)
            initLauncherDelay(application)
            // The flag has to be set after the two launcher calls. Setting it first would make
            // both of them return early, and nothing would be initialised.
            setIsAppclicationInitialized(true)
        }
    }

    fun initLauncherPre(application: MyApplication) {
        if (isAppclicationInitialized) {
            LogCommon.d(">>>>initsdk1", "同意隐私协议初始化过了")
            return
        }
        LogCommon.d(">>>>initsdk", "所有sdk初始化")
        LRouter.init(application)
        BaseProxyHolder.set(JumpUtilsProxy())
        TimLog.init(false)
        KVStoreManager.setExternalProvider(KmpKVStoreProvider())
        NativeHostNavigator.setHandler(KmpNativeHostRouteHandler())
        HostProfileBridge.setProvider(KmpHostProfileProviderImpl(application))
        HttpHeaderBridge.setProvider(KmpHttpHeaderProviderImpl())
    }

    /**
     * The coroutine runs initALLSDK on the main dispatcher after this call returns, not inline.
     */
    fun initLauncherDelay(application: MyApplication) {
        if (isAppclicationInitialized) {
            LogCommon.d(">>>>initsdk1", "同意隐私协议初始化过了")
            return
        }
        if (isInitialized) {
            LogCommon.d("InitSDK", "initLauncherDelay: already initialized, skipping.")
            return
        }
        isInitialized = true
        MainScope().launch {
            initALLSDK(application)
        }
    }

    private fun initALLSDK(application: MyApplication) {
        LogCommon.d("status", "status---------上传数据的status 调用栈：" + Log.getStackTraceString(Throwable()))
        // The agreement flag is checked again here because initLauncherDelay does not check it.
        if (MMKVTools.decode("key_agree_user_agreement", false)) {

            StartupUtil.init(application)
            LogCommon.d(">>>>", "-=----------请求字典 --------------------- hasLogin：" + AccountHelper.hasLogin.value)


            if (AccountHelper.hasLogin.value == true) {
                AccountHelper.initAccount()
                getDictionaryList()
            } else {
                // This observer is never removed, so each later true value runs initAccount and
                // getDictionaryList again. Null and false values are ignored. observeForever must
                // run on the main thread, and the MainScope launch provides that.
                AccountHelper.hasLogin.observeForever { b ->
                    if (b != null) {
                        if (b) {
                            AccountHelper.initAccount()
                            getDictionaryList()
                        }
                    }
                }
            }

            (application as BaseApplication).run {
                baseapplicationInit(this)
                LogCommon.d(">>>>initsdk", "初始化 蓝牙 网络 mmkv baidu bugly 百度统计 location oaid IMconfig x5")
                BleManager.getInstance().init(this)
                BleManager.getInstance().enableLog(true).setReConnectCount(1, 5000).setConnectOverTime(20000)
                    .setOperateTimeout(5000)
                // initBaidu marks statistics as unauthorised and starts StatService; the call a
                // few lines below then switches the authorised state to true.
                initBaidu(this)
                CrashReport.setAppChannel(application.applicationContext, "正式")
                CrashReport.initCrashReport(application.applicationContext, "YOUR_BUGLY_APP_ID", false)
                StatService.setDebugOn(false)
                StatService.setAuthorizedState(this, true)
                DLocationUtils.init(this)
                getOAID()
                IMConfig.init(this)
                initX5WebView1(this)
                AILinkSDK.getInstance().init(this)
                com.brirolor.blelib.BleManager.init(this)
                MBleManager.getInstance().init(this)
                TrackingInit.startAfterConsent(
                    this,
                    "tencentMyApp",
                    false
                )

                // 初始化语音配置
                VoiceSDK.init()

                KmpApplicationInit.kmpInit(this)
                // Unknown names, including any name other than kaiti or siyuansong, fall back to
                // the siyuan family, which has a Normal and a Medium weight.
                HostFontRegistry.fontProvider = { name: String ->
                    when (name) {
                        "kaiti" -> FontFamily(Font(R.font.kaiti))
                        "siyuansong" -> FontFamily(Font(R.font.siyuansong))
                        else -> FontFamily(
                            Font(R.font.siyuan, weight = FontWeight.Normal),
                            Font(R.font.siyuan_medium, weight = FontWeight.Medium)
                        )
                    }
                }

            }
        }
    }

    /**
     * The whole sequence shares one try, so an exception in any step skips all the steps after it
     * and is only printed.
     */
    private fun baseapplicationInit(baseApplication: BaseApplication) {
        try {
            // The application object is passed as its own ActivityLifecycleCallbacks, so
            // BaseApplication has to implement that interface.
            baseApplication.registerActivityLifecycleCallbacks(baseApplication)
            initLog()
            Toaster.init(baseApplication)
            getKeyboardHeight()
            Downloader.instant.bind(baseApplication)
            // ProcessLifecycleOwner reports ON_STOP and ON_START for the whole process, not for
            // single activities, so isBackground tracks whether any activity is visible.
            ProcessLifecycleOwner.get().lifecycle.addObserver(object : LifecycleObserver {
                @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
                fun onAppBackground() {
                    BaseApplication.isBackground.value = true
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_START)
                fun onAppForeground() {
                    BaseApplication.isBackground.value = false
                }

                @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
                fun onAppDestroy() {
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initLog() {
    }

    private fun getKeyboardHeight() {
        // Integer division happens before the multiplication: a 2400-pixel screen gives 2400 / 5 *
        // 2 = 960. A height saved under key_soft_keyboard_height replaces this default.
        val default = DensityUtil.getScreenHeight(BaseApplication.instance) / 5 * 2
        BaseApplication.keyboardHeight = MMKVTools.decode("key_soft_keyboard_height", default)
    }

    /**
     * The OAID arrives asynchronously, so BaseApplication.oaid stays unchanged until the callback
     * fires. On error it stays unchanged for good.
     */
    fun BaseApplication.getOAID() {
        DeviceID.getOAID(this, object : IGetter {
            override fun onOAIDGetComplete(result: String) {
                BaseApplication.oaid = result
            }

            override fun onOAIDGetError(error: Exception) {}
        })
    }

    private fun initBaidu(baseApplication: BaseApplication) {
        // mtj-sdk 4.0.7.6 (the served version) sets key and channel apart and has no autoTrace.
        StatService.setAppKey("YOUR_BAIDU_STAT_APP_KEY")
        StatService.setAppChannel(baseApplication, "官方正式", true)
        StatService.setAuthorizedState(baseApplication, false)
        StatService.start(baseApplication)
    }

    private fun initX5WebView1(baseApplication: BaseApplication) {
        // These options are passed to QbSdk before initX5Environment, so they take effect when the
        // core loads.
        val map: MutableMap<String, Any> = HashMap()
        map["use_speedy_classloader"] = true
        map["use_dexloader_service"] = true
        map["no_sensitive_api"] = true
        QbSdk.initTbsSettings(map)
        val onlyDownPatch = true
        // Passing true lets the X5 core download over mobile data as well as Wi-Fi.
        QbSdk.setDownloadWithoutWifi(onlyDownPatch)
        // Both callbacks only log; nothing here waits for X5 to finish.
        val cb: QbSdk.PreInitCallback = object : QbSdk.PreInitCallback {
            override fun onViewInitFinished(isX5Core: Boolean) {
                //x5內核初始化完成的 onViewInitFinished 回调
                LogCommon.w("onViewInitFinished", "app onViewInitFinished is $isX5Core")
                LogCommon.d("app onViewInitFinished is $isX5Core")
            }

            override fun onCoreInitFinished() {
                //x5內核初始化完成
                LogCommon.w("onViewInitFinished", "app  onCoreInitFinished is ")
            }
        }

        //x5内核下载安装监听
        QbSdk.setTbsListener(object : TbsListener {
            override fun onDownloadFinish(i: Int) {
                //下载结束
                LogCommon.w("onViewInitFinished", "app  onDownloadFinish  ")
            }

            override fun onInstallFinish(i: Int) {
                //安装完毕
                LogCommon.w("onViewInitFinished", "app  onInstallFinish  ")
            }

            override fun onDownloadProgress(i: Int) {
                //下载进度监听
                LogCommon.w("onViewInitFinished", "app  onDownloadProgress  ")
            }
        })
        // The TBS listener is registered above, before this call, so download and install events
        // from this initialisation reach it.
        QbSdk.initX5Environment(baseApplication, cb)
    }

     /**
      * Public so the login observer and other callers can refresh the dictionaries; it does
      * nothing when no user is logged in.
      */
     fun getDictionaryList() {
        if (!BaseApplication.instance.isHasLogin()) {
            return
        }
        // This runs in GlobalScope, so it is not cancelled when any screen closes.
        GlobalScope.launch {
            val response = try {
                // The cached list is loaded first so that dictionaryList holds the earlier data
                // while the request is in flight.
                val json: String? = MMKVTools.decode("key_dictionary_list", "")
                json?.run {
                    val listType = object : TypeToken<List<DictionaryByParentId>>() {}.type
                    BaseApplication.dictionaryList = Gson().fromJson<List<DictionaryByParentId>>(this, listType)
                }
                HttpRepo.baseService.getDictionaryList(Constant.getDictionaryIdList())
            } catch (e: Exception) {
                // A failure while parsing the cache or during the request ends the coroutine here.
                // If the cache fails to parse, the network request is never sent.
                return@launch
            }
            try {
                LogCommon.d(">>>", "-=----------请求字典 application--------------------- json：" + response.toJsonStr())
                // Only code "200" replaces and saves the list. For example, a response with code
                // "500" leaves the cached list in place.
                if (response.code == "200") {
                    BaseApplication.dictionaryList = response.data
                    MMKVTools.encode("key_dictionary_list", Gson().toJson(BaseApplication.dictionaryList))
                }
            } catch (e: Exception) {
            }
        }
    }

}
