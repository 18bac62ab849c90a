/*
 * Lists the height and weight records of one baby, identified by the "babyId" argument, and pages
 * them through HomeHealthViewModel. A first page is requested on pull-to-refresh, on the two bus
 * events "refresh_monitor" and "action.save.save_monitor_success", and when the host calls
 * refreshBabyId. Further pages are requested by load-more. Each list result replaces the adapter's
 * data and posts "liveevent_key_newbaby_refresh". A separate status LiveData ends the refresh
 * spinner and sets the load-more state.
 */
package com.daltalix.fhrinstruments.homehealth.newbaby

import android.graphics.Color
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.databinding.EmptyLayoutBinding
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.StopRefresh
import com.daltalix.common.utils.init
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.FragmentNewBabyHistoryListBinding
import com.daltalix.fhrinstruments.homehealth.bean.NewBabyHeiWeightBeanDTO
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

class NewBabyDatahistoryFragment : BaseNewVMFragment<FragmentNewBabyHistoryListBinding, HomeHealthViewModel>(FragmentNewBabyHistoryListBinding::inflate) {

    lateinit var mAdapter: NewBabyHistoryListAdapter
    lateinit var babyId: String

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun FragmentNewBabyHistoryListBinding.initDataVB() {
        // A missing argument leaves an empty id; requests are still made with it.
        babyId = arguments?.getString("babyId") ?: ""
        mAdapter = NewBabyHistoryListAdapter()
        setAdapterEmpty(mAdapter)
        val bindEmpty = emptyBinding
        if (bindEmpty is EmptyLayoutBinding) {
            bindEmpty.emptyViewLoading.setBackgroundResource(R.mipmap.empty_data_movent_history)
            bindEmpty.emptyViewTitle.text = "请点击右上角的“添加”开始记录吧"
            val txtColor = Color.parseColor("#999999")
            bindEmpty.emptyViewTitle.setTextColor(txtColor)
        }

        RvUtils
            .with(context)
            .adapter(mAdapter)
            .into(recyclerView)

        LiveEventBus.get<Boolean>("refresh_monitor").observe(this@NewBabyDatahistoryFragment) {
            mViewModel.getMonitorBabyHeightWeightListVO(babyId)
        }

        LiveEventBus.get<Boolean>("action.save.save_monitor_success").observe(this@NewBabyDatahistoryFragment) {
            mViewModel.getMonitorBabyHeightWeightListVO(babyId)
        }

        srlRefresh.init {
            mViewModel.getMonitorBabyHeightWeightListVO(babyId)
        }

        // The whole list is replaced on every emission, so the view model is expected to emit the
        // accumulated list when it loads more pages.
        mViewModel.newBabyHWListBeanData.observe(this@NewBabyDatahistoryFragment) {
            mAdapter.setNewInstance(it?.toMutableList())
            LiveEventBus.get<Boolean>("liveevent_key_newbaby_refresh").post(true)
        }

        // Every status stops the pull-to-refresh spinner. Codes 1 and 3 allow further loading, 2
        // marks the end of the data, and any other value changes only the spinner.
        mViewModel.loadmonitorMoreLiveData.observe(this@NewBabyDatahistoryFragment) {
            srlRefresh.StopRefresh()
            val loadMoreModule = mAdapter.loadMoreModule
            when (it) {
                1 -> {
                    loadMoreModule?.loadMoreComplete()
                }

                2 -> {
                    loadMoreModule?.loadMoreEnd(false)
                }

                3 -> {
                    loadMoreModule?.loadMoreComplete()
                }
            }
        }

        mAdapter.loadMoreModule?.setOnLoadMoreListener {
            // The true flag asks for the next page rather than a reload of the first one.
            mViewModel.getMonitorBabyHeightWeightListVO(babyId, true)
        }

        mAdapter.setOnItemClickListener { adapter, _, position ->
            val babyId =babyId?:""
            val monitorRecordListDTO = adapter.getItem(position)
            if (monitorRecordListDTO is NewBabyHeiWeightBeanDTO) {
                // Opens the add screen with the tapped record and a true flag, so the existing
                // entry is passed in for editing.
                NewBabyAddDataActivity.start(requireContext(), babyId, monitorRecordListDTO, true)
            }
        }

    }

    /**
     * Called by the chart activity when another baby is picked. The id is updated first, so later
     * refreshes and load-more calls also use the new baby.
     */
    fun refreshBabyId(id: String) {
        babyId=id
        mViewModel?.getMonitorBabyHeightWeightListVO(babyId)
    }
}
