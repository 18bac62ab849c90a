/*
 * Runs the AI assistant chat screen: it gets an access token, creates or reuses a conversation id,
 * and streams each answer over an SSE connection into the chat list. The token is read from an
 * MMKV cache or fetched through the view model. `token` and `currentReqId` gate every send, and
 * `checkIsCreateSession` fills in a missing conversation before any send runs. `sendCommon` adds
 * the user row and an empty answer bean (`currentBean`). The SSE callbacks grow `answerText` into
 * that bean and redraw its row, and `btnSend`'s tag marks an answer in progress. Report images and
 * a single uploaded file both put URLs into `currentFileList`, which goes out with the question
 * when the stream opens and is then cleared.
 */
package com.daltalix.ai.home

import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.ai.AIViewModel
import com.daltalix.ai.R
import com.daltalix.ai.SSEClient
import com.daltalix.ai.adapter.AIChatAdapter
import com.daltalix.ai.adapter.AIReportAdapter
import com.daltalix.ai.adapter.AIToolsAdapter
import com.daltalix.ai.bean.AIResponseJson
import com.daltalix.ai.bean.ReportUpload
import com.daltalix.ai.bean.ReportUploadStatus
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.bean.SuggestedQuestionsRequest
import com.daltalix.ai.bean.UpdateChatDetailRequest
import com.daltalix.ai.bean.UploadResult
import com.daltalix.ai.bean.conv.ConvRecordUiModel
import com.daltalix.ai.chat.SafeLinearLayoutManager
import com.daltalix.ai.chat.view.ThinkCardState
import com.daltalix.ai.databinding.FragmentAiHomeBinding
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
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.bean.Content
import com.daltalix.common.ext.dp2px
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.MentalTrackValue
import com.daltalix.common.status.PregnancyStatus
import com.daltalix.common.utils.KeyboardUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.collapseLayout
import com.daltalix.common.utils.copyStr
import com.daltalix.common.utils.expandLayout
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.ai.bean.UpdateSessionRequest
import com.luck.picture.lib.entity.LocalMedia
import java.io.File
import java.net.SocketException
import java.net.SocketTimeoutException

/**
 * AI 助手首页
 */
