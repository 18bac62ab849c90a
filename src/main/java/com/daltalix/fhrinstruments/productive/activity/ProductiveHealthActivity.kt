package com.daltalix.fhrinstruments.productive.activity

import android.Manifest
import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothGatt
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView

import androidx.annotation.RequiresApi
import androidx.core.app.ActivityCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.room.Room

import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.clj.fastble.BleManager
import com.clj.fastble.callback.BleGattCallback
import com.clj.fastble.callback.BleNotifyCallback
import com.clj.fastble.callback.BleScanCallback
import com.clj.fastble.data.BleDevice
import com.clj.fastble.exception.BleException
import com.clj.fastble.scan.BleScanRuleConfig
import com.google.gson.Gson
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.common.base.BleActivity
import com.daltalix.common.databinding.EmptyLayoutBinding
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.http.GattHelper
import com.daltalix.common.http.MyObserver
import com.daltalix.common.utils.LogUtil
import com.daltalix.common.utils.RvUtils
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityProductiveHealthBinding
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList
import com.daltalix.fhrinstruments.homehealth.bean.UserEquipment
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity
import com.daltalix.fhrinstruments.main.utils.RequestUtils
import com.daltalix.fhrinstruments.productive.BleUUidTools
import com.daltalix.fhrinstruments.productive.adapter.ProductHomeListAdapter
import com.daltalix.fhrinstruments.productive.db.model.StimulateDatabase
import com.daltalix.fhrinstruments.productive.db.model.bean.StimulateModel
import com.daltalix.fhrinstruments.productive.db.model.StimulateModelDao
import com.daltalix.fhrinstruments.productive.entity.DeviceInfo
import com.daltalix.fhrinstruments.productive.entity.Plan
import com.daltalix.fhrinstruments.productive.entity.PlanRequestData
import com.daltalix.fhrinstruments.productive.entity.RecordData
import com.daltalix.fhrinstruments.productive.entity.SaveRecordData
import com.daltalix.fhrinstruments.productive.entity.StimulateData
import com.daltalix.fhrinstruments.productive.entity.StimulateMonitorBean
import com.daltalix.fhrinstruments.productive.entity.StimulationPlan
import com.daltalix.fhrinstruments.productive.entity.StimulationStatus
import com.daltalix.fhrinstruments.productive.entity.SystemTime
import com.daltalix.fhrinstruments.productive.manage.CommandManager
import com.daltalix.fhrinstruments.productive.manage.CommandQueueManager
import com.daltalix.fhrinstruments.productive.manage.GlobalHandler
import com.daltalix.fhrinstruments.productive.manage.ProtocolManager
import com.daltalix.fhrinstruments.productive.manage.SendBroadcastUtil
import com.daltalix.fhrinstruments.productive.utils.DigitalTrans
import com.daltalix.fhrinstruments.productive.viewmodel.ProductiveHealthViewModel

import java.text.SimpleDateFormat
import java.util.Calendar

