package com.daltalix.im.ui.message

import androidx.lifecycle.MutableLiveData
import com.daltalix.common.base.BaseViewModel
import com.daltalix.common.utils.toast
import com.daltalix.im.bean.ConversationInfo
import com.daltalix.im.http.HttpRepo
import com.daltalix.im.ui.message.bean.DeletePrivateRequest
import io.rong.imkit.IMCenter
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

/**
 * 消息列表：服务端的会话（群、系统、私聊）配上 IM 本地会话的未读数与最后一条消息，
 * 以及点赞收藏、评论两个系统会话的未读数。
 */
class MessageListViewModel : BaseViewModel() {

    val conversationData: MutableLiveData<List<ConversationInfo>?> = MutableLiveData()

    /** true：删除成功，列表需要重新拉取 */
    val conversationDataBoolean: MutableLiveData<Boolean> = MutableLiveData()
    val delSingleChatData: MutableLiveData<ConversationInfo> = MutableLiveData()

    /** 评论未读数 */
    val setReceiveCollectionLiveData: MutableLiveData<Int> = MutableLiveData()

    /** 点赞收藏未读数 */
    val setReceiveLikesLiveData: MutableLiveData<Int> = MutableLiveData()

    private val messageEventListener = object : IMCenter.MessageEventListener {
        override fun onMessageAttached(message: Message?) {
            refreshLocalConversations()
        }

        override fun onMessageChanged(message: Message?) {
            refreshLocalConversations()
        }

        override fun onMessageProgress(message: Message?, progress: Int) {
        }

        override fun onMessagesDeleted(type: Conversation.ConversationType?, targetId: String?, messageIds: IntArray?) {
            refreshLocalConversations()
        }
    }

    /**
     * Sent and changed messages redraw the rows from the IM's own conversations, without asking
     * the server again.
     */
    fun bind() {
        IMCenter.getInstance().addMessageEventListener(messageEventListener)
    }

    override fun onCleared() {
        super.onCleared()
        IMCenter.getInstance().removeMessageEventListener(messageEventListener)
    }

    fun getRemoteConversList(showLoading: Boolean = false) {
        launchClient(request = {
            HttpRepo.iMService.getMyGroup()
        }, success = { result, _, _ ->
            val list = result?.list.orEmpty()
            localConversations { conversations ->
                list.forEach { info -> info.matchConversation(conversations) }
                conversationData.postValue(list)
            }
        }, error = { msg, _, _ ->
            msg.toast()
        }, showLoading = showLoading)
    }

    private fun refreshLocalConversations() {
        val list = conversationData.value ?: return
        localConversations { conversations ->
            list.forEach { info -> info.matchConversation(conversations) }
            conversationData.postValue(list)
        }
    }

    fun setReceiveLikesCollection(targetId: String) {
        unreadCount(targetId) { setReceiveLikesLiveData.postValue(it) }
    }

    fun setReceiveCollection(targetId: String) {
        unreadCount(targetId) { setReceiveCollectionLiveData.postValue(it) }
    }

    fun delSingleChat(item: ConversationInfo, request: DeletePrivateRequest) {
        launchClient(request = {
            HttpRepo.iMService.delSingleChat(request)
        }, success = { _, _, _ ->
            delSingleChatData.postValue(item)
            conversationDataBoolean.postValue(true)
        }, error = { msg, _, _ ->
            msg.toast()
        }, showLoading = true)
    }

    private fun ConversationInfo.matchConversation(conversations: List<Conversation>) {
        val local = conversations.firstOrNull { it.conversationType == type && it.targetId == targetId }
        if (local != null) {
            onConversationUpdate(local)
        }
    }

    private fun unreadCount(targetId: String, callback: (Int) -> Unit) {
        localConversations { conversations ->
            callback(conversations.filter { it.targetId == targetId }.sumOf { it.unreadMessageCount })
        }
    }

    private fun localConversations(callback: (List<Conversation>) -> Unit) {
        RongIMClient.getInstance().getConversationList(object : RongIMClient.ResultCallback<List<Conversation>>() {
            override fun onSuccess(t: List<Conversation>?) {
                callback(t.orEmpty())
            }

            override fun onError(errorCode: RongIMClient.ErrorCode?) {
                callback(emptyList())
            }
        })
    }
}
