/*
 * Binds a chat list with two row kinds. Type 1 rows are header views filled in by the shared home
 * holder. Type 2 rows are user or assistant chat bubbles. For assistant rows, convert splits the
 * content at the closing think tag into reasoning and answer, turns citation markers into markdown
 * links using the parsed search results, and renders the text through one shared Markwon instance.
 * Several widgets depend on where a row sits relative to the end of the list, so rows near the
 * bottom change when items are appended and rebound.
 */
package com.daltalix.ai.doctor

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.daltalix.ai.R
import com.daltalix.ai.adapter.AiChatItemVideoAdapter
import com.daltalix.ai.bean.NetResult
import com.daltalix.ai.bean.SessionDetailResult
import com.daltalix.ai.bean.UploadResult
import com.daltalix.ai.citation.CustomLinkPlugin
import com.daltalix.ai.databinding.ActivityDoctorAiHeadViewBinding
import com.daltalix.ai.databinding.AiChatItemBinding
import com.daltalix.ai.utils.AIConstant
import com.daltalix.ai.utils.TimeUtils
import com.daltalix.common.bean.video.VideoLaunchParam
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.ViewUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.setCommonRes
import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.Markwon
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.ext.tables.TablePlugin
import io.noties.markwon.syntax.SyntaxHighlightNoOp

/**
 * The base adapter starts with no data; each SessionDetailResult's itemType chooses the layout,
 * and strings coming back from a header view are forwarded through callback.
 */
