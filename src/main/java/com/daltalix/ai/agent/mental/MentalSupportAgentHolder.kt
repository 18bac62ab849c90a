/*
 * Wires the top bar, a horizontal row of tool shortcuts and a header tap action for an Activity
 * that uses ActivityMetalSupportAgentBinding. setTools has to run first: it attaches the shared
 * adapter to the RecyclerView and installs the click handler. updateTools only swaps that
 * adapter's list, so later taps still reach the same toolsCallback with the pageUrl of whatever
 * list is current.
 */
package com.daltalix.ai.agent.mental

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.ai.R
import com.daltalix.ai.agent.mental.bean.MentalAgentTool
import com.daltalix.ai.databinding.ActivityMetalSupportAgentBinding
import com.daltalix.ai.databinding.ViewHeadMentalSupportAgentBinding
import com.daltalix.ai.tool.FirstItemStartDecoration
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.RvUtils

class MentalSupportAgentHolder(val activity: Activity) {
    /**
     * Built on first access and shared by setTools and updateTools, so a list swapped in later
     * shows in the RecyclerView setTools attached it to.
     */
    private val toolsAdapter by lazy {
        MentalAgentToolsAdapter()
    }

    fun setTools(binding: ActivityMetalSupportAgentBinding, toolsCallback: (String) -> Unit) {
        RvUtils.with(activity)
            .layoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
            .adapter(toolsAdapter)
            .into(binding.recyclerViewTools)
        // Adds a decoration built with an 18dp inset, converted to pixels by dp2px.
        binding.recyclerViewTools.addItemDecoration(FirstItemStartDecoration(18f.dp2px()))
        // Starts with a single entry; updateTools replaces it with five entries that point at
        // different URLs.
        toolsAdapter.setNewInstance(
            mutableListOf(
                MentalAgentTool("预约咨询", null, R.mipmap.ic_ai_mental_order, "angeldoctor://orderMental"),

            )
        )

        toolsAdapter.setOnItemClickListener { _, _, position ->
            val item = toolsAdapter.getItem(position).pageUrl
            toolsCallback(item)
        }
    }

    fun updateTools() {
        toolsAdapter.setNewInstance(
            mutableListOf(
                MentalAgentTool("预约服务", null, R.mipmap.ic_ai_mental_order, "angeldoctor://orderMental"),
                MentalAgentTool("心情日记", null, R.mipmap.ic_ai_mental_record, "angeldoctor://mentalDiary"),
                MentalAgentTool("心情轨迹", null, R.mipmap.ic_ai_mental_heart, "angeldoctor://mentalHistory"),
                MentalAgentTool("充电小课", null, R.mipmap.ic_ai_mental_video, "angeldoctor://mentalLesson"),
                MentalAgentTool("自我测评", null, R.mipmap.ic_ai_mental_test, "angeldoctor://mentalExplore"),
            )
        )
    }

    fun setTitle(binding: ActivityMetalSupportAgentBinding, title: String) {
        binding.tvTitle.text = title
    }

    fun initTopView(binding: ActivityMetalSupportAgentBinding) {
        binding.leftMenu.setOnClickListener {
            // Finishing the Activity is the only thing the left menu does.
            activity.finish()
        }
    }

    fun initContentHeadView(
        item: MDTListData?,
        binding: ViewHeadMentalSupportAgentBinding,
        sendSuggestedText: (String) -> Unit
    ) {
        binding.run {
            tvDesTips.setOnClickListener {
                // Sends a fixed text through the caller's callback instead of opening anything
                // directly.
                sendSuggestedText("打开介绍面板")
            }
        }
    }

}
