/*
 * Runs a streamed chat screen with a mental-support agent. It gets a bearer token, either cached
 * per user or fetched, and creates one conversation. It then sends each question through the view
 * model while an SSE stream fills a placeholder answer row. An outgoing message goes through
 * checkIsCreateSession, then sendCommon, then sendAndResend: the stream's open callback posts the
 * question, chunk callbacks grow answerText into currentBean, and the completion or failure
 * callbacks mark that row finished. Pull-to-refresh inserts older history at the top. Picked
 * images are uploaded and analysed into file ids and JSON, which the next send consumes.
 */
package com.daltalix.ai.agent.mental

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.ai.AIViewModel
import com.daltalix.ai.R
import com.daltalix.ai.SSEClient
import com.daltalix.ai.adapter.AgentChatCardsAdapter
import com.daltalix.ai.bean.NetResult
import com.daltalix.ai.bean.AIResponseJson
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.bean.UpdateChatDetailRequest
import com.daltalix.ai.databinding.ActivityMetalSupportAgentBinding
import com.daltalix.ai.dialog.ManualRecordMoodDialog
import com.daltalix.ai.dialog.PsychologicalCrisisInterventionFlowDialog
import com.daltalix.ai.dialog.RecordMoodTypeSelectDialog
import com.daltalix.ai.dialog.SourceDetailBottomSheetDialog
import com.daltalix.ai.home.AIHomeHolder
import com.daltalix.ai.network.bean.AiUpdateSessionRequest
import com.daltalix.ai.network.bean.AnswerSource
import com.daltalix.ai.utils.AIConstant
import com.daltalix.ai.utils.MMKVTools
import com.daltalix.ai.widget.AiHealthArchiveCardData
import com.daltalix.ai.widget.AiInputPanel
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.common.bean.ai.SaveMoodDiaryRecordRequest
import com.daltalix.common.ext.dp2px
import com.daltalix.common.helper.VoiceSDK
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.KeyboardUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.collapseLayout
import com.daltalix.common.utils.copyStr
import com.daltalix.common.utils.date.formatDate
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.taskqueue.ITask
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.io.Serializable
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.URLEncoder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.jvm.JvmStatic

/**
 * 心理智能体 页面
 */
