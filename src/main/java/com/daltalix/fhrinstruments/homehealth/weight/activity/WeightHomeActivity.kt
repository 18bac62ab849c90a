/*
 * Weight-management screen that shows the latest weight on a dial with target, BMI and time text,
 * hosts a web page, and saves readings from Bluetooth broadcast scales or a manual picker.
 * initDataVB checks permissions through mBleHelp; once allowed, bindService and onServiceSuccess
 * register bleBroadcastDataListener and start scanning. Each scan packet is decoded either by
 * BroadcastWeightScaleDeviceData, which calls back into notifyDataListener, or directly by
 * ParseBleDataWeightService. Stable readings pass through uploadBleWeight, which compares them
 * with the last confirmed upload and may ask before saving. The save methods record a pending
 * weight that the closeLiveData observer persists per user only after the server reports success.
 */
package com.daltalix.fhrinstruments.homehealth.weight.activity

import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import cn.net.aicare.modulelibrary.module.broadcastweightscale.BroadcastWeightScaleDeviceData
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.TimePickerView
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.bean.ConsentRecordSource
import com.daltalix.common.dialog.ConsentAgreeDialog
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_BLE
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_GPS
import com.daltalix.common.ext.BLE_REQUEST_CODE_PERMISSION
import com.daltalix.common.helper.ConsentHelper
import com.daltalix.common.helper.ConsentSignCache
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.WeightTrackValue
import com.daltalix.common.utils.ClickUtils
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.ble.BleBroadcastEventBean
import com.daltalix.common.utils.ble.BluetoothNewScanHelper
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.common.view.BluetoothStatusView
import com.daltalix.common.web.newweb.WebViewFragment
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityWeightManagementBinding
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.UserEquipment
import com.daltalix.fhrinstruments.homehealth.bean.WeightHome
import com.daltalix.fhrinstruments.homehealth.dialog.SelectWeightManuaDialog
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.BleViewModel
import com.daltalix.fhrinstruments.homehealth.weight.bean.WeightInfo
import com.daltalix.fhrinstruments.homehealth.weight.utils.ParseBleDataWeightService
import com.daltalix.fhrinstruments.refresh.pregnancyinfo.improve.utils.checkAndShowImproveHeightWeightInfoDialog
import com.daltalix.kmp.overseas.KMPMainActivity
import com.pingwang.bluetoothlib.AILinkBleManager
import com.pingwang.bluetoothlib.listener.OnBleBroadcastDataListener
import com.pingwang.bluetoothlib.utils.BleDensityUtil
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Calendar
import java.util.Date

/**
 * 体重管理
 */
class WeightHomeActivity : BaseNewVMPregnancyActivity<ActivityWeightManagementBinding, BleViewModel>(ActivityWeightManagementBinding::inflate) {

    var isBind = false
    /**
     * Becomes true only when bindServerCheck reports ALLOW and false on BLUEUNOPEN; while false,
     * the status-update methods return early and any status-view click opens the system Bluetooth
     * settings.
     */
    var isBluetooth = false
    /**
     * Set in initDataVB so that onResume only refreshes the equipment list and home data after
     * initialisation has run.
     */
    var isInitPregnancy = false
    /**
     * Bound equipment of type 3 from the latest list response; binding() looks up the display name
     * and image here by Bluetooth name.
     */
    var devices: List<UserEquipment>? = null
    var webFragment: WebViewFragment? = null
    var isUserHasOrder = false
    /**
     * Previous weightStatus from notifyDataListener; a save happens only on a change into status
     * 1, so starting at 1 means a scale already stable on the first packet is not saved until a
     * different status arrives.
     */
    var lastWeightStatus = 1
    /**
     * Last stable weight seen on the self-parsed path, or null after an unstable packet; e.g.
     * stable 60.2, 60.2, unstable, 60.2 triggers saves on the first and fourth packets only.
     */
    private var lastBroadcastStableWeight: Double? = null
    /**
     * Weight rounded to one decimal and time of the last BLE save the server confirmed; restored
     * from MMKV per user and compared by uploadBleWeight to spot repeats.
     */
    private var lastUploadedBleWeight: Double? = null
    private var lastUploadedBleWeightTime = 0L

