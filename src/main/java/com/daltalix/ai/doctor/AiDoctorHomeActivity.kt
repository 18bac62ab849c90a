/*
 * Runs a chat screen with an AI doctor. It gets an access token, either cached per user through
 * MMKVTools or fetched by the view model, and creates a doctor session whose reqId scopes every
 * later request. Messages live in msgList, which is the RecyclerView adapter's data. Sending a
 * question appends a user bubble and an empty answer bubble (currentBean), then opens an SSE
 * stream whose send callback posts the question. Streamed chunks build up in answerText and are
 * copied into currentBean, with reasoning wrapped in think tags. When the stream closes, suggested
 * follow-ups fill a list footer, and the sendResultLiveData observer fills in server ids, tools
 * and links. Image attachments go through an upload-then-analyze step that gates the send button
 * through isUploading and currentFileList.
 */
package com.daltalix.ai.doctor

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.core.view.ViewCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.ai.AIViewModel
import com.daltalix.ai.R
import com.daltalix.ai.SSEClient
import com.daltalix.ai.bean.AIResponseJson
import com.daltalix.ai.bean.NetResult
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.bean.SuggestedQuestionsRequest
import com.daltalix.ai.bean.UpdateChatDetailRequest
import com.daltalix.ai.databinding.ActivityAiHomeDoctorBinding
import com.daltalix.ai.home.AIHomeHolder
import com.daltalix.ai.utils.AIConstant
import com.daltalix.ai.utils.MMKVTools
import com.daltalix.ai.utils.TimeUtils
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.bean.AngelDoctorResult
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.KeyboardUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.collapseLayout
import com.daltalix.common.utils.copyStr
import com.daltalix.common.utils.expandLayout
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.taskqueue.ITask
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.ai.bean.SessionRecordSidebarResult
import com.daltalix.fhrinstruments.ai.bean.UpdateSessionRequest
import com.daltalix.fhrinstruments.ai.bean.UseToolsDTO
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.net.SocketException
import java.net.SocketTimeoutException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch

/**
 * Owns all mutable chat state itself, so the view model is used only for network calls and
 * LiveData results.
 */
