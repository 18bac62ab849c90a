/*
 * Shows a conversation's history positioned around one target message. initData reads the target
 * conversation, sent time and message uId from the intent, binds the IM kit's MessageViewModel to
 * that conversation, and then fetches remote history starting just before the sent time. The
 * fetched messages are handed back to the view model. Each list it emits through uiMessageLiveData
 * is copied into a MessageListAdapter, and the screen then scrolls to the target after a delay.
 * Refresh and load-more are delegated to the view model, whose page events stop the refresh
 * layout's animations. Lifecycle callbacks are forwarded to the view model, and onDestroy clears
 * search state held in BaseApplication.
 */
package com.daltalix.im.ui.chat.fragment

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.notNullOrBack
import com.daltalix.common.utils.setGone
import com.daltalix.common.utils.toast
import com.daltalix.im.ImJumpUtils
import com.daltalix.im.bean.QuoteMessage
import com.daltalix.im.databinding.ActivityMessageHistoryLayoutAllBinding
import com.daltalix.im.databinding.HeadChatRoomGroupBinding
import com.daltalix.im.ui.history.MessageHistoryViewModel
import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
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
import io.rong.imlib.model.RemoteHistoryMsgOption
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Passes itself to the adapter as IViewProviderListener, so item clicks from the list arrive in
 * onViewClick and onViewLongClick.
 */
