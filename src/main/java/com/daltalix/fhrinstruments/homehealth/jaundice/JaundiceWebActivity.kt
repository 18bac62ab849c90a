/*
 * Runs a jaundice-management screen that pairs a native baby header and Bluetooth status bar with
 * an embedded web page, and drives a jaundice meter through a bound BLE service. Binding the
 * service triggers an equipment lookup. Equipment of type 11 is kept, and scanning runs only when
 * some exists, connecting to the first scan result whose MAC matches. Service callbacks become
 * Handler messages. A reading plus the device's mode yields a value that is stored per baby,
 * confirmed through a body-part dialog and saved via the view model, after which the detail route
 * opens and the screen finishes. The selected baby is shared by the header, the home-page request
 * and the web page, whose container height is repeatedly re-measured from the page content.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.os.Parcelable
import android.view.ViewGroup

import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.ui.healthrecords.BabyListActivity
import com.daltalix.account.ui.healthrecords.HealthRecordPregnancyNewActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_BLE
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_GPS
import com.daltalix.common.ext.BLE_REQUEST_CODE_PERMISSION
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.ble.BluetoothNewScanHelper
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.common.view.BluetoothStatusView.BluetoothState
import com.daltalix.common.web.newweb.WebViewFragment
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.device.jaundicemeter.JaundiceMeter
import com.daltalix.fhrinstruments.databinding.ActivityJaundiceWebBinding
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceAvaliableBean
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.UserEquipment
import com.daltalix.fhrinstruments.homehealth.jaundice.service.BLEBluetoothService
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.main.utils.DateUtil
import com.daltalix.kmp.overseas.KMPMainActivity
import com.taltavel.lcdecorder.HdData

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import kotlin.jvm.JvmStatic
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

class JaundiceWebActivity :
    BaseNewVMPregnancyActivity<ActivityJaundiceWebBinding, HomeHealthViewModel>(
        ActivityJaundiceWebBinding::inflate
    ) {

    /**
     * Baby whose data is shown and sent. It is restored from storage in initData22, replaced by
     * the baby-list and selection events, and null until one of these supplies it.
     */
    private var selectedBaby: BabyInfo? = null
    /**
     * Set by startScan from the permission result: true once access is allowed, false when
     * Bluetooth is off.
     */
    var isBluetooth = false
    /**
     * True between a CONNECT_SUCCESS and a CONNECT_FAILE message. While true, onResume and the
     * equipment-list observer leave scanning and the connection alone.
     */
    var isConnect = false

    //黄疸返回来的数据，设备黄疸单次测量值和黄疸平均值
    var deviceJaundiceSingleValue = 0.0f//设备上一次测量值
    /**
     * Last average from the device. After the average mode uses it, it is set to -1, so a later
     * mode reply without a fresh average returns early instead of saving the same value twice.
     */
    var deviceJaundiceAverageValue = 0.0f//设备上一次测量的平均值
    /**
     * Value picked from the single or average reading by the mode reply. It is rounded to two
     * decimals and submitted when a body part is chosen.
     */
    var deviceJaundiceValue = 0.0f//设备上次测量的值，保存记录按的值
    /**
     * True once the baby list is non-empty. isHavebabyClick gates every header and manual-entry
     * action on it.
     */
    var isHaveOneBaby = false

    /**
     * Milliseconds when the last record was submitted. 0 means none yet in this session, which
     * isMoreThanSevenDays treats as not older than seven days.
     */
    private var lastMeasureTime = 0L//上一次测量test时间

    private var blueState: Boolean = false//是否连接蓝牙
    /**
     * Scan result and meter of the device being connected. Null means no match has been chosen
     * yet, which lets onDeviceFound accept the next matching result; startScan clears it.
     */
    private var mBtDevice: Pair<ScanResult?, JaundiceMeter?>? = null
    /**
     * Service instance taken from the binder. It is null before onServiceConnected and after
     * disconnect or unbinding, so every call through it uses a safe call.
     */
    private var mBLEBluetoothService: BLEBluetoothService? = null
    /**
     * Cleared by the first equipment-list reply. Until then onResume skips its refresh, because
     * the service connection already requests the list.
     */
    var isFirst = true
    /**
     * True when the user has at least one type-11 device. startScan only starts the service scan
     * while this holds.
     */
    var isBind = false
    var flag = true
    /**
     * Bound equipment of type 11, used to match scan MACs and to pick the name and image shown in
     * the status bar.
     */
    var myDevices11: MutableList<UserEquipment>? = null
    var webFragment: WebViewFragment? = null
    /**
     * Height last written to the web container, in pixels; 0 until the first write.
     */
    private var lastWebViewContainerHeight = 0
    /**
     * Candidate height waiting for a second agreeing measurement, with 0 meaning no candidate. The
     * hit count beside it counts agreeing reads.
     */
    private var pendingWebViewContainerHeight = 0
    private var pendingWebViewContainerHeightHitCount = 0
    /**
     * Set by the fragment's page-finished callback and cleared when the fragment is rebuilt.
     * Height syncing is skipped before it is set, since there is no content to measure.
     */
    private var isWebViewPageLoaded = false
    /**
     * Each schedule posts one measurement after each of these five delays in milliseconds, so
     * content that loads late is still caught. All five reads share one pending candidate.
     */
    private val webViewHeightSyncDelays = longArrayOf(150L, 400L, 800L, 1500L, 2500L)

    /**
     * Created lazily on first use, which comes after the activity exists, so the helper can be
     * given this activity.
     */
    val mBleHelp by lazy { BluetoothNewScanHelper(this) }

    /**
     * Wires the status-bar clicks, requests the baby list, asks for home-page data for any
     * restored baby and builds the web fragment.
     */
    override fun ActivityJaundiceWebBinding.initDataVB() {
        initHeadBind()
        mViewModel.getBabyList()
        setJaundiceInfo()
        initWebview()
    }

    /**
     * Registers the Bluetooth state receiver, restores the saved baby and the manual-entry button,
     * and binds the BLE service, whose connection starts the equipment lookup. Smooth scrolling is
     * turned off, and a minimum web height is applied once layout has run.
     */
    override fun ActivityJaundiceWebBinding.initViewVB() {
        registerBOperationReceiver()
        initData22()
        bindBlueService()
        timMainThread()
        scrollContainer.isSmoothScrollingEnabled = false
        ensureInitialWebViewContainerHeight()
    }

    /**
     * On a later return, a screen that is not connected re-fetches its equipment, which restarts
     * scanning through the list observer, and the home-page data is reloaded. The web page is
     * refreshed and re-measured on every resume.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirst) {
            if (!isConnect) {
                mViewModel.getEquipmentUserByParam(1, 100, false)
            }
            setJaundiceInfo()
        }
        webFragment?.appRefreshPage()
        scheduleSyncWebViewContainerHeight()
    }

    /**
     * Request code 144 equals the 0x90 used by the add-baby dialog, so adding the first baby
     * reloads the list. Every result is handed to the scan helper. Returning from the GPS,
     * Bluetooth-enable or permission requests always retries the scan, whatever the result code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 144) {
            LogCommon.d(">>>>", "首个宝宝添加 后刷新直接展示---")
            mViewModel.getBabyList()
        }
        mBleHelp.BlePermissionResult(requestCode, resultCode)
        if (requestCode == BLE_REQUEST_CODE_OPEN_GPS) {
            startScan()
        }
        if (requestCode == BLE_REQUEST_CODE_OPEN_BLE) {
            startScan()
        }
        if (requestCode == BLE_REQUEST_CODE_PERMISSION) {
            startScan()
        }
    }


    /**
     * Binding callbacks for BLEBluetoothService. On connect it keeps the service and requests the
     * equipment list with the same arguments as onResume; the list observer then decides whether
     * to scan.
     */
    private val mSCon: ServiceConnection = object : ServiceConnection {

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            LogCommon.d(">>>>", "----绑定服务成功")
            // The binder is cast to the service's own BluetoothBinder type; any other binder would
            // make this cast throw.
            val binder = service as BLEBluetoothService.BluetoothBinder
            mBLEBluetoothService = binder.getService()
            mViewModel.getEquipmentUserByParam(1, 100, false)
        }

        override fun onServiceDisconnected(name: ComponentName) {
            LogCommon.d(">>>>", "----绑定服务失败")
            mBLEBluetoothService = null
        }
    }

    override fun observe() {
        super.observe()
        // Fires after a record is saved. It opens the detail route for the new monitor id, passing
        // the baby and whether the last measurement is over seven days old, then closes this
        // screen.
        mViewModel.closeLiveData.observe(this) {
            toast(getString(com.daltalix.common.R.string.savedSuccessfully))
            val id = it.monitorData?.monitorId ?: ""
            KMPMainActivity.start(
                this, "route.JaundiceDetail/${id}?newbornId=${selectedBaby?.id ?: ""}&shouldHideChatCell=${isMoreThanSevenDays(lastMeasureTime)}&requestSyncData=false"
            )
            finish()
        }

        // Keeps the current baby if its id is still in the list, otherwise falls back to the
        // first. A null or empty list marks that there is no baby and asks the user to add one.
        mViewModel.babyList.observe(this) {
            if (it != null && it.isNotEmpty()) {
                isHaveOneBaby = true
                selectedBaby = it.firstOrNull { item ->
                    selectedBaby?.id == item.id
                } ?: it.first()
                initBabyINfo()
                setJaundiceInfo()
            } else {
                isHaveOneBaby = false
                mAddBabyDialogs.show(supportFragmentManager, "JaundiceAddBabyDialogs")
            }
        }

        // Any status reply ends the first-load phase, so the next onResume refreshes.
        mViewModel.equipmentListStatusLiveData.observe(this) {
            isFirst = false
        }

        // Ignored while connected. Otherwise it keeps only type-11 equipment and stops any running
        // scan. It then shows the unbound state when none is left, or restarts scanning.
        mViewModel.equipmentListLiveData.observe(this) {
            if (!isConnect) {
                isFirst = false
                myDevices11 = it?.list?.filter { item ->
                    item.type == 11
                }?.toMutableList()
                stopScan()
                if (myDevices11 == null || myDevices11?.isEmpty() == true) {
                    isBind = false
                    unBinding(binding)
                } else {
                    isBind = true
                    startScan()
                }
            }
        }

        // Stores the latest home-page reading as the manual-entry default. No reading stores 0,
        // which manual entry treats as nothing stored; a μmol/L reading is converted first.
        mViewModel.monitorDetailData.observe(this) {
            if (it == null) {
                setJaundiceValue(2, 0.0)
                return@observe
            }
            if (it.unit == "μmol/L") {
                setJaundiceValue(1, it.jaundice)
            } else {
                setJaundiceValue(2, it.jaundice)
            }
            val recordTime = it.monitorDate
        }

        // A baby picked elsewhere is saved under a per-user key, the same one initData22 restores
        // on the next launch. The header, data and web page are then refreshed for it.
        LiveEventBus.get("action.selected.baby", BabyInfo::class.java)
            .observe(this) {
                MMKVTools.encode("key_jaundice_baby_${AccountHelper.userId}", it)
                selectedBaby = it
                initBabyINfo()
                setJaundiceInfo()
            }
    }

    /**
     * Unit mode for manual entry: 1 means μmol/L, anything else mg/dL.
     */
    var intUnits: Int = 2
    /**
     * Saves a reading under the baby's key. The parameter, not the field, picks the branch. For 1
     * the value is divided by 17.1 to one decimal, HALF_UP: 171 stores 10.0 and 100 stores 5.8
     * (from 5.847…). Any other unit is stored unchanged.
     */
    fun setJaundiceValue(intUnits: Int, jaundice: Double) {
        if (intUnits == 1) {
            val normalValue = BigDecimal(jaundice)
                .divide(BigDecimal("17.1"), 1, RoundingMode.HALF_UP)
                .toFloat()
            MMKVTools.encode("jaundice_value" + selectedBaby?.id, normalValue)
        } else {
            MMKVTools.encode("jaundice_value" + selectedBaby?.id, jaundice.toFloat())
        }
    }


    private fun over144Hours(dateBirth: String?): Boolean {
        dateBirth?.run {
            try {
                val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss")
                val date = sdf.parse(dateBirth)
                // 计算时间差
                val millisecondsDifference = System.currentTimeMillis() - date.time
                return millisecondsDifference >= 518400000L
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return false
    }

    private fun setTitle() {
        setTopTitle(getString(com.daltalix.fhrinstruments.R.string.jaundiceManagement))
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    /**
     * Shows the connected state. The name prefers the bound equipment whose MAC matches the
     * connected device, then the advertised name, then empty. With Bluetooth off it shows the off
     * state instead, as all four status methods here do.
     */
    fun binding(viewBinding: ActivityJaundiceWebBinding) {
        if (!mBleHelp.isOpenBT()) {
            unBluetooth(viewBinding)
            return
        }
        val address = mBtDevice?.first?.device?.address
        var equipment = myDevices11?.firstOrNull { it.mac == address }
        viewBinding.bluetoothStatusView.setState(
           BluetoothState.CONNECTED,
            equipment?.name ?: mBtDevice?.first?.device?.name ?: "",
            equipment?.imgUrl,
            com.daltalix.common.R.mipmap.ic_device_jaundice
        )
    }

    /**
     * Shows the connecting state while a scan runs, the same state that connection sets.
     */
    fun scanning(viewBinding: ActivityJaundiceWebBinding) {
        if (!mBleHelp.isOpenBT()) {
            unBluetooth(viewBinding)
            return
        }
        val address = mBtDevice?.first?.device?.address
        val equipment = myDevices11?.firstOrNull { it.mac == address }
        viewBinding.bluetoothStatusView.setState(
            BluetoothState.CONNECTING,
            null,
            equipment?.imgUrl,
            com.daltalix.common.R.mipmap.ic_device_jaundice
        )
    }

    /**
     * Called once a matching device is found and connecting starts. The image comes from the
     * equipment with that MAC.
     */
    fun connection(viewBinding: ActivityJaundiceWebBinding) {
        if (!mBleHelp.isOpenBT()) {
            unBluetooth(viewBinding)
            return
        }
        val address = mBtDevice?.first?.device?.address
        val equipment = myDevices11?.firstOrNull { it.mac == address }
        viewBinding.bluetoothStatusView.setState(
            BluetoothState.CONNECTING,
            null,
            equipment?.imgUrl,
            com.daltalix.common.R.mipmap.ic_device_jaundice
        )
    }

    /**
     * Shown when the user has no type-11 equipment; clicking it then opens device selection.
     */
    fun unBinding(viewBinding: ActivityJaundiceWebBinding) {
        if (!mBleHelp.isOpenBT()) {
            unBluetooth(viewBinding)
            return
        }
        viewBinding.bluetoothStatusView.setState(
            BluetoothState.UNBOUND_DEVICE,
            null,
            null,
            com.daltalix.common.R.mipmap.ic_device_jaundice
        )
    }

    /**
     * Bluetooth-off state, also the fallback of the other four status methods.
     */
    fun unBluetooth(viewBinding: ActivityJaundiceWebBinding) {
        viewBinding.bluetoothStatusView.setState(
            BluetoothState.BLUETOOTH_OFF,
            null,
            null,
            com.daltalix.common.R.mipmap.ic_device_jaundice
        )
    }


    /**
     * Restores this user's last selected baby before the list arrives, sets the title and back
     * button, and wires manual entry.
     */
    fun initData22() {
        selectedBaby = MMKVTools.decodeParcelable(   "key_jaundice_baby_${AccountHelper.userId}", BabyInfo::class.java)
        initBabyINfo()
        setTitle()
        setToptitleBack(-1)
        binding.tvManualAdd.setOnClickListener {
            isHavebabyClick {
                val moUnit = if (intUnits == 1) "μmol/L" else "mg/dL"
                // Reads the stored value for this baby; 0 means nothing stored.
                val jaundiceValue = MMKVTools.decode("jaundice_value${selectedBaby?.id ?: ""}", 0f)
                // With nothing stored, the default is 103 in μmol/L mode or 5 otherwise. A stored
                // value is used as is, or in μmol/L mode multiplied by 17.1 to one decimal, so 6.0
                // becomes 102.6.
                var defaultJaundiceValue = if (jaundiceValue <= 0f) {
                    if (intUnits == 1) 103f else 5f
                } else {
                    if (intUnits == 1) {
                        // 保留一位小数
                        BigDecimal(jaundiceValue.toString())
                            .multiply(BigDecimal("17.1"))
                            .setScale(1, RoundingMode.HALF_UP)
                            .toFloat()
                    } else {
                        jaundiceValue
                    }
                }
                KMPMainActivity.start(
                    this,
                    "route.JaundiceManual?newbornId=${selectedBaby?.id ?: ""}&latestValue=${defaultJaundiceValue}&unit=${moUnit}"
                )
            }
        }
    }

    /**
     * Fills the header. The icons change only for sex 1 or 2, so other values keep the previous
     * images. A missing baby or birth date shows dashes and skips the age.
     */
    fun initBabyINfo() {
        binding.llbabyinfo.setOnClickListener {
            isHavebabyClick {
                BabyListActivity.start(this, null, 0)
            }
        }
        if (selectedBaby != null && selectedBaby?.sex == 2) {
            binding.imgBaby.setImageResource(com.daltalix.account.R.mipmap.icon_baby_sex_girl)//头像
            binding.ivSex.setImageResource(com.daltalix.fhrinstruments.R.mipmap.ic_sex_gril)//性别
        } else if (selectedBaby != null && selectedBaby?.sex == 1) {
            binding.imgBaby.setImageResource(com.daltalix.account.R.mipmap.icon_baby_sex_boy)
            binding.ivSex.setImageResource(com.daltalix.fhrinstruments.R.mipmap.ic_sex_boy)
        }

        binding.tvBabyName.text = selectedBaby?.name ?: "--"//宝宝名字
        binding.tvBabyWeight.text = selectedBaby?.weightG?.let { "${it}g" } ?: "--"//体重
        //出生后时长
        if (selectedBaby == null || selectedBaby?.dateBirth == null) {
            binding.tvBabyBirthday.text = "--"
            return
        }
        // The birth date is parsed with pattern yyyy-MM-dd HH:mm, and the age text is built from
        // the hours since then.
        val birthCalendar: Calendar = Calendar.getInstance()
        birthCalendar.timeInMillis = DateUtil.getFormatTimeLong(
            selectedBaby?.dateBirth,
            "yyyy-MM-dd HH:mm"
        )
        val s =
            "出生后" + calculateAgeLegacy(birthCalendar)
        binding.tvBabyBirthday.text = s
    }

    /**
     * Needs a selected baby. It requests the home-page data (business id 7) for the baby and its
     * pregnancy, then tells the web page to switch to that baby.
     */
    fun setJaundiceInfo() {
        if (selectedBaby != null) {
            val data = SugarHomePageData()
            data.businessId = 7
            data.newbornId = selectedBaby?.id
            data.pregnantId = selectedBaby?.pregnantId
            mViewModel.getJaundiceHomePage(data)
            updateWebviewBabyId(selectedBaby?.id)
        }
    }


    companion object {
        @JvmStatic
        fun start(context: Context?) {
            val starter = Intent(context, JaundiceWebActivity::class.java)
            // A null context starts nothing because of the safe call.
            context?.startActivity(starter)
        }
    }


    /**
     * Builds the page URL, creates the fragment and attaches it after the container is laid out.
     * Page-loaded state and the pending height are reset first, because a new page has nothing
     * measured yet.
     */
    private fun initWebview() {
        isWebViewPageLoaded = false
        resetPendingWebViewContainerHeight()
        // The query carries the baby id (empty when none), the API host, a bearer token and the
        // user id.
        var h5Url = BaseApplication.getInstance().h5NetHost + "#/appJaundiceManage";
        var urlString = HttpUriUtils.parse(h5Url)
        urlString.putQuery("newbornId", selectedBaby?.id ?: "")
        urlString.putQuery("url", BaseApplication.getInstance().netHost)
        urlString.putQuery("token", "Bearer ${AccountHelper.token}")
        urlString.putQuery("userId", AccountHelper.userId)

        val navigateBean = NavigateBean(urlString.urlString, true)

        webFragment = WebViewFragment().apply {
            arguments = Bundle().apply {
                putParcelable("params", navigateBean)
            }
        }
        // When the page finishes, it is marked loaded and given the baby id again, since earlier
        // calls may have reached a page that was not ready. Its height is then measured.
        webFragment?.onPageLoadFinish = {
            isWebViewPageLoaded = true
            updateWebviewBabyId(selectedBaby?.id)
            scheduleSyncWebViewContainerHeight()
        }
        // Posting waits until the container is attached and measured. The transaction is skipped
        // if the activity was destroyed meanwhile, and allowing state loss lets it commit after
        // state is saved.
        binding.webviewContainer.post {
            ensureInitialWebViewContainerHeight()
            if (!isDestroyed) {
                supportFragmentManager.beginTransaction()
                    .replace(binding.webviewContainer.id, webFragment!!)
                    .commitAllowingStateLoss()
            }
        }
    }

    /**
     * Calls the page's appRefreshNewbornPage with the id in single quotes, so a null id arrives as
     * the text 'null'. The content changes, so any pending height is dropped and new reads are
     * scheduled; failures are only logged.
     */
    private fun updateWebviewBabyId(id: String?) {
        try {
            resetPendingWebViewContainerHeight()
            webFragment?.binding?.webView?.evaluateJavascript("appRefreshNewbornPage('$id')", null)
            scheduleSyncWebViewContainerHeight()
        } catch (e: Exception) {
            TimLog.e("updateWebviewDiabetesType error: ${e.message}")
        }
    }

    /**
     * Always applies the minimum height first, but real measurements need a loaded page. Pending
     * state is reset, then one read is posted on the container for each listed delay.
     */
    private fun scheduleSyncWebViewContainerHeight() {
        ensureInitialWebViewContainerHeight()
        if (!isWebViewPageLoaded) {
            return
        }
        resetPendingWebViewContainerHeight()
        binding.webviewContainer.apply {
            webViewHeightSyncDelays.forEach { delay ->
                postDelayed({
                    syncWebViewContainerHeight()
                }, delay)
            }
        }
    }

    /**
     * Posted on the scroll container so heights are measured. It only grows the container up to
     * the minimum and never shrinks it.
     */
    private fun ensureInitialWebViewContainerHeight() {
        binding.scrollContainer.post {
            val fallbackHeight = getMinWebViewContainerHeight()
            if (fallbackHeight > 0 && lastWebViewContainerHeight < fallbackHeight) {
                updateWebViewContainerHeight(fallbackHeight)
            }
        }
    }

    /**
     * Reads the page height through JavaScript as the largest body and document size, and compares
     * it with the WebView's own content height. Both are multiplied by the view scale to get view
     * pixels. The chosen height, never below the minimum, goes to
     * applyMeasuredWebViewContainerHeight. Nothing happens if the view is gone or detached.
     */
    private fun syncWebViewContainerHeight() {
        val webView = webFragment?.binding?.webView ?: return
        if (!webView.isAttachedToWindow) {
            return
        }
        webView.evaluateJavascript(
            """
            (function() {
                var body = document.body;
                var html = document.documentElement;
                return Math.max(
                    body ? body.scrollHeight : 0,
                    body ? body.offsetHeight : 0,
                    html ? html.clientHeight : 0,
                    html ? html.scrollHeight : 0,
                    html ? html.offsetHeight : 0
                );
            })();
            """.trimIndent()
        ) { rawValue ->
            val scale = webView.scale.takeIf { it > 0f } ?: 1f
            val jsHeightPx = (parseWebContentHeight(rawValue) * scale).toInt()
            val contentHeight = (webView.contentHeight * scale).toInt()
            val targetHeightPx = max(
                chooseWebViewContentHeight(
                    jsHeightPx = jsHeightPx,
                    fallbackHeight = contentHeight,
                    canScrollMore = webView.canScrollVertically(1)
                ),
                getMinWebViewContainerHeight()
            )
            if (targetHeightPx > 0) {
                applyMeasuredWebViewContainerHeight(
                    targetHeight = targetHeightPx,
                    canScrollMore = webView.canScrollVertically(1)
                )
            }
        }
    }

    /**
     * evaluateJavascript returns its result as JSON text, so a number may arrive quoted. Stripping
     * quotes and trimming leaves the digits; null or any non-number gives 0.
     */
    private fun parseWebContentHeight(value: String?): Float {
        return value?.replace("\"", "")?.trim()?.toFloatOrNull() ?: 0f
    }

    /**
     * Space left below the baby header and the container's top margin inside the scroll view, for
     * example 2000 − (400 + 30) = 1570 px. Before layout, or when the header fills the viewport,
     * it is half the screen height.
     */
    private fun getMinWebViewContainerHeight(): Int {
        val scrollViewportHeight = binding.scrollContainer.height
        val topInfoHeight =
            binding.llbabyinfo.height + getWebViewTopMargin()
        return if (scrollViewportHeight > topInfoHeight) {
            scrollViewportHeight - topInfoHeight
        } else {
            resources.displayMetrics.heightPixels / 2
        }
    }

    /**
     * A value of 0 or less from one source means the other is used. Two readings agree when they
     * differ by no more than the larger of twice the tolerance and a third of the smaller; then
     * the larger wins. Otherwise the larger is kept only if the page can still scroll down. At
     * density 3 (tolerance 72): 3000 vs 2700 differ by 300 ≤ 900, giving 3000; 3000 vs 1200 differ
     * by 1800 > 400, giving 3000 if scrollable, else 1200.
     */
    private fun chooseWebViewContentHeight(
        jsHeightPx: Int,
        fallbackHeight: Int,
        canScrollMore: Boolean
    ): Int {
        if (jsHeightPx <= 0) {
            return fallbackHeight
        }
        if (fallbackHeight <= 0) {
            return jsHeightPx
        }
        val maxDifference = max(
            getWebViewHeightTolerancePx() * 2,
            min(jsHeightPx, fallbackHeight) / 3
        )
        if (abs(jsHeightPx - fallbackHeight) <= maxDifference) {
            return max(jsHeightPx, fallbackHeight)
        }
        return if (canScrollMore) {
            max(jsHeightPx, fallbackHeight)
        } else {
            min(jsHeightPx, fallbackHeight)
        }
    }

    /**
     * Applies a height only when it looks stable. A change within tolerance, or growth while the
     * page can still scroll, is applied at once. Other changes, such as shrinking, must be seen
     * twice in a row within tolerance of each other. With current 2000 and tolerance 72, reads of
     * 1500 then 1520 apply 1520 on the second read.
     */
    private fun applyMeasuredWebViewContainerHeight(targetHeight: Int, canScrollMore: Boolean) {
        if (targetHeight <= 0) {
            return
        }
        // Before any write, the current height comes from the container's layout params.
        val currentHeight = lastWebViewContainerHeight.takeIf { it > 0 }
            ?: binding.webviewContainer.layoutParams.height
        if (abs(targetHeight - currentHeight) <= getWebViewHeightTolerancePx()) {
            updateWebViewContainerHeight(targetHeight)
            resetPendingWebViewContainerHeight()
            return
        }
        if (targetHeight > currentHeight && canScrollMore) {
            updateWebViewContainerHeight(targetHeight)
            resetPendingWebViewContainerHeight()
            return
        }
        if (
            pendingWebViewContainerHeight == 0 ||
            abs(pendingWebViewContainerHeight - targetHeight) > getWebViewHeightTolerancePx()
        ) {
            pendingWebViewContainerHeight = targetHeight
            pendingWebViewContainerHeightHitCount = 1
            return
        }
        pendingWebViewContainerHeightHitCount += 1
        if (pendingWebViewContainerHeightHitCount >= 2) {
            updateWebViewContainerHeight(targetHeight)
            resetPendingWebViewContainerHeight()
        }
    }

    /**
     * Ignores non-positive or unchanged heights. If the layout already has the height, it only
     * records it and skips a needless relayout.
     */
    private fun updateWebViewContainerHeight(targetHeight: Int) {
        if (targetHeight <= 0 || targetHeight == lastWebViewContainerHeight) {
            return
        }
        val layoutParams = binding.webviewContainer.layoutParams
        if (layoutParams.height == targetHeight) {
            lastWebViewContainerHeight = targetHeight
            return
        }
        layoutParams.height = targetHeight
        binding.webviewContainer.layoutParams = layoutParams
        lastWebViewContainerHeight = targetHeight
    }

    /**
     * 24 dp in pixels, for example 72 px at density 3.
     */
    private fun getWebViewHeightTolerancePx(): Int {
        return (resources.displayMetrics.density * 24).toInt()
    }

    /**
     * Top margin of the web container, or 0 when its layout params carry no margins.
     */
    private fun getWebViewTopMargin(): Int {
        val marginLayoutParams =
            binding.webviewContainer.layoutParams as? ViewGroup.MarginLayoutParams
        return marginLayoutParams?.topMargin ?: 0
    }

    private fun resetPendingWebViewContainerHeight() {
        pendingWebViewContainerHeight = 0
        pendingWebViewContainerHeightHitCount = 0
    }

    /**
     * Status-bar clicks, gated on having a baby. The off state asks to enable Bluetooth, the
     * unbound state opens device selection for type 11, and any device state opens the device
     * list.
     */
    fun initHeadBind() {
        binding.bluetoothStatusView.onStateClick = { state ->
            isHavebabyClick {
                when (state) {
                    BluetoothState.BLUETOOTH_OFF -> {
                        mBleHelp.requestOpenBT()
                    }

                    BluetoothState.UNBOUND_DEVICE -> {
                        SelectDeviceActivity.start(
                            this,
                            11,
                            1,
                            null
                        )
                    }

                    BluetoothState.CONNECTING, BluetoothState.CONNECTED, BluetoothState.DISCONNECTED -> {
                        MyDeviceActivity.start(
                            this,
                            11
                        )
                    }
                }
            }
        }

    }

    /**
     * Runs the action only when a baby exists; otherwise it shows the add-baby dialog.
     */
    fun isHavebabyClick(callback: () -> Unit) {
        if (isHaveOneBaby) {
            callback()
        } else {
            mAddBabyDialogs.show(supportFragmentManager, "JaundiceAddBabyDialogs")
        }
    }

    /**
     * 开启扫描
     */
    fun startScan() {
        // Clears the chosen device so the next matching result can be taken. It then shows the
        // connecting state and stops a running scan before the permission check starts a new one.
        mBtDevice = null
        binding?.run {
            scanning(binding)
        }
        stopScan()
        // The helper reports by enum name. ALLOW scans only when equipment is bound, BLUEUNOPEN
        // shows Bluetooth off, and BLUEGPSUNOPEN changes nothing.
        mBleHelp.blePermisionAllowIsOpen { type ->
            when (type.name) {
                "ALLOW" -> {
                    isBluetooth = true
                    if (isBind) {
                        mBLEBluetoothService?.startScan(onDeviceFound)
                    } else {
                        unBinding(binding)
                    }
                }

                "BLUEUNOPEN" -> {
                    isBluetooth = false
                    unBluetooth(binding)
                }

                "BLUEGPSUNOPEN" -> {
                }
            }
        }
    }

    /**
     * 停止扫描
     */
    fun stopScan() {
        // Does nothing before the service is bound.
        mBLEBluetoothService?.stopScan()
    }

    /**
     * 连接设备
     */
    fun connectDevice(result: Pair<ScanResult?, JaundiceMeter?>) {
        // The activity's callback is attached before connecting, so status and readings from this
        // connection reach the handler.
        LogCommon.d(">>>>", "-----开始链接: ${result.first?.device?.name ?: ""}")
        mBLEBluetoothService?.mCallback = mCallback
        mBLEBluetoothService?.connectDevice(result)
    }

    /**
     * Add-baby prompt. On confirm it opens the new-record screen with a status-1 pregnancy and
     * request code 0x90 (144), which onActivityResult uses to reload the babies.
     */
    val mAddBabyDialogs = JaundiceAddBabyDialogs { positive ->
        if (positive) {
            startActivityForResult(
                Intent(this, HealthRecordPregnancyNewActivity::class.java)
                    .putExtra(
                        "info",
                        PregnancyInfo(status = 1) as Parcelable
                    )
                    .putExtra("isPregnancy", 1)
                    .putExtra("showUpdate", 0)
                    .putExtra("canUpdateHospital", 0)
                    .putExtra("updateStatus", 0)
                    .putExtra("updateStatus", 0)
                    .putExtra("type", 0)
                    .apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    }, 0x90
            )
        }
    }

    /**
     * 扫描到设备的回调，匹配已绑定设备后连接
     */
    val onDeviceFound: (Pair<ScanResult?, JaundiceMeter?>?) -> Unit =
        { result ->
            LogCommon.d(">>>>", "-----扫描中: ${result?.first?.device?.name}")
            if (result?.first?.device != null && mBtDevice == null) {
                // A result is considered only if it has a device and no device is chosen yet.
                // Without bound equipment there is nothing to match, so scanning stops.
                if (myDevices11.isNullOrEmpty()) {
                    stopScan()
                } else {
                    // A result whose MAC matches bound equipment becomes mBtDevice and is
                    // connected. The scan is stopped here only when the result carries no meter
                    // object.
                    if (myDevices11?.any { result?.first?.device?.address == it.mac } == true) {
                        //找到之后马上停止
                        if (result?.second == null) {
                            stopScan()
                        }
                        mBtDevice = result
                        //找到连接
                        connectDevice(result)
                        binding?.run {
                            connection(binding)
                        }
                    }
                }
            }
        }


    /**
     * 蓝牙回调相关
     */
    //连接成功
    val CONNECT_SUCCESS = 1
    /**
     * Message codes for the handler; the callbacks below post these codes.
     */
    val CONNECT_FAILE = 2
    val JAUNDICE_VALUE = 3
    val JAUNDICE_AVG_VALUE = 4
    val JAUNDICE_ONCE_VALUE = 5
    val GET_CURRENT_PRESSURE = 6
    val CMD_SEND_STATE = 7
    val PARARM_VALUE = 8
    val CURRENT_MODE = 9
    /**
     * Service callback that turns each event into a handler message, with its values in a Bundle,
     * so handling happens on the handler's thread.
     */
    var mCallback: BLEBluetoothService.Callback = object : BLEBluetoothService.Callback {

        //获取设备端黄疸仪连接后返回来的参数
        override fun jaundiceParam(values: HdData?) {

        }

        // Runs only when the device reports an end time. It asks the server whether the user may
        // use this device id, and nothing happens if the request fails. An eligible reply (status
        // 1) writes its begin and end times to the device. Otherwise a tip is shown and the
        // license is still written with the fallback values 1 and 2. A failed write shows a
        // device-error tip.
        override fun onGetLicense(monitorStartTime: Long?, monitorEndTime: Long?) {
            if (monitorEndTime != null) {
                mViewModel.getUserIsAbleJaundiceMonitor(
                    mBLEBluetoothService?.getJaundiceDeviceId() ?: ""
                ) { isSucc, info ->
                    val action: (JaundiceAvaliableBean?) -> Unit? = {
                        mBLEBluetoothService?.setLicense(
                            it?.serviceBeginTime ?: 1,
                            it?.serviceEndTime ?: 2
                        ) { succeed ->
                            if (!succeed) {
                                showTipsDialog("设备异常，请联系工作人员处理")
                            }
                        }
                    }
                    if (isSucc) {
                        if (info != null) {
                            if (info.isAbleJaundiceMonitorStatus == 1) {
                                action(info)
                            } else {
                                showTipsDialog("您暂无可使用的黄疸服务")
                                action(null)
                            }
                        } else {
                            showTipsDialog("您暂无可使用的黄疸服务")
                            action(null)
                        }
                    }
                }
            }
        }

        // State "0" posts CONNECT_SUCCESS and "-1" posts CONNECT_FAILE; any other value is
        // ignored.
        override fun dispServiceStatus(state: String?) {
            when (state) {
                "0" -> {
                    handler.sendEmptyMessage(CONNECT_SUCCESS)
                    blueState = true
                }

                "-1" -> {
                    handler.sendEmptyMessage(CONNECT_FAILE)
                    blueState = false
                }

                else -> {}
            }
        }

        // Each reading is posted under its own key. The handler stores it and asks the device for
        // its mode, which decides the value to save.
        override fun jaundiceValue(value: Float) {
            val message = Message.obtain()
            val bundle = Bundle()
            bundle.clear()
            bundle.putFloat("jaundiceValue", value)
            message.data = bundle
            message.what = JAUNDICE_VALUE
            handler.sendMessage(message)
        }

        override fun jaundiceAvgValue(avgValue: Float) {
            val message = Message.obtain()
            val bundle = Bundle()
            bundle.clear()
            bundle.putFloat("jaundiceAvgValue", avgValue)
            message.data = bundle
            message.what = JAUNDICE_AVG_VALUE
            handler.sendMessage(message)
        }

        override fun jaundiceOnceValue(onceValue: String?) {
            val message = Message.obtain()
            val bundle = Bundle()
            bundle.clear()
            bundle.putString("jaundiceOnceValue", onceValue)
            message.data = bundle
            message.what = JAUNDICE_ONCE_VALUE
            handler.sendMessage(message)
        }

        // Pressure values go through the handler and back to the service as a pressure setting.
        override fun getCurrentPressure(data1: Int, data2: Int) {
            val message = Message.obtain()
            val bundle = Bundle()
            bundle.clear()
            bundle.putInt("data1", data1)
            bundle.putInt("data2", data2)
            message.data = bundle
            message.what = GET_CURRENT_PRESSURE
            handler.sendMessage(message)
        }

        override fun cmdSendState(cmdState: Int) {
            val message = Message.obtain()
            val bundle = Bundle()
            bundle.clear()
            bundle.putInt("cmdSendState", cmdState)
            message.data = bundle
            message.what = CMD_SEND_STATE
            handler.sendMessage(message)
        }

        override fun currentMode(currentMode: Int?) {
            val message = Message.obtain()
            val bundle = Bundle()
            bundle.clear()
            bundle.putInt("currentMode", currentMode!!)
            message.data = bundle
            message.what = CURRENT_MODE
            handler.sendMessage(message)
        }
    }

    //蓝牙设备的类型单次或者多次测量模式
    var currentMode = 1 //1，测量模式 2.平均数模式
    /**
     * Created while the activity is constructed on the main thread, so the no-argument constructor
     * ties it to the main looper and its messages can touch views.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            // Success marks the connection and shows the connected device. Failure clears the
            // connection and scans again, so a dropped link reconnects to the next match.
            if (msg.what == CONNECT_SUCCESS) {
                isConnect = true
                this@JaundiceWebActivity.binding?.run {
                    binding(this)
                }
                LogCommon.d(">>>>", "-----链接成功: ${mBtDevice?.first?.device?.name ?: ""}")
                return
            }
            if (msg.what == CONNECT_FAILE) {
                isConnect = false
                startScan()
                LogCommon.d(">>>>", "-----链接失败: ${mBtDevice?.first?.device?.name ?: ""}")
                return
            }
            // Single readings and averages are only stored here; the mode reply that follows
            // decides which one is saved.
            if (msg.what == JAUNDICE_VALUE) {
                //黄疸数值
                deviceJaundiceSingleValue = msg.data.getFloat("jaundiceValue")
                LogCommon.d(">>>>", "-----当前黄疸值: ${deviceJaundiceSingleValue}")
                mBLEBluetoothService?.getCurrentMode()
                return
            }
            if (msg.what == JAUNDICE_AVG_VALUE) {
                //黄疸平均值
                deviceJaundiceAverageValue = msg.data.getFloat("jaundiceAvgValue")
                LogCommon.d(">>>>", "-----黄疸平均值: ${deviceJaundiceAverageValue}")
                mBLEBluetoothService?.getCurrentMode()
                return
            }
            if (msg.what == JAUNDICE_ONCE_VALUE) {
                return
            }
            if (msg.what == GET_CURRENT_PRESSURE) {
                val data1 = msg.data.getInt("data1")
                val data2 = msg.data.getInt("data2")
                mBLEBluetoothService?.sendPressureParameterSetting(data1, data2)
                return
            }
            if (msg.what == CMD_SEND_STATE) {
                val state = msg.data.getInt("cmdSendState")
                // Only state 1 gets a toast.
                if (state == 1) {
                    toast("指令发送成功")
                }
                return
            }
            if (msg.what == PARARM_VALUE) {
                return
            }
            // Mode 1 takes the last single reading. Otherwise the average is used once and set to
            // -1, so without a new average the next mode reply stops here. The chosen value is
            // stored for manual entry, and the body-part dialog opens to submit it.
            if (msg.what == CURRENT_MODE) {
                currentMode = msg.data.getInt("currentMode")
                LogCommon.d(">>>>", "-----当前模式: ${currentMode}")
                //当前模式 1，测量模式 2.平均数模式
                deviceJaundiceValue = if (currentMode == 1) {
                    LogCommon.d(">>>>", "-----当前模式: 单次测量模式")
                    deviceJaundiceSingleValue
                } else {
                    if (deviceJaundiceAverageValue <= 0) {
                        return
                    }
                    val tempJaudniceValue = deviceJaundiceAverageValue
                    deviceJaundiceAverageValue = -1f
                    LogCommon.d(">>>>", "-----当前模式: 平均值模式")
                    tempJaudniceValue
                }
                MMKVTools.encode(
                    "jaundice_value${selectedBaby?.id}",
                    deviceJaundiceValue
                )
                // 格式化为1位小数（四舍五入）
                val formattedValue = String.format(Locale.US, "%.1f", deviceJaundiceValue).toFloat()
                mSelectbodypartsdialogs.show(
                    supportFragmentManager,
                    "JaundiceSelectBodyPartsDialogs"
                )
            }
        }
    }


    /**
     * 选择身体
     */
    val mSelectbodypartsdialogs = JaundiceSelectBodyPartsDialogs {
        // Once a body part is chosen, the value is rounded through its float text to two decimals,
        // HALF_UP, so 5.875 becomes 5.88. It is saved as a mg/dL record with equal begin and end
        // times, and the save triggers closeLiveData.
        val bigD = BigDecimal(
            deviceJaundiceValue.toString()
        ).setScale(2, BigDecimal.ROUND_HALF_UP)?.toDouble() ?: 0.0
        //提交测量记录
        lastMeasureTime = System.currentTimeMillis()
        val data = MonitorData().apply {
            beginTime = lastMeasureTime.toString()
            endTime = lastMeasureTime.toString()
            businessId = 7
            collectionType = 2
            description = ""
            newbornId = selectedBaby?.id ?: ""
            version = System.currentTimeMillis().toString()
            monitorData = Monitor().apply {
                this.data = Data().apply {
                    recordTime = lastMeasureTime
                    unit = "mg/dL"
                    jaundice = bigD
                    position = it
                }
            }
        }
        mViewModel.saveOrUpdateMonitorData(data)
    }

    /**
     * Compares calendar days by moving both times to local midnight. Only a gap of more than seven
     * days counts: measured 8 days ago gives true, 7 days ago gives false. A timestamp of 0 or
     * less gives false.
     */
    private fun isMoreThanSevenDays(timestamp: Long): Boolean {
        if (timestamp <= 0L) return false
        val todayCalendar = Calendar.getInstance()

        val measureCalendar = Calendar.getInstance().apply {
            timeInMillis = timestamp
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        todayCalendar.apply {
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }

        val diffMillis = todayCalendar.timeInMillis - measureCalendar.timeInMillis
        val days = diffMillis / (24 * 60 * 60 * 1000)
        return days > 7
    }


    /**
     * BIND_AUTO_CREATE creates the service if needed, and mSCon receives it.
     */
    private fun bindBlueService() {
        val intent = Intent(this, BLEBluetoothService::class.java)
        bindService(intent, mSCon, Context.BIND_AUTO_CREATE)
    }

    /**
     * unbindService throws when the service is not bound, so the error is caught. The service is
     * then told to cancel and dropped.
     */
    private fun unbindBluerService() {
        try {
            unbindService(mSCon)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (mBLEBluetoothService != null) {
            mBLEBluetoothService?.cancel()
            mBLEBluetoothService = null
        }
    }

    /**
     * Queued handler messages are removed first so no device event runs on a closing screen.
     * Scanning then stops, and the receiver and service are released.
     */
    override fun onDestroy() {
        LogCommon.d(">>>>>", "ondestory ___________________ 销毁界面")
        handler. removeCallbacksAndMessages(null)
        stopScan()
        unregisterReceiver(btOperationReceiver)
        unbindBluerService()
        super.onDestroy()
    }



    /**
     * Counts whole hours since birth; a future birth counts as 0, and 0 is raised to 1. Under a
     * day it shows hours, otherwise days plus any leftover hours: 50 h gives 2天2小时, 48 h gives 2天,
     * and 20 min gives 1小时.
     */
    fun calculateAgeLegacy(birthCalendar: Calendar): String {
        val nowMillis = Calendar.getInstance().timeInMillis
        val birthMillis = birthCalendar.timeInMillis

        // 小时差（考虑时分秒）
        val diffMillis = nowMillis - birthMillis
        val diffHours =
            (if (diffMillis < 0) 0 else diffMillis) / (1000 * 60 * 60)

        var hours = diffHours
        if (hours == 0L) hours = 1

        val days = hours / 24
        val remainingHours = hours % 24

        return if (days < 1) {
            "${hours}小时"
        } else {
            if (remainingHours == 0L) {
                "${days}天"
            } else {
                "${days}天${remainingHours}小时"
            }
        }
    }

    var btOperationReceiver: BroadcastReceiver? = null

    /**
     * Registers only once, guarded by the null check. Only the adapter turning off changes the UI,
     * to the Bluetooth-off state; the other actions are logged or ignored.
     */
    fun registerBOperationReceiver() {
        if (btOperationReceiver == null) {
            try {
                btOperationReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                        try {
                            // Intents without an action are ignored, and errors inside are printed
                            // rather than thrown.
                            val action = intent.action ?: return
                            when (action) {
                                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                                    val state = intent.getIntExtra(
                                        BluetoothAdapter.EXTRA_STATE,
                                        0
                                    )
                                    val prevState = intent.getIntExtra(
                                        BluetoothAdapter.EXTRA_PREVIOUS_STATE,
                                        0
                                    )
                                    when (state) {
                                        BluetoothAdapter.STATE_OFF -> {
                                            LogCommon.d(">>>>>", "关闭蓝牙中")
                                            binding?.run {
                                                unBluetooth(binding)
                                            }
                                        }

                                        BluetoothAdapter.STATE_TURNING_ON -> {
                                            LogCommon.d(">>>>>", "打开蓝牙")
                                        }

                                        BluetoothAdapter.STATE_ON -> {
                                            LogCommon.d(">>>>>", "打开蓝牙中")
                                        }

                                        BluetoothAdapter.STATE_TURNING_OFF -> {
                                            LogCommon.d(">>>>>", "关闭蓝牙")
                                        }
                                    }
                                }

                                BluetoothDevice.ACTION_ACL_CONNECTED -> {

                                }

                                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {

                                }

                                BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> {


                                }
                            }
                        } catch (ignore: Throwable) {
                            ignore.printStackTrace()
                        }
                    }
                }
            } catch (ignore: Throwable) {
                ignore.printStackTrace()
            }
            val filter = IntentFilter()
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            try {
                // A registration failure is swallowed, and btOperationReceiver stays set, so later
                // calls do not try again.
                registerReceiver(btOperationReceiver, filter)
            } catch (ignore: Throwable) {
            }
        }
    }

    private var tipsDialog: JaundiceTipsDialog? = null
    /**
     * Reuses one dialog instance. Each call replaces its message and sets confirm to dismiss
     * before showing it.
     */
    private fun showTipsDialog(msg: String) {
        if (tipsDialog == null) {
            tipsDialog = JaundiceTipsDialog(this)
        }
        tipsDialog!!.setDialogSetting(JaundiceTipsDialog.DialogSetting().apply {
            this.msg = msg
            onConfirm = {
                it.dismiss()
            }
        })
        tipsDialog!!.show()
    }


    private fun timMainThread() {
    }

}
