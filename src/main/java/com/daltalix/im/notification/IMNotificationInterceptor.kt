/*
 * Customizes IM notifications: messages that mention everyone or the current account are marked
 * high priority and get a fixed mention text, while the other hooks pass their inputs through
 * unchanged. New group messages are queued in taskList, and only the caller that finds the set
 * empty starts a worker coroutine on the IO dispatcher. The worker drains the set one message at a
 * time. For each message it reads the group from the cache or, failing that, from the HTTP
 * service, then sends the notification on the main thread.
 */
package com.daltalix.im.notification

import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.Intent

import androidx.collection.ArraySet

import com.daltalix.account.AccountHelper
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.http.HttpRepo

import io.rong.imkit.userinfo.RongUserInfoManager
import io.rong.imlib.model.Group
import io.rong.imlib.model.MentionedInfo
import io.rong.imlib.model.Message
import io.rong.imlib.model.UserInfo

import java.util.Collections

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class IMNotificationInterceptor : IMNotificationConfig.Interceptor {

    companion object {
        private const val TAG = "IMNotificationIntercept"
    }

    /**
     * Shared by callers and the worker; because it is a set, a message that is already queued is
     * not added a second time.
     */
    private val taskList: MutableSet<Message> = Collections.synchronizedSet(ArraySet())

    // 是否拦截通知
    override fun isNotificationIntercepted(message: Message?): Boolean {
        LogCommon.d("onNotification>>l", "IMNotificationInterceptor   >>  isNotificationIntercepted()")
        return false
    }

    override fun onPendingIntent(pendingIntent: PendingIntent?, intent: Intent?): PendingIntent? {
        LogCommon.d("onNotification>>l", "IMNotificationInterceptor   >>  onPendingIntent()")
        return pendingIntent
    }

    /**
     * A message counts as high priority if it mentions everyone or lists AccountHelper.userId
     * among the mentioned users.
     */
    override fun isHighPriorityMessage(message: Message?): Boolean {
        if (message?.content?.mentionedInfo?.type == MentionedInfo.MentionedType.ALL) {
            return true
        }

        if (message?.content?.mentionedInfo?.mentionedUserIdList?.contains(AccountHelper.userId) == true) {
            return true
        }

        return false
    }

    override fun onRegisterChannel(defaultChannel: NotificationChannel?): NotificationChannel? {
        LogCommon.d("onNotification>>l", "IMNotificationInterceptor   >>  onRegisterChannel()")
        return defaultChannel
    }

    /**
     * Returns true for any non-null message; the notification itself is sent later by poll, not
     * here.
     */
    override fun newGroupMessage(message: Message?, targetId: String?): Boolean {
        LogCommon.d("onNotification>>l", "IMNotificationInterceptor   >>  newGroupMessage()")
        if (message == null) return false

        getGroupInfo(message)

        return true
    }

    override fun onNotificationContent(message: Message?, targetId: String?,
                                       content: String?,
                                       sendInfo: UserInfo?): String? {

        // 通知消息默认展示的内容
        if (message?.content?.mentionedInfo?.type == MentionedInfo.MentionedType.ALL) {
            return "有人@你"
        }

        if (message?.content?.mentionedInfo?.mentionedUserIdList?.contains(AccountHelper.userId) == true) {
            return "有人@你"
        }

        LogCommon.d("onNotification>>l", "IMNotificationInterceptor   >>  onNotificationContent()")
        return content
    }

    private fun getGroupInfo(message: Message?){

        if (message == null) return

        // The check and the add share one lock, so two callers cannot both see an empty set and
        // start two workers. A non-empty set means a worker is already running and will reach this
        // message.
        synchronized(taskList) {
            if (taskList.size > 0){
                taskList.add(message)
                return
            }

            taskList.add(message)
        }

        start()
    }

    private fun start(){
        GlobalScope.launch(Dispatchers.IO) {
            poll()
        }
    }

    private suspend fun poll(){

        if (taskList.isEmpty()) return

        val message = taskList.first()

        if (message == null) return

        LogCommon.e(TAG, "poll  获取新群组数据")
        // 获取群组名字
        var group = RongUserInfoManager.getInstance().getGroupInfo(message.targetId)
        if (group == null) {
            try {
                // A null targetId is sent as an empty string.
                val groupInfo = HttpRepo.getIMService().getGroupInfo(message.targetId ?: "")
                // Only code "200" with data counts as success; otherwise group stays null, and the
                // notification is still sent below.
                if (groupInfo.code == "200" && groupInfo.data != null) {
                    LogCommon.e(TAG, "poll  获取群组数据成功")
                    group = Group(groupInfo.data?.groupId, groupInfo.data?.groupName, null)
                    RongUserInfoManager.getInstance().refreshGroupInfoCache(group)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                LogCommon.e(TAG, "poll  获取群组数据失败")
            }
        }

        withContext(Dispatchers.Main) {
            LogCommon.e(TAG, "poll  展示通知消息")
            IMNotificationManager.getInstance().prepareToSendNotification(message, true)
        }

        // Removal and the emptiness test share the lock with getGroupInfo, so a message added
        // after this sees an empty set and starts a new worker.
        val drained = synchronized(taskList) {
            taskList.remove(message)
            taskList.isEmpty()
        }
        if (drained) return

        // Each further message adds one level of recursion.
        poll()
    }
}
