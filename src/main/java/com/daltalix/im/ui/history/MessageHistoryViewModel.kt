/*
 * Loads a conversation's history for one tab at a time and keeps the results in LiveData lists for
 * images, videos and files. bindConversation must run first, because every request is built from
 * groupId and conversationType. startGetHistory fetches pages of 20 messages of one object name
 * and keeps calling itself with the last message id until a shorter page arrives. onGetMessage
 * merges each page into the matching list and skips ids it already holds. loadMoreStatus tells
 * observers whether more pages follow (1), loading has ended (2) or a request failed (3).
 */
package com.daltalix.im.ui.history

import androidx.lifecycle.MutableLiveData

import com.daltalix.common.base.BaseViewModel

import io.rong.imkit.RongIM
import io.rong.imkit.model.UiMessage
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.Message

import com.daltalix.common.utils.log.LogCommon

class MessageHistoryViewModel : BaseViewModel() {
    companion object {
        /**
         * These names filter both the history request and the later merge, so a message is kept
         * only when its objectName matches one of them exactly.
         */
        private const val IMAGE_MESSAGE_NAME = "RC:ImgMsg"
        private const val VIDEO_MESSAGE_NAME = "AD:VideoMsg"
        private const val FILE_MESSAGE_NAME = "AD:FileMsg"
    }

    /**
     * Stays null until bindConversation runs, and is sent unchanged in every history request.
     */
    private var groupId: String? = null
    private var conversationType: Conversation.ConversationType? = null

    val imageList = MutableLiveData<List<UiMessage>>()
    val videoList = MutableLiveData<List<UiMessage>>()
    val fileList = MutableLiveData<List<UiMessage>>()
    val voiceList = MutableLiveData<List<UiMessage>>()

    val loadMoreStatus = MutableLiveData<Int>()

    private var currentTabPosition :Int  = 0
    /**
     * Keyed by object name. An entry means a fresh load has started and has not failed, while
     * loadEndMap marks names whose last page came back short.
     */
    private val startLoadMap = mutableMapOf<String,Boolean>()
    private val loadEndMap = mutableMapOf<String,Boolean>()

    /**
     * Rebinding resets only the tab position; the maps and lists keep the data of the previous
     * conversation.
     */
    fun bindConversation(id: String, type: Conversation.ConversationType) {
        this.groupId = id
        this.conversationType = type
        currentTabPosition = 0
    }

    fun switchTab(position:Int) {
        currentTabPosition = position
    }

    fun startGetHistory(tabType: Int, messageId: Int = -1) {
        val objectName = getObjectName(tabType)
        // A fresh load (-1) runs only once per object name unless it fails; paging calls that carry a message id
        // always proceed.
        if (messageId == -1 && startLoadMap.containsKey(objectName)) {
            //说明是重新拉取
            return
        }
        // The name is marked before the request goes out, so a second fresh call made while the
        // first is still in flight returns early.
        startLoadMap[objectName] = true
        RongIM.getInstance().getHistoryMessages(conversationType, groupId, getObjectName(tabType), messageId, 20, object: RongIMClient.ResultCallback<List<Message>>() {
            override fun onSuccess(messages: List<Message>?) {
                if (tabType in 3 until 5) {
                    LogCommon.e("MessageHistoryViewModel","加载数据 $tabType  ${messages?.size ?: 0}")
                }
                onGetMessage(tabType,messages)
                //判断是否需要加载下一页
                if ((messages?.size ?: 0) == 20) {
                    loadMoreStatus.value = 1
                    // The index is max(size - 1, 0); the branch is entered only when size is 20,
                    // so this reads element 19.
                    val lastMessage = messages?.get(Math.max(messages.size - 1, 0))
                    startGetHistory(tabType, lastMessage?.messageId ?: -1)
                } else {
                    loadMoreStatus.value = 2
                    loadEndMap[objectName] = true
                }
            }

            override fun onError(e: RongIMClient.ErrorCode?) {
                loadMoreStatus.value = 3
                // Only a failed fresh load clears its entry so that it can be started again; a
                // failed paging call leaves the entry in place.
                if (messageId == -1) {
                    startLoadMap.remove(objectName)
                }
                LogCommon.e("MessageHistoryViewModel","加载错误 $tabType")
            }
        })
    }

    /**
     * Each merge works on a copy of the current value and writes it back only if something was
     * added, so observers are not notified for pages that contain only known ids.
     */
    private fun onGetMessage(tabType: Int, messages: List<Message>?) {
        if (messages == null) {
            return
        }
        when (tabType) {
            in 1 until 3 -> {
                val imageOrVideoList = if (tabType == 1) (imageList.value?.toMutableList() ?: mutableListOf()) else (videoList.value?.toMutableList() ?: mutableListOf())
                var isUpdate = false
                messages.forEach {
                    if (it.objectName == getObjectName(tabType)) {
                        // Duplicates are found by messageId with a linear scan of the list already
                        // held.
                        val index = imageOrVideoList.indexOfFirst { r -> r.messageId == it.messageId }
                        if (index == -1) {
                            imageOrVideoList.add(UiMessage(it))
                            isUpdate = true
                        }
                    }
                }
                if (isUpdate) {
                    if (tabType == 1) {
                        imageList.value = imageOrVideoList
                    } else {
                        videoList.value = imageOrVideoList
                    }
                }
            }
            else -> {
                // Every tab other than 1 and 2 merges into fileList, and getObjectName maps those
                // tabs to the file message name.
                val fileOrVoiceList = fileList.value?.toMutableList() ?: mutableListOf()
                voiceList.value?.toMutableList() ?: mutableListOf()
                var isUpdate = false
                messages.forEach {
                    if (it.objectName == getObjectName(tabType)) {
                        val index = fileOrVoiceList.indexOfFirst { r -> r.messageId == it.messageId }
                        if (index == -1) {
                            fileOrVoiceList.add(UiMessage(it))
                            isUpdate = true
                        }
                    }
                }
                if (isUpdate) {
                    fileList.value = fileOrVoiceList
                }
            }
        }
    }

    /**
     * Any tab number other than 1 or 2, including 0 and negatives, maps to the file message name.
     */
    private fun getObjectName(tabType: Int):String {
        return when(tabType) {
            1 -> IMAGE_MESSAGE_NAME
            2 -> VIDEO_MESSAGE_NAME
            else -> FILE_MESSAGE_NAME
        }
    }
}
