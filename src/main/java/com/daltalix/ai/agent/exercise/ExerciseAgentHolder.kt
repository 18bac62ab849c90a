/*
 * Sets up the exercise agent screen's back button, title and horizontal tools row. initToolsView
 * has to run first, because it attaches the shared, lazily created toolsAdapter to the
 * RecyclerView and forwards each clicked tool's name to the callback. updateToolsView and
 * addAppointmentServiceTool both rebuild and replace the adapter's whole list, keeping the "预约康复师"
 * tool first when present.
 */
package com.daltalix.ai.agent.exercise

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltalix.ai.R
import com.daltalix.ai.agent.mental.MentalAgentToolsAdapter
import com.daltalix.ai.agent.mental.bean.MentalAgentTool
import com.daltalix.ai.databinding.ActivityExerciseAgentBinding
import com.daltalix.ai.tool.FirstItemStartDecoration
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.RvUtils

class ExerciseAgentHolder(val activity: Activity) {
    private val toolsAdapter by lazy { MentalAgentToolsAdapter() }
    fun initToolsView(binding: ActivityExerciseAgentBinding, toolsCallback: (String) -> Unit) {
        RvUtils.with(activity)
            .layoutManager(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
            .adapter(toolsAdapter)
            .into(binding.recyclerViewTools)
        // Converts 18dp to pixels for the inset that FirstItemStartDecoration applies.
        binding.recyclerViewTools.addItemDecoration(FirstItemStartDecoration(18f.dp2px()))
        toolsAdapter.setOnItemClickListener { adapter, view, position ->
            val data = toolsAdapter.getItem(position)
            toolsCallback.invoke(data.name)
        }
    }

    fun updateToolsView() {
        val tips = mutableListOf(
            MentalAgentTool("运动打卡", imageRes = R.drawable.icon_exercise_agent_tools_clock, pageUrl = ""),
            MentalAgentTool("运动课程", imageRes = R.drawable.icon_exercise_agent_tools_lessen, pageUrl = ""),
            MentalAgentTool("运动计划", imageRes = R.drawable.icon_exercise_agent_tools_plan, pageUrl = "")
        )
        // Reads the current list before replacing it. The "预约康复师" tool survives the refresh only
        // if it was already shown, and it is put back at index 0, ahead of the three fixed tools,
        // for four entries; otherwise there are three.
        val data = toolsAdapter.data
        if (data.isNotEmpty()) {
            // 已有预约入口时保留在首位
            val mentalHosp = data.find { it.name == "预约康复师" }
            if (mentalHosp != null) {
                tips.add(
                    0,
                    MentalAgentTool(
                        "预约康复师",
                        imageRes = R.mipmap.icon_exercise_agent_tools_doctor, pageUrl = ""
                    )
                )
            }

        }
        toolsAdapter.setNewInstance(tips)
    }

    /**
     * Puts the appointment tool first, then the existing tools minus any earlier copy of it, so
     * repeated calls never duplicate it. On an empty adapter the result is that one tool alone.
     */
    fun addAppointmentServiceTool() {
        val data = toolsAdapter.data
        val tips = mutableListOf(
            MentalAgentTool("预约康复师", imageRes = R.mipmap.icon_exercise_agent_tools_doctor, pageUrl = "")
        )
        if (data.isNotEmpty()){
            tips.addAll(data.filter { it.name != "预约康复师" })
        }
        toolsAdapter.setNewInstance(tips)
    }

    fun setTitle(binding: ActivityExerciseAgentBinding, title: String) {
        binding.tvTitle.text = title
    }

    fun initTopView(binding: ActivityExerciseAgentBinding) {
        // The back button closes the hosting activity.
        binding.leftMenu.setOnClickListener {
            activity.finish()
        }
    }

    fun initContentHeadView(
        item: MDTListData?,
        binding: ActivityExerciseAgentBinding,
        sendSuggestedText: (String) -> Unit
    ) {

    }

}
