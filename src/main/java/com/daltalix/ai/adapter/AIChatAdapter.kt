/*
 * Binds a multi-type chat list where rows are AI answers (type 2), user questions with or without
 * files (3 and 4) and thinking-report rows (5). Type 6 is registered with a layout but has no
 * branch in convertView. Full binds go from convert to convertView, while payload binds in
 * onBindViewHolder take a lighter path: "update" refreshes the like state and "stream_update"
 * rerenders the streaming answer and thinking card from the item's current content. Answer text is
 * split at the think tags into a thinking part and a final part, and the final part is rendered as
 * Markdown. One shared job field drives the reading stage of a four-point progress strip, and
 * card, file and tool clicks go through nested lists and onRecommendCardClick.
 */
package com.daltalix.ai.adapter

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.account.AccountHelper
import com.daltalix.ai.AIViewModel
import com.daltalix.ai.R
import com.daltalix.ai.agent.exercise.ExerciseAgentAdapter
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.bean.UploadResult
import com.daltalix.ai.chat.renderStreamMarkdown
import com.daltalix.ai.chat.resetStreamRender
import com.daltalix.ai.chat.ThinkingReportController
import com.daltalix.ai.chat.view.ThinkCardState
import com.daltalix.ai.citation.CustomLinkPlugin
import com.daltalix.ai.databinding.AiChatItemAnswerBinding
import com.daltalix.ai.databinding.AiChatItemAnswerThinkingReportBinding
import com.daltalix.ai.databinding.AiChatItemUserQuestionBinding
import com.daltalix.ai.databinding.AiChatItemUserQuestionSimpleBinding
import com.daltalix.ai.dialog.MicroExerciseDetailDialog
import com.daltalix.ai.doctor.AiChatItemToolsAdapter
import com.daltalix.ai.network.bean.AnswerSource
import com.daltalix.ai.utils.AIConstant
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.bean.video.VideoLaunchParam
import com.daltalix.common.ext.toJsonStr
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.ViewUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.web.newweb.NavigateUtils
import com.daltalix.common.web.newweb.WebViewActivity
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.fhrinstruments.ai.bean.UseToolsDTO
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.syntax.SyntaxHighlightNoOp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

