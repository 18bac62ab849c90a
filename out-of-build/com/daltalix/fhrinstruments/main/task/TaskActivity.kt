/*
 * Shows a pull-to-refresh list of the day's monitoring tasks, grouped under header rows, and opens
 * a measuring or history screen when a task row is tapped. TaskViewModel loads the data: its
 * taskData replaces the adapter contents, and its refreshData ends the refresh animation with
 * success or failure. The list reloads on first start, on each pull, and whenever a
 * "action.save.save_monitor_success" event arrives on LiveEventBus. Rows with itemType 1 are
 * headers and all others use the task layout, but only itemType 0 rows are clickable.
 */
package com.daltalix.fhrinstruments.main.task

import android.content.Context
import android.content.Intent
import android.view.ViewGroup
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.databinding.RefreshListViewLayoutBinding
import com.daltalix.common.utils.RvUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.fetalheart.activity.FetalheartRateMonitoringActivity
import com.daltalix.fhrinstruments.fetalheart.activity.FetalheartRateReportActivity
import com.daltalix.fhrinstruments.homehealth.bloodpressure.activity.BloodPressureHistoryActivity
import com.daltalix.fhrinstruments.homehealth.bloodpressure.activity.BloodpressureManagementActivity
import com.daltalix.fhrinstruments.homehealth.bloodsugar.activity.BloodGlucoseHistoryActivity
import com.daltalix.fhrinstruments.homehealth.bloodsugar.activity.BloodsugarManagementActivity
import com.daltalix.fhrinstruments.homehealth.weight.activity.WeightHistoryActivity
import com.daltalix.fhrinstruments.homehealth.weight.activity.WeightManagementActivity
import com.daltalix.fhrinstruments.main.bean.MainTaskInfo

class TaskActivity : BaseVMActivity<RefreshListViewLayoutBinding, TaskViewModel>(RefreshListViewLayoutBinding::inflate) {
    private val mAdapter = MyAdapter()
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, TaskActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun viewModelClass() = TaskViewModel::class.java

    override fun initData() {
        setTopTitle("今日任务")
        setToptitleBack(-1)
        RvUtils.with(this).adapter(mAdapter).into(binding.recyclerView)
        setAdapterEmpty(mAdapter)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            val info = mAdapter.getItemOrNull(position) ?: return@setOnItemClickListener
            // Header rows (itemType 1) and any other non-zero type ignore taps.
            if (info.itemType != 0) return@setOnItemClickListener
            val isFinish = info.isComplete == 1
            // The type picks the area and isComplete == 1 picks history over data entry, so type 2
            // with isComplete 1 opens BloodPressureHistoryActivity. A type outside 1..4 does
            // nothing.
            when (info.type) {
                1 -> if (isFinish) BloodGlucoseHistoryActivity.start(this) else BloodsugarManagementActivity.start(this)
                2 -> if (isFinish) BloodPressureHistoryActivity.start(this) else BloodpressureManagementActivity.start(this)
                3 -> if (isFinish) WeightHistoryActivity.start(this) else WeightManagementActivity.start(this)
                4 -> if (isFinish) FetalheartRateReportActivity.start(this) else FetalheartRateMonitoringActivity.start(this)
            }
        }
        //刷新事件
        binding.refreshView.setOnRefreshListener {
            // Passes false so no loading dialog appears, because the refresh header already shows
            // progress.
            mViewModel.getTaskData(false)
        }
        // The first load uses the default showLoading = true.
        mViewModel.getTaskData()
    }

    override fun observe() {
        super.observe()
        mViewModel.taskData.observe(this) {
            // Copies the list into a mutable list for the adapter.
            mAdapter.setNewInstance(it?.toMutableList())
        }
        mViewModel.refreshData.observe(this) {
            // A null value counts as a failed refresh.
            binding.refreshView.finishRefresh(it == true)
        }
        //监测数据保存成功后刷新数据
        LiveEventBus.get<Any>("action.save.save_monitor_success").observe(this) {
            mViewModel.getTaskData(false)
        }
    }

    /**
     * Layout id 0 is never inflated directly, because onCreateDefViewHolder picks the layout per
     * view type.
     */
    private class MyAdapter : BaseQuickAdapter<MainTaskInfo, BaseViewHolder>(0) {

        override fun getDefItemViewType(position: Int): Int {
            // The view type is the item's itemType, so 1 gets the title layout and every other
            // value gets the content layout.
            return data[position].itemType
        }

        override fun onCreateDefViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
            return createBaseViewHolder(
                parent, if (viewType == 1) R.layout.item_task_title_layout else R.layout.item_task_content_layout
            )
        }

        override fun convert(holder: BaseViewHolder, item: MainTaskInfo) {
            when (item.itemType) {
                0 -> {
                    // Display status comes from whether monitorValue is present, not from
                    // isComplete, which only the click handler reads.
                    val isFinish = !item.monitorValue.isNullOrEmpty()
                    // A missing taskName falls back to the name for the type.
                    holder.setText(R.id.tv_name, item.taskName ?: getTaskNameForType(item.type))
                        .setGone(R.id.view_bg, isFinish)
                        .setTextColorRes(R.id.tv_value, if (isFinish) R.color.color_888485 else R.color.color_FF406F)
                        .setTextColorRes(R.id.tv_right, if (isFinish) R.color.color_ACA6A8 else R.color.textback)
                        .setText(R.id.tv_right, if (isFinish) "已完成" else "去完成")
                        .setText(R.id.tv_value, if (isFinish) item.monitorValue ?: "" else "未完成")
                    // Only unfinished rows show the arrow; 0 removes the drawable.
                    holder.getView<TextView>(R.id.tv_right)
                        .setCompoundDrawablesWithIntrinsicBounds(0, 0, if (isFinish) 0 else R.drawable.icon_right_arrows, 0)
                }
                else -> {
                    holder.setText(R.id.tv_name, item.taskName ?: "")
                    // The header gets a left icon for its type. An unknown type gets 0, meaning no
                    // icon.
                    holder.getView<TextView>(R.id.tv_name)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            when (item.type) {
                                1 -> R.mipmap.icon_label_xuetang
                                2 -> R.mipmap.icon_label_xueya
                                3 -> R.mipmap.icon_label_tizhong
                                4 -> R.mipmap.icon_label_taixin
                                else -> 0
                            }, 0, 0, 0
                        )
                }
            }
        }

        /**
         * Same mapping as in TaskViewModel. A null or unknown type gives an empty name.
         */
        private fun getTaskNameForType(type: Int?): String {
            return when (type) {
                1 -> "血糖监测服务"
                2 -> "血压监测服务"
                3 -> "体重监测服务"
                4 -> "胎心监测服务"
                else -> ""
            }
        }
    }
}
