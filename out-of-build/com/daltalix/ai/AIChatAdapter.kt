/*
 * Binds a multi-type chat list: answer rows (type 2), user questions with images or files (type
 * 3), plain questions (type 4) and an animated thinking report (type 5). For answers, convertView
 * splits the streamed content on think tags into a thinking card and a markdown body. It rewrites
 * citation markers into links that markwonTable routes back to onSourceClick, and it drives a
 * four-step report progress strip. Per-row UI state such as card expansion and thinkCardState is
 * written back onto the SessionDetailResult, so rebinding a recycled view restores it. All
 * progress-strip methods share one adapter-wide job, and updateToolList pushes tool lists through
 * a payload that forces a full rebind.
 */
package com.daltalix.ai

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.chat.renderStreamMarkdown
import com.daltalix.ai.chat.resetStreamRender
import com.daltalix.ai.chat.ThinkingReportController
import com.daltalix.ai.chat.view.ThinkCardState
import com.daltalix.ai.citation.CustomLinkPlugin
import com.daltalix.ai.databinding.AiChatItemAnswerBinding
import com.daltalix.ai.databinding.AiChatItemAnswerThinkingReportBinding
import com.daltalix.ai.databinding.AiChatItemUserQuestionBinding
import com.daltalix.ai.databinding.AiChatItemUserQuestionSimpleBinding
import com.daltalix.ai.doctor.AiChatItemToolsAdapter
import com.daltalix.ai.network.bean.AnswerSource
import com.daltalix.ai.utils.AIConstant
import com.daltalix.ai.utils.TimeUtils
import com.daltalix.common.bean.video.VideoLaunchParam
import com.daltalix.common.utils.getStoragePermissionAndPreviewImg
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.ViewUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.fhrinstruments.ai.bean.UploadResult
import com.daltalix.fhrinstruments.ai.bean.UseToolsDTO
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.syntax.SyntaxHighlightNoOp
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * The context is used for Markwon, layout managers and click handling, while lifecycleScope runs
 * the progress-strip coroutines, so they are cancelled with that owner rather than with individual
 * rows.
 */
class AIChatAdapter(var mContext: Context, val lifecycleScope: LifecycleCoroutineScope) : BaseMultiItemQuickAdapter<SessionDetailResult, BaseViewHolder>(null), LoadMoreModule {


    /**
     * Item types map SessionDetailResult.itemType to layouts. Child click ids are only registered
     * here; handling them is left to whoever sets the adapter's child click listener.
     */
    init {
        addItemType(2, R.layout.ai_chat_item_answer)
        addItemType(3, R.layout.ai_chat_item_user_question)
        addItemType(4, R.layout.ai_chat_item_user_question_simple)
        addItemType(5, R.layout.ai_chat_item_answer_thinking_report)
        addItemType(6, R.layout.ai_chat_item_answer_generate_report)

        addChildClickViewIds(
            R.id.btnCopy, R.id.btnRefresh, R.id.btnLike, R.id.btnUnLike, R.id.videoArrowImg,
            R.id.aiHealthReportDetailBtn, R.id.chatGenerateReportBtn
        )
    }

    /**
     * A single job is shared by every answer row, so only one read-progress animation runs at a
     * time, and any stage setter called for one row cancels an animation started for another.
     */
    var job: Job? = null
    /**
     * When true, convertView never shows the spacer under the last answer, even on the row that
     * gets the refresh button.
     */
    var lastEmptyIsVisibility = false
    var onHealthArchiveDetailClick: (() -> Unit)? = null
    var onSourceClick: ((AnswerSource) -> Unit)? = null
    /**
     * Matches markers such as "[citation:12]" and captures only the digits, which convertView
     * turns into a clickable source link.
     */
    private val regex = Regex("\\[citation:(\\d+)\\]")

