/*
 * Shows a newborn's latest jaundice reading and lets the user record new readings, either by hand
 * or from a bound Bluetooth jaundice meter. At creation it registers a Bluetooth-state receiver,
 * restores the selected baby and binds BLEBluetoothService; once the service connects, the user's
 * equipment is fetched, and the type 11 entries drive a scan whose MAC matches are connected
 * through the service. Service callbacks are repackaged as Messages for a Handler, which updates
 * the device header, asks the meter for its mode and opens a body-part dialog whose choice is
 * saved through the view model. The selected baby is shared state: it is persisted in MMKV per
 * user, replaced from the baby list or a LiveEventBus event, and every query, save and cached
 * value is keyed on its id. Actions that need a baby go through isHavebabyClick, which opens the
 * add-baby dialog until a non-empty baby list has arrived.
 */
package com.daltalix.fhrinstruments.homehealth.jaundice

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.le.ScanResult
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Message
import android.view.View
import com.bumptech.glide.Glide
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.AccountHelper
import com.daltalix.account.bean.BabyInfo
import com.daltalix.account.bean.PregnancyInfo
import com.daltalix.account.ui.healthrecords.BabyListActivity
import com.daltalix.account.ui.healthrecords.HealthRecordPregnancyNewActivity
import com.daltalix.common.base.pregnancyInfoaop.BaseNewVMPregnancyActivity
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_BLE
import com.daltalix.common.ext.BLE_REQUEST_CODE_OPEN_GPS
import com.daltalix.common.ext.BLE_REQUEST_CODE_PERMISSION
import com.daltalix.common.utils.Tools
import com.daltalix.common.utils.ble.BluetoothNewScanHelper
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.common.utils.toast
import com.daltalix.device.jaundicemeter.JaundiceMeter
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.databinding.ActivityJaundiceBinding
import com.daltalix.fhrinstruments.homehealth.bean.Data
import com.daltalix.fhrinstruments.homehealth.bean.JaundiceAvaliableBean
import com.daltalix.fhrinstruments.homehealth.bean.Monitor
import com.daltalix.fhrinstruments.homehealth.bean.MonitorData
import com.daltalix.fhrinstruments.homehealth.bean.SugarHomePageData
import com.daltalix.fhrinstruments.homehealth.bean.UserEquipment
import com.daltalix.fhrinstruments.homehealth.jaundice.service.BLEBluetoothService
import com.daltalix.fhrinstruments.homehealth.main.activity.MonitorResultActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.MyDeviceActivity
import com.daltalix.fhrinstruments.homehealth.main.activity.SelectDeviceActivity
import com.daltalix.fhrinstruments.homehealth.viewmodel.HomeHealthViewModel
import com.daltalix.fhrinstruments.main.utils.DateUtil
import com.taltavel.lcdecorder.HdData
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class JaundiceActivity : BaseNewVMPregnancyActivity<ActivityJaundiceBinding, HomeHealthViewModel>(ActivityJaundiceBinding::inflate) {
    /**
     * Baby that every query, save and cached value refers to. It stays null until it is restored
     * from MMKV or picked from the baby list, and while it is null setJaundiceInfo does nothing.
     */
    private var selectedBaby: BabyInfo? =null

    /**
     * Written only by the babyList observer. It is false until that list arrives non-empty, so
     * until then every guarded action opens the add-baby dialog instead of running.
     */
    var isHaveOneBaby=false

    /**
     * Passed to the manual recording screen. setJaundiceValue takes its own parameter of the same
     * name, so it does not read this field.
     */
    var intUnits: Int = 2

    var flag = true

    /**
     * Restores the last baby chosen by this user from MMKV, using the same key the LiveEventBus
     * observer writes, then renders it and wires the history, manual-record and recommendation
     * buttons. Each button goes through isHavebabyClick, so a tap made before any baby exists
     * opens the add-baby dialog.
     */
    fun initData22(){
        selectedBaby= MMKVTools.decodeParcelable<BabyInfo>("key_jaundice_baby_" + AccountHelper.userId, BabyInfo::class.java)
        initBabyINfo()
        setTitle()
        setToptitleBack(-1)
        binding.btHistory.setOnClickListener { isHavebabyClick { JaundiceHistoryActivity.start(this@JaundiceActivity,selectedBaby?.id) } }
        binding.manualRecording.setOnClickListener {
            isHavebabyClick {
                JaundiceRecordActivity.start(this@JaundiceActivity,selectedBaby?.id,intUnits)
            }
        }
        // Placeholder advice shown until monitorDetailData delivers a reading. The "more" link
        // stays hidden until a reading with a description arrives.
        binding.recommendations.title.setText("还没有宝宝的黄疸记录")
        binding.recommendations.description.setText("通过智能设备或者手动输入宝宝的黄疸数据，看看健康顾问怎么说")
        binding.recommendations.tvMore.visibility= View.GONE
        binding.recommendations.tvMore.setOnClickListener {
            isHavebabyClick {
                MonitorResultActivity.start(this@JaundiceActivity,selectedBaby?.id,selectedBaby?.pregnantId,4,null)
            }
        }
    }

    /**
     * The baby list request leads, through its observer, to the baby being chosen and the home
     * page being queried. The direct setJaundiceInfo call here only does something if selectedBaby
     * is already set.
     */
    override fun ActivityJaundiceBinding.initDataVB() {
        initHeadBind()
        mViewModel.getBabyList()
        setJaundiceInfo()
    }

    /**
     * The service is only bound here. The equipment query that leads to scanning starts in
     * mSCon.onServiceConnected, so no scan can begin before the binding completes.
     */
    override fun ActivityJaundiceBinding.initViewVB() {
        registerBOperationReceiver()
        initData22()
        bindBlueService()
        timMainThread()
    }

    /**
     * isFirst stays true until an equipment response arrives, so the first resume after creation
     * skips this block. Later resumes refresh the home page and, when no device is connected,
     * re-query equipment, which restarts the scan through the equipmentListLiveData observer.
     */
    override fun onResume() {
        super.onResume()
        if (!isFirst){
            if (!isConnect){
                mViewModel.getEquipmentUserByParam(1,100,false)
            }
            setJaundiceInfo()
        }
    }

    /**
     * Renders selectedBaby into the header. A missing name, weight or birth date shows "--". Sex 2
     * picks the girl icon and sex 1 the boy icon; any other value leaves the current image. The
     * birth date is parsed as "yyyy-MM-dd HH:mm" and formatted by calculateAgeLegacy, e.g. a baby
     * born 50 hours ago shows "出生后2天2小时".
     */
    fun initBabyINfo(){//解析宝宝信息，并展示

        binding.llbabyinfo.setOnClickListener {
            isHavebabyClick {
                BabyListActivity.start(this,null,0)
            }
        }

        if(selectedBaby?.sex!=null&&selectedBaby!!.sex== 2){
            binding.ivSex.setImageResource(R.mipmap.ic_sex_gril)
        }else if(selectedBaby?.sex!=null&&selectedBaby!!.sex==1){
            binding.ivSex.setImageResource(R.mipmap.ic_sex_boy)
        }
        binding.tvBabyName.setText(if(selectedBaby?.name==null) "--"  else selectedBaby?.name!!)
        binding.tvBabyWeight.setText( if(selectedBaby?.weightG==null) "--" else selectedBaby?.weightG.toString()+"g")
        if(selectedBaby?.dateBirth==null){
            binding.tvBabyBirthday.setText("--")
        }else{
        var birthCalendar=Calendar.getInstance()
        birthCalendar.setTimeInMillis(DateUtil.getFormatTimeLong(selectedBaby?.dateBirth, "yyyy-MM-dd HH:mm"))
        binding.tvBabyBirthday.setText("出生后"+calculateAgeLegacy(birthCalendar)!!)
        }
    }


    /**
     * Builds the home-page request with business id 7, the same value the save path sends, plus
     * the baby's id and pregnancy id. The answer arrives through monitorDetailData.
     */
    fun  setJaundiceInfo(){//根据宝宝信息查询
        if (selectedBaby!=null) {
            var sugarHomePageData = SugarHomePageData()
            sugarHomePageData.businessId= 7//业务类型
            sugarHomePageData.newbornId=selectedBaby?.id
            sugarHomePageData.pregnantId=selectedBaby?.pregnantId
            mViewModel.getJaundiceHomePage(sugarHomePageData!!)
        }
    }

    /**
     * Request code 144 is the one used when the add-baby dialog launches the pregnancy record
     * screen, so the baby list is reloaded to pick up the new baby. Every result is also passed to
     * the scan helper. Each of the three BLE request codes retries startScan after the user
     * answers the permission, GPS or Bluetooth prompt.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode==144){
            LogCommon.d(">>>>","首个宝宝添加 后刷新直接展示---")
            mViewModel.getBabyList()
        }
        mBleHelp.BlePermissionResult(requestCode, resultCode)
        if(requestCode== BLE_REQUEST_CODE_OPEN_GPS){
            startScan()
        }
        if(requestCode== BLE_REQUEST_CODE_OPEN_BLE){
            startScan()
        }
        if (requestCode == BLE_REQUEST_CODE_PERMISSION) {
            startScan()
        }
    }

    override fun viewModelClass(): Class<HomeHealthViewModel> = HomeHealthViewModel::class.java

    override fun observe() {
        super.observe()

        // Emitted after saveOrUpdateMonitorData succeeds. It opens the result page with the
        // monitor id of the saved record.
        mViewModel.closeLiveData.observe(this) {
            toast(getString(com.daltalix.common.R.string.savedSuccessfully))
            //保存成功 跳转结果页面
            MonitorResultActivity.start(this@JaundiceActivity,selectedBaby?.id,selectedBaby?.pregnantId,4,it?.monitorData?.monitorId)
        }

        // An existing selection is kept only if a baby with the same id is still in the list;
        // otherwise find returns null, the header falls back to "--" and setJaundiceInfo skips the
        // query. Without a prior selection the first baby is chosen. A null or empty list opens
        // the add-baby dialog.
        mViewModel.babyList.observe(this){
            if (!it.isNullOrEmpty()){
                isHaveOneBaby=true
                if(selectedBaby!=null) {
                    selectedBaby= it?.find{selectedBaby?.id == it.id}
                }else{
                    selectedBaby=it?.getOrNull(0)
                }
                initBabyINfo()
                setJaundiceInfo()
            }else{
                isHaveOneBaby=false
                //引导到添加宝宝信息页面
                mAddBabyDialogs.show(supportFragmentManager, "JaundiceAddBabyDialogs")
            }
        }


        // Only clears isFirst, so that onResume starts refreshing. The payload is ignored.
        mViewModel.equipmentListStatusLiveData.observe(this) { data ->
            isFirst=false
        }

        // Ignored while a device is connected, so a refresh triggered from onResume cannot
        // interrupt a live connection. It keeps only type 11 equipment and stops any running scan.
        // With no such equipment it shows the unbound header; otherwise it starts scanning for
        // those devices' MAC addresses.
        mViewModel.equipmentListLiveData.observe(this) { dataResult ->
            if (!isConnect) {
                isFirst=false
                myDevices11 = dataResult?.list?.let { list -> list.filter { it.type == 11 }.toMutableList() }
                stopScan()
                if (myDevices11.isNullOrEmpty()) {
                    //当前用户没有绑定设备
                    isBind=false
                    binding.unBinding()
                }else{
                    isBind=true
                    startScan()
                }

            }
        }

        // Every delivery first resets the display to placeholder state, then applies the new
        // reading. A null reading puts 0 on the gauge. Once the baby is 144 hours old or older,
        // the result text and its colour are left blank. Otherwise both the text and the gauge use
        // the server colour, with white used when none is sent.
        mViewModel.monitorDetailData.observe(this){
            binding.recommendations.title.setText("还没有宝宝的黄疸记录")
            binding.recommendations.tvMore.visibility= View.GONE
            binding.monitorResults.setText("")
            binding.tvType.setText("mg/dL")
            binding.jaundiceDirectionView.setJudgmentUnit(false)
            if (it==null){
                binding.tvTarget.setText("")
                binding.tvTime.setText("")
                setJaundiceValue(2,0.0)
            }else{
                if(over144Hours(it?.babyDateBirth)){
                    binding.monitorResults.setText("")
                }else {
                    binding.monitorResults.setText(it?.monitorResults)
                    binding.monitorResults.setTextColor(Color.parseColor(it?.color?:"#ffffff"))
                    binding.jaundiceDirectionView.setColors(Color.parseColor(it?.color?:"#ffffff"))
                }
                // A reading in μmol/L is converted to mg/dL inside setJaundiceValue. Any other
                // unit string is treated as mg/dL.
                if (it?.unit=="μmol/L"){//1 μmol/L 2 mg/dL
                    //跟据单位进行调用
                    setJaundiceValue(1,it.jaundice)

                }else{
                    setJaundiceValue(2,it.jaundice)
                }
                binding.tvTarget.setText(it.position)
                // A zero or negative value counts as no record and restores the placeholder
                // advice. A positive value shows the server description, or "暂无建议" with the link
                // hidden when the description is empty.
                if (it!!.jaundice<=0){
                    binding.recommendations.title.setText("还没有宝宝的黄疸记录")
                    binding.recommendations.tvMore.visibility= View.GONE
                    binding.recommendations.description.setText("通过智能设备或者手动输入宝宝的黄疸数据，看看健康顾问怎么说")
                }else{

                    if(it!!.description.isNullOrEmpty()) {
                        binding.recommendations.title.setText("黄疸建议")
                        binding.recommendations.tvMore.visibility= View.GONE
                        binding.recommendations.description.setText("暂无建议")
                    }else{
                        binding.recommendations.title.setText("黄疸建议")
                        binding.recommendations.tvMore.visibility= View.VISIBLE
                        binding.recommendations.description.setText(it.description?:"")
                    }

                }
                if (it!!.monitorDate==null) return@observe
                // monitorDate is taken as milliseconds and formatted as month and day by Tools.
                binding.tvTime.setText(Tools.getTimeByMillionMD(it.monitorDate?.toLong()?:0))
            }
        }

        // A baby chosen on another screen arrives here. It is persisted under the same MMKV key
        // that initData22 reads, so the choice survives a restart.
        LiveEventBus.get("action.selected.baby", BabyInfo::class.java).observe(this) {
            MMKVTools.encode("key_jaundice_baby_" + AccountHelper.userId, it)
            selectedBaby = it
            initBabyINfo()
            setJaundiceInfo()
        }

    }

    /**
     * Unit 1 is μmol/L: the value is divided by 17.1 and rounded half-up to one decimal, e.g. 250
     * → 14.619… → 14.6 mg/dL. Any other unit passes through unchanged. The result goes to the
     * gauge and is cached in MMKV under "jaundice_value" plus the baby id, the same key the
     * CURRENT_MODE handler writes.
     */
    fun  setJaundiceValue(intUnits:Int,jaundice:Double) {
        if(intUnits==1) {
            var decimal = BigDecimal(jaundice)
            var bigDecimal = decimal.divide(BigDecimal("17.1"), 1, RoundingMode.HALF_UP)
            var floatValue = bigDecimal.toFloat()
            binding.jaundiceDirectionView.setSugerValue(floatValue)
            MMKVTools.encode("jaundice_value"+selectedBaby?.id, floatValue)
        }else{
            val value1: Float = jaundice.toFloat()
            binding.jaundiceDirectionView.setSugerValue( value1)
            MMKVTools.encode("jaundice_value"+selectedBaby?.id, value1)
        }
    }

    /**
     * Returns true only when the birth date parses and at least 144 × 60 × 60 × 1000 = 518,400,000
     * ms have passed. A null or unparseable date yields false, so the result text stays visible.
     */
    private fun over144Hours(dateBirth: String?):Boolean{
        if  (dateBirth!=null){
            try {
                var sdf =  SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
                var date = sdf.parse(dateBirth) //解析出指定格式的日期对象

                if((System.currentTimeMillis()-date.getTime())>=144*60*60*1000){
                   return true
                }
            } catch (e:Exception){
                e.printStackTrace()
            }
        }
        return false
    }

    /** 设置标题 **/
    private fun setTitle(){
        setTopTitle(getString(R.string.jaundiceManagement))
    }


    /**
     * The callback receives true when the user agrees to add a baby. It opens the pregnancy record
     * screen with request code 144, which onActivityResult answers by reloading the baby list.
     * CLEAR_TOP removes any activities above an existing instance of that screen.
     */
    val mAddBabyDialogs = JaundiceAddBabyDialogs({
            if (it as Boolean) {
                var intent =
                    Intent(this, HealthRecordPregnancyNewActivity::class.java)
                        .putExtra("info", PregnancyInfo(status = 1))
                        .putExtra("isPregnancy", 1)//是否是孕期状态
                        .putExtra("showUpdate", 0)
                        .putExtra("canUpdateHospital", 0)//分娩医院是否可以更新
                        .putExtra("updateStatus", 0)//分娩日期是否可以更新
                        .putExtra("updateStatus", 0)//预产期是否可以更新
                        .putExtra("type", 0)//0 客户自己  1 服务端指定
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(intent, 144)
            }
        })

    /**
     * Set in onServiceConnected and cleared on disconnect or unbind. Every use goes through ?., so
     * calls made before the binding completes are skipped.
     */
    private var mBLEBluetoothService: BLEBluetoothService? = null
    /**
     * The user's equipment filtered to type 11. Scan results are matched against each entry's mac.
     */
    var myDevices11: MutableList<UserEquipment>? = null
    /**
     * Lazy, so the helper is built on first use after the activity exists.
     */
    val mBleHelp by lazy { BluetoothNewScanHelper(this) }
    /**
     * Scan result currently being connected. While it is non-null, onDeviceFound ignores further
     * results; startScan resets it to null.
     */
    private var mBtDevice: Pair<ScanResult?, JaundiceMeter?>? = null
    var deviceJaundiceSingleValue=0f//单次值
    var deviceJaundiceAverageValue=0f//平均值
    /**
     * Value offered for saving: a copy of either the single or the average reading, chosen by the
     * meter's mode in the CURRENT_MODE handler.
     */
    var deviceJaundiceValue=0f//当前值
    private var deviceType:String?=null
    var isBluetooth:Boolean=false//系统蓝牙是否打开
    var isBind=false//当前是否已绑定设备
    var isConnect=false//当前是否连接状态
    private var blueState=false//服务回调的连接状态

    /**
     * Cleared by either equipment observer. onResume skips its refresh while this is true.
     */
    var isFirst=true

    /**
     * Header for the connected state. binding, scanning, connection and unBinding all fall back to
     * unBluetooth first when Bluetooth is off, so these four never show device details while the
     * adapter is off.
     */
    fun ActivityJaundiceBinding.binding() {
        if (!mBleHelp.isOpenBT()) {
            //蓝牙未开启的状态
            unBluetooth()
            return
        }
        llDeviceHeader.deviceName.setTextColor(resources.getColor(com.daltalix.common.R.color.textback))
        llDeviceHeader.deviceName.setVisibility(View.VISIBLE)
        llDeviceHeader.deviceHelp.setVisibility(View.VISIBLE)
        llDeviceHeader.imgPic.setVisibility(View.VISIBLE)
        llDeviceHeader.deviceBind.setText("管理")
        llDeviceHeader.deviceNow.setText("已绑定")
        llDeviceHeader.deviceNow.setTextColor(resources.getColor(com.daltalix.common.R.color.theme_color_pink))
        llDeviceHeader.deviceHelp.setText("，请按照说明书测量")
        llDeviceHeader.deviceHelp.setTextColor(resources.getColor(com.daltalix.common.R.color.text_content))
        llDeviceHeader.pbBle.setVisibility(View.GONE)
    }

    /**
     *扫描中状态
     */
    fun ActivityJaundiceBinding.scanning() {
        // Header while scanning. The device name is blanked and a progress bar is shown until
        // onDeviceFound fills in the name and picture of a match.
        if (!mBleHelp.isOpenBT()) {
            //蓝牙未开启的状态
            unBluetooth()
            return
        }
        llDeviceHeader.deviceBind.setText(com.daltalix.common.R.string.manager)
        llDeviceHeader.deviceName.setText("")
        llDeviceHeader.deviceName.setTextColor(resources.getColor(com.daltalix.common.R.color.textback))
        llDeviceHeader.deviceName.setVisibility(View.VISIBLE)
        llDeviceHeader.deviceHelp.setVisibility(View.VISIBLE)
        llDeviceHeader.imgPic.setVisibility(View.GONE)
        llDeviceHeader.deviceNow.setTextColor(resources.getColor(com.daltalix.common.R.color.textback))
        llDeviceHeader.deviceHelp.setText("连接中，请保持设备开机并靠近手机")
        llDeviceHeader.deviceHelp.setTextColor(resources.getColor(com.daltalix.common.R.color.text_content))
        llDeviceHeader.deviceNow.setText("")
        llDeviceHeader.pbBle.setVisibility(View.VISIBLE)
    }

    /**
     *连接中状态
     */
    fun ActivityJaundiceBinding.connection() {
        // Same layout as scanning, but with a "looking for device" hint and without clearing the
        // device name.
        if (!mBleHelp.isOpenBT()) {
            //蓝牙未开启的状态
            unBluetooth()
            return
        }
        llDeviceHeader.deviceBind.setText(com.daltalix.common.R.string.manager)
        llDeviceHeader.deviceName.setTextColor(resources.getColor(com.daltalix.common.R.color.textback))
        llDeviceHeader.deviceName.setVisibility(View.VISIBLE)
        llDeviceHeader.deviceHelp.setVisibility(View.VISIBLE)
        llDeviceHeader.imgPic.setVisibility(View.GONE)
        llDeviceHeader.deviceNow.setTextColor(resources.getColor(com.daltalix.common.R.color.textback))
        llDeviceHeader.deviceHelp.setText("寻找设备中，设备需开机")
        llDeviceHeader.deviceHelp.setTextColor(resources.getColor(com.daltalix.common.R.color.text_content))
        llDeviceHeader.deviceNow.setText("")
        llDeviceHeader.pbBle.setVisibility(View.VISIBLE)
    }

    /**
     * 未绑定设备
     */
    fun ActivityJaundiceBinding.unBinding() {
        // Header when the user has no type 11 equipment. The button shows the binding label, and
        // initHeadBind turns a tap on it into device selection because isBind is false.
        if (!mBleHelp.isOpenBT()) {
            //蓝牙未开启的状态
            unBluetooth()
            return
        }
        llDeviceHeader.deviceName.setVisibility(View.GONE)
        llDeviceHeader.deviceHelp.setVisibility(View.GONE)
        llDeviceHeader.imgPic.setVisibility(View.GONE)
        llDeviceHeader.deviceBind.setText(com.daltalix.common.R.string.debinding)
        llDeviceHeader.deviceNow.setText("您尚未绑定设备")
        llDeviceHeader.deviceNow.setTextColor(resources.getColor(com.daltalix.common.R.color.color_82725A))
        llDeviceHeader.pbBle.setVisibility(View.GONE)
    }

    /**
     * 蓝牙未打开--提示打开蓝牙
     */
    fun ActivityJaundiceBinding.unBluetooth() {
        // Sets the button text to "去开启". initHeadBind compares against that exact string to decide
        // whether to request Bluetooth, so the two must stay identical.
        llDeviceHeader.deviceName.setVisibility(View.GONE)
        llDeviceHeader.deviceHelp.setVisibility(View.GONE)
        llDeviceHeader.imgPic.setVisibility(View.GONE)
        llDeviceHeader.deviceNow.setText("请开启手机蓝牙连接黄疸仪")
        llDeviceHeader.deviceBind.setText("去开启")
        llDeviceHeader.deviceNow.setTextColor(resources.getColor(com.daltalix.common.R.color.color_82725A))
        llDeviceHeader.pbBle.setVisibility(View.GONE)
    }


    /**
     * The button's action is chosen from its current text and isBind. "去开启" asks the helper to
     * enable Bluetooth. Otherwise a bound user goes to the device list and an unbound user goes to
     * device selection, both for the type 11 that the equipment observer filters on.
     */
    fun initHeadBind() {
        //初始化设备绑定数据
        binding.llDeviceHeader.deviceBind.setOnClickListener {
            isHavebabyClick {
                if (binding.llDeviceHeader.deviceBind.getText().equals("去开启")) {
                    mBleHelp.requestOpenBT()
                } else if (isBind) {
                    MyDeviceActivity.start(this, 11)
                } else {
                    SelectDeviceActivity.start(this, 11, 1, null)
                }
            }
        }
    }

    /**
     * Gate for every baby-dependent action: it runs the callback only after a non-empty baby list
     * has been seen, and shows the add-baby dialog otherwise.
     */
    fun isHavebabyClick(callback:()->Unit){
        if (isHaveOneBaby){
            callback()
        }else{
            mAddBabyDialogs.show(supportFragmentManager, "JaundiceAddBabyDialogs")
        }
    }


    /**
     * Clears the chosen device, shows the scanning header and stops any earlier scan before asking
     * the helper about permission and adapter state. ALLOW scans only when the user has bound
     * equipment and shows the unbound header otherwise. BLUEUNOPEN shows the Bluetooth prompt.
     * BLUEGPSUNOPEN leaves the scanning header as it is. onActivityResult calls this again after
     * each prompt is answered.
     */
    fun startScan() {
        mBtDevice=null
        binding?.scanning()
        stopScan()
        mBleHelp.blePermisionAllowIsOpen{
            when(it.name){
                "ALLOW"->{//允许
                    isBluetooth=true
                    if (isBind){
                        mBLEBluetoothService?.startScan(onDeviceFound)
                    }else{
                        binding.unBinding()
                    }
                }
                "BLUEUNOPEN"->{//蓝牙未打开
                    isBluetooth=false
                    binding.unBluetooth()
                }
                "BLUEGPSUNOPEN"->{//蓝牙打开，gps未打开
                    //不做任何处理
                }
            }
        }
    }

    fun stopScan() {
        mBLEBluetoothService?.stopScan()
    }

    /**
     * Results are skipped when null, when they carry no device, or once a device has been chosen.
     * If no bound equipment is known, the scan is stopped. A result whose address equals a bound
     * mac becomes mBtDevice and is connected at once. The scan is stopped only when no parsed
     * meter came with the result. The header then shows that equipment's name and picture, with
     * the default device icon while loading or on error.
     */
    val onDeviceFound: (Pair<ScanResult?, JaundiceMeter?>?) -> Unit = fun(it: Pair<ScanResult?, JaundiceMeter?>?) {
        //根据mac匹配已绑定的设备
        var name=it?.first?.device?.name
        LogCommon.d(">>>>","-----扫描中: "+name)
        val device = it?.first?.device
        if (it == null || device == null || mBtDevice != null) return
        if (myDevices11.isNullOrEmpty())  {
            //未查询到设备时候停止扫描
           stopScan()
            return
        }
        myDevices11?.find { myDevice -> device.address==myDevice.mac}?.let { equipment ->
            if(it.second==null){
                stopScan()
            }
            mBtDevice = it
            connectDevice(it)
            binding?.llDeviceHeader?.let { lhb->
                Glide.with(lhb.imgPic)
                    .load(equipment.imgUrl)
                    .error(com.daltalix.common.R.mipmap.ic_webp_device)
                    .placeholder(com.daltalix.common.R.mipmap.ic_webp_device)
                    .into(lhb.imgPic)
                lhb.deviceName.setText(equipment.name?:"")
            }
        }
    }


    /**
     * On connection, takes the service from its binder and requests the user's equipment, whose
     * observer decides whether to scan. On disconnection, drops the reference so later calls
     * become no-ops.
     */
    private val mSCon: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            LogCommon.d(">>>>","----绑定服务成功")
            mBLEBluetoothService = (service as BLEBluetoothService.BluetoothBinder).getService()
            mViewModel.getEquipmentUserByParam(1,100,false)//查询是否绑定设备
        }
        override fun onServiceDisconnected(name: ComponentName) {
            LogCommon.d(">>>>","----绑定服务失败")
            mBLEBluetoothService = null
        }
    }

    /**
     * mCallback is installed before connecting, so status and value callbacks from this connection
     * reach this activity's handler.
     */
    fun connectDevice(device: Pair<ScanResult?, JaundiceMeter?>) {
        val name = device.first?.device?.name
        LogCommon.d(">>>>","-----开始链接: "+ (name?:""))
        mBLEBluetoothService?.mCallback = mCallback
        mBLEBluetoothService?.connectDevice(device)
    }

    /**
     * Message.what codes shared by mCallback and handler. PARARM_VALUE and JAUNDICE_ONCE_VALUE are
     * handled as no-ops.
     */
    val CONNECT_SUCCESS = 1
    val CONNECT_FAILE = 2

    val JAUNDICE_VALUE = 3
    val JAUNDICE_AVG_VALUE = 4
    val JAUNDICE_ONCE_VALUE = 5
    val GET_CURRENT_PRESSURE = 6
    val CMD_SEND_STATE=7//压力发送状态
    val PARARM_VALUE=8//压力参数
    val CURRENT_MODE=9//当前模式
    /**
     * Each callback copies its arguments into a Bundle and posts it to handler, so view and dialog
     * updates run on the handler's thread. A status of "0" means connected and "-1" means
     * disconnected; any other status string is ignored.
     */
    var mCallback: BLEBluetoothService.Callback = object:BLEBluetoothService.Callback{
        override fun dispServiceStatus(status: String?) {
            if(status!=null){
                when(status){
                    "0"->{
                       handler.sendEmptyMessage(CONNECT_SUCCESS)
                        blueState=true
                    }//连接成功
                    "-1"->{
                        handler.sendEmptyMessage(CONNECT_FAILE)
                        blueState=false
                    }//连接断开
                }
            }
        }

        override fun jaundiceValue(maxValue: Float) {
            val msg = Message.obtain()
            val bundle = Bundle()
            bundle.clear()
            bundle.putFloat("jaundiceValue", maxValue)
            msg.data = bundle
            msg.what =JAUNDICE_VALUE
            //将Message对象发送出去
            handler.sendMessage(msg)
        }

        override fun jaundiceAvgValue(avgValue: Float) {
            val msg = Message.obtain()
            val bundle = Bundle()
            bundle.clear()
            bundle.putFloat("jaundiceAvgValue", avgValue)
            msg.data = bundle
            msg.what =JAUNDICE_AVG_VALUE
            //将Message对象发送出去
            handler.sendMessage(msg)
        }

        override fun jaundiceOnceValue(onceValue: String?) {
            val msg = Message.obtain()
            val bundle = Bundle()
            bundle.clear()
            bundle.putString("jaundiceOnceValue", onceValue)
            msg.data = bundle
            msg.what =JAUNDICE_ONCE_VALUE
            //将Message对象发送出去
            handler.sendMessage(msg)
        }

        override fun getCurrentPressure(scheme: Int, pressure: Int) {
            val msg = Message.obtain()
            val bundle = Bundle()
            bundle.clear()
            bundle.putInt("data1", scheme)
            bundle.putInt("data2", pressure)
            msg.data = bundle
            msg.what =GET_CURRENT_PRESSURE
            //将Message对象发送出去
            handler.sendMessage(msg)
        }
        override fun cmdSendState(stateFlag: Int) {
            val msg = Message.obtain()
            val bundle = Bundle()
            bundle.clear()
            bundle.putInt("cmdSendState", stateFlag)
            msg.data = bundle
            msg.what =CMD_SEND_STATE
            //将Message对象发送出去
            handler.sendMessage(msg)
        }

        override fun jaundiceParam(hdData: HdData?) {
        }

        override fun currentMode(currentMode: Int?) {
            val msg = Message.obtain()
            val bundle = Bundle()
            bundle.clear()
            bundle.putInt("currentMode", currentMode!!)
            msg.data = bundle
            msg.what =CURRENT_MODE
            //将Message对象发送出去
            handler.sendMessage(msg)
        }

        // Runs only when the device reports a license with an end time. It asks the server whether
        // the user may use jaundice monitoring, passing the device id or an empty string when the
        // service is gone. With status 1, the server's begin and end times are written; any other
        // status shows a notice and writes the fallback times 1 and 2. A failed write shows a
        // device-error tip. If the request itself fails, nothing is written.
        override fun onGetLicense(startTime: Long?, endTime: Long?) {
            if (endTime==null) return
            mViewModel.getUserIsAbleJaundiceMonitor(mBLEBluetoothService?.getJaundiceDeviceId()?:""){ success, bean ->
                //把服务期限写入设备，无可用服务时写入默认期限
                val applyLicense = { licenseBean: JaundiceAvaliableBean? ->
                    mBLEBluetoothService?.setLicense(licenseBean?.serviceBeginTime?:1L,licenseBean?.serviceEndTime?:2L){
                        if (!it){
                            showTipsDialog("设备异常，请联系工作人员处理")
                        }
                    }
                }
                if (success) {
                    if (bean?.isAbleJaundiceMonitorStatus==1) {
                        applyLicense(bean)
                    }else{
                        showTipsDialog("您暂无可使用的黄疸服务")
                        applyLicense(null)
                    }
                }
            }
        }

    }

    /**
     * When a body part is chosen, the current device value is rounded to two decimals through its
     * string form, e.g. 12.345f → "12.345" → 12.35, so float binary noise is not carried over. It
     * is then saved in mg/dL with business id 7, collection type 2 and the current time as begin,
     * end and version. A successful save reaches closeLiveData, which opens the result page.
     */
    val mSelectbodypartsdialogs = JaundiceSelectBodyPartsDialogs({ bodyParts ->
        //bodyParts 当前选择的位置
        var jaundice =BigDecimal(""+deviceJaundiceValue).setScale(2,BigDecimal.ROUND_HALF_UP)?.toDouble()?:0.0
        var beginTime=System.currentTimeMillis()
        var endTime=beginTime
        var monitorData = MonitorData().apply {
            this.beginTime = beginTime.toString()
            this.endTime = endTime.toString()
            businessId = 7//黄疸
            collectionType = 2
            description = ""
            newbornId = selectedBaby?.id ?: ""
            version = System.currentTimeMillis().toString()
        }
        var data = Data().apply {
            this.recordTime = beginTime
            this.unit = "mg/dL"
            this.jaundice = jaundice
            position = bodyParts
        }
        var monitor = Monitor().apply {
            this.data = data
        }
        monitorData.monitorData = monitor
        mViewModel.saveOrUpdateMonitorData(monitorData)
    })

    /**
     * The no-argument Handler uses the Looper of the thread that creates it, which here is the
     * activity's construction thread. A connect failure clears isConnect and rescans. A new single
     * or average value is stored and then the meter's mode is requested, so the CURRENT_MODE reply
     * decides which value is offered.
     */
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when(msg.what){
                CONNECT_SUCCESS -> {
                    isConnect=true
                    binding?.binding()//正常连接好，展示已连接状态
                    LogCommon.d(">>>>","-----链接成功: "+ (mBtDevice?.first?.device?.name?:""))
                }
                CONNECT_FAILE -> {
                    isConnect=false
                    //链接失败 重新扫描
                    startScan()
                    LogCommon.d(">>>>","-----链接失败: "+ (mBtDevice?.first?.device?.name?:""))
                }
                JAUNDICE_VALUE -> {
                    deviceJaundiceSingleValue = msg.data.getFloat("jaundiceValue")
                    LogCommon.d(">>>>","-----当前黄疸值: "+ (deviceJaundiceSingleValue))
                    mBLEBluetoothService?.apply {
                        getCurrentMode()
                    }
                }
                JAUNDICE_AVG_VALUE -> {
                    deviceJaundiceAverageValue = msg.data.getFloat("jaundiceAvgValue")
                    LogCommon.d(">>>>","-----黄疸平均值: "+ (deviceJaundiceAverageValue))
                    mBLEBluetoothService?.apply {
                        getCurrentMode()
                    }
                }
                JAUNDICE_ONCE_VALUE -> {
                }
                GET_CURRENT_PRESSURE->{//获取当前压力
                    var data1 = msg.data.getInt("data1")
                    var pressure = msg.data.getInt("data2")
                    if(mBLEBluetoothService!=null){
                        // Echoes the scheme and pressure reported by the meter back to it as a
                        // pressure parameter setting.
                        mBLEBluetoothService!!.sendPressureParameterSetting(data1,pressure)
                    }
                }
                CMD_SEND_STATE->{
                    if(msg.data.getInt("cmdSendState")==1){
                        toast("指令发送成功")
                    }
                }
                PARARM_VALUE -> {
                }
                // Mode 1 offers the latest single value every time. Any other mode offers the
                // average only if it is positive, then sets it to -1 so the same average is not
                // offered again on the next mode reply; without a fresh average the branch returns
                // before caching or display. The gauge shows the value rounded to one decimal with
                // Locale.US, so the dot parses back, e.g. 14.66 → "14.7".
                CURRENT_MODE->{
                    currentMode=msg.data.getInt("currentMode")
                    LogCommon.d(">>>>","-----当前模式: "+ (currentMode))
                    if(currentMode==1){//单次测量
                        LogCommon.d(">>>>","-----当前模式: 单次测量模式")
                        deviceJaundiceValue=deviceJaundiceSingleValue
                        mSelectbodypartsdialogs.show(supportFragmentManager, "JaundiceSelectBodyPartsDialogs")
                    }else{//测量值为平均值时候
                        if (deviceJaundiceAverageValue<=0) return
                        deviceJaundiceValue=deviceJaundiceAverageValue
                        deviceJaundiceAverageValue=-1f//置为-1
                        mSelectbodypartsdialogs.show(supportFragmentManager, "JaundiceSelectBodyPartsDialogs")
                        LogCommon.d(">>>>","-----当前模式: 平均值模式")
                    }
                    MMKVTools.encode("jaundice_value"+selectedBaby?.id,deviceJaundiceValue)
                    val value1:Float =  String.format(Locale.US, "%.1f",deviceJaundiceValue).toFloat()
                    binding?.jaundiceDirectionView?.setSugerValue( value1)
                    binding.monitorResults.setText("")
                }
            }

        }
    }

    /**
     * Created once by registerBOperationReceiver. Its null check keeps the receiver from being
     * registered twice.
     */
    var btOperationReceiver: BroadcastReceiver? = null
    /**
     * Last mode reported by the meter; 1 is single measurement.
     */
    var currentMode=1

    private var tipsDialog: JaundiceTipsDialog? = null//设备的提示弹框

    /**
     * 需要在 Activity 的 onDestroy 方法中，务必清理 Handler 中所有的待处理消息；
     */
    override fun onDestroy() {
        LogCommon.d(">>>>>", "ondestory ___________________ 销毁界面")
        // Pending messages are dropped first, so no queued callback touches views or shows dialogs
        // after teardown. Scanning, the receiver and the service binding are released before
        // super.onDestroy.
        handler.removeCallbacksAndMessages(null);
        stopScan()
        unregisterReceiver(btOperationReceiver);
        unbindBluerService()
        super.onDestroy()
    }

    /**
     * Of all the registered actions, only STATE_OFF acts: it switches the header to the Bluetooth
     * prompt. Turning Bluetooth back on only logs and does not restart scanning here. Exceptions
     * during creation, delivery and registration are caught.
     */
    @SuppressLint("MissingPermission")
    fun registerBOperationReceiver() {
        if (btOperationReceiver == null) {
            try{
                btOperationReceiver = object : BroadcastReceiver() {
                    override fun onReceive(context: Context, intent: Intent) {
                       try {
                            val action = intent.action
                            if (action != null) {
                                when (action) {
                                    BluetoothDevice.ACTION_ACL_CONNECTED -> {

                                    }
                                    BluetoothDevice.ACTION_ACL_DISCONNECTED -> {

                                    }
                                    BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED -> {

                                    }
                                    BluetoothAdapter.ACTION_STATE_CHANGED -> {
                                        // The default 0 matches none of the adapter state
                                        // constants below, so a broadcast without the extra does
                                        // nothing.
                                        val blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)
                                        val blueStatePre = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, 0)
                                        when(blueState){
                                            BluetoothAdapter.STATE_OFF->{
                                                //蓝牙已经关闭
                                                //隐藏当前的设备信息视图，提示打开蓝牙连接
                                                LogCommon.d(">>>>>", "关闭蓝牙中")
                                                binding?.unBluetooth()
                                            }
                                            BluetoothAdapter.STATE_ON->{
                                                LogCommon.d(">>>>>", "打开蓝牙中")
                                            }
                                            BluetoothAdapter.STATE_TURNING_ON->{
                                                //蓝牙正在打开
                                                LogCommon.d(">>>>>", "打开蓝牙")
                                            }
                                            BluetoothAdapter.STATE_TURNING_OFF->{
                                                //蓝牙正在关闭
                                                LogCommon.d(">>>>>", "关闭蓝牙")
                                            }
                                        }
                                    }
                                }
                            }
                        }catch(e:Throwable){
                            e.printStackTrace()
                        }

                    }
                }
            }catch( e :Throwable){
                e.printStackTrace()
            }

            // 注册广播
            val iFilter = IntentFilter()

            iFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            iFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED)
            iFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            iFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)

            try {
                this.registerReceiver(btOperationReceiver, iFilter)
            } catch (e:Throwable) {

            }
        }
    }

    /**
     * One dialog instance is reused. Each call replaces its message and its confirm action, which
     * only dismisses the dialog.
     */
    private fun showTipsDialog(msg:String) {
        if(this.tipsDialog == null){
            this.tipsDialog = JaundiceTipsDialog(this)
        }
        this.tipsDialog!!.setDialogSetting(
            JaundiceTipsDialog.DialogSetting().also {
                it.msg = msg
                it.onConfirm = { dialog ->
                    dialog.dismiss()
                }
            }
        )
        tipsDialog!!.show()
    }


    private fun timMainThread(){
    }

    private fun bindBlueService() {
        // BIND_AUTO_CREATE creates the service if it is not running. mSCon receives it once the
        // binding completes.
        bindService(Intent(this, BLEBluetoothService::class.java), mSCon, Context.BIND_AUTO_CREATE)
    }

    private fun unbindBluerService() {
        try {
            // unbindService throws IllegalArgumentException when the connection is not bound; it
            // is caught so onDestroy continues. The service object is then cancelled and the
            // reference dropped.
            unbindService(mSCon)//尝试解绑，服务未运行时，报错
        }catch (e:Exception){
            e.printStackTrace()
        }
         mBLEBluetoothService?.apply {
             cancel()
            mBLEBluetoothService=null
        }
    }


    /**
     * Counts whole elapsed hours. A birth time in the future clamps to 0, and 0 is shown as 1
     * hour. Under 24 hours it returns hours only; otherwise it returns days plus leftover hours,
     * omitting the hours when they are zero. For example, 30 minutes → "1小时", 48 hours → "2天" and
     * 50 hours → "2天2小时". Every branch returns a string.
     */
    fun calculateAgeLegacy(birthCalendar:Calendar):String? {
        var todayCalendar = Calendar.getInstance()
        var differenHour = todayCalendar.getTimeInMillis() - birthCalendar.getTimeInMillis()
        differenHour = if (differenHour < 0) 0 else differenHour;//如果生日时间不合法，宝宝出生时间超过当前时间，显示为0
        var totalHours = differenHour / (60 * 60 * 1000)
        if (totalHours == 0.toLong() )
        totalHours = 1//不足一小时时候，按一小时显示
        var remainDay = totalHours / 24
        var remainHour = totalHours % 24
        if (remainDay < 1) {
            return "$totalHours" + "小时";
        } else {
            if (remainHour == 0.toLong()) return "$remainDay" + "天"
            return "$remainDay" + "天" + "$remainHour" + "小时";
        }
    }
    companion object {
        @JvmStatic
        fun start(context: Context?) {
            Intent(context, JaundiceActivity::class.java).apply {
                context?.startActivity(this)
            }
        }
    }

}
