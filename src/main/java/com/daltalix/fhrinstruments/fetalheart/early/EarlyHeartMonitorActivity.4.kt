package com.daltalix.fhrinstruments.fetalheart.early

import android.bluetooth.BluetoothDevice
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.UserInfo
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.common.upload.FetalRecord
import com.daltalix.common.upload.MonitorData
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.upload.MonitorDataRecord
import com.daltalix.common.upload.MonitorDatas
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.data.FHRInfo
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.buriedpoint.clickpoint.ClickPointConstant
import com.daltalix.fhrinstruments.buriedpoint.clickpoint.JumperClickPoint
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fetalheart.utils.Tools
import com.daltalix.help.Mp3RecordTimeCreater
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

open class EarlyHeartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>() {
    var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    private var mBtDevice: BluetoothDevice? = null

    private var mFhrData: FHRInfo? = null

    private var startTime = System.currentTimeMillis()
    private var endOfMonitoring = 0L
    private var equipmentType = 0
    private var fetalList = ArrayList<FetalRecord>()
    private val autoFetalList = ArrayList<FetalRecord>()
    val wakeUpList: List<FetalRecord> = ArrayList()
    private val contractionsReturnedZero = ArrayList<FetalRecord>()

    private var EXIT_STATE_IDEL: Int = 0
    private val EXIT_STATE_SAVE_UPLOAD: Int = 1
    private val EXIT_STATE_DELETE: Int = 2
    private val EXIT_STATE_DELETE_AND_FINISH: Int = 3

    private var exitState: Int = 0
    private var retest: Boolean = false
    private var mFhrFileName: String? = null
    private var isFristSave = true

    private var mFinishFilePath: String? = null

    private var recordingMode = 0
    private var equipmentName: String? = null
    @JvmField
    var orderId: String? = null
    private var orderType: Int? = null
    private var remarksString:String?=null
    private var monitorDataDao: MonitorDataDao? = null
    lateinit var monitorData: MonitorData
    lateinit var monitorDatas: MonitorData
    private var file: File? = null

    private var isUpload: Boolean = false

    internal fun viewCanClickDisplay() {
        // Local monitoring can be stopped at once.
        if (!isRemote()) binding.tvStop.visibility = View.VISIBLE
        else {
            // Remote monitoring: stopping is allowed only after one minute of data
            if (chartView.isLongerThanMinute(1)) binding.tvStop.visibility = View.VISIBLE
        }
        setRightTextGone(true)
    }

    lateinit var chartView: FHRAndTocoScrollLineView

    private fun recordThreadStop() {
        // Save and delete-and-finish run on the calling thread; only the delete path posts to the
        // UI thread. In the idle state nothing happens.
        if (exitState == EXIT_STATE_SAVE_UPLOAD) {
            saveRecorderFile(getFhrFileName().toString())
        } else if (exitState == EXIT_STATE_DELETE) {
            runOnUiThread {
                afterThreadDone()
            }
        } else if (exitState == EXIT_STATE_DELETE_AND_FINISH) {
            backActivity()
        }
    }

    fun initializationView(view: Int) {
        binding.linearDate.visibility = view
        binding.linear.visibility =  view
        setStartVisible(view)

    }


    private fun prepareRecoder() {
        setExitState(EXIT_STATE_IDEL)
    }

    private fun setExitState(exitStates: Int) {
        this.exitState = exitStates
    }


    /**
     * The chart is cleared before the timer restarts, so the new session starts with no old
     * samples; the exit state ends idle so a later stop is not taken as a pending delete.
     */
    private fun afterThreadDone() {
        prepareRecoder()
        initChat()
        clearData(true)
        startRecorder()
        changeViewState(false)
        setExitState(EXIT_STATE_IDEL)
        retest = false
    }

    private var versionTime = System.currentTimeMillis()

    private fun startRecorder() {
        // Throws if mp3RecordTimeCreater was never assigned.
        mp3RecordTimeCreater!!.initTimer()
    }

    internal fun initChat() {
        chartView = binding.aDFetalHeartChart.lineView
        chartView.clean()
        chartView.requestLayout()
        chartView.setWakeUpBitmap(R.mipmap.weak)
    }

    protected fun getFhrFileName(): String? {
        // A null or empty stored name falls back to Tools.getDataString().
        return if (TextUtils.isEmpty(mFhrFileName)) Tools.getDataString() else mFhrFileName
    }