    /**
     * Type from the most recent onData callback; only written to the log.
     */
    var curValueID = 0
    private var mDevice: BroadcastWeightScaleDeviceData? = null

    var tvTitle: TextView? = null
    /**
     * Guards against stacking repeat dialogs: while one is open, further repeat readings are
     * dropped rather than queued.
     */
    private var isRepeatWeightDialogShowing = false
    /**
     * Weight and time of a BLE save waiting for the server; the closeLiveData observer moves it
     * into lastUploadedBleWeight and its time, so a failed save does not count for the repeat
     * check.
     */
    private var pendingBleUpload: Pair<Double, Long>? = null

    /**
     * Runs for every scan result; the hex form of the raw scan record picks the decoding path for
     * non-EL devices.
     */
    val bleBroadcastDataListener = OnBleBroadcastDataListener { bleValueBean, payload ->
        val devicesHex = bytesToHexString(bleValueBean?.scanRecord)
        //名称以EL开头的设备
        val isE = bleValueBean?.name?.startsWith("EL") == true
        // For EL devices only broadcast-module packets are handled; they are passed to mDevice,
        // which reports weights through notifyDataListener.
        if (isE) {
            //是公播的需要转调到另一个方法
            if (bleValueBean.isBroadcastModule) {
                // The status view is set to CONNECTED on every matching packet, not just the
                // first.
                binding(bleValueBean?.device)
                val cid = bleValueBean.cid
                val vid = bleValueBean.vid
                val pid = bleValueBean.pid
                mDevice?.let {
                    it.onNotifyData(bleValueBean.manufacturerData, payload, cid, vid, pid)
                }
            }
        } else if (devicesHex!!.startsWith("10ffc0")) {
            //扫描记录以10ffc0开头的体重秤，自行解析厂商数据
            binding(bleValueBean?.device)
            try {
                val data = bleValueBean?.manufacturerData
                val dataLength = data?.size ?: 0
                // The first two manufacturer bytes are stripped before parsing; packets of two
                // bytes or fewer are ignored.
                if (dataLength > 2) {
                    val `val` = data?.copyOfRange(2, dataLength)
                    val ww = ParseBleDataWeightService.parseBroadcast(bleValueBean?.device, `val`)
                    val weight = ww.state
                    val i = ww.weightValue
                    val daW = i.toDouble()
                    // The dial follows every packet, stable or not.
                    binding.weightDirectionView.setSugerValue(i)
                    // Saves only when the parsed state and the weight are both positive, and only
                    // for the first packet of each stable reading. The dial
                    // is updated for every packet.
                    if (weight > 0 && i > 0 && daW != lastBroadcastStableWeight) {
                        // The reading is stamped with the current time; the callback builds a
                        // body-composition record rather than a weight-only one.
                        uploadBleWeight(daW, System.currentTimeMillis()) { weightValue, time ->
                            saveOrUpdateMonitorDataBodyFat(ww, time, 2)
                        }
                    }
                    lastBroadcastStableWeight = if (weight > 0 && i > 0) daW else null
                }
            } catch (e: Exception) {
                // Any parse error is logged and swallowed, so one bad packet does not stop later
                // packets from being handled.
                e.printStackTrace()
            }
        }
    }