    /**
     * Payload binds avoid a full convertView. A string "update" refreshes only the like and unlike
     * selection of an answer row, and any other payload falls through to the library's payload
     * handling.
     */
    override fun onBindViewHolder(
        holder: BaseViewHolder, position: Int, payloads: MutableList<Any>
    ) {
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Each payload is handled on its own, so a list holding several payloads triggers one
            // refresh per entry.
            for (payload in payloads) {
                if (payload is String) {
                    when (payload) {
                        "update" -> {
                            val item = getItem(position - 1)
                            if (item.itemType == 2) {
                                val binding = AiChatItemAnswerBinding.bind(holder.itemView)
                                updateView(binding, item)
                            }
                        }

                        else -> super.onBindViewHolder(holder, position, payloads)
                    }
                } else {
                    super.onBindViewHolder(holder, position, payloads)
                }
            }
        }
    }

    /**
     * Full bind with no payloads. The log line prints the whole item, including its content.
     */
    override fun convert(holder: BaseViewHolder, item: SessionDetailResult) {
        TimLog.i("ai chat adapter convert: $item")
        convertView(item.itemType, holder, item)
    }

    /**
     * Payload binds other than PAYLOAD_TOOL do nothing here. The tool payload re-runs the full
     * convertView so the new useTool list is laid out together with everything else.
     */
    override fun convert(holder: BaseViewHolder, item: SessionDetailResult, payloads: List<Any>) {
        if (payloads.contains(PAYLOAD_TOOL)) {
            convertView(item.itemType, holder, item)
        }
    }

    /**
     * Views are recycled across messages, so every branch sets each visibility it relies on
     * instead of assuming layout defaults.
     */
    fun convertView(type: Int, holder: BaseViewHolder, item: SessionDetailResult) {
        when (type) {
            // Clear both cards and hide the think, divider and shadow views first, so nothing from
            // a previously bound message survives if the branches below do not show them.
            2 -> {
                val binding = AiChatItemAnswerBinding.bind(holder.itemView)
                binding.healthArchiveCardView.reset()
                binding.healthArchiveCardView.isVisible = false
                binding.sourceCardView.reset()
                binding.sourceCardView.isVisible = false
                binding.thinkCardView.isVisible = false
                binding.viewThinkDivider.isVisible = false
                binding.mShadowLayout.isVisible = false
                val hasFileUrls = item.fileUrls.isNullOrEmpty().not()
                // File attachments get the progress strip. The read animation starts only while
                // the stream is not yet connected; once connected, later stage setters override
                // it.
                if (hasFileUrls) {
                    binding.reportProgress.isVisible = true
                    if (item.isConnected.not()) {
                        setReportReadProgress(binding)
                    }
                } else {
                    binding.reportProgress.isVisible = false
                }

                //connected
                LogCommon.d(">>>>", "   isConnected : ${item.isConnected}")
                // While not connected only the spinner shows. After connecting, the strip jumps to
                // the third step and the content area appears.
                if (item.isConnected) {
                    setReportPerpareThink(binding)
                    binding.progressbar.isVisible = false
                    binding.contentView.isVisible = true
                } else {
                    binding.progressbar.isVisible = true
                    binding.contentView.isVisible = false
                }

                binding.leftReceiver.isVisible = true
                // Example: "<think>abc</think>answer" splits into "<think>abc" and "answer". The
                // opening tag in the first part is stripped later, leaving thinking text "abc".
                val thinkingContentList = item.content?.split("</think>")//process content
                val hasThink = item.content?.contains("<think>") == true
                val thinkingContent: String?
                val contentWithoutThink: String?
                if (hasThink) {
                    thinkingContent = thinkingContentList?.getOrNull(0)?.trim()
                    contentWithoutThink = thinkingContentList?.getOrNull(1)?.trim()
                } else {
                    // Without a think tag the whole content is the body, and it is null only when
                    // the content itself is null.
                    thinkingContent = ""
                    contentWithoutThink = item.content
                }

                // Only DOCUMENT, WEB and KNOWLEDGE sources are listed, ordered by sortOrder. A
                // null sources list becomes empty, which hides the source card.
                val visibleSources = item.sources
                    ?.filter { it.sourceType == "DOCUMENT" || it.sourceType == "WEB" || it.sourceType == "KNOWLEDGE" }
                    ?.sortedBy { it.sortOrder }
                    ?: emptyList()
                val hasVisibleSources = visibleSources.isNotEmpty()
                val healthArchiveCardData = item.healthArchiveCardData
                // The card's expand state is stored on the item, so scrolling away and back keeps
                // it open or closed.
                if (item.shouldShowHealthArchiveCard && healthArchiveCardData != null) {
                    binding.healthArchiveCardView.isVisible = true
                    binding.healthArchiveCardView.bind(healthArchiveCardData, item.healthArchiveCardExpanded)
                    binding.healthArchiveCardView.setOnExpandChangedListener { expanded ->
                        item.healthArchiveCardExpanded = expanded
                    }
                    binding.healthArchiveCardView.setOnDetailClickListener {
                        onHealthArchiveDetailClick?.invoke()
                    }
                } else {
                    binding.healthArchiveCardView.reset()
                    binding.healthArchiveCardView.isVisible = false
                }
                // Sources are not shown on rows that carry file URLs. The divider needs both the
                // source card and a thinking card, while the shadow wraps either of them.
                val showSourceCard = hasVisibleSources && hasFileUrls.not()
                val showDivider = showSourceCard && hasThink
                val showShadow = showSourceCard || hasThink
                if (showSourceCard) {
                    binding.sourceCardView.isVisible = true
                    binding.sourceCardView.bind(visibleSources, item.sourceCardExpanded)
                    binding.sourceCardView.setOnExpandChangedListener { expanded ->
                        item.sourceCardExpanded = expanded
                    }
                    binding.sourceCardView.setOnSourceClickListener { source ->
                        onSourceClick?.invoke(source)
                    }
                } else {
                    binding.sourceCardView.reset()
                    binding.sourceCardView.isVisible = false
                }
                binding.viewThinkDivider.isVisible = showDivider
                binding.mShadowLayout.isVisible = showShadow

                // Still thinking means a think tag exists but no answer text follows yet. Both a
                // missing second part and an empty one after "</think>" count.
                val isThinking = hasThink && contentWithoutThink.isNullOrBlank()

                // Once an answer body exists, even an empty string, the strip moves to the fourth
                // step and the body is rendered.
                if (contentWithoutThink != null) {
                    setReportThinked(binding)

                    binding.receiverContent.isVisible = true
                    // contentCopy keeps the body without think tags or citation links, presumably
                    // for the copy button.
                    item.contentCopy = contentWithoutThink

                    var finalContent: String = contentWithoutThink
                    if (item.isComplete && !item.sources.isNullOrEmpty()) {
                        finalContent = finalContent.replace(regex) { matchResult ->
                            val sortNo = matchResult.groupValues.getOrNull(1)?.toIntOrNull() ?: 0
                            " [ $sortNo ](source://click?messageId=${item.id}&sortNo=${sortNo}) "
                        }
                    }
                    // 渲染内容，表格解析流式问题独立一个地方
                    binding.receiverContent.renderStreamMarkdown(
                        "${item.id}_${item.askId}_content",
                        finalContent,
                        item.isComplete,
                        markwon,
                        markwonTable
                    )

                    // Here thinkingContent is only the part before "</think>", so removing the
                    // opening tag and trimming leaves the reasoning text alone.
                    val thinkingContentCleanOrNull = thinkingContent?.replace("<think>", "")?.replace("</think>", "")?.trim()
                    val thinkingContentClean = thinkingContentCleanOrNull.orEmpty()
                    if (hasThink) {
                        // The card state is created once per item and kept on it. Later binds only
                        // update isThinking, so user toggles made through the listener survive
                        // rebinding.
                        if (item.thinkCardState == null) {
                            item.thinkCardState = ThinkCardState(isThinking, false, false, false, false)
                        } else {
                            item.thinkCardState?.isThinking = isThinking
                        }

                        binding.thinkCardView.isVisible = true
                        binding.thinkCardView.bind(
                            taskId = "${item.id}_${item.askId}",
                            thinkingContent = thinkingContentClean,
                            initialState = item.thinkCardState ?: ThinkCardState(isThinking = isThinking)
                        )

                        binding.thinkCardView.setOnStateChangedListener { newState ->
                            item.thinkCardState = newState
                        }
                        // Once the body has text, the card is told thinking has ended. This
                        // happens on every bind after that point, not only on the first one.
                        if (isThinking.not() && item.thinkCardState != null) {
                            binding.thinkCardView.onThinkingFinished()
                        }
                    } else {
                        binding.thinkCardView.isVisible = false
                    }
                } else {
                    // The streaming renderer's state is reset as well as the text cleared, so a
                    // recycled view does not carry over another message's partial render.
                    binding.receiverContent.resetStreamRender()
                    binding.receiverContent.text = ""
                    binding.receiverContent.isVisible = false

                    // With no closing tag yet, the whole content is treated as thinking text after
                    // both tags are stripped.
                    val thinkingContentCleanOrNull = item.content?.replace("<think>", "")?.replace("</think>", "")?.trim()
                    val thinkingContentClean = thinkingContentCleanOrNull.orEmpty()
                    if (hasThink) {
                        if (item.thinkCardState == null) {
                            item.thinkCardState = ThinkCardState(isThinking, false, false, false, false)
                        } else {
                            item.thinkCardState?.isThinking = isThinking
                        }

                        binding.thinkCardView.isVisible = true
                        binding.thinkCardView.bind(
                            taskId = "${item.id}_${item.askId}",
                            thinkingContent = thinkingContentClean,
                            initialState = item.thinkCardState ?: ThinkCardState(isThinking = isThinking)
                        )

                        binding.thinkCardView.setOnStateChangedListener { newState ->
                            item.thinkCardState = newState
                        }
                    } else {
                        binding.thinkCardView.isVisible = false
                    }

                }
                // Like state is applied on every full bind, and the "update" payload repeats only
                // this step.
                updateView(binding, item)
                //最后一条消息
                binding.lastEmptyHeight.isVisible = false
                binding.btnRefresh.isVisible = false
                if (holder.bindingAdapterPosition == (itemCount - 2)) {
                    binding.btnRefresh.isVisible = true
                    //重新回答，最后的空余高度
                    if (!lastEmptyIsVisibility) {
                        binding.lastEmptyHeight.isVisible = true
                    }
                }
                binding.videoConent.isVisible = false
                binding.videoArrowImg.isVisible = false
                binding.llRecommendTools.isVisible = false
                // Completion sets all four strip steps as done, then hides the strip shortly
                // after. Tips, operation buttons, videos and tools are shown only for completed
                // answers.
                if (item.isComplete) {
                    setReportResultComplete(binding)

                    if (item.knowledgeVideoList.isNullOrEmpty().not()) {
                        binding.videoConent.isVisible = true
                        ViewUtils.expendTouchArea(binding.videoArrowImg, 20)
                    } else {
                        binding.videoConent.isVisible = false
                    }
                    // The grid shows at most three videos, so the expand arrow appears only when
                    // there are four or more. Example: five videos show three cards plus the
                    // arrow.
                    if ((item.knowledgeVideoList?.size ?: 0) <= 3) {
                        binding.videoArrowImg.isVisible = false
                    } else {
                        binding.videoArrowImg.isVisible = true
                    }
                    binding.operateView.isVisible = true
                    binding.tvTips.isVisible = true
                    val tools = item.useTool
                    TimLog.i("ai answer tools: $tools")
                    // A new tools adapter and a four-column grid are attached on each bind that
                    // has tools. With no tools the section stays hidden from the reset above.
                    if (!tools.isNullOrEmpty()) {
                        binding.llRecommendTools.isVisible = true
                        val answerTools = tools.toMutableList()
                        val toolAdapter = AiChatItemToolsAdapter(answerTools)
                        RvUtils.with(context)
                            .layoutManager(GridLayoutManager(context, 4))
                            .adapter(toolAdapter)
                            .into(binding.rvTools)
                    }
                } else {
                    binding.operateView.isVisible = false
                    binding.tvTips.isVisible = false
                }

                // The video grid is rebuilt on every bind, even for incomplete answers whose
                // container is hidden. A null list yields an adapter with no data.
                val videoList = item.knowledgeVideoList?.take(3)?.toMutableList()
                val videoAdapter = AiChatItemVideoAdapter(videoList)
                RvUtils.with(context)
                    .layoutManager(GridLayoutManager(context, 3))
                    .adapter(videoAdapter)
                    .into(binding.videoRecycleView)
                // Tapping a video launches playback with the tapped item wrapped as an answer
                // launch parameter.
                videoAdapter.setOnItemClickListener { adapter, _, position ->
                    if (adapter is AiChatItemVideoAdapter) {
                        val videoItem = adapter.getItem(position)
                        AIConstant.startVideo(context, VideoLaunchParam.ANSWER(videoItem))
                    }
                }
            }

            3 -> {
                val binding = AiChatItemUserQuestionBinding.bind(holder.itemView)
                // The shadow layout's visibility is set only when fileUrls is not null. For
                // example, a message with files and no text hides it.
                if (item.fileUrls != null) {
                    if (item.content.isNullOrEmpty().not()) {
                        binding.mShadowLayout.isVisible = true
                    } else {
                        binding.mShadowLayout.isVisible = false
                    }
                }
                val itemImgsAdapter = AISendImgsAdapter()
                val gridLayoutManager = GridLayoutManager(context, 3)
                gridLayoutManager.reverseLayout = data.size == 1
                // fileUrls is a comma-separated list. The same split list feeds both the
                // thumbnails and the previewer, so the tapped position indexes into it directly.
                val split = item.fileUrls?.split(",")
                itemImgsAdapter.setOnItemClickListener { _, _, position ->
                    getStoragePermissionAndPreviewImg(context as FragmentActivity, position, split.orEmpty())
                }
                // Thumbnails use a reversed horizontal list, so they line up from the end side
                // like the rest of the sent bubble.
                RvUtils.with(context)
                    .layoutManager(LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true))
                    .adapter(itemImgsAdapter)
                    .into(binding.sendImgsRecycleView)
                itemImgsAdapter.setNewInstance(split?.toMutableList())

                // Without file metadata the row is text-only, rendered as markdown through the
                // non-table Markwon instance.
                if (TextUtils.isEmpty(item.fileManager)) {
                    binding.fileContent.isVisible = false
                    binding.sendContent.isVisible = true
                    markwon.setMarkdown(binding.sendContent, item.content.orEmpty())
                    //files
                } else {
                    binding.fileContent.isVisible = true
                    try {
                        // fileManager holds a JSON array of UploadResult. Each entry writes into
                        // the same name and size views, so with several files the last entry's
                        // values remain shown.
                        val uploadFileBeans: List<UploadResult> = Gson().fromJson(item.fileManager, object : TypeToken<List<UploadResult>>() {}.type)
                        for (uploadResult in uploadFileBeans) {
                            binding.filename.text = uploadResult.fileName ?: ""
                            binding.uploadSize.text = TimeUtils.formatFileSize(uploadResult.fileSize ?: 0)
                            if (TextUtils.isEmpty(item.content)) {
                                binding.sendContent.isVisible = false
                            } else {
                                binding.sendContent.isVisible = true
                                markwon.setMarkdown(binding.sendContent, item.content.orEmpty())
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }


            }

            // Simple questions are shown as plain text without markdown parsing.
            4 -> {
                val binding = AiChatItemUserQuestionSimpleBinding.bind(holder.itemView)
                binding.sendContent.text = item.content
            }

            5 -> {
                val binding = AiChatItemAnswerThinkingReportBinding.bind(holder.itemView)
                TimLog.i("thinking update")
                // The report animation runs on the lifecycle of the view's context, and only when
                // that context is a LifecycleOwner. Otherwise this row is bound without animation.
                val owner = holder.itemView.context
                if (owner is LifecycleOwner) {
                    ThinkingReportController(binding, item).play(owner.lifecycleScope)
                }
            }
        }
    }


    /**
     * Used for user questions. The link plugin is created without a callback, and syntax
     * highlighting is disabled.
     */
    val markwon: Markwon = Markwon.builder(mContext)
        .usePlugin(CustomLinkPlugin())
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                // 禁用语法高亮
                builder.syntaxHighlight(SyntaxHighlightNoOp())
            }
        })
        .build()

    /**
     * Used for answer bodies. The link callback resolves a citation by finding the message by id
     * in the adapter data and the source whose sortOrder equals sortNo. If either is missing, the
     * click is ignored.
     */
    val markwonTable: Markwon = Markwon.builder(mContext)
        .usePlugin(CustomLinkPlugin { messageId, sortNo ->
            TimLog.i("citation click messageId=$messageId, sortNo=$sortNo in adapter")
            val item = data.firstOrNull { it.id == messageId }
            val source = item?.sources?.firstOrNull { it.sortOrder == sortNo }
            source?.let { onSourceClick?.invoke(it) }
        })
        .usePlugin(TablePlugin.create(mContext))
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                // 禁用语法高亮
                builder.syntaxHighlight(SyntaxHighlightNoOp())
            }
        })
        .build()


    /**
     * liked is three-state: true selects like, false selects dislike, and null clears both.
     */
    fun updateView(binding: AiChatItemAnswerBinding, item: SessionDetailResult) {
        if (item.liked != null) {
            if (item.liked == true) {
                binding.btnLike.isSelected = true
                binding.btnUnLike.isSelected = false
            } else {
                binding.btnLike.isSelected = false
                binding.btnUnLike.isSelected = true
            }
        } else {
            binding.btnLike.isSelected = false
            binding.btnUnLike.isSelected = false
        }
    }

    /**
     * First strip stage. If an animation is already running anywhere in the adapter, this call
     * returns without restarting it.
     */
    fun setReportReadProgress(binding: AiChatItemAnswerBinding) {
        if (job?.isActive == true) {
            return
        }
        job?.cancel()

        // Step 1 is shown as reading with grey connectors. After a random 500 to 1500 ms, step 1
        // completes and step 2 becomes the reading step.
        job = lifecycleScope.launch {
            binding.point1.setImageResource(R.mipmap.ic_report_reading)
            binding.point2.setImageResource(R.mipmap.ic_report_unread)
            binding.point3.setImageResource(R.mipmap.ic_report_unread)
            binding.point4.setImageResource(R.mipmap.ic_report_unread)
            binding.line1.setBackgroundColor(Color.parseColor("#E3E3E3"))
            binding.line2.setBackgroundColor(Color.parseColor("#E3E3E3"))
            binding.line3.setBackgroundColor(Color.parseColor("#E3E3E3"))
            delay((500L..1500L).random())
            binding.point1.setImageResource(R.mipmap.ic_report_readed)
            binding.point2.setImageResource(R.mipmap.ic_report_reading)
            binding.line1.setBackgroundColor(Color.parseColor("#FF406F"))
        }
    }

    /**
     * Second stage: steps 1 and 2 are done and step 3 is reading. Any pending read animation is
     * cancelled first, so its delayed update cannot overwrite these icons.
     */
    fun setReportPerpareThink(binding: AiChatItemAnswerBinding) {
        job?.cancel()
        binding.point1.setImageResource(R.mipmap.ic_report_readed)
        binding.line1.setBackgroundColor(Color.parseColor("#FF406F"))
        binding.point2.setImageResource(R.mipmap.ic_report_readed)
        binding.point3.setImageResource(R.mipmap.ic_report_reading)
        binding.line2.setBackgroundColor(Color.parseColor("#FF406F"))
    }

    /**
     * Third stage: steps 1 to 3 are done and step 4 is reading. In convertView this runs after the
     * connect stage whenever a body exists, so it wins within one bind.
     */
    fun setReportThinked(binding: AiChatItemAnswerBinding) {
        job?.cancel()
        binding.point1.setImageResource(R.mipmap.ic_report_readed)
        binding.line1.setBackgroundColor(Color.parseColor("#FF406F"))
        binding.point2.setImageResource(R.mipmap.ic_report_readed)
        binding.line2.setBackgroundColor(Color.parseColor("#FF406F"))
        binding.point3.setImageResource(R.mipmap.ic_report_readed)
        binding.point4.setImageResource(R.mipmap.ic_report_reading)
        binding.line3.setBackgroundColor(Color.parseColor("#FF406F"))
    }

    /**
     * Final stage marks all four steps done. The coroutine that hides the strip after 300 ms is
     * not stored in job, so later stage calls do not cancel it.
     */
    fun setReportResultComplete(binding: AiChatItemAnswerBinding) {
        job?.cancel()
        binding.point1.setImageResource(R.mipmap.ic_report_readed)
        binding.line1.setBackgroundColor(Color.parseColor("#FF406F"))
        binding.point2.setImageResource(R.mipmap.ic_report_readed)
        binding.line2.setBackgroundColor(Color.parseColor("#FF406F"))
        binding.point3.setImageResource(R.mipmap.ic_report_readed)
        binding.line3.setBackgroundColor(Color.parseColor("#FF406F"))
        binding.point4.setImageResource(R.mipmap.ic_report_readed)
        lifecycleScope.launch {
            delay(300)
            binding.reportProgress.isVisible = false
        }
    }

    /**
     * Attaches tools only to the first item with a matching askId, and only if it has none yet;
     * repeated calls never replace an existing list. The item is replaced by a copy, and the tool
     * payload triggers a full rebind of that row.
     */
    fun updateToolList(askId: String, tools: List<UseToolsDTO>) {
        val index = data.indexOfFirst { it.askId == askId }
        if (index == -1) return
        val item = data[index]
        if (item.useTool.isNullOrEmpty().not()) return
        data[index] = item.copy(useTool = tools)
        notifyItemChanged(index, PAYLOAD_TOOL)
    }

    companion object {
        /**
         * Payload marker checked in convert(holder, item, payloads) to decide that a row needs a
         * full rebind.
         */
        private const val PAYLOAD_TOOL = "payload_tool"
    }

}