class MessageSearchListActivityAll : BaseVMActivity<ActivityMessageHistoryLayoutAllBinding, MessageHistoryViewModel>(
    ActivityMessageHistoryLayoutAllBinding::inflate
), IViewProviderListener<UiMessage> {
    /**
     * Assigned in initData only after targetId passes the blank check; the remote query and the
     * header link both read it.
     */
    lateinit var groupId: String
    var msgId: String? = null
    var sessionId: String? = null
    /**
     * Read from the intent with 0 as the default. It is both the start point of the remote query
     * and the time that scrollToPosition looks for.
     */
    var sentTime: Long? = 0L
    private val titleList = listOf(
        "全部"
    )

    /**
     * The first non-empty emission goes through searchList, and every later emission replaces the
     * adapter data directly.
     */
    var firstLoading = true

    var searchList: MutableList<UiMessage> = mutableListOf()

    /**
     * Lazy, so the adapter is created when initData attaches it to the RecyclerView.
     */
    private val allAdapter by lazy {
        MessageListAdapter(this@MessageSearchListActivityAll)
    }

    /**
     * Scoped to this activity through ViewModelProvider, so repeated accesses return the same
     * instance.
     */
    private val messageViewModel: MessageViewModel by lazy {
        ViewModelProvider(this)[MessageViewModel::class.java]

    }

    override fun viewModelClass(): Class<MessageHistoryViewModel> {
        return MessageHistoryViewModel::class.java
    }

    /**
     * The adapter is attached before the target check, so the RecyclerView has an adapter even
     * when the screen finishes early. The type extra is upper-cased with Locale.US before valueOf:
     * "group" becomes GROUP, and a missing extra falls back to GROUP.
     */
    override fun initData() {
        val targetId = intent.getStringExtra("targetId")
        conversationtype =
            intent.getStringExtra("ConversationType")?.uppercase(Locale.US)?.let {
                Conversation.ConversationType.valueOf(
                    it
                )
            } ?: Conversation.ConversationType.GROUP
        sentTime = intent.getLongExtra("sentTime", 0L)
        msgId = intent.getStringExtra("msgId")
        setTopTitle("查找聊天记录")
        setToptitleBack(getCol(com.daltalix.common.R.color.white))
        RvUtils.with(this).adapter(allAdapter)
            .into(binding.recyclerView)

        // A missing or blank targetId ends the screen before any listener, observer or query is
        // set up.
        if (targetId.isNullOrBlank() || conversationtype == null) {
            toast("未找到会话")
            finish()
            return
        }
        groupId = targetId


        binding.refreshLayout.setRefreshHeader(ClassicsHeader(this))
        binding.refreshLayout.setRefreshFooter(ClassicsFooter(this))
        binding.refreshLayout.setOnRefreshListener {
            messageViewModel.onRefresh()
        }
        // finishLoadMore is called right away here and again when a LoadFinish page event arrives.
        binding.refreshLayout.setOnLoadMoreListener {
            messageViewModel.onLoadMore()
            binding.refreshLayout.finishLoadMore()
        }

        // Before rendering, the observer handles each message whose shown user name equals its
        // sender id. It copies the name and portrait from the user info carried in the message
        // content when notNullOrBack accepts them.
        val uiMessageLiveData = Observer<MutableList<UiMessage?>> { msgList ->
            msgList?.forEach {
                if (it != null) {
                    if (it.userInfo != null && it.userInfo.name == it.message.senderUserId) {
                        it.message?.content?.userInfo?.let { contentUserInfo ->
                            if (contentUserInfo.name.notNullOrBack()) {
                                it.userInfo.name = contentUserInfo.name
                            }
                            if (contentUserInfo.portraitUri?.toString().notNullOrBack()) {
                                it.userInfo.portraitUri = contentUserInfo.portraitUri
                            }
                        }
                    }
                }
            }
            LogCommon.e("uiMessageLiveData","uiMessageLiveData firstLoading： $firstLoading msgListSize: ${msgList?.size}")

            // An empty list still clears the adapter. The history link stays gone until the view
            // model reports that remote loading is finished.
            if (msgList != null && msgList.isEmpty()) {
                LogCommon.e("uiMessageLiveData","isNullOrEmpty")
                refreshList(msgList)
                headBinding.tvHistory.setGone(!messageViewModel.isRemoteMessageLoadFinish)
                return@Observer
            }
            val spf = SimpleDateFormat("yy-MM-dd hh:mm")
            var time_1=sentTime?.plus(oneM)?:0L
            var time_add1=sentTime?.minus(oneM)?:0L
            var timeNow=spf.format(sentTime)
            var time_1_str=spf.format(time_1)
            var time_add1_str=spf.format(time_add1)
            // searchList gets the non-null items of the first non-empty emission only, and it is
            // never cleared.
            if (firstLoading) {

                firstLoading = false
                LogCommon.e("uiMessageLiveData","forEachIndexed")
                searchList.addAll(msgList?.filterNotNull() ?: mutableListOf())
                headBinding.tvHistory.setGone(!messageViewModel.isRemoteMessageLoadFinish)
                refreshList(searchList)
                scrollToPosition()
            } else {
                refreshList(msgList)
                scrollToPosition()
            }
        }
        // Binding must happen before initDataFirst, because onReloadMessage applies to the bound
        // conversation.
        messageViewModel.bindConversation(
            ConversationIdentifier(
                conversationtype,
                groupId
            ), null
        )
        // Every refresh event re-evaluates the history link's visibility and ends whichever
        // refresh layout animation matches its state.
        messageViewModel.pageEventLiveData.observe(this) {
            if (it is Event.RefreshEvent) {
                headBinding.tvHistory.setGone(!messageViewModel.isRemoteMessageLoadFinish)
                if (it.state === RefreshState.RefreshFinish) {
                    binding.refreshLayout.finishRefresh()
                } else if (it.state === RefreshState.LoadFinish) {
                    binding.refreshLayout.finishLoadMore()
                }
            }
        }

        // observeForever keeps delivering lists regardless of the activity's lifecycle state.
        messageViewModel.uiMessageLiveData.observeForever(uiMessageLiveData)
        initDataFirst()
    }

    var lastListmsg: List<UiMessage> = mutableListOf()
    /**
     * Pulls remote history in ascending order starting one second before sentTime, with local
     * copies included. For example, a sentTime of 50000 queries from 49000, so the target message
     * itself leads the result.
     */
    private fun initDataFirst() {

        var option = RemoteHistoryMsgOption()
        option.dataTime = sentTime?.minus(1000) ?: 0L
        option.isIncludeLocalExistMessage = true
        option.order = RemoteHistoryMsgOption.PullOrder.ASCEND
        RongIMClient.getInstance().getRemoteHistoryMessages(
            conversationtype,
            groupId,
            option,
            object : RongIMClient.ResultCallback<List<Message>>() {
                override fun onSuccess(msgList: List<Message>) {
                    // Assign descending negative local ids, newest message first
                    msgList.reversed().map {
                        index--
                        it.messageId = index
                    }
                    // The view model turns these messages into UiMessages and emits them through
                    // uiMessageLiveData, which triggers the observer above.
                    messageViewModel.onReloadMessage(msgList)
                }

                override fun onError(p0: RongIMClient.ErrorCode?) {
                    // A null error code shows the text "null".
                    toast("${p0?.message}")
                }
            })
    }

    /**
     * Minute strings for one minute before and after sentTime are built once. For example, a
     * sentTime at 10:30:40 gives "...10:29" and "...10:31".
     */
    private fun scrollToPosition() {
        var time_1 = simpleDateFormat.format(sentTime?.plus(oneM) ?: 0L)
        var time_add1 = simpleDateFormat.format(sentTime?.minus(oneM) ?: 0L)

        // Scroll to the last message matching msgId, the exact sent time, or a sent time within one minute
        binding.recyclerView.postDelayed({
            try {
                val listMessage = allAdapter.data
                var pos = 0
                // return@forEachIndexed only skips to the next item, so later matches overwrite
                // pos. When nothing matches, pos stays 0 and the list shows its top.
                listMessage?.forEachIndexed { index, uiMessage ->
                    if (uiMessage?.message?.uId == msgId || sentTime == uiMessage?.message?.sentTime) {
                        pos = index
                        return@forEachIndexed
                    }
                    var curTyme = simpleDateFormat.format(sentTime)
                    var msgTime = simpleDateFormat.format(uiMessage?.message?.sentTime)
                    LogCommon.d(">>>>>>>", "time-1:" + time_add1 + " time+1:" + time_1 + " MessageTime:" + msgTime + " ")

                    if (curTyme == msgTime || time_add1 == msgTime || time_1 == msgTime) {
                        pos = index
                        return@forEachIndexed
                    }
                }
                // The header count is added because adapter positions count the headers before the
                // data items. The jump runs 450 ms after the post, once setDataCollection has
                // replaced the data.
                binding.recyclerView.scrollToPosition(pos + allAdapter.headersCount)

            } catch (e: Exception) {
            }
        }, 450)

    }

    override fun observe() {
        super.observe()
    }

    /**
     * If the RecyclerView is mid-layout, the update is reposted, because changing adapter data
     * during layout makes RecyclerView throw. Each message is logged before the data is replaced.
     */
    private fun refreshList(msgList: List<UiMessage?>?) {
        if (binding.recyclerView.isComputingLayout) {
            binding.recyclerView.post {
                refreshList(msgList)
            }
            return
        }
        LogCommon.d(">>>>>>", "all!= time:---------------------------------------------------")
        msgList?.forEach {
            LogCommon.d(
                ">>>>>>",
                "all!= time:${
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(
                        it?.sentTime
                    )
                } UID: ${it?.uId} msgId: $msgId "
            )
        }
        allAdapter.setDataCollection(msgList)


    }


    /**
     * Counter for the negative message ids assigned in initDataFirst. It is never reset.
     */
    var index = -1
    /**
     * Minute-precision format used to compare sent times in scrollToPosition.
     */
    val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd hh:mm")
    /**
     * One minute in milliseconds, used as the matching window around sentTime.
     */
    val oneM = 60000L

    /**
     * Clears the search keyword and time held in BaseApplication so a later screen does not pick
     * them up.
     */
    override fun onDestroy() {
        super.onDestroy()
        BaseApplication.keyword = ""
        BaseApplication.sentTime = 0L
    }

    private fun copyMessage(quoteMessage: QuoteMessage?) {
        val cm = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        val mClipData = ClipData.newPlainText(null, quoteMessage?.calcLastText)
        cm.setPrimaryClip(mClipData)
        toast("复制成功")
    }

    fun RecyclerView.scrollItemToTop(position: Int) {
        val linearTopSmoothScroller = LinearTopSmoothScroller(this.context, true)
        linearTopSmoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(linearTopSmoothScroller)
    }

    /**
     * Forwards resume, pause and stop to the view model so its own handling follows this screen.
     */
    override fun onResume() {
        super.onResume()
        messageViewModel.onResume()
    }

    override fun onPause() {
        super.onPause()
        messageViewModel.onPause()
    }

    override fun onStop() {
        super.onStop()
        messageViewModel.onStop()
    }


    private class HistoryViewHolder(val view: View) :
        RecyclerView.ViewHolder(view) {
        val recyclerView: RecyclerView = view.findViewById<RecyclerView>(com.daltalix.im.R.id.recycler_view)
    }


    /**
     * Inflated the first time an emission or page event touches it. tvHistory opens the group's
     * historicalRecords page through ImJumpUtils, and tvRemind is hidden.
     */
    private val headBinding by lazy {
        HeadChatRoomGroupBinding.inflate(layoutInflater).apply {
            tvHistory.setText(
                SpanUtils().append("查看更多")
                    .setForegroundColor(getCol(com.daltalix.common.R.color.color_FF406F)).create()
            )
            tvRemind.setGone(true)
            tvHistory.setOnClickListener {
                var url = Constant.getFullPath("#/historicalRecords?groupId=") + groupId
                ImJumpUtils.jump(url, this@MessageSearchListActivityAll, null)
            }
        }
    }

    /**
     * Always sends GROUP as the conversation type, so this entry point opens only group
     * conversations.
     */
    companion object {
        @JvmStatic
        fun start(context: Context, groupId: String, sentTime: Long?, msgId: String?) {
            context.startActivity(
                Intent(context, MessageSearchListActivityAll::class.java)
                    .putExtra("targetId", groupId)
                    .putExtra("sentTime", sentTime)
                    .putExtra("msgId", msgId)
                    .putExtra("ConversationType", "GROUP")
            )
        }
    }

    /**
     * Defaults to GROUP and is overwritten from the intent in initData.
     */
    var conversationtype: Conversation.ConversationType = Conversation.ConversationType.GROUP

    override fun onViewClick(position: Int, data: UiMessage) {
    }

    /**
     * Returning false leaves long clicks unconsumed.
     */
    override fun onViewLongClick(position: Int, data: UiMessage): Boolean {
        return false
    }
}
