/*
 * Lets the user enter a systolic pressure, diastolic pressure and pulse on three rulers, choose a
 * measurement date and time, and save the reading through HomeHealthViewModel. The starting values
 * are 110/70/70 unless a reading cached in MMKV under "bloodpressure_value" replaces them before
 * the rulers are set up. Choosing a date updates isTodaySelected, which limits the time picker and
 * can pull the shown time back to now. On save, the ruler values and the two header labels become
 * a MonitorData → Monitor → Data tree. When closeLiveData emits, the page opens the report detail
 * route and finishes.
 */
package com.daltalix.fhrinstruments.homehealth.bloodpressure.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.BloodPressureTrackValue
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.ToolsKt
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityBloodPressureRecordBinding
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceHomePage
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.util.PickerHelper
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.kmp.overseas.KMPMainActivity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 *@Description：手动记录收缩压、舒张压、脉搏页面
 */
class BloodPressureRecordActivity :
    BaseNewVMActivity<ActivityBloodPressureRecordBinding, HomeHealthViewModel>(
        ActivityBloodPressureRecordBinding::inflate
    ),
    View.OnClickListener {
    /**
     * Holds the reading decoded from MMKV; it stays null when nothing was decoded, and then the
     * defaults below are kept.
     */
    var jaundiceHomePage: JaundiceHomePage? = null
    /**
     * Starting value used only when no cached reading exists; onClick overwrites it from the ruler
     * at save time.
     */
    var systolicPressure = 110
    var diastolicPressure = 70
    var heartRate = 70
    /**
     * Starts true because the date label is first set to today; it is passed to the time picker
     * and gates checkCurrentTime.
     */
    var isTodaySelected = true

    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java

    override fun ActivityBloodPressureRecordBinding.initViewVB() {
        setTopTitle(com.daltalix.common.R.string.manual_record)
        setToptitleBack(getColorExt(R.color.white))

        // This must run before initRuler, because the rulers take their start values from these
        // fields.
        jaundiceHomePage =
            MMKVTools.decodeParcelable("bloodpressure_value", JaundiceHomePage::class.java)
        jaundiceHomePage?.let {
            // A field missing from the cache becomes 0, and a save that still reads 0 from a ruler
            // is refused.
            systolicPressure = it.highBloodPressure ?: 0
            diastolicPressure = it.lowBloodPressure ?: 0
            heartRate = it.heartRate ?: 0
        }
        headerLayout.llMeasuringDate.setOnClickListener(this@BloodPressureRecordActivity)
        headerLayout.llMeasuringTime.setOnClickListener(this@BloodPressureRecordActivity)
        saveBloodPressure.setOnClickListener(this@BloodPressureRecordActivity)

        // The date and time labels start at the current moment; on save these label texts, not a
        // stored timestamp, are parsed.
        val date = Date(System.currentTimeMillis())
        headerLayout.tvDate.text = Tools.getYearMonthDayFromDate(date)
        headerLayout.tvTime.text = Tools.getHourAndMinuteTime()

        initRuler()

    }

    private fun initRuler() {
        binding.systolicPressureRuler.setLabel("收缩压", "mmHg")
        // Both pressure rulers cover 40 to 300 mmHg and start at the current field value.
        binding.systolicPressureRuler.setParams(systolicPressure.toFloat(), 40f, 300f, 10)
        binding.diastolicPressureRuler.setLabel("舒张压", "mmHg")
        binding.diastolicPressureRuler.setParams(diastolicPressure.toFloat(), 40f, 300f, 10)
        binding.heartRateRuler.setLabel("脉搏", "次/分")

        // The pulse ruler has a narrower range of 20 to 220.
        binding.heartRateRuler.setParams(heartRate.toFloat(), 20f, 220f, 10)
    }

    override fun ActivityBloodPressureRecordBinding.initDataVB() {

    }

    override fun observe() {
        super.observe()
        // An emission means the save finished; the monitorId comes from the result, falls back to
        // an empty string, and is placed into the route path.
        mViewModel.closeLiveData.observe(this) {
            toast("保存成功")
            val monitorId = it.monitorData?.monitorId ?: ""
            KMPMainActivity.start(
                this,
                "route.BloodPressureReportDetail/${monitorId}?shouldHideChatCell=false&requestSyncData=false"
            )
            // Finishing removes the form, so going back from the report does not return to it.
            finish()
        }
    }

    /**
     * 保存监测数据-更新监测数据
     */
    fun saveOrUpdateMonitorData(time: Long) {
        val monitorData = MonitorData()
        monitorData.apply {
            // Begin and end are the same instant because one manual reading has no duration.
            beginTime = time.toString()
            endTime = time.toString()
            businessId = 2
            collectionType = 1
            description = ""
            // The version comes from the clock at save time, not from the chosen measurement time.
            version = System.currentTimeMillis().toString()
        }


        val data = Data()
        data.apply {
            recordTime = time
            type = 1
            highBloodPressure = systolicPressure
            lowBloodPressure = diastolicPressure
            // The qualified this is needed because Data has its own heartRate, which the bare name
            // would refer to inside apply.
            heartRate = this@BloodPressureRecordActivity.heartRate
        }
        val monitor = Monitor()
        monitor.data = data
        monitorData.monitorData = monitor
        mViewModel.saveOrUpdateMonitorData(monitorData)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_measuring_date -> {
                PickerHelper.showDatePicker(
                    this,
                    binding.headerLayout.tvDate.text.toString()
                ) { date ->
                    binding.headerLayout.tvDate.text = date
                    isTodaySelected = ToolsKt.isToday(date)
                    // Switching to today can leave a time later than now, so the time is checked
                    // again straight away.
                    checkCurrentTime()
                }
            }

            R.id.ll_measuring_time -> {
                PickerHelper.showTimePicker(
                    this,
                    isTodaySelected,
                    binding.headerLayout.tvTime.text.toString()
                ) { time ->
                    binding.headerLayout.tvTime.text = time
                }
            }

            R.id.saveBloodPressure -> {
                // The tracking event fires before the fast-click filter, so a tap is logged even
                // when it is ignored.
                TrackHelper.onEvent(BloodPressureTrackValue.clickBloodPressureSave)
                if (!ClickUtils.isFastClick()) {
                    systolicPressure = binding.systolicPressureRuler.getCurrentIntValue()
                    diastolicPressure = binding.diastolicPressureRuler.getCurrentIntValue()
                    heartRate = binding.heartRateRuler.getCurrentIntValue()
                    // A 0 from any ruler blocks the save and shows a toast.
                    if (systolicPressure == 0 || diastolicPressure == 0 || heartRate == 0) {
                        toast("请输入收缩压，舒张压，脉搏")
                    } else {
                        // The joined text must match the yyyy-MM-dd HH:mm pattern below, for
                        // example a date label, a space, then "08:30".
                        val time =
                            binding.headerLayout.tvDate.text.toString().trim() + " " + binding.headerLayout.tvTime.text.toString()
                                .trim()
                        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                        try {
                            val dateTime = format.parse(time)
                            // dateTime.time is epoch milliseconds; the string round trip gives
                            // back the same number.
                            saveOrUpdateMonitorData(dateTime.time.toString().toLong())
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                }
            }
        }
    }

    /**
     * 选中今天且所选时间晚于当前时间时，重置为当前时间
     */
    private fun checkCurrentTime() {
        if (isTodaySelected) {
            val currentTime = ToolsKt.getCurrentHourMinute()
            val tvTime = binding.headerLayout.tvTime.text.toString()
            if (tvTime.isNotEmpty()) {
                // For example, a label of "23:10" when the current time is "09:00" is reset to
                // "09:00".
                if (ToolsKt.isTimeAfter(tvTime, currentTime)) {
                    binding.headerLayout.tvTime.text = currentTime
                }
            }
        }
    }


    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, BloodPressureRecordActivity::class.java)
            // With a null context the safe call skips the launch.
            context?.startActivity(intent)
        }
    }
}
