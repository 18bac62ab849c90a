package com.daltalix.fhrinstruments.fetalheart.early

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.app.NotificationCompat
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.upload.MonitorData
import com.daltalix.common.upload.MonitorDataRecord
import com.daltalix.common.upload.MonitorDatas
import com.daltalix.common.utils.Constant
import com.daltalix.common.utils.TopSheetBehavior
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalEvaluationDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.orhanobut.logger.Logger
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.jvm.JvmStatic

open class EarlyHeartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>() {

    /**
     * 清除数据和UI
     */
    fun clearUi() {
        mADFetalHeart?.stopRecording()
        isRecord = false
        clearData(false)
        wakeUpList?.clear()
        realtimeMonitoring = false
        // Resetting to true makes the next real-time start behave like the first one.
        firstRealTime = true
        mViewModel.stopReport()
        // Clears the empty-data counter so the next session starts from zero.
        fhrNullDataTime = 0

        setExitState(EXIT_STATE_DELETE)
        deleteRecorderFile()
        changeViewState(false)
        binding.constraint.visibility = View.VISIBLE
    }

    //返回按钮
    private fun onBack() {
        if (isStart()) {
            setStatus()
        } else {
            backActivity()
        }
    }

    override fun onBackPressed() {
        if (isStart()) {
            setStatus()
        } else {
            backActivity()
        }
    }

    fun setStatus() {
        if (recordingMode == 2) {
            // The dialog text treats fewer than 60 chart entries as under 30 s of data. From 60
            // entries up, the evaluation dialog opens instead of the local-save prompt.
            if ((chartView!!.fhrData?.size ?: 0) >= 60) {
                addCommonDialog()
            } else {
                var continueMonitor = getString(R.string.continue_monitor)
                val fetalHeartBindDialog = FetalHeartBindDialog("提示", "低于30s的胎心数据保存在手机本地“", continueMonitor, "保存")
                fetalHeartBindDialog.setFetalHeartBinds(
                        object : FetalHeartBindDialog.FetalHeartBind {
                            // Left empty so the dialog just closes and monitoring keeps running.
                            override fun onSubmit() {
                            }

                            // Ends monitoring with save-and-upload even though the recording is
                            // below the threshold.
                            override fun onCancel() {
                                sureToStop(EXIT_STATE_SAVE_UPLOAD)
                            }
                        })
                val supportFragmentManager = supportFragmentManager
                fetalHeartBindDialog.show(supportFragmentManager, "fetalheartBindDialog")
            }
        } else {
            if ((chartView!!.fhrData?.size ?: 0) >= 60) {
                addCommonDialog()
            } else {
                val fetalHeartBindDialog = FetalHeartBindDialog("提示", "低于30s的胎心数据保存在手机本地", "继续录制", "保存")
                fetalHeartBindDialog.setFetalHeartBinds(
                        object : FetalHeartBindDialog.FetalHeartBind {
                            override fun onSubmit() {
                            }

                            override fun onCancel() {
                                sureToStop(EXIT_STATE_SAVE_UPLOAD)
                            }
                        })
                val supportFragmentManager = supportFragmentManager
                fetalHeartBindDialog.show(supportFragmentManager, "fetalheartBindDialog")
            }
        }
    }

    fun setLocalDates(monitorDatas: MonitorData) {
        // A timer reading of "00:00" keeps the earlier complete_time rather than overwriting it
        // with zero.
        if (mp3RecordTimeCreater!!.timeString != "00:00") complete_time = mp3RecordTimeCreater!!.timeString

        endTime = System.currentTimeMillis()
        monitorDatas.endTime = endTime.toString()
        monitorDatas.createTime = com.daltalix.common.utils.Tools.getTimeByYearMontherMins(endTime)
        monitorDatas.completeTime = complete_time
        monitorDatas.businessId = 1
        monitorDatas.collectionType = 2
        monitorDatas.equipmentMac = mBtDevice?.address ?: ""
        monitorDatas.equipmentName = equipmentName
        monitorDatas.serialNumber = mBtDevice?.name ?: ""
        monitorDatas.type = equipmentType.toString()
        monitorDatas.userId = AccountHelper.getUserId()
        monitorDatas.version = versionTime.toString()
        monitorDatas.audioName = ""
        // Marks the record as kept on the phone and not yet uploaded.
        monitorDatas.isLocal = 1
        monitorDatas.localFile = file?.absolutePath
        monitorDatas.isUpload = 0
        monitorDatas.monitorType = 1
        monitorDatas.status = recordingMode
        monitorDatas.orderId = orderId
        monitorDatas.billType = orderType ?: 0
        monitorDatas.descriptionField =
            remarksString

        monitorDatas.hospitalName = AccountHelper.getPregnancyInfo()?.hospitalName ?: ""
        val monitorDatas1 = MonitorDataRecord()
        // Copies into new lists so later chart updates don't change the saved record. Null chart
        // data is stored as an empty list.
        monitorDatas1.heartRateFirst = CopyOnWriteArrayList(chartView!!.fhrData ?: emptyList())
        monitorDatas1.uterus= CopyOnWriteArrayList(chartView!!.tocoData ?: emptyList())
        // toMutableList copies the event lists, so clearing them after saving leaves this record
        // intact.
        monitorDatas1.fetalMove= fetalList.toMutableList()
        monitorDatas1.fetalMoveAuto= autoFetalList.toMutableList()
        monitorDatas1.uterusReset= wakeUpList.toMutableList()
        monitorDatas1.fetalArousal= contractionsReturnedZero.toMutableList()

        val monitorDatas2 = MonitorDatas()
        monitorDatas2.data = monitorDatas1

        monitorDatas.monitorData = monitorDatas2

    }


