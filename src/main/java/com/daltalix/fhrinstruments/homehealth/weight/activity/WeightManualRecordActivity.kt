/*
 * Lets the user record one weight reading by hand and saves it through HomeHealthViewModel.
 * initData fills the date and time labels with the current moment, restores the cached weight onto
 * the ruler and wires the click handler. onClick opens the date and time pickers. On save, it
 * turns the labels and the ruler value into a MonitorData and hands it to the view model. When
 * closeLiveData emits, observe shows a toast, opens the weight detail route for the returned
 * monitorId and closes this screen. isTodaySelected links the two pickers so that a time later
 * than now cannot stay selected for today.
 */
package com.daltalix.fhrinstruments.homehealth.weight.activity

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.lifecycle.Observer
import com.bigkoo.pickerview.view.TimePickerView
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.WeightTrackValue
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.ToolsKt
import com.daltalix.common.utils.Utils
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityWeightManualRecordingBinding
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.util.PickerHelper
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.kmp.overseas.KMPMainActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class WeightManualRecordActivity : BaseNewVMActivity<ActivityWeightManualRecordingBinding, HomeHealthViewModel>(ActivityWeightManualRecordingBinding::inflate),
    View.OnClickListener {
    var pvTime: TimePickerView? = null
    /**
     * Starting weight for the ruler; initData overwrites it with the cached value before initRuler
     * reads it.
     */
    private var currentWeight = 30f
    var localCacheWeight: Float? = null
    var record = ""

    /**
     * 是否是今天
     */
    var isTodaySelected: Boolean = true

    companion object {
        @JvmStatic
        fun start(context: Context?,record:String?) {
            val intent = Intent(context, WeightManualRecordActivity::class.java).
                putExtra("record",record)
            context.run {
                this?.startActivity(intent)
            }
        }
    }

    override fun ActivityWeightManualRecordingBinding.initViewVB() {

    }

    override fun ActivityWeightManualRecordingBinding.initDataVB() {

    }

    override fun observe() {
        super.observe()
        val activity = this
        mViewModel.closeLiveData.observe(this, Observer {
            "保存成功".toast()
            // With no monitorId the route becomes
            // "route.WeightDetail/?shouldHideChatCell=false&requestSyncData=false", leaving the
            // path segment empty.
            val monitorId = it?.monitorData?.monitorId?:""
            KMPMainActivity.start(
                activity,"route.WeightDetail/$monitorId?shouldHideChatCell=false&requestSyncData=false"
            )
            activity.finish()
        })
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }


    override fun initData() {
        setTopTitle(com.daltalix.common.R.string.manual_record)
        setToptitleBack(resources.getColor(R.color.white))
        //设置状态栏Icon为黑色
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // MMKVTools.decode is given 45f as its default, so the 50f fallback below applies only if
        // that call yields null.
        localCacheWeight = MMKVTools.decode("weight_value",45f)
        currentWeight = localCacheWeight?:50f
        // If the extra is absent, calling toString on the null string stores the text "null".
        record = intent.getStringExtra("record").toString()
        val date = Date(System.currentTimeMillis())
        binding.headerLayout.tvDate.text = Tools.getYearMonthDayFromDate(date)
        binding.headerLayout.tvTime.text = Tools.getHourAndMinuteTime()
        binding.headerLayout.llMeasuringDate.setOnClickListener(this)
        binding.headerLayout.llMeasuringTime.setOnClickListener(this)
        binding.tvManualAdd.setOnClickListener(this)
        // Runs last so the ruler is set up with currentWeight after it has been replaced by the
        // cached value.
        initRuler()
    }

    /**
     * 初始化体重尺
     */
    private fun initRuler() {
        binding.weightRuler.setLabel("", "kg")
        binding.weightRuler.isDecimal(true)
        binding.weightRuler.setParams(currentWeight, 0f, 150f, 1)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_measuring_date -> {
                // After a new date is picked, isTodaySelected is recomputed and checkCurrentTime
                // pulls the time back if it now lies in the future.
                PickerHelper.showDatePicker(this,binding.headerLayout.tvDate.text.toString(), callback = {
                    binding.headerLayout.tvDate.text = it;
                    isTodaySelected = ToolsKt.isToday(it)
                    checkCurrentTime()
                })
            }

            R.id.ll_measuring_time -> {
                // The picker receives isTodaySelected so it can tell whether the chosen day is
                // today.
                PickerHelper.showTimePicker(this,isTodaySelected,binding.headerLayout.tvTime.text.toString(),callback = {
                    binding.headerLayout.tvTime.text = it
                })
            }

            R.id.tvManualAdd -> {
                // The tracking event fires before the double-click guard, so it is recorded even
                // for taps the guard then ignores.
                TrackHelper.onEvent(WeightTrackValue.clickWeightSave)
                if (Utils.isFastDoubleClick()) {
                    return;
                }
                val weightValue = binding.weightRuler.getCurrentOneDecimalDoubleValue()
                TimLog.i("weight: save $weightValue")
                // Builds text shaped like "yyyy-MM-dd 08:30" to match the pattern below; only the
                // date label is trimmed, the time label is used as is.
                val times = binding.headerLayout.tvDate.text.toString().trim() +" " + binding.headerLayout.tvTime.text
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)
                var recordTimesMills: String? = null
                try {
                    val date = simpleDateFormat.parse(times)
                    // getTime gives epoch milliseconds, kept here as a string and converted back
                    // to Long for the save.
                    recordTimesMills = date?.time.toString()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
               saveOrUpdateMonitorData(weightValue,recordTimesMills!!.toLong())
            }
        }
    }

    /**
     * The same timestamp fills beginTime, endTime and data.recordTime, while version holds the
     * clock time of the save itself rather than of the reading; businessId 4 is the same value the
     * weight journal passes to its fragment.
     */
    fun saveOrUpdateMonitorData(value:Double,time:Long){
        val monitorData = MonitorData()
        monitorData.beginTime = time.toString()
        monitorData.endTime = time.toString()
        monitorData.businessId = 4
        monitorData.collectionType = 1
        monitorData.description = ""
        monitorData.version = System.currentTimeMillis().toString()
        val data = Data()
        data.recordTime = time
        data.type = 1
        data.weight = value
        val monitor = Monitor()
        monitor.data = data
        monitorData.monitorData = monitor
        mViewModel.saveOrUpdateMonitorData(monitorData)
    }

/**
 * Acts only when today is selected. If ToolsKt.isTimeAfter reports the label is later than now,
 * the label is reset to the current time; for example, "21:40" with a current time of "09:15"
 * becomes "09:15".
 */
private fun checkCurrentTime() {
    // 如果是今天，选择的时间不能晚于当前时间
    if (!isTodaySelected) {
        return;
    }
    val currentTime = ToolsKt.getCurrentHourMinute()
    val time = binding.headerLayout.tvTime.text.toString()
    if (time.isNotEmpty()) {  //如果是今天，那么体重记录当前时间不能大于现在
            if (ToolsKt.isTimeAfter(time,currentTime)) {
                binding.headerLayout.tvTime.text = currentTime;
            }
        }
    }
}
