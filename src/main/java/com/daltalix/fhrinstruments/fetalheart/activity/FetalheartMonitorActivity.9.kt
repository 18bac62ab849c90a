package com.daltalix.fhrinstruments.fetalheart.activity

import android.app.Notification
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Environment
import android.view.View
import com.hjq.toast.ToastUtils
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.data.FHRInfo
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fetalheart.service.MyReceiver
import com.daltalix.fhrinstruments.fetalheart.utils.FileTools
import com.daltalix.help.Mp3RecordTimeCreater
import java.io.File

@Deprecated(
    message = "旧版",
    level = DeprecationLevel.WARNING
)
class FetalheartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>() {

    internal var mFhrData: FHRInfo? = null
    private var mADFetalHeart: ADFetalHeart? = null
    private var isRecord = false
    lateinit var chartView: FHRAndTocoScrollLineView
    internal var mBtDevice: BluetoothDevice? = null
    private var fetalTatalNumber = 0
    internal var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    private var complete_time = "00:00"
    private var isAutomatic = 0
    private var startTime: Long = 0
    private var versionTime: Long = 0

    /**
     * 显示数据和绘线
     */
    private fun showDataAndDrawLine(chartData: Int, str: String) {
        // Only the text update is posted to the UI thread. The chart point is added on the calling
        // thread.
        runOnUiThread {
            val heartText = getHeartText(chartData)
            setHaterateUi(heartText)
        }


        if (isStart()) {
            // SHA20 devices plot no toco value, so -1 is passed instead of mFhrData.toco. Other
            // devices need mFhrData to be non-null here.
            if(mBtDevice?.name?.contains("SHA20") == true) {
                // Readings below 30 are plotted as 0 rather than as the raw value.
                if (chartData < 30) {
                    chartView.addData(0, -1)
                } else {
                    chartView.addData(chartData, -1)
                }
            }else{
                if (chartData < 30) {
                    chartView.addData(0, mFhrData!!.toco)
                } else {
                    chartView.addData(chartData, mFhrData!!.toco)
                }
            }
        }
    }

    private fun setHaterateUi(heartText: String) {
        binding.fetalHeartRate.text = heartText
        if (isStart()) {
            binding.fetalHeartRate
                .setTextColor(resources.getColor(R.color.color_333333))
            binding.tvFetalHeartMark
                .setTextColor(resources.getColor(R.color.color_333333))
        } else {
            binding.fetalHeartRate.setTextColor(resources.getColor(R.color.color_cccccc))
            binding.tvFetalHeartMark.setTextColor(resources.getColor(R.color.color_cccccc))
        }
    }

    /**
     * 判断是否是JPD300D设备
     */
    fun is300DDevice(): Boolean {
        val name = mBtDevice?.name ?: ""
        return name.startsWith("JPD300D")
    }

    fun isAutomaticDevice() {
        val name = mBtDevice?.name ?: ""
        // isAutomatic is only ever set to 1 here and is never cleared. A null device or name
        // matches nothing.
        if (name.startsWith("JPD-300B") || (mBtDevice?.name ?: "").startsWith("JPD-300F") || (mBtDevice?.name ?: "").contains("300F")) {
            isAutomatic = 1
        }
    }

    /**
     * 显示测试时间
     */
    private fun setTestTimeUi() {
        runOnUiThread {
            // complete_time keeps the last non-zero time, so a timer reset to "00:00" does not
            // wipe it.
            if (mp3RecordTimeCreater!!.timeString != "00:00") {
                complete_time = mp3RecordTimeCreater!!.timeString
            }
            binding.tvTime.text = mp3RecordTimeCreater!!.timeString

            // 测试时间颜色改变
            if (isStart()) {
                binding.tvTime.setTextColor(resources.getColor(R.color.text_FD77AA))
            } else {
                binding.tvTime.setTextColor(resources.getColor(R.color.text_color_black_666666))
            }
        }
    }

    fun setFetalMoveUi() {
        binding.fetalMovements.text = fetalTatalNumber.toString()

        if (isStart()) {
            binding.fetalMovements.setTextColor(resources.getColor(R.color.color_333333))
            binding.tvMark.setTextColor(resources.getColor(R.color.color_333333))
        } else {
            binding.fetalMovements.setTextColor(resources.getColor(R.color.color_cccccc))
            binding.tvMark.setTextColor(resources.getColor(R.color.color_cccccc))
        }
    }

    private fun setTocoUi(str: String) {
        binding.systolicPressure.text = str

        if (isStart()) {
            binding.systolicPressure.setTextColor(resources.getColor(R.color.color_333333))
            binding.systolicTvMark.setTextColor(resources.getColor(R.color.color_333333))
        } else {
            binding.systolicPressure.setTextColor(resources.getColor(R.color.color_cccccc))
            binding.systolicTvMark.setTextColor(resources.getColor(R.color.color_cccccc))
        }
    }

    fun isStart(): Boolean {
        // mADFetalHeart must be set before any UI update calls this, or it throws.
        return isRecord && mADFetalHeart!!.isRecording
    }

    /**
     * 开始检测
     */
    fun onStartClick() {
        startTime = System.currentTimeMillis()
        versionTime = System.currentTimeMillis()

        // The file is named by the current millis. Only the path is used, and nothing is created
        // at this point.
        val file = File(FileTools.getVoicePath(), "" + System.currentTimeMillis())
        // Returns before any recording state changes, so a failed check leaves the screen idle.
        if (Environment.MEDIA_MOUNTED != Environment.getExternalStorageState()) {
            ToastUtils.show("你的内存卡当前不可用，请确认可用后再尝试")
            return
        }

        isRecord = true
        prepareRecoder()
        clearData(true)
        changeViewState(true)
        mADFetalHeart!!.setFile(file.absolutePath)
        // startRecording needs a notification, and a null from sendNotification throws here.
        mADFetalHeart!!.startRecording(sendNotification()!!)
        setStartVisible(View.GONE)
        binding.tvStop.visibility = View.VISIBLE
        binding.TvFetalMove.visibility = View.VISIBLE
    }

    /**
     * 创建监护通知
     */
    private fun sendNotification(): Notification? {
        return MyReceiver.getNotification(
            this,
            PendingIntent.getActivity(this, 1, Intent(this, FetalheartMonitorActivity::class.java), PendingIntent.FLAG_CANCEL_CURRENT),
            "正在进行胎心监护",
            111,
            false,
            false
        )
    }

    /**
     * 开始检测，设备电量低时提醒
     */
    fun onFetalClick() {
        // The title and device header stay hidden even if the dialog is cancelled or the storage
        // check aborts the start.
        binding.tvTitle.visibility  = View.GONE
        binding.llDeviceHeader.llDeviceHeader.visibility  = View.GONE

        // The low-battery dialog is skipped for SHA20 devices, before any data has arrived, or
        // above 30 power. A power of exactly 30 still prompts.
        if (isSHA20Devices() || mFhrData == null || mFhrData!!.devicePower > 30) {
            onStartClick()
            return
        }

        val fetalHeartBindDialog = FetalHeartBindDialog(
            "电量低",
            getString(R.string.device_batter_low_30),
            getString(R.string.continue_monitor),
            getString(R.string.cannel_monitor)
        )

        fetalHeartBindDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                onStartClick()
            }

            override fun onCancel() {
                // Cancelling leaves the screen without starting a recording.
                backActivity()
            }
        })

        fetalHeartBindDialog.show(
            supportFragmentManager,
            "fetalHeartBindDialog"
        )
    }

}
