package com.daltalix.im.ui.convers

import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.alibaba.android.arouter.launcher.ARouter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.job
import com.daltalix.common.utils.StopRefresh
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.newUtil.SpaceBottomDecoration
import com.daltalix.im.IMConfig
import com.daltalix.im.databinding.FragmentAcceptTopicMessagesBinding
import com.daltalix.im.databinding.FragmentConversListLayoutBinding
import com.orhanobut.logger.Logger
import io.rong.imkit.IMCenter
import io.rong.imkit.utils.RouteUtils
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import q.rorbin.verticaltablayout.util.DisplayUtil

class ConversListFragment :
    BaseVMFragment<FragmentConversListLayoutBinding, ConversListViewModel>(FragmentConversListLayoutBinding::inflate) {

    private lateinit var mAdapter: ConversAdapter

    override fun viewModelClass(): Class<ConversListViewModel> {
        return ConversListViewModel::class.java
    }

    var isVisibles = false

    var MESSAGE_LIKE_ID = "1400623607935275012"
    var MESSAGE_COMMENTS_ID = "1400623607935275013"
    private lateinit var headBinding: FragmentAcceptTopicMessagesBinding
    override fun onResume() {
        super.onResume()
        if (checkNotifySetting()) {
            binding.notice.visibility = View.GONE
        } else {
            binding.notice.visibility = View.VISIBLE
        }

    }


    override fun initData() {

        headBinding = FragmentAcceptTopicMessagesBinding.inflate(layoutInflater)


        mAdapter = ConversAdapter().apply {
            setHeaderView(headBinding.root)
        }

        StatusBarUtils.setTranslucentBar(activity?.window, true, false, true)
        StatusBarUtils.replaceStatusBar(binding.statusBar)
        RvUtils.with(context)
            .adapter(mAdapter)
            .enableItemAnim(false)
            .itemDecoration(
                SpaceBottomDecoration(
                    DisplayUtil.dp2px(
                        requireContext(),
                        12f
                    )
                )
            )
            .into(binding.recyclerView)

        mAdapter.setOnItemClickListener { adapter, view, position -> // 点击了单条项目
            job?.cancel()
            job = CoroutineScope(Dispatchers.Main).launch {
                delay(100)
                LogCommon.d("GlobalMethod.ktx", "---------------click-------双击处理")
                if (IMConfig.rongImConnectSuccess.value == null) {
                    toast("会话获取失败，请尝试重新刷新或重启app。")
                }
                val data = mAdapter.getItemOrNull(position)
                data?.let {
                    RouteUtils.routeToConversationActivity(
                        context,
                        it.type ?: Conversation.ConversationType.GROUP,
                        it.groupId
                    )
                }
            }

        }
        if (!loadData) {
            loadingData()
            loadData = true
        }
        binding.swipeRefresh.setColorSchemeColors(Color.parseColor("#fffa4d93"))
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
        headBinding.collectionConstraintLayout.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/received/likes").navigation(context)
        }
        headBinding.commentConstraintLayout.setOnClickListener {
            if (ClickUtils.isFastClick()) {
                return@setOnClickListener
            }
            ARouter.getInstance().build("/received/comments").navigation(context)
        }

        binding.openNotice.setOnClickListener {
            goSettingNotice()
        }
        binding.noticeClose.setOnClickListener {
            binding.notice.visibility = View.GONE
            MMKVTools.encode("notice_key", 1)
        }
        mViewModel.setReceiveLikesCollection(MESSAGE_LIKE_ID)
        mViewModel.setReceiveCollection(MESSAGE_COMMENTS_ID)
        IMConfig.connect()

    }

    var loadData = false
    fun loadingData() {

        mViewModel.bind()
        mViewModel.getCacheConversationList()
        mViewModel.getRemoteConversList()
    }


    override fun observe() {
        super.observe()
        mViewModel.conversationData.observe(this) {
            mAdapter.setNewInstance(it?.toMutableList())
        }
        mViewModel.conversationDataBoolean.observe(this) {
            if (it) {
                Handler().postDelayed(Runnable { mViewModel.getRemoteConversList() }, 1000)
            }
        }
        mViewModel.setReceiveCollectionLiveData.observe(this) {
            if (it > 0) {
                headBinding.commentViews.visibility = View.VISIBLE
            } else {
                headBinding.commentViews.visibility = View.GONE
            }
        }
        mViewModel.setReceiveLikesLiveData.observe(this) {
            if (it > 0) {
                headBinding.collectionViews.visibility = View.VISIBLE
            } else {
                headBinding.collectionViews.visibility = View.GONE
            }
        }

        IMCenter.getInstance().addConnectStatusListener(connectListener)
        LiveEventBus.get("action_sync.message").observe(this) {
            // 未读的点赞数量
            mViewModel.setReceiveLikesCollection(MESSAGE_LIKE_ID)
            // 未读的评论数量
            mViewModel.setReceiveCollection(MESSAGE_COMMENTS_ID)
        }
    }


    private val connectListener = object : RongIMClient.ConnectCallback {
        override fun onSuccess(p0: String?) {
            // 融云连接成功进行刷新列表
            mViewModel.getRemoteConversList()
        }

        override fun onError(p0: RongIMClient.ConnectionErrorCode?) {
        }

        override fun onDatabaseOpened(p0: RongIMClient.DatabaseOpenStatus?) {
        }
    }


    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        Logger.w("onHiddenChanged", hidden.toString())
        if (!hidden) {
            StatusBarUtils.setTranslucentBar(activity?.window, true, false, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        IMCenter.getInstance().removeConnectStatusListener(connectListener)
    }

    private fun checkNotifySetting(): Boolean {

        if (MMKVTools.decode("notice_key", 0) == 1) {
            return true
        }

        return activity?.let { NotificationManagerCompat.from(it).areNotificationsEnabled() } ?: true
    }

    private fun goSettingNotice() {
        try {
            activity?.let {
                val intent = Intent()
                intent.action = "android.settings.APP_NOTIFICATION_SETTINGS"
                intent.putExtra("android.provider.extra.APP_PACKAGE", it.packageName)
                intent.putExtra("android.provider.extra.CHANNEL_ID", it.applicationInfo?.uid)
                intent.putExtra("app_package", it.packageName)
                intent.putExtra("app_uid", it.applicationInfo?.uid)
                startActivity(intent)
            }
        } catch (e: Exception) {
            // 出现异常则跳转到应用信息页面
            e.printStackTrace()
            val intent = Intent()
            intent.action = "android.settings.APPLICATION_DETAILS_SETTINGS"
            intent.data = Uri.fromParts("package", activity?.packageName, null)
            startActivity(intent)
        }
    }

}
