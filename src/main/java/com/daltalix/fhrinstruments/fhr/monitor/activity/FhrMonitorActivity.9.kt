package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.chart.detail.FetalRecords
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.upload.bean.FetalRecord
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFhrMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartSaveDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fhr.monitor.bean.FhrMonitorOrderInfo
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.help.Mp3RecordTimeCreater
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

// Excerpt: this part of FhrMonitorActivity handles click handling, monitoring start and stop,
// the save, stop and dialog flows, and activity teardown. Members it uses from other parts:
//   fun isExperienceOrder(): Boolean
//   private fun showFindHeartDialog(showMedialPlayer: Boolean)
//   fun changeViewState(started: Boolean)
//   private fun setExitState(exitStates: Int)
//   private fun initChat()
//   private fun isRemote(): Boolean
//   private fun getIsLongThanTemMinute10(): Boolean
//   private fun getTestTimeString(): String
//   private fun clearData(start: Boolean)
//   private fun is300DDevice(): Boolean
//   private fun setFetalMoveUi()
//   fun isStart(): Boolean
//   private fun onFetalClick()
//   fun addCommonDialog()
//   private fun checkBluetoothPermission(): Boolean
//   fun setRecordingMode(recordingMode: Int)
class FhrMonitorActivity : BaseVMActivity<ActivityFhrMonitorBinding, FetalHeartViewModel>() {

    private var fetalList: ArrayList<FetalRecord> = ArrayList()
    private val autoFetalList = ArrayList<FetalRecord>()//自动添加的

    private val contractionsReturnedZero = ArrayList<FetalRecord>()//宫缩回零
    val EXIT_STATE_DELETE = 0//不保存
    val EXIT_STATE_SAVE_UPLOAD = 0//保存并上传
    private var isRecord = false
    private var isRecording = false
    private var exitState = 0
    private var fhrNullDataTime = 0
    private var mFhrFileName: String? = null
    private var mFinishFilePath: String? = null
    private var showFindHeartDialog = false
    var mADFetalHeart: ADFetalHeart? = null
    private var isConnect = false
    private var isBind = false
    /**
     * 录音控制器
     */
    private var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    var fhrMonitorOrderInfo: FhrMonitorOrderInfo? = null
    private var fetalTatalNumber = 0
    private var AutoFetal = 0
    private val wakeUpList: MutableList<FetalRecord> = ArrayList()//唤醒列表

    /**
     * 录制模式：体验单为1，正常单为2
     */
    private var recordingMode: Int = 0

    private val fetalMoveList = ArrayList<FetalRecord>()//胎动数据列表
    private val fetalMoveAutoList = ArrayList<FetalRecord>()//自动添加列表
    private lateinit var chartView: FHRAndTocoScrollLineView
    private var firstRealTime = false
    private var list: List<BluetoothDevice>? = null
    private val mBluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()

    private var isSoundOn = false

    override fun onClick(v: View) {
        when (v.id) {
            R.id.monitor_btn -> {//开始监测
                monitorClick()
            }
            R.id.fhr_volume -> {//声音控制
                isSoundOn = !isSoundOn
                mADFetalHeart?.setSoundOn(isSoundOn)
                if (isSoundOn) {
                    binding.fhrVolumeImg.setImageResource(R.mipmap.turn_on_sound)
                } else {
                    binding.fhrVolumeImg.setImageResource(R.mipmap.turn_sound_off)
                }
            }
            R.id.find_heart -> {//寻找胎心
                if (isStart()) {
                    showFindHeartDialog(false)
                } else {
                    showFindHeartDialog(true)
                }
            }
            R.id.auto_fetal_movement -> {//胎动
                if (isStart()) {
                    fetalMoveAnther()
                } else {
                    toast("暂未开始监测")
                }
            }
            R.id.TvFetalMove -> {//胎动
                if (isStart()) {
                    fetalMoveAnther()
                } else {
                    toast("暂未开始监测")
                }
            }
            R.id.tvStop -> { //停止
                chartView.apply { endMonitor() }
            }
            R.id.ivTocoToZero -> {//宫缩回零，直接重新校准
                mADFetalHeart?.tocoReset()
                // The time of each toco reset is kept in contractionsReturnedZero.
                contractionsReturnedZero.add(FetalRecord(getTestTimeString()))
            }
            R.id.ivFetalWeek -> {//唤醒胎儿
                mADFetalHeart?.babyWakeUp()
            }
            R.id.bangding -> {//绑定
                if (isBind) {
                    MyDeviceActivity.start(this, 1)
                }
            }
            R.id.blue_cancel -> {
                backActivity()
            }
            R.id.i_see -> {//我知道了
                // Acknowledging the prompt restarts the no-data counter from zero.
                fhrNullDataTime = 0
            }
        }
    }

