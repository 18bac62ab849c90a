/*
 * Screen for manually entering four fetal measurements (bpd, hc, ac, fl) together with a
 * gestational week and day, then saving them through the view model. At startup the week and day
 * come from the account's pregnancy info and are clamped. Only an in-range week triggers a range
 * request, whose results come back as "min~max" hints on the matching fields. Each field's watcher
 * trims input to one decimal place and re-checks whether confirm is enabled. Confirm builds a
 * MonitorData wrapping a Monitor wrapping a Data, and the close signal then sets a result and
 * finishes.
 */
package com.daltalix.fhrinstruments.main.tools.fetusweight

import android.content.Context
import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.HealNumPickNewDialog
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.utils.TextWatcherBridge
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.databinding.ActivityFetusWeightManualRecordingLayoutBinding
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.main.vm.HomeOtherViewModule

/**
 * 胎儿体重-手动录入
 */
class FetusWeightManualRecordingActivity : BaseNewVMActivity<ActivityFetusWeightManualRecordingLayoutBinding, HomeOtherViewModule>(ActivityFetusWeightManualRecordingLayoutBinding::inflate) {

    /**
     * Shared state: set in initDataVB and by the picker dialog, then read by the confirm handler
     * and used as the dialog's starting position.
     */
    var week = 0
    var day = 0

    override fun viewModelClass(): Class<HomeOtherViewModule> {
        return HomeOtherViewModule::class.java
    }

    override fun ActivityFetusWeightManualRecordingLayoutBinding.initDataVB() {
        week = AccountHelper.pregnancyInfo?.week ?: 0
        // The stored day is a Long and is narrowed to Int here; missing pregnancy info gives 0.
        day = (AccountHelper.pregnancyInfo?.day ?: 0L).toInt()

        // Out-of-range weeks are clamped with the day reset and no range request is made. Example:
        // week 12 day 3 shows 14周0天 and the hints keep their layout values until a week is picked;
        // week 42 shows 40周0天.
        if (week < 14) {
            week = 14
            day = 0
            tvWeekDay.text = "${week}周${day}天"
        } else if (week > 40) {
            week = 40
            day = 0
            tvWeekDay.text = "${week}周${day}天"
        } else {
            tvWeekDay.text = "${week}周${day}天"
            mViewModel.getEfwRange(week)
        }
    }

    override fun ActivityFetusWeightManualRecordingLayoutBinding.initViewVB() {
        setTopTitle("添加估重记录")
        // Runs once before any typing, so the button starts disabled until all four fields have
        // text.
        setBtnBgColor()
        //输入框监听
        ediText1.addTextChangedListener(MyTextChangeListener())
        ediText2.addTextChangedListener(MyTextChangeListener())
        ediText3.addTextChangedListener(MyTextChangeListener())
        ediText4.addTextChangedListener(MyTextChangeListener())

        //周数选择
        btnWeekDay.setOnClickListener {
            showNumPickDialog(this)
        }

        //确定保存
        btnConfirm.setOnClickListener {
            // The week is checked before any field is parsed; week 41 passes this check, which
            // matches the picker's maximum of 41.
            if (week < 14 || week > 41) {
                "范围为14-40周".toast()
                return@setOnClickListener
            }
            val monitorData = MonitorData()
            // Each currentTimeMillis call is separate, so beginTime, endTime, version and
            // recordTime can differ by a few milliseconds; all but recordTime are stored as
            // strings.
            monitorData.beginTime = System.currentTimeMillis().toString()
            monitorData.endTime = System.currentTimeMillis().toString()
            monitorData.businessId = 16
            monitorData.collectionType = 1
            monitorData.version = System.currentTimeMillis().toString()
            monitorData.week = week
            monitorData.day = day

            val data = Data()
            data.recordTime = System.currentTimeMillis()
            val bpd = ediText1.text.toString().toFloatOrNull()
            val hc = ediText2.text.toString().toFloatOrNull()
            val ac = ediText3.text.toString().toFloatOrNull()
            val fl = ediText4.text.toString().toFloatOrNull()
            // toFloatOrNull yields null for text such as "." alone, and any single null stops the
            // save with a toast so nothing is sent.
            if (bpd == null || hc == null || ac == null || fl == null) {
                "请输入正确的数值".toast()
                return@setOnClickListener
            }
            data.bpd = bpd
            data.hc = hc
            data.ac = ac
            data.fl = fl
            val monitor = Monitor()
            monitor.data = data
            monitorData.monitorData = monitor
            // The save result is not read here; completion arrives through closeLiveData in
            // observe.
            mViewModel.saveOrUpdateMonitorData(monitorData)
        }
    }

