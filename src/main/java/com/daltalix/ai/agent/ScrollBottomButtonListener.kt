/*
 * Scroll listener that hides the scroll-to-bottom button once the list cannot move further down
 * (canScrollVertically(1) is false) and shows it otherwise. It is checked only when a scroll event
 * fires.
 */
package com.daltalix.ai.agent

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.ai.databinding.ActivityAiHomeDoctorAgentBinding

private class ScrollBottomButtonListener(private val binding: ActivityAiHomeDoctorAgentBinding)
    : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (!recyclerView.canScrollVertically(1)) {
            binding.btnScrollBottom.visibility = View.GONE
        } else {
            binding.btnScrollBottom.visibility = View.VISIBLE
        }
        super.onScrolled(recyclerView, dx, dy)
    }
}
