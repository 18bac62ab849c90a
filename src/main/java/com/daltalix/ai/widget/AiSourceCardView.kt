/*
 * A collapsible card that shows a count title and a list of answer sources, and expands or
 * collapses when its header is tapped. bind sets the list and the starting state without
 * animation. Header taps flip currentExpanded, animate the arrow, and then report the new state
 * through onExpandChanged. Clicks on list items are forwarded through the inner adapter to
 * onSourceClick.
 */
package com.daltalix.ai.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltalix.ai.databinding.ViewAiSourceCardBinding
import com.daltalix.ai.network.bean.AnswerSource
import com.daltalix.common.utils.log.TimLog

class AiSourceCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding = ViewAiSourceCardBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * The click lambda reads onSourceClick at click time, so a listener set after the adapter is
     * created still receives clicks.
     */
    private val innerAdapter: AiSourceInnerAdapter by lazy {
        AiSourceInnerAdapter().apply {
            onItemClick = { source ->
                onSourceClick?.invoke(source)
            }
        }
    }

    private var currentSources: List<AnswerSource> = emptyList()
    private var currentExpanded: Boolean = false

    private var onExpandChanged: ((Boolean) -> Unit)? = null
    private var onSourceClick: ((AnswerSource) -> Unit)? = null

    init {
        binding.rvSources.layoutManager = LinearLayoutManager(context)
        binding.rvSources.adapter = innerAdapter
        // Nested scrolling is turned off so the list moves with its scrolling parent instead of
        // scrolling on its own.
        binding.rvSources.isNestedScrollingEnabled = false
        binding.rvSources.overScrollMode = OVER_SCROLL_NEVER

        // The state is flipped before the callback runs, so the listener receives the new value.
        binding.llHeader.setOnClickListener {
            setExpanded(!currentExpanded, animate = true)
            onExpandChanged?.invoke(currentExpanded)
        }
    }

    fun setOnExpandChangedListener(listener: ((Boolean) -> Unit)?) {
        onExpandChanged = listener
    }

    fun setOnSourceClickListener(listener: ((AnswerSource) -> Unit)?) {
        onSourceClick = listener
    }

    /**
     * 绑定数据，并设置初始展开状态。
     *
     * @param sources  当前回答的资料列表
     * @param expanded 是否展开
     */
    fun bind(sources: List<AnswerSource>?, expanded: Boolean) {
        // A null list is shown as zero sources, and the title count becomes 0.
        val displaySources = sources ?: emptyList()
        TimLog.i("AiSourceCardView bind displaySources=${displaySources.size}, expanded=$expanded")
        currentSources = displaySources
        currentExpanded = expanded
        binding.tvTitle.text = "已参考 ${displaySources.size} 篇资料"
        innerAdapter.submitList(displaySources)
        applyExpandedState(expanded, animate = false)
        // 下一帧重新请求布局
        binding.rvSources.post {
            binding.rvSources.requestLayout()
            binding.llContentContainer.requestLayout()
            requestLayout()
        }
    }

    /**
     * Collapses without animation and empties the list. The arrow angle of 90 degrees matches the
     * collapsed angle used in renderArrow.
     */
    fun reset() {
        currentExpanded = false
        currentSources = emptyList()
        binding.tvTitle.text = "已参考 0 篇资料"
        innerAdapter.submitList(emptyList())
        binding.llContentContainer.visibility = GONE
        binding.ivArrow.rotation = 90f
        TimLog.i("AiSourceCardView reset")
    }

    private fun setExpanded(expanded: Boolean, animate: Boolean) {
        currentExpanded = expanded
        applyExpandedState(expanded, animate)
    }

    private fun applyExpandedState(expanded: Boolean, animate: Boolean) {
        binding.llContentContainer.visibility = if (expanded) VISIBLE else GONE
        renderArrow(expanded, animate)
        if (expanded) {
            // 展开后在下一帧重新请求布局，确保内部 RecyclerView 完成测量
            binding.rvSources.post {
                binding.rvSources.requestLayout()
                binding.llContentContainer.requestLayout()
                requestLayout()
            }
        }
    }

    private fun renderArrow(expanded: Boolean, animate: Boolean) {
        // 收起：90°；展开：-90°
        val targetRotation = if (expanded) -90f else 90f
        if (!animate) {
            binding.ivArrow.rotation = targetRotation
            return
        }
        // Cancels any running rotation, so rapid taps turn the arrow from its current angle toward
        // the newest target.
        binding.ivArrow.animate().cancel()
        binding.ivArrow.animate().rotation(targetRotation).setDuration(180).start()
    }

}
