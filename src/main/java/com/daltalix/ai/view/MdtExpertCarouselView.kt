/*
 * Shows expert cards in a ViewPager2 that loops by treating pager positions as virtual and
 * reducing them modulo the adapter's real count, with a row of dot indicators and a timed
 * auto-advance. submitList feeds the adapter, sets visibility, rebuilds the dots and jumps to an
 * aligned position, then on the next frame refreshes the dots and restarts the timer. The page
 * callback is registered only while attached. It tracks the real index in lastRealPosition,
 * redraws the dots and pauses the timer during a drag. Auto-scroll runs only while attached, not
 * dragged and holding more than one card.
 */
package com.daltalix.ai.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.daltalix.ai.R
import com.daltalix.ai.databinding.ViewMdtExpertCarouselBinding

class MdtExpertCarouselView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val binding =
            ViewMdtExpertCarouselBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Created on first use by initView. The click lambda reads onItemClickListener when a card is
     * tapped, so a listener set at any later time still applies.
     */
    private val adapter by lazy {
        MdtExpertCarouselAdapter { item ->
            onItemClickListener?.invoke(item)
        }
    }

    /**
     * Last list given to submitList; shouldAutoScroll checks its size.
     */
    private var currentData: List<MdtExpertCardItem> = emptyList()
    private var onItemClickListener: ((MdtExpertCardItem) -> Unit)? = null
    /**
     * True from a drag start until the next idle state, and while true auto-scroll is blocked.
     */
    private var isUserDragging = false
    /**
     * Real card index, from 0 to count - 1, of the selected page. It is kept across submitList
     * calls so a refreshed list reopens on the same card when that index still fits.
     */
    private var lastRealPosition = 0
    /**
     * Stops the page callback being registered twice across repeated attach and detach cycles.
     */
    private var pageCallbackRegistered = false

    /**
     * Advances one page with a smooth scroll, then posts itself again after AUTO_SCROLL_INTERVAL
     * ms. It stops re-posting once shouldAutoScroll fails, and stopAutoScroll removes any pending
     * post.
     */
    private val autoScrollRunnable = object : Runnable {
        override fun run() {
            if (!shouldAutoScroll()) {
                return
            }
            binding.viewPager.setCurrentItem(
                binding.viewPager.currentItem + 1,
                true
            )
            postDelayed(this, AUTO_SCROLL_INTERVAL)
        }
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            val realCount = adapter.getRealCount()
            if (realCount <= 0) return
            // Example: with 4 cards, position 1073741822 gives real index 2.
            lastRealPosition = position % realCount
            updateIndicators(position)
        }

        override fun onPageScrollStateChanged(state: Int) {
            super.onPageScrollStateChanged(state)
            when (state) {
                // A user drag cancels the pending tick so the page does not jump under the finger.
                ViewPager2.SCROLL_STATE_DRAGGING -> {
                    isUserDragging = true
                    stopAutoScroll()
                }

                // Idle follows both a drag and an auto-advance. startAutoScrollIfNeeded removes
                // the runnable's own re-post first, so only one tick stays queued.
                ViewPager2.SCROLL_STATE_IDLE -> {
                    isUserDragging = false
                    startAutoScrollIfNeeded()
                }
            }
        }
    }

    init {
        initView()
    }

    private fun initView() {
        // ViewPager2 hosts its pages in an inner RecyclerView at child 0, and turning off its
        // overscroll removes the edge glow.
        binding.viewPager.adapter = adapter
        (binding.viewPager.getChildAt(0) as RecyclerView).overScrollMode =
            RecyclerView.OVER_SCROLL_NEVER
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        registerPageCallbackIfNeeded()
        startAutoScrollIfNeeded()
    }

    /**
     * Timer and callback are removed before super so no tick runs against a detached view.
     */
    override fun onDetachedFromWindow() {
        stopAutoScroll()
        unregisterPageCallbackIfNeeded()
        super.onDetachedFromWindow()
    }

    private fun registerPageCallbackIfNeeded() {
        if (!pageCallbackRegistered) {
            binding.viewPager.registerOnPageChangeCallback(pageChangeCallback)
            pageCallbackRegistered = true
        }
    }

    private fun unregisterPageCallbackIfNeeded() {
        if (pageCallbackRegistered) {
            binding.viewPager.unregisterOnPageChangeCallback(pageChangeCallback)
            pageCallbackRegistered = false
        }
    }

    fun submitList(list: List<MdtExpertCardItem>) {
        // Stopped first so no tick fires while the data and position are changing.
        stopAutoScroll()
        currentData = list
        adapter.submitList(list)
        // An empty list hides the whole view and resets the saved index, so the next list starts
        // at its first card.
        if (list.isEmpty()) {
            binding.indicatorLayout.removeAllViews()
            binding.indicatorLayout.visibility = View.GONE
            visibility = View.GONE
            lastRealPosition = 0
            return
        }
        visibility = View.VISIBLE

        // Dots and swiping are enabled only for two or more cards, and a single card is shown
        // without either.
        if (list.size > 1) {
            binding.indicatorLayout.visibility = View.VISIBLE
            setupIndicators(list.size)
            binding.viewPager.isUserInputEnabled = true
        } else {
            binding.indicatorLayout.removeAllViews()
            binding.indicatorLayout.visibility = View.GONE
            binding.viewPager.isUserInputEnabled = false
            lastRealPosition = 0
        }

        // Start in the middle of the virtual range, aligned to the first item, so the loop can scroll both ways
        val targetPosition = if (list.size > 1) {
            val base = Int.MAX_VALUE / 2
            // Example: base is 1073741823. For 4 cards, 1073741823 % 4 = 3, so start = 1073741820,
            // and with lastRealPosition 2 the target is 1073741822, which maps back to 2.
            val start = base - (base % list.size)
            val size = list.size
            // The range check covers a new list shorter than the old one, falling back to the
            // first card.
            start + if (lastRealPosition in 0 until size) {
                lastRealPosition
            } else {
                0
            }
        } else {
            0
        }
        binding.viewPager.setCurrentItem(targetPosition, false)
        // Posted so the dots and timer use the position after the pager has applied the jump. This
        // call also sets the 14dp and 6dp dot widths that setupIndicators leaves at wrap content.
        binding.viewPager.post {
            if (adapter.getRealCount() > 1 && binding.indicatorLayout.childCount > 0) {
                updateIndicators(binding.viewPager.currentItem)
            }
            startAutoScrollIfNeeded()
        }
    }

    fun setOnItemClickListener(listener: (MdtExpertCardItem) -> Unit) {
        onItemClickListener = listener
    }

    /**
     * Rebuilds one view per card and colours the lastRealPosition dot as selected;
     * updateIndicators sets the final sizes.
     */
    private fun setupIndicators(count: Int) {
        binding.indicatorLayout.removeAllViews()
        repeat(count) { index ->
            val v = View(context)
            val size = dp2px(6)
            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, size)
            lp.marginStart = dp2px(3)
            lp.marginEnd = dp2px(3)
            v.layoutParams = lp
            if (index == lastRealPosition) {
                v.setBackgroundResource(R.drawable.bg_mdt_indicator_selected)
            } else {
                v.setBackgroundResource(R.drawable.bg_mdt_indicator_unselected)
            }
            binding.indicatorLayout.addView(v)
        }
    }

    private fun updateIndicators(position: Int) {
        val size = adapter.getRealCount()
        if (size <= 1 || binding.indicatorLayout.childCount <= 0) {
            return
        }
        // Example: with 4 cards, position 9 selects dot 1, which widens to 14dp while the others
        // stay 6dp.
        val realPosition = position % size
        val childCount = binding.indicatorLayout.childCount
        for (index in 0 until childCount) {
            val child = binding.indicatorLayout.getChildAt(index)
            val lp = child.layoutParams as LinearLayout.LayoutParams
            if (index == realPosition) {
                lp.width = dp2px(14)
                lp.height = dp2px(6)
                child.layoutParams = lp
                child.setBackgroundResource(R.drawable.bg_mdt_indicator_selected)
            } else {
                lp.width = dp2px(6)
                lp.height = dp2px(6)
                child.layoutParams = lp
                child.setBackgroundResource(R.drawable.bg_mdt_indicator_unselected)
            }
        }
    }

    private fun shouldAutoScroll(): Boolean {
        // Both the stored list and the adapter must report more than one card.
        return isAttachedToWindow &&
            !isUserDragging &&
            currentData.size > 1 &&
            adapter.getRealCount() > 1
    }

    private fun startAutoScrollIfNeeded() {
        // Removing first keeps at most one pending tick however often this is called.
        stopAutoScroll()
        if (!shouldAutoScroll()) {
            return
        }
        postDelayed(autoScrollRunnable, AUTO_SCROLL_INTERVAL)
    }

    private fun stopAutoScroll() {
        removeCallbacks(autoScrollRunnable)
    }

    private fun dp2px(dp: Int): Int {
        // Rounds to the nearest pixel: 6dp at density 2.75 is 16.5 + 0.5, giving 17px.
        return (dp * resources.displayMetrics.density + 0.5f).toInt()
    }

    companion object {
        private const val AUTO_SCROLL_INTERVAL = 5000L
    }
}
