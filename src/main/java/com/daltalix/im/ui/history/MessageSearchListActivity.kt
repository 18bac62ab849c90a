/*
 * Shows one conversation's message history in a four-page ViewPager2 with tabs: page 0 lists all
 * messages from the Rong IM MessageViewModel, and pages 1 to 3 show image, video and file lists
 * from MessageHistoryViewModel LiveData. initData reads the target id, conversation type, sent
 * time and keyword from the Intent and binds both view models. It then wires the tabs, the page
 * callback and the refresh layout, and after an 800 ms delay calls findMessage to load the all
 * page around the given time. setRefreshLayout runs after every page change and list update.
 * Long-click events from the event bus open a copy/recall popup.
 */
package com.daltalix.im.ui.history

import android.annotation.SuppressLint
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
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseApplication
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
import io.rong.imlib.IRongCoreCallback
import io.rong.imlib.RongCoreClient
import io.rong.imlib.RongIMClient
import io.rong.imlib.model.Conversation.ConversationType
import io.rong.imlib.model.ConversationIdentifier
import io.rong.imlib.model.HistoryMessageOption
import io.rong.imlib.model.HistoryMessageOption.PullOrder
import io.rong.imlib.model.Message
import io.rong.message.RecallNotificationMessage
import java.util.Locale
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Implements IViewProviderListener so the activity can be passed to MessageListAdapter; both click
 * callbacks do nothing.
 */
