/*
 * Runs the chat screen for an exercise AI agent: it makes sure a conversation session exists,
 * sends the user's typed, spoken, suggested or image-backed question, and streams the reply over
 * server-sent events into a RecyclerView. Rows live in msgList, which is handed to the adapter. A
 * header row (itemType 1) is appended once a session is created, and older pages are inserted
 * above on pull-to-refresh. A send runs checkIsCreateSession, then sendCommon, then sendAndResend.
 * The stream's open callback posts the question to the view model, and its event callbacks rebuild
 * currentBean.content from answerText. The access token comes from MMKV or from the view model,
 * and no send proceeds without both a token and a conversation id.
 */
package com.daltalix.ai.agent.exercise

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
import com.google.gson.reflect.TypeToken
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.ai.AIViewModel
import com.daltalix.ai.R
import com.daltalix.ai.SSEClient
import com.daltalix.ai.adapter.AgentChatCardsAdapter
import com.daltalix.ai.agent.mental.EmotionIntroBottomSheet
import com.daltalix.ai.bean.AIResponseJson
import com.daltalix.ai.bean.OnExercisePlanBean
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.bean.UpdateChatDetailRequest
import com.daltalix.ai.bean.NetResult
import com.daltalix.ai.databinding.ActivityExerciseAgentBinding
import com.daltalix.ai.dialog.SourceDetailBottomSheetDialog
import com.daltalix.ai.home.AIHomeHolder
import com.daltalix.ai.utils.AIConstant
import com.daltalix.ai.utils.MMKVTools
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
import com.daltalix.common.helper.track.value.ExerciseAgentTrackValue
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.KeyboardUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.collapseLayout
import com.daltalix.common.utils.copyStr
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.taskqueue.ITask
import com.daltalix.common.utils.toast
import com.daltalix.common.web.newweb.WebViewActivity
import com.daltalix.common.web.newweb.model.NavigateBean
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

/**
 * The generic base supplies binding, inflated through ActivityExerciseAgentBinding::inflate, and
 * mViewModel, whose class viewModelClass names.
 */
