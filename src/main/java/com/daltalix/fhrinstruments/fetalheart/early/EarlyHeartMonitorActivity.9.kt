package com.daltalix.fhrinstruments.fetalheart.early

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import com.hjq.toast.ToastUtils
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.EmergencyContactActivity
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.chart.detail.FetalRecords
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.upload.FetalRecord
import com.daltalix.common.utils.TopSheetBehavior
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.dialog.AddEmergencyContactDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartSaveDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fetalheart.utils.Tools
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity
import com.daltalix.help.Mp3RecordTimeCreater
import java.io.File
import kotlin.jvm.JvmStatic

class EarlyHeartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>() {

    var orderId: String? = null
    private var packageType: Int? = null

    private var fetalList = ArrayList<FetalRecord>()
    private val autoFetalList = ArrayList<FetalRecord>()
    private val fetalMoveAutoList = ArrayList<FetalRecord>()
    private val wakeUpList: MutableList<FetalRecord>? = ArrayList()
    private var commodityId: String? = null
    lateinit var chartView: FHRAndTocoScrollLineView

    private val fetalMoveList = ArrayList<FetalRecord>()
    private val contractionsReturnedZero = ArrayList<FetalRecord>()

    /**
     * The exit states are consecutive: OUT -10000, SAVE_UPLOAD -9999, CLOSE -9998, DELETE -9997.
     * sureToStop compares them with >= and <=, so keep this order and spacing.
     */
    private val EXIT_STATE_OUT = -10000
    val EXIT_STATE_SAVE_UPLOAD = EXIT_STATE_OUT + 1
    private val EXIT_STATE_CLOSE = EXIT_STATE_SAVE_UPLOAD + 1
    private val EXIT_STATE_DELETE = EXIT_STATE_CLOSE + 1

    private var equipmentId: String? = null // 绑定的设备ID
    private var fetalTatalNumber = 0
    var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    private lateinit var fetalMoveOnce: String

    private var exitState = EXIT_STATE_OUT
    private var addEmergencyContactDialog: AddEmergencyContactDialog? = null //创建添加紧急联系人弹窗
    private var mADFetalHeart: ADFetalHeart? = null // 胎心仪Api

    private val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    private var isRecording = false            //标识是否正在录音
    private var mFhrFileName: String? = null //文件名
    private var mFinishFilePath: String? = null //录音停止之后返回的路径，用于删除录音

    private var fhrNullDataTime = 0

    private var recordingMode = 0 // 0;未选择、1：检测+打点、2：纯实时检测

    private var isRecord = false
    private var realtimeMonitoring = false //纯实时时使用

    private var AutoFetal = 0
    private var isBind = false
    private var firstRealTime = false

