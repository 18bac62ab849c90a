/*
 * Shows the IM conversation list under a header that carries badge counts for received likes and
 * comments, and opens a conversation screen when a row is tapped. initData builds the adapter and
 * header, wires the click, refresh and notice listeners, and starts the first load and the IM
 * connect. observe then feeds the view model's LiveData into the adapter and the header badges. A
 * connect callback, onResume and sync events each trigger refetches. If the host activity's intent
 * names a doctor, or carries the "group_chat" marker, the first matching list opens that
 * conversation once and then finishes the activity.
 */
package com.daltalix.im.ui.message

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.util.Log
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.aleyn.router.LRouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.StopRefresh
import com.daltalix.common.utils.lastClickTime
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.newUtil.SpaceBottomDecoration
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.common.utils.toast
import com.daltalix.im.IMConfig
import com.daltalix.im.bean.ConversationInfo
import com.daltalix.im.databinding.FragmentMessageListLayoutBinding
import com.daltalix.im.databinding.LayoutHeaderMsgListAcceptTopicBinding
import com.daltalix.im.ui.message.bean.DeletePrivateRequest
import io.rong.imkit.IMCenter
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MessageListFragment :
    BaseVMFragment<FragmentMessageListLayoutBinding, MessageListViewModel>(
        FragmentMessageListLayoutBinding::inflate
    ) {

    private val tag = "MessageListFragment"

    ///点赞收藏
    var MESSAGE_LIKE_ID = "1400623607935275012"

    ///评论
    var MESSAGE_COMMENTS_ID = "1400623607935275013"


    //初始化头布局
    private lateinit var headBinding: LayoutHeaderMsgListAcceptTopicBinding

    /**
     * Set once a pending doctor conversation has been routed to, so later conversationData
     * emissions do not open it again.
     */
    private var hasAutoOpenedDoctorConversation = false


    private lateinit var mAdapter: MessageAdapter
    /**
     * A field of the fragment instance, so bind() and the first fetch in loadingData run once per
     * instance even if initData runs again for a recreated view.
     */
    var loadData = false


    override fun viewModelClass(): Class<MessageListViewModel> {
        return MessageListViewModel::class.java

    }

    /**
     * Registered in observe and removed in onDestroyView; only a successful connection does
     * anything, which is to refetch the conversation list.
     */
    private val connectListener = object : RongIMClient.ConnectCallback() {
        override fun onDatabaseOpened(status: RongIMClient.DatabaseOpenStatus?) {
        }

        override fun onSuccess(userId: String?) {
            mViewModel.getRemoteConversList()
        }

        override fun onError(errorCode: RongIMClient.ConnectionErrorCode?) {
        }
    }

    override fun initData() {
        TimLog.i("message list init data")
        ///添加header
        headBinding = LayoutHeaderMsgListAcceptTopicBinding.inflate(layoutInflater)
        // The adapter hands this lambda a conversation item. After the user confirms the dialog,
        // the chat is deleted using that item's userId and the current user's id, and the result
        // arrives through delSingleChatData.
        mAdapter = MessageAdapter {
            simpleSecondsTips(
                requireActivity(),
                "删除后该聊天将从列表被移除是否确认删除？"
            ) {
                mViewModel.delSingleChat(
                    it, DeletePrivateRequest(
                        it.userId,
                        BaseApplication.instance.getUserId_2())
                )
            }

        }.apply {
            // The header is created before the adapter, because the header click listeners and the
            // badge observers write into headBinding.
            setHeaderView(headBinding.root)
        }

        StatusBarUtils.setTranslucentBar(activity?.window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding.statusBar)


        RvUtils.with(context).adapter(mAdapter).enableItemAnim(false)
            .itemDecoration(SpaceBottomDecoration(dp2px(12f)))
            .into(binding.recyclerView)
        mAdapter.setOnItemClickListener { _, _, position ->
            //点聊天列表
            val currentTime = System.currentTimeMillis()
            // Drops a tap that comes within 800 ms of the last recorded click. For example, taps
            // at 1000 and 1500 ms leave the second ignored, while one at 1900 ms passes.
            // lastClickTime is a top-level value from the utils package, not one owned by this
            // list.
            if (currentTime - lastClickTime <= 800) {
                return@setOnItemClickListener
            }
            lastClickTime = currentTime
            mAdapter.getItemOrNull(position)?.let {

                Log.i(tag, "conversation item: ${it}")

                val mType: Conversation.ConversationType = it.type
                val mTargetId = it.targetId
                val mExParam = Bundle()
                // A null status is sent as 0; groupId goes as linkGroupid and groupName as title.
                // autoOpenDoctorConversation builds the same extras.
                mExParam.putInt("status", it.status ?: 0)
                mExParam.putString("linkGroupid", it.groupId)
                mExParam.putString("title", it.groupName)
                RouteUtils.routeToConversationActivity(context, mType, mTargetId, mExParam)

            }
        }

        if (!loadData) {
            loadingData()
            loadData = true
        }

        binding.swipeRefresh.setColorSchemeColors(Color.parseColor("#fffa4d93"))
        // Refresh reconnects, fetches with the flag set to true, and re-requests both counts. The
        // spinner stops after 200 ms whether or not those loads have finished.
        binding.swipeRefresh.setOnRefreshListener {
            IMConfig.connect()
            mViewModel.getRemoteConversList(true)
            mViewModel.setReceiveLikesCollection(MESSAGE_LIKE_ID)
            mViewModel.setReceiveCollection(MESSAGE_COMMENTS_ID)
            MainScope().launch {
                delay(200)
                binding.swipeRefresh.StopRefresh()
            }
        }

        ///点赞收藏【收到的收藏】
        headBinding.collectionConstraintLayout.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            LRouter.build("/received/likes").navigation(context)
        }

        ///评论【收到的评论】
        headBinding.commentConstraintLayout.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            LRouter.build("/received/comments").navigation(context)
        }
        binding.openNotice.setOnClickListener {
            goSettingNotice()
        }
        
        // 关闭提醒按钮
        binding.noticeClose.setOnClickListener {
            binding.notice.visibility = View.GONE
            // Once 1 is stored here, checkNotifySetting returns true from then on, so onResume
            // keeps the banner hidden even when system notifications are off.
            MMKVTools.encode("notice_key", 1)
        }

        mViewModel.setReceiveLikesCollection(MESSAGE_LIKE_ID)
        mViewModel.setReceiveCollection(MESSAGE_COMMENTS_ID)


        // A successful connection reaches connectListener, which refetches the list.
        IMConfig.connect()

        binding.back.setOnClickListener {
            activity?.finish()
        }


    }

    /**
     * Binds the view model, then fetches conversations; initData calls it only while loadData is
     * false.
     */
    fun loadingData() {
        mViewModel.bind()
        mViewModel.getRemoteConversList()
    }

    override fun observe() {
        super.observe()
        mViewModel.delSingleChatData.observe(this) {
            // The deleted item is removed locally at once; conversationDataBoolean may later
            // trigger a full refetch.
            mAdapter.remove(it)
            toast("删除成功")
        }
        mViewModel.conversationData.observe(this) {
            // Replaces the adapter data with a mutable copy of the emitted list, then checks
            // whether a pending doctor conversation can be opened from it.
            mAdapter.setNewInstance(it?.toMutableList())
            autoOpenDoctorConversation(it)
        }
        mViewModel.conversationDataBoolean.observe(this) {
            //删除后
            if (it) {
                // A true value refetches the list after a 1 second delay; false does nothing.
                Handler().postDelayed({
                    mViewModel.getRemoteConversList()
                }, 1000)
            }

        }

        mViewModel.setReceiveCollectionLiveData.observe(this) {
            //评论留言数量
            if (it > 0) {
                headBinding.commentViews.visibility = View.VISIBLE
                headBinding.commentViews.text = it.toString()
            } else {
                headBinding.commentViews.visibility = View.GONE
            }

        }

        mViewModel.setReceiveLikesLiveData.observe(this) {
            if (it > 0) {
                headBinding.collectionViews.visibility = View.VISIBLE
                headBinding.collectionViews.text = it.toString()
            } else {
                headBinding.collectionViews.visibility = View.GONE
            }
        }

        IMCenter.getInstance().addConnectStatusListener(connectListener)

        //重新同步数据
        LiveEventBus
            .get<Any>("action_sync.message")
            .observe(this) {
            // Sync events refresh only the two header counts, not the conversation list.
            mViewModel.setReceiveLikesCollection(MESSAGE_LIKE_ID)
            mViewModel.setReceiveCollection(MESSAGE_COMMENTS_ID)
        }

    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        LogCommon.w("onHiddenChanged", hidden.toString())
        if (!hidden) {
            // 重新启用透明状态栏效果
            StatusBarUtils.setTranslucentBar(activity?.window, true, false, true)
        }
    }

    override fun onResume() {
        super.onResume()
        // The banner shows only when checkNotifySetting reports false, meaning notifications are
        // off and the banner was never dismissed in the app.
        if (checkNotifySetting()) {
            binding.notice.visibility = View.GONE
        } else {
            binding.notice.visibility = View.VISIBLE
        }
        // 刷新会话列表
        mViewModel.getRemoteConversList()
    }

    /**
     * Unregistering here stops reconnects from refetching into a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        IMCenter.getInstance().removeConnectStatusListener(connectListener)
    }

    // 从 Intent 中读取需要自动打开会话的医生名称
    private val pendingDoctorName: String by lazy {
        // Read once, lazily, and trimmed; a missing extra becomes an empty string. Later
        // removeExtra calls do not change the cached value, which is why
        // hasAutoOpenedDoctorConversation is also needed.
        activity?.intent?.getStringExtra("extra_doctor_name")?.trim() ?: ""
    }

    private fun autoOpenDoctorConversation(list: List<com.daltalix.im.bean.ConversationInfo>?) {
        // Exits if a conversation was already opened or no name was passed in.
        if (hasAutoOpenedDoctorConversation || pendingDoctorName.isBlank()) return
        
        // The "group_chat" marker takes the first conversation with sessionType 1. Any other name
        // needs a PRIVATE conversation whose groupName equals the trimmed name exactly.
        val target = if (pendingDoctorName == "group_chat") {
            // 群聊逻辑：查找 sessionType 为 1 的会话
            list?.firstOrNull { it.sessionType == 1 }
        } else {
            // 单聊逻辑：根据标题匹配
            list?.find { it.type == Conversation.ConversationType.PRIVATE && it.groupName == pendingDoctorName }
        }

        // With no match nothing happens, and the next conversationData emission tries again.
        if (target != null) {
            hasAutoOpenedDoctorConversation = true
            val type = target.type
            val id = target.targetId
            val extras = Bundle().apply {
                putInt("status", target.status ?: 0)
                putString("linkGroupid", target.groupId)
                putString("title", target.groupName)
            }
            RouteUtils.routeToConversationActivity(context, type, id, extras)
            
            // 消费掉 extra，防止重复触发
            activity?.intent?.removeExtra("extra_doctor_name")
            // 关闭当前 Activity
            activity?.finish()
        }
    }

    ///通知权限 true 开启 false 关闭
    private fun checkNotifySetting(): Boolean {

        ///检查提醒开启状态优先级
        ///1、先检查用户关闭app的内部提醒
        ///2、再检查手机的权限管理

        //MMKVTools.decode("notice_key", 0)值0表示没有被点击
        if (MMKVTools.decode("notice_key", 0) == 1) {
            //app内关闭
            return true
        } else {
            //app内开启，检查手机权限
            activity?.let {
                // While the banner has not been dismissed, the result follows the system
                // notification switch. With no activity attached, the run block returns true and
                // the banner stays hidden.
                return NotificationManagerCompat.from(it).areNotificationsEnabled()
            } ?: run {
                return true
            }
        }
    }

    private fun goSettingNotice() {
        try {
            activity?.let {
                // Asks the system for this app's notification settings page; nothing starts if the
                // fragment has no activity.
                val intent = Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, it.packageName)
                    putExtra(Settings.EXTRA_CHANNEL_ID, it.applicationInfo?.uid)
                    putExtra("app_package", it.packageName)
                    putExtra("app_uid", it.applicationInfo?.uid)
                }
                startActivity(intent)
            }
        } catch (e: Exception) {
            // 出现异常，则跳转到应用详情页面
            e.printStackTrace()
            // Any exception while building or starting the first intent falls back to the app's
            // details settings screen.
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            val uri = Uri.fromParts("package", activity?.packageName, null)
            intent.data = uri
            startActivity(intent)
        }
    }

}