    /**
     * Moves the recording to its final file and saves the monitor data.
     *
     * @param name file name without extension
     */
    private fun saveRecorderFile(name: String) {
        file = File(mFinishFilePath)
        var fileName =
            getExternalFilesDir("voice")?.absolutePath + File.separator + name + ".wav"
        var newFile = File(fileName)
        // renameTo fails when the target directory is missing, so it is created first.
        if (newFile.parentFile != null && !newFile.parentFile.exists()) {
            newFile.parentFile?.mkdirs()
        }

        // If both renames fail, file still points at mFinishFilePath, so localFile records the
        // unmoved recording.
        if (file?.renameTo(newFile) == true) {
            file = newFile
        } else {
            // The replacement runs over the whole path, not just the name: "12:30:05" becomes
            // "12-30-05" in every segment.
            val fileNameTemp = fileName.replace(":".toRegex(), "-")
            newFile = File(fileNameTemp)
            if (file?.renameTo(newFile) == true) {
                file = newFile
            }
        }
        showLoading()

        // Data goes to the view model only when the chart holds at least 60 heart-rate samples and
        // isUpload is set; any shorter or non-upload session is stored locally and the screen is
        // closed.
        if ((chartView.fhrData?.size ?: 0) >= 60&& isUpload) {
            // A session whose samples are all zero (or null) is not uploaded; the user sees the
            // error dialog and leaves only by confirming it.
            if (checkFhrData()){
                endOfMonitoring = System.currentTimeMillis()
                monitorData = MonitorData()
                // Times are epoch milliseconds written as decimal strings.
                monitorData.beginTime = startTime.toString()
                monitorData.endTime = endOfMonitoring.toString()
                monitorData.businessId = 1
                monitorData.collectionType = 2
                monitorData.equipmentMac = mBtDevice?.address ?: ""
                monitorData.equipmentName = equipmentName
                monitorData.serialNumber = mBtDevice?.name ?: ""
                monitorData.type = equipmentType.toString()
                monitorData.userId = AccountHelper.getUserId()
                // versionTime is fixed when the activity is created, so repeated saves in one
                // session share the same version.
                monitorData.version = versionTime.toString()
                monitorData.audioName = ""
                monitorData.monitorType = 1
                monitorData.status = recordingMode
                monitorData.isLocal = 0
                monitorData.orderId = orderId
                monitorData.billType = orderType ?: 0
                monitorData.localFile = file?.absolutePath
                monitorData.isUpload = 0
                monitorData.descriptionField = remarksString

                val monitorDataRecord = MonitorDataRecord()
                // The chart lists are copied here, so later chart updates or a clean() do not
                // change the saved record.
                monitorDataRecord.heartRateFirst =
                    CopyOnWriteArrayList<Int>(chartView.fhrData)
                monitorDataRecord.uterus = CopyOnWriteArrayList<Int>(chartView.tocoData)
                monitorDataRecord.fetalMove = fetalList.toMutableList()
                monitorDataRecord.fetalMoveAuto = autoFetalList.toMutableList()
                monitorDataRecord.uterusReset = wakeUpList.toMutableList()
                monitorDataRecord.fetalArousal = contractionsReturnedZero.toMutableList()
                val monitorDatas = MonitorDatas()
                monitorDatas.data = monitorDataRecord
                monitorData.monitorData = monitorDatas
                mViewModel.saveOrUpdateMonitorData(monitorData)
                setMonitorLog()
            }else{
               showDataErrorDialog()
            }
        } else {
             setLocalDate()
              // The first local save inserts monitorDatas; later saves in the same session update
              // the row that getByUserId returns for startTime, and write nothing if no row is
              // found.
              if(isFristSave){
                  monitorDataDao?.insertAll(monitorDatas)
                  isFristSave = false
              }else{
                  val localData=monitorDataDao?.getByUserId(startTime.toString())
                  if (localData != null) {
                      setLocalDates(localData)
                      monitorDataDao?.updateAll(localData)
                  }
              }
            setMonitorLog()
            // The local path closes the screen right after saving; the upload path leaves this to
            // the view model result or the error dialog.
            backActivity()
        }

    }

    private fun showDataErrorDialog() {
        val title = "\u63d0\u793a"
        val content = getString(R.string.fetal_heart_data_error)
        val yesStr = getString(R.string.got_it)
        // An empty negative label is passed, and onCancel does nothing; leaving happens only
        // through onSubmit.
        val noStr = ""
        val fetalHeartBindDialog = FetalHeartBindDialog(title, content, yesStr, noStr)
        fetalHeartBindDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                backActivity()
            }

            override fun onCancel() {

            }

        })
        fetalHeartBindDialog.show(supportFragmentManager, "fetalHeartBindDialog")
    }

    private fun checkFhrData(): Boolean {
        val fhrData: MutableList<Int>?
        fhrData = chartView.fhrData
        // Returns true at the first positive sample, so a single nonzero reading is enough to
        // pass.
        fhrData?.forEach {
          if (it>0){
              return true
          }
        }
        return false
    }

    /**
     * Every failure here, including getPackageInfo, is caught and printed, so logging never
     * interrupts the save or the exit that follows.
     */
    private fun setMonitorLog() {
        try {
            val eventId = HashMap<String, Double>()
            val map = HashMap<String, String>()
            val userInfo = MMKVTools.decodeParcelable("key_user_info", UserInfo::class.java)
            map["mobile"] = userInfo?.mobile.toString()
            val jsonObject = JSONObject()
            jsonObject.put("name", "heart_bluetooth_monitor")
            jsonObject.put("fhrData", chartView.fhrData)
            jsonObject.put("tocoData", chartView.tocoData)
            jsonObject.put("fetalMove", fetalList.toMutableList())
            jsonObject.put("fetalMoveAuto", autoFetalList.toMutableList())
            jsonObject.put("uterusReset", wakeUpList.toMutableList())
            jsonObject.put("fetalArousal", contractionsReturnedZero.toMutableList())
            jsonObject.put("mobile", userInfo?.mobile)
            jsonObject.put("beginTime", dateFormat(startTime))
            jsonObject.put("currentTime", dateFormat(System.currentTimeMillis()))
            jsonObject.put("serialNumber", mBtDevice?.name ?: "")
            jsonObject.put("orderId", orderId)
            jsonObject.put("billType", orderType ?: 0)
            // devicePower is omitted entirely when no heart-rate info has been received.
            if (mFhrData != null) jsonObject.put("devicePower", mFhrData?.devicePower)
            jsonObject.put("percentBattery", getSystemBattery(this))

            jsonObject.put("sysName", "Android")
            jsonObject.put(
                "versionName",
                BaseApplication.instance.packageManager.getPackageInfo(packageName, 0).versionName
            )
            jsonObject.put("deviceName", Build.MODEL)
            val message = jsonObject.toString()
            StatisticsDatabaseManager.insertStatisticsModel(message)
            JumperClickPoint.monitorEvent(
                ClickPointConstant.HEART_BLUETOOTH_MONITOR,
                eventId,
                map,
                jsonObject
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

}
