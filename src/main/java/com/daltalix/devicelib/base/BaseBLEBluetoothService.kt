/*
 * Runs a bound Android service that scans for BLE devices through JumperDeviceManager and connects
 * to one whose name matches a device in the server's bound-device list. It reports the connection
 * through StateFlows. setDeviceManager must run before initData, because a null deviceManager
 * turns scanning, connecting and state collection into no-ops. The flow is: initCollectors turns
 * manager states into DeviceStatus values, onDeviceFound matches each scan list and calls connect,
 * and a Connected state leads to updateDeviceInfo filling deviceFirmwareInfo. A broadcast receiver
 * registered in onStartCommand writes Bluetooth, location and ACL events into the same status
 * flow. refreshBindDeviceList fills myDeviceList, which onDeviceFound matches against.
 */
package com.daltalix.devicelib.base

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Binder
import android.os.Build
import android.os.IBinder

import androidx.core.app.NotificationCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope

import com.daltalix.bean.DeviceScanResult
import com.daltalix.bean.EquipmenByAppList
import com.daltalix.ble.core.DeviceManager
import com.daltalix.ble.core.JumperDevice
import com.daltalix.common.bean.ListEntity
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.device.therapy.PelvicFloorDevice
import com.daltalix.devicelib.device.JumperDeviceManager
import com.daltalix.devicelib.vm.HttpRepoPostPartum

import java.util.Calendar

import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Lint's MissingPermission check is suppressed for the whole class, so nothing here checks
 * Bluetooth or location permissions before it scans, connects or reads device names.
 */
@SuppressLint("MissingPermission")
open class BaseBLEBluetoothService : LifecycleService() {

    //防止多次初始化
    private var isCollectorInitialized = false
    /**
     * Every call to updateNotification posts under this one id, so each call replaces the
     * notification already shown instead of adding a new one.
     */
    val NOTIFICATION_ID = 1
    /**
     * buildNotification and createNotificationChannel both use this id. On Android O and later a
     * notification needs its channel to exist, and updateNotification makes sure of that by
     * creating the channel first.
     */
    val CHANNEL_ID = "BluetoothServiceChannel"

    /**
     * manager is replaced on every call, but the JumperDeviceManager wrapper is built only on the
     * first call. After that, deviceManager keeps wrapping the first manager it was given.
     */
    fun setDeviceManager(manager: DeviceManager) {
        this.manager = manager
        if (deviceManager == null) {
            deviceManager = JumperDeviceManager(manager)
        }
    }

    var manager: DeviceManager? = null
    var deviceManager: JumperDeviceManager? = null

    // 标记是否正在刷新绑定设备列表
    var isRefreshingBindDeviceList = false

    /**
     * 保存当前使用的设备
     */
    var currentDevice: JumperDevice? = null

    /**
     * 设置服务连接状态
     */
    fun setServiceStatus(status: DeviceStatus) {
        // This is a StateFlow, so setting the status it already holds emits nothing new to
        // collectors.
        _currentConnectStatus.value = status
    }

    override fun onCreate() {
        super.onCreate()
        LogCommon.d(">>>>>>", "BaseBLEBluetoothService onCreate()")
    }


    /**
     * Each start command calls registerBOperationReceiver, but that method returns early once a
     * receiver exists, so repeated starts register it only once.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // 设置服务是否正在运行的标志
        isRunning = true
        LogCommon.d(">>>>>>", "BaseBLEBluetoothService onStartCommand()")
        registerBOperationReceiver()
        return super.onStartCommand(intent, flags, startId)
    }

    /**
     * Bound clients get this binder from onBind and reach the service through
     * BluetoothBinder.service.
     */
    var mBinder: BluetoothBinder = BluetoothBinder()

    /**
     * The collectors are launched once for the life of the service, but each call restarts the
     * scan, which first disconnects any current device.
     */
    fun initData() {
        if (!isCollectorInitialized) {
            //初始化监听器
            initCollectors()
        }
        startScan()
    }


    /**
     * The binder hands over a direct reference to the service, so it only works for clients in the
     * same process.
     */
    inner class BluetoothBinder : Binder() {
        val service: BaseBLEBluetoothService
            get() = this@BaseBLEBluetoothService
    }

    override fun onBind(intent: Intent): IBinder? {
        // LifecycleService needs the super call to move its lifecycle forward; lifecycleScope
        // depends on that lifecycle.
        super.onBind(intent)
        return mBinder
    }