class MentalSupportAgentActivity :
    BaseNewVMActivity<ActivityMetalSupportAgentBinding, AIViewModel>(ActivityMetalSupportAgentBinding::inflate) {

    /**
     * Time of the last automatic scroll while an answer streams; chunk handling scrolls again only
     * when more than 500 ms have passed since this value.
     */
    var lastTime = 0L
    /**
     * Rows handed to the adapter with setNewInstance. The send paths append the user message and
     * the answer placeholder here, and stream callbacks find currentBean's index in it by identity
     * before redrawing.
     */
    val msgList = mutableListOf<SessionDetailResult>()
    /**
     * Offset added to every list index in chatAdapterNotifyItem before notifying the adapter.
     */
    var headCount: Int = 0
    /**
     * Subtracted from the adapter item count when scrolling, so the scroll targets the last
     * message rather than the suggestion footer.
     */
    var footCount: Int = 1 //底部footer数量
    /**
     * Holds "Bearer <value>" once tokenLiveData fires, or the cached value read in initDataVB. It
     * is passed to every view-model call and placed in the SSE URL.
     */
    var token: String? = null
    /**
     * Accumulates the text of the answer being streamed. The stream's open callback clears it, and
     * the regenerate button also clears it before reusing a row.
     */
    var answerText = StringBuilder()
    /**
     * Null or empty until createMentalAgentSession returns. checkIsCreateSession and the token
     * observer use emptiness to decide whether a session still has to be created.
     */
    var currentConversationId: String? = null
    /**
     * The answer row that stream callbacks write into. sendCommon sets it to a new placeholder,
     * and regenerate points it at the existing row.
     */
    var currentBean: SessionDetailResult? = null
    /**
     * Question text that the stream's open callback sends. sendCommon sets it to the typed or
     * suggested text, and regenerate sets it to the previous user message.
     */
    var lastEdiText = ""
    /**
     * Copied from lastEdiText when the stream opens, and emptied once sendAgentResultLiveData
     * delivers.
     */
    var sendContent = "" // 当前发送的问题
    /**
     * The stream's open callback resets this to false. While it is true, chunks are dropped and
     * the completion and failure callbacks skip their UI updates.
     */
    var isSwitchConversation = false // 切换会话了

    /**
     * 是否正在回答中
     */
    var isAnswering = false
    /**
     * Set when a scale-completion event matches a card on the last row. Its recordId goes with the
     * next question, which then clears it. While it is non-null, onResume sends a submission
     * message.
     */
    var sdsScaleCardData: AgentChatCardsAdapter.ItemBean? = null // 已完成的量表卡片数据

    /**
     * Suggestion footer assigned in initContentView. That must run before any send, because
     * sendCommon and the regenerate action both set its visibility.
     */
    private lateinit var footer: View

    /**
     * Built on the first voice-diary request. A saved record navigates to its detail page by
     * recordId, and saving also notifies the mood pages.
     */
    private val emotionDiaryCoordinator by lazy {
        EmotionDiaryCoordinator(
            this,
            supportFragmentManager,
            onNavigateToDetail = { recordId ->
                BaseProxyHolder.get().jumputils(
                    this,
                    "angeldoctor://MoodDetail",
                    mapOf("recordId" to recordId)
                )
            },
            onSaved = {
                BaseProxyHolder.get().notifyMoodDiarySaved()
            }
        )
    }

    /**
     * 聊天列表adapter
     */
    private val mAdapter by lazy {
        MentalSupportAgentAdapter(this, mViewModel).apply {
            // Source chips open a bottom sheet with the tapped source's details.
            onSourceClick = { source ->
                SourceDetailBottomSheetDialog.newInstance(source)
                    .show(supportFragmentManager, "SourceDetailBottomSheetDialog")
            }
            onHealthArchiveDetailClick = {
                BaseProxyHolder.get().jumputils(this@MentalSupportAgentActivity, "angeldoctor://CSAiToCompleteProfile")
            }
            // The lambda returns true only for counselor cards, which open the booking page. Every
            // other card type returns false.
            onRecommendCardItemClick = setOnRecommendCardItemClick@{//医生推荐
                if (it.itemType == AgentChatCardsAdapter.CardEnum.COUNSELOR.cardType) {
                    appointmentConsultation()
                    true
                } else {
                    false
                }
            }
        }
    }

    /**
     * One client is reused for every question. onStopAnswer and sendMessageDirectly close its
     * current stream, and onDestroy disconnects it.
     */
    private val mSSEClient by lazy { SSEClient() }
    private val mAIHolder by lazy { AIHomeHolder(this) }
    private val mAIDoctorHomeHolder by lazy { MentalSupportAgentHolder(this) }

    /**
     * Fallback id and display name sent when creating a session. initViewVB replaces them with the
     * launch item's values when those are present.
     */
    private var businessId = "1"
    private var businessName = "张清禾"

    override fun viewModelClass(): Class<AIViewModel> {
        return AIViewModel::class.java
    }

    /**
     * 头部数据
     */
    val headData: SessionDetailResult by lazy {
        // Header row of item type 1, appended in initViewVB after layout. It captures
        // currentMdtAgent on first access, so initViewVB assigns that field before the post block
        // reads this value.
        SessionDetailResult(
            itemType = 1,
            mdtAgent = currentMdtAgent
        )
    }

    override fun observe() {
        super.observe()
        // Page number 0 marks "no history fetched yet". The refresh listener checks it to switch
        // the screen out of its first-screen layout on the first pull.
        mViewModel.historySessionDetailLoadMorePageBean.pageNo = 0
        mViewModel.sendAgentResultLiveData.observe(this@MentalSupportAgentActivity) {
            // Copies the server's ids and sources onto the newest user row and the current answer
            // row. It then asks for recommendation cards for this answer.
            it?.let { result ->
                val data = mAdapter.data
                // Type 2 rows are chat messages, so this finds the latest message the user sent,
                // which is the question just answered.
                val questionBean = data.lastOrNull { item ->
                    item.itemType == 2 && item.chatRole == "user"
                }
                questionBean?.id = result.askId
                // Only this live result can turn the health-archive card on. History rows are
                // forced to false below.
                currentBean?.shouldShowHealthArchiveCard = result.combineUserProfile
                currentBean?.askId = result.askId
                currentBean?.id = result.answerId
                currentBean?.sources = result.sources
                //拉取推荐卡片
                mViewModel.fetchRecommendCardDetail(
                    result,
                    callback = { boolean, list ->
                        if (boolean && !list.isNullOrEmpty()) {
                            // The cards are attached to the answer row and only that row is
                            // redrawn. The row is skipped if msgList no longer contains it.
                            currentBean?.recommendCards = list
                            val indexOf = msgList.indexOf(currentBean)
                            if (indexOf != -1) chatAdapterNotifyItem(indexOf)
                        }
                    }
                )
            }
            // Runs even when the result is null, so a failed send still clears the pending
            // question text.
            sendContent = ""
        }
        mViewModel.tokenLiveData.observe(this) {
            // A new token creates a session only while none is open, so a refreshed token keeps
            // the current conversation.
            token = "Bearer ${it?.tokenValue}"
            MMKVTools.encode("ai_key_token" + AIConstant.userId, token)
            if (TextUtils.isEmpty(currentConversationId)) headerApiData()
        }
        mViewModel.historySessionDetailResultLiveData.observe(this) {
            // Captured before the page is inserted. An empty list means this is the first load,
            // which jumps to the bottom; later pages only nudge the view.
            val isEmpty = msgList.isEmpty()
            binding.srlRefresh.isRefreshing = false
            if (it.isNullOrEmpty()) {
                toast("已经没有数据了")
            }
            it?.run {
                forEach { result ->
                    result.isComplete = true
                    // Rebuilds the same think-tag layout as a streamed answer. Example: reasoning
                    // "ab" with content "Hi" becomes "<think> ab </think> Hi".
                    if (result.chatRole != "user" && !TextUtils.isEmpty(result.reasoningContent)) {
                        result.content = "<think> ${result.reasoningContent} </think> ${result.content}"
                    }
                    result.shouldShowHealthArchiveCard = false // 防止历史接口返回true导致问题
                }
                //先反转集合,在移动到头部,滑动体验比较好
                val newList = it.toMutableList().reversed()
                mAdapter.addData(0, newList)

                if (it.isNotEmpty()) {
                    // After a non-empty page, the header row (type 1) is flagged with existVoidLog
                    // and the tool bar is refreshed.
                    mAdapter.data.firstOrNull {
                        it.itemType == 1
                    }?.run {
                        existVoidLog = true
                        mAIDoctorHomeHolder.updateTools()
                    }
                }
                // After inserting n rows at 0, index n is the row that was first before the
                // insert, so that row is redrawn.
                mAdapter.notifyItemChanged(it.size)
                //刚进来的时候滚动到底部，后面能滚悬停在answer
                if (newList.isNotEmpty()) {
                    if (isEmpty) {
                        //滚动到底部
                        binding.rvChat.scrollToPosition(mAdapter.itemCount - 1)
                    }else{
                        // Waits 100 ms for the new rows to lay out, then scrolls up 50 dp so some
                        // of the older messages come into view.
                        binding.rvChat.postDelayed({
                            binding.rvChat.smoothScrollBy(0, -50f.dp2px())
                        },100)
                    }
                }
                // Each history page also drops any pending attachment state.
                resetUploadContent(binding)
            }
        }

        // Other screens can post true on this key to force a new token fetch. The token observer
        // then creates a session if none exists.
        LiveEventBus.get<Boolean>("liveevent_key_ai_token_refresh").observe(this) {
            if (it) {
                mViewModel.getAccessToken()
            }
        }

        // Completion events carry a card id as a String. A match needs the last row to have a
        // SCALE card with skipType 2 and that exact id.
        LiveEventBus.get<Any>("live_event_key_scale_saving_information").observe(this) { event ->
            val msg = event as? String
            Log.e("qqzzxx", "接收到对应量表完成事件，id： $msg")
            if (!msg.isNullOrBlank()
                && mAdapter.data.lastOrNull()?.recommendCards?.any { card ->
                    if (card.itemType == AgentChatCardsAdapter.CardEnum.SCALE.cardType && card.skipType != null && card.skipType == 2 && card.id == msg) {
                        sdsScaleCardData = card
                        return@any true
                    }
                    false
                } == true) {
                Log.e("qqzzxx", "接收到对应量表完成事件，sdsScaleCardData： ${sdsScaleCardData?.toJson()}")
            }
        }
    }

    /**
     * 首次进来
     */
    private fun headerApiData() {
        // Creates the conversation. A null result leaves currentConversationId empty, so the next
        // send tries to create a session again through checkIsCreateSession.
        mViewModel.createMentalAgentSession(token ?: "", businessId, businessName) {
            if (isDestroyed) return@createMentalAgentSession
            currentConversationId = it?.conversationId
        }
    }

    override fun ActivityMetalSupportAgentBinding.initDataVB() {
        TimLog.i("心理智能体")
        // The token is cached per user id. An empty cache triggers a fetch, and the token observer
        // then creates the session, so initDataVB creates it only when a cached token exists.
        token = MMKVTools.decode("ai_key_token" + AIConstant.userId, "")
        if (token.isNullOrEmpty()) {
            mViewModel.getAccessToken()
        } else {
            headerApiData()
        }

        // Tool strings come in three kinds. The direct-conclusion label is sent as a question with
        // isDirectConclusion set, deep links are routed in the when block, and any other text is
        // appended to the input box.
        mAIDoctorHomeHolder.setTools(binding) {
            if (it == "直接给结论") {
                sendSuggestedText(this@initDataVB, it, true)
            } else if (it.startsWith("angeldoctor://")) {
                when (it) {
                    "angeldoctor://mentalDiary" -> {
                        recordMoodDiary()
                    }

                    "angeldoctor://mentalExplore" -> {
                        TrackHelper.onEvent(MentalTrackValue.clickSelfAssessment)
                        BaseProxyHolder.get()
                            .jumputils(this@MentalSupportAgentActivity, "angeldoctor://mentalExplore")
                    }

                    "angeldoctor://mentalHistory" -> {
                        TrackHelper.onEvent(MentalTrackValue.clickMoodTrack)
                        BaseProxyHolder.get().jumputils(this@MentalSupportAgentActivity, it)
                    }

                    "angeldoctor://mentalLesson" -> {
                        TrackHelper.onEvent(MentalTrackValue.clickOnTheChargingLesson)
                        // The inner route is URL-encoded so that its "?" and "=" stay inside the
                        // router parameter of the outer link.
                        val intent = Intent(Intent.ACTION_VIEW)
                        intent.data = Uri.parse(
                            "angeldoctor://kmp/main?router=" + URLEncoder.encode(
                                "route.CourseList?type=PSYCHO",
                                "utf-8"
                            )
                        )
                        startActivity(intent)
                    }

                    "angeldoctor://orderMental" -> {
                        TrackHelper.onEvent(MentalTrackValue.clickToScheduleAConsultation)
                        appointmentConsultation()
                    }

                    else -> Unit
                }
            } else {
                aiInputPanel.setInputText(aiInputPanel.getInputText() + it)
            }
        }
    }

    private var currentMdtAgent: MDTListData? = null
    override fun ActivityMetalSupportAgentBinding.initViewVB() {
        // A missing or wrong-typed extra leaves currentMdtAgent null, so the fallback id and name
        // are kept.
        currentMdtAgent = intent.getSerializableExtra("item") as? MDTListData
        businessId = currentMdtAgent?.id ?: "1"
        businessName = currentMdtAgent?.name ?: "张禾清"
        val isWithQuestion = intent.getBooleanExtra("isWithQuestion", false)
        // Only the first listed question is kept. onResume sends it one second later and then
        // clears it.
        if (isWithQuestion) {
            question = currentMdtAgent?.questionList?.getOrNull(0)
        }

        TimLog.i("questions: ${currentMdtAgent?.questionList}")
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        mAIDoctorHomeHolder.initTopView(binding)
        setupIntroFollowIme()
        // post waits for layout so guideLine.y is measured. Header height is guideline y minus 45
        // dp minus the status bar; for example, y = 600 px, 45 dp = 135 px at 3x density and a 90
        // px status bar give 375 px.
        binding.HeaderBackground.post {
            mAdapter.defaultHeightValue = binding.guideLine.y.toInt() - 45f.dp2px() - StatusBarUtils.getStatusBarHeight()
            mAdapter.notifyItemChanged(0)
            mAdapter.addData(headData)
        }
        binding.order.setOnClickListener {
            appointmentConsultation()
        }

        initContentView(this)
        initBottomView(this, isWithQuestion)
        setupKeyboardListener()

        // 初始化语音引擎并注册识别结果/错误回调
        VoiceSDK.init()
        // A recognised phrase goes through sendMessageDirectly, so if an answer is still streaming
        // the phrase stops that answer instead of being sent.
        VoiceSDK.setOnFinalResult { text ->
            TimLog.i("voice final text = $text")
            val clean = text.trim()
            runOnUiThread {
                toolsLayout.visibility = View.VISIBLE
                if (clean.isEmpty()) {
                    // 识别结果为空时提示
                    aiInputPanel.showVoiceRecognizeEmptyToast()
                    return@runOnUiThread
                }
                sendMessageDirectly(clean)
            }
        }
        // On a recognition error the tool bar is shown again and nothing is sent.
        VoiceSDK.setOnError { code, msg ->
            TimLog.e("voice error code=$code msg=$msg")
            runOnUiThread {
                toolsLayout.visibility = View.VISIBLE
            }
        }

        //输入面板交互监听
        aiInputPanel.listener = object : AiInputPanel.Listener {
            override fun onSendText(text: String) {
                sendMessageDirectly(text)
                aiInputPanel.clearInput()
            }

            override fun onStopAnswer() {
                mSSEClient.closeSse()
                aiInputPanel.setAnsweringState(false)
            }

            // The return value tells the panel whether to enter recording mode. Without microphone
            // permission it only requests permission, so the user has to press again after
            // granting it.
            override fun onStartVoiceRecord(): Boolean {
                // 第一步权限：未授权时申请，本次不真正进入录音模式
                if (!XXPermissions.isGranted(this@MentalSupportAgentActivity, Permission.RECORD_AUDIO)) {
                    XXPermissions.with(this@MentalSupportAgentActivity)
                        .permission(Permission.RECORD_AUDIO)
                        .request(object : OnPermissionCallback {
                            override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                                // 权限已授予，再次按下即可录音
                            }

                            override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                                if (never) {
                                    toast("录音权限被永久拒绝，请在系统设置中开启")
                                    XXPermissions.startPermissionActivity(this@MentalSupportAgentActivity, permissions)
                                } else {
                                    toast("未获得录音权限")
                                }
                            }
                        })
                    // 返回 false：告知面板保持输入态、不进入录音动画
                    return false
                }
                // Recording is refused while an answer streams, because sending the recognised
                // text would only stop that answer.
                if (isAnswering) {
                    toast("请先等待回答完成或中断回答")
                    return false
                }
                // 已授权：隐藏工具栏并启动语音识别
                binding.toolsLayout.visibility = View.GONE
                VoiceSDK.startAsr(this@MentalSupportAgentActivity)
                return true
            }

            override fun onFinishVoiceRecord() {
                // 结束录音，等待识别结果回调
                toolsLayout.visibility = View.VISIBLE
                VoiceSDK.stopAsr()
            }

            override fun onCancelVoiceRecord() {
                toolsLayout.visibility = View.VISIBLE
                VoiceSDK.cancelAsr()
            }
        }
    }

    /**
     * 内容区域
     */
    fun initContentView(binding: ActivityMetalSupportAgentBinding) = binding.run {
        RvUtils.with(this@MentalSupportAgentActivity)
            .adapter(mAdapter)
            .into(rvChat)

        rvChat.apply {
            overScrollMode = View.OVER_SCROLL_NEVER
            // The scroll-to-bottom button stays visible while the list can still scroll further
            // down.
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 列表未到底部时显示回到底部按钮
                    btnScrollBottom.visibility =
                        if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
                }
            })
        }
        mAdapter.setNewInstance(msgList)

        srlRefresh.setColorSchemeColors(Color.parseColor("#fffa4d93"))
        // The first pull also leaves the first-screen layout. Each pull asks for the page before
        // the oldest chat message, using the id of the first type-2 row, or null if there is none.
        srlRefresh.setOnRefreshListener {
            if (mViewModel.historySessionDetailLoadMorePageBean.pageNo == 0) {
                //获取会话详情
                switchFirstScreen(binding)
            }
            mViewModel.agentSessionDetailLoadMore(
                currentConversationId ?: "",
                token ?: "",
                mAdapter.loadMoreModule,
                true,
                mAdapter.data.firstOrNull { it.itemType == 2 }?.id
            )
        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val bean = adapter.getItem(position) as SessionDetailResult
            when (view.id) {
                R.id.llTitle -> {
                    // resultUrl holds a JSON array of web results, which are shown as a list. Rows
                    // without it toggle their folded state instead.
                    if (bean.resultUrl != null) {
                        // 解析 resultUrl 成 List<NetResult>
                        val sources: List<NetResult> = Gson().fromJson<List<NetResult>>(
                            bean.resultUrl,
                            object : com.google.gson.reflect.TypeToken<List<NetResult>>() {}.type
                        )
                        mAIHolder.showWebPageListBottomSheet(sources)
                    } else {
                        bean.isFold = !(bean.isFold)
                        chatAdapterNotifyItem(position)
                    }
                }

                R.id.llTitle2 -> {
                    bean.isFold = !(bean.isFold)
                    chatAdapterNotifyItem(position)
                }

                R.id.btnCopy -> {
                    val contentCopy = bean.contentCopy
                    if (contentCopy != null)
                        contentCopy.copyStr()
                    else
                        toast("无可用回答复制")
                }

                R.id.btnRefresh -> {
                    (adapter as MentalSupportAgentAdapter).getItemOrNull(position - 1)?.run {
                        if (content.isNullOrEmpty()) return@run
                        answerText.clear()
                        // Empties the answer text and resets the streaming flags and cards on
                        // currentBean, which is the tapped row by the time this runs, then redraws
                        // it.
                        fun setCard() {
                            bean.content = ""
                            currentBean?.run {
                                isConnected = false
                                recommendCards = null
                                recommendCards2 = null
                                healthArchiveCardData = null
                                isReasoningContent = false
                                isComplete = false
                                isThinking = false
                                isFold = true
                                chatAdapterNotifyItem(position)
                            }
                        }
                        // Passing the answer's id to sendAndResend marks the request as a
                        // regeneration of that answer. The placeholder row is reused, so msgList
                        // does not grow.
                        lastEdiText = content ?: "" //重新发送上一条问题
                        currentBean = bean
                        setCard()
                        footer.visibility = View.GONE
                        sendAndResend(binding, bean.id) //调接口答复
                    }
                }

                R.id.btnLike -> {
                    // Like toggles as follows: null becomes true, true becomes null, and false
                    // becomes true. The local value changes before the request, and the row is
                    // redrawn when the callback runs.
                    val req = UpdateChatDetailRequest()
                    if (bean.liked == null)
                        bean.liked = true
                    else {
                        if (bean.liked!!) {// 点赞了再次点赞,取消点赞
                            bean.liked = null
                        } else { //没点赞 取消点踩 再点点赞
                            bean.liked = true
                        }
                    }
                    req.liked = bean.liked
                    req.requestId = bean.reqId
                    req.id = bean.id
                    mViewModel.updateAgentChatDetailLog(token ?: "", req) {
                        if (isDestroyed) return@updateAgentChatDetailLog
                        chatAdapterNotifyItem(position)
                    }
                }

                R.id.btnUnLike -> {
                    // Dislike mirrors like: null becomes false, false becomes null, and true
                    // becomes false.
                    val req = UpdateChatDetailRequest()
                    if (bean.liked == null)
                        bean.liked = false
                    else {
                        if (!bean.liked!!) {// 已点踩再次点踩,取消点踩
                            bean.liked = null
                        } else { //点赞了 取消点赞 再点点踩
                            bean.liked = false
                        }
                    }
                    req.id = bean.id
                    req.requestId = bean.reqId
                    req.liked = bean.liked
                    mViewModel.updateAgentChatDetailLog(token ?: "", req) {
                        if (isDestroyed) return@updateAgentChatDetailLog
                        chatAdapterNotifyItem(position)
                    }
                }

                R.id.videoArrowImg -> {

                    mAIHolder.showVideoListBottomSheet(bean.knowledgeVideoList)
                }

                R.id.tvDesTips,R.id.tvDesTipsBg -> {
                    // 团队介绍
                    EmotionIntroBottomSheet.newInstance(
                        Constant.getFullPath("#/teamIntroduce")
                    ).show(supportFragmentManager, "EmotionIntroBottomSheet")
                }

                R.id.cardSayMood -> {
                    // 记录心情
                    recordMoodDiary()
                }

                R.id.cardLesson -> {
                    TimLog.i("充电小课")
                    TrackHelper.onEvent(MentalTrackValue.clickOnTheChargingLesson)
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(
                        "angeldoctor://kmp/main?router=" + URLEncoder.encode(
                            "route.CourseList?type=PSYCHO",
                            "utf-8"
                        )
                    )
                    startActivity(intent)
                }

                R.id.cardHistory -> {
                    TimLog.i("心情轨迹")
                    TrackHelper.onEvent(MentalTrackValue.clickMoodTrack)
                    BaseProxyHolder.get().jumputils(this@MentalSupportAgentActivity, "angeldoctor://mentalHistory")
                }

                R.id.cardExplore -> {
                    TimLog.i("自我评测")
                    TrackHelper.onEvent(MentalTrackValue.clickSelfAssessment)
                    BaseProxyHolder.get()
                        .jumputils(this@MentalSupportAgentActivity, "angeldoctor://mentalExplore")
                }

                R.id.btn_psychological_crisis_intervention -> {
                    //心理危机干预流程
                    PsychologicalCrisisInterventionFlowDialog(this@MentalSupportAgentActivity).show()
                }
            }
        }
        // A tapped footer suggestion is sent as a suggested question, but only when no answer is
        // streaming.
        footer = mAIHolder.initContentFooterView {
            if (isAnswering) {
                toast("请先等待回答完成或中断回答")
            } else {
                sendSuggestedText(this, it, false)
            }
        }
        footer.setBackgroundColor(Color.parseColor("#fffa4d93"))
        mAdapter.addFooterView(footer)
        footer.visibility = View.GONE
        // The footer stays hidden until something sets it visible again. Both send paths hide it.
        mAdapter.lastEmptyIsVisibility = false
    }

    /**
     * 底部view
     */
    fun initBottomView(binding: ActivityMetalSupportAgentBinding, isWithQuestion: Boolean) = binding.run {
        TimLog.i("init agent bottom")
        btnScrollBottom.setOnClickListener {
            // Scrolls to the last message above the footer, then by that row's height.
            rvChatScrollBottom(this, footCount)
        }

        // 输入面板自带相机→打开相机拍照
        moreCamera.setOnClickListener {
            startGetImage(binding, true)
        }
        // 输入面板自带相册→打开相册选图
        morePicture.setOnClickListener {
            startGetImage(binding, false)
        }
    }

    /**
     * 重命名会话
     */
    fun reNameApi(reqId: String, name: String) {
        // Titles longer than 100 characters are cut. For example, a 130-character name is sent as
        // its first 100 characters.
        val newTitle = if (name.length > 100) name.take(100) else name
        val req = AiUpdateSessionRequest(conversationId = reqId, name = newTitle)
        mViewModel.updateAgentDoctorSession(token ?: "", req) {
            if (isDestroyed) return@updateAgentDoctorSession
        }
    }

    /**
     * 检验是否 创建会话 没有则先创建
     */
    fun checkIsCreateSession(sendCallback: () -> Unit) {
        // With no token the callback is dropped. A fresh token is fetched, and the user has to
        // send again.
        if (TextUtils.isEmpty(token)) {
            toast("token为空，请稍后重试")
            mViewModel.getAccessToken()
            return
        }

        // The session is created on first send and the callback runs after it. If creation returns
        // no id, sendCommon rejects the send with a toast.
        if (TextUtils.isEmpty(currentConversationId)) {
            mViewModel.createMentalAgentSession(token ?: "", businessId, businessName) {
                if (isDestroyed) return@createMentalAgentSession
                currentConversationId = it?.conversationId
                sendCallback()
            }
        } else {
            sendCallback()
        }
    }

    /**
     * =================================
     * =============发送文件==============
     * =================================
     */
    private var currentFileJson: String? = null

    /**
     * 发送文件的json数据
     */
    fun clickSendFile(binding: ActivityMetalSupportAgentBinding, filejson: String) {
        checkIsCreateSession {
            // The question text comes from the input box, not from a caller argument. The user row
            // carries the file JSON, with content null when the box is empty.
            val text = binding.aiInputPanel.getInputText()
            sendCommon(binding, text, false) {
                msgList.add(SessionDetailResult().apply {
                    chatRole = "user"
                    fileManager = filejson //文件格式json
                    if (TextUtils.isEmpty(text))
                        content = null
                    else
                        content = text
                })
                // Clearing the JSON means the following send goes back to plain text unless a new
                // upload finishes.
                currentFileJson = null
            }
        }
    }

    /**
     * 发送建议问题
     */
    fun sendSuggestedText(binding: ActivityMetalSupportAgentBinding, question: String, isDirectConclusion: Boolean = false) {
        // The suggestion text is used both as the question and as the user row's content.
        // isDirectConclusion is forwarded only to sendAndResend.
        checkIsCreateSession {
            sendCommon(binding, question, isDirectConclusion) {
                msgList.add(SessionDetailResult().apply {
                    content = question
                    chatRole = "user"
                })
            }
        }
    }

    fun clickSendText(binding: ActivityMetalSupportAgentBinding, content: String) {
        checkIsCreateSession {
            sendCommon(binding, content, false) {
                msgList.add(SessionDetailResult().apply {
                    this.content = content
                    chatRole = "user"
                })
            }
        }
    }

    /**
     * 直接发送（语音和手动输入共用）：
     * - 正在回答 → 停止回答；
     * - 存在附件 → 按文件发送；
     * - 否则 → 按文本发送。
     */
    private fun sendMessageDirectly(content: String) {
        if (isAnswering) {
            mSSEClient.closeSse()
            binding.aiInputPanel.setAnsweringState(false)
            return
        }
        // With a pending attachment, the content argument is ignored and clickSendFile reads the
        // input box instead.
        if (TextUtils.isEmpty(currentFileJson)) {
            clickSendText(binding, content)
        } else {
            clickSendFile(binding, currentFileJson ?: "")
        }
    }

    /**
     * 公共
     */
    fun sendCommon(
        binding: ActivityMetalSupportAgentBinding,
        sendQuestion: String,
        isDirectConclusion: Boolean = false,
        diffTypeCallback: () -> Unit
    ) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(currentConversationId)) {
            toast("token或者reqId为空,请重试")
            mViewModel.getAccessToken()
            return
        }

        // Hides the suggestion footer while the new answer streams.
        footer.visibility = View.GONE
        mAdapter.lastEmptyIsVisibility = false
        // The stream is opened before the user message and the answer placeholder are added. This
        // works only because both are added right after, on the same thread, before any chunk is
        // handled. currentBean must be set by then.
        sendAndResend(binding, null, isDirectConclusion)
        diffTypeCallback()
        // The stream's open callback sends lastEdiText, so it has to be set here, before that
        // callback runs.
        lastEdiText = sendQuestion
        binding.aiInputPanel.clearInput()
        // isConnected stays false until the first chunk or an error sets it to true.
        currentBean = SessionDetailResult().apply { isConnected = false }
        msgList.add(currentBean!!)

        mAIDoctorHomeHolder.updateTools()

        //切换为非首屏样式
        switchFirstScreen(binding)
        binding.rvChat.scrollToPosition(mAdapter.itemCount - 1)
        // A full refresh covers both rows just appended and the layout switch done by
        // switchFirstScreen.
        mAdapter.notifyDataSetChanged()
        binding.btnScrollBottom.visibility = View.VISIBLE
    }

    /**
     * 发送 + 重新发送
     */
    fun sendAndResend(binding: ActivityMetalSupportAgentBinding, questionId: String? = null, isDirectConclusion: Boolean = false) {
        // Closes the keyboard and scrolls to the latest message before opening the stream.
        hideSoftKeyboard()
        rvChatScrollBottom(binding, footCount)
        TimLog.i("agent conversation id: $currentConversationId")
        // The conversation id and token travel as query parameters of the SSE URL.
        val url = "${AIConstant.aiBaseHost()}/api/mobile/ai/sse?conversationId=$currentConversationId&satoken=$token"
        // Callbacks in order: each data chunk, failure with a throwable, completion, and stream
        // opened.
        mSSEClient.connectToSSE(url,
            { _, _, _, data ->
                try {
                    // 切换会话后不再处理旧回复
                    if (isSwitchConversation) return@connectToSSE
                    
                    // Builds the streamed answer in answerText. The first chunk that carries
                    // reasoningContent opens a "<think>" tag once. Reasoning chunks are then
                    // appended. The first chunk with content but no reasoning closes the tag once
                    // and appends that content. Example: chunks r="ab", r="c", c="Hi" give
                    // "<think>abc</think>Hi". In this mode, the content of a chunk that also
                    // carries reasoning is not appended.
                    val bean = Gson().fromJson(data, AIResponseJson::class.java)
                    if (!bean.reasoningContent.isNullOrEmpty() && currentBean?.isReasoningContent != true) {
                        //第一次 添加 reasoningContent 和标签
                        currentBean?.isReasoningContent = true
                        currentBean?.isFold = false
                        currentBean?.isThinking = true
                        //记录开始思考的时间
                        currentBean?.startThinkTime = System.currentTimeMillis()
                        answerText.append("<think>")
                    }
                    if (currentBean?.isReasoningContent == true) {
                        answerText.append(bean.reasoningContent ?: "") //思考过程
                        if (bean.reasoningContent.isNullOrEmpty() && bean.content.isNullOrEmpty().not()) {
                            if (answerText.contains("</think>").not())
                                answerText.append("</think>") //内容过程
                            answerText.append(bean.content) //内容过程
                        }
                    } else {
                        // In content-only mode, a chunk that contains a literal "<think>" tag
                        // starts the thinking state and the timer. All text is appended unchanged.
                        bean.content?.let {
                            if (it.contains("<think>")) {
                                currentBean?.isFold = false
                                currentBean?.isThinking = true
                                //记录开始思考的时间
                                currentBean?.startThinkTime = System.currentTimeMillis()
                            }
                        }
                        answerText.append(bean.content ?: "")
                    }
                    // The health-archive card is rebuilt from the account's pregnancy info on
                    // every chunk. The week text is filled only when status is 0.
                    val pregnancyInfo = AccountHelper.pregnancyInfo
                    currentBean?.healthArchiveCardData = AiHealthArchiveCardData(
                        pregnancyStatusText = pregnancyInfo?.statusString,
                        pregnancyWeekText = if (pregnancyInfo?.status == 0) pregnancyInfo?.getWeekString("%d周+%d天") else null,
                        heightText = pregnancyInfo?.frontHeight, weightText = pregnancyInfo?.frontWeight, pastHistory = pregnancyInfo?.pastHistory
                    )
                    currentBean?.isConnected = true
                    // The whole accumulated text replaces the row's content on every chunk, so one
                    // redraw shows the full answer so far.
                    currentBean?.content = answerText.toString()
                    // Only the row holding currentBean is redrawn; a regeneration leaves it above the
                    // last row. chatAdapterNotifyItem then adds headCount.
                    runOnUiThread { chatAdapterNotifyItem(msgList.indexOfFirst { it === currentBean }) }
                    //限制滚动频率，最多每500ms一次
                    if (System.currentTimeMillis() - lastTime > 500) {
                        lastTime = System.currentTimeMillis()
                        runOnUiThread { smoothScrollByFooter(binding) }
                    }
                } catch (e: Exception) {
                }
            }, { _, throwable, _ ->
                //结束思考状态
                currentBean?.isThinking = false
                currentBean?.endThinkTime = System.currentTimeMillis()
                setSendImgStatus(binding, false)
                currentBean?.isConnected = true
                // A timeout replaces the answer with a timeout message. A SocketException keeps
                // the partial text. Any other throwable replaces it with a server-error message.
                when (throwable) {
                    is SocketTimeoutException -> currentBean?.content = "连接服务器超时，请稍后再试。"
                    is SocketException -> {} // 连接断开时保留已有内容
                    else -> currentBean?.content = "服务器异常，请稍后再试。"
                }
                currentBean?.isComplete = true
                // 切换会话后不更新UI，避免影响新会话
                if (!isSwitchConversation) {
                    runOnUiThread {
                        chatAdapterNotifyItem(msgList.indexOfFirst { it === currentBean })
                    }
                }
            }, {
                //结束思考状态
                currentBean?.isThinking = false
                currentBean?.endThinkTime = System.currentTimeMillis()
                setSendImgStatus(binding, false)
                currentBean?.isComplete = true //完结了
                // Folding on completion collapses the thinking section once the answer is done.
                currentBean?.isFold = true
                // 切换会话后不更新UI，避免影响新会话
                if (!isSwitchConversation) {
                    runOnUiThread {
                        chatAdapterNotifyItem(msgList.indexOfFirst { it === currentBean })
                    }
                    rvChatScrollBottom(binding, footCount)
                }
            }, {
                // The stream state is reset before the question is posted, so answerText starts empty
                // for this answer. A non-null questionId marks a regeneration of an existing
                // answer.
                isSwitchConversation = false // 重置切换会话标记，允许处理新的SSE回复
                answerText.clear() //字符串拼接清空
                setSendImgStatus(binding, true) //设置发送状态
                sendContent = lastEdiText
                // The scale record id goes with this one question only and is cleared right after
                // the request.
                val sdsScaleRecordId = sdsScaleCardData?.recordId
                Log.e("qqzzxx", "发送消息，sdsScaleRecordId： $sdsScaleRecordId")
                mViewModel.sendQuestionsToMentalAgent(
                    token ?: "",
                    currentConversationId ?: "",
                    lastEdiText,
                    questionId,
                    currentFileList,
                    sdsScaleRecordId
                )
                // Uploaded file ids are consumed by this request. currentFileJson is cleared
                // separately by clickSendFile.
                currentFileList.clear()
                if (sdsScaleCardData != null)
                    sdsScaleCardData = null
            })
    }

    /**
     * Posted to the UI thread because stream callbacks call it. isAnswering gates voice recording,
     * footer suggestions and sendMessageDirectly, which stops the answer instead of sending.
     */
    fun setSendImgStatus(binding: ActivityMetalSupportAgentBinding, isAnswering: Boolean) = this.runOnUiThread {
        this.isAnswering = isAnswering
        binding.aiInputPanel.setAnsweringState(isAnswering)
    }

    /**======文件分析==========================================================================**/
    private val channel = Channel<ITask>()

    init {
        // 依次执行队列中的任务
        GlobalScope.launch {
            for (task in channel) {
                task.doTask()
            }
        }
    }

    /**
     * Exposed so other code can queue tasks for the loop.
     */
    fun getChannel(): Channel<ITask> {
        return channel
    }

    /**
     * 当前上传的文件json 格式
     */
    fun getCurrentFileJson(): String? = currentFileJson
    fun setCurrentFileJson(currentFileJson: String?) {
        this.currentFileJson = currentFileJson
    }

    /**
     * 是否正在上传文件
     */
    private var isUploading = false
    fun isUploading(): Boolean = isUploading
    fun setUploading(uploading: Boolean) {
        isUploading = uploading
    }

    private var currentFileList = mutableListOf<String>()

    /**
     * 当前上传的文件id
     */
    fun getCurrentFileList(): MutableList<String> = currentFileList
    fun setCurrentFileList(fileList: MutableList<String>) {
        currentFileList = fileList
    }

    /**
     * Sending is allowed when no upload is running, or while one runs only if at least one file id
     * has already been collected.
     */
    fun checkFileIsCanSend(): Boolean {
        if (!isUploading) return true
        return currentFileList.size > 0
    }

    /**
     * 相机上传
     */
    private fun startGetImage(binding: ActivityMetalSupportAgentBinding, openCamera: Boolean = false) {
        // Each picked image is passed to uploadFIle, so several images are uploaded one after
        // another.
        AIConstant.selectImage(this@MentalSupportAgentActivity, openCamera) {
            uploadFIle(binding, it)
        }
    }

    /**
     * Size unit for the upload limit of 10 × MB. The default limit is 10,485,760 bytes.
     */
    private var MB = 1024L * 1024
    fun getMB(): Long = MB
    fun setMB(MB: Long) {
        this.MB = MB
    }

    /**
     * 上传文件
     */
    fun uploadFIle(binding: ActivityMetalSupportAgentBinding, localMedia: List<LocalMedia?>) {
        // For each image: collapse the more panel, make sure a session exists, reject files over
        // the limit, then upload and analyse. Ids accumulate in currentFileList, but
        // currentFileJson keeps only the last analysed file.
        localMedia.forEach { media ->
            media?.run {
                if (isExpanded) closeExpandedMore(binding)
                checkIsCreateSession {
                    if (File(media.realPath).length() > MB * 10) {
                        resetUploadContent(binding)
                        toast("文件大于10m,请重新选择图片上传")
                        return@checkIsCreateSession
                    }
                    // Clears the previous JSON first, so a send made during the upload cannot
                    // reuse the old attachment.
                    currentFileJson = null //防止多次上传 先清空， 只保留当前上传的文件
                    isUploading = true
                    mAIHolder.uploadQiNiu(media.realPath) { success, path, url ->
                        if (success) {
                            //上传图片成功，解析文件
                            mViewModel.analyzeFiles(token ?: "", currentConversationId ?: "", path, url, {
                                isUploading = false
                                currentFileList.add(it?.id ?: "")
                                currentFileJson = Gson().toJson(arrayListOf(it))
                            }, {
                                isUploading = false
                            })
                        } else {
                            isUploading = false
                        }
                    }
                }
            }
        }
    }

    private var isExpanded = false
    private var duration = 100L

    fun closeExpandedMore(binding: ActivityMetalSupportAgentBinding) {
        isExpanded = false
        // Collapses the attachment panel over duration milliseconds, 100 by default.
        collapseLayout(binding.moreContentLayout, duration)
    }

    /**
     * 键盘是否打开
     */
    private var isKeyboardOpened = false
    fun isKeyboardOpened(): Boolean = isKeyboardOpened
    fun setKeyboardOpened(opened: Boolean) {
        isKeyboardOpened = opened
    }

    val listener: KeyboardUtils.OnSoftInputChangedListener =
        object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                // A reported height above 100 px counts as the keyboard opening. The stored
                // application keyboard height is passed on, not the reported one.
                if (height > 100) {//开启
                    onKeyboardOpened(BaseApplication.keyboardHeight)
                } else {
                    // 键盘关闭
                    onKeyboardClosed()
                }
            }
        }

    /**
     * 设置键盘显示和隐藏的监听器
     */
    private fun setupKeyboardListener() {
        KeyboardUtils.registerSoftInputChangedListener(this, listener)
    }

    /**
     * 键盘开启
     */
    private fun onKeyboardOpened(keyboardHeight: Int) {
        isKeyboardOpened = true
        // Opening the keyboard scrolls to the latest message and leaves the first-screen layout.
        rvChatScrollBottom(binding, footCount)
        switchFirstScreen(binding)
    }

    /**
     * 键盘关闭
     */
    private fun onKeyboardClosed() {
        isKeyboardOpened = false
    }

    /**
     * 重置上传内容
     */
    fun resetUploadContent(binding: ActivityMetalSupportAgentBinding) {
        // Drops the uploading flag, the pending JSON and all collected file ids.
        isUploading = false
        currentFileJson = null
        currentFileList.clear()
    }

    /**
     * 刷新指定位置（加上头部数量）
     */
    private fun chatAdapterNotifyItem(position: Int) = mAdapter.notifyItemChanged(position + headCount)

    /**
     * If the last message is not visible, the list jumps to it; 100 ms later it scrolls by that
     * row's measured height. Example: 6 items with footCount 1 target position 4.
     */
    fun rvChatScrollBottom(binding: ActivityMetalSupportAgentBinding, footCountmp: Int = footCount) = runOnUiThread {
        val positionLast = (binding.rvChat.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        if (positionLast < mAdapter.itemCount - 1) binding.rvChat.scrollToPosition(mAdapter.itemCount - 1 - footCountmp)
        //延迟再按最后一项的高度滚动一次
        binding.rvChat.postDelayed({
            val view = binding.rvChat.layoutManager?.findViewByPosition((mAdapter.itemCount - 1 - footCountmp))
            binding.rvChat.smoothScrollBy(0, view?.measuredHeight ?: 0)
        }, 100)
    }

    fun switchFirstScreen(binding: ActivityMetalSupportAgentBinding) {
        // Only the first call hides the large header background, sets header height to 0 and
        // changes the title. Every call redraws row 0.
        if (!mAdapter.isShowHeadDivided) {
            binding.HeaderBackground.visibility = View.GONE
            mAdapter.isShowHeadDivided = true
            mAdapter.defaultHeightValue = 0
            binding.tvTitle.setText("孕期情绪站")
        }
        mAdapter.notifyItemChanged(0)
    }

    /**
     * 按最后一条消息的高度向下滚动
     */
    private fun smoothScrollByFooter(binding: ActivityMetalSupportAgentBinding) {
        // Scrolls down by the height of the last message above the footer. If that row is not laid
        // out, it scrolls by 0.
        val topItemPosition = mAdapter.itemCount - 1
        val view = binding.rvChat.layoutManager?.findViewByPosition((topItemPosition - footCount))
        binding.rvChat.smoothScrollBy(0, view?.measuredHeight ?: 0)
    }

    private fun setupIntroFollowIme() {
        val root = binding.contentView
        ViewCompat.setOnApplyWindowInsetsListener(root) { _, insets ->
            val imeInsets = insets.getInsets(WindowInsetsCompat.Type.ime()) // IME inset包含键盘高度
            val navBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
            val imeBottom = maxOf(0, imeInsets.bottom - navBars.bottom)     // 抹掉导航栏高度
            val imeVisible = insets.isVisible(WindowInsetsCompat.Type.ime())
            // The insets are returned unchanged, so this listener does not consume them.
            insets
        }
    }

    override fun onResume() {
        super.onResume()
        // 延时1秒后自动发送预设问题
        question?.run {
            lifecycleScope.launch {
                delay(1000)
                sendMessageDirectly(this@run)
                question = null
            }
        }

        // A completed scale sends a fixed submission message. That send carries and clears the
        // scale record id.
        if (sdsScaleCardData != null) {
            clickSendText(binding, "我已提交测评")
        }
    }

    override fun onDestroy() {
        // Stops the stream, ends the task loop by closing the channel, releases voice recognition
        // and removes the keyboard listener.
        super.onDestroy()
        mSSEClient.disconnect()
        channel.close()
        // 释放语音识别
        VoiceSDK.release()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    /**
     * 预约咨询
     */
    private fun appointmentConsultation() {
        BaseProxyHolder.get().jumputils(this, "angeldoctor://orderMental")
    }

    private var question: String? = null

    fun recordMoodDiary() {
        TrackHelper.onEvent(MentalTrackValue.clickMoodDiary)
        // The voice option opens the diary coordinator. The manual option opens a form whose save
        // posts a record with recordType 2, and the form closes only when the save succeeds.
        val dialog = RecordMoodTypeSelectDialog(this)
        dialog.onVoiceClick {
            emotionDiaryCoordinator.show()
            it.dismiss()
        }.onManualClick {
            ManualRecordMoodDialog(this).apply {
                onSave { dialog, mainEmotion, moodLabelIds, intensityScore, momentFeeling, energyScore, recordTime ->
                    // 处理保存逻辑
                    mViewModel.saveMoodDiaryRecord(SaveMoodDiaryRecordRequest(
                        emotion = mainEmotion,
                        emotionLabel = moodLabelIds,
                        level = intensityScore,
                        momentFeeling = momentFeeling,
                        valenceScore = energyScore,
                        userId = AccountHelper.userId,
                        pregnantId = AccountHelper.pregnancyInfo?.id ?: "",
                        recordType = 2,
                        recordTime = recordTime.formatDate()
                    )) { success, _, _ ->
                        if (success) {
                            toast("记录成功")
                            BaseProxyHolder.get().notifyMoodDiarySaved() // 通知心情中心相关页面刷新
                            dialog.dismiss()
                        }
                    }
                }
            }.show()
            it.dismiss()
        }.show()
    }

    override fun autoCloseKeyboard(): Boolean = false

    companion object {
        @JvmStatic
        fun start(context: Context?, item: MDTListData?, isWithQuestion: Boolean = false) {
            // The item travels as a Serializable extra named "item". A null context starts
            // nothing.
            val intent = Intent(context, MentalSupportAgentActivity::class.java)
                .putExtra("item", item as Serializable?)
                .putExtra("isWithQuestion", isWithQuestion)
            context?.startActivity(intent)
        }
    }
}
