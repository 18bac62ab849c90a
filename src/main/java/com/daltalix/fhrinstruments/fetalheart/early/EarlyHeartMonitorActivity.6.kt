package com.daltalix.fhrinstruments.fetalheart.early

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.UserInfo
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.chart.detail.FetalRecords
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.common.upload.FetalRecord
import com.daltalix.data.FHRInfo
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.SelectBluetoothDeviceDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

class EarlyHeartMonitorActivity :
    BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>() {
    private var isAutomatic = 0

    private var isRecord = false

    private var startTime: Long = 0

    private var packageType: Int? = null

    private var orderType: Int? = null

    private var isConnect = false

    private var fetalList: ArrayList<FetalRecord> = arrayListOf()

    private val autoFetalList: ArrayList<FetalRecord> = arrayListOf()

    private var isFindDevice = false

    private var bluetoothName: String? = null

    private var fetalTatalNumber = 0

    var orderId: String? = null

    internal var bluetoothDeviceDialog: SelectBluetoothDeviceDialog? = null

    private var list: MutableList<BluetoothDevice> = mutableListOf()

    internal var IS_EXPERIENCE_OR_OLD_ORDER = false
    internal var mFhrData: FHRInfo? = null
    internal var mBtDevice: BluetoothDevice? = null

    internal lateinit var chartView: FHRAndTocoScrollLineView

    private var fhrModel = 1 //胎心模式

    private var isfhrAutomatic = 1 //1为自动， 0为常规

    private var fetalMoveOnce = ""

    internal val wakeUpList: MutableList<FetalRecord> = mutableListOf()

    private val fetalMoveList: ArrayList<FetalRecord> = ArrayList()


    private var commodityId: String? = null

    private var mADFetalHeart: ADFetalHeart? = null


    // Two packed frames: each starts with 0xFE and has 7 at offset 2
    private fun Data300Ds(datas: ByteArray) {
        // Reads up to offset 18, so the buffer must hold at least 19 bytes or this throws. Each
        // frame is checked on its own, so one bad frame doesn't drop the other.
        if (datas[0] == 254.toByte() && datas[2] == 7.toByte()) {
            Data300D(datas[6], datas[8])
        }
        if (datas[10] == 254.toByte() && datas[12] == 7.toByte()) {
            Data300D(datas[16], datas[18])
        }
    }

    private fun Data300D(type: Byte, value: Byte) {
        when (type.toInt()) {
            1 -> isfhrAutomatic = value.toInt()
            2 -> fhrModel = value.toInt()
            3 -> {
                // The device reports a running movement count, so a record is added only when the
                // count goes above the last one seen. A repeated packet with the same count adds
                // nothing. Nothing is counted while not recording.
                if (isRecord && value > fetalTatalNumber) {
                    fetalTatalNumber = value.toInt()
                    fetalList.add(FetalRecord(getTestTimeString()))
                    fetalMoveList.add(FetalRecord(getTestTimeString()))
                    fetalMoveOnce = getTestTimeString()!!
                }
                // The chart is given the whole movement list each time, not just the newest entry.
                setFetalMoveUi()
                if (chartView != null) {
                    val records = ArrayList<FetalRecords>()
                    for (record in fetalList) {
                        records.add(record)
                    }
                    chartView.notify(records)
                }
            }
            // Only this branch switches to the UI thread; the other branches run on the caller's
            // thread.
            4 -> runOnUiThread { wakeUp() }
        }
    }

    private fun wakeUp() {
        // Locks on the activity so wake-up entries added from queued UI posts are not interleaved
        // with the chart copy below.
        synchronized(this) {
            if (isRecord) {
                wakeUpList.add(FetalRecord(getTestTimeString()))
                if (chartView != null) {
                    val records = ArrayList<FetalRecords>()
                    for (record in wakeUpList) {
                        records.add(record)
                    }
                    chartView.wakeUp(records)
                }
            }
        }
    }

    private fun setFetalMoveUiAuto() {
        binding.automaticFetalMovement.text = autoFetalList.size.toString()
        if (isStart()) {
            binding.automaticFetalMovement.setTextColor(resources.getColor(R.color.top_bg1))
            binding.tvAutomaticMark.setTextColor(resources.getColor(R.color.top_bg1))
        } else {
            binding.automaticFetalMovement.setTextColor(resources.getColor(R.color.color_cccccc))
            binding.tvAutomaticMark.setTextColor(resources.getColor(R.color.color_cccccc))
        }
    }

    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        when (intent?.action) {
            BluetoothAdapter.ACTION_STATE_CHANGED -> {
            }

            // Discovery events are ignored once recording or connected, so a later scan cannot
            // replace the active device.
            BluetoothAdapter.ACTION_DISCOVERY_STARTED -> if (!isRecord && !isConnect) {
                isFindDevice = false
                if (IS_EXPERIENCE_OR_OLD_ORDER) {
                    loadSearchBluetoothDevice()
                }
            }

            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> if (!isRecord && !isConnect) {
                if (IS_EXPERIENCE_OR_OLD_ORDER) {
                    if (list.isNullOrEmpty()) {
                        bluetoothDeviceDialog?.setMessageText("扫描已完成,暂未找到胎心仪,请重新扫描!")
                        showRescanDialog()
                    } else {
                        bluetoothDeviceDialog?.setMessageText("扫描已完成,点击蓝牙，连接您的胎心仪")
                    }
                } else if (!isFindDevice) {
                    showRescanDialog()
                }
            }

            BluetoothDevice.ACTION_FOUND -> if (!isRecord && !isConnect) {
                val bluetoothDevice =
                    intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
                // Devices without a name are dropped before any name matching, which also keeps
                // the name checks below from seeing null.
                if (bluetoothDevice?.name.isNullOrEmpty()) {
                    return

                }
                if (IS_EXPERIENCE_OR_OLD_ORDER) {
                    if (bluetoothDevice != null && bluetoothDevice.name.contains("SHA20")) {
                        var isExist = false

                        // Matching is by MAC address, so a device found again in the same scan is
                        // not listed twice.
                        list.forEachIndexed { _, bluetoothDevice1 ->
                            if (bluetoothDevice.address == bluetoothDevice1.address) {
                                isExist = true
                            }
                        }
                        if (!isExist) {
                            list.add(bluetoothDevice)
                            // The first match opens the picker; later matches only refresh it.
                            if (bluetoothDeviceDialog == null) {
                                showSelectBluetoothDeviceDialog()
                            } else {
                                bluetoothDeviceDialog?.setData(list)
                                bluetoothDeviceDialog?.setMessageText("点击蓝牙，连接您的胎心仪")
                            }
                        }
                    }


                } else if (bluetoothDevice != null && bluetoothDevice.name == bluetoothName) {

                    if (bluetoothDevice.name.startsWith("JPD300B") && bluetoothDevice.address.startsWith(
                            "00"
                        )
                    ) {
                        return
                    }
                    // The device is stored before the connect call so later status reports can
                    // read its name and address.
                    mBtDevice = bluetoothDevice
                    isAutomaticDevice()
                    if (isAutomatic == 1) {
                        binding.llAutomaticFetal.visibility = View.VISIBLE
                    }
                    if (isAutomatic == 0) {
                        binding.tvFetalWeek.text = "胎动数"
                    } else {
                        binding.tvFetalWeek.text = "手动胎动"
                    }
                    isFindDevice = true
                    // 连接设备
                    if (mADFetalHeart != null)
                        mADFetalHeart!!.connect(bluetoothDevice)
                }
            }

            "com.daltalix.fetal.heart.monitor.action" -> {
                saveConnectionStateChangeData(intent)
            }
        }
    }

    private fun saveConnectionStateChangeData(intent: Intent?) {
        // Any failure here, such as malformed JSON in the extra or a missing battery broadcast, is
        // caught and only logged, so a bad status report cannot crash the activity.
        try {
            if (intent == null) return
            val connectionStatusJson = intent.getStringExtra("data")
            if (TextUtils.isEmpty(connectionStatusJson)) return
            val json = JSONObject(connectionStatusJson!!)
            val userInfo = mmkv?.decodeParcelable("key_user_info", UserInfo::class.java)
            json.put("mobile", userInfo?.mobile)
            json.put("beginTime", dateFormat(startTime))
            json.put("currentTime", dateFormat(System.currentTimeMillis()))
            val blueToothName = mBtDevice?.name ?: ""
            json.put("serialNumber", blueToothName) //设备编号
            json.put(
                "orderId", orderId
            ) //订单号
            json.put("billType", orderType ?: 0) //订单类型


            if (mFhrData != null) {
                json.put("devicePower", mFhrData?.devicePower)
            }
            json.put("percentBattery", getSystemBattery(this)) //人为计算
            json.put("sysName", "Android")
            val packageInfo = BaseApplication.instance.packageManager.getPackageInfo(packageName, 0)
            json.put("versionName", packageInfo.versionName) // 应用版本
            json.put("deviceName", Build.MODEL)
            StatisticsDatabaseManager.insertStatisticsModel(json.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取系统当前的电池电量
     */
    private fun getSystemBattery(context: Context): String {
        // Passing a null receiver only reads the last sticky battery broadcast; nothing is
        // registered, so nothing needs unregistering.
        val batteryStatus = context.applicationContext.registerReceiver(
            null,
            IntentFilter(Intent.ACTION_BATTERY_CHANGED)
        )
        val level = batteryStatus!!.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)
        val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100)
        // Integer percentage, truncated. For example, level 45 and scale 100 gives "45", and level
        // 9 and scale 10 gives "90". A scale of 0 would throw.
        return ((level * 100) / scale).toString()
    }

    private fun dateFormat(time: Long): String {
        return try {
            // A new formatter is made on each call, so no SimpleDateFormat instance is shared
            // between threads. It uses the default locale.
            SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒").format(Date(time))
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    private fun showRescanDialog() {
        val dialog =
            FetalHeartBindDialog("提示", "蓝牙搜索超时，请稍后重试", "重试", "取消")
        dialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                reRescan()
            }

            override fun onCancel() {
                // Cancelling the retry leaves the screen instead of staying on it without a
                // device.
                backActivity()
            }
        })
        dialog.show(supportFragmentManager, "rescanDialog")
    }

    /**
     * 蓝牙搜索
     */
    private fun reRescan() {
        // Discovery restarts 1000 ms later on the main thread through the view's handler. It
        // throws if the adapter is null.
        binding.tvConnection.postDelayed({
            mBluetoothAdapter!!.startDiscovery()
        }, 1000)
    }

    private fun loadSearchBluetoothDevice() {
        binding.constraintLayout.visibility = View.VISIBLE
        binding.tvConnection.text = "蓝牙搜索中..."
    }

    private fun loadConnectionBluetoothDevice() {
        binding.constraintLayout.visibility = View.VISIBLE
        binding.tvConnection.text = "连接中..."
    }

    // 添加胎心仪订单信息
    fun saveOrUpdateEquipmentUser() {
        // Fields taken from mBtDevice are null if no device has been found yet.
        val deviceInfo = DeviceInfoBody()
        deviceInfo.mac = mBtDevice?.address
        deviceInfo.bluetoothName = mBtDevice?.name
        deviceInfo.orderId = orderId
        deviceInfo.businessId = 1
        deviceInfo.commodityId = commodityId
        deviceInfo.userId = AccountHelper.userId
        deviceInfo.packageType = packageType
        mViewModel.saveOrUpdateEquipmentUser(deviceInfo)
    }

    internal fun getWebPhoneTip() {
        showMinitorDeviceOut()
    }

}
