package com.daltalix.fhrinstruments.fetalheart.activity

import android.bluetooth.BluetoothDevice
import android.text.TextUtils
import android.view.View
import com.daltalix.account.AccountHelper
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.upload.FetalRecord
import com.daltalix.common.upload.MonitorData
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.upload.MonitorDataRecord
import com.daltalix.common.upload.MonitorDatas
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.BluetoothItemClickListener
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.SelectBluetoothDeviceDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fetalheart.utils.Tools
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.help.Mp3RecordTimeCreater
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

@Suppress("SpellCheckingInspection", "INACCESSIBLE_TYPE")
@Deprecated(message = "旧版", level = DeprecationLevel.WARNING)
open class FetalheartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>(){

    private var file: File? = null

    private var mFhrFileName: String? = null

    private var mFinishFilePath: String? = null

    private var remarksString:String? = null

    private var endOfMonitoring: Long = 0 // 结束监测时间

    var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null

    var mBtDevice: BluetoothDevice? = null

    lateinit var chartView: FHRAndTocoScrollLineView

    private var monitorDataDao: MonitorDataDao? = null

    lateinit var monitorData: MonitorData

    lateinit var monitorDatas: MonitorData

    private var startTime: Long = 0

    private var versionTime: Long = 0

    private var orderId: String? = null

    private var orderType: Int? = null

    private var isAutomatic = 0

    private var fetalList = ArrayList<FetalRecord>()
    private val autoFetalList = ArrayList<FetalRecord>()
    private val wakeUpList: MutableList<FetalRecord> = ArrayList()
    private val contractionsReturnedZero = ArrayList<FetalRecord>()


    //是否上传数据
    private var isUpload = false
    //是否首次保存
    private var isFristSave = false


    private var retest = false
    private var EXIT_STATE_IDEL = 0
    private val EXIT_STATE_SAVE_UPLOAD = 2
    private val EXIT_STATE_DELETE = 3
    private val EXIT_STATE_DELETE_AND_FINISH = 4
    private var exitState = EXIT_STATE_IDEL


    private var equipmentType = 0
    private var equipmentName: String? = ""


    private var index = 0
    private var list: List<BluetoothDevice>? = null
    var bluetoothDeviceDialog: SelectBluetoothDeviceDialog? = null

    /**
     * 显示选择蓝牙设备dialog
     */
    private fun showSelectBluetoothDeviceDialog() {
        bluetoothDeviceDialog = SelectBluetoothDeviceDialog()
        bluetoothDeviceDialog?.setIndex(index)
        bluetoothDeviceDialog?.setList(list)
        bluetoothDeviceDialog?.setItemClickListener(object : BluetoothItemClickListener {
            override fun itemClick(device: BluetoothDevice?) {
                // A null selection is ignored. The device is stored before isAutomaticDevice()
                // runs, and the fetal movement label changes to "手动胎动" only for automatic devices.
                if (device != null) {
                    loadConnectionBluetoothDevice()
                    mBtDevice = device
                    isAutomaticDevice()
                    if (isAutomatic() == 1) {
                        binding.llAutomaticFetal.visibility = View.VISIBLE
                    }
                    if(isAutomatic() == 0) {
                        binding.tvFetalWeek.text = "胎动数"
                    }else{
                        binding.tvFetalWeek.text = "手动胎动"
                    }
                    mADFetalHeart?.connect(device)
                }
            }
        })
        bluetoothDeviceDialog?.setClickListener(this@FetalheartMonitorActivity)
        bluetoothDeviceDialog?.show(
            supportFragmentManager,
            "bluetoothDeviceDialog"
        )
    }

    fun viewCanClickDisplay() {
        // Local monitoring shows the stop button at once; remote monitoring shows it only after
        // the chart holds more than one minute of data.
        if (!isRemote()) {
            binding.tvStop.visibility = View.VISIBLE
        } else {
            if (chartView != null && chartView!!.isLongerThanMinute(1)) {
                binding.tvStop.visibility = View.VISIBLE
            }
        }
    }

    private fun recordThreadStop() {
        when (exitState) {
            EXIT_STATE_SAVE_UPLOAD -> {
                saveRecorderFile(getFhrFileName().toString())
            }
            EXIT_STATE_DELETE ->
                runOnUiThread(object : Runnable {
                    override fun run() {
                        afterThreadDone()
                    }
                })
            EXIT_STATE_DELETE_AND_FINISH -> {
                backActivity()
            }
        }
    }

    fun initializationView(view: Int) {
        binding.linearDate.visibility = view
        binding.linear.visibility = view
        setStartVisible(view)
    }

    private fun prepareRecoder() {
        setExitState(EXIT_STATE_IDEL)
    }

    private fun setExitState(exitStates: Int) {
        exitState = exitStates
    }

    private fun afterThreadDone() {
        // Resets the exit state, clears the chart and collected data, and restarts the timer, so a
        // retest begins from an empty session.
        prepareRecoder()
        initChat()
        clearData(true)
        startRecorder()
        changeViewState(false)
        setExitState(EXIT_STATE_IDEL)
        retest = false
    }

    private fun startRecorder() {
        mp3RecordTimeCreater!!.initTimer()
    }

    private fun initChat() {
        chartView = binding.aDFetalHeartChart.lineView
        chartView.clean()
        chartView.requestLayout()
        chartView.setWakeUpBitmap(R.mipmap.weak)
    }

