/*
 * Runs a Bluetooth LE search-and-bind screen. The launching intent supplies comma-separated
 * Bluetooth names and a type id, and initData narrows those names by type. After the helper's
 * permission and adapter check, a low-latency scan collects advertisers whose name contains one of
 * the remaining names. A handler makes a choice one second into the scan and stops it at fifteen
 * seconds. One match is bound directly, several open a picker, and none makes later matches bind
 * straight from the callback. Binding sends the device details through HomeHealthViewModel, whose
 * success LiveData closes this screen and SelectDeviceActivity.
 */
package com.daltalix.fhrinstruments.homehealth.main.activity

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.BluetoothLeScanner
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.bluetooth.le.ScanSettings
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.os.Message
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_BLE
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_GPS
import com.daltalix.common.ext.BLE_REQUEST_CODE_PERMISSION
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.AppUtils
import com.daltalix.common.utils.LogUtil
import com.daltalix.common.utils.ble.BluetoothNewScanHelper
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivitySearchDeviceBinding
import com.daltalix.fhrinstruments.fetalheart.dialog.BluetoothItemClickListener
import com.daltalix.common.widget.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.SelectBluetoothDeviceDialog
import com.daltalix.fhrinstruments.homehealth.bean.ContentById
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.daltalix.fhrinstruments.homehealth.bean.DevicesMacAddress
import com.daltalix.fhrinstruments.homehealth.bean.UserEquipment
import com.daltalix.fhrinstruments.homehealth.main.dialog.SearchDeviceDialog
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.kmp.overseas.KMPMainActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper

/**
 * Inputs arrive only as intent extras read in initData. The public vars double as scan state
 * shared by the scan callback, the handler and the bind path.
 */