    //设置WebView
    fun setDialog(id: String?) {
        behavior = TopSheetBehavior.from(binding.fetalDialog.llDialog)
        behavior?.setTopSheetCallback(SetDialogCallback())
        binding.fetalDialog.nestedScrollview.getSettings().setDisplayZoomControls(false)
        binding.fetalDialog.nestedScrollview.getSettings().setJavaScriptEnabled(true)
        //设置是否支持密码保存
        binding.fetalDialog.nestedScrollview.getSettings().setSavePassword(false)
        //设置是否允许访问文件
        binding.fetalDialog.nestedScrollview.getSettings().setAllowFileAccess(false)
        //页面加载完成后调整图片宽度
        binding.fetalDialog.nestedScrollview.setWebViewClient(object : WebViewClient() {
            override fun onPageFinished(view: WebView, url: String) {
                // Runs after every page load, including in-page navigation, so each loaded page
                // gets its images resized.
                imgReset()
            }
        })


        // The id is appended unencoded. A null id becomes the text "null".
        val path = Constant.getFullPath("#/infoDetails?id=") + id
        Logger.e("setDialog", "setDialog: $path")
        binding.fetalDialog.nestedScrollview.loadUrl(path)

    }

    //本地配置一下判断是否是SHA20设备体,调整宫缩归零按钮
    fun isShowToco() {
        // Reset to visible first so a button hidden for an earlier device doesn't stay hidden. A
        // device with no name keeps the button.
        binding.ivTocoToZero.visibility = View.VISIBLE
        val name = mBtDevice?.name
        if (name != null) {
            if (name.contains("SHA20")) binding.ivTocoToZero.visibility = View.GONE
        }
    }

    //本地配置一下判断是否是SHA20设备体
    fun isSHA20Devices(): Boolean {
        val name = mBtDevice?.name
        return name != null && name.contains("SHA20")
    }


    private fun imgReset() {
        // Caps every image at the page width, and height "auto" keeps its aspect ratio.
        binding.fetalDialog.nestedScrollview.loadUrl("javascript:(function(){var objs = document.getElementsByTagName('img'); for(var i=0;i<objs.length;i++)  {var img = objs[i];       img.style.maxWidth = '100%'; img.style.height = 'auto';  }" + "})()")
    }

    var notification: Notification? = null
    var manager: NotificationManager? = null
    open fun showNotification() {
        val satHeartId = "jumper_heart_id"
        manager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        // The same request code plus FLAG_UPDATE_CURRENT reuses one PendingIntent and refreshes
        // its extras rather than adding another.
        val pendingIntent = PendingIntent.getActivity(this@EarlyHeartMonitorActivity, 1001,
                Intent(this@EarlyHeartMonitorActivity, EarlyHeartMonitorActivity::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
        notification = NotificationCompat.Builder(this@EarlyHeartMonitorActivity, satHeartId).setContentTitle("天使医生")
                .setContentText("您正在进行胎心监测，请打开并停留在胎心监测中页面").setSmallIcon(R.mipmap.icon_new_icons).setContentIntent(pendingIntent).setAutoCancel(true).build()
        // Channels exist only from API 26. Creating one that already exists with the same id has
        // no effect, so repeated calls are harmless.
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            val satHeartName: CharSequence = "胎心监护"
            val importance = NotificationManager.IMPORTANCE_LOW
            val mChannel = NotificationChannel(satHeartId, satHeartName, importance)
            manager!!.createNotificationChannel(mChannel)
        }
        manager!!.notify(NOTIFY_ID, notification)
    }

    /**
     * The notification appears only while monitoring is running, to prompt a return to this
     * screen.
     */
    override fun onStop() {
        super.onStop()
        if (isStart()) {
            showNotification()
        }
    }

    /**
     * 胎心评估提交dialog
     */
    fun addCommonDialog() {
        val fetalEvaluationDialog = FetalEvaluationDialog()
        fetalEvaluationDialog.setData(mkServiceConfigVOIntent)
        fetalEvaluationDialog.SaveAppraise(object : FetalEvaluationDialog.SaveAppraise {
            override fun SaveAppraise(mkServiceConfigVO: MkServiceConfigVO?, de: String?) {
                setMkServiceConfigVO(mkServiceConfigVO)
                // A null description is stored as an empty string before stopping.
                setRemarksString((if (de == null) "" else de).toString())
                sureToStop(EXIT_STATE_SAVE_UPLOAD)
            }
        })
        val supportFragmentManager = supportFragmentManager
        fetalEvaluationDialog.show(supportFragmentManager, "fetalEvaluationDialog")
    }


    companion object {
        @JvmStatic
        fun start(context: Context?, status: Int?, orderId: String?, orderType: Int?, equipmentId: String?, commodityId: String?, packageType: Int?) {
            context?.apply {
                startActivity(Intent(context, EarlyHeartMonitorActivity::class.java)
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
}