    /**
     * Receives decoded data from BroadcastWeightScaleDeviceData once onServiceSuccess has
     * registered it.
     */
    val notifyDataListener = ((object : BroadcastWeightScaleDeviceData.OnNotifyData {
        override fun onData(dataOriginal: ByteArray?, data: ByteArray?, type: Int) {
            curValueID = type
            LogCommon.d(">>>>", "OnNotifyData------ dataOriginal: ${dataOriginal}")
            LogCommon.d(">>>>", "OnNotifyData------ data: ${data}")
        }

        override fun getWeightData(status: Int, tempUnit: Int, weightUnit: Int, weightDecimal: Int, weightStatus: Int, weightNegative: Int, weight: Int, tempNegative: Int, temp: Int) {

            // The value from holdDecimals, built from the raw weight and the decimal count sent by
            // the scale, feeds both the dial and the saved record.
            val hold = BleDensityUtil.getInstance().holdDecimals(weight, weightDecimal)
            val parseDouble = hold.toDouble()
            binding.weightDirectionView.setSugerValue(hold.toFloat())
            LogCommon.d(">>>>", "value weightStatus=${weightStatus}  weightValue:$parseDouble  ")
            // Saves only on the transition into status 1; e.g. statuses 0, 0, 1, 1, 0, 1 save on
            // the third and sixth packets.
            if (weightStatus == 1 && weightStatus != lastWeightStatus) {
                LogCommon.d(">>>>", "value weightStatus=${weightStatus} weightValue:$parseDouble curValueID${curValueID} ")
                //保存体重
                uploadBleWeight(parseDouble, System.currentTimeMillis()) { weightValue, time ->
                    saveOrUpdateMonitorData(weightValue, time, 2)
                }
                LogCommon.d(">>>>", "OnNotifyData------status：" + status + "  iscomplet：" + (if (status == 255) true else false)
                        + " getWeightData:\n稳定体重=" + hold + ";小数位=" + weightDecimal + ";单位=" + weightUnit + ";")

            }

            // Updated after the check so the comparison above always sees the previous packet's
            // status.
            lastWeightStatus = weightStatus

        }
    }))

    companion object {

        // Sixty thousand milliseconds: an identical weight within this window of the last
        // confirmed BLE save prompts the user before saving.
        private const val REPEAT_WEIGHT_CONFIRM_INTERVAL = 60 * 1000L

        // With a null context no activity is started.
        @JvmStatic
        fun start(context: Context?) {
            val intent = Intent(context, WeightHomeActivity::class.java)
            context?.startActivity(intent)
        }

    }

    override fun viewModelClass(): Class<BleViewModel> {
        return BleViewModel::class.java
    }

    /**
     * True only when the consent cache for the current user reads false (false also when absent)
     * and the order list showed at least one order; before the order list arrives it is false.
     */
    val needAgreeConsent get() = !ConsentSignCache.get(this, AccountHelper.userId, false) && isUserHasOrder

    override fun ActivityWeightManagementBinding.initViewVB() {
        setTopTitle(R.string.weight_management)
        btHistory.setOnClickListener {
            KMPMainActivity.start(this@WeightHomeActivity, "route.WeightHistory")
        }
        tvManualAdd.setOnClickListener {
            TrackHelper.onEvent(WeightTrackValue.clickWeightManualInput)
            // Manual entry opens only when the improve-info dialog was not shown; it passes the
            // weight cached by the home-page observer, or 45 when none is stored.
            if (!checkAndShowImproveHeightWeightInfoDialog(this@WeightHomeActivity,"完善信息后，将为您提供更科学的孕期体重指导", needAgreeConsent)) {
                val weightValue = MMKVTools.decode("weight_value", 45f)?.toFloat() ?: 45f
                KMPMainActivity.start(this@WeightHomeActivity, "route.WeightManual?latestWeight=${weightValue}")
            }
        }

        // Without Bluetooth permission every click goes to system settings; otherwise the current
        // state chooses device selection or the device page, and DISCONNECTED and BLUETOOTH_OFF do
        // nothing.
        binding.bluetoothStatusView.onStateClick = onStateClick@{
            if (!isBluetooth) {
                val intent = Intent(Settings.ACTION_BLUETOOTH_SETTINGS)
                startActivity(intent)
                return@onStateClick
            }
            when (it) {
                BluetoothStatusView.BluetoothState.UNBOUND_DEVICE -> {
                    SelectDeviceActivity.start(this@WeightHomeActivity, 3, 1, null)
                }

                BluetoothStatusView.BluetoothState.CONNECTED -> {
                    MyDeviceActivity.start(this@WeightHomeActivity, 3)
                }

                BluetoothStatusView.BluetoothState.CONNECTING -> {
                    MyDeviceActivity.start(this@WeightHomeActivity, 3)
                }

                BluetoothStatusView.BluetoothState.DISCONNECTED -> {
                }

                BluetoothStatusView.BluetoothState.BLUETOOTH_OFF -> {
                }
            }

        }
        // The web page URL carries the API host, bearer token, user id and pregnancy status (0
        // when no pregnancy info exists) as query parameters.
        webFragment = WebViewFragment().apply {
            val url = BaseApplication.getInstance().h5NetHost + "#/appWeightManage"
            val httpUtils = HttpUriUtils.parse(url)
            httpUtils.putQuery("url", BaseApplication.getInstance().netHost)
            httpUtils.putQuery("token", "Bearer ${AccountHelper.token}")
            httpUtils.putQuery("userId", AccountHelper.userId)
            val status = AccountHelper.pregnancyInfo?.status ?: 0
            httpUtils.putQuery("status", "${status}")
            val navigateFragmentUrl = httpUtils.urlString
            val navigateBean = NavigateBean(navigateFragmentUrl, true)
            val bundle = Bundle()
            bundle.putParcelable("params", navigateBean)
            arguments = bundle
        }
        // Commit allowing state loss, so the transaction is not rejected if state has already been
        // saved.
        supportFragmentManager.beginTransaction().replace(webviewContainer.id, webFragment!!).commitAllowingStateLoss()
    }

