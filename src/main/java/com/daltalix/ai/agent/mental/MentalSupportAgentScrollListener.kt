/*
 * Shows btnScrollBottom while the list can still scroll down and hides it at the bottom.
 */
package com.daltalix.ai.agent.mental

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.ai.databinding.ActivityMetalSupportAgentBinding

internal class MentalSupportAgentScrollListener(
    private val binding: ActivityMetalSupportAgentBinding,
) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        //判断当前页面能否垂直向下滑动(RecyclerView到底隐藏底部按钮)
        if (!recyclerView.canScrollVertically(1)) {
            //已滑动到底部，隐藏回到底部按钮
            binding.btnScrollBottom.visibility = View.GONE
        } else {
            binding.btnScrollBottom.visibility = View.VISIBLE
        }
        super.onScrolled(recyclerView, dx, dy)
    }
}