    private fun monitorClick() {
        if (!isConnect) {
            toast("请先连接胎心监护仪")
            return
        }
        if (isStart()) {//停止
            chartView.apply { endMonitor() }
            return
        }
        // Earlier readings are cleared and the device is reset before a new session, so one
        // session's data doesn't carry into the next.
        mADFetalHeart?.fhrInfo?.clear()
        mADFetalHeart?.Reset()
        AutoFetal = 0//主动记录为0,
        autoFetalList.clear()
        if (isExperienceOrder()) {
            recordingMode = 1
            onFetalClick()
        } else {
            // Type 3 leaves recordingMode as it is; it is chosen later in showOrderByTimeDialog.
            // Only types 1, 3 and 7 call onFetalClick, but the button and status below are updated
            // for every type.
            when (fhrMonitorOrderInfo?.orderType) {
                1 -> {
                    recordingMode = 2
                    onFetalClick()
                }
                3 -> {

                    onFetalClick()
                }
                7 -> {
                    recordingMode = 2
                    onFetalClick()
                }
            }
        }

        binding.monitorImg.setImageResource(R.mipmap.fhr_monitor_stop)
        binding.monitorText.text="结束监测"
        binding.monitorStatus.text = getString(R.string.measuring)
    }

    private fun endMonitor() {
        val orderType = getRecordingModeFromOrder()
        // Under ten minutes, the dialog offers only continue or end. Ending goes through
        // getDefaultFetalHeartBind, which stops with EXIT_STATE_DELETE and disconnects.
        if (getIsLongThanTemMinute10()) {
            if (orderType == 3) {//按时长解读
                showOrderByTimeDialog()
            } else {
                addCommonDialog()
            }
        } else {
            showCommonDialog("温馨提示", "监测10分钟以上,可上传报告;建议您监测40分钟更好的反应胎儿情况!", "继续监护","结束监护", getDefaultFetalHeartBind(),)
        }
    }

    private fun getRecordingModeFromOrder(): Int? {
        var orderType = fhrMonitorOrderInfo?.orderType
        // With no orderId, or a null or zero orderType, the type stored under "heart_order_type"
        // is used, defaulting to 0.
        if (fhrMonitorOrderInfo?.orderId.isNullOrEmpty() || fhrMonitorOrderInfo?.orderType == null || fhrMonitorOrderInfo?.orderType == 0) {
            orderType = MMKVTools.decode("heart_order_type", 0)
        }
        return orderType
    }

    private fun getSurplusNum(): Int? {
        var surplus = fhrMonitorOrderInfo?.surplus
        // The stored "heart_order_surplus" (default 0) is used when the order has no surplus or
        // its type is 0.
        if (fhrMonitorOrderInfo?.surplus == null || fhrMonitorOrderInfo?.orderType == 0) {
            surplus = MMKVTools.decode("heart_order_surplus", 0)
        }
        return surplus
    }

    private fun showOrderByTimeDialog() {
        val fetalHeartBind = object : FetalHeartBindDialog.FetalHeartBind {
            override fun onCancel() {
                // The "不需要解读" button maps to mode 1 and "需要解读" maps to mode 2. Both then go on to
                // the common save dialog.
                setRecordingMode(1)//不解读
                addCommonDialog()
            }

            override fun onSubmit() {
                setRecordingMode(2)//解读
                addCommonDialog()
            }
        }
        showCommonDialog("提示", "您还剩余${getSurplusNum()}次解读，本次胎心监测是否需要解读？如需解读则会扣取套餐解读次数", "需要解读", "不需要解读", fetalHeartBind,)
    }

    @Deprecated("废弃")
    private fun showDialog(){
        val fetalHeartSaveDialog=FetalHeartSaveDialog(this)

        fetalHeartSaveDialog.setFetalHeartSaveInterface(object :FetalHeartSaveDialog.FetalHeartSaveInterface{
            override fun onSaveClick() {
                val fileName=fetalHeartSaveDialog.getDate()
                setFhrFileName(fileName)
                sureToStop(EXIT_STATE_SAVE_UPLOAD)
            }

            override fun onCancelClick() {

            }

        })
        fetalHeartSaveDialog.show()
        fetalHeartSaveDialog.setDate(com.daltalix.fhrinstruments.fetalheart.utils.Tools.getDataString())
    }

    private fun setFhrFileName(fhrFileName: String?) {
        mFhrFileName = fhrFileName
    }

    private fun getDefaultFetalHeartBind(): FetalHeartBindDialog.FetalHeartBind {
        return object : FetalHeartBindDialog.FetalHeartBind {
            override fun onCancel() {
                sureToStop(EXIT_STATE_DELETE)
                mADFetalHeart?.CloseConnected()
                // changeViewState is launched on the main dispatcher.
                MainScope().launch {
                    changeViewState(false)
                }
            }

            /**
             * The submit button ("继续监护") only closes the dialog, so monitoring keeps running.
             */
            override fun onSubmit() {

            }
        }
    }

    private fun showCommonDialog(
        title: String,
        content: String,
        submit: String,
        cancel: String,
        bind: FetalHeartBindDialog.FetalHeartBind,
        isMixedDischarge: Boolean = false
    ) {
        // Any exception from building or showing the dialog, such as FragmentManager refusing a
        // show after state is saved, is swallowed, and the dialog just doesn't appear.
        try {
            val dialog = FetalHeartBindDialog(title, content, submit, cancel, isMixedDischarge)
            dialog.setFetalHeartBinds(bind)
            dialog.show(supportFragmentManager, "fetalHeartBindDialog")
        } catch (e: Exception) {
        }
    }

