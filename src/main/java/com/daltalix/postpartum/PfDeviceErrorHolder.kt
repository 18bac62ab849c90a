/*
 * Turns therapy-device errors and Bluetooth disconnects into modal tip dialogs and decides which
 * screens close afterwards. Most paths launch a coroutine on the activity's lifecycleScope, pause
 * a running assessment or treatment through isBaseBleActivity, wait a short delay, then show a
 * dialog. The two private dialog builders share bleTipsDialog: each dismisses the previous one
 * first, so at most one tip dialog is held at a time. finishError and finishPostPartumPage close
 * the postpartum pages through ActivityManager; only finishPostPartumPage also closes the home
 * page.
 */
package com.daltalix.postpartum

import android.app.Activity
import android.util.Log
import androidx.activity.ComponentActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.daltalix.common.utils.ActivityManager
import com.daltalix.device.therapy.exceptions.DeviceError
import com.daltalix.devicelib.base.BaseBleComposeActivity
import com.daltalix.postpartum.home.PostPartumHomeActivity
import com.daltalix.postpartum.home.upgrade.UpdateFirmwareActivity
import com.daltalix.postpartum.home.web.WebPostPartumActivity
import com.daltalix.postpartum.home.web.WebVideoDetailActivity
import com.daltalix.postpartum.treatment.TreatmentActivity
import com.daltalix.postpartum.widget.BleTipsDialog
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PfDeviceErrorHolder {

    /**
     * The last dialog built by the private helpers; its curMessage lets the LOW_BATTERY branch
     * skip a repeat warning.
     */
    var bleTipsDialog: BleTipsDialog? = null

    /**
     * Device-error dialogs wait 400 ms; disconnect dialogs wait 600 ms (400 + 200).
     */
    val delayTime = 400L
    var isShutDownDialogShow = false

    /**
     * With checkReConnect true the user can reconnect or cancel; with false they can only
     * acknowledge, and the current page closes.
     */
    fun bluetoothDisconnect(activity: BaseBleComposeActivity<*, *>, checkReConnect: Boolean = true) {
        if (checkReConnect) {
            activity.lifecycleScope.launch {
                Log.e("qqzzxx", "bluetoothDisconnect, mBleHelp.isOpenBT(): ${activity.mBleHelp.isOpenBT()}")
                // A true isShutDownDialogShow, set outside this class, suppresses the disconnect
                // prompt.
                if (isShutDownDialogShow) return@launch

                // Called for its side effect: pauses the assessment or treatment before the prompt
                // appears.
                val isBaseBleActivity = isBaseBleActivity(activity)
                delay(delayTime+200)
                displayBleTipsCallback(
                    activity = activity as FragmentActivity,
                    message = "产后康复仪已与手机断开连接，请重新连接",
                    confirmBtnText = "连接设备",
                    confirm = {
                        PostPartumBleConnectActivity.start(activity as ComponentActivity) {
                            // The reconnect screen reports back in a bundle; if it did not
                            // connect, the same prompt is shown again, and this repeats until a
                            // connect succeeds or the user cancels.
                            if(!it.getBoolean("isConnected")){
                                bluetoothDisconnect(activity, checkReConnect)
                            }
                        }
                    },
                    cancelBtnText = "取消",
                    cancel = {
                        if (activity is TreatmentActivity){
                            // Cancelling inside treatment saves the record when canSaveData allows
                            // it; otherwise the page simply finishes.
                            if (activity.canSaveData){
                                activity.saveRecord()
                            }else{
                                activity.finish()
                            }
                        }else{
                            finishError(activity)
                        }
                    }
                )
            }
            // Keeps the single-button path below from also running.
            return
        }

        activity.lifecycleScope.launch {
            delay(delayTime+200)
            // This is the activity's own displayErrorCallback, not this holder's, so bleTipsDialog
            // is not replaced on this path.
            activity.displayErrorCallback("产后康复仪已与手机断开连接，请重新连接") {
                if (activity is TreatmentActivity) {
                    activity.finish()
                } else {
                    finishError(activity)
                }
            }
        }
    }

    /**
     * Each visible error waits delayTime before its dialog appears, except LOW_BATTERY, which
     * shows at once without pausing anything.
     */
    fun processError(activity: FragmentActivity, error: DeviceError) {
        when(error){
            DeviceError.NO_LOAD -> {
                activity.lifecycleScope.launch {
                    val isBaseBleActivity = isBaseBleActivity(activity)
                    delay(delayTime)
                    displayErrorCallback(activity, "电极脱落，请检查后重试") {
                        // Only an assessment or treatment page closes itself; other pages stay
                        // open after the dialog.
                        if (isBaseBleActivity) activity.finish()
                    }
                }
            }

            DeviceError.LEAKAGE -> {
                activity.lifecycleScope.launch {
                    val isBaseBleActivity = isBaseBleActivity(activity)
                    delay(delayTime)
                    displayErrorCallback(activity, "探头漏气了，请重试") {
                        if (isBaseBleActivity) activity.finish()
                    }
                }
            }

            DeviceError.PRESSURE_EXCEEDS_LIMIT -> {
                activity.lifecycleScope.launch {
                    val isBaseBleActivity = isBaseBleActivity(activity)
                    delay(delayTime)
                    displayErrorCallback(activity, "压力超过极限值，请检查后重试") {
                        if (isBaseBleActivity) activity.finish()
                    }
                }
            }

            DeviceError.LOW_BATTERY ->{
               if (bleTipsDialog?.isDismiss != true) {
                   // Falls through only when the held dialog is dismissed or shows a different
                   // message. With no dialog held, the warning is shown.
                   if(bleTipsDialog?.curMessage?.contains(error.message) == true) return
               }

                // The message is the device error text placed in a string resource; acknowledging
                // runs finishError.
                displayErrorCallback(activity, activity.getString(R.string.fragment_assessment_error_device_error, error.message)) {
                    finishError(activity)
                }
            }

            DeviceError.DEFLATION_FAIL ->{
                // Deflation failures produce no dialog.
                return
            }

            DeviceError.DEVICE_SHUTDOWN -> {
                //无需执行任何操作
                return
            }

            else -> {
                activity.lifecycleScope.launch {
                    val isBaseBleActivity = isBaseBleActivity(activity)
                    delay(delayTime)
                    displayErrorCallback(activity, activity.getString(R.string.fragment_assessment_error_device_error, error.message)) {
                        // Unlike the three cases above, unknown errors always close the postpartum
                        // pages, whatever the current activity is.
                        finishError(activity)
                    }
                }
            }
        }

    }

    // 暂停评估和理疗
    private fun isBaseBleActivity(activity: Activity): Boolean {
        // Pausing is a side effect of this check; true means a session was paused, e.g. a
        // TreatmentActivity gets pauseTreatment and returns true.
        if (activity is AssessmentActivity) {
            activity.pauseAssess()
            return true
        }
        if (activity is TreatmentActivity) {
            activity.pauseTreatment()
            return true
        }
        return false
    }

    private fun displayErrorCallback(activity: FragmentActivity, message: String, block: () -> Unit) {
        // Replaces any open tip dialog so two never stack; curMessage is recorded for the
        // LOW_BATTERY duplicate check.
        bleTipsDialog?.dismiss()
        bleTipsDialog = null
        bleTipsDialog = BleTipsDialog().apply { curMessage = message }
        bleTipsDialog?.setTitle("温馨提示")
            ?.setMessage(message)
            ?.isCancelable(false)
            ?.setLeftBtn("取消", false, null)
            ?.setRightBtn("知道了") {
                // Dismisses before running block, so the dialog is closed before block can finish
                // pages.
                it.dismiss()
                block.invoke()
            }?.show(
                activity.supportFragmentManager, "BleTipsDialog"
            )
    }

    // 带确认、取消按钮的提示框
    private fun displayBleTipsCallback(
        activity: FragmentActivity,
        message: String,
        confirmBtnText: String = "确定",
        confirm: (() -> Unit)? = null,
        cancelBtnText: String = "取消",
        cancel: (() -> Unit)? = null
    ) {
        // Same replacement rule as displayErrorCallback, but both buttons carry optional actions.
        bleTipsDialog?.dismiss()
        bleTipsDialog = null
        bleTipsDialog = BleTipsDialog().apply { curMessage = message }
        bleTipsDialog?.setTitle("温馨提示")
            ?.setMessage(message)
            ?.isCancelable(false)
            ?.setLeftBtn(cancelBtnText) {
                it.dismiss()
                cancel?.invoke()
            }?.setRightBtn(confirmBtnText) {
                it.dismiss()
                confirm?.invoke() }?.show(
                activity.supportFragmentManager, "BleTipsDialog")

    }

    /**
     * Finishes assessment, treatment, web, video and firmware pages; a home activity calls
     * backHome instead of finishing.
     */
    fun finishError(activity: Activity) {
        ActivityManager.finishActivity(AssessmentActivity::class.java)
        ActivityManager.finishActivity(TreatmentActivity::class.java)
        ActivityManager.finishActivity(WebVideoDetailActivity::class.java)
        ActivityManager.finishActivity(WebPostPartumActivity::class.java)
        ActivityManager.finishActivity(UpdateFirmwareActivity::class.java)

        if (activity is PostPartumHomeActivity){
            activity.backHome()
        }
    }

    /**
     * Same list as finishError plus PostPartumHomeActivity, closing the whole postpartum flow.
     */
    fun finishPostPartumPage(){
        ActivityManager.finishActivity(AssessmentActivity::class.java)
        ActivityManager.finishActivity(TreatmentActivity::class.java)
        ActivityManager.finishActivity(WebVideoDetailActivity::class.java)
        ActivityManager.finishActivity(WebPostPartumActivity::class.java)
        ActivityManager.finishActivity(PostPartumHomeActivity::class.java)
        ActivityManager.finishActivity(UpdateFirmwareActivity::class.java)
    }
}
