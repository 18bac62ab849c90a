package com.daltalix.fhrinstruments.fetalheart.early

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.View
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.hjq.toast.ToastUtils
import com.daltalix.account.AccountHelper
import com.daltalix.account.ui.healthrecords.EmergencyContactActivity
import com.daltalix.common.base.BaseVMActivity
import com.daltalix.common.helper.BlueUnit
import com.daltalix.common.utils.PermissionsUtils
import com.daltalix.fhrinstruments.databinding.ActivityFetalheartMonitorBinding
import com.daltalix.fhrinstruments.dialog.AddEmergencyContactDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.BluetoothItemClickListener
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.dialog.SelectBluetoothDeviceDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel

open class EarlyHeartMonitorActivity : BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>() {

    private var addEmergencyContactDialog: AddEmergencyContactDialog? = null


    /**
     * orderType 0 toggles tvStart, 1 toggles tvStarts, and 3 toggles both. A null or any other
     * value changes nothing. The hint text is set each time but stays INVISIBLE.
     */
    fun setStartVisible(visible: Int) {
        when (orderType) {
            1 -> {
                binding.tvStarts.visibility = visible
                binding.tvTitle.text = "提示: 医生不解读胎心录制数据"
                binding.tvTitle.visibility = View.INVISIBLE
            }
            0 -> {
                binding.tvStart.visibility = visible
                binding.tvTitle.text = "提示: 医生不解读胎心录制数据"
                binding.tvTitle.visibility = View.INVISIBLE
            }
            3 -> {
                binding.tvStarts.visibility = visible
                binding.tvStart.visibility = visible
                binding.tvTitle.text = "提示: 医院仅解读胎心监护数据,胎心录制数据不予解读"
                binding.tvTitle.visibility = View.INVISIBLE
            }
        }
    }


    override fun onResume() {
        super.onResume()
    }
    var bluetoothDeviceDialog: SelectBluetoothDeviceDialog? = null
    var IS_EXPERIENCE_OR_OLD_ORDER = false

    var mBtDevice: BluetoothDevice? = null

    /**
     * Starting hides the start buttons and the fetal-week icon. Stopping hides the stop,
     * toco-zero, fetal-week and fetal-move views and shows the start buttons again.
     */
    fun changeViewState(started: Boolean) {
        val state = getState()
        if (started) {
            setStartVisible(View.GONE)
            isShowToco()
            binding.ivFetalWeek.visibility = View.GONE
            setFetalMoveUi()

            if (state == Normal) {
                binding.tvStop.visibility = View.VISIBLE
            } else if (state == NormalRemote) {
                binding.tvStop.visibility = View.GONE
            } else if (state == RealTimeRemote) {
                binding.tvStop.visibility = View.VISIBLE
            }
        } else {
            binding.tvStop.visibility = View.GONE
            setStartVisible(View.VISIBLE)
            binding.ivTocoToZero.visibility = View.GONE
            binding.ivFetalWeek.visibility = View.GONE
            binding.TvFetalMove.visibility = View.GONE
        }
    }

    /**
     * isRemote is checked before isNormalRemote, so when both are set the real-time remote state
     * wins.
     */
    private fun getState(): Int {
        var state = Normal
        if (isRemote) {
            state = RealTimeRemote
        } else if (isNormalRemote) {
            state = NormalRemote
        }
        return state
    }

    /**
     * Shows the reconnect banner and spinner. reConnectSuccessDelay() clears them again.
     */
    fun duringReconnect() {
        binding.tvReconnectText.visibility = View.VISIBLE
        binding.tvReconnectText.text = "手机蓝牙不稳定，正在重连中..."
        binding.pbTip.visibility = View.VISIBLE
        setRightTextGone(false)
    }

    fun reConnectSuccessDelay() {
        binding.tvReconnectText.text = ""
        binding.tvReconnectText.visibility = View.GONE
        binding.pbTip.visibility = View.GONE
    }

    var isAutomatic = 0     //自动胎动
    private var Normal = 0
    private val RealTimeRemote = 0   // 实时远程
    private val NormalRemote = 0     // 普通远程
    private var orderType: Int? = null  //订单类型

    private val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    var index = 0
    var list: List<BluetoothDevice>? = null


    companion object {
        /**
         * 开始胎心监护
         */
        @JvmStatic
        fun start(
            context: Context?,
            status: Int?,//订单状态
            orderId: String?,//订单id
            orderType: Int?,//订单类型
            equipmentId: String?,//设备id
            commodityId: String?,
            packageType: Int?,//版本类型
        ) {
            // A null context starts nothing. The extras are stored under these exact keys.
            context?.startActivity(
                Intent(
                    context,
                    EarlyHeartMonitorActivity::class.java
                )
                    .putExtra("status", status)
                    .putExtra("orderId", orderId)
                    .putExtra("orderType", orderType)
                    .putExtra("equipmentId", equipmentId)
                    .putExtra("commodityId", commodityId)
                    .putExtra("packageType", packageType)
            )
        }

    }

