/*
 * Records one newborn jaundice reading by hand and saves it through HomeHealthViewModel. The value
 * is kept in two fields at once, mg/dL and μmol/L, related by a factor of 17.1. A picker dialog
 * and its scroll and confirm callbacks keep both fields in step, and setUnit shows whichever field
 * matches the active unit code. On save, the reading in the active unit is packed with the
 * displayed time and position label into MonitorData. The observed close event then opens the
 * result screen and ends this one.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice

import android.content.Context
import android.content.Intent
import android.view.View
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.BabyInfo
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.TimePickerBuilderUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityJaundiceRecordBinding
import com.daltalix.fhrinstruments.homehealth.bean.BloodsugarType
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.dialog.JaundiceDialog
import com.daltalix.fhrinstruments.homehealth.main.activity.MonitorResultActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class JaundiceRecordActivity :
    BaseVMActivity<ActivityJaundiceRecordBinding, HomeHealthViewModel>(ActivityJaundiceRecordBinding::inflate),
    View.OnClickListener {

    /**
     * Taken from the launching intent and used both in the cache key for the last value and in the
     * saved record; a missing extra becomes the text "null" through the string template.
     */
    var newbornId: String = ""
    var unitString: String = "mg/dL"

    /**
     * Unit code: 2 means mg/dL and 1 means μmol/L, paired by index with nameUnit through intUnit.
     */
    var intUnits = 2
    /**
     * Current reading in mg/dL, kept in step with mWeight.
     */
    private var mmgWeight = 0.0f
    /**
     * Current reading in μmol/L, kept in step with mmgWeight.
     */
    private var mWeight = 0.0f
    /**
     * Read from MMKV under a per-user key; only its id and pregnantId are used, when opening the
     * result screen.
     */
    private var selectedBaby: BabyInfo? = null
    var jaundiceValue: Float?=null

    /**
     * Position codes matched by index with the labels in namePosition when the position dialog is
     * built.
     */
    val intPosition = intArrayOf(
        2, 3, 1
    )
    val namePosition = arrayOf(
        "额头", "脸颊", "胸部"
    )

    val nameUnit = arrayOf(
        "mg/dL", "\u03bcmol/L"
    )

    val intUnit = intArrayOf(
        2, 1
    )

    /**
     * Sets up the title, reads the launch extras and the cached value, fills both unit fields,
     * wires the clicks and opens the value picker at once.
     */
    override fun initData() {
        /*设置标题*/
        setTopTitle(com.daltalix.common.R.string.manual_recording)
        setToptitleBack(resources.getColor(R.color.white))

        /*设置宝宝信息*/
        selectedBaby = MMKVTools.decodeParcelable(
            "key_jaundice_baby_" + AccountHelper.userId, BabyInfo::class.java
        )

        newbornId = "${intent.getStringExtra("newbornId")}"
        intUnits = intent.getIntExtra("intUnits", 2)
        // Maps the unit code to its label, for example 1 to index 1, giving "μmol/L"; an unknown
        // code makes indexOf return -1, so getOrNull returns null and the mg/dL default stays.
        nameUnit.getOrNull(intUnit.indexOf(intUnits))?.let { unitString = it }

        // The cached value is treated as mg/dL and defaults to 0; for example 5.0 mg/dL becomes
        // 85.5 μmol/L after the multiply below.
        jaundiceValue = MMKVTools.decode("jaundice_value${newbornId}", 0f)
        if (jaundiceValue!= null) {
            mmgWeight = jaundiceValue?:0f
            // mg/dL -> μmol/L
            mWeight = BigDecimal("" + mmgWeight).multiply(BigDecimal("17.1"))
                .setScale(1, RoundingMode.HALF_UP).toFloat()
        }

        setUnit()
        // The first position label is the default; the saved position is whatever label text is
        // shown.
        binding.tvPosition.text = "额头"
        binding.tvUnit.text = unitString
        binding.tvUnits.text = unitString
        val now = Date()
        binding.tvOptions.text = Tools.getTime(now)
        binding.addRess.setOnClickListener(this)
        binding.llMeasuringTime.setOnClickListener(this)
        binding.llUnitMeasurement.setOnClickListener(this)
        binding.llMeasuringPosition.setOnClickListener(this)
        showJaundiceSelectDialog()
        // Tapping this view reopens the value picker, so the value can be changed after the first
        // pick.
        binding.view.setOnClickListener { showJaundiceSelectDialog() }
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    override fun observe() {
        super.observe()
        // Fires once the save finishes; type 4 and the new monitorId go to the result screen, and
        // this screen then closes.
        mViewModel.closeLiveData.observe(this) {
            toast(getString(com.daltalix.common.R.string.savedSuccessfully))
            MonitorResultActivity.Companion.start(
                this,
                selectedBaby?.id,
                selectedBaby?.pregnantId,
                4,
                it.monitorData?.monitorId
            )
            finish()

        }
    }

    override fun onClick(v: View) {
        // Both list dialogs reuse JaundiceDialog with BloodsugarType items, foodName holding the
        // label and foodType the code.
        if (v.id == R.id.llMeasuringPosition) {
            val typeList = ArrayList<BloodsugarType>()
            for (i in namePosition.indices) {
                val bloodsugarType = BloodsugarType()
                bloodsugarType.foodName = namePosition[i]
                bloodsugarType.foodType = intPosition[i]
                typeList.add(bloodsugarType)
            }
            val jaundiceDialog = JaundiceDialog()
            jaundiceDialog.show(supportFragmentManager, "JaundiceDialog")
            jaundiceDialog.setBloodsugarTypeList(typeList)
            jaundiceDialog.setSetOnclick {
                // Only the label is kept; the position code is not stored anywhere.
                binding.tvPosition.text = it.foodName
            }
        } else if (v.id == R.id.llUnitMeasurement) {
            val typeList = ArrayList<BloodsugarType>()
            for (i in nameUnit.indices) {
                val bloodsugarType = BloodsugarType()
                bloodsugarType.foodName = nameUnit[i]
                bloodsugarType.foodType = intUnit[i]
                typeList.add(bloodsugarType)
            }
            val jaundiceDialog = JaundiceDialog()
            jaundiceDialog.show(supportFragmentManager, "JaundiceDialog")
            jaundiceDialog.setBloodsugarTypeList(typeList)
            jaundiceDialog.setSetOnclick {
                binding.tvUnit.text = it.foodName
                binding.tvUnits.text = it.foodName
                // Switching the unit does not convert anything here, because both fields already
                // hold the same reading; setUnit just shows the other one.
                unitString = it.foodName
                intUnits = it.foodType
                setUnit()
            }
        } else if (v.id == R.id.ll_measuring_time) {
            showTimePicker()
        } else if (v.id == R.id.add_ress) {
            // Repeated rapid taps are ignored so the same record is not sent twice.
            if (ClickUtils.isFastClick()) return
            var jaundice = 0.0
            // The saved number comes from the field for the active unit; any other code leaves it
            // at 0.0.
            when (intUnits) {
                1 -> jaundice = BigDecimal("" + mWeight).toDouble()
                2 -> jaundice = BigDecimal("" + mmgWeight).toDouble()
            }

            // The shown time is parsed back into epoch milliseconds with this pattern; if parsing
            // fails, time is null.
            val time: String? = try {
                SimpleDateFormat("yyyy-MM-dd HH:mm")
                    .parse(binding.tvOptions.text.toString().trim()).time.toString()
            } catch (e: ParseException) {
                e.printStackTrace()
                null
            }
            val recordTime = time!!.toLong()
            val monitorData = MonitorData()
            // Begin and end times are the same instant because the reading is a single point.
            monitorData.beginTime=(recordTime.toString())
            monitorData.endTime=(recordTime.toString())
            monitorData.businessId=(7)
            monitorData.collectionType=(1)
            monitorData.description=("")

            monitorData.newbornId=(newbornId)
            // The current wall-clock time in milliseconds is sent as the version.
            monitorData.version=(System.currentTimeMillis().toString())
            val dataBean = Data()
            dataBean.recordTime = recordTime
            // Unit and position come from the on-screen labels, not from the codes.
            dataBean.setUnit(binding.tvUnit.text.toString())
            dataBean.setJaundice(jaundice)
            dataBean.setPosition(binding.tvPosition.text.toString())
            val monitor = Monitor()
            monitor.data = dataBean
            monitorData.monitorData = monitor
            mViewModel.saveOrUpdateMonitorData(monitorData)
        }
    }

    /**
     * Tells the gauge view which unit is active (true for μmol/L) and gives it the value in that
     * unit.
     */
    fun setUnit() {
        if (intUnits == 1) {
            binding.weightDirectionView.setJudgmentUnit(true)
            binding.weightDirectionView.setSugerValue(mWeight)
        } else {
            binding.weightDirectionView.setJudgmentUnit(false)
            binding.weightDirectionView.setSugerValue(mmgWeight)
        }
    }

    /**
     * 显示时间选择器
     */
    fun showTimePicker() {
        // The picker starts at now and only allows dates from ten years ago up to now.
        val selectedDate = Calendar.getInstance()
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.YEAR, -10)
        TimePickerBuilderUtils(this@JaundiceRecordActivity) { date, _ ->
            val selectedTime: Calendar? = Calendar.getInstance()
            val selectData = Calendar.getInstance()
            selectedTime?.time = date
            // A chosen time later than now is refused with a toast, and the shown time stays as it
            // was.
            if (selectedTime!!.timeInMillis > selectData.timeInMillis) {
                toast("不能选择未来时间")
                return@TimePickerBuilderUtils
            } else {
                binding.tvOptions.text = Tools.getTime(date)
            }
        }
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    true,
                    true,
                    false
                )
            )
            .setDate(selectedDate)
            .setRangDate(startDate, selectedDate)
            .build()
            .show()
    }

    //黄疸选值弹框
    fun showJaundiceSelectDialog() {
        // Starts from the field for the active unit, for example mmgWeight 6.0 when the unit is
        // mg/dL.
        var defaultValue = mWeight
        if (intUnits == 1) {
            defaultValue = mWeight
        } else if (intUnits == 2) {
            defaultValue = mmgWeight
        }
        // With no positive μmol/L reading, the picker opens at a default of 103 μmol/L or 5 mg/dL;
        // 103 / 17.1 is about 6.0 mg/dL.
        defaultValue = if (mWeight <= 0) {
            if (intUnits == 1) {
                103.0f
            } else if (intUnits == 2) {
                5.0f
            } else {
                defaultValue
            }
        } else {
            defaultValue
        }

        val select = JaundiceSelectDialog(defaultValue)
        select.show(supportFragmentManager, "jaundiceSelectDialog")
        select.setUnit(intUnits, unitString)
        select.setJaundiceSelects(object : JaundiceSelectDialog.JaundiceSelect {
            // The confirmed value is in the active unit and the other field is derived, for
            // example 100 μmol/L / 17.1 = 5.847…, rounded half-up to 5.8 mg/dL.
            override fun OnClickListener(jaundice: Float) {
                if (intUnits == 1) {
                    mWeight = jaundice
                    // μmol/L -> mg/dL
                    mmgWeight = BigDecimal("" + jaundice).divide(
                        BigDecimal("17.1"),
                        1,
                        RoundingMode.HALF_UP
                    ).toFloat()
                } else {
                    // mg/dL to μmol/L, rounded to one decimal, for example 5.8 × 17.1 = 99.18,
                    // which becomes 99.2.
                    mWeight =
                        BigDecimal("" + jaundice).multiply(BigDecimal("17.1"))
                            .setScale(1, RoundingMode.HALF_UP).toFloat()
                    mmgWeight = jaundice
                }
                binding.weightDirectionView.setSugerValue(jaundice)
            }

            // The scrolled value is in the current unit and both fields are kept in step.
            override fun setValueChangeListener(jaundice: Float) {
                if (intUnits == 1) {
                    mWeight = jaundice
                    // μmol/L -> mg/dL
                    mmgWeight = BigDecimal("" + jaundice).divide(
                        BigDecimal("17.1"),
                        1,
                        RoundingMode.HALF_UP
                    ).toFloat()
                } else {
                    mWeight =
                        BigDecimal("" + jaundice).multiply(BigDecimal("17.1"))
                            .setScale(1, RoundingMode.HALF_UP).toFloat()
                    mmgWeight = jaundice
                }
                // The gauge receives the raw value in the active unit, just as setUnit would give
                // it.
                binding.weightDirectionView.setSugerValue(jaundice)
            }
        })
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context?,
            newbornId: String?,
            intUnits: Int?
        ) {

            // Both extras are read back in initData; newbornId also selects the cached value
            // there.
            context?.startActivity(Intent(context, JaundiceRecordActivity::class.java)
                .putExtra(
                    "newbornId",
                    newbornId
                ).putExtra("intUnits",intUnits))
        }


    }
}
