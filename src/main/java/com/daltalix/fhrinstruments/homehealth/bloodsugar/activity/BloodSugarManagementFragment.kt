/*
 * Runs a blood-sugar screen that shows the latest reading, hosts an H5 web page, walks the user
 * through emergency-contact, diabetes-type and consent prompts, and reads glucose values from a
 * Bluetooth meter. Bluetooth work flows from checkBluetooth through scanning (mScanCallback) to
 * startService, after which mGattUpdateReceiver turns GATT broadcasts into header state changes, a
 * queued setup sequence for devices named with meter (setMeterUuid then setMeterConfig), and
 * packet decoding in setParsingData. Decoded values land in the shared sugarValue field, and
 * showMyStyle asks for a reading type before saveOrUpdateMonitorData sends the record. View-model
 * LiveData responses decide the prompt order and the binding state, and onResume reloads the home
 * data and equipment list each time the screen returns.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanCallback
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.EmergencyContactActivity
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.basenew.BaseNewVMFragment
import com.daltalix.common.base.basenew.BaseProxyHolder
import com.daltalix.common.bean.ConsentRecordSource
import com.daltalix.common.device.DeviceMatcher
import com.daltalix.common.device.MonitorDeviceType
import com.daltalix.common.dialog.ConsentAgreeDialog
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_BLE
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_GPS
import com.daltalix.common.ext.BLE_REQUEST_CODE_PERMISSION
import com.daltalix.common.ext.getColorExt
import com.daltalix.common.helper.BlueUnit
import com.daltalix.common.helper.ConsentHelper
import com.daltalix.common.helper.ConsentSignCache
import com.daltalix.common.helper.track.TrackHelper
import com.daltalix.common.helper.track.value.BloodSugarTrackValue
import com.daltalix.common.http.GattHelper
import com.daltalix.common.service.BluetoothLeService
import com.daltalix.common.utils.ByteUnit
import com.daltalix.common.utils.HttpUriUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.ble.BluetoothNewScanHelper
import com.daltalix.common.utils.getDictionaryChildrenByID
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.log.TimLog
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.common.utils.toast
import com.daltalix.common.view.BluetoothStatusView
import com.daltalix.common.web.newweb.WebViewFragment
import com.daltalix.common.web.newweb.model.NavigateBean
import com.daltalix.devicelib.device.DevicesTypes
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityBloodsugarManagementBinding
import com.daltalix.fhrinstruments.dialog.AddEmergencyContactDialog
import com.daltalix.fhrinstruments.homehealth.bean.ConnectResult
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.GlucoseInfo
import com.daltalix.fhrinstruments.homehealth.bloodsugar.utils.GlucoseReadingRx
import com.daltalix.fhrinstruments.homehealth.bean.MeterUuid
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes
import com.daltalix.fhrinstruments.homehealth.bean.UserEquipment
import com.daltalix.fhrinstruments.homehealth.bloodsugar.utils.BluetoothCHelper
import com.daltalix.fhrinstruments.homehealth.bloodsugar.utils.JoH
import com.daltalix.fhrinstruments.homehealth.dialog.BloodSugarDiabetesTypeDialog
import com.daltalix.fhrinstruments.homehealth.dialog.BloodSugarTypeClick
import com.daltalix.fhrinstruments.homehealth.main.activity.MonitorResultActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.shoppingmall.view.ItemDecorationPowerful
import com.daltalix.kmp.overseas.KMPMainActivity
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.math.BigDecimal

import kotlinx.coroutines.launch

class BloodSugarManagementFragment :BaseNewVMFragment<ActivityBloodsugarManagementBinding, HomeHealthViewModel>(
    ActivityBloodsugarManagementBinding::inflate){
    /**
     * Web page placed in webviewContainer; set by initWebview and later used to push the diabetes
     * type into the page and to refresh it in onResume.
     */
    var webFragment: WebViewFragment? = null
    /**
     * Casts the base binding to this screen's binding type; every view access in this class goes
     * through it.
     */
    private val vb get() = binding as ActivityBloodsugarManagementBinding
    private val TAG = "BloodSugarManagementFragment"
    /**
     * Created on first use because requireActivity() only works once the fragment is attached;
     * checkBluetooth, startScan, stopScan and onActivityResult all share this one instance.
     */
    val mBleHelp: BluetoothNewScanHelper by lazy {
        BluetoothNewScanHelper(requireActivity())
    }
    /**
     * Latest value from the home-page response; observe writes it to MMKV under bloodsugar_value,
     * where the manual-entry buttons read it back.
     */
    var jaundiceHomePageValue: Float? = null
    /**
     * True when the type dialog was opened from the label as an edit; the diabetes-type response
     * then skips permission().
     */
    var isEditBloodSugar = false

    /**
     * Last record sent by saveOrUpdateMonitorData, kept so showRepeatDialog can send the same
     * record again.
     */
    var saveMonitorData: MonitorData? = null

    /**
     * Name of the reading type picked in showMyStyle; copied into the record's type remark when
     * not empty.
     */
    var sugarName: String? = null

    /**
     * Set to true only by setBindStatus when a blood-sugar meter is found in the equipment list;
     * nothing in this class sets it back to false.
     */
    var isBind = false

    var mBlueUnit: BlueUnit? = null

    /**
     * Device found by the scan and cleared on disconnect. The UUID choice, the parser branch and
     * the saved MAC and name all depend on its name and address.
     */
    private var bluetoothDevice: BluetoothDevice? = null

    /**
     * Becomes true when the permission helper reports ALLOW; connection, binding and startScan
     * bail out while it is false.
     */
    var isBluetoothEnable = false //手机蓝牙是否开启

    /**
     * Supplied by BlueUnit's service callback and used to get the list of discovered GATT
     * services.
     */
    private var mBluetoothLeService: BluetoothLeService? = null

    /**
     * User's bound equipment from the last list response; used to match the scanned device name to
     * a display name and image.
     */
    var equipmentList: List<UserEquipment>? = null

    /**
     * Reading-type options offered in showMyStyle; while this is still null a new reading only
     * shows a failure toast.
     */
    var sugarTypesListData: List<SugarTypes>? = null

    /**
     * Diabetes-type dictionary entries, loaded on first use; their string value is compared with
     * the integer diabetesType.
     */
    val modelList by lazy {
        getDictionaryChildrenByID("1422846879313563648")
    }

    /**
     * Runs the delayed restore of the device header in setBloodSugarTips.
     */
    var tipsHandler = Handler()

    /**
     * Handler given to BlueUnit and used to post the delayed meter write.
     */
    private var handler: Handler = Handler()

    /**
     * Reading type written into both the monitor record and its data.
     */
    var type = 1

    /**
     * When true, a disconnect does not restart the scan or close BlueUnit, though the connecting
     * state is still shown.
     */
    var isPause = false

    private var typeName: String? = null

    var addEmergencyContactDialog: AddEmergencyContactDialog? = null

    /**
     * Computed in initDataVB from the cached consent flag; continuePageFlow shows the consent
     * dialog only while this is true.
     */
    private var needAgreeConsent = false

    override fun viewModelClass(): Class<HomeHealthViewModel> {
        return HomeHealthViewModel::class.java
    }

    /**
     * needAgreeConsent must be set before the order-list response arrives, because that response
     * starts the prompt chain that ends in continuePageFlow.
     */
    override fun ActivityBloodsugarManagementBinding.initDataVB() {
        // 初始化弹窗
        needAgreeConsent = !ConsentSignCache.get(requireContext(), AccountHelper.userId, false)

        // initBlue runs first so mBlueUnit exists before anything touches the lazy gattHelper,
        // which captures mBlueUnit once; the two view-model requests answer through the observers
        // set up in observe.
        initBlue()
        mViewModel.getAppOrderList()
        mViewModel.getSugarTypes()
        initData22()
        initWebview()
        lifecycleScope.launch {
        }

    }

    /**
     * 初始化WebView
     */
    private fun initWebview() {
        // Builds the web URL from the H5 host plus a hash route, then adds the API host, bearer
        // token and user id as query parameters.
        val uriUtils = HttpUriUtils.parse(BaseApplication.getInstance().h5NetHost + "#/fingerBloodManage")
        uriUtils.putQuery("url", BaseApplication.getInstance().netHost)
        uriUtils.putQuery("token", "Bearer ${AccountHelper.token}")
        uriUtils.putQuery("userId", AccountHelper.userId)
        // The diabetesType parameter is added only when the pregnancy info and its type are both
        // present; later changes reach the page through updateWebviewDiabetesType instead of a new
        // URL.
        AccountHelper.pregnancyInfo?.let {
            it.diabetesType?.let { diabetesType ->
                uriUtils.putQuery("diabetesType", diabetesType.toString())
            }
        }
        val navigateBean = NavigateBean(
            path = uriUtils.urlString,
            hideNavigation = false
        )
        // The NavigateBean travels in the web fragment's arguments under the params key.
        webFragment = WebViewFragment().apply {
            arguments = Bundle().apply {
                putParcelable("params", navigateBean)
            }
        }

        // The child transaction is committed only while the fragment is attached;
        // commitAllowingStateLoss lets it go through even after state has been saved.
        if (isAdded) {
            childFragmentManager.beginTransaction()
                .replace(com.daltalix.fhrinstruments.R.id.webviewContainer, webFragment!!)
                .commitAllowingStateLoss()
        }
    }


    fun initData22() {
        // TYPE_NAME from the host activity's intent is forwarded as the task name to manual entry
        // and device selection. The glucose buffer is reset here, so this must run before any
        // meter data reaches getDate.
        typeName = requireActivity().intent.getStringExtra("TYPE_NAME")
        // 初始化血糖集合
        glucoseReadingRxList = java.util.ArrayList<com.daltalix.fhrinstruments.homehealth.bean.GlucoseInfo>()

        vb.tvHistory.setOnClickListener {
            BloodGlucoseHistoryActivity.start(requireContext())
        }

        // Both manual-entry buttons open the same route, passing the last saved value (0.0 when
        // nothing was stored yet) and the task name.
        vb.manualRecording.setOnClickListener {
            TrackHelper.onEvent(BloodSugarTrackValue.clickBloodSugarManualInput)
            KMPMainActivity.start(requireContext(), "route.BloodSugarManualRecord?latestValue=${MMKVTools.decode("bloodsugar_value", 0.0f)}&taskName=${typeName.orEmpty()}")

        }
        vb.tvManualAdd.setOnClickListener {
            TrackHelper.onEvent(BloodSugarTrackValue.clickBloodSugarManualInput)
            KMPMainActivity.start(requireContext(), "route.BloodSugarManualRecord?latestValue=${MMKVTools.decode("bloodsugar_value", 0.0f)}&taskName=${typeName.orEmpty()}")

        }

        // With Bluetooth not yet enabled the button re-runs the permission check; otherwise it
        // opens device management when a meter is bound and device selection when not.
        vb.llDeviceHeader.deviceBind.setOnClickListener {
            if (!isBluetoothEnable) {
                checkBluetooth()
            } else {
                if (isBind) {
                    MyDeviceActivity.start(requireContext(), 2)
                } else {
                    SelectDeviceActivity.start(requireContext(), 2, 1, typeName)
                }
            }
        }

        // Maps each status-view state to an action; a tap in the DISCONNECTED state does nothing.
        vb.bluetoothStatusView.onStateClick = { state ->
            when (state) {
                BluetoothStatusView.BluetoothState.UNBOUND_DEVICE -> {
                    SelectDeviceActivity.start(requireContext(), 2, 1, typeName)
                }
                BluetoothStatusView.BluetoothState.CONNECTED -> {
                    MyDeviceActivity.start(requireContext(), 2)
                }
                BluetoothStatusView.BluetoothState.CONNECTING -> {
                    MyDeviceActivity.start(requireContext(), 2)
                }
                BluetoothStatusView.BluetoothState.DISCONNECTED -> {
                }
                BluetoothStatusView.BluetoothState.BLUETOOTH_OFF -> {
                    checkBluetooth()
                }
            }
        }


        vb.bloodSugarText.setOnClickListener {
            showBloodSugarTypeDialog(true)
        }
        // Placeholder recommendation text until the home-page response arrives; the title resource
        // set first is replaced at once by the fixed text.
        vb.recommendations.title.setText(com.daltalix.common.R.string.blood_glucose_recommendations)
        vb.recommendations.title.text = "还没有您的血糖记录"
        vb.recommendations.description.text = "通过智能设备或手动输入您的血糖数据，看看健康顾问怎么说"
        vb.recommendations.tvMore.visibility = View.GONE
        vb.recommendations.tvMore.setOnClickListener {
            MonitorResultActivity.start(requireContext(), "", "", 0, null, true)
        }

        vb.recommendations.description.ellipsize = TextUtils.TruncateAt.END
        // Fired after the emergency-contact page syncs: closes the dialog created in
        // setEmergencyContact and resumes with the diabetes-type step.
        LiveEventBus.get<Boolean>("sync_emergency_status").observe(this) {
            addEmergencyContactDialog!!.dismiss()
            setBloodSugarDialog()
        }

        // Another screen can request a device search; this re-runs the Bluetooth check, which
        // starts scanning when a meter is bound.
        LiveEventBus.get<Boolean>("is_search_device").observe(this) {
            checkBluetooth()
        }
    }

    /**
     * Asks the helper to confirm permissions and adapter state. BLUEUNOPEN shows the turn-on
     * prompt, the GPS case does nothing here, and ALLOW marks Bluetooth usable, then either shows
     * the connecting state and scans for a bound meter or shows the unbound header. Results of
     * system permission or settings requests come back through onActivityResult, which calls this
     * again.
     */
    fun checkBluetooth() {
        //申请蓝牙权限
        LogCommon.d(">>>>", "申请蓝牙权限----")
        mBleHelp.blePermisionAllowIsOpen {
            when (it) {
                BluetoothNewScanHelper.AllowType.BLUEGPSUNOPEN -> {}
                BluetoothNewScanHelper.AllowType.BLUEUNOPEN -> {
                    unBluetooth()
                }
                BluetoothNewScanHelper.AllowType.ALLOW -> {
                    isBluetoothEnable = true
                    if (isBind) {
                        connection()
                        startScan()
                    } else {
                        unBinding()
                    }
                }
            }
        }

    }

    override fun observe() {
        super.observe()
        // Home-page data: a null response resets the card to the no-record state and stops there,
        // leaving the gauge and time untouched.
        mViewModel.monitorDetailData.observe(this) {
            vb.apply {
                if (it == null) {
                    vb.recommendations.title.text = "还没有您的血糖记录"
                    vb.recommendations.tvMore.visibility = View.GONE
                    return@observe
                }
                LogCommon.e("getSugarHomePageData", it.monitorResults)
                monitorResults.text = it.monitorResults
                vb.type.text = it.typeRemark

                // A blank color string skips coloring; a color that Color.parseColor rejects is
                // logged and the direction view keeps its previous colors.
                val trimmedColor = it.color?.trim()
                if (trimmedColor != "") {
                    it.color?.let { color ->
                        try {
                            val colorInt = Color.parseColor(color)
                            vb.bloodSugarDirectionView.setColors(colorInt)
                        } catch (e: Exception) {
                            TimLog.e("direct view color error: ${e.message}")
                        }
                    }
                }

                if (!TextUtils.isEmpty(it.description)) {
                    vb.recommendations.title.text = "血糖建议"
                    // Measuring is posted so the TextView has been laid out and measuredWidth is
                    // set. A StaticLayout at that width counts the lines the full description
                    // needs: 3 or more lines shows the more link, 2 or fewer hides it.
                    vb.recommendations.description.post {
                        val validMaxWidth = vb.recommendations.description.measuredWidth // 固定最大宽度
                        vb.recommendations.description.text = it.description

                        val layout = StaticLayout.Builder.obtain(
                            it.description ?: "",
                            0,
                            it.description?.length ?: 0,
                            vb.recommendations.description.paint,
                            validMaxWidth
                        ).build()
                        if (layout.lineCount > 2) {
                            vb.recommendations.tvMore.visibility = View.VISIBLE
                        } else {
                            vb.recommendations.tvMore.visibility = View.GONE
                        }
                        LogCommon.e("recommendations", "" + validMaxWidth)

                    }
                } else {
                    vb.recommendations.title.text = "血糖建议"
                    vb.recommendations.tvMore.visibility = View.GONE
                    vb.recommendations.description.text = "暂无建议"
                }
                // The value is stored for the manual-entry route's latestValue before the gauge is
                // updated.
                jaundiceHomePageValue = it.value.toFloat()
                MMKVTools.encode("bloodsugar_value", jaundiceHomePageValue!!)

                bloodSugarDirectionView.setSugerValue(it.value.toFloat())
                // Without a record time the previous time text stays; a time that does not parse
                // as a number is shown as 0 ms.
                if (it.recordTime == null) return@observe
                tvTime.text = Tools.getTimeByMillionMD(it.recordTime?.toLongOrNull() ?: 0L)
            }
        }

        // 我的订单
        mViewModel.getAppOrderListLiveData.observe(this) {
            // An empty or absent order list goes straight to the diabetes-type step; otherwise the
            // emergency-contact step runs first, but only while the window's decor view is
            // visible.
            if (it?.list == null || it.list?.isNullOrEmpty() == true) {
                setBloodSugarDialog()
            } else {
                val decorView = requireActivity().window.decorView
                val isDialogShowing = decorView.visibility == View.VISIBLE
                if (isDialogShowing) {
                    setEmergencyContact()
                }
            }
        }

        // 所有绑定的设备列表
        mViewModel.equipmentListLiveData.observe(this) {
            // Each equipment-list response re-evaluates binding, which can start a connection and
            // a scan.
            equipmentList = it?.list
            setBindStatus(equipmentList)
        }

        mViewModel.sugarTypesList.observe(this) {
            sugarTypesListData = it
        }

        mViewModel.updatePregnantByUserIdLiveData.observe(this) {
            TimLog.i("updatePregnantByUserIdLiveData $it")
            // it.second is the new diabetes type. It is written into the cached pregnancy info
            // before setBloodSugarType and setBloodSugarTips run, because both read
            // AccountHelper.pregnancyInfo rather than this value.
            val diabetesType = it.second
            AccountHelper.pregnancyInfo?.apply {
                this.diabetesType = diabetesType
            }.also { info ->
                AccountHelper.setPregnancyInfo(info!!)
            }
            // A first-time choice continues to permission(); an edit started from the label does
            // not.
            if (!isEditBloodSugar) {
                permission()
            }
            setBloodSugarType()
            setBloodSugarTips()
            diabetesType?.let { type ->
                updateWebviewDiabetesType(type)
            }
        }

        mViewModel.closeLiveData.observe(this) {
            toast("保存成功")
            // The report route uses the saved monitor id; when the response carries no monitor id
            // the route is built without one.
            val monitorId = if (it != null && it.monitorData != null && it.monitorData?.monitorId != null) {
                it.monitorData?.monitorId
            } else {
                ""
            }
            KMPMainActivity.start(requireContext(), "route.BloodSugarReportDetail/${monitorId}?shouldHideChatCell=false&requestSyncData=false")
        }

        // The server's repeat message is shown as a timed prompt; confirming resends
        // saveMonitorData.
        mViewModel.repeatLiveData.observe(this) {
            showRepeatDialog(it!!)
        }

    }

    /**
     * 更新WebView糖尿病类型
     */
    private fun updateWebviewDiabetesType(diabetesType: Int) {
        // Calls the page's getAppDiabetesType function with the type as a quoted string; nothing
        // runs when the web fragment or its view is absent, and script errors are only logged.
        try {
            webFragment?.binding?.webView?.evaluateJavascript("getAppDiabetesType('$diabetesType')", null)
        } catch (e: Exception) {
            TimLog.e("updateWebviewDiabetesType error: ${e.message}")
        }
    }

    /**
     * A null or empty list means no meter. Otherwise the list is walked in order: each entry that
     * is not a blood-sugar meter sets the unbound header, and the first blood-sugar meter marks
     * isBind, shows the connecting state, runs checkBluetooth and ends the walk. For example, a
     * list of another device then a meter shows unbound and then connecting; a list with only the
     * other device ends unbound.
     */
    fun setBindStatus(list: List<UserEquipment>?) {
        // 未绑定过仪器
        if (list.isNullOrEmpty()) {
            unBinding()
            return
        } else {
            for (it in list) {
                // 绑定过血糖仪
                if (it.type == DevicesTypes.BLOODSUGAR2.deviceType) {
                    isBind = true
                    connection()
                    checkBluetooth()
                    break
                } else {
                    unBinding()
                }
            }
        }
    }

    /**
     * 设置紧急联系人
     */
    fun setEmergencyContact() {
        // The contact prompt is a candidate only when name, mobile or relation is missing, and
        // AddEmergencyContactDialog.needShowGuide decides whether it is actually shown; every
        // other path goes directly to continuePageFlow.
        if (AccountHelper.pregnancyInfo?.emergencyContact.isNullOrEmpty() ||
            AccountHelper.pregnancyInfo?.contactMobile.isNullOrEmpty() ||
            AccountHelper.pregnancyInfo?.realRelation.isNullOrEmpty()
        ) {
            if (AddEmergencyContactDialog.needShowGuide()) {
                addEmergencyContactDialog = AddEmergencyContactDialog()
                addEmergencyContactDialog?.setOnEmergencyContactDialogs(object :
                    AddEmergencyContactDialog.OnEmergencyContactDialog {
                    // Filling in the contact does not continue the flow here; the
                    // sync_emergency_status event registered in initData22 does that.
                    override fun fillEmergencyContact() {
                        EmergencyContactActivity.start(requireContext(), AccountHelper.pregnancyInfo, 0, 0, true)
                    }

                    override fun cannel() {
                        continuePageFlow()
                    }
                })
                addEmergencyContactDialog?.show(childFragmentManager, "dddEmergencyContactDialog")
            } else {
                continuePageFlow()
            }
        } else {
            continuePageFlow()
        }
    }

    /**
     * 继续后续流程：血糖类型弹窗 + 合约同意弹窗
     */
    private fun continuePageFlow() {
        // Runs the diabetes-type step, then the consent dialog when needAgreeConsent was set in
        // initDataVB.
        TimLog.i("set emergency contact")
        setBloodSugarDialog()
        if (needAgreeConsent) {
            showConsentAgree()
        }
    }

    /**
     * 显示知情同意弹窗
     */
    private fun showConsentAgree() {
        (requireContext() as? AppCompatActivity)?.supportFragmentManager?.let {
            // Not cancelable: refusing finishes the host activity, agreeing saves a consent record
            // through the view model. The dialog appears only when the context is an
            // AppCompatActivity.
            ConsentAgreeDialog()
                .setTitle("健康管理服务知情同意书")
                .isCancelable(false)
                .setLeftBtn("不同意") {
                    requireActivity().finish()
                }
                .setRightBtn("同意") {
                    ConsentHelper.saveConsentRecord(mViewModel, AccountHelper.userInfo.value?.mobile, ConsentRecordSource.MONITOR, AccountHelper.userId, AccountHelper.userInfo.value?.chineseName)
                }
                .setUrlClick {
                    BaseProxyHolder.get().jumputils(requireContext(), "angeldoctor://CSConsentAgree")
                }
                .show(it, "MessageDialog")
        }
    }

    /**
     * 设置血糖弹窗
     */
    fun setBloodSugarDialog() {
        // Pregnancy info present but with no diabetes type opens the mandatory type dialog, whose
        // close button finishes the activity. Otherwise, including when there is no pregnancy info
        // at all, the label is refreshed and permission() runs.
        val pregnancyInfo = AccountHelper.pregnancyInfo
        if (pregnancyInfo != null && pregnancyInfo.diabetesType == null) {
            showBloodSugarTypeDialog(false)
        } else {
            setBloodSugarType()
            permission()
        }

    }

    /**
     * 设置血糖状态
     */
    fun setBloodSugarType() {
        TimLog.i("setBloodSugarType")
        val pregnancyInfo = AccountHelper.pregnancyInfo
        if (pregnancyInfo?.diabetesType == null) {
            vb.bloodSugarText.visibility = View.GONE
        } else {
            // Dictionary values are strings, so the integer type is converted before lookup: type
            // 2 matches an entry whose value is "2". A type with no matching entry leaves the
            // label blank, and the sugar-type list is requested again on each call.
            val diabetesTypeMap = modelList?.associate { it.value to it.name }
            vb.bloodSugarText.text = diabetesTypeMap?.get(pregnancyInfo.diabetesType!!.toString()) ?: ""
        }

        mViewModel.getSugarTypes()

    }

    /**
     * isEditBloodSugar is both stored in the field and captured by the listeners: false makes the
     * dialog non-cancelable and turns its close button into finishing the activity.
     */
    fun showBloodSugarTypeDialog(isEditBloodSugar: Boolean, selectedType: String = "") {
        this.isEditBloodSugar = isEditBloodSugar
        val dialog = BloodSugarDiabetesTypeDialog(requireContext(), selectedType)
        dialog.clickListener = View.OnClickListener {
            dialog.dismiss()
            if (isEditBloodSugar.not()) {
                requireActivity().finish()
            }
        }
        // The chosen entry's value is parsed to Int; a value that does not parse is only printed
        // and no request is sent. The result arrives in updatePregnantByUserIdLiveData.
        dialog.bloodSugarTypeClick = BloodSugarTypeClick {
            dialog.dismiss()
            val currentBloodSugarType = it.value
            try {
                mViewModel.updatePregnantByUserId(currentBloodSugarType.toInt())
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        dialog.setCancelable(isEditBloodSugar)
        dialog.show(childFragmentManager, "bloodSugarTypeDialog")
    }

    private fun setBloodSugarTips() {
        if (AccountHelper.pregnancyInfo?.diabetesType == null) {
            vb.changeBloodSugarTips.visibility = View.GONE
        } else {
            modelList?.let {
                val diabetesType = AccountHelper.pregnancyInfo?.diabetesType ?: return

                // For every dictionary entry checked, the device header is hidden and the tip
                // shown; when the entry's value equals the current type the tip text is built and
                // the loop ends. An entry whose value is not an integer throws inside the try and
                // the loop moves on.
                for (data in it) {
                    try {
                        vb.llDeviceHeader.llDeviceHeader.visibility = View.GONE
                        vb.changeBloodSugarTips.visibility = View.VISIBLE
                        val currentBloodSugarType = data.value

                        if (Integer.parseInt(currentBloodSugarType) == diabetesType) {
                            val str = "当前您选择的血糖状态是【${data.name}】对应的血糖标准值会改动,请知悉。"
                            val stringBuilder = SpannableStringBuilder(str)
                            // Colors from index 11 up to, but not including, 12 plus the name
                            // length, which covers the opening bracket and the type name; for a
                            // two-character name that is indices 11 to 13.
                            stringBuilder.setSpan(
                                ForegroundColorSpan(Color.parseColor("#FF406F")),
                                11,
                                12 + data.name.length,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                            vb.changeBloodSugarTips.movementMethod = LinkMovementMethod.getInstance()
                            vb.changeBloodSugarTips.text = stringBuilder
                            // After 4000 ms the header returns and the tip hides, unless the
                            // activity is null or already destroyed by then.
                            tipsHandler.postDelayed({
                                if (activity?.isDestroyed != false) return@postDelayed
                                vb.llDeviceHeader.llDeviceHeader.visibility = View.VISIBLE
                                vb.changeBloodSugarTips.visibility = View.GONE
                            }, 4000)
                            break
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    /**
     * Unbound state: hides the device name, help and progress, labels the button for binding and
     * shows the unbound icon in the status view.
     */
    fun unBinding() {
        vb.llDeviceHeader.apply {
            deviceName.visibility = View.GONE
            deviceHelp.visibility = View.GONE
            deviceBind.setText(com.daltalix.common.R.string.debinding)
            deviceNow.text = "您尚未绑定血糖仪设备"
            pbBle.visibility = View.GONE
        }
        vb.bluetoothStatusView.setState(
            BluetoothStatusView.BluetoothState.UNBOUND_DEVICE,
            unboundIconRes = com.daltalix.common.R.mipmap.ic_ble_device_blood_sugar_default
        )
    }

    /**
     * Connecting state, shown while scanning or after a disconnect; with Bluetooth not enabled the
     * turn-on prompt is shown instead.
     */
    fun connection() {
        if (!isBluetoothEnable) {
            unBluetooth()
            return
        }
        vb.llDeviceHeader.apply {
            deviceBind.setText(com.daltalix.common.R.string.manager)
            deviceName.setTextColor(getColorExt(com.daltalix.common.R.color.textback))
            deviceName.visibility = View.VISIBLE
            deviceHelp.visibility = View.VISIBLE
            deviceHelp.text = "寻找设备中，设备需开机"
            deviceHelp.setTextColor(getColorExt(com.daltalix.common.R.color.text_content))
            deviceNow.text = ""
            pbBle.visibility = View.VISIBLE
        }
        vb.bluetoothStatusView.setState(
            BluetoothStatusView.BluetoothState.CONNECTING,
            unboundIconRes = com.daltalix.common.R.mipmap.ic_ble_device_blood_sugar_default
        )
    }

    /**
     * Bound state for the connected device. The header first shows the Bluetooth name; then each
     * equipment entry with the same bluetoothName replaces it with the stored name and image, so
     * with several matches the last one wins.
     */
    fun binding() {
        if (!isBluetoothEnable) {
            unBluetooth()
            return
        }
        vb.llDeviceHeader.apply {
            deviceName.text = bluetoothDevice?.name ?: ""
            deviceName.setTextColor(getColorExt(com.daltalix.common.R.color.textback))
            deviceName.visibility = View.VISIBLE
            deviceHelp.visibility = View.VISIBLE
            deviceBind.text = "管理"
            deviceNow.text = "已绑定，"
            deviceNow.setTextColor(getColorExt(com.daltalix.common.R.color.color_FF406F))
            deviceHelp.text = "请按照说明书测量"
            deviceHelp.setTextColor(getColorExt(com.daltalix.common.R.color.text_content))

            pbBle.visibility = View.GONE
        }

        vb.bluetoothStatusView.setState(
            state = BluetoothStatusView.BluetoothState.CONNECTED,
            deviceName = bluetoothDevice?.name
        )

        equipmentList?.forEach {
            if (it.bluetoothName == bluetoothDevice?.name) {
                vb.llDeviceHeader.deviceName.text = it.name
                TimLog.i("connected device img: ${it.imgUrl}")
                vb.bluetoothStatusView.setState(
                    state = BluetoothStatusView.BluetoothState.CONNECTED,
                    deviceName = it.name,
                    deviceIconUrl = it.imgUrl
                )
            } else {
                TimLog.i("userEquipment.bluetoothName: ${it.bluetoothName} bluetoothDevice?.name: ${bluetoothDevice?.name}")
            }
        }
    }

    /**
     * Prompts the user to turn Bluetooth on by changing only the header; the status view keeps its
     * current state.
     */
    fun unBluetooth() {
        vb.llDeviceHeader.apply {
            deviceName.visibility = View.GONE
            deviceHelp.visibility = View.GONE
            deviceNow.text = "请开启手机蓝牙连接XXX"
            deviceBind.text = "去开启"
            pbBle.visibility = View.GONE
        }
    }

    /**
     * Created on first access with whatever mBlueUnit holds at that moment, so initBlue must have
     * run before any GATT event or meter step uses it.
     */
    private val gattHelper by lazy { GattHelper(mBlueUnit) }
    /**
     * Posted one second after the write-type meter step; it logs the first array and writes only
     * data2 through gattHelper.
     */
    var runnable = Runnable {
        var data = byteArrayOf(0x01, 0x01)
        LogCommon.e("bytesToHexString", ByteUnit.bytesToHexString(data))
        var data2 = byteArrayOf(0x01, 0x06)
        gattHelper.writeValue(data2)
    }
    /**
     * Buffer for meter readings: getDate appends one entry per reading notification, the context
     * notification updates the newest entry, and the finishing notification reports the first
     * entry and clears the buffer.
     */
    private var glucoseReadingRxList: MutableList<GlucoseInfo>? = null

    /**
     * 初始化蓝牙的配置
     */
    fun initBlue() {
        // BlueUnit gets the activity, the shared handler and the broadcast flag; this fragment's
        // receiver is registered on it, and the service callback stores the BluetoothLeService for
        // later GATT lookups.
        mBlueUnit = BlueUnit(requireActivity() as Context, handler, hasBroadcastDevice())
        mBlueUnit!!.setUuid(getServiceUUID())
        mBlueUnit!!.registerReceiver(broadCastReceiver)
        mBlueUnit!!.setmLeServiceCallBack { bluetoothLeService -> mBluetoothLeService = bluetoothLeService }
    }

    fun hasBroadcastDevice(): Boolean {
        return false
    }

    fun permission() {

    }

    /**
     * Teardown is wrapped so a failure while stopping scans, unregistering or stopping the service
     * is only logged and super.onDestroy still runs.
     */
    override fun onDestroy() {
        try {
            stopScan()
            LogCommon.d("onDestroy() mBlueUnit:" + mBlueUnit)
            if (null != mBlueUnit) {
                mBlueUnit!!.stopLeScan()
                mBlueUnit!!.unRegisterReceiver(broadCastReceiver)
                mBlueUnit!!.stopService()
            }
        } catch (e: Exception) {
            TimLog.e("onDestroy() error: ${e.message}")
        }
        super.onDestroy()
    }

    /**
     * 启动蓝牙服务
     */
    protected fun startService() {
        // Starts the connection only when a device with an address was found, passing the
        // characteristic UUID chosen from its name.
        if (mBlueUnit != null) {
            LogCommon.e(">>>", "startService----" + bluetoothDevice?.name)
            if (bluetoothDevice?.address != null)
                mBlueUnit?.startService(getUUID(), bluetoothDevice?.address)
        }
    }

    /**
     * 获取需要连接设备的UUID
     */
    fun getUUID(): String {
        // Chooses the characteristic UUID from the device name, testing exact names before
        // substrings; it pairs with getServiceUUID, which applies the same tests in the same
        // order.
        return if (bluetoothDevice == null) "" else if ("Fmd Blood Sugar" == bluetoothDevice!!.name) {
            "0000fca1-0000-1000-8000-00805f9b34fb"
        } else if ("ClinkBlood" == bluetoothDevice!!.name) {
            "0000fca1-0000-1000-8000-00805f9b34fb"
        } else if ("Sinocare" == bluetoothDevice!!.name) {
            "0000ffe1-0000-1000-8000-00805f9b34fb"
        } else if (bluetoothDevice!!.name.contains("Contour")) {
            "00002a18-0000-1000-8000-00805f9b34fb"
        } else if (bluetoothDevice!!.name.contains("meter")) {
            "00002a18-0000-1000-8000-00805f9b34fb"
        } else {
            ""
        }
    }

    /**
     * Dispatches on the broadcast action. Devices whose name contains meter go through the queued
     * configuration, each data, read, write or notify event advancing it one step; other devices
     * use a single doServiceDiscovered call and move to the bound state on connection.
     */
    private val mGattUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            LogCommon.d(TAG, "action>>>: $action")
            if ("JUMPER_ACTION_GATT_SERVICES_DISCOVERED" == action) {
                if (mBluetoothLeService != null) {
                    // On service discovery a meter-named device reloads the config queue and runs
                    // its first step.
                    if (bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice!!.name) && bluetoothDevice!!.name.contains(
                            "meter"
                        )
                    ) {
                        LogCommon.e("setMeterConfig>>>1", "1")
                        setMeterUuid()
                        setMeterConfig()
                    } else if (null != mBluetoothLeService) {
                        if (null != gattHelper) {
                            // Other devices enable the characteristic chosen by getUUID inside the
                            // service chosen by getServiceUUID.
                            gattHelper.doServiceDiscovered(
                                if (mBluetoothLeService == null) null else mBluetoothLeService!!.supportedGattServices,
                                getServiceUUID(),
                                getUUID(),
                                true
                            )
                        }
                    }
                }
            } else if ("JUMPER_ACTION_DATA_AVAILABLE" == action) {
                // For meter devices every incoming data packet also advances the config queue
                // before it is parsed.
                if (bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice!!.name) && bluetoothDevice!!.name.contains(
                        "meter"
                    )
                ) {
                    LogCommon.e("setMeterConfig>>>2", "2")
                    setMeterConfig()
                }
                // The payload and its source characteristic UUID travel as extras; the UUID
                // selects the branch in getDate.
                val data = intent.extras!!.getByteArray("data")
                val uuid = intent.extras!!.getString("uuid")
                LogCommon.e("ACTION_DATA_AVAILABLE", uuid)
                if (data != null) {
                    LogCommon.e("BluetoothLeService", ByteUnit.bytesToHexString(data))
                    setParsingData(data, uuid!!)
                }
            } else if ("JUMPER_ACTION_GATT_DISCONNECTED" == action) {
                LogCommon.e(TAG, ">>>>>ACTION_GATT_DISCONNECTED")
                // Both disconnect actions clear the device so a new scan result can set it,
                // restart scanning and close BlueUnit unless paused, then show the connecting
                // state; a disconnect with no current device is ignored.
                if (bluetoothDevice != null) {
                    bluetoothDevice = null
                    if (!isPause) {
                        startScan()
                        mBlueUnit!!.close()
                    }
                    connection()
                }
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED == action) {
                LogCommon.e(TAG, ">>>>>ACTION_GATT_DISCONNECTED")
                if (bluetoothDevice != null) {
                    bluetoothDevice = null
                    if (!isPause) {
                        startScan()
                        mBlueUnit!!.close()
                    }
                    connection()
                }
            } else if ("JUMPER_ACTION_GATT_CONNECTED" == action) {
                // Non-meter devices count as bound on connection; meter devices wait for the
                // notify-success event.
                if (bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice!!.name)) {
                    if (bluetoothDevice == null || bluetoothDevice!!.name == null || !bluetoothDevice!!.name
                            .contains("meter")
                    ) binding()
                }
            } else if ("JUMPER_ACTION_CHARACTERISTIC_READ" == action) {
                // Read, write and notify success each pull the next queued meter step; notify
                // success also shows the bound state.
                if (bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice!!.name) &&
                    bluetoothDevice!!.name.contains("meter")
                ) {
                    LogCommon.e("setMeterConfig>>>3", "3")
                    setMeterConfig()
                }
            } else if ("JUMPER_ACTION_GATT_WRITE_SUCCESS" == action) {
                if (bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice!!.name) &&
                    bluetoothDevice!!.name.contains("meter")
                ) {
                    LogCommon.e("setMeterConfig>>>4", "4")
                    setMeterConfig()
                }
            } else if ("JUMPER_ACTION_GATT_NOTIFY_SUCCESS" == action) {
                if (bluetoothDevice != null && !TextUtils.isEmpty(bluetoothDevice!!.name) &&
                    bluetoothDevice!!.name.contains("meter")
                ) {
                    LogCommon.e("setMeterConfig>>>5", "5")
                    setMeterConfig()
                    binding()
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == action) {
                // Pairing finished or cancelled both start the service; pairing in progress only
                // logs.
                val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR)
                LogCommon.d("Bluetooth>>>", "bondState: $bondState")
                when (bondState) {
                    BluetoothDevice.BOND_BONDED -> {
                        LogCommon.d("Bluetooth>>>", "设备已配对: " + bluetoothDevice?.name)
                        startService()
                    }
                    BluetoothDevice.BOND_BONDING -> {
                        LogCommon.d("Bluetooth>>>", "配对中: " + bluetoothDevice?.name)
                    }
                    BluetoothDevice.BOND_NONE -> {
                        LogCommon.d("Bluetooth>>>", "配对已取消: " + bluetoothDevice?.name)
                        startService()
                    }
                }
            }
        }
    }

    /**
     * The receiver handed to BlueUnit for registration and removal; it returns the same object
     * each time, so the one unregistered in onDestroy is the one registered in initBlue.
     */
    val broadCastReceiver: BroadcastReceiver
        get() = mGattUpdateReceiver

    /**
     * 依次取出队列中的配置并写入设备
     */
    fun setMeterConfig() {
        // Takes one step from the head of meterUuidList and returns when the queue is empty. A
        // step that waits for the device (types 1 and 3 when their call returns true) returns and
        // relies on a later broadcast to call this again; a step that does not wait (types 2 and
        // 4, or types 1 and 3 when the call fails) calls this again at once, so recursion depth is
        // at most the queue length.
        val meterUuid = meterUuidList.poll() ?: return
        LogCommon.e("MeterUuid>>>", meterUuid.serviceUuid + " type: " + meterUuid.type)
        if (meterUuid.characterUuid != null) {
            // A step carries either a characteristic UUID or a write UUID; whichever is present is
            // loaded into gattHelper before discovery.
            gattHelper.setConfig(meterUuid.serviceUuid, meterUuid.characterUuid)
        } else if (meterUuid.wterUuid != null) {
            gattHelper.setConfigs(meterUuid.serviceUuid, meterUuid.wterUuid)
        }
        gattHelper.setOnDisConverNotifyAndWrite(
            BloodsugarMeterConfigCallback()
        )
        // Type 1 looks up the configured characteristic among the discovered services and calls
        // notifyValue on it.
        if (meterUuid.type == 1) {
            gattHelper.doServiceDiscovered(
                if (mBluetoothLeService == null) null else mBluetoothLeService!!.supportedGattServices,
                false
            )
            if (null != gattHelper.notifyGattCharacteristic && gattHelper.notifyValue()) {
                return
            } else {
                // Read failed or characteristic is null, move to next config
                LogCommon.e(
                    TAG, "Read characteristic failed or characteristic is null for: " + meterUuid.characterUuid +
                    ". Proceeding to next config."
                )
                setMeterConfig() // Recursive call to process the next item
                return
            }
        } else if (meterUuid.type == 2) {
            // Type 2 enables notifications and moves straight on without waiting.
            gattHelper.doServiceDiscovereds(if (mBluetoothLeService == null) null else mBluetoothLeService!!.supportedGattServices)
            gattHelper.setCharacteristicNotifications()
            setMeterConfig()
            return
        } else if (meterUuid.type == 3) {
            // Type 3 writes the descriptor and, when that succeeds, waits for the write-success
            // broadcast.
            gattHelper.doServiceDiscovereds(if (mBluetoothLeService == null) null else mBluetoothLeService!!.supportedGattServices)
            if (null != gattHelper.notifyGattCharacteristic && gattHelper.setWriteDescriptor()) {
                return
            } else {
                // Write failed or characteristic is null, move to next config
                LogCommon.e(
                    TAG, "Write descriptor failed or characteristic is null for: " + meterUuid.characterUuid +
                    ". Proceeding to next config."
                )
                setMeterConfig() // Recursive call to process the next item
                return
            }
        } else if (meterUuid.type == 4) {
            // Type 4 schedules runnable one second later and continues with the next step.
            gattHelper.doServiceDiscovered(
                if (mBluetoothLeService == null) null else mBluetoothLeService!!.supportedGattServices,
                false
            )
            handler.postDelayed(runnable, 1000)
            setMeterConfig()
            return
        }
    }

    /**
     * FIFO queue of meter setup steps; broadcast callbacks and setMeterConfig poll it.
     */
    var meterUuidList = java.util.concurrent.ConcurrentLinkedQueue<MeterUuid>()

    /**
     * Rebuilds the ten-step sequence in order; clearing first keeps a partly consumed earlier run
     * from mixing in. Traced through setMeterConfig: steps 1 and 2 each wait for a broadcast, step
     * 3 enables notifications and runs step 4, which waits on its write; step 5 waits, step 6 runs
     * into step 7, which waits; step 8 runs into step 9, which posts the delayed write and runs
     * step 10, after which the queue is empty.
     */
    fun setMeterUuid() {
        meterUuidList.clear() // Clear existing items if the list is reused

        // Item 1
        val meterUuid1 = MeterUuid()
        meterUuid1.serviceUuid = "0000180a-0000-1000-8000-00805f9b34fb"
        meterUuid1.characterUuid = "00002a29-0000-1000-8000-00805f9b34fb"
        meterUuid1.type = 1
        meterUuidList.add(meterUuid1)

        // Item 2
        val meterUuid2 = MeterUuid()
        meterUuid2.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid2.characterUuid = "00002a08-0000-1000-8000-00805f9b34fb"
        meterUuid2.type = 1
        meterUuidList.add(meterUuid2)

        // Item 3
        val meterUuid3 = MeterUuid()
        meterUuid3.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid3.characterUuid = "00002a18-0000-1000-8000-00805f9b34fb"
        meterUuid3.type = 2
        meterUuidList.add(meterUuid3)

        // Item 4
        val meterUuid4 = MeterUuid()
        meterUuid4.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid4.characterUuid = "00002a18-0000-1000-8000-00805f9b34fb"
        meterUuid4.type = 3
        meterUuidList.add(meterUuid4)

        // Item 5
        val meterUuid5 = MeterUuid()
        meterUuid5.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid5.characterUuid = "00002a34-0000-1000-8000-00805f9b34fb"
        meterUuid5.type = 3
        meterUuidList.add(meterUuid5)

        // Item 6
        val meterUuid6 = MeterUuid()
        meterUuid6.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid6.characterUuid = "00002a34-0000-1000-8000-00805f9b34fb"
        meterUuid6.type = 2
        meterUuidList.add(meterUuid6)

        // Item 7
        val meterUuid7 = MeterUuid()
        meterUuid7.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid7.characterUuid = "00002a52-0000-1000-8000-00805f9b34fb"
        meterUuid7.type = 3
        meterUuidList.add(meterUuid7)

        // Item 8
        val meterUuid8 = MeterUuid()
        meterUuid8.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid8.characterUuid = "00002a52-0000-1000-8000-00805f9b34fb"
        meterUuid8.type = 2
        meterUuidList.add(meterUuid8)

        // Item 9
        val meterUuid9 = MeterUuid()
        meterUuid9.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid9.wterUuid = "00002a52-0000-1000-8000-00805f9b34fb"
        meterUuid9.type = 4
        meterUuidList.add(meterUuid9)

        // Item 10
        val meterUuid10 = MeterUuid()
        meterUuid10.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid10.characterUuid = "00002a18-0000-1000-8000-00805f9b34fb"
        meterUuid10.type = 2
        meterUuidList.add(meterUuid10)
    }

    /**
     * Holds the reading list handed over when the finishing notification arrives.
     */
    private val connectResult = ConnectResult()
    /**
     * Last decoded reading; showMyStyle's item click saves this field, so a reading that arrives
     * while the dialog is open changes what is saved.
     */
    var sugarValue: Float = 0f
    /**
     * 解析的数据
     *
     * @param data
     */
    fun setParsingData(data: ByteArray, uuid: String) {
        // Chooses a decoder by device name; a missing device or a short packet throws into the
        // catch and the packet is dropped.
        try {
            if ("Fmd Blood Sugar" == bluetoothDevice!!.name || "ClinkBlood" == bluetoothDevice!!.name) {
                // Packets where byte 5 equals byte 7, or byte 4 is 0x55, are skipped.
                if (data[5] == data[7] || data[4] == 0x55.toByte()) return
                // Big-endian value from bytes 4 (high) and 5 (low), divided by 18 and rounded
                // half-up to one decimal: 0x00, 0xB4 gives 180 / 18 = 10.0, and 0x00, 0x7E gives
                // 126 / 18 = 7.0.
                val sugerValue_ = 1.0 * ((data[5].toInt() and 0xFF) + ((data[4].toInt() and 0xFF) shl 8)) / 18
                sugarValue = BigDecimal(sugerValue_.toFloat().toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
                LogCommon.e("sugerValue", "" + sugarValue)
                vb.bloodSugarDirectionView.setSugerValue(sugarValue)

                showMyStyle()
            } else if ("Sinocare" == bluetoothDevice!!.name && data.size == 17) {
                // Only 17-byte packets: bytes 11 (high) and 12 (low) divided by 10, so 0x00, 0x5A
                // gives 90 / 10 = 9.0.
                val sugerValue_ = (((data[11].toInt() and 0xFF) shl 8) + (data[12].toInt() and 0xFF)) * 1.0 / 10
                sugarValue = BigDecimal(sugerValue_.toFloat().toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()
                LogCommon.e("sugerValue", "" + sugarValue)
                vb.bloodSugarDirectionView.setSugerValue(sugarValue)
                showMyStyle()
            } else if (bluetoothDevice!!.name.contains("Contour") && data.size == 15) {
                LogCommon.e("CONTOUR_NAME", data.size.toString())
                LogCommon.e("CONTOUR_NAME", "data[12]:" + data[12].toInt())
                LogCommon.e("CONTOUR_NAME", "data[12]& 0xFF:" + (data[12].toInt() and 0xFF))
                // Only 15-byte packets: byte 12 read unsigned and divided by 10, so 0x5A gives
                // 9.0; rounding is applied only to the displayed copy.
                sugarValue = (data[12].toInt() and 0xFF).toFloat() / 10
                val sugerValue_BigDecimal = BigDecimal(sugarValue.toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP).toFloat()

                vb.bloodSugarDirectionView.setSugerValue(sugerValue_BigDecimal)
                showMyStyle()
            } else if (bluetoothDevice!!.name.contains("meter")) {
                // Meter-named devices send several characteristics; getDate buffers and combines
                // them.
                getDate(data, uuid)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Asks which reading type the value belongs to, then saves it; timeStamp is passed only for
     * meter readings.
     */
    private fun showMyStyle(timeStamp: String? = null) {
        if (sugarTypesListData == null) {
            toast("获取血糖类型失败")
            return
        }
        val view =
            LayoutInflater.from(requireContext()).inflate(R.layout.blood_sugar_select_dialog, null)
        val saveDialog = AlertDialog.Builder(requireContext()).setView(view)
        val alertDialog = saveDialog.create()
        alertDialog.show()
        val recyclerView = alertDialog.findViewById<RecyclerView>(R.id.recyclerView)
        // Types whose configStatus is 0 are left out; a null configStatus keeps the entry.
        val newSugarTypes = ArrayList<SugarTypes>()
        sugarTypesListData?.forEach {
            if (it.configStatus != null && it.configStatus?.toInt() == 0) {
                LogCommon.e("showMyStyle", "不显示该条血糖")
            } else {
                newSugarTypes.add(it)
            }
        }
        val adapter = object : CommonAdapter<SugarTypes>(requireContext(), R.layout.blood_sugar_select_dialog_item, newSugarTypes) {
            override fun convert(holder: ViewHolder, t: SugarTypes, position: Int) {
                holder.itemView.setOnClickListener {
                    sugarName = newSugarTypes[position].name
                    // submitTimes is the position in the filtered list plus one, so tapping the
                    // second shown entry gives 2 even when hidden types came before it.
                    saveOrUpdateMonitorData(sugarValue.toString().toDouble(), position + 1, timeStamp)
                    alertDialog.dismiss()
                    setBloodSugarType()
                }
            }
        }
        // Three columns with a transparent 10 dp decoration.
        val manager = GridLayoutManager(requireContext(), 3)
        recyclerView!!.layoutManager = manager
        recyclerView.addItemDecoration(
            ItemDecorationPowerful(
                2, getColorExt(com.daltalix.common.R.color.color_00000000), Tools.dp2px(requireContext(), 10f)
            )
        )

        recyclerView.adapter = adapter
        // Transparent window background and a width of four fifths of the screen: a screen 1080 px
        // wide gives 864.
        val window = alertDialog.window!!
        window.setBackgroundDrawable(ColorDrawable(0x00000000))
        val attributes = window.attributes
        val displayMetrics = resources.displayMetrics
        val width = displayMetrics.widthPixels
        attributes.width = width * 4 / 5
        window.attributes = attributes
    }

    /**
     * 解析获取的数据
     *
     * @param data 拿来解析的数据
     */
    private fun getDate(data: ByteArray, uuid: String) {
        // Each meter characteristic has its own branch: readings are appended, context updates the
        // newest reading, and the finishing notification reports and clears.
        when (uuid) {
            "00002a34-0000-1000-8000-00805f9b34fb" -> {
                // Takes the last hex character of the packet; adding and then removing the same
                // prefix leaves it unchanged, and it is parsed as a decimal meal code stored on
                // the newest buffered reading. A packet whose hex ends in 3 gives code 3.
                val bytesToHex = JoH.bytesToHex(data)
                var timestampOffset = ""
                if (bytesToHex.isNotEmpty()) {
                    val hex = JoH.bytesToHex(data)
                    // 获取偏移量
                    timestampOffset = hex.substring(hex.length - 1, hex.length)
                    timestampOffset =
                        "com.eveningoutpost.dexdrip.BLUETOOTH_GLUCOSE_METER_SERVICE_UPDATE$timestampOffset".replace(
                            "mg/dl",
                            ""
                        )
                    timestampOffset =
                        timestampOffset.replace("com.eveningoutpost.dexdrip.BLUETOOTH_GLUCOSE_METER_SERVICE_UPDATE", "")
                }
                glucoseReadingRxList!![glucoseReadingRxList!!.size - 1]
                    .setMeakPaint(Integer.parseInt(timestampOffset.replace("Change notification for CONTEXT:", "")))
            }
            "00002a18-0000-1000-8000-00805f9b34fb" -> {
                var bloodSugar = ""
                for (i in data.indices) {
                    bloodSugar += data[i].toInt().toString() + " "
                }
                LogCommon.e("bloodSugar>>>", "来数据啦: $bloodSugar")

                // GlucoseReadingRx decodes the packet; its mg/dL text, time and offset are joined
                // with semicolons and the wrapper words stripped, so a value text of 126 becomes "
                // 126  ;time;offset" and splits into value, timestamp and offset.
                val glRx = GlucoseReadingRx(data, bluetoothDevice!!.address)
                var Result =
                    "Glucose Record: " + BluetoothCHelper.unitized_string(glRx.mgdl, true) + " mg/dl;" +
                            glRx.time + ";" + glRx.offset

                LogCommon.e("GlucoseReadingRx>>>", "Result: $Result")
                Result = "com.eveningoutpost.dexdrip.BLUETOOTH_GLUCOSE_METER_SERVICE_UPDATE$Result".replace(
                    "mg/dl",
                    ""
                )
                Result = Result.replace("com.eveningoutpost.dexdrip.BLUETOOTH_GLUCOSE_METER_SERVICE_UPDATE", "")
                Result = Result.replace("Glucose Record:", "")
                val textSplited =
                    Result.split(";".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                val glucoseInfo = GlucoseInfo()
                if (textSplited[0].isEmpty()) {
                    glucoseInfo.setBloodGlucose("")
                } else {
                    // Value text with question marks or HIGH/LOW is stored as is; otherwise spaces
                    // are removed and a number above 0 is converted from mg/dL to mmol/L by
                    // dividing by 18.0182 and rounding half-up, so 126 becomes 6.993 and then 7.0.
                    // A non-number leaves the value unset.
                    if (textSplited[0].contains("??0") ||
                        textSplited[0].contains("???") ||
                        textSplited[0].contains("?")
                    ) {
                        glucoseInfo.setBloodGlucose(textSplited[0])
                    } else if (textSplited[0].contains("HIGH") || textSplited[0].contains("LOW")) {
                        glucoseInfo.setBloodGlucose(textSplited[0])
                    } else {
                        textSplited[0] = textSplited[0].replace(" ".toRegex(), "")
                        if (BluetoothCHelper.isNumber(textSplited[0])) {
                            var d = textSplited[0].toDouble()
                            if (d > 0) {
                                // mg/dL 转换为 mmol/L
                                d = BigDecimal(d * 1 / 18.0182).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
                            }
                            glucoseInfo.setBloodGlucose(d.toString())
                        }
                    }
                }
                // The second and third fields are the timestamp and the integer time offset; the
                // entry is appended at the end of the buffer.
                glucoseInfo.setTimestamp(textSplited[1])
                glucoseInfo.setTimeoffset(textSplited[2].toInt())
                glucoseReadingRxList!!.add(glucoseReadingRxList!!.size, glucoseInfo)
            }
            "00002a52-0000-1000-8000-00805f9b34fb" -> {
                // Finishing notification: hands the buffer to connectResult, and the loop only
                // logs what it holds.
                connectResult.glucoseReadingRxList = glucoseReadingRxList
                val size = connectResult.glucoseReadingRxList.size
                for (i in 0 until size) {
                    LogCommon.e("1111111113235>>>", connectResult.glucoseReadingRxList[i].toString() + "")
                    var mealS: String? = null
                    when (connectResult.glucoseReadingRxList[0].meakPaint) {
                        0 -> mealS = "不能识别餐前，餐后等"
                        1 -> mealS = "餐前"
                        2 -> mealS = "餐后"
                        3 -> mealS = "空腹"
                        5 -> mealS = "就寝前"
                    }
                    LogCommon.e(
                        "glucoseReadingRxList>>>",
                        "第一条血糖数据：" + "血糖值：" + connectResult.glucoseReadingRxList[0].bloodGlucose + "," + mealS
                    )
                }
                // Only the first buffered reading is reported. A numeric value becomes sugarValue,
                // is shown rounded and goes through the duplicate check keyed on its timestamp; a
                // non-numeric value only shows the illegal-value toast.
                val bloodGlucose: String = connectResult.glucoseReadingRxList[0].bloodGlucose

                val bloodGlucose1 = bloodGlucose.replace(" ".toRegex(), "")
                if (BluetoothCHelper.isNumber(bloodGlucose1)) {
                    val timestamp: String? = connectResult.glucoseReadingRxList[0].timestamp
                    connectResult.glucoseReadingRxList[0]
                    sugarValue = bloodGlucose1.toFloat()
                    var sugerValue_BigDecimal = BigDecimal(sugarValue.toDouble())
                        .setScale(1, BigDecimal.ROUND_HALF_UP)
                        .toFloat()
                    vb.bloodSugarDirectionView.setSugerValue(sugerValue_BigDecimal)
                    existsSugarRecord(timestamp!!)
                } else {
                    toast(getString(R.string.illegal_blood_glucose_value))
                }
                // Both lists are cleared so the next batch starts empty.
                connectResult.glucoseReadingRxList.clear()
                glucoseReadingRxList!!.clear()
            }
        }
    }

    /**
     * The view model reports how many records share this timestamp: above zero shows the
     * already-saved toast, otherwise the type dialog opens with the timestamp. Nothing happens if
     * the activity is destroyed by the time the answer arrives.
     */
    fun existsSugarRecord(timeStamp: String) {
        mViewModel.existsSugarRecord(timeStamp) {
            if (!requireActivity().isDestroyed) {
                if (it != null && it > 0) {
                    LogCommon.w(TAG, "已存在相同数值,省略此条数据...")
                    toast("已保存此条数据，请确认")
                } else {
                    showMyStyle(timeStamp)
                }
            }
        }
    }

    /**
     * 保存或者更新血糖监测的接口
     */
    fun saveOrUpdateMonitorData(value: Double, submitTimes: Int, timeStamp: String? = null) {
        // Builds a record for the connected device: begin, end and version use the current time,
        // the MAC also serves as serial number and the name comes from the device, so a device
        // must still be set here.
        var monitor = MonitorData()
        monitor.beginTime = System.currentTimeMillis().toString()
        monitor.endTime = System.currentTimeMillis().toString()
        monitor.businessId = 5
        monitor.collectionType = 2
        monitor.description = ""
        monitor.submitTimes = submitTimes
        monitor.equipmentMac = bluetoothDevice!!.address
        monitor.equipmentName = bluetoothDevice!!.name
        monitor.serialNumber = bluetoothDevice!!.address
        monitor.type = "$type"
        monitor.version = System.currentTimeMillis().toString()
        val data = Data()
        if (!TextUtils.isEmpty(timeStamp)) {
            data.setTimeStamp(timeStamp)
            LogCommon.e("saveOrUpdateMonitorData", timeStamp ?: "")
        }
        data.recordTime = System.currentTimeMillis()
        data.type = type
        if (!TextUtils.isEmpty(sugarName)) {
            data.setTypeRemark(sugarName)
        }
        // Value rounded half-up to one decimal, so 6.96 becomes 7.0; the meter timestamp is set
        // only when present.
        data.value = BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()

        val monitorData = Monitor()
        monitorData.data = data
        monitor.monitorData = monitorData
        // Kept before sending so a repeat response can resend the identical record.
        saveMonitorData = monitor
        mViewModel.saveOrUpdateMonitorData(monitor)

    }

    private fun showRepeatDialog(message: String) {
        simpleSecondsTips(requireActivity(), message) {
            saveMonitorData?.let { record ->
                mViewModel.saveOrUpdateMonitorData(record)
            }
        }
    }

    /**
     * Stops the helper's scan for mScanCallback and BlueUnit's LE scan; called from startScan, the
     * scan callback and onDestroy.
     */
    fun stopScan() {
        mBleHelp.onDestory(mScanCallback)
        if (mBlueUnit != null) {
            mBlueUnit!!.stopLeScan()
        }
    }

    /**
     * No scan while Bluetooth is not enabled; any running scan is stopped first so only one scan
     * feeds mScanCallback.
     */
    fun startScan() {
        if (!isBluetoothEnable) {
            return
        }
        stopScan()
        //开始扫描
        mBleHelp.startScanDefault("", mScanCallback) {
            val startScan = it as Boolean
        }
    }

    var mScanCallback: ScanCallback = object : ScanCallback() {
        override fun onScanResult(callbackType: Int, result: ScanResult?) {
            // A result whose name DeviceMatcher accepts as a blood-sugar device ends the scan;
            // that device becomes bluetoothDevice and the service starts with the UUID picked from
            // its name.
            if (DeviceMatcher.isSupportedDevice(MonitorDeviceType.BLOOD_SUGAR, result?.device?.name ?: "")) {
                stopScan()
                bluetoothDevice = result?.device
                startService()
                // If the user's equipment includes the same Bluetooth name, its image is shown in
                // the header and status view before the connecting state is applied.
                val userEquipment = equipmentList?.find { it.bluetoothName ==result?.device?.name }
                if (userEquipment != null) {
                    vb.llDeviceHeader.imgPic.visibility = View.VISIBLE
                    Glide.with(requireContext()).load(userEquipment.imgUrl).into(vb.llDeviceHeader.imgPic)
                    TimLog.i("scan callback device img: ${userEquipment.imgUrl}")
                    vb.bluetoothStatusView.setState(
                        state = BluetoothStatusView.BluetoothState.CONNECTING,
                        deviceIconUrl = userEquipment.imgUrl
                    )
                }
                connection()
            }
        }
    }


    override fun onResume() {
        super.onResume()
        val data = SugarHomePageData()
        data.businessId = 5
        // Each resume reloads the latest home-page reading and the equipment list, whose answer
        // re-runs setBindStatus, and asks the web page to refresh.
        mViewModel.getSugarHomePageData(data)

        mViewModel.getEquipmentUserByParam(1, 100, false)
        webFragment?.appRefreshPage()
    }



    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The helper sees every result first; returns from the GPS, Bluetooth and permission
        // requests all re-run checkBluetooth.
        mBleHelp.BlePermissionResult(requestCode, resultCode)
        if (requestCode == BLE_REQUEST_CODE_OPEN_GPS) {
            checkBluetooth()
        }

        if (requestCode == BLE_REQUEST_CODE_OPEN_BLE) {
            checkBluetooth()
        }

        if (requestCode == BLE_REQUEST_CODE_PERMISSION) {
            checkBluetooth()
        }
    }


    /**
     * Service UUID by device name, tested in the same order as getUUID so the service and
     * characteristic come from the same branch.
     */
    fun getServiceUUID(): String {
        return if (bluetoothDevice == null) "" else if ("Fmd Blood Sugar" == bluetoothDevice!!.name) {
            "0000fc00-0000-1000-8000-00805f9b34fb"
        } else if ("ClinkBlood" == bluetoothDevice!!.name) {
            "0000fc00-0000-1000-8000-00805f9b34fb"
        } else if ("Sinocare" == bluetoothDevice!!.name) {
            "0000ffe0-0000-1000-8000-00805f9b34fb"
        } else if (bluetoothDevice!!.name.contains("Contour")) {
            "00001808-0000-1000-8000-00805f9b34fb"
        } else if (bluetoothDevice!!.name.contains("meter")) {
            "00001808-0000-1000-8000-00805f9b34fb"
        } else {
            ""
        }
    }
}