    override fun ActivityWeightManagementBinding.initDataVB() {
        // Permission checking may start scanning; restoring the persisted last upload lets the
        // repeat check work across restarts, and the order list later decides whether consent is
        // required.
        permission()
        isInitPregnancy = true
        restoreLastUploadedBleWeight()
        mViewModel.getAppOrderList()
    }

    override fun onResume() {
        super.onResume()
        if (isInitPregnancy) {
            refreshAPi()
        }
        // The web page is asked to refresh on every resume, including the first.
        webFragment?.appRefreshPage()
    }

    fun refreshAPi() {
        // Requests the equipment list with the arguments 1, 100 and false, then the home data for
        // business id 4, the same id the save methods use.
        mViewModel.getEquipmentUserByParam(1, 100, false)
        val data = SugarHomePageData()
        data.businessId = 4
        mViewModel.getWeightHomePageData(data)
    }

    override fun observe() {
        super.observe()

        // Event type 4 re-runs the permission check, but only when GPS was previously reported
        // off.
        LiveEventBus.get<Any>("blue_broadcast_event_bus_key").observe(this) {
            val bluetoothEventBean = it as? BleBroadcastEventBean ?: return@observe
            when (bluetoothEventBean.type) {
                4 -> {
                    if (!isGpsOpen) {
                        bindServerCheck()
                    }
                }
            }
        }

        mViewModel.equipmentListLiveData.observe(this) {
            // Only type-3 equipment counts; a null or empty result shows the unbound state, a
            // non-empty one the connecting state.
            devices = it?.list?.filter { d -> d.type == 3 }
            if (devices != null) {
                if (devices?.isNotEmpty() == true) {
                    connection()
                } else unBinding()
            } else unBinding()
        }

        mViewModel.closeLiveData.observe(this) {
            // Clears the pending pair before persisting it, so a later success without a new BLE
            // save does not persist it again.
            pendingBleUpload?.let {
                pendingBleUpload = null
                saveLastUploadedBleWeight(it.first, it.second)
            }
            toast("保存成功")
            LiveEventBus.get<Boolean>("action.save.save_monitor_success").post(true)
            LiveEventBus.get<Boolean>("REFRESH_WEB").post(true)
            // With no monitor id in the response the detail route gets an empty id.
            val monitorId = it?.monitorData?.monitorId ?: ""
            KMPMainActivity.start(this, "route.WeightDetail/${monitorId}?shouldHideChatCell=false&requestSyncData=false")
        }

        mViewModel.weightHomePageDataLiveData.observe(this) { it: WeightHome? ->
            with(binding) {
                if (!TextUtils.isEmpty(it?.color)) {
                    weightDirectionView.setColors(Color.parseColor(it?.color))
                }

                // When pregnancyTimes is 3 the target line is hidden and cleared along with the
                // result text.
                if (it?.pregnancyTimes == 3) {
                    tvTarget.visibility = View.INVISIBLE
                    tvTarget.text = ""
                    monitorResults.text = ""
                } else {
                    tvTarget.visibility = View.VISIBLE
                    tvTarget.text = it?.distanceTarget
                    tvValue.text = it?.recommendStr
                    monitorResults.text = it?.monitorResults
                }
                // With no data the BMI text is cleared and the dial goes to 0.
                tvBmi.text = if (it == null) "" else "BMI${it.bmi}"
                weightDirectionView.setSugerValue(it?.weight?.toFloat() ?: 0f)
                // Cached as the default weight for manual entry in tvManualAdd.
                MMKVTools.encode("weight_value", it?.weight?.toFloat())
                if (it?.recordTime != null) {
                    tvTime.text = Tools.getTimeByMillionMD(it.recordTime.toLong())
                } else tvTime.text = ""
            }
        }

        mViewModel.getAppOrderListLiveData.observe(this) {
            isUserHasOrder = it?.list?.isNotEmpty() == true
            // The consent dialog appears only when the improve-info dialog was not shown and
            // consent is still needed, so the two are never opened together here.
            val isShow = checkAndShowImproveHeightWeightInfoDialog(this, "完善信息后，将为您提供更科学的孕期体重指导", needAgreeConsent)
            if (!isShow && needAgreeConsent) {
                showConsentAgree()
            }
        }
    }

