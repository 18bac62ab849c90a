/*
 * Base screen that starts and binds a Bluetooth LE service, publishes the bound instance through a
 * state flow and reacts to the service's connection status. After binding, the connection callback
 * gives the service a DeviceManager, starts collecting its status, then runs the subclass hook and
 * a scan-and-connect check. The bind check first tests permissions and whether Bluetooth and
 * location are on, then refreshes the bound device list and moves the service status through the
 * bind states. Some statuses from the collector re-run the bind check, and CONNECTED calls the
 * connected hook. The error helpers share one dialog, and destruction unbinds and clears the
 * service flow.
 */
package com.daltalix.devicelib.base

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.daltalix.ble.core.DeviceManager
import com.daltalix.common.base.BaseApplication
import com.daltalix.common.base.compose.BaseComposeActivity
import com.daltalix.common.dialog.BasicsTipsDialog
import com.daltalix.common.utils.DensityUtil
import com.daltalix.common.utils.ble.BluetoothNewScanHelper
import com.daltalix.common.utils.log.LogCommon
import com.daltalix.device.therapy.BfDevice
import com.daltalix.device.therapy.Lp2Device
import com.daltalix.device.therapy.LpDevice
import com.daltalix.devicelib.base.DeviceStatus.*
import com.daltalix.devicelib.device.DevicesTypes
import com.daltalix.devicelib.vm.DeviceViewmodule
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.CancellationException

abstract class BaseBleComposeActivity<VM : DeviceViewmodule, S : BaseBLEBluetoothService> : BaseComposeActivity<VM>() {
    abstract fun getServiceClass(): Class<S>
    abstract var currentDevice: DevicesTypes
    /**
     * Null until onServiceConnected and again after unbinding or disconnection, so every accessor
     * below uses safe calls.
     */
    protected var mBLEBluetoothService: MutableStateFlow<S?> = MutableStateFlow(null)

    val mBleHelp: BluetoothNewScanHelper by lazy {
        BluetoothNewScanHelper(this@BaseBleComposeActivity)
    }
    /**
     * Width is 68.54 percent of the screen width, truncated; a 1080 px wide screen gives 740.232,
     * so 740.
     */
    val dialogLR: PostMessageDialog =
        PostMessageDialog((DensityUtil.getScreenWidth(
            BaseApplication.instance
        ) / 100.0 * 68.54).toInt())

    override fun initData() {
        bindBlueService()
    }