class AIDoctorChatAdapter(var mContext: Context, val mAIDoctorHomeHolder: AIDoctorHomeHolder, val callback: (String) -> Unit) :
    BaseMultiItemQuickAdapter<SessionDetailResult, BaseViewHolder>(null), LoadMoreModule {

    /**
     * Matches markers such as [citation:3]; group 1 holds the digits, which are matched against
     * NetResult.id in convert.
     */
    private val regex = "\\[citation:(\\d+)\\]".toRegex() // 预编译正则
    /**
     * Built once and reused for every bound row: it adds table rendering, routes links through
     * CustomLinkPlugin and turns off code highlighting.
     */
    val markwon = Markwon.builder(mContext)
        .usePlugin(CustomLinkPlugin())
        .usePlugin(TablePlugin.create(mContext))
        .usePlugin(object : AbstractMarkwonPlugin() {
            override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
                // The no-op highlighter leaves fenced code blocks as plain monospace text.
                builder.syntaxHighlight(SyntaxHighlightNoOp())
            }
        })
        .build()

    init {
        // These type numbers must match the values checked by the when in convert: 1 for the
        // header layout and 2 for the chat layout.
        addItemType(1, R.layout.activity_doctor_ai_head_view)
        addItemType(2, R.layout.ai_chat_item)
        // Taps on any of these views inside a row are reported through the base adapter's child
        // click listener, so the host handles them rather than this class.
        addChildClickViewIds(
            R.id.btnTts,
            R.id.btnCopy,
            R.id.btnRefresh,
            R.id.btnLike,
            R.id.btnUnLike,
            R.id.llTitle,
            R.id.llTitle2,
            R.id.videoArrowImg
        )
    }

    /**
     * While false, the second-to-last chat row shows the lastEmptyHeight spacer. The flag is only
     * read during binding, so a change shows up only after that row is rebound.
     */
    public var lastEmptyIsVisibility = false

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
        // With no payloads this falls back to the base adapter's full bind, which ends in convert.
        if (payloads.isEmpty()) {
            super.onBindViewHolder(holder, position, payloads)
            return
        }

        // Each payload other than the "update" string is passed to the base partial-bind handling.
        for (payload in payloads) {
            if (payload == "update") {
                val item = getItem(position)
                val binding = AiChatItemBinding.bind(holder.itemView)
            } else {
                super.onBindViewHolder(holder, position, payloads)
            }
        }
    }

    override fun convert(
        holder: BaseViewHolder,
        item: SessionDetailResult
    ) {
        when (item.itemType) {
            1 -> {
                val binding = ActivityDoctorAiHeadViewBinding.bind(holder.itemView)
                mAIDoctorHomeHolder.initContentHeadView(item.angelDoctorResultItem, binding) {
                    callback(it)
                }
                // existVoidLog shows the history divider. Its text depends on whether this header
                // is the very first row or sits below earlier rows.
                if (item.existVoidLog == true) {
                    binding.historyDividingLine.visibility = View.VISIBLE
                    if (holder.bindingAdapterPosition == 0) {
                        binding.tvHistoryOrRefresh.text = "下拉查看历史对话"
                    } else {
                        binding.tvHistoryOrRefresh.text = "以上为历史对话"
                    }
                } else {
                    binding.historyDividingLine.visibility = View.GONE
                }
                // Only the final row gets 100dp of bottom padding. Other rows reset it to 0
                // because recycled holders keep the padding from their previous binding.
                if (holder.bindingAdapterPosition == data.size - 1) {
                    binding.root.setPadding(0, 0, 0, dp2px(100f))
                } else {
                    binding.root.setPadding(0, 0, 0, 0)
                }
            }

            2 -> {
                val binding = AiChatItemBinding.bind(holder.itemView)
                // Only the role "user" gets the right-hand bubble; every other role, including
                // null, is drawn as an assistant reply.
                if (item.chatRole == "user") {
                    binding.leftReceiver.visibility = View.GONE
                    binding.rightSend.visibility = View.VISIBLE
                    // fileManager holds a JSON array of UploadResult, parsed with a TypeToken so
                    // Gson keeps the element type.
                    if (!TextUtils.isEmpty(item.fileManager)) {
                        binding.fileContent.visibility = View.VISIBLE
                        try {
                            val resultList =
                                Gson().fromJson<List<UploadResult>>(item.fileManager, object : TypeToken<List<UploadResult>>() {}.type)
                            // Every entry writes into the same views, so the last entry wins; with
                            // two uploads, the second file's name and size are shown.
                            resultList.forEach { result: UploadResult ->
                                binding.filename.text = result.fileName ?: ""
                                // A missing fileSize is shown as a formatted size of 0.
                                binding.uploadSize.text = TimeUtils.formatFileSize((result.fileSize ?: 0).toLong())
                                if (TextUtils.isEmpty(item.content)) {
                                    binding.sendContent.visibility = View.GONE
                                } else {
                                    binding.sendContent.visibility = View.VISIBLE
                                    markwon.setMarkdown(binding.sendContent, item.content ?: "")
                                }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        binding.fileContent.visibility = View.GONE
                        binding.sendContent.visibility = View.VISIBLE
                        markwon.setMarkdown(binding.sendContent, item.content ?: "")
                    }
                } else {
                    LogCommon.d(">>>>", "   isConnected : ${item.isConnected}")
                    // Until isConnected is true, the spinner replaces the reply body.
                    if (item.isConnected) {
                        binding.progressbar.visibility = View.GONE
                        binding.contentView.visibility = View.VISIBLE
                    } else {
                        binding.progressbar.visibility = View.VISIBLE
                        binding.contentView.visibility = View.GONE
                    }
                    binding.leftImg.setCommonRes(R.mipmap.ic_ai_theme_logo)
                    binding.leftReceiver.visibility = View.VISIBLE
                    binding.rightSend.visibility = View.GONE
                    // Starts empty, so if resultUrl is null or fails to parse, citation lookups
                    // below find no link and produce an empty URL.
                    var linkList: List<NetResult> = ArrayList()
                    if (item.resultUrl != null) {
                        try {
                            linkList =
                                Gson().fromJson<List<NetResult>>(item.resultUrl, object : TypeToken<List<NetResult>>() {}.type)
                            // These settings describe the search-result header. The isFold block
                            // further down sets thinkView and contentLine again, so the hidden
                            // state here lasts only until that block runs.
                            binding.arrowImg.animate().rotation(0f).setDuration(100).start()
                            binding.thinkOrNetTitle.text = "已搜索到 " + linkList.size + " 个网页）"
                            binding.thinkView.visibility = View.GONE
                            binding.contentLine.visibility = View.GONE
                            binding.llTitle.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    } else {
                        binding.llTitle.visibility = View.GONE
                    }
                    // Example: "<think>abc</think>answer" splits into "<think>abc" and "answer".
                    // When the opening tag is present but no closing tag has arrived yet, the
                    // split has one element, so deepThinkResult is null.
                    val split = item.content?.split("</think>")
                    val deepThink: String?
                    val deepThinkResult: String?
                    if (item.content?.contains("<think>") == true) {
                        deepThink = split?.getOrNull(0)?.trim()
                        deepThinkResult = split?.getOrNull(1)?.trim()
                        binding.llTitle2.visibility = View.VISIBLE
                    } else {
                        binding.llTitle2.visibility = View.GONE
                        binding.contentLine.visibility = View.GONE
                        // Without a think tag, the whole content is the answer and the reasoning
                        // text is empty.
                        deepThinkResult = item.content
                        deepThink = ""
                    }

                    if (deepThinkResult != null) {
                        // contentCopy gets the answer text before citation rewriting, so it still
                        // holds the raw [citation:n] markers.
                        item.contentCopy = deepThinkResult
                        if (item.resultUrl != null) {
                            // Citation rewriting only runs when search results exist. Example:
                            // "[citation:2]" with a link whose id is 2 and url u becomes "[ 2
                            // ](u)"; with no matching id it becomes "[ 2 ]()".
                            val processed: String? = regex.replace(deepThinkResult) { matchResult: MatchResult ->
                                val id: Int = matchResult.groupValues.getOrNull(1)?.toInt() ?: 0
                                val url: String = linkList.firstOrNull { it.id == id }?.url ?: ""
                                "[ $id ]($url)"
                            }
                            markwon.setMarkdown(binding.receiverContent, processed ?: "")
                        } else {
                            markwon.setMarkdown(binding.receiverContent, deepThinkResult)
                        }
                        // The reasoning pane shows the text before the closing tag, with the
                        // opening tag removed.
                        binding.receiverThinkContent.text = deepThink?.replace("<think>", "")?.trim()
                    } else {
                        // An unfinished think block leaves the answer empty and streams everything
                        // received so far into the reasoning pane.
                        binding.receiverContent.text = ""
                        binding.receiverThinkContent.text = item.content?.replace("<think>", "")?.trim()
                    }
                    // 思考的展开收起状态
                    if (item.isFold) {
                        // Folding sets height 0 as well as GONE, and unfolding restores
                        // WRAP_CONTENT, because a recycled holder would otherwise keep the last
                        // height it had.
                        binding.arrowImg2.rotation = -90F
                        binding.thinkView.visibility = View.GONE
                        binding.thinkView.layoutParams.height = 0
                        binding.contentLine.visibility = View.GONE
                    } else {
                        binding.arrowImg2.rotation = 90F
                        binding.thinkView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        binding.thinkView.visibility = View.VISIBLE
                        binding.contentLine.visibility = View.VISIBLE
                    }
                    // 思考的状态的文字
                    if (item.isThinking) {
                        binding.thinkTitle.text = "深度思考中..."
                    } else {
                        if (item.endThinkTime != null) {
                            // Whole seconds, rounded down: a start of 1000 ms and an end of 4500
                            // ms gives 3. A missing start time counts as 0.
                            binding.thinkTitle.text = "已深度思考" + (((item.endThinkTime ?: 0L) - (item.startThinkTime ?: 0L)) / 1000).toInt() + "秒"
                        } else {
                            binding.thinkTitle.text = "已深度思考"
                        }
                    }
                    // A null liked value clears both buttons; true or false selects exactly one of
                    // them.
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
                // Spacer, refresh button, video block and tools start hidden on every bind, so a
                // recycled holder cannot keep them from an earlier row.
                binding.lastEmptyHeight.visibility = View.GONE
                binding.btnRefresh.visibility = View.GONE
                // Only the row at itemCount - 2 shows refresh. For example, with 6 items that is
                // position 4, and it moves down as new items arrive.
                if (holder.bindingAdapterPosition == itemCount - 2) {
                    binding.btnRefresh.visibility = View.VISIBLE
                    if (!lastEmptyIsVisibility) {
                        binding.lastEmptyHeight.visibility = View.VISIBLE
                    }
                }
                binding.videoConent.visibility = View.GONE
                binding.videoArrowImg.visibility = View.GONE
                binding.llRecommendTools.visibility = View.GONE

                // The knowledge videos, guesses, tools, follow-up and speech controls appear only
                // after the reply is marked complete.
                if (item.isComplete == true) {
                    // 关联知识库
                    if (item.knowledgeVideoList.isNullOrEmpty()) {
                        binding.videoConent.visibility = View.GONE
                    } else {
                        binding.videoConent.visibility = View.VISIBLE
                        ViewUtils.expendTouchArea(binding.videoArrowImg, 20)
                    }
                    // The arrow appears only when there are more than 3 videos, since the grid
                    // below shows at most the first 3.
                    if ((item.knowledgeVideoList?.size ?: 0) <= 3) {
                        binding.videoArrowImg.visibility = View.GONE
                    } else {
                        binding.videoArrowImg.visibility = View.VISIBLE
                    }
                    if (item.isNeedGuess) {
                        binding.operateView.visibility = View.VISIBLE
                    } else {
                        binding.operateView.visibility = View.GONE
                    }
                    // 使用的工具
                    if (item.useTool != null && item.useTool!!.isNotEmpty()) {
                        binding.llRecommendTools.visibility = View.VISIBLE
                        val mToolAdapter = AiChatItemToolsAdapter(item.useTool!!.toMutableList())
                        RvUtils.with(context).layoutManager(GridLayoutManager(context, 4)).adapter(mToolAdapter).into(binding.rvTools)
                    }
                    if (TextUtils.isEmpty(item.followUpContent)) {
                        binding.llFollowQuestionContent.visibility = View.GONE
                    } else {
                        binding.llFollowQuestionContent.visibility = View.VISIBLE
                        binding.tvFollowQuestion.text = item.followUpContent
                        binding.leftImg2.setCommonRes(R.mipmap.ic_ai_theme_logo)
                    }
                    // While speech is playing, the Lottie animation is reloaded from the images/
                    // assets on every bind and loops until a rebind turns it off.
                    if (item.isTtsPlaying) {
                        binding.ivTts.visibility = View.GONE
                        binding.lottieTts.visibility = View.VISIBLE
                        binding.lottieTts.clearAnimation()
                        binding.lottieTts.setImageAssetsFolder("images/")
                        binding.lottieTts.setAnimation("images/tts_playing.json")
                        binding.lottieTts.loop(true)
                        binding.lottieTts.playAnimation()
                    } else {
                        binding.ivTts.visibility = View.VISIBLE
                        binding.lottieTts.visibility = View.GONE
                        binding.ivTts.setImageResource(R.mipmap.icon_ai_doctor_tools_tts_open)
                    }
                } else {
                    // Incomplete replies keep the operate bar and follow-up question hidden.
                    binding.operateView.visibility = View.GONE
                    binding.llFollowQuestionContent.visibility = View.GONE
                }
                // This runs for every chat row, user or assistant, complete or not. The adapter
                // gets at most the first 3 videos, or null when there is no list.
                val videoAdapter = AiChatItemVideoAdapter(item?.knowledgeVideoList?.take(3)?.toMutableList())
                RvUtils.with(context).layoutManager(GridLayoutManager(context, 3)).adapter(videoAdapter).into(binding.videoRecycleView)
                // Tapping a video launches the player with that entry; the inner item refers to
                // the video, not the chat message.
                videoAdapter.setOnItemClickListener { adapter, view, position ->
                    if (adapter is AiChatItemVideoAdapter) {
                        val item = adapter.getItem(position)
                        AIConstant.startVideo(context, VideoLaunchParam.ANSWER(item))
                    }
                }
            }
        }
    }
}
