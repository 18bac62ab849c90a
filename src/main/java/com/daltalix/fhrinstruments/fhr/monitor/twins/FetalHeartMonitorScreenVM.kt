/*
 * Drives the twin-capable fetal heart monitor screen through one StateFlow of UI state, in which
 * many boolean flags each open a dialog, plus separate flows for readings, chart, counts and the
 * time chip. The screen calls setFhrDeviceInfo first, because targetName and every request read
 * the order stored there. fetalInit then checks Bluetooth and location, fetches the compatible
 * names once, and scans. It then either connects to the order's device or binds a newly found one
 * before connecting. startRecord runs a one-second ticker that samples lastData into parallel
 * lists and marks. stopRecord copies them into saveData and the local store, and startUpLoad sends
 * the record, then the channel 2 and channel 1 sound files. All coroutines run on viewModelScope,
 * and onDestory cancels them.
 */
package com.daltalix.fhrinstruments.fhr.monitor.twins

import android.bluetooth.BluetoothManager
import android.content.Context
import android.location.LocationManager
import android.os.Build
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import com.daltalix.account.AccountHelper
import com.daltalix.fhrinstruments.homehealth.bean.DeviceInfoBody
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.upload.bean.MoreFetalData
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.devicelib.base.DeviceStatus
import com.daltalix.fhrinstruments.fetalheart.bean.FetalHeartReport
import com.daltalix.fhrinstruments.fhr.monitor.activity.FhrHolder
import com.daltalix.fhrinstruments.fhr.monitor.bean.FhrMonitorOrderInfo
import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalData
import com.daltalix.fhrinstruments.fhr.monitor.twins.bean.FetalHeartChartData
import com.daltalix.fhrinstruments.fhr.monitor.twins.common.BaseFetalHeartVM
import com.daltalix.fhrinstruments.fhr.monitor.twins.device.TwinsLkn
import com.daltalix.fhrinstruments.net.HttpRepo
import com.jeremyliao.liveeventbus.LiveEventBus
import com.juul.kable.Advertisement
import com.juul.kable.PlatformAdvertisement
import com.juul.kable.Scanner
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okio.Path.Companion.toPath
import java.io.File

/** Elapsed time of the header chip and its colour: grey while idle, orange under the least time, green after it. */
data class MonitorTimeState(val monitorTimeText: String = "00:00", val monitorTimeColor: Color = IDLE_TIME_COLOR)

/**
 * Chip colour before recording and after stopRecord, which keeps the final time but greys it.
 */
private val IDLE_TIME_COLOR = Color(0xFF999999)
/**
 * Ticker colour while elapsed seconds are below FhrHolder.leastMinutes * 60; ENOUGH_TIME_COLOR
 * applies from that point on.
 */
private val SHORT_TIME_COLOR = Color(0xFFFF9800)
private val ENOUGH_TIME_COLOR = Color(0xFF4CAF50)

/**
 * The twin / new-generation fetal heart monitor behind [FhrTwinsActivity] and [FetalHeartScreen].
 *
 * It finds the order's LKN Doppler (eFM, JPD300A/B) over BLE, binds it to the order when the order
 * has no device yet, connects, and lets [TwinsLkn] decode the stream into [FetalData]. While
 * recording it keeps one sample a second (FHR 1 and 2, TOCO) with the movement, TOCO-reset and
 * arousal marks as "mm:ss", reports them every 6 s when the server's real-time switch is on,
 * stores the record locally ([FetalHeartLoacalData]) and uploads the record, then the sound files
 * (channel 2 before channel 1, as [com.daltalix.fhrinstruments.main.MainViewModel] does).
 * Which LKN models carry two probes is not written in the tree: "eFM" names are taken as twins.
 */
class FetalHeartMonitorScreenVM : BaseFetalHeartVM() {

    /**
     * Internal rather than private, so code elsewhere in the module can write the state while the
     * screen reads uiState. Every change goes through update with copy, so each emission is a new
     * value.
     */
    internal val _uiState = MutableStateFlow(FetalMonitorUiState())
    val uiState: StateFlow<FetalMonitorUiState> = _uiState.asStateFlow()

    /** Last decoded reading; null before the first one. */
    val lastData = MutableStateFlow<FetalData?>(null)

    /**
     * Replaced with a new list on every change rather than mutated, because a StateFlow emits only
     * when the new value is unequal to the old one.
     */
    private val _chartList = MutableStateFlow<List<FetalHeartChartData>>(emptyList())
    val chartList: StateFlow<List<FetalHeartChartData>> = _chartList.asStateFlow()

