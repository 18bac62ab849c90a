package com.daltalix.im.utils

import androidx.lifecycle.LifecycleOwner
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.IMConfig
import io.rong.imkit.manager.UnReadMessageManager
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Unread messages of the message centre (group, system and private conversations) as a count the
 * home screen shows as badges. init starts counting and counts again on every IM connection;
 * refresh counts again; release stops.
 */
class ImUnreadManager(private val owner: LifecycleOwner) {

    private val types = arrayOf(
        Conversation.ConversationType.GROUP,
        Conversation.ConversationType.SYSTEM,
        Conversation.ConversationType.PRIVATE,
    )

    private val _msgUnreadCount = MutableStateFlow(0)
    val msgUnreadCount: StateFlow<Int> = _msgUnreadCount.asStateFlow()

    private val observer = UnReadMessageManager.IUnReadMessageObserver { count ->
        LogCommon.d("ImUnreadManager", "unread count: $count")
        _msgUnreadCount.value = count
    }

    fun init() {
        IMConfig.rongImConnectSuccess.observe(owner) {
            if (it == true) refresh()
        }
        refresh()
    }

    /**
     * Registers the observer again, which makes the IM SDK count anew.
     */
    fun refresh() {
        UnReadMessageManager.getInstance().removeForeverObserver(observer)
        UnReadMessageManager.getInstance().addForeverObserver(types, observer)
    }

    fun release() {
        UnReadMessageManager.getInstance().removeForeverObserver(observer)
    }
}
