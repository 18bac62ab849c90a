package com.daltalix.fhrinstruments.fhr.monitor.activity

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.daltalix.account.AccountHelper
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityFhrMonitorBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.fhr.device.FhrDeviceBindFragment
import com.daltalix.fhrinstruments.fhr.device.JumperBlueScanUtils
import com.daltalix.fhrinstruments.fhr.monitor.bean.FhrMonitorOrderInfo
import com.daltalix.fhrinstruments.fhr.monitor.twins.FhrTwinsActivity
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody

// This file holds the Bluetooth side of the fetal heart monitor screen: scanning for
// devices, matching them against the order, binding the chosen device and showing the
// related prompt dialogs. Members used here but declared in the rest of the class:
//   fun builderUnBindView()
//   fun showSelectBluetoothDeviceDialog(isBind: Boolean)
//   fun backActivity()
//   fun showCommonDialog(title: String, content: String, submit: String, cancel: String,
//       bind: FetalHeartBindDialog.FetalHeartBind, isMixedDischarge: Boolean) (isMixedDischarge has a default)
//   fun checkBluetoothPermission(): Boolean
//   fun isEmptyOrderDevice(): Boolean
//   fun checkBlueName(device: BleDevice): Boolean
open class FhrMonitorActivity : BaseVMActivity<ActivityFhrMonitorBinding, FetalHeartViewModel>() {

    private lateinit var chartView: FHRAndTocoScrollLineView
    var autoConnection = false
    open var scanFinished = false
    var fhrMonitorOrderInfo: FhrMonitorOrderInfo? = null

    //扫描到的设备列表
    var list: MutableList<BluetoothDevice> = mutableListOf()
    @SuppressLint("HandlerLeak")
    val handler = object : Handler(Looper.getMainLooper()) {
        // Message 0 (sent 1 s after a scan starts, only when the order names no device) settles
        // which scanned device to bind. Message 1 (sent after 15 s) shows the timeout prompt, but
        // only while scanFinished is still false.
        override fun handleMessage(msg: Message) {
            if (msg.what == 0) {
                handleDeviceSelectMessage()
            } else if (msg.what == 1 && !scanFinished) {
                //超时
                fhrDeviceBindFragment?.dismiss()
                showBlueSearchTimeoutDialog()
            }
            super.handleMessage(msg)
        }
    }

