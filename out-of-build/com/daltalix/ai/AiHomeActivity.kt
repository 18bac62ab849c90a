/*
 * Runs the AI chat screen: a sliding pane with a session sidebar on the left, and on the right a
 * chat list, an input bar, a tool row and a strip of report images. A send goes through
 * checkIsCreateSession, which makes sure there is a token and a conversation id. It then goes
 * through sendCommon, which adds the user bubble and an empty AI bubble to msgList, and then
 * sendAndResend, which opens an SSE stream and posts the question once the stream connects.
 * Streamed chunks build up in tmpText and are written into currentBean, the bubble being filled.
 * The LiveData observers in observe() feed the sidebar, history pages, tools, token and answer ids
 * back into this shared state. The send button's tag holds the Boolean answering flag, and most
 * send paths read it to decide between stopping the stream and sending.
 */
package com.daltalix.ai

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.ai.agent.AgentDoctorHomeActivity
import com.daltalix.ai.agent.mental.MentalSupportAgentActivity
import com.daltalix.ai.bean.AIResponseJson
import com.daltalix.ai.bean.ReportUpload
import com.daltalix.ai.bean.ReportUploadStatus
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.bean.SuggestedQuestionsRequest
import com.daltalix.ai.bean.UpdateChatDetailRequest
import com.daltalix.ai.bean.conv.ConvRecordUiModel
import com.daltalix.ai.chat.SafeLinearLayoutManager
import com.daltalix.ai.chat.view.ThinkCardState
import com.daltalix.ai.databinding.ActivityAiHomeBinding
import com.daltalix.ai.databinding.ActivityAiHomeParentBinding
import com.daltalix.ai.databinding.ItemDialogAiReportItemImageAddBinding
import com.daltalix.ai.dialog.SourceDetailBottomSheetDialog
import com.daltalix.ai.network.bean.AiBizType
import com.daltalix.ai.network.bean.AiUpdateSessionRequest
import com.daltalix.ai.report.AIHealthReportActivity
import com.daltalix.ai.tool.BottomNearStateDebouncer
import com.daltalix.ai.tool.FirstItemStartDecoration
import com.daltalix.ai.utils.AIConstant
import com.daltalix.ai.utils.MMKVTools
import com.daltalix.ai.utils.TimeUtils
import com.daltalix.ai.widget.AiHealthArchiveCardData
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.base.basenew.BaseProxy
import com.daltalix.common.bean.Content
import com.daltalix.common.ext.dp2px
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.navigation.CommonNavigator
import com.daltalix.common.navigation.CommonRoute
import com.daltalix.common.status.PregnancyStatus
import com.daltalix.common.utils.KeyboardUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.collapseLayout
import com.daltalix.common.utils.copyStr
import com.daltalix.common.utils.expandLayout
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.ai.bean.UploadResult
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.net.SocketException
import java.net.SocketTimeoutException

/**
 * Binds the parent layout (sliding pane, left sidebar and contentView) to AIViewModel. Its fields
 * below are the mutable state that the send, stream and upload methods share.
 */
class AiHomeActivity : BaseNewVMActivity<ActivityAiHomeParentBinding, AIViewModel>() {

    companion object {
        /**
         * 开启页面
         * @param status 孕产状态
         * @param question 发送消息，直接到达ai聊天界面发送消息
         * @param pregnantCheckReportImagesList 孕检报告图片
         */
        @JvmStatic
        fun start(
            context: Context?,
            status: String,
            deliveryTime: String,
            question: String? = null,
            pregnantCheckReportImagesList: List<String>? = null
        ) {
            // Each extra key used here is read back in initViewVB or initDataVB under the same
            // name.
            val intent =
                Intent(context, AiHomeActivity::class.java)
                    .putExtra("status", status)
                    .putExtra("deliveryTime", deliveryTime)
                    .putExtra("question", question)
            // The image list goes into the intent only when it is non-empty, so for a null or
            // empty list getStringArrayListExtra later returns null and
            // addPregnantCheckReportImage does nothing.
            pregnantCheckReportImagesList?.takeIf { it.isNotEmpty() }?.let {
                intent.putStringArrayListExtra(
                    "pregnantCheckReportImagesList",
                    ArrayList(it)
                )
            }
            // The safe call means a null context starts nothing. The intent is still built first.
            context?.startActivity(intent)
        }
    }

    /**
     * Comes either from MMKV in initDataVB or from tokenLiveData as "Bearer " plus the token
     * value. When it is empty, the upload and send paths show a toast, call getAccessToken and
     * stop.
     */
    var token: String? = null
    /**
     * Passed in every suggestion request. The tools observer also uses it to choose which server
     * tool group ("ai_tool_1" to "ai_tool_4") fills the tool row.
     */
    var status = ""
    var deliveryTime = ""
    private var question: String? = null
    private var isExpanded = false
    /**
     * Builds the full text of the answer being streamed. It is cleared in onSendCallback and by
     * the re-answer button, and after each event it is copied whole into currentBean.content.
     */
    var tmpText = StringBuilder()
    /**
     * Read by the head and footer suggestion callbacks to refuse a new question. The send paths
     * read the send button's tag for the answering state instead.
     */
    var isAnswering = false
    /**
     * Gates every automatic scroll. It is switched off when the user drags upward, switched back
     * on when a drag ends near the bottom, and reset to true by each sendCommon.
     */
    private var canAutoScroll = true
    /**
     * Duration in milliseconds of both the expand and collapse of the "more" panel and the
     * rotation of btnMore.
     */
    private var duration = 100L
    /**
     * Null means no conversation has been opened yet. checkIsCreateSession creates one before
     * sending, and chatRvReset sets it back to null. It is also the conversationId in the SSE URL.
     */
    var currentReqId: String? = null      //每个会话的id,对应不同的sse和消息
    /**
     * The text that onSendCallback posts to the AI. sendCommon sets it to the new question, and
     * the re-answer button sets it to the message above the answer.
     */
    var lastEdiText = ""
    var isKeyboardOpened = false
    /**
     * True while the single image uploads. While it is true, checkFileIsCanSend lets a send
     * through only if currentFileList already holds a URL.
     */
    var isUploading = false
    /**
     * A JSON array with one UploadResult for the uploaded image. When it is non-null and no
     * readable report is ready, the send button goes to clickSendFile instead of clickSendText.
     */
    var currentFileJson: String? = null
    /**
     * URLs attached to the next question. Image uploads, report checks and the intent images all
     * add to it. onSendCallback posts a copy and then clears it, and resetUploadContent clears it
     * too.
     */
    var currentFileList: MutableList<String> = mutableListOf()   //可以上传多张图片
    /**
     * The message that stream events write into. It is normally the empty AI bubble from
     * sendCommon. For a report request it is the pending item from addAskHealthReportMsg, which
     * the answer observer then swaps for the bubble from addGenerateReportMsg.
     */
    var currentBean: SessionDetailResult? = null //当前sse对应的消息体
    var pregnantCheckReportImagesList: List<String>? = null
    /**
     * Once set, addPregnantCheckReportImage returns at once. Both the token and the sidebar
     * observers call it, and this flag keeps the intent images from being added twice.
     */
    var isInitPregnantCheckReportImage = false
    /**
     * Copied from lastEdiText when the question is posted. The answer observer uses it as the
     * title if it is non-empty, then clears it.
     */
    var sendContent = ""
    /**
     * When true, the history observer shows the head view whatever the page holds. Selecting a
     * conversation in the sidebar sets it to false.
     */
    var isNewChatShowHead = true
    /**
     * Set to true when another conversation is picked. The old stream's event, failure and close
     * callbacks then return early, and onSendCallback of the next send sets it back to false.
     */
    var isSwitchConversation = false // 是否切换了会话

    /**
     * Built with this screen's lifecycleScope. Its data list is msgList itself, handed over
     * through setNewInstance.
     */
    private val aiChatAdapter by lazy { AIChatAdapter(this, lifecycleScope) }

    private val toolsAdapter by lazy { AIToolsAdapter() }

    private var headView: View? = null
    /**
     * Assigned in initContentView. The scroll listener, sendCommon and initContentFooterView read
     * it, so none of them may run before initContentView.
     */
    private lateinit var footer: View

    /**
     * The trailing "add" tile of the report strip. A click opens the image picker for the slots
     * still free.
     */
    private val reportAddView by lazy {
        ItemDialogAiReportItemImageAddBinding.inflate(
            layoutInflater
        ).apply {
            root.setOnClickListener {
                addListAndUpload(root)
            }
        }
    }

    var reportFileUrls: String? = null
    /**
     * Horizontal list of report images with reportAddView as its footer. Tapping an item that has
     * a URL opens a preview of that one image.
     */
    private val mReportAdapter by lazy {
        AIReportAdapter().apply {
            addFooterView(reportAddView.root, -1, LinearLayout.HORIZONTAL)
            setOnItemClickListener { adapter, view, position ->
                val item = getItem(position)
                if (!TextUtils.isEmpty(item.url)) {
                    this@AiHomeActivity.getStoragePermissionAndPreviewImg(0, arrayListOf(item.url.orEmpty()))
                }
            }
        }
    }