    private fun sureToStop(exitStates: Int) {
        exitState = exitStates
        if (isRemote()) {
            isRecording = false
        }
        if (exitState >= EXIT_STATE_SAVE_UPLOAD) {
            stopRecorder()
        } else if (exitState <= EXIT_STATE_DELETE) {
            stopRecorder()
            deleteRecorderFile()
        }
        // The no-data counter starts again from zero after any stop.
        fhrNullDataTime = 0
    }

    fun stopRecorder() {
        mADFetalHeart?.stopRecording()
        mp3RecordTimeCreater?.cancelTimer()
        isRecord = false
        clearData(false)
        wakeUpList?.clear()
        firstRealTime = true
        mViewModel.stopReport()
        fhrNullDataTime = 0
    }

    private fun deleteRecorderFile() {
        // Without a finished file path, the chart and data are left as they are.
        if (TextUtils.isEmpty(mFinishFilePath)) {
            return
        }
        clearScreen()
    }

    private fun clearScreen() {
        initChat()
        clearData(false)
    }

    private fun fetalMoveAnther() {
        // fetalTatalNumber is kept equal to fetalList.size after each accepted tap, so zero means
        // no movement has been recorded yet in this session.
        if (fetalTatalNumber == 0) {
            fetalList.add(FetalRecord(getTestTimeString()))
            fetalMoveList.add(FetalRecord(getTestTimeString()))
        } else {
            // The last recorded movement is at fetalTatalNumber - 1. A tap within 15 seconds of it
            // is rejected with a toast, and nothing is added or sent.
            val mFetalRecord = fetalList[fetalTatalNumber - 1]
            if (mFetalRecord.isLargerFifteenSecond(getTestTimeString())) {//距离上一次小于15s就不弹了
                fetalList.add(FetalRecord(getTestTimeString()))
                fetalMoveList.add(FetalRecord(getTestTimeString()))
            } else {
                toast("十五秒记录一次胎动")
                return

            }
        }

        // The count is refreshed here so the next tap compares against the record just added.
        fetalTatalNumber = fetalList.size
        // The chart gets a new list built from fetalList, so later additions to fetalList don't
        // reach it until the next notify.
        chartView.notify(fetalList.mapTo(ArrayList<FetalRecords>()) { it })
        if (is300DDevice()) {
            // Only 300D devices are sent the running movement count.
            mADFetalHeart?.Movemen(fetalTatalNumber)
        }
        setFetalMoveUi()
    }

    private fun initTestTime() {

        binding.tvTime.text="00:00"

    }

    /**
     * 知晓弹框
     */
    private fun setDialogShow(name: String) {
        val fetalHeartBind = object : FetalHeartBindDialog.FetalHeartBind {
            override fun onCancel() {
            }

            override fun onSubmit() {
            }
        }
        val gotIt = getString(R.string.got_it)
        showCommonDialog("", name, gotIt, "", fetalHeartBind)
    }

    /**
     * The connect callback is detached before onDestroy, and the field is set to null, so later
     * clicks that use mADFetalHeart?. do nothing.
     */
    fun backActivity() {
        try {
            mp3RecordTimeCreater?.cancelTimer()
            mADFetalHeart?.Reset()
            mADFetalHeart?.CloseConnected()
            mADFetalHeart?.setConnectCallback(null)
            mADFetalHeart?.onDestroy()
            mADFetalHeart = null
            // cancelDiscovery needs Bluetooth permission, so it is skipped when that permission is
            // missing.
            if (checkBluetoothPermission()) {
                mBluetoothAdapter?.cancelDiscovery()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // finish() runs even if any teardown step above throws.
        finish()
    }

    override fun onDestroy() {
        try {
            mADFetalHeart?.CloseConnected()
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            isRecording = false
            // The report is stopped only when neither recording nor monitoring is active.
            if (!isRecord && !isStart()) {
                firstRealTime = true
                mViewModel.stopReport()
            }
            fetalList?.clear()
            autoFetalList.clear()
            fetalMoveAutoList.clear()
            fetalMoveList.clear()
            super.onDestroy()
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * These steps match stopRecorder, except that the record timer is not cancelled. After them,
     * the exit is marked as delete and the view returns to its idle state.
     */
    fun clearUi() {
        mADFetalHeart?.stopRecording()
        isRecord = false
        clearData(false)
        wakeUpList?.clear()
        firstRealTime = true
        mViewModel.stopReport()
        fhrNullDataTime = 0
        setExitState(EXIT_STATE_DELETE)
        deleteRecorderFile()
        changeViewState(false)

    }

    private fun onBack() {
        // While monitoring, Back opens the end-of-monitoring dialog instead of leaving.
        if (isStart()) {//停止
            endMonitor()
            return
        }
        backActivity()
    }

    override fun onBackPressed() {
        onBack()
    }

}
