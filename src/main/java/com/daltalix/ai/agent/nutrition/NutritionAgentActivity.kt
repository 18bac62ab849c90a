/*
 * Runs a streaming chat with a nutrition agent: it loads or requests an access token, opens a
 * conversation, and shows questions and answers in one list that pull-to-refresh extends with
 * older history. A send goes from the input panel, voice result, suggested question or pending
 * intent question, through checkIsCreateSession and sendCommon, into sendAndResend. sendAndResend
 * opens an SSE stream, and the stream's chunks build the answer in answerText. Those chunks are
 * written into currentBean, the answer row the stream updates. The view model's result LiveData
 * later fills that row's ids, sources and recommendation cards. Attachments are uploaded first;
 * their URLs wait in currentFileList and their JSON waits in currentFileJson until the next send
 * takes them.
 */
package com.daltalix.ai.agent.nutrition

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.ai.R
import com.daltalix.ai.SSEClient
import com.daltalix.ai.bean.AIResponseJson
import com.daltalix.ai.bean.NetResult
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.bean.UpdateChatDetailRequest
import com.daltalix.ai.bean.UploadResult
import com.daltalix.ai.databinding.ActivityNutritionAgentBinding
import com.daltalix.ai.dialog.SourceDetailBottomSheetDialog
import com.daltalix.ai.home.AIHomeHolder
import com.daltalix.ai.utils.AIConstant
import com.daltalix.ai.utils.MMKVTools
import com.daltalix.ai.utils.TimeUtils
import com.daltalix.ai.widget.AiHealthArchiveCardData
import com.daltalix.ai.widget.AiInputPanel
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.common.ext.dp2px
import com.daltalix.common.ext.px2dp
import com.daltalix.common.helper.VoiceSDK
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.NutritionAgentTrackValue
import com.daltalix.common.utils.KeyboardUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.collapseLayout
import com.daltalix.common.utils.copyStr
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.taskqueue.ITask
import com.daltalix.common.utils.taskqueue.QiniuSenseEnum
import com.daltalix.common.utils.toast
import com.daltalix.common.web.newweb.NavigateUtils
import com.daltalix.common.web.newweb.model.NavigateBean
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic
import kotlin.math.max

/**
 * Activity that owns every piece of chat state (token, conversation id, message list, current
 * answer row). It drives the send, stream and history flows against the view model and the SSE
 * client.
 */