    override fun onUnbind(intent: Intent?): Boolean {
        LogCommon.d(">>>>>>", "BaseBLEBluetoothService onUnbind()")
        return super.onUnbind(intent)
    }

    override fun onRebind(intent: Intent?) {
        super.onRebind(intent)
        LogCommon.d(">>>>>>", "BaseBLEBluetoothService onRebind()")
    }

    /**
     * super.onDestroy moves the lifecycle to destroyed, which cancels lifecycleScope and with it
     * both collectors and any pending connect or refresh coroutine.
     */
    override fun onDestroy() {
        super.onDestroy()
        LogCommon.d(">>>>>>", "BaseBLEBluetoothService onDestroy()")
        isRunning = false
        clear()
        btOperationReceiver?.let {
            try {
                // unregisterReceiver throws IllegalArgumentException if the receiver was never
                // registered, for example when registerReceiver failed. The catch absorbs that
                // case.
                unregisterReceiver(it)
            } catch (e: IllegalArgumentException) {
            }
        }
        btOperationReceiver = null
    }

    fun clear() {
        disConnect()
        stopScan()
    }

    fun disConnect() {
        deviceManager?.disconnect()
    }

    /**
     * The old connection is dropped at once, but scanning starts inside a coroutine, so it may
     * begin only after this method returns.
     */
    fun startScan() {
        //清空蓝牙连接
        deviceManager?.disconnect()

        lifecycleScope.launch {
            deviceManager?.startScanList()
            LogCommon.d(">>>>", "开始扫描 state")
            LogCommon.e("qqzzxx", "开始扫描 state")
        }
    }

    fun stopScan() {
        LogCommon.d(">>>>", "------ stopScan()")
        LogCommon.e("qqzzxx", "stopScan")
        deviceManager?.stopScan()
    }

    private var deviceInfoUpdateJob: Job? = null

    /**
     * The flag is set inside the coroutine. If deviceManager is still null here, the collect call
     * is skipped, yet the flag stays true, so later initData calls never collect the manager's
     * states.
     */
    private fun initCollectors() {
        //监听设备管理器的状态
        lifecycleScope.launch {
            isCollectorInitialized = true
            deviceManager?.state?.collect { state ->
                LogCommon.d(">>>>", "设备状态改变 state:  ${state}")
                LogCommon.e("qqzzxx", "设备状态改变 state: ${state}")
                // A Scanning state is handled twice: first it is passed to onDeviceFound, which
                // may set CONNECTING and start a connect, and then the else branch below reports
                // SCANNING.
                if (state is JumperDeviceManager.State.Scanning) {
                    onDeviceFound(state)
                }
                when (state) {
                    JumperDeviceManager.State.Idle -> {
                    }

                    JumperDeviceManager.State.ScanFailed -> {
                        setServiceStatus(DeviceStatus.SCANTIMEOUT)
                    }

                    JumperDeviceManager.State.ConnectFailed -> {
                        setServiceStatus(DeviceStatus.CONNECTFAILED)
                    }

                    JumperDeviceManager.State.Connecting -> {
                        setServiceStatus(DeviceStatus.CONNECTING)
                    }

                    else -> {
                        if (state is JumperDeviceManager.State.Scanning) {
                            setServiceStatus(DeviceStatus.SCANNING)
                        } else {
                            // Any state other than Idle, ScanFailed, ConnectFailed, Connecting or
                            // Scanning is reported as CONNECTED. Only a Connected state also sets
                            // currentDevice and loads device info.
                            setServiceStatus(DeviceStatus.CONNECTED).also {
                                when (state) {
                                    is JumperDeviceManager.State.Connected -> {
                                        //设置设备信息
                                        currentDevice = state.jumperDevice
                                        LogCommon.d(
                                            ">>>>>>检查更新",
                                            "设备状态改变 state.state.jumperDevice:  ${state.jumperDevice}"
                                        )
                                        // updateDeviceInfo suspends inside collect, so the
                                        // manager's later states are not handled until device-info
                                        // setup has finished.
                                        updateDeviceInfo(jumperDevice = state.jumperDevice)
                                    }
                                    else -> {}
                                }
                            }
                        }
                    }
                }
            }
        }

        lifecycleScope.launch {
            // This second collector only logs status changes and does not affect any state.
            currentConnectStatus.collect { status ->
                LogCommon.e("qqzzxx", "BaseBleBluetoothService  currentConnectStatus: ${status}")
            }
        }
    }

