/*
 * Runs a Bluetooth device service that connects to bound devices found in scans, binds newly
 * scanned devices that match a server catalogue, and checks connected devices with a
 * hospital-equipment request. The companion keeps the running instance in curService, which is set
 * in onCreate and cleared in onDestroy, so its static helpers fall back to MMKV or empty values
 * when no instance exists. Scan results go from onDeviceFound either straight to connect or
 * through saveOrUpdateEquipmentUser. Repeat attempts are held back by isDeviceBinding, the
 * fetching flag and failedBindDevices. Flows collected in onCreate persist the last device ids and
 * trigger checkHospitalEquipmentOnConnect, whose result lands in a shared StateFlow. A foreground
 * notification with a pause/resume receiver, plus a watchdog that stops the service once no device
 * is connected and PostPartumHomeActivity is gone, complete the lifecycle.
 */
package com.daltalix.postpartum.home

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.NotificationCompat
import androidx.lifecycle.lifecycleScope
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.bean.DeviceInfoBody
import com.daltalix.bean.EquipmenByAppList
import com.daltalix.common.bean.DeviceBody
import com.daltalix.common.bean.ListEntity
import com.daltalix.common.utils.ActivityManager
import com.daltalix.common.utils.toast
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.mmkv.toJson
import com.daltalix.device.therapy.PelvicFloorDevice
import com.daltalix.devicelib.base.BaseBLEBluetoothService
import com.daltalix.devicelib.base.DeviceStatus
import com.daltalix.devicelib.device.JumperDeviceManager
import com.daltalix.devicelib.vm.HttpRepoPostPartum
import com.daltalix.postpartum.R
import com.daltalix.postpartum.home.bean.PostPartumNotificationInfo
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reads and drives state held by BaseBLEBluetoothService (currentConnectStatus, deviceInfo,
 * myDeviceList, jumperDevice, deviceFirmwareInfo); the companion tracks one instance, which each
 * onCreate overwrites.
 */
class PostPartumService : BaseBLEBluetoothService() {

