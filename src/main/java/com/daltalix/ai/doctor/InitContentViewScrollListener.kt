/*
 * A scroll listener that shows the scroll-to-bottom button while the list can still move downward
 * and hides it once the end is reached.
 */
package com.daltalix.ai.doctor

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.ai.databinding.ActivityAiHomeDoctorBinding

internal class InitContentViewScrollListener(private val binding: ActivityAiHomeDoctorBinding) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
    }
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // hide the scroll-to-bottom button once the list is at its end
        if (!recyclerView.canScrollVertically(1)) {
            binding.btnScrollBottom.visibility = View.GONE
        } else {
            binding.btnScrollBottom.visibility = View.VISIBLE
        }
        super.onScrolled(recyclerView, dx, dy)
    }
}