    //有我们需要的目标设备扫描~
    open fun onDeviceFound(state: JumperDeviceManager.State.Scanning) {
        //正在扫描 的执行操作
        LogCommon.d("qqzzxx", "扫描中 state  ${state.list.toJson()}")
        LogCommon.d("qqzzxx", "扫描中 myDeviceList  ${this.myDeviceList.toJson()}")

        // Every bound device is checked against the scan list, and a null list skips the loop. For
        // example, with bound devices A and B both in the scan, A sets deviceInfo and starts a
        // connect. B then overwrites deviceInfo, but the CONNECTING guard stops a second connect.
        myDeviceList?.forEach {
            val dataitem = it
            // Matching is by exact string equality between the stored Bluetooth name and the
            // advertised BLE name. The first scan entry with that name is used.
            val findBindDevice = state.list.find { dataitem.bluetoothName == it.bleName }
            LogCommon.d("qqzzxx", "匹配设备， dataitem>>>>>>>>>>>>>>> ${dataitem.toJson()}")
            LogCommon.d("qqzzxx","匹配设备， findBindDevice>>>>>>>>>>>>>>> ${findBindDevice.toJson()}")
            //找到绑定设备，发起连接
            if (findBindDevice != null) {
                //设置设备信息
                LogCommon.d("qqzzxx","_deviceInfo准备修改， dataitem>>>>>>>>>>>>>>> ${dataitem.toJson()}")
                deviceInfo.value = dataitem
                LogCommon.d(">>>>", "触发连接>>>>>>>>>>>>>>> ${findBindDevice.bleName}")
                //当前不是连接中状态，才发起连接
                if (currentConnectStatus.value != DeviceStatus.CONNECTING) {
                    // CONNECTING is set before connect is launched, so scan updates that arrive
                    // while the connection is underway do not start another attempt.
                    setServiceStatus(DeviceStatus.CONNECTING)
                    connect(findBindDevice)
                }
            }
        }
    }


    /**
     * The result of the manager's connect is not used. Success shows up only through the state
     * collector in initCollectors, and a thrown error becomes CONNECTFAILED here.
     */
    fun connect(deviceScanResult: DeviceScanResult) {
        lifecycleScope.launch {
            deviceManager ?: return@launch
            try {
                val state = deviceManager!!.connect(deviceScanResult)
            } catch (e: Throwable) {
                setServiceStatus(DeviceStatus.CONNECTFAILED)
            }
        }
    }

