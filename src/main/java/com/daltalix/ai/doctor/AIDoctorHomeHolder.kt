/*
 * Wires the AI doctor home screen for a host Activity: a horizontal tools list, the title, a back
 * button that finishes the Activity, and a doctor header card with a vertical list of suggested
 * messages. Two lazily created adapters hold the list data. The set...ViewData methods replace
 * that data, while setTools and initContentHeadView attach the adapters to their RecyclerViews and
 * pass each tapped string to the caller's callback.
 */
package com.daltalix.ai.doctor

import android.app.Activity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.daltalix.ai.adapter.AISuggestedAdapter
import com.daltalix.ai.databinding.ActivityAiHomeDoctorBinding
import com.daltalix.ai.databinding.ActivityDoctorAiHeadViewBinding
import com.daltalix.common.bean.AngelDoctorResult
import com.daltalix.common.net.RetrofitClient
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.getDictionaryChildrenByID
import com.daltalix.common.utils.setCommonRes

class AIDoctorHomeHolder constructor(val activity: Activity) {
    private val mToolsAdapter: AIDoctorToolsAdapter by lazy { AIDoctorToolsAdapter() }

    fun setToolsViewData(list: List<String>?) {
        // toMutableList makes a new list, so later changes to the caller's list do not reach the
        // adapter.
        mToolsAdapter.setNewInstance(list?.toMutableList())
    }

    fun setTools(binding: ActivityAiHomeDoctorBinding, toolsClickback: (msg: String) -> Unit) {
        RvUtils.with(activity).layoutManager(LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)).adapter(mToolsAdapter).into(binding.recyclerViewTools)
        // The tapped row's string goes back to the caller unchanged.
        mToolsAdapter.setOnItemClickListener { adapter, view, position ->
            toolsClickback(mToolsAdapter.getItem(position))
        }
    }

    fun setTitle(binding: ActivityAiHomeDoctorBinding, title: String) {
        binding.tvTitle.text = title;
    }

    fun initTopView(binding: ActivityAiHomeDoctorBinding) {
        binding.leftMenu.setOnClickListener { activity.finish() }
    }


    // department dictionary: value -> name
    val departmentMap: Map<String, String>? by lazy {
        // Built once, on first read. It stays null if the dictionary lookup returns null, and when
        // two entries share a value, the later entry's name wins.
        getDictionaryChildrenByID("1363784861214707712")?.associate {
            it.value to it.name
        }
    }

    // job title dictionary: value -> name
    val jobtitleMap: Map<String, String>? by lazy {
        getDictionaryChildrenByID("1364132360769114112")?.associate {
            it.value to it.name
        }
    }
    private val mSuggestedHeadAdapter: AISuggestedAdapter by lazy { AISuggestedAdapter() }
    fun setHeadViewData(list: List<String>?) {
        mSuggestedHeadAdapter.setNewInstance(list?.toMutableList())
    }

    /**
     * 初始化内容头部试图
     */
    fun initContentHeadView(item: AngelDoctorResult?, binding: ActivityDoctorAiHeadViewBinding, sendSuggestedText: (msg: String) -> Unit) {
        binding.headpic.setCommonRes(item?.avatarUrl)
        binding.tvName.text = item?.doctorName ?: "-"
        // Shows "-" when the item, the dictionary or a matching title id is missing; the
        // department line below follows the same rule.
        binding.tvPosts.text = jobtitleMap?.get(item?.titleId) ?: "-"
        binding.tvHospitalName.text = item?.hospitalName ?: "-"
        binding.tvDepartment.text = departmentMap?.get(item?.departmentId) ?: "-"
        binding.tvAreasOfExpertise.setContent(item?.goodAt.toString())
        val introduction = item?.introduction
        if (!introduction.isNullOrBlank()) {
            binding.tvDesTips.visibility = android.view.View.VISIBLE
            binding.tvDesTips.text = introduction
        } else {
            binding.tvDesTips.visibility = android.view.View.GONE
        }
        // The suggestion list is attached to its RecyclerView only when RetrofitClient.list is
        // non-null, but the click listener below is set either way.
        RetrofitClient.list?.let {
            RvUtils.with(activity).layoutManager(LinearLayoutManager(activity, RecyclerView.VERTICAL, false)).adapter(mSuggestedHeadAdapter).into(binding.recyclerViewHeadTags)
        }
        mSuggestedHeadAdapter.setOnItemClickListener { adapter, view, position ->
            sendSuggestedText(mSuggestedHeadAdapter.getItem(position))
        }

    }

}
