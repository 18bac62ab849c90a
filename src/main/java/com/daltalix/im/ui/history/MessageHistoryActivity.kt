/*
 * Shows one conversation's message history in a four-page tabbed pager. The first page lists every
 * message through the imkit MessageListAdapter, which is fed by a MessageViewModel bound to the
 * conversation; the other pages show images, videos and files supplied by MessageHistoryViewModel.
 * initData must find a target id and a conversation type in the intent before it sets the lateinit
 * groupId and type and wires the pager and both view models. Each page change reconfigures the
 * refresh layout and tells the history view model which tab is showing. Long presses arrive over
 * LiveEventBus and open a popup offering copy and, for recent messages the user sent, recall.
 */
package com.daltalix.im.ui.history

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.google.android.material.tabs.TabLayoutMediator
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.notNullOrBack
import com.daltalix.common.utils.setGone
import com.daltalix.common.utils.toast
import com.daltalix.im.ImJumpUtils
import com.daltalix.im.R
import com.daltalix.im.bean.QuoteMessage
import com.daltalix.im.databinding.ActivityMessageHistoryLayoutBinding
import com.daltalix.im.databinding.HeadChatRoomGroupBinding

import io.rong.imkit.conversation.MessageListAdapter
import io.rong.imkit.conversation.messgelist.viewmodel.MessageViewModel
import io.rong.imkit.event.Event
import io.rong.imkit.model.UiMessage
import io.rong.imkit.widget.adapter.IViewProviderListener
import io.rong.imkit.widget.refresh.constant.RefreshState
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.Message
import io.rong.message.RecallNotificationMessage

import java.util.Locale