    /**
     * Does nothing while no service is bound.
     */
    fun setServiceStatus(status: DeviceStatus) {
        mBLEBluetoothService.value?.setServiceStatus(status)
    }
    fun getStatus(): DeviceStatus? {
        // Null when no service is bound or it has no status yet.
        return currentService?.currentConnectStatus?.value
    }
    val currentService: S?
        get() = mBLEBluetoothService.value
    /**
     * Empty string when the service, its device info or the id is missing.
     */
    val equipmentUserId: String
        get() = currentService?.deviceInfo?.value?.id?:""
    /**
     * Builds a new manager on each call with the three therapy device types and logging turned
     * off; onServiceConnected calls it once per binding.
     */
    fun getDeviceManager(): DeviceManager {
        return DeviceManager(
            this,
            BfDevice(),
            Lp2Device(),
            LpDevice(),
        ).apply {
            setIsLogComm(false)
        }
    }
    fun ScanAndConnect(){
        // A null status, as before binding, also counts as not connected and leads to the check.
        if(getStatus()!= DeviceStatus.CONNECTED) {
            LogCommon.d(">>>>>>>", "----ScanAndConnect 未连接 去扫描绑定")
            LogCommon.e("qqzzxx", "BaseBLEBluetoothService    bindServerCheck 222")
            bindServerCheck()
        }
    }
    fun bindServerCheck() {
        mBleHelp.blePermisionAllowIsOpen {
            // Only ALLOW goes on to the device-list refresh; the two Bluetooth or location cases
            // only record a status, and any other type leaves the status unchanged.
            when (it) {
                BluetoothNewScanHelper.AllowType.ALLOW -> {
                    setServiceStatus(GETBINDSTATUSING)
                    // Captures the service once so the refresh callback works on the same instance
                    // even if the flow is cleared meanwhile.
                    val currentService = currentService
                    currentService?.refreshBindDeviceList { it ->
                        if(it
                            && currentService?.myDeviceList?.isNotEmpty() == true){
                            // BINDED needs both a true result and a non-empty device list; then
                            // the service's own initData runs.
                            setServiceStatus(BINDED)
                            currentService?.initData()
                        }else{
                            setServiceStatus(UNBINDING)
                        }
                    }
                }

                BluetoothNewScanHelper.AllowType.BLUEUNOPEN -> {
                    setServiceStatus(UNBLUETOOTH)
                }

                BluetoothNewScanHelper.AllowType.BLUEGPSUNOPEN -> {
                    setServiceStatus(UNGPSBLUE)
                }
                else -> {
                }
            }
        }
    }
    /**
     * A non-empty result replaces the service's device list without changing status, while null or
     * empty sets UNBINDING. Results that arrive after the screen is destroyed are dropped.
     */
    fun refreshAPi() {
        val devic = currentDevice
        mViewModel.getEquipmentUserByParam(
            devic.deviceType
        ) { it ->
            if (isDestroyed) return@getEquipmentUserByParam
            if (it != null && it.size>0) {
                currentService?.myDeviceList = it
            } else {
                setServiceStatus(UNBINDING)
            }
        }
    }
    ///蓝牙服务绑定
    private fun bindBlueService() {
        val intent = Intent(this@BaseBleComposeActivity, getServiceClass())
        // Started as well as bound so the service is not tied only to this binding; it is started
        // only when not already running.
        if (!BaseBLEBluetoothService.isRunning()) {
            startService(intent)
        }
        bindService(intent, mSCon, BIND_AUTO_CREATE)
    }

