/*
 * Binds a nullable list of check-plan entries to rows inflated from check_plan_item, one row per
 * entry. onCreateViewHolder only inflates the row, and onBindViewHolder looks up each child view
 * by id on every bind to fill the title, status badge, doctor and department labels, date line and
 * two optional markers. The two private helpers map the same numeric status to a label and to a
 * background. Clicking the change-date button posts the row's reservation id on the
 * send_update_reservation LiveEventBus channel.
 */
package com.daltalix.fhrinstruments.healthplan.check

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.utils.DateUtils
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.healthplan.bean.CheckPlanEntity

class ViewPageAdapter(private val context: Context, val list: List<CheckPlanEntity>?) : RecyclerView.Adapter<ViewPageAdapter.ViewHolder>() {

    /**
     * A null list gives zero rows, so no position is ever bound against it.
     */
    override fun getItemCount(): Int = list?.size ?: 0

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val checkNumView = holder.itemView.findViewById<TextView>(R.id.check_num)
        val item = list?.get(position)
        val status = holder.itemView.findViewById<TextView>(R.id.check_status)
        var checkNumStr = "第${item?.name}次产检"

        // Elvis binds tighter than ==, so a null item or type counts as 1 and gets no suffix; only
        // type 2 appends the recheck marker.
        checkNumStr = if (item?.type ?: 1 == 2) {
            "$checkNumStr(复检)"
        } else checkNumStr
        checkNumView.text = checkNumStr

        // This parses as (status ?: 0) in 2..6, so a missing status becomes 0 and hides the badge.
        // INVISIBLE keeps the badge's space in the row.
        if (item?.status ?: 0 in 2..6) {
            status.visibility = View.VISIBLE
            status.text = getStatusString(item?.status ?: 0)
        } else {
            status.visibility = View.INVISIBLE
        }
        // The background is set even when the badge is hidden.
        status.setBackgroundResource(getStatusRes(item?.status ?: 0))

        val doctorNameView = holder.itemView.findViewById<TextView>(R.id.check_doctor)
        val departmentName = holder.itemView.findViewById<TextView>(R.id.check_type)
        val reservationTime = holder.itemView.findViewById<TextView>(R.id.check_date)
        val changeCheckBtn = holder.itemView.findViewById<TextView>(R.id.change_check_date)
        // Holders are recycled, so the button is hidden again on every bind and shown below only
        // for reservation status 5 or 6. The empty-stomach marker is reset the same way.
        changeCheckBtn.visibility = View.INVISIBLE
        changeCheckBtn.setOnClickListener {
            // item is captured at bind time, so the posted id belongs to the entry last bound to
            // this holder; a null item posts null.
            LiveEventBus.get<Any>("send_update_reservation").post(item?.reservationId)
        }
        var doctorName = "医生姓名："
        var department = "预约科室："
        val emptyView = holder.itemView.findViewById<TextView>(R.id.empty_stomach)
        emptyView.visibility = View.INVISIBLE
        // isEmpty is a string compared with the literal "true"; any other value, including null,
        // leaves the marker hidden.
        if (item?.isEmpty == "true") {
            emptyView.visibility = View.VISIBLE
        }

        // If the name or department is null, the label keeps only its prefix.
        if (item?.doctorName != null) {
            doctorName += item.doctorName
        }
        if (item?.department != null) {
            department += item.department
        }
        if (item?.reservationStatus == 5) {
            changeCheckBtn.visibility = View.VISIBLE
        } else if (item?.reservationStatus == 6) {
            changeCheckBtn.visibility = View.VISIBLE
        }
        // isReserve 2 shows a suggested range as start text, "~" and end text. The end is appended
        // only when the start formatted to non-empty text, so an empty start leaves just the
        // prefix.
        if (item?.isReserve == 2) {
            val stringBuffer = StringBuffer("建议产检日期: ")
            val reviewTime = DateUtils.dateFormat(DateUtils.StringToDate(item.reservationTime))
            if (!TextUtils.isEmpty(reviewTime)) {
                stringBuffer.append(reviewTime)
                val reviewEndTime = DateUtils.dateMonthDayFormat(DateUtils.StringToDate(item.endReservationTime))
                if (!TextUtils.isEmpty(reviewEndTime)) {
                    stringBuffer.append("~$reviewEndTime")
                }
            }
            reservationTime.text = stringBuffer.toString()
        } else {
            // Every other row, including a null item, shows the detailed date followed by the
            // weekday in parentheses.
            val bookTime = DateUtils.dateToWeek(item?.reservationTime)
            val timeStr = "产检日期: " + DateUtils.dateDetailFormat(DateUtils.StringToDate(item?.reservationTime)) + "(" + bookTime + ")"
            reservationTime.text = timeStr
        }
        departmentName.text = department
        doctorNameView.text = doctorName
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.check_plan_item, parent, false))
    }

    /**
     * Any value outside 2..6, such as the 0 used for a null status, falls back to the status-2
     * drawable.
     */
    private fun getStatusRes(status: Int): Int {
        var statusRes = R.drawable.check_item_plan_status_bg//默认为未产检
        when (status) {
            2 -> statusRes = R.drawable.check_item_plan_status_bg//未产检
            3 -> statusRes = R.drawable.check_plan_prenatal_status_bg//待产检
            4, 5, 6 -> statusRes = R.drawable.check_item_finish_status_bg//已产检、已完结、已过期
        }
        return statusRes
    }

    /**
     * Values outside 2..6 give an empty string, but the caller only asks for 2..6.
     */
    private fun getStatusString(status: Int): String {
        var statusStr = ""
        when (status) {
            2 -> statusStr = "未产检"
            3 -> statusStr = "待产检"
            4 -> statusStr = "已产检"
            5 -> statusStr = "已完结"
            6 -> statusStr = "已过期"
        }
        return statusStr
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
