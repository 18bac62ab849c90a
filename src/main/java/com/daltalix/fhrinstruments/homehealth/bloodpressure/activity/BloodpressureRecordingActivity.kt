/*
 * Lets the user record one blood-pressure reading (systolic, diastolic and heart rate) with a
 * measuring time, then saves it through HomeHealthViewModel. If a cached JaundiceHomePage is
 * stored under "bloodpressure_value", the entry dialog opens at once, prefilled from it. Tapping
 * the value view opens the dialog with fixed starting values instead. Either dialog writes the
 * three fields, sets the status text and colour through rangeColor, and refreshes the labels.
 * Saving needs all three values nonzero and a displayed time that parses. A closeLiveData emission
 * finishes this screen and opens MonitorResultActivity with the returned monitorId.
 */
package com.daltalix.fhrinstruments.homehealth.bloodpressure.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.hjq.toast.ToastUtils
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityBloodpressureRecordingBinding
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.dialog.BloodpressureDialog
import com.daltalix.fhrinstruments.homehealth.main.activity.MonitorResultActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class BloodpressureRecordingActivity :
    BaseVMActivity<ActivityBloodpressureRecordingBinding, HomeHealthViewModel>(
        ActivityBloodpressureRecordingBinding::inflate
    ), View.OnClickListener {
    companion object {
        /**
         * A null context still builds the Intent, but the safe call then skips startActivity.
         */
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, BloodpressureRecordingActivity::class.java)
            context?.startActivity(intent)
        }
    }

    /**
     * Replaced by a new dialog every time the entry dialog is opened.
     */
    var bloodpressureDialog: BloodpressureDialog? = null
    /**
     * Zero means "not yet entered"; the save branch refuses to save while any of the three is
     * zero.
     */
    var systolicPressure = 0 //收缩压
    var diastolicPressure = 0 //舒张压
    var heartRate = 0 //心率
    override fun viewModelClass(): Class<HomeHealthViewModel> =
        HomeHealthViewModel::class.java

    var jaundiceHomePage: JaundiceHomePage? = null

    override fun initData() {
        setTopTitle(R.string.manual_recording)
        setToptitleBack(resources.getColor(com.daltalix.fhrinstruments.R.color.white))

        // When no value is cached under this key, no dialog opens automatically and the
        // placeholders below stay.
        jaundiceHomePage = MMKVTools.decodeParcelable(
            "bloodpressure_value",
            JaundiceHomePage::class.java
        )
        binding.edittext.setText("--/--mmHg")
        binding.tvHear.text = "心率--次/分"

        // Any cached field that is null falls back to 0 in the dialog.
        jaundiceHomePage?.let{
            bloodpressureDialog = BloodpressureDialog(
                jaundiceHomePage?.highBloodPressure?:0,
                jaundiceHomePage?.lowBloodPressure?:0,
                jaundiceHomePage?.heartRate?:0
            ).apply {
                setOnClickValue(object : BloodpressureDialog.OnClickValue {
                    override fun setValue(systolic: Int, diastolic: Int, heart: Int) {

                        systolicPressure = systolic
                        diastolicPressure = diastolic
                        heartRate = heart
                        rangeColor(systolicPressure, diastolicPressure)
                        binding.edittext.setText("$systolicPressure/$diastolicPressure")
                        // Replaces the placeholder with the bare number, so the "次/分" wording is
                        // no longer shown.
                        binding.tvHear.text = heartRate.toString() + ""
                    }

                })
            }
            bloodpressureDialog?.show(
                supportFragmentManager,
                "BloodpressureDialog"
            )
        }

        binding.headerLayout.llMeasuringTime.setOnClickListener(this)
        binding.weightDirectionView.setOnClickListener(this)
        binding.addRess.setOnClickListener(this)
        // The measuring time defaults to the moment the screen opens.
        val date = Date(System.currentTimeMillis())
        binding.headerLayout.tvOptions.text = Tools.getTime(date)
    }

    override fun observe() {
        super.observe()
        // Any emission is treated as a successful save. The screen finishes before the result
        // screen starts, and monitorId may be null.
        mViewModel.closeLiveData.observe(this, Observer {
            ToastUtils.show("保存成功")
            finish()
            MonitorResultActivity.start(
                this,
                "",
                "",
                1,
                it.monitorData?.monitorId,
                false
            )
        })
    }

    /**
     * The picker covers the ten years before it opened, up to the moment it opened. The flags
     * enable the first five fields and disable the sixth.
     */
    fun showTimePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()

        startDate.add(Calendar.YEAR, -10)
        val pickerBuilderUtils =
            TimePickerBuilderUtils(this, OnTimeSelectListener { date, v ->
                val pickedCalendar = Calendar.getInstance()
                val nowCalendar = Calendar.getInstance()
                pickedCalendar.time = date
                val pickedTimeInMillis = pickedCalendar.timeInMillis
                val nowTimeInMillis = nowCalendar.timeInMillis
                // This is a second check against the current clock. A rejected choice leaves the
                // previously shown time in place.
                if (pickedTimeInMillis > nowTimeInMillis) {
                    ToastUtils.show("不能选择未来时间")
                    return@OnTimeSelectListener
                }
                binding.headerLayout.tvOptions.text = Tools.getTime(date)
            })
        pickerBuilderUtils.setType(booleanArrayOf(true, true, true, true, true, false))
            .setDate(selectedDate)
            .setRangDate(startDate, selectedDate)
            .build()
            .show()
    }

    /**
     * The measuring time becomes both beginTime and endTime, for example 1000 gives "1000" for
     * both. The version string is the current time in milliseconds, not the measuring time.
     */
    fun saveOrUpdateMonitorData(time: Long) {
        val monitorData = MonitorData()
        monitorData.beginTime = time.toString()
        monitorData.endTime = time.toString()
        monitorData.businessId = 2
        monitorData.collectionType = 1
        monitorData.description = ""
        monitorData.version = System.currentTimeMillis().toString()
        val data = Data()
        data.recordTime = time
        data.type = 1
        // The dialog values are sent as they stand. onClick has already rejected zeros.
        data.highBloodPressure = systolicPressure
        data.lowBloodPressure = diastolicPressure
        data.heartRate = heartRate
        monitorData.monitorData = Monitor().apply {
            this.data = data
        }
        mViewModel.saveOrUpdateMonitorData(
           monitorData
        )
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_measuring_time -> {
                showTimePicker()
            }

            R.id.add_ress -> {
                // Returns early when ClickUtils reports a fast click, so rapid taps do not send
                // duplicate saves.
                if (ClickUtils.isFastClick()) return
                // For example, 120/80 with heart rate 0 only shows the toast.
                if (systolicPressure == 0 || diastolicPressure == 0 || heartRate == 0) {
                    ToastUtils.show("请输入收缩压，舒张压，心率")
                } else {
                    val strHearDate = binding.headerLayout.tvOptions.text.toString()
                    val strHearDateCheck: String = strHearDate.trim()
                    // The displayed text must match this pattern exactly, after trimming.
                    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                    val date: Date
                    try {
                        date = sdf.parse(strHearDateCheck)
                        val longHearDate = date.time
                        saveOrUpdateMonitorData(
                            longHearDate
                        )
                    } catch (e: ParseException) {
                        // When parsing fails, only the stack trace is printed. The user sees no
                        // message and nothing is saved.
                        e.printStackTrace()
                    }
                }
            }

            R.id.weightDirectionView -> {
                // Always starts from 110/70/70, whatever was entered before or cached.
                bloodpressureDialog = BloodpressureDialog(
                    110,
                    70,
                    70
                ).apply {
                    setOnClickValue(object : BloodpressureDialog.OnClickValue {
                        override fun setValue(systolic: Int, diastolic: Int, heart: Int) {

                            systolicPressure = systolic
                            diastolicPressure = diastolic
                            heartRate = heart
                            rangeColor(systolicPressure, diastolicPressure)
                            binding.edittext.setText("$systolicPressure/$diastolicPressure")
                            binding.tvHear.text = heartRate.toString() + ""
                        }

                    })
                }
                bloodpressureDialog?.show(
                    supportFragmentManager,
                    "BloodpressureDialog"
                )
            }

            else -> {}
        }
    }

    /**
     * Systolic is checked first, and diastolic is checked only when systolic is in the normal
     * range. A diastolic result then overwrites the systolic one. Example: 120/95 is first marked
     * normal, then 95 ≥ 90 relabels it "高血压". 150/50 stays "高血压" and 85/95 stays "低血压", because
     * both return before diastolic is checked.
     */
    fun rangeColor(intHigh: Int, intLow: Int) {
        if (intHigh >= 140) {
            binding.tvStatus.text = "高血压"
            binding.edittext.setTextColor(Color.parseColor("#FB524F"))
            return
        } else if (intHigh >= 90 && intHigh <= 139) {
            binding.tvStatus.text = "正常"
            binding.edittext.setTextColor(Color.parseColor("#666666"))
        } else if (intHigh < 90) {
            binding.tvStatus.text = "低血压"
            binding.edittext.setTextColor(Color.parseColor("#FBAB2D"))
            return
        }
        // Reached only for systolic 90–139. Diastolic 60–89 keeps the "正常" result already set.
        if (intLow >= 90) {
            binding.tvStatus.text = "高血压"
            binding.edittext.setTextColor(Color.parseColor("#FB524F"))
        } else if (intLow >= 60 && intLow <= 89) {
            binding.tvStatus.text = "正常"
            binding.edittext.setTextColor(Color.parseColor("#666666"))
        } else if (intLow < 60) {
            binding.tvStatus.text = "低血压"
            binding.edittext.setTextColor(Color.parseColor("#FBAB2D"))
        }
    }
}
