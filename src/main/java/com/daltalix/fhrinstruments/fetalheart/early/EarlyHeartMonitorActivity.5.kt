package com.daltalix.fhrinstruments.fetalheart.early

import android.app.NotificationManager
import android.bluetooth.BluetoothDevice
import android.view.View
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.chart.detail.FetalRecords
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.upload.FetalRecord
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.data.FHRInfo
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.dialog.AddEmergencyContactDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalheartEditBindDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel

@Suppress("DEPRECATION")
class EarlyHeartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>() {
    /**
     * Kept apart from autoFetalList, though both lists always receive the same records and are
     * cleared together.
     */
    private val fetalMoveAutoList: ArrayList<FetalRecord> = ArrayList()
    /**
     * These timers are in seconds. Each refreshText call while recording adds 0.5, which matches
     * the 120 points per minute used for the reminder below.
     */
    private var fh_duration = 0.0
    private var toco_duration = 0.0
    private val upper_Limit: Int = 250
    private val lower_Limit: Int = 110
    private val warning_Time: Int = 10
    private val base_value: Int = 100
    private var toco_period = 0.0
    private var toco_period_temp = 0.0
    private var toco_count: Int = 0
    internal var mFhrData: FHRInfo? = null
    private val autoFetalList: ArrayList<FetalRecord> = ArrayList()
    private var AutoFetal: Int = 0
    /**
     * The last slot of fhr and Toco is always unwritten. A sample goes into the last index and
     * then the array grows by one, so after 3 samples the size is 4.
     */
    private var fhr: IntArray = IntArray(1)
    private var Toco: IntArray = IntArray(1)
    private var alarm: Int = 0
    internal lateinit var chartView: FHRAndTocoScrollLineView
    private var recordingMode: Int = 0
    private var isAutomatic: Int = 0
    private var isfhrAutomatic: Int = 1
    private var testState: Int = 1
    private var isRecord = false
    private var fetalMoveOnceAuto: String = ""
    private var manager: NotificationManager? = null
    var addEmergencyContactDialog: AddEmergencyContactDialog? = null

    var isFristSave = false
    var monitorDataDao: MonitorDataDao? = null