class AiHomeFragment :
    BaseNewVMFragment<FragmentAiHomeBinding, AIViewModel>(FragmentAiHomeBinding::inflate) {
    /**
     * Set only by `setSendImgStatus`. The header and footer suggestion clicks read this field,
     * while the send button and the report buttons read `btnSend.tag` instead.
     */
    var isAnswering = false  //是否回答问题
    /**
     * Set to true when the user switches or resets a conversation, and set back to false in the
     * SSE open callback.
     */
    var isSwitchConversation = false  //是否是切换的对话
    /**
     * JSON array holding one `UploadResult`, written after a single-file upload succeeds. When it
     * is non-empty and no readable report URLs exist, the send button takes the `clickSendFile`
     * path. It is nulled on send and on reset.
     */
    var currentFileJson: String? = null
    /**
     * True from the start of `uploadFileByPath` until its upload callback. While it is true,
     * `checkFileIsCanSend` allows a send only if `currentFileList` already holds URLs.
     */
    var isUploading = false  //文件是否上传中
    /**
     * URLs that go with the next question. Readable report images and uploaded files both add
     * here. The SSE open callback passes a copy to `sendQuestionsToAi` and then clears the list,
     * and `resetUploadContent` also clears it.
     */
    var currentFileList = mutableListOf<String>()
    /**
     * Holds the string "Bearer " plus the token value, cached in MMKV under "ai_key_token" plus
     * the user id. Every request takes it, with an empty string when it is null. An empty token
     * blocks sending and triggers `getAccessToken`.
     */
    var token: String? = null
    private var isExpanded = false //更多面板是否展开
    /**
     * Duration in milliseconds for both the expand/collapse of the more panel and the rotation of
     * `btnMore`.
     */
    private var duration = 100L

    /**
     * Buffer for the streamed answer, including the `<think>` markers for reasoning. Every chunk
     * copies its whole content into `currentBean.content`. It is replaced by a new builder when a
     * stream opens, on regenerate, and on list reset.
     */
    var answerText = StringBuilder()
    /**
     * The question text the SSE open callback sends. `sendCommon` sets it to the sent question.
     * Regenerate sets it to the content of the user row just above the answer.
     */
    var lastEdiText = "" //缓存当前编辑框内文字； resend使用
    /**
     * Id of the open conversation; null or empty means a new chat, and `checkIsCreateSession` then
     * creates one. `sendAndResend` captures it so that stream callbacks from an earlier
     * conversation are dropped.
     */
    var currentReqId: String? = null
    /**
     * The bean that stream callbacks write into. For a report-generation send it first holds the
     * unsent itemType 4 user bean. The answer-result observer adds that bean to the list and then
     * swaps this field to the itemType 5 answer bean.
     */
    var currentBean: SessionDetailResult? = null
    /**
     * Copied from `lastEdiText` when the stream opens, and emptied when the answer result arrives.
     */
    var sendContent: String = ""
    /**
     * Comes from the fragment arguments. It picks the tool group code in the tools observer and is
     * sent as `pregnancyStatus` in the suggested-question requests.
     */
    var status = ""
    var deliveryTime = ""

    //自动滚动
    private var canAutoScroll = true

    //上传图片信息
    var pregnantCheckReportImagesList: List<String>? = null
    /**
     * Comma-joined readable report URLs, set when a report is sent. The next answer bean (itemType
     * 2 or 5) takes them as `fileUrls`, and the field is then nulled.
     */
    var reportFileUrls: String? = null

    //切换对话显示还是新对话开始
    var isNewChatShowHead = true

    /**
     * Chat list adapter. Its header is `headView` and its footer is `footer`, so data index plus
     * `headCount` gives the adapter position.
     */
    private val aiChatAdapter by lazy { AIChatAdapter(requireContext(), mViewModel) } //聊天列表
    private val toolsAdapter by lazy { AIToolsAdapter() } //工具列表

    /**
     * Data size captured in the history observer before a page is applied. Together with an empty
     * page, a value of zero means the conversation has no rows.
     */
    private var lastDetailSize = 0//上一次对话列表的size
    /**
     * Add tile shown after the report images. A click opens the picker, limited to the slots left
     * out of five. `selectPath` and `addPregnantCheckReportImage` hide it once five items exist.
     */
    private val reportAddView by lazy {
        ItemDialogAiReportItemImageAddBinding.inflate(layoutInflater).apply {
            root.setOnClickListener {
                addListAndUpload(root)
            }
        }
    }

    /**
     * Report image strip. Tapping an item that has a URL opens an image preview, with storage
     * permission requested first.
     */
    private val mReportAdapter by lazy {//报告图列表
        AIReportAdapter().apply {
            addFooterView(reportAddView.root, -1, LinearLayout.HORIZONTAL)
            setOnItemClickListener { _, _, position ->
                val bean = getItem(position)
                if (!TextUtils.isEmpty(bean.url)) {
                    this@AiHomeFragment.activity?.let { getStoragePermissionAndPreviewImg(it, 0, arrayListOf(bean.url)) }
                }

            }
        }
    }

    /**
     * The one SSE client for this fragment. `closeSse` stops an answer or a switch, and
     * `disconnect` runs in `onDestroy`.
     */
    private val mSSEClient by lazy { SSEClient() }
    /**
     * Created on first use from the host activity, which it casts to `AiHomeActivity`.
     */
    private val mAIHolder by lazy { AIHomeHolder(activity as AiHomeActivity) }
    /**
     * 1,048,576 bytes. `uploadFileByPath` rejects files larger than ten of these, which is
     * 10,485,760 bytes.
     */
    var MB = 1024 * 1024L
    /**
     * Time of the last scroll made during streaming. Chunks trigger a scroll at most once per 500
     * ms.
     */
    var lastNotifyTime = 0L

    // 添加一个标志来跟踪键盘是否已打开
    var isKeyboardOpened = false

    // 定义键盘监听器
    private val listener: KeyboardUtils.OnSoftInputChangedListener =
        object : KeyboardUtils.OnSoftInputChangedListener {
            override fun onSoftInputChanged(height: Int) {
                // Any reported height above 100 counts as an open keyboard and scrolls the chat to
                // the bottom. A height of 100 or less counts as closed.
                if (height > 100) {//软键盘高度大于 100 视为打开
                    isKeyboardOpened = true
                    rvChatScrollBottom(binding)
                } else {
                    isKeyboardOpened = false
                }
            }
        }

    /**
     * Header views in front of the chat data. `chatAdapterNotifyItem` adds it to a data index to
     * get the adapter position.
     */
    var headCount = 1//默认有一个头
    /**
     * Footer views after the chat data. The scroll helpers subtract it from the last adapter
     * position to find the last chat row.
     */
    var footCount = 1//默认有一个尾

    /**
     * Null when the fragment is detached or the host is a different activity, so calls through it
     * are skipped.
     */
    val parentActivity: AiHomeActivity?
        get() = activity as? AiHomeActivity


    /***********************************Fragemnt重写的方法******************************start************************************/
    override fun viewModelClass() = AIViewModel::class.java
    /**
     * Reads the arguments first, so that `status`, `deliveryTime` and the report list exist before
     * any data loads. It then builds the views.
     */
    override fun initView() {
        super.initView()
        status = arguments?.getString("status") ?: ""
        deliveryTime = arguments?.getString("deliveryTime") ?: ""
        pregnantCheckReportImagesList =
            arguments?.getStringArrayList("pregnantCheckReportImagesList")
                ?.let { list ->
                    list.filter { it.startsWith("http") } // remain only strings starting with "http"
                }

        // Kept until `onResume`, which sends it once and then clears it.
        question = arguments?.getString("question")
        // Must run before `initBottomView` and any send, because it assigns the lateinit `footer`
        // that the scroll listener, `sendCommon` and `chatRvReset` read.
        initContentView(binding)
        initBottomView(binding)
        setupKeyboardListener()
        initToolsAboveInputLayout()
    }

    /**开启新对话*/
    fun startNewSession() {
        // `chatRvReset` does the work. It shows a toast and stops when the chat is already new
        // (`currentReqId` empty).
        TrackHelper.onEvent(MentalTrackValue.clickAiNewChat)
        chatRvReset(binding)
    }

    /**重命名*/
    fun renameSession(request: UpdateSessionRequest) {
        // Sends the conversation id and action from the request to the view model. On success it
        // reloads the sidebar list, unless the fragment has detached.
        mViewModel.updateAiSession(
            token ?: "",
            AiUpdateSessionRequest(request.reqId, request.act)
        ) {
            if (isDetached) return@updateAiSession
            //刷新列表
            mViewModel.sessionRecordSidebar(token ?: "")
            toast("重命名成功")
        }
    }

    /**删除*/
    fun deleteSession(item: ConvRecordUiModel) {
        // After the server removes the conversation, the row is removed from the side panel. If it
        // was the open conversation, the chat resets to a new one.
        mViewModel.removeSession(
            item.reqId ?: "",
            token
                ?: ""
        ) {
            if (isDetached) return@removeSession
            mAIHolder.removeLeftItem(item)
            if (item.reqId == currentReqId) {
                chatRvReset(binding)
            }
        }
    }

    /**切换对话*/
    fun switchSession(item: ConvRecordUiModel) {
        // The stream is closed first, and `resetChatListSafely` clears `currentBean`, so a late
        // chunk has no bean to write into. The fourth argument of the load call is false here,
        // while pull-to-refresh passes true.
        isSwitchConversation = true
        mSSEClient.closeSse()
        currentReqId = item.reqId
        resetChatListSafely(binding)
        isNewChatShowHead = false
        headView?.visibility = View.GONE
        mViewModel.aiSessionDetailLoadMore(currentReqId ?: "", token ?: "", aiChatAdapter.loadMoreModule, false)
    }

    /**
     * Sets up the horizontal tool strip and the report strip. The strip is seeded with a local
     * "健康报告" tool, and the tools observer later appends this entry after the server list.
     */
    private fun initToolsAboveInputLayout() {
        activity?.let { activity ->

            RvUtils.with(activity).layoutManager(LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false)).adapter(toolsAdapter).into(binding.recyclerViewTools)
            binding.recyclerViewTools.addItemDecoration(
                FirstItemStartDecoration(dp2px(18f))
            )
            val content = Content(
                "健康报告",
                "android.resource://com.daltalix.fhrinstrumentspro/mipmap/ic_mine_health_report",
                "healthReport"
            )
            val list = mutableListOf<Content>()
            list.add(content)
            toolsAdapter.setNewInstance(list)
            RvUtils.with(activity).layoutManager(LinearLayoutManager(activity,RecyclerView.HORIZONTAL,false)).adapter(mReportAdapter).into(binding.recyclerViewReports)
            // Dispatches on `pageUrl`: the report-interpret URL opens the report strip,
            // "healthReport" starts report generation, and any other value goes to the app's jump
            // handler.
            toolsAdapter.setOnItemClickListener { _, _, position ->
                TrackHelper.onEvent(MentalTrackValue.clickAiUseTool)
                val item = toolsAdapter.getItem(position)
                if (item.pageUrl == "AngelDoctor://ReportInterpret") {
                    if (binding.recyclerViewReports.visibility == View.VISIBLE) {
                        toast("已经打开报告解读了")
                        return@setOnItemClickListener
                    }
                    isShowReportView(true)
                    // The strip starts empty each time it opens, which is why the picker below may
                    // offer all five slots.
                    mReportAdapter.setNewInstance(mutableListOf())
                    // Closing an item removes its row and its URL from `currentFileList`. It shows
                    // the add tile again below five items and hides the strip once it is empty.
                    mReportAdapter.setOnItemChildClickListener { _, view, position ->
                        if (view.id == R.id.btnClose) {
                            val removed = mReportAdapter.getItem(position)
                            mReportAdapter.removeAt(position)
                            removed.url?.let { currentFileList.remove(it) }
                            if (mReportAdapter.data.size < 5) reportAddView.root.visibility = View.VISIBLE
                            if (mReportAdapter.data.isEmpty()) {
                                isShowReportView(false)
                            }
                        }
                    }
                    // The first callback runs when the dialog closes: the strip stays visible only
                    // if images were picked. The second callback opens the bottom picker anchored
                    // to the dialog's button.
                    mAIHolder.showReportRead(activity, {
                        isShowReportView(!mReportAdapter.data.isEmpty())
                    }) { dias, bt ->
                        mAIHolder.openReportIMGTypePopUpWindowBottom(activity, bt, 5, { dias.dismiss() }) {
                            selectPath(it)
                        }
                    }

                } else if (item.pageUrl == "healthReport") {  //生成健康报告
                    sendGenerateHealthReportMsg()
                } else {
                    BaseProxyHolder.get().jumputils(activity, item.pageUrl)
                }
            }
        }
    }

    /**
     * With a cached token, the sidebar, header data and argument report images load right away.
     * Otherwise `getAccessToken` runs, and the token observer repeats those three steps once the
     * token arrives.
     */
    override fun FragmentAiHomeBinding.initDataVB() {
        token = MMKVTools.decode("ai_key_token" + AIConstant.userId, "")
        if (token.isNullOrEmpty()) {
            mViewModel.getAccessToken()
        } else {
            mViewModel.sessionRecordSidebar(token ?: "")
            headerApiData()
            addPregnantCheckReportImage(binding)
        }
        // Visible by default. `historySessionDetailResultLiveData` hides it once a switched
        // conversation has rows.
        headView?.visibility = View.VISIBLE
        mViewModel.getMainPagerToolsNew()
    }


    /**添加图片上传*/
    fun addListAndUpload(view: View) {
        // The picker limit is the slots left out of five; for example, three images in the strip
        // allow two more.
        val size = mReportAdapter.data.size
        activity?.let {
            mAIHolder.openReportIMGTypePopUpWindow(it, view, 5 - size) { localMedia ->
                selectPath(localMedia)
            }
        }
    }

    /**
     * The item is added before its upload starts, so the upload callbacks can update it and the
     * strip shows it at once. With five items the add tile is hidden.
     */
    private fun selectPath(localMedia: String) {
        val reportUpload = ReportUpload(filePath = localMedia, url = null, itemType = 0)
        mReportAdapter.addData(reportUpload)
        uploadReportFile(reportUpload)
        if (mReportAdapter.data.size == 5) {
            reportAddView.root.visibility = View.GONE
        }
        isShowReportView(!mReportAdapter.data.isEmpty())
    }

    // 上传报告图片并校验是否可识别
    fun uploadReportFile(reportUpload: ReportUpload) {
        if (TextUtils.isEmpty(token)) {
            toast("token为空，请稍后重试")
            mViewModel.getAccessToken()
            return
        }
        val filepath = reportUpload.filePath ?: return
        mAIHolder.uploadQiNiu(filepath) { isSuc, _, url ->
            if (isSuc) {
                reportUpload.status = ReportUploadStatus.UPLOADED
                mReportAdapter.notifyDataSetChanged()
                // The first lambda handles a failed validation call, and the trailing lambda
                // handles a response.
                mViewModel.reportValid(token ?: "", arrayListOf(url), { _ ->
                    if (isDetached) return@reportValid
                    //报告不可识别
                    reportUpload.status = ReportUploadStatus.READEDERROR
                    mReportAdapter.notifyDataSetChanged()
                    sendIsSelected(binding)
                }) {
                    if (isDetached) return@reportValid
                    // A report removed while it was being checked is not sent.
                    if (mReportAdapter.data.none { item -> item === reportUpload }) return@reportValid
                    // Only a `readable` value of exactly 1 counts as readable; null or any other
                    // value gives UNREADED.
                    if (it?.readable != null && it.readable == 1) {
                        //报告可识别
                        reportUpload.status = ReportUploadStatus.READED
                        currentFileList.add(url)

                    } else {
                        //报告不可识别
                        reportUpload.status = ReportUploadStatus.UNREADED
                    }
                    // The URL is stored for readable and unreadable results alike. `getReportUrls`
                    // still only returns READED URLs.
                    reportUpload.url = url
                    mReportAdapter.notifyDataSetChanged()
                    sendIsSelected(binding)
                }
            } else {
                reportUpload.status = ReportUploadStatus.UPLOADEDERROR
                mReportAdapter.notifyDataSetChanged()
                isUploading = false
                sendIsSelected(binding)
            }
        }
    }

    /**
     * Showing the strip collapses the more panel. `btnMore` also refuses to open while the strip
     * is visible, so the two never show together.
     */
    fun isShowReportView(isShow: Boolean) {
        if (isShow) {
            binding.recyclerViewReports.visibility = View.VISIBLE
            closeExpandedMore(binding)
        } else {
            binding.recyclerViewReports.visibility = View.GONE
        }
    }

    // 检查是否所有图片都已处理完成
    fun isReportApiAllComplete(): Boolean {
        // Counts items in a final status and compares the count with the list size. An empty list
        // gives 0 == 0, which is true. Any item still UPLOADED, or not yet uploaded, makes it
        // false.
        return mReportAdapter.data.count {
            it.status == ReportUploadStatus.READED ||
                    it.status == ReportUploadStatus.UNREADED || it.status == ReportUploadStatus.UPLOADEDERROR || it.status == ReportUploadStatus.READEDERROR
        } == mReportAdapter.data.size
    }

    // 获取可读取的图片URL（仅包括有效的图片）
    fun getReportUrls(): String? {
        // For example, items READED with url a, UNREADED with url b, and READED with url c return
        // "a,c". With no READED item the result is null, and the send click then uses the file or
        // text path.
        val readedReports = mReportAdapter.data.filter { it.status == ReportUploadStatus.READED }
        return if (readedReports.isNotEmpty()) {
            readedReports.map { it.url }.joinToString(",")
        } else {
            null
        }
    }

    /**
     * Unlike `isReportApiAllComplete`, an empty list returns false, and at least one READED item
     * is required. For example, UNREADED plus UPLOADEDERROR gives total 2 == size 2 but readable
     * 0, so false.
     */
    fun checkIsCanSendReport(): Boolean {
        val total = mReportAdapter.data.count {
            it.status == ReportUploadStatus.READED ||
                    it.status == ReportUploadStatus.READEDERROR ||
                    it.status == ReportUploadStatus.UNREADED ||
                    it.status == ReportUploadStatus.UPLOADEDERROR
        }
        val readableCount = mReportAdapter.data.count {
            it.status == ReportUploadStatus.READED
        }
        return mReportAdapter.data.isNotEmpty() && total == mReportAdapter.data.size && readableCount > 0
    }

    override fun observe() {
        super.observe()
        // The page counter starts at 0. The history observer treats 0 or 1 as the first page and
        // replaces the list instead of prepending.
        mViewModel.historySessionDetailLoadMorePageBean.pageNo = 0//初始化

        mViewModel.getMainPagerToolsNewLiveData.observe(this) { contentSubList ->
            if (contentSubList != null) {
                // `status` values "0", "1" and "4" pick their own group code, and every other
                // value, including an empty one, picks "ai_tool_4".
                val type = when (status) {
                    "0" -> "ai_tool_1"
                    "1" -> "ai_tool_2"
                    "4" -> "ai_tool_3"
                    else -> "ai_tool_4"
                }
                val list = contentSubList.first { it.code == type }
                // For VIP users the report-interpret tool is removed from the server list.
                val mList = if (BaseApplication.instance.getUserIsVip() == true) {
                    list.content?.filter { it.pageUrl != "AngelDoctor://ReportInterpret" }?.toMutableList()
                } else {
                    list.content?.toMutableList()
                }
                // Whatever the adapter already holds, at first the local health report entry, is
                // appended after the server tools.
                val mContent = toolsAdapter.data

                if (mContent.isNotEmpty()) {
                    mList?.addAll(mContent)
                }
                toolsAdapter.setNewInstance(mList)
            }
        }

        // Runs when the server accepts the question. For a report-generation send, `currentBean`
        // is the itemType 4 user bean: it is added to the list here, and `addGenerateReportMsg`
        // then replaces `currentBean` with a new itemType 5 answer bean. The lines below therefore
        // set `askId`, `id` and `sources` on the answer bean.
        mViewModel.askAnswerResultLiveData.observe(this) {
            if (it != null) {
                currentBean?.apply {
                    if (this.itemType == 4) {
                        safeAddData(this)
                        binding.rvChat.scrollToPosition(aiChatAdapter.itemCount - 1)
                        addGenerateReportMsg()
                    }
                }

                currentBean?.askId = it.askId
                //答案ID
                currentBean?.id = it.answerId
                // Re-checks the send button and empties and hides the report strip, because the
                // images were sent with this question.
                sendIsSelected(binding)
                isShowReportView(false)
                mReportAdapter.setNewInstance(mutableListOf())

                currentBean?.sources = it.sources

                // 检查是否已有展示过，避免多条重复展示
                val alreadyHasShown = aiChatAdapter.data.any { item ->
                    item !== currentBean && item.shouldShowHealthArchiveCard
                }
                currentBean?.shouldShowHealthArchiveCard =
                    !it.sources.isNullOrEmpty() && !alreadyHasShown

                // 使用本地缓存构建档案卡数据（不等待网络）
                val localArchive = AccountHelper.pregnancyInfo
                // Built from locally cached pregnancy info. The week text is only filled when that
                // info's status is 0, using the "%d周+%d天" format.
                currentBean?.healthArchiveCardData = AiHealthArchiveCardData(
                    pregnancyStatusText = localArchive?.statusString,
                    pregnancyWeekText = localArchive?.let {
                        if (it.status == 0) it.getWeekString("%d周+%d天") else null
                    },
                    heightText = localArchive?.frontHeight,
                    weightText = localArchive?.frontWeight,
                    pastHistory = localArchive?.pastHistory,
                )
                // 更新当前item
                val position = aiChatAdapter.data.size - 1
                if (position >= 0) {
                    chatAdapterNotifyItem(position, null)
                }
            }

            // Emptied even when the result is null.
            sendContent = ""
        }

        // Attaches related tools to the row whose `askId` matches, only if that row has none yet.
        // A copied bean replaces the row, posted to the list's queue. If no row matches (index
        // -1), nothing happens.
        mViewModel.updateAiAnswerRelatedToolsLiveData.observe(this) {
            val (askId, tools) = it
            val index = aiChatAdapter.data.indexOfFirst { bean -> bean.askId == askId }
            if (index != -1) {
                val bean = aiChatAdapter.data[index]
                if (bean.useTool.isNullOrEmpty()) {
                    // 创建新实例
                    bean.copy(
                        useTool = tools
                    ).also { newBean ->
                        binding.rvChat.post {
                            try {
                                aiChatAdapter.setData(index, newBean)
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                    }
                }
            }
        }


        mViewModel.tokenLiveData.observe(this) {
            // Stored with the "Bearer " prefix that every later request sends. The initial loads
            // then run again, and `addPregnantCheckReportImage` runs only the first time because
            // of its flag.
            token = "Bearer " + it?.tokenValue
            MMKVTools.encode("ai_key_token" + AIConstant.userId, token)
            mViewModel.sessionRecordSidebar(token ?: "")
            headerApiData()
            addPregnantCheckReportImage(binding)
        }


        // Applies one page of conversation history. It first stops the refresh spinner and decides
        // the header's visibility, then normalizes each bean, and then places the page in the
        // list.
        mViewModel.historySessionDetailResultLiveData.observe(this) {
            binding.srlRefresh.isRefreshing = false
            if (isNewChatShowHead) {
                headView?.visibility = View.VISIBLE
            } else {
                lastDetailSize = aiChatAdapter.data.size
                if (lastDetailSize <= 0 && (it?.size ?: 0) <= 0) {
                    //新对话需要重新显示头
                    isNewChatShowHead = true
                    headView?.visibility = View.VISIBLE
                } else {
                    headView?.visibility = View.GONE
                }
            }
            // The toast appears only for an empty page on a non-empty list. An empty page on an
            // empty list is silent.
            if (it.isNullOrEmpty() && aiChatAdapter.data.isNotEmpty()) toast("已经没有数据了")
            it ?: return@observe

            // Maps roles to row types: a user row becomes 3, an AI row with `messageType`
            // "HEALTH_REPORT" becomes 5, and any other AI row becomes 2. These are the same types
            // that live sends use.
            it.forEach { bean ->
                bean.itemType = if (bean.chatRole != "user") {
                    if (bean.messageType.equals("HEALTH_REPORT")) {
                        5
                    } else {
                        2
                    }
                } else {
                    3
                }

                bean.takeIf { item -> item.chatRole != "user" }?.apply {
                    // 全部AI回答都定义为已完成
                    isComplete = true
                    isThinking = false
                }
                if (bean.chatRole != "user" && !TextUtils.isEmpty(bean.reasoningContent)) {
                    // Rebuilds the stored reasoning into the same `<think> ... </think>` form that
                    // streaming produces, with the think card collapsed.
                    bean.content = "<think> ${bean.reasoningContent} </think> ${bean.content}"
                    bean.thinkCardState = ThinkCardState(
                        isThinking = false,
                        isContentExpanded = false
                    )
                }
                // List loaded from history should not carry transient flags to stable list items
                bean.shouldShowHealthArchiveCard = false
            }

            // The page is reversed before display. The first page replaces the list. A later page
            // is inserted at index 0, so older pages stack above the rows already shown.
            it.toMutableList().reversed().let { turnList ->
                binding.rvChat.post {
                    try {
                        if (mViewModel.historySessionDetailLoadMorePageBean.pageNo <= 1) {
                            aiChatAdapter.setList(turnList) //首次加载时调用
                            if (it.isNotEmpty()) {
                                // A non-empty first page is nudged up 50dp after 100 ms, alongside
                                // the scroll to the bottom.
                                binding.rvChat.postDelayed({ binding.rvChat.smoothScrollBy(0, -dp2px(50f)) }, 100)
                            }
                            rvChatScrollBottom(binding)
                        } else {
                            aiChatAdapter.addData(0, turnList)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            }

            // Loading a conversation drops any pending file upload and clears `currentFileList`.
            resetUploadContent(binding)
        }

        // The sidebar list goes out on an event bus to the host activity, not to a view this
        // fragment holds.
        mViewModel.slidListLiveData.observe(this) {
            LiveEventBus.get<Any>("key_ai_home_slide_session_list")
                .post(AiHomeActivity.Companion.AiHomeSlideSessionListEvent(it))
        }
        //token刷新
        LiveEventBus.get<Boolean>("liveevent_key_ai_token_refresh").observe(this) {
            // Only a true value fetches a new token. The token observer then caches it and
            // reloads.
            if (it as Boolean) {
                mViewModel.getAccessToken()
            }
        }

    }


    /**
     * `suggestedType` 1 asks for the opening questions. The delivery time is attached only when
     * the status parses as Delivered and a delivery time was passed in.
     */
    private fun headerApiData() {
        // 题目配置推荐 初始问题标签
        val request = SuggestedQuestionsRequest(suggestedType = 1, pregnancyStatus = status)
        if(PregnancyStatus.from(status) == PregnancyStatus.Delivered && !TextUtils.isEmpty(deliveryTime)) {
            request.deliveryTime = deliveryTime
        }
         mViewModel.suggestedQuestions(token ?: "", request) {
             if (isDetached) return@suggestedQuestions
             // 初始化头配置问题
             mAIHolder.setHeadViewData(it)
         }
        // 加载顶部状态按钮配置
        mViewModel.loadHeaderConfig(token?:"")
    }

    /**
     * Adds a type 1 row whose content is the title.
     */
    fun addTimeTitle(list: MutableList<ConvRecordUiModel>, title: String) {
        list.add(ConvRecordUiModel(1, content = title))
    }

    /*********************************END***************************数据操作********************************************************/

    //**************************************View*****************start******************************************************//
    private var headView: View? = null
    private lateinit var footer: View
    fun initContentView(binding: FragmentAiHomeBinding) {
        activity?.let { activity ->
            RvUtils.with(activity).layoutManager(SafeLinearLayoutManager(activity).apply {
                // Prefetch is off, and with the item animator removed, the frequent
                // `notifyItemChanged` calls during streaming redraw without change animations.
                setItemPrefetchEnabled(false)
            }).adapter(aiChatAdapter).into(binding.rvChat)
            binding.rvChat.itemAnimator = null
            binding.rvChat.overScrollMode = View.OVER_SCROLL_NEVER
            binding.rvChat.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // The footer counts as the bottom target only while it is visible, and 100 px
                    // is the tolerance.
                    val lastVisibleItem = isBottomTargetNearBottom(
                        recyclerView,
                        footer.visibility == View.VISIBLE,
                        footCount,
                        100
                    )

                    //控制显示滚动按钮
                    binding.btnScrollBottom.visibility =
                        if (lastVisibleItem) View.GONE else View.VISIBLE
                    //判断是否自动滚动,上滑取消自动滚动，滑到最底部恢复
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING && dy < 0) {
                        canAutoScroll = false
                    }
                    if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_DRAGGING && lastVisibleItem) {
                        canAutoScroll = true
                    }
                }
            })
            // The list starts empty before the header and footer are attached.
            aiChatAdapter.setList(mutableListOf())
            binding.srlRefresh.apply {
                setColorSchemeColors(Color.parseColor("#fffa4d93"))
                // A pull loads an older page. In a new chat this first creates a conversation, so
                // the load has an id.
                setOnRefreshListener {
                    checkIsCreateSession {
                        mViewModel.aiSessionDetailLoadMore(currentReqId ?: "", token ?: "", aiChatAdapter.loadMoreModule, true)
                    }
                }
            }

            aiChatAdapter.setOnItemChildClickListener { adapter, view, position ->
                val bean = (adapter as AIChatAdapter).getItem(position)
                when (view.id) {
                    //复制
                    R.id.btnCopy -> {
                        val contentCopy = bean.contentCopy
                        if (contentCopy != null) {
                            contentCopy.copyStr()
                        } else {
                            toast("无可用回答复制")
                        }
                    }
                    //重新回答
                    R.id.btnRefresh -> {
                        // Regenerate needs the previous row's text as the question. The answer
                        // bean is reused in place: its content, cards and flags are cleared, and
                        // it is resent with its own `id` as `questionId`. If the previous row has
                        // no content, nothing happens.
                        val preBean = adapter.getItemOrNull(position - 1)
                        if (!TextUtils.isEmpty(preBean?.content)) {
                            answerText = StringBuilder()
                            lastEdiText = preBean?.content ?: ""
                            currentBean = bean
                            currentBean?.content = ""
                            currentBean?.isConnected = false
                            currentBean?.let {
                                it.recommendCards = null
                                it.healthArchiveCardData = null
                                it.isReasoningContent = false
                            }
                            currentBean?.isComplete = false
                            currentBean?.isThinking = false
                            currentBean?.isFold = true
                            chatAdapterNotifyItem(position, null)
                            footer.visibility = View.GONE
                            sendAndResend(binding, bean.id, AiBizType.COMMON_CHAT) //重新回答
                        }
                    }
                    //喜欢
                    R.id.btnLike, R.id.btnUnLike -> {
                        val like = view.id == R.id.btnLike
                        val request = UpdateChatDetailRequest()
                        // Toggles like and dislike. Tapping like when `liked` is true clears it to
                        // null, and tapping like when `liked` is null or false sets true; dislike
                        // works the same with false. The row redraws with the "update" payload.
                        bean.liked = if (bean.liked != like) like else null
                        request.liked = bean.liked
                        request.requestId = bean.reqId
                        request.id = bean.id
                        mViewModel.updateConversationMessage(token ?: "", request) {
                            if (isDetached) return@updateConversationMessage
                            chatAdapterNotifyItem(position, "update")
                        }
                    }

                    //查看更多数据
                    R.id.videoArrowImg -> {
                        mAIHolder.showVideoListBottomSheet(bean.knowledgeVideoList)
                    }

                    R.id.aiHealthReportDetailBtn -> {
                        bean.content?.let { AIHealthReportActivity.start(activity, it) }
                    }

                    R.id.chatGenerateReportBtn -> {
                        // The tag is true while an answer streams. If the last row is a report
                        // answer (itemType 5), the toast says a report is being generated.
                        if (binding.btnSend.tag as? Boolean ?: false) {
                            // 正在回答中
                            val last = aiChatAdapter.data.lastOrNull()
                            if (last != null && last.itemType == 5) {
                                toast("报告生成中，请稍后...")
                            } else {
                                toast("请先等待回答完成或中断回答")
                            }
                        } else {
                            sendSuggestedText(binding, "checkHealthReport") //生成健康报告
                        }
                    }
                }
            }

            aiChatAdapter.onSourceClick = { answerSource ->
                SourceDetailBottomSheetDialog.newInstance(answerSource).show(
                    activity.supportFragmentManager,
                    "SourceDetailBottomSheetDialog"
                )
            }

            aiChatAdapter.onHealthArchiveDetailClick = {
                BaseProxyHolder.get().jumputils(activity, "angeldoctor://CSAiToCompleteProfile")
            }

            // The first callback reloads the header data, and the second sends a tapped question
            // unless an answer is in progress.
            headView = mAIHolder.initContentHeadView(mViewModel.headManger, {
                headerApiData()
            }) {
                if (isAnswering) {
                    toast("请先等待回答完成或中断回答")
                } else {
                    sendSuggestedText(binding, it)
                }

            }
            if (headView != null) {
                aiChatAdapter.addHeaderView(headView!!)
            }

            // Footer suggestion taps follow the same rule as header taps.
            footer = mAIHolder.initContentFooterView {
                if (isAnswering) {
                    toast("请先等待回答完成或中断回答")
                } else {
                    sendSuggestedText(binding, it)
                }
            }

            aiChatAdapter.addFooterView(footer)
            // Hidden until `initContentFooterView` shows suggestions after an answer completes.
            footer.visibility = View.GONE
            aiChatAdapter.lastEmptyIsVisibility = false
        }
    }


    /**
     * 判断底部目标项是否接近 RecyclerView 底部，结果经过防抖处理。
     */
    private fun isBottomTargetNearBottom(
        rv: RecyclerView,
        footerShown: Boolean,
        footerCount: Int,
        thresholdPx: Int,
        debounceKey: String = "ai_home_scroll_btn",
        stableFalseCount: Int = 2,
        stableTrueCount: Int = 1
    ): Boolean {
        // The target index is the footer when it shows and the last chat row otherwise; for
        // example, 12 items with a hidden footer and `footerCount` 1 give index 10. If the target
        // view is not laid out, the result is false. The raw result goes to
        // `BottomNearStateDebouncer` under the key, with the given stable counts.
        val lm = rv.layoutManager as? LinearLayoutManager ?: return false
        val adapter = rv.adapter ?: return false
        val chatLast = if (footerShown) {
            adapter.itemCount - 1
        } else {
            adapter.itemCount - 1 - footerCount
        }
        // Nothing can be scrolled, so the list counts as at the bottom.
        if (chatLast < 0) return true
        val view = lm.findViewByPosition(chatLast) ?: return false
        // A positive value means the target's bottom is below the visible area. Any value up to
        // `thresholdPx` counts as near.
        val distanceToBottom = view.bottom - (rv.height - rv.paddingBottom)
        val nearNow = distanceToBottom <= thresholdPx
        return BottomNearStateDebouncer.update(
            key = debounceKey,
            sample = nearNow,
            stableFalseCount = stableFalseCount,
            stableTrueCount = stableTrueCount
        )
    }

    /**
     * Shows the suggestions under the last answer. Both the footer and the last chat row
     * (`itemCount - 1 - footCount`) are redrawn after the `lastEmptyIsVisibility` change. Passing
     * 0 as `footCount` makes the scroll target the footer itself.
     */
    fun initContentFooterView(binding: FragmentAiHomeBinding, data: MutableList<String>?) {
        footer.visibility = View.VISIBLE
        aiChatAdapter.lastEmptyIsVisibility = true
        mAIHolder.setFooterViewData(data)
        binding.rvChat.post {
            try {
                aiChatAdapter.notifyItemChanged(aiChatAdapter.itemCount - 1)
                aiChatAdapter.notifyItemChanged(aiChatAdapter.itemCount - 1 - footCount)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (canAutoScroll) rvChatScrollBottom(binding, 0)//自动滚动bottom
    }

    fun initBottomView(binding: FragmentAiHomeBinding) {
        // Disabled until `sendIsSelected` sees text, a ready file or a readable report.
        binding.btnSend.isEnabled = false
        binding.etInput.addTextChangedListener(TextWatcherBridge().apply {
            afterTextChanged {
                sendIsSelected(binding)
            }
        })
        binding.btnScrollBottom.setOnClickListener {
            rvChatScrollBottom(binding)
        }
        binding.btnMore.setOnClickListener {
            // The more panel stays closed while an uploaded file or the report strip shows.
            if (binding.uploadFileContent.visibility == View.VISIBLE) {
                toast("暂时只支持一张图片,请先关闭已上传的图片")
                return@setOnClickListener
            }
            if (binding.recyclerViewReports.visibility == View.VISIBLE) {
                toast("请先关闭报告解读")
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
        //发送
        binding.btnSend.setOnClickListener {
            // While an answer streams, the same button stops it by closing the SSE, and it stays
            // disabled until the next `sendIsSelected`.
            val isAnswering = binding.btnSend.tag as? Boolean ?: false
            val content = binding.etInput.text.toString()
            when {
                isAnswering -> {
                    mSSEClient.closeSse()
                    binding.btnSend.isEnabled = false
                }

                else -> {
                    TrackHelper.onEvent(MentalTrackValue.clickAiChat)
                    // 检查报告是否已处理完成
                    if (binding.recyclerViewReports.visibility == View.VISIBLE && !isReportApiAllComplete()) {
                        toast("请等待报告解读完毕")
                        return@setOnClickListener
                    } else {

                        val urls = getReportUrls()
                        if (urls != null && urls.isNotEmpty()) {
                            clickSendReportFile(binding, urls)
                        } else {
                            if (TextUtils.isEmpty(currentFileJson)) {
                                clickSendText(binding, content)
                            } else {
                                clickSendFile(binding, currentFileJson ?: "")
                            }
                        }
                    }

                }
            }
        }
        // 添加相机按钮点击事件
        binding.moreCamera.setOnClickListener {
            startGetImage(binding, true)
        }
        // 添加相册按钮点击事件
        binding.morePicture.setOnClickListener {
            startGetImage(binding)
        }
    }

    //***************************************View*****************end******************************************************//

    /**
     * 检查会话是否已创建，未创建则创建，创建成功后执行回调
     */
    fun checkIsCreateSession(sendCallback: () -> Unit) {
        // With no token it only requests one, so the user has to send again. With no conversation
        // it creates one. The callback runs even if the returned `conversationId` is null, and
        // `sendCommon` then shows its token/reqId toast.
        if (TextUtils.isEmpty(token)) {
            toast("token为空，请稍后重试")
            mViewModel.getAccessToken()
            return
        }
        if (TextUtils.isEmpty(currentReqId)) {
            mViewModel.createAiSession(token ?: "", "1", AIConstant.userId) {
                if (isDetached) return@createAiSession
                currentReqId = it?.conversationId
                sendCallback()
            }
        } else {
            sendCallback()
        }
    }


    /**
     * 点击发送报告文件
     */
    fun clickSendReportFile(
        binding: FragmentAiHomeBinding,
        fileJson: String
    ) {
        checkIsCreateSession {
            // An empty input sends the default text "报告解读".
            val sendContent: String = if (TextUtils.isEmpty(binding.etInput.text.toString())) "报告解读" else binding.etInput.text.toString()
            sendCommon(binding, sendContent, diffTypeCallback = {
                val bean = SessionDetailResult()
                bean.chatRole = "user"
                bean.itemType = 3
                bean.fileUrls = fileJson
                bean.content = sendContent
                safeAddData(bean)
                reportFileUrls = fileJson
                currentFileJson = null
                binding.uploadFileContent.visibility = View.GONE
                sendIsSelected(binding)
            }, bizType = AiBizType.REPORT_ANALYSIS)

        }
    }

    /**
     * 点击发送文件
     */
    fun clickSendFile(
        binding: FragmentAiHomeBinding,
        fileJson: String
    ) {
        checkIsCreateSession {
            // The user row carries the file JSON and the input text, or null content when the
            // input is empty.
            sendCommon(binding, binding.etInput.text.toString(), diffTypeCallback = {
                val bean = SessionDetailResult()
                bean.chatRole = "user"
                bean.itemType = 3
                bean.fileManager = fileJson
                bean.content =
                    if (TextUtils.isEmpty(binding.etInput.text.toString())) null else binding.etInput.text.toString()
                safeAddData(bean)
                currentFileJson = null
                binding.uploadFileContent.visibility = View.GONE
                sendIsSelected(binding)
            }, bizType = AiBizType.IMAGE_QUESTION)
        }
    }


    fun sendSuggestedText(binding: FragmentAiHomeBinding, question: String) {
        checkIsCreateSession {
            // Two keywords are handled locally: "checkHealthReport" starts report generation, and
            // "generateHealthReport" adds an itemType 6 row without any request. Any other text is
            // sent as a normal question.
            if (question == "checkHealthReport") {
                sendGenerateHealthReportMsg()
            } else if (question == "generateHealthReport") {
                // 检查是否正在回答
                if (binding.btnSend.tag as? Boolean ?: false) {
                    val last = aiChatAdapter.data.lastOrNull()
                    if (last != null && last.itemType == 5) {
                        toast("报告生成中，请稍后...")
                    } else {
                        toast("请先等待回答完成或中断回答")
                    }
                } else {
                    val bean = SessionDetailResult()
                    bean.itemType = 6
                    safeAddData(bean)
                    if(canAutoScroll) rvChatScrollBottom(binding)
                }
            } else {
                sendCommon(binding, question, bizType = AiBizType.COMMON_CHAT) {
                    val bean = SessionDetailResult()
                    bean.content = question
                    bean.chatRole = "user"
                    bean.itemType = 3
                    safeAddData(bean)
                }
            }
        }
    }


    /**
     * 点击发送文本
     */
    fun clickSendText(
        binding: FragmentAiHomeBinding,
        content: String
    ) {
        checkIsCreateSession {
            sendCommon(binding, content, bizType = AiBizType.COMMON_CHAT, diffTypeCallback = {
                val bean = SessionDetailResult()
                bean.content = content
                bean.chatRole = "user"
                bean.itemType = 3
                safeAddData(bean)
            })
        }
    }


    fun sendCommon(binding: FragmentAiHomeBinding, sendQuestion: String, bizType: AiBizType = AiBizType.COMMON_CHAT, diffTypeCallback: () -> Unit) {
        // Both a token and a conversation id are required. The order matters: the stream starts,
        // the user row is added, the input is cleared, and then the empty answer bean is added.
        // The stream callbacks write into that bean.
        if (!TextUtils.isEmpty(token) && !TextUtils.isEmpty(currentReqId)) {
            canAutoScroll = true//恢复自动滚动
            footer.visibility = View.GONE
            aiChatAdapter.lastEmptyIsVisibility = false

            sendAndResend(binding, null, bizType = bizType)
            diffTypeCallback.invoke()

            lastEdiText = sendQuestion
            binding.etInput.setText("")

            // For report generation no answer bean is added here. `currentBean` holds the user
            // bean, and the answer-result observer adds it together with the report answer bean.
            if (bizType == AiBizType.REPORT_GENERATION) {
                addAskHealthReportMsg() //添加健康报告请求
                return
            }

            // `isConnected` is false until the first chunk arrives. Any pending report URLs are
            // attached to this answer and then cleared.
            currentBean = SessionDetailResult().apply {
                itemType = 2
                isConnected = false //尚未连接
                fileUrls = reportFileUrls // 关联文件
            }
            reportFileUrls = null
            safeAddData(currentBean!!)
            binding.rvChat.post {
                binding.rvChat.scrollToPosition(aiChatAdapter.itemCount - 1)
            }
            // 添加新消息后显示回底按钮
            binding.btnScrollBottom.visibility = View.VISIBLE


        } else {
            toast("token或者reqId为空,请重试")
            mViewModel.getAccessToken()
        }
    }

    /**
     * 连接 SSE 发送问题，并流式更新当前回答
     */
    fun sendAndResend(
        binding: FragmentAiHomeBinding,
        questionId: String? = null,
        bizType: AiBizType = AiBizType.COMMON_CHAT
    ) {
        parentActivity?.hideSoftKeyboard()
        // The callbacks below are, in order: chunk, error, completion and open.
        rvChatScrollBottom(binding)
        // 记录发起请求时的会话，回调时与当前会话不一致则忽略
        val requestReqId = currentReqId
        mSSEClient.connectToSSE(
            "${AIConstant.aiBaseHost()}/api/mobile/ai/sse?conversationId=$currentReqId&satoken=$token",
            { _, _, _, data ->
                try {
                    // Chunks from a conversation that has since been switched or reset are
                    // dropped.
                    if (requestReqId != currentReqId) return@connectToSSE
                    val json = Gson().fromJson(data, AIResponseJson::class.java)
                    // 首次收到推理内容，开始思考
                    if (!json.reasoningContent.isNullOrEmpty() && currentBean?.isReasoningContent == false) {
                        currentBean?.isReasoningContent = true
                        currentBean?.isFold = false
                        currentBean?.isThinking = true
                        currentBean?.startThinkTime = System.currentTimeMillis()
                        answerText.append("<think>")
                    }
                    if (currentBean?.isReasoningContent ?: false) {
                        answerText.append(json.reasoningContent ?: "")
                        // 推理结束，开始输出正文
                        if (json.reasoningContent.isNullOrEmpty() && !json.content.isNullOrEmpty()) {
                            if (!answerText.contains("</think>")) {
                                answerText.append("</think>")
                            }
                            answerText.append(json.content)
                        }
                    } else {
                        // Without separate reasoning, a `<think>` inside the content itself marks
                        // the bean as thinking.
                        val content = json.content
                        if (content != null && content.contains("<think>")) {
                            currentBean?.isFold = false
                            currentBean?.isThinking = true
                            currentBean?.startThinkTime = System.currentTimeMillis()
                        }
                        answerText.append(json.content ?: "")
                    }
                    currentBean?.isConnected = true
                    // The whole buffer is copied each time, so the bean always holds the full
                    // answer so far.
                    currentBean?.content = answerText.toString()
                    // The row holding currentBean is redrawn. For a regenerate it need not be the
                    // last data item.
                    activity?.runOnUiThread {
                        // The row is found by identity, so a regenerated answer in the middle of
                        // the list is also found.
                        val position = aiChatAdapter.data.indexOfFirst { it === currentBean }
                        if (position >= 0) chatAdapterNotifyItem(position)
                    }
                    // Scrolling is limited to one scroll every 500 ms or more, while the redraw
                    // above runs on every chunk.
                    if (System.currentTimeMillis() - lastNotifyTime > 500L) {
                        lastNotifyTime = System.currentTimeMillis()
                        activity?.runOnUiThread { smoothScrollByFooter(binding) }
                    }
                } catch (e: Exception) {
                    TimLog.e("connectToSSE content e: " + e.message)
                }
            },
            { _, e, _ ->
                currentBean?.isThinking = false
                currentBean?.endThinkTime = System.currentTimeMillis()
                setSendImgStatus(binding, false)
                currentBean?.isConnected = true
                if (e is SocketTimeoutException) {
                    currentBean?.content = "连接服务器超时，请稍后再试。"
                } else if (e !is SocketException) {
                    currentBean?.content = "服务器异常，请稍后再试。"
                }
                currentBean?.isComplete = true
                activity?.runOnUiThread {
                    if (requestReqId == currentReqId) {
                        val position = aiChatAdapter.data.indexOfFirst { it === currentBean }
                        if (position >= 0) {
                            chatAdapterNotifyItem(position, null)
                        }
                    }
                }
            },
            {
                // On completion, the bean is folded and the row redrawn. Recommended videos,
                // related tools and follow-up suggestions are then requested, each only when the
                // bean has an `askId`.
                currentBean?.isThinking = false
                currentBean?.endThinkTime = System.currentTimeMillis()
                setSendImgStatus(binding, false)
                currentBean?.isComplete = true
                currentBean?.isFold = true
                activity?.runOnUiThread {
                    if (requestReqId == currentReqId) {
                        val position = aiChatAdapter.data.indexOfFirst { it === currentBean }
                        if (position >= 0) {
                            chatAdapterNotifyItem(position, null)
                        }
                    }
                }
                getRecommendVideo()
                token?.let { currentToken ->
                    currentBean?.askId?.let { askId ->
                        mViewModel.getUseToolList(currentToken, askId)
                    }
                }
                getSuggestQuestion()
                if (canAutoScroll) rvChatScrollBottom(binding)
            },
            {
                // The question is sent only after the connection opens, with a copy of
                // `currentFileList`, which is then cleared. The send button switches to stop here.
                isSwitchConversation = false
                answerText = StringBuilder()
                setSendImgStatus(binding, true)
                sendContent = lastEdiText
                mViewModel.sendQuestionsToAi(
                    token ?: "",
                    currentReqId ?: "",
                    lastEdiText,
                    bizType.name,
                    questionId,
                    currentFileList.toList()
                )
                currentFileList.clear()
            }
        )
    }

    fun setSendImgStatus(binding: FragmentAiHomeBinding, isAnswering: Boolean) {
        // The field and the button tag are both updated. The tag is written on the UI thread, and
        // the send button reads it to tell stop from send.
        this@AiHomeFragment.isAnswering = isAnswering
        parentActivity?.runOnUiThread {
            binding.btnSend.tag = isAnswering
            if (isAnswering) {
                binding.btnSend.setImageResource(R.mipmap.ic_ai_theme_stop_answer)
            }else{
                binding.btnSend.setImageResource(R.drawable.selector_ai_ic_send_enable)
            }
            sendIsSelected(binding)
        }
    }


    fun chatRvReset(binding: FragmentAiHomeBinding) {
        // The header flag is set even when the method returns early for an already-new chat.
        isNewChatShowHead = true
        if (TextUtils.isEmpty(currentReqId)) {
            toast("已经在最新对话中")
            return
        }

        isSwitchConversation = true
        // The stream is closed before `currentReqId` is nulled, and `resetChatListSafely` clears
        // `currentBean`. Together these keep the old answer from writing into the new chat.
        mSSEClient.closeSse()
        headView?.visibility = View.VISIBLE
        footer.visibility = View.GONE
        setSendImgStatus(binding, false)
        resetUploadContent(binding)
        //刷新列表
        mViewModel.sessionRecordSidebar(token ?: "")
        binding.btnScrollBottom.visibility = View.GONE
        binding.etInput.setText("")
        binding.btnSend.isEnabled = false
        mAIHolder.setNewChatLeftView()
        currentReqId = null
        //清空列表
        resetChatListSafely(binding)

    }

    /**安全重置聊天列表*/
    private fun resetChatListSafely(binding: FragmentAiHomeBinding) {
        // Scrolling stops before the data is cleared, and the clear itself is posted to the list's
        // queue.
        binding.rvChat.stopScroll()
        currentBean = null
        answerText = StringBuilder()
        binding.rvChat.post {
            try {
                aiChatAdapter.setList(mutableListOf())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }


    fun checkFileIsCanSend(): Boolean {
        // Without an upload in progress, files never block sending. During an upload, only URLs
        // already in `currentFileList` allow it.
        return if (!isUploading) {
            true
        } else {
            currentFileList.isNotEmpty()
        }
    }

    fun checkReportFileIsCanSend(): Boolean {
        return checkIsCanSendReport()
    }

    fun sendIsSelected(binding: FragmentAiHomeBinding) {
        // While answering, the button stays enabled so it can act as stop.
        if (binding.btnSend.tag != null && binding.btnSend.tag as Boolean) {
            binding.btnSend.isEnabled = true
            return
        }
        //根据当前状态控制是否可以发送
        binding.btnSend.isEnabled =
            //文件状态及输入状态
            (checkFileIsCanSend() && binding.etInput.text.length > 0)
                    //报告可识别的图片
                    || checkReportFileIsCanSend()
    }


    /**
     * 通过相机或相册获取图片
     */
    private fun startGetImage(binding: FragmentAiHomeBinding, openCamera: Boolean = false) {
        // Opens the camera or the gallery, and the selection goes to `uploadFIle`.
        activity?.let { activity ->
            AIConstant.selectImage(activity, openCamera) {
                uploadFIle(binding, it)
            }
        }
    }

    //=================上传=================

    /**
     * 文件上传
     */
    fun uploadFIle(
        binding: FragmentAiHomeBinding,
        localMedia: List<LocalMedia?>
    ) {
        // Only the first non-null selection is used, and nothing happens for an empty list. The
        // close button is wired to `resetUploadContent`.
        localMedia.firstOrNull { it != null }?.let {
            binding.uploadFileContent.visibility = View.VISIBLE
            binding.btnUploadClose.setOnClickListener { resetUploadContent(binding) }
            // 图片上传时关闭更多
            if (isExpanded) closeExpandedMore(binding)

            uploadFileByPath(binding, it.realPath)
        }
    }

    fun uploadFileByPath(
        binding: FragmentAiHomeBinding,
        filepath: String
    ) {
        // A conversation is ensured before uploading. Files over 10 × `MB` (10,485,760 bytes)
        // reset the upload area and are rejected.
        checkIsCreateSession {
            val file = File(filepath)
            if (file.length() > MB * 10) {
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
            binding.fileImage.visibility = View.GONE
            binding.progressBar.visibility = View.VISIBLE
            binding.uploadStatus.visibility = View.VISIBLE
            mAIHolder.uploadQiNiu(filepath) { isSuc, path, url ->
                if (binding.uploadFileContent.visibility != View.VISIBLE) return@uploadQiNiu
                // On success the URL goes into `currentFileList`, and `currentFileJson` becomes a
                // one-element array with the name, size and URL. On failure `isUploading` becomes
                // false and red error text is shown.
                if (isSuc) {
                    isUploading = false

                    binding.uploadStatus.text = TimeUtils.formatFileSize(file.length())
                    binding.uploadStatus.visibility = View.VISIBLE
                    binding.fileImage.visibility = View.VISIBLE
                    binding.progressBar.visibility = View.GONE

                    currentFileList.add(url)
                    val u = UploadResult(
                        fileName = file.name,
                        fileSize = file.length().toInt(),
                        fileUrl = url
                    )
                    val list = ArrayList<UploadResult>()
                    list.add(u)
                    currentFileJson = Gson().toJson(list)
                    sendIsSelected(binding)
                } else {
                    isUploading = false
                    binding.uploadStatus.text = "上传异常."
                    binding.uploadStatus.setTextColor(Color.parseColor("#F20404"))
                }
            }

        }
    }

    fun closeExpandedMore(binding: FragmentAiHomeBinding) {
        // Reverses the expand step: the panel collapses and `btnMore` rotates back from -45° to 0.
        isExpanded = false
        collapseLayout(binding.moreContentLayout, duration)
        binding.btnMore.animate().rotation(0f).setDuration(duration)
    }

    private fun setupKeyboardListener() {
        activity?.let { act ->
            KeyboardUtils.registerSoftInputChangedListener(act, listener)
        }
    }

    fun resetUploadContent(binding: FragmentAiHomeBinding) {
        // `currentFileList` is cleared too, so pending readable report URLs are dropped along with
        // the file.
        isUploading = false
        binding.uploadFileContent.visibility = View.GONE
        currentFileJson = null
        currentFileList.clear()
        sendIsSelected(binding)
    }


    /**
     * Returns the same keyboard listener that `setupKeyboardListener` registers.
     */
    fun getListener() = listener

    /**更新指定位置其余的不刷界面**/
    private fun chatAdapterNotifyItem(position: Int, payload: String? = null) {
        val safeRunnable = Runnable {
            try {
                if (payload != null) {
                    aiChatAdapter.notifyItemChanged(position + headCount, payload)
                } else {
                    aiChatAdapter.notifyItemChanged(position + headCount)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        if (binding.rvChat.isComputingLayout) {
            binding.rvChat.post(safeRunnable)
        } else {
            safeRunnable.run()
        }
    }


    /**添加新的bean**/
    private fun safeAddData(bean: SessionDetailResult) {
        val safeRunnable = Runnable {
            try {
                aiChatAdapter.addData(bean)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        if (binding.rvChat.isComputingLayout) {
            binding.rvChat.post(safeRunnable)
        } else {
            safeRunnable.run()
        }

    }

    /**
     * If the last item is not visible, the list first jumps to the last chat row. After 100 ms it
     * smooth-scrolls by that row's measured height so the row's bottom comes into view. A
     * `footCount` of 0 makes the footer the target.
     */
    fun rvChatScrollBottom(
        binding: FragmentAiHomeBinding,
        footCount: Int = this.footCount
    ) {
        activity?.runOnUiThread {
            val lastVisibleItem =
                (binding.rvChat.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            val chatLast = (aiChatAdapter.itemCount - 1) - footCount
            if (chatLast >= 0 && lastVisibleItem < (aiChatAdapter.itemCount - 1)) { // 判断是否已经在底部
                binding.rvChat.scrollToPosition(chatLast)
            }
            //设置延时滑动
            binding.rvChat.postDelayed({
                if (chatLast >= 0) {
                    val lastItemView = binding.rvChat.layoutManager?.findViewByPosition(chatLast)
                    val lastItemHeight = lastItemView?.measuredHeight ?: 0
                    binding.rvChat.smoothScrollBy(0, lastItemHeight)
                }
            }, 100)
        }
    }

    private fun smoothScrollByFooter(binding: FragmentAiHomeBinding) {
        // The immediate version of the delayed step in `rvChatScrollBottom`. If the row is not
        // laid out, the scroll is by 0.
        val chatLast = (aiChatAdapter.itemCount - 1) - footCount
        if (chatLast >= 0) {
            val lastItemView = binding.rvChat.layoutManager?.findViewByPosition(chatLast)
            val lastItemHeight = lastItemView?.measuredHeight ?: 0
            binding.rvChat.smoothScrollBy(0, lastItemHeight)
        }
    }


    /**
     * 获取追问问题
     */
    private fun getSuggestQuestion() {
        // `suggestedType` 2 asks for follow-ups to this `askId`. The delivery time is attached
        // only when `status` is "3", and the result fills the footer.
        if(currentBean?.askId==null) return
        val request = SuggestedQuestionsRequest(suggestedType = 2, askId = currentBean?.askId, pregnancyStatus = status)
        if(status == "3") {
            request.deliveryTime = deliveryTime
        }
        mViewModel.suggestedQuestions(token ?: "", request) {
            if (isDetached) return@suggestedQuestions
            //show suggested Questions
            initContentFooterView(binding, it?.toMutableList())
        }
    }


    /**
     * 获取推荐视频
     */
    private fun getRecommendVideo() {
        // The callback returns the bean that was updated. Its position from the adapter is
        // redrawn, with a scroll only while auto-scroll is on.
        if (currentBean?.askId == null) return
        mViewModel.searchJumperMediaList(token ?: "", currentBean) {
            if(isDetached) return@searchJumperMediaList
            it ?: return@searchJumperMediaList
            chatAdapterNotifyItem(aiChatAdapter.getItemPosition(it), null)
            if (canAutoScroll) smoothScrollByFooter(binding)
        }
    }

    private fun addAskHealthReportMsg() {
        // Held in `currentBean` but not added to the list. The answer-result observer adds it when
        // the server accepts the report request.
        currentBean = SessionDetailResult().apply {
            content = "健康报告"
            chatRole = "user"
            itemType = 4
        }
    }

    private fun addGenerateReportMsg() {
        // The report answer row that stream chunks then fill. Pending report URLs are attached and
        // then cleared.
        currentBean = SessionDetailResult().apply {
            itemType = 5
            isConnected = false //尚未连接
            fileUrls = reportFileUrls // 关联文件
        }
        reportFileUrls = null
        safeAddData(currentBean!!)
        binding.rvChat.post {
            binding.rvChat.smoothScrollToPosition(aiChatAdapter.itemCount - 1)
        }
    }

    /**
     * Ensures the report images from the arguments load only once, even though both `initDataVB`
     * and the token observer call this method.
     */
    var isInitPregnantCheckReportImage = false
    /**
     * URLs are already online, so each one goes straight to UPLOADED and is validated. Status
     * changes follow `uploadReportFile`, and readable URLs go into `currentFileList`. At most five
     * are taken, which hides the add tile, and the strip is shown.
     */
    fun addPregnantCheckReportImage(binding: FragmentAiHomeBinding) {
        if (isInitPregnantCheckReportImage || pregnantCheckReportImagesList.isNullOrEmpty()) return
        isInitPregnantCheckReportImage = true
        resetUploadContent(binding)
        val images = pregnantCheckReportImagesList!!.take(5)
        currentFileList.clear()
        images.forEach { url ->
            val reportUpload = ReportUpload(filePath = null, url = url, itemType = 0)
            mReportAdapter.addData(reportUpload)
            //图片已在线，直接标记为已上传
            reportUpload.status = ReportUploadStatus.UPLOADED
            mReportAdapter.notifyDataSetChanged()
            mViewModel.reportValid(token ?: "", arrayListOf(url), { _ ->
                if (isDetached) return@reportValid
                //报告不可识别
                reportUpload.status = ReportUploadStatus.READEDERROR
                mReportAdapter.notifyDataSetChanged()
                sendIsSelected(binding)
            }) {
                if (isDetached) return@reportValid
                if (mReportAdapter.data.none { item -> item === reportUpload }) return@reportValid
                if (it?.readable != null && it.readable == 1) {
                    //报告可识别
                    reportUpload.status = ReportUploadStatus.READED
                    currentFileList.add(url)
                } else {
                    //报告不可识别
                    reportUpload.status = ReportUploadStatus.UNREADED
                }
                reportUpload.url = url
                mReportAdapter.notifyDataSetChanged()
                sendIsSelected(binding)
            }
            if (mReportAdapter.data.size == 5) {
                reportAddView.root.visibility = View.GONE
            }
        }
        isShowReportView(true)
    }


    /**
     * An argument question waiting for `onResume`.
     */
    private var question: String? = null
    /**
     * 检查外部参数
     */
    override fun onResume() {
        super.onResume()
        // An empty report strip is hidden on every resume.
        if (mReportAdapter.data.isEmpty()) isShowReportView(false)
        //外部传入question，点击发送
        if (!question.isNullOrBlank()) {
            // The field is nulled before sending, so a later resume does not send the question
            // again. If the token is still empty, `sendMessageDirectly` returns and the question
            // is dropped.
            val question = question!!
            this.question = null
            sendMessageDirectly(question)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The SSE client is disconnected and the keyboard listener is removed from the host
        // window.
        mSSEClient.disconnect()
        parentActivity?.window?.let {
            KeyboardUtils.unregisterSoftInputChangedListener(it)
        }
    }

    /**
     * Returns silently without a token. If an answer is streaming, the call stops it instead of
     * sending. Otherwise it waits for unfinished report items and sends with the SIGN_ANALYSIS
     * business type.
     */
    fun sendMessageDirectly(content: String) {
        if (TextUtils.isEmpty(token)) return
        val isAnswering = binding.btnSend.tag as? Boolean ?: false
        when {
            isAnswering -> {
                mSSEClient.closeSse()
                binding.btnSend.isEnabled = false
            }

            else -> {
                // 检查报告是否已处理完成
                if (binding.recyclerViewReports.visibility == View.VISIBLE && !isReportApiAllComplete()) {
                    toast("请等待报告解读完毕")
                    return
                }

                checkIsCreateSession {
                    sendCommon(binding, content, bizType = AiBizType.SIGN_ANALYSIS, diffTypeCallback = {
                        val bean = SessionDetailResult()
                        bean.content = content
                        bean.chatRole = "user"
                        bean.itemType = 3
                        safeAddData(bean)
                    })
                }
            }
        }
    }

    /**
     * Refuses while an answer streams and otherwise sends "健康报告" as REPORT_GENERATION. The empty
     * callback means no user row is added here; the answer-result observer adds it.
     */
    private fun sendGenerateHealthReportMsg() {
        checkIsCreateSession {
            // 检查是否正在回答
            if (binding.btnSend.tag as? Boolean ?: false) {
                val last = aiChatAdapter.data.lastOrNull()
                if (last != null && last.itemType == 5) {
                    toast("报告生成中，请稍后...")
                } else {
                    toast("请先等待回答完成或中断回答")
                }
            } else {
                sendCommon(binding, "健康报告", bizType = AiBizType.REPORT_GENERATION) {}
            }
        }
    }


}
