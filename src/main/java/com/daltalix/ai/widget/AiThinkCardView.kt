/*
 * Renders a collapsible card for streamed thinking text. bind loads content and a ThinkCardState,
 * taps on the header or the expand control change that state, and onThinkingFinished switches it
 * from thinking to finished. After each change, renderTitle, renderArrow, renderContentVisibility
 * and refreshContentLayout set the title, arrow angle, visibility and scroll-container height. The
 * state is kept as a private copy and handed out only as copies, through getCurrentState or the
 * listener, so a caller can store it and pass it back to bind on rebind. layoutVersion is bumped
 * on every change so callbacks posted under an older state are dropped.
 */
package com.daltalix.ai.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.daltalix.ai.R
import com.daltalix.ai.chat.renderStreamText
import com.daltalix.ai.chat.resetStreamRender
import com.daltalix.ai.chat.view.ThinkCardState
import com.daltalix.ai.databinding.ViewAiThinkCardBinding
import com.daltalix.common.utils.log.TimLog

class AiThinkCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewAiThinkCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Private copy of the caller's state; the tap and finish handlers mutate it in place, and it
     * is copied again before it leaves the view.
     */
    private var currentState: ThinkCardState = ThinkCardState()
    private var currentContent: String = ""
    private var currentRenderKey: String = ""

    /**
     * 思考卡片状态变化回调。
     *
     * 外部如果希望记住卡片当前状态，例如：
     * 1. 当前是流式思考中 / 思考已完成
     * 2. 当前折叠还是展开
     * 3. 当前内容是否展开全文
     *
     * 就可以监听这个回调，把最新状态同步回去。
     * 后续重新调用 bind 时，再把这份状态传回来即可保持一致。
     */
    private var onStateChanged: ((ThinkCardState) -> Unit)? = null

    /**
     * 卡片布局版本号。
     *
     * 折叠、展开、正在思考、完成思考，本质上都会触发卡片高度变化。
     * 这类高度变化通常不是立即完成的，而是通过：
     * 1. 修改 LayoutParams
     * 2. requestLayout()
     * 3. TextView post
     * 4. ScrollView fullScroll / scrollTo
     *
     * 这些方式异步执行。
     *
     * 如果用户在布局异步执行过程中继续点击、RecyclerView rebind、item 被复用，
     * 旧的 post 就可能覆盖新的状态，导致卡片出现非预期滚动（例如把已展开内容又滚回顶部）。
     *
     * 所以每次状态变更都会递增一次 version，在异步回调里和当前 version 不一致时直接丢弃，
     * 这样可以避免旧布局动作覆盖新的 UI 状态。
     */
    private var layoutVersion = 0

    init {
        // 点击头部：切换卡片整体折叠/展开
        binding.llHeader.setOnClickListener { toggleCardCollapsed() }
        // 点击“展开全文”：展开超过 4 行的思考正文
        binding.tvExpandAll.setOnClickListener { expandAllByUser() }
    }

    fun setOnStateChangedListener(listener: ((ThinkCardState) -> Unit)?) {
        onStateChanged = listener
    }

    /**
     * Touches views, so it must run on the main thread. The layout refresh is posted rather than
     * run directly because tvThinkContent's layout and lineCount are only ready after the new text
     * has been laid out.
     */
    fun bind(renderKey: String, content: String?, state: ThinkCardState) {
        currentRenderKey = renderKey
        currentContent = content ?: ""
        // Copying means the toggle handlers' in-place changes never reach the object the caller
        // passed in.
        currentState = state.copy()
        // Invalidates anything posted by an earlier bind, e.g. a scroll queued for a recycled
        // item.
        layoutVersion++
        // 一次性把标题 / 头部箭头 /正文内容/展开按钮会显示等都全部更新了
        renderTitle()
        // No animation on bind: a rebind snaps the arrow to the state instead of rotating from the
        // recycled view's old angle.
        renderArrow(false)
        renderContentVisibility()
        binding.tvThinkContent.renderStreamText(
            renderKey = "${renderKey}_think_card",
            fullText = currentContent,
            forceFull = currentState.isThinking
        )
        // Captured so the posted refresh is skipped if reset, another bind or a tap bumps the
        // version before it runs.
        val expectedVersion = layoutVersion
        binding.tvThinkContent.post {
            if (expectedVersion != layoutVersion) return@post
            refreshContentLayout()
        }
        Glide.with(binding.thinkingGif).asGif()
            .load(R.drawable.ic_ai_thinking_gif)
            .into(binding.thinkingGif)
    }

    /**
     * Returns the view to empty text, not thinking, content container shown and scroll area at
     * natural height and top. The version is bumped first so pending posts cannot reapply old
     * heights or scrolls.
     */
    fun reset() {
        layoutVersion++
        currentContent = ""
        currentRenderKey = ""
        currentState = ThinkCardState()
        binding.tvThinkContent.resetStreamRender()
        binding.tvThinkContent.text = ""
        binding.tvExpandAll.isVisible = false
        binding.llContentContainer.isVisible = true
        binding.thinkScrollContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.thinkScrollContainer.requestLayout()
        binding.thinkScrollContainer.scrollTo(0, 0)
        renderTitle()
        renderArrow(false)
    }

    /**
     * 用户点击头部区域后，切换“卡片整体折叠 / 展开”。
     *
     * 如果只是单纯恢复 llContentContainer 的可见性，
     * 还不够，因为 thinkScrollContainer 的高度之前可能已经被限制到 4 行了，
     * 这会导致视觉上已经显示正文，但内容本身仍被压缩成预览高度。
     *
     * 因此这里采用：
     * 1. 折叠时：
     *    - 标记卡片折叠，并记录曾经折叠过
     *
     * 2. 展开时：
     *    - 显示全部卡片内容区
     *    - 如果此前折叠过，就直接把正文展开到完整高度
     */
    private fun toggleCardCollapsed() {
        // Bumped before the change so any scroll still queued from the previous state is
        // discarded.
        layoutVersion++
        if (currentState.isCardCollapsed) {
            currentState.isCardCollapsed = false
            // Reopening after a collapse always shows the full text and marks it as user-expanded.
            // E.g. a 10-line text that showed a 4-line preview shows all 10 lines after collapse
            // then expand, and keeps doing so after onThinkingFinished.
            if (currentState.hasEverCollapsed) {
                currentState.isContentExpanded = true
                currentState.hasEverExpandedByUser = true
            }
        } else {
            currentState.isCardCollapsed = true
            currentState.hasEverCollapsed = true
        }
        // The arrow animates only for user taps.
        renderArrow(true)
        renderContentVisibility()
        refreshContentLayout()
        dispatchStateChanged()
    }

    /**
     * 点击“展开全文”时调用。
     *
     * 这里的目标不是切换，而是从“仅显示 4 行”切换到“完整显示思考正文”。
     */
    private fun expandAllByUser() {
        // No line-count check is needed: tvExpandAll is only visible when the text exceeds 4
        // lines, and with isContentExpanded set, refreshContentLayout switches to natural height
        // and hides the control.
        layoutVersion++
        currentState.isContentExpanded = true
        currentState.hasEverExpandedByUser = true
        refreshContentLayout()
        dispatchStateChanged()
    }

    private fun renderTitle() {
        binding.tvTitle.text = if (currentState.isThinking) "正在思考中..." else "已完成思考"
        if (currentState.isThinking) {
            TimLog.i("is thinking start play")

            binding.thinkingGif.isVisible = true
            binding.finishIcon.isVisible = false
        }else{
            // INVISIBLE rather than GONE, so the gif's space in the header stays reserved while
            // finishIcon shows.
            binding.thinkingGif.visibility = View.INVISIBLE
            binding.finishIcon.isVisible = true
        }
    }

    private fun renderArrow(animate: Boolean = false) {
        // Absolute angles: 90° when collapsed, -90° when open, so repeated calls with the same
        // state leave the arrow where it is.
        val targetRotation = if (currentState.isCardCollapsed) 90f else -90f
        if (!animate) {
            binding.ivArrow.rotation = targetRotation
            return
        }
        // Cancelling first stops a half-finished rotation from a quick earlier tap; the new 180 ms
        // rotation starts from the current angle.
        binding.ivArrow.animate().cancel()
        binding.ivArrow.animate().rotation(targetRotation).setDuration(180).start()
    }

    /**
     * 主要同步“显示 / 隐藏”维度；折叠时同时把正文容器恢复为自然高度并滚回顶部。
     *
     * 注意：
     * 折叠 / 展开的完整交互并不只是这里的可见性切换。
     * 还要继续同步正文容器高度，具体做法见 refreshContentLayout()。
     */
    private fun renderContentVisibility() {
        // Collapsing resets the height to WRAP_CONTENT and the scroll to top, so a later expand
        // does not start from a stale 4-line height or offset.
        if (currentState.isCardCollapsed) {
            binding.llContentContainer.isVisible = false
            binding.thinkScrollContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.thinkScrollContainer.requestLayout()
            binding.thinkScrollContainer.scrollTo(0, 0)
            binding.tvExpandAll.isVisible = false
        } else {
            binding.llContentContainer.isVisible = true
        }
    }

    /**
     * 根据以下几部分状态重新计算“思考正文最终应该怎么展示”：
     *
     * 1. 当前是不是“整张卡片折叠态”
     * 2. 当前是不是“思考正文展开全文”
     * 3. 当前文案是不是实时流式输出中
     * 4. 最终行数是否已经超过 4 行
     *
     * 这个方法依赖正文 TextView 已经完成布局后才能稳定获取 lineCount，
     * 因此真正执行时一般放在 TextView.post / requestLayout 之后。
     */
    private fun refreshContentLayout() {
        // Repeats the collapsed reset from renderContentVisibility, so this method gives the same
        // result when called alone, as from bind's post or onThinkingFinished.
        if (currentState.isCardCollapsed) {
            binding.llContentContainer.isVisible = false
            binding.thinkScrollContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.thinkScrollContainer.requestLayout()
            binding.tvExpandAll.isVisible = false
            binding.thinkScrollContainer.scrollTo(0, 0)
            return
        }

        binding.llContentContainer.isVisible = true
        // A null layout means the text has not been laid out yet; the method then stops with the
        // container visible but its height unchanged, relying on a later call such as bind's
        // posted refresh.
        val layout = binding.tvThinkContent.layout ?: return
        val totalLines = binding.tvThinkContent.lineCount
        if (currentState.isContentExpanded) {
            // “展开全文”只控制正文容器高度，不影响卡片整体折叠状态。
            binding.thinkScrollContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            binding.thinkScrollContainer.requestLayout()
            binding.tvExpandAll.isVisible = false
            // While thinking, the full-height container is scrolled to the bottom once the new
            // height is applied; the post is dropped if the version changed or the card was
            // collapsed meanwhile.
            if (currentState.isThinking) {
                val expectedVersion = layoutVersion
                binding.thinkScrollContainer.post {
                    if (expectedVersion != layoutVersion) return@post
                    if (!currentState.isCardCollapsed) {
                        binding.thinkScrollContainer.fullScroll(View.FOCUS_DOWN)
                    }
                }
            }
        } else {
            if (totalLines > 4) {
                // 默认只展示前 4 行，超出后显示“展开全文”。
                val extra = (context.resources.displayMetrics.density * 2).toInt()
                // Preview height is the bottom of line index 3 (the fourth line) plus the
                // TextView's vertical compound padding plus 2 dp. E.g. line bottom 160 px,
                // paddings 8 and 8, density 3: 160 + 16 + 6 = 182 px.
                val collapsedHeight = layout.getLineBottom(3) +
                        binding.tvThinkContent.compoundPaddingTop +
                        binding.tvThinkContent.compoundPaddingBottom +
                        extra
                binding.thinkScrollContainer.layoutParams.height = collapsedHeight
                binding.thinkScrollContainer.requestLayout()
                binding.tvExpandAll.isVisible = true
                // One captured version serves both branches: while thinking the preview follows
                // the newest lines, once finished it shows the start.
                val expectedVersion = layoutVersion
                if (currentState.isThinking) {
                    binding.thinkScrollContainer.post {
                        if (expectedVersion != layoutVersion) return@post
                        // 思考中：预览高度固定为 4 行，同时保持滚动条贴底，便于持续观察最新内容。
                        if (!currentState.isCardCollapsed) {
                            binding.thinkScrollContainer.fullScroll(View.FOCUS_DOWN)
                        }
                    }
                } else {
                    binding.thinkScrollContainer.post {
                        if (expectedVersion != layoutVersion) return@post
                        // 非思考中且内容未展开时，固定显示滚动区内容的顶部。
                        if (!currentState.isCardCollapsed) {
                            binding.thinkScrollContainer.scrollTo(0, 0)
                        }
                    }
                }
            } else {
                // 不超过 4 行时，直接按内容自然高度展示，不需要滚动容器兜底。
                binding.thinkScrollContainer.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                binding.thinkScrollContainer.requestLayout()
                binding.tvExpandAll.isVisible = false
                // Short text needs no preview cap or expand control, and nothing is waiting on a
                // new height, so the scroll resets at once.
                binding.thinkScrollContainer.scrollTo(0, 0)
            }
        }
    }

    /**
     * 在流式文本接收结束后，把当前卡片状态从“思考中”切换为“已完成思考”。
     *
     * 同时根据“是否用户曾经手动展开过或当前已展开”决定结束后是否展开完整思考正文，
     * 否则保持折叠预览。
     */
    fun onThinkingFinished() {
        // Expansion carries over to the finished state if the user ever expanded or the text is
        // expanded now; otherwise the text falls back to the 4-line preview scrolled to the top.
        // isCardCollapsed is left alone, so a collapsed card stays collapsed.
        layoutVersion++
        val shouldAutoExpandOnFinish = currentState.hasEverExpandedByUser || currentState.isContentExpanded
        currentState.isThinking = false
        if (shouldAutoExpandOnFinish) {
            currentState.isContentExpanded = true
            currentState.hasEverExpandedByUser = true
        } else {
            currentState.isContentExpanded = false
        }
        renderTitle()
        refreshContentLayout()
        dispatchStateChanged()
    }

    /**
     * 供外部读取当前思考卡片的 UI 状态副本。
     *
     * 后续 bind 时再传回来，卡片可以按同一份状态恢复。
     */
    fun getCurrentState(): ThinkCardState = currentState.copy()

    /**
     * 统一状态变化出口。
     *
     * 每次以下状态发生变化后都需要通知外部：
     * - isThinking 变化
     * - isCardCollapsed 变化
     * - isContentExpanded 变化
     * - hasEverExpandedByUser / hasEverCollapsed 变化
     *
     * 这里直接回调当前状态对象的 copy，避免外部误改内部引用状态。
     */
    private fun dispatchStateChanged() {
        onStateChanged?.invoke(currentState.copy())
    }
}