    fun connection() {
        // Marks a bound device and shows the connecting state, since connection itself follows
        // from received packets.
        isBind = true
        if (!isBluetooth) {
            unBluetooth()
            return
        }
        binding.bluetoothStatusView.setState(BluetoothStatusView.BluetoothState.CONNECTING, unboundIconRes = com.daltalix.common.R.mipmap.ic_ble_device_weight_default)
    }

    fun binding(curDevice: BluetoothDevice?) {
        if (!isBluetooth) {
            unBluetooth()
            return
        }
        // Matches the advertising device to bound equipment by Bluetooth name; the shown name
        // falls back to the advertised name and then to an empty string.
        val device = devices?.firstOrNull { it.bluetoothName == curDevice?.name }
        binding.bluetoothStatusView.setState(
                BluetoothStatusView.BluetoothState.CONNECTED,
                device?.name ?: curDevice?.name ?: "", deviceIconUrl = device?.imgUrl
        )
    }

    fun unBinding() {
        isBind = false
        if (!isBluetooth) {
            unBluetooth()
            return
        }
        binding.bluetoothStatusView.setState(BluetoothStatusView.BluetoothState.UNBOUND_DEVICE, unboundIconRes = com.daltalix.common.R.mipmap.ic_ble_device_weight_default)
    }

    val mBleHelp by lazy {
        BluetoothNewScanHelper(this)
    }
    var isGpsOpen = true
    fun unBluetooth() {
    }

    fun permission() {
        bindServerCheck()
    }

    fun bindServerCheck() {
        // The callback sets isBluetooth and isGpsOpen from the reported type; only ALLOW goes on
        // to bind the BLE service.
        mBleHelp.blePermisionAllowIsOpen { type ->
            when (type) {
                BluetoothNewScanHelper.AllowType.BLUEUNOPEN -> {
                    unBluetooth()
                    isBluetooth = false
                }
                BluetoothNewScanHelper.AllowType.BLUEGPSUNOPEN -> {
                    isGpsOpen = false
                }
                BluetoothNewScanHelper.AllowType.ALLOW -> {
                    isGpsOpen = true
                    isBluetooth = true
                    bindService()
                }
            }
        }
    }

