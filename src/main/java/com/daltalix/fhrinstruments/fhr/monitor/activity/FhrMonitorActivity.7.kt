package com.daltalix.fhrinstruments.fhr.monitor.activity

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
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.common.upload.bean.FetalRecord
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.data.FHRInfo
import com.daltalix.fetalheart.ADFetalHeart
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFhrMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.SelectBluetoothDeviceDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fhr.monitor.bean.FhrMonitorOrderInfo
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.daltalix.help.Mp3RecordTimeCreater
import com.tencent.mmkv.MMKV
import java.text.SimpleDateFormat
import java.util.Date
import org.json.JSONObject

class FhrMonitorActivity : BaseVMActivity<ActivityFhrMonitorBinding, FetalHeartViewModel>() {

    /**
     * 是否上传
     */
    private var isUpload = false


    /**
     * 可连接蓝牙设备名称列表
     */
    private var devices: List<String>? = null


    /**
     * 蓝牙连接状态广播
     * @param intent Intent?
     */
    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        when (intent?.action) {
            "com.daltalix.fetal.heart.monitor.action" -> {
                saveConnectionStateChangeData(intent)
            }
            BluetoothAdapter.ACTION_DISCOVERY_STARTED -> {
                // Resetting isFindDevice only while idle lets the DISCOVERY_FINISHED branch tell
                // whether this scan found the target device.
                if (!isRecord && !isConnect) {
                    isFindDevice = false
                }
            }
            //通过广播接收到扫描到的设备
            BluetoothDevice.ACTION_FOUND -> {
                // While recording or connected, scan results are ignored so an active session is
                // never switched to another device.
                if (isRecord || isConnect) {
                    //正在记录或连接中，不进行连接
                    return
                }
                val device: BluetoothDevice? =
                    intent?.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE)
                if (checkBluetoothPermission() && !device?.name.isNullOrEmpty()) {
                    LogCommon.d(
                        "胎心扫描",
                        "----ACTION_FOUND()-----广播 找到设备" + device?.name
                    )

                    LogCommon.d(
                        "device blue",
                        "--------------------" + device?.name
                    )

                    // Experience orders let the user pick from a list instead of auto-connecting,
                    // so this branch always returns before the name match below.
                    if (isExperienceOrder()) {
                        if (checkDevice(device)) {
                            // Matching is by MAC address because ACTION_FOUND can fire more than
                            // once for the same device in one scan.
                            var isContain = false
                            list?.forEachIndexed { index, bluetoothDevice ->
                                if (device?.address != null && device?.address == bluetoothDevice.address) {
                                    isContain = true
                                }
                            }

                            if (!isContain) {
                                device?.let {
                                    LogCommon.d(
                                        "device blue",
                                        "-----------------添加列表---" + it.name
                                    )
                                    list?.add(it)
                                }


                                // The first new device creates the dialog; later devices only
                                // refresh its list and message.
                                if (null == bluetoothDeviceDialog) {
                                    showSelectBluetoothDeviceDialog()
                                } else {
                                    bluetoothDeviceDialog?.setData(list)
                                    bluetoothDeviceDialog?.setMessageText("点击蓝牙，连接您的胎心监护仪")
                                }
                                //扫描到新设备抵消弹窗
                                hideLoading()
                            }

                        }
                        return
                    }

                    // Outside experience orders, only a device whose name equals bluetoothName is
                    // connected to. The loading hint is dismissed even when the exception below
                    // then skips it.
                    if (device?.name ?: "" == bluetoothName) {
                        //扫描到对应设备抵消弹窗
                        hideLoading()
                        //特殊处理
                        if ((device?.name ?: "").startsWith("JPD300B") && (device?.address
                                ?: "").startsWith(
                                "00"
                            )
                        ) {
                            return
                        }
                        // mBtDevice is set before connecting because the saved logs and the server
                        // save read its name and address.
                        mBtDevice = device
                        isAutomaticDevice()
                        if (isAutomatic == 1) {
                            binding.llAutomaticFetal.visibility = View.VISIBLE
                        }
                        binding.tvFetalWeek.text =
                            if (isAutomatic == 0) "胎动数" else "手动胎动"
                        //扫描到设备
                        isFindDevice = true
                        mADFetalHeart?.connect(device)
                    }
                }
            }
            BluetoothAdapter.ACTION_STATE_CHANGED -> {

            }
            BluetoothAdapter.ACTION_DISCOVERY_FINISHED -> {
                hideLoading()
                //扫描不到设备
                if (!isRecord && !isConnect) {
                    if (isExperienceOrder()) {
                        // An empty list means nothing matched during the scan, so a rescan is
                        // offered. Otherwise the selection dialog stays open.
                        if (list?.isEmpty() == true) {
                            bluetoothDeviceDialog?.setMessageText("扫描已完成,暂未找到胎心监护仪,请重新扫描!")
                            showRescanDialog()
                        } else {
                            bluetoothDeviceDialog?.setMessageText("扫描已完成,点击蓝牙，连接您的胎心监护仪")
                        }
                        return
                    } else {
                        if (!isFindDevice) {
                            showRescanDialog()
                        }
                    }
                }
            }
        }
    }

    /**
     * 检查是否是需要连接的蓝牙设备
     * @param device BluetoothDevice?
     * @return Boolean
     */
    private fun checkDevice(device: BluetoothDevice?): Boolean {
        if (!checkBluetoothPermission()) {
            return false
        }
        if (device == null || TextUtils.isEmpty(device.name)) {
            return false
        }
        LogCommon.d(
            "device blue",
            "-----------------devices---" + (devices?.size.toString())
        )
        // A null or empty devices list always gives false. A name matches when it contains any
        // entry, and the JPD300B/"00" exclusion is checked before the match.
        devices?.forEachIndexed { index, s ->
            //特殊处理
            if (((device.name ?: "").startsWith("JPD300B") && (device.address ?: "").startsWith(
                    "00"
                ))
            ) {
                return false
            } else {
                if ((device.name ?: "").contains(s)) {
                    return true
                }
            }
        }
        return false
    }


    /**
     * 设备连接状态修改
     * @param intent Intent?
     */
    private fun saveConnectionStateChangeData(intent: Intent?) {
        try {
            //数据
            val mmkv: MMKV? = getMmkv()
            val data = intent?.getStringExtra("data")
            // Events without a "data" extra are not stored. Invalid JSON throws, and the catch
            // below drops the entry.
            if (!TextUtils.isEmpty(data)) {
                val json = JSONObject(data!!)
                val userInfo = mmkv?.decodeParcelable(
                    "key_user_info",
                    UserInfo::class.java
                )
                json.put("mobile", userInfo?.mobile)
                json.put("beginTime", dateFormat(startTime))
                json.put("currentTime", dateFormat(System.currentTimeMillis()))
                json.put("serialNumber", mBtDevice?.name ?: "")
                // With no order, orderId is logged as 0 and serialNumber as "" when no device is
                // set.
                json.put("orderId", fhrMonitorOrderInfo?.orderId ?: 0)
                json.put("devicePower", mFhrData?.devicePower)
                json.put("percentBattery", getSystemBattery(this))
                json.put("sysName", "Android")
                val instance = BaseApplication.getInstance()
                json.put(
                    "versionName",
                    instance.packageManager.getPackageInfo(this.packageName, 0).versionName
                )
                json.put("deviceName", Build.MODEL)
                setOrderTypeLog(json)
                val states =
                    json.toString()
                StatisticsDatabaseManager.insertStatisticsModel(states)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 获取手机电池电量
     * @param context Context
     */
    private fun getSystemBattery(context: Context): String {
        val ifilter = IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        // Passing a null receiver only returns the last sticky battery broadcast without
        // registering. A null result throws, and the caller's catch drops the log entry.
        val batteryStatus = context.applicationContext.registerReceiver(null, ifilter)
        //电池电量，数字
        val level = batteryStatus!!.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
        //电池最大容量，数字
        val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
        // Integer division truncates, e.g. level 3 of scale 4 gives "75", and level 45 of scale
        // 100 gives "45".
        val percentage = level * 100 / scale;
        return percentage.toString()
    }


    /**
     * 格式化时间（年月日时分秒格式）
     *
     * @return
     */
    private fun dateFormat(time: Long): String {
        try {
            // Uses the default locale and time zone, and returns "" if formatting fails.
            val format = SimpleDateFormat("yyyy年MM月dd日 HH时mm分ss秒").format(Date(time))
            return format
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * 弹出重新扫描弹窗
     */
    private fun showRescanDialog() {
        var fetalHeartBindDialog =
            FetalHeartBindDialog("提示", "蓝牙搜索超时，请稍后重试", "重试", "取消")
        fetalHeartBindDialog.fetalHeartBinds = object : FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                //重试
                reRescan()
            }

            override fun onCancel() {
                //取消
                backActivity()
            }
        }
        fetalHeartBindDialog.show(supportFragmentManager, "rescanDialog")
    }

    /**
     * 重新扫描蓝牙
     */
    private fun reRescan() {
        showLoading("蓝牙扫描中")
        // Discovery starts 1000 ms after the loading hint appears. Permission is rechecked at that
        // moment, not when the call was scheduled.
        binding.findHeart.postDelayed({
            if (checkBluetoothPermission()) {
                mBluetoothAdapter.startDiscovery()
            }
        }, 1000)
    }

    /**
     * 显示连接中的加载提示
     */
    private fun loadConnectionBluetoothDevice() {
        showLoading("连接中...")
    }


    /**
     * 保存已连接设备到服务器
     */
    fun saveOrUpdateEquipmentUser() {
        if (checkBluetoothPermission()) {
            val body = DeviceInfoBody()
            body.mac = mBtDevice?.address
            body.bluetoothName = mBtDevice?.name
            body.orderId = fhrMonitorOrderInfo?.orderId
            body.businessId = 1
            body.userId = AccountHelper.getUserId()
            getMViewModel().saveOrUpdateEquipmentUser(body)
        }
    }

    /**
     * 提示蓝牙断开
     */
    private fun getWebPhoneTip() {
        showMonitorDeviceOut()
    }


    /**
     * Bluetooth disconnection
     */
    private fun showMonitorDeviceOut() {
        // The timer is cancelled first so the recorded time stops while the dialog waits for a
        // choice.
        mp3RecordTimeCreater?.cancelTimer()
        val string1 = getString(R.string.remote_ble_device_out_longer_10minute)
        val fetalHeartBindDialog =
            FetalHeartBindDialog(
                "蓝牙断开",
                string1, "上传胎心", "退出"
            )
        fetalHeartBindDialog.fetalHeartBinds = object : FetalHeartBindDialog.FetalHeartBind {
            override fun onSubmit() {
                // Marking the exit as abnormal before stopping lets the upload carry that flag.
                setAbnormalExit(true)
                sureToStop(EXIT_STATE_SAVE_UPLOAD)
            }

            override fun onCancel() {
                // The record is kept locally and the recorder is stopped before delete-and-finish
                // runs.
                isUpload = false
                setLocalDate()
                stopRecorder()
                sureToStop(EXIT_STATE_DELETE_AND_FINISH)
            }
        }
        fetalHeartBindDialog.show(supportFragmentManager, "fetalHeartBindDialog")
    }

    /**
     * 测试时长是否达到设定时长
     * @return Boolean
     */
    private fun getIsLongThanTemMinute10(): Boolean {
        // The limit is inclusive: an elapsed time equal to the threshold counts as long enough.
        return (endOfMonitoring - startTime) >= fhrHolder.getIsLongThanTime()
    }

    private fun getTestTimeString(): String {
        //记录时长
        return getBinding().tvTime.text.toString()
    }


    /**
     * 云端升级
     */
    fun lineUpgrade(
        battery: Int?,
        devModelSn: String,
        model: String,
        name: String,
        versionCode: String
    ) {
        getMViewModel().getFirmwareUrlByParam(
            battery,
            devModelSn,
            model,
            name,
            versionCode
        )
    }


    /**
     * 清空相关值
     */
    private fun clearData(isClearAll: Boolean) {
        // testCount is always reset. Fetal movement counters and the real-time post index are
        // reset only when isClearAll is true.
        testCount = 0
        if (isClearAll) {
            AutoFetal = 0
            fetalTatalNumber = 0
            fetalList?.clear()
            autoFetalList.clear()
            fetalMoveAutoList.clear()
            clearRealTimePostIndex()
        }
        //重置计时器
        mp3RecordTimeCreater!!.clear()
        // The UI is refreshed after the reset so it shows the zeroed values.
        setTestTimeUi()
        setFetalMoveUi()
    }

    private var mRealTimePostIndex = 0
    /**
     * Restarting the post index also restarts the alarm count, keeping the two in step.
     */
    fun clearRealTimePostIndex() {
        mRealTimePostIndex = 0
        clearAlarmCount()
    }

    private var alarmCount = 0
    private fun clearAlarmCount() {
        alarmCount = 0
    }
}