    override fun observe() {
        super.observe()
        val viewModel = mViewModel
        viewModel.monitorFailLiveData.observe(this, object : Observer<String> {
            override fun onChanged(t: String) {
                // On failure the record is logged and kept locally before leaving. The first
                // failure inserts it, and later ones update the row found by the startTime string.
                saveMonitorFailLog()
                setLocalDate()
                if (isFristSave) {
                    monitorDataDao?.insertAll(monitorDatas)
                    isFristSave = false
                } else {
                    val localData = monitorDataDao?.getByUserId(startTime.toString())
                    localData?.let {
                        setLocalDates(localData)
                        monitorDataDao?.updateAll(localData)
                    }
                }
                backActivity()
            }

        })

        viewModel.monitorLiveData.observe(this) {
            // Any code other than 200 falls back to real-time mode on.
            if (it.code == 200) {
                it.data?.let { it1 ->
                    getEquipmentByOne(it1.id!!.toInt())
                    // A null bindTime also counts as bound, because null != 0.
                    isBind = it1.bindTime?.toInt() != 0
                    realtimeSwitch = it1.realtimeSwitch!! == "on"
                }
            } else {
                realtimeSwitch = true
            }
        }
        viewModel.equipmentByOneLiveData.observe(this) { list ->
            if (list != null) {
                binding.llDeviceHeader.deviceName.text = list?.equipmentSeat + "-" + list.equipmentCode
                binding.llDeviceHeader.deviceBind.text = "解绑"
                binding.llDeviceHeader.tvBatteryStatus.visibility = View.VISIBLE
                binding.llDeviceHeader.pbBle.visibility = View.GONE
                binding.llDeviceHeader.ivBatteryStatus.visibility = View.VISIBLE
                binding.llDeviceHeader.deviceHelp.text =
                    "本次记录将成为档案中宝宝第" + list.countFH + "份电子脉象记录"
                binding.llDeviceHeader.deviceNow.visibility = if (BleOperateManager.getInstance().isConnected()) View.VISIBLE else View.INVISIBLE
                binding.llDeviceHeader.tvBatteryStatus.visibility = if (BleOperateManager.getInstance().isConnected()) View.VISIBLE else View.GONE
                binding.llDeviceHeader.ivBatteryStatus.visibility = if (BleOperateManager.getInstance().isConnected()) View.VISIBLE else View.GONE
            }
        }

        viewModel.equipmentByOneFaileLiveData.observe(this) {
            binding.llDeviceHeader.deviceName.text = "连接失败"
            binding.llDeviceHeader.pbBle.visibility = View.GONE
            binding.llDeviceHeader.deviceNow.visibility = View.INVISIBLE
            binding.llDeviceHeader.deviceHelp.text = getString(R.string.cannot_init)
        }
        viewModel.anyLiveData.observe(this) {
            if (it.code == 200) {
                // The toast reads isBind as it stands when the response arrives.
                if(isBind){
                    ToastUtils.showToast("绑定成功")
                }else{
                    ToastUtils.showToast("解绑成功")
                }

                // Fetching the monitor again refreshes the bind state and the device header.
                getMonitor(getArguments().customerId!!)

            }
        }
        viewModel.equipmentListLiveData.observe(this) {
            if (it.list!=null){
                it?.let {  l->
                    if(l != null) {
                        l.list ?. let { list ->
                            for (element in list) {
                                if (element.type == 1) {
                                    isBind = true
                                    binding.llDeviceHeader.deviceBind.setText(R.string.manager)
                                    binding.llDeviceHeader.deviceName.setText("设备未连接，正在尝试连接设备...")
                                    binding.llDeviceHeader.deviceHelp.setText("寻找设备中，设备需开机")
                                    binding.llDeviceHeader.deviceNow.setText("")
                                    binding.llDeviceHeader.pbBle.visibility = View.VISIBLE
                                    return@observe
                                }
                                binding.llDeviceHeader.deviceBind.setText(R.string.debinding)
                                binding.llDeviceHeader.deviceName.setText(R.string.not_bound_device)
                                binding.llDeviceHeader.deviceHelp.setText("立即绑定，帮助您精准测量")
                                binding.llDeviceHeader.deviceNow.setText("")
                                binding.llDeviceHeader.pbBle.visibility = View.GONE
                            }
                        }

                    }

                }
            }
        }

        viewModel.realTimeLiveData.observe(this) {
            realtimeSwitch = it
        }

        viewModel.getServiceConfigByCodeLiveData.observe(this) {
            mkServiceConfigVOIntent = it
        }

        LiveEventBus
                .get("action.fetal.heart.refrensh")
                .observe(this) { any ->
                    if (any is Boolean) {
                        // Only a true value reopens the permission flow, and any other payload is
                        // ignored.
                        if (any) {
                            permissionDialog()
                        }
                    }
                }
        LiveEventBus
                .get("sync_emergency_status")
                .observe(this, object : Observer<Any> {
                    override fun onChanged(any: Any?) {
                        if (any is Boolean) {
                            if (any) {
                                // The emergency contact dialog is closed before the permission
                                // flow is shown again.
                                addEmergencyContactDialog?.dismiss()
                                permissionDialog()

                            }
                        }
                    }


                })
    }