    fun showTimePicker() {
        // The picker starts at now and spans from ten years back to now; recordTime defaults to
        // the moment the picker opens.
        val selectedDate: Calendar = Calendar.getInstance()
        val startDate: Calendar = Calendar.getInstance()
        startDate.add(Calendar.YEAR, -10)
        var recordTime = System.currentTimeMillis()
        val dialog = SelectWeightManuaDialog(this, OnTimeSelectListener { date: Date, v: View? ->
            val selectedCalendar: Calendar = Calendar.getInstance()
            val nowCalendar: Calendar = Calendar.getInstance()
            selectedCalendar.setTime(date)
            // Future times are rejected with a toast and leave recordTime unchanged.
            if (selectedCalendar.timeInMillis > nowCalendar.timeInMillis) {
                toast("不能选择未来时间")
                return@OnTimeSelectListener
            }
            recordTime = date.time
            // tvTitle is assigned just after the picker is shown, before any selection can fire.
            tvTitle!!.text = Tools.getTime(date)
        })
        dialog.setOnSaveClicks(object : SelectWeightManuaDialog.OnSaveClick {
            override fun onSaveClick(mWeight: Float) {
                if (ClickUtils.isFastClick()) {
                    return
                }
                LogCommon.d(">>>>", "value mWeight=${mWeight}")
                // Going through the float's string form avoids binary artifacts: 60.25f becomes
                // "60.25" and rounds half-up to 60.3.
                val weightValue = BigDecimal(mWeight.toString()).setScale(1, RoundingMode.HALF_UP).toDouble()
                LogCommon.d(">>>>", "value mWeight weightValue=${weightValue}")
                // Collection type 1 marks manual entry, so no pending BLE upload is recorded.
                saveOrUpdateMonitorData(weightValue, recordTime, 1)
            }
        })
        val mPickerView: TimePickerView = dialog //年月日时分秒的显示与否
                .setType(booleanArrayOf(true, true, true, true, true, false))
                .setDate(selectedDate)
                .setRangDate(startDate, selectedDate)
                .isDialog(false)
                .build()
        mPickerView.show()

        tvTitle = mPickerView.findViewById(R.id.tvTitle) as TextView
    }


    /**
     * Example: the last confirmed upload is 60.2 and a reading of 60.24 comes 30 s later; it
     * formats to 60.2, so the dialog appears. A negative interval (clock moved back) or more than
     * 60 s saves directly.
     */
    private fun uploadBleWeight(weightValue: Double, time: Long, upload: (Double, Long) -> Unit) {
        val lastWeight = lastUploadedBleWeight
        val timeInterval = time - lastUploadedBleWeightTime
        if (lastWeight != null &&
            lastWeight == formatWeight(weightValue) &&
            timeInterval in 0..REPEAT_WEIGHT_CONFIRM_INTERVAL
        ) {
            showRepeatWeightDialog(weightValue, time, upload)
            return
        }
        upload(weightValue, time)
    }

    private fun showRepeatWeightDialog(weightValue: Double, time: Long, upload: (Double, Long) -> Unit) {
        // A second repeat reading while the dialog is open is discarded.
        if (isRepeatWeightDialogShowing) return
        isRepeatWeightDialogShowing = true
        val normalizedWeight = formatWeight(weightValue)
        // The message always shows one decimal place, e.g. 60 becomes "60.0".
        val weightText = BigDecimal(normalizedWeight.toString()).setScale(1, RoundingMode.HALF_UP).toPlainString()
        MessageDialog()
            .setMessage("刚刚已记录 ${weightText}kg，是否重复保存？")
            .isCancelable(false)
            .setLeftBtn("取消") { dialog ->
                isRepeatWeightDialogShowing = false
                dialog.dismiss()
            }
            .setRightBtn("保留本次") { dialog ->
                isRepeatWeightDialogShowing = false
                dialog.dismiss()
                // Keeping the reading calls the same upload callback with the original, unrounded
                // weight and time.
                upload(weightValue, time)
            }
            .show(supportFragmentManager, "RepeatWeightDialog")
    }

