/*
 * Shows the preterm fetal-heart home screen: a two-column grid of feature tiles, a record shortcut
 * in the top bar and a monitor button that checks pregnancy data before asking for a bound device.
 * Pressing the button runs monitorHeart, which opens a dialog or calls loadData. The view model's
 * equipmentByOneLiveData delivers the result to observe, which starts the monitor screen with the
 * device's Bluetooth name or sends the user to device selection. The shared
 * AccountHelper.pregnancyInfo drives the checks, and a bus event can repeat the device lookup.
 */
package com.daltalix.fhrinstruments.premature.home

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.ui.healthrecords.HealthRecordPregnancyNewActivity
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityPrematureHomeBinding
import com.daltalix.common.widget.FetalHeartBindDialog
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity
import com.daltalix.fhrinstruments.premature.home.adapter.PrematureHomeAdapter
import com.daltalix.fhrinstruments.premature.home.viewmodel.PrematureHomeViewModel
import com.daltalix.fhrinstruments.premature.monitor.PrematureMonitorActivity
import com.daltalix.fhrinstruments.premature.record.PrematureRecordActivity
import java.text.SimpleDateFormat
import java.util.Date

class PrematureHomeActivity :
    BaseNewVMPregnancyActivity<ActivityPrematureHomeBinding, PrematureHomeViewModel>(
        ActivityPrematureHomeBinding::inflate
    ), View.OnClickListener {

    /**
     * Holds the six PrematureHome entries that initData22 puts in the grid.
     */
    private val mAdapter = PrematureHomeAdapter()

    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, PrematureHomeActivity::class.java)
            context?.startActivity(intent)
        }
    }

    override fun viewModelClass(): Class<PrematureHomeViewModel> {
        return PrematureHomeViewModel::class.java
    }

    /**
     * Called from initViewVB, so the top bar, grid and button listener are set up once the binding
     * exists.
     */
    fun initData22() {
        setTopTitle(R.string.early_heart)
        cancel = false
        setToptitleBack(
            resources.getColor(
                R.color.white
            )
        )
        setRightTextGone(true)
        setRightText(
            R.string.heart_record,
            resources.getColor(com.daltalix.common.R.color.toptitle),
            object : View.OnClickListener {
                override fun onClick(view: View?) {

                    PrematureRecordActivity.start(this@PrematureHomeActivity)

                }
            })
        // Two columns, so the six entries fill three rows.
        var layoutManager = GridLayoutManager(this@PrematureHomeActivity, 2) // 2是列数
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = mAdapter
        mAdapter.setNewInstance(
            mutableListOf(
                PrematureHomeConstant.PrematureHome.ZERO_RADIATION,
                PrematureHomeConstant.PrematureHome.BLUETOOTH_APP,
                PrematureHomeConstant.PrematureHome.HIGH_SENSITIVITY_PROBE,
                PrematureHomeConstant.PrematureHome.PRECISE_MEASUREMENT,
                PrematureHomeConstant.PrematureHome.CURVE_DUAL_MODE,
                PrematureHomeConstant.PrematureHome.CLOUD_RECORDING,
            )
        )
        binding.monitorHeart.setOnClickListener {
            monitorHeart()
        }
    }

    override fun ActivityPrematureHomeBinding.initViewVB() {
        initData22()
    }

    override fun observe() {
        super.observe()
        mViewModel.apply {
            // A non-null result opens the monitor for that device; null opens device selection
            // with the arguments 9 and 0.
            equipmentByOneLiveData.observe(this@PrematureHomeActivity) {
                it?.let {
                    goPrematureMonitorActivity(it.bluetoothName)
                } ?: kotlin.run {
                    SelectDeviceActivity.start(this@PrematureHomeActivity, 9, 0)
                }

            }
            equipmentByOneFailLiveData.observe(this@PrematureHomeActivity) {
            }
            LiveEventBus.get<Any>("action.fetal.heart.refrensh")
                .observe(this@PrematureHomeActivity) {
                    // Only a Boolean true payload repeats the device lookup; anything else is
                    // ignored.
                    if (it is Boolean && it)
                        loadData()

                }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.monitor_heart -> {}
            else -> {}
        }
    }

    private fun monitorHeart() {
        val lastMenstrual = AccountHelper.pregnancyInfo?.status
        // A missing status or any status other than 0 stops here with the record dialog, so only
        // status 0 reaches the week check.
        if (lastMenstrual == null || lastMenstrual != 0) {
            showUpdatePregnancyInfoDialog()
            return
        }

        //先从孕档案中取最后一次末次月经时间
        var date =
            AccountHelper.pregnancyInfo?.lastMenstrual?.let {
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(it)
            }
                ?: Date()
        //算出多少周
        val week = (((System.currentTimeMillis() - date.time) / 86400000) / 7).toInt()
        //大于等于32周
        if (week >= 32) {
            showHeartDialog()
            return
        }
        //小于32周，直接查询设备是否绑定
        loadData()
    }

    private fun showUpdatePregnancyInfoDialog() {
        val dialog = FetalHeartBindDialog(
            "提示",
            "恭喜您晋级为孕妈，请填写怀孕中档案再测胎心",
            "建档",
            "取消"
        )
        dialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                val newStatus = 0
                val pregnancyInfo = AccountHelper.pregnancyInfo
                // With status 1, a new record carrying only the hospital fields and status 0 is
                // opened instead of the stored one.
                if (pregnancyInfo != null && pregnancyInfo.status == 1) {
                    var pregnancyNow: PregnancyInfo = PregnancyInfo(
                        hospitalId = pregnancyInfo.hospitalId,
                        hospitalName = pregnancyInfo.hospitalName,
                        status = newStatus
                    )
                    HealthRecordPregnancyNewActivity.start(
                        this@PrematureHomeActivity,
                        pregnancyNow,
                        newStatus
                    )
                    return
                }
                // Otherwise the shared account record's status is set to 0 in place before it is
                // passed on.
                pregnancyInfo?.status = newStatus
                HealthRecordPregnancyNewActivity.start(
                    this@PrematureHomeActivity,
                    pregnancyInfo,
                    newStatus
                )
            }

            override fun onCancel() {
            }
        })
        dialog.show(supportFragmentManager, "showHeartDialog")

    }

    private fun showHeartDialog() {
        val dialog = FetalHeartBindDialog(
            "提示",
            "您的孕周大于32周，为保证胎儿的健康和安全，请使用远程胎心监护仪测胎心，享受24小时胎心解读服务。",
            "知道了",
            ""
        )
        dialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
            // Confirming still runs the device lookup, so 32 weeks or more only adds this dialog
            // step.
            override fun onSubmit() {
                //直接查询设备是否绑定
                loadData()
            }

            override fun onCancel() {
            }
        })
        dialog.show(supportFragmentManager, "showHeartDialog")

    }


    private fun goPrematureMonitorActivity(bluetoothName: String) {
        PrematureMonitorActivity.start(this@PrematureHomeActivity, bluetoothName)
    }

    override fun ActivityPrematureHomeBinding.initDataVB() {
    }

    private fun loadData() {
        // The loading indicator shows first, and the result comes back through the
        // equipmentByOneLiveData observer.
        showLoading()
        mViewModel.getEquipmentByOne(9)
    }


}