    suspend fun updateDeviceInfo(jumperDevice: JumperDevice?) {
        // Devices that are not PelvicFloorDevice leave deviceFirmwareInfo untouched.
        if (jumperDevice !is PelvicFloorDevice) return
        try {
            (jumperDevice as PelvicFloorDevice).initDeviceInfo(Calendar.getInstance()).let {
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // The finally block publishes the device even when initDeviceInfo threw, so observers
            // get it whether or not setup worked.
            jumperDevice.let {
                LogCommon.d(">>>>>>检查更新", "设备信息同步完成 deviceFirmwareInfo:${it.versions.firmwareVersion}")
                deviceFirmwareInfo.value = jumperDevice
            }
        }
    }

    /**
     * 服务连接状态
     */
    private val _currentConnectStatus = MutableStateFlow(DeviceStatus.DEFAULT)
    /**
     * Outside code reads the status through this read-only view. Changes go through
     * setServiceStatus.
     */
    var currentConnectStatus: StateFlow<DeviceStatus> = _currentConnectStatus.asStateFlow()


    /**
     * 目标设备信息
     */
    var deviceInfo: MutableStateFlow<EquipmenByAppList?> =
        MutableStateFlow(null)

    /**
     * 连接成功的设备固件信息
     */
    var deviceFirmwareInfo: MutableStateFlow<PelvicFloorDevice?> =
        MutableStateFlow(null)

    /**
     * 获取当前已连接的设备
     */
    fun <T> getJumperDevice(): T? {
        (deviceManager?.state?.value).let {
            LogCommon.d(">>>>", "获取设备 state:  ${it}")
            // The T cast is unchecked because of type erasure, so asking for the wrong type does
            // not return null here. It fails with ClassCastException where the caller uses the
            // value as T.
            return if (it is JumperDeviceManager.State.Connected) {
                (it.jumperDevice as? T) ?: return null
            } else {
                return null
            }
        }
    }

    /** The connected device, as getJumperDevice gives it, for the callers that read it as a property. */
    val jumperDevice: JumperDevice?
        @JvmName("jumperDevice") get() = getJumperDevice()

    /**
     * Holding the receiver here lets registerBOperationReceiver skip a second registration and
     * lets onDestroy unregister it.
     */
    var btOperationReceiver: BroadcastReceiver? = null

    /**
     * 蓝牙打开关闭广播
     */
    @SuppressLint("NewApi")
    fun registerBOperationReceiver() {
        if (btOperationReceiver != null) return
        try {
            btOperationReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    try {
                        // Intents without an action are ignored.
                        intent.action ?: return
                        when (intent.action) {
                            BluetoothAdapter.ACTION_STATE_CHANGED -> {
                                // 获取当前蓝牙状态
                                val state = intent.getIntExtra(
                                    BluetoothAdapter.EXTRA_STATE,
                                    0
                                )
                                // 获取之前的蓝牙状态
                                val previousState = intent.getIntExtra(
                                    BluetoothAdapter.EXTRA_PREVIOUS_STATE,
                                    0
                                )
                                // The default of 0 matches none of the BluetoothAdapter STATE_
                                // constants, so an intent without EXTRA_STATE changes nothing. The
                                // two transitional states are only logged.
                                when (state) {
                                    BluetoothAdapter.STATE_OFF -> {
                                        LogCommon.d(">>>>>", "BroadcastReceiver  关闭蓝牙")
                                        setServiceStatus(DeviceStatus.UNBLUETOOTH)
                                    }

                                    BluetoothAdapter.STATE_ON -> {
                                        LogCommon.d(">>>>>", "BroadcastReceiver  打开蓝牙")
                                        setServiceStatus(DeviceStatus.BLUEOPENACTION)
                                    }

                                    BluetoothAdapter.STATE_TURNING_OFF -> {
                                        LogCommon.d(">>>>>", "BroadcastReceiver  关闭蓝牙中")
                                    }

                                    BluetoothAdapter.STATE_TURNING_ON -> {
                                        LogCommon.d(">>>>>", "BroadcastReceiver  打开蓝牙中")
                                    }

                                }
                            }
                            //定位
                            LocationManager.PROVIDERS_CHANGED_ACTION -> {
                                // Any change to location providers, whether switched on or off, is
                                // reported as OPENGPSBLUE.
                                setServiceStatus(DeviceStatus.OPENGPSBLUE)
                            }

                            BluetoothDevice.ACTION_ACL_CONNECTED -> {
                                LogCommon.d(">>>>>", "BroadcastReceiver  蓝牙已连接")
                            }

                            BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                                //判断是否是目标设备
                                val deviceName =
                                    intent.getParcelableExtra<BluetoothDevice?>(BluetoothDevice.EXTRA_DEVICE)?.name
                                LogCommon.d(">>>>>", "BroadcastReceiver  蓝牙断开连接 deviceName：${deviceName} bluetoothName:${deviceInfo.value?.bluetoothName}")
                                // A device name equal to the stored target name means the target
                                // dropped. If deviceInfo is still null and the name is also null,
                                // null equals null, and DISCONNECTED is reported as well.
                                if (deviceName == deviceInfo.value?.bluetoothName) {
                                    setServiceStatus(DeviceStatus.DISCONNECTED)
                                } else {
                                    // 处理deviceName为空的情况
                                    if (intent.getParcelableExtra<BluetoothDevice?>(BluetoothDevice.EXTRA_DEVICE)?.name == null) {
                                        // 当前未处于连接状态时视为断开
                                        if (!(deviceManager?.state?.value is JumperDeviceManager.State.Connected)) {
                                            // When the name cannot be read, DISCONNECTED is
                                            // reported only if the manager is not holding a
                                            // Connected state. This keeps a disconnect from some
                                            // other device from clearing a live connection.
                                            setServiceStatus(DeviceStatus.DISCONNECTED)
                                        }
                                    }
                                }
                            }

                        }

                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // The filter lists exactly the four actions the receiver handles.
        val intentFilter = IntentFilter()
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
        intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
        intentFilter.addAction(LocationManager.PROVIDERS_CHANGED_ACTION)
        try {
            // A failed registration is swallowed, but btOperationReceiver stays set, so later
            // calls return early and do not retry.
            registerReceiver(btOperationReceiver, intentFilter)
        } catch (e: Throwable) {
        }
    }

    /**
     * Request code 0 with FLAG_UPDATE_CURRENT means calls for the same activity class share one
     * PendingIntent, and each call refreshes its extras. Android S and later require a mutability
     * flag, which is why there are two branches.
     */
    fun createPadingIntent(clazz: Class<*>): PendingIntent {
        val notificationIntent = Intent(this, clazz)
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
            )!!
        } else {
            PendingIntent.getActivity(
                this,
                0,
                notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT
            )!!
        }
    }

