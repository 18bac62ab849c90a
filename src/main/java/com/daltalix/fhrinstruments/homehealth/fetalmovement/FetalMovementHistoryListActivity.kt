/*
 * Shows one user's fetal-movement records as a list grouped by day, with pull-to-refresh, paging
 * and per-record delete. initData connects the adapter, the empty view and the refresh and
 * load-more listeners to HomeHealthViewModel requests. observe turns each emitted list of days
 * into header-plus-record rows and appends them. It also removes a row once the view model reports
 * a delete, which closes the round trip begun by the adapter's delete callback and its
 * confirmation dialog.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement

import android.content.Context
import android.content.Intent
import android.graphics.Color
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseVMActivity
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

class FetalMovementHistoryListActivity :
    BaseVMActivity<ActivityFetalMovementHistoryListBinding, HomeHealthViewModel>(
        ActivityFetalMovementHistoryListBinding::inflate
    ) {
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val starter = Intent(context, FetalMovementHistoryListActivity::class.java)
            context?.startActivity(starter)
        }
    }

    var userId: String = ""

    /**
     * Built lazily on first use, so the delete callback can reach mViewModel. A delete first asks
     * for confirmation; only on confirm is the record sent along with its id, and a missing id is
     * sent as an empty string.
     */
    val commonAdapter: FetalMovementAdapter by lazy {
        FetalMovementAdapter(onDelete = { data ->
            simpleSecondsTips(this, "确认删除这次记录吗？") {
                mViewModel.delMonitorDataByMonitorIdMove(data, data.id ?: "")
            }
        })
    }
    var pageIndex = 1


    override fun initData() {
        setTopTitle(getString(com.daltalix.common.R.string.fetalMovementRecord))
        setToptitleBack(resources.getColor(R.color.white))
        setAdapterEmpty(commonAdapter as BaseQuickAdapter<Sugar, BaseViewHolder>)
        // The empty view is restyled only when the base class's empty binding is the common
        // EmptyLayoutBinding; any other binding keeps its own look.
        if (emptyBinding is EmptyLayoutBinding) {
            with(emptyBinding as EmptyLayoutBinding) {
                emptyViewLoading.setBackgroundResource(R.mipmap.empty_data_movent_history)
                emptyViewTitle.text = "当前无胎动记录数据"
                emptyViewTitle.setTextColor(Color.parseColor("#999999"))
            }
        }
        RvUtils.with(this)
            .dividerHeight(0)
            .adapter(commonAdapter)
            .into(binding.recyclerView)

        // A pull clears the list before it requests the first page, so the rows the observer
        // appends replace the old ones instead of following them.
        binding.swipeRefresh.init {
            commonAdapter.setNewInstance(arrayListOf())
            mViewModel.selectNewHistoryListDataNew(userId, commonAdapter.loadMoreModule)
        }
        // Reaching the end requests the next page with isMore = true, and the same observer
        // appends its rows after the current ones.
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
        with(mViewModel) {
            delMonitorDataByMonitorIdMoveLiveData.observe(this@FetalMovementHistoryListActivity) {
                // The item emitted after a delete is removed from the adapter, and a success toast
                // follows.
                commonAdapter.remove(it)
                "删除成功".toast()
            }
            selectNewHistoryListListData.observe(this@FetalMovementHistoryListActivity) { list ->
                binding.swipeRefresh.StopRefresh()
                // The refresh spinner stops on every emission, even a null one; a null list adds
                // no rows and leaves the current rows in place.
                list?.run {
                    val dataList = arrayListOf<MovementHistoryOfDayBean>()
                    // Each day contributes a header row followed by that day's records
                    map {
                        // Header rows carry only the date and the week-and-day, with itemType 0.
                        // For example, two days with 3 and 2 records give 7 rows: a header, 3
                        // records, a header, then 2 records. The map call is used only for these
                        // side effects.
                        dataList.add(
                            MovementHistoryOfDayBean(
                                recordDate = it.recordDate,
                                weekAndDay = it.weekAndDay,
                                itemType = 0
                            )
                        )
                        // A day whose dayRecordList is null contributes only its header.
                        dataList.addAll(it.dayRecordList?.toMutableList() ?: emptyList())
                    }
                    // Rows are appended here, never replaced; clearing is left to the refresh
                    // listener.
                    commonAdapter.addData(dataList)
                }

            }
        }
    }
}
