/*
 * Lists fetal movement records for one month, under a month label the user can change with a date
 * picker. initData creates the paging adapter, binds it to the RecyclerView and builds the first
 * page request. observe then fills the adapter from selectHistoryDataLiveData and drives its
 * load-more footer from loadmonitorMoreLiveData. curDate holds the selected month and pageIndex
 * the page number put into each request.
 */
package com.daltalix.fhrinstruments.homehealth.fetalmovement

import android.content.Context
import android.content.Intent
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.Tools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalmovementRecordBinding
import com.daltalix.fhrinstruments.homehealth.bean.FetalMoveBean
import com.daltalix.fhrinstruments.homehealth.bean.FetalMovement
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.util.Calendar
import java.util.Date

class FetalMovementRecordActivity :
    BaseVMActivity<ActivityFetalmovementRecordBinding, HomeHealthViewModel>
        (ActivityFetalmovementRecordBinding::inflate) {
    /**
     * Page number put into each request bean; starts at 1.
     */
    var pageIndex = 1

    /**
     * Assigned in initData before its first use. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var commonAdapter: BaseQuickAdapter<FetalMovement, BaseViewHolder>

    /**
     * Selected month; set at the start of initData and replaced on every picker selection.
     */
    lateinit var curDate: Date

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun initData() {
        setTopTitle(com.daltalix.common.R.string.fetalMovementRecord)
        setToptitleBack(resources.getColor(R.color.white))

        curDate = Date(System.currentTimeMillis())
        selectHistoryData(curDate.time, pageIndex)
        // Because the adapter implements LoadMoreModule, its loadMoreModule is non-null, which the
        // load-more listener and the status observer below rely on.
        commonAdapter = object : BaseQuickAdapter<FetalMovement, BaseViewHolder>(R.layout.activity_fetalmovement_record_item), LoadMoreModule {
            override fun convert(holder: BaseViewHolder, item: FetalMovement) {
                // Each row shows the record's monitor date, total and result text; result may be
                // null.
                holder.setText(R.id.tvTime, item.monitorDate).setText(R.id.tvNum, item.total)
                    .setText(R.id.tvDescribe, item.result?.monitorResults)
            }
        }
        setAdapterEmpty(commonAdapter)
        RvUtils.with(this)
            .dividerHeight(30)
            .adapter(commonAdapter)
            .into(binding.recyclerView)


        binding.showTimePicker.setOnClickListener {
            showTimePicker()
        }

        with(commonAdapter.loadMoreModule) {

            // Each load-more trigger builds a request bean with the current pageIndex and a page
            // size of 10.
            this?.setOnLoadMoreListener {
                val fetalMoveBean = FetalMoveBean();
                fetalMoveBean.dateType = 11
                fetalMoveBean.pageNum = pageIndex
                fetalMoveBean.pageSize = 10

            }
        }

        curDate = Date(System.currentTimeMillis())
        binding.tvOptions.text = Tools.getTimeMonth(curDate)


    }

    /**
     * Builds a request bean with the given page number and a page size of 10.
     */
    fun selectHistoryData(time: Long, num: Int) {
        val fetalMoveBean = FetalMoveBean()
        fetalMoveBean.dateType = 11
        fetalMoveBean.pageNum = num
        fetalMoveBean.pageSize = 10
    }

    fun showTimePicker() {

        // The picker opens on today and accepts dates from ten years ago up to today.
        val calendar = Calendar.getInstance()
        val insuranceDateStr = Calendar.getInstance()
        insuranceDateStr.add(Calendar.YEAR, -10)
        // On confirm, the label, curDate and the request all move to the chosen month, and the
        // current pageIndex is reused.
        val dialog = TimePickerBuilderUtils(this) { date, view ->
            binding.tvOptions.text = (Tools.getTimeMonth(date))
            curDate = date
            selectHistoryData(curDate.time, pageIndex)

        }.setType(booleanArrayOf(true, true, false, false, false, false)).setDate(calendar)
            .setRangDate(insuranceDateStr, calendar).build()
        dialog.show()
    }

    override fun observe() {
        super.observe()

        with(mViewModel.selectHistoryDataLiveData) {
            observe(this@FetalMovementRecordActivity) {

                // Each emission replaces the whole list instead of appending to it.
                commonAdapter.setNewInstance(it.toMutableList())
            }
        }

        with(mViewModel.loadmonitorMoreLiveData) {
            observe(this@FetalMovementRecordActivity) {
                with(commonAdapter.loadMoreModule) {
                    this?.run {

                        // Status codes are ignored while load-more is disabled. Codes 1 and 3
                        // finish the current load, 2 marks the end of the data and keeps the end
                        // footer visible (gone = false), and any other value leaves the footer
                        // unchanged.
                        if (this.isEnableLoadMore) {
                            when (it) {
                                1 -> loadMoreComplete()
                                2 -> loadMoreEnd(false)
                                3 -> loadMoreComplete()

                            }
                        }
                    }
                }
            }
        }

    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val starter = Intent(context, FetalMovementRecordActivity::class.java)
            context?.startActivity(starter)
        }
    }
}
