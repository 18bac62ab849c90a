/*
 * Wires the doctor-agent home screen and its chat header card: the horizontal tool strip, the
 * title, the back button and the doctor profile with suggested questions. Both list adapters are
 * created lazily once and reused across calls. Rebinding the header on each scroll therefore
 * refills the same suggestion adapter instead of making a new one. Taps on tools and suggestions
 * hand the tapped string back through the caller's lambda, so the caller decides what to send.
 */
package com.daltalix.ai.agent

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.daltalix.ai.adapter.AISuggestedAdapter
import com.daltalix.ai.databinding.ActivityAiHomeDoctorAgentBinding
import com.daltalix.ai.databinding.ActivityDoctorAgentHeadViewBinding
import com.daltalix.ai.doctor.AIDoctorToolsAdapter
import com.daltalix.common.bean.ai.MDTListData
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.setCommonRes

class AgentDoctorHomeHolder(val activity: Activity,) {
    private val mToolsAdapter by lazy { AIDoctorToolsAdapter() }//工具

    private val mSuggestedHeadAdapter by lazy { AISuggestedAdapter() }//推荐


    /**
     * 设置工具栏
     */
    fun setTools(binding: ActivityAiHomeDoctorAgentBinding, toolsClickback: (input: String) -> Unit) {
        // Each call attaches the shared tool adapter. It also replaces its single item-click
        // listener with one that calls the newest toolsClickback.
        RvUtils.with(activity)
            .layoutManager(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false))
            .adapter(mToolsAdapter).into(binding.recyclerViewTools)
        mToolsAdapter.setOnItemClickListener { adapter, view, position ->
            val value = mToolsAdapter.getItem(position)
            toolsClickback(value)
        }
    }

    /**
     * 设置标题
     */
    fun setTitle(binding: ActivityAiHomeDoctorAgentBinding,title:String){
        binding.tvTitle.text = title
    }


    /*
    * 初始化
    * */
    fun initTopView(binding: ActivityAiHomeDoctorAgentBinding) {
        binding.leftMenu.setOnClickListener {
            // The back button simply finishes the hosting activity.
            activity.finish()
        }
    }

    /*
    * 初始化头部视图
    * */
    fun initContentHeadView(
        item: MDTListData?,
        binding: ActivityDoctorAgentHeadViewBinding,
        sendSuggestedText: (input: String) -> Unit
    ) {
        binding.headpic.setCommonRes(item?.headImg)
        binding.tvName.text = item?.name ?: "-"
        binding.tvPosts.text = item?.titleName ?: "-"
        binding.tvHospitalName.text = item?.hospitalName ?: "-"
        binding.tvDepartment.text = item?.officeName ?: "-"
        // A null item or null goodAt passes the text "null" here, because Kotlin's toString on a
        // null receiver returns that string.
        binding.tvAreasOfExpertise.setContent(item?.goodAt.toString())
        binding.tvDesTips.text = item?.introduction ?: ""

        // The suggestion list is attached to the RecyclerView only when RetrofitClient.list is
        // non-null. The listener and data below are still set on the adapter either way.
        if (RetrofitClient.list != null) {
            RvUtils.with(activity)
                .layoutManager(LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false))
                .adapter(mSuggestedHeadAdapter).into(binding.recyclerViewHeadTags)
        }
        // This runs on every header bind, so the listener always calls the latest
        // sendSuggestedText.
        mSuggestedHeadAdapter.setOnItemClickListener { adapter, view, position ->
            val value = mSuggestedHeadAdapter.getItem(position)
            sendSuggestedText(value)
        }
        // The questions are copied into a mutable list because setNewInstance takes a MutableList.
        // A null or empty list only hides the marker and leaves the adapter's earlier data in
        // place.
        val suggestList = item?.questionList?.toMutableList()
        if (suggestList?.isNotEmpty() == true) {
            binding.tvQuestMark.visibility = View.VISIBLE
            mSuggestedHeadAdapter.setNewInstance(suggestList)
            mSuggestedHeadAdapter.notifyDataSetChanged()
        } else {
            binding.tvQuestMark.visibility = View.GONE
        }
    }
}
