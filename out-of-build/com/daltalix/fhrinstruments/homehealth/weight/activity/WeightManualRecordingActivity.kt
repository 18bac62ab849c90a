/*
 * Lets the user record a body weight by hand, with a ruler for the value and a time picker for the
 * measuring time. initData seeds the ruler, value text and direction view from a stored weight and
 * keeps all three in step as the ruler moves. The header's time text is shared: the picker writes
 * it and the save path parses it back. Saving wraps the value and time in a MonitorData for
 * HomeHealthViewModel; when closeLiveData fires, a toast shows and the screen closes.
 */
package com.daltalix.fhrinstruments.homehealth.weight.activity

import android.content.Context
import android.content.Intent
import android.view.View

import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.hjq.toast.ToastUtils
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.Utils
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityWeightManualRecordingBinding
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.view.DecimalScaleRulerView
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class WeightManualRecordingActivity : BaseVMActivity<ActivityWeightManualRecordingBinding, HomeHealthViewModel>(ActivityWeightManualRecordingBinding::inflate), View.OnClickListener {

    var weight: Float? = null
    /**
     * Weight on the ruler; it starts at 30, is replaced by the stored value in initData, then by
     * each ruler change.
     */
    private var mWeight = 30f
    var pvTime: TimePickerView? = null
    var record: String = ""

    companion object {
        @JvmStatic
        fun start(context: Context?,record: String?) {
            val intent = Intent(context, WeightManualRecordingActivity::class.java).run {
                putExtra("record",record)
            }
            context?.startActivity(intent)
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.closeLiveData.observe(this) {
            ToastUtils.show("保存成功")
            finish()
        }
    }

    override fun initData() {
        setTopTitle(R.string.manual_recording)
        setToptitleBack(resources.getColor(R.color.white))
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // The stored weight is read with a default of 0; mWeight keeps 30 only when this comes
        // back null.
        weight = MMKVTools.decode("weight_value", 0f)
        if (weight != null) {
            mWeight = if (weight != null) weight!!.toFloat() else 50f
        }
        // toString on a missing extra yields the text "null", so record never holds null.
        record = intent.getStringExtra("record").toString()
        binding.weightDirectionView.setSugerValue(mWeight)
        binding.headerLayout.standard.text = record
        var date = Date(System.currentTimeMillis())
        binding.headerLayout.tvOptions.text = Tools.getTime(date)
        binding.headerLayout.llMeasuringTime.setOnClickListener(this)
        binding.tvValue.text = "" + mWeight.toString()
        binding.reRuler.rulerWeight.setParam(Tools.dip2px(30f), Tools.dip2px(96f), Tools.dip2px(72f), Tools.dip2px(42f), Tools.dip2px(27f), Tools.dip2px(36f))
        // The ruler spans 0 to 150 and opens at mWeight.
        binding.reRuler.rulerWeight.initViewParam(mWeight, 0f, 150f, 1)
        binding.reRuler.rulerWeight.setValueChangeListener(object : DecimalScaleRulerView.OnValueChangeListener {
            // Text, direction view and mWeight all move to the new value; saving later reads the
            // value from the text, not from mWeight.
            override fun onValueChange(value: Float) {
                //返回当前刻度的值
                binding.tvValue.text = "" + value.toString()
                binding.weightDirectionView.setSugerValue(value)
                mWeight = value
            }
        })
        date = Date(System.currentTimeMillis())
        binding.headerLayout.tvOptions.text = Tools.getTime(date)
        binding.headerLayout.llMeasuringTime.setOnClickListener(this)
        binding.addRess.setOnClickListener(this)
        binding.headerLayout.llCording.visibility = View.GONE

    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_measuring_time -> showTimePicker()
            R.id.add_ress ->{
                // A tap that isFastDoubleClick reports as a repeat is dropped, so one press sends
                // one record.
                if (Utils.isFastDoubleClick()) {
                    return
                }
                val value = binding.tvValue.text.toString().trim()
                // Turns the header time written by Tools.getTime back into epoch milliseconds, so
                // this pattern has to match that text; on a ParseException time stays null.
                val timeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")
                var time: String? = null
                try {
                    time = timeFormat.parse(binding.headerLayout.tvOptions.text.toString().trim()).time.toString()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                saveOrUpdateMonitorData(value.toDouble(),time!!.toLong())
            }
        }
    }

    fun showTimePicker(){
        val selectedDate: Calendar = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // The picker range runs from ten years back to now, and it opens at now.
        startDate.add(Calendar.YEAR,-10)

        //时间选择器
        pvTime = TimePickerBuilderUtils(this, object : OnTimeSelectListener {
            override fun onTimeSelect(date: Date, v: View?) { //选中事件回调
                val timeNow = Calendar.getInstance()
                val selectTime = Calendar.getInstance()
                selectTime.time = date
                val selectedTimeLen: Long = selectTime.timeInMillis//选中的时间毫秒数
                val timeNowTime: Long = timeNow.timeInMillis//当前时间毫秒数

                // A chosen time later than the moment of selection is refused, and the header
                // keeps its old text.
                if (selectedTimeLen > timeNowTime) {
                    ToastUtils.show("不能选择未来时间")//告诉用户 不能选择未来时间
                    return
                }
                binding.headerLayout.tvOptions.text = Tools.getTime(date)

            }
        })
            .setType(booleanArrayOf(true, true, true, true, true, false))
            .setDate(selectedDate)
            .setRangDate(startDate,selectedDate)
            .build()

        pvTime?.show()
    }

    //上传手动录入体重
    fun saveOrUpdateMonitorData(value: Double,time: Long) {
        val monitorData = MonitorData()
        monitorData.apply {
            // Begin and end are the same measuring instant in milliseconds as text; version is
            // stamped with the save moment.
            beginTime = time.toString()
            endTime = time.toString()
            businessId = 4
            collectionType = 1
            description = ""
            version = System.currentTimeMillis().toString()
        }
        val weight = Data()
        weight.recordTime = time
        weight.type = 1
        // The value comes from the parsed ruler text, and recordTime repeats the measuring time.
        weight.weight = value
        monitorData.monitorData = Monitor().apply {
            data = weight
        }
        mViewModel.saveOrUpdateMonitorData(monitorData)
    }
}
