package com.daltalix.fhrinstruments.fetalheart.activity

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.NotificationCompat
import com.daltalix.account.AccountHelper
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.upload.FetalRecord
import com.daltalix.common.upload.MonitorData
import com.daltalix.common.upload.MonitorDataRecord
import com.daltalix.common.upload.MonitorDatas
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.TopSheetBehavior
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalEvaluationDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.help.Mp3RecordTimeCreater
import com.orhanobut.logger.Logger
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

@Deprecated("旧版", level = DeprecationLevel.WARNING)
open class FetalheartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>() {

     lateinit var chartView: FHRAndTocoScrollLineView
     var mBtDevice: BluetoothDevice? = null
     var equipmentType: Int = 0
     var file: File? = null
     private var equipmentId: String? = null
      var equipmentName: String?= null
     var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
     var complete_time: String = "00:00"

     var versionTime: Long = 0
     var endTime: Long = 0
     var behavior: TopSheetBehavior<View>? = null
     var manager: NotificationManager? = null
     var notification: Notification? = null
      var orderType: Int? = null
      var orderId: String? = null
     var mkServiceConfigVO: MkServiceConfigVO? = null
     var mkServiceConfigVOIntent: MkServiceConfigVO? = null
     var commodityId: String? = null
     var packageType: Int? = null
     var remarksString: String? = null

      var fetalList: ArrayList<FetalRecord> = arrayListOf()

      val autoFetalList: ArrayList<FetalRecord> = arrayListOf()

      val wakeUpList: MutableList<FetalRecord> = arrayListOf()

      val contractionsReturnedZero : ArrayList<FetalRecord> = arrayListOf()

     var status: Int = 0
     var recordingMode = 1
     private val REQUEST_CODE_OPEN_GPS = 123
     private val REQUEST_CODE_OPEN_BLE = 124
     private val NOTIFY_ID = 101

    private fun onBack() {
        if (isStart()) {
            setStatus()
        } else {
            backActivity()
        }
    }

