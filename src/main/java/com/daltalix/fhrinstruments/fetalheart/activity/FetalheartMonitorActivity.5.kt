package com.daltalix.fhrinstruments.fetalheart.activity

import android.app.NotificationManager
import android.bluetooth.BluetoothDevice
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.jeremyliao.liveeventbus.LiveEventBus
import com.daltalix.account.bean.UserInfo
import com.daltalix.chart.FHRAndTocoScrollLineView
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.bean.MkServiceConfigVO
import com.daltalix.common.dialog.MessageDialog
import com.daltalix.common.statistics.db.StatisticsDatabaseManager
import com.daltalix.common.upload.FetalRecord
import com.daltalix.common.upload.MonitorDataDao
import com.daltalix.common.utils.ToastUtil
import com.daltalix.common.utils.mmkv.MMKVTools
import com.daltalix.data.FHRInfo
import com.daltalix.fhrinstruments.R
import com.daltalix.fhrinstruments.buriedpoint.clickpoint.ClickPointConstant
import com.daltalix.fhrinstruments.buriedpoint.clickpoint.JumperClickPoint
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.dialog.AddEmergencyContactDialog
import com.daltalix.fhrinstruments.fetalheart.bean.NewFetalHeartHome
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel
import com.daltalix.fhrinstruments.homehealth.bean.EquipmentList
import org.json.JSONObject