    private var behavior: TopSheetBehavior<View>? = null
    private var list: List<BluetoothDevice>? = null
    override fun onClick(v: View) {
        val id = v.id
        if (id == R.id.imgDownUp) {
            if (behavior == null) return
            // 3：展开
            behavior!!.setState(3)

        } else if (id == R.id.tvStart) {


            // Monitoring starts only once the emergency contact, mobile and relation are all
            // filled. Cancelling the prompt leaves the screen.
            val pregnancyInfo = AccountHelper.getPregnancyInfo()
            if (TextUtils.isEmpty(pregnancyInfo?.emergencyContact) || TextUtils.isEmpty(
                    pregnancyInfo?.contactMobile
                ) || TextUtils.isEmpty(pregnancyInfo?.realRelation)
            ) {

                addEmergencyContactDialog = AddEmergencyContactDialog()
                addEmergencyContactDialog!!.setOnEmergencyContactDialogs(object :
                    AddEmergencyContactDialog.OnEmergencyContactDialog {
                    override fun cannel() {
                        backActivity()
                    }

                    override fun fillEmergencyContact() {
                        EmergencyContactActivity.start(this@EarlyHeartMonitorActivity, pregnancyInfo, 0)
                    }
                })
                addEmergencyContactDialog!!.show(supportFragmentManager, "dddEmergencyContactDialog")

            } else {

                // Mode 1 is test with movement marking. Device data and automatic movement records
                // are cleared first so an earlier session does not carry over.
                binding.constraint.visibility = View.GONE
                recordingMode = 1

                mADFetalHeart?.fhrInfo?.clear()
                mADFetalHeart?.Reset()
                AutoFetal = 0
                autoFetalList.clear()

                onFetalClick()
            }
        } else if (id == R.id.tvStarts) {

            val pregnancyInfo = AccountHelper.getPregnancyInfo()
            if (TextUtils.isEmpty(pregnancyInfo?.emergencyContact) || TextUtils.isEmpty(
                    pregnancyInfo?.contactMobile
                ) || TextUtils.isEmpty(pregnancyInfo?.realRelation)
            ) {

                addEmergencyContactDialog = AddEmergencyContactDialog()
                addEmergencyContactDialog!!.setOnEmergencyContactDialogs(object :
                    AddEmergencyContactDialog.OnEmergencyContactDialog {
                    override fun cannel() {
                        backActivity()
                    }

                    override fun fillEmergencyContact() {
                        EmergencyContactActivity.start(this@EarlyHeartMonitorActivity, pregnancyInfo, 0)
                    }
                })
                addEmergencyContactDialog!!.show(supportFragmentManager, "dddEmergencyContactDialog")

            } else {

                // Mode 2 is pure real-time monitoring, with the same clearing as mode 1.
                realtimeMonitoring = true
                binding.constraint.visibility = View.GONE
                recordingMode = 2

                mADFetalHeart?.fhrInfo?.clear()
                mADFetalHeart?.Reset()
                AutoFetal = 0
                autoFetalList.clear()

                onFetalClick()
            }
        } else if (id == R.id.tvStop) {
            // Remote modes stop through setStatus without asking for a file name; otherwise the
            // save dialog collects one first.
            if (isNormalRemote() || isRemote()) {
                if (chartView == null) return
                setStatus()
            } else {
                showDialog()
            }

        } else if (id == R.id.ivTocoToZero) {
            mADFetalHeart?.tocoReset()
            // Keeps the test time of each toco zeroing alongside the device reset.
            contractionsReturnedZero.add(FetalRecord(testTimeString))
        } else if (id == R.id.ivFetalWeek) {
            mADFetalHeart?.babyWakeUp()
        } else if (id == R.id.i_see) {
            // Dismissing the no-data notice restarts the no-data counter.
            fhrNullDataTime = 0

        } else if (id == R.id.TvFetalMove) {
            fetalMoveAnther()

        } else if (id == R.id.blue_cancel) {

            backActivity()
        } else if (id == R.id.bangding) {

            // A bound device opens device management; otherwise device selection gets this order's
            // context.
            if (isBind) {
                MyDeviceActivity.start(this, 1)
            } else {
                SelectDeviceActivity.start(this, 1, 0, orderId, equipmentId, commodityId, packageType)
            }
        }
    }

    private fun showDialog() {
        val fetalHeartSaveDialog = FetalHeartSaveDialog(this@EarlyHeartMonitorActivity)
        fetalHeartSaveDialog.setFetalHeartSaveInterface(object : FetalHeartSaveDialog.FetalHeartSaveInterface {
            override fun onSaveClick() {
                // The name is read when save is pressed, so the user's edits to the default date
                // name are kept.
                val saveFileName: String = fetalHeartSaveDialog.date
                setFhrFileName(saveFileName)
                sureToStop(EXIT_STATE_SAVE_UPLOAD)
            }

            override fun onCancelClick() {}
        })
        fetalHeartSaveDialog.show()
        // Default file name is the current date string from Tools.getDataString().
        fetalHeartSaveDialog.date = Tools.getDataString()
    }

    /**
     * Stores the exit state before stopping and resets the no-data counter whichever branch runs.
     */
    private fun sureToStop(type: Int) {

        exitState = type

        // 遥控
        if (isRemote()) {
            isRecording = false
        }

        // This relies on the EXIT_STATE order. SAVE_UPLOAD stops the recorder and keeps the
        // recorded file.
        if (exitState >= EXIT_STATE_SAVE_UPLOAD) {
            stopRecorder()
        } else if (exitState <= EXIT_STATE_DELETE) {
            stopRecorder()
            deleteRecorderFile()
        }
        fhrNullDataTime = 0
    }

    /**
     * 停止录音
     */
    fun stopRecorder() {
        mADFetalHeart?.stopRecording()
        mp3RecordTimeCreater?.cancelTimer()

        isRecord = false
        clearData(false)
        wakeUpList?.clear()

        realtimeMonitoring = false
        // Marks the next real-time session as a first one again.
        firstRealTime = true
        getMViewModel().stopReport()
        fhrNullDataTime = 0
    }

    private fun deleteRecorderFile() {
        // With no finished recording path this returns early, so the screen is not cleared either.
        if (TextUtils.isEmpty(mFinishFilePath)) {
            return
        }
        val file = File(mFinishFilePath)
        if (file.exists()) {
            file.delete()
        }
        clearScreen()
    }

