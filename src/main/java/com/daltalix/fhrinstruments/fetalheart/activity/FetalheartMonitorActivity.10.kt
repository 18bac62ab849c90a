package com.daltalix.fhrinstruments.fetalheart.activity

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
import com.daltalix.fetalheart.ConnectCallback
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

@Deprecated("旧版", level = DeprecationLevel.WARNING)
open class FetalheartMonitorActivity  : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>() {
    lateinit var chartView: FHRAndTocoScrollLineView
    private var orderId: String? = null
    private val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    private var fetalTatalNumber: Int = 0
    private var fetalList: ArrayList<FetalRecord> = ArrayList()
    private val autoFetalList: ArrayList<FetalRecord> = ArrayList()
    private var AutoFetal: Int = 0
    private var mADFetalHeart: ADFetalHeart? = null
    private var fetalMoveOnce: String? = null
    private var fhrNullDataTime: Int = 0//fhr = 0集合处理
    private var isBind: Boolean = false
    private var equipmentId: String? = null
    private val wakeUpList = mutableListOf<FetalRecord>()
    private val contractionsReturnedZero: ArrayList<FetalRecord> = ArrayList()
    private var behavior: TopSheetBehavior<View>? = null
    var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    private var mFhrFileName: String? = null
    private var mFinishFilePath: String? = null
    private var isRecord: Boolean = false
    private val fetalMoveList: ArrayList<FetalRecord> = ArrayList()
    private val fetalMoveAutoList: ArrayList<FetalRecord> = ArrayList()
    private var packageType: Int ? = 0
    private var commodityId: String? = null
    private var addEmergencyContactDialog: AddEmergencyContactDialog? = null


    /**
     * 保存上传
     */
    val EXIT_STATE_SAVE_UPLOAD = 0


    /**
     * This stops the device recording and the mp3 timer first, then clears the collected data and
     * wake-up marks. It rearms firstRealTime so the next session starts a new report, and resets
     * the empty-FHR counter.
     */
    fun stopRecorder() {
        mADFetalHeart?.stopRecording()
        mp3RecordTimeCreater?.cancelTimer()
        isRecord = false
        clearData(false)
        wakeUpList.clear()
        firstRealTime = true
        mViewModel.stopReport()
        fhrNullDataTime = 0

    }


    private var firstRealTime = true


    /** 录制状态 */
    private var isRecording = false


    private fun deleteRecorderFile() {
        // A null or empty path returns before clearScreen, so the chart and data are left as they
        // are.
        if (TextUtils.isEmpty(mFinishFilePath)) {
            return
        }
        val file = File(mFinishFilePath!!)
        if (file.exists()) {
            file.delete()
        }
        clearScreen()
    }

    private fun clearScreen() {
        initChat()
        clearData(false)
    }

    protected fun setFhrFileName(fileName: String?) {
        mFhrFileName = fileName
    }


    /**
     * 胎动
     */
    private fun fetalMoveAnther() {
        var fetal: FetalRecord
        // The first tap is always recorded. Later taps must be more than fifteen seconds after the
        // previous entry in fetalList, or they are rejected with a toast and nothing changes.
        if (fetalTatalNumber == 0) {
            fetalList.add(FetalRecord(getTestTimeString()))
            fetalMoveList.add(FetalRecord(getTestTimeString()))
            fetalMoveOnce = getTestTimeString().toString()
        } else {
            fetal = fetalList[fetalTatalNumber - 1]
            if (fetal.isLargerFifteenSecond(getTestTimeString())) {
                fetalList.add(FetalRecord(getTestTimeString()))
                fetalMoveList.add(FetalRecord(getTestTimeString()))
                fetalMoveOnce = getTestTimeString().toString()
            } else {
                ToastUtils.show("十五秒记录一次胎动")
                return
            }
        }
        // fetalTatalNumber always mirrors fetalList.size, so index fetalTatalNumber - 1 is the
        // latest movement.
        fetalTatalNumber = fetalList.size
        if (chartView != null) {
            val list: MutableList<FetalRecords> = ArrayList()

            for (item in fetalList) {
                list.add(item)
            }
            chartView.notify(list)
        }
        // The running count is sent to 300D devices. The non-null assertion throws if the device
        // object was never created.
        if (is300DDevice()) {
            mADFetalHeart!!.Movemen(fetalTatalNumber)
        }
        setFetalMoveUi()
    }

