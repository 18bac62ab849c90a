/*
 * Lets the user record a body temperature by hand: a ruler sets the value, a picker sets the
 * measurement time, and the pair is sent to HomeHealthViewModel to be saved. initData restores the
 * last stored value from MMKV, wires the ruler and click listeners, requests history ranges and
 * builds a value-to-label map from the app dictionary. The ranges arrive through
 * historyDataLiveData and, with that map, let setDataResult show the reference text and a
 * suggestion for the current value. A signal on closeLiveData shows a toast and closes the screen.
 */
package com.daltalix.fhrinstruments.homehealth.temperature.activity

import android.content.Context
import android.content.Intent
import android.util.Log
import android.view.View
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.databinding.ActivityTemperatureManualRecordingBinding
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.HistoryData
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.Statistics
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class TemperatureManualRecordingActivity :
    BaseVMActivity<ActivityTemperatureManualRecordingBinding, HomeHealthViewModel>(
        ActivityTemperatureManualRecordingBinding::inflate
    ),
    View.OnClickListener {
    /**
     * Null until the first history result arrives; until then setDataResult has no ranges to match
     * and returns without a suggestion.
     */
    var historyList: MutableList<HistoryData>? = null
    var temperatureValue: Float? = null
    /**
     * Maps a range's valueList key to a display label; it is filled in initData and read by
     * setDataResult.
     */
    var temptureMap = mutableMapOf<String, String>()

    /**
     * Current temperature shown on the ruler and text; 36.8 is used only if no stored value
     * replaces it in initData.
     */
    private var mWeight = 36.8f
    private val mMaxWeight = 200f
    private val mMinWeight = 25f

    override fun observe() {
        super.observe()
        mViewModel?.closeLiveData?.observe(
            this
        ) {
            toast("保存成功")
            finish()
        }
        // History results can arrive after the user has already moved the ruler, so the match is
        // rerun with the current mWeight.
        mViewModel?.historyDataLiveData?.observe(
            this@TemperatureManualRecordingActivity
        ) {
            if (it==null){
                return@observe
            }
            historyList = mutableListOf<HistoryData>().let { list ->
                it.forEach { hd ->
                    list.add(hd)
                }
                list
            }
            setDataResult(mWeight)
        }
    }


    override fun onClick(v: View) {
        when (v.id) {
            com.daltalix.fhrinstruments.R.id.ll_measuring_time -> {
                showTimePicker()
            }

            com.daltalix.fhrinstruments.R.id.add_ress -> {
                // The value text must parse as a double, and the header text must match the
                // yyyy-MM-dd HH:mm pattern below, to produce the millisecond time that is saved.
                val cTime = binding.tvValue.text.toString().trim { it <= ' ' }
                val cDate = binding.headerLayout.tvOptions.text.toString().trim { it <= ' ' }
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm")
                var time: String? = null
                try {
                    val date = sdf.parse(cDate)
                    time = date.time.toString()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                saveOrUpdateMonitorData(cTime.toDouble(), time!!.toLong())

            }
        }
    }

    override fun initData() {
        setTopTitle(com.daltalix.common.R.string.manual_recording)
        setToptitleBack(getColorExt(com.daltalix.fhrinstruments.R.color.white))
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The stored value, defaulting to 0.0, becomes the starting ruler position.
        temperatureValue = MMKVTools.decode<Float?>("temperature_value",0.0f)
        if (temperatureValue!=null){
            mWeight = if (null != this@TemperatureManualRecordingActivity.temperatureValue) {
                temperatureValue!!.toFloat()
            } else {
                0.0f
            }
        }
        binding.tvValue.text = "" + mWeight
        binding.temperatureDirectionView.setTempValue(mWeight)
        binding.reRuler.rulerWeight.setParam(
            Tools.dip2px(30f),
            Tools.dip2px(96f),
            Tools.dip2px(72f),
            Tools.dip2px(42f),
            Tools.dip2px(27f),
            Tools.dip2px(36f)
        ) //设置刻度周围宽度间隔
        // The ruler spans 0 to 42 and starts at the restored value.
        binding.reRuler.rulerWeight.initViewParam(
            mWeight,
            0f,
            42f,
            1
        ) //设置刻度范围值（min，max）
        // Each ruler change updates the text, the direction view and mWeight, then rematches it
        // against the history ranges.
        binding.reRuler.rulerWeight.setValueChangeListener { //刻度选择监听器
                mWeight->
            binding.tvValue.text = "$mWeight"
            binding.temperatureDirectionView.setTempValue(mWeight)
            this.mWeight = mWeight
            setDataResult(mWeight)
        }
        val date = Date(System.currentTimeMillis())
        binding.headerLayout.tvOptions.text = Tools.getTime(date)
        binding.headerLayout.llMeasuringTime.setOnClickListener(this)
        binding.addRess.setOnClickListener(this)
        // The result comes back asynchronously through historyDataLiveData, which then calls
        // setDataResult.
        selectHistoryData()

        // Only the dictionary entry with this fixed id is read; each child's value becomes a key
        // for its name in temptureMap.
        BaseApplication.dictionaryList?.let {
            for (i in it.indices) {
                if (it[i].id == "1381455201688489984") {
                    for (j in it[i].children.indices) {
                        val value = it[i].children[j].value
                        val name = it[i].children[j].name
                        temptureMap?.put(value!!, name!!)
                    }

                }
            }
        }

    }

    fun showTimePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()

        //限制日期范围为当前日期-10年到当前日期
        val endDate = Calendar.getInstance()
        endDate.add(Calendar.YEAR, -10)
        val pvTime = TimePickerBuilderUtils(this) { date, v ->
            val selectedDate2 = Calendar.getInstance()
            val startDate1 = Calendar.getInstance()
            selectedDate2.time = date
            // Any picked time later than the current moment is rejected with a toast and leaves
            // the header text unchanged.
            if (selectedDate2.timeInMillis > startDate1.timeInMillis) {
                toast("不能选择未来时间")
                return@TimePickerBuilderUtils
            }
            binding.headerLayout.tvOptions.text = Tools.getTime(date)
        }.setType(booleanArrayOf(true, true, true, true, true, false))
            .setDate(selectedDate)
            .setRangDate(endDate, startDate)
            .build()
        pvTime.show()//弹出时间选择器
    }

    fun saveOrUpdateMonitorData(value: Double, time: Long) {
        // The reading is a single point in time, so beginTime and endTime hold the same
        // millisecond value, and version is the current clock time.
        val monitorData = MonitorData().also {
            it.beginTime = time.toString()
            it.endTime = time.toString()
            it.businessId = 6
            it.collectionType = 1
            it.description = ""
            it.version = System.currentTimeMillis().toString()
            it.monitorData = Monitor().also { monitor ->
                monitor.data = Data().also {
                    it.recordTime = time
                    it.temperature = value
                }
            }
        }
        // Completion is reported through closeLiveData, which the observer uses to close the
        // screen.
        mViewModel?.saveOrUpdateMonitorData(monitorData)
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    fun selectHistoryData() {
        val statistics = Statistics()
        statistics.dateType = 6
        mViewModel?.selectHistoryData(statistics)

    }

    /**
     * Finds the first history range that holds the given temperature and shows its suggestion
     * label; it also refreshes the reference text from the entry whose valueList is "5".
     */
    fun setDataResult(mWeight: Float){
        var list: List<HistoryData>? = null
        // The value is built from the float's string so 36.8f compares as exactly 36.8, not the
        // longer binary value that BigDecimal(Float) would give.
        val value = BigDecimal(mWeight.toString())
        Log.e("setDataResult",mWeight.toString())
        list = historyList?.filter {
            // Bounds are rounded half-up to one decimal before an inclusive comparison; for
            // example a max of "37.25" becomes 37.3, so a reading of 37.3 still matches.
            var minValue = it.minValue?.let { min -> BigDecimal(min).setScale(1, BigDecimal.ROUND_HALF_UP) }
            var maxValue = it.maxValue?.let { max -> BigDecimal(max).setScale(1, BigDecimal.ROUND_HALF_UP) }
            value.compareTo(minValue!!) >= 0 && value.compareTo(maxValue!!) <= 0
        }?.toMutableList()
        var list1 = historyList?.filter {
            it.valueList=="5"
        }?.toMutableList()

        if (list1 != null && list1.isNotEmpty()) {
            binding.headerLayout.standard.text="${list1[0].description}${list1[0].minValue}-${list1[0].maxValue}"
        }

        // With no matching range the method returns early, so the suggestion shown for an earlier
        // value stays in place.
        if (list == null || list.size == 0) return
        val maxValue = list[0].name
        val suggest = list[0].description
        // An unknown valueList key shows an empty suggestion.
        binding.temperatureDirectionView.setSugerStr(temptureMap?.get(list[0].valueList)?:"")
    }

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, TemperatureManualRecordingActivity::class.java)
            context?.startActivity(intent)
        }
    }

}
