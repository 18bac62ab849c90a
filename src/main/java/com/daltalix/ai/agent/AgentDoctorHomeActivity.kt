/*
 * Runs a chat screen with one agent doctor, built from the MDTListData item, status and delivery
 * time passed in the intent. On start it takes a cached token or fetches one, creates a
 * conversation session, adds an intro row and fetches suggested questions. Every send goes through
 * checkIsCreateSession, then sendCommon, then sendAndResend. That chain opens an SSE stream,
 * appends a user bubble and a placeholder answer (currentBean), and the stream callbacks grow that
 * answer from the shared answerText buffer. The send button's tag holds the "answering" flag, and
 * sendIsSelected derives the button's enabled state from that tag, the upload state and the input
 * text. Image attachments are picked, size-checked, uploaded and analysed, and the resulting file
 * JSON and id list are consumed by the next send.
 */
package com.daltalix.ai.agent

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.ai.AIViewModel
import com.daltalix.ai.R
import com.daltalix.ai.SSEClient
import com.daltalix.ai.bean.NetResult
import com.daltalix.ai.bean.AIResponseJson
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.bean.SuggestedQuestionsRequest
import com.daltalix.ai.bean.UpdateChatDetailRequest
import com.daltalix.ai.databinding.ActivityAiHomeDoctorAgentBinding
import com.daltalix.ai.dialog.SourceDetailBottomSheetDialog
import com.daltalix.ai.home.AIHomeHolder
import com.daltalix.ai.network.bean.AiUpdateSessionRequest
import com.daltalix.ai.utils.AIConstant
import com.daltalix.ai.utils.MMKVTools
import com.daltalix.ai.utils.TimeUtils
import com.daltalix.ai.widget.AiHealthArchiveCardData
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.KeyboardUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.copyStr
import com.daltalix.common.utils.collapseLayout
import com.daltalix.common.utils.expandLayout
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.taskqueue.ITask
import com.daltalix.common.utils.toast
import com.luck.picture.lib.entity.LocalMedia
import com.google.gson.reflect.TypeToken
import java.io.File
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * The view binding is inflated through the generated inflate reference, and the base class creates
 * the AIViewModel named by viewModelClass.
 */