    override fun observe() {
        super.observe()
        with(mViewModel) {
            // The caller receives result code 666 when the save completes, and the screen closes.
            closeLiveData.observe(this@FetusWeightManualRecordingActivity, {
                setResult(666)
                finish()
            })
            getEfwHomePageDataLiveData.observe(this@FetusWeightManualRecordingActivity, {
                // A null list leaves the hints unchanged, and entries whose type matches none of
                // the four keys are ignored.
                if (binding != null && it != null) {
                    for (result in it) {
                        when (result.type) {
                            "bpd" -> {
                                val minPercentile =
                                    result.minPercentile;val maxPercentile = result.maxPercentile
                                binding.ediText1.hint =
                                    "${minPercentile}~${maxPercentile}"
                            }
                            "hc" -> {
                                val minPercentile =
                                    result.minPercentile;val maxPercentile = result.maxPercentile
                                binding.ediText2.hint =
                                    "${minPercentile}~${maxPercentile}"
                            }
                            "ac" -> {
                                val minPercentile =
                                    result.minPercentile;val maxPercentile = result.maxPercentile
                                binding.ediText3.hint =
                                    "${minPercentile}~${maxPercentile}"
                            }
                            "fl" -> {
                                val minPercentile =
                                    result.minPercentile;val maxPercentile = result.maxPercentile
                                binding.ediText4.hint =
                                    "${minPercentile}~${maxPercentile}"
                            }
                        }
                    }
                }
            })
        }
    }

    private fun showNumPickDialog(binding: ActivityFetusWeightManualRecordingLayoutBinding) {
        // The lambda parameters shadow the fields, so this. is needed to write the activity's week
        // and day; picking a week always refetches the ranges.
        val dialog = HealNumPickNewDialog { week, day ->
            this.week = week
            this.day = day
            binding.tvWeekDay.text = "${this.week}周${this.day}天"
            mViewModel.getEfwRange(this.week)
        }
            .setTitle("周", "天")
            .setMinNum(14, 0)
            .setMaxNum(41, 7)
            .setCurrentPosition(week, day)
        dialog.show(supportFragmentManager, "HealNumPickDialog")
    }

    /**
     * 设置确定按钮可用状态
     */
    fun ActivityFetusWeightManualRecordingLayoutBinding.setBtnBgColor() {
        // The button is first reset to disabled and unselected, and is re-enabled only when all
        // four trimmed fields are non-empty, so whitespace-only input counts as empty.
        btnConfirm.isEnabled = false
        btnConfirm.isSelected = false
        if (TextUtils.isEmpty(ediText1.text.toString().trim()) ||
            TextUtils.isEmpty(ediText2.text.toString().trim()) ||
            TextUtils.isEmpty(ediText3.text.toString().trim()) ||
            TextUtils.isEmpty(ediText4.text.toString().trim())
        ) {
            return
        } else {
            btnConfirm.isEnabled = true
            btnConfirm.isSelected = true
        }
    }

    //输入框监听
    private inner class MyTextChangeListener : TextWatcherBridge() {
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            //保持一位小数点
            if (s != null) {
                // The pattern allows digits, an optional dot and at most one digit after it.
                // Example: "12.34" fails, splits into "12" and "34", and because the second part
                // has two digits the last character is removed, leaving "12.3". Editing the
                // Editable here re-enters afterTextChanged on the new text.
                if (!s.toString().matches("^\\d*\\.?\\d{0,1}$".toRegex())) {
                    val sp = s.toString().split('.')
                    if (sp.size > 1 && sp[1].length > 1) {
                        s.delete(s.length - 1, s.length)
                    }
                }
            }
            // Runs after any trimming, so the button state reflects the final text.
            binding.setBtnBgColor()
        }
    }

    companion object {

        /**
         * With a null context the intent is still built, but no activity is started.
         */
        fun start(context: Context?) {
            val intent = Intent(context, FetusWeightManualRecordingActivity::class.java)
            context?.startActivity(intent)
        }
    }
}
