/*
 * Hosts the shared Compose App and passes two host signals into it: a data refresh, sent on the
 * global event bus, and the unread message count, pushed through HostUnreadMessageBridge.
 */
package com.daltalix.fhrinstruments.refresh.main.mine

import androidx.compose.runtime.Composable
import com.daltalix.common.base.compose.BaseComposeFragment
import com.daltalix.kmp.overseas.App
import com.daltalix.kmp.overseas.event.GlobalEventBus
import com.daltalix.kmp.overseas.event.RefreshMineDataEvent
import com.daltalix.kmp.overseas.utils.HostUnreadMessageBridge

/**
 * The Mine tab: the shared App started at the mine route, as HomeComposeFragment does for home.
 */
class MineComposeFragment : BaseComposeFragment() {
    @Composable
    override fun ComposeApp() {
        App(route = "route.MineHome")
    }

    /**
     * Asks the Compose mine page to load its data again.
     */
    override fun initData() {
        // Each call emits the same event object, so every initData call asks for one more reload.
        GlobalEventBus.emit(RefreshMineDataEvent)
    }

    /**
     * 更新消息未读数
     */
    fun updateUnreadNotification(count: Int) {
        // The count is passed on unchanged; nothing here checks it.
        HostUnreadMessageBridge.updateCount(count)
    }
}