    companion object {
        private const val TAG = "PostPartumService"
        // 点击通知栏
        const val TYPE_CLICK_NOTIFICATION: String = "type_click_notification"

        private const val ACTION_CLICK_RESUME_OR_PAUSE: String = "action_click_resume_or_pause"

        /**
         * Every companion helper reads through this field, so while it is null they report not
         * running, not connected, and empty or persisted ids.
         */
        var curService: PostPartumService? = null

        fun isRunning(): Boolean = curService != null

        /**
         * True only while an instance exists and its status is CONNECTED; a null service or any
         * other status gives false.
         */
        fun isBleConnected(): Boolean =
            curService?.currentConnectStatus?.value == DeviceStatus.CONNECTED

        // 获取当前已连接设备id
        fun getCurConnectedDeviceId(): String = curService?.deviceInfo?.value?.id ?: ""

        // 获取最近一次连接的设备id
        fun getLastestConnectDeviceId(): String =
            curService?.lastestConnectDeviceId ?: MMKVTools.decode(
                "post_lastest_connect_device_id", ""
            )

        /** The same ids as the two functions above, for the callers that read them as properties. */
        val curConnectedDeviceId: String
            /**
             * These getters delegate to the functions above, so they return the same fallbacks
             * under the same conditions.
             */
            @JvmName("curConnectedDeviceId") get() = getCurConnectedDeviceId()
        val lastestConnectDeviceId: String
            @JvmName("lastestConnectDeviceId") get() = getLastestConnectDeviceId()

        // 获取最近一次连接的设备分类编号
        fun getLastestConnectEquipmentTypeId(): String =
            curService?.lastestConnectEquipmentTypeId ?: MMKVTools.decode(
                "post_lastest_connect_equipment_type_id", ""
            )

        /**
         * Three states: null means not checked or not connected, true means the server returned 0,
         * and false means any other result or a missing one.
         */
        private val isHospitalEquipmentState: MutableStateFlow<Boolean?> = MutableStateFlow(null)

        fun isHospitalEquipmentState(): MutableStateFlow<Boolean?> = isHospitalEquipmentState

        fun isHospitalEquipment(): Boolean? = isHospitalEquipmentState().value

        fun setHospitalEquipment(value: Boolean?) {
            isHospitalEquipmentState().value = value
        }

        /**
         * 根据蓝牙名称获取设备分类ID
         * @param bluetoothName 设备蓝牙名称
         * @return 设备分类ID，如果未匹配到则返回null
         */
        fun getEquipmentTypeIdByBluetoothName(bluetoothName: String?): Long? {
            // Stays null unless a running service has a cached catalogue entry whose bluetoothName
            // occurs inside the given name and whose id parses as a Long; for example, scanned
            // name "XY-01A3" with catalogue name "XY" and id "12" yields 12. Only the first
            // matching entry is tried, so a non-numeric id on it gives null even if a later entry
            // would parse.
            var equipmentTypeId: Long? = null
            
            // 尝试从可绑定设备列表中匹配设备
            if (!bluetoothName.isNullOrBlank()) {
                // 从canBindDevices中查找蓝牙名称匹配的设备
                curService?.let { service ->
                    service.canBindDevices?.firstOrNull { device ->
                        bluetoothName.contains(device.bluetoothName ?: "")
                    }?.id?.toLongOrNull()?.let { id ->
                        // 如果找到匹配的设备，设置设备分类ID
                            equipmentTypeId = id
                    }
                }
            }
            
            // 如果equipmentTypeId不为null，保存到MMKV
            equipmentTypeId?.let { id ->
                val idString = id.toString()
                // 通过curService更新service属性并保存到MMKV
                curService?.let { service ->
                    if (service.lastestConnectEquipmentTypeId != idString) {
                        // The field and the persisted value are written only when the id differs,
                        // so repeated lookups for the same device do no writes.
                        service.lastestConnectEquipmentTypeId = idString
                        MMKVTools.encode("post_lastest_connect_equipment_type_id", idString)
                    }
                } ?: run {
                    // 如果service未启动，至少保存到MMKV
                    MMKVTools.encode("post_lastest_connect_equipment_type_id", idString)
                }
            }

            // Callers treat null as an unknown type: checkHospitalEquipmentOnConnect aborts, and
            // the connect collector keeps the previous type id.
            return equipmentTypeId
        }

        /**
         * Acts only when an instance exists; stopping it leads to onDestroy, which cancels the
         * watchdog, unregisters the receiver and clears curService.
         */
        fun release(context: Context) {
            if (!isRunning()) return
            var intent = Intent(context, PostPartumService::class.java)
            context.stopService(intent)
        }
    }

    // 可以绑定的设备列表
    private var canBindDevices: List<EquipmenByAppList>? = null
    /**
     * Single-flight guard for refreshCanBindDeviceList: it is set before the request and cleared
     * on both the success and exception paths, so calls made while a fetch is outstanding return
     * at once.
     */
    var isFetchingCanBindDeviceList: Boolean = false

    // 正在绑定设备中
    internal var isDeviceBinding: Boolean = false

    // 通知点击监听器
    private var mNotificationOnClickListener: PostPartumNotificationOnClickListener? = null

    // 最后一次连接的设备id
    var lastestConnectDeviceId: String = ""

    // 最近一次连接设备的分类id
    var lastestConnectEquipmentTypeId: String = ""

