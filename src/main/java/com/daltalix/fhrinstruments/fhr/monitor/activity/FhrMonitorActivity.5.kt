package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.pm.PackageManager
import android.view.View
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.bean.UserInfo
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.upload.bean.FetalRecord
import com.daltalix.common.utils.DialogUtils
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.data.FHRInfo
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.buriedpoint.clickpoint.ClickPointConstant
import com.daltalix.fhrinstruments.buriedpoint.clickpoint.JumperClickPoint
import com.daltalix.fhrinstruments.databinding.ActivityFhrMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.UpdataTipsDiolog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fhr.device.FhrDeviceBindFragment
import com.daltalix.fhrinstruments.fhr.dialog.HomeFetalNotCancalDismissDialog
import com.daltalix.fhrinstruments.fhr.monitor.bean.FhrMonitorOrderInfo
import org.json.JSONObject

open class FhrMonitorActivity : BaseVMActivity<ActivityFhrMonitorBinding, FetalHeartViewModel>() {
    var fhrMonitorOrderInfo: FhrMonitorOrderInfo? = null
    private var fetalList: ArrayList<FetalRecord> = arrayListOf()
    private val autoFetalList: ArrayList<FetalRecord> = arrayListOf()
    private val wakeUpList: MutableList<FetalRecord> = arrayListOf()
    private var isFirstSave: Boolean = false
    private var realtimeSwitch: Boolean = false
    private var startTime: Long = 0
    private var monitorDataDao: MonitorDataDao? = null
    private var list: MutableList<BluetoothDevice?>? = null
    private var devices: MutableList<String>? = null
    private lateinit var chartView: FHRAndTocoScrollLineView
    private var mFhrData: FHRInfo? = null
    private val contractionsReturnedZero = ArrayList<FetalRecord>()
    // 蓝牙连接设备
    var mBtDevice: BluetoothDevice? = null

    private var isBind: Boolean = false
    private var fhrDeviceBindFragment: FhrDeviceBindFragment? = null
    private var bluetoothName: String? = null
    private var mkServiceConfigVOIntent: MkServiceConfigVO? = null