    private fun clearScreen() {
        initChat()
        clearData(false)
    }

    /**
     * @param fileName 自定义文件名
     */
    protected fun setFhrFileName(fileName: String?) {
        mFhrFileName = fileName
    }

    /**
     * fetalTatalNumber always equals fetalList.size after a movement is added, so index
     * fetalTatalNumber - 1 is the last recorded movement.
     */
    private fun fetalMoveAnther() {
        if (fetalTatalNumber == 0) {
            fetalList!!.add(FetalRecord(testTimeString))

            fetalMoveList.add(FetalRecord(testTimeString))
            fetalMoveOnce = testTimeString.toString()
        } else {
            val entity = fetalList!![fetalTatalNumber - 1]
            // A tap too close to the previous movement is refused with a toast and is not
            // recorded. Taps at 00:10 and 00:20 keep only the first.
            if (!entity.isLargerFifteenSecond(testTimeString)) {
                ToastUtils.show("十五秒记录一次胎动")
                return
            } else {
                fetalList!!.add(FetalRecord(testTimeString))

                fetalMoveList.add(FetalRecord(testTimeString))
                fetalMoveOnce = testTimeString.toString()
            }
        }
        fetalTatalNumber = fetalList!!.size
        // The chart receives a new list with the whole movement history on every tap, not just the
        // newest entry.
        val recordsArrayList = java.util.ArrayList<FetalRecords>()
        for (record in fetalList!!) {
            recordsArrayList.add(record)
        }
        chartView!!.notify(recordsArrayList)
        // Only the 300D device is told the running movement count.
        if (is300DDevice) {
            mADFetalHeart!!.Movemen(fetalTatalNumber)
        }
        setFetalMoveUi()
    }

    // 开始测试时间
    private fun initTestTime() {
        binding.tvDate.setText(Tools.getDataString__())
        binding.tvTime.setText("00:00")
    }

    // 出现设备加载弹窗
    private fun setDialogShow(connectedServer: String?) {
        val fetalHeartbindDialog = FetalHeartBindDialog(
            "", connectedServer,
            resources.getString(R.string.got_it), ""
        )
        fetalHeartbindDialog.setFetalHeartBinds(
            object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSureClick() {}

                override fun onCancelClick() {}
            }
        )
        fetalHeartbindDialog.show(supportFragmentManager, "fetalHeartBindDialog")
    }

    //===============================点击事件======================================
    internal fun backActivity() {
        // Resets and closes the device connection and stops Bluetooth discovery before finishing.
        try {
            mADFetalHeart?.Reset()
            mADFetalHeart?.CloseConnected()
            mBluetoothAdapter?.cancelDiscovery()
            finish()
        } catch (e: Exception) {

        }
    }

    override fun onDestroy() {
        try {
            this.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Device callbacks are detached before stopWork so they no longer refer to this
            // activity.
            mADFetalHeart?.setConnectCallback(null)

            // 遥控
            isRecording = false
            // A running recording gets a full stopRecorder; otherwise only real-time reporting is
            // stopped.
            if (isRecord || isStart()) {
                stopRecorder()
            } else {
                // 是否开启了纯实时
                realtimeMonitoring = false
                firstRealTime = true
                getMViewModel().stopReport()
            }
            mp3RecordTimeCreater?.cancelTimer()

            fetalList?.clear()
            autoFetalList.clear()
            fetalMoveAutoList.clear()
            fetalMoveList.clear()

            mADFetalHeart?.setReConnectCallback(null)
            mADFetalHeart?.setFinishCallback(null)
            mADFetalHeart?.stopWork()
            super.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {

        @JvmStatic
        fun start(
            context: Context?,
            status: Int?,
            orderId: String?,
            orderType: Int?,
            equipmentId: String?,
            commodityId: String?,
            packageType: Int?
        ) {
            // Extras keys must match the names this activity reads: status, orderId, orderType,
            // equipmentId, commodityId, packageType.
            val intent = Intent(context, EarlyHeartMonitorActivity::class.java).putExtra("status", status)
                .putExtra("orderId", orderId).putExtra("orderType", orderType).putExtra("equipmentId", equipmentId)
                .putExtra("commodityId", commodityId).putExtra("packageType", packageType)
            context?.startActivity(intent)
        }
    }

    /**
     * Hands the start panel back to the user; the onClick start handlers hide binding.constraint.
     */
    fun sureToClearUi() {
        stopRecorder()
        setExitState(EXIT_STATE_DELETE)
        deleteRecorderFile()
        changeViewState(false)
        binding.constraint.visibility = View.VISIBLE
    }
}