    private fun initTestTime() {
        binding.tvDate.text = Tools.getDataString__()
        binding.tvTime.text = "00:00"
    }


    private fun setDialogShow(name: String?) {
        val description = getString(R.string.got_it)
        val dialog = FetalHeartBindDialog("", name, description, "")
        // 监听绑定
        dialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
            override fun onBindClick() {}
            override fun onCancelClick() {}
        })
        dialog.show(supportFragmentManager, "fetalHeartBindDialog")
    }

    /** 退出状态 */
    private var exitState = 0

    /**
     * 弹框保存
     */
    private fun showDialog() {
        val fetalHeartSaveDialog = FetalHeartSaveDialog(this)
        fetalHeartSaveDialog.setFetalHeartSaveInterface(object : FetalHeartSaveDialog.FetalHeartSaveInterface {
            override fun onSaveClick() {
                setFhrFileName(fetalHeartSaveDialog.getDate())
                sureToStop(EXIT_STATE_SAVE_UPLOAD)
            }

            override fun onCancelClick() {}
        })
        fetalHeartSaveDialog.show()
        fetalHeartSaveDialog.setDate(Tools.getDataString())
    }

    /**
     * 停止接收数据
     */
    private fun sureToStop(exitStates: Int) {
        exitState = exitStates
        // In remote mode the recording flag is dropped here, before the recorder is stopped.
        if (isRemote()) {
            isRecording = false
        }
        // Both exit constants are 0, so any non-negative state, including EXIT_STATE_DELETE, takes
        // this branch and keeps the recording file. The delete branch below is reached only by
        // negative values.
        if (exitState >= EXIT_STATE_SAVE_UPLOAD) {
            stopRecorder()
        } else if (exitState <= EXIT_STATE_DELETE) {
            stopRecorder()
            deleteRecorderFile()
        }
        fhrNullDataTime = 0
    }


    /**
     * 删除记录
     */
    private val EXIT_STATE_DELETE = 0


    /** 录制模式 */
    private var recordingMode: Int = 0

    private fun backActivity() {
        // An exception in any step is swallowed and skips the steps after it, including finish.
        try {
            mADFetalHeart?.Reset()
            mADFetalHeart?.CloseConnected()
            mBluetoothAdapter?.cancelDiscovery()
            finish()
        } catch (e: Exception) {
        }
    }

    private var list : List<BluetoothDevice>? = null
    override fun onDestroy() {
        // If any step throws, the remaining steps, including super.onDestroy, are skipped and the
        // exception is only printed.
        try {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            // Device callbacks are detached before stopWork, so later device events no longer
            // reach this activity.
            mADFetalHeart?.setConnectCallback(null as ConnectCallback?)
            isRecording = false
            // The full stop runs only when something was recording. Otherwise only the realtime
            // report is closed.
            if (isRecord || isStart()) {
                stopRecorder()
            } else {
                firstRealTime = true
                mViewModel.stopReport()
            }
            mp3RecordTimeCreater?.cancelTimer()
            fetalList.clear()
            autoFetalList.clear()
            fetalMoveAutoList.clear()
            fetalMoveList.clear()
            mADFetalHeart?.setReConnectCallback(null)
            mADFetalHeart?.setFinishCallback(null);
            mADFetalHeart?.stopWork();
            super.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onClick(v: View) {
        when (v.id) {

            R.id.tvStart -> {
                /** 直接开始录制时添加紧急联系人 */
                val pregnancyInfo = AccountHelper.pregnancyInfo
                var emergencyContact = pregnancyInfo?.emergencyContact
                var contactMobile = pregnancyInfo?.contactMobile
                var realRelation = pregnancyInfo?.realRelation
                // Recording starts only when the emergency contact, its mobile number and its
                // relation are all non-empty. Otherwise the user must add them, or cancelling
                // leaves the screen.
                if (emergencyContact.isNullOrEmpty() || contactMobile.isNullOrEmpty() || realRelation.isNullOrEmpty()
                ) {
                    addEmergencyContactDialog = AddEmergencyContactDialog()
                    addEmergencyContactDialog?.setOnEmergencyContactDialogs(object :
                        AddEmergencyContactDialog.OnEmergencyContactDialog {
                        override fun cannel() {
                            backActivity()
                        }

                        override fun fillEmergencyContact() {
                            EmergencyContactActivity.start(
                                this@FetalheartMonitorActivity,
                                pregnancyInfo,
                                0
                            )
                        }
                    })
                    addEmergencyContactDialog?.show(supportFragmentManager, "dddEmergencyContactDialog")
                    return
                }
                // Mode 1 for this button and mode 2 for tvStarts. Both clear previous FHR info and
                // automatic fetal movements before starting.
                recordingMode = 1
                binding.constraint.visibility = View.GONE
                mADFetalHeart?.fhrInfo?.clear()
                mADFetalHeart?.Reset()
                AutoFetal = 0
                autoFetalList.clear()
                onFetalClick()
            }
            R.id.tvStarts -> {
                /** 直接开始录制时添加紧急联系人 */
                val pregnancyInfo = AccountHelper.pregnancyInfo
                var emergencyContact = pregnancyInfo?.emergencyContact
                var contactMobile = pregnancyInfo?.contactMobile
                var realRelation = pregnancyInfo?.realRelation
                if (emergencyContact.isNullOrEmpty() || contactMobile.isNullOrEmpty() || realRelation.isNullOrEmpty()
                ) {
                    addEmergencyContactDialog = AddEmergencyContactDialog()
                    addEmergencyContactDialog?.setOnEmergencyContactDialogs(object :
                        AddEmergencyContactDialog.OnEmergencyContactDialog {
                        override fun cannel() {
                            backActivity()
                        }

                        override fun fillEmergencyContact() {
                            EmergencyContactActivity.start(
                                this@FetalheartMonitorActivity,
                                pregnancyInfo,
                                0
                            )
                        }
                    })
                    addEmergencyContactDialog?.show(supportFragmentManager, "dddEmergencyContactDialog")
                    return
                }
                recordingMode = 2
                binding.constraint.visibility = View.GONE
                mADFetalHeart?.fhrInfo?.clear()
                mADFetalHeart?.Reset()
                AutoFetal = 0
                autoFetalList.clear()
                onFetalClick()
            }
            //胎动
            R.id.TvFetalMove -> fetalMoveAnther()
            //绑定设备
            R.id.bangding -> {
                if (isBind) {
                    MyDeviceActivity.start(this, 1)
                } else {
                    SelectDeviceActivity.start(this, 1, 0, orderId, equipmentId, commodityId, packageType)
                }
            }
            //结束记录
            R.id.tvStop -> {
                // Remote sessions end through setStatus. Locally connected sessions ask first
                // whether to save.
                if (isNormalRemote() || isRemote()) {//远程
                    chartView.let { setStatus() }

                } else {//连接
                    showDialog()
                }
            }
            //退出
            R.id.blue_cancel -> backActivity()
            R.id.imgDownUp -> behavior?.setState(TopSheetBehavior.STATE_EXPANDED)
            // Acknowledging the prompt restarts the count of zero-FHR data.
            R.id.i_see -> fhrNullDataTime = 0
            //宫缩归零
            R.id.ivTocoToZero -> {
                mADFetalHeart?.tocoReset()
                // The time of each toco reset is kept alongside the recording.
                contractionsReturnedZero.add(FetalRecord(getTestTimeString()))
            }
            R.id.ivFetalWeek -> mADFetalHeart?.babyWakeUp()
        }
    }

    fun sureToClearUi() {
        stopRecorder()
        setExitState(EXIT_STATE_DELETE)
        deleteRecorderFile()
        changeViewState(false)
        binding.constraint.visibility = View.VISIBLE
    }

    /**
     * This repeats the steps of stopRecorder except cancelling the mp3 timer, then clears the file
     * and restores the start view like sureToClearUi.
     */
    fun clearUi() {
        mADFetalHeart?.stopRecording()
        isRecord = false
        clearData(false)
        wakeUpList.clear()
        firstRealTime = true
        mViewModel.stopReport()
        fhrNullDataTime = 0
        setExitState(EXIT_STATE_DELETE)
        deleteRecorderFile()
        changeViewState(false)
        binding.constraint.visibility = View.VISIBLE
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
            // The nullable Int arguments are boxed as Integer, so Kotlin binds them to the
            // Serializable overload of putExtra. The receiver must read them as serializable
            // extras, not with getIntExtra.
            val intent = Intent(context, FetalheartMonitorActivity::class.java)
                .putExtra("status", status).putExtra("orderId", orderId)
                .putExtra("orderType", orderType).putExtra("equipmentId", equipmentId)
                .putExtra("commodityId", commodityId).putExtra("packageType", packageType)
            // With a null context nothing is started.
            context?.startActivity(intent)
        }
    }
}
