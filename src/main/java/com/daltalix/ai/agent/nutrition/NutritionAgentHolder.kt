/*
 * Sets up the nutrition agent screen's top bar and its horizontal tool strip for the given
 * Activity. A single lazily created adapter is shared by both tool methods. initToolsView has to
 * run first, because it attaches that adapter to the RecyclerView, registers the click listener
 * and loads two entries. updateToolsView later swaps in a four-entry list. A tap hands the tapped
 * tool's name string to the caller's callback.
 */
package com.daltalix.ai.agent.nutrition

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.ai.R
import com.daltalix.ai.agent.mental.MentalAgentToolsAdapter
import com.daltalix.ai.agent.mental.bean.MentalAgentTool
import com.daltalix.ai.databinding.ActivityNutritionAgentBinding
import com.daltalix.ai.tool.FirstItemStartDecoration
import com.daltalix.common.ext.dp2px
import com.daltalix.common.utils.RvUtils

/**
 * 饮食Agent视图
 */
class NutritionAgentHolder(val activity: Activity) {


    /**
     * Lazy, so initToolsView and updateToolsView fill the same adapter instance that is attached
     * to the RecyclerView.
     */
    private val toolsAdapter by lazy { MentalAgentToolsAdapter() }
    fun initToolsView(binding: ActivityNutritionAgentBinding, toolsCallback: (String) -> Unit) {
        RvUtils.with(activity)
            .layoutManager(LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false))
            .adapter(toolsAdapter)
            .into(binding.recyclerViewTools)
        // Passes a start offset of 18dp, converted to pixels, to the decoration.
        binding.recyclerViewTools.addItemDecoration(FirstItemStartDecoration(18f.dp2px()))
        // The caller receives only the tool's name, so it must tell tools apart by label text;
        // changing a label here changes what the callback sees.
        toolsAdapter.setOnItemClickListener { _, _, position -> toolsCallback(toolsAdapter.getItem(position).name) }
        // setNewInstance replaces the whole list; the initial strip holds two tools.
        toolsAdapter.setNewInstance(mutableListOf(
            MentalAgentTool("记录饮食", null, R.mipmap.icon_nutrition_agent_tools_record_diet, ""),
            MentalAgentTool("运动记录", null, R.mipmap.icon_nutrition_agent_tools_exercise_record, ""),
        ))
    }

    /**
     * Keeps the first two entries and appends two more; if called before initToolsView, it fills
     * an adapter not yet attached to the RecyclerView.
     */
    fun updateToolsView() {
        toolsAdapter.setNewInstance(mutableListOf(
            MentalAgentTool("记录饮食", null, R.mipmap.icon_nutrition_agent_tools_record_diet, ""),
            MentalAgentTool("运动记录", null, R.mipmap.icon_nutrition_agent_tools_exercise_record, ""),
            MentalAgentTool("AI营养方案", null, R.mipmap.icon_nutrition_agent_tools_nutrition_doctor, ""),
            MentalAgentTool("营养师服务", null, R.mipmap.icon_nutrition_agent_tools_diet_plan, ""),
        ))
    }


    /**
     * 左上角按钮点击关闭页面
     */
    fun initTopView(binding: ActivityNutritionAgentBinding) {
        // Finishes the hosting Activity, which closes the screen.
        binding.leftMenu.setOnClickListener { activity.finish() }
    }

    fun setTitle(binding: ActivityNutritionAgentBinding, title: String) {
        binding.tvTitle.text = title
    }

}
