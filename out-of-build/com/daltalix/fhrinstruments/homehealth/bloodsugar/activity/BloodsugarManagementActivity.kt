/*
 * Runs a blood glucose screen that finds a supported meter over Bluetooth LE, reads its
 * measurements and uploads them as monitor records. The scan callbacks accept a device by name
 * prefix, ask the server whether it is bound, and update the device header. GATT broadcasts then
 * reach mGattUpdateReceiver. For most devices it hands service discovery to GattHelper; for
 * "meter" devices it steps through the meterUuidList queue, one entry per event. Incoming bytes go
 * to setParsingData, which decodes a value for each device family and opens a type picker; the
 * choice is then posted by saveOrUpdateMonitorData. Several getters (sugarTypes,
 * sugarHomePageData, equipmentUserByParam2) fire network requests on every read and store their
 * results in fields that later steps read.
 */
package com.daltalix.fhrinstruments.homehealth.bloodsugar.activity

import android.Manifest
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.TextView

import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.pregnancyInfoaop.BaseNewPregnancyBleActivity
import com.daltalix.common.http.GattHelper
import com.daltalix.common.http.MyObserver
import com.daltalix.common.utils.ByteUnit
import com.daltalix.common.utils.PermissionsUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.Utils
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.simpleSecondsTips
import com.daltalix.common.utils.toast
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityBloodsugarManagementBinding
import com.daltalix.fhrinstruments.dialog.AddEmergencyContactDialog
import com.daltalix.fhrinstruments.homehealth.bean.ConnectResult
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList
import com.daltalix.fhrinstruments.homehealth.bean.GlucoseInfo
import com.daltalix.fhrinstruments.homehealth.bloodsugar.utils.GlucoseReadingRx
import com.daltalix.fhrinstruments.homehealth.bean.MeterUuid
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.SugarTypes
import com.daltalix.fhrinstruments.homehealth.bloodsugar.utils.BluetoothCHelper
import com.daltalix.fhrinstruments.homehealth.bloodsugar.utils.JoH
import com.daltalix.fhrinstruments.homehealth.main.activity.MonitorResultActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity
import com.daltalix.fhrinstruments.main.utils.RequestUtils
import com.daltalix.fhrinstruments.shoppingmall.view.ItemDecorationPowerful
import com.daltalix.kmp.overseas.KMPMainActivity
import com.qmuiteam.qmui.util.QMUIStatusBarHelper
import com.zhy.adapter.recyclerview.CommonAdapter
import com.zhy.adapter.recyclerview.base.ViewHolder

import java.math.BigDecimal
import java.util.ArrayList
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Most methods dereference binding, mBlueUnit, mDevice or gattHelper with !!. They therefore
 * assume initLayoutView and initData22 have run, and the parsing and saving paths also assume a
 * device has been selected.
 */
@Deprecated("废弃")
class BloodsugarManagementActivity : BaseNewPregnancyBleActivity(), View.OnClickListener {

    /**
     * Set by initLayoutView and null until then.
     */
    @JvmField
    var binding: ActivityBloodsugarManagementBinding? = null
    /**
     * Filled by the sugarTypes request; showMyStyle refuses to open while it is null.
     */
    var sugarTypesList: List<SugarTypes>? = null
    /**
     * Collects readings decoded from METER_CHARACTER_UUID packets until a METER_WTER_UUID packet
     * arrives and flushes them. Created empty in initData22.
     */
    private var glucoseReadingRxList: MutableList<GlucoseInfo>? = null
    /**
     * Receives the collected list at flush time, before the first entry is read back from it.
     */
    private val connectResult = ConnectResult()
    /**
     * Latest device list from the server, read by setBindStatus and binding().
     */
    var equipmentList: EquipmentList? = null
    /**
     * Last device accepted by a scan callback.
     */
    var bluetoothDevice: BluetoothDevice? = null
    /**
     * Written as the record type into both MonitorData and Data when saving.
     */
    var type = 1
    var flag = true
    /**
     * Created in initData22 only if mBlueUnit exists at that moment; every GATT step below uses it
     * with !!.
     */
    private var gattHelper: GattHelper? = null
    /**
     * Holds the value returned by the home page request and is replaced on each refresh.
     */
    var jaundiceHomePageValue: Float? = null;
    private var typeName: String? = null
    /**
     * Setup queue for "meter" devices. setMeterUuid appends entries and setMeterConfig removes one
     * per GATT event, so insertion order is the order of configuration steps.
     */
    var meterUuidList: ConcurrentLinkedQueue<MeterUuid> = ConcurrentLinkedQueue()

    @JvmField
    val TAG = "BloodsugarManagement>>>"

    /**
     * True once the server reports the scanned device as bound. It decides whether the bind button
     * opens device management or device selection.
     */
    var isBind = false
    /**
     * Tracks whether Bluetooth is usable; set by bluetoothStatus and by the permission callback.
     */
    var isBluetooth = false
    /**
     * Created only by setEmergencyContact; the "sync_emergency_status" observer dismisses it with
     * !!.
     */
    var addEmergencyContactDialog: AddEmergencyContactDialog? = null
    /**
     * The startup requests run first so equipmentList can fill while initData22 wires the views.
     * The refresh event restarts an LE scan through mBlueUnit when it is present.
     */
    override fun initdataPreganacy() {
        appOrderList()
        equipmentUserByParam()
        initData22()
        LiveEventBus.get<Boolean>("action.fetal.heart.refrensh").observe(this) {
            mBlueUnit?.startLeScan()
        }
    }