    //搜索绑定胎心设备
    var fhrDeviceBindFragment: FhrDeviceBindFragment? = null
    private fun showBindFhrDeviceDialog() {
        builderUnBindView()
        // Any earlier scan dialog is dismissed first, so retries from the error dialogs never
        // stack two scan fragments.
        fhrDeviceBindFragment?.dismiss()
        fhrDeviceBindFragment = null
        fhrDeviceBindFragment = FhrDeviceBindFragment(
            object : BleScanCallback() {
                override fun onLeScan(bleDevice: BleDevice) {
                    LogCommon.d("胎心扫描", "----onLeScan()---- " + "找到设备" + bleDevice.name)
                    if (checkBluetoothPermission()) {
                        if (!isEmptyOrderDevice()) {
                            //绑定订单设备编号一样的设备,只绑定一个设备
                            var isAdd = false
                            // Devices are de-duplicated by Bluetooth name, so repeated
                            // advertisements of one device never trigger a second bind.
                            for (devices in list) {
                                if (bleDevice.device?.name == devices.name) {
                                    isAdd = true
                                }
                            }
                            if (isAdd) {
                                return
                            }
                            //如果名字和订单编号一致
                            if (fhrMonitorOrderInfo?.orderDeviceId == bleDevice.name) {
                                //添加设备列表,判断
                                bleDevice.device?.let {
                                    list.add(it)
                                    bindFetalEquipment(it)
                                }
                            }
                        } else {
                            //不绑定指定设备,遍历绑定
                            var isAdd = false
                            for (devices in list) {
                                if (bleDevice.device?.name == devices.name) {
                                    isAdd = true
                                }
                            }
                            if (checkBlueName(bleDevice)) {
                                if (isAdd) {
                                    return
                                }
                                //添加设备列表,判断
                                bleDevice.device?.let {
                                    list.add(it)
                                    //名单内的设备跳转新页面,其余的直接绑定
                                    if (autoConnection) {
                                        if (!isLknDeviceJumpNewPage(it)) {
                                            bindFetalEquipment(it)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                // Resets per-scan state before any results arrive. A retry starts with an empty
                // list and with autoConnection off.
                override fun onScanStarted(success: Boolean) {
                    autoConnection = false
                    scanFinished = false
                    if (isEmptyOrderDevice()) {
                        //未指定
                        handler.sendEmptyMessageDelayed(0, 1000)
                    }
                    handler.sendEmptyMessageDelayed(1, 15000)
                    list.clear()
                }

                override fun onScanning(bleDevice: BleDevice) {
                }

                override fun onScanFinished(scanResultList: List<BleDevice>) {
                    JumperBlueScanUtils.stopScan()
                    //判断列表是否为空
                    if (scanResultList.isEmpty()) {
                        //搜索超时
                        showBlueSearchTimeoutDialog()
                    } else {
                        //判断搜索到的设备是否为绑定的设备,如果不是,则弹框提示
                        if (list.isEmpty()) {
                            //没有找到需绑定的设备
                            if (!scanFinished) {
                                fhrDeviceBindFragment?.dismiss()
                            }
                            if (isEmptyOrderDevice()) {
                                //不指定设备
                                showBlueSearchTimeoutDialog()
                            } else {
                                showBlueNotFoundDialog()
                            }
                        }
                    }
                    // Set last, because showBlueSearchTimeoutDialog and showBlueNotFoundDialog
                    // both do nothing once scanFinished is true.
                    scanFinished = true
                }
            },
            fhrMonitorOrderInfo?.orderDeviceImage ?: ""
        )
        fhrDeviceBindFragment?.show(
            supportFragmentManager, "fhrDeviceBindFragment"
        )
    }

    private fun showBlueSearchErrorDialog(msg: String) {
        showCommonDialog(
            "温馨提示", msg,
            "重试", "取消",
            object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    showBindFhrDeviceDialog()
                }

                override fun onCancel() {
                    backActivity()
                }

            })
    }


    /**
     * 检测设备名是否包含名单中的某一项,是则跳转新页面
     */
    fun isLknDeviceJumpNewPage(bleDevice: BluetoothDevice?): Boolean {
        // Matching is by substring, so any device name containing a listed entry opens
        // FhrTwinsActivity and closes this screen. It returns true even when fhrMonitorOrderInfo
        // is null, and the caller then skips binding.
        FhrHolder.getLknDeviceNamelist().forEach {
            if (bleDevice?.name?.contains(it) == true) {
                //蓝牙设备名字包含其中一项,直接跳转到这个页面
                fhrMonitorOrderInfo?.apply {
                    deviceNameLkn = bleDevice?.name ?: ""
                    FhrTwinsActivity.start(this@FhrMonitorActivity, this)
                    finish()
                }
                return true
            }
        }
        return false
    }

    /**
     * 蓝牙搜索超时
     */
    fun showBlueSearchTimeoutDialog() {
        // Once the scan has finished, a late 15 s timeout message is ignored here.
        if (!scanFinished) {
            val msg = getString(R.string.blue_search_timeout)
            showBlueSearchErrorDialog(msg)
        }
    }

    /**
     * 没有找到相关胎心设备
     */
    fun showBlueNotFoundDialog() {
        if (scanFinished) return
        showCommonDialog(
            "温馨提示",
            "设备和订单设备（编号${fhrMonitorOrderInfo?.orderDeviceId}）不一致,无法绑定",
            "重试",
            "取消",
            object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    showBindFhrDeviceDialog()
                }

                override fun onCancel() {
                    backActivity()
                }
            }, true
        )
    }

    /**
     * 绑定胎心设备
     */
    fun bindFetalEquipment(bleDevice: BluetoothDevice) {
        // Reading BluetoothDevice.name needs the Bluetooth connect permission on newer Android
        // versions, so nothing is sent without it.
        if (!checkBluetoothPermission()) {
            return
        }
        val params = DeviceInfoBody().apply {
            bluetoothName = bleDevice.name
            orderId = fhrMonitorOrderInfo?.orderId
            packageType = fhrMonitorOrderInfo?.packageType
            businessId = 1
            userId = AccountHelper.getUserId()
        }
        mViewModel.bindFetalEquipment(params)
    }

    /**
     * Runs once, 1 s into an unrestricted scan. No devices yet sets autoConnection, so the next
     * matching device found in onLeScan is bound at once. One device is bound directly. Two or
     * more open the selection dialog instead.
     */
    fun handleDeviceSelectMessage() {
        try {
            list.forEach {
                it?.name
            }
            if (list.size == 0) {
                autoConnection = true
            } else if (list.size == 1) {
                list[0]?.let {
                    bindFetalEquipment(it)
                }
            } else {
                //大于1的时候,弹窗选择设备
                fhrDeviceBindFragment?.dismiss()
                showSelectBluetoothDeviceDialog(true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 数据解析错误
     */
    @Deprecated("废弃")
    private fun showDataErrorDialog() {
        val msg = getString(R.string.fetal_heart_data_error)
        val btnText = getString(R.string.got_it)
        FetalHeartBindDialog(
            "提示",
            "$msg", btnText, ""
        ).apply {
            fetalHeartBinds = object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    backActivity()
                }

                override fun onCancel() {}
            }
            show(supportFragmentManager, "fetalHeartBindDialog")
        }
    }

    @Deprecated("废弃")
    private fun checkFhrData(): Boolean {
        // True as soon as any sample is above zero. Null or all-zero data gives false.
        chartView.fhrData?.forEach { it ->
            if (it > 0) {
                return true
            }
        }
        return false
    }

    companion object {

        /**
         * 进入到页面
         */
        @JvmStatic
        fun start(context: Context?, fhrMonitorOrderInfo: FhrMonitorOrderInfo) {
            val intent = Intent(context, FhrMonitorActivity::class.java).putExtra(
                "fhrMonitorOrderInfo", fhrMonitorOrderInfo
            )
            // With a null context no screen is started.
            context?.startActivity(intent)
        }

    }

}
