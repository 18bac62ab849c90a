/*
 * Lets the user record one bilirubin reading for a newborn. The reading is a value chosen on a
 * ruler view, a unit, a body site, and a date and time; it is saved through HomeHealthViewModel,
 * and a detail route opens once the save is reported. initData reads the extras and a stored
 * value, fills two matching figures (mg/dL and μmol/L), then builds the ruler and two rows of pill
 * buttons. The unit buttons, the ruler callback and the save handler all share intUnits,
 * currentUnit, currentPosition and those two figures. The date and time pickers write text fields
 * that onClick parses back into a timestamp.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.toColorInt
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.BabyInfo
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityJaundiceRecordNewBinding
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.kmp.overseas.KMPMainActivity
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class JaundiceRecordNewActivity : BaseVMActivity<ActivityJaundiceRecordNewBinding, HomeHealthViewModel>(ActivityJaundiceRecordNewBinding::inflate) {

    companion object {
        /**
         * One mg/dL of bilirubin equals 17.1 μmol/L.
         */
        private const val MG_DL_TO_UMOL = 17.1f

        /**
         * Launches the screen with the extras "newbornId" and "intUnits", where intUnits uses the
         * codes in intUnit: 1 for μmol/L, 2 for mg/dL. A null context launches nothing.
         */
        @JvmStatic
        fun start(context: Context?, newbornId: String?, intUnits: Int?) {
            context?.startActivity(
                Intent(context, JaundiceRecordNewActivity::class.java)
                    .putExtra("newbornId", newbornId)
                    .putExtra("intUnits", intUnits)
            )
        }
    }

    private var selectedBaby: BabyInfo? = null

    /**
     * 当前JaundiceValue
     */
    var jaundiceValue: Float? = null

    /**
     * 当前 μmol/L 数值
     */
    private var mWeight = 0f

    // 当前 mg/dL 数值
    private var mmgWeight = 0f
    /**
     * Tag values for the body-site buttons, matched by index to namePosition; the saved record
     * uses the button text, not this tag.
     */
    val intPosition = intArrayOf(2, 3, 1)             // 对应额头、脸颊、胸部 position
    val namePosition = arrayOf("额头", "脸颊", "胸部") // 对应额头、脸颊、胸部 position
    val nameUnit = arrayOf("mg/dL", "μmol/L")
    /**
     * Unit codes matched by index to nameUnit, so mg/dL is 2 and μmol/L is 1; these are the same
     * codes held in intUnits.
     */
    val intUnit = intArrayOf(2, 1)             // mg/dL /μmol/L 对应 的 unit
    /**
     * In setUnit and initRuler, 1 selects the μmol/L ruler with range 0–700, and any other value
     * selects the mg/dL ruler with range 0–40.
     */
    var intUnits = 2             // 当前选择的单位
    /**
     * Only seeds currentUnit; initUnitButtons then replaces currentUnit with the label whose code
     * equals intUnits.
     */
    var unitString = "mg/dL"             // 默认单位
    var newbornId = ""

    // 当前选中的单位和部位
    private var currentUnit = "mg/dL"
    /**
     * Saved unchanged as Data.position, so it must match one of the namePosition labels.
     */
    private var currentPosition = "额头"

    override fun initData() {
        setTopTitle(com.daltalix.common.R.string.manual_record)

        setToptitleBack(getResources().getColor(R.color.white))
        selectedBaby = MMKVTools.decodeParcelable("key_jaundice_baby_" + AccountHelper.userId, BabyInfo::class.java)
        val intent = intent

        // A missing extra becomes the text "null" through toString, and that text is then used in
        // the storage key and the saved record.
        newbornId = intent.getStringExtra("newbornId").toString()
        intUnits = intent.getIntExtra("intUnits", 2)
        // The stored value is read per newborn and treated as mg/dL; the default 0 means nothing
        // is stored, and initRuler then puts in a default.
        jaundiceValue = MMKVTools.decode<Float>("jaundice_value" + newbornId, 0f)
        if (jaundiceValue != null) {
            // String-built BigDecimals avoid binary float noise in the product, e.g. 5.0 mg/dL ×
            // 17.1 = 85.5 μmol/L, scaled to one decimal with half-up rounding.
            mmgWeight = if (jaundiceValue != null) jaundiceValue!! else 0f
            // 使用BigDecimal进行精确计算
            mWeight = BigDecimal("" + mmgWeight)
                .multiply(BigDecimal(MG_DL_TO_UMOL.toString()))
                .setScale(1, RoundingMode.HALF_UP)
                .toFloat()
        }
        // Sets the ruler from the stored figures; initRuler sets the parameters again and may swap
        // in defaults.
        setUnit()

        // 初始化
        currentPosition = "额头"
        currentUnit = unitString

        val date = Date()
        // Both fields start at the current moment; onClick later rebuilds the timestamp from this
        // text, so the formats here must match its parse pattern.
        binding.tvOptions.setText(Tools.getTime(date, "yyyy-MM-dd"))
        binding.tvOptionsTime.setText(Tools.getHourMinuteFromDate(date))

        // The activity is the listener for all three views, and onClick tells them apart by view
        // id.
        binding.addRess.setOnClickListener(this)
        binding.llMeasuringDate.setOnClickListener(this)
        binding.llMeasuringTime.setOnClickListener(this)

        // 初始化单位按钮组
        initUnitButtons()

        // 初始化部位按钮组
        initPositionButtons()

        // Runs after initUnitButtons so that it sees the currentUnit chosen there.
        initRuler()
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun observe() {
        super.observe()

        // Fires after a successful save; a missing monitorId becomes an empty path segment in the
        // route.
        mViewModel.closeLiveData.observe(this) {
            toast(getString(com.daltalix.common.R.string.savedSuccessfully))
            val monitorId = it.monitorData?.monitorId ?: ""

            // 保存成功后跳转到详情页面
            KMPMainActivity.start(this, "route.JaundiceDetail/$monitorId?newbornId=$newbornId&shouldHideChatCell=false&requestSyncData=false")

            // Closing the form keeps Back from returning to it, which would allow a second save.
            finish()
        }

    }

    override fun onClick(v: View) {
        if (v.id == R.id.ll_measuring_date) {
            showDatePicker()
            return
        }
        if (v.id == R.id.ll_measuring_time) {
            showTimePicker()
            return
        }
        if (v.id == R.id.add_ress) {
            // Ignores rapid repeat taps so that one tap sends one save request.
            if (!ClickUtils.isFastClick()) {
                // 从自定义的 MetricRulerView 获取当前值
                val mWeight = binding.metricRulerView.getCurrentOneDecimalDoubleValue()

                // 获取日期和时间字符串
                val dateStr = binding.tvOptions.text.toString().trim()
                val timeStr = binding.tvOptionsTime.text.toString().trim()
                val dateTimeStr = "$dateStr $timeStr"

                // 转换为时间戳
                val format = SimpleDateFormat("yyyy-MM-dd HH:mm")
                var timestamp: String? = null
                try {
                    val date = format.parse(dateTimeStr)
                    timestamp = date.getTime().toString()
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
                // If parsing failed, timestamp is still null here and the !! throws.
                val timeInMillis = timestamp!!.toLong()

                // 构建 MonitorData 对象
                val dataObj = MonitorData()
                // A single reading, so the start and end times are the same millisecond value,
                // stored as text.
                dataObj.beginTime = timeInMillis.toString()
                dataObj.endTime = timeInMillis.toString()
                dataObj.businessId = 7 // 黄疸监测业务类型
                dataObj.collectionType = 1
                dataObj.description = ""
                dataObj.newbornId = newbornId
                // The current clock time, separate from the measurement time chosen by the user.
                dataObj.version = System.currentTimeMillis().toString()

                // 构建 Data 对象
                val data = Data()
                data.recordTime = timeInMillis
                data.unit = currentUnit // 添加 unit
                data.jaundice = mWeight // 添加 jaundice 值
                data.position = currentPosition // 添加 position

                // 构建 Monitor 对象
                val monitor = Monitor()
                monitor.data = data
                dataObj.monitorData = monitor

                // 调用 ViewModel 保存数据
                mViewModel.saveOrUpdateMonitorData(dataObj)
            }
        }
    }

    /**
     * Switches the label and range and shows the figure that matches the chosen unit; this works
     * because the ruler callback keeps both figures in step. For example, with 5.0 mg/dL showing,
     * a switch to μmol/L shows 85.5.
     */
    fun setUnit() {
        if (intUnits == 1) {
            binding.metricRulerView.setLabel("", "μmol/L")
            binding.metricRulerView.setParams(mWeight, 0f, 700f, 1)
        } else {
            binding.metricRulerView.setLabel("", "mg/dL")
            binding.metricRulerView.setParams(mmgWeight, 0f, 40f, 1)
        }
    }

    /**
     * With no positive stored value, it picks defaults: μmol/L uses 103 with 6 mg/dL, and mg/dL
     * uses 5 with 85.5 μmol/L. It then sets up the ruler and a change listener.
     */
    fun initRuler() {
        if (mWeight <= 0f) {
            if (intUnits == 1) {
                mWeight = 103f
                mmgWeight = 6f
            } else if (intUnits == 2) {
                mmgWeight = 5f
                mWeight = BigDecimal("5.0").multiply(BigDecimal(MG_DL_TO_UMOL.toString())).setScale(1, RoundingMode.HALF_UP).toFloat()
            }
        }
        val initWeight = if (intUnits == 1) mWeight else mmgWeight

        // 初始化自定义刻度尺
        binding.metricRulerView.setLabel("", currentUnit)
        binding.metricRulerView.isDecimal(true)
        if (intUnits == 1) {
            binding.metricRulerView.setParams(initWeight, 0f, 700f, 1)
        } else {
            binding.metricRulerView.setParams(initWeight, 0f, 40f, 1)
        }
        // Keeps the other figure in step on each change. μmol/L to mg/dL truncates to one decimal,
        // so 100 gives 5.847 → 5.8. mg/dL to μmol/L rounds half-up, so 5.8 gives 99.18 → 99.2,
        // which means a round trip may not return the start value.
        binding.metricRulerView.setOnValueChanged{
            val value = it.toFloat()
            if (intUnits == 1) {
                        mWeight = value
                        mmgWeight = (value / MG_DL_TO_UMOL * 10).toInt() / 10.0f
                    } else {
                        mmgWeight = value
                        mWeight = BigDecimal(value.toString())
                            .multiply(BigDecimal(MG_DL_TO_UMOL.toString()))
                            .setScale(1, RoundingMode.HALF_UP).toFloat()
                    }
        }
    }

    //日期选择弹窗
    fun showDatePicker() {
        val selectedDate = Calendar.getInstance()

        val minDate = Calendar.getInstance()
        // The picker range runs from ten years ago to now.
        minDate.add(Calendar.YEAR, -10)

        TimePickerBuilderUtils(this) { date, view1 ->
            val selected = Calendar.getInstance()
            val today = Calendar.getInstance()
            selected.time = date

            // 如果选择的是未来时间，不允许选择
            if (selected.timeInMillis > today.timeInMillis) {
                toast("不能选择未来日期")
                return@TimePickerBuilderUtils
            }

            binding.tvOptions.setText(Tools.getTime(date, "yyyy-MM-dd"))
        }.setType(booleanArrayOf(true, true, true, false, false, false))  //选中精确到年月日
            .setDate(selectedDate)
            .setRangDate(minDate, selectedDate)
            .build()
            .show()
    }

    //时间选择弹窗
    fun showTimePicker() {
        val selectedDate = Calendar.getInstance()

        TimePickerBuilderUtils(this, "选择时间") { date, view ->
            val selected = Calendar.getInstance()
            selected.time = date

            // 将所选时分合并到已选日期上
            val selectedDateStr = binding.tvOptions.getText().toString()
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val selectedDate = sdf.parse(selectedDateStr) ?: Date()
            val todayWithSelectedTime = Calendar.getInstance()
            // The parsed date is midnight, so seconds and milliseconds stay 0 after the hour and
            // minute are copied in.
            todayWithSelectedTime.time = selectedDate
            todayWithSelectedTime[Calendar.HOUR_OF_DAY] = selected[Calendar.HOUR_OF_DAY]
            todayWithSelectedTime[Calendar.MINUTE] = selected[Calendar.MINUTE]

            // 如果选择的时间是未来时间，不允许选择
            if (todayWithSelectedTime.timeInMillis > System.currentTimeMillis()) {
                toast("不能选择未来时间")
                return@TimePickerBuilderUtils
            }

            binding.tvOptionsTime.setText(Tools.getHourMinuteFromDate(date))
        }.setType(booleanArrayOf(false, false, false, true, true, false))  //选中精确到时分
            .setDate(selectedDate)
            .build()
            .show()
    }

    /**
     * 初始化单位按钮组
     */
    private fun initUnitButtons() {
        // If the binding has no such container, no unit buttons are built.
        val container = binding.llUnitButtons ?: return
        // Clearing first means a repeat call does not add duplicate buttons.
        container.removeAllViews()

        val density = resources.displayMetrics.density
        val selectedColor = "#FF5687".toColorInt()
        val normalColor = "#999999".toColorInt()

        nameUnit.forEachIndexed { index, unit ->
            val button = TextView(this).apply {
                text = unit
                background = ContextCompat.getDrawable(this@JaundiceRecordNewActivity, R.drawable.selector_jaundice_pill_bg)
                textSize = 14f
                setPadding(Tools.dip2px(40f), Tools.dip2px(15f), Tools.dip2px(40f), Tools.dip2px(15f))
                // The click handler reads this unit code back into intUnits.
                tag = intUnit[index]

                // 设置默认选中状态
                if (intUnits == intUnit[index]) {
                    this.isSelected = true
                    setTextColor(selectedColor)
                    // If intUnits matches no code, no button starts selected and currentUnit keeps
                    // its earlier value.
                    currentUnit = unit
                } else {
                    setTextColor(normalColor)
                }
            }

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // The margin goes only between buttons, never after the last one.
                if (index < nameUnit.size - 1) {
                    marginEnd = (8 * density).toInt()
                }
            }

            button.setOnClickListener {
                if (button.isSelected) return@setOnClickListener

                // Resets every button to #b4b4b4, which is not the #999999 used when the buttons
                // are built.
                clearSelection(container)

                button.isSelected = true
                button.setTextColor(selectedColor)

                // 更新当前选中的单位
                intUnits = button.tag as Int
                // The label becomes the saved unit, and setUnit then moves the ruler to the same
                // unit.
                currentUnit = button.text.toString()

                // 更新刻度尺单位
                setUnit()
            }

            container.addView(button, params)
        }
    }

    /**
     * 初始化部位按钮组
     */
    private fun initPositionButtons() {
        // Same pill pattern as the unit row, but a tap only changes currentPosition and leaves the
        // ruler alone.
        val container = binding.llPositionButtons ?: return
        container.removeAllViews()

        val density = resources.displayMetrics.density
        val selectedColor = "#FF5687".toColorInt()
        val normalColor = "#999999".toColorInt()

        namePosition.forEachIndexed { index, position ->
            val button = TextView(this).apply {
                text = position
                background = ContextCompat.getDrawable(this@JaundiceRecordNewActivity, R.drawable.selector_jaundice_pill_bg)
                textSize = 14f
                setPadding(Tools.dip2px(40f), Tools.dip2px(15f), Tools.dip2px(40f), Tools.dip2px(15f))
                tag = intPosition[index]

                // 设置默认选中状态
                if (currentPosition == position) {
                    this.isSelected = true
                    setTextColor(selectedColor)
                } else {
                    setTextColor(normalColor)
                }
            }

            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                if (index < namePosition.size - 1) {
                    marginEnd = (8 * density).toInt()
                }
            }

            button.setOnClickListener {
                if (button.isSelected) return@setOnClickListener

                clearSelection(container)

                button.isSelected = true
                // The button text is used as the saved body site.
                button.setTextColor(selectedColor)

                // 更新当前选中的部位
                currentPosition = button.text.toString()
            }

            container.addView(button, params)
        }
    }

    /**
     * 清除容器内所有按钮的选中状态
     */
    private fun clearSelection(container: LinearLayout) {
        // Only TextView children are reset; other child views are skipped.
        for (i in 0 until container.childCount) {
            val child = container.getChildAt(i) as? TextView
            child?.apply {
                isSelected = false
                setTextColor("#b4b4b4".toColorInt())
            }
        }
    }
}