class MessageHistoryActivity :
    BaseVMActivity<ActivityMessageHistoryLayoutBinding, MessageHistoryViewModel>(
        ActivityMessageHistoryLayoutBinding::inflate
    ), IViewProviderListener<UiMessage> {
    /**
     * Tab titles, indexed by pager position, so their order must match the adapter order given to
     * HistoryAdapter.
     */
    private val titleList = listOf("全部", "图片", "视频", "文件")
    lateinit var type: Conversation.ConversationType
    lateinit var groupId: String

    /**
     * Adapter for the first page. The header with the "more" link is attached once, when the
     * adapter is first used.
     */
    private val allAdapter by lazy {
        MessageListAdapter(this).also {
            it.addHeaderView(headBinding.root)
        }
    }

    private val messageViewModel by lazy {
        ViewModelProvider(this)[MessageViewModel::class.java]
    }

    /**
     * The first argument and the layout passed to each HistoryMessageAdapter select the kind of
     * item. Images and videos share the image item layout, and files and voice share the file item
     * layout.
     */
    private val imageAdapter by lazy {
        HistoryMessageAdapter(1, R.layout.item_history_img_layout)
            .also {
                setAdapterEmpty(it)
            }
    }

    private val videoAdapter by lazy {
        HistoryMessageAdapter(2, R.layout.item_history_img_layout)
            .also {
                setAdapterEmpty(it)
            }
    }

    private val fileAdapter by lazy {
        HistoryMessageAdapter(3, R.layout.item_history_file_layout)
            .also {
                setAdapterEmpty(it)
            }
    }

    private val voiceAdapter by lazy {
        HistoryMessageAdapter(4, R.layout.item_history_file_layout)
            .also {
                setAdapterEmpty(it)
            }
    }

    /**
     * Pager adapter whose list order defines the pages: position 0 is all messages, 1 images, 2
     * videos and 3 files.
     */
    private val mAdapter: HistoryAdapter by lazy {
        HistoryAdapter(listOf(allAdapter, imageAdapter, videoAdapter, fileAdapter))
    }

    /**
     * Header for the all-messages list. Its link opens the web history route with groupId
     * appended, so groupId must be set before the link is tapped.
     */
    private val headBinding by lazy {
        HeadChatRoomGroupBinding.inflate(layoutInflater).apply {
            tvHistory.text = SpanUtils()
                .append("查看更多")
                .setForegroundColor(getCol(com.daltalix.common.R.color.color_FF406F))
                .create()
            tvRemind.setGone(true)
            tvHistory.setOnClickListener {
                ImJumpUtils.jump(
                    Constant.getFullPath("#/historicalRecords?groupId=") + groupId,
                    this@MessageHistoryActivity,
                    null
                )
            }
        }
    }

    override fun viewModelClass(): Class<MessageHistoryViewModel> {
        return MessageHistoryViewModel::class.java
    }

    override fun initData() {
        LogCommon.w("messageViewModel", "onRefresh")
        // The conversation type arrives as an enum name string and is upper-cased before valueOf,
        // so "group" resolves to GROUP. A name that matches no constant makes valueOf throw.
        val targetId = intent.getStringExtra("targetId")

        val conversationTypeStr = intent?.getStringExtra("ConversationType")
        val conversationType = if (conversationTypeStr != null) {
            Conversation.ConversationType.valueOf(conversationTypeStr.uppercase(Locale.US))
        } else null

        setTopTitle("查找聊天记录")
        setToptitleBack(getCol(com.daltalix.common.R.color.white))
        // The search icon is wired before validation, and its click re-reads the raw type string
        // and passes it on unchanged.
        setRightIcon(R.mipmap.message_search_icon) {
            val conversationType = intent?.getStringExtra("ConversationType")
            MessageSearchActivity.start(this, targetId, conversationType)
        }

        // Without both a target id and a parsed type, nothing else can be bound, so the screen
        // reports this and closes.
        if (targetId.isNullOrBlank() || conversationType == null) {
            toast("未找到会话")
            finish()
            return
        }
        groupId = targetId
        type = conversationType

        mViewModel.bindConversation(groupId, type)
        // A limit of 5 is above the page count of 4, so every page stays attached and keeps its
        // list and scroll position.
        binding.viewPager.offscreenPageLimit = 5
        binding.viewPager.adapter = mAdapter
        // The false argument stops the tab titles from being refreshed automatically when the
        // adapter changes.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, false) { tab, position ->
            tab.text = titleList[position]
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Refresh and load-more must be reconfigured for the new page first, because they
                // depend on that page's item count.
                setRefreshLayout()
                mViewModel.switchTab(position)
                // Position 0 is served by messageViewModel. Only the media and file tabs ask the
                // history view model to load their history.
                if (position > 0) {
                    mViewModel.startGetHistory(position)
                }
            }
        })
        binding.viewPager.setCurrentItem(0)

        binding.refreshLayout.setOnRefreshListener {
            LogCommon.w("messageViewModel", "onRefresh")
            // Pull-to-refresh on the first page loads earlier messages through the imkit view
            // model.
            messageViewModel.onRefresh()
        }
        binding.refreshLayout.setOnLoadMoreListener {
            // Load-more is not used for the first page's list, so its spinner is closed at once.
            binding.refreshLayout.finishLoadMore()
        }
        setRefreshLayout()

        messageViewModel.bindConversation(
            ConversationIdentifier(
                type,
                groupId
            ), null
        )
        messageViewModel.pageEventLiveData.observe(this) { pageEvent ->
            if (pageEvent is Event.RefreshEvent) {
                // The header link's visibility follows whether the imkit view model reports that
                // remote messages have finished loading.
                headBinding.tvHistory.setGone(!messageViewModel.isRemoteMessageLoadFinish())
                if (pageEvent.state == RefreshState.RefreshFinish) {
                    binding.refreshLayout.finishRefresh()
                } else if (pageEvent.state == RefreshState.LoadFinish) {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }

        messageViewModel.uiMessageLiveData.observe(this) { list ->
            // Take the sender's name and portrait from the message content when available
            list?.forEach { uiMessage ->
                if (uiMessage?.userInfo == null || uiMessage.userInfo.name == uiMessage.message.senderUserId) {
                    if (uiMessage?.message?.content?.userInfo != null) {
                        uiMessage.message.content?.userInfo?.let {
                            if (uiMessage.userInfo == null) {
                                uiMessage.userInfo = it
                            }
                            if (it.name.notNullOrBack()) {
                                uiMessage.userInfo.name = it.name
                            }
                            if (it.portraitUri?.toString().notNullOrBack()) {
                                uiMessage.userInfo.portraitUri = it.portraitUri
                            }
                        }
                    }
                }
            }
            refreshList(list)
            headBinding.tvHistory.setGone(!messageViewModel.isRemoteMessageLoadFinish())
        }
        // After a 250 ms delay, so that the pager has laid out its first page, the first page's
        // inner list is scrolled to its last item. ViewPager2's child 0 is its internal
        // RecyclerView.
        binding.viewPager.postDelayed({
            val child = binding.viewPager.getChildAt(0)
            if (child is RecyclerView) {
                val historyViewHolder = child.findViewHolderForAdapterPosition(0)
                if (historyViewHolder is HistoryViewHolder) {
                    val itemCount = historyViewHolder.recyclerView.adapter?.itemCount
                        ?: 0 - allAdapter.headersCount
                    historyViewHolder.recyclerView.scrollToPosition(if (itemCount > 0) itemCount - 1 else 0)
                }
            }
        }, 250L)
    }

    override fun observe() {
        super.observe()
        mViewModel.imageList.observe(this) {
            // Images and videos are sorted by ascending sentTime and then scrolled to the end, so
            // the newest item is shown. Files and voice are kept in the order delivered.
            imageAdapter.setDiffNewData(it.sortedBy { it.sentTime }.toMutableList())
            imageScrollToBottom(it)
            setRefreshLayout()
        }
        mViewModel.videoList.observe(this) {
            videoAdapter.setDiffNewData(it.sortedBy { it.sentTime }.toMutableList())
            videoScrollToBottom(it)
            setRefreshLayout()
        }
        mViewModel.fileList.observe(this) {
            fileAdapter.setDiffNewData(it.toMutableList())
            setRefreshLayout()
        }
        mViewModel.voiceList.observe(this) {
            voiceAdapter.setDiffNewData(it.toMutableList())
            setRefreshLayout()
        }
        // Any non-null status ends the load-more spinner, whatever its value.
        mViewModel.loadMoreStatus.observe(this) { status ->
            status?.let {
                binding.refreshLayout.finishLoadMore()
            }
        }
        // Long-click events arrive on this bus key, and only QuoteMessage payloads open the popup.
        LiveEventBus.get<Any>("im_message_long_click").observe(this@MessageHistoryActivity) {
            if (it is QuoteMessage) {
                showWindows(it)
            }
        }
    }

    /**
     * Scrolls to the last of the given items after 250 ms, giving the diff update time to apply.
     * For 12 images it scrolls to position 11, and an empty or null list scrolls to 0. Nothing
     * happens while the adapter is not attached to a RecyclerView.
     */
    private fun imageScrollToBottom(its: List<UiMessage>?) {
        val recyclerView = imageAdapter.recyclerView
        val size = its?.size ?: 0
        recyclerView?.postDelayed({
            recyclerView.scrollToPosition(if (size > 0) size - 1 else 0)
        }, 250L)
    }

    private fun videoScrollToBottom(its: List<UiMessage>?) {
        val recyclerView = videoAdapter.recyclerView
        val size = its?.size ?: 0
        recyclerView?.postDelayed({
            recyclerView.scrollToPosition(if (size > 0) size - 1 else 0)
        }, 250L)
    }

    private fun showWindows(quoteMessage: QuoteMessage?) {
        // The popup is skipped while the window is not visible.
        if (this@MessageHistoryActivity.window?.decorView?.visibility != View.VISIBLE) return
        // Recall is offered only for messages this user sent no more than 2 * 60 * 1000 = 120000
        // ms ago. A message sent 90 s ago qualifies, and one sent 3 min ago does not.
        val withdrawIfShow =
            if (quoteMessage?.message?.sentTime?.let { System.currentTimeMillis() - it <= 2 * 60 * 1000 } == true && quoteMessage?.message?.messageDirection == Message.MessageDirection.SEND) View.VISIBLE else View.GONE
        val copyIfShow = if (quoteMessage?.showCopy == true) View.VISIBLE else View.GONE
        // With neither copy nor recall to offer, no popup is shown.
        if (withdrawIfShow == View.GONE && copyIfShow == View.GONE) return

        val view = LayoutInflater.from(this@MessageHistoryActivity)
            .inflate(com.daltalix.common.R.layout.dialog_im_message_new_layout, null, false)
        val window = PopupWindow(
            view,
            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, true
        )
        window.isTouchable = true

        val location = IntArray(2)
        quoteMessage?.view?.getLocationOnScreen(location)
        var xOffset =
            location[0]
        var yOffset = location[1]
        // When the pressed view's on-screen y is 0 or less, half the screen height is used as the
        // anchor.
        if (yOffset <= 0) yOffset = resources.displayMetrics.heightPixels / 2

        val copyLayout = view.findViewById<RelativeLayout>(com.daltalix.common.R.id.copy)
        copyLayout.visibility = copyIfShow
        copyLayout.setOnClickListener {
            window.dismiss()
            copyMessage(quoteMessage)
        }
        val quoteLayout = view.findViewById<RelativeLayout>(com.daltalix.common.R.id.quote)
        // The quote option is always hidden on this screen.
        quoteLayout.visibility = View.GONE
        quoteLayout?.setOnClickListener {
            window.dismiss()
        }
        val withdrawLayout = view.findViewById<RelativeLayout>(com.daltalix.common.R.id.withdraw)
        withdrawLayout.visibility = withdrawIfShow
        withdrawLayout.setOnClickListener {
            window.dismiss()
            withdrawMessage(quoteMessage?.message)
        }
        // The popup is placed relative to the pressed view's screen position, shifted by fixed
        // pixel offsets.
        window.showAtLocation(quoteMessage?.view, Gravity.NO_GRAVITY, xOffset - 120, yOffset - 320)
    }

    private fun withdrawMessage(message: Message?) {
        // Recalls the message with a single space as the extra text. On success, every entry in
        // the all-messages list whose sentTime equals the message's sentTime has its content
        // replaced by the recall notification, and the whole list is redrawn.
        RongIMClient.getInstance().recallMessage(message, " ", object :
            RongIMClient.ResultCallback<RecallNotificationMessage?>() {
            override fun onSuccess(recallNotificationMessage: RecallNotificationMessage?) {
                allAdapter.data?.filter {
                    it?.message?.sentTime == message?.sentTime
                }?.forEach {
                    it?.message?.content = recallNotificationMessage
                }
                allAdapter.notifyDataSetChanged()
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {
                toast("消息撤回失败,请稍后重试!")
            }
        })
    }

    private fun copyMessage(message: QuoteMessage?) {
        val cmb = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Copies calcLastText as plain text with no label.
        val clipData = ClipData.newPlainText(null, message?.calcLastText)
        cmb.setPrimaryClip(clipData)
        toast("复制成功")
    }

    private fun setRefreshLayout() {
        val pos = binding.viewPager.getCurrentItem()
        // Uses the current page's item count. For a HistoryMessageAdapter this is the size of its
        // data, and otherwise it is the adapter's full item count.
        val adapter = mAdapter.list[pos]
        val itemCount = if (adapter is HistoryMessageAdapter) adapter.data?.size else adapter.itemCount
        // Elvis binds tighter than >, so a null count counts as 0. For example, the video page
        // with 3 items enables load-more and auto load-more, while the first page enables only
        // pull-to-refresh.
        binding.refreshLayout.setEnableLoadMore(pos != 0 && itemCount ?: 0 > 0)
        binding.refreshLayout.setEnableAutoLoadMore(pos != 0 && itemCount ?: 0 > 0)
        binding.refreshLayout.setEnableRefresh(pos == 0)
    }

    /**
     * ViewPager2's child 0 is its internal RecyclerView. Data set during that RecyclerView's
     * layout pass is retried on a post, since RecyclerView rejects adapter changes while it
     * computes layout. If child 0 is not a RecyclerView, the data is dropped.
     */
    private fun refreshList(data: List<UiMessage>) {
        val childAt = binding.viewPager.getChildAt(0)
        if (childAt is RecyclerView) {
            if (childAt.isComputingLayout) {
                childAt.post { refreshList(data) }
                return
            }
            allAdapter.setDataCollection(data)
        }
    }

    override fun onViewClick(position: Int, data: UiMessage) {
    }

    override fun onViewLongClick(position: Int, data: UiMessage): Boolean {
        return false
    }

    /**
     * Each page is one item holding a nested RecyclerView, which receives the adapter for that
     * position.
     */
    private class HistoryAdapter(var list: List<RecyclerView.Adapter<*>> = emptyList()) :
        RecyclerView.Adapter<HistoryViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            return HistoryViewHolder(
                LayoutInflater.from(
                    parent.context
                ).inflate(R.layout.item_history_recycler_layout, parent, false)
            )
        }

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            // The image and video pages use a 4-column grid, and the others use a vertical list.
            val layoutManager = if (position == 1 || position == 2) GridLayoutManager(
                holder.recyclerView.context,
                4
            ) else LinearLayoutManager(
                holder.recyclerView.context
            )
            holder.recyclerView.layoutManager = layoutManager
            holder.recyclerView.adapter = list[position]

            holder.recyclerView.run {
                // The first page wraps its content height, and the other pages fill the page
                // height. The cast requires the item layout to place recycler_view inside a
                // LinearLayout.
                layoutParams = (layoutParams as LinearLayout.LayoutParams).also {
                    it.height = if (position == 0) ViewGroup.LayoutParams.WRAP_CONTENT
                    else ViewGroup.LayoutParams.MATCH_PARENT
                }
            }
        }

        override fun getItemCount() = list.size
    }

    private class HistoryViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
    }

    companion object {

        @JvmStatic
        fun start(context: Context, groupId: String, conversationType: String = "GROUP") {
            val intent = Intent(context, MessageHistoryActivity::class.java)
                .putExtra("targetId", groupId)
                .putExtra("ConversationType", conversationType)
            context.startActivity(intent)
        }
    }
}
