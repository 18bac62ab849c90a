/*
 * Shows a list of health plans loaded by the view model and opens a detail screen for the tapped
 * plan. initData sets up the list and its click handling, then asks the view model for the plans.
 * observe puts the result into the adapter or shows the no-data or status text, and
 * refreshAgainData requests the list again. Scheme type 5 opens the diet plan by order id, and
 * every other type opens the monitor screen. MyAdapter shows the title, creation time and an icon
 * for each type.
 */
package com.daltalix.fhrinstruments.healthplan

import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.databinding.RecyclerViewLayoutBinding
import com.daltalix.common.utils.LinearLayoutItemDecoration
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.toPx
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.healthplan.bean.HealthMonitorBean
import com.daltalix.fhrinstruments.healthplan.bean.HealthMonitorInfo
import com.daltalix.fhrinstruments.healthplan.bean.HealthPlanInfo
import com.daltalix.fhrinstruments.healthplan.diet.HealthDietPlanActivity
import com.daltalix.fhrinstruments.healthplan.monitor.NewHealthMonitorActivity
import com.daltalix.common.R as CommonR

@Deprecated("废弃")
class HealthPlanActivity : BaseVMActivity<RecyclerViewLayoutBinding, HealthPlanViewModel>(
    RecyclerViewLayoutBinding::inflate
) {

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, HealthPlanActivity::class.java)
            context?.let { context.startActivity(intent) }
        }
    }

    override fun viewModelClass() = HealthPlanViewModel::class.java

    /**
     * Created lazily, so the first access in initData builds the adapter before the click listener
     * and data are attached.
     */
    private val mAdapter by lazy {
        MyAdapter()
    }

    override fun initData() {
        setToptitleBack(-1)
        setTopTitle("健康方案")

        RvUtils.with(this)
            .itemDecoration(LinearLayoutItemDecoration(10.toPx(), true))
            .adapter(mAdapter)
            .into(binding.recyclerView)
        // getItemOrNull returns null for a position outside the current data, so a stale click
        // does nothing.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItemOrNull(position)?.let {
                if (it.schemeType == 5) {
                    //饮食方案
                    HealthDietPlanActivity.start(this, it.orderId)
                } else {
                    startHealthMonitorActivity(mAdapter.data, it)
                }
            }
        }

        setAdapterEmpty(mAdapter)
        mViewModel.getPlanList()
    }

    /**
     * Builds the list for the monitor screen from every plan except type 5, keeping their order.
     * index is set to the list size just before the matching plan is added, so it is that plan's
     * position in the filtered list. For example, with types [1, 5, 2] and a tap on the type-2
     * plan, index is 1 because the type-5 entry was skipped. A match needs equal schemeType,
     * orderId and sessionId. If several plans match, the last one wins. If none match, index stays
     * 0.
     */
    fun startHealthMonitorActivity(
        mutableList: List<HealthPlanInfo>,
        hp: HealthPlanInfo
    ) {
        var index = 0
        var list = mutableListOf<HealthMonitorInfo>()
        mutableList.forEachIndexed { i, healthPlanInfo ->
            if (healthPlanInfo.schemeType != 5) {
                if (hp.schemeType == healthPlanInfo.schemeType
                    && hp.orderId == healthPlanInfo.orderId
                    && hp.sessionId == healthPlanInfo.sessionId
                ) {
                    index = list.size
                }
                list.add(
                    HealthMonitorInfo(
                        healthPlanInfo.schemeType,
                        healthPlanInfo.orderId,
                        healthPlanInfo.sessionId,
                        healthPlanInfo.title,
                    )
                )
            }
        }

        NewHealthMonitorActivity.start(this, HealthMonitorBean(list), index)
    }

    override fun observe() {
        super.observe()
        mViewModel.healthPlanList.observe(this) {
            // A null or empty result shows the no-data text through the adapter's empty state, and
            // the previous rows are not replaced.
            if (it.isNullOrEmpty()) {
                builderNetWorkError(mAdapter, "暂无数据")
            } else {
                // The adapter gets a mutable copy of the list, not the LiveData value itself.
                mAdapter.setNewInstance(it.toMutableList())
            }

        }
        mViewModel.healthPlanListStatus.observe(this) {
            builderNetWorkError(mAdapter, it!!)
        }
    }

    override fun refreshAgainData() {
        super.refreshAgainData()
        mViewModel.getPlanList()
    }


    private class MyAdapter :
        BaseQuickAdapter<HealthPlanInfo, BaseViewHolder>(R.layout.item_health_plan_layout) {

        override fun convert(holder: BaseViewHolder, item: HealthPlanInfo) {
            holder
                .setImageResource(R.id.iv_pic, CommonR.mipmap.icon_new_icons)
                .setText(R.id.tv_title, item.title ?: "")
                .setText(R.id.tv_date, item.createTime ?: "")
                .setImageResource(
                    R.id.iv_pic, when (item.schemeType) {
                        1 -> {
                            //血糖
                            CommonR.mipmap.icon_label_xuetang
                        }
                        2 -> {
                            //血压
                            CommonR.mipmap.icon_label_xueya
                        }
                        3 -> {
                            //测量体重
                            CommonR.mipmap.icon_label_tizhong
                        }
                        4 -> {
                            //胎心
                            CommonR.mipmap.icon_label_taixin
                        }
                        5 -> {
                            //饮食
                            CommonR.mipmap.icon_label_yinshi
                        }
                        else -> {
                            // A resource id of 0 makes the ImageView show no image for an unknown
                            // scheme type.
                            0
                        }
                    }
                )
        }

    }

}