    // 创建通知渠道
    private fun createNotificationChannel() {
        // Channels exist only from Android O onward. Creating a channel whose id already exists
        // does not duplicate it, so calling this before every notify is harmless.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "蓝牙服务通道",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val manager =
                getSystemService(NotificationManager::class.java)
            manager!!.createNotificationChannel(channel)
        }
    }

    // 构建通知
    open fun buildNotification(progress: Int = 0): Notification {
        // PRIORITY_MAX only matters on versions before O. From O onward the importance set on the
        // channel applies instead.
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setContentTitle(getNotificationTitle())
            .setContentText(getNotificationContent())
            .setSmallIcon(com.daltalix.common.R.mipmap.icon_new_icons)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .build()

        return notification
    }

    // 获取通知标题
    open fun getNotificationTitle(): String {
        // Subclasses override this method and getNotificationContent to change the notification
        // text.
        return "蓝牙服务运行中"
    }

    open fun getNotificationContent(): String {
        return "数据接收中"
    }

    // 更新通知
    open fun updateNotification(progress: Int) {
        // The channel is created on each update, so the notification can be posted even if no
        // channel was set up earlier.
        createNotificationChannel()
        val notificationManager =
            getSystemService(NOTIFICATION_SERVICE) as NotificationManager
        notificationManager.notify(NOTIFICATION_ID, buildNotification(progress))
    }

    /**
     * This list stays null until a refresh succeeds, and while it is null onDeviceFound matches
     * nothing.
     */
    var myDeviceList: List<EquipmenByAppList>? = null

    /**
     * 刷新绑定设备列表
     * @param callback 刷新完成的回调，参数为是否成功
     */
    fun refreshBindDeviceList(callback: ((Boolean) -> Unit)? = null) {
        // The flag stops overlapping refreshes. While one is running, a second call returns at
        // once and its callback is never called.
        if (isRefreshingBindDeviceList) {
            return
        }
        lifecycleScope.launch {
            try {
                isRefreshingBindDeviceList = true
                val res = HttpRepoPostPartum.deviceService.getEquipmentUserByParam(8)
                LogCommon.e(
                    "qqzzxx",
                    "BaseBLEBluetoothService    refreshBindDeviceList，刷新绑定设备列表结果${res.toJson()}"
                )
                // The response code is compared as the string "200". Any other code reports false
                // and leaves myDeviceList unchanged.
                if (res.code == "200") {
                    // The cast to the list type is unchecked. A payload of a different shape
                    // throws here or later, and the catch below reports it as a failure.
                    val dataitem = (res.data as ListEntity<EquipmenByAppList>).list
                    this@BaseBLEBluetoothService.myDeviceList = dataitem
                    callback?.invoke(true)
                } else {
                    callback?.invoke(false)
                }
                // The flag is cleared on both the success path and the exception path. Coroutine
                // cancellation is an Exception too, so cancelling the coroutine also clears it.
                isRefreshingBindDeviceList = false
            } catch (e: Exception) {
                LogCommon.e(
                    "qqzzxx",
                    "BaseBLEBluetoothService    refreshBindDeviceList发生异常${e.message}"
                )
                callback?.invoke(false)
                isRefreshingBindDeviceList = false
            }
        }
    }

    companion object {
        /**
         * This flag lives in the companion object, so it is shared across the whole process.
         * onStartCommand and onDestroy set it, and setRunning can overwrite it from outside.
         */
        private var isRunning = false
        const val TAG = "BaseBLEBluetoothService"

        fun isRunning(): Boolean {
            return isRunning
        }

        fun setRunning(running: Boolean) {
            isRunning = running
        }

    }
}