class ProductiveHealthActivity : BleActivity(), OnItemClickListener,
    GlobalHandler.HandleMsgListener {
    /**
     * Set to true by the "action.fetal.heart.refrensh" event. When true, initBlue skips its
     * window-visibility check and goes on to scan.
     */
    private var bindSuccess = false
    var binding: ActivityProductiveHealthBinding? = null
    override fun initLayoutView(viewGroup: ViewGroup?) {
        binding = ActivityProductiveHealthBinding.inflate(layoutInflater, viewGroup, true)
    }

    /**
     * The device from the last successful connection. onItemClick treats null as "not connected
     * yet" and shows the connecting dialog.
     */
    private var currentBle: BleDevice? = null
    /**
     * Kept only so the back button can disconnect the GATT directly as well as through BleManager.
     */
    private var currentGatt: BluetoothGatt? = null
    var gattHelper: GattHelper? = null
    /**
     * True when the server lists at least one type-8 equipment for the user
     * (getBindEquipmentList), or as sent by the bind event. It decides the header layout in
     * refreshUI and whether onItemClick allows a treatment at all.
     */
    var isBind: Boolean = false
    /**
     * Set to true as soon as a connect attempt starts (onStartConnect), not only on success.
     * isBindDevmodel therefore ignores further scan hits while an attempt is pending. It is
     * cleared on failure, on disconnect and on the power-off code 24.
     */
    var isConnect: Boolean = false
    private var db: StimulateDatabase? = null
    private var stimulateModelDao: StimulateModelDao? = null

    override fun bluetoothStatus(bluetoothStatus: Boolean?) {}
    override fun getBroadCastReceiver(): BroadcastReceiver? {
        return mGattUpdateReceiver
    }

    /**
     * Keeps a count reply (code 8) from starting getAllRecords a second time while one read is
     * under way. It is cleared only by the "action.save.treat_record_status" event.
     */
    var isQueryCount = false

    override fun getTipText(): TextView? {
        // Returns a new TextView that is never attached to a layout, so any text BleActivity puts
        // there is not shown.
        return TextView(this)
    }


    override fun getUUID(): String {
        // With no mDevice yet, the write UUID is an empty string instead of a lookup.
        val device = mDevice ?: return ""
        return BleUUidTools.getWriteUUid(device)
    }

    override fun getDeviceName(): String {
        return "2000S"
    }

    /**
     * The four model names this screen accepts. uploadRecord only maps the first three of them to
     * a bean type.
     */
    override fun getDeviceNames(): Array<String> {
        return arrayOf("2000S", "LPB10", "LPA10", "LPB12")
    }

    lateinit var mViewModel: ProductiveHealthViewModel
    private fun initViewModel() {
        // Registered as a lifecycle observer so the ViewModel receives this activity's lifecycle
        // callbacks.
        mViewModel = ViewModelProvider(this)[ProductiveHealthViewModel::class.java]
        lifecycle.addObserver(mViewModel)
    }

    /**
     * Set in backActivity before finish(). After that, initBlue logs and returns instead of
     * starting a new scan while the screen closes.
     */
    private var finishActivity = false
    /**
     * Device records from the last "action.get.record.success" event. They are replaced on each
     * event and then matched against the plan list in findIdInRecord.
     */
    var listRecordData = ArrayList<RecordData>()
    override fun initData() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // The GATT helper is built only when BleActivity has provided mBlueUnit.
        mBlueUnit?.let {
            gattHelper = GattHelper(mBlueUnit)
        }

        // BleManager must be initialised before any scan or connect call that initBlue or connect
        // makes later.
        BleManager.getInstance().init(application)
        // Routes GlobalHandler messages to handleMsg: code 10 carries the serial number and code
        // 17 reports that notifications are active.
        GlobalHandler.getInstance().setHandleMsgListener(this)
        // Subscribes to the three broadcast actions. receiverUpdate only acts on
        // "jpd.action.BLE_RECEIVE".
        registerReceiver(
            "jpd.action.LOG",
            "jpd.action.BLE_SEND",
            "jpd.action.BLE_RECEIVE"
        )
        // Starts the permission request, and from there the scan, as soon as the activity is
        // created.
        checkPermissions()
        // The database is opened after checkPermissions returns. Its first reads happen later, in
        // onResume and the refresh listener.
        initDatabase()
    }

    private fun initDatabase() {
        // allowMainThreadQueries lets Room run the DAO calls on the UI thread. findLocalRecords
        // and the delete-on-success observers call the DAO from UI callbacks.
        db = Room.databaseBuilder(
            applicationContext,
            StimulateDatabase::class.java, "stimulateDatabase.db"
        )
            .allowMainThreadQueries()
            .build()
        // Stays null until initDatabase has run, so every DAO call below goes through the
        // safe-call operator.
        stimulateModelDao = db?.simulateModelDao()
    }

    private fun findLocalRecords() {
        // Each cached row is sent again on every call (onResume and pull-to-refresh). A row leaves
        // the table only when a success event carrying its startDateTime deletes it.
        val list: List<StimulateModel>? = stimulateModelDao?.findAll()
        list?.forEach {
            uploadLocalRecord(it)
        }
    }

    private fun uploadLocalRecord(reportData: StimulateModel) {
        // A monitorType of "3" marks an evaluation report. Every other value is sent as a
        // stimulation record. The false argument is passed through unchanged in both cases.
        if (reportData.monitorType == "3") {
            mViewModel.saveEvaluateReport(reportData, false)
        } else {
            mViewModel.saveStimulate(reportData, false)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()
        initViewModel()
        setTopTitle("产后康复")
        setRightText(
            R.string.history_record,
            getCol(R.color.color_352E30),
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    ARouter.getInstance()
                        .build("/productive/history")
                        .withInt("jump", 0)
                        .navigation(this@ProductiveHealthActivity)
                }
            })
        // The device header starts hidden. refreshUI and binding change the header's contents but
        // do not set its root view visible again here.
        binding!!.llDeviceHeader.view.visibility = View.GONE

        setLeftImg { v ->
            val device = currentBle
            // BleManager disconnect runs even when currentBle is null. The GATT is closed directly
            // only if one exists and BLUETOOTH_CONNECT is granted.
            BleManager.getInstance().disconnect(currentBle)
            if (currentGatt != null) {
                if (ActivityCompat.checkSelfPermission(
                        this@ProductiveHealthActivity,
                        Manifest.permission.BLUETOOTH_CONNECT
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    currentGatt?.disconnect()
                }
            }
            // backActivity stops the timers, the command queue and BleManager, as well as
            // finishing the activity.
            backActivity()
        }
        binding?.apply {
            recyclerView.layoutManager = gridLayoutManager
            recyclerView.adapter = modelAdapter
            recyclerView.itemAnimator = DefaultItemAnimator()
        }
        // RvUtils is given the same adapter and RecyclerView that were set up just above.
        RvUtils.with(this)
            .adapter(modelAdapter)
            .into(binding?.recyclerView)
        modelAdapter.setEmptyView(EmptyLayoutBinding.inflate(layoutInflater).root)
        // The same button opens device management when a device is bound, or device selection when
        // none is. Both pass 8, the same equipment type that getBindEquipmentList filters on.
        binding?.llDeviceHeader?.bangding?.setOnClickListener {
            if (isBind) {
                MyDeviceActivity.start(this, 8)
            } else {
                SelectDeviceActivity.start(this, 8, 1)
            }
        }
        // Top-level plans loaded by getPlanList replace the list contents completely each time.
        mViewModel.planListLiveData.observe(this) {
            modelAdapter.setNewInstance(it.toMutableList())
        }
        // The spinner is closed after a fixed 2000 ms, whatever happens with the work started
        // below.
        binding?.smartRefreshlayout?.setOnRefreshListener {
            binding?.smartRefreshlayout?.finishRefresh(2000)
            findLocalRecords()
            initData()
        }

        initObserve()

        // Device records arrive here. Their ids are filled in by matching them to the server's
        // plans in getAllPlans, and then they are uploaded.
        LiveEventBus.get("action.get.record.success", SaveRecordData::class.java)
            .observe(this) { item ->
                listRecordData.clear()
                item.list?.forEach {
                    LogUtil.i("item--->" + Gson().toJson(it))
                }
                item.list?.let { listRecordData.addAll(it) }
                getAllPlans()
            }

        //上传成功
        LiveEventBus.get<Any>("action.save.treat_success").observe(this) {
            // An upload finished, so getAllPlans may start the next one. Command 8 with 0x01 is
            // sent next, while syncRecord sends the same command with 0x00.
            isUpload = false
            val commandWithParameters =
                ProtocolManager.getCommandWithParameters(8, byteArrayOf(0x01))
            CommandQueueManager.getInstance().addTask(commandWithParameters)
        }
        // Lets other screens ask for a new record-count query through the event bus.
        LiveEventBus.get<Any>("action.sync.treat_record").observe(this) {
            syncRecord()
        }

        // A confirmed evaluation report is removed from the local cache by its start time. Any
        // exception from the DAO is swallowed, and the row then stays cached.
        LiveEventBus.get("action.save.standard_evaluation_success", StimulateModel::class.java)
            .observe(this) {
                try {
                    it?.let { model ->
                        val startDateTime = model.startDateTime
                        if (startDateTime != null) {
                            (startDateTime).let { stimulateModelDao?.deleteByStartDateTime(it) }
                        }
                    }
                } catch (e: Exception) {
                }
            }
        // Both end and upload events set isJump, which stops a later status frame from opening
        // TreatActivity again.
        LiveEventBus.get<Any>("action.end.treat_success").observe(this) {
            isJump = true
        }
        LiveEventBus.get<Any>("action.upload.treat_success").observe(this) {
            isJump = true
            try {
                if (it != null) {
                    if (it is StimulateModel) {
                        // Only a StimulateModel payload leads to a delete. Any other payload type
                        // just sets the flag.
                        it.startDateTime?.let { startDateTime -> stimulateModelDao?.deleteByStartDateTime(startDateTime) }
                    }
                }
            } catch (e: Exception) {

            }

        }
        // Starts the 500 ms runnable loop that queues a record-count query. It runs whether or not
        // a device is connected, until backActivity removes it.
        handler.post(runnable)
    }

    /**
     * Set to true while a device program is running, so the 1 s status polling does not open
     * TreatActivity again for every status frame.
     */
    var isPause = false
    var isJump = false

    /**
     * Header layout for "no device bound": a 33 dp strip without device name, help text, picture
     * or progress bar.
     */
    private fun unBinding() {
        val params = binding!!.llDeviceHeader.headCon.layoutParams
        params.height = Tools.dp2px(this, 33F)
        binding!!.llDeviceHeader.headCon.layoutParams = params
        binding!!.llDeviceHeader.headCon.setBackgroundColor(resources.getColor(R.color.color_F9F7EA))
        binding!!.llDeviceHeader.deviceName.visibility = View.GONE
        binding!!.llDeviceHeader.deviceHelp.visibility = View.GONE
        binding!!.llDeviceHeader.imgPic.visibility = View.GONE
        binding!!.llDeviceHeader.deviceBind.setText(R.string.debinding)
        binding!!.llDeviceHeader.deviceNow.text =
            "您还没有绑定设备，绑定设备帮您精准测量"
        binding!!.llDeviceHeader.deviceNow.setTextColor(resources.getColor(R.color.color_82725A))
        binding!!.llDeviceHeader.pbBle.visibility = View.GONE
        binding!!.llDeviceHeader.deviceBind.setTextColor(resources.getColor(R.color.color_E68546))
        binding!!.llDeviceHeader.imgBack.setBackgroundResource(R.mipmap.unbinding_back)
    }

    /**
     * Header layout for "bound but still searching": 53 dp, with the progress bar showing.
     * refreshUI calls this after setting its own texts, so the deviceHelp and deviceNow values set
     * here are the ones left on screen.
     */
    private fun connection() {
        val params = binding!!.llDeviceHeader.headCon.layoutParams
        params.height = Tools.dp2px(this, 53F)
        binding!!.llDeviceHeader.headCon.layoutParams = params
        binding!!.llDeviceHeader.headCon.setBackgroundColor(resources.getColor(R.color.white))
        binding!!.llDeviceHeader.deviceBind.setText(R.string.manager)
        binding!!.llDeviceHeader.deviceBind.setTextColor(resources.getColor(R.color.color_FF406F))
        binding!!.llDeviceHeader.deviceName.setTextColor(resources.getColor(R.color.textback))
        binding!!.llDeviceHeader.deviceName.visibility = View.VISIBLE
        binding!!.llDeviceHeader.deviceHelp.visibility = View.VISIBLE
        binding!!.llDeviceHeader.imgPic.visibility = View.GONE
        binding!!.llDeviceHeader.deviceNow.setTextColor(resources.getColor(R.color.textback))
        binding!!.llDeviceHeader.deviceHelp.text = "寻找设备中，设备需开机"
        binding!!.llDeviceHeader.deviceHelp.setTextColor(resources.getColor(R.color.text_content))
        binding!!.llDeviceHeader.deviceNow.text = ""
        binding!!.llDeviceHeader.pbBle.visibility = View.VISIBLE
        binding!!.llDeviceHeader.imgBack.setBackgroundResource(R.mipmap.back_s)
    }

    /**
     * Header layout for "connected", filled from the connected device's name. It uses safe calls
     * throughout, unlike unBinding and connection.
     */
    fun binding(bleDevice: BleDevice) {
        val params = binding?.llDeviceHeader?.headCon?.layoutParams
        params?.height = Tools.dp2px(this, 53F)
        binding?.llDeviceHeader?.headCon?.layoutParams = params
        binding?.llDeviceHeader?.headCon?.setBackgroundColor(resources.getColor(R.color.white))
        binding?.llDeviceHeader?.deviceName?.text = bleDevice.name
        binding?.llDeviceHeader?.deviceName?.setTextColor(resources.getColor(R.color.textback))
        binding?.llDeviceHeader?.deviceName?.visibility = View.VISIBLE
        binding?.llDeviceHeader?.deviceHelp?.visibility = View.VISIBLE
        binding?.llDeviceHeader?.imgPic?.visibility = View.VISIBLE
        binding?.llDeviceHeader?.deviceBind?.text = "管理"
        binding?.llDeviceHeader?.deviceBind?.setTextColor(resources.getColor(R.color.color_FF406F))
        binding?.llDeviceHeader?.deviceNow?.text = "已连接"
        binding?.llDeviceHeader?.deviceNow?.setTextColor(resources.getColor(R.color.textback))
        binding?.llDeviceHeader?.deviceHelp?.text = "，请按照说明书治疗"
        binding?.llDeviceHeader?.deviceHelp?.setTextColor(
            resources.getColor(R.color.text_content)
        )
        binding?.llDeviceHeader?.pbBle?.visibility = View.GONE
    }


    fun initObserve() {
        // Connection state changes are observed with an observer that does nothing.
        mViewModel.getConnect().observe(this, IgnoredConnectStateObserver)
        mViewModel.planListAllLiveData.observe(this) {
            allPlanList.clear()
            allPlanList.addAll(it)
        }

        // A finished binding sends a Boolean. It sets both bind flags, redraws the header,
        // restarts the permission-and-scan path, and shows a dialog that cannot be cancelled. A
        // payload that is not a Boolean makes the cast throw.
        LiveEventBus.get<Any>("action.fetal.heart.refrensh").observe(this) {
            isBind = it as Boolean
            bindSuccess = it
            refreshUI(isBind)
            checkPermissions()
            BasicsTipsDialog()
                .setTitles("绑定成功")
                .isCancelable(false)
                .setContents("已根据绑定的产后康复仪,自动调整相应服务")
                .setBottomTitles("知道了")
                .setConfirm(DismissBindSuccessDialog).show(supportFragmentManager, "basicsCloseDialog")
            Log.e("FETAL_HEART_REFRENSH", "FETAL_HEART_REFRENSH")
        }
        //在此处监听保存治疗记录的状态
        LiveEventBus.get<Any>("action.save.treat_record_status").observe(this) {
            // Allows the next count reply (code 8) to start getAllRecords again.
            isQueryCount = false
        }
    }

    fun getPlanList() {
        // When connected, the request is narrowed to the stored device's equipmentId. parentId "0"
        // asks for top-level plans in both cases.
        if (isConnect) {
            val info: DeviceInfo? = MMKVTools.decodeParcelable("device_info", DeviceInfo::class.java)
            val data = PlanRequestData()
            data.equipmentId = info?.equipmentId
            data.parentId = "0"
            mViewModel.getPlanList(data)
        } else {
            val data = PlanRequestData()
            data.parentId = "0"
            mViewModel.getPlanList(data)

        }
    }

    /**
     * Loads every plan, matches the current device records to plans by program number, and groups
     * them by plan id. Because of the isUpload guard, only the first group is uploaded per pass.
     * Example: matched records A and B with plan p1 and C with p2 give filtIdList [p1, p1, p2].
     * Group [A, B] is uploaded, isUpload becomes true, and the remaining groups wait until
     * "action.save.treat_success" clears the flag and a later event brings them back.
     */
    private fun getAllPlans() {
        val data = PlanRequestData()
        RequestUtils.getPlanList(this, data, object : MyObserver<List<Plan>?>(this, false) {
            override fun onSuccess(result: List<Plan>?) {
                if (result != null) {
                    val matchedRecords = findIdInRecord(result)
                    LogUtil.i("符合条件的康复记录" + Gson().toJson(matchedRecords))
                    // One id is added per matched record, so an id repeats once for each record
                    // that shares it.
                    val filtIdList = ArrayList<String>()
                    matchedRecords.forEach {
                        filtIdList.add(it.id)
                    }

                    LogUtil.i("符合条件的康复记录" + Gson().toJson(filtIdList))

                    filtIdList.forEach {
                        val groupRecords = ArrayList<RecordData>()
                        matchedRecords.forEach { data ->
                            if (data.id == it) {
                                groupRecords.add(data)
                            }
                        }
                        LogUtil.i("符合条件的上传的记录" + Gson().toJson(groupRecords))
                        // Checks and sets the flag on the UI thread, so at most one upload is in
                        // flight at a time.
                        if (!isUpload) {
                            isUpload = true
                            uploadRecord(groupRecords)
                        }
                    }
                }
            }

            override fun onFailure(e: Throwable, code: String, errorMsg: String) {
            }

        })
    }

    /**
     * Cleared by "action.save.treat_success". While it is true, getAllPlans starts no new uploads.
     */
    var isUpload = false
    /**
     * Builds one StimulateData holding a monitor bean per record. status is "2", and id and
     * duration take the values from the last record in the list.
     */
    fun uploadRecord(records: ArrayList<RecordData>) {
        val info = MMKVTools.decodeParcelable("device_info", DeviceInfo::class.java)
        val data = StimulateData()
        data.status = "2"
        records.forEach { record ->
            data.id = record.id
            // The device gives the end time as separate fields. Seconds are fixed at "00", and the
            // text is parsed in the phone's default time zone.
            val sb = StringBuffer()
            sb.append(record.year).append("-").append(record.month).append("-")
                .append(record.day).append(" ").append(record.hour).append(":")
                .append(record.minute).append(":").append("00")
            val endTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(sb.toString())!!
            val endTime = endTimeFormat.time
            Log.e("lengthOfTreatment", "lengthOfTreatment${record.lengthOfTreatment}")
            // The start time is derived backwards from the end time. Example: lengthOfTreatment
            // 125 gives beginTime = endTime − 125000 ms, duration 125 s, and format "02:05".
            val beginTime = endTime - record.lengthOfTreatment * 1000
            val duration = (endTime - beginTime) / 1000
            val format = String.format("%02d:%02d", duration / 60, duration % 60)
            val bean = StimulateMonitorBean()
            bean.userId = AccountHelper.userId
            bean.equipmentMac = info?.bleDevice?.mac
            bean.serialNumber = info?.serialNumber
            bean.equipmentName = info?.equipmentName
            bean.endTime = endTime.toString()
            bean.beginTime = beginTime.toString()
            bean.duration = format
            // These checks run in order and a later match overwrites an earlier one. A name
            // matching none of the three, such as LPB12, leaves bean.type untouched.
            if (info?.bleDevice?.name?.contains("2000S") == true) {
                bean.type = "2000S"
            }
            if (info?.bleDevice?.name?.contains("LPB10") == true) {
                bean.type = "LPB10"
            }
            if (info?.bleDevice?.name?.contains("LPA10") == true) {
                bean.type = "LPA10"
            }
            data.monitor.add(bean)
            data.duration = format
        }
        mViewModel.saveStimulate(data, true)
    }

    /**
     * The last equipment list from the server. Only its type-8 entries are copied into
     * equipmentUserList.
     */
    var equipmentList: EquipmentList? = null
    private fun getBindEquipmentList() {
        // Only the first page of up to 100 entries is read, so type-8 equipment beyond that page
        // is not seen.
        RequestUtils.getEquipmentUserByParam(
            this,
            1,
            100,
            object : MyObserver<EquipmentList?>(this, false) {
                override fun onSuccess(result: EquipmentList?) {
                    result?.let {
                        equipmentUserList.clear()
                        equipmentList = result
                        // Equipment type 8 is the kind this screen works with. The same value is
                        // passed to the device-management and selection screens.
                        result.list?.filter { it.type == 8 }?.apply { equipmentUserList.addAll(this) }
                        isBind = equipmentUserList.size > 0
                        refreshUI(isBind)
                    } ?: kotlin.run {
                        isBind = false
                    }
                }

                override fun onFailure(e: Throwable, code: String, errorMsg: String) {
                    refreshUI(isBind)
                }

            })
    }

    /**
     * MACs of bound type-8 equipment. isBindDeviceModel compares each FastBle scan hit against
     * this list.
     */
    var equipmentUserList = ArrayList<UserEquipment>()
    /**
     * Three header states: bound and connected, bound and searching (through connection()), or not
     * bound. The not-bound case also drops every BLE connection through BleManager.
     */
    fun refreshUI(isBind: Boolean) {
        if (isBind) {
            if (isConnect) {
                binding!!.llDeviceHeader.deviceName.text = currentBle?.name
                binding!!.llDeviceHeader.deviceBind.text = "管理"
                binding!!.llDeviceHeader.deviceNow.text = "已连接"
                binding!!.llDeviceHeader.deviceHelp.text = "，请按照说明书治疗"
                binding!!.llDeviceHeader.pbBle.visibility = View.GONE
            } else {
                binding!!.llDeviceHeader.deviceBind.setText(R.string.manager)
                binding!!.llDeviceHeader.deviceName.text = "设备未连接，正在尝试连接设备..."
                binding!!.llDeviceHeader.deviceHelp.text = "寻找设备中，设备需开机"
                binding!!.llDeviceHeader.deviceNow.text = ""
                binding!!.llDeviceHeader.pbBle.visibility = View.VISIBLE
                // connection() sets the searching layout and overwrites the help text set just
                // above. The deviceName text set above stays.
                connection()
            }
        } else {
            BleManager.getInstance().disconnectAllDevice()
            unBinding()
        }
    }

    /**
     * On each resume this reloads the bound equipment and plans, asks for records and the serial
     * number only when connected, sends the clock, and sends the locally cached records again.
     */
    override fun onResume() {
        super.onResume()
        Log.e("getSn", "onResume")
        getBindEquipmentList()
        getPlanList()
        //获取本地缓存的治疗记录
        if (isConnect) {
            syncRecord()
        }
        syncTime()
        getSn()


        // Rebuilds allPlanList and the deviceProgramId→name map. receiverUpdate uses that map to
        // recognise a running standard program.
        val data = PlanRequestData()
        RequestUtils.getPlanList(this, data, object : MyObserver<List<Plan>?>(this, false) {
            override fun onSuccess(result: List<Plan>?) {
                allPlanList.clear()
                allDeviceProgramId.clear()
                result?.forEach {
                    it?.let {
                        allPlanList.add(it)
                    }
                    // Plans without a deviceProgramId are kept in allPlanList but cannot be found
                    // from a status frame.
                    it?.deviceProgramId?.let { programId -> allDeviceProgramId.put(programId, it.name) }
                }
            }

            override fun onFailure(e: Throwable, code: String, errorMsg: String) {
            }

        })
        findLocalRecords()
    }

    /**
     * Scan callbacks from BleActivity pass a device on when filterNames accepts its name and it
     * has an address. Unlike the FastBle scan in initBlue, they do not check the MAC against
     * equipmentUserList first.
     */
    override fun onLeScan(device: BluetoothDevice, rssi: Int, scanRecord: ByteArray) {
        if (filterNames(device.name)) {
            if (device.address != null) {
                isBindDevmodel(device)
            }
        }
    }

    override fun onLeScan(callbackType: Int, result: ScanResult) {
        if (result != null) {
            if (result.device != null) {
                if (result.device.name != null) {
                    if (filterNames(result.device.name)) {
                        if (result.device.address != null) {
                            isBindDevmodel(result.device)
                        }
                    }
                }
            }
        }
    }

    /**
     * Skips the server bind check when the activity is gone or a connection is already pending or
     * open. ScannedDeviceBindObserver handles the reply.
     */
    private fun isBindDevmodel(device: BluetoothDevice) {
        if (isDestroyed) {
            return
        }
        if (isConnect) {
            return
        }
        RequestUtils.checkEquipmentBind(
            this,
            device.address,
            ScannedDeviceBindObserver(this, device, this, false)
        )
    }

    /**
     * Connects through FastBle by MAC. The callbacks keep isConnect, the command managers, the
     * polling timer and the header in step with the link.
     */
    internal fun connect(bluetoothDevice: BluetoothDevice) {
        BleManager.getInstance().connect(bluetoothDevice.address, object : BleGattCallback() {
            override fun onStartConnect() {
                isConnect = true
            }

            // On a failed attempt the flag is cleared and the permission-and-scan path runs again,
            // so the next scan hit can retry.
            override fun onConnectFail(bleDevice: BleDevice, exception: BleException) {
                isConnect = false
                checkPermissions()
            }

            @SuppressLint("MissingPermission")
            override fun onConnectSuccess(
                bleDevice: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                // Closes the "connecting" dialog that onItemClick may have shown.
                dialog.dismiss()
                currentGatt = gatt
                // Notifications are subscribed before currentBle is set. startNotify only uses the
                // bleDevice argument, so this order does not affect it.
                startNotify(bleDevice)
                currentBle = bleDevice
                // Both managers get the device before the queue starts, because queued commands
                // need a target.
                CommandManager.getInstance().setBleDevice(currentBle)
                CommandQueueManager.getInstance().setBleDevice(currentBle)
                CommandQueueManager.getInstance().startTask()
                isConnect = true
                mViewModel.connectChange(isConnect)
                stopScan()
                // Saves the connected device in "device_info". getPlanList, uploadRecord and
                // onItemClick read it back from MMKV.
                mDeviceInfo.bleDevice = bleDevice
                MMKVTools.encode("device_info", mDeviceInfo)
                // Starts the 1 s status polling and queues the version and status commands.
                startWork()
                //更新UI
                refreshUI(isBind)
                binding(bleDevice)
                getPlanList()

            }


            @SuppressLint("MissingPermission")
            override fun onDisConnected(
                isActiveDisConnected: Boolean,
                device: BleDevice,
                gatt: BluetoothGatt,
                status: Int
            ) {
                LogUtil.i("xxxxx连接断开")
                // Disconnect reverses the success steps: it clears the flag, redraws the header,
                // sends broadcast 2, stops polling and the queue, then runs the
                // permission-and-scan path to reconnect.
                isConnect = false
                mViewModel.connectChange(isConnect)
                //更新UI
                refreshUI(isBind)
                SendBroadcastUtil.send(2)
                stopWork()
                CommandQueueManager.getInstance().stopTask()
                checkPermissions()
            }
        })
    }

    var mDeviceInfo = DeviceInfo()


    /**
     * Subscribes to the read characteristic of the device's service. Each changed value goes to
     * ProtocolManager.dataParse.
     */
    @SuppressLint("MissingPermission")
    private fun startNotify(bleDevice: BleDevice?) {
        bleDevice ?: return
        BleManager.getInstance().notify(
            bleDevice,
            BleUUidTools.getServiceUUid(bleDevice.device),
            BleUUidTools.getReadUUid(bleDevice.device),
            object : BleNotifyCallback() {

                override fun onNotifySuccess() {
                    try {
                        // The message with what 17 is passed straight to GlobalHandler. handleMsg
                        // then starts the serial-number task and sends the clock.
                        val msg = Message.obtain()
                        msg.what = 17
                        msg.obj = "蓝牙开启通知成功"
                        GlobalHandler.getInstance().handleMessage(msg)
                        //同步本地记录
                        syncRecord()
                        // After the record query, asks once whether a program is already running,
                        // so a treatment in progress can be shown.
                        queryTreat()
                        getSoftwareVersion()

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onNotifyFailure(exception: BleException) {

                }

                override fun onCharacteristicChanged(data: ByteArray) {
                    updateValue(data)
                }

            })
    }

    fun getSoftwareVersion() {
        ProtocolManager.getCommand(2)
    }

    /**
     * Raw notification bytes go to the protocol parser without being checked here.
     */
    fun updateValue(data: ByteArray) {
        ProtocolManager.getInstance().dataParse(data)
    }

    @SuppressLint("MissingPermission")
    internal fun startWork() {
        // The software version (2) is queued first, then the status polling starts, then a status
        // query with parameter 0x01 is queued.
        CommandQueueManager.getInstance().addTask(ProtocolManager.getCommand(2))
        handler.post(syncTask)
        CommandQueueManager.getInstance()
            .addTask(ProtocolManager.getCommandWithParameters(23, byteArrayOf(0x01)))
    }


    /**
     * Every plan from onResume's request or from planListAllLiveData. receiverUpdate searches it
     * for the plan id to give TreatActivity.
     */
    var allPlanList = ArrayList<Plan>()
    /**
     * Stops only the status polling. The 500 ms record-count loop keeps running.
     */
    private fun stopWork() {
        handler.removeCallbacks(syncTask)
    }

    val METER = "meter"


    private val mGattUpdateReceiver =
        ProductiveHealthGattUpdateReceiver(this@ProductiveHealthActivity)


    private val modelAdapter by lazy {
        ProductHomeListAdapter().apply {
            this.setOnItemClickListener(this@ProductiveHealthActivity)
        }
    }

    /**
     * Bound but not yet connected shows a dialog that cannot be cancelled. Connected asks for the
     * clicked plan's sub-plans (parentId = plan.id) and passes the result to PlanItemObserver. A
     * stale connection shows a toast and the scan is started again.
     */
    @SuppressLint("SetTextI18n")
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Unbound users get a dialog that leads to SelectDeviceActivity with the same arguments as
        // the header button.
        if (isBind) {
            if (currentBle == null) {
                dialog
                    .setTitles("连接设备中")
                    .isCancelable(false)
                    .setContents("请打开产康仪,靠近手机,产康仪与手机连接后才能使用")
                    .setBottomTitles("知道了")
                    .setConfirm(DismissConnectingDeviceDialog)
                    .show(supportFragmentManager, "basicsCloseDialog")
                BleManager.getInstance().disconnectAllDevice()
                return
            }
            // The connection is checked again through BleManager, because currentBle stays set
            // after a disconnect.
            if (BleManager.getInstance().isConnected(currentBle!!.mac)) {
                val info = MMKVTools.decodeParcelable("device_info", DeviceInfo::class.java)
                val plan = adapter.data[position] as Plan
                val data = PlanRequestData()
                data.parentId = plan.id
                data.equipmentId = info?.equipmentId
                RequestUtils.getPlanList(
                    this@ProductiveHealthActivity,
                    data,
                    PlanItemObserver(
                        adapter,
                        position,
                        this@ProductiveHealthActivity,
                        true
                    )
                )

            } else {
                ToastUtils.show("请先连接设备")
                BleManager.getInstance().disconnectAllDevice()
                checkPermissions();
            }
        } else {
            MessageDialog()
                .setMessage("绑定产后康复仪后,才能使用相应服务")
                .setTitle("绑定设备")
                .isCancelable(false)
                .setLeftBtn("取消", false) { it.dismiss() }
                .setRightBtn("去绑定", false) {
                    it.dismiss()
                    SelectDeviceActivity.start(this, 8, 1)
                }.show(supportFragmentManager, "MessageDialog")
        }
    }

    /**
     * A single dialog instance, shared by onItemClick and onConnectSuccess, so the success
     * callback can dismiss the one that was shown.
     */
    private val dialog = BasicsTipsDialog()

    @SuppressLint("SetTextI18n")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK && requestCode == 1) {
            ToastUtils.show("绑定设备返回")
        }
    }

    private val gridLayoutManager by lazy {
        GridLayoutManager(this, 1)
    }

    /**
     * Sends the phone's local time. Calendar.MONTH counts from 0, so March (2) is sent as 3.
     */
    fun syncTime() {
        val calendar = Calendar.getInstance()
        systemTime.year = calendar.get(Calendar.YEAR)
        systemTime.month = calendar.get(Calendar.MONTH) + 1
        systemTime.day = calendar.get(Calendar.DAY_OF_MONTH)
        systemTime.hour = calendar.get(Calendar.HOUR_OF_DAY)
        systemTime.minute = calendar.get(Calendar.MINUTE)
        systemTime.second = calendar.get(Calendar.SECOND)
        CommandManager.getInstance()
            .syncTime(systemTime) { }
    }


    /**
     * For each record, finds the first plan whose deviceProgramId equals the record's
     * programSerialNumber as text, and copies that plan's id into the record. Example: number 5
     * with plans "3" and "5" takes the second plan's id. With no match, or an empty or null list,
     * the record is left out.
     */
    fun findIdInRecord(result: List<Plan>?): ArrayList<RecordData> {
        val matched = ArrayList<RecordData>()
        listRecordData.forEach { record ->
            val programSerialNumber = record.programSerialNumber
            programSerialNumber.toString().let {
                // "-1" means "no plan found". The check after the loop needs both this and the
                // last compared deviceProgramId.
                var id = "-1"
                var deviceProgramId = "0"
                // The labelled run lets return@findPlan leave forEach at the first match without
                // leaving findIdInRecord.
                run findPlan@{
                    result?.forEach {
                        // A null plan or id becomes the text "null", which never equals a program
                        // number.
                        deviceProgramId = it?.deviceProgramId.toString()
                        if (programSerialNumber.toString() == deviceProgramId) {
                            LogUtil.i("查到符合条件方案" + Gson().toJson(it))
                            id = it?.id.toString()
                            return@findPlan
                        }
                    }
                }
                // If nothing matched, deviceProgramId holds the last plan's value, so both
                // conditions are needed to reject the record.
                if (programSerialNumber.toString() == deviceProgramId && id != "-1") {
                    record.id = id
                    matched.add(record)
                }
            }
        }
        return matched
    }

    /**
     * Maps a device program number, as text, to its plan name. It is filled in onResume and read
     * when a status frame (code 23) arrives.
     */
    val allDeviceProgramId: MutableMap<String, String> = HashMap()

    @SuppressLint("NotifyDataSetChanged")
    override fun receiverUpdate(intent: Intent?) {
        super.receiverUpdate(intent)
        // Only device replies are handled. The function code picks the parser, and a missing code
        // counts as 1, which falls into the empty else branch.
        if (intent?.action == "jpd.action.BLE_RECEIVE") {
            val value = intent.getByteArrayExtra("jpd.action.BLE_RECEIVE")
            when (intent.getIntExtra("function_code", 1)) {
                //获取软件版本
                2 -> {
                    ProtocolManager.ParseCODE_02(value)
                    binding?.tvVersion?.visibility = View.VISIBLE
                }

                //日志信息条数读取反馈命令
                8 -> {
                    // The leading bytes chosen by byteSub become the count of records stored on
                    // the device. A count of 0 starts no read.
                    val data = DigitalTrans.byteSub(value, 0, 2)
                    val logCount = DigitalTrans.LByteArray2Int(data)
                    if (logCount > 0) {
                        LogUtil.i("日志条数xxxxxx--$logCount")
                        // isQueryCount makes sure only the first count reply starts getAllRecords
                        // until "action.save.treat_record_status" arrives.
                        if (!isQueryCount) {
                            isQueryCount = true
                            CommandManager.getInstance()
                                .getAllRecords(logCount) { }
                        }
                    }
                }

                //工作状态查询命令只读寄存器应答
                23 -> {
                    // A status reply, polled about once a second by syncTask (0x17 is 23).
                    val parseCODE_14 = ProtocolManager.parseCODE_17(value)
                    //判断方案是否包含在标准方案设备
                    allDeviceProgramId.forEach { _, _ -> }
                    // TreatActivity opens only for a running program (runState 1) whose number is
                    // in the server's plan map, only while isJump is false and the window is
                    // visible.
                    if (parseCODE_14.runState == 1 && allDeviceProgramId.containsKey(
                            parseCODE_14.id.toString()
                        )
                    ) {
                        val planName = allDeviceProgramId[parseCODE_14.id.toString()]
                        if (!isJump) {
                            val visibility = window.decorView.visibility
                            if (visibility == View.VISIBLE) {
                                val plan = configPlan(parseCODE_14)
                                plan.name = planName
                                plan.strengthA = parseCODE_14.strengthA
                                plan.loadStateA = parseCODE_14.loadStateA
                                plan.strengthB = parseCODE_14.strengthB
                                plan.loadStateB = parseCODE_14.loadStateB
                                val intent = Intent(this, TreatActivity::class.java)
                                intent.putExtra("intent_data", plan)
                                intent.putExtra("id", "0")
                                // The plan id defaults to "0". If several plans share the program
                                // number, the last one in the list wins.
                                allPlanList.forEach {
                                    if (parseCODE_14.id.toString() == it.deviceProgramId) {
                                        intent.putExtra("id", it.id)
                                        LogUtil.i("xxxxx${it.id}")
                                    }
                                }

                                startActivity(intent)
                                // Setting isJump right after startActivity keeps the next status
                                // frame a second later from opening a second TreatActivity.
                                isJump = true
                            }

                        }
                    }
                    val sb = StringBuilder()
                    sb.append("治疗程序序号:").append(parseCODE_14.id).append("\n")
                        .append("剩余治疗时长:").append(parseCODE_14.countdown)
                        .append("\n")
                    sb.append("电刺激运行状态:")
                        .append(
                            if (parseCODE_14.runState == 0) "停止"
                            else if (parseCODE_14.runState == 1) "运行中..." else "暂停"
                        )
                        .append("\n")
                    sb.append("电刺激工作状态:")
                        .append(if (parseCODE_14.workState == 0) "休息" else "输出").append("\n")
                    sb.append("通道A强度:").append(parseCODE_14.strengthA).append("\n")
                    sb.append("通道A负载状态:")
                        .append(
                            if (parseCODE_14.loadStateA == 0) "正常"
                            else if (parseCODE_14.loadStateA == 1) "无负载" else "短路"
                        )
                        .append("\n")
                    sb.append("通道B强度:").append(parseCODE_14.strengthB).append("\n")
                    sb.append("通道B负载状态:")
                        .append(
                            if (parseCODE_14.loadStateB == 0) "正常"
                            else if (parseCODE_14.loadStateB == 1) "无负载"
                            else "短路"
                        )
                        .append("\n")
                    sb.append("异常码:").append(parseCODE_14.errCode)
                }

                //设置命令应答帧
                24 -> {
                    val hexStr = DigitalTrans.byte2HexStr(value)
                    // The payload's hex text is parsed as a hex number, as ParseCODE_18 reads it;
                    // 0x10 is treated as the device having powered off, and isConnect is cleared
                    // here directly.
                    val errCode = hexStr.toInt(16)
                    LogUtil.i("异常--》$errCode")
                    if (errCode == 0x10) {
                        LogUtil.i("连接断开")
                        isConnect = false
                        ToastUtils.show("设备已关机")

                    }
                }

                else -> {}
            }
        }
    }

    /**
     * Builds a plan to sync from a status frame: program number, remaining countdown as its
     * duration, and isSync set. The caller adds the name and the channel values.
     */
    private fun configPlan(status: StimulationStatus): StimulationPlan {
        val plan = StimulationPlan()
        plan.deviceProgramId = status.id.toInt()
        plan.duration = status.countdown
        plan.isSync = true
        return plan
    }

    /**
     * Decides whether a scan may start. When no bind just happened and the window is not visible,
     * it returns (with a toast if Bluetooth is off). Bluetooth off asks to enable it; on Android
     * 6+ with location off, it shows the settings dialog. Otherwise it starts a FastBle scan with
     * a timeout of 0.
     */
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR2)
    override fun initBlue() {
        Log.e("initBlue", "initBlue" + bindSuccess)

        val adapter = BluetoothAdapter.getDefaultAdapter()
        if (bindSuccess) {
        } else if (!window.decorView.visibility.equals(View.VISIBLE)) {
            // Both paths of this branch return. The check only chooses whether to show the
            // Bluetooth toast.
            if (!adapter.isEnabled) {
                ToastUtils.show("请打开手机蓝牙")
                return
            }
            return
        }
        if (!adapter.isEnabled) {
            openBT()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !checkGPSIsOpen()) {
            showOpenLocationDialog()
        } else {
            Log.e("initBlue", "ProductiveHealthActivity")
            // A closing activity starts no new scan, even though checkPermissions can still lead
            // here.
            if (finishActivity) {
                Log.e("initBlue", "ProductiveHealthActivity" + bindSuccess)
            } else {
                val scanRuleConfig =
                    BleScanRuleConfig.Builder().setScanTimeOut(0).build()
                BleManager.getInstance().initScanRule(scanRuleConfig)
                BleManager.getInstance().scan(object : BleScanCallback() {
                    override fun onScanStarted(success: Boolean) {
                    }

                    override fun onScanning(result: BleDevice) {
                    }

                    @RequiresApi(api = Build.VERSION_CODES.S)
                    @SuppressLint("MissingPermission")
                    override fun onLeScan(bleDevice: BleDevice) {
                        // FastBle hits go through the bound-MAC filter before the server bind
                        // check.
                        isBindDeviceModel(bleDevice.device)
                        Log.d("onLeScan", "onLeScan" + bleDevice.name)
                    }

                    override fun onScanFinished(scanResultList: MutableList<out BleDevice>) {}
                })
            }
        }
    }

    /**
     * Asks for the location permissions (and, from Android 12, the Bluetooth ones) the scan needs,
     * then scans; without them no scan starts.
     */
    fun checkPermissions() {
        // Both location permissions are always requested. The Bluetooth scan and connect
        // permissions are added only on Android 12 (S) and later.
        val permissions = mutableListOf(
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_COARSE_LOCATION
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissions.add(Manifest.permission.BLUETOOTH_SCAN)
            permissions.add(Manifest.permission.BLUETOOTH_CONNECT)
        }
        XXPermissions.with(this).permission(permissions).request { _, allGranted ->
            if (allGranted) askForBle()
        }
    }

    companion object {
        // BleActivity scans again when one of these requests comes back.
        private const val REQUEST_CODE_OPEN_GPS = 1
        private const val REQUEST_CODE_OPEN_BLE = 3
    }

    /** Asks the system to switch Bluetooth on; BleActivity scans again once it is back. */
    @SuppressLint("MissingPermission")
    private fun openBT() {
        startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_CODE_OPEN_BLE)
    }

    /** The scan needs the location service on: offers its settings page. */
    private fun showOpenLocationDialog() {
        MessageDialog()
            .setMessage("搜索产后康复仪需要打开手机定位服务")
            .setTitle("打开定位")
            .isCancelable(false)
            .setLeftBtn("取消", false) { it.dismiss() }
            .setRightBtn("去打开", false) {
                it.dismiss()
                startActivityForResult(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), REQUEST_CODE_OPEN_GPS)
            }.show(supportFragmentManager, "MessageDialog")
    }

    /**
     * Compares a scan hit with every bound MAC. A match stops the scan and goes on to the server
     * bind check, so a scan hit reaches isBindDevmodel only if it is bound.
     */
    private fun isBindDeviceModel(device: BluetoothDevice) {
        equipmentUserList.forEach {
            if (device.address == it.mac) {
                stopScan()
                if (isDestroyed) {
                    Log.e("isDestroyed", "isDestroyed")
                    return
                }
                Log.i("PRO", "isBindDevmodel")
                isBindDevmodel(device)
            }
        }
    }

    @SuppressLint("MissingPermission")
    override fun stopScan() {
        BleManager.getInstance().cancelScan()
    }

    var runnableTime: Runnable = object : Runnable {
        override fun run() {
            CommandQueueManager.getInstance().addTask(ProtocolManager.getCommand(0x05))
            //每隔1s循环执行run方法
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * finishActivity is set first, so any initBlue still running does not start a scan. Then
     * finish() is called and the loops, queue, scan, connections and the BleManager instance are
     * torn down. Any exception is only printed.
     */
    private fun backActivity() {
        try {
            finishActivity = true
            finish()
            handler.removeCallbacks(runnable)
            handler.removeCallbacks(runnableTime)
            CommandQueueManager.getInstance().stopTask()
            CommandManager.getInstance().removeCallbacks()
            BleManager.getInstance().cancelScan()
            BleManager.getInstance().disconnectAllDevice()
            BleManager.getInstance().destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Back and the toolbar back button share backActivity, but only the toolbar path also
     * disconnects currentBle and the GATT.
     */
    override fun onBackPressed() {
        backActivity()
    }

    //同步系统时间
    val systemTime = SystemTime()

    /**
     * Queues a record-count query every 500 ms from initView until backActivity removes it.
     */
    var runnable: Runnable = object : Runnable {
        override fun run() {
            syncRecord()
            handler.postDelayed(this, 500)
        }
    }

    /**
     * 同步是否进行治疗
     */
    fun queryTreat() {
        // Command 23 with 0x01 is the same status query that startWork queues. Its answer arrives
        // as function code 23 in receiverUpdate.
        val commandWithParameters =
            ProtocolManager.getCommandWithParameters(23, byteArrayOf(0x01))
        CommandQueueManager.getInstance().addTask(commandWithParameters)
    }

    /**
     * 同步本地记录
     */
    fun syncRecord() {
        try {
            // Command 8 with 0x00 asks how many records the device holds. The answer is handled
            // under code 8 in receiverUpdate.
            val commandWithParameters =
                ProtocolManager.getCommandWithParameters(8, byteArrayOf(0x00))
            CommandQueueManager.getInstance().addTask(commandWithParameters)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Posted in startWork and removed in stopWork. Each tick queues a status query (0x17) and asks
     * for the serial number.
     */
    var syncTask: Runnable = object : Runnable {
        override fun run() {
            CommandQueueManager.getInstance().addTask(ProtocolManager.getCommand(0x17))
            handler.postDelayed(this, 1000)
            getSn()
       }
    }

    /**
     * 获取设备SN号
     */
    fun getSn() {
        // No serial-number request is made without a connection. The result comes back through
        // handleMsg, what 10.
        if (isConnect) {
            Log.e("getSn", "CommandManager")
            CommandManager.getInstance().getDeviceId(DeviceSnLogger)
        }
    }

    @SuppressLint("SetTextI18n")
    override fun handleMsg(msg: Message?) {
        when (msg?.what) {
            10 -> {
                // The serial number is added to the device info saved at connect time and written
                // back under "device_info", which uploadRecord reads.
                mDeviceInfo.serialNumber = msg.obj as String
                LogUtil.i("设备SN-->${Gson().toJson(mDeviceInfo)}")
                MMKVTools.encode("device_info", mDeviceInfo)
            }

            // Sent once notifications work. The serial-number task and clock sync need an active
            // notification channel to get their answers.
            17 -> {
                LogUtil.d(msg.obj as String)
                //蓝牙通知开启后获取sn号并同步时间
                CommandManager.getInstance().startTaskForSn()
                syncTime()

            }
        }
    }
}