class NutritionAgentActivity : BaseNewVMActivity<ActivityNutritionAgentBinding, NutritionAgentViewModel>(
    ActivityNutritionAgentBinding::inflate
) {
    companion object {
        @JvmStatic
        fun start(context: Context?, item: MDTListData?, isWithQuestion: Boolean = false) {
            // Passes the agent entry and the flag that makes onResume auto-send its first preset
            // question. A null context leaves the intent unused because of the safe call.
            val intent = Intent(context, NutritionAgentActivity::class.java)
                .putExtra("item", item)
                .putExtra("isWithQuestion", isWithQuestion)
            context?.startActivity(intent)
        }
    }

    /**
     * Falls back to "1" in initViewVB when the intent carries no agent entry or the entry has no
     * id.
     */
    private var businessId = "1"
    private var businessName = "李雪梅"
    /**
     * Stored as "Bearer <value>" once tokenLiveData delivers it, and appended as the satoken query
     * parameter of the SSE URL.
     */
    var token: String? = null
    private lateinit var footer: View
    /**
     * Set only by the input panel's stop button, so onFailure can tell a user stop from a network
     * error; onFailure resets it after use.
     */
    private var isStopAnswer = false
    /**
     * Null or empty until a session is created; checkIsCreateSession and sendCommon refuse to send
     * without it.
     */
    var currentConversationId: String? = null
    /**
     * The answer row the SSE callbacks and the send result write into. For a regenerate it points
     * at an older row, so it is not always the last one.
     */
    var currentBean: SessionDetailResult? = null
    /**
     * headCount offsets positions in chatAdapterNotifyItem, and footCount is the one footer view
     * added in initContentView. Scroll targets are computed as itemCount - 1 - footCount so they
     * land on the last message instead of the footer.
     */
    var headCount = 0
    var footCount = 1
    private var question: String? = null

    /**
     * Accumulates every streamed chunk of the current answer and is copied whole into
     * currentBean.content on each event. It is cleared when a send starts and before a regenerate.
     */
    var answerText = StringBuilder()
    /**
     * The question text that onSendCallback sends, so it must hold the new question before the
     * stream invokes that callback.
     */
    var lastEdiText = ""
    /**
     * Holds the question from the moment it is sent until sendAgentResultLiveData fires, which
     * empties it whether or not the result is null.
     */
    var sendContent = ""
    private var currentMdtAgent: MDTListData? = null

    /**
     * While true, stream events are dropped, and onFailure and onClose skip their list refresh;
     * onSendCallback sets it back to false on each send.
     */
    var isSwitchConversation = false

    /**
     * Written only on the UI thread through setSendImgStatus. It blocks voice recording and
     * suggested questions, and turns sendMessageDirectly into a stop action.
     */
    var isAnswering = false

    /**
     * Timestamp of the last auto-scroll during streaming, used to scroll at most once per 500 ms.
     */
    var lastTime: Long = 0

    /**
     * Adapter callbacks route source taps to a bottom sheet, finished course-card loads to a
     * scroll-to-bottom, the archive card to the profile screen, and tool chips to
     * handleFunctionJump.
     */
    private val mAdapter: NutritionAgentAdapter by lazy {
        NutritionAgentAdapter(this, mViewModel).apply {
            onSourceClick = { source ->
                SourceDetailBottomSheetDialog.newInstance(source)
                    .show(supportFragmentManager, "SourceDetailBottomSheetDialog")
            }
            setOnGetCourseCardsComplete {
                Log.e("qqzzxx", "rvChatScrollBottom")
                rvChatScrollBottom()
            }
            onHealthArchiveDetailClick = {
                BaseProxyHolder.get().jumputils(this@NutritionAgentActivity, "angeldoctor://CSAiToCompleteProfile")
            }
            onToolItemClick = { tool ->
                handleFunctionJump(tool.name)
            }
        }
    }
    private val mSSEClient: SSEClient by lazy { SSEClient() }
    private val mAIHolder: AIHomeHolder by lazy { AIHomeHolder(this) }

    private val mAIDoctorHomeHolder: NutritionAgentHolder by lazy { NutritionAgentHolder(this) }
    /**
     * The same list instance is handed to the adapter in initContentView, so the send paths add
     * rows here and then only notify the adapter.
     */
    val msgList: MutableList<SessionDetailResult> = mutableListOf()

    /**
     * Built once, at first access, from currentMdtAgent. A later change to currentMdtAgent is not
     * reflected, and headerApiData adds this row only if the list does not already hold it.
     */
    val headData: SessionDetailResult by lazy {
        SessionDetailResult(
            itemType = 1,
            mdtAgent = currentMdtAgent
        )
    }

    override fun viewModelClass(): Class<NutritionAgentViewModel> {
        return NutritionAgentViewModel::class.java
    }

    override fun ActivityNutritionAgentBinding.initDataVB() {
        // A stored token skips the token request and goes straight to session creation; an empty
        // one waits for tokenLiveData to trigger session creation.
        val initData: () -> Unit = {
            token = MMKVTools.decode("ai_key_token" + AIConstant.userId, "")
            if (TextUtils.isEmpty(token)) {
                mViewModel.getAccessToken()
            } else {
                headerApiData()
            }
        }
        // Returns true when a profile dialog was shown. In that case loading waits for the
        // dialog's result, and a failed or cancelled result toasts any message and closes the
        // screen.
        val needSupplement = checkHeightWeightInfoAndRefreshData{ success, msg ->
            if (success) {
                initData()
            } else {
                if (msg.isNotBlank()) {
                    toast(msg)
                }
                finish()
            }
        }
        // No dialog means the profile is complete or no proxy holder exists, so loading starts
        // immediately.
        if (!needSupplement) {
            initData()
        }
    }

    private var duration = 100L // 设置动画持续时间

    /**
     * Tasks sent here run one after another, in the order they arrive, on a coroutine started at
     * construction.
     */
    val channel = Channel<ITask>()

    /**
     * The loop suspends between tasks and ends only when onDestroy closes the channel.
     */
    init {
        GlobalScope.launch {
            for (task in channel) {
                task.doTask()
            }
        }
    }

    override fun ActivityNutritionAgentBinding.initViewVB() {
        mAIDoctorHomeHolder.setTitle(this, "孕期营养站")
        (intent.getSerializableExtra("item") as? MDTListData).also {
            currentMdtAgent = it
            // Both business fields keep their defaults when no agent entry was passed in the
            // intent.
            businessId = it?.id ?: "1"
            businessName = currentMdtAgent?.name ?: "李雪梅"
        }
        val isWithQuestion = intent.getBooleanExtra("isWithQuestion", false)
        // Only the first preset question is taken; onResume sends it after a delay and then clears
        // it so it is sent once.
        if (isWithQuestion) {
            question = currentMdtAgent?.questionList?.getOrNull(0)
        }
        TimLog.i("questions: ${currentMdtAgent?.questionList}")
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        mAIDoctorHomeHolder.initTopView(binding)
        mAIDoctorHomeHolder.initToolsView(this, this@NutritionAgentActivity::handleFunctionJump)
        setupIntroFollowIme()
        initContentView()
        initBottomView(isWithQuestion)
        // 注册键盘事件监听器
        setupKeyboardListener()
        VoiceSDK.init()
        // Recognition results arrive off the UI thread. The tool row hidden when recording started
        // is restored, and an empty transcript shows a hint instead of sending.
        VoiceSDK.setOnFinalResult { text ->
            TimLog.i("voice final text = $text")
            val content = text.trim()
            runOnUiThread {
                binding.recyclerViewTools.isVisible = true
                if (content.isEmpty()) {
                    binding.aiInputPanel.showVoiceRecognizeEmptyToast()
                } else {
                    sendMessageDirectly(content)
                }
            }
        }
        // On a recognition error only the tool row is restored; nothing is sent.
        VoiceSDK.setOnError { code, msg ->
            TimLog.e("voice error code=$code msg=$msg")
            runOnUiThread {
                binding.recyclerViewTools.isVisible = true
            }
        }
        // 设置输入面板
        aiInputPanel.showMoreButton(true)
        // The panel's send clears the input after dispatch, and stop marks isStopAnswer before
        // closing the stream so onFailure shows the stopped text instead of a network error.
        aiInputPanel.listener = object : AiInputPanel.Listener {
            override fun onSendText(text: String) { sendMessageDirectly(text)
                binding.aiInputPanel.clearInput()
            }
            override fun onStopAnswer() { isStopAnswer = true
                mSSEClient.closeSse()
                binding.aiInputPanel.setAnsweringState(false)
            }
            // Returning false tells the panel not to enter recording mode.
            override fun onStartVoiceRecord(): Boolean {
                if (!XXPermissions.isGranted(this@NutritionAgentActivity, Permission.RECORD_AUDIO)) {
                    XXPermissions.with(this@NutritionAgentActivity).permission(Permission.RECORD_AUDIO).request(object : OnPermissionCallback {
                        override fun onGranted(permissions: MutableList<String>, allGranted: Boolean) {
                            // 授权后需重新按住录音
                        }
                    })
                    // Without the microphone permission it only requests it; recording does not
                    // start even if the user grants it, so the user has to press again.
                    return false
                }
                // Recording is refused while an answer streams, because a voice result would
                // otherwise go through the stop branch of sendMessageDirectly.
                if (isAnswering) { toast("请先等待回答完成或中断回答"); return false }
                binding.recyclerViewTools.isVisible = false
                VoiceSDK.startAsr(this@NutritionAgentActivity)
                return true
            }
            override fun onFinishVoiceRecord() {
                binding.recyclerViewTools.isVisible = true
                VoiceSDK.stopAsr()
            }
            override fun onCancelVoiceRecord() {
                binding.recyclerViewTools.isVisible = true
                VoiceSDK.cancelAsr()
            }
            override fun onMoreBtnClick() { startGetImage() }
        }
    }

    override fun observe() {
        super.observe()
        // Resets history paging so the first pull-to-refresh counts as page 0, which also resets
        // the title.
        mViewModel.historySessionDetailLoadMorePageBean.pageNo = 0
        mViewModel.apply {
            // Arrives after the question was posted. The ask id goes to the newest user row, and
            // the answer id, sources and archive-card flag go to currentBean; recommendation cards
            // are fetched afterwards and refresh only that row.
            sendAgentResultLiveData.observe(this@NutritionAgentActivity) { result ->
                if (result != null) {
                    // Searches from the end, so with several user rows the newest one receives the
                    // id.
                    val item =
                        mAdapter.data.findLast { it.itemType == 2 && it.chatRole == "user" }
                    item?.id = result.askId
                    currentBean?.shouldShowHealthArchiveCard = result.combineUserProfile
                    currentBean?.askId = result.askId
                    currentBean?.id = result.answerId
                    currentBean?.sources = result.sources
                    mViewModel.fetchRecommendCardDetail(result) { success, cards ->
                        if (success && !cards.isNullOrEmpty()) {
                            currentBean?.recommendCards = cards
                            val index = msgList.indexOf(currentBean)
                            // The row is refreshed only if currentBean is still in the list;
                            // msgList.indexOf returns -1 otherwise.
                            if (index != -1) {
                                chatAdapterNotifyItem(index)
                            }
                        }
                    }
                }
                sendContent = ""
            }
            tokenLiveData.observe(this@NutritionAgentActivity) {
                // Stored per user id so the next launch can skip the token request; a session is
                // created only if none exists yet.
                token = "Bearer ${it?.tokenValue}"
                MMKVTools.encode("ai_key_token" + AIConstant.userId, token)
                if (TextUtils.isEmpty(currentConversationId)) headerApiData()
            }
            historySessionDetailResultLiveData.observe(this@NutritionAgentActivity) { beans ->
                val isEmpty = msgList.isEmpty()
                binding.srlRefresh.isRefreshing = false
                if (beans.isNullOrEmpty()) {
                    toast("已经没有数据了")
                }
                if (null != beans) {
                    beans.forEach { bean ->
                        bean.isComplete = true
                        // Stored reasoning is wrapped in the same think tags the stream builds, so
                        // history and live answers render alike. Cards and the archive card are
                        // cleared for history rows.
                        if (bean.chatRole != "user" && !TextUtils.isEmpty(bean.reasoningContent)) {
                            bean.content = "<think> ${bean.reasoningContent} </think> ${bean.content}"
                        }
                        bean.recommendCards = null
                        bean.shouldShowHealthArchiveCard = false
                    }
                    // The page is reversed and then inserted at index 0. For example, a page [A,
                    // B, C] ends up as C, B, A above the rows already shown.
                    mAdapter.addData(0, beans.toMutableList().apply {
                        reverse()
                    })
                    if (beans.isNotEmpty()) {
                        val headBean = mAdapter.data.find { it.itemType == 1 }
                        if (headBean != null) {
                            // Marking the head row as having history changes the tools view and
                            // turns on the history direction in the view model.
                            headBean.existVoidLog = true
                            mAIDoctorHomeHolder.updateToolsView()
                            mViewModel.showHistoryDirection(true)
                        }
                    }
                    // Refreshes the row that was first before the insert; after inserting 5 beans
                    // that row sits at index 5.
                    mAdapter.notifyItemChanged(beans.size)
                    if (beans.isNotEmpty()) {
                        // Both branches need a non-empty page. The first load jumps to the last
                        // row, and later pages scroll up by 50 dp so the newly loaded rows start
                        // to show.
                        if (isEmpty) {
                            binding.rvChat.scrollToPosition(mAdapter.itemCount - 1)
                        } else {
                            // 加载历史后向上回退一小段
                            binding.rvChat.postDelayed({
                                binding.rvChat.smoothScrollBy(0, -dp2px(50f))
                            }, 100)
                        }
                    }
                    // Any pending attachment is discarded whenever a history page arrives.
                    resetUploadContent()
                }
            }
            // Another part of the app can post true on this key to force a fresh token request
            // here.
            LiveEventBus.get<Boolean>("liveevent_key_ai_token_refresh").observe(this@NutritionAgentActivity) {
                if (it) {
                    mViewModel.getAccessToken()
                }
            }
        }
    }

    /**
     * Creates the session on first load and adds the head row once. The callback is ignored if the
     * activity was destroyed meanwhile.
     */
    private fun headerApiData() {
        mViewModel.createNutritionAgentSession(
            token ?: "",
            businessId,
            businessName,
            callback = { result ->
                if (isDestroyed) return@createNutritionAgentSession
                currentConversationId = result?.conversationId
                if (!mAdapter.data.contains(headData)) {
                    mAdapter.addData(headData)
                }
            })
    }

    fun initContentView() {
        RvUtils.with(this)
            .adapter(mAdapter)
            .into(binding.rvChat)
        binding.rvChat.overScrollMode = View.OVER_SCROLL_NEVER //去除滑动更多后的阴影
        // The jump-to-bottom button is hidden exactly when the list cannot scroll further down.
        binding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (!recyclerView.canScrollVertically(1)) {
                    //已经到底部
                    binding.btnScrollBottom.isVisible = false
                } else {
                    binding.btnScrollBottom.isVisible = true
                }
                super.onScrolled(recyclerView, dx, dy)
            }
        })
        mAdapter.setNewInstance(msgList)
        binding.srlRefresh.setColorSchemeColors(Color.parseColor("#fffa4d93"))
        // Page 0 also resets the title. The id of the first itemType 2 row, the oldest message
        // loaded, is passed as the cursor for the next older page.
        binding.srlRefresh.setOnRefreshListener {
            if (mViewModel.historySessionDetailLoadMorePageBean.pageNo == 0) {
                switchFirstScreen()
            }
            mViewModel.agentSessionDetailLoadMore(
                currentConversationId ?: "",
                token ?: "",
                mAdapter.loadMoreModule,
                true,
                mAdapter.data.find { it.itemType == 2 }?.id
            )
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = if (adapter is NutritionAgentAdapter) adapter.getItem(position) else null
            when (view.id) {
                R.id.llTitle -> {
                    // A row with resultUrl parses it as a JSON list of NetResult and shows the
                    // web-page sheet. The return skips the fold toggle, so such rows never fold
                    // from this tap.
                    val resultUrl = item?.resultUrl
                    resultUrl?.let {
                        val listType = object : TypeToken<List<NetResult>>() {}.type
                        val imgInfoList =
                            Gson().fromJson<List<NetResult>>(resultUrl, listType)
                        mAIHolder.showWebPageListBottomSheet(imgInfoList)
                        return@setOnItemChildClickListener
                    }
                    // A null fold flag counts as false, so the first tap sets it to true.
                    item?.isFold = !(item?.isFold ?: false)
                    chatAdapterNotifyItem(position)
                }

                R.id.llTitle2 -> {
                    item?.isFold = !(item?.isFold ?: false)
                    chatAdapterNotifyItem(position)

                }

                /**=======================================复制==================================================*/
                R.id.btnCopy -> {
                    // Copies the copy-specific text field, not the displayed content; a null value
                    // only toasts.
                    item?.contentCopy.also { content ->
                        if (content != null) {
                            content.copyStr()
                        } else {
                            toast("无可用回答复制")
                        }
                    }
                }

                /**=======================================重新回答==================================================*/
                R.id.btnRefresh -> {
                    // Regenerate reuses the tapped answer row. Its question is taken from the row
                    // just above, position - 1, and all streamed state on the answer row is reset
                    // before the stream reopens with the row id as questionId.
                    val lastItem =
                        if (adapter is NutritionAgentAdapter) adapter.getItemOrNull(position - 1) else null
                    if (!TextUtils.isEmpty(lastItem?.content)) {
                        answerText.clear()
                        lastEdiText = lastItem?.content ?: ""
                        currentBean = item
                        currentBean?.content = ""
                        currentBean?.isConnected = false
                        currentBean?.recommendCards = null
                        currentBean?.recommendCards2 = null
                        currentBean?.healthArchiveCardData = null
                        currentBean?.isReasoningContent = false
                        currentBean?.isComplete = false
                        currentBean?.isThinking = false
                        currentBean?.isFold = true
                        chatAdapterNotifyItem(position)
                        // Suggested questions are hidden for the duration of the new answer.
                        footer.isVisible = false
                        sendAndResend(item?.id)
                    }
                }

                /**=======================================点赞==================================================*/
                R.id.btnLike -> {
                    val request = UpdateChatDetailRequest()
                    // Toggle for like: null becomes true, true becomes null, and false becomes
                    // true. The new value, request id and row id are sent, and the row refreshes
                    // when the callback returns.
                    if (item != null && item.liked != null) {
                        if (item.liked == true) {
                            item.liked = null
                        } else {
                            item.liked = true
                        }
                    } else {
                        item?.liked = true
                    }
                    request.liked = item?.liked
                    request.requestId = item?.reqId
                    request.id = item?.id
                    mViewModel.updateAgentChatDetailLog(token ?: "", request, callback = {
                        if (isDestroyed) return@updateAgentChatDetailLog
                        chatAdapterNotifyItem(position)
                    })
                }

                /**===========================================点踩================================================*/
                R.id.btnUnLike -> {
                    val request = UpdateChatDetailRequest()
                    // Mirror of like: null becomes false, false becomes null, and true becomes
                    // false.
                    if (item != null && item.liked != null) {
                        if (item.liked == false) {
                            item.liked = null
                        } else {
                            item.liked = false
                        }
                    } else {
                        item?.liked = false
                    }
                    request.liked = item?.liked
                    request.requestId = item?.reqId
                    request.id = item?.id

                    mViewModel.updateAgentChatDetailLog(token ?: "", request, callback = {
                        if (isDestroyed) return@updateAgentChatDetailLog
                        chatAdapterNotifyItem(position)
                    })
                }

                R.id.videoArrowImg -> {
                    mAIHolder.showVideoListBottomSheet(item?.knowledgeVideoList)
                }
            }
        }
        // 底部建议问题布局
        footer = mAIHolder.initContentFooterView {
            // Suggested questions are refused while an answer streams; otherwise they go through
            // the same session check as typed text.
            if (isAnswering) {
                toast("请先等待回答完成或中断回答")
            } else {
                sendSuggestedText(it)
            }
        }.apply {
            setBackgroundColor(Color.parseColor("#fffa4d93"))
        }
        mAdapter.addFooterView(footer)
        // 暂时隐藏底部
        footer.isVisible = false
        mAdapter.lastEmptyIsVisibility = false
    }

    fun initBottomView(isWithQuestion: Boolean) {
        TimLog.i("init agent bottom")
        binding.btnScrollBottom.setOnClickListener { rvChatScrollBottom() }
        binding.moreCamera.setOnClickListener {
            startGetImage(true)
        }
        binding.morePicture.setOnClickListener {
            startGetImage()
        }
    }

    /**
     * An empty token drops the send after starting a token request, so the user must send again. A
     * missing conversation is created first, and the send runs in its callback.
     */
    fun checkIsCreateSession(sendCallback: () -> Unit) {
        // 尝试重新获取token
        if (TextUtils.isEmpty(token)) {
            toast("token为空，请稍后重试")
            mViewModel.getAccessToken()
            return
        }
        // The callback is skipped if the activity was destroyed, so no send follows.
        if (TextUtils.isEmpty(currentConversationId)) {
            mViewModel.createNutritionAgentSession(
                token ?: "",
                businessId,
                businessName,
                callback = { result ->
                    if (isDestroyed) return@createNutritionAgentSession
                    currentConversationId = result?.conversationId
                    sendCallback()
                })
        } else {
            sendCallback()
        }
    }

    /**
     * ***************************************图文*****************************************************************/
    fun clickSendFile(filejson: String) {
        // The typed text travels with the file; empty text is stored as null so the user row shows
        // only the attachment.
        checkIsCreateSession {
            val textContent = binding.aiInputPanel.getInputText()
            sendCommon(textContent, false, {
                val item = SessionDetailResult().apply {
                    this@apply.chatRole = "user" //发送者，用来判断
                    this@apply.fileManager = filejson
                    content = if (TextUtils.isEmpty(textContent)) null else textContent
                }
                msgList.add(item)
                binding.uploadFileContent.isVisible = false
                // Clears only the attachment JSON and the preview. currentFileList is cleared
                // later, in onSendCallback, after its URLs have been passed along.
                currentFileJson = null
            })
        }
    }


    /**=======================================建议问题==================================================*/
    fun sendSuggestedText(question: String, isDirectConclusion: Boolean = false) {
        checkIsCreateSession {
            // The suggested text becomes both the user row and, through sendCommon, the text that
            // is sent.
            sendCommon(question, isDirectConclusion, {
                msgList.add(SessionDetailResult().apply {
                    content = question
                    chatRole = "user"
                })
            })
        }
    }

    /**=======================================点击发送消息==================================================*/
    fun clickSendText(content: String) {
        checkIsCreateSession {
            sendCommon(content, false, {
                val item = SessionDetailResult()
                item.content = content
                item.chatRole = "user" //发送者，用来判断
                msgList.add(item)
            })
        }
    }

    private fun sendMessageDirectly(content: String) {
        // Sending while an answer streams only closes the stream and resets the panel; the new
        // text is not sent.
        if (isAnswering) {
            mSSEClient.closeSse()
            binding.aiInputPanel.setAnsweringState(false)
            return
        }
        // A pending attachment turns a text send into a file send; clickSendFile reads the typed
        // text itself.
        if (TextUtils.isEmpty(currentFileJson)) {
            clickSendText(content)
        } else {
            clickSendFile(currentFileJson ?: "")
        }
    }

    fun sendCommon(sendQuestion: String, isDirectConclusion: Boolean = false, diffTypeCallback: () -> Unit) {
        // Checked again because the session callback can run with a null conversation id when
        // creation failed.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(currentConversationId)) {
            toast("token或者reqId为空,请重试")
            mViewModel.getAccessToken()
            return
        }
        footer.isVisible = false
        mAdapter.lastEmptyIsVisibility = false
        // The stream is opened before the user row, lastEdiText and currentBean are set up below.
        // The SSE callbacks read those fields when they fire, not at this call.
        sendAndResend(null, isDirectConclusion)
        // Adds the user row before the empty answer row, so the question always sits directly
        // above its answer.
        diffTypeCallback()
        lastEdiText = sendQuestion
        binding.aiInputPanel.clearInput()
        // The empty answer row that all stream callbacks write into.
        currentBean = SessionDetailResult().apply { isConnected = false }
        msgList.add(currentBean!!)
        mAIDoctorHomeHolder.updateToolsView()
        switchFirstScreen()
        binding.rvChat.scrollToPosition(mAdapter.itemCount - 1)
        // A full refresh is used because two rows were appended to the shared list without item
        // notifications.
        mAdapter.notifyDataSetChanged()
        binding.btnScrollBottom.isVisible = true
    }

    /**
     * Opens one SSE stream for currentConversationId. When it signals ready, onSendCallback clears
     * answerText, marks answering, and posts lastEdiText with the pending file URLs and
     * questionId, which is null for a new question and the old row id for a regenerate. Then it
     * empties the URL list. Events build the answer, failures put an error, stop or partial text
     * in its place, and a normal close folds the reasoning block.
     */
    fun sendAndResend(questionId: String? = null, isDirectConclusion: Boolean = false) {
        hideSoftKeyboard()
        rvChatScrollBottom()
        TimLog.i("agent conversation id: $currentConversationId")
        mSSEClient.connectToSSE(
            "${AIConstant.aiBaseHost()}/api/mobile/ai/sse?conversationId=${currentConversationId}&satoken=${token}",
            onEvent = { _, _, _, data ->
                try {
                    // Events that arrive while this flag is set are ignored completely.
                    if (isSwitchConversation) {
                        return@connectToSSE
                    }
                    val answerJson = Gson().fromJson(data, AIResponseJson::class.java)
                    // 判断content
                    if (!answerJson.reasoningContent.isNullOrEmpty() && currentBean?.isReasoningContent != true) {
                        // The first chunk carrying reasoning opens a think block and records the
                        // start time, and the block is unfolded while it streams.
                        currentBean?.isReasoningContent = true //判断是否有思考过程
                        currentBean?.isFold = false // 展开
                        currentBean?.isThinking = true
                        currentBean?.startThinkTime = System.currentTimeMillis() //开始思考的时间
                        answerText.append("<think>")
                    }
                    // In reasoning mode the first content-only chunk closes the block once. For
                    // example, chunks reasoning "a", reasoning "b", then content "x" yield
                    // "<think>ab</think>x".
                    if (currentBean?.isReasoningContent == true) {
                        answerText.append(answerJson.reasoningContent ?: "")
                        if (answerJson.reasoningContent.isNullOrEmpty() && !answerJson.content.isNullOrEmpty()) {
                            if (!answerText.contains("</think>")) {
                                answerText.append("</think>")
                            }
                            answerText.append(answerJson.content)
                        }
                    } else {
                        // Without separate reasoning, a think tag inside the content itself also
                        // switches the row into thinking display.
                        if (answerJson.content?.contains("<think>") == true) {
                            currentBean?.isFold = false // 展开
                            currentBean?.isThinking = true
                            currentBean?.startThinkTime = System.currentTimeMillis() //开始思考的时间
                        }
                        answerText.append(answerJson.content ?: "")
                    }
                    initArchiveCardData()
                    currentBean?.isConnected = true
                    // The whole accumulated text replaces the content each time. The row is found
                    // by identity, because a regenerated answer can sit anywhere in the list.
                    currentBean?.content = answerText.toString()
                    // Streaming writes to the row holding currentBean, which may not be the last
                    // row when an older answer is regenerated.
                    runOnUiThread { chatAdapterNotifyItem(msgList.indexOfFirst { it === currentBean }) }
                    // Auto-scroll is throttled: events 200 ms apart trigger at most one scroll per
                    // 500 ms.
                    if (System.currentTimeMillis() - lastTime > 500) {
                        lastTime = System.currentTimeMillis()
                        runOnUiThread { smoothScrollByFooter() }
                    }
                } catch (e: Exception) {
                    // 解析异常的消息直接丢弃
                }
            },
            onFailure = { _, t, _ ->
                currentBean?.isThinking = false
                currentBean?.endThinkTime = System.currentTimeMillis() //结束思考的时间
                setSendImgStatus(false)
                currentBean?.isConnected = true
                if (isStopAnswer) {
                    // A user stop replaces the partial answer with the stopped text and resets the
                    // flag for the next answer.
                    isStopAnswer = false
                    currentBean?.content = "已停止"
                } else {
                    // A timeout or any other error replaces the content with a network error
                    // message. A SocketException keeps whatever had already streamed.
                    if (t is SocketTimeoutException) {
                        currentBean?.content = "网络异常，请稍后重试。"
                    } else if (t is SocketException) {
                        // 连接被断开时保留已有内容
                    } else {
                        currentBean?.content = "网络异常，请稍后重试。"
                    }
                }
                currentBean?.isComplete = true
                if (isSwitchConversation) {
                    // The row is marked complete even when the list refresh is skipped.
                    return@connectToSSE
                }
                runOnUiThread {
                    chatAdapterNotifyItem(msgList.indexOfFirst { it === currentBean })
                }
            }, onClose = {
                currentBean?.isThinking = false
                currentBean?.endThinkTime = System.currentTimeMillis() //结束思考的时间
                // SSE连接正常关闭
                setSendImgStatus(false)
                currentBean?.isComplete = true
                currentBean?.isFold = true //完成前展开，完成后收起
                if (isSwitchConversation) {
                    // When the flag is set this also skips the final scroll to the bottom.
                    return@connectToSSE
                }
                runOnUiThread {
                    chatAdapterNotifyItem(msgList.indexOfFirst { it === currentBean })
                }
                rvChatScrollBottom()
            },
            onSendCallback = {
                isSwitchConversation = false
                answerText.clear()
                setSendImgStatus(true)
                sendContent = lastEdiText
                mViewModel.sendQuestionsToNutritionAgent(
                    token = token ?: "",
                    conversationId = currentConversationId ?: "",
                    question = lastEdiText,
                    questionId = questionId,
                    fileUrls = currentFileList
                )
                currentFileList.clear()
            }
        )
    }

    /**
     * Posted to the UI thread so the flag and the panel change together, whichever thread the SSE
     * client calls from.
     */
    fun setSendImgStatus(answering: Boolean) {
        runOnUiThread {
            isAnswering = answering
            binding.aiInputPanel.setAnsweringState(answering)
        }
    }

    /**
     * =======================文件上传=====================
     */
    var currentFileJson: String? = null //文件的json格式
    /**
     * Set for the length of an upload and cleared by success, failure or resetUploadContent.
     */
    var isUploading = false  // 标志是否正在上传文件

    /**
     * URLs of uploaded files waiting for the next send; onSendCallback passes them and then clears
     * the list.
     */
    var currentFileList: MutableList<String> = mutableListOf()

    /**
     * True when no upload is running or at least one file has already finished uploading.
     */
    fun checkFileIsCanSend(): Boolean {
        if (!isUploading || currentFileList.size > 0) {
            return true
        }
        return false
    }

    /**
     * 选择图片
     */
    private fun startGetImage(openCamera: Boolean = false) {
        // Each picked item is uploaded in turn by uploadFIle.
        AIConstant.selectImage(this,openCamera) { pathList ->
            uploadFIle(pathList)
        }
    }

    /**
     * Bytes per megabyte; the upload limit is 10 * MB = 10,485,760 bytes.
     */
    var MB = 1024 * 1024L

    /**
     * Each picked file shows the attachment panel, waits for a session, then uploads. Every
     * success adds its URL to currentFileList, but currentFileJson describes only the last
     * finished file.
     */
    fun uploadFIle(localMedia: List<LocalMedia?>) {
        localMedia.forEach { media ->
            media?.let {
                binding.uploadFileContent.isVisible = true
                // Closing the panel discards the attachment. It also causes the callback of any
                // upload still running to be ignored.
                binding.btnUploadClose.setOnClickListener {
                    resetUploadContent()
                }
                if (isExpanded) {
                    closeExpandedMore()
                }
                checkIsCreateSession {
                    val uploadFile = File(it.realPath)
                    // A file over 10 MB, for example 11,000,000 bytes, is rejected and the panel
                    // is reset.
                    if (uploadFile.length() > MB * 10) {
                        resetUploadContent()
                        toast("文件大于10m,请重新选择图片上传")
                    } else {
                        // Older attachment JSON is cleared as soon as a new upload starts.
                        currentFileJson = null
                        isUploading = true
                        binding.uploadFilename.text = uploadFile.name
                        binding.uploadStatus.text = "上传中..."
                        binding.uploadStatus.setTextColor(Color.parseColor("#666666"))
                        binding.fileImage.isVisible = false
                        binding.progressBar.isVisible = true
                        binding.uploadStatus.isVisible = true
                        mAIHolder.uploadQiNiu(QiniuSenseEnum.NUTRITION_AGENT, it.realPath) { success, path, fileurl ->
                            if (!binding.uploadFileContent.isVisible) return@uploadQiNiu
                            // Callbacks are ignored once the panel is hidden, so a closed
                            // attachment is not restored by a late result.
                            if (success) {
                                isUploading = false
                                binding.uploadStatus.text =
                                    TimeUtils.formatFileSize(uploadFile.length())
                                binding.uploadStatus.isVisible = true
                                binding.fileImage.isVisible = true
                                binding.progressBar.isVisible = false
                                currentFileList.add(fileurl)
                                // A blank file name falls back to the path returned by the upload.
                                currentFileJson = Gson().toJson(
                                    arrayListOf(
                                        UploadResult(
                                            fileName = if (uploadFile.name.isBlank()) path else uploadFile.name,
                                            fileSize = uploadFile.length().toInt(),
                                            fileUrl = fileurl
                                        )
                                    )
                                )
                            } else {
                                isUploading = false
                                binding.fileImage.isVisible = true
                                binding.progressBar.isVisible = false
                                binding.uploadStatus.isVisible = true
                                binding.uploadStatus.text = "上传异常."
                                binding.uploadStatus.setTextColor(Color.parseColor("#F20404"))
                            }
                        }
                    }
                }
            }
        }
    }

    private var isExpanded = false

    /**
     * Collapses the extra options panel over the shared 100 ms duration.
     */
    fun closeExpandedMore() {
        isExpanded = false
        collapseLayout(binding.moreContentLayout, duration)
    }

    var isKeyboardOpened = false // 标记键盘是否打开

    /**
     * 监听键盘事件
     */
    val listener = object : KeyboardUtils.OnSoftInputChangedListener {
        override fun onSoftInputChanged(height: Int) {
            // A soft-input height above 100 px counts as open. The stored application keyboard
            // height is passed on, not the height from this event.
            if (height > 100) {
                onKeyboardOpened(BaseApplication.keyboardHeight)
            } else {
                onKeyboardClosed()
            }
        }
    }

    private fun setupKeyboardListener() {
        KeyboardUtils.registerSoftInputChangedListener(this, listener)
    }

    /**
     * Opening the keyboard scrolls to the latest message and resets the title.
     */
    private fun onKeyboardOpened(keyboardHeight: Int) {
        isKeyboardOpened = true
        rvChatScrollBottom()
        switchFirstScreen()
    }

    private fun onKeyboardClosed() {
        isKeyboardOpened = false
    }

    /**
     * Clears the attachment state and empties the URL list, so the next send carries no file.
     */
    fun resetUploadContent() {
        isUploading = false
        binding.uploadFileContent.isVisible = false
        currentFileJson = null
        currentFileList.clear()
    }


    /**
     * Maps a message index to an adapter position; with headCount 0 both are equal.
     */
    private fun chatAdapterNotifyItem(position: Int) {
        mAdapter.notifyItemChanged(position + headCount)
    }

    /**
     * footCountmp skips the footer view. For example, with 5 items including the footer and
     * footCountmp 1, the target is index 3, the last message.
     */
    fun rvChatScrollBottom(footCountmp: Int = footCount) {
        runOnUiThread {
            // The jump happens only when the last item is not visible; otherwise the smooth scroll
            // alone is used.
            if ((binding.rvChat.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                < mAdapter.itemCount - 1
            ) {
                binding.rvChat.scrollToPosition(mAdapter.itemCount - 1 - footCountmp)
            }
            // After layout settles, scrolls further by the measured height of the target row so
            // its bottom is reached. It scrolls by 0 if that row is not laid out.
            binding.rvChat.postDelayed({
                binding.rvChat.smoothScrollBy(
                    0,
                    binding.rvChat.layoutManager?.findViewByPosition(
                        mAdapter.itemCount - 1 - footCountmp
                    )?.measuredHeight ?: 0
                )
            }, 100)
        }
    }


    /**
     * Used during streaming; it scrolls by the height of the last message row without the jump
     * done by rvChatScrollBottom.
     */
    private fun smoothScrollByFooter() {
        binding.rvChat.smoothScrollBy(
            0,
            binding.rvChat.layoutManager?.findViewByPosition(mAdapter.itemCount - 1 - footCount)?.measuredHeight ?: 0
        )
    }

    private fun setupIntroFollowIme() {
        // Returns the insets unconsumed, so views below this one still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentView) { _, insets ->
            val imeHeight = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navigationBarsHeight = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val extraBottomPadding = max(0, imeHeight - navigationBarsHeight)
            val isImeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            insets // 返回 insets，不消耗
        }
    }


    /**
     * The preset question waits one second after resume and is then cleared, so it is sent once
     * even if the screen resumes again.
     */
    override fun onResume() {
        super.onResume()
        question?.let { question ->
            lifecycleScope.launch {
                delay(1000)
                sendMessageDirectly(question)
                this@NutritionAgentActivity.question = null
            }
        }
        // The archive card is rebuilt on every resume, so profile changes made on other screens
        // show up. The row is refreshed only when its card is visible.
        initArchiveCardData()
        currentBean?.let { restoredBean ->
            if (restoredBean.shouldShowHealthArchiveCard) {
                chatAdapterNotifyItem(msgList.indexOfFirst { it === restoredBean })
            }
        }
        mViewModel.initData()
    }

    private fun initArchiveCardData() {
        val pregnancyInfo = AccountHelper.pregnancyInfo
        // A new card object is created from the current pregnancy info each time. The week and day
        // text is filled only when the status is 0.
        currentBean?.healthArchiveCardData = AiHealthArchiveCardData(
            pregnancyInfo?.statusString,
            if (pregnancyInfo?.status == 0) pregnancyInfo?.getWeekString("%d周+%d天") else null,
            // 数据可能会变化，这里直接截图，每次都新创建对象，然后刷新使用
            pregnancyInfo?.frontHeight,
            pregnancyInfo?.frontWeight,
            pregnancyInfo?.pastHistory,
        )
    }


    /**
     * Closing the channel ends the task loop started in init; the stream, voice SDK and keyboard
     * listener are released here as well.
     */
    override fun onDestroy() {
        super.onDestroy()
        mSSEClient.disconnect()
        channel.close()
        VoiceSDK.release()
        // 注销键盘事件监听器
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    /**
     * Tells the base class not to close the keyboard on its own.
     */
    override fun autoCloseKeyboard(): Boolean {
        return false
    }

    /**
     * Only resets the title text.
     */
    fun switchFirstScreen() {
        binding.tvTitle.text = "孕期营养站"
    }

    private fun checkHeightWeightInfoAndRefreshData(callback: (Boolean, String) -> Unit): Boolean {
        // With no proxy holder it returns false, so initDataVB loads at once without the profile
        // check.
        val proxyHolder = BaseProxyHolder.getOrNull() ?: return false
        return proxyHolder.checkAndShowImproveHeightAndWeightInfoDialog(
            this,
            "完善信息后，将为您提供更科学的饮食运动指导",
            onResult = callback
        )
    }

    /**
     * Last click time per function name, used by handleFunctionJump to debounce.
     */
    val clickMap = mutableMapOf<String, Long>()

    /**
     * 跳转到其他功能
     */
    internal fun handleFunctionJump(funcName: String) {
        // Clicks of the same function within 500 ms are dropped. For example, clicks at 1000 ms
        // and 1300 ms open the second target only once; other names are timed separately.
        val lastClickTime = clickMap[funcName] ?: 0L
        val nowTime = System.currentTimeMillis()
        if (nowTime - lastClickTime < 500) {
            return
        }
        clickMap[funcName] = nowTime
        when (funcName) {
            "AI营养方案" -> {
                TrackHelper.onEvent(NutritionAgentTrackValue.clickNutritionAgentScheme)
                // The status bar height is converted to dp and the navigation bar height is taken
                // as that plus 48. A 24 dp status bar gives 72.
                val statusBarHeight = StatusBarUtils.getStatusBarHeight().px2dp()
                val kmpUrl = "#/aiNutritionPlan?statusBarHeight=$statusBarHeight&navigationBarHeight=${statusBarHeight+ 48}"
                NavigateUtils.nativeNavigateTo(this, NavigateBean(kmpUrl, params = mapOf("pageType" to "1", "replace" to "1")))
            }
            "运动记录" -> {
                TrackHelper.onEvent(NutritionAgentTrackValue.clickNutritionAgentCheckIn)
                // The route is URL-encoded because it contains a slash and goes into a query
                // parameter of the deep link.
                val endEncoded = URLEncoder.encode("route.ExerciseClockIn/record", "UTF-8")
                val kmpIntent = Intent(Intent.ACTION_VIEW).apply {
                    data = Uri.parse("angeldoctor://kmp/main?router=$endEncoded")
                }
                startActivity(kmpIntent)
            }
            "记录饮食" -> {
                TrackHelper.onEvent(NutritionAgentTrackValue.clickNutritionAgentDiet)
                BaseProxyHolder.get().jumputils(this, "angeldoctor://aiRecordDiet")
            }
            "营养师服务" -> {
                TrackHelper.onEvent(NutritionAgentTrackValue.clickNutritionAgentMessage)
                // Without a group id from the view model, only a purchase hint is shown.
                if (mViewModel.groupId.isNullOrBlank()) {
                    toast("购买服务后可享受专属营养师服务")
                } else {
                    NavigateUtils.nativeNavigateTo(
                        this,
                        NavigateBean(
                            "angeldoctor://group_chat/detail",
                            params = mapOf("groupId" to (mViewModel.groupId?: "")),
                        )
                    )
                }
            }
        }
    }
}