    private fun unbindBluerService() {
        // unbindService throws if nothing is bound, so the error is only printed; the flow is
        // cleared either way.
        try {
            unbindService(mSCon)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        mBLEBluetoothService.value = null
    }

    /**
     * Stopping is separate from unbinding and is never called from onDestroy.
     */
    fun stopBleService() {
        stopService(Intent(this@BaseBleComposeActivity, getServiceClass()))
    }

    override fun onDestroy() {
        super.onDestroy()
        LogCommon.d(">>>>>", "ondestory ___________________ 销毁界面")
        unbindBluerService()
    }

    override fun onResume() {
        super.onResume()
        LogCommon.d(">>>>>>>", "----onResume status:${getStatus()}")
        // Only logs; reconnecting is driven by the status collector, not by resuming.
        if (getStatus() == UNBINDING) {
            LogCommon.d(">>>>>>>", "----onResume 未连接 去扫描绑定")
        }else if(getStatus() == CONNECTED){
        }
    }

    open fun stopwork() {}

    override fun onPause() {
        super.onPause()
        LogCommon.d(">>>>>>>", "----onPause status:${getStatus()}")
    }

    /**
     * One dialog instance serves all three display methods, so a later call overwrites the texts
     * and confirm action, and isAdded keeps it from being shown twice.
     */
    private val dialog: BasicsTipsDialog = BasicsTipsDialog()
    /**
     * On confirm the dialog closes and the caller's callback runs, and the screen stays open.
     */
    fun displayErrorCallback(message: String, callback: () -> Unit) {
        val dialog = dialog.setTitles("温馨提示").isCancelable(false)
            .setContents(message)
            .setBottomTitles("知道了").setConfirm {
                it.dismiss()
                callback()
            }
        // 显示提示框
        if (!dialog.isAdded) dialog.show(supportFragmentManager, "basicsCloseDialog")
    }

    /**
     * On confirm the dialog closes and the screen finishes.
     */
    fun displayError(message: String) {
        val dialog = dialog.setTitles("温馨提示").isCancelable(false)
            .setContents(message)
            .setBottomTitles("知道了").setConfirm {
                it.dismiss()
                finish()
            }
        // 显示提示框
        if (!dialog.isAdded) dialog.show(supportFragmentManager, "basicsCloseDialog")
    }
    protected fun displayErrorCallback(message: String) {
        val dialog = dialog.setTitles("温馨提示").isCancelable(false)
            .setContents(message)
            .setBottomTitles("知道了").setConfirm {

                it.dismiss()
                finish()
            }
        // 显示提示框
        if (!dialog.isAdded) dialog.show(supportFragmentManager, "basicsCloseDialog")
    }

    /**
     * The block restarts each time the screen reaches STARTED and is cancelled when it drops below
     * that.
     */
    protected fun launchCollect(block: suspend CoroutineScope.() -> Unit) = lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED, block)
    }
    protected fun launchCatch(
        onError: (e: Throwable) -> Unit = { e ->
            displayError(e)
        },
        block: suspend CoroutineScope.() -> Unit
    ) = lifecycleScope.launch {
        // Cancellation is swallowed so a cancelled job shows no dialog. Any other throwable goes
        // to onError, which by default shows it and finishes on confirm.
        try {
            block()
        } catch (ce: CancellationException) {
            // ignore
        } catch (e: Throwable) {
            onError(e)
        }
    }
    protected fun displayError(e: Throwable) {
        // Falls back to the message and then the class name, so the dialog never gets a null text.
        val message = e.localizedMessage ?: e.message ?: e::class.java.name
        LogCommon.e("blecompose","displayError e:${e.message}")
        displayError(message)
    }
    private val mSCon =
        object : ServiceConnection {
            override fun onServiceConnected(name: ComponentName, service: IBinder) {
                LogCommon.d(">>>>>>", "----绑定服务成功: " + javaClass.name)
                // The service receives its DeviceManager before being published. The safe cast
                // yields null when the bound service is not of type S.
                mBLEBluetoothService.value = (service as BaseBLEBluetoothService.BluetoothBinder)
                    .service.apply {
                        setDeviceManager(getDeviceManager())
                    } as? S
                // The collector lives until the screen is destroyed. Each status goes to
                // currentStateChange first, then the disconnect, timeout, failure and
                // Bluetooth/location-open statuses re-run the bind check.
                lifecycleScope.launch{
                    currentService?.currentConnectStatus?.let{ it ->
                        it.collect{ status ->
                            LogCommon.d(">>>>>>>error","---------baseble-currentConnectStatus:${status}")
                            currentStateChange(status)
                            when(status){
                                DISCONNECTED,
                                SCANTIMEOUT,
                                CONNECTFAILED,
                                BLUEOPENACTION,
                                OPENGPSBLUE->{
                                    LogCommon.d(">>>>>>>", "----未连接 去扫描绑定")
                                    LogCommon.e("qqzzxx", "BaseBLEBluetoothService    bindServerCheck 111")
                                    bindServerCheck()
                                }
                                CONNECTED->{
                                    connected()
                                }
                                else->{}
                            }
                        }
                    }
                }
                // Runs after the collector is launched, so statuses set by the scan check reach
                // it.
                bindservered()
                ScanAndConnect()

            }

            override fun onServiceDisconnected(name: ComponentName) {
                LogCommon.d(">>>>>>>", "----绑定服务失败: " + javaClass.name)
                // The flow is cleared, so status getters return null until the next binding.
                mBLEBluetoothService.value = null
            }
        }

    open fun bindservered() {}
    open fun currentStateChange(deviceStatus: DeviceStatus) {}
    open fun connected() {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result to the scan helper so it can handle permission or Bluetooth-enable
        // requests.
        mBleHelp.BlePermissionResult(requestCode, resultCode)
    }
}
