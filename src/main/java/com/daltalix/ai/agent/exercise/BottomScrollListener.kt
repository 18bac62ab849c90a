/*
 * Hides the scroll-to-bottom button once the list can no longer scroll down, and shows it again on
 * any later scroll.
 */
package com.daltalix.ai.agent.exercise

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.ai.databinding.ActivityExerciseAgentBinding

class BottomScrollListener(private val binding: ActivityExerciseAgentBinding) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Direction 1 means downward, so false means the last item is fully in view.
        if (!recyclerView.canScrollVertically(1)) {
            // 到达列表底部
            binding.btnScrollBottom.visibility = View.GONE
        } else {
            binding.btnScrollBottom.visibility = View.VISIBLE
        }
        super.onScrolled(recyclerView, dx, dy)

    }
}