    private val mNotificationManager: NotificationManager by lazy {
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val mNotificationClickReceiver: NotificationClickReceiver by lazy {
        NotificationClickReceiver()
    }

    /**
     * 绑定失败的设备列表，用于过滤扫描到的设备
     * 包含设备macAddress和bleName，用于判断是否扫描到该设备
     */
    internal val failedBindDevices: MutableSet<String> = mutableSetOf()

    /**
     * Only one listener is kept; passing null removes it, after which pause/resume taps from the
     * notification are dropped.
     */
    fun setNotificationOnClickListener(listener: PostPartumNotificationOnClickListener?) {
        mNotificationOnClickListener = listener
    }

    override fun onCreate() {
        super.onCreate()
        // Published first so that the companion helpers used by the collectors below see this
        // instance.
        curService = this

        // 初始化最后一次连接的设备id
        lastestConnectDeviceId = MMKVTools.decode("post_lastest_connect_device_id", "")
        // Restores both ids from MMKV, so the getters report the previous session's device until a
        // new connection overwrites them.
        lastestConnectEquipmentTypeId = MMKVTools.decode("post_lastest_connect_equipment_type_id", "")

        // 检查当前是否在产康页
        checkDeviceConnectedJob.start()

        // 监听连接状态
        lifecycleScope.launch {
            // Runs for the service lifetime. Each CONNECTED emission records and persists the
            // device id, resolves its type id from the Bluetooth name and starts a hospital check;
            // any other status resets the hospital state to null.
            currentConnectStatus.collect {
                when (it) {
                    DeviceStatus.CONNECTED -> {
                        // 已连接设备，记录为连接历史的最后一个设备
                        lastestConnectDeviceId = deviceInfo.value?.id ?: ""
                        MMKVTools.encode("post_lastest_connect_device_id", lastestConnectDeviceId)

                        // A null result, such as when the catalogue has not been fetched yet,
                        // leaves the stored type id unchanged.
                        var equipmentTypeId = getEquipmentTypeIdByBluetoothName(deviceInfo.value?.bluetoothName)?.toString()
                        equipmentTypeId?.let{ type ->
                            if (type.isNotBlank()) {
                                lastestConnectEquipmentTypeId = type
                                MMKVTools.encode("post_lastest_connect_equipment_type_id", type)
                            }

                        }

                        // 检查院内设备
                        checkHospitalEquipmentOnConnect()
                    }
                    else -> {
                        // 未连接
                        isHospitalEquipmentState().value = null
                    }
                }
            }
        }

        // 当设备固件信息加载完成后，再次校验院内设备
        lifecycleScope.launch {
            // Firmware info can arrive after CONNECTED, so the check may run a second time for the
            // same connection; it is skipped for null firmware or when not connected.
            deviceFirmwareInfo.collect { firmwareInfo ->
                // 仅在已连接状态下才校验
                if (firmwareInfo != null && currentConnectStatus.value == DeviceStatus.CONNECTED) {
                    checkHospitalEquipmentOnConnect()
                }
            }
        }

        // 监听设备删除事件
        LiveEventBus.get("device_delete", String::class.java).observe(this) { deviceId ->
            Log.e("qqzzxx", "PostPartumService    收到设备被删除事件，设备id: $deviceId   当前连接设备id: ${deviceInfo.value?.id}")
            // Deleting the connected device disconnects it; deleting any other device leaves the
            // connection alone.
            if (currentConnectStatus.value == DeviceStatus.CONNECTED) {
                if (deviceInfo.value?.id == deviceId) {
                    disConnect()
                }
            }
            // When the deleted device was the only bound one, the bound list is emptied, status
            // becomes UNBINDING and scanning stops; with two or more bound devices this branch is
            // skipped.
            if (myDeviceList?.size == 1) {
                if (myDeviceList?.firstOrNull()?.id == deviceId) {
                    myDeviceList = listOf()
                    setServiceStatus(DeviceStatus.UNBINDING)
                    stopScan()
                }
            }
            // A deletion clears every bind-failure mark, so all nearby devices can be tried again
            // once the bound list is refreshed.
            failedBindDevices.clear()
            refreshBindDeviceList()
        }

        // 注册通知点击接收器
        val filter = IntentFilter()
        // This action matches the broadcast that createForegroundNotification builds for the
        // pause/resume button.
        filter.addAction(ACTION_CLICK_RESUME_OR_PAUSE)
        // On Android 13 and later the not-exported flag keeps other apps' broadcasts out; earlier
        // versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mNotificationClickReceiver, filter, RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mNotificationClickReceiver, filter)
        }
    }

