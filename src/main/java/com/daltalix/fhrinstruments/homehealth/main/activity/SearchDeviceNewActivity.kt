/*
 * Finds a Bluetooth LE device for the health service the screen was opened with and binds it to
 * the user's account. When the screen is created, it reads its intent extras and turns the
 * comma-separated bluetoothName extra into name fragments. Once the scan helper reports that
 * permissions, location and Bluetooth are available, it starts a scan. The scan callback collects
 * devices whose name contains a fragment, and a 15-second countdown checks that list every few
 * seconds. One match is bound at once, and several matches open a picker. The view model's save
 * result then either closes the flow or shows the failure screen with a retry button.
 */
package com.daltalix.fhrinstruments.homehealth.main.activity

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
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.basenew.BaseNewVMActivity
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_BLE
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_GPS
import com.daltalix.common.ext.BLE_REQUEST_CODE_PERMISSION
import com.daltalix.common.ext.getStringExt
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.LogUtil
import com.daltalix.common.utils.ble.BluetoothNewScanHelper
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.common.widget.KnowTipsDialogs
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivitySearchDeviceBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.BluetoothItemClickListener
import com.daltalix.fhrinstruments.fetalheart.dialog.SelectBluetoothDeviceDialog
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.daltalix.fhrinstruments.homehealth.bean.DevicesMacAddress
import com.daltalix.fhrinstruments.homehealth.bean.UserEquipment
import com.daltalix.fhrinstruments.homehealth.main.dialog.SearchDeviceDialog
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.kmp.overseas.KMPMainActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * 蓝牙设备搜索与绑定界面
 */