    /**
     * Rounds half-up to one decimal via the decimal string form; e.g. 60.25 gives 60.3 and 60.24
     * gives 60.2.
     */
    private fun formatWeight(weight: Double): Double {
        return BigDecimal(weight.toString()).setScale(1, RoundingMode.HALF_UP).toDouble()
    }

    /**
     * Called only from the save-success observer, so the repeat check is based on confirmed
     * uploads.
     */
    private fun saveLastUploadedBleWeight(weightValue: Double, time: Long) {
        val formattedWeight = formatWeight(weightValue)
        lastUploadedBleWeight = formattedWeight
        lastUploadedBleWeightTime = time
        // Both values are stored under per-user keys, so switching accounts does not share repeat
        // state.
        MMKVTools.encode(lastBleWeightKey(), formattedWeight)
        MMKVTools.encode(lastBleWeightTimeKey(), time)
    }

    private fun restoreLastUploadedBleWeight() {
        val weightKey = lastBleWeightKey()
        // Both fields are restored only if the weight key exists; otherwise the repeat check
        // starts empty.
        if (MMKVTools.containKey(weightKey)) {
            lastUploadedBleWeight = MMKVTools.decode(weightKey, 0.0)
            lastUploadedBleWeightTime = MMKVTools.decode(lastBleWeightTimeKey(), 0L)?.toLong() ?: 0L
        } else {
            lastUploadedBleWeight = null
            lastUploadedBleWeightTime = 0L
        }
    }

    private fun lastBleWeightKey(): String {
        return "weight_last_ble_upload_weight${AccountHelper.userId}"
    }

    private fun lastBleWeightTimeKey(): String {
        return "weight_last_ble_upload_time${AccountHelper.userId}"
    }


    /**
     * Builds a weight-only record whose begin and end times are both the reading time, with the
     * current time as version; collection type 2 marks a BLE reading.
     */
    fun saveOrUpdateMonitorData(weightValue: Double, time: Long, collectionType: Int) {
        val monitorData = MonitorData()
        monitorData.beginTime = "${time}"
        monitorData.endTime = "${time}"
        monitorData.businessId = 4
        monitorData.collectionType = collectionType
        monitorData.description = ""
        monitorData.version = "${System.currentTimeMillis()}"
        val data = Data()
        data.recordTime = time
        data.type = 1
        data.weight = weightValue
        val monitor = Monitor()
        monitor.data = data
        monitorData.monitorData = monitor
        if (collectionType == 2) {
            pendingBleUpload = weightValue to time
        }
        mViewModel.saveOrUpdateMonitorData(monitorData)

    }