@Deprecated(message = "旧版, lib-device: ")
class SearchDeviceActivity :
    BaseVMActivity<ActivitySearchDeviceBinding, HomeHealthViewModel>(ActivitySearchDeviceBinding::inflate),
    View.OnClickListener {
    var deviceId: String? = null

    private var description: String? = null
    var contentById: ContentById? = null

    /**
     * orderId, packageType and equipmentType are copied from the extras into the DeviceInfoBody
     * sent on bind. start() sets none of them, so on that path they read back as null or 0.
     */
    var orderId: String? = ""

    var commodityId: String? = ""

    var equipmentId: String? = null
    var equipmentType: String? = ""

    var imgUrl: String? = ""

    var packageType: Int = 0

    /**
     * Starts false. handleDeviceSelectMessage sets it true when nothing matched in the first
     * second; from then on the scan callback binds each matching device at once instead of
     * collecting it.
     */
    var autoConnection: Boolean = false

    /**
     * True from startScan until the 15 s stop message runs.
     */
    var mScanning: Boolean = false

    /**
     * Matching devices gathered while autoConnection is false. The list is cleared at each scan
     * start, kept free of repeats by a contains check, and passed to the picker dialog.
     */
    var devices: MutableList<BluetoothDevice> = mutableListOf()


    var mBluetoothAdapter: BluetoothAdapter? = null
    var mBLEScanner: BluetoothLeScanner? = null

    /**
     * Overwritten by every scan result, so it holds only the latest advertiser seen.
     */
    var device: BluetoothDevice? = null

    var typeId = 0
    var bindId = 0
    var isBind = false

    // 蓝牙名称列表
    var modelName: Array<out String?>? = null

    /**
     * The allowed names after setDevice filtering. A device is accepted when its advertised name
     * contains any non-empty entry; for example, "JPD BPM" accepts an advertiser named "JPD
     * BPM-01".
     */
    var deviceNames: Array<out String?>? = null

    var searchDeviceDialog: SearchDeviceDialog? = null

    private var bluetoothDeviceDialog: SelectBluetoothDeviceDialog? = null

    var bluetoothName: String? = null

    private var typeName: String? = null

    private val SEARCH_REQUEST_ENABLE_BT = 2
    private val REQUEST_CODE_OPEN_GPS = 3

    companion object {
        /**
         * Launches this activity without routing by typeId and without the order, package,
         * equipment type, image or typeName extras, so initData sees null or 0 for those.
         */
        @JvmStatic
        fun start(
            context: Context,
            s: String? = "",
            typeId: Int = 0,
            bluetoothName: String? = "",
            equipmentId: String? = "",
            description: String? = "",
            bindId: Int? = 0
        ) {


            Intent(
                context, SearchDeviceActivity::class.java
            ).also {
                it.putExtra("id", s)
                it.putExtra("typeId", typeId)
                it.putExtra("bluetoothName", bluetoothName)
                it.putExtra("equipmentId", equipmentId)
                it.putExtra("description", description)
                it.putExtra("bindId", bindId)
                context.startActivity(it)
            }
        }

        /**
         * typeId 11 goes to SearchDeviceNewActivity and every other value to this activity. Both
         * receive the same extra keys, which initData reads back one by one.
         */
        @JvmStatic
        fun startSearchDeviceActivity(
            context: Context,
            s: String? = "",
            typeId: Int = 0,
            bluetoothName: String? = "",
            equipmentId: String? = "",
            description: String? = "",
            bindId: Int? = 0,
            orderId: String? = "",
            commodityId: String? = "",
            packageType: Int = 0,
            equipmentType: String? = "",
            imgUrl: String? = "" ,
            typeName:String?=null

        ) {
            if (typeId == 11) {
                Intent(
                    context, SearchDeviceNewActivity::class.java
                ).also {
                    it.putExtra("id", s)
                    it.putExtra("typeId", typeId)
                    it.putExtra("bluetoothName", bluetoothName)
                    it.putExtra("equipmentId", equipmentId)
                    it.putExtra("description", description)
                    it.putExtra("orderId", orderId)
                    it.putExtra("commodityId", commodityId)
                    it.putExtra("packageType", packageType)
                    it.putExtra("equipmentType", equipmentType)
                    it.putExtra("imgUrl", imgUrl)
                    it.putExtra("typeName", typeName)
                    context.startActivity(it)
                }
            } else {
                Intent(
                    context, SearchDeviceActivity::class.java
                ).also {
                    it.putExtra("id", s)
                    it.putExtra("typeId", typeId)
                    it.putExtra("bluetoothName", bluetoothName)
                    it.putExtra("equipmentId", equipmentId)
                    it.putExtra("description", description)
                    it.putExtra("orderId", orderId)
                    it.putExtra("commodityId", commodityId)
                    it.putExtra("packageType", packageType)
                    it.putExtra("equipmentType", equipmentType)
                    it.putExtra("imgUrl", imgUrl)
                    it.putExtra("typeName", typeName)
                    context.startActivity(it)
                }
            }
        }
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java

    override fun observe() {
        super.observe()
        // Only a true value from the save call acts here; false is ignored and the scan screen
        // stays as it is.
        mViewModel.saveOrUpdateEquipmentUserLiveData.observe(this) {
            if (it) {
                toast("绑定成功")
                bindSuccess()
            }

        }
    }

    /**
     * Waits 2000 ms after the toast, then posts a refresh event on the
     * "action.fetal.heart.refrensh" bus key and finishes any SelectDeviceActivity and this screen.
     * The message code 3 is not inspected, so the delivered message runs this.
     */
    private fun bindSuccess() {
        object : Handler() {
            override fun handleMessage(msg: Message) {
                LiveEventBus.get<Boolean>("action.fetal.heart.refrensh").post(true)
                ActivityManager.finishActivity(SelectDeviceActivity::class.java)
                finish()
            }
        }.sendEmptyMessageDelayed(3, 2000)
    }

    /**
     * Dispatches by view id for the back arrow, the guide button and blue_cancel. The same
     * listener is also set as the picker dialog's clickListener.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.ll_leftImgs -> finish()
            R.id.device_operation_guide -> {
                if (description == null) {
                    toast("deviceId不能为空")
                    return
                }
                // The guide dialog shows the description text taken from the launching intent.
                searchDeviceDialog = SearchDeviceDialog(description!!)
                searchDeviceDialog!!.show(supportFragmentManager, "SearchDeviceDialog")
            }
            R.id.blue_cancel -> {
                finish()
            }
            else -> {}
        }
    }

    private fun initViews() {
        binding.topConlayout.llLeftImgs.setOnClickListener(this)

        binding.deviceOperationGuide.setOnClickListener(this)
        binding.tvRecord.setOnClickListener {
            // Uses the last value stored under "bloodsugar_value", or 0 when none is stored. With
            // 5.6 and no typeName, the route ends in latestValue=5.6&taskName=.
            val latestValue = MMKVTools.decode("bloodsugar_value", 0f)
            KMPMainActivity.start(
                this,
                "route.BloodSugarManualRecord?latestValue=${latestValue}&taskName=${typeName ?: ""}"
            )

        }
    }

    /**
     * Builds the bind request from the chosen device's MAC and advertised name plus the ids from
     * the intent, with typeId sent as businessId. The result comes back through
     * saveOrUpdateEquipmentUserLiveData in observe.
     */
    fun saveOrUpdateEquipmentUser(device: BluetoothDevice) {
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
     * Narrows the comma-split name list to the names allowed for a type id. Id 1 keeps every name
     * and ids 2 to 9 apply their set filter. Any other id yields an empty array, so no scanned
     * device can match.
     */
    fun setDevice(modelId: Int, modelName: Array<out String?>): Array<out String?> {
        return when (modelId) {
            1 -> modelName

            2 -> setXueTangDevice(modelName)

            3 -> setTiZhongDevice(modelName)

            4 -> setBloodPressureDevice(modelName)

            5 -> setTiWenDevice(modelName)

            6 -> setXueYangDevice(modelName)

            7 -> setXueZhiDevice(modelName)

            8 -> setProductiveHealth(modelName)

            9 -> setPremature(modelName)


            else -> {
                arrayOf()
            }
        }

    }

    private fun setXueZhiDevice(modelName: Array<out String?>): Array<String?> {
        return arrayOf("")
    }

    private fun setXueYangDevice(modelName: Array<out String?>): Array<String?> {
        // Keeps entries equal to one of four exact names, in input order. Matching is exact and
        // case-sensitive, so "JPO " with a trailing space is dropped.
        val list: MutableList<String?> = mutableListOf()
        modelName.forEachIndexed { index, s ->
            when (s) {
                "Medical",
                "JPO",
                "ChoiceMMed_C208",
                "My Oximeter"
                -> {
                    list.add(modelName[index])
                }
                else -> {

                }
            }
        }
        return list.toTypedArray()
    }

    private fun setProductiveHealth(modelName: Array<out String?>): Array<String?> {
        // Keeps every entry, nulls included, in input order, and logs each non-null one.
        val list: MutableList<String?> = mutableListOf()
        modelName.forEachIndexed { index, s ->
            list.add(modelName[index])
            s?.let { Log.e("setProductiveHealth", it) }
        }
        return list.toTypedArray()
    }

    private fun setPremature(modelName: Array<out String?>): Array<String?> {
        // Keeps only entries exactly equal to "SHA20"; a repeated entry stays repeated.
        val list: MutableList<String?> = mutableListOf()
        modelName.forEachIndexed { index, s ->
            if (s == "SHA20") {
                list.add(modelName[index])
            }

        }
        return list.toTypedArray()
    }

    private fun setTiWenDevice(modelName: Array<out String?>): Array<String?> {
        // Matching is exact, so the two thermometer spellings, which differ only by trailing
        // spaces, are listed separately.
        val list: MutableList<String?> = mutableListOf()
        modelName.forEachIndexed { index, s ->
            when (s) {
                "Jumper",
                "My Thermometer",
                "My Thermometer    " -> {
                    list.add(modelName[index])
                }
                else -> {
                }

            }
        }
        return list.toTypedArray()
    }

    private fun setTiZhongDevice(modelName: Array<out String?>): Array<String?> {
        // Keeps entries exactly equal to one of the eight listed scale names, preserving input
        // order.
        val list: MutableList<String?> = mutableListOf()
        modelName.forEachIndexed { index, s ->
            when (s) {
                "JPD Scale",
                "icomon",
                "Health Scale",
                "jpicomon",
                "EL",
                "SWAN",
                "Jumper-medical_Scale",
                "ElecScalesBH",
                -> {
                    list.add(modelName[index])
                }
                else -> {
                }
            }
        }
        return list.toTypedArray()
    }

    private fun setBloodPressureDevice(modelName: Array<out String?>): Array<String?> {
        // Exact, case-sensitive match against five names: "BPW" is kept, while "bpw" or "BPW-2" is
        // dropped.
        val list: MutableList<String?> = mutableListOf()
        modelName.forEachIndexed { index, s ->
            when (s) {
                "JPD-HA120",
                "Bluetooth BP",
                "JPD BPM",
                "TSB-631",
                "BPW",
                -> {
                    list.add(modelName[index])
                }
                else -> {
                }
            }
        }
        return list.toTypedArray()
    }

    /**
     * 返回血糖设备蓝牙名称
     */
    private fun setXueTangDevice(modelName: Array<out String?>): Array<String?> {
        // Three names must match exactly, while any name containing "Contour" or "meter" is kept.
        // So "Glucometer X" passes, but "Sinocare 2" does not.
        val list: MutableList<String?> = mutableListOf()
        modelName.forEachIndexed { index, s ->
            if (s == "Fmd Blood Sugar"
                || s == "ClinkBlood"
                || s == "Sinocare"
                || s!!.contains("Contour")
                || s!!.contains("meter")
            ) {
                list.add(modelName[index])
            }
        }
        return list.toTypedArray()
    }

    /**
     * 过滤台馨设备名字
     * 如果包含JPD-300B，JPD300，JPD，就放入集合中
     *
     * @param modelName 设备名称
     * @return 设备名称
     */
    private fun setTaiXinDevice(modelName: Array<out String?>): Array<String?> {
        val list: MutableList<String?> = mutableListOf()
        modelName.forEachIndexed { index, s ->
            if ((s!!.contains("JPD-300B"))
                || (s.contains("ICNL"))
                || (s.contains("LC"))
                || (s.contains("JPD300")) || s.contains("TXBC")
                || s.contains("yunejia") || s.contains("JPD")
            ) {
                list.add(modelName[index])
            }
        }
        return list.toTypedArray()
    }

    /**
     * 根据状态栏的高度，来动态适配布局
     *
     * @param view    需要适配的view，一般为标题栏
     */
    fun setStatusBarHeight(view: View) {
        // The view must sit in a RelativeLayout; other layout params throw ClassCastException on
        // this cast. Its height becomes the status bar height.
        val params = view.layoutParams as RelativeLayout.LayoutParams
        params.height = AppUtils.getStatusBarHeight(this)
        view.layoutParams = params
    }


    /**
     * Sets up the whole screen from the intent. The case typeId 1 with bindId 3 only shows an
     * information dialog and starts no scan. Every other case needs a bluetoothName, or the method
     * stops after a toast.
     */
    override fun initData() {
        setTopviewGone()
        setStatusBarHeight(binding.statusbar)
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        typeId = intent.getIntExtra("typeId", 0)
        // The manual record button is offered only for type 2.
        if (typeId == 2) {
            binding.tvRecord.visibility = View.VISIBLE

        } else {
            binding.tvRecord.visibility = View.GONE

        }
        deviceId = intent.getStringExtra("id")
        //此bluetoothName支持多个，若袜子设备），使用逗号隔开
        bluetoothName = intent.getStringExtra("bluetoothName")
        Log.i("bluetoothName", "bluetoothName ${bluetoothName}")
        equipmentId = intent.getStringExtra("equipmentId")
        description = intent.getStringExtra("description")
        bindId = intent.getIntExtra("bindId", 0)
        orderId = intent.getStringExtra("orderId")
        commodityId = intent.getStringExtra("commodityId")
        packageType = intent.getIntExtra("packageType", 0)
        equipmentType = intent.getStringExtra("equipmentType")
        imgUrl = intent.getStringExtra("imgUrl")
        typeName = intent.getStringExtra("typeName")

        // Loads the device picture from imgUrl while the radar animation runs for the length of
        // the search.
        Glide.with(this).load(imgUrl).into((binding.centerImage))

        binding.radarView.start()

        initViews()

        if (typeId == 1 && bindId == 3) {
            val fetalHeartBindDialog = FetalHeartBindDialog(
                "提示",
                "请联系客服人员确认发放设备或核对设备编号后进行绑定",
                "知道了",
                ""
            )
            // Both dialog callbacks are empty, so closing the dialog leaves the screen without a
            // scan.
            fetalHeartBindDialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                override fun onCancel() {
                }

                override fun onSubmit() {

                }
            })
            fetalHeartBindDialog.show(supportFragmentManager, "fetalheartBindDialog")
        } else {
            if (bluetoothName == null) {
                toast("deviceId不能为空")
                return
            }
            // 此bluetoothName支持多个，若袜子设备），使用逗号隔开
            val bluetoothNameArray: Array<String> = bluetoothName?.split(",")?.toTypedArray() ?: arrayOf()
            // modelName holds the unsplit string as one element, so the isNotEmpty check below is
            // met whenever this branch runs.
            modelName = arrayOf(bluetoothName ?: "")
            if (modelName!!.isNotEmpty()) {
                deviceNames = setDevice(typeId, bluetoothNameArray)
                deviceNames!!.forEachIndexed { index, s ->
                    Log.e("deviceNames", "deviceNames$s")
                }
            }
            // Leads to startScan only once the helper answers ALLOW.
            permission()
        }
    }

    override fun onRestart() {
        super.onRestart()

    }

    /**
     * Low-latency mode with every advertisement reported, so the same device reaches onScanResult
     * many times. The contains check in the callback keeps devices free of repeats.
     */
    fun createScanSetting(): ScanSettings {
        val builder = ScanSettings.Builder()
        builder.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
        builder.setCallbackType(ScanSettings.CALLBACK_TYPE_ALL_MATCHES)
        return builder.build()
    }

    /**
     * Built on first use, since the helper takes this activity as its argument.
     */
    val bleHelp:BluetoothNewScanHelper by lazy {
        BluetoothNewScanHelper(this)
    }

    /**
     * Asks the helper whether scanning is allowed. Only ALLOW starts a scan; any other answer does
     * nothing here until onActivityResult runs the check again.
     */
    fun bindServerCheck() {
        bleHelp.blePermisionAllowIsOpen(  {
            when(it){
                BluetoothNewScanHelper.AllowType.ALLOW->{
                    startScan()
                }


                else -> {}
            }

        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The helper sees every result first. The GPS, Bluetooth and permission request codes then
        // repeat the check, so returning from any of those prompts can start the search.
        bleHelp.BlePermissionResult( requestCode, resultCode)

        if (requestCode == BLE_REQUEST_CODE_OPEN_GPS) { // 设置定位权限
            bindServerCheck()
        }

        if (requestCode == BLE_REQUEST_CODE_OPEN_BLE) { // 蓝牙
            bindServerCheck()
        }

        if (requestCode == BLE_REQUEST_CODE_PERMISSION) { // 请求权限
            bindServerCheck()
        }

    }

    fun permission() {
        bindServerCheck()
    }

    /**
     * Does nothing while the adapter is in classic discovery. Otherwise it clears earlier matches,
     * starts the scan, and queues message 0 at 1 s for the selection step and message 1 at 15 s to
     * stop. With Bluetooth off it toasts and closes the screen. Any exception is caught and
     * ignored.
     */
    private fun startScan() {
        LogCommon.d(">>>>开始扫描", "---------------------------------------------")

        try {
            if (!mBluetoothAdapter!!.isDiscovering) {
                devices.clear()
                mScanning = true;
                if (isBluetoothAvailable()) {
                    mBLEScanner = mBluetoothAdapter?.bluetoothLeScanner
                    // A null filter list reports every advertiser; name matching happens in
                    // mScanCallback.
                    mBLEScanner?.startScan(null, createScanSetting(), mScanCallback)
                    handler.sendEmptyMessageDelayed(0, 1000)
                    //15秒后停止扫描
                    handler.sendEmptyMessageDelayed(1, 15000)
                } else {
                    toast("请打开蓝牙后重试")
                    finish()
                }

            }

        } catch (e: Exception) {
        }
    }

    /**
     * Built with the looper of the thread that constructs the activity. what 0 runs the selection
     * step and what 1 ends the scan; onDestroy removes both codes.
     */
    val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                0 -> {
                    handleDeviceSelectMessage()
                }
                1 -> {
                    try {
                        // The stop call is skipped when Bluetooth is off, but
                        // handleScanFinishMessage runs either way, including after an exception.
                        mScanning = false
                        if (isBluetoothAvailable()) {
                            mBLEScanner?.stopScan(mScanCallback)
                        }
                        handleScanFinishMessage()
                    } catch (e: Exception) {
                        e.printStackTrace()
                        handleScanFinishMessage()
                    }

                }
                else -> {
                }
            }
        }
    }

    /**
     * Decides from what the first second collected. None switches to autoConnection, so later
     * matches bind from the callback. Exactly one is bound, and two or more open the picker.
     */
    fun handleDeviceSelectMessage() {
        try {
            when (devices.size) {
                0 -> {
                    autoConnection = true
                }
                1 -> {
                    val device: BluetoothDevice? = devices[0]
                    if (device != null) {
                        bindDevice(device)

                    }
                }
                else -> {
                    showSelectBluetoothDeviceDialog()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 展示选择蓝牙对话框
     */
    private fun showSelectBluetoothDeviceDialog() {
        // The picker receives the devices list and binds whichever entry the user taps.
        try {
            bluetoothDeviceDialog = SelectBluetoothDeviceDialog()
            bluetoothDeviceDialog!!.list = devices
            bluetoothDeviceDialog!!.itemClickListener = object : BluetoothItemClickListener {
                override fun itemClick(device: BluetoothDevice) {
                    if (device != null) {
                        bindDevice(device)
                    }
                }
            }
            bluetoothDeviceDialog!!.title = "绑定"
            bluetoothDeviceDialog!!.message = "请选择您要绑定的设备"
            bluetoothDeviceDialog!!.clickListener = this
            bluetoothDeviceDialog!!.show(supportFragmentManager, "bluetoothDeviceDialog")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Runs at 15 s. If any device was collected it leaves the screen unchanged; otherwise it hides
     * the search views and shows the failure panel with a rebind button.
     */
    fun handleScanFinishMessage() {
        try {
            if (devices != null && devices.isNotEmpty()) {
                return
            }
            binding.topConlayout.topConlayouts.setBackgroundColor(Color.WHITE)
            binding.topConlayout.topTitles.text = "绑定失败"
            binding.bindingFail.visibility = View.VISIBLE
            binding.deviceOperationGuide.visibility = View.GONE
            binding.deviceTip.visibility = View.GONE
            binding.deviceTitle.visibility = View.GONE
            binding.radarView.visibility = View.GONE
            // Rebind undoes each visibility and colour change above, then reruns the permission
            // check, which on ALLOW starts a fresh scan that clears devices.
            binding.rebind.setOnClickListener {
                binding.topConlayout.topTitles.text = ""
                binding.bindingFail.visibility = View.GONE
                binding.topConlayout.topConlayouts.setBackgroundColor(Color.TRANSPARENT)
                binding.deviceOperationGuide.visibility = View.VISIBLE
                binding.deviceTip.visibility = View.VISIBLE
                binding.deviceTitle.visibility = View.VISIBLE
                binding.radarView.visibility = View.VISIBLE
                permission()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 检查该mac地址是否已在本地绑定列表中，已存在则返回false
     */
    private fun checkDevice(address: String): Boolean {
        // Linear search of the locally cached bound equipment by exact MAC string. A null list
        // counts as not bound, so the method returns true.
        val macAddressList: List<UserEquipment>? = DevicesMacAddress.macAddressList
        LogUtil.d("searchDeviceActivity", "bindDevice mac:${address}")
        macAddressList?.forEach {
            LogUtil.d("searchDeviceActivity", "local devices mac address:${it.mac}")
            if (address == it.mac) {
                LogUtil.d("searchDeviceActivity", "local devices contain the mac address, so return ..")
                return false
            }
        }
        return true
    }

    /**
     * Binds only MACs not already in the local list, stopping the scan before sending the save
     * request. A MAC that is already listed is skipped without any message.
     */
    private fun bindDevice(device: BluetoothDevice) {
        val address = device.address
        if (checkDevice(address)) {
            try {
                if (isBluetoothAvailable()) {
                    mBLEScanner?.stopScan(mScanCallback)
                }
                saveOrUpdateEquipmentUser(device)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads the default adapter on every call and requires both isEnabled and STATE_ON; a device
     * without Bluetooth gives false.
     */
    fun isBluetoothAvailable(): Boolean {
        val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled && bluetoothAdapter.state == BluetoothAdapter.STATE_ON
    }

    var mScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            super.onScanResult(callbackType, result)
            result?.device?.name?.let {
                Log.e(
                    "onScanResult>>>>开始扫描",
                    it
                )
            }
            // Replaced on every result, with null when the result carries no device.
            device = result?.device
            if (device?.name != null) {
                //存储在deviceNames中是适配袜子设备，可绑多个设备。若有多个，使用逗号隔开
                deviceNames?.forEach {

                    LogCommon.i(
                        "xxx>>>>开始扫描",
                        "可以绑定的设备:${deviceNames?.joinToString(",")} 当前扫描到的设备${device?.name}"
                    )

                    // Matching is a case-sensitive substring test. With autoConnection on, the
                    // device is bound at once; otherwise it is added once to devices. A device
                    // matching several names passes for each of them, but contains keeps a single
                    // entry.
                    if (!TextUtils.isEmpty(it) && device?.name?.contains(it!!) == true) {
                        device?.let {
                            if (autoConnection) {
                                bindDevice(it)
                            } else {
                                if (!devices.contains(device)) {
                                    devices.add(it)
                                }
                            }
                        }

                    }
                }
            }
        }

        override fun onBatchScanResults(results: MutableList<ScanResult>?) {
            super.onBatchScanResults(results)
        }

        override fun onScanFailed(errorCode: Int) {
            super.onScanFailed(errorCode)
        }
    }

    /**
     * Stops any running scan and drops the pending 1 s and 15 s messages, so neither runs after
     * the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            if (isBluetoothAvailable()) {
                mBLEScanner?.stopScan(mScanCallback)
            }
            handler.removeMessages(0)
            handler.removeMessages(1)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    protected fun translucentStatusBar(): Boolean {
        return true
    }

    /**
     * Runs at construction, after the fields above are set. The scanner is taken here, taken again
     * at each scan start, and reused by the stop calls. getBluetoothLeScanner returns null while Bluetooth is off, and
     * then those calls do nothing.
     */
    init {
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
        mBLEScanner = mBluetoothAdapter!!.bluetoothLeScanner
    }
}
