/*
 * Shows a paged list of diagnostic records for one user and group, filtered by type and a date
 * range. initDataVB reads userid, groupid and type from a scheme Uri or from the extras set by
 * start. It then runs the first query over the last 30 days and wires up paging and item taps.
 * observe pushes the ViewModel's results and load-more status into MyAdapter. currentStartTime and
 * currentEndTime are state shared by the first query, the date dialog and every load-more page, so
 * paging always follows the last range that was set.
 */
package com.daltalix.im.ui.chat.fragment

import android.content.Context
import android.content.Intent
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.DateUtils
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.im.R
import com.daltalix.im.bean.SendDiagnostRecordParams1
import com.daltalix.im.databinding.ActivityImportantInfoListBinding
import com.daltalix.im.ui.chat.ChatRoomViewModel
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar

class ImportantListActivity :
    BaseNewVMActivity<ActivityImportantInfoListBinding, ChatRoomViewModel>(
        ActivityImportantInfoListBinding::inflate
    ) {
    companion object {

        /**
         * Does nothing when context is null; the three strings go into extras under the same keys
         * that initDataVB reads when the intent has no data Uri.
         */
        @JvmStatic
        fun start(context: Context?, userid:String, groupid:String,type:String) {
            context?.let {
                val intent = Intent(context, ImportantListActivity::class.java)
                    .putExtra("type", type)
                    .putExtra("userid", userid)
                    .putExtra("groupid", groupid)

                it.startActivity(intent)
            }
        }
    }


    /**
     * These hold the start of the default range (year, zero-based month, day) and are read only
     * when the date dialog is first built; picking a range does not change them.
     */
    var selectDay: Int = 0
    var selecteMonth: Int = 0
    var selecteYear: Int = 0

    /**
     * The dialog is built on the first tap of lltime and then reused, so its defaults and its
     * callback are fixed at that first build.
     */
    var medicationCanlerDialog: MedicationCanlerDialogsRange2? = null

    private val myAdapter: MyAdapter by lazy { MyAdapter() }

    override fun viewModelClass(): Class<ChatRoomViewModel> = ChatRoomViewModel::class.java

    override fun ActivityImportantInfoListBinding.initViewVB() {
        setAdapterEmpty(myAdapter)

        RvUtils.with(this@ImportantListActivity)
            .adapter(myAdapter).into(recyclerView)
    }

    override fun ActivityImportantInfoListBinding.initDataVB() {

        // Now is the range end; c becomes the start by moving the same instant back 30 calendar
        // days, e.g. day 31 of a 31-day month becomes day 1 of that month.
        val calendarEnd: Calendar = Calendar.getInstance()
        calendarEnd.setTimeInMillis(System.currentTimeMillis())

        // 默认查询最近30天
        val c = Calendar.getInstance()
        c.timeInMillis = System.currentTimeMillis()
        c.add(Calendar.DATE, -30)
        binding.startTime.text = SimpleDateFormat("yyyy-MM-dd").format(c.getTimeInMillis())
        binding.endTime.text = SimpleDateFormat("yyyy-MM-dd").format(calendarEnd.timeInMillis)


        // Calendar.MONTH is zero-based, which is why setCanlerShow passes selecteMonth + 1.
        selecteYear = c[Calendar.YEAR]
        selecteMonth = c[Calendar.MONTH]
        selectDay = c[Calendar.DAY_OF_MONTH]

        lltime.setOnClickListener { v ->
            setCanlerShow(v, c, calendarEnd)
        }




        var userid = ""
        var groupid = ""
        var type = ""


        // A data Uri takes precedence over extras; type defaults to "2" on the Uri path but to an
        // empty string on the extras path.
        if (null != intent?.data) {
            // 通过scheme方式打开时从Uri中取参数
            userid = intent?.data?.getQueryParameter("userid") ?: ""
            groupid = intent?.data?.getQueryParameter("groupid") ?: ""

            type = intent?.data?.getQueryParameter("type") ?: "2"
        } else {
            userid = intent?.getStringExtra("userid") ?: ""
            groupid = intent?.getStringExtra("groupid") ?: ""
            type = intent?.getStringExtra("type") ?: ""
        }

        // Only "1" selects the consultation title; any other value, including empty, gets the
        // antenatal summary title.
        if (type == "1"){
            setTopTitle("咨询记录")
        }else{
            setTopTitle("产检小结记录")
        }

        setToptitleBack(-1)

        // Unlike the dialog path, these bounds keep the current clock time, so the first query
        // starts 30 days before this moment rather than at midnight.
        currentStartTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(c.getTimeInMillis())
        currentEndTime = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(calendarEnd.time)
         mViewModel.selectDiagnosticRecordByPage(groupid, userid,type, currentStartTime, currentEndTime)
        myAdapter.loadMoreModule.setOnLoadMoreListener {

            // Paging reuses the range last stored: the 30-day range formatted for the first
            // query, or the range later picked in the date dialog.
            mViewModel.selectDiagnosticRecordByPage(groupid, userid,type, currentStartTime, currentEndTime, true)
        }

        // A record is opened by its numeric sendTimestamp when that is non-zero and above a fixed
        // millisecond threshold; otherwise its sendTime string is parsed, and a string without "-"
        // opens nothing.
        myAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            val isSendParams1 = myAdapter.getItem(position)

            try {
                val sendTime = isSendParams1.sendTimestamp

                if (sendTime != 0L && (isSendParams1.sendTimestamp) > 946656000000L) {

                    ImportantInfoDetailActivity.start(
                        this@ImportantListActivity,
                        isSendParams1.content ?: "",
                        type,
                        groupid,
                        sendTime,
                        isSendParams1.msgId,
                    )
                } else {
                    if (isSendParams1.sendTime.contains("-")) {
                        // A string that does not match the pattern makes parse throw, and the
                        // catch below only prints the stack trace, so the tap is ignored.
                        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(isSendParams1.sendTime)

                        ImportantInfoDetailActivity.start(
                            this@ImportantListActivity,
                            isSendParams1.content ?: "",
                            type,
                            groupid,
                           timestamp.time,
                            isSendParams1.msgId,
                        )
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }

    var currentStartTime:String=""
    var currentEndTime:String=""


    /**
     * Parses date from index 0 with the pattern above and returns epoch milliseconds.
     */
    fun transToTimeStamp(date: String): Long {
        val sdf = SimpleDateFormat("yy-MM-dd hh:mm:ss")
        val dateObj = sdf.parse(date, ParsePosition(0))
        val timeStamp = dateObj.time // 转化为时间戳
        return timeStamp
    }

    override fun observe() {
        super.observe()
        // Each emission replaces the adapter's whole list with a mutable copy.
        mViewModel.selectDiagnosticRecordByPageLiveData.observe(this) {
            myAdapter.setNewInstance(it?.toMutableList())
        }

        // Status 1 and 3 finish the current load so another can start, 2 calls loadMoreEnd(false)
        // to stop paging, and any other value is ignored.
        mViewModel.moreLiveStatusData2.observe(this) {
            LogCommon.d(">>>>", "loadmore------- it: $it")
            val loadMoreModule = myAdapter.loadMoreModule
            if (loadMoreModule == null || !loadMoreModule.isEnableLoadMore) {
                return@observe
            }
            when (it) {
                1 -> {
                    loadMoreModule.loadMoreComplete()
                }

                2 -> {
                    loadMoreModule.loadMoreEnd(false)
                }

                3 -> {
                    loadMoreModule.loadMoreComplete()
                }
            }
        }

    }

    fun setCanlerShow(v: View?, defaultStrat: Calendar, defaultEnd: Calendar) {

        // The callback re-reads userid, groupid and type from the intent with the same defaults as
        // initDataVB, because those locals are out of scope here.
        if (medicationCanlerDialog == null) {
            medicationCanlerDialog = MedicationCanlerDialogsRange2(
                selecteYear,
                selecteMonth + 1,
                selectDay,
                defaultStrat,
                defaultEnd,
                true
            ) { startDate, endDate ->
                binding.startTime.text = startDate.toString()
                binding.endTime.text = endDate.toString()

                val data = intent?.data
                val userid = if (data != null) data.getQueryParameter("userid") ?: "" else intent?.getStringExtra("userid") ?: ""
                val groupid = if (data != null) data.getQueryParameter("groupid") ?: "" else intent?.getStringExtra("groupid") ?: ""
                val type = if (data != null) data.getQueryParameter("type") ?: "2" else intent?.getStringExtra("type") ?: ""

                // Whole days are covered, e.g. picking the same day for both ends queries from
                // 00:00:00 to 23:59:59 of that day.
                currentStartTime = "$startDate 00:00:00"
                currentEndTime = "$endDate 23:59:59"
                mViewModel.selectDiagnosticRecordByPage(groupid, userid, type,currentStartTime, currentEndTime )
            }
        }
        medicationCanlerDialog?.show(
            supportFragmentManager,
            "medicationCanlerDialog"
        )

    }


    /**
     * Implementing LoadMoreModule gives the adapter the loadMoreModule that initDataVB and observe
     * use for paging.
     */
    private class MyAdapter :
        BaseQuickAdapter<SendDiagnostRecordParams1, BaseViewHolder>(R.layout.item_important_list_layout),
        LoadMoreModule {

        override fun convert(holder: BaseViewHolder, item: SendDiagnostRecordParams1) {
            holder.setText(R.id.content, item.content)

            // Rows show only sendTimestamp, not the sendTime string that the click handler falls
            // back to.
            holder.setText(R.id.time_name, DateUtils.getFormatTime(item.sendTimestamp, "yyyy-MM-dd"))

        }
    }

}
