/*
 * Shows one month of monitoring records in a paged list backed by JournalAdapter, for a businessId
 * and newbornId taken from the fragment arguments. The first onResume fetches the current month.
 * After that, a month picked in the time picker, a refresh_monitor event or reaching the list end
 * each calls setSugarRecords, which asks HomeHealthViewModel for records. The view model answers
 * through pressureRecordLiveData, which replaces the rows, and loadpressureMoreLiveData, whose
 * status code finishes or ends loading. Tapping a row opens a detail route chosen by businessId,
 * or a description dialog.
 */
package com.daltalix.fhrinstruments.homehealth.fragment

import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMFragment
import com.daltalix.common.dialog.BasicsCloseDialog
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.FragmentJournalBinding
import com.daltalix.fhrinstruments.homehealth.bean.JournalDataList
import com.daltalix.fhrinstruments.homehealth.bean.SugarRecord
import com.daltalix.fhrinstruments.homehealth.bean.SugarRecords
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.kmp.overseas.KMPMainActivity
import java.util.Calendar
import java.util.Date

class JournalFragment :
    BaseVMFragment<FragmentJournalBinding, HomeHealthViewModel>(FragmentJournalBinding::inflate),
    View.OnClickListener {

    /**
     * Built in setCommonAdapter during initData; the observers and click handlers use it
     * afterwards.
     */
    private lateinit var commonAdapter: JournalAdapter

    private lateinit var sugarRecords : SugarRecords

    /**
     * The month on screen. It is set on the first resume and on each picker choice, and it is sent
     * as searchTime on every fetch.
     */
    private lateinit var curDate:Date

    /**
     * Page number passed on every fetch, including load-more requests.
     */
    private var pageIndex = 1

    /**
     * Keeps later resumes from resetting curDate to now and fetching again.
     */
    private var isLoaded = false

    private var list: MutableList<JournalDataList>? = null
    private var businessId = 0
    private var newbornId: String? = null

    override fun viewModelClass(): Class<HomeHealthViewModel> {
       return HomeHealthViewModel::class.java
    }

    override fun initData() {
        // businessId drives both the adapter branch and the click route, so it is read before the
        // adapter is built below.
        businessId = arguments?.getInt("businessId",0)!!
        newbornId = arguments?.getString("newbornId")
        list = mutableListOf()

        binding.showTimePicker.setOnClickListener(this)

        sugarRecords = SugarRecords()
        sugarRecords.list = mutableListOf()

        setCommonAdapter()
    }

    override fun onResume() {
        super.onResume()
        // The first resume sets curDate to now and fetches; later resumes keep the chosen month.
        if (!isLoaded) {
            curDate = Date(System.currentTimeMillis())
            setSugarRecords(curDate.time, pageIndex,false)
            isLoaded = true
        }
        // Refreshes the month label from curDate on every resume.
        binding.tvOptions.text = Tools.getTimeMonth(curDate)
    }

    override fun observe() {
        super.observe()
        // Each result replaces the whole adapter list with a mutable copy of the delivered data.
        mViewModel.pressureRecordLiveData.observe(this) { data ->
            commonAdapter.setNewInstance(data.toMutableList())
        }

        // Statuses 1 and 3 mark the current load finished, 2 marks that no more pages remain, and
        // other codes are ignored. Nothing happens while load-more is disabled.
        mViewModel.loadpressureMoreLiveData.observe(this) {
            commonAdapter.loadMoreModule.run {
                if (isEnableLoadMore) {
                    when (it) {
                        1 -> {
                            loadMoreComplete()
                        }
                        2 -> {
                            loadMoreEnd()
                        }
                        3 -> {
                            loadMoreComplete()
                        }

                        else -> {}
                    }
                }
            }
        }


        // An external refresh_monitor event refetches the month on screen as a fresh,
        // non-appending request.
        LiveEventBus.get<Boolean>("refresh_monitor").observe(this@JournalFragment) {
            setSugarRecords(curDate.time, pageIndex,false)
        }
    }

    /**
     * Builds the query with dateType set to businessId, page size 10, and the month timestamp as
     * searchTime. isMore tells the view model whether this is a load-more request. newbornId is
     * added only for businessId 7.
     */
    fun setSugarRecords(curDate: Long, pageIndex: Int,isMore:Boolean) {
        val sugarRecord = SugarRecord().apply {
            dateType = businessId
            pageNum = pageIndex
            pageSize = 10
            searchTime = curDate
        }
        if(businessId == 7){
            sugarRecord.newbornId = newbornId
        }
        mViewModel.getPressureRecords(sugarRecord, 0, businessId,isMore)
    }

    fun setCommonAdapter(){
        commonAdapter = JournalAdapter(businessId)
        setAdapterEmpty(commonAdapter)
        commonAdapter.loadMoreModule.run {
            // Called by the adapter's load-more module at the list end; it requests the current
            // month and pageIndex with isMore set to true.
            setOnLoadMoreListener {
                setSugarRecords(curDate.time, pageIndex,true)
                LogCommon.e("loadMoreModule", "莫名其妙的刷新")
            }
        }

        commonAdapter.setOnItemClickListener { _, _, position ->
            val item = commonAdapter.data.getOrNull(position) ?: return@setOnItemClickListener
            val monitorId = item.monitorId ?: ""
            when(businessId){
                2 -> { //血压
                    KMPMainActivity.start(requireContext(),"route.BloodPressureReportDetail/$monitorId")
                }
                5 ->{
                    val id = item.id
                    // For example, monitorId "m1" and id 9 give
                    // route.BloodSugarReportDetail/m1?sugarId=9.
                    KMPMainActivity.start(requireContext(),"route.BloodSugarReportDetail/$monitorId?sugarId=${id ?: ""}")
                }
                7->{
                    // Appends newbornId (empty when null) and two fixed query flags to the
                    // jaundice detail route.
                    KMPMainActivity.start(requireContext(), "route.JaundiceDetail/$monitorId" +
                            "?newbornId=${newbornId ?: ""}" +
                            "&shouldHideChatCell=false" +
                            "&requestSyncData=false")
                }
                4 -> { //体重
                   KMPMainActivity.start(requireContext(),"route.WeightDetail/${item.monitorId}")
                }
                else ->{
                    // Any other businessId shows a toast when there is no description; otherwise
                    // it opens a BasicsCloseDialog whose title is set after show.
                    if (item.description == null) {
                        toast("暂无建议")
                    } else {
                        val basicsCloseDialog = BasicsCloseDialog(context)
                        basicsCloseDialog.show(activity?.supportFragmentManager!!,"basicsCloseDialog")
                        basicsCloseDialog.setTitles(item.description)
                    }

                }
            }
        }

        // Attaches the adapter to the RecyclerView through RvUtils, with a divider height of 30.
        RvUtils.with(activity)
            .dividerHeight(30)
            .adapter(commonAdapter)
            .into(binding.recyclerView)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.showTimePicker -> {
                showTimePicker()
            }
        }
    }

    fun showTimePicker() {
        // The picker opens on now and allows dates from ten years back up to now; the type array
        // enables only its first two fields.
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.YEAR, -10)
        // 时间选择器
        val pvTime = activity?.let {
            TimePickerBuilderUtils(it) { date, v ->//选中事件回调
                binding.tvOptions.text = Tools.getTimeMonth(date)
                // A chosen date becomes curDate and triggers a fresh, non-appending fetch; the
                // label is updated here without waiting for onResume.
                curDate = date!!
                setSugarRecords(curDate.time, pageIndex,false)
            }
                .setType(booleanArrayOf(true, true, false, false, false, false))
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .build()
        }
        // No picker is shown when the fragment has no activity.
        pvTime?.show()


    }


}