    /**
     * Mirrors the device's own automatic-movement counter from each reading, or 0 when a reading
     * has none; startRecord compares successive values to place auto marks.
     */
    private val _afmTotal = MutableStateFlow(0)
    val afmTotal: StateFlow<Int> = _afmTotal.asStateFlow()

    /**
     * Manual movement taps of the current record; startRecord resets it to 0.
     */
    private val _fmTotal = MutableStateFlow(0)
    val fmTotal: StateFlow<Int> = _fmTotal.asStateFlow()

    private val _currentMS = MutableStateFlow(MonitorTimeState())
    val currentMS: StateFlow<MonitorTimeState> = _currentMS.asStateFlow()

    /** The order the screen was opened for (device, surplus interpretations, Xibei flag). */
    val fhrDeviceInfoParams = MutableStateFlow<FhrMonitorOrderInfo?>(null)

    /** Decoder of the connected device; null until a connection is made. */
    var currentDeviceInfo: TwinsLkn? = null

    /**
     * Empty means not yet fetched, so fetalInit fetches the names before scanning; once filled,
     * the list is reused for later scans.
     */
    private var compatibleNames: List<String> = emptyList()
    /**
     * Collects the connected peripheral's data; replaced on each connect.
     */
    private var receiveJob: Job? = null
    /**
     * The one-second sampling loop; cancelled by stopRecord, by a lost connection, or by
     * onDestory.
     */
    private var recordJob: Job? = null
    /**
     * The one-second wait after the first compatible device is seen; connect cancels it, so a
     * pending automatic choice cannot follow a manual one.
     */
    private var selectJob: Job? = null
    /**
     * True only when the server switch value is exactly "1"; reports stay off until that reply
     * arrives.
     */
    private var realTimeReport = false
    /**
     * Limits the 40-minute dialog to one showing per record.
     */
    private var over40Shown = false
    /**
     * Set by uploadFile1 when it starts; startUpLoad clears it for each new upload.
     */
    private var isUploaded2 = false
    /**
     * Tick count since startRecord, which equals the number of samples in each per-second list;
     * timeMark formats it.
     */
    private var elapsedSeconds = 0
    /**
     * How many samples earlier incremental reports covered. With reports at 6 s and 12 s, the
     * second report sends heartRates.drop(6), that is, samples 7 to 12.
     */
    private var reportedIndex = 0

    /**
     * Per-second samples. heartRates, heartRates2 and uterus each grow by one entry per tick, with
     * 0 when no reading exists, so index n is second n+1 in all three.
     */
    private val heartRates = mutableListOf<Int>()
    private val heartRates2 = mutableListOf<Int>()
    private val uterus = mutableListOf<Int>()
    /**
     * Time marks as mm:ss strings from timeMark: manual taps, rises of the device counter, TOCO
     * resets and arousals.
     */
    private val fetalMoves = mutableListOf<String>()
    private val autoMoves = mutableListOf<String>()
    private val tocoResets = mutableListOf<String>()
    private val arousals = mutableListOf<String>()

    /**
     * Must run before fetalInit, because targetName, bindFetalEquipment and the reports all read
     * the order stored here. Both requests are started here and answer later, and each failure
     * goes to its own error handler.
     */
    fun setFhrDeviceInfo(info: FhrMonitorOrderInfo) {
        fhrDeviceInfoParams.value = info
        // A null flag counts as not Xibei; the flag chooses which feeling-form template code is
        // requested.
        val xibei = info.isXibeiHospitalId == true
        _uiState.update {
            it.copy(isXibei = xibei, deviceImg = info.orderDeviceImage, deviceName = targetName())
        }
        launchClient(request = {
            GetServiceConfigByCodeRequest(if (xibei) "APPRAISE_MONITOR_CODE_XIBEI" else "APPRAISE_MONITOR_CODE").invoke()
        }, success = { template, _, _ ->
            _uiState.update { it.copy(feelTemplate = template) }
        }, error = { m, c, f -> GetServiceConfigByCodeRetry()(m, c, f) })
        launchClient(request = { getRealTimeSwitch() }, success = { value, _, _ ->
            realTimeReport = "1" == value
        }, error = { m, c, f -> onRealTimeSwitchChanged(m, c, f) })
    }

    /** The Bluetooth name the order is bound to, or the LKN device the old screen found. */
    private fun targetName(): String? {
        // Returns null when there is no order and treats empty strings as absent. A null result
        // makes startScanAndBind gather devices for binding instead of looking for one name.
        val info = fhrDeviceInfoParams.value ?: return null
        return info.deviceNameLkn?.takeIf { it.isNotEmpty() } ?: info.orderDeviceId?.takeIf { it.isNotEmpty() }
    }