//AI详情
open class AIChatAdapter(
    var mContext: Context,
    val viewModel: AIViewModel,
) :
    BaseMultiItemQuickAdapter<SessionDetailResult, BaseViewHolder>(null),
    LoadMoreModule {

    /**
     * When false, the answer row bound at position itemCount - 2 also shows its lastEmptyHeight
     * spacer; when true, that spacer stays hidden.
     */
    var lastEmptyIsVisibility = false
    var onGetCardsComplete: (() -> Unit)? = null
    var onHealthArchiveDetailClick: (() -> Unit)? = null

    /**
     * Receives a source both from a tap in the source card and from a tapped citation link in the
     * rendered answer, where the link is resolved through markwonTable.
     */
    var onSourceClick: ((AnswerSource) -> Unit)? = null

    /**
     * Matches inline markers such as "[citation:3]" and captures the digits, which are later
     * turned into clickable source links once an answer is complete.
     */
    private val regex = Regex("""\[citation:(\d+)\]""")

    /**
     * Registers one layout per itemType so the base adapter inflates the right row; the child
     * click ids let the base adapter's child-click listener receive taps on these buttons.
     */
    init {
        // 2: AI回答, 3: 用户问题, 4: 用户问题(简单), 5: 思考报告, 6: 生成报告
        addItemType(2, R.layout.ai_chat_item_answer)
        // The comment above maps the type numbers; convertView and onBindViewHolder branch on
        // these same numbers, so both places must change together.
        addItemType(3, R.layout.ai_chat_item_user_question)
        addItemType(
            4,
            R.layout.ai_chat_item_user_question_simple
        )
        addItemType(
            5,
            R.layout.ai_chat_item_answer_thinking_report
        )
        addItemType(
            6,
            R.layout.ai_chat_item_answer_generate_report
        )
        // Only views listed here report child clicks; a button missing from this list will not
        // reach the outside child-click listener.
        addChildClickViewIds(
            R.id.btnCopy,
            R.id.btnRefresh,
            R.id.btnLike,
            R.id.btnUnLike,
            R.id.videoArrowImg,
            R.id.aiHealthReportDetailBtn,//用研报告详情
            R.id.chatGenerateReportBtn,  // 查看生成的用研报告
            R.id.btn_psychological_crisis_intervention,//心理干预师资源
        )
    }

    /**
     * Markdown renderer without table support or a link callback; used for user questions and
     * passed together with markwonTable to the streaming renderer.
     */
    val markwon = Markwon.builder(mContext)
        .usePlugin(CustomLinkPlugin())  // 自定义链接插件
        // 关闭代码语法高亮
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                builder.syntaxHighlight(SyntaxHighlightNoOp())
            }
        })
        .build()

    /**
     * Markdown renderer with table parsing whose link plugin resolves citation links: it finds the
     * row whose id equals messageId, then the source whose sortOrder equals sortNo, and hands it
     * to onSourceClick. Nothing happens when either lookup finds no match.
     */
    val markwonTable = Markwon.builder(mContext)
        .usePlugin(
            CustomLinkPlugin { messageId, sortNo ->
                val bean = data.find { it.id == messageId }
                // sortNo arrives as the text taken from the link built in the citation rewrite,
                // e.g. "2", and is compared to sortOrder as an Int.
                val answerSource = bean?.sources?.find { it.sortOrder == sortNo.toInt() }
                answerSource?.let {
                    onSourceClick?.invoke(it)
                }
            })
        .usePlugin(TablePlugin.create(mContext))       //表格解析
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                builder.syntaxHighlight(SyntaxHighlightNoOp())
            }
        }).build()

    /**
     * Payload key that makes a partial bind fall through to the base adapter instead of one of the
     * custom branches.
     */
    companion object {
        private const val PAYLOAD_TOOL = "payload_tool"
    }

    /**
     * Partial bind entry point: an empty payload list means a full bind through convert, otherwise
     * each payload is handled on its own and unknown payloads go to the base adapter.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // bindingAdapterPosition can be NO_POSITION while the row is being removed or rebound, so
        // such calls fall back to the normal bind path.
        val pos = holder.bindingAdapterPosition
        if (pos == RecyclerView.NO_POSITION) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }
        // Converts the adapter position to a data index by removing header rows, e.g. one header
        // and position 3 gives data index 2; out-of-range results fall back to the base bind.
        val dataPos = pos - headerLayoutCount
        if (dataPos < 0 || dataPos >= data.size) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        val item = getItem(dataPos)
        // Each payload is processed in turn, so a list with several entries may run more than one
        // branch, and the base bind more than once, in a single call.
        payloads.forEach { payload ->
            when (payload) {
                "update" -> {
                    // Only answer rows react to "update"; any other type ignores this payload.
                    when (item.itemType) {
                        2 -> {
                            // Binding is recreated from the existing itemView on every partial
                            // bind rather than stored on the holder.
                            val viewBinding = AiChatItemAnswerBinding.bind(holder.itemView)
                            viewBinding.updateView(item)
                        }
                    }
                }

                PAYLOAD_TOOL -> {
                    super.onBindViewHolder(holder, position, payloads)
                }

                "stream_update" -> {
                    // For streaming, answer rows rerender text and the thinking card, type 5 rows
                    // rebind fully, and other types do nothing.
                    when (item.itemType) {
                        2 -> {
                            val viewBinding = AiChatItemAnswerBinding.bind(holder.itemView)
                            //设置progress的显示和隐藏
                            if (item.isConnected) {
                                viewBinding.progressbar.visibility = View.GONE
                                if (viewBinding.progressbar.isAnimating) viewBinding.progressbar.cancelAnimation()
                                viewBinding.contentView.visibility = View.VISIBLE
                            }
                            // Splitting on the closing tag turns "<think>abc</think>Answer" into
                            // ["<think>abc", "Answer"]; while still thinking, "<think>ab" gives a
                            // single element, so the answer part read below is null.
                            val content = item.content?.split("</think>")
                            var thinkContent: String? = ""

                            var splitContent: String? = ""
                            val isThinkContent =
                                item.content?.contains("<think>") == true
                            var showThinkProgress = false
                            // When thinking text is present, the thinking card keeps spinning
                            // while the answer part is null or blank, e.g. "<think>abc</think>"
                            // yields "" and showThinkProgress is true.
                            if (isThinkContent) {
                                thinkContent = content?.getOrNull(0)?.trim()
                                splitContent = content?.getOrNull(1)?.trim()
                                showThinkProgress = splitContent.isNullOrBlank()
                            } else {
                                // Without a think tag the whole content is the answer, so
                                // splitContent is null only when content itself is null.
                                splitContent = item.content
                            }


                            //渲染一下流式数据
                            if (splitContent != null) {
                                // Any answer text, even an empty one, moves the progress strip to
                                // the final stage and cancels the shared reading-stage job.
                                viewBinding.setReportThinked()
                                viewBinding.receiverContent.visibility = View.VISIBLE
                                // The copy text is saved before citation markers are rewritten, so
                                // copying keeps the raw "[citation:n]" form.
                                item.contentCopy = splitContent

                                // 如果是 complete 状态，加 citation click
                                if (item.isComplete &&
                                    item.sources.isNullOrEmpty().not()
                                ) {
                                    splitContent = splitContent.replace(regex) { matchResult ->
                                        val number = matchResult.groupValues.getOrNull(1)?.toIntOrNull() ?: 0
                                        " [ $number ](source://click?messageId=${item.id}&sortNo=$number) "
                                    }
                                }

                                //渲染MD内容
                                viewBinding.receiverContent.renderStreamMarkdown(
                                    renderKey = "${item.id}_${item.askId}_content",
                                    fullText = splitContent,
                                    isComplete = item.isComplete,
                                    markwon = markwon,
                                    markwonTable = markwonTable
                                )

                                // 2. 处理思考内容
                                val thinkContentText = thinkContent
                                    ?.replace("<think>", "")
                                    ?.replace("</think>", "")
                                    ?.trim()
                                    ?: ""
                                // The thinking card state is stored on the item so its expand and
                                // thinking flags survive rebinds and recycling.
                                if (isThinkContent) {
                                    viewBinding.thinkCardView.visibility = View.VISIBLE
                                    //有思考状态
                                    if (item.thinkCardState == null) item.thinkCardState =
                                        ThinkCardState(showThinkProgress)
                                    else item.thinkCardState?.isThinking = showThinkProgress
                                    // The render key combines id and askId without the "_content"
                                    // suffix used for the answer text, keeping the two renders
                                    // apart.
                                    viewBinding.thinkCardView.bind(
                                        renderKey = "${item.id}_${item.askId}",
                                        content = thinkContentText,
                                        state = item.thinkCardState!!
                                    )
                                    // Finishing is signalled only once answer text exists, which
                                    // is when showThinkProgress turns false.
                                    if (!showThinkProgress) {
                                        viewBinding.thinkCardView.onThinkingFinished()
                                    }
                                }
                            } else {
                                // 第一个 <think>...
                                val thinkContentText = item.content
                                    ?.replace("<think>", "")
                                    ?.replace("</think>", "")
                                    ?.trim()
                                    ?: ""
                                // With no answer part yet, only the thinking card is updated and
                                // the answer view is left unchanged.
                                if (isThinkContent) {
                                    viewBinding.thinkCardView.visibility = View.VISIBLE
                                    // showThinkProgress is always true on this path when a think
                                    // tag is present, because splitContent is null here.
                                    if (item.thinkCardState == null) item.thinkCardState =
                                        ThinkCardState(showThinkProgress)
                                    else item.thinkCardState?.isThinking = showThinkProgress
                                    viewBinding.thinkCardView.bind(
                                        renderKey = "${item.id}_${item.askId}",
                                        content = thinkContentText,
                                        state = item.thinkCardState!!
                                    )
                                }
                            }
                        }

                        5 -> {
                            super.onBindViewHolder(holder, position, payloads)
                        }
                    }
                }

                else -> {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
        }

    }

    /**
     * Every full bind goes through convertView so the per-type logic lives in one place.
     */
    override fun convert(holder: BaseViewHolder, item: SessionDetailResult) {
        convertView(item.itemType, holder, item)
    }

    //更新UI（点赞点踩）
    fun AiChatItemAnswerBinding.updateView(item: SessionDetailResult) {
        // liked true selects like, false selects unlike, and null selects neither.
        btnLike.isSelected = item.liked == true
        btnUnLike.isSelected = item.liked == false
    }

    // read -> think -> generate
    //各个渲染组件
    var job: Job? = null
    //回答推理的报告阅读组件
    fun AiChatItemAnswerBinding.setReportReadProgress() {
        // While a reading animation is still running, repeated binds leave it alone so its random
        // delay is not restarted.
        job?.takeIf { it.isActive }?.let { return }

        job?.cancel()
        // The job runs in the view model scope and is held in one field for the whole adapter, so
        // any setReport* call from any answer row cancels it.
        job = viewModel.viewModelScope.launch {
            point1.setImageResource(R.mipmap.ic_report_reading)
            point2.setImageResource(R.mipmap.ic_report_unread)
            point3.setImageResource(R.mipmap.ic_report_unread)
            point4.setImageResource(R.mipmap.ic_report_unread)
            line1.setBackgroundColor(Color.parseColor("#E3E3E3"))
            line2.setBackgroundColor(Color.parseColor("#E3E3E3"))
            line3.setBackgroundColor(Color.parseColor("#E3E3E3"))
            // Waits a random 500 to 1500 ms before marking the first point as read and the second
            // as in progress.
            delay((500L..1500L).random())

            point1.setImageResource(R.mipmap.ic_report_readed)
            point2.setImageResource(R.mipmap.ic_report_reading)
            line1.setBackgroundColor(Color.parseColor("#FF406F"))
        }
    }

    //正在思考
    fun AiChatItemAnswerBinding.setReportPerpareThink() {
        // Marks reading done and the third point as in progress.
        job?.cancel()

        point1.setImageResource(R.mipmap.ic_report_readed)
        line1.setBackgroundColor(Color.parseColor("#FF406F"))
        point2.setImageResource(R.mipmap.ic_report_readed)
        point3.setImageResource(R.mipmap.ic_report_reading)
        line2.setBackgroundColor(Color.parseColor("#FF406F"))
    }

    //思考完成
    fun AiChatItemAnswerBinding.setReportThinked() {
        // Marks the first three points done and the fourth as in progress.
        job?.cancel()

        point1.setImageResource(R.mipmap.ic_report_readed)
        line1.setBackgroundColor(Color.parseColor("#FF406F"))
        point2.setImageResource(R.mipmap.ic_report_readed)
        line2.setBackgroundColor(Color.parseColor("#FF406F"))
        point3.setImageResource(R.mipmap.ic_report_readed)
        point4.setImageResource(R.mipmap.ic_report_reading)
        line3.setBackgroundColor(Color.parseColor("#FF406F"))
    }

    //生成回答
    fun AiChatItemAnswerBinding.setReportResultComplete() {
        // Marks all four points done, then hides the whole strip after 300 ms.
        job?.cancel()

        point1.setImageResource(R.mipmap.ic_report_readed)
        line1.setBackgroundColor(Color.parseColor("#FF406F"))
        point2.setImageResource(R.mipmap.ic_report_readed)
        line2.setBackgroundColor(Color.parseColor("#FF406F"))
        point3.setImageResource(R.mipmap.ic_report_readed)
        line3.setBackgroundColor(Color.parseColor("#FF406F"))
        point4.setImageResource(R.mipmap.ic_report_readed)
        viewModel.viewModelScope.launch {
            delay(300)
            reportProgress.visibility = View.GONE
        }
    }

    /**
     * Builds a row from scratch for its type; all optional answer views are hidden or reset first
     * because holders are recycled and could still show another item's state.
     */
    fun convertView(
        type: Int,
        holder: BaseViewHolder,
        item: SessionDetailResult,
    ) {
        when (type) {
            2 -> {
                val viewBinding = AiChatItemAnswerBinding.bind(holder.itemView)
                viewBinding.healthArchiveCardView.reset()
                viewBinding.healthArchiveCardView.visibility = View.GONE
                viewBinding.sourceCardView.reset()
                viewBinding.sourceCardView.visibility = View.GONE
                viewBinding.thinkCardView.visibility = View.GONE
                viewBinding.viewThinkDivider.visibility = View.GONE
                viewBinding.mShadowLayout.visibility = View.GONE
                viewBinding.btnPsychologicalCrisisIntervention.visibility = View.GONE
                viewBinding.rvCards.visibility = View.GONE
                //记录一下用户问题的文件信息
                val userFiles = item.fileUrls
                // Rows whose question carried files show the reading progress strip; the animated
                // reading stage only starts while the answer is not yet connected.
                val existUserFiles = userFiles.isNullOrEmpty().not()
                if (existUserFiles) {
                    viewBinding.reportProgress.visibility = View.VISIBLE
                    if (!item.isConnected) viewBinding.setReportReadProgress()
                } else {
                    viewBinding.reportProgress.visibility = View.GONE
                }

                //设置progress的显示和隐藏
                if (item.isConnected) {
                    // Connected answers jump to the thinking stage and show content; otherwise the
                    // loading animation restarts from 0 and the content area stays hidden.
                    viewBinding.setReportPerpareThink()
                    viewBinding.progressbar.visibility = View.GONE
                    if (viewBinding.progressbar.isAnimating) viewBinding.progressbar.cancelAnimation()
                    viewBinding.contentView.visibility = View.VISIBLE
                } else {
                    viewBinding.progressbar.visibility = View.VISIBLE
                    viewBinding.progressbar.setProgress(0f)
                    if (!viewBinding.progressbar.isAnimating) {
                        // playAnimation is posted so it runs after the view is laid out.
                        viewBinding.progressbar.post { viewBinding.progressbar.playAnimation() }
                    }
                    viewBinding.contentView.visibility = View.GONE
                }

                //显示内容
                viewBinding.leftReceiver.visibility = View.VISIBLE
                // 分割思考内容和最终结论
                val content = item.content?.split("</think>")
                // 获取第一个 <think>...</> 内容
                var thinkContent: String? = ""

                var splitContent: String? = ""
                // Same split as the streaming path: text after "</think>" is the answer and text
                // before it feeds the thinking card.
                val isThinkContent = item.content?.contains("<think>") == true
                if (isThinkContent) {
                    thinkContent = content?.getOrNull(0)?.trim()
                    splitContent = content?.getOrNull(1)?.trim()
                } else {
                    splitContent = item.content
                }
                // ============== 命中来源卡片 ==============
                val sources = item.sources
                    ?.filter {
                        // Only sources of type DOCUMENT, WEB or KNOWLEDGE appear in the source
                        // card, ordered by sortOrder; citation links still search the unfiltered
                        // sources list.
                        it.sourceType == "DOCUMENT"
                                || it.sourceType == "WEB"
                                || it.sourceType == "KNOWLEDGE"

                    }
                    ?.sortedBy { it.sortOrder }   // 保证按引用顺序排列
                    ?: emptyList()

                val noSources = sources.isEmpty()
                // ================== 思考卡片 + 命中来源卡片 UI ==================
                // 健康档案卡片
                val healthArchive = item.healthArchiveCardData
                // The health archive card needs both the show flag and non-null data; its expand
                // state is written back to the item so a rebind restores it.
                if (item.shouldShowHealthArchiveCard && healthArchive != null) {
                    viewBinding.healthArchiveCardView.visibility = View.VISIBLE
                    viewBinding.healthArchiveCardView.bind(
                        data = healthArchive,
                        expanded = item.healthArchiveCardExpanded
                    )
                    viewBinding.healthArchiveCardView.setOnExpandChangedListener { expanded ->
                        item.healthArchiveCardExpanded = expanded
                    }
                    viewBinding.healthArchiveCardView.setOnDetailClickListener {
                        onHealthArchiveDetailClick?.invoke()
                    }
                }

                // The source card is hidden whenever the question had files, e.g. sources present
                // and files present gives no card, no divider, and a shadow only if thinking text
                // exists.
                val showSourceCard = !noSources && !existUserFiles
                // Divider needs both cards: sources shown plus thinking text gives a divider,
                // either alone gives only the shadow.
                val showDivider = showSourceCard && isThinkContent  // 只有两个都显示才显示虚线
                val showShadow = showSourceCard || isThinkContent
                if (showSourceCard) {
                    viewBinding.sourceCardView.visibility = View.VISIBLE
                    viewBinding.sourceCardView.bind(sources, item.sourceCardExpanded)

                    // 必须重新设置监听（因为是动态 view）
                    viewBinding.sourceCardView.setOnExpandChangedListener { expanded ->
                        item.sourceCardExpanded = expanded
                    }
                    // Listeners are set on every bind so they capture the current item rather than
                    // a recycled one.
                    viewBinding.sourceCardView.setOnSourceClickListener { source ->
                        onSourceClick?.invoke(source)
                    }
                }
                // 设置虚线可见性
                viewBinding.viewThinkDivider.visibility = if (showDivider) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                viewBinding.mShadowLayout.visibility = if (showShadow) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
                // True only when a think tag exists and the answer part is null or blank, i.e. the
                // model is still thinking.
                val showThinkProgress = isThinkContent && (splitContent.isNullOrBlank() == true)
                //渲染一下流式数据
                if (splitContent != null) {
                    viewBinding.setReportThinked()
                    viewBinding.receiverContent.visibility = View.VISIBLE
                    item.contentCopy = splitContent

                    // Citation links are added only for completed answers that have sources;
                    // during streaming the raw markers stay in the text.
                    if (item.isComplete &&
                        item.sources.isNullOrEmpty().not()
                    ) {
                        splitContent = splitContent.replace(regex) { matchResult ->
                            val number = matchResult.groupValues.getOrNull(1)?.toIntOrNull() ?: 0
                            " [ $number ](source://click?messageId=${item.id}&sortNo=$number) "
                        }
                    }
                    //渲染MD内容
                    viewBinding.receiverContent.renderStreamMarkdown(
                        renderKey = "${item.id}_${item.askId}_content",
                        fullText = splitContent,
                        isComplete = item.isComplete,
                        markwon = markwon,
                        markwonTable = markwonTable
                    )
                    // 2. 处理思考内容
                    val thinkContentText = thinkContent
                        ?.replace("<think>", "")
                        ?.replace("</think>", "")
                        ?.trim()
                        ?: ""
                    // 必须：第一次渲染时立即绑定思考卡片，保证加载中、加载完成都能显示
                    if (isThinkContent) {
                        // The item-owned state is created on first bind and then only its thinking
                        // flag is updated.
                        if (item.thinkCardState == null) {
                            item.thinkCardState = ThinkCardState(showThinkProgress)
                        } else {
                            item.thinkCardState?.isThinking = showThinkProgress
                        }
                        viewBinding.thinkCardView.visibility = View.VISIBLE

                        viewBinding.thinkCardView.bind(
                            renderKey = "${item.id}_${item.askId}",
                            content = thinkContentText,
                            state = item.thinkCardState!!
                        )
                        if (!showThinkProgress) {
                            viewBinding.thinkCardView.onThinkingFinished()
                        }
                    }
                } else {
                    // With no answer part yet the text view is cleared and hidden, after
                    // resetStreamRender, so no earlier item's text stays on a recycled row.
                    viewBinding.receiverContent.resetStreamRender()
                    viewBinding.receiverContent.text = ""
                    viewBinding.receiverContent.visibility = View.GONE
                    // 第一个 <think>...
                    val thinkContentText = item.content
                        ?.replace("<think>", "")
                        ?.replace("</think>", "")
                        ?.trim()
                        ?: ""
                    if (isThinkContent) {
                        if (item.thinkCardState == null) {
                            item.thinkCardState = ThinkCardState(showThinkProgress)
                        } else {
                            item.thinkCardState?.isThinking = showThinkProgress
                        }
                        viewBinding.thinkCardView.visibility = View.VISIBLE
                        viewBinding.thinkCardView.bind(
                            renderKey = "${item.id}_${item.askId}",
                            content = thinkContentText,
                            state = item.thinkCardState!!
                        )
                    }
                }
                // Like buttons are refreshed on every full bind, matching the lighter "update"
                // payload path.
                viewBinding.updateView(item)
                viewBinding.lastEmptyHeight.visibility = View.GONE
                viewBinding.btnRefresh.visibility = View.GONE
                //最后一个AI回复说，显示重试按钮
                if (holder.bindingAdapterPosition == itemCount - 2) {
                    viewBinding.btnRefresh.visibility = View.VISIBLE
                    if (!lastEmptyIsVisibility) {
                        viewBinding.lastEmptyHeight.visibility = View.VISIBLE
                    }
                }
                //video数据
                viewBinding.videoConent.visibility = View.GONE
                viewBinding.videoArrowImg.visibility = View.GONE
                //推荐工具数据
                viewBinding.llRecommendTools.visibility = View.GONE
                //设置渲染完毕的数据
                if (item.isComplete) {
                    viewBinding.setReportResultComplete()
                    //数据加载完后才显示以下View
                    item.knowledgeVideoList?.let {
                        if (it.isNotEmpty()) {
                            viewBinding.videoConent.visibility = View.VISIBLE
                            // Enlarges the arrow's touch area by 20 and shows the arrow only when
                            // there are more than three videos.
                            ViewUtils.expendTouchArea(viewBinding.videoArrowImg, 20)
                            if (it.size > 3) {
                                viewBinding.videoArrowImg.visibility = View.VISIBLE
                            }
                        }
                    }
                    viewBinding.operateView.visibility = View.VISIBLE
                    viewBinding.tvTips.visibility = View.VISIBLE

                    //推荐工具
                    item.useTool?.takeIf { it.isNotEmpty() }?.let { tools ->
                        viewBinding.llRecommendTools.visibility = View.VISIBLE
                        RvUtils.with(context)
                            .layoutManager(GridLayoutManager(context, 4))
                            .adapter(AiChatItemToolsAdapter(tools.toMutableList()))
                            .into(viewBinding.rvTools)
                    }
                    // The crisis intervention button appears when any recommend card has that
                    // type; showAnswerCardsView leaves that type out of the card list.
                    item.recommendCards?.firstOrNull {
                        it.itemType == AgentChatCardsAdapter.CardEnum.PSYCHOLOGICAL_CRISIS_INTERVENTION.cardType
                    }?.let {
                        viewBinding.btnPsychologicalCrisisIntervention.visibility = View.VISIBLE
                    }
                    showAnswerCardsView(viewBinding, item)
                } else {
                    viewBinding.operateView.visibility = View.GONE
                    viewBinding.tvTips.visibility = View.GONE
                }

                //视频列表
                RvUtils.with(context)
                    .layoutManager(GridLayoutManager(context, 3))
                    .adapter(
                        AiChatItemVideoAdapter(item.knowledgeVideoList?.take(3)?.toMutableList())
                            .also {
                                it.setOnItemClickListener { adapter, _, position ->
                                    if (adapter is AiChatItemVideoAdapter) {
                                        // A tapped video opens through AIConstant with the answer
                                        // launch parameter.
                                        adapter.getItem(position).let {
                                            AIConstant.startVideo(
                                                context,
                                                VideoLaunchParam.ANSWER(video = it)
                                            )
                                        }
                                    }
                                }
                            }
                    )
                    .into(viewBinding.videoRecycleView)
            }

            // User question with attachments: files are shown first, then the text is rendered as
            // Markdown with the plain renderer.
            3 -> {
                val viewBinding = AiChatItemUserQuestionBinding.bind(holder.itemView)
                showQuestionFilesView(viewBinding, item)
                viewBinding.sendContent.visibility = View.VISIBLE
                markwon.setMarkdown(viewBinding.sendContent, item.content ?: "")
            }

            4 -> {
                val viewBinding = AiChatItemUserQuestionSimpleBinding.bind(holder.itemView)
                viewBinding.sendContent.text = item.content
            }

            // The thinking report plays only when the row's context is a LifecycleOwner; otherwise
            // this type binds nothing.
            5 -> {
                val viewBinding = AiChatItemAnswerThinkingReportBinding.bind(holder.itemView)

                val lifecycleOwner = holder.itemView.context as? LifecycleOwner

                lifecycleOwner?.lifecycleScope?.let {
                    ThinkingReportController(viewBinding, item).play(
                        it
                    )
                }
            }
        }
    }

    //显示推荐工具
    fun updateToolList(askId: String, tools: List<UseToolsDTO>) {
        val index = data.indexOfFirst { it.askId == askId }
        if (index == -1) return
        val old = data[index]
        if (!old.useTool.isNullOrEmpty()) return  // 已经有工具，直接返回
        // copy gives a new item and setData swaps it in, so the row rebinds through the normal
        // adapter update.
        val newItem = old.copy(useTool = tools)
        setData(index, newItem)
    }

    /**
     * Shows recommend cards in a nested vertical list when either recommendCards or
     * recommendCards2 is non-empty; other binding types are ignored.
     */
    fun showAnswerCardsView(binding: ViewBinding, itemData: SessionDetailResult) {
        when (binding) {
            is AiChatItemAnswerBinding -> {
                LogCommon
                    .e("showAnswerCardsView", "${itemData.recommendCards?.toJsonStr() ?: ""}")
                if ((itemData.recommendCards.isNullOrEmpty() &&
                            itemData.recommendCards2.isNullOrEmpty()).not()
                ) {
                    binding.rvCards.visibility = View.VISIBLE
                    // An existing card adapter on the RecyclerView is reused, so the click
                    // listener and layout manager are set up only the first time.
                    val adapter = binding.rvCards.adapter as? AgentChatCardsAdapter
                        ?: AgentChatCardsAdapter().also {
                            it.setOnItemClickListener { adapter, _, position ->
                                (adapter as? AgentChatCardsAdapter)?.data?.getOrNull(position)?.let {
                                    onRecommendCardClick(it)
                                }
                            }
                            RvUtils.with(binding.rvCards.context)
                                .layoutManager(
                                    LinearLayoutManager(
                                        binding.rvCards.context,
                                        LinearLayoutManager.VERTICAL,
                                        false
                                    )
                                )
                                .adapter(it)
                                .into(binding.rvCards)
                        }
                    // The list is replaced on every bind: filtered recommendCards when present,
                    // otherwise an empty list, before recommendCards2 entries are appended.
                    if (itemData.recommendCards.isNullOrEmpty().not()) {
                        //心理干预师不在这里展示，单独处理，最下面单个展示
                        itemData.recommendCards
                            ?.filter {
                                it.itemType != AgentChatCardsAdapter.CardEnum.PSYCHOLOGICAL_CRISIS_INTERVENTION.cardType
                            }
                            ?.toMutableList()?.let {
                                adapter.setNewInstance(it)
                            }
                    } else {
                        adapter.setNewInstance(mutableListOf())
                    }
                    // Only recommendCards2 entries of the sport counselor type are added; all
                    // other entries are skipped, and missing fields become empty strings.
                    itemData.recommendCards2?.forEach {
                        val cardType = AgentChatCardsAdapter.CardEnum.createByTypeName(it.cardType)
                            .cardType
                        if (it.cardType == AgentChatCardsAdapter.CardEnum.SPORT_COUNSELOR.typeName) {
                            adapter.addData(
                                AgentChatCardsAdapter.ItemBean(
                                    itemType = cardType,
                                    id = it.cardId ?: "",
                                    imageUrl = "",
                                    cardUrl = it.skipUrl ?: "",
                                    title = it.title ?: "",
                                    desc = it.description ?: ""
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows a question's files in a horizontal list; both file views are hidden first and stay
     * hidden when no file source is set.
     */
    fun showQuestionFilesView(binding: ViewBinding, itemData: SessionDetailResult) {
        when (binding) {
            is AiChatItemUserQuestionBinding -> {
                LogCommon
                    .e("showQuestionFilesView", "${itemData.attachments?.toJsonStr() ?: ""}")
                binding.fileContent.visibility = View.GONE
                binding.sendImgsRecycleView.visibility = View.GONE
                if (itemData.fileUrls.isNullOrBlank() &&
                    itemData.fileManager.isNullOrBlank() &&
                    itemData.attachments.isNullOrEmpty()
                ) return
                binding.sendImgsRecycleView.visibility = View.VISIBLE
                // Reuses the list's existing adapter; the click handler previews the tapped image
                // among all listed URLs at that position.
                val adapter = binding.sendImgsRecycleView.adapter as? AgentUserQuestionFilesAdapter
                    ?: AgentUserQuestionFilesAdapter().also {
                        it.setOnItemClickListener { adapter, _, position ->
                            (adapter as? AgentUserQuestionFilesAdapter)?.data?.getOrNull(position)
                                ?.let { _ ->
                                    val activity = it.context as FragmentActivity
                                    getStoragePermissionAndPreviewImg(
                                        activity,
                                        position,
                                        it.data.map { it.url })
                                }
                        }
                        // reverseLayout is true, so items are laid out starting from the end side
                        // of the horizontal list.
                        RvUtils.with(binding.sendImgsRecycleView.context)
                            .layoutManager(
                                LinearLayoutManager(
                                    binding.sendImgsRecycleView.context,
                                    LinearLayoutManager.HORIZONTAL,
                                    true
                                )
                            )
                            .adapter(it)
                            .into(binding.sendImgsRecycleView)

                    }

                // fileUrls wins over fileManager and attachments; e.g. "a.jpg,b.jpg" splits into
                // two items of type 1 with empty id and media type.
                if (itemData.fileUrls.isNullOrEmpty().not()) {
                    val fileUrls = itemData.fileUrls?.split(",")
                    adapter.setNewInstance(fileUrls?.map {
                        AgentUserQuestionFilesAdapter.ItemBean(1, "", it, "")
                    }?.toMutableList())
                } else {
                    itemData.fileManager.let {
                        if (it.isNullOrEmpty().not()) {
                            try {
                                // fileManager is read as a JSON list of UploadResult; a parse
                                // failure is printed and the list is not updated.
                                val data = Gson().fromJson<List<UploadResult>>(
                                    it, object : TypeToken<List<UploadResult>>() {}.type
                                )
                                adapter.setNewInstance(data.map {
                                    AgentUserQuestionFilesAdapter.ItemBean(1, "", it.fileUrl ?: "", "")
                                }.toMutableList())
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else if (itemData.attachments.isNullOrEmpty().not()) {
                            adapter.setNewInstance(itemData.attachments.orEmpty().map {
                                AgentUserQuestionFilesAdapter.ItemBean(
                                    1,
                                    it.id ?: "",
                                    it.fileUrl ?: "",
                                    it.mediaType ?: ""
                                )
                            }.toMutableList())
                        }
                    }
                }

            }
        }
    }

    /**
     * Default actions for tapped recommend cards run only when onRecommendCardItemClick is null or
     * does not return true.
     */
    private fun onRecommendCardClick(itemBean: AgentChatCardsAdapter.ItemBean) {
        if (onRecommendCardItemClick?.invoke(itemBean) == true) return
        when (itemBean.itemType) {
            AgentChatCardsAdapter.CardEnum.COURSE.cardType -> {// 康复知识
                // 判断 this 是否是 ExerciseAgentAdapter 类型
                if (this is ExerciseAgentAdapter) {
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("angeldoctor://kmp/main?router=route.ExerciseCourseDetails?topicId=${itemBean.id}")
                    }
                    mContext.startActivity(intent)
                } else {
                    NavigateUtils.nativeNavigateTo(
                        mContext,
                        NavigateBean("angeldoctor://courseDetails", params = mapOf("id" to itemBean.id))
                    )
                }
            }
            AgentChatCardsAdapter.CardEnum.SCALE.cardType -> { //自我量表
                // Converts the status bar height from pixels to dp, e.g. 72 px at density 3.0
                // gives 24 and a navigationBarHeight of 72.
                val statusBarHeight = (StatusBarUtils.getStatusBarHeight() / mContext.resources.displayMetrics.density).toInt()
                val navigationBarHeight = statusBarHeight + 48
                // Cards whose cardUrl contains "evaluationRecordCompleteResult" open that path on
                // the console host; all others open the fixed self-exploration page on the H5
                // host.
                val path = if (itemBean.cardUrl?.contains("evaluationRecordCompleteResult") == true) {
                    "${BaseApplication.instance.h5hostConsole}#/${itemBean.cardUrl}"
                } else {
                    "${BaseApplication.instance.h5NetHost}#/selfExplorationFAQ"
                }
                // Query values include the session token and user id from AccountHelper; both
                // "recordId" and "id" receive the card's recordId.
                val uriWrapper = HttpUriUtils.parse(path).apply {
                    putQuery("url", BaseApplication.instance.netHost)
                    putQuery("token", "Bearer ${AccountHelper.token}")
                    putQuery("userId", AccountHelper.userId)
                    putQuery("statusBarHeight", "$statusBarHeight")
                    putQuery("navigationBarHeight", "$navigationBarHeight")
                    putQuery("recordId", itemBean.recordId ?: "")
                    putQuery("id", itemBean.recordId ?: "")
                    putQuery("questionnaireTemplateId", itemBean.id)
                    //是否需要返回最近的查看结果
                    putQuery("isExamine", "2")
                    putQuery("hideNavigation", "1")
                }
                TimLog.i("navigationBarHeight $navigationBarHeight")
                WebViewActivity.start(mContext, NavigateBean(uriWrapper.urlString, true))
            }
            // Micro exercise cards open a dialog with the card's title and description; other card
            // types do nothing here.
            AgentChatCardsAdapter.CardEnum.MICRO_EXERCISE.cardType -> { //微运动
                MicroExerciseDetailDialog(mContext).title(itemBean.title).content(itemBean.desc ?: "").show()
            }
        }
    }

    /**
     * Outside hook for card taps; returning true stops the default navigation in
     * onRecommendCardClick.
     */
    var onRecommendCardItemClick: ((AgentChatCardsAdapter.ItemBean) -> Boolean)? = null

}