    /**
     * Builds a body-composition record from the parsed packet, rounding each value half-up to one
     * decimal; BigDecimal of a double uses its exact binary value, so 0.15 becomes 0.1 while 60.25
     * becomes 60.3.
     */
    fun saveOrUpdateMonitorDataBodyFat(value: WeightInfo, time: Long, collectionType: Int) {
        val monitorData = MonitorData()
        monitorData.beginTime = "${time}"
        monitorData.endTime = "${time}"
        monitorData.businessId = 4
        monitorData.collectionType = collectionType
        monitorData.description = ""
        monitorData.version = "${System.currentTimeMillis()}"

        val data = Data()
        data.recordTime = time
        data.type = 1
        data.bmi = BigDecimal(value.bmi.toDouble()).setScale(1, RoundingMode.HALF_UP).toDouble()
        data.weight = BigDecimal(value.weightValue.toDouble()).setScale(1, RoundingMode.HALF_UP).toDouble()
        data.bodyFat = BigDecimal(value.bfr.toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()
        data.muscle = BigDecimal(value.muscle.toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()
        data.bodyWater = BigDecimal(value.waterContent.toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()
        data.basalMetabolism = BigDecimal(value.radicalGeneration.toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()
        data.fatVolume = BigDecimal(value.fat.toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()
        data.bone = BigDecimal(value.boneMass.toDouble()).setScale(1, RoundingMode.HALF_UP).toFloat()
        data.bodyFatScaleMonitor = 1
        val monitor = Monitor()
        monitor.data = data
        monitorData.monitorData = monitor
        if (collectionType == 2) {
            // The pending weight is the rounded one, matching the form formatWeight later stores.
            pendingBleUpload = data.weight to time
        }
        mViewModel.saveOrUpdateMonitorData(monitorData)

    }


    ///Byte数组转16进制字符串
    fun bytesToHexString(bytes: ByteArray?): String? {
        val stringBuilder = StringBuilder()
        if (bytes == null || bytes.isEmpty()) {
            return null
        } else {
            for (b in bytes) {
                val i = b.toInt() and 255
                val hs = Integer.toHexString(i)
                if (hs.length < 2) {
                    stringBuilder.append(0)
                }

                stringBuilder.append(hs)
                stringBuilder.append("")
            }

            return stringBuilder.toString()
        }
    }

    /**
     * Clears the manager first; if it is already initialised it goes straight to registering the
     * listener and scanning.
     */
    private fun bindService() {
        val bleManager = AILinkBleManager.getInstance()
        bleManager.clear()
        if (!bleManager.isInitOk) {
            bleManager.init(this, object : AILinkBleManager.onInitListener {
                override fun onInitSuccess() {
                    onServiceSuccess()
                }

                override fun onInitFailure() {
                    toast("初始化失败")
                    // On failed initialisation the broadcast listener is removed so no packets are
                    // handled.
                    bleManager.removeOnBleBroadcastDataListener(bleBroadcastDataListener)
                }

            })
        } else {
            onServiceSuccess()
        }
    }

    /**
     * Declining closes the screen; agreeing saves a consent record through the view model with the
     * user's phone number and name.
     */
    private fun showConsentAgree(){
        val dialog = ConsentAgreeDialog().setTitle("健康管理服务知情同意书")
                .isCancelable(false)
                .setLeftBtn("不同意") {
                    finish()
                }
                .setRightBtn("同意") {
                    ConsentHelper.saveConsentRecord(mViewModel, AccountHelper.userInfo.value?.mobile, ConsentRecordSource.MONITOR, AccountHelper.userId, AccountHelper.userInfo.value?.chineseName)
                }
                .setUrlClick {
                    BaseProxyHolder.get().jumputils(this, "angeldoctor://CSConsentAgree")
                }
        dialog.show(supportFragmentManager, "MessageDialog")
    }

    //注册广播监听并开始扫描
    fun onServiceSuccess() {
        val bleManager = AILinkBleManager.getInstance()
        if (bleManager == null) {
            return
        }
        // The broadcast scale decoder is fetched and given notifyDataListener before the packet
        // listener is added, so decoded weights have somewhere to go.
        mDevice = BroadcastWeightScaleDeviceData.getInstance()
        if (mDevice != null) {
            mDevice?.setOnNotifyData(notifyDataListener)
        }
        bleManager.addOnBleBroadcastDataListener(bleBroadcastDataListener)
        // Scanning starts only after the listener is attached, so early packets are not missed.
        bleManager.startScan(0)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result goes to mBleHelp first; the three Bluetooth request codes then re-run the
        // permission check.
        mBleHelp.BlePermissionResult(requestCode, resultCode)
        when (requestCode) {
            BLE_REQUEST_CODE_OPEN_GPS -> {
                bindServerCheck()
            }
            BLE_REQUEST_CODE_OPEN_BLE -> {
                bindServerCheck()
            }
            BLE_REQUEST_CODE_PERMISSION -> {
                bindServerCheck()
            }
            else -> {
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // 释放广播传输对象
        val device = mDevice
        if (device != null) {
            device.clear()
            mDevice = null
        }
        AILinkBleManager.getInstance().removeOnBleBroadcastDataListener(bleBroadcastDataListener)
    }
}
