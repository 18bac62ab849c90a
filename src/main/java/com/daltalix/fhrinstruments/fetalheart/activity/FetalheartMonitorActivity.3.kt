package com.daltalix.fhrinstruments.fetalheart.activity

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.app.ActivityCompat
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
import com.daltalix.fhrinstruments.fetalheart.dialog.FetalHeartBindDialog
import com.daltalix.fhrinstruments.fetalheart.http.FetalHeartViewModel

@Deprecated("旧版")
open class FetalheartMonitorActivity :
    BaseVMActivity<ActivityFetalheartMonitorBinding, FetalHeartViewModel>() {

    companion object {
        @JvmStatic
        fun start(
            context: Context?, status: Int?, orderId: String?, orderType: Int?, equipmentId: String?,
            commodityId: String?, packageType: Int?
        ) {
            // A null context starts nothing.
            context?.startActivity(
                Intent(context, FetalheartMonitorActivity::class.java)
                    .putExtra("status", status)
                    .putExtra("orderId", orderId)
                    .putExtra("orderType", orderType)
                    .putExtra("equipmentId", equipmentId)
                    .putExtra("commodityId", commodityId)
                    .putExtra("packageType", packageType)
            )
        }
    }

    private var IS_EXPERIENCE_OR_OLD_ORDER = false

    private var Normal = 0

    private var orderType: Int? = null

    private val mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter()

    private val NormalRemote: Int
    private fun setStartVisible(vis: Int) {
        // Order type 1 toggles only tvStarts, 0 only tvStart, and 3 both; a null or any other type
        // leaves the buttons and title as they are.
        when (orderType) {
            1 -> {
                binding.tvStarts.visibility = vis
                binding.tvTitle.text = "提示: 医生不解读胎心录制数据"

            }
            3 -> {
                binding.tvStarts.visibility = vis
                binding.tvStart.visibility = vis
                binding.tvTitle.text = "提示: 医院仅解读胎心监护数据,胎心录制数据不予解读"

            }
            0 -> {
                binding.tvStart.visibility = vis
                binding.tvTitle.text = "提示: 医生不解读胎心录制数据"
            }
        }
    }

    private val RealTimeRemote: Int

    override fun onResume() {
        super.onResume()
    }

    fun changeViewState(start: Boolean) {
        val state = getState()
        if (start) {
            setStartVisible(View.GONE)
            isShowToco()
            binding.ivFetalWeek.visibility = View.VISIBLE
            setFetalMoveUi()
            // Branches are matched in order, so if two state constants share a value, the first
            // listed branch decides tvStop.
            when (state) {
                Normal -> {
                    binding.tvStop.visibility = View.VISIBLE
                }

                NormalRemote -> {
                    binding.tvStop.visibility = View.GONE
                }

                RealTimeRemote -> {
                    binding.tvStop.visibility = View.VISIBLE
                }
            }
        } else {
            // Stopping hides tvStop whatever the state, along with the toco, fetal week and fetal
            // move views.
            binding.tvStop.visibility = View.GONE
            setStartVisible(View.VISIBLE)
            binding.ivTocoToZero.visibility = View.GONE
            binding.ivFetalWeek.visibility = View.GONE
            binding.TvFetalMove.visibility = View.GONE
        }
    }

    private fun getState(): Int {
        // Remote is checked first, so when both isRemote() and isNormalRemote() hold the state is
        // RealTimeRemote; Normal is only the fallback.
        return if (isRemote()) RealTimeRemote else if (isNormalRemote()) NormalRemote else Normal
    }


    private var addEmergencyContactDialog: AddEmergencyContactDialog? = null


    // 重连中
    internal fun duringReconnect() {
        binding.tvReconnectText.visibility = View.VISIBLE
        binding.tvReconnectText.text = "手机蓝牙不稳定，正在重连中..."
        binding.pbTip.visibility = View.VISIBLE
    }

    // 重连成功后消除提示
    fun reConnectSuccessDelay() {
        binding.tvReconnectText.text = ""
        binding.tvReconnectText.visibility = View.GONE
        binding.pbTip.visibility = View.GONE
    }

    private fun setEmergencyContact() {
        val pregnancyInfo = AccountHelper.getPregnancyInfo()
        // 紧急联系人信息不全时弹框
        if (pregnancyInfo?.emergencyContact.isNullOrEmpty() || pregnancyInfo?.contactMobile.isNullOrEmpty()
            || pregnancyInfo?.realRelation.isNullOrEmpty()
        ) {
            addEmergencyContactDialog = AddEmergencyContactDialog()
            addEmergencyContactDialog?.setOnEmergencyContactDialogs(object :
                AddEmergencyContactDialog.OnEmergencyContactDialog {
                override fun cannel() {
                    backActivity()
                }

                override fun fillEmergencyContact() {
                    EmergencyContactActivity.start(this@FetalheartMonitorActivity, pregnancyInfo, 0)
                }

            })
            addEmergencyContactDialog?.show(supportFragmentManager, "dddEmergencyContactDialog")
        } else {
            onFetalClick()
        }
    }


    private val REQUEST_CODE_OPEN_GPS: Int

    private val REQUEST_CODE_OPEN_BLE: Int

    private fun permissionDialog() {
        var ll = arrayOf(
            Permission.MANAGE_EXTERNAL_STORAGE,//文件存储权限
            Permission.ACCESS_FINE_LOCATION,//定位权限
            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_MEDIA_LOCATION,
        )
        // From Android 12, Bluetooth scan and connect are runtime permissions, so they join the
        // list. Keep this list the same as the one in permission().
        if (isAndroid12()) {
            ll = listOf(
                Permission.MANAGE_EXTERNAL_STORAGE,//文件存储权限
                Permission.ACCESS_FINE_LOCATION,//定位权限
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_MEDIA_LOCATION,
                Permission.BLUETOOTH_SCAN,
                Permission.BLUETOOTH_CONNECT,
            ).toTypedArray()
        }
        // onSubmit runs the real system request, onFinish continues straight into the Bluetooth
        // and GPS checks, and onCancel leaves the screen.
        PermissionsUtils.checkPermissionsOpen(this, ll,
            "允许天使医生访问定位和存储权限",
            "为了让您实现连接设备功能，天使医生需获取您的定位和存储权限",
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


    private fun isAndroid12(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
    }

    fun permission() {
        var ll = listOf(
            Permission.MANAGE_EXTERNAL_STORAGE,//文件存储权限
            Permission.ACCESS_FINE_LOCATION,//定位权限
            Permission.ACCESS_COARSE_LOCATION,//定位权限
            Permission.ACCESS_MEDIA_LOCATION
        ).toTypedArray()

        if (isAndroid12()) {
            ll = listOf(
                Permission.MANAGE_EXTERNAL_STORAGE,//文件存储权限
                Permission.ACCESS_FINE_LOCATION,//定位权限
                Permission.ACCESS_COARSE_LOCATION,
                Permission.ACCESS_MEDIA_LOCATION,
                Permission.BLUETOOTH_SCAN,
                Permission.BLUETOOTH_CONNECT,
            ).toTypedArray()
        }

        XXPermissions.with(this)
            .permission(ll)
            .request(object : OnPermissionCallback {
                override fun onGranted(permissions: MutableList<String>, all: Boolean) {
                    // The flow continues only when every permission is granted; a partial grant or
                    // a denial stops here with no further step.
                    if (all) {
                        permissionOnGranted()
                    }
                }
            })

    }

    /**
     * Checks run in a fixed order: BLE support, Bluetooth on, then GPS, and only then the scan.
     * Each failed step returns before scanning.
     */
    fun permissionOnGranted() {
        if (!BlueUnit.isHaveBleFeature(this)) {
            ToastUtils.show("设备不支持蓝牙4.0")
            return
        }

        // The dialog's cancel button has empty text and onCancel does nothing, so the user stays
        // on this screen.
        if (!BlueUnit.isEnabled(this)) {
            // 蓝牙未开启
            val dialog = FetalHeartBindDialog(
                title = "提示",
                content = "请开启手机蓝牙后再开始胎心监护",
                cancel = ""
            )
            dialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                override fun onSubmit() {
                    openBluetooth()
                }

                override fun onCancel() {

                }
            })
            dialog.show(supportFragmentManager, "fetalHeartBindDialog")
            return
        }


        needOpenGPS()

    }


    private fun openBluetooth() {
        // Without the scan permission on Android 12 and above, this returns without any prompt.
        if (checkBluetoothPermission()) {
            val intent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            startActivityForResult(intent, REQUEST_CODE_OPEN_BLE)
        }
    }

    private fun checkBluetoothPermission(): Boolean {
        // 31 is Android 12, the same bound as isAndroid12(); only BLUETOOTH_SCAN is checked here,
        // not BLUETOOTH_CONNECT.
        if (Build.VERSION.SDK_INT < 31) return true
        return ActivityCompat.checkSelfPermission(
            this,
            Manifest.permission.BLUETOOTH_SCAN
        ) == PackageManager.PERMISSION_GRANTED
    }


    fun startScanDevice() {
        // Experience and old orders use classic discovery; a discovery already in progress is not
        // restarted. Other orders ask the view model for the device bound to the order.
        if (IS_EXPERIENCE_OR_OLD_ORDER) {
            if (!mBluetoothAdapter.isDiscovering) {
                mBluetoothAdapter.startDiscovery()
            }

        } else {
            //正常流程 关注订单绑定的设备
            mViewModel.getEquipmentByOne(1)
        }
    }


    open fun checkGPSIsOpen(): Boolean {
        val locationManager: LocationManager? =
            getSystemService(Context.LOCATION_SERVICE) as LocationManager

        if (locationManager == null) {
            return false
        }

        // Only the GPS provider counts, so network-only location reports false and brings up the
        // dialog.
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
    }


    private fun needOpenGPS() {
        // From API 23, BLE scans need location services on; below that the GPS check is skipped
        // and scanning starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            if (!checkGPSIsOpen()) {
                val dialog = FetalHeartBindDialog(
                    title = "提示",
                    content = "扫描胎心设备需要您开启手机GPS定位功能。", submit = "去开启",
                    cancel = "取消"
                )
                dialog.setFetalHeartBinds(object : FetalHeartBindDialog.FetalHeartBind {
                    override fun onSubmit() {
                        val intent: Intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivityForResult(intent, REQUEST_CODE_OPEN_GPS)
                    }

                    // Declining GPS leaves the screen, since scanning cannot go on without it.
                    override fun onCancel() {
                        backActivity()
                    }

                })
                dialog.show(supportFragmentManager, "fetalHeartBindDialog")
                return
            }
        }

        startScanDevice()

    }

}