    // region BLE: check, scan, bind, connect
    fun fetalInit() {
        // The adapter is null on hardware without Bluetooth, which is handled like Bluetooth
        // switched off.
        val adapter = (BaseApplication.instance.getSystemService(Context.BLUETOOTH_SERVICE) as? BluetoothManager)?.adapter
        when {
            adapter == null || !adapter.isEnabled -> {
                setDeviceState(DeviceStatus.UNBLUETOOTH)
                _uiState.update { it.copy(isShowRequestBleOpenDialog = true) }
            }

            // Below Build.VERSION_CODES.S, BLE scan results arrive only with location services on;
            // from S onwards this check is skipped.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.S && !isLocationEnabled() -> {
                setDeviceState(DeviceStatus.UNGPSBLUE)
                _uiState.update { it.copy(isShowRequestGPSOpenDialog = true) }
            }

            // Compatible names are fetched only once; getCompatibleBluetoothList starts the scan
            // itself when the list is non-empty.
            compatibleNames.isEmpty() -> getCompatibleBluetoothList()
            else -> startScanAndBind()
        }
    }

    private fun isLocationEnabled(): Boolean {
        // Either the GPS or the network provider being on is enough; a missing LocationManager
        // counts as off.
        val lm = BaseApplication.instance.getSystemService(Context.LOCATION_SERVICE) as? LocationManager ?: return false
        return lm.isProviderEnabled(LocationManager.GPS_PROVIDER) || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
    }

    /** Retry after a settings screen, a timeout or a failed connection: closes those dialogs and checks again. */
    fun checkScanType() {
        _uiState.update {
            it.copy(
                isShowScanTimeoutDialog = false, isShowConnectFailedDialog = false, isShowDisConnectDialog = false,
                isShowRequestBleOpenDialog = false, isShowRequestGPSOpenDialog = false
            )
        }
        // When already connected, only the dialogs close and no new scan starts.
        if (!isConnected()) fetalInit()
    }

    /** The Bluetooth names the server accepts as fetal heart devices (type 1). */
    fun getCompatibleBluetoothList() {
        hideDeviceErrorDialog()
        // The argument "1" selects fetal heart devices. Null entries are dropped. An empty answer
        // shows the device error instead of scanning, and a network failure shows its own message.
        launchClient(request = { HttpRepo.homeHealthService.getCompatibleBluetoothList("1") }, success = { list, _, _ ->
            compatibleNames = list?.filterNotNull().orEmpty()
            if (compatibleNames.isEmpty()) {
                showDeviceError(BaseApplication.instance.getString(com.daltalix.common.R.string.fetal_heart_device_error))
            } else {
                startScanAndBind()
            }
        }, error = { _, _, _ -> showDeviceError("网络异常，请检查网络后刷新") }, showLoading = true)
    }

    private fun showDeviceError(msg: String) {
        _uiState.update { it.copy(isShowDeviceErrorDialog = true, deviceErrorDialogMsg = msg) }
    }

    /**
     * Scans 15 s. With a device on the order it connects to that name as soon as it is seen.
     * Without one it gathers the compatible devices: one second after the first is seen, a single
     * device is bound at once, several open the choice.
     */
    fun startScanAndBind() {
        // The target is read once here, so an order bound during this scan does not change how
        // this scan matches names.
        hideBindErrorDialog()
        val target = targetName()
        val found = mutableListOf<Advertisement>()
        setDeviceState(DeviceStatus.SCANNING)
        // The binding dialog appears only when there is no target, that is, when devices are being
        // gathered for a first bind.
        _uiState.update { it.copy(isShowScanBindDialog = target == null, matchDevices = emptyList()) }
        // On timeout the failure dialog shows only if nothing is connected and nothing was found;
        // devices that were found are left to selectJob.
        manager.startScan(Scanner(), onTimeoutError = {
            if (!isConnected() && found.isEmpty()) {
                setDeviceState(DeviceStatus.SCANTIMEOUT)
                _uiState.update { it.copy(isShowScanBindDialog = false, isShowScanTimeoutDialog = true) }
            }
        }) { adv ->
            val name = adv.name ?: return@startScan
            // With a target, the compatibility lists are ignored and only the exact name connects.
            // The currentDevice check stops repeated advertisements from starting a second
            // connect.
            if (target != null) {
                if (name == target && manager.currentDevice.value == null) connect(adv)
                return@startScan
            }
            // Server names must begin the advertised name, while LKN list names may appear
            // anywhere in it. For example, with eFM in the server list, eFM123 matches through
            // that list but XeFM123 does not.
            val compatible = compatibleNames.any { name.startsWith(it) } || FhrHolder.lknDeviceNamelist.any { name.contains(it) }
            // Devices are deduplicated by identifier, so repeated advertisements do not grow the
            // list.
            if (!compatible || found.any { it.identifier == adv.identifier }) return@startScan
            found += adv
            _uiState.update { it.copy(matchDevices = found.toList()) }
            // Only the first new device launches the wait; devices seen during that second simply
            // join found.
            if (selectJob?.isActive != true) {
                selectJob = viewModelScope.launch {
                    delay(1000)
                    // Exactly one device is bound without asking; two or more stop the scan and
                    // open the chooser with a snapshot of the list.
                    if (found.size == 1) {
                        bindFetalEquipment(found[0])
                    } else {
                        manager.stopScan()
                        _uiState.update {
                            it.copy(isShowScanBindDialog = false, isShowSelectDeviceDialog = true, isNeedBingConnect = true, matchDevices = found.toList())
                        }
                    }
                }
            }
        }
    }

    /** Binds the device to the order (POST /equipmentUser/bindFetalEquipment), then connects. */
    fun bindFetalEquipment(adv: Advertisement) {
        hideSelectDeviceDialog()
        val info = fhrDeviceInfoParams.value
        // With no stored order, the order fields are sent as null; the user id comes from
        // AccountHelper.
        val body = DeviceInfoBody().apply {
            bluetoothName = adv.name
            orderId = info?.orderId
            packageType = info?.packageType
            businessId = 1
            userId = AccountHelper.userId
        }
        // On success the bound name becomes the order's device id, so targetName finds it on later
        // scans. The refresh_fhr_bind event is then posted and the connection starts. On failure
        // the binding dialog closes and the server message is shown.
        launchClient(request = { HttpRepo.homeHealthService.bindFetalEquipment(body) }, success = { device, _, _ ->
            info?.orderDeviceId = adv.name
            device?.imgUrl?.let { img -> _uiState.update { it.copy(deviceImg = img) } }
            LiveEventBus.get<Boolean>("refresh_fhr_bind").post(true)
            connect(adv)
        }, error = { msg, _, _ ->
            _uiState.update { it.copy(isShowScanBindDialog = false, isShowBindErrorDialog = true, bindErrorDialogMsg = msg) }
        }, showLoading = true)
    }

    fun connect(adv: Advertisement) {
        // Cancelling the gather wait stops it from binding or opening the chooser after this
        // device was chosen.
        selectJob?.cancel()
        _uiState.update { it.copy(isShowSelectDeviceDialog = false, isShowScanBindDialog = false, deviceName = adv.name) }
        setDeviceState(DeviceStatus.CONNECTING)
        // The block receives the peripheral and builds a fresh decoder for it.
        manager.connect(adv) { peripheral ->
            val twins = adv.name.orEmpty().contains("eFM")
            // A name containing eFM is treated as two-probe, and the same flag turns on AFM; a
            // null name gives a single-probe decoder.
            val lkn = TwinsLkn(isTwins = twins, isAfmSupported = twins)
            lkn.onResult = FhrResultHandler(this)
            lkn.onSendCommand = SendDataHandler(this)
            // The previous decoder is released before it is replaced, so at most one stays in use.
            currentDeviceInfo?.onrelease()
            currentDeviceInfo = lkn
            _uiState.update {
                it.copy(isSyncDeviceInfo = true, isTwins = twins, isAfmSupported = twins, isWakeUpSupported = lkn.isWakeUpSupported)
            }
            // The old receiving job is cancelled first, so two collectors never feed decoders at
            // once.
            receiveJob?.cancel()
            receiveJob = viewModelScope.launch { startReceiving(this@FetalHeartMonitorScreenVM, peripheral, lkn) }
            // Runs as its own coroutine, independent of the receiving job.
            viewModelScope.launch { updateAfterConnect(this@FetalHeartMonitorScreenVM) }
        }
    }

    fun sendDataBle(data: ByteArray) {
        // Without a decoder the data is dropped. The write is launched, so the caller does not
        // wait for it.
        val lkn = currentDeviceInfo ?: return
        viewModelScope.launch { manager.writeData(lkn.sendCharacteristic, data) }
    }

    fun soundChannel(channel: Int) {
        currentDeviceInfo?.soundChannel(channel)
    }

    fun setDeviceState(state: DeviceStatus) {
        _uiState.update { it.copy(deviceState = state) }
    }

    /** Bluetooth went off or the device dropped: recording stops and the user chooses to save or leave. */
    fun disBleConnectError() {
        // While recording, the ticker stops but the lists keep their data, so the save dialog can
        // still end the record through checkOver10TipsAndStop(force = true). Otherwise only the
        // disconnect dialog shows.
        setDeviceState(DeviceStatus.DISCONNECTED)
        if (uiState.value.isStartMonitor) {
            recordJob?.cancel()
            _uiState.update { it.copy(isShowBleCloseDialog = true) }
        } else {
            _uiState.update { it.copy(isShowDisConnectDialog = true) }
        }
    }
    // endregion

    // region readings and marks
    fun onFhrResult(data: FetalData) {
        // Each reading replaces the last. The ticker samples this value once a second, so if
        // readings arrive faster, not all of them are stored.
        lastData.value = data
        _afmTotal.value = data.afmTotal ?: 0
        val battery = data.batteryLevel
        // The battery warning fires at 10 or below, only before recording and only until the user
        // accepts low battery. It is raised again on every such reading.
        if (battery != null && battery <= 10 && !uiState.value.allowLowBattery && !uiState.value.isStartMonitor) {
            _uiState.update { it.copy(isShowDevicePowerDialog = true) }
        }
    }

    /**
     * Minutes do not wrap into hours: 125 s gives 02:05 and 3725 s gives 62:05.
     */
    private fun timeMark(): String = "%02d:%02d".format(elapsedSeconds / 60, elapsedSeconds % 60)

    private fun markLast(change: FetalHeartChartData.() -> Unit) {
        // Marks attach to the latest second's point. Before the first tick the list is empty, so
        // the mark is kept in its own list but not drawn.
        val list = _chartList.value
        if (list.isEmpty()) return
        // The point is copied before the change, so the previous list keeps its old element and
        // the new list compares unequal, which makes the flow emit.
        _chartList.value = list.dropLast(1) + list.last().copy().apply(change)
    }

    fun recordFetalMove() {
        // Taps before recording starts are refused with a toast and not counted.
        if (!uiState.value.isStartMonitor) {
            toast("请先开始监护")
            return
        }
        _fmTotal.value += 1
        fetalMoves += timeMark()
        markLast { fetalMove = true }
    }

    fun resetToco() {
        // The command always goes to the device, but the mark is added only while recording;
        // wakeUp follows the same rule.
        currentDeviceInfo?.setTocoReset()
        if (uiState.value.isStartMonitor) {
            tocoResets += timeMark()
            markLast { tocoReset = true }
        }
    }

    fun wakeUp() {
        currentDeviceInfo?.setTheFetusWakesUp()
        if (uiState.value.isStartMonitor) {
            arousals += timeMark()
            markLast { fetalArousal = true }
        }
    }

    /** Plays [channel] (1 or 2); tapping the channel already playing mutes it. */
    fun playOrStopFhrMonitorAudio(channel: Int) {
        val lkn = currentDeviceInfo ?: return
        val state = uiState.value
        // Stops only when sound is on and the tapped channel is the one playing. For example,
        // while channel 1 plays, tapping 1 mutes it and tapping 2 switches to channel 2.
        val stop = state.isPlayAudio && state.currentSoundChannel == channel
        if (stop) {
            lkn.playFHRSound(false)
        } else {
            // The channel is selected before the sound is switched on.
            lkn.playChannel(channel)
            lkn.playFHRSound(true)
        }
        // The tapped channel is stored even when stopping.
        _uiState.update { it.copy(isPlayAudio = !stop, currentSoundChannel = channel) }
    }

    /** The time chip: a reminder of what the probe should find (the find-heart guide). */
    fun startPrintPatientInfoDialog() = showFindDetalHeartDialog()
    // endregion

    // region record, stop, upload
    fun setAllowLowBattery() {
        // After this, neither onFhrResult nor startRecord raises the battery warning again for
        // this screen.
        _uiState.update { it.copy(allowLowBattery = true, isShowDevicePowerDialog = false) }
    }

    fun setRecordingMode(mode: Int) {
        _uiState.update { it.copy(recordingMode = mode) }
    }

    fun startRecord() {
        val lkn = currentDeviceInfo
        // Recording needs both a decoder and a live connection.
        if (lkn == null || !isConnected()) {
            toast("请先连接胎心监护仪")
            return
        }
        val battery = lastData.value?.batteryLevel
        // Uses the last reading's battery level; with no reading yet, recording is allowed.
        if (battery != null && battery <= 10 && !uiState.value.allowLowBattery) {
            _uiState.update { it.copy(isShowDevicePowerDialog = true) }
            return
        }
        // Clears everything from a previous record before the ticker starts, so a second recording
        // does not append to the first.
        listOf(heartRates, heartRates2, uterus).forEach { it.clear() }
        listOf(fetalMoves, autoMoves, tocoResets, arousals).forEach { it.clear() }
        _chartList.value = emptyList()
        _fmTotal.value = 0
        elapsedSeconds = 0
        reportedIndex = 0
        over40Shown = false
        // The begin time also keys the local copy: stopRecord saves under it and uploadFile1
        // removes by it.
        uiState.value.saveData.beginTime = System.currentTimeMillis()
        lkn.recordStart()
        _uiState.update { it.copy(isStartMonitor = true) }
        recordJob = viewModelScope.launch {
            // The counter value at start is the baseline, so movements counted before recording
            // make no marks.
            var lastAfm = _afmTotal.value
            while (isActive) {
                // The first sample comes after one second, so elapsedSeconds is 1 for the first
                // point and always equals the list size.
                delay(1000)
                elapsedSeconds += 1
                val data = lastData.value
                // A missing reading or channel is stored as 0, so all lists stay the same length.
                heartRates += data?.fhr ?: 0
                heartRates2 += data?.fhr2 ?: 0
                uterus += data?.toco ?: 0
                val afm = _afmTotal.value
                // A rise between two ticks gives one mark, however many movements the counter
                // added in that second.
                if (afm > lastAfm) autoMoves += timeMark()
                _chartList.value = _chartList.value + FetalHeartChartData(
                    index = elapsedSeconds, fhr = data?.fhr ?: 0, fhr2 = data?.fhr2 ?: 0, toco = data?.toco ?: 0,
                    autoFetalMove = afm > lastAfm
                )
                lastAfm = afm
                // Read on each tick; with leastMinutes 10 the chip is orange up to 599 s and green
                // from 600 s.
                val least = FhrHolder.leastMinutes * 60
                _currentMS.value = MonitorTimeState(timeMark(), if (elapsedSeconds < least) SHORT_TIME_COLOR else ENOUGH_TIME_COLOR)
                // 40 * 60 = 2400 s; the dialog shows once, at the tick that reaches 2400.
                if (elapsedSeconds >= 40 * 60 && !over40Shown) {
                    over40Shown = true
                    _uiState.update { it.copy(isShowMoreThan40MinutesDialog = true) }
                }
                // With the switch on, a report goes out at 6, 12, 18 s and so on.
                if (realTimeReport && elapsedSeconds % 6 == 0) incrementalReport()
            }
        }
    }

    private fun incrementalReport() {
        val report = FetalHeartReport()
        report.beginTime = uiState.value.saveData.beginTime ?: System.currentTimeMillis()
        // Only samples after reportedIndex are sent, while the movement lists are sent in full
        // every time.
        report.heartRateList = heartRates.drop(reportedIndex).toIntArray()
        report.uterusList = uterus.drop(reportedIndex).toIntArray()
        report.fetalMoveList = fetalMoves.toTypedArray()
        report.fetalMoveAutoList = autoMoves.toTypedArray()
        // Twins add channel 2 under fetal number 2, using the same cut-off.
        report.monitorFetalNumber = if (uiState.value.isTwins) 2 else 1
        if (uiState.value.isTwins) report.moreFetalDatas = listOf(MoreFetalData(2, heartRates2.drop(reportedIndex)))
        val orderId = fhrDeviceInfoParams.value?.orderId
        // Falls back to the stored heart_order_id when the order id is null or empty.
        report.orderId = if (orderId.isNullOrEmpty()) MMKVTools.decode("heart_order_id", "") else orderId
        // Advanced as the report is built, before the request answers.
        reportedIndex = heartRates.size
        launchClient(request = { IncrementalReportingRequest(report).invoke() }, success = { _, _, _ -> },
            error = { m, c, f -> IncrementalReportingFailure()(m, c, f) })
    }

    /**
     * Back and "end": not recording closes the page; under the least time asks to go on; past it
     * asks whether to spend an interpretation (when the order has any left), then the feeling form.
     * [force] ends at once (Bluetooth was lost and the user chose to save).
     */
    fun checkOver10TipsAndStop(force: Boolean = false) {
        val state = uiState.value
        // When not recording and not forced, the page simply finishes.
        if (!state.isStartMonitor && !force) {
            _uiState.update { it.copy(isFinish = true) }
            return
        }
        // The forced path skips the least-time and interpretation checks.
        if (force) {
            _uiState.update { it.copy(isShowBleCloseDialog = false) }
            setRecordingMode(1)
            showFeelDialog()
            return
        }
        when {
            // For example, with leastMinutes 10, ending at 9:59 shows the go-on tip. At 10:00 with
            // surplus 2, the spend dialog shows. With surplus 0 or none, recording mode 1 is set
            // and the feeling form opens.
            elapsedSeconds < FhrHolder.leastMinutes * 60 -> _uiState.update { it.copy(isShowUnOverThan10TipsDialog = true) }
            (fhrDeviceInfoParams.value?.surplus ?: 0) > 0 -> _uiState.update { it.copy(isShowOverThan10TipsTimesDialog = true) }
            else -> {
                setRecordingMode(1)
                showFeelDialog()
            }
        }
    }

    /** Stops recording and keeps the record locally under its begin time; [onStopped] follows. */
    fun stopRecord(onStopped: () -> Unit) {
        // The ticker is cancelled before the lists are copied, so no further sample is added after
        // the copy.
        recordJob?.cancel()
        val lkn = currentDeviceInfo
        lkn?.recordStop()
        lkn?.stopReading()
        val info = fhrDeviceInfoParams.value
        val state = uiState.value
        // toList copies each list, so when the next startRecord clears them this record does not
        // change.
        state.saveData.apply {
            endTime = System.currentTimeMillis()
            heartRateFirst = heartRates.toList()
            // Channel 2 samples are kept only for twins and are null otherwise.
            heartRateFirst2 = if (state.isTwins) heartRates2.toList() else null
            uterus = this@FetalHeartMonitorScreenVM.uterus.toList()
            fetalMove = fetalMoves.toList()
            fetalMoveAuto = autoMoves.toList()
            uterusReset = tocoResets.toList()
            fetalArousal = arousals.toList()
            // An empty sound path is stored as null.
            soundLocalPath = lkn?.currentSountPath?.takeIf { it.isNotEmpty() }
            // With a decoder the connected name is used; otherwise the order's device id is used.
            deviceName = lkn?.let { state.deviceName } ?: info?.orderDeviceId
            // The address is set only when the current device is a PlatformAdvertisement; anything
            // else gives null.
            deviceMac = (manager.currentDevice.value as? PlatformAdvertisement)?.identifier
            orderId = info?.orderId
            orderType = info?.orderType
            isXibei = state.isXibei
            isAfmSupported = state.isAfmSupported
            recordingMode = state.recordingMode
            monitorFetalNumber = if (state.isTwins) 2 else 1
        }
        // Saved under the begin time, or under 0 when none was set.
        localDate.saveLoaclData(state.saveData.beginTime ?: 0L, state.saveData)
        // Sent on every stop, whether real-time reporting was on or not.
        launchClient(request = { StopRealTimeReportRequest().invoke() }, success = { e, c, f -> StopRealTimeReportLog()(e, c, f) },
            error = { m, c, f -> StopRealTimeReportFailure()(m, c, f) })
        _uiState.update { it.copy(isStartMonitor = false) }
        _currentMS.value = MonitorTimeState(timeMark(), IDLE_TIME_COLOR)
        onStopped()
    }

    /** Uploads the record, then its sound files; the local copy is removed when all are up. */
    fun startUpLoad() {
        val saveData = uiState.value.saveData
        // The record is converted once, and the same data goes to both the request and the error
        // handler.
        val monitorData = BuildMonitorHolder().buildUpMonitorData(saveData)
        // Cleared so that a new upload starts with channel 2.
        isUploaded2 = false
        // Both handlers are given onRecordSaved to call with the returned record's id.
        launchClientErrorResult(request = { uploadMonitorDataRequest(monitorData) }, success = { data, _, _ ->
            uploadMonitorDataSuccess(data) { onRecordSaved(it?.id) }
        }, error = { code, msg, _, _, data ->
            uploadMonitorDataError(code, msg, monitorData, data) { onRecordSaved(it?.id) }
        }, showLoading = true)
    }

    private fun onRecordSaved(id: String?) {
        // Stored so that a sound retry through uploadFile2 reuses the record without sending it
        // again.
        uiState.value.saveData.id = id
        uploadFile2()
    }

    /** Sound upload, channel 2 first; a retry after a channel 1 failure goes straight to channel 1. */
    fun uploadFile2() {
        val item = uiState.value.saveData
        val path2 = item.soundLocalPath2
        // Channel 2 is skipped when it is already uploaded or when no second sound exists.
        if (!isUploaded2 && path2 != null) {
            uploadSound(item.id.orEmpty(), 2, path2, { uploadFile1() }, { soundFailed() })
        } else {
            uploadFile1()
        }
    }

    private fun uploadFile1() {
        // Set first, so any later uploadFile2 call starts at channel 1.
        isUploaded2 = true
        val item = uiState.value.saveData
        // Runs only after every sound is up: removes the local copy by begin time and finishes the
        // page.
        val done = {
            localDate.removeDataByBeginTime(item.beginTime ?: 0L)
            toast("上传成功")
            _uiState.update { it.copy(isFinish = true) }
        }
        val path = item.soundLocalPath
        // No channel 1 path means nothing is left to send.
        if (path == null) done() else uploadSound(item.id.orEmpty(), 1, path, { done() }, { soundFailed() })
    }

    private fun soundFailed() {
        _uiState.update { it.copy(isShowSoundUpFailedDialog = true) }
    }

    /** A missing sound file counts as uploaded, as in MainViewModel. */
    private fun uploadSound(id: String, number: Int, path: String, onSuccess: () -> Unit, onFailed: () -> Unit) {
        val file = File(path)
        if (!file.exists()) {
            LogCommon.d(">>record up", "sound file $number missing: $path")
            onSuccess()
            return
        }
        viewModelScope.launch {
            showLoading.postValue(true)
            // Any read exception gives null, which hides the loading indicator and ends in
            // onFailed.
            val bytes = runCatching { com.daltalix.fhrinstruments.fhr.monitor.twins.device.FileUtils.readFileAsByteArray(path.toPath()) }.getOrNull()
            if (bytes == null) {
                showLoading.postValue(false)
                onFailed()
                return@launch
            }
            uploadAudioFileTask(id, number, file.name, bytes, { url ->
                val item = uiState.value.saveData
                // The returned URL is stored in saveData for its channel before moving on.
                if (number == 2) item.fetalHeartSoundUrl2 = url else item.fetalHeartSoundUrl = url
                onSuccess()
            }, onFailed)
        }
    }
    // endregion

    // region dialogs
    fun showFeelDialog() = _uiState.update { it.copy(isShowFeelDialog = true, isShowOverThan10TipsTimesDialog = false, isShowMoreThan40MinutesDialog = false) }
    /**
     * Each of these only flips one flag in uiState. The screen draws dialogs from the flags, so a
     * dialog stays up until its hide call.
     */
    fun hideFeelDialog() = _uiState.update { it.copy(isShowFeelDialog = false) }
    fun showConnectFailedDialog() = _uiState.update { it.copy(isShowConnectFailedDialog = true) }
    fun hideConnectFailedDialog() = _uiState.update { it.copy(isShowConnectFailedDialog = false) }
    fun hideDisConnectDialog() = _uiState.update { it.copy(isShowDisConnectDialog = false) }
    fun showFindDetalHeartDialog() = _uiState.update { it.copy(isShowFindFetalHeartDialog = true) }
    fun hideFindDetalHeartDialog() = _uiState.update { it.copy(isShowFindFetalHeartDialog = false) }
    fun hideFhrDisconnect15Dialog() = _uiState.update { it.copy(isShowFhrDisconnect15Dialog = false) }
    fun hideScanTimeoutDialog() = _uiState.update { it.copy(isShowScanTimeoutDialog = false) }
    fun hideRequestBleOpenDialog() = _uiState.update { it.copy(isShowRequestBleOpenDialog = false) }
    fun hideRequestGPSOpenDialog() = _uiState.update { it.copy(isShowRequestGPSOpenDialog = false) }
    fun hideDevicePowerDialog() = _uiState.update { it.copy(isShowDevicePowerDialog = false) }
    fun hideBleCloseDialog() = _uiState.update { it.copy(isShowBleCloseDialog = false) }
    fun hideOverThan10TipsTimesDialog() = _uiState.update { it.copy(isShowOverThan10TipsTimesDialog = false) }
    fun hideUnOverThan10TipsDialog() = _uiState.update { it.copy(isShowUnOverThan10TipsDialog = false) }
    fun hideMoreThan40MinutesDialog() = _uiState.update { it.copy(isShowMoreThan40MinutesDialog = false) }
    fun hideSoundUpFailedDialog() = _uiState.update { it.copy(isShowSoundUpFailedDialog = false) }
    fun showDataUpFailedDialog() = _uiState.update { it.copy(isShowDataUpFailedDialog = true) }
    fun hideDataUpFailedDialog() = _uiState.update { it.copy(isShowDataUpFailedDialog = false) }
    fun showRenewalDialog() = _uiState.update { it.copy(isShowRenewalDialog = true) }
    fun hideRenewalDialog() = _uiState.update { it.copy(isShowRenewalDialog = false) }
    fun hideDeviceErrorDialog() = _uiState.update { it.copy(isShowDeviceErrorDialog = false) }
    fun hideScaningBindDialog() = _uiState.update { it.copy(isShowScanBindDialog = false) }
    fun hideBindErrorDialog() = _uiState.update { it.copy(isShowBindErrorDialog = false) }
    fun hideSelectDeviceDialog() = _uiState.update { it.copy(isShowSelectDeviceDialog = false) }
    // endregion

    fun onDestory() {
        // The jobs are cancelled before the decoder is released, so no job of this model is still
        // running against it; manager.clear then drops the BLE side.
        recordJob?.cancel()
        receiveJob?.cancel()
        selectJob?.cancel()
        currentDeviceInfo?.onrelease()
        currentDeviceInfo = null
        manager.clear()
    }
}
