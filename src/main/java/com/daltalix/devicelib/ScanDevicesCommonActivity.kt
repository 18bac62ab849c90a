/*
 * Runs a Bluetooth LE scan for devices whose names contain one of the comma-separated fragments in
 * the passed item's bluetoothName, then registers one of them with the server through the view
 * model. initViewVB reads the intent extras and fills devicesStartNames, and initDataVB runs the
 * permission check that starts the scan and a 15-second timer. Each timer tick and the timer's
 * finish call precessDevices. One match is bound directly, and several matches stop the scan and
 * open a selection dialog. The server result observed in observe either closes this screen and
 * SelectDeviceActivity, or goes to handleScanFinishMessage, which can offer a rescan.
 * mScanDevices, the timer and mScanCallback are shared by all these steps.
 */
package com.daltalix.devicelib

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.aleyn.router.LRouter
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.bean.DeviceInfoBody
import com.daltalix.bean.EquipmenByAppList
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_BLE
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_GPS
import com.daltalix.common.ext.BLE_REQUEST_CODE_PERMISSION
import com.daltalix.common.ext.getStringExt
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.StatusBarUtils
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.ble.BluetoothNewScanHelper.AllowType
import com.daltalix.common.utils.ble.BluetoothNewScanHelper
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.widget.KnowTipsDialogs
import com.daltalix.devicelib.databinding.DeviceSearchDeviceBinding
import com.daltalix.devicelib.vm.DeviceViewmodule
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