class AgentDoctorHomeActivity : BaseNewVMActivity<ActivityAiHomeDoctorAgentBinding, AIViewModel>(
    ActivityAiHomeDoctorAgentBinding::inflate
) {
    companion object {
        @JvmStatic
        fun start(context: Context?, item: MDTListData?, status: String, deliveryTime: String, isWithQuestion: Boolean  = false) {
            val intent: Intent = Intent(context, AgentDoctorHomeActivity::class.java)
                .putExtra("item", item)
                .putExtra("status", status)
                .putExtra("deliveryTime", deliveryTime)
                .putExtra("isWithQuestion", isWithQuestion)
            context?.startActivity(intent)
        }
    }

    /**
     * Stays null until createAgentDoctorSession answers. sendCommon refuses to send while it is
     * empty.
     */
    var currentConversationId: String? = null

    private var isDeep = false
    /**
     * isNet and isExpanded are kept apart from an attached file by the click handlers in
     * initBottomView.
     */
    private var isNet = false
    private var isExpanded = false
    private var currentMdtAgent: MDTListData? = null
    /**
     * Overwritten from the intent item in initViewVB and sent with every session-creation request.
     */
    private var businessId: String = "1"
    private var businessName: String = "王明华"
    var token: String? = null
    /**
     * UI-side copy of the answering state, written by setSendImgStatus. Suggestion taps check it
     * before starting another answer.
     */
    var isAnswering = false
    /**
     * Handed to the adapter through setNewInstance. New rows are added by appending here and then
     * notifying the adapter, and stream callbacks find rows in it by identity.
     */
    val msgList = mutableListOf<SessionDetailResult>()
    /**
     * Counts the single footer view added in initContentView. The last message row is therefore at
     * itemCount - 1 - footCount.
     */
    var footCount = 1
    private lateinit var footer: View
    /**
     * When this is non-null, the send button routes through clickSendFile instead of
     * clickSendText. It is set only after a successful file analysis.
     */
    var currentFileJson: String? = null
    /**
     * The answer row the current stream is filling. It is either a new placeholder from sendCommon
     * or an existing row reused by regenerate.
     */
    var currentBean: SessionDetailResult? = null
    /**
     * While true, sending stays disabled until currentFileList holds at least one analysed file
     * id.
     */
    var isUploading = false
    /**
     * Added to every position in chatAdapterNotifyItem. It stays 0 because no header view is
     * added.
     */
    var headCount = 0
    /**
     * Accumulates streamed text, including think tags. It is cleared when a stream opens and when
     * an answer is regenerated.
     */
    var answerText = StringBuilder()
    /**
     * Timestamp used to throttle auto-scrolling during streaming to at most once every 500 ms.
     */
    var lastTime = 0L
    private var duration: Long = 100
    /**
     * The question text that the stream-open callback posts to the server.
     */
    var lastEdiText = ""
    /**
     * Copied from lastEdiText when a stream opens and cleared when the send result arrives.
     */
    var sendContent = ""
    /**
     * Set only when isWithQuestion is true. It is auto-sent after the session is created in
     * headerApiData.
     */
    private var question: String? = null
    /**
     * When this equals "3", getSuggestQuestion adds deliveryTime to the request.
     */
    var status = ""
    var deliveryTime = ""
    var isKeyboardOpened = false
    /**
     * The lambda handles suggested-question taps inside chat rows. It refuses to start a new
     * answer while one is streaming.
     */
    private val mAdapter: AgentDoctorChatAdapter by lazy {
        AgentDoctorChatAdapter(this, mViewModel, mAIDoctorHomeHolder) { question ->
            if (isAnswering) {
                toast("请先等待回答完成或中断回答")
            } else {
                sendSuggestedText(binding, question)
            }
        }.apply {
            // Opens a bottom sheet for the tapped answer source.
            onSourceClick = { answerSource ->
                SourceDetailBottomSheetDialog.newInstance(answerSource)
                    .show(supportFragmentManager, "SourceDetailBottomSheetDialog")
            }
            // Navigates by route string to the profile-completion screen.
            onHealthArchiveDetailClick = {
                BaseProxyHolder.get().jumputils(
                    this@AgentDoctorHomeActivity,
                    "angeldoctor://CSAiToCompleteProfile"
                )
            }
        }
    }
    /**
     * One SSE client per screen. closeSse stops the current answer, and onDestroy disconnects it.
     */
    private val mSSEClient: SSEClient by lazy {
        SSEClient()
    }
    private val mAIHolder: AIHomeHolder by lazy {
        AIHomeHolder(this)
    }
    private val mAIDoctorHomeHolder: AgentDoctorHomeHolder by lazy {
        AgentDoctorHomeHolder(this)
    }

    override fun viewModelClass(): Class<AIViewModel> {
        return AIViewModel::class.java
    }

    val channel: Channel<ITask> = Channel()
    init {
        GlobalScope.launch {
            for (i in channel) {
                i.doTask()
            }
        }
    }

    /**
     * The token cache key is "ai_key_token" plus the user id. With no cached token, a new one is
     * requested, and the observer in observe creates the session once it arrives.
     */
    override fun ActivityAiHomeDoctorAgentBinding.initDataVB() {
        status = intent.getStringExtra("status") ?: ""
        deliveryTime = intent.getStringExtra("deliveryTime") ?: ""
        token = MMKVTools.decode("ai_key_token" + AIConstant.userId, "")
        if (TextUtils.isEmpty(token)) {
            mViewModel.getAccessToken()
        } else {
            headerApiData()
        }
        // The title uses currentMdtAgent, which is only assigned in initViewVB.
        mAIDoctorHomeHolder.setTitle(binding, (currentMdtAgent?.name ?: "") + "医生")
        // The "直接给结论" tool sends at once with isDirectConclusion set. Any other tool text is
        // appended to the input box.
        mAIDoctorHomeHolder.setTools(binding, object : Function1<String, Unit> {
            override fun invoke(it: String) {
                if (it == "直接给结论") {
                    sendSuggestedText(this@initDataVB, it, true)
                } else {
                    etInput.setText(etInput.text.toString() + it)
                }
            }
        })
    }

    override fun ActivityAiHomeDoctorAgentBinding.initViewVB() {
        // The as? cast yields null for a missing or mismatched extra, and then the id and name
        // fall back to their defaults.
        currentMdtAgent = intent.getSerializableExtra("item") as? MDTListData
        businessId = currentMdtAgent?.id ?: "1"
        businessName = currentMdtAgent?.name ?: "王华明"
        val isWithQuestion = intent.getBooleanExtra("isWithQuestion", false)
        // Only the first preset question is used, and it is sent directly once the session exists.
        if (isWithQuestion){
            question =  currentMdtAgent?.questionList?.get(0)
        }
        TimLog.i("questions: " + currentMdtAgent?.questionList)
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        // The status bar is made translucent, so the root is padded down by the status bar height
        // to keep content below it.
        root.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
        mAIDoctorHomeHolder.initTopView(binding)
        initContentView(this)
        // Send starts enabled only when a preset question will be auto-sent.
        initBottomView(this, isWithQuestion)
        setupKeyboardListener()
    }

    override fun observe() {
        super.observe()
        // Resets history paging before any load-more request is made.
        mViewModel.historySessionDetailLoadMorePageBean.pageNo = 0
        mViewModel.sendAgentResultLiveData.observe(this) {
           // The newest user row takes the server's askId. The streamed answer takes askId,
           // answerId and sources, which later regenerate, like and suggestion calls rely on.
           it?.let { result ->
               mAdapter.data.lastOrNull { it.itemType == 2 && it.chatRole == "user" }?.let {
                    it.id = result.askId
                }
               // The health archive card appears on at most one answer. For example, if the first
               // answer with sources already shows it, a second answer with sources gets false.
               val hasHealthArchiveCard = msgList.any { it !== currentBean && it.shouldShowHealthArchiveCard }
               currentBean?.shouldShowHealthArchiveCard = !hasHealthArchiveCard && result.sources?.isEmpty() == false
               currentBean?.askId = result.askId
               currentBean?.id = result.answerId
               currentBean?.sources = result.sources
               sendIsSelected(binding)
           }
           // Cleared whether or not a result arrived.
           sendContent = ""
        }
        mViewModel.tokenLiveData.observe(this) {
            // The token is stored with its "Bearer " prefix, so requests use it as given.
            token = "Bearer ${it?.tokenValue}"
            MMKVTools.encode("ai_key_token" + AIConstant.userId, token)
            // A session is created only if none exists yet, so a later token refresh does not open
            // a second conversation.
            if (TextUtils.isEmpty(currentConversationId)) {
                headerApiData()
            }
        }

        // Handles one page of older history.
        mViewModel.historySessionDetailResultLiveData.observe(this) {
            binding.srlRefresh.setRefreshing(false)
            if (it.isNullOrEmpty()) {
                toast("已经没有数据了")
            }
            // An empty page still shows the toast above, but only null stops here. An empty list
            // then prepends nothing.
            if (it == null) {
                return@observe
            }
            // Stored assistant replies with reasoning are wrapped in the same think tags the
            // stream builds, so the adapter renders them the same way.
            it.map {
                if (it.chatRole != "user" && !TextUtils.isEmpty(it.reasoningContent)) {
                    it.content = "<think> ${it.reasoningContent} </think> ${it.content}"
                }
                it.isComplete = true
                it.shouldShowHealthArchiveCard = false
            }
            // The page is reversed and inserted at index 0, so its last element ends up at the top
            // of the list.
            mAdapter.addData(0, it.toMutableList().reversed())
            // Repaints the first row that was there before the insert. For example, a 10-item page
            // targets position 10.
            mAdapter.notifyItemChanged(it.size)
            if (it.size > 0) {
                // The 50 dp upward scroll after 100 ms reveals part of the newly loaded history.
                binding.rvChat.postDelayed(
                    { binding.rvChat.smoothScrollBy(0, -dp2px(50f)) }, 100
                )
            }
            resetUploadContent(binding)
        }

        LiveEventBus.get<Boolean>("liveevent_key_ai_token_refresh").observe(this) {
            if (it as Boolean) {
                mViewModel.getAccessToken()
            }
        }
    }



    /**
     * Creates the session, then adds the intro row (itemType 1) that carries the agent. It checks
     * whether history exists, sends any preset question and requests the type-1 suggestions.
     * Nothing happens if the screen was destroyed before the callback.
     */
    private fun headerApiData() {
        mViewModel.createAgentDoctorSession(
            token ?: "", businessId, businessName
        ) {
            if (isDestroyed) {
                return@createAgentDoctorSession
            }
            currentConversationId = it?.conversationId

            mAdapter.addData(
                SessionDetailResult(
                    itemType = 1, mdtAgent = currentMdtAgent
                )
            )
            mViewModel.checkHasHistoryData(
                currentConversationId ?: "", token ?: "", mAdapter.data.firstOrNull { it.itemType == 2 }?.id
            ) {
                if (it) {
                    // When history exists, the intro row is flagged with existVoidLog and
                    // repainted.
                    val ti = mAdapter.data.indexOfFirst { it.itemType == 1 }
                    mAdapter.data.getOrNull(ti)?.existVoidLog = true
                    mAdapter.notifyItemChanged(ti)
                }
            }
            sendWithQuestion(question)
            getSuggestQuestion(1)
        }
    }

     fun initContentView(binding: ActivityAiHomeDoctorAgentBinding) {
        RvUtils.with(this)
            .adapter(mAdapter)
            .into(binding.rvChat)
        binding.rvChat.overScrollMode = View.OVER_SCROLL_NEVER
        // The scroll-to-bottom button stays visible while more content lies below.
        binding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 只有还能向下滚动时才显示“滚动到底部”按钮
                binding.btnScrollBottom.visibility =
                    if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
            }
        })
        mAdapter.setNewInstance(msgList)
        binding.srlRefresh.setColorSchemeColors(Color.parseColor("#fffa4d93"))
        // Pull-to-refresh loads the page older than the earliest itemType 2 row.
        binding.srlRefresh.setOnRefreshListener {
            mViewModel.agentSessionDetailLoadMore(
                currentConversationId ?: "",
                token ?: "",
                mAdapter.loadMoreModule,
                true,
                mAdapter.data.firstOrNull { it.itemType == 2 }?.id
            )
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val listItem = (adapter as AgentDoctorChatAdapter).getItem(position)
            when (view.id) {
                // If the row has resultUrl, it holds a JSON list of NetResult shown in a web-page
                // sheet. Otherwise the tap toggles folding.
                R.id.llTitle -> {
                    // 处理标题点击事件
                        listItem.resultUrl?.let {
                            val list = Gson().fromJson<List<NetResult>>(it, object : TypeToken<List<NetResult>>() {}.type)
                            mAIHolder.showWebPageListBottomSheet(list)
                        } ?: run {
                            listItem.isFold = !listItem.isFold
                            chatAdapterNotifyItem(position)
                        }
                }
                R.id.llTitle2 -> {
                    // 处理标题点击事件
                    listItem.isFold = !listItem.isFold
                    chatAdapterNotifyItem(position)
                }

                R.id.btnCopy -> {
                    // Rows without copy text only show a toast.
                    listItem.contentCopy?.let { it.copyStr() }
                        ?: run { toast("无可用回答复制") }
                }

                // Regenerate uses the row above as the question and reuses this answer row as
                // currentBean. Its content, cards and state flags are cleared before resending
                // with this row's id.
                R.id.btnRefresh -> {
                    if (!TextUtils.isEmpty(adapter.getItemOrNull(position - 1)?.content)) {
                        answerText.clear()
                        lastEdiText = adapter.getItemOrNull(position - 1)?.content ?: ""
                        currentBean = listItem
                        listItem.content = ""
                        currentBean?.isConnected = false
                        currentBean?.recommendCards = null
                        currentBean?.recommendCards2 = null
                        currentBean?.healthArchiveCardData = null
                        listItem.isReasoningContent = false
                        listItem.isComplete = false
                        listItem.isThinking = false
                        listItem.isFold = true
                        chatAdapterNotifyItem(position)
                        footer.visibility = View.GONE
                        sendAndResend(
                            binding = binding,
                            questionId = listItem.id
                        )
                    }
                }

                // Like cycles through three states: null becomes true, true becomes null, and
                // false becomes true. The new state is sent, and the row is repainted when the
                // call returns.
                R.id.btnLike -> {
                    val likeBean = UpdateChatDetailRequest()
                    if (listItem.liked != null) {
                        if (listItem.liked!!) {
                            listItem.liked = null
                        } else {
                            listItem.liked = true
                        }
                    } else {
                        listItem.liked = true
                    }
                    likeBean.liked = listItem.liked
                    likeBean.requestId = listItem.reqId
                    likeBean.id = listItem.id
                    mViewModel.updateAgentChatDetailLog(
                        token ?: "", likeBean
                    ) {
                        if (isDestroyed) {
                            return@updateAgentChatDetailLog
                        }
                        chatAdapterNotifyItem(position)
                    }
                }

                // Unlike mirrors like: null becomes false, false becomes null, and true becomes
                // false.
                R.id.btnUnLike -> {
                    val likeBean = UpdateChatDetailRequest()
                    listItem.liked
                    if (listItem.liked != null) {
                        if (!listItem.liked!!) {
                            listItem.liked = null
                        } else {
                            listItem.liked = !listItem.liked!!
                        }
                    } else {
                        listItem.liked = false
                    }
                    likeBean.liked = listItem.liked
                    likeBean.requestId = listItem.reqId
                    likeBean.id = listItem.id
                    mViewModel.updateAgentChatDetailLog(
                        token ?: "", likeBean
                    ) {
                        if (isDestroyed) {
                            return@updateAgentChatDetailLog
                        }
                        chatAdapterNotifyItem(position)
                    }
                }

                R.id.videoArrowImg ->{
                    mAIHolder.showVideoListBottomSheet(listItem.knowledgeVideoList)
                }
            }
        }
        // Taps on footer suggestions follow the same guard as in-row suggestions.
        footer = mAIHolder.initContentFooterView(object : Function1<String, Unit> {
            override fun invoke(question: String) {
                if (isAnswering) {
                    toast("请先等待回答完成或中断回答")
                } else {
                    sendSuggestedText(binding, question)
                }
            }
        })
        mAdapter.addFooterView(footer)
        footer.visibility = View.GONE
        // This flag is kept in step with the footer's visibility: false while it is hidden, true
        // when initContentFooterView shows it.
        mAdapter.lastEmptyIsVisibility = false
    }

    fun initBottomView(binding: ActivityAiHomeDoctorAgentBinding, isWithQuestion: Boolean) {
        TimLog.i("init agent bottom")
         binding.btnNet.visibility = View.GONE
         binding.btnMore.visibility = View.GONE
         // Lifts the button row by 52 dp (45 + 7 dp) while the net and more buttons are hidden.
         binding.llBtnView.translationY = -(dp2px(45f) + dp2px(7f)).toFloat()
        binding.etInput.viewTreeObserver.addOnGlobalLayoutListener(llInputBtnListener)
        binding.btnSend.isEnabled = isWithQuestion
        binding.etInput.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                sendIsSelected(binding)
            }
        })
        binding.btnScrollBottom.setOnClickListener {
            rvChatScrollBottom(binding)
        }
        binding.btnDeep.setOnClickListener {
            isDeep = !isDeep
            binding.btnDeep.isSelected = isDeep
        }
        // Web search and an attached file exclude each other. An open attach panel is closed with
        // a toast before toggling.
        binding.btnNet.setOnClickListener {
            if (isExpanded) {
                toast("联网搜索不支持文件")
                closeExpandedMore(binding)
            }
            if (binding.uploadFileContent.visibility == View.VISIBLE) {
                toast("联网搜索不支持文件")
                return@setOnClickListener
            }
            isNet = !isNet
            binding.btnNet.isSelected = isNet
            binding.btnNetIc.isSelected = isNet
            binding.btnNetText.isSelected = isNet
        }
        // Attaching is refused while web search is on or while a file is already attached.
        binding.btnMore.setOnClickListener {
            if (isNet) {
                toast("联网搜索不支持文件")
                return@setOnClickListener
            }
            if (binding.uploadFileContent.visibility == View.VISIBLE) {
                toast("暂时只支持一张图片,请先关闭已上传的图片")
                return@setOnClickListener
            }
            if (!isExpanded) {
                isExpanded = true
                expandLayout(binding.moreContentLayout, duration)
                binding.btnMore.animate().rotation(-45f).setDuration(duration)
            } else {
                closeExpandedMore(binding)
            }
        }
        // The tag, not the field, decides the mode. While answering, a tap stops the stream and
        // disables the button until setSendImgStatus restores it.
        binding.btnSend.setOnClickListener {
            var isAnswering = false
            (binding.btnSend.tag as? Boolean)?.let {
                isAnswering = it
            }
            val content = binding.etInput.text.toString()
            if (isAnswering) {
                mSSEClient.closeSse()
                binding.btnSend.isEnabled = false
            } else {
                if (TextUtils.isEmpty(currentFileJson)) {
                    clickSendText(binding, content)
                } else {
                    clickSendFile(binding, currentFileJson ?: "")
                }
            }
        }
        binding.moreCamera.setOnClickListener {
            startGetImage(binding, openCamera = true)
        }
        binding.morePicture.setOnClickListener {
            startGetImage(binding)
        }
    }

    /**
     * Session names are cut to their first 100 characters before the rename request.
     */
    fun reNameApi(reqId: String, name: String) {
        val name = if (name.length > 100) name.take(100) else name
        val requestBean = AiUpdateSessionRequest(reqId, name)
        mViewModel.updateAgentDoctorSession(
            token ?: "", requestBean
        ) {
            if (isDestroyed) {
                return@updateAgentDoctorSession
            }
        }
    }

    /**
     * Runs sendCallback only when both a token and a conversation exist. With no token, it
     * requests one and drops the callback, so the user has to send again. With no conversation, it
     * creates one first, and a callback arriving after destroy is dropped.
     */
    fun checkIsCreateSession(sendCallback: () -> Unit) {
        if (TextUtils.isEmpty(token)) {
            toast("token为空，请稍后重试")
            mViewModel.getAccessToken()
            return
        }
        if (TextUtils.isEmpty(currentConversationId)) {
            mViewModel.createAgentDoctorSession(
                token ?: "", businessId, businessName
            ) {
                if (isDestroyed) {
                    return@createAgentDoctorSession
                }
                currentConversationId = it?.conversationId
                sendCallback()
            }
        } else {
            sendCallback()
        }
    }

    /**
     * The user bubble carries the file JSON. Its content is null when the input is empty. The
     * pending file is then cleared, and currentFileList is cleared when the stream opens.
     */
    fun clickSendFile(binding: ActivityAiHomeDoctorAgentBinding, filejson: String) {
        checkIsCreateSession {
            sendCommon(binding, binding.etInput.text.toString()) {
                msgList.add(
                    SessionDetailResult().apply {
                        chatRole = "user"
                        fileManager = filejson
                        if (TextUtils.isEmpty(binding.etInput.text.toString())) {
                            content = null
                        } else {
                            content = binding.etInput.text.toString()
                        }

                    })
                currentFileJson = null
                binding.uploadFileContent.visibility = View.GONE
                sendIsSelected(binding)
            }
        }
    }

    fun sendSuggestedText(
        binding: ActivityAiHomeDoctorAgentBinding,
        question: String,
        isDirectConclusion: Boolean = false
    ) {
        checkIsCreateSession {
            sendCommon(binding, question, isDirectConclusion) {
                msgList.add(
                    SessionDetailResult().apply {
                        content = question
                        chatRole = "user"
                    })
            }
        }
    }

    fun clickSendText(binding: ActivityAiHomeDoctorAgentBinding, content: String) {
        checkIsCreateSession {
            sendCommon(binding, content) {
                msgList.add(
                    SessionDetailResult().apply {
                        this.content = content
                        chatRole = "user"
                    })
            }
        }
    }

    /**
     * 立即发送消息
     * 用于直接发送消息的场景
     */
    private fun sendMessageDirectly(content: String) {
        val isAnswering = (binding.btnSend.tag as? Boolean) ?: false
        if(isAnswering){
            mSSEClient.closeSse()
            binding.btnSend.isEnabled = false
            return
        }
        if (TextUtils.isEmpty(currentFileJson)) {
            clickSendText(binding, content)
        } else {
            clickSendFile(binding, currentFileJson ?: "")
        }
    }

    /**
     * sendAndResend is called before lastEdiText is assigned here. Its open callback reads
     * lastEdiText when it runs, and that is the text posted to the server.
     */
    fun sendCommon(
        binding: ActivityAiHomeDoctorAgentBinding,
        sendQuestion: String,
        isDirectConclusion: Boolean = false,
        diffTypeCallback: () -> Unit
    ) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(currentConversationId)) {
            toast("token或者reqId为空,请重试")
            mViewModel.getAccessToken()
            return
        }
        footer.visibility = View.GONE
        mAdapter.lastEmptyIsVisibility = false
        sendAndResend(binding, isDirectConclusion = isDirectConclusion)
        // The user bubble is added before the answer placeholder. Stream callbacks repaint the row
        // holding currentBean, which a regeneration leaves above the last row.
        diffTypeCallback()
        lastEdiText = sendQuestion
        // Clearing the input also fires the text watcher, which re-evaluates whether send is
        // enabled.
        binding.etInput.setText("")
        // A fresh placeholder becomes currentBean and is appended after the user bubble.
        currentBean = SessionDetailResult().apply {
            isConnected = false
        }
        msgList.add(currentBean!!)
        binding.rvChat.scrollToPosition(mAdapter.itemCount - 1)
        mAdapter.notifyDataSetChanged()
        binding.btnScrollBottom.visibility = View.VISIBLE
    }

    /**
     * While true, stream callbacks stop before repainting. It is reset to false whenever a stream
     * opens.
     */
    var isSwitchConversation = false
    val listener = object : KeyboardUtils.OnSoftInputChangedListener {
        override fun onSoftInputChanged(height: Int) {
            // A reported height above 100 counts as the keyboard being open. The stored
            // application keyboard height is passed on rather than this value.
            if (height > 100) {
                onKeyboardOpened(BaseApplication.keyboardHeight)
            } else {
                onKeyboardClosed()
            }
        }
    }

    /**
     * Keeps llInputBtn's height equal to the input shadow layout's height plus 7 dp. lastHeight
     * stops a re-post when the height has not changed.
     */
    val llInputBtnListener = ViewTreeObserver.OnGlobalLayoutListener {
        binding?.apply {
            if (ViewCompat.isLaidOut(binding.etInput)) {
                val height = binding.mShadowLayout.height + dp2px(7f)
                if (lastHeight != height){
                    // The layout params are changed in a posted task rather than inside the
                    // global-layout callback itself.
                    binding.llInputBtn.post {
                        val params = binding.llInputBtn.layoutParams
                        params.height = height
                        lastHeight = height
                        LogCommon.d(">>>>>>", "--------height" + params.height)
                        binding.llInputBtn.layoutParams = params
                    }
                }
            }
        }
    }
    var lastHeight = 0
    /**
     * Hides the keyboard, scrolls down and opens the stream. questionId is null for a new question
     * and the answer row's id for a regenerate. The four lambdas handle an event, a failure,
     * completion and opening, in that order.
     */
    fun sendAndResend(
        binding: ActivityAiHomeDoctorAgentBinding,
        questionId: String? = null,
        isDirectConclusion: Boolean = false
    ) {
        hideSoftKeyboard()
        rvChatScrollBottom(binding)
        TimLog.i("agent conversation id: $currentConversationId")
        mSSEClient.connectToSSE(
            "${AIConstant.aiBaseHost()}/api/mobile/ai/sse?conversationId=$currentConversationId&satoken=$token",
            { eventSource, id, type, data ->
                try {
                    if (isSwitchConversation) {
                        return@connectToSSE
                    }
                    val aiJson = Gson().fromJson(data, AIResponseJson::class.java)
                    // The first reasoning chunk opens a think tag and starts the thinking timer.
                    // For example, reasoning "a", reasoning "b", then content "c" gives
                    // "<think>ab</think>c". The closing tag is added only once.
                    if (aiJson.reasoningContent != null && currentBean?.isReasoningContent == false) {
                        currentBean?.isReasoningContent = true
                        currentBean?.isFold = false
                        currentBean?.isThinking = true
                        currentBean?.startThinkTime = System.currentTimeMillis()
                        answerText.append("<think>")
                    }
                    if (currentBean?.isReasoningContent == true) {
                        answerText.append(aiJson.reasoningContent ?: "")
                        if (aiJson.reasoningContent == null) {
                            aiJson.content?.let {
                                if (!answerText.contains("</think>")) {
                                    answerText.append("</think>")
                                }
                                answerText.append(it)
                            }
                        }
                    } else {
                        // Without separate reasoning, content that itself contains "<think>" also
                        // marks the row as thinking.
                        if (aiJson.content?.contains("<think>") == true) {
                            currentBean?.isFold = false
                            currentBean?.isThinking = true
                            currentBean?.startThinkTime = System.currentTimeMillis()
                        }
                        answerText.append(aiJson.content ?: "")
                    }
                    val pregnancyInfo = AccountHelper.pregnancyInfo
                    // The health archive card data is rebuilt from the current pregnancy info on
                    // every event. The week text is filled only when status is 0.
                    currentBean?.healthArchiveCardData = AiHealthArchiveCardData(
                        pregnancyStatusText = pregnancyInfo?.statusString,
                        pregnancyWeekText = if (pregnancyInfo != null && pregnancyInfo.status == 0) {
                            pregnancyInfo.getWeekString("%d周+%d天")
                        } else {
                            null
                        },
                        heightText = pregnancyInfo?.frontHeight,
                        weightText = pregnancyInfo?.frontWeight,
                        pastHistory = pregnancyInfo?.pastHistory
                    )
                    currentBean?.isConnected = true
                    // The row's content always mirrors the whole buffer, not just the latest
                    // chunk.
                    currentBean?.content = answerText.toString()
                    // Repaints on the UI thread the row holding currentBean, found by identity.
                    runOnUiThread { chatAdapterNotifyItem(msgList.indexOfFirst { it === currentBean }) }
                    // Auto-scrolls at most once per 500 ms while text streams in.
                    if (System.currentTimeMillis() - lastTime > 500) {
                        lastTime = System.currentTimeMillis()
                        runOnUiThread { smoothScrollByFooter(binding) }
                    }
                } catch (e: Exception) {
                    // 无法解析的事件数据直接忽略
                }
            },
            { eventSource, throwable, response ->
                currentBean?.isThinking = false
                currentBean?.endThinkTime = System.currentTimeMillis()
                setSendImgStatus(binding, false)
                currentBean?.isConnected = true
                when (throwable) {
                    is SocketTimeoutException -> {
                        currentBean?.content = "连接服务器超时，请稍后再试。"
                    }
                    is SocketException -> {
                    }
                    else -> {
                        currentBean?.content = "服务器异常，请稍后再试。"
                    }
                }
                currentBean?.isComplete = true
                if (isSwitchConversation) {
                    return@connectToSSE
                }
                runOnUiThread { chatAdapterNotifyItem(msgList.indexOfFirst { it === currentBean }) }
            },
            {
                // Completion folds the reasoning, marks the answer complete and repaints it. It
                // then fetches type-2 suggestions for the footer.
                currentBean?.isThinking = false
                currentBean?.endThinkTime = System.currentTimeMillis()
                setSendImgStatus(binding, false)
                currentBean?.isComplete = true
                currentBean?.isFold = true
                if (isSwitchConversation) {
                    return@connectToSSE
                }
                runOnUiThread { chatAdapterNotifyItem(msgList.indexOfFirst { it === currentBean }) }
                getSuggestQuestion(2)
                rvChatScrollBottom(binding)
            },
            {
                // On open, the buffer is cleared, the button switches to stop, and the question
                // goes out with any analysed file ids. The id list is cleared after the call.
                isSwitchConversation = false
                answerText.clear()
                setSendImgStatus(binding, true)
                sendContent = lastEdiText
                mViewModel.sendQuestionsToAgentDoctor(
                    token ?: "", currentConversationId ?: "", lastEdiText, questionId, currentFileList
                )
                currentFileList.clear()
            })
    }

    /**
     * The button tag is what send logic reads; the isAnswering field keeps suggestion taps from
     * starting a second answer.
     */
    fun setSendImgStatus(binding: ActivityAiHomeDoctorAgentBinding, isAnswering: Boolean) {
        // Wrapped in runOnUiThread so that stream callbacks can call it.
        runOnUiThread {
            binding.btnSend.tag = isAnswering
            this.isAnswering = isAnswering
            if (isAnswering) {
                binding.btnSend.setImageResource(R.mipmap.ic_ai_theme_stop_answer)
            } else {
                binding.btnSend.setImageResource(R.drawable.selector_ai_ic_send_enable)
            }
            sendIsSelected(binding)
        }
    }


    /**
     * With no upload in progress, sending is allowed. During an upload, it waits until at least
     * one file id exists.
     */
    fun checkFileIsCanSend(): Boolean {
        if (!isUploading) {
            return true
        } else {
            return currentFileList.size > 0
        }
    }

    /**
     * While answering, the button stays enabled so it can act as stop. Otherwise it needs an
     * allowed file state and non-empty input text.
     */
    fun sendIsSelected(binding: ActivityAiHomeDoctorAgentBinding) {
        LogCommon.d(">>>>", "isAnswering:$isAnswering checkFileIsCanSend:${checkFileIsCanSend()}" + "  input:${binding.etInput.text.isNotEmpty()}")
        if (binding.btnSend.tag != null) {
            if (binding.btnSend.tag as Boolean) {
                binding.btnSend.isEnabled = true
                return
            }
            binding.btnSend.isEnabled =
                (checkFileIsCanSend() && binding.etInput.text.isNotEmpty())
            return
        }
        binding.btnSend.isEnabled = (checkFileIsCanSend() && binding.etInput.text.isNotEmpty())
    }

    var currentFileList = mutableListOf<String>()
    /**
     * 1,048,576 bytes, so the 10 MB limit below is 10,485,760 bytes.
     */
    var MB: Long = 1024 * 1024
    private fun startGetImage(binding: ActivityAiHomeDoctorAgentBinding, openCamera: Boolean = false) {
        AIConstant.selectImage(this, openCamera) { localMedias ->
            uploadFIle(binding, localMedias)
        }
    }

    /**
     * Each non-null picked item drives the single upload card, and later items overwrite earlier
     * ones. Flow: size check, upload, then server analysis. Only analysis success sets
     * currentFileJson and a file id.
     */
    fun uploadFIle(binding: ActivityAiHomeDoctorAgentBinding, localMedia: List<LocalMedia?>) {
        for (i in localMedia) {
            if (i == null) continue
            binding.uploadFileContent.visibility = View.VISIBLE
            binding.btnUploadClose.setOnClickListener {
                resetUploadContent(binding)
            }
            if (isExpanded) {
                closeExpandedMore(binding)
            }
            checkIsCreateSession {
                val file = File(i.realPath)
                // Files larger than 10 MB clear the card and are not uploaded.
                if (file.length() > 10 * MB) {
                    resetUploadContent(binding)
                    toast("文件大于10m,请重新选择图片上传")
                    return@checkIsCreateSession
                } else {
                    currentFileJson = null
                    isUploading = true
                    sendIsSelected(binding)
                    binding.uploadFilename.text = file.name
                    binding.uploadStatus.text = "上传中..."
                    binding.uploadStatus.setTextColor(Color.parseColor("#666666"))
                    binding.fileImage.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.uploadStatus.visibility = View.VISIBLE
                    mAIHolder.uploadQiNiu(i.realPath) { success, fileName, url ->
                        if (success) {
                            binding.uploadStatus.text = "解析中..."
                            mViewModel.analyzeFiles(token ?: "", currentConversationId ?: "", fileName, url, {
                                // If the user closed the card while analysis ran, the result is
                                // discarded.
                                if (binding.uploadFileContent.visibility != View.VISIBLE) return@analyzeFiles
                                isUploading = false
                                binding.uploadStatus.text = TimeUtils.formatFileSize(file.length())
                                binding.uploadStatus.visibility = View.VISIBLE
                                binding.fileImage.visibility = View.VISIBLE
                                binding.progressBar.visibility = View.GONE
                                // The analysed id (or "" if the result is null) is what the
                                // stream-open callback posts. currentFileJson wraps the single
                                // result in a JSON array.
                                currentFileList.add(it?.id ?: "")
                                currentFileJson = Gson().toJson(arrayListOf(it))
                                sendIsSelected(binding)
                            }, {
                                isUploading = false
                                binding.uploadStatus.text = "解析异常."
                                binding.uploadStatus.setTextColor(Color.parseColor("#F20404"))
                            })

                        } else {
                            isUploading = false
                            binding.uploadStatus.text = "上传异常."
                            binding.uploadStatus.setTextColor(Color.parseColor("#F20404"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Collapses the attach panel and rotates the plus button back to 0°.
     */
    fun closeExpandedMore(binding: ActivityAiHomeDoctorAgentBinding) {
        isExpanded = false
        collapseLayout(
            binding.moreContentLayout,
            duration
        )
        binding.btnMore.animate().rotation(0f).setDuration(duration)
    }

    private fun setupKeyboardListener() {
        KeyboardUtils.registerSoftInputChangedListener(this, listener)
    }

    private fun onKeyboardOpened(keyboardHeight: Int) {
        // 键盘已打开
        isKeyboardOpened = true
        rvChatScrollBottom(binding)
    }

    private fun onKeyboardClosed() {
        // 键盘已关闭
        isKeyboardOpened = false
    }

    /**
     * Drops any pending attachment and re-evaluates whether send is enabled.
     */
    fun resetUploadContent(binding: ActivityAiHomeDoctorAgentBinding) {
        isUploading = false
        binding.uploadFileContent.visibility = View.GONE
        currentFileJson = null
        currentFileList.clear()
        sendIsSelected(binding)
    }

    /**
     * Adds headCount to convert a msgList index into an adapter position.
     */
    private fun chatAdapterNotifyItem(position: Int) {
        mAdapter.notifyItemChanged(
            position + headCount
        )
    }

     /**
      * footCountmp defaults to the footer count. If the end is not visible, it jumps to the last
      * message. After 100 ms it scrolls by that row's height to reveal its bottom. For example,
      * with 6 items and 1 footer, it targets position 4, and passing 0 targets the footer.
      */
     fun rvChatScrollBottom(binding: ActivityAiHomeDoctorAgentBinding, footCountmp: Int = footCount) {
        runOnUiThread {
            if ((binding.rvChat.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() < mAdapter.itemCount - 1) {
                binding.rvChat.scrollToPosition(mAdapter.itemCount - 1 - footCountmp)
            }
            binding.rvChat.postDelayed({
                val view = binding.rvChat.layoutManager?.findViewByPosition(mAdapter.itemCount - 1 - footCountmp)
                val height = view?.measuredHeight ?: 0
                binding.rvChat.smoothScrollBy(0, height)
            }, 100)
        }
    }

    /**
     * Scrolls by the last message row's height. If that row is not laid out, the height is 0 and
     * nothing moves.
     */
    private fun smoothScrollByFooter(binding: ActivityAiHomeDoctorAgentBinding) {
        val view = binding.rvChat.layoutManager?.findViewByPosition(mAdapter.itemCount - 1 - footCount)
        val height = view?.measuredHeight ?: 0
        binding.rvChat.smoothScrollBy(0, height)
    }

    override fun onResume() {
        super.onResume()
    }

    fun sendWithQuestion(question: String?) {
        question?.let {
            sendMessageDirectly(question)
        }
    }

    /**
     * Type 1 runs after session creation and fills the intro row's question list through copy.
     * Type 2 runs after an answer completes and fills the footer. askId comes from currentBean and
     * is null before any answer.
     */
    private fun getSuggestQuestion(suggestedType: Int) {
         val request = SuggestedQuestionsRequest(
            askId = currentBean?.askId,
            suggestedType = suggestedType
        )
        TimLog.i("suggest question $request")
        if (status == "3") {
            request.deliveryTime = deliveryTime
        }
        mViewModel.suggestedQuestions(token ?: "", request) {
            if (isDestroyed) {
                return@suggestedQuestions
            }
            if (suggestedType == 1) {
                if (!it.isNullOrEmpty()) {
                    val ti = mAdapter.data.indexOfFirst { it.itemType == 1 }
                    mAdapter.data.getOrNull(ti)?.mdtAgent = mAdapter.data.getOrNull(ti)?.mdtAgent?.copy(questionList = it)
                    mAdapter.notifyItemChanged(ti)
                }
            } else {
                initContentFooterView(binding, it)
            }
        }
    }

    /**
     * Shows the footer, fills its suggestions, repaints the footer and the last message, then
     * scrolls using 0 so the footer itself comes into view.
     */
    fun initContentFooterView(binding: ActivityAiHomeDoctorAgentBinding, list: List<String>?) {
        footer.visibility = View.VISIBLE
        mAdapter.lastEmptyIsVisibility = true
        mAIHolder.setFooterViewData(list)
        mAdapter.notifyItemChanged(mAdapter.itemCount - 1)
        mAdapter.notifyItemChanged(mAdapter.itemCount - 1 - footCount)
        rvChatScrollBottom(binding, 0)
    }

    override fun onDestroy() {
        // The layout listener is removed before super.onDestroy. The SSE client is disconnected
        // and the keyboard listener unregistered afterwards.
        binding.etInput.viewTreeObserver.removeOnGlobalLayoutListener(llInputBtnListener)
        super.onDestroy()
        mSSEClient.disconnect()
        channel.close()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    /**
     * The base class is told not to close the keyboard automatically on this screen.
     */
    override fun autoCloseKeyboard(): Boolean {
        return false
    }
}