    /**
     * Reads the task name passed by start(), wires the click listeners and the empty-state card,
     * and registers two event observers that change isEditEmergency.
     */
    fun initData22() {
        typeName = intent.getStringExtra("TYPE_NAME")
        setTopTitle(R.string.bloodsugar_management)
        setToptitleBack(resources.getColor(R.color.white))
        binding!!.tvHistory.setOnClickListener {
            BloodGlucoseHistoryActivity.start(this@BloodsugarManagementActivity)
        }
        QMUIStatusBarHelper.setStatusBarLightMode(this)
        // Reading this property issues the sugar types request; the value itself is Unit.
        sugarTypes
        if (mBlueUnit != null) {
            gattHelper = GattHelper(mBlueUnit!!)
        }
        // Starts empty; entries are appended only by the METER_CHARACTER_UUID branch of
        // setParsingData.
        glucoseReadingRxList = ArrayList<GlucoseInfo>()
        binding!!.manualRecording.setOnClickListener(this)
        binding!!.llDeviceHeader.deviceBind.setOnClickListener(this)
        binding!!.bloodSugarText.setOnClickListener(this)

        // The literal set on the next line replaces this text, so the resource string is not what
        // shows.
        binding!!.recommendations.title.setText(com.daltalix.common.R.string.blood_glucose_recommendations)
        binding!!.recommendations.title.setText("还没有您的血糖记录")
        binding!!.recommendations.description.setText("通过智能设备或手动输入您的血糖数据，看看健康顾问怎么说")
        binding!!.recommendations.tvMore.visibility = View.GONE
        binding!!.recommendations.tvMore.setOnClickListener {
            MonitorResultActivity.start(this, "", "", 0, null, true)
        }

        binding!!.recommendations.description.ellipsize = TextUtils.TruncateAt.END
        // After the emergency contact sync, this closes the dialog and continues with the glucose
        // type step through setBloodSugarDialog.
        LiveEventBus.get<Boolean>("sync_emergency_status").observe(this) {
            addEmergencyContactDialog!!.dismiss()
            isEditEmergency = false
            setBloodSugarDialog()
        }

        LiveEventBus.get<Boolean>("is_search_device").observe(this) {
            isEditEmergency = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Sends the chosen diabetes type to the server. On success it stores the type locally, sets
     * isEditEmergency and shows the type tip. A null diabetesType throws inside the try, so the
     * exception is logged and no request is sent.
     */
    fun updatePregnantByUserId(pregnancyInfo: PregnancyInfo) {
        try {
            RequestUtils.updatePregnantByUserId(
                this,
                pregnancyInfo.diabetesType!!,
                AccountHelper.userId,
                object : MyObserver<Any>() {
                    override fun onSuccess(t: Any?) {
                        toast("修改成功!")
                        pregnancyInfo.diabetesType?.let {
                            AccountHelper.saveDiabetesType(it)
                        }
                        isEditEmergency = true
                        setBloodSugarTips()
                    }

                })
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e("Exception", e.message!!)
        }
    }

    /**
     * Created on the thread that builds the activity; it runs the delayed hide of the type tip.
     */
    var tipsHandler = Handler()

    /**
     * Finds the dictionary entry whose numeric value equals the stored diabetes type and shows its
     * name in a highlighted tip for four seconds, hiding the device header meanwhile. An entry
     * whose value is not an integer throws, is logged and is skipped. The loop stops after the
     * first match.
     */
    fun setBloodSugarTips() {
        val pregnancyInfo = AccountHelper.pregnancyInfo
        if (pregnancyInfo?.diabetesType == null) {
            binding!!.changeBloodSugarTips.visibility = View.GONE
            return
        }
        // The null check above guarantees that both !! hold here.
        val type = pregnancyInfo!!.diabetesType!!
        val dictionaryForId = BaseApplication.getDictionaryForId("1422846879313563648")!!
        for (i in dictionaryForId.children) {
            try {
                binding!!.llDeviceHeader.llDeviceHeader.visibility = View.GONE
                binding!!.changeBloodSugarTips.visibility = View.VISIBLE
                if (i.value.toInt() != type) {
                    continue
                }
                val colorString = "当前您选择的血糖状态是【${i.name}】对应的血糖标准值会改动,请知悉。"
                val spannableString =
                    SpannableStringBuilder(colorString)
                // Colours from index 11, the 【 bracket, up to but not including index 12 plus the
                // name length. For a two-character name that is indices 11 to 13, covering the
                // bracket and both characters.
                spannableString.setSpan(
                    ForegroundColorSpan(Color.parseColor("#FF406F")),
                    11,
                    12 + i.name.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )

                binding!!.changeBloodSugarTips.movementMethod = LinkMovementMethod.getInstance()
                binding!!.changeBloodSugarTips.text = spannableString
                // After 4000 ms the device header returns and the tip hides again.
                tipsHandler.postDelayed({
                    binding!!.llDeviceHeader.llDeviceHeader.visibility = View.VISIBLE
                    binding!!.changeBloodSugarTips.visibility = View.GONE
                }, 4000)
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
            break
        }
    }

    /**
     * Shows the stored diabetes type name on bloodSugarText, or hides the view when no type is
     * set. The return inside forEach exits this whole method, so on a match the sugarTypes refresh
     * at the end is skipped. That refresh runs only when no entry matches or no type is stored.
     */
    fun setBloodSugarType() {
        val pregnancyInfo = AccountHelper.pregnancyInfo
        if (pregnancyInfo?.diabetesType != null) {
            binding!!.bloodSugarText.visibility = View.VISIBLE
            val type = pregnancyInfo!!.diabetesType!!
            val dictionaryForId =
                BaseApplication.getDictionaryForId("1422846879313563648")
            dictionaryForId!!.children.forEach { i ->
                try {
                    if (i.value.toInt() == type) {
                        binding!!.bloodSugarText.text = i.name
                        return
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }

        } else {
            binding!!.bloodSugarText.visibility = View.GONE
        }
        sugarTypes
    }

    /*
     * 设置紧急联系人
   */
    fun setEmergencyContact() {
        // A contact counts as incomplete if the name, mobile or relation is missing or empty; only
        // then may the guide dialog show.
        val pregnancyInfo = AccountHelper.pregnancyInfo
        val emergencyContact = pregnancyInfo?.emergencyContact
        val contactMobile = pregnancyInfo?.contactMobile
        val realRelation = pregnancyInfo?.realRelation

        if (pregnancyInfo == null || (emergencyContact == null || emergencyContact.isEmpty())
            || (contactMobile == null || contactMobile.isEmpty())
            || (realRelation == null || realRelation.isEmpty())
        ) {
            // When the guide is switched off, the flow skips straight to the glucose type step.
            if (!AddEmergencyContactDialog.needShowGuide()) {
                //如果当前隐藏了引导框
                setBloodSugarDialog()
                return
            }
            addEmergencyContactDialog = AddEmergencyContactDialog()
            // Filling in the contact does nothing here, because completion arrives through the
            // "sync_emergency_status" event. Cancel moves on directly.
            addEmergencyContactDialog!!.setOnEmergencyContactDialogs(object :
                AddEmergencyContactDialog.OnEmergencyContactDialog {
                override fun fillEmergencyContact() {
                }

                override fun cannel() {
                    setBloodSugarDialog()
                }
            })
            addEmergencyContactDialog!!.show(supportFragmentManager, "dddEmergencyContactDialog")
        } else {
            setBloodSugarDialog()
        }


    }

    /**
     * Next step after the contact check. It asks for a glucose type if a profile exists without
     * one; otherwise it shows the current type and requests Bluetooth permissions. A null profile
     * takes the second branch.
     */
    fun setBloodSugarDialog() {
        val pregnancyInfo = AccountHelper.pregnancyInfo
        if (pregnancyInfo != null && pregnancyInfo.diabetesType == null) {
            showBloodSugarTypeDialog(false)
        } else {
            setBloodSugarType()
            permission()
        }
    }

    /**
     * Each return to the screen refreshes the home page value and the device list by reading the
     * two request properties.
     */
    override fun onResume() {
        super.onResume()
        sugarHomePageData
        equipmentUserByParam2
    }


    /**
     * Posted 1000 ms after a type 4 queue entry is configured. It writes the two bytes through
     * gattHelper to the characteristic that entry selected.
     */
    var runnable = Runnable {
        LogCommon.e("bytesToHexString", ByteUnit.bytesToHexString(byteArrayOf(1, 1)))
        gattHelper!!.writeValue(byteArrayOf(1, 6))
    }
    /**
     * Checked on GATT disconnects; onRestart clears it.
     */
    var isPause = false
    override fun onRestart() {
        super.onRestart()
        isPause = false
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * Inflates directly into parent, so binding is non-null from here on.
     */
    override fun initLayoutView(parent: ViewGroup?) {
        binding = ActivityBloodsugarManagementBinding.inflate(getLayoutInflater(), parent, true)
    }

    /**
     * Older scan callback. The first device whose name passes filterNames and has an address stops
     * the scan and goes to the bind check.
     */
    override fun onLeScan(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
        LogCommon.e("onLeScan()  scanRecord>>>>>>> device:$device scanRectord:$scanRecord")
        if (device.name != null && filterNames(device.name) && device.address != null) {
            Log.e(TAG, device.name)
            bluetoothDevice = device
            stopScan()
            isBindDevmodel(device)
        }

    }


    /**
     * ScanResult variant of the same rule. Devices without a name are dropped before matching.
     */
    override fun onLeScan(callbackType: Int, result: ScanResult) {
        LogCommon.e("onLeScan()  ScanResult>>>>>>>  result:$result")
        if (result.device?.name == null) {
            return
        }
        if (filterNames(result.device.name)) {
            LogCommon.e(TAG, result.device.name)
            if (result.device.address != null) {
                bluetoothDevice = result.device
                stopScan()
                isBindDevmodel(result.device)
            }

        }
    }


    /**
     * Property whose getter only has side effects. Each read requests the glucose types; a
     * non-null result is pushed to the direction view and stored in sugarTypesList.
     */
    val sugarTypes: Unit
        get() {
            RequestUtils.getSugarTypes(this, object : MyObserver<List<SugarTypes>>() {
                override fun onSuccess(t: List<SugarTypes>?) {
                    t?.let {
                        binding!!.bloodSugarDirectionView.updateSugarType(it)
                        sugarTypesList = it
                    }
                }
            })
        }

    /**
     * Last parsed reading in mmol/L, saved when a type is picked in showMyStyle.
     */
    var sugerValue = 0.0f
    /**
     * Type label chosen in the picker, sent as the record's type remark.
     */
    var sugarName: String? = null

    /**
     * 查询设备是否已绑定
     */
    private fun isBindDevmodel(device: BluetoothDevice) {
        // Always ends in connection(), whether the answer is true, false or null; only the value
        // of isBind differs.
        RequestUtils.checkEquipmentBind(
            this,
            device.address,
            object : MyObserver<Boolean>() {
                override fun onSuccess(t: Boolean?) {
                    isBind = t == true
                    connection()

                }

            }
        )
    }

    /**
     * Sets the header state from equipmentList. The first entry with type 2 marks the device as
     * bound and shows the searching state. A null or empty list shows the unbound header.
     */
    fun setBindStatus() {
        if (equipmentList == null || equipmentList?.list == null || equipmentList?.list?.size == 0) {
            unBinding()
        } else {

            for (i in 0 until equipmentList!!.list.size) {
                if (equipmentList!!.list[i].type == 2) {
                    isBind = true
                    connection()
                    return
                }
                unBinding()
            }
        }
    }

    /**
     * With Bluetooth off, the turn-on prompt takes precedence over the unbound header.
     */
    fun unBinding() {
        if (!mBlueUnit!!.isEnable()) {
            unBluetooth()
        } else {
            binding!!.llDeviceHeader.deviceName.visibility = View.GONE
            binding!!.llDeviceHeader.deviceHelp.visibility = View.GONE
            binding!!.llDeviceHeader.deviceBind.setText(com.daltalix.common.R.string.debinding)
            binding!!.llDeviceHeader.deviceNow.setText("您尚未绑定血糖仪设备")
            binding!!.llDeviceHeader.pbBle.visibility = View.GONE
        }
    }

    /**
     * Shows the searching state with a progress bar. Like unBinding, it falls back to the
     * Bluetooth prompt when the adapter is off.
     */
    fun connection() {
        if (!mBlueUnit!!.isEnable()) {
            unBluetooth()
        } else {
            binding!!.llDeviceHeader.deviceBind.setText(com.daltalix.common.R.string.manager)
            binding!!.llDeviceHeader.deviceName.setTextColor(resources.getColor(com.daltalix.common.R.color.textback))
            binding!!.llDeviceHeader.deviceName.visibility = View.VISIBLE
            binding!!.llDeviceHeader.deviceHelp.visibility = View.VISIBLE
            binding!!.llDeviceHeader.deviceHelp.setText("寻找设备中，设备需开机")
            binding!!.llDeviceHeader.deviceHelp.setTextColor(resources.getColor(com.daltalix.common.R.color.text_content))
            binding!!.llDeviceHeader.deviceNow.setText("")
            binding!!.llDeviceHeader.pbBle.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the connected header using mDevice's Bluetooth name, then swaps in the user's name for
     * that device when an equipmentList entry's bluetoothName equals it. Unlike connection, it
     * checks isBluetooth rather than the adapter.
     */
    fun binding() {
        if (!isBluetooth) {
            unBluetooth()
        } else {
            binding!!.llDeviceHeader.deviceName.text = mDevice!!.name
            binding!!.llDeviceHeader.deviceName.setTextColor(resources.getColor(com.daltalix.common.R.color.textback))
            binding!!.llDeviceHeader.deviceName.visibility = View.VISIBLE
            binding!!.llDeviceHeader.deviceHelp.visibility = View.VISIBLE
            binding!!.llDeviceHeader.deviceBind.setText("管理")
            binding!!.llDeviceHeader.deviceNow.setText("已绑定，")
            binding!!.llDeviceHeader.deviceNow.setTextColor(resources.getColor(com.daltalix.common.R.color.color_FF406F))
            binding!!.llDeviceHeader.deviceHelp.setText("请按照说明书测量")
            binding!!.llDeviceHeader.deviceHelp.setTextColor(resources.getColor(com.daltalix.common.R.color.text_content))
            binding!!.llDeviceHeader.pbBle.visibility = View.GONE
            if (equipmentList == null || equipmentList?.list == null || equipmentList?.list?.size == 0) {
                return
            }
            for (i in 0 until equipmentList!!.list.size) {
                val equipment = equipmentList!!.list[i]
                if (equipment != null && equipment.bluetoothName == mDevice!!.name) {
                    binding!!.llDeviceHeader.deviceName.text = equipment.name
                    break
                }
            }
        }
    }

    /**
     * Shared Bluetooth-off header. With isBluetooth false, onClick sends deviceBind taps to the
     * system Bluetooth settings.
     */
    fun unBluetooth() {
        binding!!.llDeviceHeader.deviceName.visibility = View.GONE
        binding!!.llDeviceHeader.deviceHelp.visibility = View.GONE
        binding!!.llDeviceHeader.deviceNow.setText("请开启手机蓝牙连接XXX")
        binding!!.llDeviceHeader.deviceBind.setText("去开启")
        binding!!.llDeviceHeader.pbBle.visibility = View.GONE
    }


    /**
     * Gives the base activity this screen's GATT receiver.
     */
    override fun getBroadCastReceiver(): BroadcastReceiver {
        return mGattUpdateReceiver
    }

    /**
     * Returns a new TextView that is not attached to any layout, so text placed on it is not
     * displayed.
     */
    override fun getTipText(): TextView {
        return TextView(this)
    }

    override fun getDeviceName(): String {
        return BLOOD_SUGAR_DEVICE_NAME1
    }



    /**
     * Prefixes accepted by filterNames; any single match is enough.
     */
    override fun getDeviceNames(): Array<String>? {
        return arrayOf(
            BLOOD_SUGAR_DEVICE_NAME1,
            BLOOD_SUGAR_DEVICE_NAME2,
            SINOCARE_BLOOD_SUGAR_DEVICE_NAME,
            CONTOUR_NAME,
            METER
        )
    }

    /**
     * Picks the characteristic UUID from mDevice's name. The first two names and Sinocare need an
     * exact match, while Contour and "meter" need only a substring. For example, "Contour7830"
     * yields CONTOUR_CHARACTER_UUID, while "Sinocare-1" passes the prefix filter but returns ""
     * because it is not an exact match. A null device also gives "".
     */
    override fun getUUID(): String {
        if (mDevice == null) {
            return ""
        }
        return if (BLOOD_SUGAR_DEVICE_NAME1 == mDevice!!.name || BLOOD_SUGAR_DEVICE_NAME2 == mDevice!!.name) {
            BLOOD_SUGAR_CHARACTERISTIC_UUID
        } else if (SINOCARE_BLOOD_SUGAR_DEVICE_NAME == mDevice!!.name) {
            SINOCARE_BLOOD_SUGAR_CHARACTERISTIC_UUID
        } else if (mDevice!!.name.contains(CONTOUR_NAME)) {
            CONTOUR_CHARACTER_UUID
        } else if (mDevice!!.name.contains(METER)) {
            METER_CHARACTER_UUID
        } else {
            ""
        }
    }

    /**
     * Service UUID counterpart of getUUID, with the same name rules and the same "" fallback.
     */
    override fun getServiceUUID(): String {
        if (mDevice == null) {
            return ""
        }
        if (BLOOD_SUGAR_DEVICE_NAME1 == mDevice!!.name || BLOOD_SUGAR_DEVICE_NAME2 == mDevice!!.name) {
            return BLOOD_SUGAR_DEVICE_SERVICE_UUID
        } else if (SINOCARE_BLOOD_SUGAR_DEVICE_NAME == mDevice!!.name) {
            return SINOCARE_BLOOD_SUGAR_DEVICE_SERVICE_UUID
        } else if (mDevice!!.name.contains(CONTOUR_NAME)) {
            return CONTOUR_SERVICE_UUID
        } else if (mDevice!!.name.contains(METER)) {
            return METER_SERVICE_UUID
        }
        return ""
    }

    protected fun setStatusBarColor(): Int {
        return resources.getColor(R.color.white)
    }

    /**
     * Prefix match against getDeviceNames; empty names never match. "meter-01" matches because it
     * starts with "meter", but "MyContour" does not.
     */
    override fun filterNames(nowDeviceName: String): Boolean {
        if (TextUtils.isEmpty(nowDeviceName)) return false
        for (deviceName in getDeviceNames()!!) {
            if (nowDeviceName.startsWith(deviceName)) {
                LogCommon.e("匹配的device-->$nowDeviceName")
                LogCommon.e("2 多名字 找到了设备")
                return true
            }
        }
        return false
    }


    /**
     * Routes GATT and system Bluetooth broadcasts by action. "meter" devices advance their setup
     * queue on services discovered, data, read, write and notify events; other devices rely on
     * GattHelper's single discovery step.
     */
    private val mGattUpdateReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.action
            LogCommon.d(TAG, "action>>>: $action")
            // For a meter, the queue is refilled and its first entry configured. Otherwise,
            // including when mDevice is null, GattHelper searches for the service and
            // characteristic from getServiceUUID and getUUID.
            if ("JUMPER_ACTION_GATT_SERVICES_DISCOVERED" == action) {
                if (mBluetoothLeService != null) {
                    if (mDevice != null) {
                        if (!TextUtils.isEmpty(mDevice!!.name) && mDevice!!.name.contains(METER)) {
                            LogCommon.e("setMeterConfig>>>1", "1")
                            setMeterUuid()
                            setMeterConfig()
                        } else {
                            if (mBluetoothLeService != null && gattHelper != null) {
                                gattHelper!!.doServiceDiscovered(
                                    mBluetoothLeService!!.supportedGattServices,
                                    getServiceUUID(),
                                    getUUID(),
                                    true
                                )
                            }
                        }
                    } else {
                        if (mBluetoothLeService != null && gattHelper != null) {
                            gattHelper!!.doServiceDiscovered(
                                mBluetoothLeService!!.supportedGattServices,
                                getServiceUUID(),
                                getUUID(),
                                true
                            )
                        }
                    }
                }
            } else if ("JUMPER_ACTION_DATA_AVAILABLE" == action) {
                // mDevice is dereferenced with !! here, so data events assume a selected device.
                // For meters, each data event also advances the queue before parsing.
                if (!TextUtils.isEmpty(mDevice!!.name) && mDevice!!.name.contains(METER)) {
                    LogCommon.e("setMeterConfig>>>2", "2")
                    setMeterConfig()
                }
                // The payload and its source characteristic UUID come from the intent extras; a
                // missing "data" entry skips parsing.
                val data = intent.extras!!.getByteArray("data")
                val uuid1 = intent.extras!!.getString("uuid")
                LogCommon.e("ACTION_DATA_AVAILABLE", uuid1)
                if (data != null) {
                    LogCommon.e("BluetoothLeService", ByteUnit.bytesToHexString(data))
                    setParsingData(data, uuid1!!)
                }
            } else if ("JUMPER_ACTION_GATT_DISCONNECTED" == action) {
                // Unless isPause is set, the Bluetooth helper is reinitialised and closed; the
                // header then returns to the searching state.
                LogCommon.e(TAG, ">>>>>ACTION_GATT_DISCONNECTED")
                if (!isPause) {
                    initBlue()
                    mBlueUnit!!.close()
                }
                connection()
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED == action) {
                LogCommon.e(TAG, ">>>>>ACTION_GATT_DISCONNECTED")
                if (!isPause) {
                    initBlue()
                    mBlueUnit!!.close()
                }
                connection()
            } else if ("JUMPER_ACTION_GATT_CONNECTED" == action) {
                if (mDevice != null) {
                    if (!TextUtils.isEmpty(mDevice!!.name) && !mDevice!!.name.contains(METER)) {
                        binding()
                    }
                }
            } else if ("JUMPER_ACTION_CHARACTERISTIC_READ" == action) {
                if (mDevice != null) {
                    if (!TextUtils.isEmpty(mDevice!!.name) && mDevice!!.name.contains(METER)) {
                        LogCommon.e("setMeterConfig>>>3", "3")
                        setMeterConfig()
                    }
                }
            } else if ("JUMPER_ACTION_GATT_WRITE_SUCCESS" == action) {
                if (mDevice != null) {
                    if (!TextUtils.isEmpty(mDevice!!.name) && mDevice!!.name.contains(METER)) {
                        LogCommon.e("setMeterConfig>>>4", "4")
                        setMeterConfig()
                    }
                }
            } else if ("JUMPER_ACTION_GATT_NOTIFY_SUCCESS" == action) {
                if (mDevice != null) {
                    if (!TextUtils.isEmpty(mDevice!!.name) && mDevice!!.name.contains(METER)) {
                        LogCommon.e("setMeterConfig>>>5", "5")
                        setMeterConfig()
                        binding()
                    }
                }
            } else if (action == BluetoothDevice.ACTION_BOND_STATE_CHANGED) {
                // A missing extra defaults to BluetoothDevice.ERROR, which matches no branch.
                val bondState = intent.getIntExtra(
                    BluetoothDevice.EXTRA_BOND_STATE,
                    BluetoothDevice.ERROR
                )
                LogCommon.d("Bluetooth>>>", "bondState: $bondState")
                when (bondState) {
                    BluetoothDevice.BOND_BONDED -> {
                        LogCommon.d("Bluetooth>>>", "设备已配对: " + mDevice?.name)
                        startService()
                    }
                    BluetoothDevice.BOND_BONDING -> LogCommon.d(
                        "Bluetooth>>>",
                        "配对中: " + mDevice?.name
                    )
                    BluetoothDevice.BOND_NONE -> {
                        LogCommon.d("Bluetooth>>>", "配对已取消: " + mDevice?.name)
                        startService()
                    }
                }
            }
        }
    }


    /**
     * Null counts as off. When on, the bind state is recomputed from the cached equipmentList,
     * which may still be null if the request has not returned.
     */
    override fun bluetoothStatus(bluetoothStatus: Boolean?) {
        if (bluetoothStatus == null || !bluetoothStatus) {
            isBluetooth = false
            unBluetooth()
        } else {
            isBluetooth = true
            setBindStatus()
        }
    }

    /**
     * Fetches page 1, with up to 100 entries, of the user's devices; only a successful response
     * writes equipmentList.
     */
    fun equipmentUserByParam() {
        RequestUtils.getEquipmentUserByParam(this, 1, 100,
            object : MyObserver<EquipmentList>() {
                override fun onSuccess(t: EquipmentList?) {
                    equipmentList = t
                }
            })
    }

    /**
     * Same request as equipmentUserByParam, but triggered by reading the property.
     */
    val equipmentUserByParam2: Unit
        get() {
            RequestUtils.getEquipmentUserByParam(
                this,
                1,
                100,
                object : MyObserver<EquipmentList>() {
                    override fun onSuccess(t: EquipmentList?) {
                        equipmentList = t
                    }

                })
        }

    /**
     * Each read requests the home page value for businessId 5 and stores it in
     * jaundiceHomePageValue.
     */
    val sugarHomePageData: Unit
        get() {
            val condition = SugarHomePageData()
            condition.businessId = 5
            RequestUtils.getSugarHomePageData(this, condition, object : MyObserver<Float>() {
                override fun onSuccess(t: Float?) {
                    jaundiceHomePageValue = t
                }

            })
        }

    /**
     * Opens the glucose type picker. timeStamp is the meter record's time when called from
     * existsSugarRecord, and null for directly decoded readings. Without loaded types it only
     * shows a toast.
     */
    fun showMyStyle(timeStamp: String? = null) {
        if (sugarTypesList == null) {
            toast("获取血糖类型失败")
            return
        }
        val inflate =
            LayoutInflater.from(this).inflate(R.layout.blood_sugar_select_dialog, null, false)
        val dialog: AlertDialog.Builder =
            AlertDialog.Builder(this)
                .setView(inflate)
        val show = dialog.create()
        show.show()
        val recyclerView = show.findViewById<RecyclerView>(R.id.recyclerView)
        val newList = ArrayList<SugarTypes?>()
        // Types with configStatus 0 are hidden; a null configStatus still shows.
        for (types in sugarTypesList!!) {
            if (types?.configStatus != null && types.configStatus == 0) {
                LogCommon.e("showMyStyle", "不显示该条血糖")
                continue
            }
            newList.add(types)
        }

        val listAdapter = object :
            CommonAdapter<SugarTypes?>(this, R.layout.blood_sugar_select_dialog_item, newList) {
            override fun convert(
                holder: ViewHolder?,
                t: SugarTypes?,
                position: Int
            ) {
                holder!!.setText(R.id.sugar_name, t!!.name)
                // A pick stores the label, saves the current sugerValue with submitTimes 1, and
                // closes the dialog.
                holder.itemView.setOnClickListener {
                    sugarName = t.name
                    saveOrUpdateMonitorData(sugerValue.toDouble(), 1, timeStamp)
                    show.dismiss()
                }
            }
        }

        // Three columns, with spacing supplied by ItemDecorationPowerful.
        recyclerView!!.layoutManager = GridLayoutManager(this, 3)
        recyclerView.addItemDecoration(
            ItemDecorationPowerful(
                2,
                resources.getColor(com.daltalix.common.R.color.color_00000000),
                Tools.dp2px(this, 10f)
            )
        )
        recyclerView.adapter = listAdapter
        val window: Window = show.window!!
        window.setBackgroundDrawable(ColorDrawable(0))
        val wl: WindowManager.LayoutParams = window.attributes
        // 对话框宽度为屏幕宽度的4/5
        val display1: DisplayMetrics = resources.displayMetrics
        // For example, a 1080-pixel-wide screen gives an 864-pixel dialog.
        wl.width = display1.widthPixels * 4 / 5
        window.attributes = wl

    }
 

    /**
     * Builds a MonitorData record for businessId 5 and collectionType 2 from the current device
     * and time, attaches the value, the optional record time and the type label, and posts it. On
     * success the home page value is refreshed. mDevice must be set, because its address and name
     * are read with !!.
     */
    @JvmOverloads
    fun saveOrUpdateMonitorData(value: Double, submitTimes: Int, timeStamp: String? = null) {
        val monitorData = MonitorData()
        // beginTime, endTime and version come from three separate clock reads, so they can differ
        // by a few milliseconds.
        monitorData.beginTime = System.currentTimeMillis().toString()
        monitorData.endTime = System.currentTimeMillis().toString()
        monitorData.businessId = 5
        monitorData.collectionType = 2
        monitorData.description = ""
        monitorData.submitTimes = submitTimes
        monitorData.equipmentMac = mDevice!!.address
        monitorData.equipmentName = mDevice!!.name
        monitorData.serialNumber = mDevice!!.address
        monitorData.type = "" + type
        monitorData.version = System.currentTimeMillis().toString()
        val data = Data()
        // The meter record time is attached only when present; recordTime always marks the save
        // time.
        if (!TextUtils.isEmpty(timeStamp)) {
            data.setTimeStamp(timeStamp)
            LogCommon.e("saveOrUpdateMonitorData", timeStamp ?: "")
        }
        data.recordTime = System.currentTimeMillis()
        data.type = type
        if (!TextUtils.isEmpty(sugarName)) {
            data.setTypeRemark(sugarName)
        }
        // Rounds half up to one decimal, so 6.04 becomes 6.0 and 6.06 becomes 6.1.
        data.value = BigDecimal(value).setScale(1, BigDecimal.ROUND_HALF_UP).toDouble()
        val monitor = Monitor()
        monitor.data = data
        monitorData.monitorData = monitor

        RequestUtils.saveOrUpdateMonitorData(
            this, monitorData,
            object : MyObserver<Any>() {
                override fun onSuccess(response: Any?) {
                    sugarHomePageData
                }

            }
        )
    }

    /**
     * Asks the user through a timed prompt, then saves with submitTimes 0 on confirmation.
     */
    fun showRepeatDialog(
        message: String,
        value: Double,
        timeStamp: String?
    ) {
        simpleSecondsTips(this, message) {
            saveOrUpdateMonitorData(value, 0, timeStamp)
        }
    }

    /**
     * manual_recording opens the shared manual entry route with the last stored value and the task
     * name. deviceBind opens system Bluetooth settings, device management or device selection,
     * depending on isBluetooth and isBind. The type label reopens the type dialog in edit mode.
     */
    override fun onClick(v: View) {
        when(v.id){
            R.id.manual_recording -> {
                // Defaults to 0.0 when nothing is stored; the cast requires the stored value to be
                // a Float.
                val floatValue = MMKVTools.decode("bloodsugar_value", 0.0f) as Float
                KMPMainActivity.start(this,"route.BloodSugarManualRecord?latestValue=$floatValue&taskName=${typeName ?: ""}")
            }
            R.id.deviceBind ->{
                if (!isBluetooth) {
                    startActivity(Intent(Settings.ACTION_BLUETOOTH_SETTINGS))
                    return
                }
                if (isBind) {
                    MyDeviceActivity.start(this@BloodsugarManagementActivity, 2)
                } else {
                    SelectDeviceActivity.start(this, 2, 1, typeName)
                }
            }
            R.id.blood_sugar_text->{
                showBloodSugarTypeDialog(true)
            }
        }
    }

    fun showBloodSugarTypeDialog(isEditBloodSugar: Boolean) {
    }


    /**
     * Android 12 and newer request the scan and connect permissions; older versions request
     * location. Cancelling the explanation closes the activity. Finishing it calls askForBle when
     * the adapter is on, or shows the Bluetooth-off header otherwise.
     */
    fun permission() {
        val locationPermission =
            arrayOf(
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION
            )
        val permissions =
            if (Utils.isAndroid12()) arrayOf(
                Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT
            ) else locationPermission
        PermissionsUtils.checkPermissionsOpen(this,
            permissions,
            getString(R.string.locationPermission),
            getString(R.string.locationPermissionContent),
            object : PermissionsUtils.PermissionsOnClick {
                override fun onFinish() {
                    if (mBlueUnit != null && !mBlueUnit!!.isEnable()) {
                        isBluetooth = false
                        unBluetooth()
                        return
                    }
                    isBluetooth = true
                    askForBle()
                }

                override fun onSubmit() {
                    val permissions =
                        if (Utils.isAndroid12()) arrayOf(
                            Manifest.permission.BLUETOOTH_SCAN,
                            Manifest.permission.BLUETOOTH_CONNECT
                        ) else locationPermission
                    // A grant does nothing further here; a permanent denial sends the user to the
                    // app's permission settings page.
                    XXPermissions.with(this@BloodsugarManagementActivity)
                        .permission(*permissions)
                        .request(object : OnPermissionCallback {

                            override fun onGranted(permissions: List<String>, allGranted: Boolean) {
                            }

                            override fun onDenied(permissions: List<String>, doNotAskAgain: Boolean) {
                                if (doNotAskAgain) {
                                    // 如果是被永久拒绝就跳转到应用权限系统设置页面
                                    XXPermissions.startPermissionActivity(
                                        this@BloodsugarManagementActivity,
                                        permissions
                                    )
                                }
                            }
                        })
                }

                override fun onCancel() {
                    finish()
                }
            })
    }


    /**
     * Checks the meter record timestamp with the server and opens the type picker with that
     * timestamp when the call succeeds.
     */
    fun existsSugarRecord(timeStamp: String) {

        try {
            RequestUtils.existsSugarRecord(
                this,
                timeStamp,
                AccountHelper.userId,
                object : MyObserver<Any>() {
                    override fun onSuccess(t: Any?) {
                        showMyStyle(timeStamp)
                    }
                }
            )
        } catch (e: Exception) {
            e.printStackTrace()

        }
    }


    /**
     * Requests page 1 of app orders; the response is ignored.
     */
    fun appOrderList() {
        RequestUtils.getAppOrderList(this, 1, 1, 4, object : MyObserver<Any>() {

            override fun onSuccess(r: Any?) {
            }
        })
    }


    /**
     * Appends ten setup steps for "meter" devices, in the type order 1, 1, 2, 3, 3, 2, 3, 2, 4, 2.
     * In setMeterConfig, type 1 calls notifyValue and waits, type 2 calls
     * setCharacteristicNotifications and moves straight on, type 3 calls setWriteDescriptor and
     * waits, and type 4 posts the delayed write.
     */
    fun setMeterUuid() {
        val meterUuid = MeterUuid()
        meterUuid.serviceUuid = "0000180a-0000-1000-8000-00805f9b34fb"
        meterUuid.characterUuid = "00002a29-0000-1000-8000-00805f9b34fb"
        meterUuid.type = 1
        meterUuidList.add(meterUuid)

        val meterUuid1 = MeterUuid()
        meterUuid1.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid1.characterUuid = "00002a08-0000-1000-8000-00805f9b34fb"
        meterUuid1.type = 1
        meterUuidList.add(meterUuid1)

        val meterUuid2 = MeterUuid()
        meterUuid2.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid2.characterUuid = "00002a18-0000-1000-8000-00805f9b34fb"
        meterUuid2.type = 2
        meterUuidList.add(meterUuid2)

        val meterUuid3 = MeterUuid()
        meterUuid3.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid3.characterUuid = "00002a18-0000-1000-8000-00805f9b34fb"
        meterUuid3.type = 3
        meterUuidList.add(meterUuid3)

        val meterUuid4 = MeterUuid()
        meterUuid4.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid4.characterUuid = "00002a34-0000-1000-8000-00805f9b34fb"
        meterUuid4.type = 3
        meterUuidList.add(meterUuid4)

        val meterUuid41 = MeterUuid()
        meterUuid41.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid41.characterUuid = "00002a34-0000-1000-8000-00805f9b34fb"
        meterUuid41.type = 2
        meterUuidList.add(meterUuid41)

        val meterUuid5 = MeterUuid()
        meterUuid5.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid5.characterUuid = "00002a52-0000-1000-8000-00805f9b34fb"
        meterUuid5.type = 3
        meterUuidList.add(meterUuid5)

        val meterUuid51 = MeterUuid()
        meterUuid51.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid51.characterUuid = "00002a52-0000-1000-8000-00805f9b34fb"
        meterUuid51.type = 2
        meterUuidList.add(meterUuid51)

        // The only entry that sets wterUuid, so setMeterConfig configures it through setConfigs.
        val meterUuid52 = MeterUuid()
        meterUuid52.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid52.wterUuid = "00002a52-0000-1000-8000-00805f9b34fb"
        meterUuid52.type = 4
        meterUuidList.add(meterUuid52)

        val meterUuid14 = MeterUuid()
        meterUuid14.serviceUuid = "00001808-0000-1000-8000-00805f9b34fb"
        meterUuid14.characterUuid = "00002a18-0000-1000-8000-00805f9b34fb"
        meterUuid14.type = 2
        meterUuidList.add(meterUuid14)
    }


    /**
     * Removes the head of meterUuidList and configures it; an empty queue does nothing. Type 2
     * recurses at once, while types 1, 3 and 4 stop until the next GATT broadcast calls again. For
     * example, with 2, 3 at the head, one call handles the type 2 entry, recurses into the type 3
     * entry, and then stops.
     */
    fun setMeterConfig() {
        val poll = meterUuidList.poll()
        if (poll != null) {
            LogCommon.e("MeterUuid>>>", "${poll.serviceUuid} type: ${poll.type}")
            if (poll.characterUuid != null) {
                gattHelper!!.setConfig(poll.serviceUuid, poll.characterUuid)
            } else if (poll.wterUuid != null) {
                gattHelper!!.setConfigs(poll.serviceUuid, poll.wterUuid)
            }

            // An empty listener is installed before each step.
            gattHelper!!.setOnDisConverNotifyAndWrite(object : GattHelper.onDisConverNotifyAndWrite {})
            if (poll.type == 1) {
                gattHelper!!.doServiceDiscovered(mBluetoothLeService?.supportedGattServices, false)
                gattHelper!!.notifyValue()
            } else if (poll.type == 2) {
                gattHelper!!.doServiceDiscovereds(mBluetoothLeService?.supportedGattServices)
                gattHelper!!.setCharacteristicNotifications()
                setMeterConfig()
            } else if (poll.type == 3) {
                gattHelper!!.doServiceDiscovereds(mBluetoothLeService?.supportedGattServices)
                gattHelper!!.setWriteDescriptor()
            } else if (poll.type == 4) {
                gattHelper!!.doServiceDiscovered(mBluetoothLeService?.supportedGattServices, false)
                handler.postDelayed(runnable, 1000)
            }
        }
    }

    /**
     * Decodes one notification by device family and shows the value. Any exception, such as from a
     * short array or a bad number, is printed and the packet is dropped.
     */
    fun setParsingData(data: ByteArray, uuid: String) {

        try {
            if (BLOOD_SUGAR_DEVICE_NAME1 == mDevice!!.name || BLOOD_SUGAR_DEVICE_NAME2 == mDevice!!.name) {
                // For the first two device names, a packet is skipped when byte 5 equals byte 7 or
                // byte 4 is 85.
                if (data[5].toInt() == data[7].toInt() || data[4].toInt() == 85) {
                    return
                }
                // Bytes 4 and 5 form a big-endian count that is divided by 18 and rounded to one
                // decimal: 0x01, 0x20 gives 288 / 18 = 16.0.
                sugerValue =
                    BigDecimal((((data[4].toInt() and 255 shl 8) + (data[5].toInt() and 255)) * 1.0 / 18).toFloat().toDouble()).setScale(
                        1,
                        BigDecimal.ROUND_HALF_UP
                    )
                        .toFloat()
                LogCommon.e("sugerValue", sugerValue.toString() + "")
                binding!!.bloodSugarDirectionView.setSugerValue(sugerValue)
                showMyStyle()
            } else if (SINOCARE_BLOOD_SUGAR_DEVICE_NAME == mDevice!!.name && data.size == 17) {
                val value = ((((data[11].toInt() and 0xFF) shl 8) + (data[12].toInt() and 0xFF)) * 1.0 / 10).toFloat()
                sugerValue =
                    BigDecimal(value.toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP)
                        .toFloat()
                LogCommon.e("sugerValue", sugerValue.toString() + "")
                binding!!.bloodSugarDirectionView.setSugerValue(sugerValue)
                showMyStyle()
                return
            } else if (mDevice!!.name.contains(CONTOUR_NAME) && data.size == 15) {
                LogCommon.e("CONTOUR_NAME", data.size.toString() + "")
                LogCommon.e("CONTOUR_NAME", "data[12]:${data[12]}" + "")
                LogCommon.e("CONTOUR_NAME", "data[12]& 0xFF:${data[12].toInt() and 0xFF}" + "")
                sugerValue = (data[12].toInt() and 0xFF).toFloat() / 10
                val floatValue =
                    BigDecimal(sugerValue.toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP)
                        .toFloat()
                binding!!.bloodSugarDirectionView.setSugerValue(floatValue)
                showMyStyle()
            } else if (mDevice!!.name.contains(METER)) {
                // Meters report by characteristic. METER_CHARACTER_UUID packets queue a reading,
                // 2a34 packets set that reading's meal flag, and a METER_WTER_UUID packet flushes
                // the collected readings.
                when (uuid) {
                    "00002a34-0000-1000-8000-00805f9b34fb" -> {
                        // The last character of JoH.bytesToHex's output becomes the meal flag of
                        // the newest reading; output ending in "3" sets 3. With an empty list the
                        // index is -1, and the resulting exception drops the packet.
                        var Result = JoH.bytesToHex(data)
                        if (Result.length != 0) {
                            Result = JoH.bytesToHex(data)
                            Result = Result.substring(Result.length - 1, Result.length)
                                .replace(
                                    "com.eveningoutpost.dexdrip.BLUETOOTH_GLUCOSE_METER_SERVICE_UPDATE",
                                    ""
                                )
                                .replace("mg/dl", "")
                        }
                        glucoseReadingRxList!![glucoseReadingRxList!!.size - 1].setMeakPaint(Result.toInt())
                    }
                    // Only the first collected reading is used. Its spaces are removed, and if the
                    // result is numeric it is shown and checked with existsSugarRecord using its
                    // timestamp. Both lists are cleared afterwards.
                    METER_WTER_UUID -> {
                        connectResult.setGlucoseReadingRxList(glucoseReadingRxList)
                        for (i in 0 until connectResult.getGlucoseReadingRxList().size) {
                            LogCommon.e("1111111113235>>>", connectResult.getGlucoseReadingRxList()[i].toString())
                            // Meal flag labels: 0 unknown, 1 before a meal, 2 after a meal, 3
                            // fasting, 5 before bed; any other value gives null. The label is only
                            // logged, and always for the first entry.
                            val str3 = if (connectResult.getGlucoseReadingRxList()[0].meakPaint == 0) {
                                "不能识别餐前，餐后等"
                            } else if (connectResult.getGlucoseReadingRxList()[0].meakPaint == 1) {
                                "餐前"
                            } else if (connectResult.getGlucoseReadingRxList()[0].meakPaint == 2) {
                                "餐后"
                            } else if (connectResult.getGlucoseReadingRxList()[0].meakPaint == 3) {
                                "空腹"
                            } else if (connectResult.getGlucoseReadingRxList()[0].meakPaint == 5) {
                                "就寝前"
                            } else {
                                null
                            }

                            LogCommon.e("glucoseReadingRxList>>>", "第一条血糖数据：血糖值：" + connectResult.getGlucoseReadingRxList()[0].bloodGlucose + "," + str3)

                        }
                        val bloodGlucose: String = connectResult.getGlucoseReadingRxList()[0].bloodGlucose
                        val str2 = bloodGlucose.replace(" ".toRegex(), "")
                        val number = BluetoothCHelper.isNumber(str2)
                        if (number) {
                            val it = connectResult.getGlucoseReadingRxList()[0].timestamp
                            sugerValue = str2.toFloat()
                            val floatValue =
                                BigDecimal(sugerValue.toDouble()).setScale(1, BigDecimal.ROUND_HALF_UP)
                                    .toFloat()
                            binding!!.bloodSugarDirectionView.setSugerValue(floatValue)
                            existsSugarRecord(it!!)

                        } else {
                            toast(getString(R.string.illegal_blood_glucose_value))
                        }
                        connectResult.getGlucoseReadingRxList().clear()
                        glucoseReadingRxList!!.clear()
                    }
                    // GlucoseReadingRx decodes the packet. The result is formatted as
                    // "value;time;offset", and the parts fill a GlucoseInfo that is appended to
                    // the list.
                    METER_CHARACTER_UUID -> {
                        var resultStr1 = ""
                        for (i in data.indices) {
                            resultStr1 += "${data[i]} "
                        }
                        LogCommon.e("bloodSugar>>>", "来数据啦: $resultStr1")
                        val rx = GlucoseReadingRx(data, mDevice!!.address)
                        var resultStr = "Glucose Record: " + BluetoothCHelper.unitized_string(
                            rx.mgdl,
                            true
                        ) + " mg/dl;" + rx.time + ";" + rx.offset
                        LogCommon.e("GlucoseReadingRx>>>", "Result: $resultStr")
                        resultStr = resultStr.replace("mg/dl", "")
                            .replace(
                                "com.eveningoutpost.dexdrip.BLUETOOTH_GLUCOSE_METER_SERVICE_UPDATE",
                                ""
                            )
                            .replace("Glucose Record:", "")

                        // Splitting on ";" and dropping trailing empty parts yields value, time
                        // and offset; fewer than three parts throws at strings[2] and drops the
                        // packet.
                        val elements: List<String> = ";".toRegex().split(resultStr, 0)
                        // 去掉末尾的空字符串
                        val listResult: List<String> = elements.dropLastWhile { it.isEmpty() }
                        val strings = listResult.toTypedArray()

                        val glucoseInfo = GlucoseInfo()
                        // Placeholder readings and HIGH or LOW readings are stored as text, not
                        // converted.
                        if (strings[0].isEmpty()) {
                            glucoseInfo.setBloodGlucose("")
                        } else if (strings[0].contains("??0")
                            || strings[0].contains("???")
                            || strings[0].contains("?")
                            || strings[0].contains("HIGH")
                            || strings[0].contains("LOW")
                        ) {
                            glucoseInfo.setBloodGlucose(strings[0])
                        } else {
                            strings[0] = strings[0].replace(" ".toRegex(), "")
                            if (BluetoothCHelper.isNumber(strings[0])) {
                                // Positive mg/dL numbers become mmol/L with one decimal: 108 /
                                // 18.0182 ≈ 5.99, stored as 6.0. Non-numeric text leaves
                                // bloodGlucose unset.
                                var calculatedValue = strings[0].toDouble()
                                if (calculatedValue > 0) {
                                    //mg/dL 转 mmol/L
                                    calculatedValue = BigDecimal(calculatedValue * 1 / 18.0182).setScale(1,
                                        BigDecimal.ROUND_HALF_UP).toDouble()
                                }
                                glucoseInfo.setBloodGlucose(calculatedValue.toString())
                            }
                        }
                        glucoseInfo.setTimestamp(strings[1])
                        // The offset must parse as an Int, or the packet is dropped.
                        glucoseInfo.setTimeoffset(strings[2].toInt())
                        glucoseReadingRxList!!.add(glucoseReadingRxList!!.size, glucoseInfo)
                    }

                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * 是否已修改紧急联系人信息
     */
    var isEditEmergency = false

    /**
     * 是否已修改血糖类型
     */
    var isEditBloodSugar = false

    /**
     * Holds the launchers and the device-name and UUID tables used by getUUID, getServiceUUID,
     * filterNames and setParsingData. CONTOUR_CHARACTER_UUID and METER_CHARACTER_UUID hold the
     * same value, so the parser tells Contour data from meter data by device name, not by UUID.
     */
    companion object {
        const val ACTION_BLUETOOTH_GLUCOSE_METER_SERVICE_UPDATE = "com.eveningoutpost.dexdrip.BLUETOOTH_GLUCOSE_METER_SERVICE_UPDATE"
        const val BLOOD_SUGAR_CHARACTERISTIC_UUID = "0000fca1-0000-1000-8000-00805f9b34fb"
        const val BLOOD_SUGAR_DEVICE_NAME1 = "Fmd Blood Sugar"
        const val BLOOD_SUGAR_DEVICE_NAME2 = "ClinkBlood"
        const val BLOOD_SUGAR_DEVICE_SERVICE_UUID = "0000fc00-0000-1000-8000-00805f9b34fb"
        const val CONTOUR_CHARACTER_UUID = "00002a18-0000-1000-8000-00805f9b34fb"
        const val CONTOUR_NAME = "Contour"
        const val CONTOUR_SERVICE_UUID = "00001808-0000-1000-8000-00805f9b34fb"
        const val METER = "meter"
        const val METER_CHARACTER_UUID = "00002a18-0000-1000-8000-00805f9b34fb"
        const val METER_SERVICE_UUID = "00001808-0000-1000-8000-00805f9b34fb"
        const val METER_WTER_UUID = "00002a52-0000-1000-8000-00805f9b34fb"
        const val SINOCARE_BLOOD_SUGAR_CHARACTERISTIC_UUID = "0000ffe1-0000-1000-8000-00805f9b34fb"
        const val SINOCARE_BLOOD_SUGAR_DEVICE_NAME = "Sinocare"
        const val SINOCARE_BLOOD_SUGAR_DEVICE_SERVICE_UUID = "0000ffe0-0000-1000-8000-00805f9b34fb"

        /**
         * Passes typeName as "TYPE_NAME", which initData22 reads back; a null context starts
         * nothing.
         */
        fun start(context: Context?, typeName: String?) {
            val intent = Intent(context, BloodsugarManagementActivity::class.java)
            intent.putExtra("TYPE_NAME", typeName)
            context?.startActivity(intent)
        }

        /**
         * Starts without a task name, so typeName stays null and the manual entry route gets an
         * empty taskName.
         */
        fun start(context: Context) {
            context.startActivity(
                Intent(
                    context,
                    BloodsugarManagementActivity::class.java
                )
            )
        }
    }


}