@Deprecated("旧版, lib-device: ")
class SearchDeviceNewActivity : BaseNewVMActivity<ActivitySearchDeviceBinding, HomeHealthViewModel>(
    ActivitySearchDeviceBinding::inflate
), View.OnClickListener {

    var deviceId: String? = null
    private var description: String? = null
    var bluetoothName: String? = null
    private var UUID: String? = null
    var equipmentId: String? = null
    var searchDeviceDialog: SearchDeviceDialog? = null
    private var bluetoothDeviceDialog: SelectBluetoothDeviceDialog? = null
    var typeId = 0
    private var typeName:String? = null
    var bindId = 0
    /**
     * Created once by countdownTimer and restarted on each scan, so retries reuse the same
     * 15-second window.
     */
    private var timer: CountDownTimer? = null
    var orderId: String? = ""
    var commodityId: String? = ""
    var packageType = 0
    var equipmentType: String? = ""
    var imgUrl: String? = ""
    /**
     * Lazy, so the helper is only built on first use, after the activity exists.
     */
    val bleHelp by lazy { BluetoothNewScanHelper(this) }


    override fun observe() {
        super.observe()
        // Fires with the outcome of the request sent by saveOrUpdateEquipmentUser.
        mViewModel.saveOrUpdateEquipmentUserLiveData.observe(this) {
            if (it) {
                toast("绑定成功")
                bindSuccess()
            } else {
                // On a failed save, the collected devices are dropped so the failure screen and
                // retry are shown.
                mScanDevices.clear()
                handleScanFinishMessage()
            }
        }
    }

    /**
     * 绑定成功
     */
    private fun bindSuccess() {
        // Posts the refresh event before closing this screen and SelectDeviceActivity.
        LiveEventBus.get<Boolean>("action.fetal.heart.refrensh").post(true)
        ActivityManager.finishActivity(SelectDeviceActivity::class.java)
        finish()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_leftImgs -> {
                finish()
            }
            R.id.device_operation_guide -> {
                // The operation guide dialog needs the description extra, which stays null when
                // the extra is absent.
                if (description == null) {
                    toast("deviceId不能为空")
                    return
                }
                searchDeviceDialog = SearchDeviceDialog(description!!)
                searchDeviceDialog!!.show(supportFragmentManager, "SearchDeviceDialog")
            }
            R.id.blue_cancel -> {
                finish()
            }
        }
    }

    private fun initViews() {
        binding.topConlayout.llLeftImgs.setOnClickListener(this)
        binding.deviceOperationGuide.setOnClickListener(this)
        binding.tvRecord.setOnClickListener {
            // Reads the last stored blood sugar value, or 0f when none is stored, and passes it
            // with the task name to the manual-record route.
            val latestValue: Float = MMKVTools.decode("bloodsugar_value", 0f)

            KMPMainActivity.start(
                context = this,
                router = "route.BloodSugarManualRecord?latestValue=$latestValue&taskName=${typeName ?: ""}"
            )
        }
    }

    /**
     * 绑定设备
     * @param device 设备相关数据
     */
    fun saveOrUpdateEquipmentUser(device: BluetoothDevice) {
        // The server field deviceId takes equipmentId, not the deviceId property, and businessId
        // takes typeId.
        val deviceInfoBody = DeviceInfoBody()
        deviceInfoBody.mac = device.address
        deviceInfoBody.bluetoothName = device.name
        deviceInfoBody.deviceId = equipmentId
        deviceInfoBody.businessId = typeId
        deviceInfoBody.orderId = orderId
        deviceInfoBody.packageType = packageType
        deviceInfoBody.equipmentType = equipmentType
        mViewModel.saveOrUpdateEquipmentUser(deviceInfoBody)
    }


    /**
     * 让view/布局的高度变为状态栏高度
     */
    fun setStatusBarHeight(view: View) {
        // The cast assumes the view sits in a RelativeLayout; any other parent layout throws
        // ClassCastException here.
        val linearParams = view.layoutParams as RelativeLayout.LayoutParams //取控件当前的布局参数
        linearParams.height = AppUtils.getStatusBarHeight(this)
        view.layoutParams = linearParams
    }

    override fun ActivitySearchDeviceBinding.initDataVB() {
        bindServerCheck()
    }

    fun bindServerCheck() {
        // Only ALLOW starts a scan; other outcomes do nothing here, and onActivityResult calls
        // this check again after the user answers a GPS, Bluetooth or permission request.
        bleHelp.blePermisionAllowIsOpen { type ->
            when (type) {
                BluetoothNewScanHelper.AllowType.ALLOW -> {
                    startScan()
                }

                else -> {}
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The helper sees the result first; the three request codes then repeat the check, so
        // granting the last missing item starts the scan.
        bleHelp.BlePermissionResult(requestCode, resultCode)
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

    /**
     * 开始蓝牙扫描
     */
    fun startScan() {
        // A null UUID becomes an empty string. The start(...) launcher never sets the UUID extra,
        // so scans opened through it always pass the empty string.
        bleHelp.startScanDefault(UUID ?: "", mScanCallback) {
            if (it) {
                countdownTimer()
            } else {
                // When the helper reports that the scan did not start, a countdown left over from
                // a previous attempt is stopped.
                timer?.cancel()
            }
        }
    }

    /**
     * 扫描到的蓝牙设备处理
     */
    fun precessDevices() {
        // Zero devices waits for the next tick. A single device is bound without asking. Two or
        // more open the picker, unless it is already attached, so repeated ticks do not stack
        // dialogs.
        when (mScanDevices.size) {
            0 -> {
            }
            1 -> {
                // If this device is already bound on the account, bindDevice does nothing and the
                // scan keeps running, so the next tick sees the same single device again.
                mScanDevices.getOrNull(0)?.let {
                    bindDevice(it)
                }
            }
            else -> if (bluetoothDeviceDialog?.isAdded != true) showSelectBluetoothDeviceDialog()
        }
    }

    fun countdownTimer() {
        if (timer == null) {
            // 15000 ms total with 3000 ms intervals, so onTick checks the list about every 3
            // seconds and onFinish runs after 15 seconds.
            timer =
                object : CountDownTimer((15 * 1000).toLong(), (3 * 1000).toLong()) {
                    override fun onTick(l: Long) {
                        precessDevices()
                    }

                    override fun onFinish() {
                        // The scan stops before the final check, so the list cannot grow during
                        // it.
                        stopScan()
                        if (mScanDevices.size <= 0) {
                            handleScanFinishMessage()
                        } else {
                            precessDevices()
                        }
                    }
                }
        }
        if (timer != null) {
            timer!!.start()
        }
    }

    override fun ActivitySearchDeviceBinding.initViewVB() {
        setTopviewGone()
        setStatusBarHeight(binding.statusbar)
        QMUIStatusBarHelper.setStatusBarLightMode(this@SearchDeviceNewActivity)

        // Only typeId 2 shows the manual-record button.
        typeId = intent.getIntExtra("typeId",0)

        if(typeId == 2) {
            binding.tvRecord.visibility = View.VISIBLE
        } else {
            binding.tvRecord.visibility = View.GONE
        }

        deviceId = intent.getStringExtra("id")
        bluetoothName = intent.getStringExtra("bluetoothName")
        LogCommon.e("bluetoothName","bluetoothName$bluetoothName")
        equipmentId = intent.getStringExtra("equipmentId")
        description = intent.getStringExtra("description")
        UUID = intent.getStringExtra("UUID")
        bindId = intent.getIntExtra("bindId", 0)
        orderId = intent.getStringExtra("orderId")
        commodityId = intent.getStringExtra("commodityId")
        packageType = intent.getIntExtra("packageType", 0)
        equipmentType = intent.getStringExtra("equipmentType")
        imgUrl = intent.getStringExtra("imgUrl")
        typeName = intent.getStringExtra("typeName")

        Glide.with(this@SearchDeviceNewActivity).load(imgUrl).into(centerImage)
        radarView.start()
        initViews()
        // For typeId 1 with bindId 3, a notice is shown and no name fragments are added. The
        // callback's none check then rejects every scanned device.
        if (typeId == 1 && bindId == 3) {
            val dialogs = KnowTipsDialogs("请联系客服人员确认发放设备或核对设备编号后进行绑定", 80)
            dialogs.show(supportFragmentManager, "fetalheartBindDialog")
            return
        }
        if (bluetoothName == null) {
            toast("deviceId不能为空")
            return
        }
        // For example, "ABC,,XYZ" splits into "ABC", "" and "XYZ". The empty piece is skipped, so
        // the fragments are ABC and XYZ.
        val deviceNames = bluetoothName!!.split(",")
        for (deviceName in deviceNames) {
            if (!TextUtils.isEmpty(deviceName)) {
                devicesStartNames.add(deviceName)
            }
        }
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    /**
     * 显示设备选择dialog
     */
    private fun showSelectBluetoothDeviceDialog() {
        try {
            bluetoothDeviceDialog = SelectBluetoothDeviceDialog()
            // Selecting an item goes through bindDevice, which applies the same already-bound
            // check as the single-device case.
            bluetoothDeviceDialog!!.list = mScanDevices
            bluetoothDeviceDialog!!.itemClickListener = object : BluetoothItemClickListener {
                override fun itemClick(device: BluetoothDevice) {
                    device?.let {
                        bindDevice(it)
                    }
                }
            }
            bluetoothDeviceDialog!!.title = "绑定"
            bluetoothDeviceDialog!!.message = "请选择您要绑定的设备"
            bluetoothDeviceDialog!!.clickListener = this
            bluetoothDeviceDialog?.show(supportFragmentManager, "bluetoothDeviceDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 未扫描到设备逻辑
     */
    fun handleScanFinishMessage() {
        try {
            // Guards callers such as onFinish, so the failure screen only appears when nothing was
            // collected.
            if (mScanDevices.isNotEmpty()){
                return
            }
            binding.topConlayout.topConlayouts.setBackgroundColor(Color.WHITE)
            binding.topConlayout.topTitles.text="绑定失败"
            binding.bindingFail.visibility = View.VISIBLE
            binding.deviceOperationGuide.visibility = View.GONE
            binding.deviceTip.visibility = View.GONE
            binding.deviceTitle.visibility = View.GONE
            binding.deviceTitle.text = getStringExt(com.daltalix.common.R.string.looking_devices)
            binding.radarView.visibility = View.GONE
            // Retry restores the scanning views and scans again. Because the failure screen is
            // only shown with an empty list, the retry starts from no collected devices.
            binding.rebind.setOnClickListener {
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


    /**
     * 检查设备是否绑定
     */
    private fun checkDevice(address: String): Boolean {
        // Returns true when the address is not in the account's bound-device list, or when that
        // list is null. In both cases the device may be bound.
        val deviceList: List<UserEquipment>? = DevicesMacAddress.macAddressList
        if (deviceList != null) {
            for (userEquipment in deviceList) {
                if (address == userEquipment.mac) {
                    LogUtil.d("searchDeviceActivity", "local devices contain the mac address, so return ..")
                    return false
                }
            }
        }
        return true
    }

    /**
     * 绑定设备
     */
    private fun bindDevice(device: BluetoothDevice) {
        val address: String = device.address

        if (this.checkDevice(address)) {
            try {
                // Scanning stops before the save request, so no further ticks try to bind while
                // the request is pending.
                stopScan()
                saveOrUpdateEquipmentUser(device)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun stopScan() {
        timer?.apply {
            cancel()
        }
        // Cancelling the timer alone would leave the radio scan running; the helper call stops the
        // scan tied to this callback.
        bleHelp.onDestory(mScanCallback)
    }


    /**
     * Filled from the bluetoothName extra; a scanned device is accepted only if its name contains
     * at least one of these.
     */
    val devicesStartNames = mutableListOf<String>()

    /**
     * Devices accepted by the scan callback and read by the countdown ticks, the picker and the
     * failure check.
     */
    var mScanDevices: MutableList<BluetoothDevice> = ArrayList()
    var device: BluetoothDevice? = null

    var mScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            LogCommon.d(">>>>", "-----SEARCH 扫描中: ${result?.device?.name}")

            result?.device?.let { device ->
                for (dev in mScanDevices) {
                    if (dev.name == device.name) {
                        return
                    }
                }
                // A device with a null name never matches a fragment and is dropped here.
                if (devicesStartNames.none { device.name?.contains(it) == true }) return

                mScanDevices.add(device)
                // Shows the running count on the title while scanning continues.
                binding?.deviceTitle?.text = "已扫描到" + mScanDevices.size + "台设备"
            }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer and the scan, so neither calls back into the destroyed activity.
        stopScan()
    }

    companion object {
        @JvmStatic
        fun start(
            context: Context,
            id: String? = "",
            typeId: Int = 0,
            bluetoothName: String? = "",
            equipmentId: String? = "",
            description: String? = "",
            bindId: Int? = 0,
        ) {
            // Sets only some of the extras read in initViewVB. UUID, orderId, packageType,
            // equipmentType, imgUrl and typeName stay unset, and read back as null or 0.
            val intent = Intent(context, SearchDeviceNewActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("typeId", typeId)
            intent.putExtra("bluetoothName", bluetoothName)
            intent.putExtra("equipmentId", equipmentId)
            intent.putExtra("description", description)
            intent.putExtra("bindId", bindId)
            context.startActivity(intent)
        }
    }
}
