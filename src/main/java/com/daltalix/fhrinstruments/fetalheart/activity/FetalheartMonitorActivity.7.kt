package com.daltalix.fhrinstruments.fetalheart.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.view.View
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.UserInfo
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.data.FHRInfo
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.SelectBluetoothDeviceDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.daltalix.help.Mp3RecordTimeCreater
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

/**
 * Kept for the older flow; callers get a compile warning, not an error.
 */
@Deprecated(message = "旧版", level = DeprecationLevel.WARNING)
open class FetalheartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>()  {
    private var IS_EXPERIENCE_OR_OLD_ORDER: Boolean = false
    private var bluetoothDeviceDialog: SelectBluetoothDeviceDialog? = null
    private var bluetoothName: String? = null
    private var mBtDevice: BluetoothDevice? = null
    private lateinit var chartView: FHRAndTocoScrollLineView
    private lateinit var devices: List<String>
    private var isAutomatic = 0
    private var isUpload = false
    private var orderId: String? = null
    private var orderType: Int? = null
    private var startTime: Long = 0L

    private var mp3RecordTimeCreater: Mp3RecordTimeCreater? = null
    private var list: MutableList<BluetoothDevice> = mutableListOf()
    fun getList(): MutableList<BluetoothDevice> = list
    private var mADFetalHeart: ADFetalHeart? = null
    private var mFhrData: FHRInfo? = null
    private var isConnect = false
    fun getIsConnect(): Boolean = this.isConnect
    private var isFindDevice = false
    fun getIsFind(): Boolean = this.isFindDevice
    private var isRecord = false
    fun getIsRecord(): Boolean = this.isRecord
    private var packageType: Int?=null
    private var commodityId: String? = null
    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        when (intent?.action) {
            BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                // Searching UI is shown only while idle and only in the experience or old order
                // mode.
                if (!isRecord && !isConnect) {
                    // Reset at each scan start so DISCOVERY_FINISHED can tell whether this scan
                    // found the named device.
                    isFindDevice = false
                    if (IS_EXPERIENCE_OR_OLD_ORDER)
                        loadSearchBluetoothDevice()
                }
            }
            BluetoothAdapter.ACTION_STATE_CHANGED -> {

                // 蓝牙状态修改的广播
            }
            BluetoothDevice.ACTION_FOUND -> {
                // Once recording or connected, scan results are ignored so a new device cannot
                // replace the current one.
                if (isRecord || isConnect) return
                val btDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                if (btDevice?.name.isNullOrEmpty()) return
                if (IS_EXPERIENCE_OR_OLD_ORDER) {
                    //符合设备且不在列表里就添加进待连接列表
                    if (checkDevice(btDevice)) {
                        var disSame = false
                        // Devices are de-duplicated by address, so one reported several times in a
                        // scan is listed once.
                        for (bluetoothDevice in list) {
                            if (btDevice?.address == bluetoothDevice.address) disSame = true
                        }
                        if (!disSame) {
                            btDevice?.let { list.add(it) }
                            // The first match creates the dialog, and later matches only refresh
                            // its list and message.
                            if (bluetoothDeviceDialog == null)
                                showSelectBluetoothDeviceDialog()
                            else {
                                bluetoothDeviceDialog?.setData(list)
                                bluetoothDeviceDialog?.setMessageText("点击蓝牙，连接您的胎心监护仪")
                            }
                        }
                    }
                } else if (btDevice != null && btDevice.name == bluetoothName) {
                    // JPD300B units whose address starts with "00" are skipped here and in
                    // checkDevice; keep both rules the same.
                    if (btDevice.name.startsWith("JPD300B") && btDevice.address.startsWith("00")) return
                    mBtDevice = btDevice
                    // isAutomaticDevice must run before isAutomatic is read below, because it sets
                    // the value the layout and label depend on.
                    isAutomaticDevice()
                    if (isAutomatic == 1)
                        binding.llAutomaticFetal.visibility = View.VISIBLE
                    if (isAutomatic == 0)
                        binding.tvFetalWeek.text = "胎动数"
                    else
                        binding.tvFetalWeek.text = "手动胎动"
                    isFindDevice = true
                    //找到了就连接
                    mADFetalHeart?.connect(btDevice)
                }
            }
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                if (isRecord || isConnect) return
                if (IS_EXPERIENCE_OR_OLD_ORDER) {
                    // Nothing matched in this scan, so the user is offered a rescan instead of an
                    // empty list.
                    if (list.isNullOrEmpty()) {
                        bluetoothDeviceDialog?.setMessageText("扫描已完成,暂未找到胎心监护仪,请重新扫描!")
                        showRescanDialog()
                        return
                    }
                    bluetoothDeviceDialog?.setMessageText("扫描已完成,点击蓝牙，连接您的胎心监护仪")
                } else if (!isFindDevice)
                    showRescanDialog()
            }
            "com.daltalix.fetal.heart.monitor.action" -> saveConnectionStateChangeData(intent)
        }
    }

    private fun checkDevice(device: BluetoothDevice?): Boolean {
        if (device?.name.isNullOrEmpty()) return false
        devices?.forEach {
            // A name matches when it contains any entry of devices, so the first entry found
            // decides the result.
            if (device?.name?.contains(it) == true) {
                if (device.name.startsWith("JPD300B") && device.address.startsWith("00")) return false
                return true
            }
        }
        return false
    }
    private fun saveConnectionStateChangeData(intent: Intent?) {
        // Any failure, such as malformed JSON or missing package info, is printed and the record
        // is not stored.
        try {
            intent?.getStringExtra("data")?.let {
                // Empty payloads are dropped and produce no statistics record.
                if (it.isEmpty()) return
                val json = JSONObject(it)
                json.put("mobile", mmkv?.decodeParcelable("key_user_info", UserInfo::class.java)?.mobile)
                json.put("beginTime", dateFormat(startTime))
                json.put("currentTime", dateFormat(System.currentTimeMillis()))
                json.put("serialNumber", mBtDevice?.name ?: "")
                json.put("orderId", orderId)
                json.put("billType", orderType ?: 0)
                // Device power is added only after FHR data has arrived.
                mFhrData?.let { data -> json.put("devicePower", data.devicePower) }
                json.put("percentBattery", getSystemBattery(this))
                json.put("sysName", "Android")
                json.put("versionName", BaseApplication.getInstance().getPackageManager().getPackageInfo(this.packageName, 0).versionName)
                json.put("deviceName", Build.MODEL)
                setOrderTypeLog(json)
                StatisticsDatabaseManager.insertStatisticsModel(json.toString())
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getSystemBattery(context: Context): String {
        // Passing a null receiver only reads the last sticky battery broadcast, so nothing stays
        // registered.
        val intent =
            context.applicationContext.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))!!
        // Integer percentage of level over scale, e.g. level 45 with scale 50 gives "90"; a
        // missing scale counts as 100 and a missing level as 0.
        return (intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0) * 100 / intent.getIntExtra(
            BatteryManager.EXTRA_SCALE,
            100
        )).toString()
    }

    private fun dateFormat(time: Long): String {
        return try {
            // A new formatter per call uses the default locale and time zone, and failures give an
            // empty string.
            SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒").format(Date(time))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun showRescanDialog() {
        val rescanDialog = FetalHeartBindDialog("提示", "蓝牙搜索超时，请稍后重试", "重试", "取消")
        rescanDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                reRescan()

            }

            override fun onCancel() {
                backActivity()
            }
        })
        rescanDialog.show(this.supportFragmentManager, "rescanDialog")

    }

    private fun reRescan() {
        // Discovery restarts after 1000 ms, posted on a view so it runs on the UI thread.
        binding.tvConnection.postDelayed({
            mBluetoothAdapter.startDiscovery()
        }, 1000)
    }


    private fun loadSearchBluetoothDevice() {
        binding.constraintLayout.visibility = View.VISIBLE
        binding.tvConnection.text = "蓝牙搜索中..."
    }

    private fun loadConnectionBluetoothDevice(){
        showLoading("连接中...")
        binding.constraintLayout.visibility = View.GONE
    }

    fun getWebPhoneTip() {
        showMinitorDeviceOut()
    }
    private fun showMinitorDeviceOut() {
        // The record timer must already exist here; otherwise this line throws.
        mp3RecordTimeCreater!!.cancelTimer()
        // Sessions longer than 10 minutes on the chart offer an upload; shorter ones only offer to
        // leave.
        if (getIsLongThanTemMinute()) {
            val upLoadHeartDialog = FetalHeartBindDialog(
                "蓝牙断开",
                getString(R.string.remote_ble_device_out_longer_10minute),
                "上传胎心", "退出"
            )
            upLoadHeartDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    // Upload marks the exit as abnormal before stopping; every other path clears
                    // isUpload and stops with the same exit state.
                    setAbnormalExit(true)
                    sureToStop(getEXIT_STATE_SAVE_UPLOAD())
                }

                override fun onCancel() {
                    isUpload = false
                    sureToStop(getEXIT_STATE_SAVE_UPLOAD())
                }
            })
            upLoadHeartDialog.show(this.supportFragmentManager, "fetalHeartBindDialog")
        } else {
            val gainDialog = FetalHeartBindDialog(
                "蓝牙断开",
                getString(R.string.ble_device_out),
                getString(R.string.got_it), ""
            )
            gainDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                   isUpload = false
                    sureToStop(getEXIT_STATE_SAVE_UPLOAD())
                }

                override fun onCancel() {
                   isUpload = false
                    sureToStop(getEXIT_STATE_SAVE_UPLOAD())
                }
            })
            gainDialog.show(this.supportFragmentManager, "fetalHeartBindDialog")
        }

    }
    private fun getIsLongThanTemMinute():Boolean = if (chartView == null)
        false
    else
        chartView.isLongerThanMinute(10)
    private fun getTestTimeString():String = binding.tvTime.text.toString()
    fun LineUpgrade(battery: Int?, devmodelSn:String, model:String, name:String,  versionCode:String) {
        mViewModel.getFirmwareUrlByParam(battery,devmodelSn, model, name,  versionCode)

    }
    fun saveOrUpdateEquipmentUser() {
        val body = DeviceInfoBody().apply {
            mac = mBtDevice?.address
            bluetoothName = mBtDevice?.name
            orderId = this@FetalheartMonitorActivity.orderId
            businessId = 1
            this.commodityId = this@FetalheartMonitorActivity.commodityId
            this.userId = AccountHelper.getUserId()
            this.packageType = this@FetalheartMonitorActivity.packageType
        }
        mViewModel.saveOrUpdateEquipmentUser(body)
    }
}
