/*
 * Lets the user record one blood-sugar reading by hand, with a date, a time, a monitoring period
 * and a value set on a ruler, and saves it through HomeHealthViewModel. initData wires the click
 * handlers and requests the period types. The sugarTypesList observer filters those types, picks a
 * default, positions the ruler and enables the save button. Any change of period recolours the
 * status label from that period's min/max and fetches a scheme config, whose meal list and dietary
 * advice show or hide the lower sections. Saving sends submitTimes 1; a repeat message from the
 * view model opens a dialog whose confirm resends with 0, and closeLiveData opens the report
 * screen and finishes.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.flyco.tablayout.listener.CustomTabEntity
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.BloodSugarTrackValue
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.ToolsKt
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.databinding.ActivityBloodSugarRecordBinding
import com.daltalix.fhrinstruments.healthplan.bean.CookbookInfo
import com.daltalix.fhrinstruments.healthplan.bean.MealBoEntity
import com.daltalix.fhrinstruments.healthplan.detail.DishesDetailActivity
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes
import com.daltalix.fhrinstruments.homehealth.bloodsugar.widget.MealAdapter
import com.daltalix.fhrinstruments.homehealth.dialog.SingleWheelDialog
import com.daltalix.fhrinstruments.homehealth.main.widget.OnItemClickListener
import com.daltalix.fhrinstruments.homehealth.util.PickerHelper
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.kmp.overseas.KMPMainActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BloodSugarRecordActivity :
    BaseNewVMActivity<ActivityBloodSugarRecordBinding, HomeHealthViewModel>(ActivityBloodSugarRecordBinding::inflate),
    View.OnClickListener {
    var tabEntityList: MutableList<CustomTabEntity>? = null
    private var typeName: String? = null

    /**
     * Shared by the period list click, the wheel picker, setDefaultSugar and the save path; the
     * save path falls back to type 0 when it is null.
     */
    var selectedSugarType: SugarTypes? = null  // 当前选择的时段

    /**
     * Set once by the sugar-type observer and used both as the ruler's starting position and as
     * the value that setSettingColor judges.
     */
    var sugarValue: Float = 0f  // 血糖值
    /**
     * Last stored reading from MMKV under "bloodsugar_value", defaulting to 0f; the observer
     * treats 0f the same as no stored value.
     */
    var bloodSugarValue: Float? = null  // 当前血糖值
    /**
     * Given an empty list in initData so that the wheel picker's indexOf and other reads before
     * the types arrive see an empty list.
     */
    lateinit var sugarTypesInfoList: List<SugarTypes>

    companion object {
        @JvmStatic
        fun start(context: Context?, typeName: String?) {
            // The extra "TYPE_NAME" is read back in initData and later matched against the period
            // labels by setDefaultSugar.
            val intent = Intent(context, BloodSugarRecordActivity::class.java)
            intent.putExtra("TYPE_NAME", typeName)
            context?.startActivity(intent)
        }
    }


    override fun initData() {
        typeName = intent.getStringExtra("TYPE_NAME")

        setTopTitle(com.daltalix.common.R.string.manual_record)
        setToptitleBack(resources.getColor(com.daltalix.fhrinstruments.R.color.white))
        QMUIStatusBarHelper.setStatusBarLightMode(this)

        // Read before the types arrive so the observer can choose between this value and the
        // period's minimum.
        bloodSugarValue = MMKVTools.decode("bloodsugar_value", 0f)
        tabEntityList = ArrayList()
        val date = Date(System.currentTimeMillis())
        // Date and time start at the current moment, which matches isTodaySelected starting as
        // true.
        binding.headerLayout.tvDate.text = Tools.getYearMonthDayFromDate(date)

        binding.headerLayout.tvTime.text = Tools.getHourAndMinuteTime()
        binding.llMeasuringTime.setOnClickListener(this)
        binding.headerLayout.llMeasuringDate.setOnClickListener(this)
        binding.headerLayout.llMeasuringTime.setOnClickListener(this)
        binding.headerLayout.llMeasuringTiming.setOnClickListener(this)
        binding.tvManualAdd.setOnClickListener(this)

        mViewModel.getSugarTypes()
        sugarTypesInfoList = mutableListOf()

        binding.sugarTypeRecyclerView.setOnItemClickListener(object :
            OnItemClickListener<SugarTypes> {
            override fun onItemClick(item: SugarTypes, position: Int, view: View) {
                selectedSugarType = item
                setSettingColor(sugarValue)
                // The period's valueList is parsed as the integer type code, with 0 when it is
                // missing. This path does not update the tvTiming header, unlike the wheel picker.
                mViewModel.getSchemeConfigByIdForApp(AccountHelper.userId, selectedSugarType?.valueList?.toInt() ?: 0)
            }
        })

        // 设置膳食建议点击事件
        binding.mealRecyclerView.setOnMealItemClickListener(object : MealAdapter.OnMealItemClickListener {
            override fun onItemClick(cookbookInfo: CookbookInfo, mealBO: MealBoEntity) {
                DishesDetailActivity.start(
                    this@BloodSugarRecordActivity,
                    cookbookInfo,
                    cookbookInfo.id,
                    mViewModel.schemeConfigResultLiveData.value?.diningSchemeBO?.id,
                    mealBO.mealCode.toString()
                )
            }
        })
    }

    override fun ActivityBloodSugarRecordBinding.initViewVB() {
        // The ruler starts at sugarValue, which is 0f here; the observer calls initRuler again
        // once a real starting value is known.
        initRuler()
    }

    private fun initRuler() {
        binding.bloodSugarRuler.setLabel("", "mmol/L") //标签
        binding.bloodSugarRuler.isDecimal(true)
        binding.bloodSugarRuler.setParams(sugarValue, 0f, 15f, 1)
    }

    fun setDefaultSugar() { //默认的监测时段
        // setSelectedLabel returns the period matching the launch typeName, or null, in which case
        // the observer's earlier choice is kept.
        val sugarType = binding.sugarTypeRecyclerView.setSelectedLabel(typeName)
        if (sugarType != null) {
            selectedSugarType = sugarType
        }
        binding.headerLayout.tvTiming.text = selectedSugarType?.name
        // Fetches the scheme config for the chosen period so that the meal and advice sections
        // match it.
        mViewModel.getSchemeConfigByIdForApp(AccountHelper.userId, selectedSugarType?.valueList?.toInt() ?: 0)
    }

    /**
     * Compares exact decimal values, because Kotlin's toBigDecimal goes through the number's
     * string form. With min 3.9 and max 6.1, a value of 6.1 is normal (both bounds inclusive), 6.2
     * is high and 3.8 is low. If the period is null or lacks either bound, nothing changes.
     */
    fun setSettingColor(bloodSugar: Float) { //设置血糖的颜色和状态
        val selectedSugarType = selectedSugarType
        if (selectedSugarType != null) {
            val minValue: Double? = selectedSugarType.minValue
            val maxValue: Double? = selectedSugarType.maxValue
            if (minValue != null && maxValue != null) {
                val min = minValue.toBigDecimal()
                val max = maxValue.toBigDecimal()
                val value = bloodSugar.toBigDecimal()

                when {
                    value.compareTo(min) >= 0 && value.compareTo(max) <= 0 -> {
                        // 正常
                        binding.bloodText.text = "正常"
                        binding.bloodText.setTextColor(resources.getColor(com.daltalix.common.R.color.nowmal))
                        binding.bloodSugarDirectionView.setColors(resources.getColor(com.daltalix.common.R.color.nowmal))
                    }

                    min > value -> {
                        // 偏低
                        binding.bloodText.text = "偏低"
                        binding.bloodText.setTextColor(resources.getColor(com.daltalix.common.R.color.low))
                        binding.bloodSugarDirectionView.setColors(resources.getColor(com.daltalix.common.R.color.low))
                    }

                    value > max -> {
                        // 偏高
                        binding.bloodText.text = "偏高"
                        binding.bloodText.setTextColor(resources.getColor(com.daltalix.common.R.color.high))
                        binding.bloodSugarDirectionView.setColors(resources.getColor(com.daltalix.common.R.color.high))
                    }
                }

                // A zero reading clears the label text, but the colour just set on the label and
                // direction view stays.
                if (bloodSugar == 0f) {
                    binding.bloodText.text = ""
                }
            }
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.sugarTypesList.observe(this) { sugarTypes ->
            sugarTypesInfoList = sugarTypes.filter { it.configStatus != 0 }
            selectedSugarType = sugarTypesInfoList.firstOrNull { it.checked == 1 }
               // When no period survives the filter, the ruler, selection and save button are all
               // left as they were.
               if (sugarTypesInfoList.isNotEmpty()) {
                if (selectedSugarType == null) {
                    selectedSugarType = sugarTypesInfoList[0]
                }

                setDefaultSugar()

                // Example: a stored 7.2 positions the ruler at 7.2; a stored 0f with a period
                // minimum of 3.9 positions it at 3.9.
                sugarValue = if (bloodSugarValue != null && bloodSugarValue != 0f) {
                    bloodSugarValue!!
                } else {
                    selectedSugarType?.minValue?.toFloat() ?: 0f
                }

                initRuler()
                binding.tvManualAdd.isEnabled = true
            }
        }
        // Any emission of this list disables saving, whatever its contents.
        mViewModel.sugarTypesBoolearList.observe(this) {
            binding.tvManualAdd.isEnabled = false
        }

        mViewModel.closeLiveData.observe(this) {
            hideLoading()
            toast("保存成功")

            KMPMainActivity.start(
                this,
                "route.BloodSugarReportDetail/${it.monitorData?.monitorId ?: ""}?sugarId=${it.monitorData?.data?.sugarId ?: ""}&shouldHideChatCell=false&requestSyncData=false"
            )

            // Finishing after opening the report keeps the record screen from staying on the back
            // stack.
            finish()
        }

        mViewModel.repeatLiveData.observe(this) {
            hideLoading()
            // A null message hides loading but shows no dialog.
            it?.let { msg ->
                showRepeatDialog(msg)
            }
        }

        mViewModel.schemeConfigResultLiveData.observe(this) {
            val mealBoList = it?.diningSchemeBO?.mealBoList
            // Each section's views are hidden together when its data is null or empty, so no title
            // or background shows without content.
            if (mealBoList.isNullOrEmpty()) {
                binding.mealRecyclerView.visibility = View.GONE
                binding.tvMealTip.visibility = View.GONE
                binding.imgMealBg.visibility = View.GONE
            } else {
                binding.mealRecyclerView.setData(mealBoList)
                binding.mealRecyclerView.visibility = View.VISIBLE
                binding.tvMealTip.visibility = View.VISIBLE
                binding.imgMealBg.visibility = View.VISIBLE
            }

            val dietaryHabit = it?.diningSchemeBO?.dietaryHabit
            if (dietaryHabit.isNullOrEmpty()) {
                binding.viewLine.visibility = View.GONE
                binding.tvAdvice.visibility = View.GONE
                binding.tvAdviceTip.visibility = View.GONE
                binding.imgAdviceBg.visibility = View.GONE
            } else {
                binding.tvAdvice.text = dietaryHabit
                binding.viewLine.visibility = View.VISIBLE
                binding.tvAdvice.visibility = View.VISIBLE
                binding.tvAdviceTip.visibility = View.VISIBLE
                binding.imgAdviceBg.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 显示重复记录提示对话框
     * @param message 提示消息
     */
    private fun showRepeatDialog(message: String) {
        // The dialog cannot be dismissed by tapping outside, so the user must choose cancel (drop
        // the save) or confirm (resubmit).
        MessageDialog()
            .setMessage(message)
            .setTitle("温馨提示")
            .isCancelable(false)
            .setLeftBtn("取消") { dialog ->
                dialog.dismiss()
            }
            .setRightBtn("确定") { dialog ->
                dialog.dismiss()
                // 点击确定后再次提交，submit_times=0
                saveOrUpdateData(0)
            }.show(supportFragmentManager, "MessageDialog")
    }

    /**
     * Passed to the time picker and checked by checkCurrentTime to keep a reading on today from
     * being later than now.
     */
    var isTodaySelected = true  // 日期是否是今天
    override fun onClick(v: View) {
        if (v.id == com.daltalix.fhrinstruments.R.id.llMeasuringDate) {
            // 选择年月日
            PickerHelper.showDatePicker(this, binding.headerLayout.tvDate.text.toString()) { date ->
                binding.headerLayout.tvDate.text = date

                isTodaySelected = ToolsKt.isToday(date) // 是否是今天
                checkCurrentTime()  // 修改时间逻辑
            }
        } else if (v.id == com.daltalix.fhrinstruments.R.id.llMeasuringTime) {
            // 选择时间
            PickerHelper.showTimePicker(this, isTodaySelected, binding.headerLayout.tvTime.text.toString()) { time ->
                binding.headerLayout.tvTime.text = time
            }
        } else if (v.id == com.daltalix.fhrinstruments.R.id.llMeasuringTiming) {
            // 选择监测时段
            val selectIndex = sugarTypesInfoList.indexOf(selectedSugarType)
            var wheelPicker: SingleWheelDialog<SugarTypes>? =
                SingleWheelDialog<SugarTypes>({ data ->
                    binding.headerLayout.tvTiming.text = data.name
                    selectedSugarType = data
                    // clearAllSelect is given the picked id so the period list below follows the
                    // wheel choice.
                    binding.sugarTypeRecyclerView.clearAllSelect(data.id)
                    setSettingColor(sugarValue)
                    mViewModel.getSchemeConfigByIdForApp(AccountHelper.userId, selectedSugarType?.valueList?.toInt() ?: 0)
                }).setData(sugarTypesInfoList, { data -> data.name }).setTitle("请选择时段").setDefaultPosition(selectIndex)
            wheelPicker?.show(supportFragmentManager, "")
        } else if (v.id == com.daltalix.fhrinstruments.R.id.tvManualAdd) {
            // 手动添加
            TrackHelper.onEvent(BloodSugarTrackValue.clickBloodSugarSave)

            // 1 marks a first submission; only the repeat dialog sends 0.
            saveOrUpdateData(1)
        }
    }

    /**
     * When the date is switched to today, a time already later than now is pulled back. For
     * example, 23:10 shown at 14:05 becomes 14:05, while 09:00 stays.
     */
    private fun checkCurrentTime() {
        if (isTodaySelected) {
            val currentTime = ToolsKt.getCurrentHourMinute()
            val timeStr = binding.headerLayout.tvTime.text.toString()
            val time = timeStr

            if (time.isNotEmpty() && ToolsKt.isTimeAfter(timeStr, currentTime)) {
                binding.headerLayout.tvTime.text = currentTime
            }
        }
    }

    /**
     * 保存或更新血糖记录数据
     * @param submitTimes 提交次数：1-首次提交，0-确定提交
     */
    private fun saveOrUpdateData(submitTimes: Int) {
        // The fast-click check comes before showLoading, so an ignored tap never shows a loading
        // state that nothing would hide.
        if (ClickUtils.isFastClick()) {
            return
        }
        showLoading()

        // The saved value is read from the ruler at save time, not from sugarValue.
        val value = binding.bloodSugarRuler.getCurrentOneDecimalDoubleValue()
        TimLog.i("saveOrUpdateData $value")

        // The joined text must match "yyyy-MM-dd HH:mm" exactly, which relies on the date and time
        // pickers writing those formats.
        val dateString = (binding.headerLayout.tvDate.text.toString().trim() + " " + binding.headerLayout.tvTime.text.toString().trim())
        val format = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA)

        try {
            val date = format.parse(dateString)
            saveOrUpdateMonitorData(value, date?.time.toString().toLong(), submitTimes)
        } catch (e: ParseException) {
            TimLog.e("time error: ${e.message}")
            hideLoading()
        }
    }

    /**
     * Builds the request the view model saves: both begin and end are the reading's own timestamp,
     * the version is the current time in milliseconds, and the inner Data carries the timestamp,
     * period type code, value and period name.
     */
    fun saveOrUpdateMonitorData(value: Double, time: Long, submitTimes: Int) {
        TimLog.i("saveOrUpdateMonitorData $value")
        val monitorData = MonitorData()
        monitorData.beginTime = time.toString()
        monitorData.endTime = time.toString()
        monitorData.businessId = 5
        monitorData.collectionType = 1
        monitorData.description = ""
        monitorData.version = System.currentTimeMillis().toString()
        monitorData.submitTimes = submitTimes

        val data = Data()
        data.recordTime = time
        // Uses the same period-code parsing as the scheme-config requests, so the saved type and
        // the shown meal advice refer to the same period.
        val type = selectedSugarType?.valueList?.toInt() ?: 0
        data.type = type
        data.value = value
        data.setTypeRemark(selectedSugarType?.name)

        val monitor = Monitor()
        monitor.data = data

        monitorData.monitorData = monitor

        mViewModel.saveOrUpdateMonitorData(monitorData)
    }


    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun ActivityBloodSugarRecordBinding.initDataVB() {
    }
}