    fun setStatus() {
        if (recordingMode == 2) {
            // At 1200 or more heart-rate points the evaluation dialog opens; below that the user
            // gets the 20-minute hint with a continue or save choice. A null fhrData counts as
            // zero points.
            if ((chartView.fhrData?.size ?: 0) >= 1200) {
                addCommonDialog()
            } else {
                val fetalHeartBindDialog = FetalHeartBindDialog("提示", "监测20分钟以上,可上传报告; 建议您监测40分钟更好的反应胎儿情况！", this.getString(R.string.continue_monitor), "保存")
                fetalHeartBindDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                    override fun onCancel() {
                        sureToStop(EXIT_STATE_SAVE_UPLOAD)
                    }
                    // Nothing happens here, so monitoring keeps running untouched.
                    override fun onSubmit() {
                    }
                })
                fetalHeartBindDialog.show(supportFragmentManager, "fetalheartBindDialog")
            }
        } else {
            // Same rule as the recordingMode 2 branch; only the continue button label differs.
            if ((chartView.fhrData?.size ?: 0) >= 1200) {
                addCommonDialog()
            } else {
                val fetalHeartBindDialog = FetalHeartBindDialog("提示", "监测20分钟以上,可上传报告; 建议您监测40分钟更好的反应胎儿情况！", "继续录制", "保存")
                fetalHeartBindDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                    override fun onCancel() {
                        sureToStop(EXIT_STATE_SAVE_UPLOAD)
                    }
                    override fun onSubmit() {
                    }
                })
                fetalHeartBindDialog.show(supportFragmentManager, "fetalheartBindDialog")
            }
        }
    }

    override fun onBackPressed() {
        if (isStart()) {
            setStatus()
        } else {
            backActivity()
        }
    }

    fun setLocalDates(monitorDatas: MonitorData) {
        // A timer reading of "00:00" keeps the last stored complete_time rather than overwriting
        // it with zero.
        if (mp3RecordTimeCreater!!.timeString != "00:00") {
            complete_time = mp3RecordTimeCreater!!.timeString
        }
        endTime = System.currentTimeMillis()
        monitorDatas.endTime = endTime.toString()
        monitorDatas.createTime = com.daltalix.common.utils.Tools.getTimeByYearMontherMins(endTime)
        monitorDatas.completeTime = complete_time
        monitorDatas.businessId = 1
        monitorDatas.collectionType = 2
        // Without a connected device, the MAC and serial number are saved as empty strings, not
        // null.
        monitorDatas.equipmentMac = mBtDevice?.getAddress() ?: ""
        monitorDatas.equipmentName = equipmentName
        monitorDatas.serialNumber = mBtDevice?.name ?: ""
        monitorDatas.type = equipmentType.toString()
        monitorDatas.userId = AccountHelper.getUserId()
        monitorDatas.version = versionTime.toString()
        monitorDatas.audioName = ""
        monitorDatas.isLocal = 1;
        monitorDatas.localFile = file?.absolutePath
        monitorDatas.isUpload = 0
        monitorDatas.monitorType = 1
        // This must run before orderId and billType are copied below, because it can refill
        // orderId and orderType from MMKV.
        setMonitorStatus(monitorDatas)
        monitorDatas.orderId = orderId
        // A null orderType is stored as 0.
        monitorDatas.billType = orderType ?:0
        monitorDatas.descriptionField =remarksString
        monitorDatas.hospitalName =AccountHelper.getPregnancyInfo()?.hospitalName ?:""
        val monitorDataRecord = MonitorDataRecord()
        // The chart and fetal lists are copied, so points added after saving do not change this
        // record. Null chart data becomes an empty list.
        monitorDataRecord.heartRateFirst = CopyOnWriteArrayList(chartView.fhrData ?: listOf())
        monitorDataRecord.uterus= CopyOnWriteArrayList( chartView.tocoData?: listOf())
        monitorDataRecord.fetalMove= fetalList.toMutableList()
        monitorDataRecord.fetalMoveAuto= autoFetalList.toMutableList()
        monitorDataRecord.uterusReset= wakeUpList.toMutableList()
        monitorDataRecord.fetalArousal= contractionsReturnedZero.toMutableList()
        val monitorDatas1 = MonitorDatas();
        monitorDatas1.data = monitorDataRecord
        monitorDatas.monitorData = monitorDatas1
    }

    /**
     * 设置记录数据中的监护状态
     */
    private fun setMonitorStatus(monitorDatas : MonitorData) {
        // A missing orderId, or an orderType of null or 0, falls back to the values saved in MMKV.
        // In that path status is only set when the saved type is 1; otherwise it keeps whatever
        // value monitorDatas already had.
        if (orderId.isNullOrEmpty() || (orderType == null || orderType == 0)) {
             val savedOrderId = MMKVTools.decode("heart_order_id", "")
             val savedOrderType = MMKVTools.decode("heart_order_type", 0)
            orderId = savedOrderId
            // Order type 1 always forces recordingMode 2 and status 2.
            if (savedOrderType == 1) {
                recordingMode = 2
                monitorDatas.status = 2
            }
            orderType = savedOrderType

            saveComeFetalHeart(2);
        } else {
            when (orderType) {
                1 -> {
                    recordingMode = 2
                    monitorDatas.status = 2
                }
                else -> {
                    // For any other order type, status follows the current recordingMode.
                    monitorDatas.status = recordingMode
                }
            }
        }
    }

    fun setDialog(id: String) {
        behavior = TopSheetBehavior.from<View>(binding.fetalDialog.llDialog)
        behavior?.setTopSheetCallback(object : TopSheetBehavior.TopSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float, isOpening: Boolean?) {
            }
        })
        binding.fetalDialog.nestedScrollview.settings.setDisplayZoomControls(false)
        // JavaScript is needed for the javascript: URL that imgReset loads after each page.
        binding.fetalDialog.nestedScrollview.settings.javaScriptEnabled = true
        binding.fetalDialog.nestedScrollview.settings.savePassword = false
        binding.fetalDialog.nestedScrollview.settings.allowFileAccess = false
        binding.fetalDialog.nestedScrollview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Once the page has loaded, images are limited to the page width with their aspect
                // ratio kept.
                imgReset()
            }
        }
        val url = Constant.getFullPath("#/infoDetails?id=") + id;
        Logger.e("setDialog","setDialog: "+url)
        binding.fetalDialog.nestedScrollview.loadUrl(url);
    }

    /**
     * The toco-to-zero button is shown by default and hidden only for device names containing
     * "SHA20".
     */
    fun isShowToco() {
        binding.ivTocoToZero.visibility = View.VISIBLE
        if (mBtDevice?.name?.contains("SHA20") == true) {
            binding.ivTocoToZero.visibility = View.GONE
        }
    }

    fun isSHA20Devices(): Boolean {
        return  mBtDevice?.name?.contains("SHA20") == true;
    }

    private fun imgReset() {
        binding.fetalDialog.nestedScrollview.loadUrl(
            "javascript:(function(){" +
                    "var objs = document.getElementsByTagName('img'); " +
                    "for(var i=0;i<objs.length;i++)  " +
                    "{" +
                    "var img = objs[i];       " +
                    "img.style.maxWidth = '100%'; img.style.height = 'auto';  " +
                    "}" +
                    "})()"
        )
    }

    open fun showNotification() {
        manager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val pending =
            PendingIntent.getActivity(
                this, 1001,
                Intent(
                    this,
                    FetalheartMonitorActivity::class.java
                ), PendingIntent.FLAG_UPDATE_CURRENT
            )
        notification = NotificationCompat.Builder(this, "jumper_heart_id")
            .setContentTitle("天使医生")
            .setContentText("您正在进行胎心监测，请打开并停留在胎心监测中页面")
            .setSmallIcon(R.mipmap.icon_new_icons)
            .setContentIntent(pending)
            .setAutoCancel(true)
            .build()

        // 设备 android 8.0 以上必须包含 channelId
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel id must match the one given to the builder above. Creating a channel
            // that already exists does not create a second one.
            val channel = NotificationChannel("jumper_heart_id", "胎心监护", NotificationManager.IMPORTANCE_LOW)
            manager!!.createNotificationChannel(channel)
        }
        // A fixed NOTIFY_ID means repeated calls replace the same notification instead of stacking
        // new ones.
        manager!!.notify(NOTIFY_ID, notification)
    }

    override fun onStop() {
        super.onStop()
        // The notification is posted only while monitoring is running, when the page leaves the
        // foreground.
        if (isStart()) {
            showNotification()
        }
    }

    fun addCommonDialog() {
        var fetalEvaluationDialog= FetalEvaluationDialog()
        fetalEvaluationDialog.setData(mkServiceConfigVOIntent);
        fetalEvaluationDialog.SaveAppraise(object : FetalEvaluationDialog.SaveAppraise {
            override fun SaveAppraise(mkServiceConfigVO: MkServiceConfigVO?, remarksString :String?) {
                this@FetalheartMonitorActivity.mkServiceConfigVO = mkServiceConfigVO
                // A null remark is stored as an empty string.
                this@FetalheartMonitorActivity.remarksString = remarksString ?: ""
                sureToStop(EXIT_STATE_SAVE_UPLOAD)
            }
        });
        fetalEvaluationDialog.show(supportFragmentManager, "fetalEvaluationDialog")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // resultCode is not checked, so even a cancelled settings screen re-runs the matching GPS
        // or Bluetooth step.
        if (requestCode == REQUEST_CODE_OPEN_GPS) {
            needOpenGPS()
        } else if (requestCode == REQUEST_CODE_OPEN_BLE) {
            permissionOnGranted()
        }
    }

    companion object {
        @JvmStatic
        fun start(context: Context?, status: Int?, orderId: String?, orderType: Int?, equipmentId: String?, commodityId: String?, packageType: Int?) {
            // A null context starts nothing. These extra keys are the names the activity reads
            // back.
            context?.startActivity(
                Intent(context, FetalheartMonitorActivity::class.java)
                    .putExtra("status", status)
                    .putExtra("orderId", orderId)
                    .putExtra("orderType", orderType)
                    .putExtra("equipmentId", equipmentId)
                    .putExtra("commodityId", commodityId)
                    .putExtra("packageType", packageType)
            )
        }
    }
}