class ScanDevicesCommonActivity :
    BaseNewVMActivity<DeviceSearchDeviceBinding, DeviceViewmodule>(DeviceSearchDeviceBinding::inflate),
    View.OnClickListener {

    companion object {
        /**
         * Puts typeId and item into the intent as extras, and initViewVB reads them back under the
         * same keys. item is read with getParcelableExtra, so it must be Parcelable.
         */
        fun start(context: Context, typeId: Int,  item: EquipmenByAppList) {
            val intent = Intent(context, ScanDevicesCommonActivity::class.java)
            intent.putExtra("typeId", typeId)
            intent.putExtra("item", item)
            context.startActivity(intent)
        }
    }

    var searchDeviceDialog: SearchDeviceGuideDialog? = null
    var typeId = 0
    var item: EquipmenByAppList? = null
    /**
     * Only checked together with typeId 1 in initViewVB, where the pair 1 and 3 shows a tip dialog
     * instead of loading the name fragments.
     */
    var bindId = 0

    var device: BluetoothDevice? = null
    private var bluetoothDeviceDialog: SelectBluetoothDeviceDialog? = null
    /**
     * Created once in countdownTimer and reused for every rescan. stopScan cancels it.
     */
    private var timer: CountDownTimer? = null
    private var typeName: String? = null

    val bleHelp: BluetoothNewScanHelper by lazy {
        BluetoothNewScanHelper(this)
    }
    /**
     * Name fragments taken from item.bluetoothName. While this list is empty, every scan result is
     * ignored.
     */
    val devicesStartNames = mutableListOf<String>()
     /**
      * Matched devices in the order they were found, with at most one entry per device name. This
      * same list is handed to the selection dialog.
      */
     var mScanDevices: MutableList<BluetoothDevice> = mutableListOf()
     var mScanCallback: ScanCallback = object : ScanCallback() {
         // Each result passes four filters in turn: it must have a name, that name must not be in
         // mScanDevices yet, there must be at least one fragment, and the name must contain a
         // fragment. For example, with fragments AB and CD, a device named XCD-01 is added and XY
         // is skipped. Two devices that share a name count as one.
         override fun onScanResult(callbackType: Int, result: ScanResult?) {
             LogCommon.d(
                 ">>>>",
                 "-----SEARCH 扫描中: ${result?.device?.name} "
             )

             result?.device?.let {
                 if (it.name == null) {
                     // Because let is inline, this return leaves onScanResult itself.
                     return
                 }
                 mScanDevices.forEach { aa ->
                     if (aa.name == it.name) {
                         return
                     }
                 }
                 if (devicesStartNames.isEmpty()) {
                     return
                 }
                 for (mymanme in devicesStartNames) {
                     LogCommon.d(
                         ">>>>",
                         "-----SEARCH 扫描匹配中: ${it.name}  myname${mymanme} "
                     )

                     if (it.name?.contains(mymanme) == true) {
                         mScanDevices.add(it)
                         // Refreshes the on-screen count after each device is added.
                         binding?.deviceTitle?.text = "已扫描到${mScanDevices.size}台设备"
                         break
                     }
                 }

             }
         }

         // Only logs the batch. No device is added here.
         override fun onBatchScanResults(results: MutableList<ScanResult>?) {
             super.onBatchScanResults(results)
             LogCommon.d(
                 ">>>>",
                 "-----SEARCH 扫描匹配中size: ${results?.size.toString()}   "
             )
         }

         // Only logs the error code. The list and the timer are not touched, so a scan with no
         // results ends through the timer's onFinish.
         override fun onScanFailed(errorCode: Int) {
             super.onScanFailed(errorCode)
             LogCommon.d(
                 ">>>>",
                 "-----SEARCH 扫描匹配中onScanFailed: ${errorCode}   "
             )
         }
     }

    override fun observe() {
        super.observe()
        // true means the binding was saved. false goes to handleScanFinishMessage, which closes
        // the screen if devices were found and otherwise shows the failure view.
        mViewModel.saveOrUpdateEquipmentUserLiveData.observe(this) {
            if (it) {
                toast("绑定成功")
                bindSuccess()
            } else {
                handleScanFinishMessage()
            }
        }
    }

    private fun bindSuccess() {
        // Posts true under this event key so any subscriber can reload its data.
        LiveEventBus.get<Boolean>("action.fetal.heart.refrensh")
            .post(true)
        // Closes SelectDeviceActivity through ActivityManager as well as this screen, so the user
        // returns past the selection step.
        ActivityManager.finishActivity(SelectDeviceActivity::class.java)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            com.daltalix.common.R.id.ll_leftImgs -> finish()

            R.id.device_operation_guide -> {
                // The guide dialog is built from description. When it is null, only a toast is
                // shown.
                if (item?.description == null) {
                    toast("deviceId不能为空")
                    return
                }
                searchDeviceDialog = SearchDeviceGuideDialog(item?.description ?: "")
                searchDeviceDialog?.show(supportFragmentManager, "SearchDeviceDialog")

            }
        }
    }

    private fun initViews() {
        binding.topConlayout.llLeftImgs.setOnClickListener(this)
        binding.deviceOperationGuide.setOnClickListener(this)
        // tvRecord is only visible when typeId is 2, and it opens the route with the typeName
        // extra.
        binding.tvRecord.setOnClickListener {
            LRouter.build("/homehealth/bloodsugar").withString("TYPE_NAME",typeName).navigation()
        }
    }

    /**
     * mac and bluetoothName come from the scanned device. deviceId receives the item's whole
     * bluetoothName string, and equipmentType receives the item's id. The result arrives through
     * saveOrUpdateEquipmentUserLiveData.
     */
    fun saveOrUpdateEquipmentUser(device: BluetoothDevice) {
        val body = DeviceInfoBody()
        body.mac = device.address
        body.bluetoothName = device.name
        body.businessId = typeId
        body.deviceId = item?.bluetoothName
        body.equipmentType = item?.id
        body.packageType = 0
        mViewModel.saveOrUpdateEquipmentUser(body)
    }

    fun setStatusBarHeight(view: View) {
        // The cast requires the view's parent to be a RelativeLayout. Otherwise it throws
        // ClassCastException.
        val params = view.layoutParams as RelativeLayout.LayoutParams
        params.height = StatusBarUtils.getStatusBarHeight()
        view.layoutParams = params
    }


    override fun DeviceSearchDeviceBinding.initDataVB() {
        bindServerCheck()
    }

    fun bindServerCheck() {
        // Only ALLOW starts the scan. The other outcomes come back through onActivityResult, which
        // runs this check again.
        bleHelp.blePermisionAllowIsOpen {
            when (it) {
                AllowType.ALLOW -> startScan()

                else -> {
                    // 不允许
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 蓝牙托管回调
        bleHelp.BlePermissionResult(requestCode, resultCode)

        // Each of the three request codes repeats the check, so scanning starts once GPS or
        // Bluetooth is turned on or the permission is granted.
        if (requestCode == BLE_REQUEST_CODE_OPEN_GPS) {
            bindServerCheck()
        }

        if (requestCode == BLE_REQUEST_CODE_OPEN_BLE) {
            bindServerCheck()
        }

        if (requestCode == BLE_REQUEST_CODE_PERMISSION) {
            bindServerCheck()
        }

    }

    fun startScan() {
        bleHelp.startScanDefault(
            "", mScanCallback
        ) {
            // true means the scan started, so the countdown begins. false cancels any timer that
            // is still running.
            if (it) {
                // 开始
                countdownTimer()
            } else {
                timer?.cancel()
            }
        }
    }

    /**
     * Zero devices waits for the next tick, one device is bound, and more than one stops the scan
     * and lets the user choose.
     */
    fun precessDevices() {
        when (mScanDevices.size) {
            0 -> {

            }

            1 -> {
                mScanDevices.getOrNull(0)?.let {
                    // bindDevice cancels the timer through stopScan, so later ticks do not bind
                    // again.
                    bindDevice(it)
                }
            }

            else -> {
                stopScan()
                showSelectBluetoothDeviceDialog()
            }
        }
    }

    fun countdownTimer() {
        if (timer == null) {
            // 15000 ms in total with a 3000 ms interval. CountDownTimer ticks right after start,
            // and then about every 3 s, before onFinish runs at the end.
            timer = object : CountDownTimer(15000, 3000) {
                override fun onTick(millisUntilFinished: Long) {
                    LogCommon.d(">>>>", "-----SEARCH  倒计时: SIze:${mScanDevices.size} ")
                    precessDevices()
                }

                override fun onFinish() {
                    stopScan()
                    // By the deadline, an empty list shows the failure view, and anything found
                    // gets the same handling as a tick.
                    if (mScanDevices.size <= 0) {
                        handleScanFinishMessage()
                    } else {
                        precessDevices()
                    }
                }
            }
        }
        // On a rescan the existing timer is started again from the full 15 s.
        timer?.start()
    }


    override fun DeviceSearchDeviceBinding.initViewVB() {
        setTopviewGone()
        binding.statusbar.let(::setStatusBarHeight)
        QMUIStatusBarHelper.setStatusBarLightMode(this@ScanDevicesCommonActivity)

        // typeId defaults to 0 when the extra is missing.
        item =intent.getParcelableExtra("item")
        typeId = intent.getIntExtra("typeId", 0)
        if (typeId == 2) {
            binding.tvRecord.visibility = View.VISIBLE
        } else {
            binding.tvRecord.visibility = View.GONE
        }
        typeName = intent.getStringExtra("typeName")

        Glide.with(this@ScanDevicesCommonActivity).load(item?.imgUrl).into(centerImage)
        radarView.start()
        initViews()
        // In this branch devicesStartNames stays empty, so the scan adds nothing and the timer
        // ends in the failure view.
        if (typeId == 1 && bindId == 3) {
            val dialogs = KnowTipsDialogs("请联系客服人员确认发放设备或核对设备编号后进行绑定", 80)
            dialogs.show(supportFragmentManager, "fetalheartBindDialog")
        } else {
            // Returning here also leaves devicesStartNames empty.
            if (item?.bluetoothName == null) {
                toast("deviceId不能为空")
                return
            }

            item?.bluetoothName?.let {
                // Splits on commas and drops empty pieces, so "AB,,CD," gives AB and CD. Spaces
                // inside a piece are kept.
                val md = it.split(",")
                for (mmmd in md) {
                    if (TextUtils.isEmpty(mmmd)) {
                        continue
                    }
                    devicesStartNames.add(mmmd)
                }
            }

        }
    }

    override fun viewModelClass(): Class<DeviceViewmodule> = DeviceViewmodule::class.java

    private fun showSelectBluetoothDeviceDialog() {
        try {
            // The first lambda closes the screen and the second binds the chosen device. The
            // dialog receives the live mScanDevices list.
            bluetoothDeviceDialog = SelectBluetoothDeviceDialog({ finish() }, { bindDevice(it) })
            bluetoothDeviceDialog?.list = mScanDevices
            bluetoothDeviceDialog?.title = "绑定"
            bluetoothDeviceDialog?.messageStr = "请选择您要绑定的设备"
            bluetoothDeviceDialog?.show(supportFragmentManager, "bluetoothDeviceDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun handleScanFinishMessage() {
        try {
            // Reached with devices present after the server rejects a binding, and in that case
            // the screen just closes.
            if (mScanDevices.isNotEmpty()) {
                stopScan()
                finish()
                return
            }
            binding.topConlayout.topConlayouts.setBackgroundColor(Color.WHITE)
            binding.topConlayout.topTitles.text = "绑定失败"
            binding.bindingFail.visibility = View.VISIBLE
            binding.deviceOperationGuide.visibility = View.GONE
            binding.deviceTip.visibility = View.GONE

            binding.deviceTitle.visibility = View.GONE
            binding.deviceTitle.text = getStringExt(com.daltalix.common.R.string.looking_devices)
            binding.radarView.visibility = View.GONE
            // The listener is replaced on every call. It restores the scanning views and calls
            // startScan, and mScanDevices is still empty at this point, so matching starts from
            // nothing.
            binding.rebind.setOnClickListener {
                // 开始扫描
                binding.topConlayout.topTitles.text = ""
                binding.bindingFail.visibility = View.GONE
                binding.topConlayout.topConlayouts.setBackgroundColor(Color.TRANSPARENT)
                binding.deviceOperationGuide.visibility = View.VISIBLE
                binding.deviceTip.visibility = View.VISIBLE
                binding.deviceTitle.visibility = View.VISIBLE
                binding.radarView.visibility = View.VISIBLE
                startScan()

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun bindDevice(device: BluetoothDevice) {
        // Stops the scan and timer before sending the request, so no further tick or result can
        // start a second binding.
        if (checkDevice(device.address)) {
            try {
                stopScan()
                saveOrUpdateEquipmentUser(device)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun stopScan() {
        timer?.cancel()
        // Cancels the timer first, then hands mScanCallback to the helper so that it stops the
        // scan.
        bleHelp.onDestory(mScanCallback)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Makes sure the scan and the timer do not outlive the screen.
        stopScan()
    }

    private fun checkDevice(address: String): Boolean {
        return true
    }

}
