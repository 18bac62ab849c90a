/*
 * Wraps the UMeng analytics SDK in one object that holds a fixed app key and channel. init runs
 * pre-initialization first. It then fully initializes as a phone device and reports policy
 * consent. Event reporting goes through MobclickAgent, and failures are logged rather than thrown.
 */
package com.daltalix.common.helper

import android.content.Context

import com.daltalix.common.utils.log.TimLog
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure

object UMengSDK {

    const val APP_KEY = "YOUR_UMENG_APP_KEY"
    const val CHANNEL = "release"

    /** 预初始化 */
    fun preInit(context: Context) {
        UMConfigure.preInit(context, APP_KEY, CHANNEL)
    }

    /** 完整初始化 */
    fun init(context: Context) {
        // preInit is repeated here, so a caller can use init alone without calling preInit first.
        preInit(context)
        UMConfigure.init(context, APP_KEY, CHANNEL, UMConfigure.DEVICE_TYPE_PHONE, "")
        // Every init call reports the privacy policy as accepted.
        UMConfigure.submitPolicyGrantResult(context, true)
    }

    /** 设置页面统计模式为自动收集 */
    fun autoPageCollectionMode() {
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO)
    }

    /**
     * 上报自定义事件（对象键值对形式）
     * @param context 上下文
     * @param eventId 事件ID
     * @param map 自定义参数，如 mapOf("key" to "value")
     */
    fun onEventObject(context: Context, eventId: String, map: Map<String, Any>) {
        // runCatching stops an SDK exception from reaching the caller, and only its message is
        // logged.
        runCatching {
            MobclickAgent.onEventObject(context, eventId, map)
        }.onFailure {
            TimLog.e("UMeng onEventObject error: ${it.message}")
        }
    }
}
