package com.daltalix.fhrinstruments.fetalheart.early

import android.app.Notification
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.content.Intent
import android.os.Environment
import android.view.View
import com.hjq.toast.ToastUtils
import com.daltalix.account.bean.UserInfo
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.data.FHRInfo
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fetalheart.service.MyReceiver
import com.daltalix.fhrinstruments.fetalheart.utils.FileTools
import com.daltalix.help.Mp3RecordTimeCreater
import org.json.JSONObject
import java.io.File

class EarlyHeartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>() {

    internal lateinit var chartView: FHRAndTocoScrollLineView

    internal var mBtDevice: BluetoothDevice? = null

    internal var mFhrData: FHRInfo? = null
    private var lastData: Int = 0
    private var isAutomatic: Int = 0 // 是否是全自动模式， 0 为 ”正常模式“，1 为 ”全自动模式“
    private var mADFetalHeart: ADFetalHeart? = null
    internal var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    private var isRecord: Boolean = false  // 是否开始记录中
    private var startTime: Long = 0
    private var versionTime: Long = 0

    private var complete_time = "00:00"

    private var fetalTatalNumber = 0

    //字段上传失败的日志
    fun uploaderFetalHeartSoundFailLog(success: Boolean) {
        try {
            val userInfo = MMKVTools.decodeParcelable(
                "key_user_info",
                UserInfo::class.java
            )

            val jb = JSONObject()
            if (success) {
                jb.put("name", "用户胎心音数据上传失败成功")
            } else {
                jb.put("name", "用户胎心音数据上传失败日志")
            }
            // With no stored user, Android's JSONObject.put with a null value leaves out the key
            // instead of writing null.
            jb.put("mobile", userInfo?.mobile)
            jb.put("username", userInfo?.nickname)

            jb.put("beginTime", dateFormat(startTime))
            jb.put("currentTime", dateFormat(System.currentTimeMillis()))

            StatisticsDatabaseManager.insertStatisticsModel(jb.toString())

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun getNodata(): String {
        // Matches the digit count of the last value; for example 140 gives "---" and 95 gives
        // "--".
        return if (lastData >= 100) "---" else "--"
    }

    /**
     * 实时显示胎心率值，并在监护中绘制曲线
     *
     * @param s 曲线数据
     * @param show 实时胎心率/NODATA/ERROR
     */
    private fun showDataAndDrawLine(s: Int, show: String) {

        // This is posted to the UI thread because samples may arrive on another thread;
        // chartView.addData below runs on the caller's thread.
        runOnUiThread {
            setHaterateUi("" + show)

        }
        // The rate text is always refreshed, but the chart only takes points while monitoring is
        // active.
        if (isStart()) {

            // SHA20 devices are plotted with a toco of -1 and return early, so mFhrData is read
            // only for other devices and must be non-null for them while monitoring.
            if (mBtDevice != null && mBtDevice!!.name != null && mBtDevice!!.name.contains("SHA20")) {
                chartView.addData(s, -1)
                return
            }
            chartView.addData(s, mFhrData!!.toco)
        }

    }


    /**
     * 设置心率ui
     */
    private fun setHaterateUi(fetalRate: String) {
        // Views are set directly here, so this must run on the UI thread; grey means not
        // monitoring.
        binding.fetalHeartRate.text = fetalRate
        if (isStart()) {
            binding.fetalHeartRate.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_333333))
            binding.tvFetalHeartMark.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_333333))
        } else {
            binding.fetalHeartRate.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_cccccc))
            binding.tvFetalHeartMark.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_cccccc))
        }
    }


    /**
     * 是否是300D设备
     */
    fun is300DDevice(): Boolean {
        val name = mBtDevice?.name ?: ""
        return name.startsWith("JPD300D")
    }

    /**
     * 判断是否属于全自动设备
     */
    fun isAutomaticDevice() {
        val name = mBtDevice?.name ?: ""
        // This only ever sets 1 and never resets it to 0; the "300F" contains test also covers
        // names starting "JPD-300F".
        if (name.startsWith("JPD-300B") || name.startsWith("JPD-300F")
            || (mBtDevice?.name ?: "").contains("300F")
        ) {
            isAutomatic = 1
        }
    }

    /**
     * 设置 胎心图的当前计时ui
     */
    private fun setTestTimeUi() {
        runOnUiThread {
            // complete_time keeps the last non-zero time, so a timer reset to "00:00" does not
            // erase it.
            if (mp3RecordTimeCreater!!.timeString != "00:00") {
                complete_time = mp3RecordTimeCreater!!.timeString
            }
            binding.tvTime.text = mp3RecordTimeCreater!!.timeString
            if (isStart()) {
                binding.tvTime.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.text_FD77AA))

            } else {
                binding.tvTime.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.text_color_black_666666))
            }

        }
    }

    /**
     * 设置胎动状态UI
     */
    fun setFetalMoveUi() {
        binding.fetalMovements.text = fetalTatalNumber.toString()
        if (isStart()) {
            binding.fetalMovements.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_333333))
            binding.tvMark.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_333333))

        } else {
            binding.fetalMovements.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_cccccc))
            binding.tvMark.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_cccccc))
        }
    }


    /**
     * 设置宫缩压状态UI
     */
    private fun setTocoUi(tocoStr: String) {
        binding.systolicPressure.text = tocoStr
        if (isStart()) {
            binding.systolicPressure.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_333333))
            binding.systolicTvMark.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_333333))

        } else {
            binding.systolicPressure.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_cccccc))
            binding.systolicTvMark.setTextColor(resources.getColor(com.daltalix.fhrinstruments.R.color.color_cccccc))

        }
    }

    // 是否开始监制中
    fun isStart(): Boolean {
        // Both the local flag and the recorder must agree; mADFetalHeart must be set before this
        // is called or it throws.
        return isRecord && mADFetalHeart!!.isRecording
    }

    /**
     * 开始测试点击事件
     */
    fun onStartClick() {

        startTime = System.currentTimeMillis()
        versionTime = System.currentTimeMillis()
        //创建录音文件
        val file = File(FileTools.getVoicePath(), "" + System.currentTimeMillis())
        val state = Environment.getExternalStorageState()
        // This returns before isRecord is set, so nothing enters recording mode, though startTime
        // and versionTime are already overwritten.
        if (Environment.MEDIA_MOUNTED != state) {
            ToastUtils.show("你的内存卡当前不可用，请确认可用后再尝试")
            return
        }

        isRecord = true

        prepareRecoder() // 设置录音机属性
        clearData(true)
        changeViewState(true)
        //开始录音
        mADFetalHeart!!.setFile(file.absolutePath)
        mADFetalHeart!!.startRecording(sendNotification()!!)
        setStartVisible(View.GONE)

        binding.tvStop.visibility = View.VISIBLE
        binding.TvFetalMove.visibility = View.VISIBLE

    }

    private fun sendNotification() : Notification? {
        val pendingIntent1 = PendingIntent.getActivity(
            this, 1, Intent(
                this,
                EarlyHeartMonitorActivity::class.java
            ), PendingIntent.FLAG_CANCEL_CURRENT
        )
       return MyReceiver.getNotification(
            this,
            pendingIntent1,
            "正在进行胎心监护",
            111,
            false,
            false
        )
    }

    /**
     * 开始监护点击事件，电量不足时先展示电量低弹窗
     */
    fun onFetalClick() {
        // The header is hidden before the branch so both the dialog path and the direct start hide
        // it.
        setRightTextGone(true)
        binding.llDeviceHeader.llDeviceHeader.visibility = View.GONE
        // The low-battery dialog appears only when a reading is known and power is 30 or less;
        // SHA20 devices skip it. onSubmit starts monitoring and onCancel leaves the screen.
        if (!isSHA20Devices() && mFhrData != null && mFhrData!!.devicePower <= 30) {
            val content2 = getString(com.daltalix.fhrinstruments.R.string.device_batter_low_30)
            val cancel = getString(com.daltalix.fhrinstruments.R.string.continue_monitor)
            val submit = getString(com.daltalix.fhrinstruments.R.string.cannel_monitor)
            val fetalHeartBindDialog = FetalHeartBindDialog("电量低", content2, cancel, submit)
            fetalHeartBindDialog.setFetalHeartBinds(object :
                FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    onStartClick()
                }

                override fun onCancel() {
                    backActivity()
                }
            })
            fetalHeartBindDialog.show(supportFragmentManager, "fetalHeartBindDialog")
            return
        }
        onStartClick()
    }
}
