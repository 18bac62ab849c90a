/*
 * Records a blood glucose reading entered by hand: the user sets a value on a ruler view, picks a
 * glucose type tag and a measurement time, then submits. initData sets up the views and asks the
 * view model for the glucose types. The types observer filters them, picks a default and sets the
 * ruler's start value. Picking a type reclassifies the current value and fetches a scheme config,
 * which drives the meal and advice sections. Saving reads the displayed value and time text and
 * builds a MonitorData; a duplicate-style reply shows a dialog that can resubmit, and success
 * opens the result screen.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import android.content.Context
import android.content.Intent
import android.view.View
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.flyco.tablayout.listener.CustomTabEntity
import com.hjq.toast.ToastUtils
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityManualRecordingBloodGlicoseBinding
import com.daltalix.fhrinstruments.healthplan.detail.DishesDetailActivity
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes
import com.daltalix.fhrinstruments.homehealth.main.activity.MonitorResultActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import java.math.BigDecimal
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

class ManualRecordingBloodGlucoseActivity :
    BaseVMActivity<ActivityManualRecordingBloodGlicoseBinding, HomeHealthViewModel>(
        ActivityManualRecordingBloodGlicoseBinding::inflate
    ),
    View.OnClickListener {

    /**
     * Read from the "TYPE_NAME" extra and passed to setSelectedLabel in setDefaultSugar to
     * preselect a tag.
     */
    private var typeName: String? = null

    var tabEntityList: MutableList<CustomTabEntity>? = null
    /**
     * Last value passed to setValue; it starts at 0, so the ruler and text show 0 until the types
     * arrive.
     */
    private var mWeight = 0F

    /**
     * Drives the range label, the standard text, the scheme config request and the type stored in
     * the submitted record; null until a tag is chosen or a default is set.
     */
    var selectedSugarType: SugarTypes? = null
    /**
     * Kept in sync by the ruler listener, so a later tag click can reclassify the value currently
     * shown.
     */
    var sugarValue = 0f

    companion object {
        @JvmStatic
        fun start(context: Context?, typeName: String?) {
            val intent = Intent(context, ManualRecordingBloodGlucoseActivity::class.java)
            intent.putExtra("TYPE_NAME", typeName)
            context?.startActivity(intent)
        }
    }

    /**
     * Holds only the types that pass the configStatus filter in observe; set empty in initData
     * until the list arrives.
     */
    lateinit var sugarTypesInfoList: List<SugarTypes>

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    /**
     * A stored reading; null or 0 means the observer starts the ruler at the selected type's
     * minValue instead.
     */
    var bloodsugarValue: Float? = null
    override fun initData() {
        typeName = intent.getStringExtra("TYPE_NAME")
        setTopTitle(R.string.manual_recording)
        setToptitleBack(resources.getColor(R.color.white))
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        bloodsugarValue = MMKVTools.decode("bloodsugar_value", 0f)
        tabEntityList = ArrayList()
        binding.tvValue.text = mWeight.toString()
        // Ruler drawing sizes are given in dp and converted to pixels.
        binding.reRuler.rulerWeight.setParam(
            Tools.dip2px(30f),
            Tools.dip2px(96f),
            Tools.dip2px(72f),
            Tools.dip2px(42f),
            Tools.dip2px(27f),
            Tools.dip2px(36f)
        )
        // Initial value mWeight (0) with bounds 0 to 15; the observer re-initializes it once a
        // start value is known.
        binding.reRuler.rulerWeight
            .initViewParam(mWeight, 0f, 15F, 1)
        binding.reRuler.rulerWeight.setValueChangeListener { value ->
            sugarValue = value
            setValue(value)
        }
        val date = Date(System.currentTimeMillis())
        // This pattern must stay identical to the one saveOrUpdateData parses, or saving fails
        // with a ParseException.
        binding.tvOptions.text = Tools.getTime(date, "yyyy.MM.dd HH:mm")

        binding.llMeasuringTime.setOnClickListener(this)
        binding.addRess.setOnClickListener(this)

        // The result arrives asynchronously in the sugarTypesList observer, which replaces the
        // empty list set on the next line.
        mViewModel.getSugarTypes()
        sugarTypesInfoList = arrayListOf()

        // A valueList that is null sends id 0 to the scheme config request.
        binding.sugarTypeRecyclerView.setOnItemClickListener { data, position, view ->
            selectedSugarType = data
            binding.standard.text = "${data.name}的控糖标准为${data.minValue}-${data.maxValue}mmol/L"
            setSettingColor(sugarValue)
            mViewModel.getSchemeConfigByIdForApp(
                AccountHelper.userId,
                selectedSugarType?.valueList?.toInt() ?: 0
            )
        }

        // The dining scheme id comes from the latest config result and may be null if none has
        // arrived.
        binding.mealRecyclerView.setOnMealItemClickListener { cookbookInfo, mealBoEntity ->
            DishesDetailActivity.start(
                this@ManualRecordingBloodGlucoseActivity,
                cookbookInfo,
                cookbookInfo.id,
                mViewModel.schemeConfigResultLiveData.value?.diningSchemeBO?.id,
                mealBoEntity.mealCode.toString()
            )
        }
    }


    /**
     * setSelectedLabel returns null when typeName matches no tag; the current selection is then
     * kept and still used for the config request.
     */
    fun setDefaultSugar() {
        val label =
            binding.sugarTypeRecyclerView.setSelectedLabel(typeName)
        if (label != null) {
            selectedSugarType = label
        }
        mViewModel.getSchemeConfigByIdForApp(
            AccountHelper.userId,
            selectedSugarType?.valueList?.toInt() ?: 0
        )
    }

    /**
     * tvValue is the source of the saved value in saveOrUpdateData, so it must always hold a plain
     * number.
     */
    fun setValue(value: Float) {
        binding.tvValue.text = "" + value.toString()
        binding.bloodSugarDirectionView.setSugerValue(value)
        mWeight = value
        setSettingColor(value)
    }

    /**
     * Does nothing when no type is selected or its bounds are null, leaving the previous label and
     * color in place.
     */
    fun setSettingColor(value: Float) {
        if (selectedSugarType?.minValue != null && selectedSugarType?.maxValue != null) {
            // Comparing decimal strings avoids float rounding: with min 4.4 and max 7.0, a value
            // of 7.0 counts as normal because both bounds are inclusive, 7.1 as high and 3.9 as
            // low.
            val minValue = BigDecimal(selectedSugarType?.minValue.toString())
            val maxValue = BigDecimal(selectedSugarType?.maxValue.toString())
            val valueBig = BigDecimal(value.toString())

            when {
                valueBig >= minValue && valueBig <= maxValue -> {
                    binding.bloodText.text = "正常"
                    binding.bloodText.setTextColor(resources.getColor(R.color.nowmal))
                    binding.bloodSugarDirectionView.setColors(resources.getColor(R.color.nowmal))
                }
                minValue > valueBig -> {
                    binding.bloodText.text = "偏低"
                    binding.bloodText.setTextColor(resources.getColor(R.color.low))
                    binding.bloodSugarDirectionView.setColors(resources.getColor(R.color.low))
                }
                valueBig > maxValue -> {
                    binding.bloodText.text = "偏高"
                    binding.bloodText.setTextColor(resources.getColor(R.color.high))
                    binding.bloodSugarDirectionView.setColors(resources.getColor(R.color.high))
                }
            }
            // A zero value clears only the label text; the color set by the branch above stays.
            if (value == 0f) {
                binding.bloodText.text = ""
            }
        }
    }

    override fun observe() {
        super.observe()
        mViewModel.sugarTypesList.observe(this) {
            // The `!!` throws if a null list is posted.
            val list = it!!.toMutableList()
            var sugarTypesList = ArrayList<SugarTypes>()
            for (sugarTypes in list) {
                // Types with configStatus 0 are hidden; null or any other value is shown.
                if (sugarTypes.configStatus == null || sugarTypes.configStatus != 0) {// 0不显示
                    sugarTypesList.add(sugarTypes)
                }
            }
            sugarTypesInfoList = sugarTypesList
            // addTag may return a type to preselect; a non-null result replaces the current
            // selection.
            val label =
                binding.sugarTypeRecyclerView.addTag(sugarTypesList)
            if (label != null) {
                selectedSugarType = label
            }
            // With an empty filtered list no default is chosen, the ruler keeps its value and the
            // save button is not enabled here.
            if (sugarTypesInfoList.isNotEmpty()) {
                if (selectedSugarType == null) {
                    selectedSugarType = sugarTypesInfoList[0]
                }
                setDefaultSugar()
                binding.standard.text =
                    "${selectedSugarType?.name}的控糖标准为${selectedSugarType?.minValue}-${selectedSugarType?.maxValue}mmol/L"
                // Example: stored value 0 and a type with minValue 4.4 start the ruler at 4.4; a
                // stored 6.2 starts it at 6.2 whatever the type.
                if (bloodsugarValue == null || bloodsugarValue == 0f) {
                    sugarValue = selectedSugarType?.minValue?.toFloat() ?: 0F
                } else {
                    sugarValue = bloodsugarValue?.toFloat() ?: 0F
                }
                binding.reRuler.rulerWeight.initViewParam(
                    sugarValue,
                    0f, 15F, 1
                )
                setValue(sugarValue)
                binding.addRess.setBackgroundResource(R.drawable.text_pay_back)
                binding.addRess.isEnabled = true
            }
        }
        // Any emission disables the save button and turns it gray; the posted value is ignored.
        mViewModel.sugarTypesBoolearList.observe(this) {
            binding.addRess.setBackgroundResource(R.drawable.text_pay_gray_back)
            binding.addRess.isEnabled = false
        }
        // The save succeeded; the result screen gets the record's monitor id, its id and the sugar
        // id, then this screen is closed.
        mViewModel.closeLiveData.observe(this) {
            hideLoading()
            ToastUtils.show("保存成功")
            MonitorResultActivity.startActivity(
                this,
                "",
                "",
                0,
                it.monitorData?.monitorId,
                it?.id,
                false,
                it?.monitorData?.data?.sugarId
            )
            finish()
        }
        // A message from the view model is shown in a confirm dialog; confirming sends the same
        // reading again with submitTimes 0.
        mViewModel.repeatLiveData.observe(this) { message ->
            hideLoading()
            message?.let {
                showRepeatDialog(it)
            }
        }
        // The meal list section is hidden when the config or its meal list is null or empty, and
        // the advice section likewise when dietaryHabit is.
        mViewModel.schemeConfigResultLiveData.observe(this) {
            if (it?.diningSchemeBO?.mealBoList.isNullOrEmpty()) {
                binding.mealRecyclerView.visibility = View.GONE
                binding.tvMealTip.visibility = View.GONE
                binding.imgMealBg.visibility = View.GONE
            } else {
                binding.mealRecyclerView.setData(it?.diningSchemeBO?.mealBoList)
                binding.mealRecyclerView.visibility = View.VISIBLE
                binding.tvMealTip.visibility = View.VISIBLE
                binding.imgMealBg.visibility = View.VISIBLE
            }
            if (it?.diningSchemeBO?.dietaryHabit.isNullOrEmpty()) {
                binding.viewLine.visibility = View.GONE
                binding.tvAdvice.visibility = View.GONE
                binding.tvAdviceTip.visibility = View.GONE
                binding.imgAdviceBg.visibility = View.GONE
            } else {
                binding.tvAdvice.text = it?.diningSchemeBO?.dietaryHabit
                binding.viewLine.visibility = View.VISIBLE
                binding.tvAdvice.visibility = View.VISIBLE
                binding.tvAdviceTip.visibility = View.VISIBLE
                binding.imgAdviceBg.visibility = View.VISIBLE
            }
        }
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so the user must pick cancel or confirm.
     */
    private fun showRepeatDialog(message: String) {
        MessageDialog()
            .setMessage(message)
            .setTitle("温馨提示")
            .isCancelable(false)
            .setLeftBtn("取消") {
                it.dismiss()
            }
            .setRightBtn("确定") {
                it.dismiss()
                saveOrUpdateData(0)
            }.show(supportFragmentManager, "MessageDialog")
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_measuring_time -> {
                showTimePicker()
            }
            R.id.add_ress -> {
                // The first attempt is sent with submitTimes 1; the repeat dialog resends with 0.
                saveOrUpdateData(1)
            }
        }
    }

    private fun saveOrUpdateData(submitTimes: Int) {
        // A fast repeat click returns before showLoading, so no loading indicator is left open.
        if (ClickUtils.isFastClick()) return
        showLoading()
        // The predicate trims spaces and control characters from both ends.
        val value = binding.tvValue.text.toString().trim { it <= ' ' }
        val trim = binding.tvOptions.text.toString().trim { it <= ' ' }
        val simpleDateFormat = SimpleDateFormat("yyyy.MM.dd HH:mm")
        try {
            val date = simpleDateFormat.parse(trim)
            saveOrUpdateMonitorData(value.toDouble(), date.time.toString().toLong(), submitTimes)
        } catch (e: ParseException) {
            e.printStackTrace()
            // On a bad time text the loading indicator is hidden and nothing is sent.
            hideLoading()
        }
    }

    /**
     * The reading is a single instant, so the begin time and end time are both the chosen time in
     * milliseconds. The version field is set to the current clock time. The type comes from the
     * selected type's valueList, or 0 when no type is selected.
     */
    fun saveOrUpdateMonitorData(value: Double, time: Long, submitTimes: Int) {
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
        data.type = selectedSugarType?.valueList?.toInt() ?: 0
        data.value = value
        data.setTypeRemark(selectedSugarType?.name)
        val moDate = Monitor()
        moDate.data = data
        monitorData.monitorData = moDate
        mViewModel.saveOrUpdateMonitorData(monitorData)
    }

    fun showTimePicker() {
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        // Selectable range runs from ten years ago to the current moment.
        startDate.add(Calendar.YEAR, -10)
        val builder = TimePickerBuilderUtils(this, OnTimeSelectListener { date, v ->
            //选中事件回调
            val endd = Calendar.getInstance()
            val startt = Calendar.getInstance()
            endd.time = date
            val timeStart = endd.timeInMillis
            val timeEnd = startt.timeInMillis
            // The chosen time is checked against the clock at the moment of selection; a later
            // time shows a toast and leaves the displayed time unchanged.
            if (timeStart > timeEnd) {
                ToastUtils.show("不能选择未来时间")
            } else {
                binding.tvOptions.text = Tools.getTime(date, "yyyy.MM.dd HH:mm")
            }
        })
        // year, month, day, hour and minute; no seconds
        builder.setType(booleanArrayOf(true, true, true, true, true, false))
        builder.setDate(selectedDate).setRangDate(startDate, selectedDate)
        builder.build()?.show()
    }
}