    /**
     * 监护数据日志
     */
    @SuppressLint("MissingPermission")
    private fun setMonitorLog() {
        // Any failure while building or recording the log, such as getPackageInfo throwing, is
        // only printed. In that case no statistics row or click event is recorded for this
        // session.
        try {
            val liveDatas = hashMapOf<String, Double>()
            val hashMap: HashMap<String, String> = HashMap()
            val mobile = MMKVTools.decodeParcelable(
                "key_user_info",
                UserInfo::class.java
            )
            hashMap["mobile"] = mobile?.mobile.toString()
            val mContext = BaseApplication.instance
            val json = JSONObject()
            json.put("name", "heart_bluetooth_monitor")
            json.put("fhrData", chartView.fhrData)
            json.put("tocoData", chartView.tocoData)
            // toMutableList() puts a copy in the JSON, so records added to the live lists
            // afterwards do not change this entry.
            json.put("fetalMove", fetalList.toMutableList())
            json.put("fetalMoveAuto", autoFetalList.toMutableList())
            json.put("uterusReset", wakeUpList.toMutableList())
            json.put("fetalArousal", contractionsReturnedZero.toMutableList())
            // Android's JSONObject.put drops the key when the value is null. The hash map above
            // instead stores the text "null" when there is no user info.
            json.put("mobile", mobile?.mobile)
            json.put("beginTime", dateFormat(startTime))
            json.put("currentTime", dateFormat(System.currentTimeMillis()))
            json.put("serialNumber", mBtDevice?.name ?: "")
            json.put("orderId", fhrMonitorOrderInfo?.orderId)
            json.put("billType", fhrMonitorOrderInfo?.orderId ?: 0)
            if (null != mFhrData) {
                // The !! is needed because mFhrData is a mutable property and cannot be smart-cast
                // after the null check.
                json.put("devicePower", mFhrData!!.devicePower)
            }
            json.put("percentBattery", getSystemBattery(this))
            json.put("sysName", "Android")
            val packageManager: PackageManager = mContext.packageManager
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val versionName = packageInfo.versionName
            json.put("versionName", versionName)
            json.put("deviceName", android.os.Build.MODEL)
            setOrderTypeLog(json)
            val jsonStr = json.toString()
            StatisticsDatabaseManager.insertStatisticsModel(jsonStr)
            JumperClickPoint.monitorEvent(
                ClickPointConstant.HEART_BLUETOOTH_MONITOR,
                liveDatas,
                hashMap,
                json
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 保存监测数据到本地
     */
    private fun saveFhrToLocal(isUpload: Boolean) {
        // Refreshes the local record fields before either branch, so the insert and the update
        // both carry the current values.
        setLocalDate()
        // The first save inserts the record. Later saves look it up again by startTime as a string
        // and update it in place. If the DAO is null or no record matches, nothing is written.
        if (isFirstSave) {
            insertAllSync(monitorDatas)
            isFirstSave = false
        } else {
            val allById = monitorDataDao?.getByUserId(startTime.toString())
            allById?.let { monitorData ->
                setLocalDates(monitorData)
                // Marks the record with upload = -1 when it must not be sent, as on the too-short
                // failure below.
                if (!isUpload) {
                    monitorData.upload = -1
                }
                updateAllMonitorData(monitorData)
            }
        }
    }

    override fun observe() {
        super.observe()
        with(mViewModel) {
            monitorFailLiveData.observe(this@FhrMonitorActivity) {
                // The failure log is saved first, whatever the error code.
                saveMonitorFailLog() //监护失败日志
                if ("C0352" == it) {
                    // When the monitoring time is too short, the data is kept locally but flagged
                    // not to upload, and the screen closes.
                    toast("监测时间过短")
                    saveFhrToLocal(false)
                    backActivity()
                } else if ("C0354" == it) {
                    // When the service has expired, the data is kept for upload and the dialog's
                    // callback leaves the screen.
                    saveFhrToLocal(true)
                    val homeFetalNotCancalDismissDialog= HomeFetalNotCancalDismissDialog("温馨提示", "您的服务已过期，如需继续使用请重新续租", "取消", "去续租"){
                        backActivity()
                    }
                    homeFetalNotCancalDismissDialog.setOnHomeFetalDialogs(HomeFetalDialogListener(this@FhrMonitorActivity))
                    homeFetalNotCancalDismissDialog.show(supportFragmentManager, "fhrmonitorc0354Dialog")
                } else {
                    saveFhrToLocal(true)
                    DialogUtils.showNormalDialog(
                        this@FhrMonitorActivity,
                        "胎心数据上传失败",
                        "上传失败，请检查网络后，点击上传重试！",
                        "重新上传",
                        "取消",
                        false,
                        RetryUploadClickListener(this@FhrMonitorActivity)
                    )
                }
                // Runs for every error code, so loading is hidden on each failure path.
                hideLoading()
            }
            saveFaileC0353LiveData.observe(this@FhrMonitorActivity) {
                // A null value here throws.
                fhrDataSuccess(it!!)
            }
            monitorLiveData.observe(this@FhrMonitorActivity) {
                it ?: return@observe
                fhrDataSuccess(it)
            }
            bindFetalEquipmentLiveData.observe(this@FhrMonitorActivity) {
                fhrDeviceBindFragment?.dismiss()
                bluetoothName = it?.bluetoothName
                it?.imgUrl?.let { it1 -> loadDeviceImgUrl(it1) }
                LiveEventBus.get<Boolean>("refresh_fhr_bind").post(true)
                fhrMonitorOrderInfo?.setOrderDeviceId(bluetoothName)
                // An empty string is sent when the bound device has no Bluetooth name. Bluetooth
                // starts only after the ownership result comes back true.
                mViewModel.getEquipmentOwnership(bluetoothName ?: "")
            }
            equipmentOwnershipData.observe(this@FhrMonitorActivity) {
                if (it) {
                    //可以连接蓝牙
                    startBlueDevice()
                } else {
                    fhrDeviceBindFragment?.dismiss()
                    showBlueSearchErrorDialog("设备不属于该医院，请更换设备后连接")
                }

            }
            bindFetalEquipmentFailLiveData.observe(this@FhrMonitorActivity) {
                fhrDeviceBindFragment?.dismiss()
                showBlueSearchErrorDialog("$it")
            }
            anyLiveData.observe(this@FhrMonitorActivity) { bean ->
                val url: String? = bean?.firmwareUrl
                val dialog = UpdataTipsDiolog(this@FhrMonitorActivity, com.daltalix.common.R.style.loadingDialogStyle)
                dialog.setOnClik(UpdataTipsClickListener(dialog, this@FhrMonitorActivity, url))
                dialog.show()
                dialog.settvtip("升级提醒")
                dialog.setMsg(url)
                dialog.NegativeButtonVIN(View.VISIBLE)
                dialog.PositiveButtonText("升级")
            }
            equipmentListLiveData.observe(this@FhrMonitorActivity) {
                // A null list leaves the header unchanged, and so does an empty one.
                if (null != it?.list) {
                    val list = it.list
                    list?.forEach {
                        // The first item with type 1 shows the bound header, and return@observe
                        // ends both the loop and this callback. Earlier items may already have set
                        // the unbound header, which is then overwritten. isBind is never set back
                        // to false here.
                        if (it?.type == 1) {
                            isBind = true
                            with(binding.llDeviceHeader) {
                                deviceBind.setText(com.daltalix.common.R.string.manager)
                                deviceName.setText("设备未连接，正在尝试连接设备...")
                                deviceHelp.setText("寻找设备中，设备需开机")
                                deviceNow.setText("")
                                pbBle.visibility = View.VISIBLE
                            }
                            return@observe
                        } else {
                            with(binding.llDeviceHeader) {
                                deviceBind.setText(com.daltalix.common.R.string.debinding)
                                deviceName.setText(com.daltalix.common.R.string.not_bound_device)
                                deviceHelp.setText("立即绑定，帮助您精准测量")
                                imgBack.visibility = View.VISIBLE
                                deviceNow.setText("")
                                pbBle.visibility = View.GONE
                            }
                        }
                    }
                }
            }
            realTimeLiveData.observe(this@FhrMonitorActivity) {
                // A null value here throws.
                realtimeSwitch = it!!
            }
            getServiceConfigByCodeLiveData.observe(this@FhrMonitorActivity) {
                mkServiceConfigVOIntent = it
            }
            compatibleBluetoothListLiveData.observe(this@FhrMonitorActivity) {
                // Only a non-empty list of compatible names starts the permission flow. A null or
                // empty list shows the device error instead.
                if (null != it && it.isNotEmpty()) {
                    devices = it
                    permissionDialog()
                } else {
                    val string = getString(com.daltalix.common.R.string.fetal_heart_device_error)
                    showDeviceErrorDialog(string)
                }
            }

            compatibleBluetoothListFailLiveData.observe(this@FhrMonitorActivity) {
                val string = getString(R.string.network_error)
                showDeviceErrorDialog(string)
            }

        }

        LiveEventBus.get<Boolean>("action.fetal.heart.refrensh").observe(this){
            // Only a true event restarts the permission flow.
            if(it is Boolean&&it){
                permissionDialog()
            }
        }



    }

}