    /**
     * One stream client for the whole screen. closeSse stops the current answer (stop button,
     * conversation switch), and disconnect runs in onDestroy.
     */
    private val mSSEClient by lazy {
        SSEClient()
    }

    private val mAIHolder by lazy {
        AIHomeHolder(this)
    }


    /**
     * The list shown by aiChatAdapter. Messages are appended or cleared here and then notified.
     * History pages are inserted at index 0.
     */
    val msgList = mutableListOf<SessionDetailResult>()

    override fun viewModelClass(): Class<AIViewModel> {
        return AIViewModel::class.java
    }

    /**
     * Reads the extras, pads both panes by the status bar height, and wires the sidebar's rename,
     * delete and select callbacks before the content and bottom views.
     */
    override fun ActivityAiHomeParentBinding.initViewVB() {
        status = intent.getStringExtra("status") ?: ""
        deliveryTime = intent.getStringExtra("deliveryTime") ?: ""
        pregnantCheckReportImagesList =
            intent.getStringArrayListExtra("pregnantCheckReportImagesList")
        setTopviewGone()
        StatusBarUtils.setTranslucentBar(window, true, false, true)
        contentView.root.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)
        leftView.setPadding(0, StatusBarUtils.getStatusBarHeight(), 0, 0)

        mAIHolder.initTopView(contentView) {
            slidingPaneLayout.openPane()
        }
        // Rename: sends the new name with AiUpdateSessionRequest, then reloads the sidebar. The
        // isDestroyed check skips UI work when the reply arrives after the screen has closed.
        mAIHolder.initLeftView(binding, {
            val lBean = AiUpdateSessionRequest(it.reqId, it.act)
            mViewModel.updateAiSession(token ?: "", lBean) {
                if (isDestroyed) return@updateAiSession
                mViewModel.sessionRecordSidebar(token ?: "")
                toast("重命名成功")
            }
        }, { item ->
            mViewModel.removeSession(item.reqId ?: "", token ?: "") {
                if (isDestroyed) return@removeSession
                mAIHolder.removeLeftItem(item)
                if (item.reqId == currentReqId){
                    chatRvReset(contentView)
                }
            }
        }, {

            // Select: closes the running stream first and sets isSwitchConversation, so that late
            // events of the old answer are dropped. Only then does it switch currentReqId and
            // clear the list.
            mSSEClient.closeSse()
            isSwitchConversation = true
            currentReqId = it.reqId
            resetChatListSafely(contentView)
            // 加载新的历史记录
            isNewChatShowHead = false
            headView?.visibility = View.GONE
            // Loads the first history page of the chosen conversation. It passes false where the
            // pull-to-refresh listener passes true.
            mViewModel.aiSessionDetailLoadMore(
                currentReqId ?: "", token ?: "",
                aiChatAdapter.loadMoreModule, false
            )
        })

        initContentView(contentView)
        initBottomView(contentView)

        // The new-chat button in the pane closes the sidebar and resets the chat. chatRvReset only
        // shows a toast if no conversation is open.
        newChatInPane.setOnClickListener {
            slidingPaneLayout.closePane()
            chatRvReset(binding.contentView)
        }

