/*
 * Shows a prenatal check plan as a list of check rounds, with a header for the due date and the
 * current pregnancy week. On each resume it asks CheckViewModel for the list, and the
 * checkPlanData observer fills the header through setRemind, loads the rounds into MyAdapter,
 * marks the next round and scrolls to it. The header text is shared state: the due-date picker and
 * the per-row time picker both read the due date back from tvText by removing its prefix. Row
 * edits and completion toggles call updateNonVipRound, post a home-page refresh event on success
 * and patch the bound row in place rather than reloading.
 */
package com.daltalix.fhrinstruments.healthplan.check

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.utils.DateUtils
import com.daltalix.common.utils.PositionItemDecoration
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.SpanUtils
import com.daltalix.common.utils.format
import com.daltalix.common.utils.toPx
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityCheckPlanLayoutBinding
import com.daltalix.fhrinstruments.healthplan.bean.CheckPlanDataEntity
import com.daltalix.fhrinstruments.healthplan.bean.CheckPlanEntity
import com.daltalix.fhrinstruments.main.utils.DateUtil
import com.daltalix.kmp.overseas.KMPMainActivity
import java.text.SimpleDateFormat
import java.util.Calendar

class CheckPlanActivity : BaseNewVMPregnancyActivity<ActivityCheckPlanLayoutBinding, CheckViewModel>(
    ActivityCheckPlanLayoutBinding::inflate
) {

    /**
     * One adapter instance is used by both the views set up in initViewVB and the observer, and it
     * also holds the index of the next-check row.
     */
    private val mAdapter = MyAdapter()

    companion object {
        @JvmStatic
        fun start(context: Context) {
            // Opens KMPMainActivity with a route name instead of an intent for this class, so
            // callers land on whatever screen that route resolves to.
            KMPMainActivity.start(context, "route.CheckPlanList")
        }
    }

    override fun viewModelClass(): Class<CheckViewModel> = CheckViewModel::class.java

    override fun ActivityCheckPlanLayoutBinding.initViewVB() {
        setTopTitle("产检计划")
        setToptitleBack(-1)
        // The right title button opens the inspection report route inside KMPMainActivity.
        setRightText("报告单", Color.parseColor("#FF666666")) {
            //跳转报告单
            KMPMainActivity.start(this@CheckPlanActivity, "route.InspectionReport")
        }
        RvUtils.with(this@CheckPlanActivity)
            .adapter(mAdapter)
            .itemDecoration(PositionItemDecoration(0, emptyList(), 20.toPx(), 50.toPx()))
            .into(binding.recyclerView)
        setAdapterEmpty(mAdapter)
        // A row tap opens NewCheckPlanActivity with the round's id and hospitalRoundId;
        // getItemOrNull returns null for a position that is no longer in the data, so such a tap
        // does nothing.
        mAdapter.setOnItemClickListener { _, _, position ->
            mAdapter.getItemOrNull(position)?.run {
                NewCheckPlanActivity.start(
                    this@CheckPlanActivity,
                    id,
                    hospitalRoundId
                )

            }
        }
        binding.superImg.setOnClickListener {
            // The picker range runs from today to ten years ahead; despite its name, minDate is
            // passed as endDate.
            val now = Calendar.getInstance()
            var minDate = Calendar.getInstance()
            minDate.add(Calendar.YEAR, 10)
            var selectDate = Calendar.getInstance()
            // The current due date is recovered from the header text; when formatToDate yields
            // null, as it may for the "--" placeholder, the picker opens on today.
            var text = binding.tvText.text.toString().replace("预产期：", "")
            if (text.isNotBlank()) {
                mViewModel.formatToDate(text,"yyyy.MM.dd")?.let {
                    selectDate.time=it
                }
            }
            // The header is rewritten with the picked string and the list is reloaded only after
            // updateDueDate reports success; on failure only the message is toasted.
            mViewModel.showDatePicker(context = this@CheckPlanActivity, title = "预产期", dateFormat = "yyyy.MM.dd",selectDate= selectDate, startDate = now, endDate = minDate) { it, st ->
                mViewModel.updateDueDate(it) { success, msg ->
                    if (success) {
                        binding.tvText.text="预产期："+st
                        mViewModel.getCheckList()
                    }else{
                        msg.toast()
                    }
                }
            }
        }
    }

    override fun ActivityCheckPlanLayoutBinding.initDataVB() {
    }

    override fun observe() {
        super.observe()
        mViewModel.checkPlanData.observe(this) {
            setRemind(it)
            // The list is replaced before the next-check index is computed, so the size check
            // below compares against the new rounds.
            mAdapter.setNewInstance(it?.rounds?.toMutableList())
            it?.let {
                // The data's name field is read as a 1-based round number: name 3 marks index 2,
                // and a null name gives -1, so no row is marked and nothing scrolls.
                val point = (it.name ?: 0) - 1
                //设置下次产检
                if (point >= 0 && point < mAdapter.data.size) {
                    // setNextCheckPosition only stores the index; it is set right after
                    // setNewInstance so that rows bound for the new list can compare against it.
                    mAdapter.setNextCheckPosition(point)
                    //滚动到下次产检
                    binding.recyclerView.scrollToPosition(point.coerceIn(0,mAdapter.data.size-1))
                }
                // The pregnancy-week label is left unchanged when nowPregnant is null.
                it.nowPregnant?.let { nowPregnant ->
                    binding.tvPregnantWeeks.text = "孕$nowPregnant"
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume picks up changes made on screens opened from here, such as
        // NewCheckPlanActivity.
        mViewModel.getCheckList()
    }

    //设置提醒数据
    private fun setRemind(data: CheckPlanDataEntity?) {
        // The header uses correctedDueDate first, then dueDate, then a date computed from
        // lastMenstrual, and otherwise shows "--"; a null data object leaves the header untouched.
        data?.let {
            if (TextUtils.isEmpty(it.correctedDueDate)) {
                if (!TextUtils.isEmpty(it.dueDate)) {//有预产期 显示预产期
                    //预产期 yyyy.MM.dd格式
                    val commonDate: String? =
                        DateUtil.getReservationDateCommon(
                            it.dueDate,
                            "yyyy.MM.dd"
                        )
                    binding.tvText.text = "预产期：$commonDate"
                }else if(!TextUtils.isEmpty(it.lastMenstrual)){

                    // A result of null from getDueDate is inserted as the text "null", because the
                    // string template does not filter it out.
                    val dueDate: String? = getDueDate(it.lastMenstrual)
                    binding.tvText.text = "预产期：$dueDate"
                }
                else{
                    binding.tvText.text = "预产期：--"
                    if (!it.dueDate.isNullOrEmpty()) {
                        binding.clTop.visibility = View.VISIBLE
                    }
                }
            } else {
                val commonDate: String? = DateUtil.getReservationDateCommon(
                    it.correctedDueDate,
                    "yyyy.MM.dd"
                )
                binding.tvText.text = "预产期：$commonDate"
            }
        }
    }

    //根据末次月经日期计算预产期
    private fun getDueDate(lastMenstrual: String?): String? {
        // The input is expected as yyyy-MM-dd and the output is yyyy.MM.dd, 280 days later. Any
        // parse failure is caught and gives null, while a null input falls back to today plus 280
        // days.
        return try {
            //拿到最近月经
            //输入最后一个月经的第一天时间后，预产期=最后一个月经的第一天+280，
            val calendar: Calendar = lastMenstrual?.let {
                val parse = SimpleDateFormat("yyyy-MM-dd").parse(it)
                Calendar.getInstance().apply { time = parse }
            } ?: Calendar.getInstance()
            calendar.add(Calendar.DAY_OF_YEAR, 280);
            calendar.time.format("yyyy.MM.dd")
        } catch (e: Exception) {
            null
        }
    }

    /**
     * The inner class binds each CheckPlanEntity row and reaches the activity's binding and
     * mViewModel, so row actions can read the header and call the view model directly.
     */
    private inner class MyAdapter :
        BaseQuickAdapter<CheckPlanEntity, BaseViewHolder>(R.layout.item_check_plan_layout) {

        /**
         * The value -1 means no row is marked as the next check; the field is only changed through
         * setNextCheckPosition.
         */
        var nextCheckPoint = -1;//下次产检
        override fun convert(holder: BaseViewHolder, item: CheckPlanEntity) {
            // The position is captured at bind time and used later in the async callbacks to patch
            // and refresh that same index.
            val layoutPosition = holder.layoutPosition
            // VIP rounds hide the edit and completion controls, so the click handlers set below
            // only matter for non-VIP rows.
            holder.setGone(R.id.iv_edit, item.isVipRound)
            holder.setGone(R.id.iv_check_complete, item.isVipRound)
            holder.setImageResource(
                R.id.iv_check_complete,
                if (item.status == 4) R.mipmap.icon_check_plan_common_info_complete else R.mipmap.icon_check_plan_common_info_no_complete
            )
            //vip内容点击不能选中
            holder.setGone(R.id.tv_check_complete, item.isVipRound)
            holder.getView<ImageView>(R.id.iv_edit).setOnClickListener {
                // The edit picker's range runs from 280 days before the due date to 10 days after
                // it; if the header holds no parseable date, the tap does nothing.
                var text = binding.tvText.text.toString().replace("预产期：", "")
                if (text.isNotBlank()) {
                    mViewModel.formatToDate(text,"yyyy.MM.dd")?.let {
                        var minDate = Calendar.getInstance()
                        minDate.time = it
                        minDate.add(Calendar.DAY_OF_YEAR, -280)
                        var maxDate = Calendar.getInstance()
                        maxDate.time = it
                        maxDate.add(Calendar.DAY_OF_YEAR, 10)
                        var selectDate = Calendar.getInstance()
                        // The picker is preselected with the stored reservationTime, which uses a
                        // full timestamp format, and otherwise defaults to today.
                        mViewModel.formatToDate(item.reservationTime,"yyyy-MM-dd HH:mm:ss")?.let {
                            selectDate.time = it
                        }
                        mViewModel.showDatePicker(
                            context = this@CheckPlanActivity, title = "产检时间",
                            startDate = minDate, endDate = maxDate,
                            selectDate = selectDate,
                            dateFormat = "yyyy-MM-dd"
                        ) { it, st ->
                            var format = st + " 00:00:00"
                            mViewModel.updateNonVipRound(
                                roundId = item.id,
                                hospitalRoundId = item.hospitalRoundId,
                                status = null, roundTime = format
                            ) { success, msg ->
                                if (success) {
                                    // On success, home-page listeners are told to refresh their
                                    // health data through this event key.
                                    LiveEventBus.get<Boolean>("liveevent_key_refresh_home_page_health_data")
                                        .post(true)
                                    // Only the local item is patched, and getOrNull skips the
                                    // patch if the list was replaced or shortened before the
                                    // callback.
                                    data.getOrNull(layoutPosition)?.let {
                                        it.reservationTime = format
                                    }
                                    notifyItemChanged(layoutPosition)
                                } else {
                                    msg.toast()
                                }
                            }
                        }
                    }
                }
            }
            holder.getView<ImageView>(R.id.iv_check_complete).setOnClickListener {
                // Toggle rule: a completed round (4) goes back to expired (6) when its end time
                // has passed and to not checked (2) otherwise, and any other status becomes 4. For
                // example, status 3 becomes 4.
                val status =
                    if (item.status == 4) {//当前已产检
                        // A non-blank endReservationTime must parse through
                        // DateUtils.StringToDate, because its result is force-unwrapped here.
                        if (!item.endReservationTime.isNullOrBlank() && DateUtils.StringToDate(item.endReservationTime)!!.time < System.currentTimeMillis()) {//已过期
                            6
                        }else{
                            2//未产检
                        }
                    } else {//当前未产检
                        4//已产检
                    }
                mViewModel.updateNonVipRound(
                    roundId = item.id,
                    hospitalRoundId = item.hospitalRoundId, status = status,
                    roundTime = null
                ) { success, msg ->
                    if (success) {
                        // This is the same refresh event as after a date edit, so the home page
                        // updates after a status change too.
                        LiveEventBus.get<Boolean>("liveevent_key_refresh_home_page_health_data")
                            .post(true)
                        data.getOrNull(layoutPosition)?.let {
                            it.status =  status
                        }
                        notifyItemChanged(layoutPosition)
                    } else {
                        msg.toast()
                    }
                }
            }
            // A focus item is shown only when present; otherwise the title view is removed from
            // layout.
            if (!item.focus.isNullOrEmpty()) {
                holder.setVisible(R.id.tv_title, true)
                holder.setText(R.id.tv_title, "重点项目：${item.focus}")
            } else {
                holder.setGone(R.id.tv_title, true)
            }
            //状态在2到7之间才展示
            if (item.status in (2..7)) {
            } else {
                // Statuses outside 2 to 7, including a null treated as 0, hide the status label;
                // getStatusString also returns an empty text for them.
                holder.setGone(R.id.tv_status, true)
            }
            // A null status maps to 0, which gives an empty label and the gray background. The
            // round name shows as "第N次产检:孕a-b周", with 0 for any missing week.
            holder.setText(R.id.tv_status, getStatusString(item.status ?: 0))
                .setBackgroundResource(R.id.tv_status, getStatusBackBg(item.status ?: 0))
                .setText(
                    R.id.tv_name,
                    SpanUtils().append("第")
                        .append(item.name?.toString() ?: "")
                        .append("次产检:孕%d-%d周".format(item.beginWeek ?: 0, item.endWeek ?: 0))
                        .create()
                )
            // VIP rounds with isReserve 2 show a suggested range, with the start from dateFormat
            // and the end from dateMonthDayFormat. Other rounds show the date followed by the
            // result of dateToWeek, and the date part is left off when it formats to empty text.
            if (item.isVipRound && item.isReserve == 2) {
                val mBuffer = StringBuffer("建议产检日期：")
                var reservationTime = item.reservationTime
                val reservationDate: String = DateUtils.dateFormat(
                    DateUtils.StringToDate(reservationTime)
                )
                if (!TextUtils.isEmpty(reservationDate)) {
                    mBuffer.append(reservationDate)
                    var reservationEndTime = item.endReservationTime
                    val reservationEndDate: String = DateUtils.dateMonthDayFormat(
                        DateUtils.StringToDate(reservationEndTime)
                    )
                    if (!TextUtils.isEmpty(reservationEndDate)) {
                        mBuffer.append("~$reservationEndDate")
                    }
                }
                holder.setText(R.id.tv_time, mBuffer.toString())
            } else {
                // 产检时间
                val mBuffer = StringBuffer("产检日期：")
                var reservationTime = item.reservationTime
                val reservationDate: String = DateUtils.dateFormat(
                    DateUtils.StringToDate(reservationTime)
                )
                if (!TextUtils.isEmpty(reservationDate)) {
                    mBuffer.append(reservationDate)
                    //产检周
                    val reservationWeek = DateUtils.dateToWeek(reservationTime)
                    if (!TextUtils.isEmpty(reservationWeek)) {
                        mBuffer.append("  " + reservationWeek)
                    }
                }
                holder.setText(R.id.tv_time, mBuffer.toString())
            }


            // Both branches set the same spacing, dot and line visibility, which hide the top line
            // on the first row and the bottom line on the last. Only the non-next branch colors
            // the connecting lines.
            if (layoutPosition == nextCheckPoint) {
                holder.setGone(R.id.space1, layoutPosition == 0)
                    .setBackgroundResource(
                        R.id.view_label,
                        if (item.status == 2 || item.status == 3) R.mipmap.icon_check_plan_list_point else R.mipmap.icon_check_plan_list_point_gray
                    )
                    .setGone(R.id.view_line1, layoutPosition == 0)
                    .setGone(R.id.view_line2, layoutPosition == data.size - 1)
            } else {
                // The top line is pink when the previous round's status is 2 or 3, and the bottom
                // line is pink when this round's status is; otherwise both lines are gray.
                holder.setGone(R.id.space1, layoutPosition == 0)
                    .setBackgroundResource(
                        R.id.view_label,
                        if (item.status == 2 || item.status == 3) R.mipmap.icon_check_plan_list_point else R.mipmap.icon_check_plan_list_point_gray
                    )
                    .setGone(R.id.view_line1, layoutPosition == 0)
                    .setBackgroundColor(
                        R.id.view_line1,
                        if (data.getOrNull(layoutPosition - 1)?.status == 2 || data.getOrNull(
                                layoutPosition - 1
                            )?.status == 3
                        ) Color.parseColor("#FFADC4") else Color.parseColor("#E6E6E6")
                    )
                    .setBackgroundColor(
                        R.id.view_line2,
                        if (item.status == 2 || item.status == 3) Color.parseColor("#FFADC4") else Color.parseColor(
                            "#E6E6E6"
                        )
                    )
                    .setGone(R.id.view_line2, layoutPosition == data.size - 1)
            }
        }

        /**
         * Maps status codes 2 to 7 to their labels, and any other code gives an empty string.
         */
        private fun getStatusString(status: Int): String {
            return when (status) {
                2 -> {
                    "未产检"
                }
                3 -> "待产检"
                4 -> "已产检"
                5 -> "已完结"
                6 -> "已过期"
                7 -> "待确认"
                else -> {
                    ""
                }
            }
        }

        /**
         * Codes 3 and 7 share the yellow background, while 4, 5, 6 and unknown codes all get the
         * gray one.
         */
        private fun getStatusBackBg(status: Int): Int {
            return when (status) {
                2 -> {
                    R.mipmap.bg_check_plan_list_status_pink
                }
                3, 7 -> {
                    R.mipmap.bg_check_plan_list_status_yellow
                }
                //已产检，完结，已过期
                4, 5, 6 -> {
                    R.mipmap.bg_check_plan_list_status_gray
                }

                else -> {
                    R.mipmap.bg_check_plan_list_status_gray
                }
            }
        }

        /**
         * Triggers no redraw; rows pick up the new index only the next time they are bound.
         */
        fun setNextCheckPosition(position: Int) {
            nextCheckPoint = position
        }
    }


}