    internal fun refreshText() {
        val fhr = mFhrData!!.fhr
        showData(fhr, mFhrData!!.toco)
        val blueSignValue = mFhrData!!.blueSignValue

        // The chart gets every sample. Fetal counts, sample storage and alarm timers update only
        // while recording.
        if (!isRecord) {
            return
        }

        val afmTotal = mFhrData!!.getafmTotal()
        // A total of zero clears both lists. Any other change adds exactly one record, even if the
        // total moved by more than one.
        if (afmTotal != AutoFetal && isAutomatic == 1) {
            AutoFetal = afmTotal
            if (AutoFetal == 0) {
                autoFetalList.clear()
                fetalMoveAutoList.clear()
            } else {
                autoFetalList.add(FetalRecord(getTestTimeString()))
                fetalMoveAutoList.add(FetalRecord(getTestTimeString()))
            }
            setFetalMoveUiAuto()
            fetalMoveOnceAuto = getTestTimeString()
            // The chart is given a new list, typed as FetalRecords, that holds the automatic
            // records.
            var records1: ArrayList<FetalRecords> = ArrayList()
            for (record: FetalRecord in autoFetalList){
                records1.add(record)
            }

            chartView.notifyAuto(records1)

        }
        isShowToco()
        if (is300DDevice()) {
            // With isfhrAutomatic at 1, the manual fetal movement button is hidden.
            val isAutoResult = isfhrAutomatic
            if (isAutoResult == 1) {
                binding.TvFetalMove.visibility = View.GONE
            } else {
                binding.TvFetalMove.visibility = View.VISIBLE
            }
            // fhrModel 1 shows the toco-to-zero button.
            if (fhrModel == 1) {
                binding.ivFetalWeek.visibility = View.GONE
                binding.ivTocoToZero.visibility = View.VISIBLE
            } else {
                binding.ivFetalWeek.visibility = View.GONE
                binding.ivTocoToZero.visibility = View.GONE
                binding.TvFetalMove.visibility = View.VISIBLE
            }
        } else {
            if (isAutomatic == 1) {
                binding.ivFetalWeek.visibility = View.GONE
            } else {
                binding.ivFetalWeek.visibility = View.GONE
            }
        }

        chartView.let { event ->
            event.fhrData?.let { fhrData ->
                fhrData.size?.let {
                    if (isStart() == true) {
                        // 每分钟 120 个点：录满 40 分钟后每 5 分钟提醒一次
                        if (it >= (60 * 80 - 1) && it % (10 * 60) == 0) {
                            val value = it / 120
                            if (recordingMode==2){
                                moreThan40MinutesDialog("胎心数据录制已超过${value} 分钟，已超出必须的时长，请提交胎心监护数据用于报告解读。")
                            }else{
                                moreThan40MinutesDialog("胎心数据录制已超过${value} 分钟，已超出必须的时长，您可以保存胎心数据。")
                            }
                        }
                    }
                }
            }

        }
        // add fhr and toco data
        this.fhr[this.fhr.size - 1] = mFhrData!!.fhr
        this.fhr = this.fhr.copyOf(this.fhr.size + 1)
        Toco[Toco.size -1 ] = mFhrData!!.toco
        Toco = Toco.copyOf(Toco.size + 1)

        //0.5s 计算一次胎心基线是否异常
        if (mFhrData!!.fhr > upper_Limit || mFhrData!!.fhr < lower_Limit) {
            fh_duration += 0.5
            // More than 10 seconds means 21 consecutive samples outside 110..250 (10.5 seconds).
            // alarm stays 1 while the timer restarts, and any sample in range resets the timer.
            if (fh_duration > warning_Time) {
                alarm = 1; // 胎心异常
                fh_duration = 0.0
            }
        } else {
            fh_duration = 0.0
        }

        //0.5s 计算一次宫缩是否异常
        if (mFhrData!!.toco > base_value) {
            toco_duration += 0.5
            if (toco_period > 0) {
                toco_period_temp = toco_period
            }
            toco_period = 0.0
        } else {
            // When the value falls back, a contraction lasting 40..90 seconds (80..180 samples) is
            // counted. On the second one, the count and saved gap reset only if the gap was
            // 120..360 seconds.
            if (toco_duration in 40.0..90.0) {
                toco_count++
                if (toco_count == 2) {
                    if (toco_period_temp in 120.0..360.0) {
                        toco_count = 0
                        toco_period_temp = 0.0
                    }
                }
                toco_period = 0.0
            }
            toco_duration = 0.0
            // toco_period only grows while toco is at or below base_value.
            toco_period += 0.5
        }
    }

    fun moreThan40MinutesDialog(msg:String){
        // Mode 2 offers submission for interpretation, and other modes offer saving. Cancelling in
        // either dialog leaves monitoring running, and both dialogs use the same tag.
        if (recordingMode==2){
            val dialog = FetalheartEditBindDialog(
                    "提示",
                   msg,
                    "提交解读",
                    "继续监测"
            )
            dialog.setFetalheartBinds(object : FetalheartEditBindDialog.FetalheartBind{
                override fun onSubmit(content: String) {
                    addCommonDialog()
                }

                override fun onCannel() {

                }

            })
            dialog.show(supportFragmentManager, "fetalheartBindDialog")
        }else{
            val dialog = FetalHeartBindDialog(
                    "提示",
                   msg,
                    getString(R.string.save),
                    "继续监测"
            )
            dialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind{
                override fun onSubmit() {
                    addCommonDialog()
                }

                override fun onCancel() {

                }

            })
            dialog.show(supportFragmentManager, "fetalheartBindDialog")
        }

    }

    private var list: List<BluetoothDevice>? = null
    /**
     * testState 2 is remote. The default of 1 is normal remote.
     */
    private fun isRemote(): Boolean {
        return testState == 2
    }

    private fun isNormalRemote(): Boolean {
        return testState == 1
    }

    private var fhrModel: Int = 1
}
