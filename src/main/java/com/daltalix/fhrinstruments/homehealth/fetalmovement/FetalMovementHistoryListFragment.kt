/*
 * Provides the same day-grouped fetal-movement history list as the activity, hosted as a fragment
 * inside the data screen. initData connects the adapter, the empty view and the refresh and
 * load-more listeners to HomeHealthViewModel requests. observe flattens each emitted list of days
 * into header and record rows and appends them, and it removes a row when the view model reports a
 * completed delete. Unlike the activity, this fragment sets no title.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.databinding.EmptyLayoutBinding
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.init
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.common.utils.StopRefresh
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalMovementHistoryListBinding
import com.daltalix.fhrinstruments.homehealth.bean.MovementHistoryOfDayBean
import com.daltalix.fhrinstruments.homehealth.bean.Sugar
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.main.me.mypage.MyDatasActivity

class FetalMovementHistoryListFragment :
    BaseVMFragment<ActivityFetalMovementHistoryListBinding, HomeHealthViewModel>(
        ActivityFetalMovementHistoryListBinding::inflate
    ) {
    companion object {
        /**
         * Opens the hosting MyDatasActivity with a tab extra instead of the fragment itself.
         */
        @JvmStatic
        fun start(context: Context?) {
            // The fragment is shown as the fetal-movement tab of the data screen that holds it.
            val starter = Intent(context, MyDatasActivity::class.java).putExtra("tab", 7)
            context?.startActivity(starter)
        }
    }

    var userId: String = ""

    /**
     * Lazy creation defers the adapter until first use. requireActivity() is only evaluated when a
     * delete is tapped, so the fragment must be attached at that moment or the call throws.
     */
    val commonAdapter: FetalMovementAdapter by lazy {
        FetalMovementAdapter(onDelete = { data ->
            simpleSecondsTips(requireActivity(), "确认删除这次记录吗？") {
                // The record goes with its id, so the delete result names the row to remove.
                mViewModel.delMonitorDataByMonitorIdMove(data, data.id ?: "")
            }
        })
    }
    var pageIndex = 1


    override fun initData() {
        setAdapterEmpty(commonAdapter as BaseQuickAdapter<Sugar, BaseViewHolder>)
        // Styling happens only when the base class's empty binding is the common
        // EmptyLayoutBinding.
        if (emptyBinding is EmptyLayoutBinding) {
            with(emptyBinding as EmptyLayoutBinding) {
                emptyViewLoading.setBackgroundResource(R.mipmap.empty_data_movent_history)
                emptyViewTitle.text = "当前无胎动记录数据"
                emptyViewTitle.setTextColor(Color.parseColor("#999999"))
            }
        }
        // requireActivity() here means initData has to run while the fragment is attached.
        RvUtils.with(requireActivity())
            .dividerHeight(0)
            .adapter(commonAdapter)
            .into(binding.recyclerView)

        // Clearing the adapter before the first-page request keeps refreshed rows from stacking
        // onto the old ones.
        binding.swipeRefresh.init {
            commonAdapter.setNewInstance(arrayListOf())
            mViewModel.selectNewHistoryListDataNew(userId, commonAdapter.loadMoreModule)
        }
        // Load-more passes isMore = true; the resulting rows are appended after the existing ones.
        commonAdapter.loadMoreModule?.setOnLoadMoreListener {
            mViewModel.selectNewHistoryListDataNew(
                userId,
                commonAdapter.loadMoreModule,
                isMore = true
            )
        }

    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun observe() {
        super.observe()
    with(mViewModel){
        delMonitorDataByMonitorIdMoveLiveData.observe(this@FetalMovementHistoryListFragment) {
            // The emitted item is taken off the list, and a toast confirms the delete.
            commonAdapter.remove(it)
            "删除成功".toast()
        }
        selectNewHistoryListListData.observe(this@FetalMovementHistoryListFragment) { list ->
            binding.swipeRefresh.StopRefresh()
            // The spinner stops before the list is checked, so it also stops when the emission
            // then fails.
            val dataList = arrayListOf<MovementHistoryOfDayBean>()
            // Each day contributes a header row followed by that day's records
            list!!.map {
                dataList.add(
                    MovementHistoryOfDayBean(
                        recordDate = it.recordDate,
                        weekAndDay = it.weekAndDay,
                        itemType = 0
                    )
                )
                // A null dayRecordList leaves that day as a lone header.
                dataList.addAll(it.dayRecordList?.toMutableList() ?: emptyList())
            }
            // Appends this batch; clearing is left to the refresh listener.
            commonAdapter.addData(dataList)

        }
    }


    }
}