@Deprecated("旧版", level = DeprecationLevel.WARNING)
class FetalheartMonitorActivity :
    BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>() {

    private var fetalList=ArrayList<FetalRecord>()
    private val autoFetalList=ArrayList<FetalRecord>()
    private val wakeUpList:List<FetalRecord> = ArrayList()
    private val contractionsReturnedZero = ArrayList<FetalRecord>()
    private var orderType:Int? = null
    var orderId:String?=null
    var startTime = 0L
    private var list:List<BluetoothDevice>?=null
    internal var mBtDevice : BluetoothDevice?=null//蓝牙信息
    internal var mFhrData : FHRInfo?=null//产测信息
    private var devices:List<String>?=null
    private var manager : NotificationManager?=null
    var isFristSave =false
    var addEmergencyContactDialog : AddEmergencyContactDialog? = null

    internal lateinit var chartView : FHRAndTocoScrollLineView


    var monitorDataDao: MonitorDataDao?=null

    /**
     * 测试状态数据
     */
    private fun setMonitorLog(){
        // Any exception, such as chartView not yet set or the package lookup failing, is printed
        // and the whole log entry is dropped.
        try {
            val map = HashMap<String, String>()
            val map2 = HashMap<String, Double>()
            val userInfo = MMKVTools.decodeParcelable("key_user_info", UserInfo::class.java)
            map["mobile"] = userInfo?.mobile.toString()
            val params = JSONObject()
            params.put("name", "heart_bluetooth_monitor")
            params.put("fhrData",chartView.fhrData)
            params.put("tocoData",chartView.tocoData)
            // toMutableList puts a new list into the JSON rather than the live field.
            params.put("fetalMove",fetalList.toMutableList())
            params.put("fetalMoveAuto",autoFetalList.toMutableList())
            params.put("uterusReset",wakeUpList.toMutableList())
            params.put("fetalArousal",contractionsReturnedZero.toMutableList())
            params.put("mobile", userInfo?.mobile)
            params.put("beginTime", dateFormat(startTime))
            params.put("currentTime", dateFormat(System.currentTimeMillis()))
            params.put("serialNumber", mBtDevice?.name?:"")
            params.put("orderId",orderId)
            // When no order type is known, billType is sent as 0.
            params.put("billType",orderType?:0)
            // devicePower is added only once device data has arrived. Otherwise the key is left
            // out.
            mFhrData?.let {
                params.put("devicePower", it.devicePower)
            }
            params.put("percentBattery", getSystemBattery(this))
            params.put("sysName", "Android")
            val pack = BaseApplication.getInstance().packageManager.getPackageInfo(packageName, 0)
            params.put("versionName", pack.versionName)
            params.put("deviceName",Build.MODEL)
            setOrderTypeLog(params)
            val dataStr = params.toString()
            // The entry is stored locally before the event is reported, so the local copy exists
            // even if reporting throws.
            StatisticsDatabaseManager.insertStatisticsModel(dataStr)
            JumperClickPoint.monitorEvent(ClickPointConstant.HEART_BLUETOOTH_MONITOR,map2,map,params)
        }catch (e:Exception){
            e.printStackTrace()
        }
    }


    private fun loadCompatibleBluetoothListData(){
        mViewModel.getCompatibleBluetoothList("1",true)
    }


    override fun observe() {
        super.observe()

        // On failure the record is still saved locally before leaving. The first save inserts a
        // row; every later failure updates the row found by the start time as a string.
        mViewModel.monitorFailLiveData.observe(this, object : Observer<String> {
            override fun onChanged(it: String) {
                saveMonitorFailLog()
                setLocalDate()
                if(isFristSave){
                    monitorDataDao?.insertAll(monitorDatas)
                    // Cleared after the insert so that a repeat failure updates the same row
                    // instead of inserting a second one.
                    isFristSave = false
                }else{
                    val monitorData = monitorDataDao?.getByUserId(startTime.toString())
                    if (monitorData != null) {
                        setLocalDates(monitorData)
                        monitorDataDao?.updateAll(monitorData)
                    }
                }
                backActivity()
            }
        })
        mViewModel.monitorLiveData.observe(this, Observer {
            // Only a non-empty result closes an open emergency contact dialog and goes on to the
            // permission step.
            if(!TextUtils.isEmpty(it)){

                // 如果不为空的情况下
                if(addEmergencyContactDialog != null && addEmergencyContactDialog?.isAdded!!)
                    addEmergencyContactDialog?.dismiss()
                // 开始监护
                permissionDialog()
            }
        })

        // After a successful bind, the list is fetched again so the header shows the new device.
        mViewModel.equipmentByOneLiveData.observe(this, Observer {
            ToastUtil.show(R.string.equipment_bindzz)
            mViewModel.getEquipmentList()
        })

        mViewModel.equipmentByOneFaileLiveData.observe(this, Observer {
            ToastUtil.show(it)
        })

        // A successful unbind resets the header to the unbound state and hides the progress bar.
        mViewModel.anyLiveData.observe(this){
            ToastUtil.show(R.string.unbind_success)
            isBind = false
            binding.llDeviceHeader.deviceBind.setText(R.string.unbind)
            binding.llDeviceHeader.deviceNow.text = ""
            binding.llDeviceHeader.deviceName.setText(R.string.not_bound_device)
            binding.llDeviceHeader.deviceHelp.setText(R.string.bind_nowo)
            binding.llDeviceHeader.pbBle.visibility = View.GONE
        }

        // The loop stops at the first item with type 1, which leaves the bound header shown. Items
        // before it briefly set the unbound header, which is then overwritten. With no type 1 item
        // the unbound header stays. An empty or null list leaves the header as it was.
        mViewModel.equipmentListLiveData.observe(this, object : Observer<EquipmentList> {
            override fun onChanged(it: EquipmentList) {
                if ((it.list !=null)){
                    it.list?.let {
                        for (item in it){
                            if (item.type == 1 ){
                                isBind = true
                                binding.llDeviceHeader.deviceBind.setText(R.string.manager)
                                binding.llDeviceHeader.deviceName.setText("设备未连接，正在尝试连接设备...")
                                binding.llDeviceHeader.deviceHelp.setText("寻找设备中，设备需开机")
                                binding.llDeviceHeader.deviceNow.text = ""
                                binding.llDeviceHeader.pbBle.visibility = View.VISIBLE
                                break
                            }else{
                                binding.llDeviceHeader.deviceBind.setText(R.string.debinding)
                                binding.llDeviceHeader.deviceName.setText(R.string.not_bound_device)
                                binding.llDeviceHeader.deviceHelp.setText("立即绑定，帮助您精准测量")
                                binding.llDeviceHeader.deviceNow.text = ""
                                binding.llDeviceHeader.pbBle.visibility = View.GONE
                                //   用户之前就都是未绑定
                            }
                        }
                    }
                }

            }
        })

        mViewModel.realTimeLiveData.observe(this,{
            realtimeSwitch = it
        })

        mViewModel.getServiceConfigByCodeLiveData.observe(this, Observer<MkServiceConfigVO>{

            mkServiceConfigVOIntent = it

        })

        mViewModel.newFetalHeartHomeList.observe(this, Observer<NewFetalHeartHome>{
            // Every order with orderType 1 sets recordingMode to 2 and overwrites orderId, so the
            // last such order in the list wins.
            it?.ordersList?.forEachIndexed { _, it ->
                if (it?.orderType == 1) {
                    recordingMode = 2
                    orderId = it?.orderId
                }
            }
            saveOrUpdateData()
            // Success passes 3 and the failure path below passes 4. Both save the data first.
            saveComeFetalHeart(3)

        })

        // 获取订单列表请求失败
        mViewModel.fetalHeartHomeListFail.observe(this, Observer<Boolean>{
            saveOrUpdateData()
            saveComeFetalHeart(4)
        })

        mViewModel.compatibleBluetoothListLiveData.observe(this){
            // A null or empty list is treated like a device error. Otherwise the list is kept
            // before the permission step runs.
            if (it.isNullOrEmpty()){
                showDeviceErrorDialog(getString(R.string.fetal_heart_device_error))
            }else{
                this.devices = it
                permissionDialog()
            }
        }

        mViewModel.compatibleBluetoothListFailLiveData.observe(this){
            showDeviceErrorDialog(getString(R.string.network_error))
        }

        LiveEventBus.get("action.fetal.heart.refrensh").observe(this, Observer<Any> {
            // Only a Boolean true starts the permission step. Any other payload is ignored.
            if(it is Boolean && it) {
                permissionDialog()
            }
        })

        // A true status closes the emergency contact dialog, if there is one, before the
        // permission step.
        LiveEventBus.get("sync_emergency_status").observe(this, Observer<Any> {
            if (it is Boolean && it) {
                addEmergencyContactDialog?.dismiss()
                permissionDialog()
            }
        })
    }

    /**
     * The left button closes the activity. The right button requests the list again, and another
     * failure shows this dialog again.
     */
    private fun showDeviceErrorDialog(msg:String){
        val dialog = MessageDialog()
        dialog.setTitle("温馨提示")
        dialog.setMessage(msg)
        dialog.setLeftBtn("退出",true){
            dialog.dismiss()
            finish()
        }
        dialog.setRightBtn("刷新",true){
            dialog.dismiss()
            loadCompatibleBluetoothListData()
        }
        dialog.show(supportFragmentManager,"MessageDialog")
    }

}