    /**
     * 检查院内设备（从多处调用，统一入口）
     */
    @SuppressLint("CheckResult")
    private fun checkHospitalEquipmentOnConnect() {
        // Assumes jumperDevice is a PelvicFloorDevice or null; its deviceId, as text, is sent as
        // the mac.
        val mac = (jumperDevice as PelvicFloorDevice?)?.deviceId?.toString()
        val equipmentTypeId = getEquipmentTypeIdByBluetoothName(deviceInfo.value?.bluetoothName)
        // Both the type id and the mac must be present; if either is missing, the check ends
        // without touching isHospitalEquipmentState.
        if (equipmentTypeId == null) {
            LogCommon.e("$TAG checkHospitalEquipmentOnConnect 无法获取设备信息")
            return
        }
        if (mac.isNullOrBlank()) {
            LogCommon.e("$TAG checkHospitalEquipmentOnConnect 无法获取设备信息")
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = com.daltalix.postpartum.HttpRepoPostPartum.productiveHealthService.isUserHospitalEquipment(
                    mac, equipmentTypeId
                )

                // A null response or null data counts as 2, which means a failed check. For
                // example, data 0 sets true; data 1 or a missing body sets false and posts the
                // invalid-equipment event with the mac and that code.
                val result = response?.data ?: 2
                if (result == 0) {
                    setHospitalEquipment(true)
                    LogCommon.d(TAG, "院内设备校验通过")
                } else {
                    setHospitalEquipment(false)
                    LogCommon.d(TAG, "院内设备校验未通过: $result")
                    // 校验未通过时发送事件
                    LiveEventBus.get("liveevent_key_hospital_equipment_invalid", Pair::class.java).post(Pair(mac, result))
                }
            } catch (e: Exception) {
                // On an exception the state is left unchanged, so it stays null if no earlier
                // check on this connection succeeded.
                LogCommon.e("$TAG checkHospitalEquipmentOnConnect 异常: ${e.message}")
                // 切到主线程提示异常
                withContext(Dispatchers.Main) {
                    (e.message ?: "院内设备校验异常").toast()
                }
            }
        }
    }

    // 检查当前是否在产康页面
    val checkDeviceConnectedJob = lifecycleScope.launch(context = Dispatchers.IO, start = CoroutineStart.LAZY) {
        // Created lazily as a property and started from onCreate, so nothing runs before the
        // service is created; onDestroy cancels it.
        LogCommon.d(TAG, "监测是否需要关闭产康Service，job启动")

        // 启动后延迟10秒开始检测
        delay(10000)

        // Polls every 10 seconds after an initial 10-second delay. Either an open
        // PostPartumHomeActivity or a live connection keeps the service alive; with neither, it
        // calls stopSelf, which leads to onDestroy and cancels this loop.
        while (true) {
            val hasOnPostPartumActivity = ActivityManager.getActivity(PostPartumHomeActivity::class.java) != null
            LogCommon.d(TAG, "监测是否需要关闭产康Service，当前是否有设备连接: ${isBleConnected()}  当前是否在产康页面: ${hasOnPostPartumActivity}")
            if (!hasOnPostPartumActivity && !isBleConnected()) {
                // 无设备连接时，关闭Service
                LogCommon.d(TAG, "监测是否需要关闭产康Service: 无设备连接并且不在产康页面，关闭Service")
                stopSelf()
            }

            // 检测间隔10秒
            delay(10000)
        }
    }

    /**
     * Looks only at the first result of each scan update. That result is skipped while a
     * bound-list refresh, a bind or a connect is under way, or when its mac or name is in
     * failedBindDevices.
     */
    override fun onDeviceFound(state: JumperDeviceManager.State.Scanning) {
        Log.e("qqzzxx","PostPartumService    ----------myDeviceList: ${myDeviceList.toJson()}")
        state.list.firstOrNull()?.let { result ->
            // 不在获取设备列表，不在绑定设备，不在连接设备,不是绑定失败的设备
            if (!isRefreshingBindDeviceList && !isDeviceBinding && currentConnectStatus.value != DeviceStatus.CONNECTING && (failedBindDevices.contains(result.macAddress) == false) && failedBindDevices.contains(result.bleName) == false) {

                // The catalogue fetch is started, but this pass continues; the bindable lookup
                // below finds nothing until the list arrives on a later scan result.
                if (canBindDevices == null) {
                    refreshCanBindDeviceList()
                }

                // 设备已在myDeviceList列表中，直接连接设备
                (myDeviceList?.firstOrNull { deviceDto ->
                    deviceDto.bluetoothName == result.bleName
                })?.let { boundDevice ->
                    deviceInfo.value = boundDevice
                    // Bound devices are matched by exact Bluetooth name. A match becomes
                    // deviceInfo and status becomes CONNECTING, so later results are skipped, and
                    // the method returns without trying to bind.
                    LogCommon.d("qqzzxx","PostPartumService    扫描到可以连接的设备，直接连接>>>>>>>>>>>>>>> ${result.bleName}")
                    setServiceStatus(DeviceStatus.CONNECTING)
                    connect(result)
                    return
                }

                // 扫描到设备
                val canBindDevice = canBindDevices?.find { device ->
                    device.bluetoothName?.let { name -> result.bleName.contains(name) } == true
                }
                // Catalogue names are matched by containment, unlike bound devices: scanned
                // "XY-01A3" matches catalogue name "XY".
                Log.e("qqzzxx","PostPartumService    ----------canBindDevice: ${canBindDevice?.toJson()}")
                Log.e("qqzzxx","PostPartumService    ----------isDeviceBinding: $isDeviceBinding")
                Log.e("qqzzxx","PostPartumService    ----------currentConnectStatus: ${currentConnectStatus.value}")

                // 可以绑定的设备，进行绑定
                if (canBindDevice != null) {

                    // Set before the request so that further scan results are dropped;
                    // saveOrUpdateEquipmentUser clears it on failure, on exception, or in the
                    // refresh callback after success.
                    isDeviceBinding = true

                    LogCommon.d("qqzzxx","PostPartumService    扫描到可以绑定的设备，绑定后连接>>>>>>>>>>>>>>> ${result.bleName}")

                    // Pairs the scanned mac and name with the catalogue entry: the catalogue name
                    // goes into deviceId and the catalogue id into equipmentType.
                    val body = DeviceInfoBody().apply {
                        mac = result.macAddress
                        bluetoothName = result.bleName
                        // 产康业务
                        businessId = 8
                        deviceId = canBindDevice.bluetoothName
                        equipmentType = canBindDevice.id
                        packageType = 0
                    }
                    LogCommon.d("qqzzxx","PostPartumService    绑定产康设备: >>>>>>>>>>>>>>> ${body.toJson()}")
                        // No connection is started here; once the device appears in myDeviceList,
                        // a later scan result takes the exact-name path above.
                        saveOrUpdateEquipmentUser(body)
                }
            }
        }
    }

    override fun onDestroy() {
        checkDeviceConnectedJob.cancel()
        super.onDestroy()
        // Cleared after teardown, so isRunning() turns false and release does nothing.
        curService = null

        // 注销通知点击接收器
        unregisterReceiver(mNotificationClickReceiver)
    }

    /**
     * 初始化前台服务的通知
     * @param info 通知信息
     */
    fun startForegroundNotification(info: PostPartumNotificationInfo? = null) {
        // 在android 8.0上，通告显示需要通知渠道，否则无法显示通知信息
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 通知渠道的名称,存储到设置界面
            val name: String = "蓝牙服务通道"
            // 通道的重要程度
            val importance = NotificationManager.IMPORTANCE_HIGH
            // Creating a channel with an existing CHANNEL_ID reuses that channel rather than
            // adding a duplicate.
            val notificationChannel = NotificationChannel(CHANNEL_ID, name, importance)
            notificationChannel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
            notificationChannel.setShowBadge(false)
            getSystemService(NotificationManager::class.java).createNotificationChannel(
                notificationChannel
            )
        }

        // 创建前台服务:根据Id创建通知
        val notification = createForegroundNotification(info)

        // 开启前台服务
        startForeground(NOTIFICATION_ID, notification)
    }


    /**
     * 更新前台服务的通知
     * @param info 通知信息
     */
    fun updateForegroundNotification(info: PostPartumNotificationInfo? = null) {
        // 创建前台服务:根据Id创建通知
        Log.e("qqzzxx","PostPartumService    updateForegroundNotification，info: $info")
        // isUpdate silences vibration and sound, and notify with the same NOTIFICATION_ID replaces
        // the shown notification in place.
        val notification = createForegroundNotification(info, true)

        // 发送通知
        mNotificationManager.notify(NOTIFICATION_ID, notification)
    }

    /**
     * 停止通知
     */
    fun stopForegroundNotification() {
        // Acts only on Android 8.0 and later: it removes the notification with the foreground
        // state and deletes the channel, which startForegroundNotification recreates.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            stopForeground(STOP_FOREGROUND_REMOVE)

            mNotificationManager.deleteNotificationChannel(CHANNEL_ID)
        }
    }

    /**
     * 创建前台服务的通知Notification
     */
    private fun createForegroundNotification(info: PostPartumNotificationInfo? = null, isUpdate: Boolean = false): Notification {
        // The collapsed view comes from remoteViewsSmall and the expanded view from remoteViews.
        // With null info both show only the title and logo, but the pause/resume button is wired
        // either way.
        var mBuilder: NotificationCompat.Builder =
            NotificationCompat.Builder(this, CHANNEL_ID)
        //设置通知的标题
        mBuilder.setContentTitle("产康训练中...")
        //设置通知的图标
        mBuilder.setSmallIcon(com.daltalix.common.R.mipmap.icon_app_round)
        //设置优先级并且只提示一次
        mBuilder.setPriority(NotificationCompat.PRIORITY_MAX)

        // Together with setOngoing, later updates under the same id do not alert again, and the
        // user cannot swipe the notification away.
        mBuilder.setOnlyAlertOnce(true)

        mBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
        //设置震动频率
        if (isUpdate) {
            mBuilder.setVibrate(longArrayOf(0))
            // 设置铃声
            mBuilder.setSound(null)
        }
        mBuilder.setOngoing(true)

        // 小通知
        val remoteViewsSmall = RemoteViews("$packageName", R.layout.notification_postpartum_small)
        remoteViewsSmall.setTextViewText(R.id.tv_title, "产康训练中...")
        remoteViewsSmall.setImageViewResource(R.id.iv_logo, com.daltalix.common.R.mipmap.icon_app_round)
        // 如果有通知数据，则显示实际信息，否则显示默认信息用于初始化通知
        if (info != null) {
            remoteViewsSmall.setTextViewText(R.id.tv_time, info.remainingMinuteString)
            // The maximum is fixed at 100, so info.progress acts as a percentage; 45 fills just
            // under half the bar.
            remoteViewsSmall.setProgressBar(R.id.progress,100, info.progress,false)

            // Both root clicks use request code 10088 with equal intents, so they resolve to one
            // PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
            val nfIntent = Intent(this, info.clickFinishTargetActivityClass)
            nfIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            remoteViewsSmall.setOnClickPendingIntent(R.id.root, PendingIntent.getActivity(
                this,
                10088,
                nfIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        }


        // 大通知
        val remoteViews = RemoteViews("$packageName", R.layout.notification_postpartum)
        remoteViews.setTextViewText(R.id.tv_title, "产康训练中...")
        remoteViews.setImageViewResource(R.id.iv_logo, com.daltalix.common.R.mipmap.icon_app_round)
        // 如果有通知数据，则显示实际信息，否则显示默认信息用于初始化通知
        if (info != null) {
            remoteViews.setTextViewText(R.id.tv_time, info.remainingMinuteString)
            // State 1 shows the pause label; any other value shows resume.
            remoteViews.setTextViewText(R.id.tv_resume_or_pause, if (info.state == 1) "暂停" else "继续")
            remoteViews.setProgressBar(R.id.progress,100, info.progress,false)

            val nfIntent = Intent(this, info.clickFinishTargetActivityClass)
            nfIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            // Extras do not count when PendingIntents are matched, so this finish intent needs its
            // own request code, 10086; sharing 10088 with the root intent would merge the two taps
            // into one PendingIntent.
            nfIntent.putExtra(TYPE_CLICK_NOTIFICATION, "finish")
            remoteViews.setOnClickPendingIntent(R.id.tv_finish, PendingIntent.getActivity(
                this,
                10086,
                nfIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))


            val nfIntent3 = Intent(this, info.clickFinishTargetActivityClass)
            nfIntent3.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_SINGLE_TOP
            remoteViews.setOnClickPendingIntent(R.id.root, PendingIntent.getActivity(
                this,
                10088,
                nfIntent3,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT))
        }

        // The button sends a broadcast under request code 10087 to NotificationClickReceiver
        // rather than opening an activity.
        val askClickIntent = Intent(ACTION_CLICK_RESUME_OR_PAUSE)
        remoteViews.setOnClickPendingIntent(
            R.id.tv_resume_or_pause,
            PendingIntent.getBroadcast(
                this,
                10087,
                askClickIntent,
                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
            ))


        mBuilder.setCustomContentView(remoteViewsSmall)
        mBuilder.setCustomBigContentView(remoteViews)

        //创建建通知并返回
        val notification = mBuilder.build()

        return notification
    }

    /**
     * 通知点击接收器
     */
    inner class NotificationClickReceiver : BroadcastReceiver() {
        /**
         * Forwards the pause/resume tap to the current listener; with no listener the tap is
         * dropped, and other actions are ignored.
         */
        override fun onReceive(context: Context?, intent: Intent?) {
            // 暂停或继续
            Log.e("qqzzxx","PostPartumService    onReceive: ${intent?.action}")
            when (intent?.action) {
                ACTION_CLICK_RESUME_OR_PAUSE -> {
                    mNotificationOnClickListener?.clickResumeOrPause()
                }
            }
        }
    }

    /**
     * 获取可以绑定的设备列表
     */
    fun refreshCanBindDeviceList() {
        // 已经在获取可以绑定的设备列表，不需要再次获取
        if (isFetchingCanBindDeviceList) return

        // The flag is raised before launching, so a second call made before the coroutine starts
        // is already rejected.
        isFetchingCanBindDeviceList = true
        lifecycleScope.launch {
            try {
                var deviceBody = DeviceBody()
                deviceBody.pageNum = 1
                // A single page is requested, so only the first 999 catalogue entries are fetched.
                deviceBody.pageSize = 999
                deviceBody.type = 8
                val response = HttpRepoPostPartum.deviceService.getEquipmenByApp(deviceBody)
                // Only code "200" replaces canBindDevices; any other code keeps the previous list,
                // which may still be null, and shows the server message.
                if (response.code == "200") {
                    val list = (response.data as ListEntity<EquipmenByAppList>).list
                    canBindDevices = list
                } else {
                    response.msg?.toast()
                }
                // The flag is cleared on both paths, so a failed fetch is retried on the next scan
                // result while canBindDevices stays null.
                isFetchingCanBindDeviceList = false
            } catch (e: Exception) {
                LogCommon.e("qqzzxx","PostPartumService    getCanBindDevices发生异常" + e.message)
                e.message?.toast() ?: "获取设备列表异常".toast()
                isFetchingCanBindDeviceList = false
            }
        }
    }

    /**
     * 保存或更新设备用户
     */
    fun saveOrUpdateEquipmentUser(deviceInfoBody: DeviceInfoBody) {
        lifecycleScope.launch {
            try {
                val response = HttpRepoPostPartum.deviceService.saveOrUpdateEquipmentUser(deviceInfoBody)
                // Success removes the mac and name from failedBindDevices and refreshes the bound
                // list. isDeviceBinding is released only when that refresh invokes its callback,
                // so scans stay blocked until then.
                val isSuccess = response.code == "200"
                LogCommon.d("qqzzxx", "PostPartumService    绑定产康设备结果>>>>>>>>>>>>>>> $isSuccess")
                if (isSuccess) {
                    deviceInfoBody.mac?.let { mac ->
                        failedBindDevices.remove(mac)
                    }
                    deviceInfoBody.bluetoothName?.let { bluetoothName ->
                        failedBindDevices.remove(bluetoothName)
                    }
                    refreshBindDeviceList { isSuccess ->
                        isDeviceBinding = false
                    }
                } else {
                    response.msg?.toast()
                    // 绑定失败，将该设备添加到failedBindDevices中，避免继续连接
                    deviceInfoBody.mac?.let { mac ->
                        failedBindDevices.add(mac)
                    }
                    // A rejected bind marks both the mac and the Bluetooth name, so onDeviceFound
                    // skips the device by either key until a later success or a device_delete
                    // event clears the set.
                    deviceInfoBody.bluetoothName?.let { bluetoothName ->
                        failedBindDevices.add(bluetoothName)
                    }
                    isDeviceBinding = false
                }
            } catch (e: Exception) {
                LogCommon.e("qqzzxx","PostPartumService    saveOrUpdateEquipmentUser发生异常" + e.message)
                e.message?.toast() ?: "绑定设备异常".toast()
                // 异常时也将该设备添加到failedBindDevices中
                deviceInfoBody.mac?.let { mac ->
                    failedBindDevices.add(mac)
                }
                deviceInfoBody.bluetoothName?.let { bluetoothName ->
                    failedBindDevices.add(bluetoothName)
                }
                // An exception is handled like a rejected bind: the device is marked as failed and
                // binding is released, so other devices can still be bound.
                isDeviceBinding = false
            }
        }
    }
}