class AiDoctorHomeActivity :
    BaseNewVMActivity<ActivityAiHomeDoctorBinding, AIViewModel>(ActivityAiHomeDoctorBinding::inflate) {


    /**
     * Holds either the cached value or the "Bearer "-prefixed value set by the token observer, and
     * is passed to every view model call and as the satoken query parameter of the stream URL.
     */
    var token: String? = null
    private var isDeep: Boolean = false
    /**
     * Passed with each question in onSendCallback. The btnNet and btnMore handlers keep it
     * exclusive with file attachments.
     */
    private var isNet: Boolean = false
    /**
     * Tracks whether moreContentLayout is expanded. closeExpandedMore is the single place that
     * sets it back to false.
     */
    private var isExpanded: Boolean = false
    /**
     * Used as the expand and collapse duration and as the btnMore rotation duration, which the
     * view animator reads as milliseconds.
     */
    private var duration: Long = 100
    /**
     * The answer row that stream callbacks and the send-result observer write into.
     * currentBeanPosition finds it in msgList by reference.
     */
    var currentBean: SessionDetailResult? = null
    /**
     * Session id. While it is empty, checkIsCreateSession creates a session before any send, and
     * the token observer calls headerApiData.
     */
    var currentReqId: String? = null
    var item: AngelDoctorResult? = null
    /**
     * True from the start of an upload until analysis finishes or fails. While true,
     * checkFileIsCanSend requires an analyzed file id before sending.
     */
    var isUploading: Boolean = false
    /**
     * Mirrors btnSend.tag and is written only on the UI thread by setSendImgStatus. Suggestion
     * taps are refused while it is true.
     */
    var isAnswering: Boolean = false

    /**
     * The click callback sends a tapped suggestion as a new question unless an answer is still
     * streaming.
     */
    private val mAdapter: AIDoctorChatAdapter by lazy { AIDoctorChatAdapter(this, mAIDoctorHomeHolder) { text -> if (isAnswering) toast("请先等待回答完成或中断回答") else binding?.let { sendSuggestedText(it, text) } } }

    private val mSSEClient: SSEClient by lazy { SSEClient() }
    private val mAIHolder: AIHomeHolder by lazy { AIHomeHolder(this) }
    private val mAIDoctorHomeHolder: AIDoctorHomeHolder by lazy { AIDoctorHomeHolder(this) }
    /**
     * Full text of the answer being streamed. It is cleared in onSendCallback and before a
     * regenerate, and copied whole into currentBean.content on every event.
     */
    var answerText = StringBuilder()
    /**
     * The question text that onSendCallback posts to the server and copies into sendContent.
     */
    var lastEdiText: String = ""
    /**
     * Question text kept until the send result arrives, used to rename the session, then cleared
     * by the observer.
     */
    var sendContent = ""

    companion object {
        @JvmStatic
        fun start(context: Context?, item: AngelDoctorResult?, sessionId: String, status: String, deliveryTime: String) {
            val intent =
                Intent(context, AiDoctorHomeActivity::class.java)
                    .putExtra("status", status)
                    .putExtra("item", item)
                    .putExtra("sessionId", sessionId)
                    .putExtra("deliveryTime", deliveryTime)
            context?.startActivity(intent)
        }

    }

    /**
     * A status of "3" adds deliveryTime to every suggested-questions request.
     */
    var status: String = ""
    var deliveryTime: String = ""

    override fun viewModelClass(): Class<AIViewModel> {
        return AIViewModel::class.java
    }

    /**
     * Given to the adapter by setNewInstance in initContentView. The send paths append to it
     * directly and then notify the adapter.
     */
    val msgList = mutableListOf<SessionDetailResult>()
    override fun autoCloseKeyboard(): Boolean {
        // 监听 重写此方法返回 false
        return false
    }

    /**
     * Unbuffered channel of tasks. The coroutine started in init runs them one at a time in
     * arrival order, and closing it in onDestroy ends that loop.
     */
    val channel = Channel<ITask>()
    /**
     * Removes the input layout listener while binding is still usable, then closes the task
     * channel, disconnects the stream and drops the keyboard listener, so no callback keeps
     * reaching a destroyed screen.
     */
    override fun onDestroy() {
        binding.etInput.viewTreeObserver.removeOnGlobalLayoutListener(llinputBtnListener)
        super.onDestroy()
        channel.close()
        mSSEClient.disconnect()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    init {
        // Consumes the channel for the object's lifetime. The for loop suspends between tasks and
        // exits once the channel is closed.
        GlobalScope.launch {
            for (task in channel) {
                task.doTask()
            }
        }
    }

    /**
     * Appends a header row (itemType 1) whose content is the given title.
     */
    fun addletTimeTitle(
        list: MutableList<SessionRecordSidebarResult>,
        title: String,
    ) {
        list.add(SessionRecordSidebarResult().also { res -> res.itemType = 1;res.content = title })
    }

    override fun ActivityAiHomeDoctorBinding.initDataVB() {

        // The cache key includes the user id, so each user keeps a separate token. When it is
        // empty, the token observer later calls headerApiData.
        token = MMKVTools.decode("ai_key_token${AIConstant.userId}", "")
        if (TextUtils.isEmpty(token)) {
            mViewModel.getAccessToken()
        } else {
            headerApiData()
        }

        mAIDoctorHomeHolder.setTitle(binding, (item?.doctorName ?: "") + "医生")
        // The "直接给结论" entry is sent at once as a direct-conclusion question. Any other tool text
        // is appended to the current input for editing.
        mAIDoctorHomeHolder.setTools(binding) {
            if (it == "直接给结论") {
                sendSuggestedText(this, it, true)
            } else {
                etInput.setText(etInput.text.toString() + it)
            }
        }

    }

    override fun ActivityAiHomeDoctorBinding.initViewVB() {
        item = intent.getSerializableExtra("item") as? AngelDoctorResult
        deliveryTime = intent.getStringExtra("deliveryTime") ?: ""
        status = intent.getStringExtra("status") ?: ""

        // Makes the status bar translucent and pads the root by its height so content starts below
        // it.
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        val statusBarHeight = StatusBarUtils.getStatusBarHeight()
        root.setPadding(0, statusBarHeight, 0, 0)

        mAIDoctorHomeHolder.initTopView(binding)

        initContentView(this)
        initBottomView(this)

        setupKeyboardListener()

    }


    override fun observe() {
        super.observe()
        // Resets history paging to page 0 before the observers are attached.
        mViewModel.historySessionDetailLoadMorePageBean.pageNo = 0
        mViewModel.apply {
            this.sendResultLiveData.observe(this@AiDoctorHomeActivity) {
                it?.let {
                    // Binds the local answer row to the server's ask and answer ids. Like, unlike
                    // and regenerate send data.id, and onClose sends askId with its follow-up
                    // request.
                    currentBean?.askId = it.askId
                    currentBean?.id = it.answerId
                    try {
                        // useTool arrives as a JSON string and is decoded into a list. If either
                        // parse throws, the other assignments in the try are skipped and the
                        // observer carries on.
                        currentBean?.useTool = Gson().fromJson(it.useTool, object : TypeToken<MutableList<UseToolsDTO>>() {}.type)
                        currentBean?.knowledgeVideoList = SessionDetailResult.parseKnowledgeVideoList(it.knowledgeResult)
                    } catch (e: Exception) {

                    }
                    currentBean?.resultUrl = it.resultUrl
                    sendIsSelected(binding)
                    // Renames the session from the question just sent. reNameApi truncates the
                    // name to 100 characters.
                    reNameApi(it.reqId, sendContent)
                    // Type 3 means the server wants more input. isNeedGuess false stops onClose
                    // from fetching suggestions, and the chips become the direct-conclusion entry
                    // followed by userPossibleAnswers; for example ["Yes","No"] gives
                    // ["直接给结论","Yes","No"]. Any other type clears the chips.
                    when (it.chatFinishType) {
                        3 -> {
                            currentBean?.isNeedGuess = false

                            currentBean?.followUpContent = it.followUpContent
                            val showList = mutableListOf<String>("直接给结论").also { list ->  list.addAll(it.userPossibleAnswers ?: emptyList())}
                            mAIDoctorHomeHolder.setToolsViewData(showList)
                        }

                        else -> {
                            mAIDoctorHomeHolder.setToolsViewData(mutableListOf())

                        }
                    }
                }
                // Cleared even when the result is null, so a later result cannot rename the
                // session with an old question.
                sendContent = ""
            }
            tokenLiveData.observe(this@AiDoctorHomeActivity) {
                // Stores the token with its Bearer prefix under the same per-user key that
                // initDataVB reads.
                this@AiDoctorHomeActivity.token = "Bearer ${it?.tokenValue}"
                MMKVTools.encode("ai_key_token${AIConstant.userId}", this@AiDoctorHomeActivity.token)
                // Creates the first session only when none exists yet, so a token refresh in the
                // middle of a chat keeps the current reqId.
                if (TextUtils.isEmpty(currentReqId)) headerApiData()
            }
            this.historySessionDetailResultLiveData.observe(this@AiDoctorHomeActivity) {
                this@AiDoctorHomeActivity.binding.srlRefresh.isRefreshing = false
                // Both null and empty pages show the no-more-data toast. Only null stops here; an
                // empty list inserts nothing.
                if (it.isNullOrEmpty()) {
                    toast("已经没有数据了")
                }
                if (it == null) return@observe
                it.forEach {
                    // Assistant rows with stored reasoning are rebuilt into the same think-tag
                    // form that live streaming produces, and marked complete.
                    if (it.chatRole != "user") {
                        if (!TextUtils.isEmpty(it.reasoningContent)) {
                            it.isComplete = true
                            it.content = "<think> ${it.reasoningContent} </think> ${it.content}"
                        }
                    }
                }
                // Reverses the page and inserts it at the top, so a page [c,b,a] becomes rows
                // [a,b,c] above the existing rows.
                this@AiDoctorHomeActivity.mAdapter.addData(0, it.toMutableList().reversed())
                // Index it.size is the row that was first before the insert. It is redrawn now
                // that it has rows above it.
                this@AiDoctorHomeActivity.mAdapter.notifyItemChanged(it.size)
                if (it.size > 0) {
                    // Nudges the list up 50dp after layout so some of the loaded rows come into
                    // view.
                    this@AiDoctorHomeActivity.binding.rvChat.postDelayed(
                        {
                            this@AiDoctorHomeActivity.binding.rvChat.smoothScrollBy(0, -dp2px(50f))
                        }, 100)
                }
                this@AiDoctorHomeActivity.resetUploadContent(binding)
            }
        }

        // Lets other screens force a token refresh through the app-wide event bus.
        LiveEventBus.get<Boolean>("liveevent_key_ai_token_refresh").observe(this) {
            if (it) mViewModel.getAccessToken()
        }
    }

    private fun headerApiData() {
        // Creates a session of type "4" for this doctor, appends a first row built from the
        // response and the doctor item, then requests opening suggestions for the header.
        mViewModel.createDoctorSession(token ?: "", "4", item?.id) { it ->
            if (isDestroyed) return@createDoctorSession
            currentReqId = it?.reqId

            this@AiDoctorHomeActivity.mAdapter.addData(SessionDetailResult(1, existVoidLog = it?.existVoidLog, angelDoctorResultItem = item))

            val request = SuggestedQuestionsRequest(currentReqId, null, 2, 1, status, null, this.item?.lastMenstrual)
            // Status "3" additionally sends the delivery time.
            if (status == "3") {
                request.deliveryTime = deliveryTime
            }
            mViewModel.suggestedQuestions(this@AiDoctorHomeActivity.token ?: "", request) {
                if (isDestroyed) return@suggestedQuestions
                mAIDoctorHomeHolder.setHeadViewData(it)
            }
        }

    }

    fun initContentView(binding: ActivityAiHomeDoctorBinding) {
        RvUtils.with(this)
            .adapter(mAdapter)
            .into(binding.rvChat)
        binding.rvChat.overScrollMode = View.OVER_SCROLL_NEVER
        // Keeps the scroll-to-bottom button in step with whether the list can still scroll down.
        binding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // 还能向下滚动时才显示回到底部按钮
                binding.btnScrollBottom.isVisible = recyclerView.canScrollVertically(1)
            }
        })

        mAdapter.setNewInstance(msgList)
        binding.srlRefresh.setColorSchemeColors(Color.parseColor("#fffa4d93"))
        // Pull-to-refresh loads older history for the current session. Results come back through
        // historySessionDetailResultLiveData, which also stops the spinner.
        binding.srlRefresh.setOnRefreshListener {

            mViewModel.sessionDetailLoadMore(currentReqId ?: "", token
                ?: "", mAdapter.loadMoreModule, true, 0)
        }

        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val data = (adapter as AIDoctorChatAdapter).getItem(position)
            when (view.id) {
                // When the row carries resultUrl, a JSON list of web results, a bottom sheet of
                // pages opens. Otherwise the tap toggles folding the row.
                R.id.llTitle -> {
                    data.resultUrl?.let {
                        val webPageListBean = Gson().fromJson<MutableList<NetResult>>(it, object : TypeToken<MutableList<NetResult>>() {}.type)
                        mAIHolder.showWebPageListBottomSheet(webPageListBean)
                    } ?: let {
                        data.isFold = !data.isFold
                        chatAdapterNotifyItem(position)
                    }

                }

                R.id.llTitle2 -> {
                    data.isFold = !data.isFold
                    chatAdapterNotifyItem(position)
                }

                // Copies contentCopy, not the displayed content.
                R.id.btnCopy -> {
                    if (data.contentCopy != null)
                        data.contentCopy!!.copyStr()
                    else
                        toast("无可用回答复制")
                }

                // Regenerates an answer. The row above must be a question with text, and the same
                // row object becomes currentBean, is emptied and is re-sent with its answer id as
                // questionId. Rows whose previous question has no text, such as a file-only
                // question, do nothing.
                R.id.btnRefresh -> {
                    val itemOrNull = mAdapter.getItemOrNull(position - 1)
                    if (!TextUtils.isEmpty(itemOrNull?.content)) {
                        answerText.clear()
                        lastEdiText = itemOrNull?.content ?: ""
                        currentBean = data
                        data.isReasoningContent = false
                        data.content = ""
                        chatAdapterNotifyItem(position)

                        sendAndresend(binding, data.id, false)
                    }

                }

                // Cycles the like state: null to true, true to null, false to true. The row is
                // updated locally before the request, and redrawn once the server call returns.
                R.id.btnLike -> {
                    val request = UpdateChatDetailRequest()
                    data.liked

                    if (data.liked != null) {
                        if (data.liked!!) {
                            data.liked = null
                        } else {
                            data.liked = true
                        }
                    } else {
                        data.liked = true
                    }
                    request.liked = data.liked
                    request.requestId = data.reqId
                    request.id = data.id

                    mViewModel.updateChatDetailLog(token ?: "", request) {
                        if (isDestroyed) return@updateChatDetailLog
                        chatAdapterNotifyItem(position)
                    }
                }

                // Mirror of like: null to false, false to null, true to false.
                R.id.btnUnLike -> {
                    val request = UpdateChatDetailRequest()
                    data.liked
                    if (data.liked != null) {
                        if (!data.liked!!) {
                            data.liked = null
                        } else {
                            data.liked = false
                        }
                    } else {
                        data.liked = false
                    }
                    request.liked = data.liked
                    request.requestId = data.reqId
                    request.id = data.id
                    mViewModel.updateChatDetailLog(token ?: "", request) {
                        if (isDestroyed) return@updateChatDetailLog
                        chatAdapterNotifyItem(position)
                    }
                }

                R.id.videoArrowImg -> {
                    mAIHolder.showVideoListBottomSheet(data.knowledgeVideoList)
                }
            }
        }

        // Footer for suggested follow-ups, created hidden. lastEmptyIsVisibility is kept in step
        // with its visibility everywhere it changes.
        footer = mAIHolder.initContentFooterView {
            if (isAnswering) {
                toast("请先等待回答完成或中断回答")
            } else {
                sendSuggestedText(binding, it)
            }
        }
        mAdapter.addFooterView(footer)
        footer.visibility = View.GONE
        mAdapter.lastEmptyIsVisibility = false
    }

    private lateinit var footer: View
    /**
     * Added to a msgList index to get the adapter position.
     */
    var headCount = 0 //头部占用index
    /**
     * Number of rows after the messages (the footer). Scroll helpers subtract it to target the
     * last message.
     */
    var footCount = 1 //底部占用index

    /**
     * Shows the footer with new suggestions and redraws the footer and the row above it; with
     * itemCount 6 these are rows 5 and 4. It scrolls with 0 so the footer itself is the target.
     */
    fun initContentFooterView(binding: ActivityAiHomeDoctorBinding, list: List<String>) {
        footer.visibility = View.VISIBLE
        mAdapter.lastEmptyIsVisibility = true
        mAIHolder.setFooterViewData(list)


        mAdapter.notifyItemChanged(mAdapter.itemCount - 1)
        mAdapter.notifyItemChanged(mAdapter.itemCount - 1 - footCount)
        rvChatScrollBottom(binding, 0)
    }


    fun initBottomView(binding: ActivityAiHomeDoctorBinding) {
        binding.btnNet.visibility = View.GONE
        binding.btnMore.visibility = View.GONE

        // Lifts the button row by 45dp + 5dp = 50dp so it sits over the input area.
        binding.llBtnView.translationY = -(dp2px(45f) + dp2px(5f)).toFloat()
        // Keeps llInputBtn as tall as the shadow layout around the input.
        binding.etInput.viewTreeObserver.addOnGlobalLayoutListener(llinputBtnListener)
        // Posted so the padding is applied after the input has been attached and laid out.
        binding.etInput.post {
            binding.etInput.setPadding(dp2px(24f), dp2px(12f), dp2px(54f), dp2px(12f))
        }

        // Starts disabled. The text watcher re-runs sendIsSelected on every edit.
        binding.btnSend.isEnabled = false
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

        // Web search and file attachment exclude each other. An open attach panel is collapsed,
        // and an attachment that is already shown blocks the toggle.
        binding.btnNet.setOnClickListener {
            if (isExpanded) {
                toast("联网搜索不支持文件")
                closeExpandedMore(binding)
            }
            if (binding.uploadFileContent.isVisible) {
                toast("联网搜索不支持文件")
                return@setOnClickListener
            }
            isNet = !isNet
            binding.btnNet.isSelected = isNet
            binding.btnNetIc.isSelected = isNet
            binding.btnNetText.isSelected = isNet
        }

        // Attachments are refused while web search is on, and while an image is already shown, so
        // at most one file is pending.
        binding.btnMore.setOnClickListener {
            if (isNet) {
                toast("联网搜索不支持文件")
                return@setOnClickListener
            }
            if (binding.uploadFileContent.isVisible) {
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

        // A true tag means an answer is streaming, so the press stops the stream and disables the
        // button until setSendImgStatus resets it. Otherwise it sends the analyzed file if one is
        // pending, or plain text.
        binding.btnSend.setOnClickListener {
            if (binding.btnSend.tag == true) {
                mSSEClient.closeSse()
                binding.btnSend.isEnabled = false
            } else {
                if (TextUtils.isEmpty(currentFileJson))
                    clickSendText(binding)
                else
                    clickSendFile(binding, currentFileJson ?: "")
            }
        }

        binding.moreCamera.setOnClickListener {
            startGetImage(binding, true)
        }
        binding.morePicture.setOnClickListener {
            startGetImage(binding)
        }

    }

    /**
     * Sends at most the first 100 characters as the new session name; a 150-character question
     * gives its first 100. The response only triggers a destroyed check.
     */
    fun reNameApi(reqId: String, name: String) {
        val request = UpdateSessionRequest()
        request.reqId = reqId
        request.act = name.take(100)
        mViewModel.updateDoctorSession(token ?: "", request) {
            if (isDestroyed) return@updateDoctorSession

        }
    }


    /**
     * Runs sendCallback only when a token exists. Without one the send is dropped and a token
     * fetch starts. With no session yet, one is created first, and the callback is skipped if the
     * screen was destroyed meanwhile.
     */
    fun checkIsCreateSession(binding: ActivityAiHomeDoctorBinding, sendCallback: () -> Unit) {
        if (TextUtils.isEmpty(token)) {
            toast("token为空，请稍后重试")
            mViewModel.getAccessToken()
            return
        }

        if (TextUtils.isEmpty(currentReqId)) {
            mViewModel.createDoctorSession(token ?: "", "4", item?.id) {
                if (isDestroyed) return@createDoctorSession
                currentReqId = it?.reqId
                sendCallback()
            }
        } else {
            sendCallback()
        }
    }


    /**
     * The user row carries the analyzed file JSON. Its content is null when the input is empty, so
     * only the file shows. currentFileList is left for onSendCallback, which sends the file ids
     * and then clears them.
     */
    fun clickSendFile(binding: ActivityAiHomeDoctorBinding, filejson: String) {

        checkIsCreateSession(binding) {
            sendCommon(binding, binding.etInput.text.toString()) {
                //添加用户的item用户显示发送文件问题的input和图文
                SessionDetailResult().apply {
                    chatRole = "user"
                    fileManager = filejson
                    if (TextUtils.isEmpty(binding.etInput.text.toString())) {
                        content = null
                    } else {
                        content = binding.etInput.text.toString()
                    }
                    msgList.add(this)
                }
                this@AiDoctorHomeActivity.currentFileJson = null
                binding.uploadFileContent.isVisible = false

                sendIsSelected(binding)
            }
        }

    }


    /**
     * Sends a suggestion or tool text as the question; the input box is not used.
     */
    fun sendSuggestedText(binding: ActivityAiHomeDoctorBinding, question: String, isDirectConclusion: Boolean = false) {
        checkIsCreateSession(binding) {
            sendCommon(binding, question, isDirectConclusion) {
                SessionDetailResult().apply {
                    content = question
                    chatRole = "user"
                    msgList.add(this)
                }
            }
        }

    }


    /**
     * The user row reads the input inside the callback, which runs before sendCommon clears the
     * input.
     */
    fun clickSendText(binding: ActivityAiHomeDoctorBinding) {
        checkIsCreateSession(binding) {
            sendCommon(binding, binding.etInput.text.toString()) {
                SessionDetailResult().apply {
                    content = binding.etInput.text.toString()
                    chatRole = "user"
                    msgList.add(this)
                }
            }
        }

    }

    /**
     * The order matters. The stream is opened first, the caller's callback then appends the user
     * row while the input still holds text, lastEdiText is set for onSendCallback, and only then
     * is the input cleared and the answer row appended.
     */
    fun sendCommon(binding: ActivityAiHomeDoctorBinding, sendQuestion: String, isDirectConclusion: Boolean = false, diffTypeCallback: () -> Unit) {
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(currentReqId)) {
            toast("token或者reqId为空,请重试")
            mViewModel.getAccessToken()
            return
        }
        // Hides the previous suggestions before a new answer starts.
        footer.visibility = View.GONE
        mAdapter.lastEmptyIsVisibility = false
        sendAndresend(binding, isDirectConclusion = isDirectConclusion)
        diffTypeCallback()
        lastEdiText = sendQuestion
        binding.etInput.setText("")
        // The answer bubble is added after the user bubble from diffTypeCallback. The stream
        // callbacks repaint the row holding currentBean.
        currentBean = SessionDetailResult().apply {
            // isConnected stays false until the first stream event arrives.
            isConnected = false
        }.apply { msgList.add(this) }
        binding.rvChat.scrollToPosition(mAdapter.itemCount - 1)
        mAdapter.notifyDataSetChanged()

        binding.btnScrollBottom.isVisible = true
    }

    /**
     * Opens the stream for the current session, passing reqId and token as query parameters.
     * questionId is null for a new question and is the answer id when regenerating.
     */
    fun sendAndresend(binding: ActivityAiHomeDoctorBinding, questionId: String? = null, isDirectConclusion: Boolean = false) {
        hideSoftKeyboard()
        rvChatScrollBottom(binding)
        mSSEClient.connectToSSE("${AIConstant.aiBaseHost()}/api/openChat/sse?reqId=${currentReqId}&satoken=$token", onEvent = { _, id, type, data ->
            try {
                // Events are ignored while isSwitchConversation is set. onSendCallback clears it
                // on each send.
                if (isSwitchConversation) return@connectToSSE
                val jsonObject = Gson().fromJson(data, AIResponseJson::class.java)

                // 处理思考内容
                if (!jsonObject.reasoningContent.isNullOrEmpty()) {
                    // The first chunk that carries reasoningContent switches the row into
                    // reasoning mode, unfolds it, starts the thinking timer and opens a think tag.
                    if (currentBean?.isReasoningContent == false) {
                        currentBean?.isReasoningContent = true
                        currentBean?.isFold = false
                        currentBean?.isThinking = true
                        currentBean?.startThinkTime = System.currentTimeMillis()
                        answerText.append("<think>")
                    }
                }

                // In reasoning mode, reasoning text is appended as it arrives. The first content
                // chunk closes the tag once and is appended after it; chunks r="a", r="b", c="X"
                // give "<think>ab</think>X".
                if (currentBean?.isReasoningContent == true) {
                    answerText.append(jsonObject.reasoningContent ?: "")
                    if (jsonObject.reasoningContent.isNullOrEmpty()) {
                        if (!jsonObject.content.isNullOrEmpty()) {
                            if (!answerText.contains("</think>"))
                                answerText.append("</think>")
                            answerText.append(jsonObject.content)
                        }
                    }
                } else {
                    // 检测服务器返回的 <think> 标签，自动进入思考模式
                    if (jsonObject.content?.contains("<think>") == true) {
                        // The server can also embed think tags inside content. Here only the flags
                        // and timer change, and the text is appended unchanged.
                        currentBean?.isFold = false
                        currentBean?.isThinking = true
                        currentBean?.startThinkTime = System.currentTimeMillis()
                    }
                    answerText.append(jsonObject.content ?: "")
                }

                currentBean?.isConnected = true
                // The whole accumulated text replaces content on each event, and the row is
                // redrawn through runOnUiThread.
                currentBean?.content = answerText.toString()
                runOnUiThread { chatAdapterNotifyItem(currentBeanPosition()) }

                // Throttles auto-scroll to at most once every 500 ms. lastTime is shared across
                // events.
                if (System.currentTimeMillis() - lastTime > 500) {
                    lastTime = System.currentTimeMillis()
                    runOnUiThread { smoothScrollByFooter(binding) }
                }

            } catch (e: Exception) {
            }

        }, onFailure = { _, t, response ->
            currentBean?.isThinking = false
            currentBean?.endThinkTime = System.currentTimeMillis()
            setSendImgStatus(binding, false)
            currentBean?.isConnected = true
            if (t is SocketTimeoutException) {
                // A timeout replaces the text with a timeout message, other errors with a
                // server-error message. A SocketException keeps whatever text was already
                // streamed.
                currentBean?.content = "连接服务器超时，请稍后再试。"
            } else if (t is SocketException) {
            } else {
                currentBean?.content = "服务器异常，请稍后再试。"
            }
            currentBean?.isComplete = true
            if (isSwitchConversation) return@connectToSSE
            runOnUiThread {
                // The row state has already been updated above; a conversation switch only skips
                // the redraw.
                chatAdapterNotifyItem(currentBeanPosition())
            }
        }, onClose = {
            currentBean?.isThinking = false
            currentBean?.endThinkTime = System.currentTimeMillis()
            setSendImgStatus(binding, false)
            currentBean?.isComplete = true
            currentBean?.isFold = true
            if (isSwitchConversation) return@connectToSSE
            runOnUiThread {
                // Finishes the row, folds its reasoning and restores the send icon.
                chatAdapterNotifyItem(currentBeanPosition())
            }

            if (currentBean?.isNeedGuess != false) {
                // Fetches follow-up suggestions for this answer unless the send result marked the
                // reply as awaiting more input (isNeedGuess false; null still fetches). The result
                // fills the footer.
                val request = SuggestedQuestionsRequest(currentReqId, currentBean?.askId, 2, 2, status, null, this.item?.lastMenstrual)
                if (status == "3") {
                    request.deliveryTime = deliveryTime
                }
                mViewModel.suggestedQuestions(token ?: "", request) {
                    if (isDestroyed) return@suggestedQuestions
                    initContentFooterView(binding, it.orEmpty())
                }
            }
            rvChatScrollBottom(binding)
        }, onSendCallback = {
            isSwitchConversation = false
            answerText.clear()
            setSendImgStatus(binding, true)
            sendContent = lastEdiText
            mViewModel.sendQuestionsToAiDoctor(token ?: "", currentReqId
                ?: "", lastEdiText, isNet, questionId, currentFileList, isDirectConclusion)
            currentFileList.clear()
        })
    }


    /**
     * Time of the last throttled auto-scroll during streaming.
     */
    var lastTime = 0L;

    /**
     * Updates the tag, isAnswering and the icon together on the UI thread. sendIsSelected relies
     * on the tag, so the order inside the block matters.
     */
    fun setSendImgStatus(binding: ActivityAiHomeDoctorBinding, isAnswering: Boolean) {
        runOnUiThread {
            binding.btnSend.tag = isAnswering
            this@AiDoctorHomeActivity.isAnswering = isAnswering
            if (isAnswering) {
                binding.btnSend.setImageResource(R.mipmap.ic_ai_theme_stop_answer)
            } else {
                binding.btnSend.setImageResource(com.daltalix.ai.R.drawable.selector_ai_ic_send_enable)
            }
            sendIsSelected(binding)
        }
    }

    /**
     * True when no upload is running. During an upload it is true only once an analyzed file id
     * has been recorded.
     */
    fun checkFileIsCanSend(): Boolean {
        if (!isUploading) return true
        return currentFileList.size > 0
    }


    /**
     * While an answer streams the button stays enabled so it can stop the stream. Otherwise it
     * needs text in the input and checkFileIsCanSend, so text is required even with an attachment.
     */
    fun sendIsSelected(binding: ActivityAiHomeDoctorBinding) {
        LogCommon.d(">>>>", "isAnswering:${isAnswering} checkFileIsCanSend:${checkFileIsCanSend()}  input:${binding.etInput.text.length > 0}")
        if (binding.btnSend.tag != null) {
            if (binding.btnSend.tag as Boolean) {
                binding.btnSend.isEnabled = true
            } else {
                binding.btnSend.isEnabled = checkFileIsCanSend() && binding.etInput.text.length > 0
            }
        } else {
            binding.btnSend.isEnabled = checkFileIsCanSend() && binding.etInput.text.length > 0
        }
    }

    /**
     * Opens the camera or the picker and passes the chosen media to uploadFIle.
     */
    private fun startGetImage(binding: ActivityAiHomeDoctorBinding, openCamera: Boolean = false) {
        AIConstant.selectImage(this, openCamera) {
            uploadFIle(binding, it)
        }

    }

    var currentFileList = mutableListOf<String>()
    var currentFileJson: String? = null
    /**
     * One MiB in bytes. The upload limit 10 * MB is 10,485,760 bytes.
     */
    var MB: Long = 1024L * 1024

    /**
     * For each non-null item it shows the attachment card, collapses the panel, makes sure a
     * session exists, checks the size, uploads, then asks the server to analyze the uploaded path
     * and url.
     */
    fun uploadFIle(binding: ActivityAiHomeDoctorBinding, localMedia: List<LocalMedia?>) {
        for (l in localMedia) {
            l?.let {
                binding.uploadFileContent.isVisible = true
                binding.btnUploadClose.setOnClickListener {
                    resetUploadContent(binding)
                }
                if (isExpanded) closeExpandedMore(binding)
                checkIsCreateSession(binding) {

                    val file = File(it.realPath)
                    if (file.length() > 10 * MB) {
                        resetUploadContent(binding)
                        toast("文件大于10m,请重新选择图片上传")
                        return@checkIsCreateSession
                    }
                    currentFileJson = null
                    isUploading = true
                    sendIsSelected(binding)
                    binding.uploadFilename.text = file.name
                    binding.uploadStatus.text = "上传中..."
                    binding.uploadStatus.setTextColor(Color.parseColor("#666666"))
                    binding.fileImage.isVisible = false
                    binding.progressBar.isVisible = true
                    binding.uploadStatus.isVisible = true

                    mAIHolder.uploadQiNiu(it.realPath) { success, path, url ->
                        if (success) {
                            binding.uploadStatus.text = "解析中..."
                            mViewModel.analyzeFiles(token ?: "", currentReqId ?: "", path, url, {
                                // If the card was closed during analysis, the result is dropped,
                                // so a closed attachment is never sent.
                                if (!binding.uploadFileContent.isVisible) return@analyzeFiles
                                isUploading = false

                                binding.uploadStatus.text = TimeUtils.formatFileSize(file.length())
                                binding.uploadStatus.isVisible = true
                                binding.fileImage.isVisible = true
                                binding.progressBar.isVisible = false
                                currentFileList.add(it?.id ?: "")
                                // A one-element JSON array of the analysis result. Once it is
                                // non-null, btnSend sends a file instead of text.
                                currentFileJson = Gson().toJson(arrayListOf(it))
                                sendIsSelected(binding)
                            }) {
                                // On analysis or upload failure the card stays with red error
                                // text. currentFileJson stays null, so a send goes out as plain
                                // text.
                                isUploading = false
                                binding.uploadStatus.text = "解析异常."
                                binding.uploadStatus.setTextColor(Color.parseColor("#F20404"))
                            }
                        } else {
                            isUploading = false
                            binding.uploadStatus.text = "上传异常.";
                            binding.uploadStatus.setTextColor(Color.parseColor("#F20404"))
                        }
                    }
                }

            }
        }

    }

    /**
     * Collapses the attach panel and rotates btnMore back to 0°.
     */
    fun closeExpandedMore(binding: ActivityAiHomeDoctorBinding) {
        isExpanded = false
        collapseLayout(binding.moreContentLayout, duration)
        binding.btnMore.animate().rotation(0f).setDuration(duration)
    }

    /**
     * Heights above 100 are treated as open. onKeyboardOpened is passed the stored
     * BaseApplication.keyboardHeight, not the reported height.
     */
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
        // Scrolls so the latest message stays visible above the keyboard.
        rvChatScrollBottom(binding)

    }

    private fun onKeyboardClosed() {
        isKeyboardOpened = false
    }

    /**
     * Drops any pending attachment: hides the card, clears the JSON and file ids, and re-checks
     * the send button.
     */
    fun resetUploadContent(binding: ActivityAiHomeDoctorBinding) {
        isUploading = false
        binding.uploadFileContent.isVisible = false
        currentFileJson = null
        currentFileList.clear()
        sendIsSelected(binding)
    }

    var latheight = 0

    /**
     * When true, stream callbacks stop updating the UI. onSendCallback clears it on every send.
     */
    var isSwitchConversation = false
    var isKeyboardOpened = false
    /**
     * Keeps llInputBtn the same height as mShadowLayout plus 15dp. It only posts a change when the
     * target differs from latheight, so the listener does not keep re-applying the same height.
     */
    val llinputBtnListener: ViewTreeObserver.OnGlobalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {

        override fun onGlobalLayout() {
            binding?.let {
                if (ViewCompat.isLaidOut(it.etInput)) {
                    val height =
                        it.mShadowLayout.height +
                            dp2px(15f)

                    if (latheight != height) {

                        LogCommon.d(">>>>>>", "--------etInput.height:${it.etInput.height}")

                        it.llInputBtn.post {
                            val param = it.llInputBtn.layoutParams
                            param.height = height
                            latheight = height
                            LogCommon.d(">>>>>>", "--------height${param.height}")
                            it.llInputBtn.layoutParams = param
                        }
                    }
                }
            }
        }
    }


    private fun currentBeanPosition(): Int {
        // Compares by reference, so it finds the exact object being streamed into whatever equals
        // does. It returns -1 if the row is not in the list.
        return msgList.indexOfFirst { it === currentBean }
    }

    private fun chatAdapterNotifyItem(position: Int) {
        // Adds headCount to turn a list index into an adapter position; index 3 with headCount 0
        // stays 3.
        mAdapter.notifyItemChanged(position + headCount)
    }

    /**
     * If the last row is not visible, it jumps to the last message (itemCount 8, footCount 1 gives
     * position 6). After 100 ms it scrolls further by that row's height to reveal its end. Passing
     * 0 targets the footer instead.
     */
    fun rvChatScrollBottom(binding: ActivityAiHomeDoctorBinding, footCountmp: Int = footCount) {
        runOnUiThread {

            val layoutManager = binding.rvChat.layoutManager as LinearLayoutManager
            val lastVisibleItem = layoutManager.findLastVisibleItemPosition()
            if (lastVisibleItem < mAdapter.itemCount - 1) {
                // 如果最新消息不在可视范围内，直接滚动到底部
                binding.rvChat.scrollToPosition(mAdapter.itemCount - 1 - footCountmp)
            }
            binding.rvChat.postDelayed({
                val layoutManager = binding.rvChat.layoutManager
                val viewItem = layoutManager?.findViewByPosition(mAdapter.itemCount - 1 - footCountmp)
                val height = viewItem?.measuredHeight ?: 0
                binding.rvChat.smoothScrollBy(0, height)
            }, 100)

        }
    }


    /**
     * Scrolls by the height of the last message row so a growing answer stays in view. If that row
     * is not laid out, the height is 0 and nothing moves.
     */
    private fun smoothScrollByFooter(binding: ActivityAiHomeDoctorBinding) {
        val layoutManager = binding.rvChat.layoutManager
        val viewItem = layoutManager?.findViewByPosition(mAdapter.itemCount - 1 - footCount)
        val height = viewItem?.measuredHeight ?: 0
        binding.rvChat.smoothScrollBy(0, height)
    }


}
