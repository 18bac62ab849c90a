/*
 * Shows one weight-monitoring record and lets the user delete it or add missing hospital details.
 * start() packs the record identity into an Intent, and initData fills the fields from the launch
 * URI's query parameters when a data URI is present. initData then asks HomeHealthViewModel for
 * the record and, if allowed, for hospital integration info. observe() wires the LiveData results
 * back into the views: record data fills the screen, a delete result closes it, and missing
 * hospital data opens an input dialog whose value is saved into the account's pregnancy info.
 */
package com.daltalix.fhrinstruments.homehealth.weight.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.HospitalIntegrationInfo
import com.daltalix.common.dialog.JumperEditDialog
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.Utils
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityWeightMonitorResultBinding
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.WeightHome
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel

/**
 * ReplaceWith lets the IDE offer MonitorDetailActivity as the substitute wherever this class is
 * still used.
 */
@Deprecated("迁移到 MonitorDetail 界面了",ReplaceWith("MonitorDetailActivity"))
class WeightMonitorResultActivity :
    BaseVMActivity<ActivityWeightMonitorResultBinding, HomeHealthViewModel>(
        ActivityWeightMonitorResultBinding::inflate
    ) {

    companion object {
        @JvmStatic
        fun start(
            context: Context?,
            newbornId: String? = null,
            pregnantId: String? = null,
            type: Int,
            monitorId: String?,
            showHospitalIntegrationInfo: Boolean? = true
        ) {
            val intent = Intent(context, WeightMonitorResultActivity::class.java)
                .putExtra("newbornId", newbornId)
                .putExtra("pregnantId", pregnantId)
                .putExtra("type", type)
                .putExtra("monitorId", monitorId)
                .putExtra("showHospitalIntegrationInfo", showHospitalIntegrationInfo)
            // When context is null, the safe call skips startActivity and nothing is launched.
            context?.startActivity(intent)
        }
    }

    @JvmField
    var newbornId: String? = null
    @JvmField
    var pregnantId: String? = null
    @JvmField
    var type = 0

    @JvmField
    var monitorId: String? = null
    /**
     * Holds the latest record from weightHomePageDataLiveData; the observer reads its fields back
     * while filling the views.
     */
    var result: WeightHome? = null
    @JvmField
    var showHospitalIntegrationInfo: Boolean? = true

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }


    //设置正常偏低偏高
    var map = mutableMapOf(
        1 to com.daltalix.common.R.drawable.bg_57dea6_round,
        2 to com.daltalix.common.R.drawable.bg_fbab2d_round,
        3 to com.daltalix.common.R.drawable.bg_fc524d_round
    )


    //设置正常偏低偏高
    var mapColor = mutableMapOf(
        1 to com.daltalix.common.R.color.nowmal,
        2 to com.daltalix.common.R.color.high,
        3 to com.daltalix.common.R.color.low
    )

    override fun observe() {
        super.observe()
        // Each emission rewrites the whole result area, so a repeated fetch simply refreshes the
        // screen.
        mViewModel.weightHomePageDataLiveData.observe(this) {
            result = it
            binding.weightCon.visibility = View.VISIBLE
            binding.tvValue.visibility = View.VISIBLE
            binding.tvValue.text = result?.weight.toString()
            binding.tvBmi.text = "BMI " + result?.bmi.toString()
            // monitorResultsId picks the status background from map: for example, 2 gives
            // bg_fbab2d_round. Any other id, or null, leaves the background unchanged.
            val color = map.get(it?.monitorResultsId)
            color?.let {
                binding.tvStatus.background = resources.getDrawable(color)
            }
            //pregnancyTimes 为 3 时数值使用灰色字体，否则使用接口返回的颜色
            if ( it?.pregnancyTimes == 3) {
                binding.tvValue.setTextColor(Color.parseColor("#6c696a"))
                binding.tvUnit.setTextColor(Color.parseColor("#6c696a"))
            } else {
                // The server colour string must be in a form Color.parseColor accepts, such as
                // "#RRGGBB".
                val color = it!!.color
                binding.tvValue.setTextColor(Color.parseColor(color))
                binding.tvUnit.setTextColor(Color.parseColor(color))
            }

            // Runs after weightCon and tvStatus are made visible above, so setPregnantView can
            // hide them again for non-pregnant states.
            setPregnantView(it!!)

            binding.tvLowValue.setTextSize(Tools.sp2px(this,5f).toFloat())
            if (result?.increasedWeight != null) {
                binding.tvLowValue.setText(result?.increasedWeight)
            } else {
                binding.tvLowValue.setText("--")
            }
            binding.tvHighValue.setTextSize(Tools.sp2px(this,5f).toFloat())
            if (result?.recommend != null ) {
                // Strips the unit from the recommended range because it is shown separately, e.g.
                // "11-16kg" becomes "11-16".
                if (result?.recommend?.contains("kg") == true) {
                    binding.tvHighValue.text = result?.recommend?.replace("kg", "")
                }else{
                    binding.tvHighValue.text = result?.recommend
                }
            } else {
                binding.tvHighValue.text = "--"
            }
            // The empty-string check keeps toLong from being called on "", and a null time leaves
            // tvTime untouched.
            if (result?.recordTime != null && result?.recordTime != "") {
                binding.tvTime.text = Tools.getYearMonthHourMin(result?.recordTime?.toLong() ?: 0)
            }

        }

        // This LiveData carries the delete result here. On true, it posts refresh_monitor so
        // listening screens reload before this one closes.
        mViewModel.addDietLiveData.observe(this) {
            if (it == true) {
                toast("删除成功")
                LiveEventBus.get<Boolean>("refresh_monitor").post(true)
                finish()
            }
        }

        val savePregnancyInfo = mViewModel.savePregnancyInfo
        // Every emission shows the save toast, whatever value it carries.
        savePregnancyInfo.observe(this) {
            toast("保存成功")
        }

        mViewModel.hospitalIntegrationInfoData.observe(this){
            doHospitalIntegrationInfo(it)
        }

    }

    /**
     * The dialog opens only when data exists and its pregnantValue is null or empty, meaning the
     * hospital value has not been filled yet.
     */
    private fun doHospitalIntegrationInfo(data: HospitalIntegrationInfo?) {
        if (data == null) {
            return
        }
        if (data.pregnantValue != null && data.pregnantValue?.isNotEmpty() == true) {
            return
        }
        showHospitalIntegrationDialog(data)
    }

    /**
     * data.code chooses both the input hint and, on submit, which pregnancy-info field receives
     * the typed value.
     */
    private fun showHospitalIntegrationDialog(data: HospitalIntegrationInfo?) {
        val hint = Utils.getHospitalIntegrationHint(data?.code)
        var dialog = JumperEditDialog(
            "完善信息",
            "完善信息后有助于同步医院信息提供更精准科学的健康服务",
            "确定",
            "取消",
            false,
            null,
            true,
            hint
        )
        dialog.setJumperDialogBinds(object : JumperEditDialog.JumperDialogBind {
            override fun onSubmit(){
                val hospitalIntegrationData = dialog.tvEditText?.text?.toString()
                // Empty input keeps the dialog open and repeats the hint as a toast.
                if (hospitalIntegrationData.isNullOrEmpty()) {
                    toast(hint)
                    return
                }
                dialog.dismiss()
                // The object from AccountHelper.pregnancyInfo is filled in place and then passed
                // to modifyPregnancyInfo.
                val pregnancyInfo = AccountHelper.pregnancyInfo
                builderHospitalIntegrationData(data?.code,hospitalIntegrationData,pregnancyInfo)
                mViewModel.modifyPregnancyInfo(pregnancyInfo)
            }
            override fun onCancel() {
            }
        })
        dialog.show(supportFragmentManager, "fetalHeartBindDialog")
    }

    /**
     * Maps each known code to one PregnancyInfo field, e.g. "OUTPATIENT_NO" sets outpatientNo. An
     * unknown code or a null pregnancyInfo changes nothing.
     */
    public fun builderHospitalIntegrationData(code: String?,value: String?, pregnancyInfo: PregnancyInfo?){
        if ("NO" == code) {
            pregnancyInfo?.let {
                it.no = value
            }
        } else if ("BE_HOSPITALIZED_NO" == code) {
            pregnancyInfo?.let {
                it.beHospitalizedNo = value
            }
        } else if ("OUTPATIENT_NO" == code) {
            pregnancyInfo?.let {
                it.outpatientNo = value
            }
        } else if ("PATIENT_ID_CARD" == code) {
            pregnancyInfo?.let {
                it.patientIdCard = value
            }
        } else if ("PATIENT_REGISTER_NUMBER" == code) {
            pregnancyInfo?.let {
                it.patientRegisterNumber = value
            }
        }
    }

    /**
     * showStatus 2 is the only case that shows the status badge and the weight range. Values
     * outside 1 to 4 leave the views as they are.
     */
    private fun setPregnantView(it: WeightHome?) {
        when (it?.showStatus) {
            1 -> {
                binding.weightCon.visibility = View.GONE
                binding.tvStatus.visibility = View.GONE
                binding.tvPregnant.text = "当前孕育状态：备孕中  \n\n由于您目前是备孕状态，暂时无法提供孕期体重增长范围建议。\n "
                binding.tvDp.text = "持续保持健康的生活方式更有利于体重的控制，体重控制应成为一种生活理念。"
            }
            2 -> {
                binding.tvStatus.visibility = View.VISIBLE
                binding.weightCon.visibility = View.VISIBLE
                binding.tvPregnant.text = "当前孕育状态：怀孕中"
                binding.tvStatus.text = it.monitorResults
                binding.tvDp.text = it.recommendStr
            }
            3 -> {
                binding.tvStatus.visibility = View.GONE
                binding.weightCon.visibility = View.GONE
                binding.tvPregnant.text = "当前孕育状态：已分娩  \n\n由于您目前是已分娩状态，暂时无法提供孕期体重增长范围建议。\n"
                binding.tvDp.text = "持续保持健康的生活方式更有利于体重的控制，体重控制应成为一种生活理念。"
            }
            4 -> {
                binding.tvStatus.visibility = View.GONE
                binding.weightCon.visibility = View.GONE
                binding.tvPregnant.text = "当前孕育状态：怀孕中  \n\n由于您目前是多胎且孕前BMI小于18.5，暂时无法提供孕期体重增长范围建议。\n"
                binding.tvDp.text = "持续保持健康的生活方式更有利于体重的控制，体重控制应成为一种生活理念。"
            }
        }
        //pregnancyTimes 为 3 时隐藏状态和体重范围，只展示建议
        if (it?.pregnancyTimes == 3){
            binding.tvStatus.visibility = View.GONE
            binding.weightCon.visibility = View.GONE
            binding.tvDp.text = it.recommendStr
        }
    }


    override fun initData() {
        // Each query parameter overrides its field only when present, so missing parameters keep
        // earlier values.
        intent?.data?.let { uri ->
            uri.getQueryParameter("monitorId")?.let {
                monitorId = it
            }
            uri.getQueryParameter("newbornId")?.let {
                newbornId = it
            }
            uri.getQueryParameter("pregnantId")?.let {
                pregnantId = it
            }
            uri.getQueryParameter("type")?.let {
                // A non-numeric type is ignored, leaving type at its previous value, 0 by default.
                try {
                    type = it.toInt()
                } catch (e: Exception) {
                }
            }
            uri.getQueryParameter("showHospitalIntegrationInfo")?.let {
                // Only the exact string "1" enables the hospital prompt; any other value disables
                // it.
                showHospitalIntegrationInfo = it == "1"
            }
        }

        setToptitleBack(resources.getColor(R.color.white))
        // The request is fired before the title is set up; its result arrives later through the
        // observer in observe().
        getWeightHomePageData()

        setTopTitle("体重结果")
        binding.imgBg.setBackgroundResource(com.daltalix.common.R.mipmap.monitor_result_weight)
        setRight()

        if (showHospitalIntegrationInfo == true) {
            // With no stored pregnancy info, an empty id is sent.
            mViewModel.getHospitalPregnantDataSyncBo(AccountHelper.pregnancyInfo?.id ?: "")
        }
    }
    private fun setRight() {

        setRightText(R.string.delete, resources.getColor(com.daltalix.common.R.color.toptitle)) {
            //删除当前记录
            showDeleteDialog()
        }
    }


    private fun showDeleteDialog() {
        val dialog = MessageDialog()
            .setMessage("确定要删除记录吗")
            .isCancelable(false)
            .setLeftBtn("取消")
            .setRightBtn("确定") {
                // The dialog closes first. With a null monitorId nothing is deleted; otherwise the
                // result returns through addDietLiveData.
                it.dismiss()
                //删除当前记录
                monitorId?.let { id ->
                    mViewModel.delMonitorDataByMonitorId(id, true)
                }
            }
        dialog.show(supportFragmentManager, "MessageDialog")
    }


    private fun getWeightHomePageData() {
        val data = SugarHomePageData()
        // The request reuses SugarHomePageData with businessId 4 and the current monitorId, which
        // stays null if no id was supplied.
        data.businessId = 4
        data.monitorId = monitorId
        mViewModel.getWeightHomePageData(data)
    }
}