        setupKeyboardListener()
        initToolsAboveInputLayout()
    }

    /**
     * Builds the tool row above the input with one local health-report tool and a horizontal
     * report strip. The tools observer later puts server tools in front of this local tool.
     */
    private fun initToolsAboveInputLayout() {
        TimLog.i("add health report tool")
        RvUtils.with(this)
            .layoutManager(
                LinearLayoutManager(
                    this,
                    LinearLayoutManager.HORIZONTAL,
                    false
                )
            )
            .adapter(toolsAdapter)
            .into(this.binding.contentView.recyclerViewTools)
        this.binding.contentView.recyclerViewTools.addItemDecoration(FirstItemStartDecoration(18f.dp2px()))
        // Its pageUrl "healthReport" is caught by the click listener below and leads to
        // sendGenerateHealthReportMsg.
        val reportTool = Content(
            title = "健康报告",
            image = "android.resource://com.daltalix.fhrinstrumentspro/mipmap/ic_mine_health_report",
            pageUrl = "healthReport"
        )
        toolsAdapter.setNewInstance(mutableListOf(reportTool))
        RvUtils.with(this)
            .layoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
            .adapter(mReportAdapter)
            .into(this.binding.contentView.recyclerViewReports)
        // Three kinds of tool click: report interpretation opens the report strip, "healthReport"
        // asks for a health report, and any other pageUrl is handed to the ARouter jump proxy.
        toolsAdapter.setOnItemClickListener { adapter, view, position ->
            val item = toolsAdapter.getItem(position)
            TimLog.i("tools adapter clicked: $item")
            // Report interpretation refuses to open a second time while the strip is visible.
            // Otherwise it shows an empty strip and sets up its close buttons.
            if (item.pageUrl.equals("AngelDoctor://ReportInterpret")) {
                if (this.binding.contentView.recyclerViewReports.isVisible) {
                    toast("已经打开报告解读了")
                    return@setOnItemClickListener
                }
                isShowReportView(true)
                mReportAdapter.setNewInstance(mutableListOf())
                // Closing an item below the limit of 5 shows the add tile again. Removing the last
                // one hides the whole strip.
                mReportAdapter.setOnItemChildClickListener { _, view, position ->
                    if (view.id == R.id.btnClose) {
                        mReportAdapter.removeAt(position)
                        if (mReportAdapter.data.size < 5) {
                            reportAddView.root.isVisible = true
                        }
                        if (mReportAdapter.data.isEmpty()) {
                            isShowReportView(false)
                        }
                    }
                }
                // 配置进入页面后，提示用户进行操作
                mAIHolder.showReportRead(this, {
                    if (mReportAdapter.data.isEmpty()) {
                        isShowReportView(false)
                    } else {
                        isShowReportView(true)
                    }
                }) { base, anchorV ->
                    mAIHolder.openReportIMGTypePopUpWindowBottom(
                        this,
                        anchorV,
                        5,
                        { base.dismiss() },
                        { path ->
                            selectPath(path)
                        })
                }
            } else if (item.pageUrl.equals("healthReport")) {
                TimLog.i("check if can generate health report and if can start generate")
                sendGenerateHealthReportMsg()
            } else {
                // The result of navigation() is cast to BaseProxy, and the tool's pageUrl is
                // passed to its jumputils.
                val proxy = ARouter.getInstance().build("/utils/jumpUitls").navigation() as BaseProxy
                proxy.jumputils(this, item.pageUrl)
            }
        }
    }

    /**
     * The token is stored under a key that ends with the user id. With no token it asks for one,
     * and tokenLiveData then loads the sidebar and head data. With a token it loads them here.
     */
    override fun ActivityAiHomeParentBinding.initDataVB() {
        token = MMKVTools.decode("ai_key_token" + AIConstant.userId, "")
        TimLog.i("ai home access token loaded: ${!TextUtils.isEmpty(token)}")
        if (TextUtils.isEmpty(token)) {
            TimLog.i("token is empty try to get access token")
            mViewModel.getAccessToken()
        } else {
            mViewModel.sessionRecordSidebar(token ?: "")
            headerApiData()
        }

        mAIHolder.setTitle(contentView, getString(R.string.ai_home_title))
        headView?.visibility = View.VISIBLE

        mViewModel.getMainPagerToolsNew()
        // The question passed in the intent is kept here. onResume or the token observer sends it
        // through sendMessageDirectly once a token exists.
        question = intent.getStringExtra("question")
    }

    fun addListAndUpload(view: View) {
        // The picker limit is the number of free slots. For example, with 3 reports in the strip
        // the picker allows 2 more.
        val size = mReportAdapter.data.size
        mAIHolder.openReportIMGTypePopUpWindow(this, view, 5 - size) { path ->
            selectPath(path)
        }
    }

    /**
     * Adds the chosen image, starts its upload at once, hides the add tile when the strip reaches
     * 5, and shows the strip while it holds anything.
     */
    private fun selectPath(path: String) {
        TimLog.i("select path: $path")
        val reportUpload = ReportUpload(filePath = path)
        mReportAdapter.addData(reportUpload)
        uploadReportFile(reportUpload)
        if (mReportAdapter.data.size == 5) {
            reportAddView.root.isVisible = false
        }
        if (mReportAdapter.data.isEmpty()) {
            isShowReportView(false)
        } else {
            isShowReportView(true)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun uploadReportFile(reportUpload: ReportUpload) {
        if (TextUtils.isEmpty(token)) {
            toast("token为空，请稍后重试")
            mViewModel.getAccessToken()
            return
        }
        val filePath = reportUpload.filePath ?: return
        mAIHolder.uploadQiNiu(filePath) { success, _, url ->
            if (success) {
                reportUpload.status = ReportUploadStatus.UPLOADED
                mReportAdapter.notifyDataSetChanged()
                // 解读
                mViewModel.reportValid(token ?: "", arrayListOf(url), {
                    if (isDestroyed)
                        return@reportValid
                    reportUpload.status = ReportUploadStatus.READEDERROR
                    mReportAdapter.notifyDataSetChanged()
                    sendIsSelected(this.binding.contentView)
                }) { result ->
                    if (isDestroyed)
                        return@reportValid
                    // A readable value of 1 marks the report as READED, and any other value marks
                    // it UNREADED. Only READED reports count in getReportUrls.
                    reportUpload.status = if (result?.readable?.toInt() == 1) {
                        ReportUploadStatus.READED
                    } else ReportUploadStatus.UNREADED
                    reportUpload.url = url
                    mReportAdapter.notifyDataSetChanged()
                    // The URL joins currentFileList for both READED and UNREADED results, so it is
                    // posted with the next question.
                    currentFileList.add(url)
                    sendIsSelected(this.binding.contentView)
                }
            } else {
                reportUpload.status = ReportUploadStatus.UPLOADEDERROR
                mReportAdapter.notifyDataSetChanged()
                isUploading = false
                sendIsSelected(this.binding.contentView)
            }
        }
    }

    /**
     * Showing the strip also collapses the "more" panel. btnMore refuses to open while the strip
     * is visible, so the two never show together.
     */
    fun isShowReportView(isShow: Boolean) {
        if (isShow) {
            this.binding.contentView.recyclerViewReports.isVisible = true
            closeExpandedMore(this.binding.contentView)
        } else {
            this.binding.contentView.recyclerViewReports.isVisible = false
        }
    }

    // 所有报告都已得到上传或解读的结果
    fun isReportApiAllComplete(): Boolean {
        // A report counts as done once it has a final state. UPLOADED, or any other state, still
        // counts as pending. For example [READED, UPLOADED] gives 1 of 2, so false. An empty strip
        // gives 0 == 0, so true.
        val completeCount = mReportAdapter.data.count {
            it.status == ReportUploadStatus.READED || it.status == ReportUploadStatus.UNREADED ||
                it.status == ReportUploadStatus.UPLOADEDERROR || it.status == ReportUploadStatus.READEDERROR
        }
        return completeCount == mReportAdapter.data.size
    }

    // 可解读报告的地址，以逗号拼接
    fun getReportUrls(): String? {
        // Joins the URLs of READED reports only. For example READED a, UNREADED b, READED c gives
        // "a,c". With none it returns null, and the send button then goes to a text or image send.
        val urls = mReportAdapter.data.filter { it.status == ReportUploadStatus.READED }.map { it.url }
        val reportUrls = if (urls.isNotEmpty()) urls.joinToString(",") else null
        LogCommon.d(">>", "报告列表：$reportUrls")
        return reportUrls
    }

    /**
     * Requires a non-empty strip with every report in a final state and at least one READED. For
     * example [UNREADED, UPLOADEDERROR] is finished but not sendable.
     */
    fun checkIsCanSendReport(): Boolean {
        val finishedCount = mReportAdapter.data.count {
            when (it.status) {
                ReportUploadStatus.READED,
                ReportUploadStatus.READEDERROR,
                ReportUploadStatus.UNREADED,
                ReportUploadStatus.UPLOADEDERROR -> true
                else -> false
            }
        }
        val readableCount = mReportAdapter.data.count { it.status == ReportUploadStatus.READED }
        return mReportAdapter.data.isNotEmpty() && finishedCount == mReportAdapter.data.size && readableCount > 0
    }

    override fun observe() {
        super.observe()
        // Picks the tool group that matches status. For VIP users it removes the
        // report-interpretation entry. It then appends what the adapter already holds (the local
        // health-report tool) after the server tools.
        mViewModel.getMainPagerToolsNewLiveData.observe(this) {
            TimLog.i("head config, tools live data ${it.toJson()}")
            if (it != null) {
                val result = when (status) {
                    "0" -> {
                        it.first { item -> item.code == "ai_tool_1" }
                    }

                    "1" -> {
                        it.first { item -> item.code == "ai_tool_2" }

                    }

                    "4" -> {
                        it.first { item -> item.code == "ai_tool_3" }
                    }

                    else -> {
                        it.first { item -> item.code == "ai_tool_4" }
                    }
                }
                TimLog.json("current ai tools: ${result.toJson()}")
                val isVip = BaseApplication.getInstance().userIsVip ?: false
                val content = if (isVip) {
                    result.content?.filter { item -> item.pageUrl != "AngelDoctor://ReportInterpret" }
                        ?.toMutableList()
                } else result.content?.toMutableList()
                val defaultList = toolsAdapter.data
                if (defaultList.isNotEmpty() && content != null) {
                    content.addAll(defaultList)
                }
                toolsAdapter.setNewInstance(content)
            }
        }
        // Fires when the question post returns its ids. When currentBean is the pending report
        // request (itemType 4), it adds that to the list and calls addGenerateReportMsg. That call
        // replaces currentBean, so the ids and sources below land on the new report bubble.
        mViewModel.askAnswerResultLiveData.observe(this) { askAnswerResult ->
            TimLog.i("answer result: $askAnswerResult")
            if (askAnswerResult != null){
               if (currentBean?.itemType == 4) {
                    TimLog.i("add ask health report to msg list")
                   msgList.add(currentBean!!)
                   binding.contentView.rvChat.scrollToPosition(aiChatAdapter.itemCount - 1)
                   aiChatAdapter.notifyDataSetChanged()
                   addGenerateReportMsg()
                }

                currentBean?.askId = askAnswerResult.askId
                currentBean?.id = askAnswerResult.answerId
                sendIsSelected(this.binding.contentView)
                //todo 点击的是文件发送，就不用修改title
                if (!TextUtils.isEmpty(sendContent)) {
                    mAIHolder.setTitle(this.binding.contentView, sendContent)
                }
                //发出消息之后，清空
                isShowReportView(false)
                mReportAdapter.setNewInstance(mutableListOf())
                currentBean?.sources = askAnswerResult.sources
                // Compares by identity (!==) so currentBean is left out of its own check. For
                // example, if an earlier message already shows the card, the current one gets
                // false even when sources are present.
                val hasPersistedHealthArchiveCard =
                    msgList.any { it !== currentBean && it.shouldShowHealthArchiveCard }
                // 流式响应先插入空 AI 消息，再由 result 补数据。
                // 整个对话列表最多只显示一张册子，所以这里根据前面已有消息是否持久化册子决定当前是否展示。
                currentBean?.shouldShowHealthArchiveCard =
                    !askAnswerResult.sources.isNullOrEmpty() && !hasPersistedHealthArchiveCard
                // The week text is filled in only when the pregnancy status converts to 0. Every
                // other field is copied as it is, and all of them can be null.
                val pregnancyInfo = AccountHelper.getPregnancyInfo()
                currentBean?.healthArchiveCardData = AiHealthArchiveCardData(
                    pregnancyStatusText = pregnancyInfo?.statusString,
                    pregnancyWeekText = pregnancyInfo
                        ?.takeIf { it.status?.toInt() == 0 }
                        ?.getWeekString("%d周+%d天"),
                    frontHeight = pregnancyInfo?.frontHeight,
                    frontWeight = pregnancyInfo?.frontWeight,
                    pastHistory = pregnancyInfo?.pastHistory
                )
            }
            sendContent = ""
        }
        // Each answer's related tools arrive with their askId, and the adapter attaches them to
        // the message that carries that id.
        mViewModel.updateAiAnswerRelatedToolsLiveData.observe(this) { toolResult ->
            val (askId, tools) = toolResult
            aiChatAdapter.updateToolList(askId, tools)
        }
        // Stores the token as "Bearer " plus its value, then does everything that was waiting for
        // it: sidebar, head data, the pending intent question and the intent report images.
        mViewModel.tokenLiveData.observe(this) {
            TimLog.i("access token ai home refreshed: ${it != null}")
            token = "Bearer ${it?.tokenValue}"
            MMKVTools.encode("ai_key_token" + AIConstant.userId, token)
            mViewModel.sessionRecordSidebar(token ?: "")
            headerApiData()
            question?.let { que ->
                sendMessageDirectly(que)
            }
            addPregnantCheckReportImage(this.binding.contentView)
        }
        // Groups sessions under date headers. For the first session a header is added only if
        // getDateStatus returns one of the four listed labels. After that, a new header appears
        // whenever the label changes. For example, labels A, A, B give header A, s1, s2, header B,
        // s3.
        mViewModel.slidListLiveData.observe(this) {
            val list = it?.toMutableList() ?: mutableListOf()
            val newList = mutableListOf<ConvRecordUiModel>()
            var act = ""
            list.forEach { session ->
                if (session.reqId == currentReqId) {
                    session.selected = true
                    mAIHolder.setTitle(this.binding.contentView, session.content ?: "")
                }
                val result = mAIHolder.getDateStatus(session.updateTime ?: "")
                if (act == "") {
                    when (result) {

                        "今天" -> {
                            addTimeTitle(newList, "今天")

                        }

                        "昨天" -> {
                            addTimeTitle(newList, "昨天")
                        }

                        "前天" -> {
                            addTimeTitle(newList, "前天")
                        }

                        "更早" -> {
                            addTimeTitle(newList, "更早")
                        }
                    }
                } else {
                    if (act != result) {
                        addTimeTitle(newList, result)
                    }
                }
                act = result
                newList.add(session)
            }
            mAIHolder.setLeftViewData(newList)
            addPregnantCheckReportImage(this.binding.contentView)
        }
        //todo 历史记录的接口返回值
        mViewModel.historySessionDetailResultLiveData.observe(this) {
            // Decides whether the head view shows. A new chat always shows it. Otherwise it shows
            // only when both the adapter and this page are empty, and it switches
            // isNewChatShowHead back on in that case.
            this.binding.contentView.srlRefresh.isRefreshing = false
            if (isNewChatShowHead)
                headView?.visibility = View.VISIBLE
            else {
                lastDetailSize = aiChatAdapter.data.size
                if (lastDetailSize <= 0 && (it?.size ?: 0) <= 0) {
                    isNewChatShowHead = true
                    headView?.visibility = View.VISIBLE
                } else {
                    headView?.visibility = View.GONE
                }
            }
            // An empty page gives a toast only when there are already messages. A null page stops
            // here after the refresh indicator is cleared.
            if (it.isNullOrEmpty()) {
                if (aiChatAdapter.data.isNotEmpty()) {
                    toast("已经没有数据了")
                }
            }
            if (it == null) return@observe
            it.forEach { item ->
                //todo 后续应该改成服务端传值
                item.itemType = if (item.chatRole != "user") {
                    if (item.messageType.equals("HEALTH_REPORT", ignoreCase = false)) 5 else 2
                } else 3
                if (item.chatRole != "user") {
                    item.isComplete = true
                    item.isThinking = false
                }
                // 历史记录的思考内容拼接到正文前
                if (item.chatRole != "user" && !TextUtils.isEmpty(item.reasoningContent)) {
                    item.content = "<think> ${item.reasoningContent} </think> ${item.content}"
                    item.thinkCardState = ThinkCardState(
                        isThinkingCollapsed = false,
                        hasCache = true,
                        isContentCollapsed = false,
                        isImageCollapsed = false,
                        isExpandedAll = false
                    )
                }
                // History items never show the health-archive card. Only a fresh answer can turn
                // it on, in the answer observer.
                item.shouldShowHealthArchiveCard = false
            }
            val newList = mutableListOf<SessionDetailResult>()
            newList.addAll(it.toMutableList())

            // The page is reversed and then inserted in front of the current messages. For
            // example, a page [c, b, a] puts a, b, c before the existing list.
            val list = newList.reversed()
            msgList.addAll(0, list)
            aiChatAdapter.setNewInstance(msgList)
            if (newList.isNotEmpty()) {
                // After a non-empty page, the list is nudged up by 50 dp after 100 ms.
                this.binding.contentView.rvChat.postDelayed({
                    this.binding.contentView.rvChat.smoothScrollBy(0, -50f.dp2px())
                }, 100)
            }
            // Only the first page scrolls to the bottom. Older pages loaded by pull-to-refresh
            // keep the position.
            if (mViewModel.historySessionDetailLoadMorePageBean.pageNo <= 1) {
                rvChatScrollBottom(this.binding.contentView, footCount)
            }
            resetUploadContent(this.binding.contentView)
        }
        // The first agent in the list is kept as currentMdt, which the "mentalSupport" and
        // "askExpert" suggestions open.
        mViewModel.mdtAgentList.observe(this) {
            mViewModel.headManger.currentMdt = it[0]
        }
        //注册AI token的全局更新
        LiveEventBus.get("liveevent_key_ai_token_refresh").observe(this) {
            if (it as Boolean)
                mViewModel.getAccessToken()
        }

    }

    /**
     * The number of footer items after the last message. Positions of the last message are
     * computed as itemCount - 1 - footCount.
     */
    private var lastDetailSize = 0
    var footCount = 1

    /**
     * Asks for head-view suggestions with scene 1 and loads the head config. The delivery time is
     * added only when the status maps to Delivered and a time was given.
     */
    private fun headerApiData() {
        TimLog.i("header api status: $status")
        val req = SuggestedQuestionsRequest(scene = 1, status = status)
        if (PregnancyStatus.from(status) == PregnancyStatus.Delivered &&
            !TextUtils.isEmpty(deliveryTime)
        ) {
            req.deliveryTime = deliveryTime
        }
        mViewModel.suggestedQuestions(token ?: "", req) {
            if (isDestroyed)
                return@suggestedQuestions
            mAIHolder.setHeadViewData(it)
        }
        mViewModel.loadHeaderConfig(token ?: "")
    }

    /**
     * Header rows use the first constructor value 1 and carry only the date label as content.
     */
    fun addTimeTitle(list: MutableList<ConvRecordUiModel>, title: String) {
        list.add(ConvRecordUiModel(1, content = title))
    }

    /**
     * Bytes in one mebibyte. uploadFileByPath rejects images larger than 10 of these.
     */
    var MB = 1024 * 1024L

    @SuppressLint("NotifyDataSetChanged")
    fun initContentView(binding: ActivityAiHomeBinding) {
        RvUtils.with(this)
            .layoutManager(
                SafeLinearLayoutManager(this)
            )
            .adapter(aiChatAdapter)
            .into(binding.rvChat)
        // With no item animator, the many notifyItemChanged calls during streaming redraw a bubble
        // without running change animations.
        binding.rvChat.itemAnimator = null
        binding.rvChat.overScrollMode = View.OVER_SCROLL_NEVER
        // 滚动监听器
        binding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Shows the scroll-to-bottom button while the bottom target is away from the
                // bottom edge. This uses the debounced value from isBottomTargetNearBottom.
                val isNearBottom = isBottomTargetNearBottom(
                    recyclerView = recyclerView,
                    footerShown = footer.isVisible,
                    footerCount = footCount,
                    thresholdPx = 100
                )

                binding.btnScrollBottom.visibility = if (isNearBottom) View.GONE else View.VISIBLE

                // A drag upward stops auto-scroll. A drag that reaches the bottom area turns it
                // back on, so a user reading older text is not pulled down by new chunks.
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // 用户手动向上滚动，停止自动滚动
                    if (dy < 0) {
                        canAutoScroll = false
                    }
                }

                // 如果用户手动滚动到了底部附近，自动恢复自动滚动
                if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING &&
                    isNearBottom
                ) {
                    canAutoScroll = true
                }
            }
        })
        aiChatAdapter.setNewInstance(msgList)
        binding.srlRefresh.setColorSchemeColors(Color.parseColor("#fffa4d93"))
        // Pulling down loads an older page of the current conversation into msgList through the
        // history observer.
        binding.srlRefresh.setOnRefreshListener {
            mViewModel.aiSessionDetailLoadMore(
                currentReqId ?: "", token ?: "",
                aiChatAdapter.loadMoreModule,
                true
            )
        }

        aiChatAdapter.setOnItemChildClickListener { adapter, view, position ->
            val item = aiChatAdapter.getItem(position)
            when (view.id) {
                R.id.btnCopy -> {
                    if (item.contentCopy != null)
                        item.contentCopy!!.copyStr()
                    else
                        toast("无可用回答复制")
                }

                //todo 这个重新回答的功能有点不清楚意义
                R.id.btnRefresh -> {
                    adapter as AIChatAdapter
                    val lastItem = adapter.getItemOrNull(position - 1)
                    if (!TextUtils.isEmpty(lastItem?.content)) {
                        tmpText.clear()
                        lastEdiText = lastItem?.content ?: ""
                        currentBean = item
                        item.content = ""
                        chatAdapterNotifyItem(position)
                        sendAndResend(binding, questionId = item.id)
                    }

                }

                // Like toggles: null becomes true, true becomes null, and false becomes true. The
                // new value is saved on the server, then the row is redrawn with the "update"
                // payload.
                R.id.btnLike -> {
                    val request = UpdateChatDetailRequest()
                    if ((item.liked != null)) {
                        if (item.liked!!) {
                            //取消赞
                            item.liked = null
                        }else{
                            item.liked = true
                        }
                    }else{
                        item.liked = true
                    }
                    request.liked = item.liked
                    request.requestId = item.reqId
                    request.id = item.id
                    mViewModel.updateConversationMessage(token ?: "",request){
                        if (isDestroyed)
                            return@updateConversationMessage
                        chatAdapterNotifyItem(position,true)
                    }
                }

                // Dislike toggles: null becomes false, false becomes null, and true becomes false.
                // It uses the same save and redraw as like.
                R.id.btnUnLike -> {
                    val request = UpdateChatDetailRequest()
                    if ((item.liked != null)) {
                        if (!item.liked!!) {
                            //取消踩
                            item.liked = null
                        }else{
                            item.liked = false
                        }
                    }else{
                        item.liked = false
                    }
                    request.liked = item.liked
                    request.requestId = item.reqId
                    request.id = item.id
                    mViewModel.updateConversationMessage(token ?: "",request){
                        if (isDestroyed)
                            return@updateConversationMessage
                        chatAdapterNotifyItem(position,true)
                    }
                }

                R.id.videoArrowImg -> {
                    mAIHolder.showVideoListBottomSheet(item.knowledgeVideoList)
                }

                R.id.aiHealthReportDetailBtn -> {
                    // 报告详情
                    TimLog.i("detail report: ${item.content}")
                    item.content?.let { content ->
                        AIHealthReportActivity.start(this, content)
                    }
                }
                // While an answer runs (tag true) it only shows a toast, and the text depends on
                // whether the last message is a report bubble. Otherwise "checkHealthReport" leads
                // to sendGenerateHealthReportMsg.
                R.id.chatGenerateReportBtn -> {
                    TimLog.i("generate health report from card")
                    if (binding.btnSend.tag as? Boolean == true) {
                        if (msgList.lastOrNull()?.itemType == 5) {
                            toast("报告生成中，请稍后...")
                        } else
                            toast("请先等待回答完成或中断回答")
                    } else {
                        sendSuggestedText(binding, "checkHealthReport")
                    }
                }
            }
        }
        aiChatAdapter.setOnSourceClick {
            SourceDetailBottomSheetDialog.newInstance(it)
                .show(this.supportFragmentManager, "SourceDetailBottomSheetDialog")
        }
        aiChatAdapter.setOnHealthArchiveDetailClick {
            CommonNavigator.navigate(this, CommonRoute.CompleteProfile)
        }
        // The head view's refresh callback reloads the head data. A suggestion tap sends that text
        // unless isAnswering is set.
        headView = mAIHolder.initContentHeadView(mViewModel.headManger, {
            headerApiData()
        }) {
            if (isAnswering) {
                toast("请先等待回答完成或中断回答")
            } else {
                sendSuggestedText(binding, it)
            }
        }
        headView?.let { aiChatAdapter.addHeaderView(it) }
        // The footer holds follow-up suggestions. It starts hidden and is shown by
        // initContentFooterView when suggestions arrive after an answer.
        footer = mAIHolder.initContentFooterView { it: String ->
            if (isAnswering) {
                toast("请先等待回答完成或中断回答")
            } else {
                sendSuggestedText(binding, it)
            }
        }
        aiChatAdapter.apply {
            addFooterView(footer)
            footer.visibility = View.GONE
            setLastEmptyIsVisibility(false)
        }

    }

    /**
     * Tells whether the list's bottom target is within thresholdPx of the visible bottom edge. The
     * raw value is passed through BottomNearStateDebouncer under debounceKey with the given stable
     * counts, and the debounced value is returned.
     */
    private fun isBottomTargetNearBottom(
        recyclerView: RecyclerView,
        footerShown: Boolean,
        footerCount: Int,
        thresholdPx: Int,
        debounceKey: String = "ai_home_scroll_btn",
        stableFalseCount: Int = 2,
        stableTrueCount: Int = 1
    ): Boolean {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return false
        val adapter = recyclerView.adapter ?: return false

        // 目标底部条目位置：
        // footer 显示时取最后一个全局 item；footer 隐藏时回退到“最后一条可见内容消息”
        val targetPosition = if (footerShown) {
            adapter.itemCount - 1
        } else {
            adapter.itemCount - 1 - footerCount
        }
        // An empty adapter counts as near the bottom. A target that is not laid out (scrolled far
        // away) counts as not near.
        if (targetPosition < 0) {
            return true
        }

        val targetView = layoutManager.findViewByPosition(targetPosition) ?: return false

        val visibleBottom = recyclerView.height - recyclerView.paddingBottom
        // For example, a target bottom of 1500 px with a visible bottom of 1450 px gives a
        // distance of 50 px, which is within 100 px, so near. Negative distances also count as
        // near.
        val distanceToVisibleBottom = targetView.bottom - visibleBottom
        val isNearRawFrame = distanceToVisibleBottom <= thresholdPx
        val isNearStable = BottomNearStateDebouncer.update(
            key = debounceKey,
            sample = isNearRawFrame,
            stableFalseCount = stableFalseCount,
            stableTrueCount = stableTrueCount
        )

        TimLog.i(
            "bottomCheck footerShown=$footerShown targetPos=$targetPosition targetBottom=${targetView.bottom} " +
                "visibleBottom=$visibleBottom distance=$distanceToVisibleBottom threshold=$thresholdPx near=$isNearRawFrame stableNear=$isNearStable scrollState=${recyclerView.scrollState}"
        )
        return isNearStable
    }


    @SuppressLint("NotifyDataSetChanged")
    //todo 底部联想问题
    fun initContentFooterView(binding: ActivityAiHomeBinding, suggestedQuestions: List<String>?) {
        footer.visibility = View.VISIBLE
        aiChatAdapter.setLastEmptyIsVisibility(true)
        mAIHolder.setFooterViewData(suggestedQuestions)
        aiChatAdapter.notifyItemChanged(aiChatAdapter.itemCount - 1)
        aiChatAdapter.notifyItemChanged(aiChatAdapter.itemCount - 1 - footCount)
        if (canAutoScroll) rvChatScrollBottom(binding, 0)
    }

    //todo 底部控件的内容
    fun initBottomView(binding: ActivityAiHomeBinding) {
        binding.btnSend.isEnabled = false
        binding.etInput.addTextChangedListener(TextWatcherBridge().also {
            it.afterTextChanged {
                sendIsSelected(binding)
            }
        })
        binding.btnScrollBottom.setOnClickListener {
            rvChatScrollBottom(binding)
        }
        // The "more" panel will not open while an image or the report strip is showing. Opening
        // expands it and turns btnMore by -45 degrees, and closeExpandedMore undoes both.
        binding.btnMore.setOnClickListener {
            if (binding.uploadFileContent.isVisible) {
                toast("暂时只支持一张图片,请先关闭已上传的图片")
                return@setOnClickListener
            }
            if (binding.recyclerViewReports.isVisible) {
                toast("请先关闭报告解读")
                return@setOnClickListener
            }
            if (!isExpanded) {
                isExpanded = true
                binding.moreContentLayout.expandLayout(duration)
                binding.btnMore.animate().rotation(-45f).setDuration(duration)
            } else {
                closeExpandedMore(binding)
            }
        }
        // While answering, the button acts as stop. Otherwise it waits for pending reports, then
        // sends readable reports first, then plain text when no image is attached, and otherwise
        // the image.
        binding.btnSend.setOnClickListener {
            val isAnswering = binding.btnSend.tag as? Boolean ?: false
            val inputText = binding.etInput.text.toString()
            if (isAnswering) {
                mSSEClient.closeSse()
                binding.btnSend.isEnabled = false
            } else if (binding.recyclerViewReports.isVisible && !isReportApiAllComplete()) {
                toast("请等待报告解读完毕")
            } else {
                val reportUrls = getReportUrls()
                if (!reportUrls.isNullOrEmpty()) {
                    clickSendReportFile(binding, reportUrls)
                } else if (TextUtils.isEmpty(currentFileJson)) {
                    clickSendText(binding, inputText)
                } else {
                    clickSendFile(binding, currentFileJson ?: "")
                }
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
     * 检查是否已拿到 token 和会话 id：
     * 1.没有 token 时提示并重新获取 token
     * 2.没有会话 id 时先创建会话，创建完成后再执行发送回调
     * */
    fun checkIsCreateSession(sendCallback: () -> Unit) {
        if (TextUtils.isEmpty(token)) {
            toast("token为空，请稍后重试")
            mViewModel.getAccessToken()
            return
        }
        if (TextUtils.isEmpty(currentReqId)) {
            mViewModel.createAiSession(token ?: "", "1", AIConstant.userId) {
                if (isDestroyed)
                    return@createAiSession

                currentReqId = it?.conversationId
                sendCallback.invoke()
            }
        } else {
            sendCallback.invoke()
        }
    }

    //todo 发送报告文件
    fun clickSendReportFile(contentBinding: ActivityAiHomeBinding, fileJson: String) {
        TimLog.i("clickSendReportFile: $fileJson")
        checkIsCreateSession {
            val question =
                if (TextUtils.isEmpty(contentBinding.etInput.text.toString())) {
                    "报告解读"
                } else {
                    contentBinding.etInput.text.toString()
                }
            // An empty input is sent as the fixed report-reading question, with bizType
            // REPORT_ANALYSIS.
            sendCommon(contentBinding, question, AiBizType.REPORT_ANALYSIS) {
                val sessionDetailResult = SessionDetailResult()
                sessionDetailResult.chatRole = "user"
                sessionDetailResult.itemType = 3
                sessionDetailResult.fileUrls = fileJson
                sessionDetailResult.content = question
                msgList.add(sessionDetailResult)

                reportFileUrls = fileJson
                //发完文件后，重置文件列表的内容
                currentFileJson = null
                contentBinding.uploadFileContent.isVisible = false
                sendIsSelected(contentBinding)
            }
        }

    }

    /**
     * Time of the last auto-scroll while streaming. Stream events scroll at most once every 500
     * ms.
     */
    var lastTime = 0L
    /**
     * Sends the uploaded image with IMAGE_QUESTION. The user bubble's content is null when the
     * input is empty, so only the file is shown.
     */
    fun clickSendFile(contentBinding: ActivityAiHomeBinding, fileJson: String) {
        TimLog.i("click send file: $fileJson")
        checkIsCreateSession {
            sendCommon(contentBinding, contentBinding.etInput.text.toString(), AiBizType.IMAGE_QUESTION) {
                val sessionDetailResult = SessionDetailResult()
                sessionDetailResult.chatRole = "user"
                sessionDetailResult.itemType = 3
                sessionDetailResult.fileManager = fileJson
                sessionDetailResult.content = if (TextUtils.isEmpty(contentBinding.etInput.text.toString())) {
                    null
                } else contentBinding.etInput.text.toString()
                msgList.add(sessionDetailResult)

                currentFileJson = null
                contentBinding.uploadFileContent.isVisible = false
                sendIsSelected(contentBinding)
            }
        }
    }

    //todo 发送联想问题的提问
    fun sendSuggestedText(contentBinding: ActivityAiHomeBinding, question: String) {
        checkIsCreateSession {
            when (question) {
                "generateHealthReport" -> {
                    val isAnswering = contentBinding.btnSend.tag as? Boolean
                    TimLog.i("is generate health report answering $isAnswering")
                    if (isAnswering == true) {
                        if (msgList.lastOrNull()?.itemType == 5) {
                            toast("报告生成中，请稍后...")
                        } else
                            toast("请先等待回答完成或中断回答")
                        return@checkIsCreateSession
                    }
                    val sessionDetailResult = SessionDetailResult()
                    sessionDetailResult.itemType = 6
                    msgList.add(sessionDetailResult)
                    aiChatAdapter.notifyDataSetChanged()
                    if (canAutoScroll) {
                        rvChatScrollBottom(contentBinding)
                    }
                }

                "mentalSupport" -> {
                    TrackHelper.onEvent(MentalTrackValue.clickFromAskExpertToEnterPsychoAgent)
                    MentalSupportAgentActivity.start(this, mViewModel.headManger.currentMdt)
                }

                "askExpert" -> {
                    AgentDoctorHomeActivity.start(
                        this, mViewModel.headManger.currentMdt
                    )
                }
                "checkHealthReport" -> {
                    TimLog.i("need check health report")
                    sendGenerateHealthReportMsg()
                }

                else -> {
                    sendCommon(contentBinding, question) {
                        val sessionDetailResult = SessionDetailResult()
                        sessionDetailResult.content = question
                        sessionDetailResult.chatRole = "user"
                        sessionDetailResult.itemType = 3
                        msgList.add(sessionDetailResult)
                    }
                }
            }
        }
        //todo 是否应该有发送中的状态

    }

    fun clickSendText(contentBinding: ActivityAiHomeBinding, content: String) {
        checkIsCreateSession {
            sendCommon(contentBinding, content) {
                val sessionDetailResult = SessionDetailResult()
                sessionDetailResult.content = content
                sessionDetailResult.chatRole = "user"
                sessionDetailResult.itemType = 3
                msgList.add(sessionDetailResult)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    fun sendCommon(
        contentBinding: ActivityAiHomeBinding,
        sendQuestion: String,
        bizType: AiBizType = AiBizType.COMMON_CHAT,
        diffTypeCallback: () -> Unit,
    ) {
        TimLog.i("token empty: ${TextUtils.isEmpty(token)} currentReqId: $currentReqId")
        // Both the token and the conversation id are needed for the SSE URL and the post. Without
        // either, the method shows a toast and refetches the token.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(currentReqId)) {
            toast("token或者reqId为空,请重试")
            mViewModel.getAccessToken()
            return
        }
        canAutoScroll = true
        footer.visibility = View.GONE
        aiChatAdapter.setLastEmptyIsVisibility(false)
        sendAndResend(contentBinding, bizType = bizType)
        diffTypeCallback.invoke()
        lastEdiText = sendQuestion
        // Clearing the input fires the text watcher, which re-checks the send button.
        contentBinding.etInput.setText("")
        // Report generation adds no AI bubble here. addAskHealthReportMsg only sets currentBean,
        // and the answer observer later adds it to the list along with the report bubble.
        if (bizType == AiBizType.REPORT_GENERATION) {
            addAskHealthReportMsg()
            return
        }
        //todo 其实应该用response 和request区分逻辑，而不是用itemType 在逻辑上生搬硬套
        val robotItem = SessionDetailResult()
        robotItem.itemType = 2
        robotItem.isConnected = false
        // Report URLs saved by clickSendReportFile go onto this bubble and are then cleared, so
        // they attach to one answer.
        robotItem.fileUrls = reportFileUrls
        reportFileUrls = null
        currentBean = robotItem
        msgList.add(robotItem)
        contentBinding.rvChat.scrollToPosition(aiChatAdapter.itemCount - 1)
        aiChatAdapter.notifyDataSetChanged()
        contentBinding.btnScrollBottom.visibility = View.VISIBLE
    }

    /**
     * Opens the SSE stream for currentReqId, with the token as a query parameter. The question is
     * posted only from onSendCallback, once the client calls it. Events are parsed and added to
     * tmpText, which is then copied into currentBean.
     */
    fun sendAndResend(
        contentBinding: ActivityAiHomeBinding,
        questionId: String? = null,
        bizType: AiBizType = AiBizType.COMMON_CHAT,
    ) {
        hideSoftKeyboard()
        rvChatScrollBottom(contentBinding)
        val url =
            AIConstant.aiBaseHost() + "/api/mobile/ai/sse?conversationId=$currentReqId&satoken=$token"
        mSSEClient.connectToSSE(url, onEvent = { _, _, _, content ->
            try {
                // Events from a stream that belonged to a conversation the user has left are
                // ignored.
                if (isSwitchConversation) {
                    return@connectToSSE
                }
                val ai_response_json: AIResponseJson = Gson().fromJson(content, AIResponseJson::class.java)
                // The first reasoning chunk marks the bubble as reasoning, starts the thinking
                // timer and opens a think tag.
                if (ai_response_json.reasoningContent != null && currentBean?.isReasoningContent == false) {
                    currentBean?.isReasoningContent = true
                    currentBean?.isFold = false
                    currentBean?.isThinking = true
                    currentBean?.startThinkTime = System.currentTimeMillis()
                    tmpText.append("<think>")
                }

                // In reasoning mode, content is added only from events with no reasoning, and the
                // first such event closes the tag once. For example, reasoning "a", reasoning "b"
                // and content "x" give "<think>ab</think>x".
                if (currentBean?.isReasoningContent ?: false) {
                    tmpText.append(ai_response_json.reasoningContent ?: "")
                    if (ai_response_json.reasoningContent == null && ai_response_json.content != null) {
                        if (!tmpText.contains("</think>")) {
                            tmpText.append("</think>")
                        }
                        tmpText.append(ai_response_json.content)
                    }
                } else {
                    // Without reasoning fields, a content chunk that itself holds a think tag
                    // starts the thinking state and timer. The text is added as it is.
                    if (ai_response_json.content?.contains("<think>") == true) {
                        currentBean?.isFold = false
                        currentBean?.isThinking = true
                        currentBean?.startThinkTime = System.currentTimeMillis()
                    }
                    tmpText.append(ai_response_json.content ?: "")
                }

                currentBean?.isConnected = true
                currentBean?.content = tmpText.toString()
                // Health-report events still update the bubble's content, but the row is not
                // redrawn for them.
                if (ai_response_json.messageType == "HEALTH_REPORT") {
                    TimLog.i("report item no need notify")
                } else
                    chatAdapterNotifyItem(msgList.size - 1)
                if (System.currentTimeMillis() - lastTime > 500) {
                    lastTime = System.currentTimeMillis()
                    if (canAutoScroll) smoothScrollByFooter(contentBinding)
                }
            } catch (e: java.lang.Exception) {
                TimLog.e("connectToSSE content e: ${e.message}")
            }
        }, onFailure = { eventSource, t, response ->
            currentBean?.isThinking = false
            currentBean?.endThinkTime = System.currentTimeMillis()
            setSendImgStatus(contentBinding, false)
            currentBean?.isConnected = true
            if (t is SocketTimeoutException) {
                currentBean?.content = "连接服务器超时，请稍后再试。"
            } else if (t !is SocketException) {
                currentBean?.content = "服务器异常，请稍后再试。"
            }
            currentBean?.isComplete = true
            if (isSwitchConversation) {
                return@connectToSSE
            }
            runOnUiThread {
                chatAdapterNotifyItem(msgList.size - 1)
            }
        }, onClose = {
            TimLog.i("answer close")
            currentBean?.isThinking = false
            currentBean?.endThinkTime = System.currentTimeMillis()
            setSendImgStatus(contentBinding, false)
            currentBean?.isComplete = true
            currentBean?.isFold = true
            if (isSwitchConversation) {
                return@connectToSSE
            }
            if (currentBean?.itemType == 4) {
                TimLog.i("ask health report failed")
                return@connectToSSE
            }
            runOnUiThread {
                chatAdapterNotifyItem(msgList.size - 1)
            }
            getRecommendVideo()
            token?.let { currentToken ->
                currentBean?.askId?.let { askId ->
                    mViewModel.getUseToolList(currentToken, askId)
                }
            }
            getSuggestQuestion()
            if (canAutoScroll) {
                TimLog.i("sse close rv scroll bottom")
                rvChatScrollBottom(contentBinding)
            }
        }, onSendCallback = {
            TimLog.i("send biz: $bizType msg $sendContent to ai")
            isSwitchConversation = false //标记切换会话发送消息
            tmpText.clear()
            setSendImgStatus(contentBinding, true)
            sendContent = lastEdiText
            TimLog.i("current file list: $currentFileList and current bizType: $bizType")
            mViewModel.sendQuestionsToAi(
                token ?: "", currentReqId ?: "",
                lastEdiText, bizType.name, questionId, currentFileList.toList()
            )
            currentFileList.clear()
        })
    }

    /**
     * The tag written here is the answering flag that the send button, sendIsSelected and the
     * report paths read. The icon switches between stop and send.
     */
    fun setSendImgStatus(contentBinding: ActivityAiHomeBinding, isAnswering: Boolean) {
        runOnUiThread {
            contentBinding.btnSend.tag = isAnswering
            if (isAnswering) {
                contentBinding.btnSend.setImageResource(R.mipmap.ic_ai_theme_stop_answer)
            } else {
                contentBinding.btnSend.setImageResource(R.drawable.selector_ai_ic_send_enable)
            }
            sendIsSelected(contentBinding)
        }
    }

    /**
     * 重置对话（先清空再加载）
     */
    fun chatRvReset(contentBinding: ActivityAiHomeBinding) {
        // isNewChatShowHead is set before the check, so even when already in a new chat the next
        // history load shows the head view.
        isNewChatShowHead = true
        if (TextUtils.isEmpty(currentReqId)) {
            toast("已经在最新对话中")
            return
        }
        headView?.visibility = View.VISIBLE
        // 新对话清文件区并恢复发送按钮状态
        footer.visibility = View.GONE
        setSendImgStatus(contentBinding, false)
        resetUploadContent(contentBinding)
        // 刷新侧栏记录
        mViewModel.sessionRecordSidebar(token ?: "")
        // 重置滚动按钮和输入区
        contentBinding.btnScrollBottom.visibility = View.GONE
        contentBinding.etInput.setText("")
        contentBinding.btnSend.isEnabled = false
        // 顶部标题重置
        mAIHolder.setTitle(contentBinding, getString(R.string.ai_home_title))

        mAIHolder.setNewChatLeftView()
        // Clearing the id makes the next send create a new conversation through
        // checkIsCreateSession.
        currentReqId = null
        resetChatListSafely(contentBinding)

    }

    private fun resetChatListSafely(contentBinding: ActivityAiHomeBinding) {
        // Scrolling stops first. The clear is posted so it runs outside the current layout pass,
        // and the recycled pool is emptied so old view holders are not reused for new rows.
        contentBinding.rvChat.stopScroll()
        contentBinding.rvChat.post {
            msgList.clear()
            aiChatAdapter.setNewInstance(msgList)
            contentBinding.rvChat.recycledViewPool.clear()
            aiChatAdapter.notifyDataSetChanged()
        }
    }

    //发送按钮状态
    fun checkFileIsCanSend(): Boolean {
        if (isUploading) {
            return currentFileList.isNotEmpty() // 有文件才能发送
        }
        return true
    }

    fun checkReportFileIsCanSend(): Boolean {
        return checkIsCanSendReport()
    }

    fun sendIsSelected(contentBinding: ActivityAiHomeBinding) {
        //发送按钮是否能点击
        //当前没有在回答中
        //当前没有在上传文件
        //当前输入框有内容
        //当前已选择了文件

        LogCommon.d(">>>>","isAnswering:$isAnswering checkFileIsCanSend:${checkFileIsCanSend()}  input:${contentBinding.etInput.text.length>0}")

        // With the tag true the button stays enabled as a stop button. Otherwise it needs input
        // text that checkFileIsCanSend allows, or a sendable report set. For example, an upload in
        // progress, an empty file list, the text "hi" and no reports gives disabled.
        if (contentBinding.btnSend.tag != null) {
            val isAnswering = contentBinding.btnSend.tag as Boolean
            if (isAnswering) {    //回答时，按钮为白色的停止
                contentBinding.btnSend.isEnabled = true
            } else {
                contentBinding.btnSend.isEnabled =
                    (checkFileIsCanSend() && contentBinding.etInput.text.isNotEmpty()) || checkReportFileIsCanSend()
            }
        } else {
            contentBinding.btnSend.isEnabled = (checkFileIsCanSend() && contentBinding.etInput.text.isNotEmpty()) || checkReportFileIsCanSend()

        }
    }

    //todo 照片的权限问题
    private fun startGetImage(contentBinding: ActivityAiHomeBinding, openCamera: Boolean = false) {
        TimLog.i("startGetImage: $openCamera")
        AIConstant.selectImage(this, openCamera) {
            uploadFIle(contentBinding, it)
        }
    }

    /**
     * For each non-null item it shows the upload area, makes its close button reset the upload,
     * folds the "more" panel and uploads the file at realPath.
     */
    fun uploadFIle(contentBinding: ActivityAiHomeBinding, list: List<LocalMedia?>) {
        list.forEach { localMedia ->
            if (localMedia != null) {
                contentBinding.uploadFileContent.isVisible = true
                contentBinding.btnUploadClose.setOnClickListener {
                    resetUploadContent(contentBinding)
                }
                if (isExpanded) {
                    closeExpandedMore(contentBinding)
                }
                uploadFileByPath(contentBinding, localMedia.realPath)
            }
        }
    }

    /**
     * Runs only after a session exists. It rejects files over 10 MB: for example, 12,000,000 bytes
     * is more than 10,485,760, so the area is reset and a toast is shown. Otherwise it shows
     * progress and uploads.
     */
    fun uploadFileByPath(contentBinding: ActivityAiHomeBinding, filepath: String) {
        TimLog.i("uploadFileByPath: $filepath")
        checkIsCreateSession {
            val file = File(filepath)
            if (file.length() > MB * 10) {
                resetUploadContent(contentBinding)
                toast("文件大于10m,请重新选择图片上传")
                return@checkIsCreateSession
            }
            currentFileJson = null
            isUploading = true
            sendIsSelected(contentBinding)
            contentBinding.uploadFilename.text = file.name
            contentBinding.uploadStatus.text = "上传中..."
            contentBinding.uploadStatus.setTextColor(Color.parseColor("#666666"))
            contentBinding.fileImage.visibility = View.GONE
            contentBinding.progressBar.visibility = View.VISIBLE
            contentBinding.uploadStatus.visibility = View.VISIBLE

            mAIHolder.uploadQiNiu(filepath) { success, _, fileUrl ->
                if (success) {
                    isUploading = false
                    contentBinding.uploadStatus.text = TimeUtils.formatFileSize(file.length())
                    contentBinding.uploadStatus.visibility = View.VISIBLE
                    contentBinding.fileImage.visibility = View.VISIBLE
                    contentBinding.progressBar.visibility = View.GONE
                    currentFileList.add(fileUrl)
                    TimLog.i("upload success: $fileUrl and list: $currentFileList")
                    val uploadResult = UploadResult(
                        fileManager = file.name,
                        fileSize = file.length().toInt()
                    )
                    currentFileJson = Gson().toJson(arrayListOf(uploadResult))
                    TimLog.i("file json is: $currentFileJson")
                    sendIsSelected(contentBinding)
                } else {
                    isUploading = false
                    contentBinding.uploadStatus.text = "上传异常."
                    contentBinding.uploadStatus.setTextColor(Color.parseColor("#F20404"))
                }
            }
        }

    }

    @SuppressLint("NotifyDataSetChanged")
    fun closeExpandedMore(contentBinding: ActivityAiHomeBinding) {
        isExpanded = false
        contentBinding.moreContentLayout.collapseLayout(duration)
        contentBinding.btnMore.animate().rotation(0f).setDuration(duration)
    }

    //------------------------------------更新键盘相关------------------------------------
    val listener = object : KeyboardUtils.OnSoftInputChangedListener {
        override fun onSoftInputChanged(height: Int) {
            if (height > 100) {
                onKeyboardOpened()
            } else {
                onKeyboardClosed()
            }
        }
    }

    private fun setupKeyboardListener() {
        KeyboardUtils.registerSoftInputChangedListener(this, listener)
    }

    private fun onKeyboardOpened() {
        isKeyboardOpened = true
        rvChatScrollBottom(this.binding.contentView)
    }

    private fun onKeyboardClosed() {
        isKeyboardOpened = false
    }

    @SuppressLint("NotifyDataSetChanged")
    fun resetUploadContent(contentBinding: ActivityAiHomeBinding) {
        isUploading = false
        contentBinding.uploadFileContent.isVisible = false
        currentFileJson = null
        currentFileList.clear()
        sendIsSelected(contentBinding)
    }

    /**
     * 如果有headerView,需要+1
     * 刷新的范围是 当前列表的【position + headView】位置
     * **/
    private fun chatAdapterNotifyItem(position: Int, isUpdate: Boolean = false) {
        if (isUpdate) {
            aiChatAdapter.notifyItemChanged(position + headCount, "update")
        } else
            aiChatAdapter.notifyItemChanged(position + headCount)
    }

    /**
     * The number of header views in front of msgList. It is added to list indexes before notifying
     * the adapter.
     */
    var headCount = 1

    //todo rv滑到布局底部
    @SuppressLint("NotifyDataSetChanged")
    fun rvChatScrollBottom(contentBinding: ActivityAiHomeBinding, footCount: Int = this.footCount) {
        TimLog.i("rv scroll bottom")
        runOnUiThread {
            // 两阶段滚动：先让目标项可见，再延迟平滑上滚到气泡底部。
            if ((contentBinding.rvChat.layoutManager as LinearLayoutManager).findLastVisibleItemPosition() < aiChatAdapter.itemCount - 1) {
                contentBinding.rvChat.scrollToPosition(aiChatAdapter.itemCount - 1 - footCount)
            }
            contentBinding.rvChat.postDelayed({
                val findViewByPosition: View? = contentBinding.rvChat.layoutManager?.findViewByPosition(
                    aiChatAdapter.itemCount - 1 - footCount
                )
                val targetH = findViewByPosition?.measuredHeight ?: 0
                contentBinding.rvChat.smoothScrollBy(0, targetH)
            }, 100)

        }
    }

    /**
     * Scrolls by the height of the last message row without first checking visibility. It is used
     * during streaming and after videos load.
     */
    private fun smoothScrollByFooter(contentBinding: ActivityAiHomeBinding) {
        val lastViewByPosition: View? = contentBinding.rvChat.layoutManager?.findViewByPosition(
            aiChatAdapter.itemCount - 1 - footCount
        )

        val targetH = lastViewByPosition?.measuredHeight ?: 0
        contentBinding.rvChat.smoothScrollBy(0, targetH)
    }

    override fun autoCloseKeyboard(): Boolean {
        return false
    }

    /**
     * Hides an empty report strip, and retries any question from the intent that has not been sent
     * yet.
     */
    override fun onResume() {
        super.onResume()
        if (mReportAdapter.data.isEmpty()) {
            isShowReportView(false)
        }
        question?.let {
            sendMessageDirectly(it)
        }
    }

    /**
     * Closes the stream and unregisters the keyboard listener.
     */
    override fun onDestroy() {
        super.onDestroy()
        mSSEClient.disconnect()
        KeyboardUtils.unregisterSoftInputChangedListener(window)
    }

    /**
     * Back closes the open sidebar first, and only closes the screen when the pane is shut.
     */
    override fun onBackPressed() {
        if (binding.slidingPaneLayout.isOpen) {
            binding.slidingPaneLayout.closePane()
            return
        }
        super.onBackPressed()
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(0, com.daltalix.common.R.anim.dialog_bottom_exit)
    }
    //------------------------------------发送消息边界检测------------------------------------

    fun sendMessageDirectly(content: String) {
        if (TextUtils.isEmpty(this.token)) return
        if (this.binding.contentView.btnSend.tag as? Boolean == true) {
            mSSEClient.closeSse()
            this.binding.contentView.btnSend.isEnabled = false
        } else if (this.binding.contentView.recyclerViewReports.isVisible && !isReportApiAllComplete()) {
            toast("请等待报告解读完毕")
        } else {
            checkIsCreateSession {
                sendCommon(
                    this.binding.contentView,
                    content,
                    AiBizType.SIGN_ANALYSIS
                ) {
                    val sessionDetailResult = SessionDetailResult()
                    sessionDetailResult.content = content
                    sessionDetailResult.chatRole = "user"
                    sessionDetailResult.itemType = 3
                    msgList.add(sessionDetailResult)
                }
                question = null
            }
        }
    }

    /**
     * Blocked while an answer runs. Otherwise it sends a fixed text with REPORT_GENERATION and an
     * empty callback, so no user bubble is added and sendCommon stores the pending request as
     * currentBean.
     */
    private fun sendGenerateHealthReportMsg() {
        checkIsCreateSession {
            val isAnswering = binding.contentView.btnSend.tag as? Boolean
            if (isAnswering == true) {
                if (msgList.lastOrNull()?.itemType == 5) {
                    toast("报告生成中，请稍后...")
                } else
                    toast("请先等待回答完成或中断回答")
                return@checkIsCreateSession
            }
            sendCommon(
                binding.contentView,
                "健康报告",
                AiBizType.REPORT_GENERATION
            ) {

            }
        }
    }

    /**
     * Follow-up suggestions are tied to the finished answer's askId with scene 2. The delivery
     * time is added for status "3". The results fill the footer.
     */
    private fun getSuggestQuestion() {
        if (currentBean?.askId == null) {
            return
        }
        val request = SuggestedQuestionsRequest(
            askId = currentBean?.askId,
            scene = 2,
            status = status
        )
        TimLog.i("suggest question $request")
        if (status == "3") {
            request.deliveryTime = deliveryTime
        }
        mViewModel.suggestedQuestions(token ?: "", request) {
            if (isDestroyed)
                return@suggestedQuestions
            initContentFooterView(this.binding.contentView, it)
        }
    }

    /**
     * Needs an askId. When media come back for the bubble, the row at that bubble's position is
     * redrawn and, if allowed, the list scrolls.
     */
    private fun getRecommendVideo() {
        if (currentBean?.askId == null) {
            return
        }
        mViewModel.searchJumperMediaList(token ?: "", currentBean) {
            if (isDestroyed)
                return@searchJumperMediaList
            if (it != null) {
                val findItem = aiChatAdapter.getItemPosition(it)
                chatAdapterNotifyItem(findItem, false)
                if (canAutoScroll) smoothScrollByFooter(this.binding.contentView)
            }
        }
    }

    /**
     * Only sets currentBean. The item is added to msgList later by the answer observer, once the
     * server accepts the request.
     */
    private fun addAskHealthReportMsg() {
        val sessionDetailResult = SessionDetailResult()
        sessionDetailResult.content = "健康报告"
        sessionDetailResult.chatRole = "user"
        sessionDetailResult.itemType = 4
        currentBean = sessionDetailResult
    }

    /**
     * Adds the report bubble at the end and makes it currentBean, so the rest of the stream and
     * the answer ids go to it. The scroll is posted so it runs after the insert.
     */
    private fun addGenerateReportMsg() {
        TimLog.i("add generate card ")
        val robotItem = SessionDetailResult()
        robotItem.itemType = 5
        robotItem.isConnected = false
        robotItem.fileUrls = reportFileUrls
        reportFileUrls = null
        currentBean = robotItem
        val position = msgList.size
        msgList.add(robotItem)
        aiChatAdapter.notifyItemInserted(position)
        this.binding.contentView.rvChat.post {
            this.binding.contentView.rvChat.smoothScrollToPosition(position)
        }
    }

    //进入页面的孕检图片回显列表
    fun addPregnantCheckReportImage(contentBinding: ActivityAiHomeBinding) {
        if (isInitPregnantCheckReportImage) return
        if (!pregnantCheckReportImagesList.isNullOrEmpty()) {
            isInitPregnantCheckReportImage = true
            resetUploadContent(contentBinding)
            val newPregnantCheckReportImagesList = mutableListOf<String>().also {
                it.addAll(pregnantCheckReportImagesList!!)
            }
            newPregnantCheckReportImagesList.take(5).also { urls ->
                currentFileList.clear()
                urls.forEach { url ->
                    val reportUpload = ReportUpload(pathImg = url, url = url)
                    currentFileList.add(url)
                    mReportAdapter.addData(reportUpload)

                    reportUpload.status = ReportUploadStatus.UPLOADED
                    mReportAdapter.notifyDataSetChanged()
                    // 解读
                    mViewModel.reportValid(token ?: "", arrayListOf(url), {
                        if (isDestroyed)
                            return@reportValid
                        reportUpload.status = ReportUploadStatus.READEDERROR
                        mReportAdapter.notifyDataSetChanged()
                        sendIsSelected(this.binding.contentView)
                    }) { result ->
                        if (isDestroyed)
                            return@reportValid
                        reportUpload.status = if (result?.readable?.toInt() == 1) {
                            ReportUploadStatus.READED
                        } else ReportUploadStatus.UNREADED
                        reportUpload.url = url
                        mReportAdapter.notifyDataSetChanged()
                        sendIsSelected(this.binding.contentView)
                    }
                    if (mReportAdapter.data.size == 5) {
                        reportAddView.root.isVisible = false
                    }
                }
            }
            isShowReportView(true)
        }
    }
}