    protected fun getFhrFileName(): String? {
        // A null or empty mFhrFileName falls back to Tools.getDataString(), so a new name may come
        // back on each call.
        return if (TextUtils.isEmpty(mFhrFileName)) Tools.getDataString() else mFhrFileName
    }

    private fun saveRecorderFile(dataString: String?) {
        file = File(mFinishFilePath)
        val fileName = "${getExternalFilesDir("voice")?.absolutePath + File.separator}$dataString.wav"
        val filess = File(fileName)
        val parentFolder: File? = filess.parentFile
        if (parentFolder?.exists() != true) {
            parentFolder?.mkdirs()
        }
        // Moves the finished recording into the "voice" folder named after the FHR file name. If
        // that rename fails, it retries once with every colon replaced by a dash; if both fail,
        // file keeps the old path.
        if (file != null && file!!.renameTo(filess)) {
            file = filess
        } else {
            val fileName = fileName.replace(":".toRegex(), "-")
            val newFile = File(fileName)
            if (file != null && file!!.renameTo(newFile)) {
                file = newFile
            }
        }


        showLoading()

        val dataList: List<Int>? = chartView.getFhrData()
        val listSize = dataList?.size ?: 0

        // Uploading needs at least 1200 FHR samples and isUpload set; any shorter or non-upload
        // session is only stored locally and the screen closes.
        if (listSize >= 1200 && isUpload) {
            if (checkFhrData()) {
                // Without an order, or with orderType 0, the record goes through
                // saveComeFetalHeart(2) and the home page request; any other order saves the full
                // record with its order id.
                if (orderId.isNullOrEmpty() || (orderType != null && orderType == 0)) {
                    val sugarHomePageData = SugarHomePageData()
                    sugarHomePageData.businessId = 1
                    saveComeFetalHeart(2)
                    mViewModel.getFetalHeartHomePageData(sugarHomePageData)
                } else {
                    saveOrUpdateData()
                }
            } else {
                showDataErrorDialog()
            }
        }else{
            setLocalDate()
            // The first local save inserts monitorDatas; later saves look the row up by startTime
            // as a string and update it, and if no row is found nothing is written.
            if (isFristSave){
                monitorDataDao?.insertAll(monitorDatas)
                isFristSave = false
            } else {
                val monitorDatas = monitorDataDao?.getByUserId(startTime.toString())
                if (monitorDatas != null) {
                    setLocalDates(monitorDatas)
                    monitorDataDao?.updateAll(monitorDatas)
                }
            }
            setMonitorLog()
            backActivity()
        }
    }

    private fun saveOrUpdateData() {
        // The end time is taken when the record is saved, not when monitoring stopped.
        endOfMonitoring = System.currentTimeMillis()

        monitorData = MonitorData()
        monitorData.beginTime = startTime.toString()
        monitorData.endTime = endOfMonitoring.toString()
        monitorData.businessId = 1
        monitorData.collectionType = 2
        // Without a connected device, the MAC and serial number are sent as empty strings.
        monitorData.equipmentMac = mBtDevice?.address ?: ""
        monitorData.equipmentName = equipmentName
        monitorData.serialNumber = mBtDevice?.name ?: ""
        monitorData.type = equipmentType.toString()
        monitorData.userId = AccountHelper.getUserId()
        monitorData.version = versionTime.toString()
        monitorData.audioName = ""
        monitorData.monitorType = 1

        setMonitorStatus(monitorData)
        monitorData.isLocal = 0
        monitorData.orderId = orderId
        monitorData.billType = orderType ?: 0
        monitorData.localFile = file?.absolutePath
        monitorData.isUpload = 0
        monitorData.descriptionField = remarksString

        val data = MonitorDataRecord()
        data.heartRateFirst = CopyOnWriteArrayList(chartView.getFhrData())
        data.uterus = CopyOnWriteArrayList(chartView.getTocoData())
        // Each list is copied, so later changes to the activity's lists do not change the payload
        // being saved.
        data.fetalMove = fetalList.toMutableList()
        data.fetalMoveAuto = autoFetalList.toMutableList()
        data.uterusReset = wakeUpList.toMutableList()
        data.fetalArousal = contractionsReturnedZero.toMutableList()

        val monitorDatas = MonitorDatas()
        monitorDatas.data = data
        monitorData.monitorData = monitorDatas

        mViewModel.saveOrUpdateMonitorData(monitorData)
        setMonitorLog()
    }

    private fun showDataErrorDialog() {
        val tips = getString(R.string.fetal_heart_data_error)
        val know = getString(R.string.got_it)

        val bindDialog = FetalHeartBindDialog("提示", tips, know, "")
        bindDialog.setFetalHeartBinds(object :
            FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                backActivity()
            }

            override fun onCancel() {

            }
        })

        bindDialog.show(supportFragmentManager, "fetalHeartBindDialog")

    }

    /**
     * 验证上传数据是否有效
     *
     * 坏数据：监测指标 心率全部为0
     */
    private fun checkFhrData(): Boolean {
        val fhrData = chartView.getFhrData()
        // Returns true at the first sample above zero, so a null list, an empty list or an
        // all-zero list counts as bad data.
        fhrData?.forEachIndexed { index, i ->
            run {
                if (i > 0) return true
            }
        }
        return false
    }
}
