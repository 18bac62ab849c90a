/*
 * Fills the top info card of a check-plan detail from a CheckDetailEntity: check number, doctor,
 * department, reservation time with weekday, status label and a driver block. bindData does
 * nothing unless both the entity and the binding are present. The edit button appears only for
 * roundStatus 3 and posts the entity id on the "send_update_reservation" LiveEventBus channel. The
 * driver's phone is dialable only when pickUp is "2", a value that reaches the click handler
 * through the view tag.
 */
package com.daltalix.fhrinstruments.healthplan.check

import android.view.View
import android.widget.TextView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.utils.callPhone
import com.daltalix.common.utils.conversionString
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ItemCheckPlanItemTitleLayoutTrafficBinding
import com.daltalix.fhrinstruments.databinding.ItemHeadCheckPlanTopInfoCardLayoutBinding
import com.daltalix.fhrinstruments.healthplan.bean.CheckDetailEntity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class CheckPlanTopCardLayoutHolder {
    /**
     * Index 0 is Sunday, which matches Calendar.DAY_OF_WEEK minus 1.
     */
    val weeklist =
        arrayListOf<String>("日", "一", "二", "三", "四", "五", "六")

    fun bindData(
        item: CheckDetailEntity?,
        bind: ItemHeadCheckPlanTopInfoCardLayoutBinding?
    ) {
        if (item != null && bind != null) {
            //VIP产科医生
            builderVipObstetricRemindView(bind, item)
        }

    }

    private fun builderVipObstetricRemindView(
        binding: ItemHeadCheckPlanTopInfoCardLayoutBinding,
        item: CheckDetailEntity
    ) {
        // The tip image and the edit button are reset to gone before later conditions show them
        // again, because the same binding may be bound more than once.
        binding.imgGestationalTip2.visibility=View.GONE
        // A missing or empty id hides only the VIP block. The traffic block below is still checked
        // on its own.
        if (item == null || item.id.isNullOrEmpty()) {
            binding.clVip.visibility = View.GONE
        } else {
            binding.clVip.visibility = View.VISIBLE
            if (item.name != null) {
                // name must be numeric text, since toLong throws on anything else. The number goes
                // through conversionString before it is placed in the label.
                binding.checkNum.text = "第${conversionString(item.name!!.toLong())}次产检"
            }
            if (item.isEmpty==true){
                binding.imgGestationalTip2.visibility=View.VISIBLE
            }
            binding.checkDoctorText.text = item.doctorName
            binding.checkDepartmentType.text = item.department
            binding.checkDate.let {
                // Only a non-null reservationTime updates checkDate, and parse throws on a value
                // in another format. For example, DAY_OF_WEEK 1 gives weeklist[0] and 7 gives
                // weeklist[6].
                if (item.reservationTime != null) {
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                    val strDate: Date = sdf.parse(item.reservationTime ?: "") //字符串转时间
                    val sdf2 = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val dateStr = sdf2.format(strDate) //转为目标字符串
                    val cal = Calendar.getInstance()
                    cal.setTime(strDate)
                    val w: Int = cal.get(Calendar.DAY_OF_WEEK) // 获取指定日期转换成星期几
                    val week = weeklist[w - 1]
                    it.text = "$dateStr 星期$week"
                }
            }
            binding.btnEdi.visibility=View.GONE
            // roundStatus 1 to 6 each set a label. Any other value leaves the previous text in
            // place.
            when (item.roundStatus) {
                1 -> {
                    binding.checkStatus.text =  "未知状态"
                }
                2 -> {
                    binding.checkStatus.text =  "未产检"
                }
                3 -> {
                    binding.checkStatus.text =  "待产检"
                    binding.btnEdi.visibility=View.VISIBLE
                }
                4 -> {
                    binding.checkStatus.text = "已产检"
                }
                5 -> {
                    binding.checkStatus.text = "已完结"
                }
                6 -> {
                    binding.checkStatus.text = "已过期"
                }
            }
            // A status of "5" overrides the label from roundStatus. Non-numeric status text is
            // ignored through toIntOrNull.
            if (!item.status.isNullOrEmpty()) {
                when (item.status?.toIntOrNull()) {
                    5 -> {
                        binding.checkStatus.text =   "待确认"
                    }
                }
            }
            // The id is kept in the tag so the click listener can post it.
            binding.btnEdi.tag=item.id
            binding.btnEdi.setOnClickListener {
                LiveEventBus.get<Any>("send_update_reservation")
                    .post(it.tag)
            }
        }

        // The three driver rows are made visible first because some pickUp cases below hide them
        // again.
        if (item.driverInfo != null) {
            binding.trafficInfo.root.visibility = View.VISIBLE
            var trTrafficType = ""
            val trafficInfo = binding.trafficInfo
            trafficInfo.trTrafficDiverName.visibility = View.VISIBLE
            trafficInfo.trTrafficMobile.visibility = View.VISIBLE
            trafficInfo.trTrafficPlateNumber.visibility = View.VISIBLE
            trafficInfo.tvTrafficDiverName.text = item.driverInfo!!.username
            trafficInfo.tvTrafficMobile.text = item.driverInfo!!.mobile
            trafficInfo.tvTrafficPlateNumber.text = item.driverInfo!!.plateNumber
            // An empty mobile number is made INVISIBLE rather than GONE, so the row keeps its
            // space.
            if (item.driverInfo!!.mobile.isNullOrEmpty()) {
                trafficInfo.tvTrafficMobile.visibility = View.INVISIBLE
            } else {
                trafficInfo.tvTrafficMobile.visibility = View.VISIBLE
            }
            // The phone icon is the default and is removed only for pickUp "1".
            trafficInfo.tvTrafficMobile.setCompoundDrawablesWithIntrinsicBounds(
                R.mipmap.ic_check_plan_mobile,
                0,
                0,
                0
            )
            // pickUp "3" and "4" hide the name and mobile rows, and "4" also makes the plate row
            // invisible. Null or any other value leaves the type label empty.
            if (item.pickUp != null) {
                when (item.pickUp!!) {
                    "1" -> {
                        //vip专车
                        trTrafficType = "VIP专车"
                        trafficInfo.tvTrafficMobile.setCompoundDrawablesWithIntrinsicBounds(
                            0,
                            0,
                            0,
                            0
                        )
                    }
                    "2" -> {
                        //外部司机
                        trTrafficType = "外部司机"
                    }
                    "3" -> {
                        //用户自理
                        trTrafficType = "用户自理"
                        trafficInfo.trTrafficDiverName.visibility = View.GONE
                        trafficInfo.trTrafficMobile.visibility = View.GONE
                    }
                    "4" -> {
                        //未确认
                        trTrafficType = "未确认"
                        trafficInfo.trTrafficDiverName.visibility = View.GONE
                        trafficInfo.trTrafficMobile.visibility = View.GONE
                        trafficInfo.trTrafficPlateNumber.visibility = View.INVISIBLE
                    }
                }
            }
            trafficInfo.tvTrafficType.text = trTrafficType
            // pickUp is stored in the mobile view's tag so onTrafficMobileClick can decide whether
            // to dial.
            trafficInfo.tvTrafficMobile.tag = item.pickUp
            trafficInfo.tvTrafficMobile.setOnClickListener(View.OnClickListener { v: View ->
                onTrafficMobileClick(
                    trafficInfo,
                    v
                )
            })
        }else{
            binding.trafficInfo.root.visibility = View.GONE
        }
    }

    private fun onTrafficMobileClick(
        binding: ItemCheckPlanItemTitleLayoutTrafficBinding,
        view: View
    ) {
        // Only a tag equal to "2" dials. Other pickUp values ignore the tap.
        if (view.tag == "2") {
            val phoneText = (view as TextView).text
            if (phoneText != null) {
                callPhone(view.context, phoneText.toString())
            } else {
                toast("拨打手机号为空")
            }
        }
    }
}