class MessageSearchListActivity : BaseVMActivity<ActivityMessageHistoryLayoutBinding, MessageHistoryViewModel>(ActivityMessageHistoryLayoutBinding::inflate),
    IViewProviderListener<UiMessage> {

    /**
     * Assigned in initData only after the id passes validation; the header link and findMessage
     * read it, and both are only set up after that point.
     */
    lateinit var groupId: String
    var sessionId: String? = null
    lateinit var type: ConversationType              //会话类型
    /**
     * Overwritten in initData from the extra, which yields 0 when the extra is missing.
     */
    var sentTime: Long? = 0                        //消息发送时间
    /**
     * Indexed by page position, in the same order as mAdapter.list.
     */
    private val titleList = listOf("全部", "图片", "视频", "文件")
    /**
     * Only read for logging in the uiMessageLiveData observer.
     */
    var firstLoading = true
    var keyword: String? = null
    var searchList: List<UiMessage> = ArrayList()

    companion object {
        @JvmStatic
        fun start(context: Context, groupId: String, sentTime: Long?,keyword:String?, type: String?) {
            val intent = Intent(context, MessageSearchListActivity::class.java)
                .putExtra("targetId", groupId)
                .putExtra("sentTime", sentTime)
                .putExtra("keyword",keyword)
                .putExtra("ConversationType", type)
            context.startActivity(intent)
        }
    }

    /**
     * Backs page 0. refreshList fills it from uiMessageLiveData, and withdrawMessage edits its
     * items in place.
     */
    private val allAdapter: MessageListAdapter by lazy {
        MessageListAdapter(this)
    }

    private val messageViewModel: MessageViewModel by lazy {
        ViewModelProvider(this).get(MessageViewModel::class.java)
    }

    private val imageAdapter: HistoryMessageAdapter by lazy {
        HistoryMessageAdapter(1, R.layout.item_history_img_layout).apply { setAdapterEmpty(this) }
    }
    private val videoAdapter: HistoryMessageAdapter by lazy {
        HistoryMessageAdapter(2, R.layout.item_history_img_layout).apply { setAdapterEmpty(this) }
    }
    private val fileAdapter: HistoryMessageAdapter by lazy {
        HistoryMessageAdapter(3, R.layout.item_history_file_layout).apply { setAdapterEmpty(this) }
    }
    private val voiceAdapter: HistoryMessageAdapter by lazy {
        HistoryMessageAdapter(4, R.layout.item_history_file_layout).apply { setAdapterEmpty(this) }
    }
    /**
     * Page index follows this order: 0 all, 1 image, 2 video, 3 file. HistoryAdapter's layout
     * choice and titleList depend on it.
     */
    private val mAdapter: HistoryAdapter by lazy { HistoryAdapter(listOf(allAdapter, imageAdapter, videoAdapter, fileAdapter)) }
    /**
     * Built lazily on the first refresh event. After that only tvHistory visibility changes, and a
     * tap opens the history path with groupId appended.
     */
    private val headBinding by lazy {
        HeadChatRoomGroupBinding.inflate(layoutInflater).apply {
            tvHistory.text = SpanUtils().append("查看更多").setForegroundColor(getCol(com.daltalix.common.R.color.color_FF406F)).create()
            tvRemind.setGone(true)
            tvHistory.setOnClickListener {
                ImJumpUtils.jump(Constant.getFullPath("#/historicalRecords?groupId=") + groupId, this@MessageSearchListActivity, null)
            }
        }
    }

    override fun viewModelClass(): Class<MessageHistoryViewModel> {
        return MessageHistoryViewModel::class.java
    }

    override fun initData() {
        // This local shadows the field until the assignment after the validity check.
        val groupId = intent.getStringExtra("targetId")
        //类型
        val typeName = intent?.getStringExtra("ConversationType")
        // A null name gives a null type and takes the finish branch below; a non-null name that
        // matches no constant makes valueOf throw.
        val type = typeName?.run { ConversationType.valueOf(uppercase(Locale.US)) }

        sentTime= intent.getLongExtra("sentTime",0)
        keyword=intent.getStringExtra("keyword")
        setTopTitle("查找聊天记录")
        setToptitleBack(getCol(com.daltalix.common.R.color.white))
        // Set before validation, so the icon works even for a bad conversation; it passes the raw
        // extras on and closes this screen.
        setRightIcon(R.mipmap.message_search_icon) {
            MessageSearchActivity.start(this, groupId, typeName)
            finish()
        }
        // Returning here skips every later step, including the delayed findMessage, so the
        // lateinit fields are never read unassigned on this path.
        if (groupId.isNullOrBlank() || type == null) {
            toast("未找到会话")
            finish()
            return
        }
        this.groupId = groupId
        this.type = type
        mViewModel.bindConversation(groupId, type)
        binding.viewPager.run {
            // A limit of 5 is above the four pages, so each page stays alive once it has been
            // created.
            offscreenPageLimit = 5
            adapter = mAdapter
        }
        // With autoRefresh false, tabs are not rebuilt when the adapter changes, which is fine
        // because the page list is fixed.
        TabLayoutMediator(binding.tabLayout, binding.viewPager, false) { tab, i ->
            tab.text = titleList[i]
        }.attach()

        binding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Recomputed before switchTab so the refresh and load-more flags match the new
                // page right away.
                setRefreshLayout()
                mViewModel.switchTab(position)
                //第0页由onRefresh处理, 其他页在切换时加载
                if (position > 0) {
                    mViewModel.startGetHistory(position)
                }
            }
        })
        binding.viewPager.setCurrentItem(0)
        // Applies the page 0 flags explicitly instead of relying on a page-selected callback for
        // the initial page.
        setRefreshLayout()

        messageViewModel.bindConversation(ConversationIdentifier(type, groupId), null)
        messageViewModel.pageEventLiveData.observe(this) { event ->
            if (event is Event.RefreshEvent) {
                // The "more" link stays hidden until isRemoteMessageLoadFinish reports true.
                headBinding.tvHistory.setGone(!messageViewModel.isRemoteMessageLoadFinish())
                // Each state ends only its matching spinner, so a finished refresh does not stop a
                // load-more in progress.
                if (event.state === RefreshState.RefreshFinish) {
                    binding.refreshLayout.finishRefresh()
                } else if (event.state === RefreshState.LoadFinish) {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }
        messageViewModel.uiMessageLiveData.observe(this) {
            LogCommon.w("uiMessageLiveData", "uiMessageLiveData" + firstLoading + it?.size)
            it?.forEach { item ->
                item?.run {
                    // A UiMessage whose display name equals the sender id gets the name and
                    // portrait carried in the message content's userInfo, when notNullOrBack
                    // accepts them.
                    if (this.userInfo == null || this.userInfo.name == this.message.senderUserId) {
                        this.message?.content?.userInfo?.apply {
                            if (this.name.notNullOrBack()) {
                                this@run.userInfo?.name = this.name
                            }
                            if (this.portraitUri?.toString().notNullOrBack()) {
                                this@run.userInfo?.portraitUri = this.portraitUri
                            }
                        }
                    }
                }
            }
            LogCommon.d(">>>Msg_history", "------加载---------size:${it.size}")
            // Every emission replaces the whole page 0 list.
            refreshList(it)
        }
        // Both gestures go to the Rong view model; setRefreshLayout decides which gesture is
        // enabled on each page.
        binding.refreshLayout.setOnRefreshListener { messageViewModel.onRefresh() }
        binding.refreshLayout.setOnLoadMoreListener { messageViewModel.onLoadMore() }
        // MainScope runs on the main thread; the 800 ms wait puts findMessage after the setup
        // above.
        MainScope().launch {
            delay(800)
            findMessage(sentTime)
        }

    }

    /**
     * Each list update replaces the adapter data through a diff and then recomputes the flags,
     * since the item count may have crossed zero.
     */
    override fun observe() {
        super.observe()

        with(mViewModel) {
            imageList.observe(this@MessageSearchListActivity) {
                imageAdapter.setDiffNewData(it.toMutableList())
                setRefreshLayout()
            }
            videoList.observe(this@MessageSearchListActivity) {
                videoAdapter.setDiffNewData(it.toMutableList())
                setRefreshLayout()
            }
            fileList.observe(this@MessageSearchListActivity) {
                fileAdapter.setDiffNewData(it.toMutableList())
                setRefreshLayout()
            }
            voiceList.observe(this@MessageSearchListActivity) {
                voiceAdapter.setDiffNewData(it.toMutableList())
                setRefreshLayout()
            }
        }
        // Only QuoteMessage payloads on this bus key open the popup; other payloads are ignored.
        LiveEventBus.get<Any>("im_message_long_click").observe(this) {
            if (it is QuoteMessage) {
                showWindows(it)
            }
        }

    }
    @SuppressLint("InflateParams")
    private fun showWindows(qm: QuoteMessage?) {
        // The popup is skipped when the decor view is not visible.
        if (window != null && window.decorView != null && window.decorView.visibility == View.VISIBLE) {
            val showWithdraw = qm?.message?.let {
                // Recall is offered only for outgoing messages sent within 2 × 60 × 1000 = 120000
                // ms. For example, a message sent 90 s ago qualifies and one sent 150 s ago does
                // not.
                System.currentTimeMillis() - it.sentTime <= 2 * 60 * 1000 && it.messageDirection == Message.MessageDirection.SEND
            } ?: false
            val withdrawStatus = if (showWithdraw) View.VISIBLE else View.GONE
            val showCopy = qm?.showCopy ?: false
            val copyStatus = if (showCopy) View.VISIBLE else View.GONE
            // With neither action available, no popup is created.
            if (withdrawStatus == View.GONE && copyStatus == View.GONE) {
                return
            }
            val contentView = LayoutInflater.from(this)
                .inflate(com.daltalix.common.R.layout.dialog_im_message_new_layout, null, false)
            val popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow.isTouchable = true
            val location = IntArray(2)
            // If qm or its view is null, the location stays (0, 0), and the y fallback below moves
            // it to half the screen height.
            qm?.view?.getLocationOnScreen(location)
            var x = location[0]
            var y = location[1]
            if (y <= 0) {
                y = resources.displayMetrics.heightPixels / 2
            }
            val copy = contentView.findViewById<RelativeLayout>(com.daltalix.common.R.id.copy)
            copy.visibility = copyStatus
            copy.setOnClickListener {
                popupWindow.dismiss()
                copyMessage(qm)
            }
            val quote = contentView.findViewById<RelativeLayout>(com.daltalix.common.R.id.quote)
            // The quote action is always hidden; its click only dismisses.
            quote.visibility = View.GONE
            quote.setOnClickListener {
                popupWindow.dismiss()
            }
            val withdraw = contentView.findViewById<RelativeLayout>(com.daltalix.common.R.id.withdraw)
            withdraw.visibility = withdrawStatus
            withdraw.setOnClickListener {

                popupWindow.dismiss()
                withdrawMessage(qm?.message)
            }
            // Shifts the popup left and up from the view's top-left corner: a view at (300, 900)
            // puts the popup at (180, 580).
            x -= 120
            y -= 320
            popupWindow.showAtLocation(qm?.view, Gravity.NO_GRAVITY, x, y)
        }
    }

    private fun withdrawMessage(message: Message?) {
        // Recalls the message with a single-space push text.
        RongIMClient.getInstance().recallMessage(message, " ", object :RongIMClient.ResultCallback<RecallNotificationMessage>(){
            override fun onSuccess(recallNotificationMessage: RecallNotificationMessage?) {
                // Matches items by sentTime alone, so every page 0 item with the same timestamp
                // gets the recall notice as its content; the whole list is then redrawn.
                allAdapter.data?.forEachIndexed { index, uiMessage ->
                    if (uiMessage?.message?.sentTime== message?.sentTime){
                        uiMessage?.message?.content=recallNotificationMessage
                    }
                }
                allAdapter.notifyDataSetChanged()
            }

            override fun onError(errorCode: RongIMClient.ErrorCode) {
                toast("消息撤回失败,请稍后重试!")
            }

        })
    }

    private fun copyMessage(message: QuoteMessage?) {
        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        // Copies calcLastText as plain text with a null label.
        val textCd = ClipData.newPlainText(null, message?.calcLastText)
        cm.setPrimaryClip(textCd)
        toast("复制成功")

    }

    /**
     * Reads the size from adapter data for HistoryMessageAdapter and from itemCount otherwise.
     * Refresh is enabled only on page 0, and load-more only on pages 1 to 3 when they hold items,
     * so page 2 with 0 items has both disabled.
     */
    private fun setRefreshLayout() {
        binding.viewPager.currentItem.let {
            val adapter = mAdapter.list[it]
            val size = if (adapter is HistoryMessageAdapter) {
                adapter.data.size
            } else {
                adapter.itemCount
            }
            binding.refreshLayout.setEnableLoadMore(it != 0 && size > 0)
            binding.refreshLayout.setEnableAutoLoadMore(it != 0 && size > 0)
            binding.refreshLayout.setEnableRefresh(it == 0)
        }
    }

    override fun onViewClick(position: Int, data: UiMessage?) {

    }

    override fun onViewLongClick(position: Int, data: UiMessage?): Boolean {

        return false
    }

    /**
     * Child 0 of ViewPager2 is its internal RecyclerView. While it is computing layout, the update
     * is posted and retried later, because changing adapter data during layout throws. The data
     * goes to allAdapter whatever page is showing.
     */
    private fun refreshList(data: List<UiMessage>) {
        val view = binding.viewPager.getChildAt(0)
        if (view is RecyclerView) {
            if (view.isComputingLayout) {
                view.post { refreshList(data) }
            } else {
                allAdapter.setDataCollection(data)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the keyword and sent time kept on BaseApplication.
        BaseApplication.keyword = ""
        BaseApplication.sentTime = 0
    }

    /**
     * Holds the nested list inside one page's item layout.
     */
    private class HistoryViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)
    }

    /**
     * Each page is a nested RecyclerView whose adapter is taken from list at that position.
     */
    private class HistoryAdapter(var list: List<RecyclerView.Adapter<*>> = listOf()) : RecyclerView.Adapter<HistoryViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
            return HistoryViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_history_recycler_layout, parent, false))
        }

        override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
            // Pages 1 and 2 (image and video) use a four-column grid; pages 0 and 3 use a vertical
            // list.
            holder.recyclerView.layoutManager = when (position) {
                1,2 -> GridLayoutManager(holder.recyclerView.context, 4)
                else -> LinearLayoutManager(holder.recyclerView.context)
            }
            holder.recyclerView.adapter = list[position]
            // The cast requires recycler_view's parent in item_history_recycler_layout to be a
            // LinearLayout.
            with(holder.recyclerView.layoutParams as LinearLayout.LayoutParams) {
                height = when (position) {
                    0 -> ViewGroup.LayoutParams.WRAP_CONTENT
                    else->-1
                }
                holder.recyclerView.layoutParams = this
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }

    }


    /**
     * Pulls one message in descending order starting at timestamp + 1, so a timestamp of 1000 sets
     * dataTime to 1001. A null timestamp fetches nothing.
     */
    fun findMessage(timestamp: Long?) {
        val callback = IRongCoreCallback.IGetMessageCallback { messages, _ ->
            val message = messages?.getOrNull(0)
            // Only an exact sentTime match gets the highlight flag. The extra is replaced with the
            // JSON {"isHighlightBg":true}, dropping any earlier extra.
            if (message != null && timestamp == message.sentTime) {
                val extraMap = HashMap<String, Any?>()
                extraMap["isHighlightBg"] = true
                message.extra = Gson().toJson(extraMap)
            }
            // Runs even when nothing was found: it reloads with the fetched list, then starts a
            // refresh and a load-more to fill in messages around it.
            messageViewModel.onReloadMessage(messages)
            messageViewModel.onRefresh()
            messageViewModel.onLoadMore()
        }
        val historyMessageOption = HistoryMessageOption()
        historyMessageOption.order = PullOrder.DESCEND
        historyMessageOption.count = 1
        timestamp?.let {
            historyMessageOption.dataTime = it + 1
            RongCoreClient.getInstance().getMessages(type, groupId, historyMessageOption, callback)

        }

    }


}