    private fun setEmergencyContact(){
         val pregnancyInfo = AccountHelper.getPregnancyInfo()
        // All three contact fields must be non-empty before monitoring starts. A null pregnancy
        // info counts as missing. Otherwise the dialog either leaves the screen or opens the
        // contact form.
        if (!pregnancyInfo?.emergencyContact.isNullOrEmpty()&&
            !pregnancyInfo?.contactMobile.isNullOrEmpty() &&
            !pregnancyInfo?.realRelation.isNullOrEmpty()
            ){
            onFetalClick()
        }else{
            addEmergencyContactDialog = AddEmergencyContactDialog()
            addEmergencyContactDialog?.onEmergencyContactDialogs = object : AddEmergencyContactDialog.OnEmergencyContactDialog{
                override fun cannel() {
                    backActivity()
                }

                override fun fillEmergencyContact() {
                    EmergencyContactActivity.start(
                        this@EarlyHeartMonitorActivity,
                        pregnancyInfo,
                        0,
                    )
                }
            }
            addEmergencyContactDialog?.show(supportFragmentManager,"ddd"+"EmergencyContactDialog")
        }

    }

    private fun permissionDialog() {

        var permissionsBase = arrayOf(
            Permission.MANAGE_EXTERNAL_STORAGE,
            Permission.ACCESS_FINE_LOCATION,
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_MEDIA_LOCATION,
        )

        // Bluetooth scan and connect permissions only exist from API 31 onward, so they are added
        // only there. Keep this list the same as the one in permission().
        if (isAndroid12()){
            permissionsBase = arrayOf(
                Permission.MANAGE_EXTERNAL_STORAGE,
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_MEDIA_LOCATION,
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT",
            )
        }
        // Cancelling the explanation leaves the screen. Submitting it goes on to the system
        // request in permission().
        PermissionsUtils.checkPermissionsOpen(
            this,
            permissionsBase,
            "允许示例应用访问定位和存储权限",
            "为了让您实现连接设备功能，示例应用需获取您的定位和存储权限",
            object : PermissionsUtils.PermissionsOnClick {
                override fun onFinish() {
                    permissionOnGranted()
                }

                override fun onCancel() {
                    backActivity()
                }

                override fun onSubmit() {
                    permission()
                }
            })
    }

    fun permission() {
        var permissionsBase = arrayOf(
            Permission.MANAGE_EXTERNAL_STORAGE,
            Permission.ACCESS_FINE_LOCATION,
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_MEDIA_LOCATION,
        )

        if (isAndroid12()){
            permissionsBase = arrayOf(
                Permission.MANAGE_EXTERNAL_STORAGE,
                Permission.ACCESS_FINE_LOCATION,
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_MEDIA_LOCATION,
                "android.permission.BLUETOOTH_SCAN",
                "android.permission.BLUETOOTH_CONNECT",
            )
        }
        XXPermissions.with(this)
            .permission(permissionsBase)
            .request(object : OnPermissionCallback {
                // Monitoring continues only when every requested permission is granted. A partial
                // grant does nothing, and a denial leaves the screen.
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    if (all) {
                        permissionOnGranted()
                    }
                }

                override fun onDenied(permissions: MutableList<String>, never: Boolean) {
                    backActivity()
                }
            })
    }


    /**
     * API level 31 is Android 12.
     */
    private fun isAndroid12():Boolean{
        return Build.VERSION.SDK_INT >= 31
    }

    fun permissionOnGranted() {
        // Without BLE support only a toast is shown, and the screen stays open.
        if (!BlueUnit.isHaveBleFeature(this)) {
        ToastUtils.show("设备不支持蓝牙4.0")
        } else if (!BlueUnit.isEnabled(this)) {
            // Confirming this dialog leaves the screen. Cancelling it keeps the user here with
            // nothing started.
            val dialog = FetalHeartBindDialog("提示", "请开启手机蓝牙后再开始胎心监护", null, "", false)
            dialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    backActivity()
                }

                override fun onCancel() {
                }

            })
            dialog.show(supportFragmentManager, "fetalHeartBindDialog")
        } else {
            // Experience or old orders look for the device with a classic discovery scan. Every
            // other order asks the view model for the bound equipment instead.
            if (IS_EXPERIENCE_OR_OLD_ORDER) {
                // Skipping the call while a scan is running avoids restarting discovery.
                if (!mBluetoothAdapter.isDiscovering) {
                    mBluetoothAdapter.startDiscovery()
                }
            } else {
                mViewModel.getEquipmentByOne(1)
            }
        }
    }

    private fun showSelectBluetoothDeviceDialog() {
        bluetoothDeviceDialog = SelectBluetoothDeviceDialog()
        // The dialog gets the current index and list before it is shown.
        bluetoothDeviceDialog?.index = index
        bluetoothDeviceDialog?.list = list
        bluetoothDeviceDialog?.setItemClickListener(object : BluetoothItemClickListener {
            override fun itemClick(device: BluetoothDevice?) {
                // A null selection is ignored. The automatic flag is evaluated after the device is
                // stored, so the panel and label reflect that device. isAutomatic 1 shows the
                // automatic panel, 0 labels the count "胎动数", and any other nonzero value gets the
                // manual label without the panel.
                if (null != device) {
                    loadConnectionBluetoothDevice()
                    mBtDevice = device
                    isAutomaticDevice()
                    if (isAutomatic == 1) {
                        binding.llAutomaticFetal.visibility = View.VISIBLE
                    }
                    if (isAutomatic == 0) {
                        binding.tvFetalWeek.text = "胎动数"
                    } else {
                        binding.tvFetalWeek.text = "手动胎动"
                    }
                    mADFetalHeart?.connect(device)
                }
            }
        })
        bluetoothDeviceDialog?.message = "胎心仪扫描中，请稍后"
        bluetoothDeviceDialog?.messageText = "胎心仪扫描中，请稍后"
        bluetoothDeviceDialog?.clickListener = this
        bluetoothDeviceDialog?.show(supportFragmentManager, "bluetoothDeviceDialog")
    }

}