class ExerciseAgentActivity :
    BaseNewVMActivity<ActivityExerciseAgentBinding, AIViewModel>(ActivityExerciseAgentBinding::inflate) {

    companion object {
        @JvmStatic
        fun start(context: Context?, item: MDTListData?, isWithQuestion: Boolean = false) {
            context?.startActivity(
                Intent(context, ExerciseAgentActivity::class.java)
                    .putExtra("item", item as Serializable?)
                    .putExtra("isWithQuestion", isWithQuestion)
            )
        }
    }

    override fun viewModelClass() = AIViewModel::class.java

    /**
     * Set from the createExerciseAgentSession callbacks. While it is empty, checkIsCreateSession
     * creates a session before sending. It is also placed in the SSE URL and used for history
     * paging.
     */
    var currentConversationId: String? = null
    /**
     * Written only through setSendImgStatus, on the UI thread. It becomes true when a stream opens
     * and false when the stream fails or closes. While it is true, voice recording and footer
     * suggestions are refused, and sendMessageDirectly turns a send into an interrupt.
     */
    var isAnswering = false
    /**
     * While true, stream events are ignored and the fail and close callbacks skip their UI
     * refresh. The open callback of every stream resets it to false.
     */
    var isSwitchConversation = false
    /**
     * Set by the stop button just before the stream is closed, so that the failure callback shows
     * the stopped text instead of a network message. That callback then clears it.
     */
    private var isStopAnswer = false
    /**
     * The defaults are replaced in initViewVB from the intent item. These values are the arguments
     * for every createExerciseAgentSession call.
     */
    private var businessId = "1"
    private var businessName = "林晓彤"
    /**
     * Given to the adapter through setNewInstance. Sends append the user row and the answer row
     * here and then notify the adapter. Rows are located by identity to compute refresh positions.
     */
    val msgList: MutableList<SessionDetailResult> = mutableListOf()
    /**
     * The answer row that the stream callbacks write into. sendCommon creates a fresh one for each
     * send, while a regenerate reuses the clicked row.
     */
    var currentBean: SessionDetailResult? = null
    /**
     * The number of footer rows after the last message. 1 matches the single footer added in
     * initContentView, and the scroll helpers subtract it from itemCount.
     */
    var footCount = 1
    private var isExpanded: Boolean = false
    var isUploading: Boolean = false
    /**
     * Holds the whole streamed answer, with reasoning wrapped in think tags. It is cleared when a
     * stream opens and when a regenerate starts.
     */
    var answerText = StringBuilder()
    /**
     * The question text that the stream's open callback posts to the agent. It is also copied into
     * sendContent at that moment.
     */
    var lastEdiText = ""
    /**
     * Time of the last throttled scroll during streaming. It starts at 0, so the first event
     * always scrolls.
     */
    var lastTime: Long = 0
    /**
     * Set only when the screen is launched with isWithQuestion. onResume sends it once and then
     * clears it.
     */
    private var question: String? = null
    /**
     * JSON array describing the latest analysed upload. When it is non-empty, sendMessageDirectly
     * sends a file message instead of plain text. It is cleared after that send and by
     * resetUploadContent.
     */
    private var currentFileJson: String? = null
    private var currentMdtAgent: MDTListData? = null
    /**
     * Filled by hasCustomSportPlan on every resume. Non-null means the header shows a plan and the
     * plan function opens the scheme page with its schemeId.
     */
    private var exercisePlanObj: OnExercisePlanBean? = null
    /**
     * Wires adapter callbacks. Source taps open a detail sheet, finished card loading scrolls to
     * the bottom, and the archive detail opens the profile deep link. The recommend-card callback
     * returns true only for the sport counselor card type, after opening the booking link, and
     * false for every other card.
     */
    private val mAdapter by lazy {
        ExerciseAgentAdapter(this, mViewModel).apply {
            onSourceClick = {
                SourceDetailBottomSheetDialog.newInstance(it)
                    .show(supportFragmentManager, "SourceDetailBottomSheetDialog")
            }
            onGetCardsComplete = {
                Log.e("qqzzxx", "rvChatScrollBottom")
                rvChatScrollBottom(binding)
            }
            onHealthArchiveDetailClick = {
                BaseProxyHolder.get().jumputils(this@ExerciseAgentActivity, "angeldoctor://CSAiToCompleteProfile")
            }
            onRecommendCardItemClick = setOnRecommendCardItemClick@{ itemBean ->
                if (itemBean.itemType == AgentChatCardsAdapter.CardEnum.SPORT_COUNSELOR.cardType) {
                    appointmentService()
                    return@setOnRecommendCardItemClick true
                }
                return@setOnRecommendCardItemClick false
            }
        }
    }
    private val mSSEClient by lazy { SSEClient() }
    private val mAIHolder by lazy { AIHomeHolder(this) }
    private val mAIDoctorHomeHolder by lazy { ExerciseAgentHolder(this) }
    /**
     * The header row is built lazily on first read, which happens inside headerApiData's callback.
     * Its agent is whatever currentMdtAgent holds at that moment.
     */
    val headData by lazy {
        SessionDetailResult(
            itemType = 1,
            mdtAgent = currentMdtAgent
        )
    }
    /**
     * Loaded from MMKV under a per-user key. A freshly fetched token is stored with the "Bearer "
     * prefix. It is passed to every view model call and to the SSE URL.
     */
    var token: String? = null
    /**
     * A rendezvous channel drained by the loop started in init, which runs tasks one at a time in
     * arrival order. Closing it in onDestroy ends that loop.
     */
    val channel = Channel<ITask>()
    private lateinit var footer: View
    /**
     * Added in chatAdapterNotifyItem to turn a msgList index into an adapter position. It is 0
     * here, so the two are equal.
     */
    var headCount = 0
    var isKeyboardOpened = false
    /**
     * Ids of analysed files, sent with the next question. The stream's open callback clears the
     * list after posting.
     */
    var currentFileList: MutableList<String> = mutableListOf()
    /**
     * Bytes in one megabyte. The upload limit is 10 * MB = 10,485,760 bytes.
     */
    var MB = 1024 * 1024L
    /**
     * Milliseconds for the collapse animation of the more-panel.
     */
    private val duration = 100L
    /**
     * Holds the question while it is in flight. It is set when the stream opens and emptied when
     * the send result arrives.
     */
    var sendContent = ""

    /**
     * Starts the task loop when the activity object is constructed, before any lifecycle callback.
     * The for loop suspends between tasks and returns once the channel is closed.
     */
    init {
        GlobalScope.launch {
            for (task in channel) {
                task.doTask()
            }
        }
    }

    /**
     * The user check adds the appointment tool when it reports "200" or "V0003". With no stored
     * token, it requests one and returns, and the tokenLiveData observer later creates the session
     * and header. Otherwise it creates them now.
     */
    override fun ActivityExerciseAgentBinding.initDataVB() {
        token = MMKVTools.decode("ai_key_token${AIConstant.userId}", "")
        mViewModel.checkUserPsychology(2) {
            if (it == "200" || it == "V0003") {
                mAIDoctorHomeHolder.addAppointmentServiceTool()
            }
        }
        if (TextUtils.isEmpty(token)) {
            mViewModel.getAccessToken()
            return
        }
        headerApiData()
    }

    override fun ActivityExerciseAgentBinding.initViewVB() {
        val viewBinding = this
        // The safe cast yields null when the extra is missing, which leaves the id and name
        // defaults in place.
        currentMdtAgent = intent?.getSerializableExtra("item") as? MDTListData
        businessId = currentMdtAgent?.id ?: "1"
        businessName = currentMdtAgent?.name ?: "林彤晓"
        val isWithQuestion = intent?.getBooleanExtra("isWithQuestion", false) ?: false
        // Only the first preset question is kept. With an empty or null list, question stays null
        // and nothing is sent automatically.
        if (isWithQuestion) {
            question = currentMdtAgent?.questionList?.getOrNull(0)
        }
        TimLog.i("questions: ${currentMdtAgent?.questionList}")
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        mAIDoctorHomeHolder.initTopView(binding)
        mAIDoctorHomeHolder.initToolsView(binding) {
            handleFunctionJump(it)
        }
        setupIntroFollowIme()
        // initContentView initialises the lateinit footer, which every send path touches, so it
        // must run before any message can be sent.
        initContentView(viewBinding)
        initBottomView(viewBinding, isWithQuestion)
        // 键盘监听
        setupKeyboardListener()

        VoiceSDK.init()
        // 监听结果
        VoiceSDK.setOnFinalResult { text ->
            TimLog.i("voice final text = $text")
            val finalText = text.trim()
            runOnUiThread {
                viewBinding.recyclerViewTools.visibility = View.VISIBLE
                if (finalText.isEmpty()) {
                    viewBinding.aiInputPanel.showVoiceRecognizeEmptyToast()
                    return@runOnUiThread
                }

                sendMessageDirectly(finalText)
            }
        }
        // 监听错误
        VoiceSDK.setOnError { code, msg ->
            TimLog.e("voice error code=$code msg=$msg")
            runOnUiThread {
                viewBinding.recyclerViewTools.visibility = View.VISIBLE
            }
        }

        viewBinding.aiInputPanel.listener = object : AiInputPanel.Listener {
            override fun onMoreBtnClick() {
                super.onMoreBtnClick()
            }
            // sendCommon also clears the input, but only after its token and session checks pass.
            // This call clears it even when the send was dropped.
            override fun onSendText(text: String) {
                sendMessageDirectly(text)
                viewBinding.aiInputPanel.clearInput()
            }

            // The flag is set before closing, so the failure callback that follows can tell a user
            // stop from a network error.
            override fun onStopAnswer() {
                isStopAnswer = true
                mSSEClient.closeSse()
                viewBinding.aiInputPanel.setAnsweringState(false)
            }

            // Returns whether recording started. Without the audio permission it requests the
            // permission and returns false, so the user must press again once it is granted. While
            // an answer is streaming it refuses. Otherwise it hides the tools row and starts ASR.
            override fun onStartVoiceRecord(): Boolean {
                if (!XXPermissions.isGranted(this@ExerciseAgentActivity, "android.permission.RECORD_AUDIO")) {
                    XXPermissions.with(this@ExerciseAgentActivity)
                        .permission("android.permission.RECORD_AUDIO")
                        .request(object : OnPermissionCallback {
                            override fun onGranted(
                                permissions: MutableList<String?>,
                                all: Boolean
                            ) {
                            }
                        })
                    return false
                }
                if (isAnswering) {
                    toast("请先等待回答完成或中断回答")
                    return false
                } else {
                    binding.recyclerViewTools.visibility = View.GONE
                    VoiceSDK.startAsr(this@ExerciseAgentActivity)
                    return true
                }
            }

            override fun onFinishVoiceRecord() {
                viewBinding.recyclerViewTools.visibility = View.VISIBLE
                VoiceSDK.stopAsr()
            }

            override fun onCancelVoiceRecord() {
                viewBinding.recyclerViewTools.visibility = View.VISIBLE
                VoiceSDK.cancelAsr()
            }

        }
    }

    override fun observe() {
        super.observe()
        // Resetting the page counter makes the first pull-to-refresh call switchFirstScreen before
        // loading.
        mViewModel.historySessionDetailLoadMorePageBean.pageNo = 0
        // When the server acknowledges a send, the last user row takes the askId. The answer row
        // takes the ask and answer ids, sources, the archive-card flag and the raw card queue.
        // Card details are then fetched, and the answer row is redrawn only when a non-empty list
        // comes back.
        mViewModel.sendAgentResultLiveData.observe(this) {
            it?.let { sendResultBean ->
                mAdapter.data.findLast {
                    it.itemType == 2 && it.chatRole == "user"
                }?.id = sendResultBean.askId
                currentBean?.shouldShowHealthArchiveCard = sendResultBean.combineUserProfile
                //刷新askId
                currentBean?.askId = sendResultBean.askId
                //刷新answerId
                currentBean?.id = sendResultBean.answerId

                currentBean?.sources = sendResultBean.sources
                //推荐卡片队列
                currentBean?.recommendCards2 = sendResultBean.rehabTherapistCards

                mViewModel.fetchRecommendCardDetail(sendResultBean) { complete, data ->
                    if(complete && !data.isNullOrEmpty()){
                        currentBean?.recommendCards = data
                        //推荐卡片
                        val indexOf = msgList.indexOf(currentBean)
                        if (indexOf != -1) {
                            chatAdapterNotifyItem(indexOf)
                        }
                    }
                }
            }
            sendContent = ""
        }
        // A new token is prefixed with "Bearer " and saved under the per-user key. The header is
        // created only when no itemType 1 row exists yet, so repeated token refreshes do not add a
        // second header.
        mViewModel.tokenLiveData.observe(this) {
            token = "Bearer ${it?.tokenValue}"
            MMKVTools.encode("ai_key_token${AIConstant.userId}", token)
            if (mAdapter.data.none { it.itemType == 1 }) {
                headerApiData()
            }
        }

        // A history page arrives here. An empty or null page shows a toast and stops refreshing.
        // Rows are marked complete, and reasoning is wrapped in think tags to match the live
        // stream format. Cards and the archive card are cleared.
        mViewModel.historySessionDetailResultLiveData.observe(this@ExerciseAgentActivity) {
            val isEmpty = msgList.isNullOrEmpty()
            binding.srlRefresh.isRefreshing = false
            if (it.isNullOrEmpty()) {
                toast("已经没有数据了")
            }
            it ?: return@observe
            it.forEach { bean ->
                bean.isComplete = true
                if (bean.chatRole != "user") {
                    if (!TextUtils.isEmpty(bean.reasoningContent)) {
                        bean.content =
                            "<think> ${bean.reasoningContent} </think> ${bean.content}"
                    }
                }
                bean.recommendCards = null
                bean.shouldShowHealthArchiveCard = false
            }
            // The page is reversed before being inserted at index 0. For example, a page [c, b, a]
            // lands on top as a, b, c, followed by the existing rows.
            mAdapter.addData(0, it.toMutableList().reversed())
            if(!it.isNullOrEmpty()){
                val head = mAdapter.data.find { it.itemType == 1 }
                head?.let {
                    it.existVoidLog = true
                    mAIDoctorHomeHolder.updateToolsView()
                }
            }
            // After inserting n rows, index n holds the row that used to be first. On the first
            // page that is the header, whose existVoidLog flag just changed.
            mAdapter.notifyItemChanged(it.size)
            if (!it.isNullOrEmpty()) {
                // On the first load it jumps to the end. On later pages it scrolls up by 50dp
                // after 100ms, so the newly inserted rows start to show.
                if (isEmpty) {
                    binding.rvChat.scrollToPosition(mAdapter.itemCount - 1)
                } else {
                    binding.rvChat.postDelayed({
                        binding.rvChat.smoothScrollBy(0, -50f.dp2px())
                    }, 100)
                }

            }
            resetUploadContent(binding)
        }

        // Another screen can post this event to force a fresh access token.
        LiveEventBus.get<Boolean>("liveevent_key_ai_token_refresh").observe(this) {
            if (it as Boolean) mViewModel.getAccessToken()
        }
    }

    /**
     * Creates the session and then appends the header with the current plan flag. The isDestroyed
     * check drops callbacks that arrive after the activity has gone.
     */
    private fun headerApiData() {
        mViewModel.createExerciseAgentSession(token ?: "", businessId, businessName) {
            if (isDestroyed) return@createExerciseAgentSession
            currentConversationId = it?.conversationId
            mAdapter.addData(headData.apply { hasExercisePlan = exercisePlanObj != null })
        }
    }

    fun initContentView(viewBinding: ActivityExerciseAgentBinding) {
        RvUtils.with(this).adapter(mAdapter).into(viewBinding.rvChat)
        viewBinding.rvChat.overScrollMode = View.OVER_SCROLL_NEVER
        viewBinding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // The scroll-to-bottom button stays visible while the list can still scroll
                // further down.
                viewBinding.btnScrollBottom.visibility =
                    if (recyclerView.canScrollVertically(1)) View.VISIBLE else View.GONE
            }
        })


        mAdapter.setNewInstance(msgList)

        //开启下拉刷新
        viewBinding.srlRefresh.setColorSchemeColors(Color.parseColor("#fffa4d93"))
        // Loads the next older page, using the id of the first itemType 2 row as the anchor.
        // Missing ids or tokens are passed as empty strings.
        viewBinding.srlRefresh.setOnRefreshListener {
            if (mViewModel.historySessionDetailLoadMorePageBean.pageNo == 0) {
                switchFirstScreen(viewBinding)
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
            val adapter = adapter as ExerciseAgentAdapter
            val item = adapter.getItem(position)
            when (view.id) {
                R.id.llTitle -> {
                    // When resultUrl is present, it is parsed as a JSON list of NetResult and
                    // shown as web pages. Otherwise the tap toggles the fold state of the row.
                    if (item.resultUrl != null) {
                        val list = Gson().fromJson<List<NetResult>>(
                            item.resultUrl,
                            object : TypeToken<List<NetResult>>() {}.type
                        )
                        mAIHolder.showWebPageListBottomSheet(list)
                    } else {
                        item.isFold = !item.isFold
                        chatAdapterNotifyItem(position)
                    }
                }

                R.id.llTitle2 -> {
                    item.isFold = !item.isFold
                    chatAdapterNotifyItem(position)
                }

                R.id.btnCopy -> {
                    val content = item.contentCopy
                    content?.let {
                        it.copyStr()
                    } ?: toast("无可用回答复制")
                }

                // Regenerates this answer, taking the row just above it as the question. If that
                // row has no text, nothing happens. The row is reset and reused as currentBean,
                // and its id is sent as questionId, so the new stream refills the same row in
                // place.
                R.id.btnRefresh -> {
                    val lastChatQuestion = adapter.getItemOrNull(position - 1)
                    if (!TextUtils.isEmpty(lastChatQuestion?.content)) {
                        answerText.clear()
                        lastEdiText = lastChatQuestion?.content ?: ""
                        currentBean = item as SessionDetailResult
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
                        footer.visibility = View.GONE
                        sendAndResend(viewBinding, item.id, false)
                    }
                }

                // Like cycles the vote: null becomes true, true becomes null, and false becomes
                // true. The item changes at once, but it is redrawn only after the server call
                // returns.
                R.id.btnLike -> {
                    val bean = UpdateChatDetailRequest()
                    if (item.liked != null) {
                        if (item.liked!!) {
                            item.liked = null
                        } else {
                            item.liked = true
                        }
                    } else {
                        item.liked = true
                    }
                    bean.liked = item.liked
                    bean.requestId = item.reqId
                    bean.id = item.id
                    mViewModel.updateAgentChatDetailLog(token ?: "", bean) {
                        if (isDestroyed) return@updateAgentChatDetailLog
                        chatAdapterNotifyItem(position)
                    }
                }

                // Unlike mirrors this: null becomes false, false becomes null, and true becomes
                // false.
                R.id.btnUnLike -> {
                    val bean = UpdateChatDetailRequest()
                    if (item.liked != null) {
                        if (!item.liked!!) {
                            item.liked = null
                        } else {
                            item.liked = false
                        }
                    } else {
                        item.liked = false
                    }
                    bean.liked = item.liked
                    bean.requestId = item.reqId
                    bean.id = item.id
                    mViewModel.updateAgentChatDetailLog(token ?: "", bean) {
                        if (isDestroyed) return@updateAgentChatDetailLog
                        chatAdapterNotifyItem(position)
                    }
                }

                R.id.videoArrowImg -> {
                    mAIHolder.showVideoListBottomSheet(item.knowledgeVideoList)
                }

                R.id.tvDesTips, R.id.tvDesTipsBg -> {
                    EmotionIntroBottomSheet.newInstance(Constant.getFullPath("#/sportsTeamIntroduce"))
                        .show(supportFragmentManager, "EmotionIntroBottomSheet")
                }

                R.id.iv_plan -> {
                    handleFunctionJump("运动计划")
                }

                R.id.ll_clock -> {
                    handleFunctionJump("运动打卡")
                }

                R.id.ll_lessen -> {
                    handleFunctionJump("运动课程")
                }
            }
        }
        // Suggested questions in the footer are sent unless an answer is still streaming. The
        // footer starts hidden, and each send hides it again.
        footer = mAIHolder.initContentFooterView {
            if (isAnswering) {
                toast("请先等待回答完成或中断回答")
            } else {
                sendSuggestedText(viewBinding, it, false)
            }
        }
        footer.setBackgroundColor(Color.parseColor("#fffa4d93"))
        mAdapter.addFooterView(footer)
        footer.visibility = View.GONE
        mAdapter.lastEmptyIsVisibility = false
    }

    fun initBottomView(
        viewBinding: ActivityExerciseAgentBinding,
        isWithQuestion: Boolean
    ) {
        TimLog.i("init agent bottom")
        // All three click targets below are wired here. The camera and the gallery both lead to
        // uploadFIle.
        viewBinding.btnScrollBottom.setOnClickListener {
            rvChatScrollBottom(viewBinding)
        }
        //相机拍照
        viewBinding.moreCamera.setOnClickListener {
            startGetImage(viewBinding, true)
        }
        //相册选图
        viewBinding.morePicture.setOnClickListener {
            startGetImage(viewBinding, false)
        }
    }


    /**
     * Runs sendCallback only once a token and a conversation exist. With no token it shows a
     * toast, requests a token and drops the send. With no conversation it creates one first and
     * runs the callback in that callback, unless the activity has been destroyed.
     */
    fun checkIsCreateSession(sendCallback: () -> Unit) {
        if (TextUtils.isEmpty(token)) {
            toast("token为空，请稍后重试")
            mViewModel.getAccessToken()
            return
        }
        if (TextUtils.isEmpty(currentConversationId)) {
            mViewModel.createExerciseAgentSession(token ?: "", businessId, businessName) {
                if (isDestroyed) return@createExerciseAgentSession
                currentConversationId = it?.conversationId
                sendCallback()
            }
        } else {
            sendCallback()
        }
    }


    /**
     * The text comes from the input panel, not from the caller. The user row carries the file
     * JSON, with null content when no text was typed. currentFileJson is cleared once the row
     * exists.
     */
    fun clickSendFile(viewBinding: ActivityExerciseAgentBinding, filejson: String) {
        checkIsCreateSession {
            val question: String = viewBinding.aiInputPanel.getInputText()
            sendCommon(viewBinding, question, false) {
                msgList.add(SessionDetailResult().also {
                    it.chatRole = "user"
                    it.fileManager = filejson
                    if (TextUtils.isEmpty(question)) {
                        it.content = null
                    } else {
                        it.content = question
                    }
                })
                currentFileJson = null
            }
        }
    }

    fun sendSuggestedText(
        viewBinding: ActivityExerciseAgentBinding,
        question: String,
        isDirectConclusion: Boolean = false
    ) {
        checkIsCreateSession {
            sendCommon(viewBinding, question, isDirectConclusion) {
                msgList.add(SessionDetailResult().apply {
                    content = question
                    chatRole = "user"
                })
            }
        }
    }

    fun clickSendText(viewBinding: ActivityExerciseAgentBinding, content: String) {
        checkIsCreateSession {
            sendCommon(viewBinding, content, false) {
                msgList.add(SessionDetailResult().apply {
                    this.content = content
                    chatRole = "user"
                })
            }
        }
    }

    /**
     * While an answer is streaming, this only interrupts it: the given text is dropped. Otherwise
     * a pending file turns the send into a file message that uses the panel text, and without one
     * the text is sent plainly.
     */
    private fun sendMessageDirectly(content: String) {
        if (isAnswering) {
            // 打断当前回答
            mSSEClient.closeSse()
            binding.aiInputPanel.setAnsweringState(false)
            return
        }
        if (TextUtils.isEmpty(currentFileJson)) {
            clickSendText(binding, content)
        } else {
            clickSendFile(binding, currentFileJson ?: "")
        }
    }

    /**
     * Does nothing unless both the token and the conversation id are present. The stream is
     * started first. diffTypeCallback then appends the user row, and the answer row follows, so
     * the question always sits directly above its answer.
     */
    fun sendCommon(
        viewBinding: ActivityExerciseAgentBinding,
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
        sendAndResend(viewBinding, null, isDirectConclusion)
        diffTypeCallback()
        lastEdiText = sendQuestion
        viewBinding.aiInputPanel.clearInput()

        currentBean = SessionDetailResult().apply {
            isConnected = false
        }
        // The answer row is added last; the stream callbacks refresh the row holding currentBean,
        // which a regeneration leaves above the last row.
        msgList.add(currentBean!!)

        mAIDoctorHomeHolder.updateToolsView()
        switchFirstScreen(viewBinding)
        // Jumps to the end before notifyDataSetChanged. The later rvChatScrollBottom in
        // sendAndResend has a 100ms delay and catches up after layout.
        viewBinding.rvChat.scrollToPosition(mAdapter.itemCount - 1)
        mAdapter.notifyDataSetChanged()
        viewBinding.btnScrollBottom.visibility = View.VISIBLE
    }


    /**
     * questionId is null for a new question and the row id for a regenerate. The four lambdas
     * passed to connectToSSE act, in order, on each event, on failure, on close and on open.
     */
    fun sendAndResend(
        viewBinding: ActivityExerciseAgentBinding,
        questionId: String? = null,
        isDirectConclusion: Boolean = false
    ) {
        hideSoftKeyboard()
        rvChatScrollBottom(viewBinding)
        TimLog.i("agent conversation id: $currentConversationId")
        val url = AIConstant.aiBaseHost() + "/api/mobile/ai/sse?conversationId=${currentConversationId}&satoken=$token"
        mSSEClient.connectToSSE(url, { _, _, _, data ->
            try {
                if (isSwitchConversation) return@connectToSSE

                val aiResponseJson = Gson().fromJson(data, AIResponseJson::class.java)
                // The first reasoning chunk marks the row as reasoning, unfolds it, records the
                // start time and opens a think tag. This happens only once per answer.
                if (!aiResponseJson.reasoningContent.isNullOrEmpty() && currentBean?.isReasoningContent != true) {
                    currentBean?.isReasoningContent = true
                    currentBean?.isFold = false
                    currentBean?.isThinking = true
                    currentBean?.startThinkTime = System.currentTimeMillis()
                    answerText.append("<think>")
                }

                // Worked trace: reasoning "a", then reasoning "b", then content "c" give
                // "<think>a", then "<think>ab", then "<think>ab</think>c". The closing tag is
                // added once, on the first content-only event.
                val flag = currentBean?.isReasoningContent ?: false
                if (flag) {
                    answerText.append(aiResponseJson.reasoningContent ?: "")

                    if (aiResponseJson.reasoningContent.isNullOrEmpty() && !aiResponseJson.content.isNullOrEmpty()) {
                        if (!answerText.contains("</think>")) {
                            answerText.append("</think>")
                        }
                        answerText.append(aiResponseJson.content)
                    }
                } else {
                    // Without a separate reasoning field, the content may carry a think tag
                    // itself. Here it only switches the row to its thinking state, and the text is
                    // appended unchanged.
                    if (aiResponseJson.content?.contains("<think>") == true) {
                        currentBean?.isFold = false
                        currentBean?.isThinking = true
                        currentBean?.startThinkTime = System.currentTimeMillis()
                    }

                    answerText.append(aiResponseJson.content ?: "")
                }
                initArchiveCardData()
                currentBean?.isConnected = true
                // answerText holds the whole answer so far, so each event replaces the row content
                // rather than adding to it.
                currentBean?.content = answerText.toString()
                // The row is found by identity. Both the redraw and the scroll are posted to the
                // UI thread.
                runOnUiThread { chatAdapterNotifyItem(msgList.indexOfFirst { it === currentBean }) }

                //500ms刷新一次
                val interval = 500L
                // Scrolling is throttled to once every 500ms. For example, after a scroll at
                // 1000ms, an event at 1300 does not scroll, while one at 1600 does and becomes the
                // new lastTime.
                if (System.currentTimeMillis() - lastTime > interval) {
                    lastTime = System.currentTimeMillis()
                    runOnUiThread { smoothScrollByFooter(viewBinding) }
                }
            } catch (e: Exception) {

            }
        }, { _, error, response ->
            currentBean?.isThinking = false
            currentBean?.endThinkTime = System.currentTimeMillis()
            setSendImgStatus(viewBinding, false)
            currentBean?.isConnected = true
            if (isStopAnswer) {
                isStopAnswer = false
                currentBean?.content = "已停止"
            } else if (error is SocketTimeoutException) {
                currentBean?.content = "网络异常，请稍后重试。"
            } else if (error is SocketException) {
                // SocketException 时保留已有内容
            } else {
                currentBean?.content = "网络异常，请稍后重试。"
            }
            currentBean?.isComplete = true
            if (isSwitchConversation) return@connectToSSE
            runOnUiThread {
                chatAdapterNotifyItem(msgList.indexOfFirst { it === currentBean })
            }
        }, {
            // A normal close ends thinking, marks the row complete and folds it again before the
            // final redraw and scroll.
            currentBean?.isThinking = false
            currentBean?.endThinkTime = System.currentTimeMillis()
            setSendImgStatus(viewBinding, false)

            currentBean?.isComplete = true
            currentBean?.isFold = true
            if (isSwitchConversation) return@connectToSSE
            runOnUiThread {
                chatAdapterNotifyItem(msgList.indexOfFirst { it === currentBean })
            }
            rvChatScrollBottom(viewBinding)
        }, {
            isSwitchConversation = false
            answerText.clear()
            setSendImgStatus(viewBinding, true)
            sendContent = lastEdiText
            mViewModel.sendQuestionsToExerciseAgent(token ?: "", currentConversationId ?: "", lastEdiText, questionId, currentFileList)
            currentFileList.clear()
        })
    }

    /**
     * The parameter shadows the field. The field is written inside runOnUiThread, so a read made
     * on another thread just after this call may still see the old value.
     */
    fun setSendImgStatus(viewBinding: ActivityExerciseAgentBinding, isAnswering: Boolean) {
        runOnUiThread {
            this.isAnswering = isAnswering
            viewBinding.aiInputPanel.setAnsweringState(isAnswering)
        }
    }

    fun getCurrentFileJson(): String? {
        return currentFileJson
    }


    fun setCurrentFileJson(currentFileJson: String?) {
        this.currentFileJson = currentFileJson
    }

    /**
     * While an upload is running, a send is allowed only when at least one file id is already
     * recorded. Otherwise it is always allowed.
     */
    fun checkFileIsCanSend(): Boolean {
        return if (isUploading) {
            currentFileList.size > 0
        } else true
    }

    private fun startGetImage(viewBinding: ActivityExerciseAgentBinding, openCamera: Boolean = false) {
        AIConstant.selectImage(this, openCamera) { medias ->
            uploadFIle(viewBinding, medias)
        }
    }

    /**
     * Each non-null media is handled in turn, and files over 10 MB are rejected. A 12 MB file, at
     * 12,582,912 bytes, resets the upload state and shows a toast. Every outcome of upload or
     * analysis clears isUploading. Ids accumulate in currentFileList, but currentFileJson holds
     * only the most recently analysed file.
     */
    fun uploadFIle(viewBinding: ActivityExerciseAgentBinding, localMedia: List<LocalMedia?>) {
        for (media in localMedia) {
            if (media == null) {
                continue
            }
            if (isExpanded) {
                closeExpandedMore(viewBinding)
            }
            checkIsCreateSession {
                // File.length() returns 0 for a path that does not exist, so such a path passes
                // this size check.
                if (File(media.realPath).length() > MB * 10) {
                    resetUploadContent(viewBinding)
                    toast("文件大于10m,请重新选择图片上传")
                    return@checkIsCreateSession
                }
                currentFileJson = null
                isUploading = true
                mAIHolder.uploadQiNiu(media.realPath) { isSuccess: Boolean, path: String, url: String ->
                    if (isSuccess) {
                        mViewModel.analyzeFiles(
                            token ?: "",
                            currentConversationId ?: "", path, url, {
                                isUploading = false
                                currentFileList.add(it?.id ?: "")
                                currentFileJson = Gson().toJson(arrayListOf(it))
                            }, { isUploading = false })
                    } else {
                        isUploading = false
                    }
                }
            }
        }
    }

    fun closeExpandedMore(viewBinding: ActivityExerciseAgentBinding) {
        isExpanded = false
        collapseLayout(viewBinding.moreContentLayout, duration)
    }

    // 键盘显示监听
    val listener = object : KeyboardUtils.OnSoftInputChangedListener {
        override fun onSoftInputChanged(height: Int) {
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

    private fun onKeyboardOpened(keyboardHeight: Int) {
        isKeyboardOpened = true
        rvChatScrollBottom(binding)
        switchFirstScreen(binding)
    }

    private fun onKeyboardClosed() {
        isKeyboardOpened = false
    }


    /**
     * Clears all pending upload state, so the next send goes out as plain text.
     */
    fun resetUploadContent(viewBinding: ActivityExerciseAgentBinding) {
        isUploading = false
        currentFileJson = null
        currentFileList.clear()
    }

    private fun chatAdapterNotifyItem(position: Int) {
        mAdapter.notifyItemChanged(position + headCount)
    }


    /**
     * If the last row is not visible, it jumps to the last message, at itemCount - 1 -
     * footCountmp. For example, 4 rows plus a footer give itemCount 5 and target 3. After 100ms it
     * scrolls by that row's height so its bottom shows. It requires a LinearLayoutManager.
     */
    fun rvChatScrollBottom(viewBinding: ActivityExerciseAgentBinding, footCountmp: Int = footCount) {
        runOnUiThread {
            val linearLayoutManager = viewBinding.rvChat.layoutManager as LinearLayoutManager?
//            当前RecyclerView显示出来的最后一个的item的position
            val lastPosition: Int = linearLayoutManager!!.findLastVisibleItemPosition()

//            当前RecyclerView的所有子项个数
            val itemCount: Int = mAdapter.itemCount
            if (lastPosition < itemCount - 1) {
                viewBinding.rvChat.scrollToPosition(mAdapter.itemCount - 1 - footCountmp)
            }
            viewBinding.rvChat.postDelayed({
                viewBinding.rvChat.smoothScrollBy(
                    0,
                    viewBinding.rvChat.layoutManager?.findViewByPosition(mAdapter.itemCount - 1 - footCountmp)?.measuredHeight
                        ?: 0
                )
            }, 100)
        }
    }

    /**
     * Same row-height scroll as rvChatScrollBottom but without the jump or the delay. The
     * throttled streaming path uses it.
     */
    private fun smoothScrollByFooter(viewBinding: ActivityExerciseAgentBinding) {
        viewBinding.rvChat.smoothScrollBy(
            0,
            viewBinding.rvChat.layoutManager?.findViewByPosition(mAdapter.itemCount - 1 - footCount)?.measuredHeight
                ?: 0
        )
    }

    private fun setupIntroFollowIme() {
        ViewCompat.setOnApplyWindowInsetsListener(binding.contentView) { _, insets ->
            val imeBottom = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
            val navBottom = insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
            val offset = (imeBottom - navBottom).coerceAtLeast(0)
            insets.isVisible(WindowInsetsCompat.Type.ime())
            insets
        }
    }

    override fun onResume() {
        super.onResume()
        // Any pending preset question is sent 1s after resuming, inside lifecycleScope, and
        // cleared afterwards so a later resume does not repeat it.
        question?.let {
            lifecycleScope.launch {
                delay(1000)
                sendMessageDirectly(it)
                question = null
            }
        }

        // A non-null plan flags the header row and redraws it. A null result only clears
        // exercisePlanObj, and the header flag keeps its old value.
        mViewModel.hasCustomSportPlan {
            exercisePlanObj = it
            if (it != null) {
                val index = mAdapter.data.indexOfFirst { it.itemType == 1 }
                val find = mAdapter.data.getOrNull(index)
                find?.hasExercisePlan = true
                mAdapter.notifyItemChanged(index)
            }
        }


        // The health profile may have changed while away, so the card data is rebuilt. The current
        // answer is redrawn if it shows the card.
        initArchiveCardData()
        currentBean?.let { if (it.shouldShowHealthArchiveCard) chatAdapterNotifyItem(msgList.indexOfFirst { it === currentBean }) }
    }

    /**
     * Rebuilds the archive card for currentBean from the account's pregnancy info. The week text
     * is filled only when status is 0. Every stream event and every resume call it, and it does
     * nothing when currentBean is null.
     */
    private fun initArchiveCardData() {
        val pregnancyInfo = AccountHelper.pregnancyInfo
        val status = pregnancyInfo?.statusString
        val week = if (pregnancyInfo?.status == 0) pregnancyInfo.getWeekString("%d周+%d天") else null
        val height = pregnancyInfo?.frontHeight
        val weight = pregnancyInfo?.frontWeight
        val chronicDisease = pregnancyInfo?.pastHistory
        currentBean?.healthArchiveCardData =
            AiHealthArchiveCardData(status, week, height, weight, chronicDisease)
    }

    /**
     * Tears down the stream and the task loop, releases voice recognition and unregisters the
     * keyboard listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        mSSEClient.disconnect()
        channel.close()
        VoiceSDK.release()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }


    /**
     * Only sets the fixed title. Refresh, keyboard opening and every send call it.
     */
    fun switchFirstScreen(viewBinding: ActivityExerciseAgentBinding) {
        binding.tvTitle.text = "孕期运动站"
    }

    override fun autoCloseKeyboard(): Boolean {
        return false
    }

    private fun appointmentService() {
        BaseProxyHolder.get().jumputils(this, "angeldoctor://orderExercise")
    }

    /**
     * Dispatches by exact function name, and any other name is ignored. Each branch logs a track
     * event and then opens a web page or a deep link.
     */
    internal fun handleFunctionJump(funcName: String) {
        when (funcName) {
            "运动计划" -> {
                TrackHelper.onEvent(ExerciseAgentTrackValue.clickExerciseAgentPlan)
                val hasPlan = exercisePlanObj != null
                // The status bar height is converted to dp, and the navigation bar height adds 48
                // to it. For example, 24 gives 72. Both are passed to the page as query values.
                val statusBarHeight = StatusBarUtils.getStatusBarHeight().px2dp().toInt()
                val navigationBarHeight = statusBarHeight + 48
                // The scheme page is opened when a plan exists, and the assessment page otherwise.
                // Only the scheme page also gets schemeId.
                val baseUrl = if (hasPlan) {
                    "${BaseApplication.getInstance().h5NetHost}#/sportsScheme"
                } else {
                    "${BaseApplication.getInstance().h5NetHost}#/sportsAssess"
                }
                val uriBuilder = HttpUriUtils.parse(baseUrl)
                uriBuilder.putQuery("url", BaseApplication.getInstance().netHost)
                // This page receives the account token, not the agent chat token.
                uriBuilder.putQuery("token", "Bearer ${AccountHelper.token}")
                uriBuilder.putQuery("userId", AccountHelper.userId)
                uriBuilder.putQuery("statusBarHeight", statusBarHeight.toString())
                uriBuilder.putQuery("navigationBarHeight", navigationBarHeight.toString())

                val urlString = if (hasPlan) {
                    uriBuilder.putQuery("schemeId", exercisePlanObj?.schemeId ?: "")
                    uriBuilder.urlString
                } else {
                    uriBuilder.urlString
                }
                WebViewActivity.start(
                    this,
                    NavigateBean(urlString, hasPlan)
                )
            }

            "运动打卡" -> {
                TrackHelper.onEvent(ExerciseAgentTrackValue.clickExerciseAgentHome)
                val intent = Intent("android.intent.action.VIEW")
                intent.setData(Uri.parse("angeldoctor://kmp/main?router=route.ExerciseHome"))
                startActivity(intent)
            }

            "运动课程" -> {
                TrackHelper.onEvent(ExerciseAgentTrackValue.clickExerciseAgentCourse)
                val intent = Intent("android.intent.action.VIEW")
                // The router value is URL-encoded so that its own query stays inside the router
                // parameter: "route.CourseList?type=EXERCISE" becomes
                // "route.CourseList%3Ftype%3DEXERCISE".
                intent.setData(Uri.parse("angeldoctor://kmp/main?router=${URLEncoder.encode("route.CourseList?type=EXERCISE", "utf-8")}"))
                startActivity(intent)
            }

            "预约康复师" -> {
                TrackHelper.onEvent(ExerciseAgentTrackValue.clickExerciseAgentReservation)
                appointmentService()
            }
        }
    }
}
