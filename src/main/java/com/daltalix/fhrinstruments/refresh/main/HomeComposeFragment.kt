/*
 * Hosts the shared Compose App at the home route and forwards Android-side signals to
 * GlobalEventBus. Four LiveEventBus keys, observed for the fragment's lifecycle, each emit
 * RefreshHomeDataEvent, and the public methods forward the unread count and the AI-hide request as
 * events.
 */
package com.daltalix.fhrinstruments.refresh.main

import androidx.compose.runtime.Composable
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.compose.BaseComposeFragment
import com.daltalix.kmp.overseas.App
import com.daltalix.kmp.overseas.event.GlobalEventBus
import com.daltalix.kmp.overseas.event.HideHomeAiEvent
import com.daltalix.kmp.overseas.event.RefreshHomeDataEvent
import com.daltalix.kmp.overseas.event.UpdateHomeUnreadMsgCountEvent

class HomeComposeFragment : BaseComposeFragment() {
    @Composable
    override fun ComposeApp() {
        App(route = "route.HomeMain")
    }

    override fun initData() {
    }

    /**
     * Payloads are ignored, so any post on these keys triggers a home refresh.
     */
    override fun observe() {
        super.observe()
        LiveEventBus.get("refresh.main.pregnancy.info", Int::class.java).observe(this, Observer {
            GlobalEventBus.emit(RefreshHomeDataEvent)
        })// 保存 孕产信息
        LiveEventBus.get<Any>("action.save.save_monitor_success").observe(this, Observer {
            GlobalEventBus.emit(RefreshHomeDataEvent)
        }) // 保存 监测数据
        LiveEventBus.get("refresh_inspection_detail", Boolean::class.java).observe(this, Observer {
            GlobalEventBus.emit(RefreshHomeDataEvent)
        }) // 刷新检查详情
        LiveEventBus.get<Any>("liveevent_key_home_bt_double_click_refresh_api").observe(this, Observer {
            GlobalEventBus.emit(RefreshHomeDataEvent)
        }) // 首页底部按钮双击刷新
    }

    /**
     * 更新消息未读数
     */
    fun updateUnreadNotification(count: Int) {
        // The count travels inside the emitted event.
        GlobalEventBus.emit(UpdateHomeUnreadMsgCountEvent(count))
    }

    fun hideAi() {
        GlobalEventBus.emit(HideHomeAiEvent)
    }
}
